/*
 * Wires a NewsOilFragment to its layout. The constructor finds the refresh layout and the list by
 * id and stores them in the fragment's fields, throwing if either view is missing or has the wrong
 * type. unbind clears those fields again.
 */
package com.alvedor.www.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsOilFragment_ViewBinding implements Unbinder {
  private NewsOilFragment target;

  @UiThread
  public NewsOilFragment_ViewBinding(NewsOilFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_oil, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.oilRv = Utils.findRequiredViewAsType(source, R.id.rv_oil, "field 'oilRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsOilFragment target = this.target;
    // The binder can be unbound only once, because target is nulled on the first call and a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.oilRv = null;
  }
}
