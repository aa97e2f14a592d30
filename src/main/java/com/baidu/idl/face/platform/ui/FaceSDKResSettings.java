/*
 * Registers a tip string resource with the face SDK for each detection status it reports. Statuses
 * that need the same prompt share one string. No face and out of frame both ask to move into the
 * frame, the three too-close statuses all show the far text, and the three too-far statuses show
 * the near text.
 */
package com.baidu.idl.face.platform.ui;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;

/**
 * Tells the face SDK which tip goes with each status. The distance screens recognise far, near
 * and stay by comparing the SDK's message with these same strings in the current language.
 */
public class FaceSDKResSettings {

    public static void initializeResId() {
        FaceSDKManager sdk = FaceSDKManager.getInstance();
        // Success and a completed action show the same ok text.
        sdk.setTipResId(FaceStatusNewEnum.OK, R.string.faceLivenessOkText);
        sdk.setTipResId(FaceStatusNewEnum.FaceLivenessActionComplete, R.string.faceLivenessOkText);
        sdk.setTipResId(FaceStatusNewEnum.FaceLivenessActionTypeLiveEye, R.string.faceLivenessBlinkText);
        sdk.setTipResId(FaceStatusNewEnum.DetectRemindCodeNoFaceDetected, R.string.faceLivenessMovetoFrameText);
        sdk.setTipResId(FaceStatusNewEnum.DetectRemindCodeBeyondPreviewFrame, R.string.faceLivenessMovetoFrameText);
        sdk.setTipResId(FaceStatusNewEnum.DetectRemindCodeFaceMoreThanOne, R.string.faceLivenessMoreThanOneText);
        // Too close asks to move away, too far to come closer.
        sdk.setTipResId(FaceStatusNewEnum.DetectRemindCodeTooClose, R.string.faceLivenessFar);
        sdk.setTipResId(FaceStatusNewEnum.DetectRemindDistanceCodeTooClose, R.string.faceLivenessFar);
        sdk.setTipResId(FaceStatusNewEnum.DistanceLivenessFar, R.string.faceLivenessFar);
        sdk.setTipResId(FaceStatusNewEnum.DetectRemindCodeTooFar, R.string.faceLivenessNear);
        sdk.setTipResId(FaceStatusNewEnum.DetectRemindDistanceCodeTooFar, R.string.faceLivenessNear);
        sdk.setTipResId(FaceStatusNewEnum.DistanceLivenessNear, R.string.faceLivenessNear);
        // Stay has its own string, the third one the distance screens compare against.
        sdk.setTipResId(FaceStatusNewEnum.DistanceLivenessStay, R.string.faceLivenessStay);
        // Pitch and yaw tips name the correcting move: out of the upward range asks for head down,
        // and out of the left yaw range asks to turn right.
        sdk.setTipResId(FaceStatusNewEnum.DetectRemindCodePitchOutofUpRange, R.string.faceLivenessHeadDownText);
        sdk.setTipResId(FaceStatusNewEnum.DetectRemindCodePitchOutofDownRange, R.string.faceLivenessHeadUpText);
        sdk.setTipResId(FaceStatusNewEnum.DetectRemindCodeYawOutofLeftRange, R.string.faceLivenessTurnRightText);
        sdk.setTipResId(FaceStatusNewEnum.DetectRemindCodeYawOutofRightRange, R.string.faceLivenessTurnLeftText);
    }
}
