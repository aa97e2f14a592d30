/*
 * Draws a face-capture overlay for distance checks: a tinted background with an oval hole cut into
 * it, border rings, a rotating gradient ring, and two centred tip texts above the hole. The outer
 * layout owns all the state. The inner InternalView reads that state in onLayout to fix the hole's
 * centre and radius, and in onDraw to paint. An endless rotation animator advances mProgress and
 * invalidates every frame, so setters that only change a field show up on the next frame. One-shot
 * scale animators shrink or grow the hole, and the helper methods map preview, frame and screen
 * sizes to crop rectangles.
 */
package com.baidu.idl.face.platform.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.model.FaceExtInfo;
import com.baidu.idl.face.platform.ui.R;
import com.baidu.idl.face.platform.utils.DensityUtils;

/**
 * 绘制活体检测距离判断界面
 */
public class FaceDistanceDetectRoundView extends RelativeLayout{

    private static final String TAG = FaceDistanceDetectRoundView.class.getSimpleName();
    public static final float WIDTH_SPACE_RATIO = 0.33f;
    public static final float HEIGHT_RATIO = 0.1f;
    public static final float HEIGHT_EXT_RATIO = 0.2f;
    public static final float RECT_RATIO = 0.9f;
    public static final float SURFACE_RATIO = 0.75f;
    public static final float SURFACE_HEIGHT = 1000f;
    private Paint mBGPaint;
    private Paint mCircleLinePaint;
    private Paint mCirclePaint;
    private Paint mCirclePaint2;
    private Paint mCircleBorderPaint1;
    private Paint mCircleBorderPaint2;
    private Paint mCircleSelectPaint;
    private Paint mCircleLineSelectPaint;
    private Paint mFaceRoundPaint;
    private Paint mFaceRoundShadePaint;
    /**
     * Centre and base radius of the hole, in InternalView pixels. They are rewritten on every
     * layout and stay 0 until the first one.
     */
    private float mX;
    private float mY;
    private float mR;
    // 检测判断矩形
    private Rect mFaceRect;
    // 预览宽度与帧宽度的比值
    private static float mRatioX;
    // 视图高度与帧高度的比值
    private static float mRatioY;
    private Rect mFaceDetectRect;
    private boolean isFirst = true;

    private int distance;
    private int type;
    private int mCurrentDistanceType;
    private FaceExtInfo mFaceExtInfo;
    private InternalView internalView;
    // 人脸框背景颜色
    public static final int COLOR_ROUND = Color.parseColor("#FFA800");
    /**
     * Used only as part of the 16 + 14 = 30 degree arc that drawQualityEndCircleLine draws once
     * quality is done.
     */
    public static final int PATH_SPACE = 16;
    public static final int PATH_SMALL_SPACE = 12;
    // 结果线宽
    public static final float CIRCLE_LINE_WIDTH = 4f;
    private TextView mTextViewSecond;
    private TextView mTextViewTop;
    private RelativeLayout.LayoutParams mLayoutParamsSecond;
    private RelativeLayout.LayoutParams mLayoutParamsTop;
    private int mTopTextPaintColor;
    private int mSecondTextPaintColor;
    public FaceDistanceDetectRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The InternalView must be built before the text views. Its constructor fills
     * mTopTextPaintColor and mSecondTextPaintColor from the styled attributes, and the
     * setTextColor calls below read them. The overlay is added first, so both texts are drawn on
     * top of it. The rotation animator starts here, before the view is attached.
     */
    public FaceDistanceDetectRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.TRANSPARENT);
        internalView = new InternalView(context, attrs, defStyleAttr);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        internalView.setLayoutParams(params);
        addView(internalView);

        mTextViewSecond = new TextView(context);
        mLayoutParamsSecond = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mTextViewSecond.setMaxLines(2);
        mTextViewSecond.setTextColor(mSecondTextPaintColor);
        mTextViewSecond.setTextSize(20);
        // The dip2px value is passed as the extra spacing added to each line, with the multiplier
        // set to 0.
        mTextViewSecond.setLineSpacing(DensityUtils.dip2px(getContext(), 20), 0);
        mTextViewSecond.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        mTextViewSecond.setGravity(Gravity.CENTER);
        mTextViewTop = new TextView(context);
        mLayoutParamsTop = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mTextViewTop.setMaxLines(2);
        mTextViewTop.setTextColor(mTopTextPaintColor);
        mTextViewTop.setTextSize(24);
        mTextViewTop.setLineSpacing(DensityUtils.dip2px(getContext(), 28), 0);
        mTextViewTop.setGravity(Gravity.CENTER);
        mTextViewTop.setPadding(DensityUtils.dip2px(getContext(), 10), 0, DensityUtils.dip2px(getContext(), 10), 0);
        mTextViewTop.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        addView(mTextViewSecond);
        addView(mTextViewTop);

        startAnimDrawLine();
    }
    /**
     * Full-size child that does all the canvas drawing. As an inner class it reads and writes the
     * outer view's fields directly (mX, mY, mR, the paints and the animation flags).
     */
    public class InternalView extends View {


        /**
         * Works out the hole geometry from this view's own size. With a 1080x1920 view the aspect
         * ratio is 0.5625, so the radius is 540 - 0.33*540 = 361.8, the centre x is 540 and the
         * centre y is 960 - 0.1*960 = 864.
         */
        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int surfaceWidth = right - left;
            int surfaceHeight = bottom - top;

            float outSideRadius = (float) surfaceWidth / 2 - WIDTH_SPACE_RATIO * (float) surfaceWidth / 2;
            float circleX = (float) surfaceWidth / 2;
            float circleY = (float) surfaceHeight / 2 - HEIGHT_RATIO * (float) surfaceHeight / 2;
            // For wide views (width/height above 0.7) the radius is based on width/1.5. For
            // example, 1200x1600 gives 0.75, so the radius is 400 - 0.33*400 = 268, which keeps
            // the oval from growing too tall to fit the height.
            if (surfaceWidth / (float) surfaceHeight > 0.7) {
                outSideRadius = surfaceWidth / 1.5f / 2 - WIDTH_SPACE_RATIO
                        * (surfaceWidth / 1.5f / 2);
                circleX = surfaceWidth / 2;
            }

            // 获取可视取圆形区
            if (mFaceRect == null) {
                mFaceRect = new Rect((int) (circleX - outSideRadius), (int) (circleY - outSideRadius),
                        (int) (circleX + outSideRadius), (int) (circleY + outSideRadius));
            }

            if (mFaceDetectRect == null) {
                // The detect rect keeps the circle's width but reaches 20% further up and down. A
                // radius of 361.8 gives a vertical half-extent of 434.16.
                float extRadius = HEIGHT_EXT_RATIO * outSideRadius + outSideRadius;
                mFaceDetectRect = new Rect((int) (circleX - outSideRadius), (int) (circleY - extRadius),
                        (int) (circleX + outSideRadius), (int) (extRadius + circleY));
            }
            mX = circleX;
            mY = circleY;
            mR = outSideRadius;

            // Posted so that changing the text views' LayoutParams, which asks for a new layout,
            // runs after the current layout pass instead of inside it.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mTextViewSecond != null && mLayoutParamsSecond != null){
                        // Places the second tip 65 px plus 48dp above the top of the circle (mY -
                        // mR). The top tip goes a further 10+40+7 = 57dp higher, which is 105dp in
                        // total.
                        float scondTextTopMargin = (mY - mR - 40 - 25) - DensityUtils.dip2px(getContext(), 48);
                        mLayoutParamsSecond.setMargins(0, (int)scondTextTopMargin, 0, 0);
                        mLayoutParamsSecond.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        mTextViewSecond.setLayoutParams(mLayoutParamsSecond);

                        if (mTextViewTop != null && mLayoutParamsTop != null){
                            float topTextTopMargin = (mY - mR - 40 - 25) - DensityUtils.dip2px(getContext(), 48+ 10+ 40 + 7);
                            mLayoutParamsTop.setMargins(0, (int)topTextTopMargin, 0, 0);
                            mLayoutParamsTop.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            mTextViewTop.setLayoutParams(mLayoutParamsTop);
                        }
                    }
                }
            });

        }

        public InternalView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public InternalView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            // Software layer so that the CLEAR-mode oval in onDraw erases this view's own
            // background paint to transparent, letting the camera preview behind it show through.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FaceDetectRoundView,
                    defStyleAttr, 0);

            int paintBgColor = array.getColor(R.styleable.FaceDetectRoundView_face_liveness_verify_bg,
                    context.getResources().getColor(R.color.face_liveness_verify_bg));
            int paintInitBorderColor = array.getColor(
                    R.styleable.FaceDetectRoundView_face_liveness_initial_border,
                    context.getResources().getColor(R.color.face_liveness_initial_border));
            int paintProgressBorderColor = array.getColor(
                    R.styleable.FaceDetectRoundView_face_liveness_progress_border,
                    context.getResources().getColor(R.color.face_liveness_progress_border));
            mTopTextPaintColor = array.getColor(R.styleable.FaceDetectRoundView_face_liveness_tips_text,
                    context.getResources().getColor(R.color.face_liveness_tips_text));
            mSecondTextPaintColor = array.getColor(R.styleable.FaceDetectRoundView_face_liveness_tips_small_text,
                    context.getResources().getColor(R.color.face_liveness_tips_small_text));

            int[] sweepGradientColor = new int[]{
                    Color.parseColor("#A0F2D224"),
                    Color.parseColor("#80FFD000"),
                    Color.parseColor("#CC21EA59"),
                    Color.parseColor("#CC2468F2"),
                    Color.parseColor("#FF2468F2")};

            // The gradient is centred at the origin because onDraw translates the canvas to the
            // hole centre before any ring is drawn. drawOvalLine replaces this shader each frame
            // for types 0 and 1.
            sweepGradient = new SweepGradient(0f, 0f, sweepGradientColor, null);

            array.recycle();

            float strokeWidth = DensityUtils.dip2px(context, CIRCLE_LINE_WIDTH);

            mBGPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBGPaint.setColor(paintBgColor);
            mBGPaint.setStyle(Paint.Style.FILL);
            mBGPaint.setAntiAlias(true);
            mBGPaint.setDither(true);

            mFaceRoundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mFaceRoundPaint.setColor(COLOR_ROUND);
            mFaceRoundPaint.setStyle(Paint.Style.FILL);
            // CLEAR transfer mode makes this fill erase pixels rather than paint them, which is
            // how the hole in the background is made.
            mFaceRoundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mFaceRoundPaint.setAntiAlias(true);
            mFaceRoundPaint.setDither(true);

            mCircleLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mCircleLinePaint.setColor(paintInitBorderColor);
            mCircleLinePaint.setStrokeWidth(strokeWidth);
            mCircleLinePaint.setStyle(Paint.Style.STROKE);
            mCircleLinePaint.setStrokeCap(Paint.Cap.ROUND);
            mCircleLinePaint.setAntiAlias(true);
            mCircleLinePaint.setDither(true);


            mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mCirclePaint.setShader(sweepGradient);
            mCirclePaint.setStrokeWidth(15f);
            mCirclePaint.setStyle(Paint.Style.STROKE);
            mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
            mCirclePaint.setAntiAlias(true);
            mCirclePaint.setDither(true);


            mCirclePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            mCirclePaint2.setColor(Color.parseColor("#FF30BF13"));
            mCirclePaint2.setStrokeWidth(15f);
            mCirclePaint2.setStyle(Paint.Style.STROKE);
            mCirclePaint2.setStrokeCap(Paint.Cap.ROUND);
            mCirclePaint2.setAntiAlias(true);
            mCirclePaint2.setDither(true);

            mCircleLineSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mCircleLineSelectPaint.setColor(paintProgressBorderColor);
            mCircleLineSelectPaint.setStrokeWidth(strokeWidth);
            mCircleLineSelectPaint.setStyle(Paint.Style.STROKE);
            mCircleLineSelectPaint.setStrokeCap(Paint.Cap.ROUND);
            mCircleLineSelectPaint.setAntiAlias(true);
            mCircleLineSelectPaint.setDither(true);

            mCircleSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mCircleSelectPaint.setColor(paintProgressBorderColor);
            mCircleSelectPaint.setStrokeWidth(20f);
            mCircleSelectPaint.setStyle(Paint.Style.STROKE);
            mCircleSelectPaint.setStrokeCap(Paint.Cap.ROUND);
            mCircleSelectPaint.setAntiAlias(true);
            mCircleSelectPaint.setDither(true);

            mCircleBorderPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            mCircleBorderPaint1.setColor(COLOR_ROUND_BORDER1);
            mCircleBorderPaint1.setStyle(Paint.Style.STROKE);
            mCircleBorderPaint1.setStrokeWidth(10);
            mCircleBorderPaint1.setAntiAlias(true);
            mCircleBorderPaint1.setDither(true);

            mCircleBorderPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            mCircleBorderPaint2.setColor(COLOR_ROUND_BORDER2);
            mCircleBorderPaint2.setStyle(Paint.Style.STROKE);
            mCircleBorderPaint2.setStrokeWidth(10);
            mCircleBorderPaint2.setAntiAlias(true);
            mCircleBorderPaint2.setDither(true);

            // No colour is set here. setIsShowShade picks either a translucent white or a
            // transparent tint, laid over the hole after it is cut.
            mFaceRoundShadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mFaceRoundShadePaint.setStyle(Paint.Style.FILL);
            mFaceRoundShadePaint.setAntiAlias(true);
            mFaceRoundShadePaint.setDither(true);
        }

        /**
         * 绘制背景框线条
         */
        private void drawCircleLine(Canvas canvas) {
            canvas.save();
            // 绘制背景框
            for (int step = 0; step < 360; step = step + 6) {
                canvas.drawOval(-mR - 20, -mR - 70, mR + 20, mR + 70, mCirclePaint);
            }
            canvas.restore();
        }

        /**
         * 绘制选中状态框线条
         */
        private void drawQualityEndCircleLine(Canvas canvas) {
            int sweepAngle = 0;
            if (isQualityEnd) {
                sweepAngle = PATH_SPACE+ 14;
            }
            canvas.save();
            for (int step = 0; step < sweepAngle; step = step + 6) {
            }
            canvas.drawArc(new RectF(-mR - 20, -mR - 70, mR + 20, mR + 70), -90,
                    (float)sweepAngle, false, mCircleSelectPaint);
            canvas.restore();
        }

        /**
         * 绘制成功框线条
         */
        private void drawSuccessCircleLine(Canvas canvas) {
            // The float cast makes the division fractional. Integer division would give 0 until
            // every action succeeded.
            int sweepAngle = (int) ((float) mSuccessActiveCount / mTotalActiveCount * 330);
            canvas.save();
            for (int step = 0; step < sweepAngle; step = step + 6) {
                canvas.drawArc(new RectF(-mR - 20, -mR - 70, mR + 20, mR + 70), -90,
                        sweepAngle + 30, false, mCircleSelectPaint);
            }
            canvas.restore();
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // 绘制背景框，clear canvas
            canvas.drawColor(Color.TRANSPARENT);
            // Fills the whole view with the background colour. The hole is then erased out of this
            // fill.
            canvas.drawPaint(mBGPaint);

            // Distance type 0 uses the smaller hole (radius mR/1.5) and type 1 the full mR. Any
            // other value leaves only the background, and drawOvalLine draws no ring either.
            if (mCurrentDistanceType == 0) {
                // Once the small animation has started, this branch stays in use. smallScale ends
                // at 1.5, so after the animation the size matches the static mR/1.5 branch. While
                // it runs, the hole shrinks from mR to mR/1.5.
                if (startScaleSmallAnimation) {
                    // Each oval is half as wide as the radius term and 50 px taller above and
                    // below that. The four passes erase the hole, draw two faint rings inset by 5
                    // and 15 px, and then lay the shade tint over the hole.
                    canvas.drawOval(mX - mR / smallScale, mY + mR / smallScale + 50, mX + mR / smallScale, mY - mR / smallScale - 50, mFaceRoundPaint);
                    canvas.drawOval(mX - (mR / smallScale - 5), mY + (mR / smallScale - 5) + 50, mX + (mR / smallScale - 5), mY - (mR / smallScale - 5) - 50, mCircleBorderPaint1);
                    canvas.drawOval(mX - (mR / smallScale - 15), mY + (mR / smallScale - 15) + 50, mX + (mR / smallScale - 15), mY - (mR / smallScale - 15) - 50, mCircleBorderPaint2);
                    canvas.drawOval(mX - mR / smallScale, mY + mR / smallScale + 50, mX + mR / smallScale, mY - mR / smallScale - 50, mFaceRoundShadePaint);
                }else {
                    canvas.drawOval((float)(mX - mR / 1.5), (float)(mY + mR / 1.5 + 50), (float)(mX + mR / 1.5), (float)(mY - mR / 1.5 - 50), mFaceRoundPaint);
                    canvas.drawOval((float)(mX - (mR / 1.5 - 5)), (float)(mY + (mR / 1.5 - 5) + 50), (float)(mX + (mR / 1.5 - 5)), (float)(mY - (mR / 1.5 - 5) - 50), mCircleBorderPaint1);
                    canvas.drawOval((float)(mX - (mR / 1.5 - 15)), (float)(mY + (mR / 1.5 - 15) + 50), (float)(mX + (mR / 1.5 - 15)), (float)(mY - (mR / 1.5 - 15) - 50), mCircleBorderPaint2);
                    canvas.drawOval((float)(mX - mR / 1.5), (float)(mY + mR / 1.5 + 50), (float)(mX + mR / 1.5), (float)(mY - mR / 1.5 - 50), mFaceRoundShadePaint);
                }

            } else if (mCurrentDistanceType == 1) {
                // bigScale runs from 1.5 down to 1, so the hole grows from mR/1.5 to mR. It ends
                // at the same size as the static branch below.
                if (startScaleBigAnimation) {
                    canvas.drawOval(mX - mR / bigScale, mY + mR / bigScale + 50, mX + mR / bigScale, mY - mR / bigScale - 50, mFaceRoundPaint);
                    canvas.drawOval(mX - (mR / bigScale - 5), mY + (mR / bigScale - 5) + 50, mX + (mR / bigScale - 5), mY - (mR / bigScale - 5) - 50, mCircleBorderPaint1);
                    canvas.drawOval(mX - (mR / bigScale - 15), mY + (mR / bigScale - 15) + 50, mX + (mR / bigScale - 15), mY - (mR / bigScale - 15) - 50, mCircleBorderPaint2);
                    canvas.drawOval(mX - mR / bigScale, mY + mR / bigScale + 50, mX + mR / bigScale, mY - mR / bigScale - 50, mFaceRoundShadePaint);
                }else {
                    canvas.drawOval(mX - mR, mY + mR + 50, mX + mR, mY - mR - 50, mFaceRoundPaint);
                    canvas.drawOval(mX - (mR - 5), mY + (mR - 5) + 50, mX + (mR - 5), mY - (mR - 5) - 50, mCircleBorderPaint1);
                    canvas.drawOval(mX - (mR - 15), mY + (mR - 15) + 50, mX + (mR - 15), mY - (mR - 15) - 50, mCircleBorderPaint2);
                    canvas.drawOval(mX - mR, mY + mR + 50, mX + mR, mY - mR - 50, mFaceRoundShadePaint);
                }
            }

            // Action-liveness rings are drawn at the full base radius whatever the distance type,
            // in the order background ring, progress arc, then quality-end arc.
            if (mIsActiveLive) {
                // Restored so the face ring below is moved to the centre once, not twice.
                canvas.save();
                canvas.translate(mX, mY);
                drawCircleLine(canvas);
                drawSuccessCircleLine(canvas);
                drawQualityEndCircleLine(canvas);
                canvas.restore();
            }

            // This translation is not restored. drawOvalLine draws last, so nothing after it
            // depends on the canvas state.
            canvas.translate(mX, mY);
            // 绘制人脸框
            drawOvalLine(canvas);
        }

        /**
         * Draws the ring just outside the current hole, 20 px beyond the oval on every side, and
         * picks its size with the same distance-type and animation rules as onDraw.
         */
        private void drawOvalLine(Canvas canvas) {
            Matrix matrix = new Matrix();
            // Rotates the gradient about the hole centre by the animator's current angle. The ring
            // shape itself stays put, and the colours appear to spin.
            matrix.setRotate(mProgress, 0, 0);
            // Type 0 and type 1 each rebuild a five-colour sweep gradient with different colours.
            // Type 2 drops the gradient, resets the angle and uses the solid mCirclePaint2.
            if (type == 0) {
                int[] sweepGradientColor = new int[]{
                        Color.parseColor("#A0F2D224"),
                        Color.parseColor("#80FFD000"),
                        Color.parseColor("#CC21EA59"),
                        Color.parseColor("#CC2468F2"),
                        Color.parseColor("#FF2468F2")};
                sweepGradient = new SweepGradient(0f, 0f, sweepGradientColor, null);
                sweepGradient.setLocalMatrix(matrix);
                mCirclePaint.setShader(sweepGradient);
            } else if (type == 1) {
                int[] sweepGradientColor = new int[]{
                        Color.parseColor("#1A0080FF"),
                        Color.parseColor("#6E0080FF"),
                        Color.parseColor("#CC2468F2"),
                        Color.parseColor("#CC2468F2"),
                        Color.parseColor("#FF2468F2")};
                sweepGradient = new SweepGradient(0f, 0f, sweepGradientColor, null);
                sweepGradient.setLocalMatrix(matrix);
                mCirclePaint.setShader(sweepGradient);
            } else if (type == 2) {
                mProgress = 0f;
            }
            if (mCurrentDistanceType == 0) {
                RectF outerRectF = null;
                if (startScaleSmallAnimation) {
                    outerRectF = new RectF(-mR / smallScale - 20, -mR / smallScale - 70, mR / smallScale + 20, mR / smallScale + 70);
                } else {
                    outerRectF = new RectF((float)(-mR / 1.5 - 20), (float)(-mR / 1.5 - 70), (float)(mR / 1.5 + 20), (float)(mR / 1.5 + 70));
                }
                // A 360 degree sweep closes the ring, so the start angle mProgress only sets where
                // the round stroke joins.
                if (type == 2) {
                    canvas.drawArc(outerRectF, mProgress, 360, false, mCirclePaint2);
                } else {
                    canvas.drawArc(outerRectF, mProgress, 360, false, mCirclePaint);
                }
            }else if (mCurrentDistanceType == 1) {
                RectF outerRectF = null;
                if (startScaleBigAnimation) {
                    outerRectF = new RectF(-mR / bigScale - 20, -mR / bigScale - 70, mR / bigScale + 20, mR / bigScale + 70);
                } else {
                    outerRectF = new RectF(-mR - 20, -mR - 70, mR + 20, mR + 70);
                }
                if (type == 2) {
                    canvas.drawArc(outerRectF, mProgress, 360, false, mCirclePaint2);
                } else {
                    canvas.drawArc(outerRectF, mProgress, 360, false, mCirclePaint);
                }
            }

        }
    }

    private float mProgress;
    private SweepGradient sweepGradient;

    /**
     * No redraw is requested here. The running rotation animator invalidates every frame, so the
     * new type shows up on the next frame.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Like setType, this relies on the rotation animator's next frame to redraw. The value picks
     * the hole size: 0 is small, 1 is full, and anything else draws no hole.
     */
    public void setCurrentDistanceType(int currentDistanceType) {
        this.mCurrentDistanceType = currentDistanceType;
    }

    /**
     * Returns the layout-time base radius, which is 0 before the first layout.
     */
    public float getRound() {
        return mR;
    }

    public float getCircleCenterY() {
        return mY;
    }

    /**
     * Stores the face info and requests a redraw. postInvalidate may be called from a non-UI
     * thread.
     */
    public void setFaceInfo(FaceExtInfo faceInfo) {
        mFaceExtInfo = faceInfo;
        internalView.postInvalidate();
    }

    private int mTotalActiveCount;
    private int mSuccessActiveCount;
    private boolean mIsActiveLive;
    /**
     * The two counts set the length of the success arc in drawSuccessCircleLine, which is drawn
     * only while active liveness is on.
     */
    public void setProcessCount(int successCount, int totalCount) {
        mSuccessActiveCount = successCount;
        mTotalActiveCount = totalCount;
        internalView.postInvalidate();
    }

    /**
     * @param isActiveLive 是否开启活体动作
     */
    public void setIsActiveLive(boolean isActiveLive) {
        mIsActiveLive = isActiveLive;
    }

    /**
     * Maps the circle into frame coordinates and stores the preview/frame ratios in static fields.
     * getFaceInfoRect reads those ratios, so this method must run first, and because they are
     * static every instance shares them. For example, a preview 1080 wide with a frame 720 wide
     * gives a ratio of 1.5, circleX 540 and radius 361.8. mRatioY uses this view's height, so it
     * is 0 before layout.
     */
    public Rect getPreviewDetectRect(int previewWidth, int previewHeight, int frameWidth,
                                     int frameHeight) {
        // previewWidth / 2 is integer division, so an odd width loses its half pixel before the
        // float conversion.
        float halfWidth = previewWidth / 2;
        float outSideRadius = halfWidth - WIDTH_SPACE_RATIO * halfWidth;
        // 生成裁剪图裁剪位置坐标
        mRatioX = previewWidth * 1.0f / (frameWidth * 1.0f);
        mRatioY = getHeight() * 1.0f / (frameHeight * 1.0f);
        // 圆区域x坐标
        float circleX = frameWidth / 2.0f * mRatioX;
        // 圆区域y坐标
        float circleY = frameHeight / 2.0f * mRatioY - frameHeight / 2.0f * mRatioY * HEIGHT_RATIO;
        // Caps the radius at half the scaled frame width so the square cannot extend past the
        // frame's left edge.
        if (!(frameWidth / 2.0f * mRatioX > outSideRadius)) {
            outSideRadius = frameWidth / 2.0f * mRatioX;
        }
        return new Rect((int) (circleX - outSideRadius), (int) (circleY - outSideRadius),
                (int) (circleX + outSideRadius), (int) (circleY + outSideRadius));
    }

    /**
     * Returns null for null input. Otherwise it asks FaceExtInfo for its face rectangle, scaled by
     * the static ratios that the instance getPreviewDetectRect last stored.
     */
    public static Rect getFaceInfoRect(FaceExtInfo faceInfo) {
        if (faceInfo == null) {
            return null;
        }

        // 裁剪图上人脸矩形框位置
        Rect rect = faceInfo.getFaceRect(mRatioX, mRatioY, 0.67499995f);

        return rect;
    }

    /**
     * 获取裁剪图片位置
     *
     * @return 裁剪位置
     */
    public static Rect getPreviewDetectRect(int screenWidth, int screenHeight, int bitmapWidth) {
        // Both halves use integer division. The centre x comes from screenHeight and the centre y
        // from bitmapWidth, while the radius comes from screenWidth. For example, a screenWidth of
        // 1080 gives a radius of 361.8, cut down to screenHeight/2 if that is no larger.
        float halfWidth = screenWidth / 2;
        float outSideRadius = halfWidth - WIDTH_SPACE_RATIO * halfWidth;
        // 圆区域x坐标
        float circleX = screenHeight / 2;
        // 圆区域y坐标
        float circleY = bitmapWidth / 2;
        if (!(circleX > outSideRadius)) {
            outSideRadius = circleX;
        }
        return new Rect((int) (circleX - outSideRadius), (int) (circleY - outSideRadius),
                (int) (circleX + outSideRadius), (int) (circleY + outSideRadius));
    }
    /**
     * Returns the hole's bounding square as fixed at the first layout, or null before it. It logs
     * the rectangle at error level each time it is called.
     */
    public Rect getFaceRoundRect() {
        if (mFaceRect != null) {
            Log.e(TAG, mFaceRect.toString());
        }
        return mFaceRect;
    }
    public static final int COLOR_ROUND_BORDER1 = Color.parseColor("#26171D24");
    public static final int COLOR_ROUND_BORDER2 = Color.parseColor("#0D171D24");

    /**
     * 开始绘制线条
     */
    private void startAnimDrawLine() {
        // One turn every 3.6 s (100 degrees per second) at a constant rate, repeating for ever.
        // Each update stores the angle and invalidates the overlay, which is what drives every
        // redraw between setter calls.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 360f);
        rotateAnimator = valueAnimator;
        valueAnimator.setDuration(3600);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                internalView.invalidate();
            }
        });
        valueAnimator.start();
    }

    private ValueAnimator rotateAnimator;
    private ValueAnimator bigAnimator;
    private ValueAnimator smallAnimator;


    private float bigScale;
    private boolean startScaleBigAnimation = false;
    /**
     * Runs once over 1 s. With zero repeats the REVERSE mode has no effect. The flag is set after
     * start() so that onDraw only switches to bigScale once the animator has begun supplying
     * values.
     */
    public void startBigAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.5f, 1f);
        bigAnimator = valueAnimator;
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(0);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bigScale = (float) animation.getAnimatedValue();
                internalView.invalidate();
            }
        });
        valueAnimator.start();
        startScaleBigAnimation = true;
    }

    private float smallScale;
    private boolean startScaleSmallAnimation = false;
    /**
     * The mirror of startBigAnimation: over 1 s the divisor rises from 1 to 1.5, shrinking the
     * hole from mR to mR/1.5.
     */
    public void startSmallAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.f, 1.5f);
        smallAnimator = valueAnimator;
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(0);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                smallScale = (float) animation.getAnimatedValue();
                internalView.invalidate();
            }
        });
        valueAnimator.start();
        startScaleSmallAnimation = true;
    }

    /**
     * Stops the endless rotation animator, whose listener would otherwise keep invalidating the
     * detached overlay. The one-shot scale animators end on their own.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rotateAnimator.cancel();
    }

    /**
     * The overlay is invalidated only for non-empty text. The TextView redraws itself on setText
     * either way.
     */
    public void setTipTopText(String text){
        mTextViewTop.setText(text);
        if (!TextUtils.isEmpty(text)){
            internalView.invalidate();
        }
    }

    public void setTipSecondText(String text){
        mTextViewSecond.setText(text);
        if (!TextUtils.isEmpty(text)){
            internalView.invalidate();
        }
    }

    /**
     * Picks the tint laid over the hole: translucent white when shown, transparent otherwise. The
     * overlay is then redrawn.
     */
    public void setIsShowShade(boolean isShowShade) {
        if (isShowShade){
            mFaceRoundShadePaint.setColor(Color.parseColor("#99FFFFFF"));
        }else {
            mFaceRoundShadePaint.setColor(Color.TRANSPARENT);
        }
        internalView.invalidate();
    }


    private boolean isQualityEnd;
    /**
     * Uses postInvalidate, so it may be called from a non-UI thread. drawQualityEndCircleLine
     * reads the flag only while active liveness is on.
     */
    public void setQualityEnd(boolean isQualityEnd) {
        this.isQualityEnd = isQualityEnd;
        internalView.postInvalidate();
    }
}
