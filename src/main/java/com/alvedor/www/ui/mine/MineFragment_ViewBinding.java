/*
 * Copies MineFragment's twelve views from the fragment's inflated root into its fields and clears
 * them on unbind. There is only a root-view constructor, so the caller must pass the view that
 * getContentView inflated. unbind may run only once, because it drops the target before nulling
 * the fields.
 */
package com.alvedor.www.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;
import com.alvedor.www.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Every lookup searches only under the given source view, so that view must contain all twelve
   * ids.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has a different type, so a layout
    // change shows up at bind time rather than at first click.
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'signatureTv'", TextView.class);
    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.layout_msg, "field 'msgLayout'", RelativeLayout.class);
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.layout_service, "field 'serviceLayout'", RelativeLayout.class);
    target.nickNameLayout = Utils.findRequiredViewAsType(source, R.id.layout_nickname, "field 'nickNameLayout'", RelativeLayout.class);
    target.signatureLayout = Utils.findRequiredViewAsType(source, R.id.layout_signature, "field 'signatureLayout'", RelativeLayout.class);
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'pwdLayout'", RelativeLayout.class);
    target.forgetLayout = Utils.findRequiredViewAsType(source, R.id.layout_forget, "field 'forgetLayout'", RelativeLayout.class);
    target.cacheLayout = Utils.findRequiredViewAsType(source, R.id.layout_cache, "field 'cacheLayout'", RelativeLayout.class);
    target.versionLayout = Utils.findRequiredViewAsType(source, R.id.layout_version, "field 'versionLayout'", RelativeLayout.class);
    target.outLayout = Utils.findRequiredViewAsType(source, R.id.layout_out, "field 'outLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Dropping the target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so any click or callback that reaches
    // them would find no views.
    target.headIv = null;
    target.nameTv = null;
    target.signatureTv = null;
    target.msgLayout = null;
    target.serviceLayout = null;
    target.nickNameLayout = null;
    target.signatureLayout = null;
    target.pwdLayout = null;
    target.forgetLayout = null;
    target.cacheLayout = null;
    target.versionLayout = null;
    target.outLayout = null;
  }
}
