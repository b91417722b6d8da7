/*
 * Attaches NewsDiscussionActivity's three view fields to views found by id in a source view, and
 * clears them on unbind. The one-argument constructor searches the activity window's decor view,
 * so the layout must already be set when it runs. Each lookup throws if the id is missing or the
 * view has another type, naming the field in the message. unbind clears the target reference
 * first, so a second call throws IllegalStateException.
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

public class NewsDiscussionActivity_ViewBinding implements Unbinder {
    private NewsDiscussionActivity target;

    @UiThread
    public NewsDiscussionActivity_ViewBinding(NewsDiscussionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDiscussionActivity_ViewBinding(NewsDiscussionActivity target, View source) {
        this.target = target;

        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_news, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.newsRv = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'newsRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDiscussionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.smartRefreshLayout = null;
        target.newsRv = null;

    }
}
