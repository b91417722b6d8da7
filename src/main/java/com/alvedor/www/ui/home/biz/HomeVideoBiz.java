/*
 * Builds a POST request with perpage 10 for the given page and channel, with a fixed service name
 * and the shared getBaseRequest parameters. It sends the request through RHttp to the /api/public/
 * path, and the result goes to the caller's HttpCallback.
 */
package com.alvedor.www.ui.home.biz;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class HomeVideoBiz extends BaseBiz {

    private String API_HOME_VIDEO = "/api/public/";

    public void getVideo(int page, String channel, LifecycleProvider provider, HttpCallback httpCallback) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("channel", channel);
        map.put("perpage", 10);
        map.put("page", page);
        map.put("service", "App.Mixed_Fx678.Get_list");
        // Added last, so shared keys override any same-named ones put above.
        map.putAll(getBaseRequest());
        new RHttp.Builder()
                .post()
                .baseUrl("http://feed-api.example")
                .apiUrl(API_HOME_VIDEO)
                .addParameter(map)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }
}
