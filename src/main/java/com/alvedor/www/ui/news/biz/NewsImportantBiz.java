/*
 * Requests one page of important news from the data host over HTTPS, sending page, a fixed type
 * and the base request parameters by POST.
 */
package com.alvedor.www.ui.news.biz;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class NewsImportantBiz extends BaseBiz {

    /**
     * Unlike the requests to the api host, no service parameter is sent, so the path alone picks
     * the operation.
     */
    private String API_NEWS_IMPORTANT = "/yapi/Dubiwang/news";


    /**
     * 重要新闻
     */
    public void getNewsImportant(int page,LifecycleProvider lifecycle, HttpCallback callback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("page", page);
        //app传0
        params.put("type", 0);
        params.putAll(getBaseRequest());

        new RHttp.Builder()
                .post()
                .baseUrl("https://data.newsfeed.example")
                .apiUrl(API_NEWS_IMPORTANT)
                .addParameter(params)
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }
}
