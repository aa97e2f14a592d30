/*
 * StringBuffer is synchronized, so appends from several threads do not interleave within one call.
 */
package app.ocr.body;

/**
 * The verify request's form text, appended to while the request is built.
 */
public final class PayloadBody {
    public final StringBuffer content = new StringBuffer();
}
