/*
 * Raises the loading state for the key, builds a callback that parses the JSON reply into a list
 * of NewsImportantBean, and passes the page, the lifecycle provider and the callback to
 * NewsImportantBiz, which makes the request. Each callback path clears loading before it delivers
 * data or an error. Every view call is guarded by isViewAttached, so a reply that arrives after
 * the view has detached changes nothing on screen.
 */
package com.alvedor.www.ui.news.presenter;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.http.RHttpCallback;
import com.alvedor.www.ui.news.bean.NewsImportantBean;
import com.alvedor.www.ui.news.biz.NewsImportantBiz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

/**
 * Loads one page of the important-news list and reports it to the view under
 * "action_news_important". Loading, data and error must all use this same key so the view can
 * match them.
 */
public class NewsImportantPresenter extends MvpPresenter<MvpView> {

    /**
     * Set once in the constructor and handed to the biz layer with every request.
     */
    private LifecycleProvider lifecycle;

    public NewsImportantPresenter(LifecycleProvider provider) {
        lifecycle = provider;
    }

    public void getNewsImportant(int page) {
        if (isViewAttached()) {
            getView().mvpLoading("action_news_important", true);
        }
        // http回调
        RHttpCallback rHttpCallback = new RHttpCallback<List<NewsImportantBean>>() {

            // Gson needs the TypeToken subclass to keep the List element type; List.class alone
            // would give a list of untyped maps instead of NewsImportantBean objects.
            @Override
            public List<NewsImportantBean> convert(JsonElement jsonElement) {
                Gson gson = new Gson();
                return gson.fromJson(jsonElement, new TypeToken<List<NewsImportantBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<NewsImportantBean> newsImportantList) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_important", false);
                    getView().mvpData("action_news_important", newsImportantList);
                }
            }

            @Override
            public void onError(int errorType, String errorMessage) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_important", false);
                    getView().mvpError("action_news_important", errorType, errorMessage);
                }
            }

            // Cancel only logs and ends loading; no data or error follows, so the view must not
            // wait for one after a cancel.
            @Override
            public void onCancel() {
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_important", false);
                }
            }
        };
        NewsImportantBiz biz = new NewsImportantBiz();
        biz.getNewsImportant(page, lifecycle, rHttpCallback);
    }
}
