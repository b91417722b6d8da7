/*
 * Posts a request for a single blog item, found by its url, to the same base URL, path and service
 * value as the list request. The request is bound to the caller's lifecycle, and the outcome is
 * reported to the callback.
 */
package com.alvedor.www.ui.find.biz;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class HomeBlogDetailBiz extends BaseBiz {
    private String API_BLOG_DETAIL = "/api/";

    public void getBlogDetail(String url, LifecycleProvider lifecycle, HttpCallback callback) {
        TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("service", "App.Mixed_Cnfol.Bk");
        parameters.put("url", url);
        // These fields are merged after service and url, so a base field with either name would
        // replace that value.
        parameters.putAll(getBaseRequest());
        new RHttp.Builder()
                .post()
                .baseUrl("http://news-api.example")
                .apiUrl(API_BLOG_DETAIL)
                .addParameter(parameters)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }
}
