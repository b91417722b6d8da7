/*
 * Binds the splash screen: construction looks up iv_splash under the given root and assigns it to
 * splashIv on the activity. unbind() drops the activity reference and then nulls that field, so a
 * binding can be unbound only once.
 */
package com.alvedor.www;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds SplashActivity's view fields by id. Each id must exist in the layout with the declared
 * widget type.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set
    // on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashIv = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'splashIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashIv = null;
  }
}
