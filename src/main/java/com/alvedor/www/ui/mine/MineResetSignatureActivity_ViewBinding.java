/*
 * Connects the signature activity's four annotated fields to views found by id. The constructor
 * looks each one up under the given root and fails if it is missing or has the wrong type. unbind
 * nulls the fields and drops the target.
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

public class MineResetSignatureActivity_ViewBinding implements Unbinder {
  private MineResetSignatureActivity target;

  @UiThread
  public MineResetSignatureActivity_ViewBinding(MineResetSignatureActivity target) {
    // The one-argument form searches the window's decor view, so it only finds the views after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineResetSignatureActivity_ViewBinding(MineResetSignatureActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nameEdit'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineResetSignatureActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.titleTv = null;
    target.nameEdit = null;
    target.submitBtn = null;
  }
}
