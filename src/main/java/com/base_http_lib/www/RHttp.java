/*
 * Runs one HTTP request described by a Builder: either a GET with query parameters or a form POST,
 * both with headers, through one static OkHttpClient. request builds a Retrofit interface for the
 * builder's base URL, runs the call on an I/O thread and delivers the result on the main thread.
 * The body is handed to the callback for conversion, failures become error codes, and a request
 * ended by its lifecycle becomes onCancel.
 */
package com.base_http_lib.www;

import com.base_http_lib.www.callback.HttpCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 网络请求：表单 POST 或带参数的 GET，随 lifecycle 结束而取消，结果在主线程回调
 * 使用前在 Application 中调用 RHttp.init(OkHttpClient)
 */
public class RHttp {

    /**
     * Codes passed to onError. HTTP status errors pass their own status code instead, such as 404.
     */
    public static final int UNKNOWN_ERROR = 1000;
    public static final int PARSE_ERROR = 1002;
    public static final int CONNECT_ERROR = 1003;
    public static final int TIME_OUT_ERROR = 1004;

    /**
     * Default used until init replaces it; every later request uses whichever client is current.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * 全局的 OkHttpClient
     */
    public static void init(OkHttpClient client) {
        okHttpClient = client;
    }

    interface Api {
        @GET
        Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> params, @HeaderMap Map<String, Object> headers);

        @FormUrlEncoded
        @POST
        Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> params, @HeaderMap Map<String, Object> headers);
    }

    private final Builder builder;

    private RHttp(Builder builder) {
        this.builder = builder;
    }

    public void request(final HttpCallback callback) {
        // Built per request because the base URL belongs to each builder. Retrofit rejects a null
        // base URL or one whose path does not end in '/'.
        Api api = new Retrofit.Builder()
                .baseUrl(builder.baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
        Observable<ResponseBody> observable = builder.post
                ? api.post(builder.apiUrl, builder.parameter, builder.header)
                : api.get(builder.apiUrl, builder.parameter, builder.header);
        observable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (builder.lifecycle != null) {
            observable = observable.compose(builder.lifecycle.<ResponseBody>bindToLifecycle());
        }
        observable.subscribe(new Observer<ResponseBody>() {
            private boolean done;

            // The Disposable is not kept, so only the lifecycle binding can end the call early.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody body) {
                done = true;
                Object value;
                try {
                    // string() reads the whole body. Any exception from it or from onConvert is
                    // reported as PARSE_ERROR with the exception's message.
                    value = callback.onConvert(body.string());
                } catch (Exception e) {
                    callback.onError(PARSE_ERROR, "数据解析失败：" + e.getMessage());
                    return;
                }
                // Checked after conversion; when it is false, neither onSuccess nor onError is
                // called from here.
                if (callback.isBusinessOk()) {
                    callback.onSuccess(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                done = true;
                // SocketTimeoutException is itself an IOException, so it is tested first;
                // otherwise a timeout would be reported as CONNECT_ERROR.
                if (e instanceof SocketTimeoutException) {
                    callback.onError(TIME_OUT_ERROR, "连接超时");
                } else if (e instanceof HttpException) {
                    // Non-2xx responses arrive as HttpException and report their status code with
                    // the exception message.
                    callback.onError(((HttpException) e).code(), e.getMessage());
                } else if (e instanceof IOException) {
                    callback.onError(CONNECT_ERROR, "网络连接失败");
                } else {
                    callback.onError(UNKNOWN_ERROR, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onComplete() {
                // The lifecycle ended the request before any answer came.
                if (!done) {
                    callback.onCancel();
                }
            }
        });
    }

    public static class Builder {
        /**
         * POST by default. apiUrl defaults to empty, which resolves to the base URL itself.
         */
        private boolean post = true;
        private String baseUrl;
        private String apiUrl = "";
        /**
         * TreeMaps keep keys sorted. Repeated addParameter or addHeader calls merge, and a later
         * value replaces an earlier one for the same key.
         */
        private Map<String, Object> parameter = new TreeMap<>();
        private Map<String, Object> header = new TreeMap<>();
        private LifecycleProvider lifecycle;

        public Builder get() {
            post = false;
            return this;
        }

        public Builder post() {
            post = true;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder apiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        public Builder addParameter(Map<String, Object> parameter) {
            this.parameter.putAll(parameter);
            return this;
        }

        public Builder addHeader(Map<String, Object> header) {
            this.header.putAll(header);
            return this;
        }

        public Builder lifecycle(LifecycleProvider lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public RHttp build() {
            return new RHttp(this);
        }
    }
}
