/*
 * Shows a blog article in a WebView for a URL passed in the bundle. initData asks
 * HomeBlogDetailPresenter for the content, and the presenter answers through the three MvpView
 * callbacks. mvpLoading shows or hides the loading dialog, and mvpData either closes the screen
 * when the result contains "正则不匹配" or strips backslashes and loads the HTML. mvpError picks a
 * toast by error code.
 */
package com.alvedor.www.ui.find;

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
import com.alvedor.www.ui.find.presenter.HomeBlogDetailPresenter;
import com.alvedor.www.utils.MyWebViewClient;
import com.alvedor.www.utils.ToastUtils;
import com.tencent.smtt.sdk.WebView;

public class HomeBlogDetailActivity extends BaseActivity implements MvpView {


    //返回
    @BindView(R.id.iv_back)
    ImageView backIv;
    //网页
    @BindView(R.id.web_view)
    WebView webView;

    //地址
    private String url = "";
    //正文
    private String content;
    //用于转换
    private String[] temp;
    //获取正文
    private HomeBlogDetailPresenter blogDetailPresenter = new HomeBlogDetailPresenter(this);

    private RLoadingDialog rLoadingDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.home_blog_detail_activity;
    }

    @Override
    protected void initBundleData(Bundle savedInstanceState) {
        //获取传过来的地址
        url = savedInstanceState.getString("bean_url");
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[]{blogDetailPresenter};
    }

    @Override
    protected void initView() {
        rLoadingDialog = new RLoadingDialog(mContext, true);
        //开启js
        webView.getSettings().setJavaScriptEnabled(true);
        //硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new MyWebViewClient(webView));
        //返回
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        blogDetailPresenter.getBlogDetail(url);
    }

    @Override
    public void mvpLoading(String requestCode, boolean isShow) {
        //加载提示
        if (isShow) {
            rLoadingDialog.show();
        } else {
            rLoadingDialog.dismiss();
        }
    }

    @Override
    public <M> void mvpData(String requestCode, M result) {
        // A null result is ignored, leaving the page empty.
        if (result == null) return;
        if (result.toString().contains("正则不匹配")){
            ToastUtils.showToast(MyApplication.appContext, "请求失败，请重新进入！");
            finish();
        } else {
            // The regex "\\\\" matches one literal backslash, so joining the pieces removes every
            // backslash: a\"b splits into a and "b and becomes a"b.
            temp = result.toString().split("\\\\");
            // Reset on each result so text from an earlier result is not kept.
            content = "";
            for (int i = 0; i < temp.length; i++) {
                content = content + temp[i];
            }
            // With a base URL the HTML is taken as it is: '%' and '#' are not read as URL escapes.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void mvpError(String requestCode, int errorCode, String errorMsg) {
        // Connection and timeout errors share one message, and every other code gets the server
        // error message.
        switch (errorCode) {
            case RHttp.CONNECT_ERROR:
            case RHttp.TIME_OUT_ERROR:
                ToastUtils.showToast(MyApplication.appContext, "网络连接失败，请检查网络！");
                break;
            default:
                ToastUtils.showToast(MyApplication.appContext, "服务器错误，发布失败！");
                break;

        }
    }
}
