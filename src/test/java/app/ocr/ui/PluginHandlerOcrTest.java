/*
 * Drives a PluginHandler in its OCR role against a Robolectric IdCardRecognizeActivity. It feeds
 * the handler recognition results and errors, then checks both the screen and the answers
 * OcrAnswers records. A result with status "normal" fills the screen, sends a result map and
 * finishes the activity. Other statuses send "code:message" strings instead. Error 282000 leaves
 * the screen ready for another capture and sends nothing, while other error codes answer and
 * finish.
 */
package app.ocr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.ocr.api.activitys.IdCardRecognizeActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.errors.AuthException;
import app.idcard.IdCardResult;
import app.ocr.field.OcrField;

@RunWith(RobolectricTestRunner.class)
public class PluginHandlerOcrTest {
	/**
	 * Each answer recorded in answers is preceded by exactly one register() call: this field's
	 * initializer covers the first, and the tests call it again before each later answer they
	 * expect.
	 */
	private final OcrAnswers flutter = new OcrAnswers().register();
	private IdCardRecognizeActivity screen;
	private PluginHandler recognition;

	@Before
	public void setUp() {
		screen = Robolectric.setupActivity(IdCardRecognizeActivity.class);
		// The image path given here is the one that comes back as imagePath in the result map.
		recognition = new PluginHandler(0, screen, "/card.jpg");
	}

	@Test
	public void normalCardFillsTheScreenAndOtherImagesGetTheirMessage() {
		IdCardResult result = new IdCardResult();
		result.imageStatus = "normal";
		result.name = new OcrField("张三");
		result.idNumber = new OcrField("110101199001011234");
		recognition.onResult(result);
		assertEquals("张三", screen.Y);
		Map map = (Map) flutter.answers.get(0);
		assertEquals(0, map.get("resultCode"));
		assertEquals("张三", map.get("userName"));
		assertEquals("110101199001011234", map.get("idcardNumber"));
		assertEquals("/card.jpg", map.get("imagePath"));
		assertTrue(screen.isFinishing());

		// One register() per status, because each of these results produces one more answer.
		for (String status : new String[] {"reversed_side", "non_idcard", "over_dark", "rotated"}) {
			flutter.register();
			result.imageStatus = status;
			recognition.onResult(result);
		}
		// The last entry, for "rotated", still carries code -1 but has an empty message.
		assertEquals(List.of("-1:请采集身份证正面信息", "-1:请采集正确的身份证信息", "-1:身份证照片质量低，请重新采集", "-1:"),
				flutter.answers.subList(1, 5));
	}

	@Test
	public void retryCodeResetsTheScreenAndOtherCodesDeliverTheirMap() {
		// With 282000 nothing is sent and the activity stays open; the asserts below check the
		// view states this retry path sets.
		recognition.onError(new AuthException(282000, "Internal error", null));
		assertFalse(screen.e0.isStarted());
		assertNotNull(screen.a.getDrawable());
		assertEquals(View.GONE, screen.b.getVisibility());
		for (View retry : new View[] {screen.c, screen.d, screen.e, screen.f}) {
			assertEquals(View.VISIBLE, retry.getVisibility());
		}
		assertTrue(flutter.answers.isEmpty());
		assertFalse(screen.isFinishing());

		// 216200 answers with its own fixed message, while 283505 passes the exception's message
		// through unchanged; either way the screen finishes.
		recognition.onError(new AuthException(216200, "empty image", null));
		flutter.register();
		recognition.onError(new AuthException(283505, "Server illegal response", null));
		assertEquals(List.of("216200:身份证信息识别错误，请重新采集", "283505:Server illegal response"), flutter.answers);
		assertTrue(screen.isFinishing());
	}
}
