/*
 * Builds the two network requests behind the splash screen with the RHttp builder. splash posts
 * the caller's an, id and keyId, merged with the base request fields, to a fixed host and path.
 * splashUrl sends a bare GET to whatever URL it is given. Both tie the request to the supplied
 * lifecycle and hand the response to the caller's callback, which does the parsing.
 */
package com.alvedor.www.splash;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

/**
 * Description:业务处理类
 */

public class SplashBiz extends BaseBiz {

    private final String API_SPLASH = "/index.php/ez7sdk36p";
    private final String API_SPLASH_URL = "/";

    /**
     * App获取接口信息
     * @param lifecycle 生命周期管理
     * @param callback 回调
     */
    public void splash(String an, String id, String keyId, LifecycleProvider lifecycle, HttpCallback callback) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("an", an);
        treeMap.put("id", id);
        treeMap.put("keyId", keyId);
        // Merged after the three call fields, so a base field with the key an, id or keyId
        // overwrites the caller's value.
        treeMap.putAll(getBaseRequest());
        new RHttp.Builder()
                .post()
                .baseUrl("http://www.news-api.example")
                .apiUrl(API_SPLASH)
                .addParameter(treeMap)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }

    /**
     * App获取网址
     * @param url 接口
     * @param lifecycle 生命周期
     * @param callback 回调接口
     */
    public void splashUrl(String url, LifecycleProvider lifecycle, HttpCallback callback) {
        // The whole URL serves as the base URL with no api path, so the request goes to it exactly
        // as given.
        new RHttp.Builder()
                .get()
                .baseUrl(url)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }
}
