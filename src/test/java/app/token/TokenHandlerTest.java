package app.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.ocr.api.activitys.IdCardRecognizeActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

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
    private final OcrAnswers flutter = new OcrAnswers().register();
    private IdCardRecognizeActivity screen;
    private DownloadedUpdate session;
    private TokenHandler handler;

    @Before
    public void setUp() {
        screen = Robolectric.setupActivity(IdCardRecognizeActivity.class);
        session = new DownloadedUpdate();
        session.context = screen;
        handler = new TokenHandler(session, new AuthParams(), HttpClient.getInstance(), new PluginHandler(0, screen, "/card.jpg"));
    }

    private void askForToken(int authType) {
        session.authType = authType;
        handler.sendEmptyMessage(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cachedTokenServesTheRequestOtherwiseTheMissingNativeLibraryAnswers283506() {
        session.accessToken = new AccessToken("cached", 3600);
        askForToken(1);
        assertTrue(flutter.answers.isEmpty());
        assertFalse(screen.isFinishing());

        session.accessToken = new AccessToken("old", -1);
        askForToken(1);
        flutter.register();
        session.accessToken = null;
        askForToken(2);
        assertEquals(List.of("283506:Load jni so library error", "283506:Load jni so library error"), flutter.answers);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void proxyCallbackCachesTheTokenAndPassesFailuresOn() {
        OcrListener listener = new OcrListener(14, handler);
        AccessToken token = new AccessToken("fresh", 3600);
        new ProxyCallback(session, listener, 1).onResult(token);
        assertSame(token, session.accessToken);

        new ProxyCallback(session, listener, 0).onError(new AuthException(110, "Access token invalid", null));
        assertEquals(List.of("110:Access token invalid"), flutter.answers);
    }

    @Test
    public void postTurnsTheJsonReplyIntoATokenOrAnError() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/token", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String reply = !exchange.getRequestMethod().equals("POST") ? "" : body.equals("ok")
                    ? "{\"access_token\":\"abc\",\"expires_in\":3600}"
                    : body.equals("denied") ? "{\"error_code\":110,\"error_msg\":\"Access token invalid\"}" : "<html>";
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/token";
        try {
            AccessToken token = (AccessToken) post(url, "ok");
            assertEquals("abc", token.accessToken);
            assertFalse(token.hasExpired());
            assertEquals(110, ((AuthException) post(url, "denied")).code);
            assertEquals(283505, ((AuthException) post(url, "junk")).code);
        } finally {
            server.stop(0);
        }
        assertEquals(283504, ((AuthException) post(url, "ok")).code);
    }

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
