/*
 * Connects MineResetNameActivity's four view fields to views found by id, and clears them later.
 * The constructor fills backIv, titleTv, nameEdit and submitBtn from a root view. unbind sets
 * those same four fields to null and throws if it is called a second time.
 */
package com.alvedor.www.ui.mine;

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

public class MineResetNameActivity_ViewBinding implements Unbinder {
  private MineResetNameActivity target;

  @UiThread
  public MineResetNameActivity_ViewBinding(MineResetNameActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineResetNameActivity_ViewBinding(MineResetNameActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type. The message uses the quoted field name.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineResetNameActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets the views to null so the activity keeps no references to them after unbinding.
    target.backIv = null;
    target.titleTv = null;
    target.nameEdit = null;
    target.submitBtn = null;
  }
}
