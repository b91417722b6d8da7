/*
 * Fills NewsImportantFragment's SmartRefreshLayout and RecyclerView fields from an inflated view
 * by id, and nulls them on unbind. The binding holds its target only between those two calls.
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

public class NewsImportantFragment_ViewBinding implements Unbinder {
  private NewsImportantFragment target;

  @UiThread
  public NewsImportantFragment_ViewBinding(NewsImportantFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at bind time, naming
    // the field in the message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_important, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.importantRv = Utils.findRequiredViewAsType(source, R.id.rv_important, "field 'importantRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsImportantFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.importantRv = null;
  }
}
