/*
 * Bundles an API name, options and settings with the application context of the context it is
 * given.
 */
package app.mlkit.client;

import android.content.Context;

import app.mlkit.ClientOptions;
import app.mlkit.settings.Settings;

/**
 * The client ML Kit telemetry goes through: an API, the options it is used with and the app context.
 */
public class ApiClient {
    public static final String API = "ClientTelemetry.API";

    public final Context context;
    public final String api;
    public final ClientOptions options;
    public final Settings settings;

    public ApiClient(Context context, String api, ClientOptions options, Settings settings) {
        // Keeps the application context rather than the one passed in, so an activity passed here
        // is not held for the client's lifetime.
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
        this.settings = settings;
    }
}
