package com.alvedor.www.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.BindView;

import com.bravinex.www.root.IMvpPresenter;
import com.alvedor.www.R;
import com.alvedor.www.base.BaseActivity;
import com.alvedor.www.utils.ToastUtils;
import com.alvedor.www.widget.X5WebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Description:网页显示页面
 */

public class WebActivity extends BaseActivity {

    private String url;

    @BindView(R.id.web_view)
    X5WebView webView;

    @Override
    protected void initBundleData(Bundle bundle) {
        // Both initView and initData pass this value to loadUrl.
        url = bundle.getString("bean_url");
    }

    @Override
    protected void initView() {
        initHardwareAccelerate();
        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
        if (ix5 != null) ix5.setScrollBarFadingEnabled(false);
        WebSettings webSetting = webView.getSettings();
        // getDir creates these app-private directories if they are missing.
        webSetting.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
            }



            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                // This branch returns true even when launching fails, so the web view never tries
                // to load the scheme itself.
                if (s.startsWith("weixin://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(s);
                    intent.setData(content_url);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // startActivity throws when no installed app handles the URI, which brings
                        // control here.
                        ToastUtils.showLongToast(mContext, "调起失败！请重新尝试！");
                    }
                    return true;
                }

                if (jumpUrl(s)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showLongToast(mContext, "调起失败！请重新尝试！");
                        return true;
                    }
                }

                // false lets the web view load the link itself.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书无效时不继续加载
                sslErrorHandler.cancel();
            }
        });
        webView.loadUrl(url);
    }

    public boolean jumpUrl(String url) {
        if (url.contains("platformapi/startApp") || url.contains("platformapi/startapp") || url.startsWith("alipaylite://"))
            return true;
        // Above API 23 a looser test applies: platformapi plus startApp or startpp anywhere in the
        // link. For example "x/platformapi/startpp" passes on API 24 but returns false on API 23.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return url.contains("platformapi") && (url.contains("startApp") || url.contains("startpp"));
        } else {
            return false;
        }
    }

    @Override
    protected void initData() {
        webView.loadUrl(url);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        return new IMvpPresenter[0];
    }

    private void initHardwareAccelerate() {
        try {
            // Build.VERSION.SDK is the API level as a string; if parsing fails the exception is
            // swallowed and no hardware-acceleration flag is set.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if((keyCode == KeyEvent.KEYCODE_BACK)){
            // Default back handling runs when there is no history or the page is back at the
            // starting url; otherwise the view steps back.
            if (!webView.canGoBack() || webView.getUrl().equals(url)) {
                return super.onKeyDown(keyCode, event);
            } else {
                // Switches to LOAD_NO_CACHE before going back, so the earlier page is fetched
                // again rather than taken from cache, and this setting stays on afterwards.
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
