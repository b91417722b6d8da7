/*
 * Shows the signed-in user's comments as a list that is fetched page by page, ten items at a time.
 * initData calls autoRefresh, which runs the refresh listener set in initView, so initView must
 * run first. Refresh sets page to 1 and clears the list, and load-more advances page; both call
 * getData after 500 ms. getData sends the token from loginBean, parses the reply twice with Gson,
 * adds the new items to mineMsgItemBeanList and gives that list to the adapter. Load-more stays on
 * only while the list holds fewer items than the server's total.
 */
package com.alvedor.www.ui.mine;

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

import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.ui.find.bean.CodeMsgEntity;
import com.alvedor.www.ui.mine.adapter.MineMsgAdapter;
import com.alvedor.www.ui.mine.bean.MineMsgItemBean;
import com.alvedor.www.ui.mine.bean.MsgBean;
import com.alvedor.www.utils.ToastUtils;
import com.alvedor.www.widget.RecycleViewDivider;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MineMsgActivity extends BaseActivity {
    /**
     * Holds the list and handles both gestures. It is hidden, and emptyLayout shown in its place,
     * when the server reports a total of 0 or a code other than 1.
     */
    @BindView(R.id.refresh_msg)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.layout_empty)
    RelativeLayout emptyLayout;
    @BindView(R.id.rv_msg)
    RecyclerView msgRv;
    @BindView(R.id.iv_back)
    ImageView backIv;

    /**
     * Supplies the XX-Token header for every request. It is set in initBundleData, so it must be
     * set before getData runs.
     */
    private LoginBean loginBean;
    /**
     * One-based page number sent as "page". Refresh resets it to 1, and load-more increments it
     * before fetching; a failed request steps it back.
     */
    private int page = 1;
    /**
     * The most recently parsed page. Its data.total is the server's count across all pages, and it
     * is compared with the list size to decide whether load-more stays on.
     */
    private MsgBean msgBean;
    /**
     * The first parse of each response body, read only for its code.
     */
    private CodeMsgEntity codeMsgEntity;
    private MineMsgAdapter mineMsgAdapter;
    private RLoadingDialog rLoadingDialog;
    /**
     * Holds every page fetched since the last refresh, in order. It is passed to the adapter after
     * each successful fetch.
     */
    private List<MineMsgItemBean> mineMsgItemBeanList;

    @Override
    protected int getContentViewId() {
        return R.layout.mine_msg_activity;
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // Returns no presenters, because this screen makes its network call directly in getData.
        return new IMvpPresenter[0];
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        loginBean = getUserBean();
    }

    @Override
    protected void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        mineMsgItemBeanList = new ArrayList<>();
        msgRv.setLayoutManager(new LinearLayoutManager(mContext));
        msgRv.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.color_line)));
        mineMsgAdapter = new MineMsgAdapter(mContext);
        msgRv.setAdapter(mineMsgAdapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the delayed request, so the request carries the new
                // number. A failed request steps it back.
                page++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // The list is cleared before the delayed fetch. Without this, getData's addAll
                // would add page 1 after the pages already loaded, and rows would repeat.
                mineMsgItemBeanList.clear();
                mineMsgAdapter.notifyDataSetChanged();
                // Uses the same 500 ms delay as load-more. The refresh indicator keeps spinning
                // until getData's callback calls finishRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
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
    protected void initData() {
        // Starts the first load through the refresh listener, so page 1 is fetched the same way as
        // a pull-to-refresh.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Shows the loading dialog before the request. onSuccess and onError close it and stop the
     * refresh and load-more indicators.
     */
    private void getData() {
        rLoadingDialog.show();
        // Sends page and page_size as query parameters, with a fixed table_name and type on every
        // request. Each page holds at most 10 items.
        OkGo.<String>get("https://api.example/api/user/Discuss/getMyComments")
                .headers("Content-Type", "application/x-www-form-urlencoded")
                .headers("XX-Token", loginBean.getToken())
                .headers("XX-Device-Type", "iphone")
                .params("page", page)
                .params("page_size", 10)
                .params("table_name", "share_post")
                .params("type", "my")
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // An empty body skips all parsing but still reaches the indicator and
                        // dialog cleanup at the end.
                        if (!TextUtils.isEmpty(response.body())) {
                            // The body is parsed as CodeMsgEntity first, so the code is checked
                            // before MsgBean's nested data is read.
                            codeMsgEntity = new Gson().fromJson(response.body(), CodeMsgEntity.class);
                            if (codeMsgEntity.getCode() == 1) {
                                msgBean = new Gson().fromJson(response.body(), MsgBean.class);
                                // A total of 0 switches to the empty layout and adds no items.
                                if (msgBean.getData().getTotal() == 0) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setVisibility(View.GONE);
                                } else {
                                    mineMsgItemBeanList.addAll(msgBean.getData().getData());
                                    mineMsgAdapter.setMineMsgItemBeanList(mineMsgItemBeanList);
                                    rLoadingDialog.dismiss();
                                    // For example, with a total of 23, page 1 leaves 10 items
                                    // (load-more on), page 2 leaves 20 (on), and page 3 leaves 23,
                                    // which is not fewer than 23, so load-more turns off.
                                    if (mineMsgItemBeanList.size() < msgBean.getData().getTotal()) {
                                        smartRefreshLayout.setEnableLoadMore(true);
                                    } else {
                                        smartRefreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                smartRefreshLayout.setVisibility(View.GONE);
                            }
                        }
                        // These calls run on every success path, including an empty body, a total
                        // of 0 or a code other than 1. That way the indicator of whichever gesture
                        // started the request is stopped.
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                        // Also covers the branches that skip the dismiss call inside the else
                        // block above.
                        rLoadingDialog.dismiss();
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The guard keeps page at 1 when a refresh fails. For example, a failed
                        // load-more of page 3 returns page to 2, so the next load-more asks for
                        // page 3 again.
                        if (page > 1) page--;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        rLoadingDialog.dismiss();
                        // Shows a network-error toast for any failed request, whichever gesture
                        // started it.
                        ToastUtils.showToast(MyApplication.appContext, "网络错误，请检查网络！");
                    }

                });
    }
}
