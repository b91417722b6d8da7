/*
 * Requests inland market rows through MarketInlandBiz and reports them to the attached MvpView
 * under action_market_inland. getMarket shows a loader, then passes MarketInlandBiz a callback
 * that turns the JSON into MarketInlandBean objects with Gson. Success hides the loader and
 * delivers the list, an error forwards its code and message, and a cancel only logs and hides the
 * loader.
 */
package com.alvedor.www.ui.home.presenter;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.http.RHttpCallback;
import com.alvedor.www.ui.home.bean.MarketInlandBean;
import com.alvedor.www.ui.home.biz.MarketInlandBiz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

public class MarketInlandPresenter extends MvpPresenter<MvpView> {
    /**
     * Held only so it can be passed to each MarketInlandBiz request.
     */
    private LifecycleProvider lifecycle;

    public MarketInlandPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;

    }


    /**
     * Fetches one page of num inland market rows sorted by the field sort, and passes them
     * on unchanged under "action_market_inland".
     */
    public void getMarket(int page, String num, String sort) {
        if (isViewAttached()) {
            // The request is sent whether or not a view is attached; only the loader is skipped.
            getView().mvpLoading("action_market_inland", true);
        }
        RHttpCallback<List<MarketInlandBean>> marketCallback = new RHttpCallback<List<MarketInlandBean>>() {
            @Override
            public List<MarketInlandBean> convert(JsonElement jsonElement) {
                // A TypeToken subclass carries the element type, so Gson builds MarketInlandBean
                // objects rather than generic maps.
                return new Gson().fromJson(jsonElement, new TypeToken<List<MarketInlandBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<MarketInlandBean> marketInlandBeans) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_market_inland", false);
                    getView().mvpData("action_market_inland", marketInlandBeans);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_market_inland", false);
                    getView().mvpError("action_market_inland", errorCode, error);
                }
            }

            @Override
            public void onCancel() {
                // Cancellation logs and hides the loader but reports neither data nor an error.
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading("action_market_inland", false);
                }
            }
        };

        // A new MarketInlandBiz is created per call, and page, num and sort are passed on as
        // given.
        MarketInlandBiz marketInlandBiz = new MarketInlandBiz();
        marketInlandBiz.getMarket(page, num, sort, lifecycle, marketCallback);
    }

}
