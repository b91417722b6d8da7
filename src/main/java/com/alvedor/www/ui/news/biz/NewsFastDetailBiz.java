/*
 * Fetches the content of one fast-news item by its URL. The request matches
 * NewsDetailBiz.getDetailUrl in host, path and service, so the two stay in step only if they are
 * edited together.
 */
package com.alvedor.www.ui.news.biz;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class NewsFastDetailBiz extends BaseBiz {

    private final String API_FAST_NEWS_DETAIL = "/api/";

    /**
     * 快讯详情
     */
    public void getFastDetail(String url,LifecycleProvider lifecycle, HttpCallback callback) {

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("url", url);
        params.put("service", "App.Mixed_Cnfol.Article");
        // Base parameters go in last and win over url or service if they share a key.
        params.putAll(getBaseRequest());

        new RHttp.Builder()
                .post()
                .baseUrl("http://api.newsfeed.example")
                .apiUrl(API_FAST_NEWS_DETAIL)
                .addParameter(params)
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }
}
