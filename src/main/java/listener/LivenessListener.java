package listener;

import java.util.HashMap;

/**
 * The app's listener for a liveness screen, kept in holder.CallbackHolder.instance.listener. The
 * screens hand it one final result each launch (through ListenerDispatcher).
 */
public interface LivenessListener {

    /** Code of a screen the user closed; the others are the SDK's end codes (1, -404, -401). */
    int CODE_CANCEL = 0;

    /**
     * @param code    1 success, -404 failure, -401 time-out, CODE_CANCEL closed by the user
     * @param message the SDK's or the screen's message
     * @param result  code, message and score; on success also the kept images ("cropImages",
     *                "srcImages": name to base64) and "videoPath" when a video was recorded
     */
    void onLivenessResult(int code, String message, HashMap<String, Object> result);
}
