/*
 * Loads one page of blog entries for a column and reports them to the attached view under a single
 * action tag. getBlogList shows loading, then builds a callback that turns the JSON element into a
 * List of HomeBlogBean, and passes page, column and lifecycle to HomeBlogBiz. Success and error
 * each hide loading before delivering the list or the error code and message. Cancel only logs and
 * hides loading. Each view call first checks isViewAttached.
 */
package com.alvedor.www.ui.find.presenter;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.http.RHttpCallback;
import com.alvedor.www.ui.find.bean.HomeBlogBean;
import com.alvedor.www.ui.find.biz.HomeBlogBiz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

public class HomeBlogPresenter extends MvpPresenter<MvpView> {

    /**
     * The tag passed to mvpLoading, mvpData and mvpError for every event of this request.
     */
    private final static String ACTION_BLOG = "action_blog_future";

    private LifecycleProvider lifecycle;

    public HomeBlogPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Fetches one page of blog entries for a column. page is passed through unchanged, so paging
     * is up to the caller.
     */
    public void getBlogList(int page, String column) {
        if (isViewAttached())
            getView().mvpLoading(ACTION_BLOG, true);
        RHttpCallback<List<HomeBlogBean>> callback = new RHttpCallback<List<HomeBlogBean>>() {
            @Override
            public List<HomeBlogBean> convert(JsonElement data) {
                // An anonymous TypeToken subclass keeps the full List<HomeBlogBean> type, which
                // erasure would lose with a plain class literal, so Gson builds HomeBlogBean
                // elements.
                return new Gson().fromJson(data, new TypeToken<List<HomeBlogBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<HomeBlogBean> homeBlogList) {
                if (isViewAttached()) {
                    getView().mvpLoading(ACTION_BLOG, false);
                    getView().mvpData(ACTION_BLOG, homeBlogList);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) {
                    getView().mvpLoading(ACTION_BLOG, false);
                    getView().mvpError(ACTION_BLOG, code, msg);
                }
            }

            @Override
            public void onCancel() {
                // A cancel sends neither data nor an error, so the view's only signal is loading
                // set to false.
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading(ACTION_BLOG, false);
                }
            }
        };
        HomeBlogBiz homeBlogBiz = new HomeBlogBiz();
        homeBlogBiz.getHomeBlog(page, column, lifecycle, callback);
    }
}
