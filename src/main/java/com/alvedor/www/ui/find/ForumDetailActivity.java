/*
 * Shows one forum post with its comments and lets the user post a reply. Every load runs through
 * the refresh layout: initData's autoRefresh, a pull or a successful reply waits 500 ms and calls
 * getDetail. A detail response with code 0 fills the header through onRefreshView, which then
 * calls getReportList, and that request's onFinish ends the refresh. doReport sends the trimmed
 * reply text and, on code 1, clears the input and refreshes again. The post id and login token
 * read in initBundleData are sent with every request.
 */
package com.alvedor.www.ui.find;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base_http_lib.www.RLoadingDialog;
import com.bravinex.www.root.IMvpPresenter;
import com.bumptech.glide.Glide;
import com.alvedor.www.MyApplication;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.bean.LoginBean;
import com.alvedor.www.ui.find.adapter.ForumReportAdapter;
import com.alvedor.www.ui.find.bean.CodeMsgEntity;
import com.alvedor.www.ui.find.bean.CommentDetailEntity;
import com.alvedor.www.ui.find.bean.ForumDetailBean;
import com.alvedor.www.ui.find.bean.ForumReportListBean;
import com.alvedor.www.utils.ToastUtils;
import com.alvedor.www.widget.CircleImageView;
import com.alvedor.www.widget.RecycleViewDivider;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ForumDetailActivity extends BaseActivity {
    //返回
    @BindView(R.id.iv_back)
    ImageView backIv;
    //刷新
    @BindView(R.id.refresh_detail)
    SmartRefreshLayout smartRefreshLayout;
    //头像
    @BindView(R.id.iv_head)
    CircleImageView headIv;
    //名字
    @BindView(R.id.tv_name)
    TextView nameTv;
    //时间
    @BindView(R.id.tv_time)
    TextView timeTv;
    //标题
    @BindView(R.id.tv_title)
    TextView titleTv;
    //内容
    @BindView(R.id.tv_content)
    TextView contentTv;
    //评论数量
    @BindView(R.id.tv_num_report)
    TextView numReportTv;
    //浏览量
    @BindView(R.id.tv_num_view)
    TextView numViewTv;
    //回复列表
    @BindView(R.id.rv_report)
    RecyclerView reportRv;
    //回复的内容
    @BindView(R.id.edit_report)
    EditText reportEdit;
    //发表回复
    @BindView(R.id.tv_report)
    TextView reportTv;

    /**
     * Post id from the bundle key "bean_id", sent as "id" for the detail and as "object_id" for
     * the comments and the reply.
     */
    private int id;
    //登陆信息
    private LoginBean loginBean;
    //帖子详情
    private ForumDetailBean forumDetailBean;
    //返回结果
    private CodeMsgEntity codeMsgEntity;
    //评论
    private CommentDetailEntity commentDetailEntity;
    //评论列表
    private List<ForumReportListBean> forumReportListBeanList;

    /**
     * Shown by getDetail and dismissed both in getDetail's onFinish and in getReportList's
     * onFinish.
     */
    private RLoadingDialog rLoadingDialog;

    //适配器
    private ForumReportAdapter forumReportAdapter;

    //回复内容
    private String report;


    @Override
    protected int getContentViewId() {
        return R.layout.circle_forum_detail_activity;
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        //获取bundle
        id = savedInstanceState.getInt("bean_id");
        //获取登录信息
        loginBean = getUserBean();
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[0];
    }

    @Override
    protected void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);

        //评论列表
        forumReportListBeanList = new ArrayList<>();
        //布局管理器
        reportRv.setLayoutManager(new LinearLayoutManager(mContext));
        //分割线
        reportRv.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2,
                getResources().getColor(R.color.color_line)));
        //适配器
        forumReportAdapter = new ForumReportAdapter(mContext);
        reportRv.setAdapter(forumReportAdapter);

        //刷新布局不允许加载更多
        smartRefreshLayout.setEnableLoadMore(false);
        // Pulls and every autoRefresh call come here; the reload runs 500 ms later on the thread
        // that made the Handler.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getDetail();
                    }
                }, 500);
            }
        });

        //发表评论
        reportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so input of only spaces is refused with a
                // toast and no request is sent.
                if (TextUtils.isEmpty(reportEdit.getText().toString().trim())) {
                    ToastUtils.showToast(MyApplication.appContext, "还未输入回复内容！");
                    return;
                }
                // Kept in a field because doReport reads the content from it rather than from a
                // parameter.
                report = reportEdit.getText().toString().trim();
                doReport();
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    //发布评论
    private void doReport() {
        // Form post of the reply; only a body whose code is 1 counts as success, and any other
        // code, an empty body or an error leaves the typed text in place with no message.
        OkGo.<String>post("https://api.newsapp.example/api/user/Discuss/setComments")
                .headers("Content-Type", "application/x-www-form-urlencoded")
                .headers("XX-Token", loginBean.getToken())
                .headers("XX-Device-Type", "iphone")
                .params("object_id", id)
                .params("content", report)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!TextUtils.isEmpty(response.body())) {
                            codeMsgEntity = new Gson().fromJson(response.body(), CodeMsgEntity.class);
                            if (codeMsgEntity.getCode() == 1) {//成功
                                reportEdit.setText("");
                                ToastUtils.showToast(MyApplication.appContext, codeMsgEntity.getMsg());
                                // Runs the refresh listener again, so the header counts and the
                                // comment list are reloaded after the new reply.
                                smartRefreshLayout.autoRefresh();
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // The first load goes through the same refresh path as a pull, so the refresh header is
        // shown while it runs.
        smartRefreshLayout.autoRefresh();
    }

    //获取帖子详情
    private void getDetail() {
        rLoadingDialog.show();
        // The body is first parsed as CodeMsgEntity only to read its code; the detail endpoint
        // counts 0 as success, while the comment endpoints use 1.
        OkGo.<String>get("https://api.newsapp.example/api/user/Attention/view").
                headers("Content-Type", "application/x-www-form-urlencoded")
                .headers("XX-Token", loginBean.getToken())
                .headers("XX-Device-Type", "iphone")
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!TextUtils.isEmpty(response.body())) {
                            codeMsgEntity = new Gson().fromJson(response.body(), CodeMsgEntity.class);
                            if (codeMsgEntity.getCode() == 0) {
                                forumDetailBean = new Gson().fromJson(response.body(), ForumDetailBean.class);
                                onRefreshView();
                                return;
                            }
                        }
                        // No post to show: the refresh ends here, as getReportList is not reached.
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Ends the refresh on a failed request; the dialog is closed by onFinish,
                        // which follows.
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success and error; on success the comment request started by
                        // onRefreshView may still be loading when the dialog closes here.
                        rLoadingDialog.dismiss();
                    }
                });
    }

    //刷新界面
    private void onRefreshView() {
        // TextUtils.isEmpty is true for null and for "", and either case shows the local
        // placeholder image.
        if (!TextUtils.isEmpty(forumDetailBean.getData().getUser().getAvatar())) {
            //加载网络图片
            Glide.with(mContext)
                    .load(forumDetailBean.getData().getUser().getAvatar())//图片路径
                    .into(headIv);
        } else {
            //加载本地图片
            headIv.setImageResource(R.mipmap.ic_head);
        }
        nameTv.setText(forumDetailBean.getData().getUser().getUser_nickname());
        timeTv.setText(forumDetailBean.getData().getPublished_time());
        if (!TextUtils.isEmpty(forumDetailBean.getData().getPost_title())) {
            titleTv.setText(forumDetailBean.getData().getPost_title());
        } else {
            titleTv.setVisibility(View.GONE);
        }
        contentTv.setText(forumDetailBean.getData().getPost_content());
        // Appending to "" turns the count into a String, so setText always gets text whatever the
        // getter's type.
        numReportTv.setText("" + forumDetailBean.getData().getComment_count());
        numViewTv.setText("" + forumDetailBean.getData().getPost_hits());
        // Comments are only requested after a successful detail response, and that request is the
        // one that ends the refresh.
        getReportList();
    }

    //获取评论列表
    private void getReportList() {
        // After the first load the adapter shares this list, so it is told at once that the rows
        // are gone; a response with code 1 gives it the new list.
        forumReportListBeanList.clear();
        forumReportAdapter.notifyDataSetChanged();
        // Tagged with the activity, the key OkGo uses to cancel requests by tag.
        OkGo.<String>get("https://api.newsapp.example/api/user/Discuss/getComments")
                .tag(this)
                .headers("Content-Type", "application/x-www-form-urlencoded")
                .headers("XX-Token", loginBean.getToken())
                .params("object_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!TextUtils.isEmpty(response.body())) {
                            codeMsgEntity = new Gson().fromJson(response.body(), CodeMsgEntity.class);
                            // The first element of data is the list of comments; the field is
                            // replaced by it and the adapter is given the same list.
                            if (codeMsgEntity.getCode() == 1) {
                                commentDetailEntity = new Gson().fromJson(response.body(), CommentDetailEntity.class);
                                //评论的列表
                                forumReportListBeanList = commentDetailEntity.getData().get(0);
                                //刷新适配器
                                forumReportAdapter.setForumReportListBeanList(forumReportListBeanList);
                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                        // After success and failure alike, whatever the body and code.
                        smartRefreshLayout.finishRefresh();
                        // Dismissed again here because this request can outlast the detail
                        // request's own onFinish.
                        rLoadingDialog.dismiss();
                    }
                });
    }
}
