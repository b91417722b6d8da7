/*
 * Loads one page of headline articles for a channel and delivers the list to the attached view
 * under the key "action_news_hot", not a key named after this class, so the view must listen for
 * that one. The flow matches the other presenters: turn loading on, send the request through a
 * fresh NewsFutureBiz, and let the callback parse a JSON array into NewsFutureBean objects.
 * Loading ends on success, error or cancel.
 */
package com.alvedor.www.ui.news.presenter;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.http.RHttpCallback;
import com.alvedor.www.ui.news.bean.NewsFutureBean;
import com.alvedor.www.ui.news.biz.NewsFutureBiz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

public class NewsFuturePresenter extends MvpPresenter<MvpView> {


    private LifecycleProvider lifecycle;

    public NewsFuturePresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * page and channel are passed through as given, and NewsFutureBiz fixes the page size at 10.
     */
    public void getNewsFuture(int page, String channel) {
        if (isViewAttached()) {
            getView().mvpLoading("action_news_hot", true);
        }
        RHttpCallback callback = new RHttpCallback<List<NewsFutureBean>>() {
            @Override
            public List<NewsFutureBean> convert(JsonElement jsonElement) {
                return new Gson().fromJson(jsonElement, new TypeToken<List<NewsFutureBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<NewsFutureBean> data) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_hot", false);
                    getView().mvpData("action_news_hot", data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error, the view first gets loading turned off, then the code and message from
                // the HTTP layer unchanged.
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_hot", false);
                    getView().mvpError("action_news_hot", code, msg);
                }
            }

            @Override
            public void onCancel() {
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_hot", false);
                }
            }

        };
        NewsFutureBiz newsFutureBiz = new NewsFutureBiz();
        newsFutureBiz.getNewsFuture(page, channel, lifecycle, callback);
    }


}
