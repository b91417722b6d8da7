/*
 * Binds RegisterActivity's six annotated fields (the back icon, the phone, code and password
 * inputs, and the code and register buttons) to views by id, and nulls them on unbind. Without a
 * root view, the window's decor view is searched. Each findRequiredViewAsType call throws an
 * exception naming the field when the id is absent or the view has another type, so the layout ids
 * must match the annotations.
 */
package com.alvedor.www.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.closeIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'closeIv'", ImageView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'phoneEdit'", EditText.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'codeEdit'", EditText.class);
    target.codeBtn = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'codeBtn'", Button.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'pwdEdit'", EditText.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'registerBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind twice throws, because the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the views can no longer be reached through the activity
    // afterwards.
    target.closeIv = null;
    target.phoneEdit = null;
    target.codeEdit = null;
    target.codeBtn = null;
    target.pwdEdit = null;
    target.registerBtn = null;
  }
}
