/*
 * Links NewsDynamicActivity's three view fields to the views with ids iv_back, refresh_news and
 * rv_news, and clears them again on unbind. The one-argument constructor searches the activity's
 * decor view. findRequiredViewAsType fails if a view is missing or has the wrong type, and names
 * the field in its message. unbind may run only once, because it nulls target and a second call
 * then throws IllegalStateException.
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

public class NewsDynamicActivity_ViewBinding implements Unbinder {
  private NewsDynamicActivity target;

  @UiThread
  public NewsDynamicActivity_ViewBinding(NewsDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDynamicActivity_ViewBinding(NewsDynamicActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_news, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.newsRv = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'newsRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.smartRefreshLayout = null;
    target.newsRv = null;
  }
}
