/*
 * Drives DispatchTask against a loopback HTTP server in two modes, and checks what reaches the
 * server and what the listener hears. setUp starts a server on a free port. It records each
 * request's method, X-Sign header and body in seen, and answers with whatever reply holds at that
 * moment, so each case sets reply before running a task. The verify test runs a task, then idles
 * the main looper so that the result posted through the RequestHolder's Handler reaches the
 * OcrAnswers registration before the asserts. The client test asserts right after run returns,
 * with no looper step.
 */
package app.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.baidu.idl.face.api.CollectVerifyActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.client.ClientBody;
import app.client.ClientCallback;
import app.client.ClientRequest;
import app.ocr.body.PayloadBody;
import app.ocr.net.RequestHolder;
import app.ocr.net.RequestPayload;
import app.ocr.ui.OcrAnswers;
import app.ocr.ui.OcrRequest;
import app.ocr.ui.PluginHandler;

@RunWith(RobolectricTestRunner.class)
public class OcrRecognitionTest {
  // method, X-Sign header and body of each request the server got
  private final List<String> seen = new CopyOnWriteArrayList<>();
  /**
   * Written on the test thread and read on the server's handler thread, hence volatile.
   */
  private volatile String reply;
  private HttpServer server;
  private String base;

  @Before
  public void setUp() throws IOException {
    // Port 0 lets the OS pick a free loopback port, and base is then built from the port actually
    // bound.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      // Each record is one space-joined string, so a request without an X-Sign header would show
      // the word null in the middle.
      seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Sign") + " "
          + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
      // Declaring the exact length makes the server send a fixed-length body rather than a chunked
      // one.
      exchange.sendResponseHeaders(200, bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @After
  public void tearDown() {
    // A delay of 0 stops the server at once, freeing the port before the next test.
    server.stop(0);
  }

  @Test
  public void verifyReplyOrFailureReachesTheListenerAndEndsTheScreen() throws Exception {
    OcrAnswers flutter = new OcrAnswers().register();
    CollectVerifyActivity screen = Robolectric.setupActivity(CollectVerifyActivity.class);
    screen.g = "front";
    OcrRequest request = new OcrRequest();
    request.owner = screen;
    // The RequestHolder wraps a main-looper Handler, which is why every run below is followed by
    // idling that looper.
    PluginHandler verify = new PluginHandler(0, new RequestHolder(new Handler(Looper.getMainLooper())), request);
    RequestPayload payload = new RequestPayload();
    payload.url = new URL(base + "/verify");
    payload.body = new PayloadBody();
    payload.body.content.append("image=abc");
    payload.headers = Map.of("X-Sign", "s1");
    payload.connectTimeout = 5000;
    payload.readTimeout = 5000;
    // The reply has four keys. The asserts below expect exactly three: code and message come back
    // as error_code and error_msg, log_id is kept and extra is dropped.
    reply = "{\"code\":216600,\"message\":\"id mismatch\",\"log_id\":\"42\",\"extra\":1}";
    new DispatchTask(6, payload, verify).run();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("POST s1 image=abc"), seen);
    // resultJson is a string inside the answer map, so it is parsed again before its fields are
    // checked.
    JSONObject json = new JSONObject((String) ((Map) flutter.answers.get(0)).get("resultJson"));
    assertEquals(3, json.length());
    assertEquals(216600, json.getInt("error_code"));
    assertEquals("id mismatch", json.getString("error_msg"));
    assertEquals("42", json.getString("log_id"));
    // The screen set as the request's owner is finished once the answer is given.
    assertTrue(screen.isFinishing());

    // A reply that is not JSON is handed on as it came.
    flutter.register();
    reply = "busy";
    // The same payload is sent again; only the server's reply text has changed.
    new DispatchTask(6, payload, verify).run();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("busy", ((Map) flutter.answers.get(1)).get("resultJson"));

    // A request that could not be built fails without reaching the server.
    flutter.register();
    // With error set on the payload, the task answers with the network-error string and never
    // connects. The count of recorded requests stays at two.
    payload.error = new IOException("no picture");
    new DispatchTask(6, payload, verify).run();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("283504:Network error", flutter.answers.get(2));
    assertEquals(2, seen.size());
  }

  @Test
  public void clientRequestPostsBodyAndHeadersAndTheCallbackGetsTheReply() throws Exception {
    ClientRequest request = new ClientRequest();
    request.url = new URL(base + "/client");
    request.body = new ClientBody();
    request.body.content = "a=1";
    request.headers = Map.of("X-Sign", "s2");
    request.connectTimeout = 5000;
    request.readTimeout = 5000;
    reply = "{\"result\":\"ok\"}";
    List<Object> heard = new ArrayList<>();
    // Code 13 is paired with a ClientRequest and a ClientCallback here. onError would put the
    // Throwable into the same list, so a failure shows as a mismatch with the raw reply.
    new DispatchTask(13, request, new ClientCallback() {
      @Override
      public void onResponse(String response) {
        heard.add(response);
      }

      @Override
      public void onError(Throwable error) {
        heard.add(error);
      }
    }).run();
    assertEquals(List.of("POST s2 a=1"), seen);
    assertEquals(List.of(reply), heard);
  }
}
