/*
 * Checks MainActivity's channel setup and its app icon channel. After setup the messenger must
 * hold exactly the four listed channels, with a stream handler on the update events channel.
 * setIcon and currentIcon must switch between the standard and midnight launcher aliases through
 * the package manager's component-enabled states.
 */
package com.nowallet.nowallet_mobile;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import f1.BinaryMessenger.Reply;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void startRegistersTheChannels() {
        assertEquals(
            "[com.nowallet/app_update, com.nowallet/app_update/events, com.nowallet/app_icon, com.nowallet/face_verification]",
            activity.messenger.channels.keySet().toString());
        assertNotNull(activity.messenger.channels.get("com.nowallet/app_update/events").streamHandler);
    }

    Reply icon(String method, String icon) {
        // A null icon sends an empty argument map, so the channel receives no icon key at all.
        return activity.messenger.send("com.nowallet/app_icon", method, icon == null ? Map.of() : Map.of("icon", icon));
    }

    int state(String alias) {
        // The enabled state of one activity alias as recorded by the package manager.
        return activity.getPackageManager().getComponentEnabledSetting(new ComponentName(activity, alias));
    }

    @Test
    public void iconChannelSwitchesTheLauncherAlias() {
        assertEquals("standard", icon("currentIcon", null).value);
        assertTrue(icon("setIcon", "midnight").answered);
        assertEquals("midnight", icon("currentIcon", null).value);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, state(activity.midnightIconAlias));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(activity.standardIconAlias));

        // An unknown or missing icon returns invalid_icon and leaves the current icon and both
        // alias states unchanged. resetIcon is not implemented on this channel.
        assertEquals("invalid_icon", icon("setIcon", "blue").errorCode);
        assertEquals("invalid_icon", icon("setIcon", null).errorCode);
        assertEquals("midnight", icon("currentIcon", null).value);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(activity.standardIconAlias));
        assertFalse(icon("resetIcon", null).implemented);

        icon("setIcon", "standard");
        assertEquals("standard", icon("currentIcon", null).value);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(activity.midnightIconAlias));
    }
}
