/*
 * Retrofit call that fetches share info as a Share from a URL given on each call.
 */
package com.huxq17.floatball.libarary.api;

import com.huxq17.floatball.libarary.model.Share;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 分享信息接口
 */
public interface ShareApi {
    @GET
    Call<Share> getShare(@Url String url);
}
