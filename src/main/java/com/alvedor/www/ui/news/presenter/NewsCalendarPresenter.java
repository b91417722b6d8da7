/*
 * Loads the economic calendar for one day and reports it to the attached view under the action key
 * "action_news_calendar". getNewsCalendar turns the loading state on and builds a callback that
 * parses the JSON array into NewsCalendarBean objects. It then hands the callback and the
 * lifecycle to a new NewsCalendarBiz. The success, error and cancel paths each turn loading off
 * again.
 */
package com.alvedor.www.ui.news.presenter;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.http.RHttpCallback;
import com.alvedor.www.ui.news.bean.NewsCalendarBean;
import com.alvedor.www.ui.news.biz.NewsCalendarBiz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

public class NewsCalendarPresenter extends MvpPresenter<MvpView> {


    /**
     * Handed to every request so that RxLifecycle can end it together with the owning screen.
     */
    private LifecycleProvider lifecycle;

    public NewsCalendarPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void getNewsCalendar(String time) {
        if (isViewAttached()) {
            getView().mvpLoading("action_news_calendar", true);
        }
        RHttpCallback callback = new RHttpCallback<List<NewsCalendarBean>>() {
            @Override
            public List<NewsCalendarBean> convert(JsonElement jsonElement) {
                // The anonymous TypeToken subclass keeps the List element type at runtime. Without
                // it, Gson would build maps instead of beans.
                return new Gson().fromJson(jsonElement, new TypeToken<List<NewsCalendarBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<NewsCalendarBean> data) {
                // A reply can arrive after the view has detached, so every callback checks
                // attachment first and otherwise drops the result silently.
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_calendar", false);
                    getView().mvpData("action_news_calendar", data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_calendar", false);
                    getView().mvpError("action_news_calendar", code, msg);
                }
            }

            @Override
            public void onCancel() {
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_calendar", false);
                }
            }

        };
        NewsCalendarBiz newsCalendarBiz = new NewsCalendarBiz();
        newsCalendarBiz.getNewsCalnedar(time,lifecycle,callback);
    }
}
