/*
 * Runs MainActivity's start-up under Robolectric as a single test method. It prints the registered
 * channel names and the reply to a currentIcon call with no arguments, so the app's launch can be
 * checked from the build without a device.
 */
package com.nowallet.nowallet_mobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (not a test: surefire's default names skip it): mvn -q test -Dtest=Start
 * launches MainActivity under Robolectric and prints the channels it registered and the icon.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("channels: " + activity.messenger.channels.keySet());
        System.out.println("currentIcon: " + activity.messenger.send("com.nowallet/app_icon", "currentIcon", null));
    }
}
