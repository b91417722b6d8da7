/*
 * Binds the activity's back button, refresh layout and list to views found by id, and clears them
 * on unbind. The one-argument constructor searches from the window's decor view, so the content
 * view must be set before it is called. unbind throws if it is called a second time.
 */
package com.alvedor.www.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.www.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsImportantActivity_ViewBinding implements Unbinder {
    private NewsImportantActivity target;

    @UiThread
    public NewsImportantActivity_ViewBinding(NewsImportantActivity target) {
        // The decor view contains the layout set as content, which is where the three ids are
        // looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsImportantActivity_ViewBinding(NewsImportantActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_important, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.importantRv = Utils.findRequiredViewAsType(source, R.id.rv_important, "field 'importantRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsImportantActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.smartRefreshLayout = null;
        target.importantRv = null;
    }
}
