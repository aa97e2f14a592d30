/*
 * Runs a face liveness check in which the user moves nearer to or farther from the camera, with a
 * camera preview shown inside a circular guide whose tips, colour and animations follow status
 * callbacks. onCreate builds the views and places the preview on the circle. onResume starts the
 * preview and volume listening, and onPause undoes both. Statuses pass through onCollectCompletion
 * into onRefreshView. The first OK status stores the image maps that onEnd later packs into a
 * LivenessResult for the success or failure screen, or a dialog. The sound state in mIsEnableSound
 * is shared by the sound button, volume changes and the language switch.
 */
package com.baidu.idl.face.platform.ui;

import listener.ListenerDispatcher;

import config.FaceSdkHolder;

import result.LivenessResult;

import holder.CallbackHolder;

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
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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

public class FaceDistanceLivenessActivity extends BaseCameraActivity implements VolumeUtils.VolumeCallback {

    public static final String TAG = "FaceDistanceLivenessActivity";

    protected View mRootView;
    protected FaceDistanceDetectRoundView mFaceDetectRoundView;
    protected ImageView mCloseView;
    protected ImageView mSoundView;
    protected FrameLayout mFrameLayout;
    protected SurfaceHolder mSurfaceHolder;
    protected TextView mTipsTopView;
    protected ImageView mSuccessView;
    protected BroadcastReceiver mVolumeReceiver;
    protected FaceConfig mFaceConfig;
    /**
     * Screen size in pixels, filled in onCreate and read later by the queued runnable that sizes
     * the preview surface.
     */
    protected int mDisplayWidth = 0;
    protected int mDisplayHeight = 0;

    /**
     * 检测过程是否开启声音
     */
    protected volatile boolean mIsEnableSound = true;
    /**
     * 动作是否完成
     */
    protected volatile boolean mIsCompletion = false;

    protected ImageView mImageTime;
    protected TextView mTextTime;

    protected LinearLayout mImageLayout;
    protected LinearLayout mImageLayout2;
    private ImageView mImageFrame;

    /**
     * Comes from the "initSuccess" intent extra and is false when the extra or the intent is
     * missing; when false, onResume shows a failure tip instead of starting the preview.
     */
    private boolean mInitSuccess;

    private Context mContext;
    /**
     * Last score given to setLiveScore; onEnd passes it to the success or failure screen.
     */
    private float mLiveScore;
    private float mLiveScoreThreshold;

    /**
     * Both maps are stored only when onCollectCompletion sees the first OK status, and are read in
     * onEnd when the result code is 1.
     */
    private HashMap<String, VisPhoInfo> mBase64ImageCropMap;
    private HashMap<String, VisPhoInfo> mBase64ImageSrcMap;
    private RelativeLayout mRelativeAddImageView;

    /**
     * Passed to setLivenessResult on both the success and the -404 path.
     */
    private HashMap<String, Integer> actionMap = new HashMap<>();

    private TextView textName;
    private TextView textIdcardNum;

    private ImageView butLanguage;

    // Type of detection box 0:The circle is gray; 1:The circle is blue
    // Type of detection box 2:The circle is green
    private int drawLineType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 换肤
        ViewUtils.changeTheme(this);
        // 保持屏幕亮度
        setScreenBright();
        // 保持屏幕常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_face_distance_v3100);
        mContext = this;
        IntentUtils.addDestroyActivity(this, "FaceDistanceLivenessActivity");
        getIntentData();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mDisplayWidth = displayMetrics.widthPixels;
        mDisplayHeight = displayMetrics.heightPixels;
        // 初始化当前资源文件的id
        FaceSDKResSettings.initializeResId();
        mFaceConfig = FaceSDKManager.getInstance().getFaceConfig();

        // Sound starts on only if the music stream is audible and the SDK config allows sound; a
        // muted device starts silent even when the config enables sound.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mIsEnableSound = curVolume > 0 && FaceSdkHolder.instance.config.isSound() ? true : false;
        mRootView = findViewById(R.id.detect_root_layout);
        mFaceDetectRoundView = mRootView.findViewById(R.id.detect_face_round);
        mFaceDetectRoundView.setIsActiveLive(false);
        mFaceDetectRoundView.setIsShowShade(false);
        mFrameLayout = mRootView.findViewById(R.id.detect_surface_layout);
        mSurfaceView = new SurfaceView(this);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setSizeFromLayout();
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Queued on the round view so it runs after setup, when getCircleCenterY can be read to
        // place the preview on the circle.
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                // 屏幕适配自适应
                float surfaceWidthF = 0.75f * mDisplayWidth * 0.9f;
                int surfaceWidth = (int) surfaceWidthF;
                int surfaceHeight = (int) (surfaceWidthF * 640f / 480f);
                // Wider screens scale from two thirds of the width instead. For 1200 x 1600 the
                // ratio is 0.75, so the width is 0.75 * 800 * 0.9 = 540 and the height is 720.
                if (1f * mDisplayWidth / mDisplayHeight > 0.7) {
                    double scaledWidth = 0.75 * (mDisplayWidth / 1.5) * 0.9f;
                    surfaceWidth = (int) scaledWidth;
                    surfaceHeight = (int) (scaledWidth * 640.0 / 480.0);
                }
                FrameLayout.LayoutParams paramSurface = new FrameLayout.LayoutParams(surfaceWidth, surfaceHeight,
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                // The top margin puts the surface's vertical middle on the circle centre;
                // surfaceHeight / 2 uses integer division.
                paramSurface.setMargins(
                        0, (int) (mFaceDetectRoundView.getCircleCenterY() - surfaceHeight / 2),
                        0, 0);
                mSurfaceView.setLayoutParams(paramSurface);
                mFrameLayout.addView(mSurfaceView);
            }
        });
        mRootView.findViewById(R.id.detect_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The same close view that received the click listener above is kept as a field.
        mCloseView = mRootView.findViewById(R.id.detect_close);
        mSoundView = mRootView.findViewById(R.id.detect_sound);
        // The off state here uses a selector drawable, while the language switch and volumeChanged
        // use the voice_close icon for off.
        mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.drawable.collect_image_voice_selector);
        mSoundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only flips the current state; it does not look at the device volume,
                // so sound can be turned on while the stream is muted.
                mIsEnableSound = !mIsEnableSound;
                mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.drawable.collect_image_voice_selector);
                LH.setSoundEnable(mIsEnableSound);
            }
        });
        mTipsTopView = mRootView.findViewById(R.id.detect_top_tips);
        mSuccessView = mRootView.findViewById(R.id.detect_success_image);
        mImageLayout = mRootView.findViewById(R.id.detect_result_image_layout);
        mImageLayout2 = mRootView.findViewById(R.id.detect_result_image_layout2);
        mRelativeAddImageView = mRootView.findViewById(R.id.relative_add_image_view);
        mViewBg = findViewById(R.id.view_bg);
        addImageView();
        textName = findViewById(R.id.text_name);
        textIdcardNum = findViewById(R.id.text_idcardnum);
        textName.setText(null);
        textIdcardNum.setText(null);
        // 中英切换
        butLanguage = findViewById(R.id.but_language);
        // The language button is hidden, but its icon and listener are still set up; the icon
        // shows the language the next click would switch to.
        butLanguage.setVisibility(View.GONE);
        if (FaceSdkHolder.instance.config.getLanguage().equals("EN")) {
            butLanguage.setImageResource(R.mipmap.icon_china);
        } else {
            butLanguage.setImageResource(R.mipmap.icon_en);
        }
        butLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raised while the activity restarts its preview for the new language.
                mIsChangeLanguage = true;
                Configuration configuration = getApplicationContext().getResources().getConfiguration();
                DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
                if (FaceSdkHolder.instance.config.getLanguage().equals("ZH_CN")) {
                    butLanguage.setImageResource(R.mipmap.icon_china);
                    // 根据声音按钮是否为开来调整声音
                    mIsEnableSound = curVolume > 0 && FaceSdkHolder.instance.config.isSound() ? true : false;
                    mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                    // 切换为英文
                    configuration.locale = Locale.ENGLISH;
                    configuration.setLocale(Locale.ENGLISH);
                    // The language code is stored in the shared SDK config, so other screens read
                    // the new value, and the resource ids are reloaded for it.
                    FaceSdkHolder.instance.config.language = "EN";
                    FaceSDKResSettings.initializeResId();
                } else if (FaceSdkHolder.instance.config.getLanguage().equals("EN")) {
                    butLanguage.setImageResource(R.mipmap.icon_en);
                    // 根据声音按钮是否为开来调整声音
                    mIsEnableSound = curVolume > 0 && FaceSdkHolder.instance.config.isSound() ? true : false;
                    mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                    // 切换为中文
                    configuration.locale = Locale.SIMPLIFIED_CHINESE;
                    FaceSdkHolder.instance.config.language = "ZH_CN";
                    FaceSDKResSettings.initializeResId();
                }
                // 更新应用内语言显示
                getApplicationContext().getResources().updateConfiguration(configuration, dm);
                getResources().updateConfiguration(configuration, dm);
                FaceSDKResSettings.initializeResId();
                // Calling pause and then resume stops and restarts the preview and volume
                // receiver, so the running check restarts under the new resources.
                onPause();
                onResume();
                mIsChangeLanguage = false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the timeout dialog has been shown, the preview is not restarted when the activity
        // comes back to the front.
        if (mHasShownTimeoutDialog) {
            return;
        }
        // The early return happens only when the round view exists; otherwise resume goes on and
        // starts the preview.
        if (!mInitSuccess) {
            if (mFaceDetectRoundView != null) {
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessVerifyFailedText));
                return;
            }
        }
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The receiver calls volumeChanged; it is kept so onPause can unregister it.
        mVolumeReceiver = VolumeUtils.registerVolumeReceiver(this, this);
        if (mFaceDetectRoundView != null) {
            mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessMovetoFrameText));
        }
        // 开始人脸识别
        startPreview(mSurfaceHolder);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 释放广播
        VolumeUtils.unRegisterVolumeReceiver(this, mVolumeReceiver);
        mVolumeReceiver = null;
        // Resetting the flag lets a later OK status, after the next resume, be handled again by
        // onCollectCompletion.
        mIsCompletion = false;
        // 停止帧采集
        stopPreview();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IntentUtils.removeDestroyActivity("FaceDistanceLivenessActivity");
    }

    @Override
    public void onBackPressed() {
        // Going back closes the screen through the base class and then notifies the dispatcher if
        // a listener is registered.
        super.onBackPressed();
        if (CallbackHolder.instance.listener != null) {
            ListenerDispatcher.dispatch();
            CallbackHolder.instance.listener.getClass();
        }
    }

    /**
     * Called by the volume receiver. Sound follows only the stream volume here, so raising the
     * volume turns sound on even when the SDK config disables it.
     */
    @Override
    public void volumeChanged() {
        try {
            AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
            if (audioManager != null) {
                int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mIsEnableSound = streamVolume > 0 ? true : false;
                mSoundView.setImageResource(mIsEnableSound ? R.mipmap.icon_titlebar_voice2 : R.mipmap.icon_titlebar_voice_close);
                LH.setSoundEnable(mIsEnableSound);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void viewReset() {

    }

    @Override
    public void animStop() {

    }

    @Override
    public void setCurrentLiveType(LivenessTypeEnum liveType) {

    }

    /**
     * Passes the distance stage on to the round view, which uses it when drawing; ignored until
     * the view exists.
     */
    @Override
    public void setCurrentDistanceType(int distanceType) {
        if (mFaceDetectRoundView != null) {
            mFaceDetectRoundView.setCurrentDistanceType(distanceType);
        }
    }

    @Override
    public void setActionInfo(ActionLiveInfo actionLiveInfo) {
    }

    /**
     * Only the first OK status is acted on. Until onPause clears mIsCompletion, later calls,
     * including non-OK statuses, change neither the view nor the stored maps.
     */
    @Override
    public void onCollectCompletion(FaceStatusNewEnum faceStatusNewEnum, String message,
                                    HashMap<String, VisPhoInfo> base64ImageCropMap,
                                    HashMap<String, VisPhoInfo> base64ImageSrcMap, int currentLivenessCount) {
        if (mIsCompletion) {
            return;
        }
        dispatchLivenessEvent(faceStatusNewEnum);
        onRefreshView(faceStatusNewEnum, message);
        if (faceStatusNewEnum == FaceStatusNewEnum.OK) {
            mIsCompletion = true;
            mBase64ImageCropMap = base64ImageCropMap;
            mBase64ImageSrcMap = base64ImageSrcMap;
        }
    }

    @Override
    public void onEnd(int code, RequestInfo info, String base64) {
        super.onEnd(code, info, base64);
        // Code 1 builds a result with the image maps stored at completion and opens the success
        // screen. If setLivenessResult returns null, no screen is opened.
        if (code == 1) {
            LivenessResult livenessResult = setLivenessResult(code, info, mBase64ImageCropMap, mBase64ImageSrcMap, base64, actionMap);
            if (livenessResult != null) {
                startSuccessActivity(mContext, mLiveScore, livenessResult);
            }
        } else if (code == -404) {
            LivenessResult livenessResult = setLivenessResult(code, info, null, null, base64, actionMap);
            if (livenessResult != null) {
                startFailureActivity(mContext, mLiveScore, false, livenessResult);
            }
        } else if (code == -401) {
            if (FaceSdkHolder.instance.config.dialogEnabled) {
                if (mViewBg != null) {
                    mViewBg.setVisibility(View.VISIBLE);
                }
                showMessageDialog();
                if (CallbackHolder.instance.listener != null) {
                    ListenerDispatcher.dispatch();
                    CallbackHolder.instance.listener.getClass();
                }
            } else {
                setDialogLivenessResult(code, info, base64);
            }
        }
    }

    @Override
    public void setFaceInfo(FaceExtInfo faceExtInfo) {

    }

    @Override
    public void setQualityInfo(String qualityInfo, float defaultConf, float polorizedConf) {
        if (CallbackHolder.instance.listener != null) {
            ListenerDispatcher.dispatch();
            CallbackHolder.instance.listener.getClass();
        }
    }

    @Override
    public void setLiveScore(float score) {
        mLiveScore = score;
        Log.e(TAG, "score = " + score);
    }

    @Override
    public void setTimeDistance(long time) {
        // 剩余的检测时间(秒)
        long timeout = mFaceConfig.getTimeDetectModule() / 1000 - time / 1000;
        long time2 = mFaceConfig.getTimeDetectModule() / 1000;
        if (timeout > 0) {
            // mTextTime only exists after the round view's queued runnable has run.
            mTextTime.setText(timeout + "s");
        } else {
            mTextTime.setText(time2 + "s");
        }
    }

    @Override
    public void setBackgroundColor(int topColor, int bottomColor) {

    }

    /**
     * 根据返回状态设置屏幕内容
     *
     * @param faceStatusNewEnum
     * @param message
     */
    private void onRefreshView(FaceStatusNewEnum faceStatusNewEnum, String message) {
        // The tip text comes from the message, and the circle colour is chosen by comparing that
        // message with localized strings, so those resource strings must match the messages the
        // SDK produces.
        switch (faceStatusNewEnum) {
            case OK:
            case FaceLivenessActionComplete:
            case DetectRemindDistanceCodeTooClose:
            case DetectRemindDistanceCodeTooFar:
            case DetectRemindCodeBeyondPreviewFrame:
            case DistanceLivenessNear:
            case DistanceLivenessFar:
            case DistanceLivenessStay:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                //距离检测默认将检测圆圈改成蓝色状态
                drawLineType = 1;
                if (message.equals(getResources().getString(R.string.faceLivenessStay))) {
                    //保持不动
                    drawLineType = 2;
                }

                if (message.equals(getResources().getString(R.string.faceLivenessFar))) {

                    mFaceDetectRoundView.startSmallAnimation();
                }

                if (message.equals(getResources().getString(R.string.faceLivenessNear))) {

                    mFaceDetectRoundView.startBigAnimation();
                }
                //设置检测圆圈的绘制类型 0 灰色 1蓝色  2绿色
                mFaceDetectRoundView.setType(drawLineType);
                break;
            case DetectRemindCodeNoFaceDetected:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                // With no face in view the circle returns to gray.
                drawLineType = 0;
                //设置检测圆圈的绘制类型 0 灰色 1蓝色  2绿色
                mFaceDetectRoundView.setType(drawLineType);
                break;
            case DetectRemindCodePitchOutofUpRange:
            case DetectRemindCodePitchOutofDownRange:
            case DetectRemindCodeYawOutofLeftRange:
            case DetectRemindCodeYawOutofRightRange:
                // Head-pose statuses show a fixed prompt on top with the SDK message below, and
                // they leave the circle colour unchanged.
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessKeepFacePositiveText));
                mFaceDetectRoundView.setTipSecondText(message);
                break;
            case DetectRemindCodeFaceMoreThanOne:
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessMoreThanOneText));
                mFaceDetectRoundView.setTipSecondText("");
                break;
            case FaceLivenessActionTypeLiveEye:
                mFaceDetectRoundView.setTipTopText(message);
                mFaceDetectRoundView.setTipSecondText("");
                drawLineType = 1;
                //设置检测圆圈的绘制类型 0 灰色 1蓝色  2绿色
                mFaceDetectRoundView.setType(drawLineType);
                break;
            // Any other status gets the same keep-face-straight prompt with the message as the
            // second line.
            default:
                mFaceDetectRoundView.setTipTopText(getResources().getString(R.string.faceLivenessKeepFacePositiveText));
                mFaceDetectRoundView.setTipSecondText(message);
                break;
        }
    }

    /**
     * 获取传入参数
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mInitSuccess = intent.getBooleanExtra("initSuccess", false);
        }
        mLiveScoreThreshold = FaceSdkHolder.instance.config.settings.liveScoreThreshold;
    }

    private static Bitmap base64ToBitmap(String string) {
        // The string is decoded without line wrapping; BitmapFactory returns null when the bytes
        // are not a decodable image.
        byte[] bitmapArray = Base64Utils.decode(string, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    /**
     * 创建边框和倒计时视图
     */
    private void addImageView() {
        // The three views are created after the round view's queued work has run. Until then they
        // are null; the clock and countdown then go below the round view's ring.
        mFaceDetectRoundView.post(new Runnable() {
            @Override
            public void run() {
                mImageFrame = new ImageView(mContext);
                mImageTime = new ImageView(mContext);
                mTextTime = new TextView(mContext);
                // The clock image and countdown text are placed in the added layout relative to
                // the round view; the frame image is created but not passed to addTimeView.
                ViewUtils.addTimeView(mContext, mRelativeAddImageView, mImageTime, mTextTime, mFaceDetectRoundView);
            }
        });
    }

}
