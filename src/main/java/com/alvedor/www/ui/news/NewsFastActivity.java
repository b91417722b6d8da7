/*
 * Lists flash news in pages with pull-to-refresh and load-more. A refresh resets page to 1 and
 * empties the list; a load-more raises page. Either one asks NewsFastPresenter for that page 500
 * ms later. mvpData appends the returned rows and passes the list to the adapter. mvpError takes
 * back the page step of a failed load-more, so the next load-more asks for the same page again.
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

import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.MvpView;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.ui.news.adapter.NewsFastAdapter;
import com.alvedor.www.ui.news.bean.NewsFastBean;
import com.alvedor.www.ui.news.presenter.NewsFastPresenter;
import com.alvedor.www.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 描述：快讯页面
 */

public class NewsFastActivity extends BaseActivity implements MvpView {

    /**
     * 顶部导航栏返回键
     */
    @BindView(R.id.iv_back)
    ImageView backIv;

    /**
     * 快讯刷新控件
     */
    @BindView(R.id.refresh_fast)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 快讯RV控件
     */
    @BindView(R.id.rv_fast)
    RecyclerView fastRv;

    /**
     * Presenter声明
     */
    private NewsFastPresenter newsFastPresenter = new NewsFastPresenter(this);

    /**
     * 快讯数据集合
     */
    private List<NewsFastBean> newsFastBeanList;

    /**
     * 适配器声明
     */
    private NewsFastAdapter newsFastAdapter;

    /**
     * 自定义对话框
     */
    private RLoadingDialog rLoadingDialog;

    /**
     * 页数
     */
    private int page = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.news_fast_activity;
    }

    @Override
    protected void initBundleData(Bundle bundle) {

    }

    /**
     * Must run before initData, because the refresh that initData starts uses the list, adapter
     * and listener created here.
     */
    @Override
    protected void initView() {
        //初始化对话框
        rLoadingDialog = new RLoadingDialog(mContext, true);
        //初始化集合
        newsFastBeanList = new ArrayList<>();
        //初始化布局管理器
        fastRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a RecycleViewDivider between the rows, in the color_line color.
        fastRv.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 2, ContextCompat.getColor(mActivity, R.color.color_line)));
        //初始化适配器
        newsFastAdapter = new NewsFastAdapter(mContext);
        //设置适配器
        fastRv.setAdapter(newsFastAdapter);
        //设置刷新控件监听
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request, and the runnable reads the field when it
                // runs. From page 3, a load-more asks for page 4, and mvpData appends those rows
                // after pages 1 to 3.
                page = page + 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //发起快讯列表获取请求
                        newsFastPresenter.getNewsFast(page);
                    }
                }, 500);
            }

            // Unlike load-more, refresh empties the list first, because mvpData only appends.
            // Without the clear, a refresh would add page 1 below the rows already shown.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //设置页数
                page = 1;
                //清空集合中的数据
                newsFastBeanList.clear();
                newsFastAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //发起快讯列表获取请求
                        newsFastPresenter.getNewsFast(page);
                    }
                }, 500);
            }
        });
        //设置顶部导航栏返回键点击事件
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭页面
                NewsFastActivity.this.finish();
            }
        });
    }

    /**
     * autoRefresh starts the onRefresh path, so the first screen is loaded as page 1.
     */
    @Override
    protected void initData() {
        //自动刷新列表
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{newsFastPresenter};
    }

    @Override
    public void mvpLoading(String tag, boolean loading) {
        if (loading) {
            rLoadingDialog.show();
        } else {
            //关闭加载对话框
            rLoadingDialog.dismiss();
        }
    }

    @Override
    public <M> void mvpData(String tag, M data) {
        // Null data returns at once, without ending refresh or load-more.
        if (data == null) {
            return;
        }
        //设置适配器数据源
        newsFastBeanList.addAll((Collection<? extends NewsFastBean>) data);
        newsFastAdapter.setNewsFastBeanList(newsFastBeanList);
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Errors produce no message; the refresh or load-more state ends, and a failed load-more gives
     * its page back, so that a pull retries it.
     */
    @Override
    public void mvpError(String tag, int code, String message) {
        // Example: a load-more for page 4 fails, page goes back to 3, and the next pull-up asks
        // for 4 again. A failed refresh stays at 1.
        if (page > 1) page--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
