/*
 * Fetches a page of news items for a channel and reports them to the attached MvpView under
 * action_news_channel. getNewsList shows a loader, then hands NewsChannelBiz a callback that
 * parses the JSON into NewsChannelBean objects. Success hides the loader and passes the list
 * unchanged, errors are forwarded with their code, and a cancel only hides the loader. Each
 * callback skips the view when none is attached.
 */
package com.alvedor.www.ui.home.presenter;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.http.RHttpCallback;
import com.alvedor.www.ui.home.bean.NewsChannelBean;
import com.alvedor.www.ui.home.biz.NewsChannelBiz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

public class NewsChannelPresenter extends MvpPresenter<MvpView> {
    private LifecycleProvider lifecycle;

    public NewsChannelPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * 获取内容列表
     * @param page
     * @param channel
     */
    public void getNewsList(int page, String channel) {
        if (isViewAttached()) {
            // The request goes out even when no view is attached; only the loader call is skipped.
            getView().mvpLoading("action_news_channel", true);
        }
        RHttpCallback<List<NewsChannelBean>> callback = new RHttpCallback<List<NewsChannelBean>>() {
            @Override
            public List<NewsChannelBean> convert(JsonElement jsonElement) {
                // The TypeToken subclass keeps the generic element type, so Gson produces
                // NewsChannelBean objects.
                return new Gson().fromJson(jsonElement, new TypeToken<List<NewsChannelBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<NewsChannelBean> newsChannelBeans) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_channel", false);
                    getView().mvpData("action_news_channel", newsChannelBeans);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_channel", false);
                    getView().mvpError("action_news_channel", errorCode, error);
                }
            }

            @Override
            public void onCancel() {
                // Cancellation logs and then only hides the loader, without calling mvpError.
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_channel", false);
                }
            }
        };

        // A new NewsChannelBiz is created for every call and receives page and channel unchanged.
        NewsChannelBiz biz = new NewsChannelBiz();
        biz.getNews(page, channel, lifecycle, callback);
    }

}
