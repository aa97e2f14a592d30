/*
 * available is atomic, so a share can claim it from any thread before storing its pendingResult.
 */
package app.share;

import app.securestorage.ChannelResult;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The share sheet's one pending call: available is false while a share waits for its answer in
 * pendingResult.
 */
public final class ShareState {
	public final AtomicBoolean available = new AtomicBoolean(true);
	public ChannelResult pendingResult;
}
