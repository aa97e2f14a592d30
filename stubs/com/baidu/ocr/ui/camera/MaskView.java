// Stand-in for the OCR SDK's camera mask: it dims the view around the card frame.
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

public class MaskView extends View {
    // 0 plain picture, 11 bank card, others ID-card sides
    private final int maskType;
    private final Rect frame = new Rect();

    public MaskView(Context context, int maskType) {
        super(context);
        this.maskType = maskType;
    }

    public int getMaskType() {
        return maskType;
    }

    // The card frame in view pixels: 90% of the width, card proportions (85.6 x 54 mm), centred.
    public Rect getFrameRect() {
        return new Rect(frame);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int width = w * 9 / 10;
        int height = width * 540 / 856;
        frame.set((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipOutRect(frame);
        canvas.drawColor(0xa0000000);
        canvas.restore();
    }
}
