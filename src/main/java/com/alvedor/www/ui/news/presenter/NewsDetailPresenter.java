/*
 * Loads an article's detail either by id or by URL and delivers it to the attached view. Each
 * entry point uses its own action key so the view can tell the two results apart. Both follow the
 * same steps: turn loading on, build a callback that parses the reply, and pass it to the shared
 * NewsDetailBiz. On success, error or cancel, loading is turned off before the outcome is
 * forwarded.
 */
package com.alvedor.www.ui.news.presenter;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.http.RHttpCallback;
import com.alvedor.www.ui.news.bean.NewsDetailBean;
import com.alvedor.www.ui.news.biz.NewsDetailBiz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

public class NewsDetailPresenter extends MvpPresenter<MvpView> {

    private LifecycleProvider lifecycle;
    /**
     * Created once in the constructor and reused for every request, unlike the other presenters
     * here, which create a Biz on each call.
     */
    private NewsDetailBiz newsDetailBiz;

    public NewsDetailPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        newsDetailBiz = new NewsDetailBiz();
    }

    /**
     * Unlike getDetailUrl, this gives the view an article object rather than raw text.
     */
    public void getDetailById(String id) {
        if (isViewAttached()) {
            getView().mvpLoading("action_news_detail_id", true);
        }
        RHttpCallback callback = new RHttpCallback<NewsDetailBean>() {

            @Override
            public NewsDetailBean convert(JsonElement jsonElement) {
                // The whole reply maps onto NewsDetailBean, but only its article part reaches the
                // view below.
                return new Gson().fromJson(jsonElement, NewsDetailBean.class);
            }

            @Override
            public void onSuccess(NewsDetailBean data) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_detail_id", false);
                    getView().mvpData("action_news_detail_id", data.getArticle());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_detail_id", false);
                    getView().mvpError("action_news_detail_id", code, msg);
                }
            }

            @Override
            public void onCancel() {
                LogUtils.e("请求取消了");
                // Cancelling only clears the loading state; the view gets neither data nor an
                // error.
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_detail_id", false);
                }
            }
        };
        newsDetailBiz.getDetailById(id,lifecycle,callback);
    }

    public void getDetailUrl(String url) {
        if (isViewAttached()) {
            getView().mvpLoading("action_news_detail_url", true);
        }
        RHttpCallback callback = new RHttpCallback<String>() {

            @Override
            public String convert(JsonElement jsonElement) {
                // Expects the reply to be a JSON string, which Gson returns as its text. A JSON
                // object or array cannot become a String, and Gson throws.
                return new Gson().fromJson(jsonElement,String.class);
            }

            @Override
            public void onSuccess(String data) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_detail_url", false);
                    getView().mvpData("action_news_detail_url", data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_detail_url", false);
                    getView().mvpError("action_news_detail_url", code, msg);
                }
            }

            @Override
            public void onCancel() {
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading("action_news_detail_url", false);
                }
            }
        };
        newsDetailBiz.getDetailUrl(url,lifecycle,callback);
    }


}
