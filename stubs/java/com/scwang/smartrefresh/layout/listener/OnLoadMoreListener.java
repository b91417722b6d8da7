/* Stand-in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smartrefresh.layout, 1.1 API). */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
