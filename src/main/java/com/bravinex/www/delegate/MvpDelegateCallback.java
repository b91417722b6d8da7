/*
 * Gives a delegate arrays of views and presenters, so one screen can supply several presenters.
 */
package com.bravinex.www.delegate;

import com.bravinex.www.root.IMvpPresenter;
import com.bravinex.www.root.IMvpView;

/**
 * MvpDelegateCallback
 */

public interface MvpDelegateCallback<V extends IMvpView, P extends IMvpPresenter<V>> {

    V[] getMvpView();

    P[] getPresenter();
}
