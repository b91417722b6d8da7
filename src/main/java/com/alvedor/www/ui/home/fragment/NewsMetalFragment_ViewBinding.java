/*
 * Binds NewsMetalFragment's refresh layout and RecyclerView fields to views found by id in the
 * given root, and nulls them in unbind, which may be called only once.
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

public class NewsMetalFragment_ViewBinding implements Unbinder {
  private NewsMetalFragment target;

  @UiThread
  public NewsMetalFragment_ViewBinding(NewsMetalFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type throws here, with the field name in the message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_metal, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.metalRv = Utils.findRequiredViewAsType(source, R.id.rv_metal, "field 'metalRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsMetalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the exception above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.metalRv = null;
  }
}
