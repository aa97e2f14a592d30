/*
 * Looks up two overloads of a private ActivityThread method once, at class load, by reflection,
 * and makes them accessible. Any failure, whether a missing class, a missing method or a refused
 * access, yields null for that field, so callers must check before invoking.
 */
package app.recreate;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * The activity thread's performStopActivity, with and without the reason argument; null where this
 * platform lacks it.
 */
public final class RecreateHelper {
    public static final Method stopWithReason = find(IBinder.class, boolean.class, String.class);
    public static final Method stop = find(IBinder.class, boolean.class);

    private RecreateHelper() {
    }

    private static Method find(Class<?>... parameters) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameters);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
