/*
 * Keeps a single shared stack of open activities so that all of them can be finished together on
 * exit.
 */
package com.miterel.jzl.basic;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are skipped, so an activity appears at most once in the stack.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // An activity that is already finishing is only removed.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void AppExit(Context context) {
        // Iterating over a copy is needed because finishActivity removes from the stack while the
        // loop runs.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            finishActivity(activity);
        }
        activityStack.clear();
    }
}
