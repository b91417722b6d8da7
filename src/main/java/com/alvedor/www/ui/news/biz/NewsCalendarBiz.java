/*
 * Sends a GET request for one day's calendar, turning a yyyy-MM-dd string into query parameters
 * and adding none of getBaseRequest's entries.
 */
package com.alvedor.www.ui.news.biz;

import com.base_http_lib.www.RHttp;
import com.base_http_lib.www.callback.HttpCallback;
import com.alvedor.www.base.BaseBiz;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.TreeMap;

public class NewsCalendarBiz extends BaseBiz {

    private String API_NEWS_CALENDAR = "/yapi/index/cjrl";


    /**
     * 财经日历，time 格式为 yyyy-MM-dd
     */
    public void getNewsCalnedar(String time, LifecycleProvider lifecycle, HttpCallback callback) {
        TreeMap<String, Object> params = new TreeMap<>();

        params.put("year", time.split("-")[0]);
        // Month and day are joined as text, so leading zeros are kept: the parts "03" and "07"
        // give "0307". A null time, or one with fewer than three dash-separated parts, throws
        // before any request is sent.
        params.put("monthday", time.split("-")[1]+time.split("-")[2]);

        new RHttp.Builder()
                .get()
                .baseUrl("https://data.newsfeed.example")
                .apiUrl(API_NEWS_CALENDAR)
                .addParameter(params)
                .lifecycle(lifecycle)
                .build()
                .request(callback);
    }

}
