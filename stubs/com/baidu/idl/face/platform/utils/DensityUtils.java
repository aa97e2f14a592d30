// Stand-in for the face SDK's dp helper (com.baidu.idl.face.platform.utils.DensityUtils).
package com.baidu.idl.face.platform.utils;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
