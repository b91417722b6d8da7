/*
 * Declares one method per Activity lifecycle callback, typed by a view and a presenter bound to
 * that view type, so an implementer can receive the activity's lifecycle events by name.
 */
package com.bravinex.www.delegate;

import android.os.Bundle;

import com.bravinex.www.root.IMvpPresenter;
import com.bravinex.www.root.IMvpView;

/**
 * ActivityMvpDelegate
 * 需要做处理
 */

public interface ActivityMvpDelegate<V extends IMvpView, P extends IMvpPresenter<V>> {

    void onCreate(Bundle savedInstanceState);

    void onPostCreate(Bundle savedInstanceState);

    void onContentChanged();

    void onSaveInstanceState(Bundle outState);

    void onResume();

    void onStart();

    void onStop();

    void onRestart();

    void onPause();

    void onDestroy();
}
