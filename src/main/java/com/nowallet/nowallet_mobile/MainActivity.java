/*
 * Hosts the native side of the app's channels. onCreate builds the messenger, the update handler
 * and two channels served by IconAndFaceHandler. A face call stores its result and parameters, and
 * launchFaceVerification starts the liveness plugin. onPause marks that the liveness screen
 * appeared, and onResume posts a check when the user comes back. failFace and finishFace answer
 * the stored call once and clear it, and faceSessionId ties each posted check to its attempt.
 */
package com.nowallet.nowallet_mobile;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.liantian.ac.LH;

import java.util.HashMap;
import java.util.Map;

import app.liveness.launch.LivenessLauncher;
import app.ocr.ui.PluginHandler;
import app.ocr.ui.ResultBridge;
import app.update.AppUpdateHandler;
import app.update.FaceStatusNotifier;
import app.update.IconAndFaceHandler;
import P2.MethodResult;

/**
 * Hosts the Flutter UI and serves its native channels: self-update, launcher icon and face
 * verification.
 */
public class MainActivity extends Activity {

    /** Class names of the two launcher activity-aliases in the manifest; midnight starts disabled. */
    public final String standardIconAlias = "com.nowallet.nowallet_mobile.StandardIcon";
    public final String midnightIconAlias = "com.nowallet.nowallet_mobile.MidnightIcon";

    /**
     * A main-looper handler, so posted checks run on the UI thread after the current event.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The engine's messenger; Dart's calls arrive through it. */
    public f1.BinaryMessenger messenger;
    public AppUpdateHandler updateHandler;

    /** Bumped by every face "start", so checks posted for an earlier attempt do nothing. */
    public int faceSessionId;
    /**
     * The open face call; null when none is waiting.
     */
    public MethodResult pendingFaceResult;
    /** Set once the liveness screen covered this activity. */
    public boolean faceActivityStarted;
    public Map faceParams;
    /** The plugin that runs the liveness check; null until it was created. */
    public Object faceSdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messenger = new f1.BinaryMessenger();
        updateHandler = new AppUpdateHandler(this, messenger);
        // One handler class serves both channels, told apart by its second argument.
        new i3.PlatformChannel(messenger, "com.nowallet/app_icon", 6).setMethodCallHandler(new IconAndFaceHandler(this, 0));
        new i3.PlatformChannel(messenger, "com.nowallet/face_verification", 6).setMethodCallHandler(new IconAndFaceHandler(this, 1));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With a call open, the pause is taken to mean the liveness screen came up.
        if (pendingFaceResult != null) {
            faceActivityStarted = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the liveness screen with the call still open: the user left it. Posted, so a
        // result delivered while the screen closed is handled first.
        if (faceActivityStarted && pendingFaceResult != null) {
            mainHandler.post(new FaceStatusNotifier(faceSessionId, this, 1));
        }
    }

    /** Starts the liveness check for the parameters "start" stored. */
    public void launchFaceVerification() {
        faceActivityStarted = false;
        // A copy, so later changes to faceParams don't reach the plugin; faceParams must be set
        // first.
        HashMap params = new HashMap(faceParams);
        ResultBridge bridge = new ResultBridge(1, this);
        // The face plugin keeps the parameters and the bridge its completion answers through.
        PluginHandler face = new PluginHandler(0, bridge, params);
        faceSdk = face;
        // The screen shows its verify-failed tip unless the security SDK came up.
        LivenessLauncher.INSTANCE.extras.putBoolean("initSuccess", LH.isInitSuc(1));
        face.startLivenessCheck(this, params, bridge);
        // No screen after two seconds: the check was refused without a reply (one already running).
        mainHandler.postDelayed(new FaceStatusNotifier(faceSessionId, this, 0), 2000);
    }

    /** Answers the pending face call with an error and frees it for the next attempt. */
    public void failFace(String code, String message) {
        MethodResult result = pendingFaceResult;
        if (result == null) return;
        // Cleared before answering, so a later fail or finish finds nothing and the call is
        // answered only once.
        pendingFaceResult = null;
        result.error(code, message, null);
    }

    /** Answers the pending face call with the passed check's result. */
    public void finishFace(Map result) {
        MethodResult pending = pendingFaceResult;
        if (pending == null) return;
        // The same single-answer rule as failFace.
        pendingFaceResult = null;
        pending.success(result);
    }
}
