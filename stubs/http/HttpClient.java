// Stand-in for the OCR SDK's HTTP helper: fetches access tokens and sends recognition requests.
package http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.ClientCallback;
import app.client.ClientRequest;
import app.errors.AuthError;
import app.errors.AuthException;
import app.recognition.DispatchTask;
import app.token.Callback;
import model.AccessToken;

/**
 * POSTs a token request off the calling thread and reports on the worker thread: a reply with
 * access_token becomes an AccessToken, one with error_code an AuthException with that code. A
 * failed request is 283504, a reply that is neither is 283505.
 */
public class HttpClient {
    private static HttpClient instance;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void post(Callback callback, String url, String body) {
        new Thread(() -> {
            String reply;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                try (InputStream in = connection.getInputStream()) {
                    reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                callback.onError(new AuthError(283504, "Network error", e));
                return;
            }
            AccessToken token;
            try {
                JSONObject json = new JSONObject(reply);
                if (json.has("error_code")) {
                    callback.onError(new AuthException(json.getInt("error_code"), json.optString("error_msg"), null));
                    return;
                }
                token = new AccessToken(json.getString("access_token"), json.getLong("expires_in"));
            } catch (JSONException e) {
                callback.onError(new AuthError(283505, "Server illegal response " + reply, e));
                return;
            }
            callback.onResult(token);
        }).start();
    }

    // A recognition request is sent by DispatchTask type 13 on a worker; its callback hears there.
    public void post(ClientRequest request, ClientCallback callback) {
        new Thread(new DispatchTask(13, request, callback)).start();
    }
}
