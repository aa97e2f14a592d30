/*
 * Posted with a delay against MainActivity's face verification state. switchingField picks which
 * failure to report, and failFace is called only when the shared checks on session and pending
 * result pass.
 */
package app.update;

import com.nowallet.nowallet_mobile.MainActivity;

/**
 * Delayed check for one face attempt. It acts only while sessionId still matches faceSessionId and a
 * result is pending, so checks left from earlier attempts do nothing.
 */
public final class FaceStatusNotifier implements Runnable {

    public final int switchingField;
    public final int sessionId;
    public final MainActivity mainActivity;


    public FaceStatusNotifier(int sessionId, MainActivity mainActivity, int switchingField) {
        this.switchingField = switchingField;
        this.sessionId = sessionId;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void run() {
        // Case 0 reports face_start_failed if the face screen has not started. Case 1 reports
        // face_cancelled with no further condition. Any other value reports face_init_timeout when
        // parameters are set but faceSdk is still null.
        switch (this.switchingField) {
            case 0:
                if (this.sessionId == this.mainActivity.faceSessionId && this.mainActivity.pendingFaceResult != null && !this.mainActivity.faceActivityStarted) {
                    this.mainActivity.failFace("face_start_failed", "人脸认证页面未能打开，请重新开始");
                    return;
                }
                return;
            case 1:
                if (this.sessionId == this.mainActivity.faceSessionId && this.mainActivity.pendingFaceResult != null) {
                    this.mainActivity.failFace("face_cancelled", "人脸认证已取消，请重新开始");
                    return;
                }
                return;
            default:
                // IconAndFaceHandler posts value 2 after 10000 ms. If faceSdk is set by then, or a
                // newer start has raised faceSessionId, nothing happens.
                if (this.sessionId == this.mainActivity.faceSessionId && this.mainActivity.pendingFaceResult != null && this.mainActivity.faceParams != null && this.mainActivity.faceSdk == null) {
                    this.mainActivity.failFace("face_init_timeout", "人脸认证组件初始化超时，请重启应用后重试");
                    break;
                }
        }
    }
}
