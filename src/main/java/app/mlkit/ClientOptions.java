/*
 * Immutable holder of the API name a client reports under.
 */
package app.mlkit;

/**
 * Names the API a telemetry client reports for.
 */
public final class ClientOptions {
    public final String api;

    public ClientOptions(String api) {
        this.api = api;
    }
}
