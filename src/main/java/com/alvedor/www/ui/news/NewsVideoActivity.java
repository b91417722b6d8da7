/*
 * Shows a refreshable list of videos whose items are strings, with a back button that finishes the
 * activity. Load-more is turned off, so only pull-to-refresh fetches. A refresh clears the list
 * and posts getVideoList 500 ms later. mvpData then appends the result to stringList and passes it
 * to the adapter. Video views are paused once they detach from the window, and initData starts the
 * first load by triggering the refresh listener.
 */
package com.alvedor.www.ui.news;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.alvedor.www.ui.news.adapter.NewsVideoAdapter;
import com.alvedor.www.ui.news.presenter.NewsVideoPresenter;
import com.alvedor.www.utils.AppUtils;
import com.alvedor.www.utils.ToastUtils;
import com.alvedor.www.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.salient.artplayer.OnWindowDetachedListener;
import org.salient.artplayer.VideoView;

public class NewsVideoActivity extends BaseActivity implements MvpView {
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.refresh_video)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_video)
    RecyclerView videoRv;

    /**
     * Video items shared between this activity and the adapter through setVideoItemBeans.
     */
    private List<String> stringList;
    private NewsVideoAdapter newsVideoAdapter;
    private RLoadingDialog rLoadingDialog;
    private NewsVideoPresenter newsVideoPresenter = new NewsVideoPresenter(this);

    @Override
    protected int getContentViewId() {
        return R.layout.news_video_activity;
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {

    }


    @Override
    public void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        stringList = new ArrayList<>();

        videoRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws a divider between the vertical rows in the line colour.
        videoRv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10,
                ContextCompat.getColor(mActivity, R.color.color_line)));
        newsVideoAdapter = new NewsVideoAdapter(AppUtils.getScreenWidth(mContext), mContext);
        videoRv.setAdapter(newsVideoAdapter);
        // The adapter calls this when a video view leaves the window, for example when it scrolls
        // out of the list.
        newsVideoAdapter.setDetachAction(new OnWindowDetachedListener() {
            @Override
            public void onDetached(VideoView view) {
                view.pause();
            }
        });
        // With load-more off there is no page state. Each refresh makes the same getVideoList call
        // with no arguments.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cleared before the fetch so the new result replaces the old list instead of
                // extending it; the adapter, which shares the list, is told at once.
                stringList.clear();
                newsVideoAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsVideoPresenter.getVideoList();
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
        return new IMvpPresenter[]{newsVideoPresenter};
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
        // Unchecked cast to strings. Because the list was cleared on refresh, this append gives
        // only the new result.
        stringList.addAll((Collection<String>) mvpData);
        newsVideoAdapter.setVideoItemBeans(stringList);
        // Only refresh is finished, since load-more is disabled.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void mvpError(String tag, int errorCode, String message) {
        // Only these two codes raise a toast, shown with the application context; every error
        // ends the refresh.
        if (errorCode == RHttp.CONNECT_ERROR || errorCode == RHttp.TIME_OUT_ERROR) {
            ToastUtils.showToast(MyApplication.appContext, "网络错误，请检查网络！");
        }
        smartRefreshLayout.finishRefresh();
    }


}
