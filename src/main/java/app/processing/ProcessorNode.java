/*
 * Base for processors: released gates queued work, outputs collects the surfaces to draw into, and
 * submit routes every task through the single executor.
 */
package app.processing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A surface processor that runs its work on one executor and keeps the outputs it draws into.
 */
public class ProcessorNode {
	public final AtomicBoolean released = new AtomicBoolean(false);
	public final List<SurfaceOutput> outputs = new ArrayList<>();
	public final Executor executor;

	public ProcessorNode(Executor executor) {
		this.executor = executor;
	}

	/**
	 * Runs task on the executor, or onFail instead when the node was released before the task
	 * got its turn or the executor refuses it.
	 */
	public void submit(Runnable task, Runnable onFail) {
		try {
			executor.execute(() -> {
				// Checked when the task runs, not when it is queued, so work queued before a
				// release still ends in onFail.
				if (released.get()) {
					onFail.run();
				} else {
					task.run();
				}
			});
		} catch (RejectedExecutionException e) {
			// A refusing executor makes onFail run on the caller's thread rather than the
			// executor's; either way, each submit runs exactly one of the two.
			onFail.run();
		}
	}
}
