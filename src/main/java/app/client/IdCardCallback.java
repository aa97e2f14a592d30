/*
 * Parses the recognition service's JSON reply on whatever thread the client calls it from, then
 * moves the outcome to the main thread by posting a runnable that carries the shared reply Triple.
 * onError forwards the throwable. onResponse checks for error_code before it reads any field, and
 * each call makes exactly one post. Only second of the Triple is set, so the posted steps find the
 * target there.
 */
package app.client;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import app.barcode.vision.DispatchRunnable;
import app.camera.CameraTarget;
import app.common.Triple;
import app.errors.AuthError;
import app.errors.AuthException;
import app.idcard.IdCardResult;
import app.ocr.field.OcrField;
import app.recognition.DispatchTask;

/**
 * Hears the ID-card recognition reply and hands its outcome to the CameraTarget in reply.second on
 * the main thread: a failed request (DispatchRunnable kind 11), an error reply (kind 12) or the
 * parsed IdCardResult (DispatchTask type 12).
 */
public final class IdCardCallback implements ClientCallback {
    /**
     * Bound to the main looper at construction, so this callback can be built on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Triple reply;

    public IdCardCallback(CameraTarget target) {
        this.reply = new Triple(null, target, null);
    }

    @Override
    public void onError(Throwable error) {
        mainHandler.post(new DispatchRunnable(11, error, reply));
    }

    @Override
    public void onResponse(String response) {
        IdCardResult result = new IdCardResult();
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("error_code")) {
                // The service's own code and message become an AuthException; error_msg becomes an
                // empty string when it is absent.
                AuthException error = new AuthException(json.getInt("error_code"), json.optString("error_msg"), null);
                mainHandler.post(new DispatchRunnable(12, error, reply));
                return;
            }
            result.imageStatus = json.optString("image_status");
            JSONObject words = json.optJSONObject("words_result");
            if (words != null) {
                result.name = field(words, "姓名");
                result.gender = field(words, "性别");
                result.ethnic = field(words, "民族");
                result.birthday = field(words, "出生");
                result.address = field(words, "住址");
                result.idNumber = field(words, "公民身份号码");
            }
        } catch (JSONException e) {
            // Text that is not a JSON object, or an error_code that is not an int, lands here with
            // the raw reply in the message.
            mainHandler.post(new DispatchRunnable(12, new AuthError(283505, "Server illegal response " + response, e), reply));
            return;
        }
        mainHandler.post(new DispatchTask(12, result, reply));
    }

    // A field the reply does not hold stays null.
    private static OcrField field(JSONObject words, String key) {
        JSONObject field = words.optJSONObject(key);
        return field == null ? null : new OcrField(field.optString("words"));
    }
}
