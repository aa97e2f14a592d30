/*
 * Names the table set that a surface combination is checked against.
 */
package app.camera;

/**
 * Which tables a surface combination is checked against.
 */
public enum ConfigSource {
	CAPTURE_SESSION_TABLES
}
