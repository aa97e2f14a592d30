/*
 * A singleton with no fields; DEFAULT is the only instance.
 */
package app.mlkit.settings;

/**
 * Client settings; only the defaults are used.
 */
public final class Settings {
    public static final Settings DEFAULT = new Settings();

    private Settings() {
    }
}
