/*
 * Shows a paged list of market items for one channel, with the title and channel read from the
 * launch bundle. initData starts a refresh; a refresh resets to page 1 and empties the list, while
 * load-more advances the page, and both ask the presenter for ten items of that page after a 500
 * ms delay. Results come back through mvpData, which appends them and hands the list to the
 * adapter, while mvpError steps a failed later page back. The loading dialog follows the
 * presenter's mvpLoading calls.
 */
package com.alvedor.www.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.MvpView;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.ui.home.adapter.MarketDetailInlandAdapter;
import com.alvedor.www.ui.home.bean.MarketInlandBean;
import com.alvedor.www.ui.home.presenter.MarketInlandPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @Description 内盘详情
 */
public class MarketInlandDetailActivity extends BaseActivity implements MvpView {


    @BindView(R.id.iv_back)
    ImageView backIv;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.refresh_inland)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv_inland)
    RecyclerView inLandRv;


    /**
     * title fills the header text; channel is sent with every getMarket request.
     */
    private String title;
    private String channel;
    private MarketInlandPresenter marketInlandPresenter = new MarketInlandPresenter(this);
    private RLoadingDialog rLoadingDialog;

    private List<MarketInlandBean> marketInlandBeanList;
    private MarketDetailInlandAdapter marketInlandAdapter;
    /**
     * Page number of the latest request: 1 after a refresh, raised by one per load-more and
     * lowered by one when a later page fails.
     */
    private int page = 1;


    @Override
    protected int getContentViewId() {
        return R.layout.market_detail_activity;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        title = bundle.getString("bean_title");
        channel = bundle.getString("bean_channel");
    }

    @Override
    protected void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        titleTv.setText(title);
        marketInlandBeanList = new ArrayList<>();
        inLandRv.setLayoutManager(new LinearLayoutManager(mContext));
        marketInlandAdapter = new MarketDetailInlandAdapter(mContext);
        inLandRv.setAdapter(marketInlandAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the delayed request; the Runnable reads the field when it fires
                // 500 ms later.
                page++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        marketInlandPresenter.getMarket(page, "10", channel);
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Emptying the list first means mvpData's append leaves only page 1 after a
                // refresh.
                marketInlandBeanList.clear();
                marketInlandAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        marketInlandPresenter.getMarket(page, "10", channel);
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
        return new IMvpPresenter[]{marketInlandPresenter};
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
        // data must be a collection of MarketInlandBean, since the tag is not checked before the
        // cast. Example: ten items on page 1 and ten on page 2 give a list of twenty.
        marketInlandBeanList.addAll((Collection<? extends MarketInlandBean>) data);
        marketInlandAdapter.setMarketBeans(marketInlandBeanList);
        // Both indicators are finished whichever action started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void mvpError(String tag, int code, String message) {
        // Example: load-more raises page from 2 to 3; if that request fails, page returns to 2, so
        // the next load-more asks for page 3 again. A failed refresh leaves page at 1.
        if (page > 1) page--;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
