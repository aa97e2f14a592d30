// Stand-in for the face SDK's entry point (com.baidu.idl.face.platform.FaceSDKManager): its config and status tips.
package com.baidu.idl.face.platform;

import java.util.EnumMap;

import config.FaceSdkHolder;

public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    /** String resource of the tip sent with each status (registered by the UI's FaceSDKResSettings). */
    final EnumMap<FaceStatusNewEnum, Integer> tipIds = new EnumMap<>(FaceStatusNewEnum.class);

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** The config lives in FaceSdkHolder, so the screens' parameters and the SDK's are one object. */
    public void setFaceConfig(FaceConfig config) {
        FaceSdkHolder.instance.config = config;
    }

    public FaceConfig getFaceConfig() {
        return FaceSdkHolder.instance.config;
    }

    public void setTipResId(FaceStatusNewEnum status, int resId) {
        tipIds.put(status, resId);
    }
}
