/*
 * Binds CirclePublishActivity's five view fields to the views with matching ids: the back button,
 * the title and body boxes, the counter and the submit button. It also clears them again. The
 * one-argument constructor looks in the activity's decor view. Each lookup throws when a view is
 * absent or of the wrong type, so a layout without one of these ids fails at bind time. unbind
 * nulls every field and throws IllegalStateException if called twice.
 */
package com.alvedor.www.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;

public class CirclePublishActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here marks the bindings as already cleared.
     */
    private CirclePublishActivity target;

    @UiThread
    public CirclePublishActivity_ViewBinding(CirclePublishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CirclePublishActivity_ViewBinding(CirclePublishActivity target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.titleEdit = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'titleEdit'", EditText.class);
        target.contentEdit = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'contentEdit'", EditText.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CirclePublishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.titleEdit = null;
        target.contentEdit = null;
        target.numTv = null;
        target.submitBtn = null;
    }
}
