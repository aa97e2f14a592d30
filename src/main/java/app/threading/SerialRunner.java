/*
 * Keeps a queue of wrapped tasks and a running flag under one lock. submit queues a wrapper and
 * starts the chain when the runner is idle, and scheduleNext pops one wrapper and runs it, which
 * hands the task to its executor inside DispatchRunnable kind 3.
 */
package app.threading;

import app.barcode.vision.DispatchRunnable;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs submitted tasks one after another, each on the executor it was submitted with (a step is
 * DispatchRunnable kind 3).
 */
public final class SerialRunner {
    public final AtomicReference<Thread> runningThread = new AtomicReference<>();

    private final Object lock = new Object();
    private final Queue<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    public void submit(Executor executor, Runnable task) {
        synchronized (lock) {
            queue.add(() -> executor.execute(new DispatchRunnable(3, this, task)));
            // While a chain is running, the new task just waits its turn in the queue.
            if (running) {
                return;
            }
            running = true;
        }
        scheduleNext();
    }

    // Starts the next task, or marks the runner idle when none is left.
    public void scheduleNext() {
        Runnable next;
        synchronized (lock) {
            next = queue.poll();
            if (next == null) {
                running = false;
                return;
            }
        }
        // Run outside the lock, because the wrapper calls the executor, which may run the task
        // inline.
        next.run();
    }
}
