// Stand-in for the OCR SDK's native library binding (libocr-sdk), which this build does not ship.
package com.baidu.ocr.sdk.jni;

import android.content.Context;

import app.errors.AuthException;

/**
 * The native licence step. a holds why the library did not load (null once loaded); without the
 * library the token step answers 283506 and never calls the native methods.
 */
public class JniInterface {
    public static Throwable a;

    static {
        try {
            System.loadLibrary("ocr-sdk");
        } catch (Throwable t) {
            a = t;
        }
    }

    public native byte[] init(Context context, String identity);

    public native byte[] initWithBin(Context context, String identity) throws AuthException;
}
