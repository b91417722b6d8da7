/*
 * Loads one blog detail for a URL and reports it to the attached view under a single action tag.
 * getBlogDetail shows loading, then builds a callback that converts the JSON element to a String
 * with Gson, and passes it with the lifecycle to HomeBlogDetailBiz. On success or error, the
 * callback hides loading first and then delivers the data or the error. A cancel only hides
 * loading. Every view call is guarded by isViewAttached, so a result that arrives after the view
 * detaches is dropped.
 */
package com.alvedor.www.ui.find.presenter;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.http.RHttpCallback;
import com.alvedor.www.ui.find.biz.HomeBlogDetailBiz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.trello.rxlifecycle2.LifecycleProvider;

public class HomeBlogDetailPresenter extends MvpPresenter<MvpView> {

    /**
     * Sent with every loading, data and error call, so the view can tell this request's events
     * from others.
     */
    private final static String ACTION_BLOG_DETAILS = "action_blog_details";

    /**
     * Kept from construction and handed unchanged to the biz call on each request.
     */
    private LifecycleProvider lifecycle;

    public HomeBlogDetailPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void getBlogDetail(String url) {
        if (isViewAttached())
            getView().mvpLoading(ACTION_BLOG_DETAILS, true);
        RHttpCallback<String> callback = new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement data) {
               // Gson reads the element as a String value; the view then receives that string as
               // its data.
               return new Gson().fromJson(data, String.class);
            }

            @Override
            public void onSuccess(String t) {
                if (isViewAttached()) {
                    getView().mvpLoading(ACTION_BLOG_DETAILS, false);
                    getView().mvpData(ACTION_BLOG_DETAILS, t);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().mvpLoading(ACTION_BLOG_DETAILS, false);
                    getView().mvpError(ACTION_BLOG_DETAILS, code, msg);
                }
            }

            @Override
            public void onCancel() {
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading(ACTION_BLOG_DETAILS, false);
                }
            }
        };
        HomeBlogDetailBiz homeBlogDetailBiz = new HomeBlogDetailBiz();
        homeBlogDetailBiz.getBlogDetail(url, lifecycle, callback);
    }
}
