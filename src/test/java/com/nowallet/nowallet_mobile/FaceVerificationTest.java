/*
 * Exercises MainActivity's face verification channel end to end. start sends a "start" call with a
 * token, a name and an ID number over the test messenger and returns a Reply that records a
 * success value, an error code or no answer. screenEnds imitates a liveness screen finishing by
 * storing a LivenessResult in CallbackHolder and dispatching it, and idle advances the main looper
 * clock so posted timeouts fire. Each test gets a new MainActivity and a reset security SDK,
 * because several holders and LivenessLauncher.INSTANCE are shared by the tests in one JVM.
 */
package com.nowallet.nowallet_mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.ui.FaceDistanceLivenessActivity;
import com.baidu.idl.face.platform.ui.FaceSilenceLivenessActivity;
import com.baidu.liantian.ac.LH;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.liveness.config.LivenessConfig;
import app.liveness.launch.LivenessLauncher;
import config.FaceSdkHolder;
import f1.BinaryMessenger.Reply;
import holder.CallbackHolder;
import listener.ListenerDispatcher;
import result.LivenessResult;

@RunWith(RobolectricTestRunner.class)
public class FaceVerificationTest {
    // A fresh app: no liveness screen left open by an earlier test in this JVM. The security SDK
    // is brought up by the test's own call: the app has no licence for it.
    { LH.stopProcess(); LH.init(RuntimeEnvironment.getApplication(), 1); }
    /**
     * Built after the instance initialiser above, because initialisers run in source order, so the
     * activity starts with the SDK already reset.
     */
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();

    Reply start(String token) {
        Map<String, Object> args = new HashMap<>();
        args.put("verifyToken", token);
        args.put("realName", "张三");
        args.put("idNumber", "110101199003074477");
        // The Reply is returned by send itself, so a test can check it later for a delayed answer
        // or no answer at all.
        return activity.messenger.send("com.nowallet/face_verification", "start", args);
    }

    /** What a liveness screen does when it ends. */
    static void screenEnds(int code) {
        // The result is parked as pending and then dispatched, the path a real screen's end takes.
        CallbackHolder.instance.pending = new LivenessResult(code, "msg" + code, null, null, null);
        ListenerDispatcher.dispatch();
    }

    static void idle(long seconds) {
        // idleFor moves the main looper's clock forward and runs the tasks due by then; idle(0)
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startChecksItsArgumentsAndRunsOneAtATime() {
        // A blank token is refused at once. While the first valid start is unanswered, a second
        // start gets face_busy, so only one verification runs at a time.
        assertEquals("face_invalid_arguments", start(" ").errorCode);
        Reply first = start("token");
        assertFalse(first.answered);
        assertEquals("face_busy", start("token").errorCode);
    }

    @Test
    public void startOpensTheConfiguredLivenessScreen() {
        // With the default launcher config the distance screen opens, with initSuccess true.
        start("token");
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceDistanceLivenessActivity.class.getName(), screen.getComponent().getClassName());
        assertTrue(screen.getBooleanExtra("initSuccess", false));

        // Without a launcher config the SDK's own config picks the screen.
        screenEnds(1);
        LivenessLauncher.INSTANCE.config = null;
        // A FaceConfig with its defaults is expected to pick the silence screen.
        FaceSdkHolder.instance.config = new FaceConfig();
        try {
            start("token");
        } finally {
            // The launcher is shared by the tests in this JVM.
            LivenessLauncher.INSTANCE.config = new LivenessConfig();
        }
        assertEquals(FaceSilenceLivenessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScreensEndReachesDart() {
        Reply passed = start("token");
        // Code 1 answers with a map holding the code. A negative code becomes an error whose code
        // is the number as a string, so -404 becomes "-404".
        screenEnds(1);
        assertEquals(1, ((Map) passed.value).get("code"));

        Reply failed = start("token");
        screenEnds(-404);
        assertEquals("-404", failed.errorCode);

        Reply left = start("token");
        // While the activity is paused, a cancel (code 0) is held. It is answered as
        // face_cancelled only after the activity resumes and the looper runs.
        controller.pause();
        screenEnds(0);
        assertFalse(left.answered);
        controller.resume();
        idle(0);
        assertEquals("face_cancelled", left.errorCode);
    }

    @Test
    public void unansweredStartsTimeOut() {
        // A screen still open: the check is ignored without a reply and no screen covers the app.
        LH.startProcess();
        Reply refused = start("token");
        idle(2);
        assertEquals("face_start_failed", refused.errorCode);
        LH.stopProcess();

        // This start is paused and has no face object, so only its own init timeout can answer it:
        // no answer at 9 s, face_init_timeout at 10 s.
        Reply current = start("token");
        controller.pause();
        // This build makes the face object at once; a creation that never finished leaves it null.
        activity.faceSdk = null;
        idle(9);
        // The refused attempt's init timeout (at 10 s) was stale.
        assertFalse(current.answered);
        idle(1);
        assertEquals("face_init_timeout", current.errorCode);
    }

    @Test
    public void anUninitialisedSecuritySdkAnswersMinus1005() throws Exception {
        // Clearing LH's private initedTypes set makes the security SDK look uninitialised. start
        // must then fail with -1005 and open no screen.
        java.lang.reflect.Field inited = LH.class.getDeclaredField("initedTypes");
        inited.setAccessible(true);
        ((Set) inited.get(null)).clear();
        Reply refused = start("token");
        assertEquals("-1005", refused.errorCode);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
