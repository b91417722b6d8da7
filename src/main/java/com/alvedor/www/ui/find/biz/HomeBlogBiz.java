/*
 * Posts a request for one page of blog list items in a channel, using the RHttp builder. The
 * request is bound to the caller's lifecycle, and its result goes to the given callback. The page
 * size is fixed at ten items per request, and only the page number and channel vary from call to
 * call.
 */
package com.alvedor.www.ui.find.biz;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class HomeBlogBiz extends BaseBiz {
    private String API_HOME_BLOG = "/api/";

    public void getHomeBlog(int page, String channel, LifecycleProvider lifecycle, HttpCallback callback) {
        TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("page", page);
        parameters.put("perpage", 10);
        parameters.put("channel", channel);
        parameters.put("service", "App.Mixed_Cnfol.Bk");
        // The base request fields are merged last, so any key they share with the four above
        // replaces that value in the map.
        parameters.putAll(getBaseRequest());
        new RHttp.Builder()
                .post()
                .baseUrl("http://news-api.example")
                .apiUrl(API_HOME_BLOG)
                .addParameter(parameters)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }
}
