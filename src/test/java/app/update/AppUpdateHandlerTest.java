/*
 * Tests MainActivity's app-update method channel end to end against a local HTTPS server:
 * preparing a download, refusing bad metadata and bad downloads, cancelling, installing and
 * opening the install-permission settings. One class-wide server serves fixed paths for redirects
 * and for full, short and stalled bodies. setUp uses the shadow package manager to give the
 * installed app and both download file names the same signer and build 2. call sends a method over
 * activity.messenger, pumps the main looper until the Reply is answered, then waits for
 * updateInProgress to clear. Progress events from the events channel are kept in order, and stage
 * reads them counting from the end.
 */
package app.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.provider.Settings;

import com.nowallet.nowallet_mobile.MainActivity;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowPackageManager;

import f1.BinaryMessenger.Reply;

@RunWith(RobolectricTestRunner.class)
// The JDK's TLS serves the local HTTPS server; Conscrypt as first provider breaks its EC setup.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppUpdateHandlerTest {
    /**
     * Method calls go to this name; progress events arrive on the same name with /events appended.
     */
    static final String CHANNEL = "com.nowallet/app_update";
    /**
     * The body served as the update; the tests use only its length and its SHA-256.
     */
    static final byte[] APK = new byte[8192];
    /**
     * The signer shared by the installed app and the archive in setUp; any other signature leads
     * to update_signature_mismatch.
     */
    static final Signature APP_CERT = new Signature(new byte[] {1, 2, 3});
    static HttpsServer server;
    /**
     * Replaced in every setUp; /slow blocks on it after sending its first 1024 bytes.
     */
    static CountDownLatch release;

    MainActivity activity;
    ShadowPackageManager packages;
    final List<Map> events = new ArrayList<>();

    /** A self-signed certificate for localhost, made with keytool and trusted for this JVM's HTTPS. */
    @BeforeClass
    public static void startServer() throws Exception {
        File store = File.createTempFile("update", ".p12");
        // createTempFile only reserves a unique name; deleting the file leaves keytool to create
        // the store there.
        store.delete();
        // waitFor makes sure the store is written before it is loaded below. The alternative name
        // localhost matches the host used in prepareArgs.
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
            "-alias", "t", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2",
            "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret", "-keypass", "secret")
            .start().waitFor();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) { keys.load(in, "secret".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store acts as trust store, so the self-signed certificate passes the default
        // HTTPS socket factory set next.
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        // This default is process-wide, so HTTPS connections the update code opens with the
        // default factory use this context.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String port = String.valueOf(server.getAddress().getPort());
            Map<String, String> moves = Map.of("/r1", "/apk", "/loop", "/loop",
                "/away", "https://127.0.0.1:" + port + "/apk");
            if (moves.containsKey(path)) {
                exchange.getResponseHeaders().add("Location", moves.get(path));
                // A length of -1 sends the redirect with no body.
                exchange.sendResponseHeaders(302, -1);
            } else if (path.equals("/apk") || path.equals("/slow") || path.equals("/small")) {
                // /small declares and sends only 100 bytes; the other two declare the full 8192.
                int length = path.equals("/small") ? 100 : APK.length;
                exchange.sendResponseHeaders(200, length);
                try (OutputStream out = exchange.getResponseBody()) {
                    // /slow sends 1024 bytes, flushes, and holds the rest until release opens or
                    // ten seconds pass, so a download can be caught midway.
                    out.write(APK, 0, path.equals("/slow") ? 1024 : length);
                    out.flush();
                    if (path.equals("/slow")) {
                        release.await(10, TimeUnit.SECONDS);
                        out.write(APK, 1024, APK.length - 1024);
                    }
                } catch (Exception ignored) {
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        // A fresh latch per test, so a countDown from an earlier test cannot let /slow run through
        // at once.
        release = new CountDownLatch(1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        packages = shadowOf(activity.getPackageManager());
        // The installed package gets the same signer as the archive, for the signature comparison.
        packages.getInternalMutablePackageInfo(activity.getPackageName()).signingInfo = signedBy(APP_CERT);
        // Build 2 matches the buildNumber that prepareArgs publishes.
        archive(activity.getPackageName(), 2, APP_CERT);
        activity.messenger.listen(CHANNEL + "/events", event -> events.add((Map) event));
    }

    static SigningInfo signedBy(Signature signature) {
        SigningInfo info = new SigningInfo();
        shadowOf(info).setSignatures(new Signature[] {signature});
        return info;
    }

    /** What the package manager reads from the downloaded file, before and after its rename. */
    void archive(String packageName, long build, Signature signer) {
        // Each call overwrites the earlier registration for both names, so a test can swap package
        // name, build or signer between calls.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.setLongVersionCode(build);
        info.signingInfo = signedBy(signer);
        File dir = new File(activity.getCacheDir(), "updates");
        packages.setPackageArchiveInfo(new File(dir, "update.apk.partial").getAbsolutePath(), info);
        packages.setPackageArchiveInfo(new File(dir, "update.apk").getAbsolutePath(), info);
    }

    /** Runs the UI thread until done, as the download thread posts to it. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about ten seconds; on timeout it returns without error.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    Reply call(String method, Map<String, Object> arguments) throws InterruptedException {
        Reply reply = activity.messenger.send(CHANNEL, method, arguments);
        until(() -> reply.answered);
        // Turns a timeout into a failure that names the method.
        assertTrue(method + " answered", reply.answered);
        // The executor clears the busy flag just after it posted the answer.
        while (activity.updateHandler.updateInProgress.get()) Thread.sleep(5);
        return reply;
    }

    /**
     * downloadHostname is upper case while the URL says localhost, and the happy path still passes
     * with it.
     */
    Map<String, Object> prepareArgs(String path, String sha256) {
        Map<String, Object> args = new HashMap<>();
        args.put("version", "1.1.0");
        args.put("buildNumber", 2);
        args.put("downloadUrl", "https://localhost:" + server.getAddress().getPort() + path);
        args.put("downloadHostname", "LOCALHOST");
        args.put("sha256", sha256);
        return args;
    }

    static String sha256(byte[] bytes) throws Exception {
        // HexFormat gives lower-case hex; the first test upper-cases it, and the prepare still
        // succeeds.
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
    }

    /**
     * stage(1) is the last event and stage(2) the one before it.
     */
    String stage(int fromEnd) {
        return (String) events.get(events.size() - fromEnd).get("stage");
    }

    @Test
    public void prepareDownloadsChecksAndKeepsTheUpdate() throws Exception {
        // /r1 redirects once to /apk.
        Reply reply = call("prepareUpdate", prepareArgs("/r1", sha256(APK).toUpperCase()));
        assertNull(reply.errorCode, reply.errorMessage);
        assertEquals("downloading", events.get(0).get("stage"));
        assertEquals("verifying", stage(2));
        assertEquals("ready", stage(1));
        // receivedBytes is a long in the event map, hence the cast of the expected length.
        assertEquals((long) APK.length, events.get(events.size() - 1).get("receivedBytes"));
        File kept = activity.updateHandler.pendingUpdate.file;
        // Once verified, the download is kept as update.apk under cache/updates and recorded as
        // the pending update.
        assertEquals(new File(activity.getCacheDir(), "updates/update.apk"), kept);
        assertEquals(APK.length, kept.length());
    }

    @Test
    public void refusalsAnswerTheirCodes() throws Exception {
        String good = sha256(APK);
        // A blank version and a plain http URL are both refused as invalid_update_metadata.
        Map<String, Object> blank = prepareArgs("/apk", good);
        blank.put("version", " ");
        assertEquals("invalid_update_metadata", call("prepareUpdate", blank).errorCode);
        Map<String, Object> plain = prepareArgs("/apk", good);
        plain.put("downloadUrl", "http://localhost/apk");
        assertEquals("invalid_update_metadata", call("prepareUpdate", plain).errorCode);
        String[][] cases = {
            {"/apk", sha256(new byte[1]), "update_hash_mismatch"},
            {"/away", good, "unsafe_update_url"},
            {"/loop", good, "too_many_update_redirects"},
            {"/missing", good, "update_http_error"},
            {"/small", good, "update_size_mismatch"},
        };
        for (String[] c : cases) {
            // Cleared so that stage(1) refers to this call's last event.
            events.clear();
            assertEquals(c[0], c[2], call("prepareUpdate", prepareArgs(c[0], c[1])).errorCode);
            assertEquals(c[0], "failed", stage(1));
        }
        // The file's package name, its build, then its signer are changed in turn, each giving its
        // own refusal.
        archive("com.example.other", 2, APP_CERT);
        assertEquals("update_package_mismatch", call("prepareUpdate", prepareArgs("/apk", good)).errorCode);
        archive(activity.getPackageName(), 3, APP_CERT);
        assertEquals("update_version_mismatch", call("prepareUpdate", prepareArgs("/apk", good)).errorCode);
        archive(activity.getPackageName(), 2, new Signature(new byte[] {9}));
        assertEquals("update_signature_mismatch", call("prepareUpdate", prepareArgs("/apk", good)).errorCode);
        // Published and in the file, but not newer than the installed build.
        archive(activity.getPackageName(), 2, APP_CERT);
        // Raising the installed build to 2 makes it equal to the published and archived build,
        // which is refused.
        packages.getInternalMutablePackageInfo(activity.getPackageName()).setLongVersionCode(2);
        assertEquals("update_version_mismatch", call("prepareUpdate", prepareArgs("/apk", good)).errorCode);
        assertEquals("failed", stage(1));
        // No pending update remains after a refused prepare.
        assertNull(activity.updateHandler.pendingUpdate);
    }

    @Test
    public void cancelStopsARunningDownload() throws Exception {
        // send returns at once, and the /slow download stays stalled until release opens.
        Reply running = activity.messenger.send(CHANNEL, "prepareUpdate", prepareArgs("/slow", sha256(APK)));
        try {
            // Waits for a progress event with bytes received, so the download is known to be
            // running.
            until(() -> events.stream().anyMatch(e -> (Long) e.get("receivedBytes") > 0));
            // The busy refusal is read at once, without pumping the looper.
            assertEquals("update_busy", activity.messenger.send(CHANNEL, "prepareUpdate", prepareArgs("/apk", sha256(APK))).errorCode);
            Reply cancel = call("cancelUpdate", null);
            assertTrue(cancel.answered && cancel.errorCode == null);
        } finally {
            // Opening the latch in finally keeps the server thread from staying blocked if an
            // assertion fails.
            release.countDown();
        }
        until(() -> running.answered);
        assertEquals("update_cancelled", running.errorCode);
        assertEquals("cancelled", stage(1));
    }

    @Test
    public void installHandsTheCheckedFileToTheInstaller() throws Exception {
        // Before any prepare there is nothing to install.
        assertEquals("update_not_ready", call("installUpdate", null).errorCode);
        call("prepareUpdate", prepareArgs("/apk", sha256(APK)));

        packages.setCanRequestPackageInstalls(false);
        assertEquals(Map.of("status", "permission_required"), call("installUpdate", null).value);
        packages.setCanRequestPackageInstalls(true);
        assertEquals(Map.of("status", "installer_opened"), call("installUpdate", null).value);
        // The installer intent carries a content URI from the updates authority and grants read
        // permission.
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("com.nowallet.nowallet_mobile.updates", installer.getData().getAuthority());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Appending one byte changes the digest. installUpdate checks it again, answers
        // update_hash_mismatch, and afterwards no pending update remains, so the next call gets
        // update_not_ready.
        try (FileOutputStream out = new FileOutputStream(activity.updateHandler.pendingUpdate.file, true)) {
            out.write(1);
        }
        assertEquals("update_hash_mismatch", call("installUpdate", null).errorCode);
        assertEquals("update_not_ready", call("installUpdate", null).errorCode);
    }

    @Test
    public void openInstallPermissionOpensTheSettingsPage() throws Exception {
        // The call is checked only for being handled; its effect is read from the activity it
        // started.
        assertTrue(call("openInstallPermission", null).implemented);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // The settings page is opened for this app's own package.
        assertEquals("package:com.nowallet.nowallet_mobile", settings.getDataString());
    }
}
