/*
 * Wires presenters for a fragment and splits the activity case in two. Views are attached when the
 * fragment's view is created and detached when it is destroyed. Presenters are destroyed only in
 * onDestroy, so they outlive a view that is torn down and rebuilt, and the other hooks do nothing.
 */
package com.bravinex.www.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravinex.www.root.IMvpPresenter;
import com.bravinex.www.root.IMvpView;

/**
 * FragmentMvpDelegateImpl
 * Fragment 的视图创建后关联各个Presenter与其View，视图销毁时取消关联，Fragment销毁时释放Presenter
 */

public class FragmentMvpDelegateImpl<V extends IMvpView, P extends IMvpPresenter<V>> implements FragmentMvpDelegate<V, P> {

    private MvpDelegateCallback<V, P> delegateCallback;

    public FragmentMvpDelegateImpl(MvpDelegateCallback<V, P> delegateCallback) {
        this.delegateCallback = delegateCallback;
    }

    @Override
    public void onAttach(Activity activity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        P[] presenters = delegateCallback.getPresenter();
        V[] views = delegateCallback.getMvpView();
        // Index i of the view array serves presenter i, so that array must be at least as long as
        // the presenter array.
        for (int i = 0; i < presenters.length; i++) {
            presenters[i].attachView(views[i]);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroyView() {
        for (P presenter : delegateCallback.getPresenter()) {
            // Only detaches; the presenter stays alive until onDestroy and is attached again on
            // the next onViewCreated.
            presenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        for (P presenter : delegateCallback.getPresenter()) {
            presenter.destroy();
        }
    }

    @Override
    public void onDetach() {
    }
}
