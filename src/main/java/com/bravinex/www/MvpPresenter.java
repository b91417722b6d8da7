/*
 * Base presenter that holds its view only through a weak reference, so this field does not keep an
 * activity or fragment alive. attachView replaces any earlier reference, and detachView drops it.
 */
package com.bravinex.www;

import android.support.annotation.UiThread;

import com.bravinex.www.root.IMvpPresenter;
import com.bravinex.www.root.IMvpView;

import java.lang.ref.WeakReference;

/**
 * MvpPresenter，用来创建并保持IMvpView的弱引用，防止内存泄漏
 *
 * @param <V> IMvpView
 */
public class MvpPresenter<V extends IMvpView> implements IMvpPresenter<V> {

    private WeakReference<V> viewRef;

    /**
     * 获取与Presenter绑定的View
     */
    @UiThread
    public V getView() {
        // Returns null both before attachView and after the view has been garbage-collected, so
        // callers must check.
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * 判断View是否绑定到Presenter
     */
    @UiThread
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * 绑定View到Presenter
     */
    @UiThread
    @Override
    public void attachView(V view) {
        // A second call only replaces the reference and does not detach the old view first.
        viewRef = new WeakReference<>(view);
    }

    /**
     * 取消View和Presenter的绑定
     */
    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * 用于释放一些资源
     */
    @Override
    public void destroy() {

    }
}
