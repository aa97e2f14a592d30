// Stand-in for the face SDK's liveness callback that a liveness screen implements.
package com.baidu.idl.face.platform;

import com.baidu.idl.face.platform.model.ActionLiveInfo;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.VisPhoInfo;
import com.baidu.liantian.ac.RequestInfo;

import java.util.HashMap;

/** Called on the thread that feeds the frames (the main thread). */
public interface LivenessStrategyCallback {

    void onCollectCompletion(FaceStatusNewEnum status, String message, HashMap<String, VisPhoInfo> cropImages,
                             HashMap<String, VisPhoInfo> srcImages, int currentLivenessCount);

    /** 1 success, -404 failure, -401 time-out. */
    void onEnd(int code, RequestInfo info, String message);

    void viewReset();

    void animStop();

    void setQualityInfo(String message, float first, float second);

    /** Milliseconds since detection started. */
    void setTimeDistance(long elapsed);

    void setLiveScore(float score);

    void setBackgroundColor(int first, int second);

    void setCurrentLiveType(LivenessTypeEnum type);

    void setFaceInfo(FaceExtInfo info);

    void setActionInfo(ActionLiveInfo info);

    /** 0 far (small oval), 1 near (full oval). */
    void setCurrentDistanceType(int type);
}
