/*
 * Shows a paged, pull-to-refresh list of videos for one fixed channel. Swipe gestures on the
 * refresh layout adjust page and, after a short delay, ask HomeVideoPresenter for that page. The
 * presenter answers through the MvpView methods: mvpData appends the items to the shared list and
 * gives it to the adapter, while mvpError rolls the page back. initView has to run before
 * initData, because autoRefresh depends on the listener and the list that initView creates.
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
import com.alvedor.www.ui.home.adapter.HomeVideoAdapter;
import com.alvedor.www.ui.home.bean.VideoItemBean;
import com.alvedor.www.ui.home.presenter.HomeVideoPresenter;
import com.alvedor.www.utils.AppUtils;
import com.alvedor.www.utils.ToastUtils;
import com.alvedor.www.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NewsVideoFragment extends BaseFragment implements MvpView{

    @BindView(R.id.refresh_video)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_video)
    RecyclerView videoRv;

    /**
     * The fragment is passed in as the LifecycleProvider that the presenter hands to its requests,
     * and the same instance is returned from getPresenterArray.
     */
    private HomeVideoPresenter homeVideoPresenter = new HomeVideoPresenter(this);
    private RLoadingDialog rLoadingDialog;
    private List<VideoItemBean> videoItemBeanList;
    private HomeVideoAdapter homeVideoAdapter;
    /**
     * Holds the page of the next request, starting at 1. Load-more raises it, refresh resets it to
     * 1, and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Sent with every video request; nothing in this fragment changes it.
     */
    private String channel="231";

    public static NewsVideoFragment newInstance() {
        Bundle args = new Bundle();
        NewsVideoFragment fragment = new NewsVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }
        @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.news_video_fragment,null);
    }

    @Override
    public void initView() {
        rLoadingDialog= new RLoadingDialog(mContext,true);
        videoItemBeanList = new ArrayList<>();
        videoRv.setLayoutManager(new LinearLayoutManager(mContext));
        videoRv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(mContext,R.color.color_line)));
        homeVideoAdapter = new HomeVideoAdapter(AppUtils.getScreenWidth(mContext),mContext);
        videoRv.setAdapter(homeVideoAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request goes out, and mvpError undoes the
                // increment if the request fails.
                page++;
                // The request is posted 500 ms later on a Handler bound to the current thread's
                // Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        homeVideoPresenter.getVideoList(page,channel);
                    }
                },500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                // Clearing the list and notifying the adapter before the request empties the
                // screen at once, so the reloaded first page is not appended after the old items.
                videoItemBeanList.clear();
                homeVideoAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        homeVideoPresenter.getVideoList(page,channel);
                    }
                },500);
            }
        });



    }

    @Override
    public void onRefresh() {
            // Delegates to initData, so an outside refresh request follows the same path as the
            // first load.
            initData();
    }

    @Override
    public void initData() {
        // Starts the refresh animation and fires the listener's onRefresh, which resets to page 1
        // and requests data.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void initBundleData() {

    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{homeVideoPresenter};
    }

    @Override
    public void mvpLoading(String action, boolean flag) {
        if (flag) {
            rLoadingDialog.show();
        } else {
            rLoadingDialog.dismiss();
        }
    }

    @Override
    public <M> void mvpData(String action, M data) {
        if(data==null)return;
        // The cast is unchecked and action is not examined. The presenter sends a List of
        // VideoItemBean, which is appended to the items already loaded.
        videoItemBeanList.addAll((Collection<? extends VideoItemBean>) data);
        // The adapter receives the whole accumulated list, not only the new page.
        homeVideoAdapter.setVideoItemBeans(videoItemBeanList);
        // Both finish calls are made because one data callback serves both refresh and load-more.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();

    }

    @Override
    public void mvpError(String action, int code, String error) {
        // Only connection and timeout codes produce a toast; any other error just stops the
        // spinners.
        if (code == RHttp.CONNECT_ERROR || code == RHttp.TIME_OUT_ERROR) {
            ToastUtils.showToast(MyApplication.appContext, "网络错误，请检查网络！");
        }
        // Undoes the load-more increment so the same page is requested next time. For example, if
        // page 3 fails, page drops to 2 and the next load-more asks for 3 again. Page 1 is never
        // lowered.
        if (page > 1) page--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

}
