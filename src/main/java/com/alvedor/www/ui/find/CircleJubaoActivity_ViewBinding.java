/*
 * Connects CircleJubaoActivity's four view fields to the views in its layout, and disconnects them
 * again. The one-argument constructor searches the activity's decor view; the two-argument one
 * searches any given root. Each lookup throws if the id is missing or the view has another type.
 * unbind nulls the fields and drops the target, so a second call throws IllegalStateException.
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

public class CircleJubaoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private CircleJubaoActivity target;

    @UiThread
    public CircleJubaoActivity_ViewBinding(CircleJubaoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CircleJubaoActivity_ViewBinding(CircleJubaoActivity target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.contentEdit = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'contentEdit'", EditText.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
        target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleJubaoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.contentEdit = null;
        target.numTv = null;
        target.submitBtn = null;
    }
}
