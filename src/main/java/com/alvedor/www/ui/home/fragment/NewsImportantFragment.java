/*
 * Shows a paged, pull-to-refresh list of NewsImportantBean items. The refresh layout's callbacks
 * set page, wait 500 ms and ask NewsImportantPresenter for that page. Results come back through
 * mvpData and failures through mvpError. Only results tagged with the action action_news_important
 * are appended to the shared list and passed to the adapter. initView must run before initData,
 * because autoRefresh fires the listener that initView installs.
 */
package com.alvedor.www.ui.home.fragment;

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
import com.alvedor.www.ui.news.adapter.NewsImportantAdapter;
import com.alvedor.www.ui.news.bean.NewsImportantBean;
import com.alvedor.www.ui.news.presenter.NewsImportantPresenter;
import com.alvedor.www.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 要闻界面
 */
public class NewsImportantFragment extends BaseFragment implements MvpView {

    @BindView(R.id.refresh_important)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_important)
    RecyclerView importantRv;

    private RLoadingDialog rLoadingDialog;

    private NewsImportantPresenter newsImportantPresenter = new NewsImportantPresenter(this);//要闻presenter
    private NewsImportantAdapter newsImportantAdapter;//要闻适配器
    private List<NewsImportantBean> newsImportantBeans;//要闻列表
    /**
     * Page to request next: 1 after a refresh, raised by load-more and taken back when a request
     * fails.
     */
    private int page = 1;

    public static NewsImportantFragment newInstance() {
        Bundle args = new Bundle();
        NewsImportantFragment fragment = new NewsImportantFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.news_important_fragment, null);
    }

    @Override
    public void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        newsImportantBeans = new ArrayList<NewsImportantBean>();
        importantRv.setLayoutManager(new LinearLayoutManager(mContext));
        newsImportantAdapter = new NewsImportantAdapter(mContext);
        importantRv.setAdapter(newsImportantAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before posting, so after page 2 the next load-more requests page 3.
                page++;
                // The delayed request reads page when it runs, 500 ms later, not when it is
                // posted.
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
                // Clearing before the request keeps page 1's result from being appended after
                // stale rows.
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
        // autoRefresh shows the header and invokes the listener's onRefresh, so the first load
        // always starts from page 1.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{newsImportantPresenter};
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
        // On a null result nothing below runs, so neither the list nor the refresh indicators are
        // touched here.
        if (data == null)
            return;
        // Results under any other action are ignored, but the indicators are still finished below.
        if (TextUtils.equals(action, "action_news_important")) {
            // Pages accumulate: pages 1 and 2 of 10 items each leave 20 items in the list.
            newsImportantBeans.addAll((Collection<? extends NewsImportantBean>) data);
            newsImportantAdapter.setNewsImportantBeanList(newsImportantBeans);
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void mvpError(String action, int errorCode, String errorMsg) {
        // Only connection and timeout codes show the network toast.
        if (errorCode == RHttp.CONNECT_ERROR || errorCode == RHttp.TIME_OUT_ERROR) {
            ToastUtils.showToast(MyApplication.appContext, "网络错误，请检查网络！");
        }
        // If load-more for page 4 fails, page drops back to 3, so the next attempt asks for 4
        // again. The floor of 1 keeps a failed refresh at page 1.
        if (page > 1) page--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

}
