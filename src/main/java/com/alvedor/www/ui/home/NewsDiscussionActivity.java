/*
 * Shows a paged list of news items for a fixed channel and opens a detail screen when an item is
 * tapped. initData triggers a refresh, which resets to page 1 and empties the list; load-more
 * advances the page instead. Both ask the presenter for that page after a 500 ms delay, and
 * mvpData appends the result and gives the list to the adapter. mvpError shows a toast for the
 * connect and timeout codes and for code 0, steps a failed later page back, and finishes both
 * indicators.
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
import com.alvedor.www.ui.home.adapter.NewsDiscussionAdapter;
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

/**
 * @Description 热点讨论
 */
public class NewsDiscussionActivity extends BaseActivity implements MvpView {

    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.refresh_news)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv_news)
    RecyclerView newsRv;

    private RLoadingDialog rLoadingDialog;

    private NewsChannelPresenter newsChannelPresenter = new NewsChannelPresenter(this);

    private int page = 1;
    /**
     * Sent unchanged with every getNewsList call.
     */
    private String channel = "1615";

    private List<NewsChannelBean> newsChannelBeanList;
    private NewsDiscussionAdapter newsDiscussionAdapter;

    /**
     * One Intent is reused for every tap; putExtra replaces the earlier "bean_url", so each launch
     * carries only the tapped item's url.
     */
    private Intent intent;


    @Override
    protected int getContentViewId() {
        return R.layout.news_discussion_activity;
    }

    @Override
    protected void initBundleData(Bundle bundle) {

    }

    @Override
    protected void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        newsChannelBeanList = new ArrayList<>();
        newsRv.setLayoutManager(new LinearLayoutManager(mContext));
        newsDiscussionAdapter = new NewsDiscussionAdapter(mContext);
        newsRv.setAdapter(newsDiscussionAdapter);
        intent = new Intent(mContext, NewsDetailActivity.class);
        newsDiscussionAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClickListener(int i) {
                // Position i is looked up in this activity's own list, so it relies on the adapter
                // showing that list's items in the same order.
                intent.putExtra("bean_url", newsChannelBeanList.get(i).getUrl());
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the delayed request; the Runnable reads the field when it runs.
                page++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsChannelPresenter.getNewsList(page, channel);
                    }
                }, 500);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Clearing before the request means page 1 replaces the old items instead of being
                // appended after them.
                newsChannelBeanList.clear();
                newsDiscussionAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsChannelPresenter.getNewsList(page, channel);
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
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{newsChannelPresenter};
    }

    @Override
    public void mvpLoading(String tag, boolean isLoading) {
        if (isLoading) {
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
        // data must be a collection of NewsChannelBean, since the tag is not checked before the
        // cast. Example: page 1 and page 2 appended in turn give one list holding both pages in
        // order.
        newsChannelBeanList.addAll((Collection<? extends NewsChannelBean>) data);
        newsDiscussionAdapter.setNewsChannelBeanList(newsChannelBeanList);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void mvpError(String tag, int code, String message) {
        // Only the connect error, the timeout and code 0 show a toast; any other code shows
        // nothing.
        switch (code) {
            case RHttp.CONNECT_ERROR:
            case RHttp.TIME_OUT_ERROR:
                ToastUtils.showToast(MyApplication.appContext, "网络错误，请检查网络！");
                break;
            case 0:
                ToastUtils.showToast(MyApplication.appContext, "暂无数据！");
                break;
        }
        // A failed load-more gives its page back. Both indicators are always finished on error,
        // whatever the code.
        if (page > 1) page--;
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }
}
