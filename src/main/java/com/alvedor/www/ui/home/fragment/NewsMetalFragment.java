/*
 * Shows a paged, pull-to-refresh list of NewsFutureBean items and opens NewsDetailActivity for a
 * tapped row. Each gesture sets page, waits 500 ms and calls NewsFuturePresenter.getNewsFuture
 * with that page and the fixed second argument "6". Results tagged action_news_hot are appended to
 * the shared list and given to NewsMetalAdapter. The click listener indexes that same list by
 * adapter position, so the list and the rows must stay in step. initView must run before initData,
 * since autoRefresh fires the listener it installs.
 */
package com.alvedor.www.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.alvedor.www.inf.OnRVItemClickListener;
import com.alvedor.www.ui.news.NewsDetailActivity;
import com.alvedor.www.ui.news.adapter.NewsMetalAdapter;
import com.alvedor.www.ui.news.bean.NewsFutureBean;
import com.alvedor.www.ui.news.presenter.NewsFuturePresenter;
import com.alvedor.www.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 贵金属
 */
public class NewsMetalFragment extends BaseFragment implements MvpView {

    @BindView(R.id.refresh_metal)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_metal)
    RecyclerView metalRv;

    private RLoadingDialog rLoadingDialog;

    private NewsFuturePresenter newsFuturePresenter = new NewsFuturePresenter(this);//期货presenter
    private NewsMetalAdapter newsMetalAdapter;//期货适配器
    private List<NewsFutureBean> newsFutureBeans;//期货列表
    private int page = 1;
    /**
     * One Intent is reused for every click; its bean_id extra is overwritten each time.
     */
    private Intent intent;

    public static NewsMetalFragment newInstance() {
        Bundle args = new Bundle();
        NewsMetalFragment fragment = new NewsMetalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.news_metal_fragment, null);
    }

    @Override
    public void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        newsFutureBeans = new ArrayList<NewsFutureBean>();
        metalRv.setLayoutManager(new LinearLayoutManager(mContext));
        newsMetalAdapter = new NewsMetalAdapter(mContext);
        metalRv.setAdapter(newsMetalAdapter);
        intent = new Intent(mContext, NewsDetailActivity.class);
        newsMetalAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClickListener(int position) {
                // The position indexes newsFutureBeans, so this relies on the adapter showing that
                // list in the same order: tapping row 0 sends the id of the first item received.
                intent.putExtra("bean_id", newsFutureBeans.get(position).getId());
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before posting, so load-more after page 1 requests page 2.
                page++;
                // page is read when the runnable runs 500 ms later, so a refresh in between makes
                // this request ask for page 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsFuturePresenter.getNewsFuture(page, "6");
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Cleared before the request, so page 1's items are not appended after the old
                // ones.
                newsFutureBeans.clear();
                newsMetalAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsFuturePresenter.getNewsFuture(page, "6");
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
        // autoRefresh triggers the listener's onRefresh, which resets page to 1 and reloads.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{newsFuturePresenter};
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
        // A null result returns before the indicators are finished.
        if (data == null)
            return;
        // Only action_news_hot results are added; other actions leave the list alone but still
        // finish both indicators.
        if (TextUtils.equals(action, "action_news_hot")) {
            // Two pages of 15 items leave 30 in the list. The cast assumes the presenter delivers
            // NewsFutureBean items.
            newsFutureBeans.addAll((Collection<? extends NewsFutureBean>) data);
            newsMetalAdapter.setHomeNewsBeanList(newsFutureBeans);
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void mvpError(String action, int errorCode, String errorMsg) {
        // Codes 1003 and 1004 show the network-check toast, every other code the general failure
        // toast. A failed load-more gives its page back, and both indicators are finished.
        switch (errorCode) {
            case RHttp.CONNECT_ERROR:
            case RHttp.TIME_OUT_ERROR:
                ToastUtils.showToast(MyApplication.appContext, "网络错误，请检查网络后再访问！");
                break;
            default:
                ToastUtils.showToast(MyApplication.appContext, "网络请求失败！");
        }
        // Example: a failed load-more for page 3 sets page back to 2, so the next swipe asks for 3
        // again.
        if (page > 1) page--;
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }
}
