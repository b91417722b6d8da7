/*
 * Ties the fragment's seven view fields to views found by id under a given root view, and later
 * detaches them. The constructor looks up each id in source and casts the view to the field's
 * type. unbind nulls the same fields. A second call to unbind throws, because target is already
 * null by then.
 */
package com.alvedor.www.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsFragment_ViewBinding implements Unbinder {
    /**
     * Held only from construction until unbind; its being non-null is what lets unbind proceed.
     */
    private NewsFragment target;

    @UiThread
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        // Each lookup is required. A missing id or a view of another type makes
        // findRequiredViewAsType throw, and the field name is given in the message.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_news, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.fastTv = Utils.findRequiredViewAsType(source, R.id.tv_fast, "field 'fastTv'", TextView.class);
        target.importantTv = Utils.findRequiredViewAsType(source, R.id.tv_important, "field 'importantTv'", TextView.class);
        target.calendarTv = Utils.findRequiredViewAsType(source, R.id.tv_calendar, "field 'calendarTv'", TextView.class);
        target.videoTv = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'videoTv'", TextView.class);
        target.newsTab = Utils.findRequiredViewAsType(source, R.id.tab_news, "field 'newsTab'", TabLayout.class);
        target.newsRv = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'newsRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind hits the check above.
        this.target = null;

        target.smartRefreshLayout = null;
        target.fastTv = null;
        target.importantTv = null;
        target.calendarTv = null;
        target.videoTv = null;
        target.newsTab = null;
        target.newsRv = null;
    }
}
