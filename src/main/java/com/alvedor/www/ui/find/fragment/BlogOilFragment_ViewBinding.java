/*
 * Binds the refresh layout and the list view of BlogOilFragment by id from its layout, and nulls
 * them on unbind. The constructor fails when either view is absent or of another type. A binding
 * unbinds only once; after that the target is gone and a second call throws.
 */
package com.alvedor.www.ui.find.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlogOilFragment_ViewBinding implements Unbinder {
  private BlogOilFragment target;

  @UiThread
  public BlogOilFragment_ViewBinding(BlogOilFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_oil, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.oilRv = Utils.findRequiredViewAsType(source, R.id.rv_oil, "field 'oilRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogOilFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind meets null and throws above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.oilRv = null;
  }
}
