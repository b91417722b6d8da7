/*
 * Binds HomeFragment's annotated view fields using the Butterknife library. The constructor looks
 * up each view by its id under the source view and stores it, cast to the field's type, in the
 * fragment's field. unbind clears the stored fragment and sets every bound field to null. A second
 * unbind throws because the target is already gone.
 */
package com.alvedor.www.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used in that message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'noticeTv'", TextSwitcher.class);
    target.dynamicTv = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'dynamicTv'", TextView.class);
    target.discussionTv = Utils.findRequiredViewAsType(source, R.id.tv_discussion, "field 'discussionTv'", TextView.class);
    target.organizationTv = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'organizationTv'", TextView.class);
    target.originalTv = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'originalTv'", TextView.class);
    target.marketMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_more_market, "field 'marketMoreTv'", TextView.class);
    target.marketRv = Utils.findRequiredViewAsType(source, R.id.rv_market, "field 'marketRv'", RecyclerView.class);
    target.newsMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_more_news, "field 'newsMoreTv'", TextView.class);
    target.newsRv = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'newsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind. After the first call the target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so any later unbind fails the guard
    // above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.noticeTv = null;
    target.dynamicTv = null;
    target.discussionTv = null;
    target.organizationTv = null;
    target.originalTv = null;
    target.marketMoreTv = null;
    target.marketRv = null;
    target.newsMoreTv = null;
    target.newsRv = null;
  }
}
