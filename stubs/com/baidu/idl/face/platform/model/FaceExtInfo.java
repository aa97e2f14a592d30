// Stand-in for the face SDK's detected face (com.baidu.idl.face.platform.model.FaceExtInfo).
package com.baidu.idl.face.platform.model;

import android.graphics.Rect;

public class FaceExtInfo {

    private final float centerX;
    private final float centerY;
    private final float width;
    private final float height;

    /** The face box in frame pixels. */
    public FaceExtInfo(float centerX, float centerY, float width, float height) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
    }

    /** The face box in view pixels: frame coordinates times the ratios, its size times scale. */
    public Rect getFaceRect(float ratioX, float ratioY, float scale) {
        float cx = centerX * ratioX;
        float cy = centerY * ratioY;
        float halfW = width * ratioX * scale / 2;
        float halfH = height * ratioY * scale / 2;
        return new Rect((int) (cx - halfW), (int) (cy - halfH), (int) (cx + halfW), (int) (cy + halfH));
    }
}
