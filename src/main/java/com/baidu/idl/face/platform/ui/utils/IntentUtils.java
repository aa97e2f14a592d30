/*
 * Keeps a static map from key to open liveness activity.
 */
package com.baidu.idl.face.platform.ui.utils;

import android.app.Activity;

import java.util.HashMap;

/** The open liveness screens by key, each registered on create and removed on destroy. */
public class IntentUtils {

    private static final HashMap<String, Activity> destroyActivities = new HashMap<>();

    public static void addDestroyActivity(Activity activity, String key) {
        // A repeated key replaces the earlier activity.
        destroyActivities.put(key, activity);
    }

    public static void removeDestroyActivity(String key) {
        // The map holds activities strongly, so each must be removed when it is destroyed.
        destroyActivities.remove(key);
    }
}
