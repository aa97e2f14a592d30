/*
 * Checks two DispatchRunnable kinds used by the OCR camera screens. Kind 6 reacts to a captured
 * card side on a CameraExpActivity. Kind 15 turns JPEG bytes into an upright bitmap cut to a
 * CameraView's frame, writes it to a file and hands it to a callback. The crop test builds its
 * JPEG with the JDK encoder and splices in an Exif block, so the rotation path is taken.
 */
package app.barcode.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;

import com.baidu.ocr.api.activitys.CameraExpActivity;
import com.baidu.ocr.api.activitys.IdCardRecognizeActivity;
import com.baidu.ocr.ui.camera.CameraView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.common.Triple;
import app.errors.AuthException;
import app.result.CameraTarget;

@RunWith(RobolectricTestRunner.class)
public class OcrCaptureTest {
    @Test
    public void onlyTheFrontSideOpensRecognitionWithTheSavedPicture() {
        CameraExpActivity activity = Robolectric.setupActivity(CameraExpActivity.class);
        // A back side starts no activity at all.
        new DispatchRunnable(6, "IDCardBack", activity).run();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // The front side opens IdCardRecognizeActivity for a result, naming the side and the saved
        // picture under the activity's files directory.
        new DispatchRunnable(6, "IDCardFront", activity).run();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, started.requestCode);
        assertEquals(IdCardRecognizeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("front", started.intent.getStringExtra("idCardSide"));
        assertEquals(new File(activity.getFilesDir(), "pic.jpg").getAbsolutePath(), started.intent.getStringExtra("filePath"));
    }

    @Test
    public void cropTurnsThePictureUprightAndCutsItToTheMaskFrame() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Measured and laid out at 100x200, so the view has a frame rect to crop to.
        CameraView view = new CameraView(context, 1);
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 200);
        File output = new File(context.getCacheDir(), "crop.jpg");
        List<Bitmap> handed = new ArrayList<>();
        CameraTarget callback = new CameraTarget() {
            @Override
            public void onError(AuthException error) {
            }

            @Override
            public void onBitmap(Bitmap bitmap) {
                handed.add(bitmap);
            }
        };
        // Stored 200x100 with Exif orientation 6, so upright it stands like the 100x200 view.
        byte[] jpeg = sidewaysJpeg(200, 100);
        // Kind 15 takes the bytes plus a Triple of view, output file and callback. Its work is
        // done by the time run() returns, since both the callback's list and the file are read
        // right after.
        new DispatchRunnable(15, jpeg, new Triple(view, output, callback)).run();

        // Both the bitmap handed to onBitmap and the JPEG written to the output match the frame
        // rect the view reports.
        Rect frame = view.f.getFrameRect();
        assertEquals(frame.width(), handed.get(0).getWidth());
        assertEquals(frame.height(), handed.get(0).getHeight());
        byte[] written = Files.readAllBytes(output.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(written, 0, written.length);
        assertEquals(frame.width(), saved.getWidth());
        assertEquals(frame.height(), saved.getHeight());

        // A view that was never laid out has no frame to crop to.
        new DispatchRunnable(15, jpeg, new Triple(new CameraView(context, 1), output, callback)).run();
        // The callback is still called, with null, so callers of this kind must handle a null
        // bitmap.
        assertNull(handed.get(1));
    }

    /**
     * Returns a JPEG with the given stored width and height that carries an Exif orientation
     * segment.
     */
    private static byte[] sidewaysJpeg(int width, int height) throws Exception {
        // A real JPEG (the JDK's encoder): Robolectric's default graphics only read its size.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        byte[] plain = out.toByteArray();
        // APP1 "Exif", big-endian TIFF, one directory entry: orientation (274), SHORT, 6.
        byte[] app1 = {(byte) 0xff, (byte) 0xe1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The Exif segment goes right after the two-byte start-of-image marker, ahead of the
        // encoder's own segments.
        jpeg.write(plain, 0, 2);
        jpeg.write(app1, 0, app1.length);
        jpeg.write(plain, 2, plain.length - 2);
        return jpeg.toByteArray();
    }
}
