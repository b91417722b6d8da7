/*
 * Shows one flash-news item as HTML in a WebView. initData sends the URL from the extras to
 * NewsFastDetailPresenter. The reply has its backslashes stripped and is loaded into the WebView.
 * Errors are handled three ways: code 400 toasts and keeps the page, other server codes toast and
 * close it, and a network error toasts and repeats initData once.
 */
package com.alvedor.www.ui.news;

import android.os.Bundle;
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
import com.alvedor.www.ui.news.presenter.NewsFastDetailPresenter;
import com.alvedor.www.utils.MyWebViewClient;
import com.alvedor.www.utils.ToastUtils;
import com.tencent.smtt.sdk.WebView;

/**
 * 描述：快讯详情页
 */
public class NewsFastDetailActivity extends BaseActivity implements MvpView {

    /**
     * Web视图声明
     */
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * 顶部导航栏返回键
     */
    @BindView(R.id.iv_back)
    ImageView backIv;

    /**
     * 自定义加载对话框
     */
    private RLoadingDialog rLoadingDialog;

    /**
     * 网址
     */
    private String url;

    /**
     * presenter
     */
    private NewsFastDetailPresenter newsFlashDetailPresenter = new NewsFastDetailPresenter(this);

    /**
     * 快讯详情
     */
    private String content;

    /**
     * 数据处理
     */
    private String[] temp;

    /**
     * 网络错误后是否已重新请求过
     */
    private boolean retried;

    @Override
    protected int getContentViewId() {
        return R.layout.news_fast_detail_activity;
    }

    @Override
    protected void initBundleData(Bundle bundle) {
        // Only the bean_url extra is read, and initData sends it to the presenter as given.
        url = bundle.getString("bean_url");
    }

    @Override
    protected void initView() {
        //初始化自定义对话框
        rLoadingDialog = new RLoadingDialog(mContext, true);
        //设置支持Js
        webView.getSettings().setJavaScriptEnabled(true);
        //开启硬件加速图层
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        //设置自定义WebView客户端
        webView.setWebViewClient(new MyWebViewClient(webView));
        //设置顶部导航栏返回键点击事件
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭页面
                NewsFastDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        //请求快讯详情页数据
        newsFlashDetailPresenter.getNewsDetail(url);
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{newsFlashDetailPresenter};
    }

    @Override
    public void mvpLoading(String tag, boolean loading) {
        if (loading) {
            //显示加载对话框
            rLoadingDialog.show();
        } else {
            //关闭加载对话框
            rLoadingDialog.dismiss();
        }
    }

    @Override
    public <M> void mvpData(String tag, M data) {
        if (data == null) {
            return;
        }
        //去掉内容中的反斜杠
        temp = data.toString().split("\\\\");
        // content starts empty each time, so a repeated response replaces the earlier one instead
        // of extending it.
        content = "";
        for (int i = 0; i < temp.length; i++) {
            content += temp[i];
        }
        //加载html数据. With a base URL the HTML is taken as it is: '%' and '#' are not read as URL escapes.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

    }

    @Override
    public void mvpError(String tag, int code, String message) {
        //1003、1004为网络错误
        if (code != RHttp.CONNECT_ERROR && code != RHttp.TIME_OUT_ERROR) {
            // Code 400 only toasts and keeps the page open, so the back button is the way out.
            // Every other non-network code also calls finish.
            if (code == 400) {
                //提示用户
                ToastUtils.showToast(MyApplication.appContext, "获取数据失败！");
            } else {
                //提示用户服务器请求失败
                ToastUtils.showToast(MyApplication.appContext, "服务器连接错误，请求失败！");
                //关闭快讯详情页面
                finish();
            }
        } else {
            //提示用户获取网络信息失败
            ToastUtils.showToast(MyApplication.appContext, "获取数据失败，请重新请求！");
            // Network errors 1003 and 1004 send the same request again, once.
            if (!retried) {
                // retried stays true for the rest of the page's life, so a second network failure
                // only shows the toast and the page stays open.
                retried = true;
                initData();
            }
        }
    }

}
