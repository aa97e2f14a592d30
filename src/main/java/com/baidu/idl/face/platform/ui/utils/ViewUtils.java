/*
 * Styles the liveness screens and lays out the countdown clock beneath the round detection view in
 * a RelativeLayout.
 */
package com.baidu.idl.face.platform.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.ui.widget.FaceDistanceDetectRoundView;
import com.baidu.idl.face.platform.utils.DensityUtils;

public class ViewUtils {

    /** Light, full screen, no title bar; set before the content view. */
    public static void changeTheme(Activity activity) {
        activity.setTheme(android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }

    /** The clock with the countdown under it, centred below the round view's ring. */
    public static void addTimeView(Context context, RelativeLayout layout, ImageView clock, TextView countdown,
                                   FaceDistanceDetectRoundView roundView) {
        // A 24 dp square icon.
        int size = DensityUtils.dip2px(context, 24);
        // A fresh id, so the countdown can be placed BELOW the clock.
        clock.setId(View.generateViewId());
        clock.setImageResource(android.R.drawable.ic_lock_idle_alarm);
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(size, size);
        clockParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The ring reaches 70 px past the radius below the centre.
        clockParams.topMargin = (int) (roundView.getCircleCenterY() + roundView.getRound() + 70)
                + DensityUtils.dip2px(context, 16);
        // For example, a centre at 600 px and a radius of 300 px give 970 px plus 16 dp, about
        // 1018 px at density 3, measured from the layout's top.
        layout.addView(clock, clockParams);

        // 16 in sp, the TextView's default unit.
        countdown.setTextSize(16);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.BELOW, clock.getId());
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(countdown, textParams);
    }
}
