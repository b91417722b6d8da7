/*
 * Binds six views of the fragment's layout to its fields and releases them again. The constructor
 * looks each id up under the given root view through Utils.findRequiredViewAsType, which fails
 * when a view is missing or of another type. unbind nulls the same six fields and the stored
 * target, so a second unbind throws instead of running twice.
 */
package com.alvedor.www.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null means the bindings were already cleared.
   */
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    // The quoted field name is only used to describe the field in the error raised when the lookup
    // fails.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_forum, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.knowledgeTv = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'knowledgeTv'", TextView.class);
    target.schoolTv = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'schoolTv'", TextView.class);
    target.blogTv = Utils.findRequiredViewAsType(source, R.id.tv_blog, "field 'blogTv'", TextView.class);
    target.publishTv = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'publishTv'", TextView.class);
    target.forumRv = Utils.findRequiredViewAsType(source, R.id.rv_forum, "field 'forumRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // The target is null only after an earlier unbind, so a repeated call is refused here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.knowledgeTv = null;
    target.schoolTv = null;
    target.blogTv = null;
    target.publishTv = null;
    target.forumRv = null;
  }
}
