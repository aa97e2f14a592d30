/*
 * Keeps one FaceConfig in a static instance, so every caller reads and replaces the same liveness
 * settings object.
 */
package config;

import com.baidu.idl.face.platform.FaceConfig;

/**
 * The face SDK's config and the caller's liveness parameters, one object for the SDK and all
 * screens (FaceSDKManager.setFaceConfig replaces it).
 */
public class FaceSdkHolder {

    public static final FaceSdkHolder instance = new FaceSdkHolder();

    public FaceConfig config = new FaceConfig();
}
