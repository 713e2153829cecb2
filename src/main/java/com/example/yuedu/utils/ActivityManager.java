/*
 * Keeps a static list of activities registered through addActivity and finishes them all, in the
 * order they were added, when exit() runs.
 */
package com.example.yuedu.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面，exit() 时全部关闭
 */
public class ActivityManager {

    private static ActivityManager instance;
    private static final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Emptying the list after the loop means a second exit() does not finish the same
        // activities again.
        activities.clear();
    }
}
