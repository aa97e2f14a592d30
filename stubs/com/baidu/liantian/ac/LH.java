// Stand-in for the security SDK (com.baidu.liantian.ac.LH): init state, the running liveness process, the voice switch and the recording switches.
package com.baidu.liantian.ac;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class LH {

    private static final Set<Integer> initedTypes = new HashSet<>();
    private static boolean processRunning;
    private static boolean buildVideoWhenFailure;
    private static boolean ignoreRecordError;

    /**
     * Initialises the SDK part {@code type}; isInitSuc(type) then reports it. The real SDK comes up
     * with the app's licence, which this build does not have, so the app never calls this.
     */
    public static boolean init(Context context, int type) {
        if (context != null && context.getApplicationContext() != null) {
            initedTypes.add(type);
        }
        return isInitSuc(type);
    }

    public static boolean isInitSuc(int type) {
        return initedTypes.contains(type);
    }

    /** A liveness screen is open from its creation to its destruction. */
    public static void startProcess() {
        processRunning = true;
    }

    public static void stopProcess() {
        processRunning = false;
    }

    public static boolean isProcessRunnning() {
        return processRunning;
    }

    /** The SDK's voice prompts; this build carries no sound files, so there is nothing to switch. */
    public static void setSoundEnable(boolean enable) {
    }

    /** Keep the recorded video when the check fails or times out. */
    public static void setBuildVedioWhenFailure(boolean build) {
        buildVideoWhenFailure = build;
    }

    public static boolean isBuildVedioWhenFailure() {
        return buildVideoWhenFailure;
    }

    /** Go on without a video when recording cannot start. */
    public static void setIgnoreRecordError(boolean ignore) {
        ignoreRecordError = ignore;
    }

    public static boolean isIgnoreRecordError() {
        return ignoreRecordError;
    }
}
