/*
 * Declares one method per Fragment lifecycle callback, from onAttach through onDetach, for a
 * delegate typed by a view and its matching presenter.
 */
package com.bravinex.www.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravinex.www.root.IMvpPresenter;
import com.bravinex.www.root.IMvpView;

/**
 * FragmentMvpDelegate
 *   * 需要做处理
 */

public interface FragmentMvpDelegate<V extends IMvpView, P extends IMvpPresenter<V>> {

    /**
     * Takes an Activity, matching the Activity form of Fragment.onAttach rather than the Context
     * form.
     */
    void onAttach(Activity activity);

    void onCreate(Bundle savedInstanceState);

    void onActivityCreated(Bundle savedInstanceState);

    void onViewCreated(View rootView, @Nullable Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroyView();

    void onDestroy();

    void onDetach();
}
