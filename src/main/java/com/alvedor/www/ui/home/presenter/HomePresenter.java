/*
 * Loads three kinds of home-screen data through one shared HomeBiz: notice strings, market rows
 * and a page of news. Each result goes to the attached MvpView. Each method shows a loader, then
 * builds a callback that parses the JSON into a typed list with Gson. On success the loader is
 * hidden before the data is delivered under that method's action key; on error the code and
 * message are forwarded; on cancel only the loader is hidden. Callbacks touch the view only while
 * isViewAttached is true, so results that arrive after detach are dropped.
 */
package com.alvedor.www.ui.home.presenter;

import com.base_http_lib.www.utils.LogUtils;
import com.bravinex.www.MvpPresenter;
import com.bravinex.www.MvpView;
import com.alvedor.www.http.RHttpCallback;
import com.alvedor.www.ui.home.bean.HomeNewsBean;
import com.alvedor.www.ui.home.bean.MarketBean;
import com.alvedor.www.ui.home.biz.HomeBiz;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends MvpPresenter<MvpView> {
    /**
     * Passed unchanged to every HomeBiz call.
     */
    private LifecycleProvider lifecycle;
    private HomeBiz homeBiz;
    /**
     * Reused across notice requests. It is cleared and refilled on each success, and this same
     * instance is what the view receives.
     */
    private List<String> stringList;

    public HomePresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        homeBiz = new HomeBiz();
        stringList=new ArrayList<>();
    }

    public void getHomeNotice(String lastTime) {
        // The request is sent even when no view is attached; only the loader call is skipped.
        if (isViewAttached()) {
            getView().mvpLoading("action_home_notice", true);
        }
        RHttpCallback<List<String>> homeNoticeCallback = new RHttpCallback<List<String>>() {
            @Override
            public List<String> convert(JsonElement jsonElement) {
                // The anonymous TypeToken subclass keeps the List of String element type that
                // erasure would otherwise lose, so Gson builds real strings.
                return new Gson().fromJson(jsonElement, new TypeToken<List<String>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<String> notices) {
                if (isViewAttached()) {
                    stringList.clear();
                    // Trimming happens only while a view is attached; otherwise stringList keeps
                    // the previous result.
                    for(int i=0;i<notices.size();i++){
                        // Keeps the text between the first 23 and the last 29 characters. For
                        // example, a 60-character notice yields its characters 23 to 30, which is
                        // 8 in all. Each notice must be at least 52 characters long, or substring
                        // throws.
                        stringList.add(notices.get(i).substring(23,notices.get(i).length()-29));
                    }
                    getView().mvpLoading("action_home_notice", false);
                    getView().mvpData("action_home_notice", stringList);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_home_notice", false);
                    getView().mvpError("action_home_notice", errorCode, error);
                }
            }

            @Override
            public void onCancel() {
                // Cancellation logs and hides the loader but sends neither data nor an error to
                // the view.
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading("action_home_notice", false);
                }
            }
        };
        homeBiz.getHomeNotice(lastTime, lifecycle, homeNoticeCallback);

    }


    public void getHomeMarket() {
        if (isViewAttached()) {
            getView().mvpLoading("action_home_market", true);
        }
        RHttpCallback<List<MarketBean>> homeMarketCallback = new RHttpCallback<List<MarketBean>>() {
            @Override
            public List<MarketBean> convert(JsonElement jsonElement) {
                return new Gson().fromJson(jsonElement, new TypeToken<List<MarketBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<MarketBean> marketBeans) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_home_market", false);
                    // The market rows reach the view unchanged, with no trimming or sorting here.
                    getView().mvpData("action_home_market",marketBeans);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_home_market", false);
                    getView().mvpError("action_home_market", errorCode, error);
                }
            }

            @Override
            public void onCancel() {
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading("action_home_market", false);
                }
            }
        };
        homeBiz.getHomeMarket(lifecycle, homeMarketCallback);
    }


    public void getHomeNews(int page) {
        if (isViewAttached()) {
            getView().mvpLoading("action_home_news", true);
        }
        RHttpCallback<List<HomeNewsBean>> homeNewsCallback = new RHttpCallback<List<HomeNewsBean>>() {
            @Override
            public List<HomeNewsBean> convert(JsonElement jsonElement) {
                return new Gson().fromJson(jsonElement, new TypeToken<List<HomeNewsBean>>() {
                }.getType());
            }

            @Override
            public void onSuccess(List<HomeNewsBean> homeNewsBeans) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_home_news", false);
                    getView().mvpData("action_home_news",homeNewsBeans);
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                if (isViewAttached()) {
                    getView().mvpLoading("action_home_news", false);
                    getView().mvpError("action_home_news", errorCode, error);
                }
            }

            @Override
            public void onCancel() {
                LogUtils.e("请求取消了");
                if (isViewAttached()) {
                    getView().mvpLoading("action_home_news", false);
                }
            }
        };
        // page goes straight to HomeBiz; its range is not checked here.
        homeBiz.getHomeNews(page, lifecycle, homeNewsCallback);
    }

}
