/*
 * For message code 0, makes sure the session holds a usable access token. A cached, unexpired
 * token goes straight to a new OcrListener. Otherwise authType picks one of two requests: each
 * builds a certificate in native code from the app's signature, Base64-encodes it and posts it
 * with a ProxyCallback that stores the returned token and notifies the listener. Other message
 * codes and authType values do nothing.
 */
package app.token;

import app.ocr.ui.OcrListener;
import app.ocr.ui.PluginHandler;

import auth.AuthParams;

import app.barcode.vision.PackageSigner;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.baidu.ocr.api.activitys.IdCardRecognizeActivity;
import com.baidu.ocr.sdk.jni.JniInterface;

import app.errors.AuthError;
import app.errors.AuthException;
import model.AccessToken;
import http.HttpClient;

import java.security.MessageDigest;

public final class TokenHandler extends Handler {
    public final AuthParams params;
    public final OcrSession session;         // token cache holder
    public final HttpClient httpClient;
    public final PluginHandler helper;

    public TokenHandler(
            OcrSession session,
            AuthParams params,
            HttpClient httpClient,
            PluginHandler helper
    ) {
        this.session = session;
        this.params = params;
        this.httpClient = httpClient;
        this.helper = helper;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);

        // Only what == 0 is handled, and any other message falls through without effect.
        int what = message.what;
        if (what == 0) {
            OcrSession session = this.session;
            OcrListener listener = new OcrListener(14, this);

            boolean hasValidToken;
            // The token is read under the session's lock so a concurrent writer cannot swap it
            // mid-check, and a null or expired token both count as missing.
            synchronized (session) {
                AccessToken token = session.accessToken;
                hasValidToken = token != null && !token.hasExpired();
            }
            if (hasValidToken) {
                listener.onResult(session.accessToken);
                return;
            }

            // These are separate ifs, but this branch leaves authType at 2, so at most one request
            // is sent per message.
            if (session.authType == 2) {
                ProxyCallback callback = new ProxyCallback(session, listener, 0);
                // session.context must be an IdCardRecognizeActivity, and any other context type
                // throws ClassCastException here.
                IdCardRecognizeActivity activity = (IdCardRecognizeActivity) session.context;
                Log.e(
                        "ocr-tag",
                        "initAccessTokenWithAkSk方法仅供测试使用，"
                                + "上线请使用initAccessToken方法"
                );

                session.authType = 2;
                session.attachContext(activity);

                // A non-null value in this static field ends the attempt at once with error 283506
                // through the callback, so no native call is made.
                Throwable jniError = JniInterface.a;
                if (jniError != null) {
                    callback.onError(new AuthError(283506, "Load jni so library error", jniError));
                } else {
                    JniInterface jni = new JniInterface();
                    // The literal text null is sent as the first field, so the body reads
                    // null;<Base64 certificate>.
                    String extra = "null";
                    try {
                        MessageDigest.getInstance("MD5");
                        // always throws, so the request is sent from the catch block
                        throw new NullPointerException();
                    } catch (Exception e) {
                        e.printStackTrace();

                        byte[] certBytes = jni.init(activity, PackageSigner.sign(activity));

                        String certBase64 =
                                Base64.encodeToString(certBytes, Base64.NO_WRAP);

                        String body = extra + ";" + certBase64;

                        HttpClient httpClient = HttpClient.getInstance();
                        // The ProxyCallback given here later stores the returned token in the
                        // session and forwards it to the listener.
                        httpClient.post(callback, "https://verify.baidubce.com/verify/1.0/token/sk?sdkVersion=2_1_0", body);
                    }
                }
            }

            if (session.authType == 1) {
                ProxyCallback callback = new ProxyCallback(session, listener, 1);
                IdCardRecognizeActivity activity = (IdCardRecognizeActivity) session.context;

                session.authType = 1;
                session.attachContext(activity);

                Throwable jniError = JniInterface.a;
                if (jniError != null) {
                    callback.onError(new AuthError(283506, "Load jni so library error", jniError));
                } else {
                    JniInterface jni = new JniInterface();
                    try {
                        // Here the certificate alone forms the body, and an AuthException from
                        // native init is routed to the callback rather than propagating.
                        byte[] certBytes = jni.initWithBin(activity, PackageSigner.sign(activity));

                        String certBase64 =
                                Base64.encodeToString(certBytes, Base64.NO_WRAP);

                        HttpClient httpClient = HttpClient.getInstance();
                        httpClient.post(callback, "https://h5-faceverify.baidu.com/token/bin?sdkVersion=2_1_0", certBase64);
                    } catch (AuthException e) {
                        callback.onError(e);
                    }
                }
            }

            return;
        }
    }
}
