/*
 * Base of the liveness screens. openCamera opens the front camera at 640x480 and feeds each
 * preview frame to a LivenessStrategy, which calls back through onEnd and the other callbacks.
 * startPreview binds a SurfaceHolder, now or once its surface is created, and stopPreview tears
 * everything down in a fixed order. Results go out through deliverResult, which stores them in
 * CallbackHolder, runs ListenerDispatcher and finishes the screen. onBackPressed and the time-out
 * dialog feed that same path.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessStrategy;
import com.baidu.idl.face.platform.LivenessStrategyCallback;
import com.baidu.idl.face.platform.model.VisPhoInfo;
import com.baidu.liantian.ac.LH;
import com.baidu.liantian.ac.RequestInfo;

import java.io.IOException;
import java.util.HashMap;

import holder.CallbackHolder;
import listener.ListenerDispatcher;
import listener.LivenessListener;
import result.LivenessResult;

/**
 * Shared parent of the liveness screens. It runs the front camera and feeds its frames to the face
 * SDK's liveness strategy, which calls the screen back; it shows the time-out dialog and hands
 * each outcome to the app's listener (CallbackHolder), after which the screen finishes.
 */
public abstract class BaseCameraActivity extends Activity implements LivenessStrategyCallback {

    private static final String TAG = "BaseCameraActivity";
    // The screens size their preview for 640x480 frames.
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    protected SurfaceView mSurfaceView;
    protected View mViewBg;
    /**
     * True while the time-out dialog is up; retry resets it.
     */
    protected boolean mHasShownTimeoutDialog;
    protected boolean mIsChangeLanguage;

    protected Camera mCamera;
    /**
     * Created with the camera and nulled in stopPreview; the frame callback checks it, so frames
     * after a stop are dropped.
     */
    private LivenessStrategy mStrategy;
    // Kept by onEnd for the time-out dialog's "back".
    private int mEndCode;
    private String mEndMessage;

    /**
     * One shared callback; only surfaceCreated acts, attaching the preview once the surface
     * exists.
     */
    private final SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            setPreviewDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any result left from an earlier screen, so it can't be dispatched for this one.
        CallbackHolder.instance.pending = null;
        // Paired with stopProcess in onDestroy.
        LH.startProcess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LH.stopProcess();
    }

    /** A cancel for the app; the screen's ListenerDispatcher.dispatch() hands it over. */
    @Override
    public void onBackPressed() {
        CallbackHolder.instance.pending = new LivenessResult(LivenessListener.CODE_CANCEL,
                getString(R.string.faceLivenessCancelText), null, null, null);
        super.onBackPressed();
    }

    protected void setScreenBright() {
        // Forces full brightness for this window only.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(params);
    }

    /**
     * Starts the camera at once; the picture shows when the holder's surface exists (the camera
     * takes one preview surface after startPreview, so both can be set up in parallel).
     */
    protected void startPreview(SurfaceHolder holder) {
        // If no camera opened, nothing is attached and no callback is registered.
        if (!openCamera()) {
            return;
        }
        holder.addCallback(mSurfaceCallback);
        // The surface may already exist, and a callback added after creation gets no
        // surfaceCreated, so it is attached here.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            setPreviewDisplay(holder);
        }
    }

    private void setPreviewDisplay(SurfaceHolder holder) {
        // The surface can arrive after stopPreview has released the camera.
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e(TAG, "preview display", e);
        }
    }

    /** Opens the front camera and sends each preview frame to a new liveness strategy. */
    protected boolean openCamera() {
        // Already open: the existing camera and strategy are reused, so repeated calls don't
        // reopen it.
        if (mCamera != null) {
            return true;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Stays 0 when no front-facing camera is found.
        int cameraId = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        try {
            // Camera.open and setParameters throw RuntimeException when the camera is busy or the
            // size is refused; the catch releases whatever was opened.
            mCamera = Camera.open(cameraId);
            Camera.Parameters params = mCamera.getParameters();
            params.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
            mCamera.setParameters(params);
            // Portrait screen; a front camera's picture is mirrored, so its angle counts the other way.
            mCamera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (360 - info.orientation) % 360 : info.orientation);
        } catch (RuntimeException e) {
            Log.e(TAG, "camera", e);
            stopPreview();
            return false;
        }
        // The strategy is given the same 640x480 set above, so the frame bytes are read at that
        // size.
        mStrategy = new LivenessStrategy(this, FaceSDKManager.getInstance().getFaceConfig(), this);
        mCamera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                if (mStrategy != null) {
                    mStrategy.onPreviewFrame(data, PREVIEW_WIDTH, PREVIEW_HEIGHT);
                }
            }
        });
        // Started after the callback is set, so the first frames already reach the strategy.
        mCamera.startPreview();
        return true;
    }

    /** Safe to call twice or before a start. */
    protected void stopPreview() {
        // Nulled first, so a frame already queued is ignored. The callback is removed before stop
        // and release, and mCamera is nulled so a second call skips the whole block.
        mStrategy = null;
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** Voice prompts need the SDK's sound files, which this build does not carry. */
    protected void dispatchLivenessEvent(FaceStatusNewEnum status) {
    }

    @Override
    public void onEnd(int code, RequestInfo info, String message) {
        mEndCode = code;
        mEndMessage = message;
        // Only stops the camera; no result is delivered here.
        stopPreview();
    }

    protected LivenessResult setLivenessResult(int code, RequestInfo info, HashMap<String, VisPhoInfo> cropImages,
                                               HashMap<String, VisPhoInfo> srcImages, String message,
                                               HashMap<String, Integer> actions) {
        // The RequestInfo is not carried into the result; the score and video path are filled in
        // later.
        return new LivenessResult(code, message, cropImages, srcImages, actions);
    }

    protected void startSuccessActivity(Context context, float score, LivenessResult result) {
        // Records the score on the result and delivers it from this screen at once.
        result.liveScore = score;
        deliverResult(result);
    }

    protected void startFailureActivity(Context context, float score, boolean timeout,
                                        LivenessResult result) {
        // The time-out flag doesn't change the path: a failure is delivered like a success, with
        // its score.
        result.liveScore = score;
        deliverResult(result);
    }

    /** A time-out reported without (or after) the dialog. */
    protected void setDialogLivenessResult(int code, RequestInfo info, String message) {
        // A null message falls back to the time-out text. For example, onEnd(code, info, null)
        // followed by back reports that text with the code kept.
        deliverResult(new LivenessResult(code, message != null ? message
                : getString(R.string.faceLivenessTimeoutText), null, null, null));
    }

    /** Hands the result to the app's listener and closes the screen. */
    protected void deliverResult(LivenessResult result) {
        // Set before dispatch, which reads pending. finish comes last, and BaseRecordActivity's
        // override attaches the video before calling this.
        CallbackHolder.instance.pending = result;
        ListenerDispatcher.dispatch();
        finish();
    }

    /** The time-out dialog: retry restarts detection, back reports the time-out. */
    protected void showMessageDialog() {
        mHasShownTimeoutDialog = true;
        // Not cancelable, so only retry or back dismisses it.
        new AlertDialog.Builder(this)
                .setMessage(R.string.faceLivenessTimeoutText)
                .setCancelable(false)
                .setPositiveButton(R.string.faceLivenessRetryText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is cleared and the background hidden before detection restarts.
                        mHasShownTimeoutDialog = false;
                        if (mViewBg != null) {
                            mViewBg.setVisibility(View.GONE);
                        }
                        // Calls the screen's own pause and resume handlers directly to restart
                        // detection; the activity's real lifecycle state does not change.
                        onPause();
                        onResume();
                    }
                })
                .setNegativeButton(R.string.faceLivenessBackText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports what onEnd stored. If onEnd never ran, the code is 0 and the
                        // message null, which becomes the time-out text.
                        setDialogLivenessResult(mEndCode, null, mEndMessage);
                    }
                })
                .show();
    }
}
