package com.bravinex.www;

import android.support.annotation.UiThread;

import com.bravinex.www.root.IMvpView;

/**
 * MvpView
 */

public interface MvpView extends IMvpView {

    /**
     * 显示loading
     */
    @UiThread
    void mvpLoading(String url, boolean isLoading);

    /**
     * 显示错误
     */
    @UiThread
    void mvpError(String url, int code, String msg);

    /**
     * 数据返回
     * @param <M> 返回数据的类型
     */
    @UiThread
    <M> void mvpData(String url, M data);
}
