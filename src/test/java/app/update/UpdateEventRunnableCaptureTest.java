/*
 * Checks that UpdateEventRunnable hands the session, request, timestamp and frame number it was
 * built with to the onCaptureStarted of the capture callback inside a CallbackHolder when it runs.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.ocr.ui.CallbackHolder;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UpdateEventRunnableCaptureTest {

	@Test
	public void forwardsCaptureStartedToWrappedCallback() {
		// CameraCaptureSession is abstract, so a concrete implementation class is instantiated by
		// name through Robolectric.
		CameraCaptureSession session = (CameraCaptureSession) Shadow.newInstanceOf("android.hardware.camera2.impl.CameraCaptureSessionImpl");
		// The no-argument constructor of CaptureRequest is not public, so it is called
		// reflectively.
		CaptureRequest request = ReflectionHelpers.callConstructor(CaptureRequest.class);
		List<Object> seen = new ArrayList<>();
		CameraCaptureSession.CaptureCallback callback = new CameraCaptureSession.CaptureCallback() {
			@Override
			public void onCaptureStarted(CameraCaptureSession s, CaptureRequest r, long timestamp, long frameNumber) {
				// The order matters: session and request take indexes 0 and 1, and the boxed
				// timestamp and frame number take 2 and 3, which the assertions read back.
				seen.addAll(Arrays.asList(s, r, timestamp, frameNumber));
			}
		};
		new UpdateEventRunnable(new CallbackHolder(callback), session, request, 1234L, 7L).run();
		// CaptureRequest.equals needs camera metadata, so the objects are compared by identity.
		assertSame(session, seen.get(0));
		assertSame(request, seen.get(1));
		// Boxed Longs compare by value here, so 1234L and 7L match the recorded entries whatever
		// their identity.
		assertEquals(Arrays.asList(1234L, 7L), seen.subList(2, 4));
	}
}
