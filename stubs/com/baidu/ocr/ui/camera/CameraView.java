// Stand-in for the OCR SDK's camera view: the camera state with its preview rect, under the mask frame.
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.widget.FrameLayout;

import app.camera.control.CameraState;

public class CameraView extends FrameLayout {
    public final CameraState d = new CameraState();
    public final MaskView f;

    public CameraView(Context context, int maskType) {
        super(context);
        f = new MaskView(context, maskType);
        addView(f, new LayoutParams(-1, -1));
    }

    public CameraState getCameraControl() {
        return d;
    }

    // No camera hardware here: the preview fills the view exactly.
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        d.previewFrame.set(0, 0, right - left, bottom - top);
    }
}
