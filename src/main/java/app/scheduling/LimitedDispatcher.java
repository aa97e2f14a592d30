/*
 * Caps the number of concurrent workers on a wrapped dispatcher. dispatch always queues the block,
 * then takes a slot under the lock if fewer than parallelism workers hold one, and starts a worker
 * with the next queued task. Workers keep pulling through nextTask, which gives its slot back only
 * once the queue is empty.
 */
package app.scheduling;

import app.barcode.vision.DispatchRunnable;
import app.dispatch.Dispatcher;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Runs work on another dispatcher with at most parallelism workers at a time; each worker drains
 * the shared queue (DispatchRunnable kind 4).
 */
public final class LimitedDispatcher extends Dispatcher {
    public static final AtomicIntegerFieldUpdater<LimitedDispatcher> RUNNING =
            AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "running");

    public final Dispatcher dispatcher;
    public final Object lock = new Object();
    // Workers holding a slot; changed only under lock.
    public volatile int running;

    private final int parallelism;
    private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public LimitedDispatcher(Dispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(Object context, Runnable block) {
        // Queued before the slot check, so a worker that is about to finish still sees the block
        // in its empty check.
        queue.add(block);
        synchronized (lock) {
            // At the cap the block stays queued for a running worker, e.g. with parallelism 2 and
            // 2 running this just returns.
            if (running >= parallelism) {
                return;
            }
            RUNNING.incrementAndGet(this);
        }
        Runnable task = nextTask();
        // The polled task may not be the block just added; if another worker already drained the
        // queue, this gets null and its slot has been given back.
        if (task != null) {
            Dispatching.safeDispatch(dispatcher, this, new DispatchRunnable(4, task, this));
        }
    }

    // The next queued task; with none left, the worker's slot is given back and null returned.
    public Runnable nextTask() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) {
                return task;
            }
            // Giving the slot back and checking for emptiness share the lock with dispatch, so a
            // block added meanwhile either sees the freed slot or is found here, in which case the
            // slot is retaken and draining continues.
            synchronized (lock) {
                RUNNING.decrementAndGet(this);
                if (queue.isEmpty()) {
                    return null;
                }
                RUNNING.incrementAndGet(this);
            }
        }
    }
}
