/*
 * Sends the login request. It puts username, password and a fixed device type into one sorted map
 * and adds the fields from getBaseRequest(). It then posts that map to the login path on URL_DATA,
 * through the RHttp builder bound to the caller's lifecycle. The response goes to the given
 * callback.
 */
package com.alvedor.www.ui.user.biz;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.alvedor.www.utils.ConfigUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

/**
 * 实际的业务
 */

public class LoginBiz extends BaseBiz {

    private String API_LOGIN = "/api/user/public/login";

    public void getLogin(String username, String pwd, LifecycleProvider provider, HttpCallback callback) {

        TreeMap<String, Object> mTreeMap = new TreeMap<>();
        mTreeMap.put("username", username);
        mTreeMap.put("device_type", "iphone");
        mTreeMap.put("password", pwd);
        // putAll runs last, so if getBaseRequest() returns username, device_type or password, its
        // value replaces the one set above; TreeMap keeps all keys in alphabetical order.
        mTreeMap.putAll(getBaseRequest());

        // The map becomes the POST parameters and, without the password, the request headers.
        TreeMap<String, Object> mHeader = new TreeMap<>(mTreeMap);
        mHeader.remove("password");
        // The provider goes to the builder so the request is tied to the caller's lifecycle.
        new RHttp.Builder()
                .post()
                .baseUrl(ConfigUtils.URL_DATA)
                .apiUrl(API_LOGIN)
                .addHeader(mHeader)
                .addParameter(mTreeMap)
                .lifecycle(provider)
                .build()
                .request(callback);


    }
}
