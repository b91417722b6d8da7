/*
 * Fills the back icon, radio group and frame fields of KnowledgeActivity from its view tree, and
 * sets them back to null on unbind.
 */
package com.alvedor.www.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;

public class KnowledgeActivity_ViewBinding implements Unbinder {
  private KnowledgeActivity target;

  @UiThread
  public KnowledgeActivity_ViewBinding(KnowledgeActivity target) {
    // With no source view given, the views are searched from the window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeActivity_ViewBinding(KnowledgeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view is
    // of another type.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.tabStrategy = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'tabStrategy'", RadioGroup.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three fields are cleared.
    target.backIv = null;
    target.tabStrategy = null;
    target.frameLayout = null;
  }
}
