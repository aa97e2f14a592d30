// Stand-in for the face SDK's liveness strategy and its native face detector: times the session and reports a status per preview frame.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.os.SystemClock;

import com.baidu.liantian.ac.RequestInfo;

public class LivenessStrategy {

    private final Context context;
    private final FaceConfig config;
    private final LivenessStrategyCallback callback;
    private final long startTime = SystemClock.uptimeMillis();
    private boolean ended;

    public LivenessStrategy(Context context, FaceConfig config, LivenessStrategyCallback callback) {
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    /** One NV21 preview frame; past the time limit the session ends with -401. */
    public void onPreviewFrame(byte[] nv21, int width, int height) {
        if (ended) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        callback.setTimeDistance(elapsed);
        if (elapsed >= config.getTimeDetectModule()) {
            ended = true;
            callback.onEnd(-401, new RequestInfo(), null);
            return;
        }
        // The native detector is a device engine that this build does not carry: it finds no face.
        FaceStatusNewEnum status = FaceStatusNewEnum.DetectRemindCodeNoFaceDetected;
        callback.onCollectCompletion(status, tipOf(status), null, null, 0);
    }

    /** The tip in the current language, from the ids FaceSDKResSettings registered. */
    private String tipOf(FaceStatusNewEnum status) {
        Integer resId = FaceSDKManager.getInstance().tipIds.get(status);
        return resId == null ? "" : context.getString(resId);
    }
}
