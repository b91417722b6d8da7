/*
 * Fills the two annotated view fields of HomeSchoolActivity from its view tree and clears them
 * again on unbind.
 */
package com.alvedor.www.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;

public class HomeSchoolActivity_ViewBinding implements Unbinder {
  private HomeSchoolActivity target;

  @UiThread
  public HomeSchoolActivity_ViewBinding(HomeSchoolActivity target) {
    // With no source view given, the lookup searches the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSchoolActivity_ViewBinding(HomeSchoolActivity target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field in the quoted text if the id is
    // missing or the view has another type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.schoolRv = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'schoolRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSchoolActivity target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.schoolRv = null;
  }
}
