/*
 * Runs the two splash requests and reports their outcome to the attached view under string tags.
 * getSplash uses the tag action_splash_appinfo and parses the response into AppInfo. getSplashUrl
 * uses action_splash and passes the response JSON on as text. Each call turns the view's loading
 * state on, and its success, error and cancel callbacks each turn it off before anything else.
 * Every view call is guarded by isViewAttached, so a response that arrives after the view detaches
 * is dropped. The lifecycle given to the constructor is passed to every request.
 */
package com.alvedor.www.splash;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.bean.AppInfo;
import com.alvedor.www.http.RHttpCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

public class SplashPresenter extends MvpPresenter<MvpView> {

    private LifecycleProvider lifecycle;

    public SplashPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * App获取接口信息
     */
    public void getSplash(String an, String id, String keyId) {
        if (isViewAttached()) getView().mvpLoading("action_splash_appinfo", true);
        RHttpCallback<AppInfo> httpCallback = new RHttpCallback<AppInfo>() {
            @Override
            public AppInfo convert(JsonElement data) {
                Gson gson = new Gson();
                // Gson maps the data element onto AppInfo's fields, and JSON keys with no matching
                // field are ignored.
                return gson.fromJson(data, AppInfo.class);
            }

            @Override
            public void onSuccess(AppInfo appInfo) {
                if (isViewAttached()) {
                    // Loading is cleared before the data is delivered, so the view sees the
                    // loading end first.
                    getView().mvpLoading("action_splash_appinfo", false);//loading封装
                    getView().mvpData("action_splash_appinfo", appInfo);//使用unique区分Presenter回调
                }

            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_splash_appinfo", false);
                    getView().mvpError("action_splash_appinfo", code, msg);
                }
            }

            @Override
            public void onCancel() {
                // Cancel only clears loading, and the view receives neither data nor an error.
                LogUtils.e("请求取消了");
                //关闭中间态动画,结束loading封装
                if (isViewAttached()) getView().mvpLoading("action_splash_appinfo", false);
            }
        };
        SplashBiz splashBiz = new SplashBiz();
        splashBiz.splash(an, id, keyId, lifecycle, httpCallback);
    }

    /**
     * App获取网址
     * @param url 接口
     */
    public void getSplashUrl(String url) {
        if (isViewAttached()) getView().mvpLoading("action_splash", true);
        RHttpCallback<String> httpCallback = new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement data) {

                // toString gives the element's JSON text, so a JSON string value keeps its quotes,
                // e.g. "abc" arrives with the quote characters rather than as abc.
                return data.toString();
            }

            @Override
            public void onSuccess(String s) {

                if (isViewAttached()) {
                    getView().mvpLoading("action_splash", false);//loading封装
                    getView().mvpData("action_splash", s);//使用unique区分Presenter回调
                }

            }

            @Override
            public void onError(int code, String msg) {

                if (isViewAttached()) {
                    getView().mvpLoading("action_splash", false);
                    getView().mvpError("action_splash", code, msg);
                }

            }

            @Override
            public void onCancel() {
                LogUtils.e("请求取消了");
                //关闭中间态动画,结束loading封装
                if (isViewAttached()) getView().mvpLoading("action_splash", false);
            }
        };
        SplashBiz splashBiz = new SplashBiz();
        splashBiz.splashUrl(url, lifecycle, httpCallback);
    }
}
