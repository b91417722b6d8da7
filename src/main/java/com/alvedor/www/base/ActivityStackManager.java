/*
 * Holds one process-wide stack of activities. Callers push an activity and later remove it, and
 * any activity that is never removed stays referenced by the static manager.
 */
package com.alvedor.www.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The open screens, in the order they were created.
 */
public class ActivityStackManager {

    private static final ActivityStackManager manager = new ActivityStackManager();

    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityStackManager getManager() {
        return manager;
    }

    public void push(Activity activity) {
        activityStack.push(activity);
    }

    public void remove(Activity activity) {
        activityStack.remove(activity);
    }
}
