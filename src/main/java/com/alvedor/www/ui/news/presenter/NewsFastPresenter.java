/*
 * Loads one page of the fast-news list and delivers it to the attached view under
 * "action_news_fast". getNewsFast turns loading on and passes the page to a fresh NewsFastBiz
 * along with a callback. The callback parses the JSON array into NewsFastBean objects and ends
 * loading however the request finishes.
 */
package com.alvedor.www.ui.news.presenter;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.http.RHttpCallback;
import com.alvedor.www.ui.news.bean.NewsFastBean;
import com.alvedor.www.ui.news.biz.NewsFastBiz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

public class NewsFastPresenter extends MvpPresenter<MvpView> {


    private LifecycleProvider lifecycle;

    public NewsFastPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void getNewsFast(int page) {
        // The loading flag is set only while a view is attached, but the request starts either
        // way.
        if (isViewAttached()) {
            getView().mvpLoading("action_news_fast", true);
        }
        RHttpCallback callback = new RHttpCallback<List<NewsFastBean>>() {
            @Override
            public List<NewsFastBean> convert(JsonElement jsonElement) {
                // The TypeToken subclass carries the List element type past erasure so Gson builds
                // NewsFastBean objects. An empty JSON array gives an empty list.
                return new Gson().fromJson(jsonElement, new TypeToken<List<NewsFastBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<NewsFastBean> data) {
                // If the view has detached by the time the reply arrives, the page is dropped and
                // nothing is shown.
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_fast", false);
                    getView().mvpData("action_news_fast", data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_fast", false);
                    getView().mvpError("action_news_fast", code, msg);
                }
            }

            @Override
            public void onCancel() {
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_fast", false);
                }
            }

        };
        NewsFastBiz newsFastBiz = new NewsFastBiz();
        newsFastBiz.getNewsFast(page, lifecycle, callback);
    }
}
