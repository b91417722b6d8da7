/*
 * Wires a NewsVideoFragment to its layout. The constructor finds the refresh layout and the video
 * list by id and stores them in the fragment's fields, throwing if either view is missing or has
 * the wrong type. unbind clears those fields again.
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

public class NewsVideoFragment_ViewBinding implements Unbinder {
  private NewsVideoFragment target;

  @UiThread
  public NewsVideoFragment_ViewBinding(NewsVideoFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_video, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.videoRv = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'videoRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsVideoFragment target = this.target;
    // The binder can be unbound only once, because target is nulled on the first call and any
    // later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.videoRv = null;
  }
}
