// Stand-in for the face SDK's detection config (com.baidu.idl.face.platform.FaceConfig).
package com.baidu.idl.face.platform;

/**
 * Which liveness checks run, the detection time limit and the caller's screen parameters (sound,
 * language, time-out dialog, score threshold) that the screens read through
 * config.FaceSdkHolder.instance.config.
 */
public class FaceConfig {

    /** "ZH_CN" or "EN"; the screens' language switch writes it. */
    public String language = "ZH_CN";
    /** Whether a time-out shows the retry dialog instead of reporting at once. */
    public boolean dialogEnabled = true;
    public final Settings settings = new Settings();

    private boolean sound = true;
    private long timeDetectModule = 15000L;
    private boolean openDistanceLive;
    private boolean openColorLive;
    private boolean openActionLive;

    public static class Settings {
        public float liveScoreThreshold;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isSound() {
        return sound;
    }

    /** The detection time limit in ms. */
    public long getTimeDetectModule() {
        return timeDetectModule;
    }

    public boolean isOpenDistanceLive() {
        return openDistanceLive;
    }

    public void setOpenDistanceLive(boolean openDistanceLive) {
        this.openDistanceLive = openDistanceLive;
    }

    public boolean isOpenColorLive() {
        return openColorLive;
    }

    public boolean isOpenActionLive() {
        return openActionLive;
    }
}
