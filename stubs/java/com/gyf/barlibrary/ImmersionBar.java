/*
 * Stand-in for ImmersionBar (com.gyf.barlibrary): the status-bar helper bound to one activity. The
 * app only creates it and destroys it (it never applies a setting), so it holds the activity only.
 */
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {

    private Activity activity;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public void destroy() {
        activity = null;
    }
}
