/*
 * Shows a paged list of important news with pull-to-refresh and load-more, plus a back button that
 * finishes the activity. Both gestures set page and post a presenter fetch 500 ms later. The
 * result reaches mvpData, which appends to newsImportantBeans only for the expected tag and passes
 * the list to the adapter. initData's autoRefresh fires the listener installed in initView, so the
 * first page loads the same way as a manual pull.
 */
package com.alvedor.www.ui.news;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.MvpView;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.ui.news.adapter.NewsImportantAdapter;
import com.alvedor.www.ui.news.bean.NewsImportantBean;
import com.alvedor.www.ui.news.presenter.NewsImportantPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NewsImportantActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.refresh_important)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_important)
    RecyclerView importantRv;

    private RLoadingDialog rLoadingDialog;
    private List<NewsImportantBean> newsImportantBeans;
    private NewsImportantAdapter newsImportantAdapter;

    /**
     * Built with this activity as its view; returned from getPresenterArray.
     */
    private NewsImportantPresenter newsImportantPresenter = new NewsImportantPresenter(this);
    /**
     * Page number for the current fetch: 1 after a refresh, raised per load-more, and lowered in
     * mvpError when a load-more fails.
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        // The base class inflates this layout; the views bound here must exist in it.
        return R.layout.news_important_activity;
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        newsImportantBeans = new ArrayList<>();
        importantRv.setLayoutManager(new LinearLayoutManager(mContext));
        newsImportantAdapter = new NewsImportantAdapter(mContext);
        importantRv.setAdapter(newsImportantAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised now but read when the Runnable runs 500 ms later. For example, page 1
                // becomes 2, so page 2 is requested.
                page++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsImportantPresenter.getNewsImportant(page);
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Emptied before page 1 is fetched, so mvpData's append starts from an empty list;
                // the adapter, which shares the list, is told at once.
                newsImportantBeans.clear();
                newsImportantAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsImportantPresenter.getNewsImportant(page);
                    }
                }, 500);
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{newsImportantPresenter};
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

        // A result with any other tag adds nothing, but the indicators below are still finished.
        if (TextUtils.equals(tag, "action_news_important")) {
            // Unchecked cast. Appending keeps earlier pages in front of the new one.
            newsImportantBeans.addAll((Collection<NewsImportantBean>) mvpData);
            newsImportantAdapter.setNewsImportantBeanList(newsImportantBeans);
        }
        // Both are finished because this one callback serves refresh and load-more alike.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void mvpError(String tag, int errorCode, String message) {
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (page > 1) page--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
