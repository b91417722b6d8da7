/*
 * Posts a perpage 10 request for the given page and channel to the /api/ path, with a fixed
 * service name plus the getBaseRequest parameters. The response goes to the caller's HttpCallback.
 */
package com.alvedor.www.ui.home.biz;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class NewsChannelBiz extends BaseBiz {

    private String API_HOME_NEWS = "/api/";

    public void getNews(int page, String channel, LifecycleProvider provider, HttpCallback httpCallback) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("channel", channel);
        map.put("perpage", 10);
        map.put("page", page);
        map.put("service", "App.Mixed_Cnfol.Zx");
        // Merged last, so a shared key of the same name would replace channel, page or the other
        // values above.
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
