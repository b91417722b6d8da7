/*
 * Shows today's calendar rows in a pull-to-refresh list. initData calls autoRefresh, which runs
 * onRefresh. Both refresh and load-more empty the list, then 500 ms later ask
 * NewsCalendarPresenter for today's date, formatted yyyy-MM-dd. Results come back through
 * mvpLoading, mvpData and mvpError: they show or hide the loading dialog, append the rows and hand
 * the list to the adapter, or toast and end the refresh. initView must run before initData,
 * because the first refresh uses the listener, list and adapter that initView creates.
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
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.MvpView;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.ui.news.adapter.NewsCalendarAdapter;
import com.alvedor.www.ui.news.bean.NewsCalendarBean;
import com.alvedor.www.ui.news.presenter.NewsCalendarPresenter;
import com.alvedor.www.utils.DateUtils;
import com.alvedor.www.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 描述：日历页面
 */

public class NewsCalendarActivity extends BaseActivity implements MvpView {

    /**
     * 顶部导航栏返回键
     */
    @BindView(R.id.iv_back)
    ImageView backIv;

    /**
     * 日历刷新控件
     */
    @BindView(R.id.refresh_calendar)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 日历RV控件
     */
    @BindView(R.id.rv_calendar)
    RecyclerView calendarRv;

    /**
     * 日历空数据展示控件
     */
    @BindView(R.id.layout_empty)
    RelativeLayout emptyLayout;

    /**
     * Presenter声明
     */
    private NewsCalendarPresenter newsCalendarPresenter = new NewsCalendarPresenter(this);

    /**
     * 日历数据集合
     */
    private List<NewsCalendarBean> newsCalendarBeanList;

    /**
     * 适配器声明
     */
    private NewsCalendarAdapter newsCalendarAdapter;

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
        return R.layout.news_calendar_activity;
    }

    @Override
    protected void initBundleData(Bundle bundle) {

    }

    /**
     * Creates the dialog, list and adapter before any listener can fire. The list field is null
     * until this runs, so a refresh callback or mvpData that arrived earlier would have no list to
     * use.
     */
    @Override
    protected void initView() {
        //初始化对话框
        rLoadingDialog = new RLoadingDialog(mContext, true);
        //初始化集合
        newsCalendarBeanList = new ArrayList<>();
        //初始化布局管理器
        calendarRv.setLayoutManager(new LinearLayoutManager(mContext));
        //初始化适配器
        newsCalendarAdapter = new NewsCalendarAdapter(mContext);
        //设置适配器
        calendarRv.setAdapter(newsCalendarAdapter);
        //设置刷新控件监听
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number only counts load-more calls; the calendar request itself is sent
                // with today's date alone, so the day's rows replace the list instead of repeating.
                page = page + 1;
                newsCalendarBeanList.clear();
                newsCalendarAdapter.notifyDataSetChanged();
                // The Handler is made on the thread running this callback, so the request starts
                // on that thread 500 ms later. The date is read when the runnable runs, not when
                // the pull starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //发起当日日历请求
                        newsCalendarPresenter.getNewsCalendar(DateUtils.getNowDateFormat("yyyy-MM-dd"));
                    }
                }, 500);
            }

            // A pull hides the empty view that mvpError shows for code 0 and resets page to 1, so
            // each pull starts from a blank list.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //隐藏空数据展示layout
                emptyLayout.setVisibility(View.GONE);
                //设置页数
                page = 1;
                //清空集合中的数据
                newsCalendarBeanList.clear();
                newsCalendarAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //发起当日日历请求
                        newsCalendarPresenter.getNewsCalendar(DateUtils.getNowDateFormat("yyyy-MM-dd"));
                    }
                }, 500);
            }
        });
        //设置顶部导航栏返回键点击事件
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭页面
                NewsCalendarActivity.this.finish();
            }
        });
    }

    /**
     * autoRefresh goes through the onRefresh path above, so the first load gets the same clearing
     * and 500 ms delay as a manual pull.
     */
    @Override
    protected void initData() {
        //自动刷新列表
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Returns the only presenter this page uses. It is created with the activity object, so it
     * exists before initView runs.
     */
    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{newsCalendarPresenter};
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
        // Null data returns before anything else, so neither the list nor the refresh and
        // load-more indicators are touched.
        if (data == null) {
            return;
        }
        // Only the calendar tag adds rows. The data is cast unchecked to a collection of
        // NewsCalendarBean, and addAll appends, which is why onRefresh and onLoadMore empty the
        // list first. Any other non-null tag still ends both indicators below.
        if (TextUtils.equals(tag, "action_news_calendar")) {
            //设置适配器数据源
            newsCalendarBeanList.addAll((Collection<? extends NewsCalendarBean>) data);
            newsCalendarAdapter.setNewsCalendarBeans(newsCalendarBeanList);
        }
        // Both states are ended because either gesture may have started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void mvpError(String tag, int code, String message) {
        //1003、1004为网络错误
        if (code != RHttp.CONNECT_ERROR && code != RHttp.TIME_OUT_ERROR) {
            // Code 0 is treated as no data: the empty layout becomes visible until the next
            // onRefresh hides it. Other server codes only show a toast.
            if (code == 0) {
                ToastUtils.showToast(MyApplication.appContext, "暂无数据");
                //展示空数据布局
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showToast(MyApplication.appContext, "服务器错误，重新请求！");
            }
            //关闭页面刷新
            smartRefreshLayout.finishRefresh();
            //关闭页面加载
            smartRefreshLayout.finishLoadMore();
            return;
        }
        // Only CONNECT_ERROR and TIME_OUT_ERROR reach this point. They toast and end the
        // indicators but leave the empty layout as it was.
        ToastUtils.showToast(MyApplication.appContext, "网络错误，请检查网络后再次请求！");
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
