/*
 * Exercises TokenHandler, ProxyCallback and HttpClient against a loopback HTTP server that logs
 * each request's method, query and body and answers with the current reply text. setUp points the
 * static AuthParams.host at that server and writes a small image file into the activity's cache.
 * It then builds a TokenHandler over an OcrSession, those params, the shared HttpClient and a
 * PluginHandler whose answers reach the flutter OcrAnswers. askForToken sets the session's auth
 * type and sends message 0. Recognition replies are handled on a worker thread that posts to the
 * main looper, so await polls and idles until the expected answer shows up.
 */
package app.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.baidu.ocr.api.activitys.IdCardRecognizeActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.errors.AuthException;
import app.ocr.ui.OcrAnswers;
import app.ocr.ui.OcrListener;
import app.ocr.ui.PluginHandler;
import auth.AuthParams;
import http.HttpClient;
import model.AccessToken;

@RunWith(RobolectricTestRunner.class)
public class TokenHandlerTest {
    /**
     * A well-formed recognition reply; the first test expects its words_result entries to come
     * back as userName, gender, ethnic, birthday, address and idcardNumber.
     */
    private static final String CARD = "{\"image_status\":\"normal\",\"words_result\":{"
            + "\"姓名\":{\"words\":\"张三\"},\"性别\":{\"words\":\"男\"},\"民族\":{\"words\":\"汉\"},"
            + "\"出生\":{\"words\":\"19900101\"},\"住址\":{\"words\":\"北京市\"},"
            + "\"公民身份号码\":{\"words\":\"110101199001011234\"}}}";
    /**
     * Registered when the test instance is built, so every test starts with one registration;
     * answers keeps results in the order they were given.
     */
    private final OcrAnswers flutter = new OcrAnswers().register();
    // query and body of each request the server got
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private volatile String reply;
    private HttpServer server;
    private IdCardRecognizeActivity screen;
    private OcrSession session;
    private TokenHandler handler;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // AuthParams.host is static, so every request built from it in any test goes to this
        // server's port.
        AuthParams.host = "http://127.0.0.1:" + server.getAddress().getPort();

        screen = Robolectric.setupActivity(IdCardRecognizeActivity.class);
        session = new OcrSession();
        session.context = screen;
        AuthParams params = new AuthParams();
        params.imageFile = new File(screen.getCacheDir(), "card.jpg");
        // The image parameter the server later sees is the encoded form of these bytes.
        Files.write(params.imageFile.toPath(), "card".getBytes(StandardCharsets.UTF_8));
        params.idCardSide = "front";
        // The path handed to the PluginHandler comes back as imagePath in the success answer.
        handler = new TokenHandler(session, params, HttpClient.getInstance(), new PluginHandler(0, screen, "/card.jpg"));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Idling after the send means handleMessage has run by the time this returns; any request it
     * started still runs on its own thread.
     */
    private void askForToken(int authType) {
        session.authType = authType;
        handler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The reply is heard on the request's worker thread, which posts to the main looper.
    private void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, about ten seconds. On timeout it returns quietly and leaves
        // the following assertion to fail.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cachedTokenSendsTheRecognitionOtherwiseTheMissingNativeLibraryAnswers283506() throws Exception {
        reply = CARD;
        // A token with 3600 seconds left is used as is, so recognition goes straight out with
        // access_token=cached in the query.
        session.accessToken = new AccessToken("cached", 3600);
        askForToken(1);
        await(() -> !flutter.answers.isEmpty());
        // The form body carries the encoded image file followed by id_card_side taken from params.
        assertEquals(List.of("POST access_token=cached image=Y2FyZA%3D%3D&id_card_side=front"), seen);
        assertEquals(Map.of("resultCode", 0, "resultMsg", "ocr recog success!", "userName", "张三", "idcardNumber",
                "110101199001011234", "gender", "男", "ethnic", "汉", "birthday", "19900101", "address", "北京市",
                "imagePath", "/card.jpg"), flutter.answers.get(0));
        assertTrue(screen.isFinishing());

        flutter.register();
        // An expires-in of -1 gives an already expired token. Both this case with authType 1 and
        // authType 2 with no token answer 283506 without reaching the server, so seen stays at one
        // request.
        session.accessToken = new AccessToken("old", -1);
        askForToken(1);
        flutter.register();
        session.accessToken = null;
        askForToken(2);
        assertEquals(List.of("283506:Load jni so library error", "283506:Load jni so library error"),
                flutter.answers.subList(1, 3));
        assertEquals(1, seen.size());
    }

    @Test
    public void proxyCallbackCachesTheTokenSpendsItAndPassesFailuresOn() throws Exception {
        // A reversed_side status with empty words_result makes the handler answer -1 with the
        // front-side prompt instead of card fields.
        reply = "{\"image_status\":\"reversed_side\",\"words_result\":{}}";
        OcrListener listener = new OcrListener(14, handler);
        AccessToken token = new AccessToken("fresh", 3600);
        // onResult stores the token on the session and, with auth type 1, starts recognition with
        // it, as the access_token=fresh query shows.
        new ProxyCallback(session, listener, 1).onResult(token);
        assertSame(token, session.accessToken);
        await(() -> !flutter.answers.isEmpty());
        assertEquals(List.of("POST access_token=fresh image=Y2FyZA%3D%3D&id_card_side=front"), seen);

        flutter.register();
        // onError hands the AuthException's code and message on as code:message.
        new ProxyCallback(session, listener, 0).onError(new AuthException(110, "Access token invalid", null));
        assertEquals(List.of("-1:请采集身份证正面信息", "110:Access token invalid"), flutter.answers);
    }

    @Test
    public void recognitionErrorsAnswerTheirCodeAndAServerDownResetsTheScreen() throws Exception {
        session.accessToken = new AccessToken("cached", 3600);
        // An error_code in the recognition reply is answered as error_code:error_msg.
        reply = "{\"error_code\":216201,\"error_msg\":\"image format error\"}";
        askForToken(1);
        await(() -> !flutter.answers.isEmpty());
        flutter.register();
        // Text that is not JSON gives 283505 followed by the raw reply.
        reply = "<html>";
        askForToken(1);
        await(() -> flutter.answers.size() == 2);
        assertEquals(List.of("216201:image format error", "283505:Server illegal response <html>"), flutter.answers);

        flutter.register();
        // With the server stopped the request cannot connect. Instead of a third answer, the test
        // waits for screen.c to become visible and checks screen.d too, and answers stays at two.
        server.stop(0);
        askForToken(1);
        await(() -> screen.c.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.d.getVisibility());
        assertEquals(2, flutter.answers.size());
    }

    @Test
    public void postTurnsTheJsonReplyIntoATokenOrAnError() throws Exception {
        String url = AuthParams.host + "/token";
        reply = "{\"access_token\":\"abc\",\"expires_in\":3600}";
        // With expires_in of 3600 the token has not expired yet.
        AccessToken token = (AccessToken) post(url, "ok");
        assertEquals("abc", token.accessToken);
        assertFalse(token.hasExpired());
        // The token URL has no query string, so the log shows null between the method and the
        // body.
        assertEquals("POST null ok", seen.get(0));
        reply = "{\"error_code\":110,\"error_msg\":\"Access token invalid\"}";
        assertEquals(110, ((AuthException) post(url, "denied")).code);
        reply = "<html>";
        // 283505 for a reply that is not JSON; below, 283504 once the server is stopped and the
        // connection fails.
        assertEquals(283505, ((AuthException) post(url, "junk")).code);
        server.stop(0);
        assertEquals(283504, ((AuthException) post(url, "ok")).code);
    }

    /**
     * Bridges the asynchronous callback to the test thread with a blocking queue. Whichever of
     * onResult or onError fires first is returned, or null after ten seconds, which then breaks
     * the caller's cast-and-read.
     */
    private static Object post(String url, String body) throws InterruptedException {
        BlockingQueue<Object> outcome = new LinkedBlockingQueue<>();
        HttpClient.getInstance().post(new Callback() {
            @Override
            public void onError(AuthException exception) {
                outcome.add(exception);
            }

            @Override
            public void onResult(Object token) {
                outcome.add(token);
            }
        }, url, body);
        return outcome.poll(10, TimeUnit.SECONDS);
    }
}
