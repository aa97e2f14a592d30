/*
 * A singleton that holds the shared config and extras bundle, plus a static launch that starts a
 * screen with whatever extras it is given.
 */
package app.liveness.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.liveness.config.LivenessConfig;

/** The liveness config and the extras every liveness screen is opened with. */
public final class LivenessLauncher {
    public static final LivenessLauncher INSTANCE = new LivenessLauncher();

    public LivenessConfig config = new LivenessConfig();
    /** "initSuccess" tells the screen the security SDK came up; without it the screen shows the failure tip. */
    public final Bundle extras = new Bundle();

    private LivenessLauncher() {
    }

    public static void launch(Activity activity, Class screen, Bundle extras) {
        Intent intent = new Intent(activity, screen);
        // putExtras copies the bundle's entries into the intent, so later changes to extras do not
        // reach a screen that has already started.
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}
