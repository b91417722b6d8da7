/*
 * Posts a paged list request with a caller-chosen size and sort key, a fixed node value and asc
 * set to "0". It merges in the getBaseRequest parameters and delivers the response to the given
 * HttpCallback.
 */
package com.alvedor.www.ui.home.biz;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class MarketInlandBiz extends BaseBiz {

    private String API_MARKET = "/yapi/stock/getsinacf";

    public void getMarket(int page, String num, String sort, LifecycleProvider provider, HttpCallback httpCallback) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("asc", "0");
        // num is passed on as the caller's string unchanged, unlike page, which goes in as an
        // Integer.
        map.put("num", num);
        map.put("page", page);
        map.put("node", "sh_a");
        map.put("sort", sort);
        map.putAll(getBaseRequest());
        new RHttp.Builder()
                .post()
                .baseUrl("https://market-data.example")
                .apiUrl(API_MARKET)
                .addParameter(map)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }
}
