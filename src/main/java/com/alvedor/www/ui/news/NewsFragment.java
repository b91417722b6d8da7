/*
 * Shows a paged news list for one of three channels, picked by a tab row, plus four text links
 * that open other news screens. Pull-to-refresh and load-more both post a presenter fetch 500 ms
 * later. The posted Runnable reads the shared page and position fields when it runs, not when it
 * is posted. Results come back through mvpData, which appends them to newsFutureBeans and passes
 * that list to the adapter. initView has to run before initData, because initData's autoRefresh
 * fires the refresh listener that initView installs.
 */
package com.alvedor.www.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.MvpView;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseFragment;
import com.alvedor.www.inf.OnRVItemClickListener;
import com.alvedor.www.ui.news.adapter.NewsFutureAdapter;
import com.alvedor.www.ui.news.bean.NewsFutureBean;
import com.alvedor.www.ui.news.presenter.NewsFuturePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NewsFragment extends BaseFragment implements MvpView, View.OnClickListener {
    @BindView(R.id.tv_fast)
    TextView fastTv;
    @BindView(R.id.tv_important)
    TextView importantTv;
    @BindView(R.id.tv_calendar)
    TextView calendarTv;
    @BindView(R.id.tv_video)
    TextView videoTv;
    @BindView(R.id.tab_news)
    TabLayout newsTab;
    @BindView(R.id.rv_news)
    RecyclerView newsRv;
    private RLoadingDialog rLoadingDialog;
    @BindView(R.id.refresh_news)
    SmartRefreshLayout smartRefreshLayout;

    private List<NewsFutureBean> newsFutureBeans;
    private NewsFutureAdapter newsFutureAdapter;
    /**
     * Tab labels, added in this order; tab index i pairs with channel[i].
     */
    private String[] titles = {"期货", "贵金属", "原油"};
    /**
     * Channel ids sent to the presenter, in tab order. This array must stay as long as titles, or
     * channel[position] can go out of range.
     */
    private String[] channel = {"0", "6", "3"};
    /**
     * Index of the selected tab, set in onTabSelected; 0 matches the first tab added.
     */
    private int position = 0;
    /**
     * Built with this fragment as its view; getPresenterArray hands the same instance to the base
     * class.
     */
    private NewsFuturePresenter newsFuturePresenter = new NewsFuturePresenter(this);

    private Intent intent;
    /**
     * Page number for the current fetch: reset to 1 on refresh, raised before each load-more, and
     * lowered again in mvpError when that load fails.
     */
    private int page = 1;

    public NewsFragment() {
        //必须确保存在public的默认构造函数
    }


    public static NewsFragment newInstance() {
        Bundle args = new Bundle();
        NewsFragment fragment = new NewsFragment();
        // The Bundle is empty; initBundleData reads nothing from it either.
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View getContentView() {
        // Inflated with no parent, so the root view has no layout params from a container.
        return LayoutInflater.from(mContext).inflate(R.layout.news_fragment, null);
    }

    @Override
    public void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        newsFutureBeans = new ArrayList<>();
        newsRv.setLayoutManager(new LinearLayoutManager(mContext));
        newsFutureAdapter = new NewsFutureAdapter(mContext);
        newsRv.setAdapter(newsFutureAdapter);
        newsRv.setFocusable(false);
        newsFutureAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClickListener(int position) {
                // The index is looked up in newsFutureBeans, which holds the items handed to the
                // adapter, in the same order.
                intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("bean_id", newsFutureBeans.get(position).getId());
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised at once but read by the Runnable 500 ms later. For example, page 1
                // becomes 2 and the post asks for page 2 of whichever channel is selected when it
                // runs.
                page++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsFuturePresenter.getNewsFuture(page, channel[position]);
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Emptied before the delayed fetch so mvpData appends page 1 to an empty list
                // instead of to the previous channel's items; the adapter, which shares the list,
                // is told at once.
                newsFutureBeans.clear();
                newsFutureAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsFuturePresenter.getNewsFuture(page, channel[position]);
                    }
                }, 500);
            }
        });

        for (int i = 0; i < titles.length; i++) {
            newsTab.addTab(newsTab.newTab().setText(titles[i]));
        }
        newsTab.setEnabled(false);
        newsTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // autoRefresh runs onRefresh above, which resets page to 1 and clears the previous
                // channel's items before the new channel is fetched.
                position = tab.getPosition();
                smartRefreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        fastTv.setOnClickListener(this);
        importantTv.setOnClickListener(this);
        calendarTv.setOnClickListener(this);
        videoTv.setOnClickListener(this);
    }

    @Override
    public void initBundleData() {

    }

    @Override
    public void onClick(View v) {
        // Each of the four link ids opens its own activity; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_calendar:
                intent = new Intent(mContext, NewsCalendarActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_fast:
                intent = new Intent(mContext, NewsFastActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_important:
                intent = new Intent(mContext, NewsImportantActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_video:
                intent = new Intent(mContext, NewsVideoActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // An outside refresh request takes the same autoRefresh path as the first load.
        initData();
    }

    @Override
    public void initData() {
        smartRefreshLayout.autoRefresh();
    }


    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{newsFuturePresenter};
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
    public <M> void mvpData(String tag, M mvpData) {
        // A null result returns before anything is appended.
        if (null == mvpData) return;

        // Unchecked cast, applied whatever the tag. Appending keeps earlier pages, so page 2's
        // items follow page 1's.
        newsFutureBeans.addAll((Collection<NewsFutureBean>) mvpData);
        newsFutureAdapter.setHomeNewsBeanList(newsFutureBeans);
        // Both are finished because this one callback serves refresh and load-more alike.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void mvpError(String tag, int errorCode, String message) {
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (page > 1) page--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }


}
