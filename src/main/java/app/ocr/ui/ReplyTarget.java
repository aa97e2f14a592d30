/*
 * A single-method callback whose implementations get the key and nothing else.
 */
package app.ocr.ui;

/**
 * Takes the key a reset pending reply was waiting under.
 */
public interface ReplyTarget {
	void deliver(String key);
}
