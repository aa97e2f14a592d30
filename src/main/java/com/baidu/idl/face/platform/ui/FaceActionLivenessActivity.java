package com.baidu.idl.face.platform.ui;

import android.app.Activity;

/** A face SDK screen the launcher can name; this build does not carry it. */
public class FaceActionLivenessActivity extends Activity {
}
