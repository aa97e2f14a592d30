/*
 * Downloads an update APK, verifies it and hands it to the system installer, in answer to calls on
 * a method channel, and reports progress on an event channel. A prepare call validates the
 * metadata, takes the busy flag and queues a task on a single-thread executor. downloadUpdate
 * fetches the file over HTTPS and checks every redirect by hand. It hashes the bytes with SHA-256,
 * compares the result with the expected hash, then checks the package name, build number and
 * signing certificates against the installed app. Before install, the file held in pendingUpdate
 * is hashed and checked again. Cancelling sets a shared volatile flag and disconnects the live
 * connection.
 */
package app.update;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.nowallet.nowallet_mobile.MainActivity;

import j3.MethodCall;
import j3.MethodCallHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public final class AppUpdateHandler implements MethodCallHandler, j3.StreamHandler {
    /**
     * Size of the read buffers used both while downloading and while re-hashing before install;
     * each read hashes at most this many bytes.
     */
    private static final int BUFFER_SIZE = 16 * 1024;
    /**
     * Minimum gap between download progress events; on a fast link this caps the stream at about
     * four events per second, however many chunks arrive.
     */
    private static final long PROGRESS_EMIT_INTERVAL_MS = 250L;
    /**
     * Upper bound of 250 MiB (262,144,000 bytes), checked against the declared Content-Length and
     * against the running byte count, because the header may be absent.
     */
    private static final long MAX_APK_SIZE_BYTES = 250L * 1024L * 1024L;

    public final MainActivity activity;
    public final i3.PlatformChannel methodChannel;
    public final i3.PlatformChannel eventChannel;
    public final ExecutorService executor;
    /**
     * Only a prepare call that flips this from false to true may queue a download; an overlapping
     * call is turned away.
     */
    public final AtomicBoolean updateInProgress = new AtomicBoolean(false);
    /**
     * Written by cancelUpdate and polled by the download loop on the executor thread; volatile
     * makes the write visible there. Reset to false by each accepted prepare.
     */
    public volatile boolean cancelled;
    /**
     * Event sink supplied by onListen and cleared by onCancel; null while nothing is listening.
     */
    public volatile j3.EventSink callback;
    /**
     * The request the download is currently using, published so that cancelUpdate can disconnect
     * it from another thread and abort a blocked read; cleared when a redirect closes it.
     */
    public volatile HttpsURLConnection connection;
    /**
     * Verified update that installUpdate acts on; cleared by each new prepare and after a failed
     * pre-install hash check.
     */
    public PreparedUpdate pendingUpdate;

    public AppUpdateHandler(MainActivity activity, f1.BinaryMessenger messenger) {
        this.activity = activity;
        methodChannel = new i3.PlatformChannel(messenger, "com.nowallet/app_update", 6);
        eventChannel = new i3.PlatformChannel(messenger, "com.nowallet/app_update/events", 5);
        // One worker thread means downloads run one at a time, in submission order, off the
        // calling thread.
        executor = Executors.newSingleThreadExecutor();
        // Registering as handler on both channels routes method calls to onMethodCall and stream
        // subscriptions to onListen and onCancel.
        methodChannel.setMethodCallHandler(this);
        eventChannel.setStreamHandler(this);
    }

    @Override
    public void onListen(j3.EventSink eventSink) {
        callback = eventSink;
    }

    @Override
    public void onCancel() {
        callback = null;
    }

    @Override
    public void onMethodCall(MethodCall call, P2.MethodResult result) {
        String method = call.method;
        // A switch on a null string would throw, so a missing method name is answered as not
        // implemented first.
        if (method == null) {
            result.notImplemented();
            return;
        }
        switch (method) {
            case "prepareUpdate" -> handlePrepareUpdate(call, result);
            case "installUpdate" -> handleInstallUpdate(result);
            case "cancelUpdate" -> {
                // The flag stops the download loop at its next check, and disconnecting unblocks a
                // read already in progress; that read then fails and is mapped to
                // update_cancelled. The call succeeds even when no download is running.
                cancelled = true;
                // Copied to a local because the worker thread may reset the field between the null
                // check and the call.
                HttpURLConnection current = connection;
                if (current != null) current.disconnect();
                result.success(null);
            }
            case "openInstallPermission" -> {
                // There is no per-app install-sources settings page before API 26, so the call
                // just succeeds.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    result.success(null);
                    return;
                }
                try {
                    // Opens the settings page for this package so the user can allow it to install
                    // APKs; if no activity can handle it, the catch reports
                    // install_permission_unavailable.
                    Intent intent = new Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + activity.getPackageName())
                    );
                    activity.startActivity(intent);
                    result.success(null);
                } catch (Exception exception) {
                    result.error(
                        "install_permission_unavailable",
                        "无法打开安装授权页面",
                        null
                    );
                }
            }
            default -> result.notImplemented();
        }
    }

    private void handlePrepareUpdate(MethodCall call, P2.MethodResult result) {
        // Missing string arguments come back as empty strings, so the checks below see an empty
        // value instead of null.
        String version = requireArgument(call, "version");
        // Any Number type is widened to long; a missing value becomes 0, which fails the
        // build-number check below.
        Number rawBuild = (Number) call.argument("buildNumber");
        long buildNumber = rawBuild == null ? 0L : rawBuild.longValue();
        String downloadUrl = requireArgument(call, "downloadUrl");
        // Lower-cased with the root locale so later comparisons do not depend on the device
        // language.
        String hostname = requireArgument(call, "downloadHostname").toLowerCase(java.util.Locale.ROOT);
        String sha256 = requireArgument(call, "sha256").toLowerCase(java.util.Locale.ROOT);

        // Validation happens before the busy flag is taken, so bad input never blocks a later
        // valid prepare. Example: buildNumber 0, or a hash that fails isValidSha256, gives
        // invalid_update_metadata.
        if (version.isEmpty() || buildNumber <= 0L ||
            !UpdateSecurity.isTrustedDownloadUrl(downloadUrl, hostname) || !UpdateSecurity.isValidSha256(sha256)) {
            result.error(
                "invalid_update_metadata",
                "更新包安全信息不完整，已拒绝下载",
                null
            );
            return;
        }
        // Atomic test-and-set: of two overlapping prepares only one wins, and the other gets
        // update_busy without touching shared state.
        if (!updateInProgress.compareAndSet(false, true)) {
            result.error("update_busy", "已有更新正在处理中", null);
            return;
        }

        // Cleared before queuing so that a cancel left over from an earlier run does not abort
        // this one, and so that installUpdate cannot pick up the previous file during this
        // download.
        cancelled = false;
        pendingUpdate = null;
        // The call's result object travels with the task, so on this path the method returns
        // without replying.
        executor.execute(new UpdatePrepareTask(
            this,
            version,
            buildNumber,
            downloadUrl,
            hostname,
            sha256,
            result
        ));
    }

    private void handleInstallUpdate(P2.MethodResult result) {
        // Read once into a local so the checks and the install act on the same object.
        PreparedUpdate update = pendingUpdate;
        // Also fails when the cached file has been removed since it was prepared.
        if (update == null || !update.file.isFile()) {
            result.error("update_not_ready", "请先下载并校验更新包", null);
            return;
        }
        try {
            // Re-hashes the file and repeats the package, version and signature checks, so the
            // installer gets the same bytes that were verified at download. UpdateException codes
            // pass through unchanged, and any other failure is reported as installer_unavailable.
            verifyDownloadedApk(update);
        } catch (UpdateException exception) {
            result.error(exception.code, exception.getMessage(), null);
            return;
        } catch (Exception exception) {
            result.error("installer_unavailable", "无法打开系统安装页面", null);
            return;
        }

        try {
            // From API 26 the app needs the install-unknown-apps grant. Without it the call
            // succeeds with status permission_required, no installer is opened, and the caller can
            // use openInstallPermission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !activity.getPackageManager().canRequestPackageInstalls()) {
                result.success(MapsKt.mapOf(
                    new Pair<>("status", "permission_required")
                ));
                return;
            }

            // The authority has to match a FileProvider declared for the app, or getUriForFile
            // throws and the catch reports installer_unavailable.
            Uri apkUri = FileProvider.getUriForFile(
                activity,
                activity.getPackageName() + ".updates",
                update.file
            );
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // The installer reads the APK through the content URI, and this temporary read grant
            // lets it do so.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            result.success(MapsKt.mapOf(
                new Pair<>("status", "installer_opened")
            ));
        } catch (Exception exception) {
            result.error("installer_unavailable", "无法打开系统安装页面", null);
        }
    }

    /**
     * Each loop pass checks the cancel flag and the URL, sends one HTTPS request, then either
     * follows a redirect or streams the body into update.apk.partial while hashing it. Only a body
     * that passes the size, SHA-256 and APK checks is renamed to update.apk and returned; every
     * failure surfaces as an exception.
     */
    public PreparedUpdate downloadUpdate(
        String version,
        long buildNumber,
        String downloadUrl,
        String downloadHostname,
        String sha256
    ) throws UpdateException, PackageManager.NameNotFoundException, IOException,
        URISyntaxException, NoSuchAlgorithmException {
        // Files live in updates/ under the cache directory; if that directory cannot be created,
        // the method fails before any network access.
        File updateDir = new File(activity.getCacheDir(), "updates");
        if (!updateDir.exists() && !updateDir.mkdirs()) {
            throw new UpdateException(
                "update_storage_unavailable",
                "无法创建安全更新目录"
            );
        }

        File temporary = new File(updateDir, "update.apk.partial");
        File finalFile = new File(updateDir, "update.apk");
        // Deleting both up front means a failed run never leaves an older APK under the final
        // name; a file that is already missing is fine.
        temporary.delete();
        finalFile.delete();

        // Only response bodies feed the digest, and redirect responses are never read, so the hash
        // covers just the downloaded APK bytes.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        String currentUrl = downloadUrl;
        int redirects = 0;
        while (true) {
            // Checked at the start of every pass, so a cancel during a redirect hop stops the loop
            // before the next request.
            if (cancelled) {
                throw new UpdateException("update_cancelled", "下载已取消");
            }
            // Runs on every hop, the first included, so a redirect to a target that
            // isTrustedDownloadUrl rejects ends the download.
            if (!UpdateSecurity.isTrustedDownloadUrl(currentUrl, downloadHostname)) {
                throw new UpdateException("unsafe_update_url", "更新地址未通过 HTTPS 域名校验");
            }

            HttpsURLConnection secureConnection = null;
            java.net.URLConnection opened = new URL(currentUrl).openConnection();
            // A URL that opens as anything other than HTTPS is rejected, even if it passed the URL
            // check.
            if (opened instanceof HttpsURLConnection) {
                secureConnection = (HttpsURLConnection) opened;
            }
            if (secureConnection == null) {
                throw new UpdateException("unsafe_update_url", "更新地址不是安全 HTTPS 连接");
            }
            // Published before getResponseCode so that cancelUpdate can abort the request while it
            // is still connecting.
            connection = secureConnection;
            // Redirects are followed by hand so every target passes the URL check again.
            secureConnection.setInstanceFollowRedirects(false);
            secureConnection.setConnectTimeout(15_000);
            secureConnection.setReadTimeout(30_000);
            secureConnection.setRequestProperty(
                "Accept",
                "application/vnd.android.package-archive"
            );
            // Identity encoding keeps the byte count comparable with Content-Length and the hash
            // computed over the raw APK.
            secureConnection.setRequestProperty("Accept-Encoding", "identity");

            int status = secureConnection.getResponseCode();
            // Any 3xx response counts as a redirect. A relative Location is resolved against the
            // current URL, so "../x.apk" against the path /a/b/c becomes /a/x.apk.
            if (status >= 300 && status < 400) {
                String location = secureConnection.getHeaderField("Location");
                if (location == null) {
                    throw new UpdateException(
                        "invalid_update_redirect",
                        "更新服务器返回了无效跳转"
                    );
                }
                secureConnection.disconnect();
                connection = null;
                redirects += 1;
                // At most three redirects are followed: the fourth raises the counter to 4 and
                // throws.
                if (redirects > 3) {
                    throw new UpdateException("too_many_update_redirects", "更新下载跳转次数过多");
                }
                currentUrl = new URI(currentUrl).resolve(location).toString();
                continue;
            }
            // Any final status other than 200, including 204 or 206, is an error that carries the
            // status.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new UpdateException(
                    "update_http_error",
                    "更新服务器返回错误（" + status + "）"
                );
            }

            // This is -1 when the server sends no length; -1 passes this check and also turns off
            // the exact-length comparison after the download.
            long declaredLength = secureConnection.getContentLengthLong();
            if (declaredLength > MAX_APK_SIZE_BYTES) {
                throw new UpdateException("update_too_large", "更新包超过允许的大小");
            }

            // lastProgressAt starts at 0, so the first chunk always emits an event.
            long downloaded = 0L;
            long lastProgressAt = 0L;
            // Opening event with 0 bytes; the total is -1 when unknown.
            postProgress("downloading", 0L, declaredLength, "正在安全下载");
            try (InputStream input = secureConnection.getInputStream();
                 FileOutputStream output = new FileOutputStream(temporary)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                while (true) {
                    if (cancelled) {
                        throw new UpdateException("update_cancelled", "下载已取消");
                    }
                    int read = input.read(buffer);
                    if (read < 0) break;
                    downloaded += read;
                    // Checked before the write, so the chunk that crosses the limit is never
                    // stored.
                    if (downloaded > MAX_APK_SIZE_BYTES) {
                        throw new UpdateException("update_too_large", "更新包超过允许的大小");
                    }
                    digest.update(buffer, 0, read);
                    output.write(buffer, 0, read);

                    long now = System.currentTimeMillis();
                    if (now - lastProgressAt >= PROGRESS_EMIT_INTERVAL_MS) {
                        lastProgressAt = now;
                        postProgress(
                            "downloading",
                            downloaded,
                            declaredLength,
                            "正在安全下载"
                        );
                    }
                }
                // Forces the written bytes to storage before the file is verified and renamed.
                output.getFD().sync();
            } catch (UpdateException exception) {
                temporary.delete();
                throw exception;
            } catch (Exception exception) {
                temporary.delete();
                if (!cancelled) {
                    throw new UpdateException("update_download_failed", "更新包下载中断，请重试");
                }
                throw new UpdateException("update_cancelled", "下载已取消");
            }

            // Rejects bodies under 4096 bytes and, when a length was declared, any difference from
            // it. Example: declared 5,000,000 with 4,999,000 received fails; declared -1 with
            // 5,000,000 received goes on to the hash check.
            if (downloaded < 4096L || declaredLength >= 0L && downloaded != declaredLength) {
                temporary.delete();
                throw new UpdateException("update_size_mismatch", "更新包大小与服务器声明不一致");
            }

            postProgress("verifying", downloaded, downloaded, "正在校验文件、包名和签名");
            // Each digest byte is formatted as two lower-case hex digits and joined with no
            // separator, giving 64 characters; byte -1 becomes "ff". The limit -1 means no
            // truncation, so the "..." marker never appears.
            String actualSha256 = ArraysKt.joinToString(
                digest.digest(),
                "", "", "", -1, "...",
                value -> String.format(java.util.Locale.ROOT, "%02x", value)
            );
            if (!UpdateSecurity.hashesMatch(sha256, actualSha256)) {
                temporary.delete();
                throw new UpdateException("update_hash_mismatch", "更新包完整性校验失败，已删除文件");
            }
            // Package, version and signature checks run on the partial file before the rename, so
            // this method only ever returns a fully verified update.apk.
            verifyApk(temporary, buildNumber);
            // The rename stays inside the same directory.
            if (!temporary.renameTo(finalFile)) {
                temporary.delete();
                throw new UpdateException("update_storage_failure", "无法保存已校验的更新包");
            }
            return new PreparedUpdate(
                finalFile,
                version,
                buildNumber,
                sha256
            );
        }
    }

    /**
     * Posts each event to the UI thread through runOnUiThread; the runnable gets this handler
     * together with the phase, byte counts and message.
     */
    public void postProgress(String phase, long downloadedBytes, long totalBytes, String message) {
        activity.runOnUiThread(
            new UpdateEventRunnable(
                this,
                phase,
                downloadedBytes,
                totalBytes,
                message
            )
        );
    }

    public void verifyApk(File file, long expectedBuildNumber)
        throws UpdateException, PackageManager.NameNotFoundException, IOException,
        NoSuchAlgorithmException {
        // From API 28 certificates come from SigningInfo; older releases fall back to the legacy
        // signatures field.
        int archiveFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            ? PackageManager.GET_SIGNING_CERTIFICATES
            : PackageManager.GET_SIGNATURES;
        PackageInfo archive = activity.getPackageManager().getPackageArchiveInfo(
            file.getAbsolutePath(),
            archiveFlags
        );
        // Null means the platform could not parse the file as an APK.
        if (archive == null) {
            throw new UpdateException(
                "invalid_update_apk",
                "下载文件不是有效的 Android 安装包"
            );
        }
        // Full 64-bit version code from API 28, the int versionCode before that.
        long archiveBuildNumber = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            ? archive.getLongVersionCode()
            : archive.versionCode;

        int currentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            ? PackageManager.GET_SIGNING_CERTIFICATES
            : PackageManager.GET_SIGNATURES;
        // The installed app's own package info is the reference for package name, build number and
        // certificates.
        PackageInfo current = activity.getPackageManager().getPackageInfo(
            activity.getPackageName(),
            currentFlags
        );
        long currentBuildNumber = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
            ? current.getLongVersionCode()
            : current.versionCode;

        // Both sides are reduced to SHA-256 hex fingerprints of their certificates before they are
        // compared.
        Set<String> currentDigests = getSignatureDigests(current);
        Set<String> archiveDigests = getSignatureDigests(archive);
        String packageName = activity.getPackageName();
        String archivePackageName = archive.packageName;
        UpdateCheckResult result;
        // Checks run in the order package, version, signatures, and the first failure decides the
        // result; a blank own package name counts as a package mismatch.
        if (!StringsKt.isBlank(packageName) && archivePackageName.equals(packageName)) {
            // The update must be newer than the installed build and match the published build number.
            if (currentBuildNumber >= 0L && expectedBuildNumber > currentBuildNumber
                && archiveBuildNumber == expectedBuildNumber) {
                Set<String> currentFingerprints = UpdateSecurity.INSTANCE.normalizeDigests(currentDigests);
                Set<String> archiveFingerprints = UpdateSecurity.INSTANCE.normalizeDigests(archiveDigests);
                // An empty set on either side, as when signing info is missing, counts as a
                // mismatch rather than a pass.
                if (!currentFingerprints.isEmpty() && !archiveFingerprints.isEmpty()) {
                    // At least one signing certificate has to be shared with the installed app.
                    Set<String> shared = new LinkedHashSet<>(currentFingerprints);
                    shared.retainAll(archiveFingerprints);
                    if (!shared.isEmpty()) {
                        result = UpdateCheckResult.ACCEPTED;
                    } else {
                        result = UpdateCheckResult.SIGNATURE_MISMATCH;
                    }
                } else {
                    result = UpdateCheckResult.SIGNATURE_MISMATCH;
                }
            } else {
                // Reached, for example, when the installed build is 41 and the published build 42
                // but the archive reports 43, or when the published build is not above the
                // installed one.
                result = UpdateCheckResult.VERSION_MISMATCH;
            }
        } else {
            result = UpdateCheckResult.PACKAGE_MISMATCH;
        }
        // ACCEPTED returns normally; every other result becomes an UpdateException with its own
        // code.
        switch (result) {
            case ACCEPTED -> {
            }
            case PACKAGE_MISMATCH -> throw new UpdateException(
                "update_package_mismatch",
                "更新包不属于当前应用，已拒绝安装"
            );
            case VERSION_MISMATCH -> throw new UpdateException(
                "update_version_mismatch",
                "更新包版本与发布记录不一致"
            );
            case SIGNATURE_MISMATCH -> throw new UpdateException(
                "update_signature_mismatch",
                "更新包签名与当前应用不一致，已拒绝安装"
            );
        }
    }

    /**
     * Called just before install: re-hashes the stored file in BUFFER_SIZE chunks. On a mismatch
     * it deletes the file and clears pendingUpdate, so a second install attempt reports
     * update_not_ready.
     */
    public void verifyDownloadedApk(PreparedUpdate update)
        throws UpdateException, PackageManager.NameNotFoundException, IOException,
        NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (FileInputStream input = new FileInputStream(update.file)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            while (true) {
                int read = input.read(buffer);
                if (read < 0) break;
                digest.update(buffer, 0, read);
            }
        }
        String actualSha256 = ArraysKt.joinToString(
            digest.digest(),
            "", "", "", -1, "...",
            value -> String.format(java.util.Locale.ROOT, "%02x", value)
        );
        if (!UpdateSecurity.hashesMatch(update.sha256, actualSha256)) {
            update.file.delete();
            pendingUpdate = null;
            throw new UpdateException("update_hash_mismatch", "更新包在安装前校验失败，已删除文件");
        }
        // Repeats the package, version and signature checks against the app as it is installed
        // now.
        verifyApk(update.file, update.buildNumber);
    }

    /**
     * Returns SHA-256 hex fingerprints of the certificates in platform order, without duplicates;
     * the set is empty when there is no signing data.
     */
    public static Set<String> getSignatureDigests(PackageInfo info)
        throws IOException, NoSuchAlgorithmException {
        Signature[] signatures;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SigningInfo signingInfo = info.signingInfo;
            if (signingInfo == null) return SetsKt.emptySet();
            // With several signers the current contents signers are used; with one signer the
            // whole certificate history is taken, so the set includes the past certificates of a
            // rotated key.
            signatures = signingInfo.hasMultipleSigners()
                ? signingInfo.getApkContentsSigners()
                : signingInfo.getSigningCertificateHistory();
        } else {
            signatures = info.signatures;
        }
        // Before API 28, a package without the signatures field yields an empty set.
        if (signatures == null) {
            signatures = new Signature[0];
        }
        LinkedHashSet<String> result = new LinkedHashSet<>();
        for (Signature signature : signatures) {
            // A fresh digest for each certificate keeps every fingerprint separate from the
            // others.
            byte[] fingerprint = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
            result.add(ArraysKt.joinToString(
                fingerprint,
                "", "", "", -1, "...",
                value -> String.format(java.util.Locale.ROOT, "%02x", value)
            ));
        }
        return result;
    }

    /** Returns the trimmed string argument, or an empty string when it is missing. */
    private static String requireArgument(MethodCall call, String name) {
        String value = (String) call.argument(name);
        if (value == null) return "";
        return StringsKt.trim(value).toString();
    }
}
