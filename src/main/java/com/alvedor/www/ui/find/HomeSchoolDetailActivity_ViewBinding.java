/*
 * Binds the school detail screen's back button and X5 WebView to the activity's fields, and clears
 * both when unbound. The activity reference is dropped first, so only the first unbind succeeds.
 */
package com.alvedor.www.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;
import com.tencent.smtt.sdk.WebView;

public class HomeSchoolDetailActivity_ViewBinding implements Unbinder {
  private HomeSchoolDetailActivity target;

  @UiThread
  public HomeSchoolDetailActivity_ViewBinding(HomeSchoolDetailActivity target) {
    // The decor-view form searches the whole window, so the activity must have set its layout
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSchoolDetailActivity_ViewBinding(HomeSchoolDetailActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSchoolDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.webView = null;
  }
}
