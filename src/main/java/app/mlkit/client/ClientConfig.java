package app.mlkit.client;

/**
 * The configuration a named ML Kit client is created with.
 */
public class ClientConfig {
}
