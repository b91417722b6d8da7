/*
 * Fetches one article either by its id or by its source URL. Both methods POST to the same host,
 * pick the operation through the service parameter and merge in the base request parameters.
 */
package com.alvedor.www.ui.news.biz;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class NewsDetailBiz extends BaseBiz {

    private final String API_NEWS_DETAIL_ID = "/api/public/";

    private final String API_NEWS_DETAIL_URL = "/api/";

    public void getDetailById(String id,LifecycleProvider lifecycle, HttpCallback callback) {

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("id", id);
        params.put("service", "App.Reptilian_Cnoil.Get_article");
        // putAll runs last, so any key that getBaseRequest shares with id or service replaces the
        // value set above. The TreeMap keeps the parameters sorted by key.
        params.putAll(getBaseRequest());

        new RHttp.Builder()
                .post()
                .baseUrl("http://api.newsfeed.example")
                .apiUrl(API_NEWS_DETAIL_ID)
                .addParameter(params)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }

    /**
     * Sends the same request as NewsFastDetailBiz.getFastDetail: the /api/ path, with the URL as
     * the url parameter.
     */
    public void getDetailUrl(String url,LifecycleProvider lifecycle, HttpCallback callback) {

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("url", url);
        params.put("service", "App.Mixed_Cnfol.Article");
        params.putAll(getBaseRequest());

        new RHttp.Builder()
                .post()
                .baseUrl("http://api.newsfeed.example")
                .apiUrl(API_NEWS_DETAIL_URL)
                .addParameter(params)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }

}
