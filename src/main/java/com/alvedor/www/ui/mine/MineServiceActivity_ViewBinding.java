/*
 * Binds the customer-service screen's back button to backIv by id. unbind() forgets the activity
 * before nulling the field, so a second unbind throws instead of running again.
 */
package com.alvedor.www.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;

public class MineServiceActivity_ViewBinding implements Unbinder {
  private MineServiceActivity target;

  @UiThread
  public MineServiceActivity_ViewBinding(MineServiceActivity target) {
    // Searching the decor view means the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineServiceActivity_ViewBinding(MineServiceActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
  }
}
