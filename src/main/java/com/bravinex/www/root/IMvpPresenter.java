package com.bravinex.www.root;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

/**
 * 使用@NonNull来注解参数，Android Studio会提示参数为null，可能是出现了异常
 * 注解@UiThread来标示该方法，Android Studio会提示其必须在UI线程中被调用
 */
public interface IMvpPresenter<V extends IMvpView> {

    /**
     * Activity/Fragment 调用这个方法来关联其视图与对应的MvpPresenter
     */
    @UiThread
    void attachView(@NonNull V view);

    /**
     * Activity/Fragment 调用这个方法来取消其视图与对应的MvpPresenter的关联
     */
    @UiThread
    void detachView();

    /**
     * MvpPresenter 被销毁并且不会再使用了，可以用来释放MvpPresenter的一些资源
     */
    @UiThread
    void destroy();
}
