package app.update;

import java.net.HttpURLConnection;

import app.ocr.ui.ErrorNotifier;
import P2.MethodResult;
import P2.ResultDispatcher;
import kotlin.jvm.internal.Intrinsics;

/**
 * Answers the method result exactly once on every path, always through runOnUiThread.
 */
public final class UpdatePrepareTask implements Runnable {

        public final AppUpdateHandler updater;
        public final String url;
        public final long expectedSize;
        public final String checksum;
        public final String version;
        public final String token;
        public final MethodResult callback;

        public UpdatePrepareTask(AppUpdateHandler updater, String url, long expectedSize, String checksum, String version, String token, MethodResult callback) {
            this.updater = updater;
            this.url = url;
            this.expectedSize = expectedSize;
            this.checksum = checksum;
            this.version = version;
            this.token = token;
            this.callback = callback;
        }

        @Override
        public final void run() {

                AppUpdateHandler appUpdateHandler = updater;
                String updateUrl = url;
                long size = expectedSize;
                String updateChecksum = checksum;
                String updateVersion = version;
                String updateToken = token;
                MethodResult resultDispatcher = callback;
                try {
                    try {
                        PreparedUpdate downloadUpdate = appUpdateHandler.downloadUpdate(updateUrl, size, updateChecksum, updateVersion, updateToken);
                        // pendingUpdate is set before "ready" is reported, so anything reacting to
                        // that event finds the prepared file.
                        appUpdateHandler.pendingUpdate = downloadUpdate;
                        appUpdateHandler.postProgress("ready", downloadUpdate.file.length(), downloadUpdate.file.length(), "更新包已通过安全校验");
                        appUpdateHandler.activity.runOnUiThread(new ResultDispatcher(resultDispatcher, 1));
                    } catch (UpdateException e) {

                        // A cancel still reaches the caller as an error carrying e.code. Only the
                        // progress stage differs.
                        if (Intrinsics.areEqual(e.code, "update_cancelled")) {
                            appUpdateHandler.postProgress("cancelled", 0, 0, "下载已取消");
                        } else {
                            String message = e.getMessage();
                            appUpdateHandler.postProgress("failed", 0, 0, message == null ? "更新准备失败" : message);
                        }
                        String errorCode = e.code;
                        String errorMessage = e.getMessage();

                        appUpdateHandler.activity.runOnUiThread(new ErrorNotifier(5, resultDispatcher, errorCode, errorMessage == null ? "更新准备失败" : errorMessage));
                    } catch (Exception e) {
                        appUpdateHandler.postProgress("failed", 0, 0, "更新准备失败，请稍后重试");
                        appUpdateHandler.activity.runOnUiThread(new ErrorNotifier(5, resultDispatcher, "update_failed", "更新准备失败，请稍后重试"));
                    }
                } finally {
                    // Runs on every path, so the connection is closed and updateInProgress is
                    // cleared, and later attempts no longer see one in progress.
                    HttpURLConnection httpURLConnection = appUpdateHandler.connection;
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    appUpdateHandler.connection = null;
                    appUpdateHandler.updateInProgress.set(false);
                }
            }
        }
