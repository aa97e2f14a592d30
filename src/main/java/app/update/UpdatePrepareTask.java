/*
 * Background job that downloads and checks one update through AppUpdateHandler, stores it as
 * pendingUpdate, and reports a progress event and the method result. Success posts a "ready" event
 * and dispatches the result on the UI thread. An UpdateException maps its code to a cancelled or
 * failed event and an error result, and any other Exception gives a generic update_failed. The
 * finally block disconnects and clears the handler's connection and resets updateInProgress
 * whatever the outcome.
 */
package app.update;

import java.net.HttpURLConnection;

import app.ocr.ui.ErrorNotifier;
import P2.MethodResult;
import P2.ResultDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class UpdatePrepareTask implements Runnable {

        public final AppUpdateHandler updater;
        public final String version;
        public final long buildNumber;
        public final String downloadUrl;
        public final String downloadHostname;
        public final String sha256;
        public final MethodResult callback;

        public UpdatePrepareTask(AppUpdateHandler updater, String version, long buildNumber, String downloadUrl, String downloadHostname, String sha256, MethodResult callback) {
            this.updater = updater;
            this.version = version;
            this.buildNumber = buildNumber;
            this.downloadUrl = downloadUrl;
            this.downloadHostname = downloadHostname;
            this.sha256 = sha256;
            this.callback = callback;
        }

        @Override
        public final void run() {

                AppUpdateHandler appUpdateHandler = updater;
                try {
                    try {
                        PreparedUpdate update = appUpdateHandler.downloadUpdate(version, buildNumber, downloadUrl, downloadHostname, sha256);
                        appUpdateHandler.pendingUpdate = update;
                        // Received and total bytes are both the file length, for example 5000000
                        // and 5000000, which marks completion.
                        appUpdateHandler.postProgress("ready", update.file.length(), update.file.length(), "更新包已通过安全校验");
                        // The success result is handed to the UI thread through a
                        // ResultDispatcher.
                        appUpdateHandler.activity.runOnUiThread(new ResultDispatcher(callback, 1));
                    } catch (UpdateException e) {

                        // update_cancelled is reported as stage "cancelled", and every other code
                        // as "failed". The failed event carries the exception message, or fixed
                        // text when the message is null. The error result keeps the original code.
                        if (Intrinsics.areEqual(e.code, "update_cancelled")) {
                            appUpdateHandler.postProgress("cancelled", 0, 0, "下载已取消");
                        } else {
                            String message = e.getMessage();
                            appUpdateHandler.postProgress("failed", 0, 0, message == null ? "更新准备失败" : message);
                        }
                        String errorMessage = e.getMessage();

                        appUpdateHandler.activity.runOnUiThread(new ErrorNotifier(5, callback, e.code, errorMessage == null ? "更新准备失败" : errorMessage));
                    } catch (Exception e) {
                        appUpdateHandler.postProgress("failed", 0, 0, "更新准备失败，请稍后重试");
                        appUpdateHandler.activity.runOnUiThread(new ErrorNotifier(5, callback, "update_failed", "更新准备失败，请稍后重试"));
                    }
                } finally {
                    HttpURLConnection httpURLConnection = appUpdateHandler.connection;
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    appUpdateHandler.connection = null;
                    // The flag is reset last, after the connection has been released.
                    appUpdateHandler.updateInProgress.set(false);
                }
            }
        }
