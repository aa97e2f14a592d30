// Stand-in for the OCR SDK's crop frame overlay: it outlines the area to keep.
package com.baidu.ocr.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class FrameOverlayView extends View {
    // frame shape: 0 free rectangle, 1 card
    public int d0;
    private final Paint paint = new Paint();

    public FrameOverlayView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xffffffff);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int inset = getWidth() / 20;
        int height = d0 == 1 ? (getWidth() - 2 * inset) * 540 / 856 : getHeight() - 2 * inset;
        int top = (getHeight() - height) / 2;
        canvas.drawRect(inset, top, getWidth() - inset, top + height, paint);
    }
}
