/*
 * Binds the activity's back button, refresh layout and video list to views found by id, and clears
 * them on unbind. The one-argument constructor searches from the window's decor view, so the
 * content view must already be set. Calling unbind a second time throws.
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

public class NewsVideoActivity_ViewBinding implements Unbinder {
    private NewsVideoActivity target;

    @UiThread
    public NewsVideoActivity_ViewBinding(NewsVideoActivity target) {
        // The decor view contains the content layout in which the three ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsVideoActivity_ViewBinding(NewsVideoActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup throw, naming the field.
        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_video, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.videoRv = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'videoRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsVideoActivity target = this.target;
        // A null target means the bindings were already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.smartRefreshLayout = null;
        target.videoRv = null;
    }
}
