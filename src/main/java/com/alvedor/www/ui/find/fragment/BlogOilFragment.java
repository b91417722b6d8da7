/*
 * Shows a pull-to-refresh list of blog items for channel "17", loaded page by page through
 * HomeBlogPresenter. initView must come before initData, because it builds the list, adapter and
 * listener that the auto refresh sets off. A refresh resets page to 1 and clears the list; a
 * load-more adds one to page, and both ask the presenter half a second later. mvpData appends
 * results to the list it shares with the adapter, mvpError returns a failed load-more page, and
 * every path ends both indicators.
 */
package com.alvedor.www.ui.find.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.MvpView;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseFragment;
import com.alvedor.www.ui.find.adapter.HomeBlogAdapter;
import com.alvedor.www.ui.find.bean.HomeBlogBean;
import com.alvedor.www.ui.find.presenter.HomeBlogPresenter;
import com.alvedor.www.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 原油文章
 */
public class BlogOilFragment extends BaseFragment implements MvpView {
    @BindView(R.id.refresh_oil)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_oil)
    RecyclerView oilRv;

    private RLoadingDialog rLoadingDialog;
    /**
     * Holds this fragment as its view, so answers come back through mvpData and mvpError; it is
     * also returned by getPresenterArray.
     */
    private HomeBlogPresenter homeBlogPresenter = new HomeBlogPresenter(this);
    /**
     * A single list for the fragment's life, shared with the adapter; a refresh clears it and each
     * result appends to it.
     */
    private List<HomeBlogBean> homeBlogBeanList;
    private HomeBlogAdapter homeBlogAdapter;
    /**
     * Starts at 1: one refresh and then two load-mores request pages 1, 2 and 3.
     */
    private int page = 1;

    public static BlogOilFragment newInstance() {
        Bundle args = new Bundle();
        BlogOilFragment fragment = new BlogOilFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBundleData() {

    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.blog_oil_fragment, null);
    }

    @Override
    public void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        homeBlogBeanList = new ArrayList<>();
        oilRv.setLayoutManager(new LinearLayoutManager(mContext));
        oilRv.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(mContext, R.color.color_line)));
        homeBlogAdapter = new HomeBlogAdapter(mContext);
        oilRv.setAdapter(homeBlogAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; mvpError lowers it again if the request fails.
                page++;
                // page is read when the Runnable runs, 500 ms after posting, so that later value
                // is the one sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        homeBlogPresenter.getBlogList(page, "17");
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Cleared right away, before the reloaded first page arrives, so mvpData appends
                // into an empty list. The adapter shares the list, so it is told at once.
                homeBlogBeanList.clear();
                homeBlogAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        homeBlogPresenter.getBlogList(page, "17");
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Does the same auto refresh as initData.
        initData();
    }

    @Override
    public void initData() {
        // Triggers the listener's onRefresh from initView, so the first page loads the way a
        // manual pull down does.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{homeBlogPresenter};
    }

    @Override
    public void mvpLoading(String biz, boolean show) {
        // The biz name plays no part; the same dialog is shown or dismissed for any request.
        if (show) {
            rLoadingDialog.show();
        } else {
            rLoadingDialog.dismiss();
        }
    }

    @Override
    public <M> void mvpData(String biz, M model) {
        // A null model adds nothing, but still ends the refresh and load-more indicators.
        if (model == null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }
        // The cast expects a collection of HomeBlogBean; anything else fails at addAll. New items
        // go after the current ones.
        homeBlogBeanList.addAll((Collection<HomeBlogBean>) model);
        // The adapter gets the same list object each time.
        homeBlogAdapter.setHomeBlogBeanList(homeBlogBeanList);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void mvpError(String biz, int code, String message) {
        // A failed load-more gives its page back, so the next pull up asks for it again.
        if (page > 1) page--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
