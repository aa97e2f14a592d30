/*
 * A runnable whose run appends output to the target's outputs list, so the append happens on
 * whichever thread runs it; target must be a ProcessorNode for both kinds.
 */
package app.capture;

import app.processing.ProcessorNode;
import app.processing.SurfaceOutput;

/**
 * Hands a surface output to a processor on its own thread. Kind 12 is the single node, kind 16
 * the dual one; both keep the output the same way.
 */
public final class PairedTask implements Runnable {
	public final int kind;
	public final Object target;
	public final SurfaceOutput output;

	public PairedTask(int kind, Object target, SurfaceOutput output) {
		this.kind = kind;
		this.target = target;
		this.output = output;
	}

	@Override
	public void run() {
		((ProcessorNode) target).outputs.add(output);
	}
}
