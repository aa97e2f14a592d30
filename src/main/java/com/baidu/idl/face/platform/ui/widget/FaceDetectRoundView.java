/*
 * A distance round view switched to distance type 1 when it is inflated.
 */
package com.baidu.idl.face.platform.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The silent check's round view: the distance view fixed at its full oval. */
public class FaceDetectRoundView extends FaceDistanceDetectRoundView {

    /**
     * Only the XML constructor exists, so the view is created from layouts.
     */
    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The full oval matches the 0.675-width preview behind it.
        setCurrentDistanceType(1);
    }
}
