/*
 * Binds the back button and the tab RadioGroup of HomeBlogActivity, using the window's decor view
 * as the root when no view is given. Each lookup fails when its view is missing or of another
 * type. unbind nulls both fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.alvedor.www.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;

public class HomeBlogActivity_ViewBinding implements Unbinder {
  private HomeBlogActivity target;

  @UiThread
  public HomeBlogActivity_ViewBinding(HomeBlogActivity target) {
    // The decor view holds the whole window, so both ids are found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBlogActivity_ViewBinding(HomeBlogActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.tabBlog = Utils.findRequiredViewAsType(source, R.id.tab_blog, "field 'tabBlog'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBlogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tabBlog = null;
  }
}
