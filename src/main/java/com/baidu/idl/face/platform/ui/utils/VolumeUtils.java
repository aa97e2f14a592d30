/*
 * Registers a receiver for the system's volume-changed broadcast and unregisters it; the caller
 * keeps the returned receiver and passes it back, with the same context, to unregister.
 */
package com.baidu.idl.face.platform.ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/** Tells a screen when a volume changes. */
public class VolumeUtils {

    public interface VolumeCallback {
        void volumeChanged();
    }

    public static BroadcastReceiver registerVolumeReceiver(Context context, final VolumeCallback callback) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Called for every broadcast, with no stream or level passed on.
                callback.volumeChanged();
            }
        };
        IntentFilter filter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        // The system sends it, so the receiver must be open to broadcasts from outside the app.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    /** Null when the screen never registered one (its onResume returned early). */
    public static void unRegisterVolumeReceiver(Context context, BroadcastReceiver receiver) {
        // A null receiver is skipped; unregistering the same receiver twice throws, so pass each
        // one only once.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}
