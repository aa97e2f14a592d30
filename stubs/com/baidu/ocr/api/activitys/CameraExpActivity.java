// Stand-in for the OCR SDK's capture screen; the picture it saves is files/pic.jpg.
package com.baidu.ocr.api.activitys;

import android.app.Activity;

public class CameraExpActivity extends Activity {
}
