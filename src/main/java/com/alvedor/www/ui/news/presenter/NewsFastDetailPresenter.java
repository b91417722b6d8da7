/*
 * Loads the content of one fast-news item by URL and hands it to the attached view as a single
 * string under "action_news_fast_detail". Loading is turned on before the request and off on every
 * outcome.
 */
package com.alvedor.www.ui.news.presenter;

import android.text.TextUtils;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.http.RHttpCallback;
import com.alvedor.www.ui.news.biz.NewsFastDetailBiz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

public class NewsFastDetailPresenter extends MvpPresenter<MvpView> {

    private LifecycleProvider lifecycle;

    public NewsFastDetailPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void getNewsDetail(String url) {
        if (isViewAttached()) {
            getView().mvpLoading("action_news_fast_detail", true);
        }
        RHttpCallback callback = new RHttpCallback<String>() {

            @Override
            public String convert(JsonElement jsonElement) {
                // Starts as placeholder text and is replaced by the parsed string only when the
                // element's JSON text is non-empty. A JSON string such as "abc" comes back as abc,
                // without quotes.
                String result="暂无数据";
                if(!TextUtils.isEmpty(jsonElement.toString())){
                    result = new Gson().fromJson(jsonElement,String.class);
                }
                return result;
            }

            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_fast_detail", false);
                    getView().mvpData("action_news_fast_detail", data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_fast_detail", false);
                    getView().mvpError("action_news_fast_detail", code, msg);
                }
            }

            @Override
            public void onCancel() {
                LogUtils.e("请求取消了");
                // A cancellation is logged and only ends the loading state; no data or error
                // reaches the view.
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_fast_detail", false);
                }
            }
        };
        // A new Biz is created on each call and keeps no state between requests.
        NewsFastDetailBiz newsFastDetailBiz = new NewsFastDetailBiz();
        newsFastDetailBiz.getFastDetail(url ,lifecycle,callback);
    }
}
