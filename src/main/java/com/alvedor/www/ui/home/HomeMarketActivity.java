/*
 * Screen that loads two groups of market rows, one per sort key, into a single list, with a back
 * button that closes it. A refresh clears the state and requests the first sort key after 500 ms.
 * mvpData stores each answer as a titled group and requests the next key, and it hands both groups
 * to the adapter only when both are in. Tapping a row opens a detail screen with the title and
 * sort key at that index. Load more is turned off, so refresh is the only way data loads.
 */
package com.alvedor.www.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import com.alvedor.www.inf.OnRVItemClickListener;
import com.alvedor.www.ui.home.adapter.MarketInlandAdapter;
import com.alvedor.www.ui.home.bean.InlandBean;
import com.alvedor.www.ui.home.bean.MarketInlandBean;
import com.alvedor.www.ui.home.presenter.MarketInlandPresenter;
import com.alvedor.www.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeMarketActivity extends BaseActivity implements MvpView {

    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.refresh_market)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_market)
    RecyclerView marketRv;

    private RLoadingDialog rLoadingDialog;
    private MarketInlandPresenter marketInlandPresenter = new MarketInlandPresenter(this);
    /**
     * Stays 1 in this class, because only the refresh path runs.
     */
    private int page = 1;
    private MarketInlandAdapter marketInlandAdapter;
    private Intent intent;
    private List<InlandBean> inlandBeanList;
    private List<MarketInlandBean> marketInlandBeanList;
    /**
     * Parallel to title: sorts[i] is the key of the group titled title[i]. Both hold two entries,
     * so position runs from 0 to 2.
     */
    private String[] sorts = new String[]{"changepercent", "pricechange"};
    private String[] title = new String[]{"涨跌幅", "涨跌额"};
    /**
     * Index of the group being loaded. It is 0 after a refresh and 2 once both groups are stored.
     */
    private int position = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.home_market_activity;
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        inlandBeanList = new ArrayList<>();
        marketInlandBeanList = new ArrayList<>();
        marketRv.setLayoutManager(new LinearLayoutManager(mContext));
        marketInlandAdapter = new MarketInlandAdapter(mContext);
        marketRv.setAdapter(marketInlandAdapter);
        marketInlandAdapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClickListener(int position) {
                intent = new Intent(mContext, MarketInlandDetailActivity.class);
                // The clicked position indexes both arrays, passing the matching title and sort
                // key.
                intent.putExtra("bean_title", title[position]);
                intent.putExtra("bean_channel", sorts[position]);
                startActivity(intent);
            }
        });
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets the group index and both lists, so a new refresh starts again from the
                // first sort key.
                page = 1;
                position=0;
                marketInlandBeanList.clear();
                inlandBeanList.clear();
                marketInlandAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        marketInlandPresenter.getMarket(page, "6", sorts[position]);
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
    public void mvpLoading(String tag, boolean loading) {
        if (loading)
            rLoadingDialog.show();
        else
            rLoadingDialog.dismiss();
    }

    // Each response is stored as a group and the next request is chained until all groups are loaded
    @Override
    public <M> void mvpData(String tag, M data) {
        // A null result returns before the refresh is finished and before the next group is
        // requested.
        if (data == null) {
            return;
        }
        // Used as scratch for the latest answer. Its contents are copied into a new list for each
        // group, so clearing it on the next answer leaves stored groups intact.
        marketInlandBeanList.clear();
        marketInlandBeanList.addAll((List<MarketInlandBean>) data);
        if (position < 2) {
            List<MarketInlandBean> list=new ArrayList<>();
            list.addAll(marketInlandBeanList);
            inlandBeanList.add(new InlandBean(title[position],list));
            // position is advanced before the next request, so each group gets the answer for its
            // own sort key. Once both groups are filled, they are published and the refresh ends.
            position++;
        }
        // Example: refresh requests sorts[0]; its answer becomes group 0 and position becomes 1,
        // which requests sorts[1]; that answer becomes group 1, position becomes 2, and the groups
        // are published.
        if (position < 2) {
            marketInlandPresenter.getMarket(page, "8", sorts[position]);
        } else {
            marketInlandAdapter.setInlandBeanList(inlandBeanList);
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void mvpError(String tag, int code, String msg) {
        // Only connect and timeout errors show a toast. Every error ends the chain with no further
        // request, and groups already stored are not handed to the adapter.
        if (code == RHttp.CONNECT_ERROR || code == RHttp.TIME_OUT_ERROR) {
            ToastUtils.showToast(MyApplication.appContext, "网络错误，请检查网络！");
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
