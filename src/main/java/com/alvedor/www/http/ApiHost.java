package com.alvedor.www.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one place where the system property "api.host" (e.g. "http://127.0.0.1:8089") points the
 * app at another server: every request keeps its method, path, query, headers and body and goes to
 * that address instead of the host its URL names. Unset, requests go where the code says.
 */
public class ApiHost implements Interceptor {

    /** A client of the app, with the redirection added. */
    public static OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(new ApiHost()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String host = System.getProperty("api.host");
        if (host == null || host.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl target = HttpUrl.get(host);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
