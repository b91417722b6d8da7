/*
 * Shows a paged, pull-to-refresh list of news items from one channel and opens a detail screen
 * when an item is tapped. Refresh and load-more gestures on the SmartRefreshLayout set the page
 * number and, after a half-second delay, ask NewsChannelPresenter for that page; the presenter
 * answers through mvpLoading, mvpData and mvpError. Results build up in newsChannelBeanList, which
 * is given to the adapter and also used to turn a tapped position into a URL. initView has to run
 * before initData, because initData starts the first load through the listener that initView
 * installs.
 */
package com.alvedor.www.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.MvpView;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.inf.OnRVItemClickListener;
import com.alvedor.www.ui.home.adapter.NewsDynamicAdapter;
import com.alvedor.www.ui.home.bean.NewsChannelBean;
import com.alvedor.www.ui.home.presenter.NewsChannelPresenter;
import com.alvedor.www.ui.news.NewsDetailActivity;
import com.alvedor.www.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NewsDynamicActivity extends BaseActivity implements MvpView {


    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.refresh_news)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_news)
    RecyclerView newsRv;
    private RLoadingDialog rLoadingDialog;
    private NewsDynamicAdapter newsDynamicAdapter;
    /**
     * Backing list shared by the adapter and the click handler; it is cleared on refresh and
     * appended to for each page, so adapter position n is index n here.
     */
    private List<NewsChannelBean> newsChannelBeanList;
    /**
     * One Intent is reused for every tap; putExtra overwrites "bean_url" each time, so only the
     * most recently tapped URL is sent.
     */
    private Intent intent;
    private NewsChannelPresenter newsChannelPresenter = new NewsChannelPresenter(this);
    /**
     * Page to request next; it starts at 1, load-more raises it, and mvpError lowers it again when
     * a page above 1 fails.
     */
    private int page = 1;
    /**
     * Channel id passed unchanged to every getNewsList call.
     */
    private String channel="4108";

    @Override
    protected void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        newsChannelBeanList = new ArrayList<>();
        newsRv.setLayoutManager(new LinearLayoutManager(mContext));
        newsDynamicAdapter = new NewsDynamicAdapter(mContext);
        newsRv.setAdapter(newsDynamicAdapter);
        intent = new Intent(mContext, NewsDetailActivity.class);
        newsDynamicAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClickListener(int position) {
                // The position comes from the adapter, so it indexes the same list that mvpData
                // handed to the adapter.
                intent.putExtra("bean_url",newsChannelBeanList.get(position).getUrl());
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so the delayed call asks for the next page; if page 3
                // fails, mvpError sets it back to 2.
                page++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsChannelPresenter.getNewsList(page,channel);
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                // Clearing before the delayed fetch empties the screen at once and keeps the fresh
                // page 1 from being appended after the old pages.
                newsChannelBeanList.clear();
                newsDynamicAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsChannelPresenter.getNewsList(page,channel);
                    }
                }, 500);
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the first load by triggering onRefresh, which resets page to 1 and fetches.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {

    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // The presenter created in the field initializer is the only one passed to the base class.
        return new IMvpPresenter[]{newsChannelPresenter};
    }

    @Override
    public void mvpLoading(String tag, boolean isLoad) {
        if (isLoad) {
            rLoadingDialog.show();
        } else {
            rLoadingDialog.dismiss();
        }
    }

    @Override
    public <M> void mvpData(String tag, M data) {
        if (data == null) {
            return;
        }
        // The unchecked cast assumes data is a collection of NewsChannelBean; appending rather
        // than replacing is what lets load-more extend the list.
        newsChannelBeanList.addAll((Collection<NewsChannelBean>) data);
        newsDynamicAdapter.setNewsChannelBeanList(newsChannelBeanList);
        // Both gestures are finished because this callback answers either a refresh or a load-more
        // and does not record which one started it.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void mvpError(String tag, int errorCode, String msg) {

        // Connection and timeout codes from RHttp share one network-error toast and code 0 shows a
        // no-data toast; any other code shows nothing but still ends the gestures below.
        switch (errorCode) {
            case RHttp.CONNECT_ERROR:
            case RHttp.TIME_OUT_ERROR:
                ToastUtils.showToast(MyApplication.appContext, "网络错误，请检查网络！");
                break;
            case 0:
                ToastUtils.showToast(MyApplication.appContext, "暂无数据！");
                break;
        }
        // Undoing the load-more increment lets a retry ask for the same page again; page 1 is left
        // alone, so page never drops to 0.
        if (page > 1) page--;
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.news_dynamic_activity;
    }
}
