// Stand-in for the face SDK's collect-and-verify screen.
package com.baidu.idl.face.api;

import android.app.Activity;

public class CollectVerifyActivity extends Activity {
    // sKey, device id, data and picture path of the collected image; idCardSide when a card was collected
    public String b;
    public String c;
    public String d;
    public String e;
    public String g;
}
