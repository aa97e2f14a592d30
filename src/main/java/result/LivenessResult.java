/*
 * Holds a finished liveness check: the code, the message and the kept image maps fixed at
 * construction, with score and video path set afterwards. toMap flattens it for the listener, and
 * each image becomes its base64 string keyed by the same name.
 */
package result;

import com.baidu.idl.face.platform.model.VisPhoInfo;

import java.util.HashMap;
import java.util.Map;

/** A liveness screen's outcome as the app receives it. */
public class LivenessResult {

    public final int code;
    public final String message;
    public final HashMap<String, VisPhoInfo> cropImages;
    public final HashMap<String, VisPhoInfo> srcImages;
    public final HashMap<String, Integer> actions;
    /**
     * Not final: filled in after construction, and toMap reads whatever value is set when it is
     * called.
     */
    public float liveScore;
    public String videoPath;

    public LivenessResult(int code, String message, HashMap<String, VisPhoInfo> cropImages,
                          HashMap<String, VisPhoInfo> srcImages, HashMap<String, Integer> actions) {
        this.code = code;
        this.message = message;
        this.cropImages = cropImages;
        this.srcImages = srcImages;
        this.actions = actions;
    }

    /**
     * code, message and liveScore are always present. Image maps appear whenever they are
     * non-null, even if empty. actions appears only when it holds at least one entry, and
     * videoPath only once it has been set.
     */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("liveScore", liveScore);
        if (cropImages != null) {
            map.put("cropImages", base64Of(cropImages));
        }
        if (srcImages != null) {
            map.put("srcImages", base64Of(srcImages));
        }
        if (actions != null && !actions.isEmpty()) {
            map.put("actions", actions);
        }
        if (videoPath != null) {
            map.put("videoPath", videoPath);
        }
        return map;
    }

    /**
     * Builds a new map with the same keys, each value replaced by its VisPhoInfo's getBase64()
     * string; the input map is left unchanged.
     */
    private static HashMap<String, String> base64Of(HashMap<String, VisPhoInfo> images) {
        HashMap<String, String> out = new HashMap<>();
        for (Map.Entry<String, VisPhoInfo> e : images.entrySet()) {
            out.put(e.getKey(), e.getValue().getBase64());
        }
        return out;
    }
}
