/*
 * Looks up the four views of NewsCalendarActivity by id, stores them in its package-visible
 * fields, and sets them back to null on unbind.
 */
package com.alvedor.www.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsCalendarActivity_ViewBinding implements Unbinder {
    private NewsCalendarActivity target;

    @UiThread
    public NewsCalendarActivity_ViewBinding(NewsCalendarActivity target) {
        // The one-argument form searches from the window's decor view, so the layout must already
        // be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsCalendarActivity_ViewBinding(NewsCalendarActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another class.
        // The quoted field name goes into that error message.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_calendar, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.calendarRv = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'calendarRv'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'emptyLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsCalendarActivity target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.smartRefreshLayout = null;
        target.calendarRv = null;
        target.emptyLayout = null;
    }
}
