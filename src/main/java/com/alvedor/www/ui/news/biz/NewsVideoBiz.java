/*
 * Fetches the video list with a POST to the data host that carries no body parameters.
 */
package com.alvedor.www.ui.news.biz;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.trello.rxlifecycle2.LifecycleProvider;

public class NewsVideoBiz extends BaseBiz {


    /**
     * The query string is part of the path itself, since no parameters or base request entries are
     * added to this request.
     */
    private final String API_VIDEO = "/yapi/File/video_list/?name&type=1";

    /**
     * 获取视频列表
     */
    public void getVideoList(LifecycleProvider lifecycle, HttpCallback callback) {

        new RHttp.Builder()
                .post()
                .baseUrl("https://data.newsfeed.example")
                .apiUrl(API_VIDEO)
                .lifecycle(lifecycle)
                .build()
                .request(callback);

    }
}
