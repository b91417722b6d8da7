/*
 * Requests one page of headline articles for a given channel, posting to the /api/public/ path
 * with the list service and the base request parameters.
 */
package com.alvedor.www.ui.news.biz;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class NewsFutureBiz extends BaseBiz {

    private String API_HOME_NEWS = "/api/public/";

    /**
     * 热点头条
     */
    public void getNewsFuture(int page, String channel,LifecycleProvider lifecycle, HttpCallback callback) {

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("channel", channel);
        // The page size is fixed at 10 items, so callers choose only the page and the channel.
        params.put("perpage", 10);
        params.put("page", page);
        params.put("service", "App.Reptilian_Cnoil.Get_list");
        // Merged last, so a base parameter would override channel, perpage, page or service if it
        // shares the key.
        params.putAll(getBaseRequest());

        new RHttp.Builder()
                .post()
                .baseUrl("http://api.newsfeed.example")
                .apiUrl(API_HOME_NEWS)
                .addParameter(params)
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }
}
