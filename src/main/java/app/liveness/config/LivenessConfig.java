/*
 * Extends the face SDK config with three recording switches. The constructor turns on distance
 * liveness, and of the switches only ignoreRecordError starts true.
 */
package app.liveness.config;

import com.baidu.idl.face.platform.FaceConfig;

/**
 * The face SDK config plus the recording switches the security SDK takes. The app checks the
 * distance liveness without a video, so the launch opens FaceDistanceLivenessActivity.
 */
public class LivenessConfig extends FaceConfig {
    /**
     * Starts false, so no video is recorded unless it is set.
     */
    public boolean recordVideo;
    /** Keep the video of a failed or timed-out check. */
    public boolean buildVideoOnFailure;
    /** Go on without a video when recording cannot start. */
    public boolean ignoreRecordError = true;

    public LivenessConfig() {
        setOpenDistanceLive(true);
    }
}
