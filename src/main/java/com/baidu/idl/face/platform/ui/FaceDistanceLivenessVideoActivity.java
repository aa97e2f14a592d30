/*
 * Runs a distance-based face liveness check on screen: it sizes and places a camera preview under
 * a detection circle, shows tips and animations as the base recording activity reports face
 * states, and turns the final outcome into a success page, a failure page or a timeout dialog.
 * Status callbacks reach onCollectCompletion, which updates the circle through onRefreshView and
 * keeps the image maps from an OK result. onEnd later passes those maps into the result. onResume
 * starts the preview and the volume receiver, and onPause undoes both. mIsCompletion is shared
 * between these steps so a finished check ignores later status callbacks until the next pause.
 */
package com.baidu.idl.face.platform.ui;

import listener.LivenessListener;
import listener.ListenerDispatcher;

import config.FaceSdkHolder;

import holder.CallbackHolder;

import result.LivenessResult;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.model.ActionLiveInfo;
import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.model.VisPhoInfo;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.baidu.idl.face.platform.ui.utils.ViewUtils;
import com.baidu.idl.face.platform.ui.utils.VolumeUtils;
import com.baidu.idl.face.platform.ui.widget.FaceDistanceDetectRoundView;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.liantian.ac.LH;
import com.baidu.liantian.ac.RequestInfo;

import java.util.HashMap;
import java.util.Locale;

public class FaceDistanceLivenessVideoActivity extends BaseRecordActivity implements VolumeUtils.VolumeCallback {
    public static final String TAG = "FaceDistanceLivenessVideoActivity";

    /**
     * Screen size in pixels, read once in onCreate and used only to size the preview.
     */
    protected int mDisplayWidth = 0;
    protected int mDisplayHeight = 0;

    private ImageView butLanguage;
    private TextView textName;
    private TextView textIdcardNum;

    protected FaceDistanceDetectRoundView mFaceDetectRoundView;
    protected ImageView mSoundView;
    protected BroadcastReceiver mVolumeReceiver;
    /**
     * Written from the UI thread and read across threads, hence volatile; it starts true but is
     * set from the music volume and the SDK config in onCreate.
     */
    protected volatile boolean mIsEnableSound = true;

    protected ImageView mCloseView;
    protected TextView mTipsTopView;
    protected ImageView mSuccessView;
    protected LinearLayout mImageLayout;
    protected LinearLayout mImageLayout2;

    protected FaceConfig mFaceConfig;
    protected View mRootView;
    protected FrameLayout mFrameLayout;
    private TextureView mTextureView;

    private ImageView mImageFrame;
    protected ImageView mImageTime;
    protected TextView mTextTime;

    private RelativeLayout mRelativeAddImageView;

    /**
     * Set true on the first OK status and cleared in onPause, so any status arriving after success
     * is dropped until the screen is paused and resumed.
     */
    protected volatile boolean mIsCompletion = false;

    private Context mContext;

    /**
     * Comes from the launching intent's "initSuccess" extra and defaults to false, which stops
     * onResume from starting the preview.
     */
    private boolean mInitSuccess;

    private float mLiveScoreThreshold;
    private float mLiveScore;

    /**
     * Filled only by an OK status and later handed to setLivenessResult for a success result, so
     * they stay null if no OK has arrived.
     */
    private HashMap<String, VisPhoInfo> mBase64ImageCropMap;
    private HashMap<String, VisPhoInfo> mBase64ImageSrcMap;

    /**
     * Passed to every result as it stands; nothing in this class adds entries to it.
     */
    private HashMap<String, Integer> actionMap = new HashMap<String, Integer>();

    /**
     * Line style sent to the circle view: 0 when no face is found, 1 while the user is being
     * guided, 2 when the user is told to hold still.
     */
    private int drawLineType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.changeTheme(this);
        setScreenBright();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_face_distance_v3100);

        mContext = this;

        IntentUtils.addDestroyActivity((Activity) this, "FaceDistanceLivenessVideoActivity");
        getIntentData();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDisplayWidth = dm.widthPixels;
        mDisplayHeight = dm.heightPixels;

        FaceSDKResSettings.initializeResId();
        mFaceConfig = FaceSDKManager.getInstance().getFaceConfig();
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int vol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A muted music stream turns sound off whatever the config says; the config only matters
        // when the volume is above zero.
        mIsEnableSound = vol > 0 ? FaceSdkHolder.instance.config.isSound() : false;

        mRootView = findViewById(R.id.detect_root_layout);
        mFaceDetectRoundView = (FaceDistanceDetectRoundView) mRootView.findViewById(R.id.detect_face_round);
        mFaceDetectRoundView.setIsActiveLive(false);
        mFaceDetectRoundView.setIsShowShade(false);
        mFrameLayout = (FrameLayout) mRootView.findViewById(R.id.detect_surface_layout);
        mTextureView = new TextureView(this);
        // Posted so it runs after the circle view has been laid out, which getCircleCenterY needs
        // before it can give a usable centre.
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                // 4:3 preview, narrower on wide screens, centred vertically on the detection circle
                float scaledWidth = mDisplayWidth * 0.75f * 0.9f;
                int width = (int) scaledWidth;
                int height = (int) (scaledWidth * 640.0f / 480.0f);
                // Screens wider than 0.7 of their height get a smaller preview. For example,
                // 1080x2340 has a ratio of about 0.46, which gives a width of 729 and a height of
                // 972. A 1536x2048 screen has a ratio of 0.75, which gives 1536/1.5*0.675 = 691.2,
                // so a width of 691 and a height of 921.
                if ((float) mDisplayWidth / mDisplayHeight > 0.7) {
                    double wideWidth = mDisplayWidth / 1.5 * 0.75 * 0.9f;
                    width = (int) wideWidth;
                    height = (int) (wideWidth * 640.0 / 480.0);
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                // Top margin is the circle's centre minus half the preview height, which places
                // the preview's middle on the circle's centre.
                params.setMargins(0, (int) (mFaceDetectRoundView.getCircleCenterY() - height / 2), 0, 0);
                mTextureView.setLayoutParams(params);
                mFrameLayout.addView(mTextureView);
            }
        });

        mRootView.findViewById(R.id.detect_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mCloseView = (ImageView) mRootView.findViewById(R.id.detect_close);

        mSoundView = (ImageView) mRootView.findViewById(R.id.detect_sound);
        mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.drawable.collect_image_voice_selector);
        mSoundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag alone is not enough; LH.setSoundEnable is what passes the
                // choice on to the voice prompts.
                mIsEnableSound = !mIsEnableSound;
                mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.drawable.collect_image_voice_selector);
                LH.setSoundEnable(mIsEnableSound);
            }
        });

        mTipsTopView = (TextView) mRootView.findViewById(R.id.detect_top_tips);
        mSuccessView = (ImageView) mRootView.findViewById(R.id.detect_success_image);

        mImageLayout = (LinearLayout) mRootView.findViewById(R.id.detect_result_image_layout);
        mImageLayout2 = (LinearLayout) mRootView.findViewById(R.id.detect_result_image_layout2);

        // Container into which addImageView later places the countdown views.
        mRelativeAddImageView = mRootView.findViewById(R.id.relative_add_image_view);
        mViewBg = findViewById(R.id.view_bg);

        // Must run before any setTimeDistance update, because mTextTime is only created inside the
        // runnable this posts.
        addImageView();

        initData();

        textName = (TextView) findViewById(R.id.text_name);
        textIdcardNum = (TextView) findViewById(R.id.text_idcardnum);
        textName.setText(null);
        textIdcardNum.setText(null);

        butLanguage = findViewById(R.id.but_language);
        butLanguage.setVisibility(View.GONE);
        if (FaceSdkHolder.instance.config.getLanguage().equals("EN")) {
            butLanguage.setImageResource(R.mipmap.icon_china);
        } else {
            butLanguage.setImageResource(R.mipmap.icon_en);
        }

        butLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsChangeLanguage = true;
                Resources resources = getApplicationContext().getResources();
                Configuration configuration = resources.getConfiguration();
                DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
                // Switches between ZH_CN and EN. It changes the locale on the configuration object
                // and records the new language in the SDK config, then reloads the resource ids.
                // Sound is worked out again from the volume captured in onCreate, not from the
                // current volume.
                if (FaceSdkHolder.instance.config.getLanguage().equals("ZH_CN")) {
                    butLanguage.setImageResource(R.mipmap.icon_china);
                    mIsEnableSound = vol > 0 ? FaceSdkHolder.instance.config.isSound() : false;
                    mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                    configuration.setLocale(Locale.ENGLISH);
                    FaceSdkHolder.instance.config.language = "EN";
                    FaceSDKResSettings.initializeResId();
                } else if (FaceSdkHolder.instance.config.getLanguage().equals("EN")) {
                    butLanguage.setImageResource(R.mipmap.icon_en);
                    mIsEnableSound = vol > 0 ? FaceSdkHolder.instance.config.isSound() : false;
                    mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                    FaceSdkHolder.instance.config.language = "ZH_CN";
                    FaceSDKResSettings.initializeResId();
                }
                // Both the application resources and this activity's resources are updated, so
                // strings fetched from either context come back in the new language.
                resources = getApplicationContext().getResources();
                resources.updateConfiguration(configuration, displayMetrics);
                resources = getResources();
                resources.updateConfiguration(configuration, displayMetrics);

                FaceSDKResSettings.initializeResId();
                // A manual pause and resume stops and restarts the preview and resets the tips
                // under the new locale; mIsChangeLanguage is true only during this cycle.
                onPause();
                onResume();
                mIsChangeLanguage = false;
            }

        });
    }

    @Override
    public void onCollectCompletion(FaceStatusNewEnum faceStatusNewEnum, String message, HashMap<String, VisPhoInfo> imageCropList, HashMap<String, VisPhoInfo> imageSrcList, int currentLiveness) {
        // The callback may arrive off the UI thread, so all view work and state changes are moved
        // onto it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mIsCompletion) {
                    return;
                }
                // The listener hears every status, including OK, before the view changes and
                // before the completion flag is set.
                dispatchLivenessEvent(faceStatusNewEnum);
                onRefreshView(faceStatusNewEnum, message);
                // Only OK ends collection and keeps the image maps; every other status just
                // updates the tips.
                if (faceStatusNewEnum == FaceStatusNewEnum.OK) {
                    mIsCompletion = true;
                    mBase64ImageCropMap = imageCropList;
                    mBase64ImageSrcMap = imageSrcList;
                }
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mInitSuccess = intent.getBooleanExtra("initSuccess", false);
        }
        // Read from the SDK config instead of the intent, so it is set even when there is no
        // intent.
        mLiveScoreThreshold = FaceSdkHolder.instance.config.settings.liveScoreThreshold;
    }

    /**
     * Maps a status to tip text and the circle's line style. States that carry a message show it
     * directly. Head-pose states show a fixed "keep face straight" tip with the message below it.
     */
    private void onRefreshView(FaceStatusNewEnum faceStatusNewEnum, String message) {
        switch (faceStatusNewEnum) {
            case OK:
            case DetectRemindDistanceCodeTooClose:
            case DetectRemindDistanceCodeTooFar:
            case DetectRemindCodeBeyondPreviewFrame:
            case FaceLivenessActionComplete:
            case DistanceLivenessFar:
            case DistanceLivenessNear:
            case DistanceLivenessStay:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");

                drawLineType = 1;

                // Matches on the displayed message text instead of the enum, so the comparison
                // uses strings from the current locale. For example, DistanceLivenessStay with the
                // stay text sets drawLineType to 2.
                if (message.equals(getResources().getString(R.string.faceLivenessStay))) {
                    drawLineType = 2;
                }

                // A "far" message shrinks the circle and a "near" message enlarges it; any other
                // message in this group leaves the size unchanged.
                if (message.equals(getResources().getString(R.string.faceLivenessFar))) {
                    mFaceDetectRoundView.startSmallAnimation();
                }

                if (message.equals(getResources().getString(R.string.faceLivenessNear))) {
                    mFaceDetectRoundView.startBigAnimation();
                }
                mFaceDetectRoundView.setType(drawLineType);
                break;
            case DetectRemindCodeNoFaceDetected:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                drawLineType = 0;
                mFaceDetectRoundView.setType(drawLineType);
                break;
            case FaceLivenessActionTypeLiveEye:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                drawLineType = 1;
                mFaceDetectRoundView.setType(drawLineType);
                break;
            // Pose-range states leave drawLineType and the circle type as they were.
            case DetectRemindCodePitchOutofUpRange:
            case DetectRemindCodePitchOutofDownRange:
            case DetectRemindCodeYawOutofLeftRange:
            case DetectRemindCodeYawOutofRightRange:
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessKeepFacePositiveText));
                mFaceDetectRoundView.setTipSecondText(message);
                break;
            case DetectRemindCodeFaceMoreThanOne:
                // 人脸数量变化
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessMoreThanOneText));
                mFaceDetectRoundView.setTipSecondText("");
                break;
            default:
                // 保持正脸
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessKeepFacePositiveText));
                mFaceDetectRoundView.setTipSecondText(message);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the timeout dialog has been shown, resuming does not restart detection.
        if (mHasShownTimeoutDialog) {
            return;
        }

        // On init failure, the failure tip is shown and the preview is never started, but only
        // when the circle view exists; otherwise setup continues.
        if (!mInitSuccess) {
            if (mFaceDetectRoundView != null) {
                // 初始化失败
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessVerifyFailedText));
                return;
            }
        }

        // Any earlier recording is deleted before a new preview starts.
        deleteVideo();

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mVolumeReceiver = VolumeUtils.registerVolumeReceiver(this, this);

        if (mFaceDetectRoundView != null) {
            mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessMovetoFrameText));
        }

        // Posted to the TextureView so the preview starts after the view that was posted earlier
        // in onCreate has been added to the frame.
        mTextureView.post(new Runnable() {
            @Override
            public void run() {
                startPreview(mTextureView, true);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        VolumeUtils.unRegisterVolumeReceiver(this, mVolumeReceiver);
        mVolumeReceiver = null;
        // Cleared here so that after a resume, including the one forced by a language switch, a
        // new OK can complete the check again.
        mIsCompletion = false;
        stopPreview();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void setQualityInfo(String msg, float occ, float bright) {
        // The dispatcher is only called when a LivenessListener is registered; the quality values
        // are not passed to it.
        LivenessListener livenessListener = (LivenessListener) CallbackHolder.instance.listener;
        if (livenessListener != null) {
            ListenerDispatcher.dispatch();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IntentUtils.removeDestroyActivity("FaceDistanceLivenessVideoActivity");
    }

    @Override
    public void onEnd(int type, RequestInfo requestInfo, String remindMsg) {
        super.onEnd(type, requestInfo, remindMsg);
        // 1 means success and uses the images kept from OK. -401 means timeout. -404 means failure
        // and builds the result without images. Any other type only reaches the superclass.
        if (type == 1) {
            LivenessResult result = setLivenessResult(type, requestInfo, mBase64ImageCropMap, mBase64ImageSrcMap, remindMsg, actionMap);
            if (result != null) {
                startSuccessActivity(mContext, mLiveScore, result);
            }
        } else if (type == -401) {
            // With dialogs turned off, the timeout result is produced right away and no dialog or
            // background is shown.
            if (!FaceSdkHolder.instance.config.dialogEnabled) {
                setDialogLivenessResult(type, requestInfo, remindMsg);
                return;
            }

            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }
            showMessageDialog();
            LivenessListener livenessListener = (LivenessListener) CallbackHolder.instance.listener;
            if (livenessListener != null) {
                ListenerDispatcher.dispatch();
            }
        } else if (type == -404) {
            // A null result starts no activity, so the screen stays open.
            LivenessResult result = setLivenessResult(type, requestInfo, null, null, remindMsg, actionMap);
            if (result != null) {
                startFailureActivity(mContext, mLiveScore, false, result);
            }
        }
    }

    @Override
    public void setCurrentDistanceType(int type) {
        if (mFaceDetectRoundView != null) {
            mFaceDetectRoundView.setCurrentDistanceType(type);
        }
    }

    @Override
    public void setTimeDistance(long time) {
        // Seconds left, using integer division on both values. For example, a 15000 module and a
        // time of 4300 give 15 - 4 = 11, shown as "11s".
        final long timeDistance = mFaceConfig.getTimeDetectModule() / 1000 - time / 1000;

        if (timeDistance > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTextTime.setText(timeDistance + "s");
                }
            });
            return;
        }

        // When the time is used up or over, the label goes back to the full module length, for
        // example "15s", and does not show zero or a negative value.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTextTime.setText(mFaceConfig.getTimeDetectModule() / 1000 + "s");
            }
        });
    }

    @Override
    public void setBackgroundColor(int type, int color) {
    }

    @Override
    public void viewReset() {
    }

    @Override
    public void animStop() {
    }

    private void initData() {

    }

    @Override
    public void setActionInfo(ActionLiveInfo info) {
    }

    @Override
    public void setCurrentLiveType(LivenessTypeEnum livenessType) {
    }

    @Override
    public void setFaceInfo(FaceExtInfo info) {
    }

    @Override
    public void setLiveScore(float score) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The listener is told about the back press after the superclass has handled it.
        LivenessListener livenessListener = (LivenessListener) CallbackHolder.instance.listener;
        if (livenessListener != null) {
            ListenerDispatcher.dispatch();
        }
    }

    @Override
    public void volumeChanged() {
        try {
            AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (am == null) {
                return;
            }
            // Unlike onCreate, this sets sound from the volume alone and ignores the config, so
            // raising the volume turns prompts on.
            mIsEnableSound = am.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
            mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
            LH.setSoundEnable(mIsEnableSound);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addImageView() {
        // Posted so ViewUtils.addTimeView can place the countdown views after the circle view has
        // its size.
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                mImageFrame = new ImageView(mContext);
                mImageTime = new ImageView(mContext);
                mTextTime = new TextView(mContext);
                ViewUtils.addTimeView(mContext, mRelativeAddImageView, mImageTime, mTextTime, mFaceDetectRoundView);
            }
        });
    }

    /**
     * Decodes without line wrapping and turns the bytes into a Bitmap through BitmapFactory.
     */
    private static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64Utils.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
