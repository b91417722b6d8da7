/*
 * Shows a paged list of forum posts and links to other screens. initData starts a refresh:
 * onRefresh resets page to 1, clears the list shared with the adapter, and after 500 ms calls
 * getGuliao. getGuliao fetches ten posts for the current page and appends them to the list. A
 * pull-up load advances page first and then fetches the same way, sending the token when a user is
 * stored and an empty one otherwise. Likes, post details, reports and publishing each re-read the
 * stored user and show a login prompt when there is none, and a successful like reloads the whole
 * list.
 */
package com.alvedor.www.ui.find;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseFragment;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.ui.find.adapter.ForumItemAdapter;
import com.alvedor.www.ui.find.bean.CodeMsgEntity;
import com.alvedor.www.ui.find.bean.ForumItemBean;
import com.alvedor.www.ui.find.bean.GuliaoEntity;
import com.alvedor.www.ui.user.LoginActivity;
import com.alvedor.www.utils.ToastUtils;
import com.alvedor.www.widget.CommomDialog;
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

public class FindFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_knowledge)
    TextView knowledgeTv;
    @BindView(R.id.tv_school)
    TextView schoolTv;
    @BindView(R.id.tv_blog)
    TextView blogTv;
    @BindView(R.id.tv_publish)
    TextView publishTv;
    @BindView(R.id.rv_forum)
    RecyclerView forumRv;
    @BindView(R.id.refresh_forum)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Shown in getGuliao's onStart and dismissed in its onFinish, so one dialog covers each page
     * request.
     */
    private RLoadingDialog rLoadingDialog;
    /**
     * Reused for every navigation; it only needs to live until startActivity is called.
     */
    private Intent intent;
    /**
     * Re-read from getUserBean before each gated action and each page request, so a login or
     * logout made elsewhere takes effect without recreating the fragment.
     */
    private LoginBean loginBean;

    /**
     * 1-based page number sent with each list request. It is reset to 1 by a refresh, raised by
     * load more, and lowered again when that load fails.
     */
    private int page = 1;
    private ForumItemAdapter forumItemAdapter;
    /**
     * Last parsed list reply; only its inner data list is used.
     */
    private GuliaoEntity guliaoEntity;
    /**
     * The same list object is handed to the adapter in getGuliao, so the positions reported by the
     * adapter's click callbacks index into it.
     */
    private List<ForumItemBean> forumItemBeanList;

    /**
     * The arguments bundle stays empty; the fragment takes no parameters.
     */
    public static FindFragment newInstance() {
        Bundle bundle = new Bundle();
        FindFragment findFragment = new FindFragment();
        findFragment.setArguments(bundle);
        return findFragment;
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.find_fragment, null);
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[0];
    }

    @Override
    public void initBundleData() {
        loginBean = getUserBean();
    }

    @Override
    public void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        forumItemBeanList = new ArrayList<>();

        forumRv.setLayoutManager(new LinearLayoutManager(mContext));
        forumRv.addItemDecoration(new RecycleViewDivider(mContext, 1, 2, ContextCompat.getColor(mContext, R.color.color_line)));
        forumItemAdapter = new ForumItemAdapter(mContext);
        forumRv.setAdapter(forumItemAdapter);
        forumRv.setFocusable(false);
        forumItemAdapter.setOnZanReportClickListener(new ForumItemAdapter.OnZanReportClickListener() {
            @Override
            public void onZanClickListener(int position) {
                // Read again here rather than trusting the field, since the user may have logged
                // in or out since the list loaded.
                loginBean = getUserBean();
                if (loginBean == null) {
                    showLogin();
                } else {
                    // The like is sent with the post's int id; on success doLikes reloads the list
                    // so the new state shows.
                    doLikes(forumItemBeanList.get(position).getId());
                }
            }

            @Override
            public void onReportClickListener(int position) {
                loginBean = getUserBean();
                if (loginBean == null) {
                    showLogin();
                } else {
                    intent = new Intent(mContext, ForumDetailActivity.class);
                    // The detail screen gets the id as an int, while the report screen below gets
                    // it as a String.
                    intent.putExtra("bean_id", forumItemBeanList.get(position).getId());
                    startActivity(intent);
                }
            }

            @Override
            public void onJubaoClickListener(int position) {
                loginBean = getUserBean();
                if (loginBean == null) {
                    showLogin();
                } else {
                    // CircleJubaoActivity reads the post id as a String under "bean_id", so both
                    // sides must use this key and type.
                    intent = new Intent(mContext, CircleJubaoActivity.class);
                    intent.putExtra("bean_id", forumItemBeanList.get(position).getId() + "");
                    startActivity(intent);
                }
            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the delayed request so getGuliao sends the next page. For example,
                // once page 1 has loaded, the first pull up asks for page 2.
                page++;
                // The request waits 500 ms, and it uses the page and login values as they stand
                // when the delay ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginBean = getUserBean();
                        if (loginBean == null) {
                            // Logged-out users still get the list, with an empty token header.
                            getGuliao("");
                        } else {
                            getGuliao(loginBean.getToken());
                        }
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // page and list are reset together, so page 1 is never appended after old items.
                // The adapter shares the list, so it is told at once that the rows are gone.
                page = 1;
                forumItemBeanList.clear();
                forumItemAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginBean = getUserBean();
                        if (loginBean == null) {
                            getGuliao("");
                        } else {
                            getGuliao(loginBean.getToken());
                        }
                    }
                }, 500);
            }
        });

        knowledgeTv.setOnClickListener(this);
        schoolTv.setOnClickListener(this);
        blogTv.setOnClickListener(this);
        publishTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The knowledge, school and blog screens open without a login check; only publishing needs
        // a stored user.
        switch (view.getId()) {
            case R.id.tv_knowledge:
                intent = new Intent(mContext, KnowledgeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_school:
                intent = new Intent(mContext, HomeSchoolActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_blog:
                intent = new Intent(mContext, HomeBlogActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_publish:
                loginBean = getUserBean();
                if (loginBean == null) {
                    showLogin();
                } else {
                    intent = new Intent(mContext, CirclePublishActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests ten posts for the current page. On a reply with code 0 the posts are appended to
     * forumItemBeanList and the list is handed to the adapter. An empty body, another code or a
     * failed request all end in onError. Both paths stop the refresh and load-more indicators, so
     * the layout does not stay busy.
     */
    private void getGuliao(String token) {
        OkGo.<String>get("https://api.newsforum.example/api/user/Attention/index")
                .headers("XX-Token", token)
                .headers("XX-Device-Type", "iphone")
                .params("page", page)
                .params("page_size", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        rLoadingDialog.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!TextUtils.isEmpty(response.body())) {
                            Gson gson = new Gson();
                            CodeMsgEntity codeMsgEntity = gson.fromJson(response.body(), CodeMsgEntity.class);
                            // This endpoint treats code 0 as success, while the like, report and
                            // publish calls check for 1. Any other answer goes to onError.
                            if (codeMsgEntity.getCode() == 0) {
                                guliaoEntity = gson.fromJson(response.body(), GuliaoEntity.class);
                                // Appends rather than replaces. A refresh has already cleared the
                                // list, so page 1 fills it, and later pages add to the end; for
                                // example, 10 rows become 20 after page 2.
                                forumItemBeanList.addAll(guliaoEntity.getData().getData());
                                forumItemAdapter.setForumItemBeanList(forumItemBeanList);
                                smartRefreshLayout.finishLoadMore();
                                smartRefreshLayout.finishRefresh();
                                return;
                            }
                        }
                        // Reached for an empty body or any code other than 0. It reuses the
                        // failure path, so a load-more page number is given back here too.
                        onError(response);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed load-more gives its page back, so the next pull up asks for it again.
                        if (page > 1) page--;
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFinish() {
                        rLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Sends a like for one post. Only code 1 is acted on: a toast, then autoRefresh, which runs
     * onRefresh and reloads from page 1. Any other reply or a failed request shows nothing.
     */
    private void doLikes(int id) {
        OkGo.<String>post("https://api.newsforum.example/api/user/zans/setZans")
                .tag(this)
                .headers("Content-Type", "application/x-www-form-urlencoded")
                .headers("XX-Token", loginBean.getToken())
                .headers("XX-Device-Type", "iphone")
                .params("table_name", "share_post")
                .params("object_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!TextUtils.isEmpty(response.body())) {
                            Gson gson = new Gson();
                            CodeMsgEntity codeMsgEntity = gson.fromJson(response.body(), CodeMsgEntity.class);
                            if (codeMsgEntity.getCode() == 1) {
                                ToastUtils.showToast(MyApplication.appContext, "点赞成功！");
                                smartRefreshLayout.autoRefresh();
                            }
                        }
                    }
                });
    }

    private void showLogin() {
        // Cancelling here only closes the dialog and leaves the fragment as it is, unlike the
        // expired-login dialog in CirclePublishActivity.
        new CommomDialog(mContext, R.style.dialog, "还未登录，是否去登录！", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        }).setTitle("提示").show();
    }

    /**
     * A refresh requested through BaseFragment goes through initData, so it behaves the same as a
     * user pull-down.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void initData() {
        // Starts the layout's refresh, which calls the onRefresh listener set in initView to reset
        // the page and load.
        smartRefreshLayout.autoRefresh();
    }
}
