/*
 * Shows one web page whose address arrives in the launch bundle under "bean_url". initBundleData
 * stores the address, initView configures the web view, its client and the back icon, and initData
 * loads the stored address. The page therefore opens only if the bundle was read before initData
 * runs. Links are followed inside the same view, and a page with a certificate error is not
 * loaded.
 */
package com.alvedor.www.ui.find;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 首页学堂详情
 */
public class HomeSchoolDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.web_view)
    WebView webView;

    private String url;

    @Override
    protected void initBundleData(Bundle bundle) {
        // The key must match the one the launching screen puts in the bundle.
        url = bundle.getString("bean_url");
    }

    @Override
    protected void initView() {

        //WebView设置
        initWebView();

        // The client is set after the settings, and before initData loads anything.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets this web view load the clicked link itself instead of
                // handing it to another app.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load, so a page whose certificate fails is not shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
            }
        });

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//允许Javascript执行
        // File and content access are switched on, but the two settings at the end keep pages
        // loaded from file URLs from reading other files or other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
        webSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

    }

    @Override
    protected void initData() {

        // Uses the address stored in initBundleData.
        webView.loadUrl(url);
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // No presenters on this screen.
        return new IMvpPresenter[0];
    }

    @Override
    protected int getContentViewId() {
        // The layout must provide iv_back and web_view for the binding.
        return R.layout.home_school_detail_activity;
    }
}
