/*
 * Runs at process start: it records the application context, then builds one OkHttp client with
 * the ApiHost interceptor and gives that same instance to both RHttp and OkGo, so both request
 * stacks follow the api.host override. AVOSCloud is set up last.
 */
package com.alvedor.www;

import android.content.Context;

import com.alvedor.www.http.ApiHost;
import com.avos.avoscloud.AVOSCloud;
import com.base_http_lib.www.RHttp;
import com.huxq17.floatball.libarary.app.App;
import com.lzy.okgo.OkGo;

import java.util.HashMap;

import okhttp3.OkHttpClient;

/**
 * The application: shared context and in-memory user cache, and the set-up of the HTTP clients and
 * LeanCloud.
 */
public class MyApplication extends App {

    public static Context appContext;

    public static HashMap<String, Object> hashMap = new HashMap<>();

    public static MyApplication newInstance() {
        return (MyApplication) getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before the first SPUtils.getInstance(), because the SPUtils constructor
        // reads appContext.
        appContext = getApplicationContext();
        OkHttpClient client = ApiHost.client();
        RHttp.init(client);
        OkGo.getInstance().init(this).setOkHttpClient(client);
        AVOSCloud.initialize(this, "aLvEdOr7Nw3kQ9xT2mB5sZ8c-gzGzoHsz", "Vn6pX2cQ8rT4wZ7yB1mL5sK9");
    }
}
