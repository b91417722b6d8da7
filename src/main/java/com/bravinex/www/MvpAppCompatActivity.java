/*
 * Activity base that acts as the view of every presenter it lists. A lazily made delegate pairs
 * each presenter with this activity. It attaches them during onCreate, then detaches and destroys
 * them in onDestroy after the superclass call.
 */
package com.bravinex.www;

import android.os.Bundle;

import com.bravinex.www.delegate.ActivityMvpDelegate;
import com.bravinex.www.delegate.ActivityMvpDelegateImpl;
import com.bravinex.www.delegate.MvpDelegateCallback;
import com.bravinex.www.root.IMvpPresenter;
import com.bravinex.www.root.IMvpView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Arrays;

/**
 * MvpAppCompatActivity
 * 一个Activity可以对应多个Presenter，Activity本身即是各个Presenter的View，也是请求的生命周期
 */

public abstract class MvpAppCompatActivity extends RxAppCompatActivity implements IMvpView, MvpDelegateCallback<IMvpView, IMvpPresenter<IMvpView>> {

    private ActivityMvpDelegate mvpDelegate;

    /**
     * 当前页面使用的Presenter
     */
    protected abstract IMvpPresenter[] getPresenterArray();

    protected ActivityMvpDelegate getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new ActivityMvpDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    @Override
    public IMvpView[] getMvpView() {
        // Same length as the presenter array, since the delegate pairs presenter i with view i;
        // every slot holds this activity.
        IMvpView[] views = new IMvpView[getPresenter().length];
        Arrays.fill(views, this);
        return views;
    }

    @Override
    public IMvpPresenter<IMvpView>[] getPresenter() {
        // Re-queried on every call, so attach in onCreate and destroy in onDestroy reach whatever
        // getPresenterArray returns at that moment.
        return getPresenterArray();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters are attached here, before a subclass's onCreate goes on to its init hooks.
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }
}
