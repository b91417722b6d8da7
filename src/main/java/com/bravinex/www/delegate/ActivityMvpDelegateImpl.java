/*
 * Wires presenters for an activity by asking the callback for its presenters and views. onCreate
 * attaches them in pairs and onDestroy detaches and then destroys each one. The other lifecycle
 * hooks do nothing.
 */
package com.bravinex.www.delegate;

import android.os.Bundle;

import com.bravinex.www.root.IMvpPresenter;
import com.bravinex.www.root.IMvpView;

/**
 * ActivityMvpDelegateImpl
 * Activity 创建时关联各个Presenter与其View，销毁时取消关联并释放Presenter
 */

public class ActivityMvpDelegateImpl<V extends IMvpView, P extends IMvpPresenter<V>> implements ActivityMvpDelegate<V, P> {

    private MvpDelegateCallback<V, P> delegateCallback;

    public ActivityMvpDelegateImpl(MvpDelegateCallback<V, P> delegateCallback) {
        this.delegateCallback = delegateCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        P[] presenters = delegateCallback.getPresenter();
        V[] views = delegateCallback.getMvpView();
        // Pairs by index, so the view array needs at least as many entries as there are
        // presenters; an empty presenter array attaches nothing.
        for (int i = 0; i < presenters.length; i++) {
            presenters[i].attachView(views[i]);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        for (P presenter : delegateCallback.getPresenter()) {
            // Detach comes before destroy, so a presenter is never destroyed while still holding
            // its view.
            presenter.detachView();
            presenter.destroy();
        }
    }
}
