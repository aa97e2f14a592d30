/*
 * Runs a silent face-liveness capture screen that shows a camera preview inside a round face
 * frame, with text tips, a countdown, and sound and language toggles. onCreate builds the views
 * and posts layout work that must wait for the round view; onResume starts the preview and the
 * volume receiver, and onPause undoes both. Detection callbacks arrive off the UI thread and are
 * moved onto it, where onCollectCompletion keeps the crop and source image maps from the first OK
 * status. onEnd then turns the result code into a success screen, a failure screen or a dialog.
 * The volatile flags mIsEnableSound and mIsCompletion are shared between UI handlers and these
 * callbacks.
 */
package com.baidu.idl.face.platform.ui;

import listener.ListenerDispatcher;

import config.FaceSdkHolder;

import holder.CallbackHolder;

import result.LivenessResult;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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
import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.baidu.liantian.ac.LH;
import com.baidu.liantian.ac.RequestInfo;

import java.util.HashMap;
import java.util.Locale;

/**
 * Most detection callbacks are inherited from BaseRecordActivity and several are left empty here;
 * only the status, countdown, quality and end callbacks change what the screen shows or reports.
 */
public class FaceSilenceLivenessVideoActivity extends BaseRecordActivity implements VolumeUtils.VolumeCallback {
    public static final String TAG = "FaceSilenceLivenessVideoActivity";
    private ImageView butLanguage;
    /**
     * Filled only in onCollectCompletion on an OK status, so it stays null if onEnd reports
     * success before any OK arrived.
     */
    private HashMap<String, VisPhoInfo> mBase64ImageCropMap;
    private HashMap<String, VisPhoInfo> mBase64ImageSrcMap;
    protected ImageView mCloseView;
    private Context mContext;
    protected FaceConfig mFaceConfig;
    protected FaceDetectRoundView mFaceDetectRoundView;
    protected FrameLayout mFrameLayout;
    private ImageView mImageFrame;
    protected LinearLayout mImageLayout;
    protected LinearLayout mImageLayout2;
    protected ImageView mImageTime;
    /**
     * False unless the launching intent carries initSuccess=true; when false, onResume shows a
     * failure tip and never starts the preview.
     */
    private boolean mInitSuccess;
    private float mLiveScore;
    private float mLiveScoreThreshold;
    private RelativeLayout mRelativeAddImageView;
    protected View mRootView;
    protected ImageView mSoundView;
    protected ImageView mSuccessView;
    protected TextView mTextTime;
    private TextureView mTextureView;
    protected TextView mTipsTopView;
    protected BroadcastReceiver mVolumeReceiver;
    private TextView textIdcardNum;
    private TextView textName;
    protected int mDisplayWidth = 0;
    protected int mDisplayHeight = 0;
    /**
     * True only when the music stream volume is above zero and the SDK config enables sound; the
     * sound button and volumeChanged change it later.
     */
    protected volatile boolean mIsEnableSound = true;
    /**
     * Set by the first OK status so later status callbacks are ignored; onPause clears it so a
     * resumed session can complete again.
     */
    protected volatile boolean mIsCompletion = false;
    private HashMap<String, Integer> actionMap = new HashMap<>();

    private void initData() {
    }

    private void addImageView() {
        // Runs later on the UI thread, after onCreate has returned, so ViewUtils.addTimeView works
        // with the round view once it is part of the layout; mImageTime and mTextTime are created
        // here, so setTimeDistance relies on this having run.
        this.mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                FaceSilenceLivenessVideoActivity faceSilenceLivenessVideoActivity = FaceSilenceLivenessVideoActivity.this;
                faceSilenceLivenessVideoActivity.mImageFrame = new ImageView(faceSilenceLivenessVideoActivity.mContext);
                faceSilenceLivenessVideoActivity.mImageTime = new ImageView(faceSilenceLivenessVideoActivity.mContext);
                faceSilenceLivenessVideoActivity.mTextTime = new TextView(faceSilenceLivenessVideoActivity.mContext);
                ViewUtils.addTimeView(FaceSilenceLivenessVideoActivity.this.mContext, FaceSilenceLivenessVideoActivity.this.mRelativeAddImageView, FaceSilenceLivenessVideoActivity.this.mImageTime, FaceSilenceLivenessVideoActivity.this.mTextTime, FaceSilenceLivenessVideoActivity.this.mFaceDetectRoundView);
            }
        });
    }

    /**
     * Decodes a Base64 string without line wrapping into raw bytes, then into a Bitmap;
     * BitmapFactory returns null when the bytes are not a supported image.
     */
    private static Bitmap base64ToBitmap(String str) {
        byte[] decode = Base64Utils.decode(str, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewUtils.changeTheme(this);
        setScreenBright();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_face_silence_v3100);
        this.mContext = this;
        // Registers this activity under TAG so it can be closed from elsewhere; onDestroy removes
        // the same key.
        IntentUtils.addDestroyActivity((Activity) this, TAG);
        getIntentData();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.mDisplayWidth = displayMetrics.widthPixels;
        this.mDisplayHeight = displayMetrics.heightPixels;
        // Resolves resource ids for the current language before any tips are shown; the language
        // handler calls it again after switching.
        FaceSDKResSettings.initializeResId();
        this.mFaceConfig = FaceSDKManager.getInstance().getFaceConfig();
        // The music volume is read once and captured, and the
        // language handler reuses this value, not the current volume.
        int streamVolume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
        // A muted music stream forces sound off whatever the config says; for example, volume 0
        // with sound enabled in config still gives false.
        this.mIsEnableSound = streamVolume > 0 ? FaceSdkHolder.instance.config.isSound() : false;
        this.mRootView = findViewById(R.id.detect_root_layout);
        FaceDetectRoundView faceDetectRoundView = (FaceDetectRoundView) this.mRootView.findViewById(R.id.detect_face_round);
        this.mFaceDetectRoundView = faceDetectRoundView;
        faceDetectRoundView.setIsActiveLive(false);
        this.mFaceDetectRoundView.setIsShowShade(false);
        this.mFrameLayout = (FrameLayout) this.mRootView.findViewById(R.id.detect_surface_layout);
        this.mTextureView = new TextureView(this);
        // Posted so the round view has its circle center ready before the preview is sized and
        // placed under it.
        this.mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                FaceSilenceLivenessVideoActivity faceSilenceLivenessVideoActivity = FaceSilenceLivenessVideoActivity.this;
                float displayWidth = faceSilenceLivenessVideoActivity.mDisplayWidth;
                float displayHeight = faceSilenceLivenessVideoActivity.mDisplayHeight;
                // The preview width is 67.5% of the screen width, with height at a 480:640 aspect;
                // for a 1080x1920 screen, width is 729 and height 640*729/480 = 972, and the ratio
                // 0.5625 keeps these values.
                float scaledWidth = displayWidth * 0.75f * 0.9f;
                int width = (int) scaledWidth;
                int height = (int) ((640.0f * scaledWidth) / 480.0f);
                // Wide screens: size the preview from a reduced width
                if (displayWidth / displayHeight > 0.7d) {
                    // For a 1200x1600 screen the ratio is 0.75, so width becomes
                    // 1200/1.5*0.75*about 0.9 = 540 and height 540*640/480 = 720.
                    double wideWidth = faceSilenceLivenessVideoActivity.mDisplayWidth / 1.5d * 0.75d * 0.8999999761581421d;
                    width = (int) wideWidth;
                    height = (int) (wideWidth * 640.0d / 480.0d);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                // A top margin of circle center minus half the height centers the preview
                // vertically on the round frame, and the gravity centers it horizontally.
                layoutParams.setMargins(0, (int) (FaceSilenceLivenessVideoActivity.this.mFaceDetectRoundView.getCircleCenterY() - (height / 2)), 0, 0);
                FaceSilenceLivenessVideoActivity.this.mTextureView.setLayoutParams(layoutParams);
                faceSilenceLivenessVideoActivity.mFrameLayout.addView(faceSilenceLivenessVideoActivity.mTextureView);
            }
        });
        // Closing the screen goes through onBackPressed so the listener dispatch there also runs.
        this.mRootView.findViewById(R.id.detect_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaceSilenceLivenessVideoActivity.this.onBackPressed();
            }
        });
        this.mCloseView = (ImageView) this.mRootView.findViewById(R.id.detect_close);
        ImageView imageView = (ImageView) this.mRootView.findViewById(R.id.detect_sound);
        this.mSoundView = imageView;
        imageView.setImageResource(this.mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.drawable.collect_image_voice_selector);
        this.mSoundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaceSilenceLivenessVideoActivity faceSilenceLivenessVideoActivity = FaceSilenceLivenessVideoActivity.this;
                // A manual toggle only flips the flag and tells LH; the next volumeChanged
                // callback overwrites it from the stream volume alone.
                faceSilenceLivenessVideoActivity.mIsEnableSound = !faceSilenceLivenessVideoActivity.mIsEnableSound;
                faceSilenceLivenessVideoActivity.mSoundView.setImageResource(faceSilenceLivenessVideoActivity.mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.drawable.collect_image_voice_selector);
                LH.setSoundEnable(FaceSilenceLivenessVideoActivity.this.mIsEnableSound);
            }
        });
        this.mTipsTopView = (TextView) this.mRootView.findViewById(R.id.detect_top_tips);
        this.mSuccessView = (ImageView) this.mRootView.findViewById(R.id.detect_success_image);
        this.mImageLayout = (LinearLayout) this.mRootView.findViewById(R.id.detect_result_image_layout);
        this.mImageLayout2 = (LinearLayout) this.mRootView.findViewById(R.id.detect_result_image_layout2);
        this.mRelativeAddImageView = (RelativeLayout) this.mRootView.findViewById(R.id.relative_add_image_view);
        this.mViewBg = findViewById(R.id.view_bg);
        addImageView();
        initData();
        this.textName = (TextView) findViewById(R.id.text_name);
        this.textIdcardNum = (TextView) findViewById(R.id.text_idcardnum);
        this.textName.setText(null);
        this.textIdcardNum.setText(null);
        this.butLanguage = (ImageView) findViewById(R.id.but_language);
        // The language button is hidden, though its icon and handler are still set up below.
        this.butLanguage.setVisibility(View.GONE);
        // The icon shows the language a tap would switch to: the china icon while English is
        // active, the en icon otherwise.
        if (FaceSdkHolder.instance.config.getLanguage().equals("EN")) {
            this.butLanguage.setImageResource(R.mipmap.icon_china);
        } else {
            this.butLanguage.setImageResource(R.mipmap.icon_en);
        }
        this.butLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Raised only for the duration of the pause/resume cycle below, so inherited code
                // can tell a language switch from a real pause.
                FaceSilenceLivenessVideoActivity.this.mIsChangeLanguage = true;
                Context applicationContext = FaceSilenceLivenessVideoActivity.this.getApplicationContext();
                Configuration configuration = applicationContext.getResources().getConfiguration();
                DisplayMetrics applicationDisplayMetrics = FaceSilenceLivenessVideoActivity.this.getApplicationContext().getResources().getDisplayMetrics();
                // Toggles only between ZH_CN and EN; any other language value leaves the locale
                // unchanged but still reapplies the configuration and restarts the preview.
                if (FaceSdkHolder.instance.config.getLanguage().equals("ZH_CN")) {
                    FaceSilenceLivenessVideoActivity.this.butLanguage.setImageResource(R.mipmap.icon_china);
                    // Uses the volume captured in onCreate, not the current one, together with the
                    // config sound setting.
                    FaceSilenceLivenessVideoActivity.this.mIsEnableSound = streamVolume > 0 ? FaceSdkHolder.instance.config.isSound() : false;
                    FaceSilenceLivenessVideoActivity faceSilenceLivenessVideoActivity = FaceSilenceLivenessVideoActivity.this;
                    faceSilenceLivenessVideoActivity.mSoundView.setImageResource(faceSilenceLivenessVideoActivity.mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                    configuration.setLocale(configuration.locale = Locale.ENGLISH);
                    FaceSdkHolder.instance.config.language = "EN";
                    FaceSDKResSettings.initializeResId();
                } else if (FaceSdkHolder.instance.config.getLanguage().equals("EN")) {
                    FaceSilenceLivenessVideoActivity.this.butLanguage.setImageResource(R.mipmap.icon_en);
                    FaceSilenceLivenessVideoActivity.this.mIsEnableSound = streamVolume > 0 ? FaceSdkHolder.instance.config.isSound() : false;
                    FaceSilenceLivenessVideoActivity faceSilenceLivenessVideoActivity = FaceSilenceLivenessVideoActivity.this;
                    faceSilenceLivenessVideoActivity.mSoundView.setImageResource(faceSilenceLivenessVideoActivity.mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                    FaceSdkHolder.instance.config.language = "ZH_CN";
                    FaceSDKResSettings.initializeResId();
                }
                // Both the application and activity resources are updated so strings fetched by
                // either context come out in the new language.
                FaceSilenceLivenessVideoActivity.this.getApplicationContext().getResources().updateConfiguration(configuration, applicationDisplayMetrics);
                FaceSilenceLivenessVideoActivity.this.getResources().updateConfiguration(configuration, applicationDisplayMetrics);
                FaceSDKResSettings.initializeResId();
                // Calling the lifecycle methods directly stops the preview and volume receiver,
                // clears mIsCompletion, then restarts them with tips in the new language.
                FaceSilenceLivenessVideoActivity.this.onPause();
                FaceSilenceLivenessVideoActivity.this.onResume();
                FaceSilenceLivenessVideoActivity.this.mIsChangeLanguage = false;
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IntentUtils.removeDestroyActivity(TAG);
    }

    /**
     * The listener dispatch happens after super.onBackPressed, which normally finishes the
     * activity, and only when a listener is registered.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CallbackHolder callbackHolder = CallbackHolder.instance;
        if (callbackHolder.listener != null) {
            ListenerDispatcher.dispatch();
        }
    }

    /**
     * A missing intent or extra leaves mInitSuccess false; the score threshold is always read from
     * the shared SDK config.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            this.mInitSuccess = intent.getBooleanExtra("initSuccess", false);
        }
        this.mLiveScoreThreshold = FaceSdkHolder.instance.config.settings.liveScoreThreshold;
    }

    /**
     * Only codes 1, -401 and -404 get handling here; any other code goes to the superclass alone.
     */
    @Override
    public void onEnd(int i, RequestInfo requestInfo, String str) {
        super.onEnd(i, requestInfo, str);
        if (i == 1) {
            // Success packages the image maps kept from the OK status plus the action map, and
            // opens the success screen only if a result was built.
            LivenessResult livenessResult = setLivenessResult(i, requestInfo, this.mBase64ImageCropMap, this.mBase64ImageSrcMap, str, this.actionMap);
            if (livenessResult != null) {
                startSuccessActivity(this.mContext, this.mLiveScore, livenessResult);
            }
        } else if (i == -401) {
            // With dialogs disabled the outcome is reported through setDialogLivenessResult and
            // nothing is shown; otherwise the background overlay and message dialog appear and the
            // listener is notified.
            if (!FaceSdkHolder.instance.config.dialogEnabled) {
                setDialogLivenessResult(i, requestInfo, str);
                return;
            }
            View viewBg = this.mViewBg;
            if (viewBg != null) {
                viewBg.setVisibility(View.VISIBLE);
            }
            showMessageDialog();
            CallbackHolder callbackHolder = CallbackHolder.instance;
            if (callbackHolder.listener != null) {
                ListenerDispatcher.dispatch();
            }
        } else if (i == -404) {
            // Failure passes null image maps, so no captured images go with the result to the
            // failure screen.
            LivenessResult livenessResult = setLivenessResult(i, requestInfo, null, null, str, this.actionMap);
            if (livenessResult != null) {
                startFailureActivity(this.mContext, this.mLiveScore, false, livenessResult);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver field is cleared after unregistering so the next onResume registers a fresh
        // one and no stale reference stays.
        VolumeUtils.unRegisterVolumeReceiver(this, this.mVolumeReceiver);
        this.mVolumeReceiver = null;
        // Clearing this lets the next session accept a new OK status in onCollectCompletion.
        this.mIsCompletion = false;
        stopPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the timeout dialog has been shown, resuming does not restart detection.
        if (this.mHasShownTimeoutDialog) {
            return;
        }
        // Without a successful init the failure tip is shown and setup stops, but only if the
        // round view exists; with a null round view setup continues.
        if (!this.mInitSuccess) {
            FaceDetectRoundView faceDetectRoundView = this.mFaceDetectRoundView;
            if (faceDetectRoundView != null) {
                faceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessVerifyFailedText));
                return;
            }
        }
        deleteVideo();
        // Hardware volume keys adjust STREAM_MUSIC while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Volume changes now arrive through volumeChanged until onPause unregisters this receiver.
        this.mVolumeReceiver = VolumeUtils.registerVolumeReceiver(this, this);
        FaceDetectRoundView faceDetectRoundView = this.mFaceDetectRoundView;
        if (faceDetectRoundView != null) {
            faceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessMovetoFrameText));
        }
        // The preview starts from the view's queue rather than inside onResume, after the earlier
        // posted layout work.
        this.mTextureView.post(new Runnable() {
            @Override
            public void run() {
                FaceSilenceLivenessVideoActivity faceSilenceLivenessVideoActivity = FaceSilenceLivenessVideoActivity.this;
                faceSilenceLivenessVideoActivity.startPreview(faceSilenceLivenessVideoActivity.mTextureView, true);
            }
        });
    }

    /**
     * Called from the detection side; all work is moved to the UI thread so view updates and the
     * shared fields are changed there.
     */
    @Override
    public void onCollectCompletion(final FaceStatusNewEnum faceStatusNewEnum, final String message, final HashMap<String, VisPhoInfo> cropImages, final HashMap<String, VisPhoInfo> srcImages, int currentLivenessCount) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After the first OK, any status that arrives before onPause is dropped, so the
                // stored image maps are never replaced by a later call.
                if (FaceSilenceLivenessVideoActivity.this.mIsCompletion) {
                    return;
                }
                FaceSilenceLivenessVideoActivity.this.dispatchLivenessEvent(faceStatusNewEnum);
                FaceSilenceLivenessVideoActivity.this.onRefreshView(faceStatusNewEnum, message);
                // Only OK stores the image maps; other statuses only update the tips.
                if (faceStatusNewEnum == FaceStatusNewEnum.OK) {
                    FaceSilenceLivenessVideoActivity.this.mIsCompletion = true;
                    FaceSilenceLivenessVideoActivity.this.mBase64ImageCropMap = cropImages;
                    FaceSilenceLivenessVideoActivity.this.mBase64ImageSrcMap = srcImages;
                }
            }
        });
    }

    /**
     * Sound follows the stream volume alone here, ignoring the config sound setting, and LH is
     * told the new state.
     */
    @Override
    public void volumeChanged() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                this.mIsEnableSound = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
                this.mSoundView.setImageResource(this.mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                LH.setSoundEnable(this.mIsEnableSound);
            }
        } catch (Exception e) {
            // Any failure reading the volume or updating the icon is printed and otherwise
            // ignored, leaving the previous sound state.
            e.printStackTrace();
        }
    }

    /**
     * Distance, framing and no-face statuses show the SDK message as the main tip; more than one
     * face gets a fixed tip; pose statuses and any other status show a keep-face-straight tip with
     * the message as the second line.
     */
    private void onRefreshView(FaceStatusNewEnum faceStatusNewEnum, String str) {
        switch (faceStatusNewEnum) {
            case OK:
            case FaceLivenessActionComplete:
            case DetectRemindCodeTooClose:
            case DetectRemindCodeTooFar:
            case DetectRemindCodeBeyondPreviewFrame:
            case DetectRemindCodeNoFaceDetected:
                this.mFaceDetectRoundView.setTipTopText(str);
                this.mFaceDetectRoundView.setTipSecondText("");
                return;
            // The SDK message is replaced by a fixed string for this case and the second line is
            // cleared.
            case DetectRemindCodeFaceMoreThanOne:
                this.mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessMoreThanOneText));
                this.mFaceDetectRoundView.setTipSecondText("");
                return;
            // This group and the default branch produce the same output.
            case DetectRemindCodePitchOutofUpRange:
            case DetectRemindCodePitchOutofDownRange:
            case DetectRemindCodeYawOutofLeftRange:
            case DetectRemindCodeYawOutofRightRange:
                this.mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessKeepFacePositiveText));
                this.mFaceDetectRoundView.setTipSecondText(str);
                return;
            default:
                this.mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessKeepFacePositiveText));
                this.mFaceDetectRoundView.setTipSecondText(str);
                return;
        }
    }

    @Override
    public void viewReset() {
    }

    @Override
    public void animStop() {
    }

    /**
     * The message and both scores are not used; a registered listener is only notified.
     */
    @Override
    public void setQualityInfo(String message, float first, float second) {
        CallbackHolder callbackHolder = CallbackHolder.instance;
        if (callbackHolder.listener != null) {
            ListenerDispatcher.dispatch();
        }
    }

    /**
     * Whole seconds are taken from each value before subtracting; with a 15000 ms limit and time
     * 4500 ms, 15 - 4 = 11 and the view shows 11s.
     */
    @Override
    public void setTimeDistance(final long time) {
        // Remaining seconds of the detection time limit
        final long remainingSeconds = this.mFaceConfig.getTimeDetectModule() / 1000L - time / 1000L;
        // At zero or below, for example time 15200 ms giving 15 - 15 = 0, the view shows the full
        // limit, 15s, instead of a count.
        if (remainingSeconds > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FaceSilenceLivenessVideoActivity.this.mTextTime.setText(remainingSeconds + "s");
                }
            });
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView textView = FaceSilenceLivenessVideoActivity.this.mTextTime;
                // The full time limit in seconds is written, the same value the countdown starts
                // from.
                textView.setText(FaceSilenceLivenessVideoActivity.this.mFaceConfig.getTimeDetectModule() / 1000L + "s");
            }
        });
    }

    @Override
    public void setLiveScore(float f) {
    }

    @Override
    public void setBackgroundColor(int first, int second) {
    }

    @Override
    public void setCurrentLiveType(LivenessTypeEnum livenessTypeEnum) {
    }

    @Override
    public void setFaceInfo(FaceExtInfo faceExtInfo) {
    }

    @Override
    public void setActionInfo(ActionLiveInfo actionLiveInfo) {
    }

    @Override
    public void setCurrentDistanceType(int i) {
    }
}
