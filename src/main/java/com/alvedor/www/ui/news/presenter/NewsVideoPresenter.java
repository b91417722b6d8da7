/*
 * Fetches a list of strings through NewsVideoBiz and reports loading, data and errors to the
 * attached view under the key "action_home_market". The Gson converter turns the JSON reply into a
 * List<String>. Each callback switches loading off before any data or error, and every view call
 * is skipped once the view has detached. No page number is passed, so the biz call gets only the
 * lifecycle provider and the callback.
 */
package com.alvedor.www.ui.news.presenter;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.http.RHttpCallback;
import com.alvedor.www.ui.news.biz.NewsVideoBiz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

public class NewsVideoPresenter extends MvpPresenter<MvpView> {

    /**
     * Kept from construction and passed to NewsVideoBiz with the request.
     */
    private LifecycleProvider lifecycle;

    public NewsVideoPresenter(LifecycleProvider provider) {
        lifecycle = provider;
    }

    public void getVideoList() {
        // Loading is raised before the request is built, so a view that attaches later only ever
        // sees it switched off.
        if (isViewAttached()) {
            getView().mvpLoading("action_home_market", true);
        }
        // http回调
        RHttpCallback rHttpCallback = new RHttpCallback<List<String>>() {

            @Override
            public List<String> convert(JsonElement jsonElement) {
                Gson gson = new Gson();
                return gson.fromJson(jsonElement, new TypeToken<List<String>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<String> stringList) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_home_market", false);
                    getView().mvpData("action_home_market", stringList);
                }
            }

            @Override
            public void onError(int errorType, String errorMessage) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_home_market", false);
                    getView().mvpError("action_home_market", errorType, errorMessage);
                }
            }

            @Override
            public void onCancel() {
                // Cancel logs and clears loading but sends neither data nor an error.
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading("action_home_market", false);
                }
            }
        };
        NewsVideoBiz biz = new NewsVideoBiz();
        biz.getVideoList(lifecycle, rHttpCallback);
    }
}
