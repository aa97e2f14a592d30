/*
 * A runnable that closes one surface output on whichever thread or executor runs it.
 */
package app.closing;

import app.processing.SurfaceOutput;

/**
 * Kind 11 closes a surface output that will not be drawn into.
 */
public final class CloseTask implements Runnable {
	public final int kind;
	public final SurfaceOutput output;

	public CloseTask(int kind, SurfaceOutput output) {
		this.kind = kind;
		this.output = output;
	}

	@Override
	public void run() {
		output.close();
	}
}
