/*
 * Fragment base that acts as the view of every presenter it lists. Its delegate attaches them each
 * time the view is created and detaches them in onDestroyView before the superclass tears the view
 * down. The presenters are destroyed only when the fragment itself is destroyed.
 */
package com.bravinex.www;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravinex.www.delegate.FragmentMvpDelegate;
import com.bravinex.www.delegate.FragmentMvpDelegateImpl;
import com.bravinex.www.delegate.MvpDelegateCallback;
import com.bravinex.www.root.IMvpPresenter;
import com.bravinex.www.root.IMvpView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Arrays;

/**
 * MvpFragment
 * 一个Fragment可以对应多个Presenter，Fragment本身即是各个Presenter的View，也是请求的生命周期
 */

public abstract class MvpFragment extends RxFragment implements IMvpView, MvpDelegateCallback<IMvpView, IMvpPresenter<IMvpView>> {

    private FragmentMvpDelegate mvpDelegate;

    /**
     * 当前页面使用的Presenter
     */
    protected abstract IMvpPresenter[] getPresenterArray();

    protected FragmentMvpDelegate getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    @Override
    public IMvpView[] getMvpView() {
        // One slot per presenter, each holding this fragment, to match the index pairing the
        // delegate uses.
        IMvpView[] views = new IMvpView[getPresenter().length];
        Arrays.fill(views, this);
        return views;
    }

    @Override
    public IMvpPresenter<IMvpView>[] getPresenter() {
        return getPresenterArray();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenters are attached here, before a subclass goes on to its init hooks.
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView so presenters let go of the view while it still exists.
        // A fragment whose view is rebuilt is attached again in onViewCreated.
        getMvpDelegate().onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }
}
