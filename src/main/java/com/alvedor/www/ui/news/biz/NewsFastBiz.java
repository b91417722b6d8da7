/*
 * Requests one page of the fast-news list by POST, with the service parameter selecting the list
 * operation and the page number passed through unchanged.
 */
package com.alvedor.www.ui.news.biz;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class NewsFastBiz extends BaseBiz {

    private String API_NEWS_FAST = "/api/";


    /**
     * 获取快讯列表
     */
    public void getNewsFast(int page,LifecycleProvider lifecycle, HttpCallback callback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("page", page);
        params.put("service", "App.Mixed_Cnfol.Kx");
        // Added after page and service, so a base parameter with either key would override them.
        params.putAll(getBaseRequest());

        new RHttp.Builder()
                .post()
                .baseUrl("http://api.newsfeed.example")
                .apiUrl(API_NEWS_FAST)
                .addParameter(params)
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }
}
