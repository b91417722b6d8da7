/*
 * Binds twelve views of the forum detail screen to fields of ForumDetailActivity and releases
 * them. The one-argument constructor takes the window's decor view as the root, and the
 * two-argument one looks up each id beneath it, failing when a view is absent or of another type.
 * unbind nulls all twelve fields and the stored target, so a second unbind throws.
 */
package com.alvedor.www.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;
import com.alvedor.www.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ForumDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind relies on it to detect a repeated call.
   */
  private ForumDetailActivity target;

  @UiThread
  public ForumDetailActivity_ViewBinding(ForumDetailActivity target) {
    // The decor view is the top of the window's view tree, so every view of the content layout
    // lies beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumDetailActivity_ViewBinding(ForumDetailActivity target, View source) {
    this.target = target;

    // The quoted name is only used in the error message when the id is not found or the view has
    // another type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_detail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'headIv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    target.numReportTv = Utils.findRequiredViewAsType(source, R.id.tv_num_report, "field 'numReportTv'", TextView.class);
    target.numViewTv = Utils.findRequiredViewAsType(source, R.id.tv_num_view, "field 'numViewTv'", TextView.class);
    target.reportRv = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'reportRv'", RecyclerView.class);
    target.reportEdit = Utils.findRequiredViewAsType(source, R.id.edit_report, "field 'reportEdit'", EditText.class);
    target.reportTv = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'reportTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumDetailActivity target = this.target;
    // Refuses a second unbind, since the fields were already nulled and the target dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.smartRefreshLayout = null;
    target.headIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.numReportTv = null;
    target.numViewTv = null;
    target.reportRv = null;
    target.reportEdit = null;
    target.reportTv = null;
  }
}
