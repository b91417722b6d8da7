/*
 * Attaches HomeNewsActivity's three view fields to views found by id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as the
 * source, so the content view must already be set when it runs. unbind clears the target reference
 * first, so a second call throws IllegalStateException.
 */
package com.alvedor.www.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;

public class HomeNewsActivity_ViewBinding implements Unbinder {
    private HomeNewsActivity target;

    @UiThread
    public HomeNewsActivity_ViewBinding(HomeNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeNewsActivity_ViewBinding(HomeNewsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into that error message.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.tabNews = Utils.findRequiredViewAsType(source, R.id.tab_news, "field 'tabNews'", TabLayout.class);
        target.newsVp = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'newsVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.tabNews = null;
        target.newsVp = null;

    }
}
