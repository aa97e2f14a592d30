/*
 * Adds nothing to ProcessorNode and reuses its executor, release flag and output list unchanged.
 */
package app.processing.dual;

import app.processing.ProcessorNode;

import java.util.concurrent.Executor;

/**
 * The processor that draws two cameras into one output; it queues work and keeps outputs like a
 * single node.
 */
public final class DualProcessor extends ProcessorNode {

	public DualProcessor(Executor executor) {
		super(executor);
	}
}
