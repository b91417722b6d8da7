package com.huxq17.floatball.libarary.b;

import com.huxq17.floatball.libarary.model.Share;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 分享信息接口
 */
public interface a_2 {
    @GET
    Call<Share> a(@Url String url);
}
