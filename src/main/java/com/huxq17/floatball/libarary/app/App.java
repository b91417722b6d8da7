package com.huxq17.floatball.libarary.app;

import android.app.Application;

import com.alvedor.www.utils.ConfigUtils;
import com.huxq17.floatball.libarary.PreferenceManager;

/**
 * The application of the web shell: its preferences and the share-info address.
 */
public class App extends Application {

    private static App instance;

    private PreferenceManager preferenceManager;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public PreferenceManager getPreferenceManager() {
        if (preferenceManager == null) {
            preferenceManager = new PreferenceManager(this, getPackageName());
        }
        return preferenceManager;
    }

    /**
     * Share-info root, used as a Retrofit base URL, so it ends with "/".
     */
    public String getShareInfoUrl() {
        return ConfigUtils.BASE_SHARE;
    }
}
