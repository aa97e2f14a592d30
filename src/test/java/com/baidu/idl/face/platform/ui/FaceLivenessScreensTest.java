/*
 * Drives the face liveness screens under Robolectric: each test launches a screen the way a
 * launcher would, then feeds it SDK statuses, clicks, broadcasts or clock advances. It checks the
 * tips, the ring type and the oval and arcs that FaceDistanceDetectRoundView draws, the sound icon
 * and dialogs, and what reached the app listener. setUp installs a fresh FaceConfig and a listener
 * that records every call in results, so tests read outcomes by index in arrival order. Drawn is a
 * recording Canvas that captures the round view's oval and arc geometry, paints and canvas origin,
 * which the drawing checks compare against getRound and getCircleCenterY.
 */
package com.baidu.idl.face.platform.ui;

import static com.baidu.idl.face.platform.FaceStatusNewEnum.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.model.VisPhoInfo;
import com.baidu.idl.face.platform.ui.widget.FaceDistanceDetectRoundView;
import com.baidu.liantian.ac.RequestInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.FaceSdkHolder;
import holder.CallbackHolder;
import listener.LivenessListener;

@RunWith(RobolectricTestRunner.class)
public class FaceLivenessScreensTest {

    /**
     * One entry per listener call, in order: code, message and result. Each test runs on a new
     * instance, so the list starts empty and indexes start at 0.
     */
    private final List<Object[]> results = new ArrayList<>();

    @Before
    public void setUp() {
        // Replaced before every test because endCodesReachTheAppListener turns dialogEnabled off
        // on this shared holder.
        FaceSdkHolder.instance.config = new FaceConfig();
        // Records the call instead of acting on it, so results are still readable after the screen
        // that reported them has finished.
        CallbackHolder.instance.listener = (LivenessListener) (code, message, result) ->
                results.add(new Object[]{code, message, result});
    }

    /** As the launcher starts a screen: an intent with "initSuccess". */
    private static <T extends Activity> T start(Class<T> cls, boolean initSuccess) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("initSuccess", initSuccess);
        // setup() runs create, start, postCreate, resume and visible, so the screen has opened its
        // camera before any assertion looks at it.
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the tasks the screen posted to the main looper while starting, so assertions see
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static FaceDistanceDetectRoundView round(Activity screen) {
        return screen.findViewById(R.id.detect_face_round);
    }

    /** Top tip and second tip. */
    private static String tips(Activity screen) {
        FaceDistanceDetectRoundView round = round(screen);
        // Child 2 is read as the top tip and child 1 as the second, while Drawn draws only child
        // 0; these helpers depend on that child order in the round view.
        return ((TextView) round.getChildAt(2)).getText() + "|" + ((TextView) round.getChildAt(1)).getText();
    }

    private static int ringType(Activity screen) {
        // The field is private, so it is read reflectively. The tests expect 0 before any status,
        // 1 after a too-far status, and 2 after stay or a head-pose reminder.
        return ReflectionHelpers.getField(round(screen), "type");
    }

    /** Keeps the ovals and ring arcs the round view draws, and where the canvas origin was for each arc. */
    private static class Drawn extends Canvas {
        final List<RectF> ovals = new ArrayList<>();
        final List<RectF> arcs = new ArrayList<>();
        final List<Paint> arcPaints = new ArrayList<>();
        /**
         * The origin at the time of each drawArc, index for index with arcs and arcPaints.
         */
        final List<PointF> arcOrigins = new ArrayList<>();
        /**
         * Origins pushed by save and popped by restore, so that origin follows translations scoped
         * by save/restore the way the canvas matrix does.
         */
        private final Deque<PointF> saved = new ArrayDeque<>();
        private PointF origin = new PointF();

        Drawn(FaceDistanceDetectRoundView round) {
            // The bitmap only gives drawing a target. The view must already be laid out, because
            // createBitmap throws on a width or height of zero.
            super(Bitmap.createBitmap(round.getWidth(), round.getHeight(), Bitmap.Config.ARGB_8888));
            // Only child 0 is drawn, so the oval and arcs are recorded and the tip views in
            // children 1 and 2 are left out.
            round.getChildAt(0).draw(this);
        }

        @Override
        public void drawOval(float left, float top, float right, float bottom, Paint paint) {
            // Records the bounds without calling super, so nothing is drawn into the bitmap.
            ovals.add(new RectF(left, top, right, bottom));
        }

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            // The RectF is stored as passed, not copied, so the assertions see it as it is when
            // read.
            arcs.add(oval);
            arcPaints.add(paint);
            arcOrigins.add(origin);
        }

        @Override
        public void translate(float dx, float dy) {
            // Only translations are summed; scale or rotate calls are not followed. For example,
            // translate(100, 200) followed by translate(-10, 0) gives an origin of (90, 200).
            origin = new PointF(origin.x + dx, origin.y + dy);
            super.translate(dx, dy);
        }

        @Override
        public int save() {
            // Each translate replaces origin with a new PointF instead of changing it, so pushing
            // the reference keeps the saved value intact.
            saved.push(origin);
            return super.save();
        }

        @Override
        public void restore() {
            origin = saved.pop();
            super.restore();
        }
    }

    private static int resId(ImageView view) {
        // Compares icons by the resource they were created from rather than by Drawable instance.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void screensOpenWithPreviewOnlyAfterInit() {
        // Each camera screen, after a successful init, must keep the screen on, show only the
        // move-to-frame tip with an empty second tip, and have its camera previewing.
        for (Class<? extends BaseCameraActivity> cls : List.of(FaceDistanceLivenessActivity.class,
                FaceDistanceLivenessVideoActivity.class, FaceSilenceLivenessVideoActivity.class)) {
            BaseCameraActivity screen = start(cls, true);
            assertNotEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            assertEquals(screen.getString(R.string.faceLivenessMovetoFrameText) + "|", tips(screen));
            assertTrue(shadowOf(screen.mCamera).isPreviewing());
        }
        // With initSuccess false the screen shows the verify-failed tip and opens no camera, so
        // mCamera stays null.
        FaceDistanceLivenessActivity failed = start(FaceDistanceLivenessActivity.class, false);
        assertEquals(failed.getString(R.string.faceLivenessVerifyFailedText) + "|", tips(failed));
        assertNull(failed.mCamera);
    }

    @Test
    public void statusesSetTipsAndCircle() {
        FaceDistanceLivenessActivity screen = start(FaceDistanceLivenessActivity.class, true);
        String far = screen.getString(R.string.faceLivenessFar);
        String keep = screen.getString(R.string.faceLivenessKeepFacePositiveText);
        // A frame reaches the SDK's strategy, which finds no face.
        shadowOf(screen.mCamera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        assertEquals(screen.getString(R.string.faceLivenessMovetoFrameText) + "|", tips(screen));
        assertEquals(0, ringType(screen));

        // The circle radius before any distance status; the later oval checks measure against it.
        float r = round(screen).getRound();
        screen.onCollectCompletion(DistanceLivenessFar, far, null, null, 0);
        assertEquals(far + "|", tips(screen));
        assertEquals(1, ringType(screen));
        // Half a second into the far animation the oval has shrunk: its half-width must lie
        // strictly between r/1.5 and r. With r = 300, that is any value in (200, 300).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        float half = new Drawn(round(screen)).ovals.get(0).width() / 2;
        assertTrue(half < r && half > r / 1.5f);

        screen.setCurrentDistanceType(1);
        screen.onCollectCompletion(DistanceLivenessNear, screen.getString(R.string.faceLivenessNear), null, null, 0);
        // Two seconds after the near status the oval must be back to full width 2r, within 1
        // pixel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2 * r, new Drawn(round(screen)).ovals.get(0).width(), 1f);

        // Stay sets ring type 2 and a pitch reminder keeps it there, with the keep-face-positive
        // text on top and the SDK's own message as the second tip.
        screen.onCollectCompletion(DistanceLivenessStay, screen.getString(R.string.faceLivenessStay), null, null, 0);
        assertEquals(2, ringType(screen));
        screen.onCollectCompletion(DetectRemindCodePitchOutofUpRange, "up", null, null, 0);
        assertEquals(keep + "|up", tips(screen));
        assertEquals(2, ringType(screen));
        screen.onCollectCompletion(DetectRemindCodeFaceMoreThanOne, "two", null, null, 0);
        // More than one face shows the fixed text on top and an empty second tip, and the message
        // "two" is not shown.
        assertEquals(screen.getString(R.string.faceLivenessMoreThanOneText) + "|", tips(screen));

        // Once OK has arrived, a later no-face status leaves the tip at "ok". After onPause the
        // same status replaces it, so pausing lifts that hold.
        screen.onCollectCompletion(OK, "ok", null, null, 0);
        screen.onCollectCompletion(DetectRemindCodeNoFaceDetected, "none", null, null, 0);
        assertEquals("ok|", tips(screen));
        screen.onPause();
        screen.onCollectCompletion(DetectRemindCodeNoFaceDetected, "none", null, null, 0);
        assertEquals("none|", tips(screen));
    }

    @Test
    public void soundButtonAndVolumeSetTheIcon() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Activity.AUDIO_SERVICE);
        // A nonzero music volume set before launch; the screen must then start with the voice-on
        // icon.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        FaceDistanceLivenessActivity screen = start(FaceDistanceLivenessActivity.class, true);
        ImageView sound = screen.findViewById(R.id.detect_sound);
        assertEquals(R.mipmap.icon_titlebar_voice2, resId(sound));

        // The first click switches the icon to the selector drawable.
        sound.performClick();
        assertEquals(R.drawable.collect_image_voice_selector, resId(sound));

        // A second click, then volume 0 announced through the volume-changed broadcast. Once the
        // looper has run, the voice-closed icon must show.
        sound.performClick();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        screen.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.icon_titlebar_voice_close, resId(sound));
    }

    @Test
    public void closeReportsCancelAndFinishes() {
        // Each close button must finish its screen and report exactly one CODE_CANCEL. Removing
        // entry 0 on each round and then expecting an empty list shows that no screen reported
        // twice.
        for (Class<? extends BaseCameraActivity> cls : List.of(FaceDistanceLivenessActivity.class,
                FaceDistanceLivenessVideoActivity.class, FaceSilenceLivenessVideoActivity.class)) {
            BaseCameraActivity screen = start(cls, true);
            screen.findViewById(R.id.detect_close).performClick();
            assertTrue(screen.isFinishing());
            assertEquals(LivenessListener.CODE_CANCEL, results.remove(0)[0]);
        }
        assertTrue(results.isEmpty());
    }

    @Test
    public void endCodesReachTheAppListener() {
        FaceDistanceLivenessActivity distance = start(FaceDistanceLivenessActivity.class, true);
        // The VisPhoInfo string is expected back unchanged under the same key in the cropImages
        // entry of the success map.
        HashMap<String, VisPhoInfo> crop = new HashMap<>(Map.of("best", new VisPhoInfo("QUJD")));
        // The OK status supplies the crop images and setLiveScore the score. onEnd with code 1
        // must then report both in one success map and finish the screen.
        distance.onCollectCompletion(OK, "ok", crop, new HashMap<>(), 0);
        distance.setLiveScore(0.9f);
        distance.onEnd(1, new RequestInfo(), "done");
        assertTrue(distance.isFinishing());
        HashMap<?, ?> success = (HashMap<?, ?>) results.get(0)[2];
        assertEquals(1, results.get(0)[0]);
        assertEquals(Map.of("best", "QUJD"), success.get("cropImages"));
        assertEquals(0.9f, success.get("liveScore"));

        FaceDistanceLivenessVideoActivity video = start(FaceDistanceLivenessVideoActivity.class, true);
        // A failure code from the video screen reaches the listener unchanged, at index 1 after
        // the earlier success.
        video.onEnd(-404, new RequestInfo(), "failed");
        assertEquals(-404, results.get(1)[0]);
        assertTrue(video.isFinishing());

        // Dialogs off: the time-out is reported at once.
        FaceSdkHolder.instance.config.dialogEnabled = false;
        FaceDistanceLivenessActivity direct = start(FaceDistanceLivenessActivity.class, true);
        // In the time-out test, a dialog comes before the report; here getLatestAlertDialog must
        // be null, so that step was skipped.
        direct.onEnd(-401, new RequestInfo(), null);
        assertEquals(-401, results.get(2)[0]);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void timeOutShowsDialogWhoseRetryRestartsAndBackReports() {
        FaceSilenceLivenessVideoActivity screen = start(FaceSilenceLivenessVideoActivity.class, true);
        // Two rounds: the first dialog's positive button retries, and the second dialog's negative
        // button gives up.
        for (int attempt = 0; attempt < 2; attempt++) {
            // The first frame starts the timing, 16 s of clock pass, and the second frame finds
            // the time used up. That raises the dialog and makes view_bg visible.
            shadowOf(screen.mCamera).invokePreviewCallback(new byte[1]);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(16));
            shadowOf(screen.mCamera).invokePreviewCallback(new byte[1]);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.view_bg).getVisibility());
            // Nothing is reported while a dialog is up, so the listener stays empty on both
            // rounds.
            assertTrue(results.isEmpty());
            // A retry must restart detection, because the next round again needs 16 s before its
            // dialog appears.
            dialog.getButton(attempt == 0 ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only after giving up is -401 reported, with the time-out text as its message, and the
        // screen finishes.
        assertEquals(-401, results.get(0)[0]);
        assertEquals(screen.getString(R.string.faceLivenessTimeoutText), results.get(0)[1]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void roundViewDrawsOvalRingAndTipsAndCountdownFollowsTime() {
        FaceSilenceLivenessVideoActivity screen = start(FaceSilenceLivenessVideoActivity.class, true);
        FaceDistanceDetectRoundView round = round(screen);
        float r = round.getRound();
        Drawn drawn = new Drawn(round);
        // The oval spans the diameter 2r. The first arc's bounds are that circle widened by 20 px
        // sideways and 70 px vertically around the current origin, so with r = 300 they are (-320,
        // -370, 320, 370).
        assertEquals(2 * r, drawn.ovals.get(0).width(), 1f);
        assertEquals(new RectF(-r - 20, -r - 70, r + 20, r + 70), drawn.arcs.get(0));
        // In the starting type the ring paint carries a shader; type 2 switches it to the solid
        // colour asserted below.
        assertNotNull(drawn.arcPaints.get(0).getShader());
        round.setType(2);
        assertEquals(0xFF30BF13, new Drawn(round).arcPaints.get(0).getColor());
        // With active liveness the progress arcs and the face ring all sit on the circle's centre.
        round.setIsActiveLive(true);
        // Progress 2 of 5 must yield more than two arcs, and each arc's origin y must equal
        // getCircleCenterY exactly, so each was drawn after translating to the centre.
        round.setProcessCount(2, 5);
        Drawn active = new Drawn(round);
        assertTrue(active.arcOrigins.size() > 2);
        for (PointF origin : active.arcOrigins) {
            assertEquals(round.getCircleCenterY(), origin.y, 0f);
        }

        // These setters fill the top and second tip children that tips reads.
        round.setTipTopText("top");
        round.setTipSecondText("second");
        assertEquals("top|second", tips(screen));

        screen.setTimeDistance(4300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("11s", screen.mTextTime.getText().toString());
        // The countdown label must sit inside relative_add_image_view, and the distance video
        // screen below must place it there too.
        assertSame(screen.findViewById(R.id.relative_add_image_view), screen.mTextTime.getParent());
        screen.setTimeDistance(20000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15s", screen.mTextTime.getText().toString());

        FaceDistanceLivenessVideoActivity distance = start(FaceDistanceLivenessVideoActivity.class, true);
        distance.setTimeDistance(4300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(distance.findViewById(R.id.relative_add_image_view), distance.mTextTime.getParent());
    }
}
