/*
 * Home screen that shows a rotating notice line, a three-column market grid and a paged list of
 * news. A pull to refresh resets the page and clears both lists. After 500 ms it starts a chain in
 * which the notice result requests market and the market result requests news, all arriving in
 * mvpData by tag. Load more raises the page counter and fetches only news, and mvpError gives that
 * page back on failure. Six text links each open their own activity, and tapping a news row opens
 * its detail by id.
 */
package com.alvedor.www.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.MvpView;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseFragment;
import com.alvedor.www.inf.OnRVItemClickListener;
import com.alvedor.www.ui.home.adapter.HomeMarketAdapter;
import com.alvedor.www.ui.home.adapter.HomeNewsAdapter;
import com.alvedor.www.ui.home.bean.HomeNewsBean;
import com.alvedor.www.ui.home.bean.MarketBean;
import com.alvedor.www.ui.home.presenter.HomePresenter;
import com.alvedor.www.ui.news.NewsDetailActivity;
import com.alvedor.www.utils.DateUtils;
import com.alvedor.www.utils.ToastUtils;
import com.alvedor.www.widget.TextSwitcherAnimation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements MvpView, View.OnClickListener {

    @BindView(R.id.refresh_home)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_notice)
    TextSwitcher noticeTv;
    @BindView(R.id.tv_dynamic)
    TextView dynamicTv;
    @BindView(R.id.tv_discussion)
    TextView discussionTv;
    @BindView(R.id.tv_organization)
    TextView organizationTv;
    @BindView(R.id.tv_original)
    TextView originalTv;
    @BindView(R.id.tv_more_market)
    TextView marketMoreTv;
    @BindView(R.id.rv_market)
    RecyclerView marketRv;
    @BindView(R.id.tv_more_news)
    TextView newsMoreTv;
    @BindView(R.id.rv_news)
    RecyclerView newsRv;
    private RLoadingDialog rLoadingDialog;
    /**
     * Created with this fragment as its view, and returned from getPresenterArray.
     */
    private HomePresenter homePresenter = new HomePresenter(this);
    private Intent intent;
    private TextSwitcherAnimation textSwitcherAnimation;

    private List<String> notice;
    /**
     * Never changed in this class, so the notice switcher always starts on the first notice.
     */
    private int position = 0;
    private List<MarketBean> marketBeans;
    private HomeMarketAdapter homeMarketAdapter;

    private List<HomeNewsBean> homeHotNewsBeanList;
    private HomeNewsAdapter homeHotNewsAdapter;

    /**
     * News page number. It is 1 after each refresh, goes up by one per load more, and goes down
     * again when a request fails while above 1.
     */
    private int page = 1;

    public static HomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getContentView() {
        // Inflated with no parent, so the layout is not attached here.
        return LayoutInflater.from(mContext).inflate(R.layout.home_fragment, null);
    }

    @Override
    public void initBundleData() {

    }

    @Override
    public void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        notice = new ArrayList<>();
        noticeTv.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(mContext);
                t.setGravity(Gravity.CENTER_VERTICAL);
                t.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                t.setSingleLine(true);
                return t;
            }
        });
        textSwitcherAnimation = new TextSwitcherAnimation(noticeTv);
        marketBeans = new ArrayList<>();
        // Market items are laid out three per row.
        marketRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        homeMarketAdapter = new HomeMarketAdapter(mContext);
        marketRv.setAdapter(homeMarketAdapter);
        homeHotNewsBeanList = new ArrayList<>();
        newsRv.setLayoutManager(new LinearLayoutManager(mContext));
        homeHotNewsAdapter = new HomeNewsAdapter(mContext);
        newsRv.setAdapter(homeHotNewsAdapter);
        homeHotNewsAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClickListener(int position) {
                intent = new Intent(mContext, NewsDetailActivity.class);
                // Reads the id of the tapped row from the same list the adapter was given, so the
                // index matches the displayed item.
                intent.putExtra("bean_id", homeHotNewsBeanList.get(position).getId());
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging and empties both lists before the delay, so old rows disappear at
                // once. The notice list is cleared only when new notices arrive.
                page = 1;
                marketBeans.clear();
                homeMarketAdapter.notifyDataSetChanged();
                homeHotNewsBeanList.clear();
                homeHotNewsAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only notices are requested here. Market and news follow from mvpData,
                        // and the notice request uses today's date as yyyy-MM-dd.
                        homePresenter.getHomeNotice(DateUtils.getNowDateFormat("yyyy-MM-dd"));
                    }
                }, 500);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. If the request fails, mvpError lowers it
                // again, so the same page is asked for on the next pull.
                page++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        homePresenter.getHomeNews(page);
                    }
                }, 500);
            }
        });

        dynamicTv.setOnClickListener(this);
        discussionTv.setOnClickListener(this);
        organizationTv.setOnClickListener(this);
        originalTv.setOnClickListener(this);
        marketMoreTv.setOnClickListener(this);
        newsMoreTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each link id opens one activity. Any other view id does nothing.
        switch (v.getId()) {
            case R.id.tv_dynamic:
                intent = new Intent(mContext, NewsDynamicActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_discussion:
                intent = new Intent(mContext, NewsDiscussionActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_organization:
                intent = new Intent(mContext, NewsOrganizationActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_original:
                intent = new Intent(mContext, NewsOriginalActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_more_market:
                intent = new Intent(mContext, HomeMarketActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_more_news:
                intent = new Intent(mContext, HomeNewsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Goes through autoRefresh, so the refresh listener runs the same reset and chain as a
        // manual pull.
        initData();
    }

    @Override
    public void initData() {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{homePresenter};
    }

    @Override
    public void mvpLoading(String tag, boolean loading) {
        // One dialog serves every tag, so each stage of the chain shows and hides it in turn.
        if (loading)
            rLoadingDialog.show();
        else
            rLoadingDialog.dismiss();
    }

    // Notice, market and news are loaded one after another
    @Override
    public <M> void mvpData(String tag, M data) {
        // A null result returns before the indicators are finished and before the next stage is
        // requested.
        if (data == null) {
            return;
        }
        if (TextUtils.equals(tag, "action_home_notice")) {
            notice.clear();
            notice.addAll((List<String>) data);
            // The first notice is shown straight away; the animation then cycles through the full
            // list.
            noticeTv.setText(notice.get(position));
            textSwitcherAnimation.setTexts(notice);
            textSwitcherAnimation.start();
            // The notice stage requests market, so market is fetched only after notices succeed.
            homePresenter.getHomeMarket();
        } else if (TextUtils.equals(tag, "action_home_market")) {
            // Appends to the list cleared on refresh, then hands the same list to the adapter and
            // requests the current news page.
            marketBeans.addAll((List<MarketBean>) data);
            homeMarketAdapter.setMarketBeans(marketBeans);
            homePresenter.getHomeNews(page);
        } else if (TextUtils.equals(tag, "action_home_news")) {
            // News is appended, so every page loaded by load more adds to the rows already shown.
            homeHotNewsBeanList.addAll((List<HomeNewsBean>) data);
            homeHotNewsAdapter.setHomeNewsBeanList(homeHotNewsBeanList);
        }
        // Runs after every non-null result, including the notice and market stages, so the refresh
        // indicator can stop while later stages are still loading.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void mvpError(String tag, int code, String msg) {
        // Codes 1003 and 1004 show the network toast, code 0 the no-data toast, and other codes
        // show nothing. A failed load more gives its page back, and every code stops both
        // indicators.
        if (code == RHttp.CONNECT_ERROR || code == RHttp.TIME_OUT_ERROR) {
            ToastUtils.showToast(MyApplication.appContext, "网络错误，请检查网络！");
        } else if (code == 0) {
            ToastUtils.showToast(MyApplication.appContext, "暂无数据！");
        }
        // Page 1 is never lowered. For example, load more moves the page from 2 to 3; if that
        // fails, it goes back to 2, and the next pull asks for 3 again.
        if (page > 1) page--;
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }
}
