/*
 * Shows a paged, pull-to-refresh list of NewsFastBean items in a RecyclerView. Each pull or
 * load-more gesture sets the page counter, waits 500 ms and asks NewsFastPresenter for that page.
 * The presenter answers through mvpLoading, mvpData or mvpError. The page counter and the
 * accumulated list are shared between the gesture callbacks and these result callbacks. initView
 * must run before initData, because autoRefresh fires the listener that initView installs.
 */
package com.alvedor.www.ui.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.MvpView;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseFragment;
import com.alvedor.www.ui.news.adapter.NewsFastAdapter;
import com.alvedor.www.ui.news.bean.NewsFastBean;
import com.alvedor.www.ui.news.presenter.NewsFastPresenter;
import com.alvedor.www.utils.ToastUtils;
import com.alvedor.www.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 快讯界面
 */
public class NewsFastFragment extends BaseFragment implements MvpView {

    @BindView(R.id.refresh_fast)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_fast)
    RecyclerView fastRv;

    private RLoadingDialog rLoadingDialog;

    private NewsFastPresenter newsFastPresenter = new NewsFastPresenter(this);//快讯presenter
    private NewsFastAdapter newsFastAdapter;//适配器
    private List<NewsFastBean> newsFastBeanList;//快讯列表
    /**
     * Next page to request: set to 1 by a refresh, raised by load-more and lowered again when a
     * request fails.
     */
    private int page = 1;

    public static NewsFastFragment newInstance() {
        Bundle args = new Bundle();
        NewsFastFragment fragment = new NewsFastFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.news_fast_fragment, null);
    }

    @Override
    public void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        newsFastBeanList = new ArrayList<NewsFastBean>();
        fastRv.setLayoutManager(new LinearLayoutManager(mContext));
        fastRv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(mContext, R.color.color_line)));
        newsFastAdapter = new NewsFastAdapter(mContext);
        fastRv.setAdapter(newsFastAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                // The request runs 500 ms later and reads page at that moment, not when it is
                // posted, so a refresh that resets page within that window changes what this
                // request asks for.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsFastPresenter.getNewsFast(page);
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // The old items are dropped and the adapter notified before the request, so page
                // 1's result is appended to an empty list instead of after stale rows.
                newsFastBeanList.clear();
                newsFastAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsFastPresenter.getNewsFast(page);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void initBundleData() {

    }

    @Override
    public void initData() {
        // autoRefresh shows the refresh header and calls the listener's onRefresh, which resets
        // page and loads page 1.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{newsFastPresenter};
    }

    @Override
    public void mvpLoading(String action, boolean show) {
        if (show) {
            rLoadingDialog.show();
        } else {
            rLoadingDialog.dismiss();
        }
    }

    @Override
    public <M> void mvpData(String action, M data) {
        // A null result leaves the list unchanged and only finishes both indicators.
        if (data == null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            return;
        }
        // Each result is appended: after pages 1 and 2 of 20 items each, the list holds 40. The
        // unchecked cast assumes the presenter delivers a collection of NewsFastBean.
        newsFastBeanList.addAll((Collection<? extends NewsFastBean>) data);
        newsFastAdapter.setNewsFastBeanList(newsFastBeanList);
        // Both indicators are finished because the same callback serves refresh and load-more, and
        // this method cannot tell which one started the request.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void mvpError(String action, int errorCode, String errorMsg) {
        // Only connection and timeout errors show a toast; other codes just close the indicators
        // below.
        if (errorCode == RHttp.CONNECT_ERROR || errorCode == RHttp.TIME_OUT_ERROR) {
            ToastUtils.showToast(MyApplication.appContext, "网络错误，请检查网络！");
        }
        // A failed load-more gives its page back. If page 3 fails, page returns to 2, so the next
        // load-more asks for 3 again. page never drops below 1, so a failed refresh stays at 1.
        if (page > 1) page--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
