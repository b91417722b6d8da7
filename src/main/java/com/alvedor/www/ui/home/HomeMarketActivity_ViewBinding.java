/*
 * Binds HomeMarketActivity's back button, refresh layout and list to their views using the
 * Butterknife library. The one-argument constructor uses the activity window's decor view as the
 * root for the lookups. unbind releases the activity and sets the three fields to null, and
 * calling it a second time throws.
 */
package com.alvedor.www.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeMarketActivity_ViewBinding implements Unbinder {
  private HomeMarketActivity target;

  @UiThread
  public HomeMarketActivity_ViewBinding(HomeMarketActivity target) {
    // Looks up views under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMarketActivity_ViewBinding(HomeMarketActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, naming the field in the message.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_market, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.marketRv = Utils.findRequiredViewAsType(source, R.id.rv_market, "field 'marketRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMarketActivity target = this.target;
    // The first unbind sets the target to null, so any repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.smartRefreshLayout = null;
    target.marketRv = null;
  }
}
