/*
 * Shows one news item as HTML in a WebView. initBundleData takes an id, or a URL when no id key is
 * present, from the extras. initData then asks NewsDetailPresenter for the item by id if there is
 * one, and by URL otherwise. The returned text has every backslash removed before it is loaded
 * into the WebView. A server error closes the page, while a network error repeats initData once.
 */
package com.alvedor.www.ui.news;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.alvedor.www.ui.news.presenter.NewsDetailPresenter;
import com.alvedor.www.utils.MyWebViewClient;
import com.alvedor.www.utils.ToastUtils;
import com.tencent.smtt.sdk.WebView;

/**
 * 描述：资讯详情页
 */
public class NewsDetailActivity extends BaseActivity implements MvpView {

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
     * 资讯id
     */
    private String id = "";

    /**
     * 链接
     */
    private String url = "";

    /**
     * 标题
     */
    private String title = "";

    /**
     * presenter
     */
    private NewsDetailPresenter newsDetailPresenter = new NewsDetailPresenter(this);

    /**
     * 详情内容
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
        return R.layout.news_detail_activity;
    }

    /**
     * The id key wins: the URL is read only when bean_id is absent, so extras carrying both are
     * loaded by id.
     */
    @Override
    protected void initBundleData(Bundle bundle) {
        if (bundle.containsKey("bean_id")) {
            id = bundle.getString("bean_id");
        } else if (bundle.containsKey("bean_url")) {
            url = bundle.getString("bean_url");
        }
        title = bundle.getString("bean_title");
    }

    /**
     * JavaScript is enabled before any HTML is loaded, so scripts in the returned content run.
     */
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
                NewsDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        // A null or empty id falls through to the URL request.
        if (!TextUtils.isEmpty(id)) {
            //发起Id请求
            newsDetailPresenter.getDetailById(id);
        } else {
            //发起Url请求
            newsDetailPresenter.getDetailUrl(url);
        }
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{newsDetailPresenter};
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
        // content is reset for each result, so a second response replaces the first instead of
        // being appended to it.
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
            //提示用户服务器请求失败
            ToastUtils.showToast(MyApplication.appContext, "服务器连接错误，请求失败！");
            //关闭详情页面
            finish();
        } else {
            //提示用户获取网络信息失败
            ToastUtils.showToast(MyApplication.appContext, "获取数据失败，请重新请求！");
            // A network error sends the same request again, once; any other code shows a toast and
            // closes the page.
            if (!retried) {
                // retried is never cleared, so only the first network error in the page's life
                // repeats the request. A later one just shows the toast and leaves the page open.
                retried = true;
                initData();
            }
        }
    }
}
