/*
 * Adds a TextureView preview and optional recording to the camera screen. startPreview opens the
 * camera, and attachTexture binds the texture and starts the recorder once. stopPreview stops the
 * recorder before the parent releases the camera. deliverResult attaches or deletes the cached
 * video before the parent hands the result on.
 */
package com.baidu.idl.face.platform.ui;

import android.graphics.SurfaceTexture;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.TextureView;

import com.baidu.liantian.ac.LH;

import java.io.File;
import java.io.IOException;

import result.LivenessResult;

/**
 * Parent of the screens that record the session: the preview goes to a TextureView and, while
 * detecting, the camera records to one video file in the cache.
 */
public abstract class BaseRecordActivity extends BaseCameraActivity {

    private static final String TAG = "BaseRecordActivity";

    private MediaRecorder mRecorder;
    /**
     * Set before the texture can arrive, so attachTexture knows whether to record.
     */
    private boolean mRecord;

    /** Starts the camera at once; preview and recording begin when the view's surface exists. */
    protected void startPreview(TextureView textureView, boolean record) {
        if (!openCamera()) {
            return;
        }
        mRecord = record;
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                attachTexture(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // True lets the view release the texture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // The listener fires only for a texture made later, so one that already exists is attached
        // now.
        if (textureView.isAvailable()) {
            attachTexture(textureView.getSurfaceTexture());
        }
    }

    private void attachTexture(SurfaceTexture texture) {
        // The texture can arrive after stopPreview has released the camera.
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewTexture(texture);
        } catch (IOException e) {
            Log.e(TAG, "preview texture", e);
            return;
        }
        // Records once per session: a second texture doesn't start a second recorder.
        if (mRecord && mRecorder == null) {
            startRecording();
        }
    }

    private void startRecording() {
        MediaRecorder recorder = new MediaRecorder();
        try {
            // The camera must be unlocked before MediaRecorder can take it. The setters follow
            // MediaRecorder's required order: source, then format, then encoder, size and file,
            // then prepare and start.
            mCamera.unlock();
            recorder.setCamera(mCamera);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // The same 640x480 as the preview size.
            recorder.setVideoSize(640, 480);
            recorder.setOutputFile(videoFile().getPath());
            recorder.prepare();
            recorder.start();
            // Kept only once start has succeeded, so stopPreview only stops a recorder that is
            // running.
            mRecorder = recorder;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "record", e);
            recorder.release();
            // Without the SDK's leave to go on unrecorded, the check fails.
            if (!LH.isIgnoreRecordError()) {
                // onEnd stops the preview and keeps -404 and the message for the dialog's back
                // button.
                onEnd(-404, null, e.getMessage());
            }
        }
    }

    @Override
    protected void stopPreview() {
        // The recorder uses the camera, so it is stopped and released before the parent releases
        // the camera.
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any frame was written: the file holds no video.
                deleteVideo();
            }
            mRecorder.release();
            mRecorder = null;
        }
        super.stopPreview();
    }

    /** The previous session's video. */
    protected void deleteVideo() {
        File video = videoFile();
        if (video.exists() && !video.delete()) {
            Log.w(TAG, "video not deleted");
        }
    }

    /** A success carries the video; a failure keeps it only when the SDK is set to build one. */
    @Override
    protected void deliverResult(LivenessResult result) {
        if (videoFile().exists()) {
            // Code 1 is success. A failure with any other code and no build-on-failure setting has
            // its file deleted.
            if (result.code == 1 || LH.isBuildVedioWhenFailure()) {
                result.videoPath = videoFile().getPath();
            } else {
                deleteVideo();
            }
        }
        super.deliverResult(result);
    }

    private File videoFile() {
        // A fixed name in the cache, so each recording overwrites the last.
        return new File(getCacheDir(), "liveness_video.mp4");
    }
}
