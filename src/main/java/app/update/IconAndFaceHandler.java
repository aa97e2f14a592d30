/*
 * Serves two kinds of method calls, chosen by switchingField. Value 0 reads or switches the
 * launcher icon between two activity aliases, and any other value starts a face verification. The
 * face path refuses a start while pendingFaceResult is set, then trims and checks three arguments.
 * It stores the result and parameters on MainActivity, raises faceSessionId, launches
 * verification, and schedules a FaceStatusNotifier timeout check for that session.
 */
package app.update;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.nowallet.nowallet_mobile.MainActivity;

import j3.MethodCall;
import j3.MethodCallHandler;

import P2.MethodResult;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IconAndFaceHandler implements MethodCallHandler {

        public final int switchingField;
        public final MainActivity mainActivity;

        public IconAndFaceHandler(MainActivity mainActivity, int switchingField) {
            this.switchingField = switchingField;
            this.mainActivity = mainActivity;
        }

        @Override
        public final void onMethodCall(MethodCall methodCall, MethodResult methodResult) {
            MainActivity activity = this.mainActivity;
            switch (this.switchingField) {
                case 0:
                    Intrinsics.checkNotNullParameter(methodCall, "call");
                    // Method names other than currentIcon and setIcon get notImplemented.
                    String method = methodCall.method;

                    if (Intrinsics.areEqual(method, "currentIcon")) {
                        // The default state also reads as "standard", so "midnight" shows only
                        // once it is explicitly enabled.
                        methodResult.success(activity.getPackageManager().getComponentEnabledSetting(new ComponentName(activity, activity.midnightIconAlias)) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED ? "midnight" : "standard");
                        return;
                    } else if (Intrinsics.areEqual(method, "setIcon")) {
                        // A missing or unknown icon value, including null, is answered with
                        // invalid_icon and no component is changed.
                        String icon = (String) methodCall.argument("icon");
                        if (Intrinsics.areEqual(icon, "standard") || Intrinsics.areEqual(icon, "midnight")) {

                                boolean isMidnight = Intrinsics.areEqual(icon, "midnight");
                                String standardAlias = activity.standardIconAlias;
                                String midnightAlias = activity.midnightIconAlias;
                                String enabledAlias = isMidnight ? midnightAlias : standardAlias;
                                // This is always the alias not being enabled: "midnight" disables
                                // the standard alias and "standard" disables the midnight one.
                                // DONT_KILL_APP keeps the process running while component states
                                // change.
                                String disabledAlias = !Intrinsics.areEqual(icon, "midnight") ? midnightAlias : standardAlias;
                                // The chosen alias is enabled before the other is disabled, so the
                                // app never lacks a launcher entry.
                                activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity, enabledAlias), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                                activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity, disabledAlias), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                                methodResult.success(null);
                            return;
                        } else {
                            methodResult.error("invalid_icon", "不支持的应用图标", null);
                            return;
                        }
                    } else {
                        methodResult.notImplemented();
                        return;
                    }
                default:
                    Intrinsics.checkNotNullParameter(methodCall, "call");
                    if (Intrinsics.areEqual(methodCall.method, "start")) {
                        // Only one verification may run at a time. A non-null pendingFaceResult
                        // means a result from an earlier start is still held.
                        if (activity.pendingFaceResult != null) {
                            methodResult.error("face_busy", "人脸认证正在进行", null);
                            return;
                        }
                        // Each argument is trimmed and null becomes empty. A missing or
                        // whitespace-only value such as "  " therefore ends as "" and fails the
                        // completeness check.
                        String verifyToken = (String) methodCall.argument("verifyToken");
                        if (verifyToken != null) {
                            verifyToken = StringsKt.trim(verifyToken).toString();
                        }
                        if (verifyToken == null) {
                            verifyToken = "";
                        }
                        String realName = (String) methodCall.argument("realName");
                        if (realName != null) {
                            realName = StringsKt.trim(realName).toString();
                        }
                        if (realName == null) {
                            realName = "";
                        }
                        String idNumber = (String) methodCall.argument("idNumber");
                        if (idNumber != null) {
                            idNumber = StringsKt.trim(idNumber).toString();
                        }
                        if (idNumber == null) {
                            idNumber = "";
                        }
                        if (verifyToken.length() == 0 || realName.length() == 0 || idNumber.length() == 0) {
                            methodResult.error("face_invalid_arguments", "人脸认证参数不完整", null);
                            return;
                        }
                        // The result is stored before the launch, so the timeout check scheduled
                        // below finds a pending session.
                        activity.pendingFaceResult = methodResult;
                        // match_source is stored as the Integer 0 and the other entries as
                        // strings, in a mutable map.
                        activity.faceParams = MapsKt.mutableMapOf(new Pair<>("verify_token", verifyToken), new Pair<>("id_name", realName), new Pair<>("id_no", idNumber), new Pair<>("match_source", 0), new Pair<>("plan_id", "YOUR_PLAN_ID"));
                        // Each start gets a fresh session number, for example 4 becomes 5. Checks
                        // already posted for session 4 then do nothing.
                        int sessionId = activity.faceSessionId + 1;
                        activity.faceSessionId = sessionId;
                        activity.launchFaceVerification();
                        // Value 2 selects the initialization-timeout check, which runs on
                        // mainHandler 10000 ms later.
                        activity.mainHandler.postDelayed(new FaceStatusNotifier(sessionId, activity, 2), 10000);
                        return;
                    }
                    methodResult.notImplemented();
                    return;
            }
        }
    }
