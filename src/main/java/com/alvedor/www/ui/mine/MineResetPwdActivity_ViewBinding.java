/*
 * Connects MineResetPwdActivity's five view fields to views found by id, and clears them later.
 * The constructor fills backIv, the three password fields and submitBtn from a root view. unbind
 * sets those same five fields to null, and a second call throws IllegalStateException.
 */
package com.alvedor.www.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;

public class MineResetPwdActivity_ViewBinding implements Unbinder {
  private MineResetPwdActivity target;

  @UiThread
  public MineResetPwdActivity_ViewBinding(MineResetPwdActivity target) {
    // Uses the window's decor view as the root for every lookup, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineResetPwdActivity_ViewBinding(MineResetPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that exception.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.oldPwdEdit = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'oldPwdEdit'", EditText.class);
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'newPwdEdit'", EditText.class);
    target.surePwdEdit = Utils.findRequiredViewAsType(source, R.id.edit_sure_pwd, "field 'surePwdEdit'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call throw.
    this.target = null;

    // Sets the view fields to null so the activity keeps no views after unbinding.
    target.backIv = null;
    target.oldPwdEdit = null;
    target.newPwdEdit = null;
    target.surePwdEdit = null;
    target.submitBtn = null;
  }
}
