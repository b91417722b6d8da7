/*
 * Issues three POST requests: a notice list paged by a last-time marker, a market list and a news
 * feed page. Each method fills a TreeMap with its own parameters and adds the shared ones from
 * getBaseRequest. It then hands the map, a host, an API path and the LifecycleProvider to an RHttp
 * builder, and the result goes to the caller's HttpCallback.
 */
package com.alvedor.www.ui.home.biz;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class HomeBiz extends BaseBiz {

    private String API_HOME_NOTICE = "/api/news/getJqkaNewsByTime";
    private String API_HOME_MARKET = "/yapi/Finance/gold_list";
    private String API_HOME_NEWS = "/api/";

    public void getHomeNotice(String lastTime, LifecycleProvider provider, HttpCallback httpCallback) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("lastTime", lastTime);
        // pageSize goes out as the string "10", while the other methods put numeric values in as
        // Integer.
        map.put("pageSize", "10");
        // putAll runs last, so any key that getBaseRequest also returns replaces the value set
        // above; TreeMap keeps all keys in sorted order.
        map.putAll(getBaseRequest());
        new RHttp.Builder()
                .post()
                .baseUrl("https://news-api.example")
                .apiUrl(API_HOME_NOTICE)
                .addParameter(map)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    public void getHomeMarket(LifecycleProvider provider, HttpCallback httpCallback) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("asc", "0");
        map.put("page", 1);
        map.put("sort", "trade");
        map.put("number", 10);
        map.putAll(getBaseRequest());
        new RHttp.Builder()
                .post()
                .baseUrl("https://market-data.example")
                .apiUrl(API_HOME_MARKET)
                .addParameter(map)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    public void getHomeNews(int page, LifecycleProvider provider, HttpCallback httpCallback) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("channel", 2);
        map.put("perpage", 10);
        map.put("page", page);
        map.put("service", "App.Reptilian_Cnoil.Get_list");
        map.putAll(getBaseRequest());
        new RHttp.Builder()
                .post()
                .baseUrl("http://feed-api.example")
                .apiUrl(API_HOME_NEWS)
                .addParameter(map)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }
}
