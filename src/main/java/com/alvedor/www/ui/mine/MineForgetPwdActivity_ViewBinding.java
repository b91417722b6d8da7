/*
 * Copies the forgot-password screen's six views into MineForgetPwdActivity's fields and clears
 * them again. One constructor searches under the window's decor view, and the other searches any
 * given root. unbind may run only once, because it drops the target before nulling the fields.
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

public class MineForgetPwdActivity_ViewBinding implements Unbinder {
  private MineForgetPwdActivity target;

  @UiThread
  public MineForgetPwdActivity_ViewBinding(MineForgetPwdActivity target) {
    // Uses the whole window as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineForgetPwdActivity_ViewBinding(MineForgetPwdActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has a different
    // type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'codeEdit'", EditText.class);
    target.codeBtn = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'codeBtn'", Button.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'pwdEdit'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineForgetPwdActivity target = this.target;
    // Clearing the target first makes a second unbind throw instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.phoneEdit = null;
    target.codeEdit = null;
    target.codeBtn = null;
    target.pwdEdit = null;
    target.submitBtn = null;
  }
}
