/*
 * Exercises DispatchRunnable, whose integer kind chooses what run() does with its two arguments:
 * completing a task from a callable or a continuation, progress reporting from a finished future,
 * provider hand-over, lifecycle unregistering, value delivery and sign-in completion. Each case
 * builds fresh objects, calls run() on the test thread and reads back the state that kind wrote.
 * SerialRunner and LimitedDispatcher scheduling are checked directly. Only the limited-dispatcher
 * test touches shared state, the thread's uncaught-exception handler, and it resets it at the end.
 */
package app.barcode.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Binder;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import app.components.provider.PendingRef;
import app.dispatch.DispatchException;
import app.dispatch.Dispatcher;
import app.function.ValueConsumer;
import app.mapping.ResultMapper;
import app.play.PlayConnection;
import app.play.PlayConnectionTask;
import app.play.PlayKey;
import app.play.PlayManager;
import app.play.account.PlayScope;
import app.play.client.PlayBroker;
import app.provider.DeferredProvider;
import app.recreate.RecreateHolder;
import app.scheduling.LimitedDispatcher;
import app.signin.SignInHelper;
import app.tasks.SessionHolder;
import app.tasks.SessionResult;
import app.tasks.SessionState;
import app.tasks.TaskException;
import app.threading.SerialRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Kind 2 runs the callable and records its outcome in the holder's task before run() returns,
     * so the result can be read straight away.
     */
    private static SessionHolder call(Callable callable) {
        SessionHolder holder = new SessionHolder();
        new DispatchRunnable(2, callable, holder).run();
        return holder;
    }

    @Test
    public void callableValueBecomesTaskResult() {
        assertEquals("v", call(() -> "v").task.getResult());
        TaskException own = new TaskException("own", null);
        // A TaskException is passed through as the very same object.
        assertSame(own, call(() -> { throw own; }).task.getError());
        // Any other exception is wrapped in a new one with a fixed message, keeping the original
        // as the cause.
        IOException io = new IOException();
        Exception wrapped = call(() -> { throw io; }).task.getError();
        assertEquals("Internal error has occurred when executing ML Kit tasks", wrapped.getMessage());
        assertSame(io, wrapped.getCause());
    }

    /**
     * Kind 9 takes a finished task and a state that holds a mapper and its own result. The mapper
     * turns the finished value into a next task, and the state's task follows that task's outcome.
     */
    private static SessionState chain(SessionResult done, ResultMapper mapper) {
        SessionState state = new SessionState(mapper, new SessionResult());
        new DispatchRunnable(9, done, state).run();
        return state;
    }

    @Test
    public void continuationPassesOnNextTaskOutcome() {
        SessionResult done = new SessionResult();
        done.setResult(2);
        SessionResult[] next = new SessionResult[3];
        for (int i = 0; i < 3; i++) {
            next[i] = new SessionResult();
        }
        // done holds 2, so the success mapper picks next[0]; its null branch is never reached
        // here.
        SessionState success = chain(done, v -> (Integer) v == 2 ? next[0] : null);
        SessionState failure = chain(done, v -> next[1]);
        SessionState canceled = chain(done, v -> next[2]);
        // The next tasks complete only after run() has returned, so each state's task takes its
        // next task's later outcome rather than a copy made at run time.
        next[0].setResult("two");
        IOException io = new IOException();
        next[1].setException(io);
        next[2].cancel();
        assertEquals("two", success.task.getResult());
        assertSame(io, failure.task.getError());
        assertThrows(CancellationException.class, canceled.task::getResult);

        // A mapper that throws fails the state's task with that same exception, unwrapped.
        assertSame(io, chain(done, v -> { throw io; }).task.getError());
        SessionResult failed = new SessionResult();
        failed.setException(io);
        // A failed first task passes its error straight on: next[0] already holds "two", yet the
        // state reports io.
        assertSame(io, chain(failed, v -> next[0]).task.getError());
    }

    @Test
    public void serialRunnerRunsOneAtATime() {
        SerialRunner runner = new SerialRunner();
        List<Runnable> steps = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        // SerialRunner hands work to the executor given at submit time. Here the executor only
        // collects runnables in steps, so the test runs them by hand.
        runner.submit(steps::add, () -> {
            // While the first task runs, a kind 3 DispatchRunnable on the same runner throws
            // IllegalStateException; the test keeps that exception in seen.
            seen.add(assertThrows(IllegalStateException.class, () -> new DispatchRunnable(3, runner, (Runnable) () -> {}).run()));
            throw new IllegalArgumentException("first");
        });
        runner.submit(steps::add, () -> seen.add("second"));
        // The second submit adds no step while the first is still pending, so tasks are handed out
        // one at a time.
        assertEquals(1, steps.size());
        // The first task's exception escapes the step. runningThread is still cleared afterwards,
        // and the second task then goes to the executor as steps[1].
        assertThrows(IllegalArgumentException.class, steps.get(0)::run);
        assertNull(runner.runningThread.get());
        steps.get(1).run();
        assertEquals("second", seen.get(1));
        assertEquals(2, steps.size());
    }

    /**
     * Dispatcher stub: dispatch only queues the block in pending, and isDispatchNeeded returns
     * needed, or throws failure when set. This lets the test drive the worker and its yield check
     * by hand.
     */
    static final class Queued extends Dispatcher {
        final List<Runnable> pending = new ArrayList<>();
        boolean needed;
        RuntimeException failure;

        @Override
        public boolean isDispatchNeeded(Object context) {
            if (failure != null) {
                throw failure;
            }
            return needed;
        }

        @Override
        public void dispatch(Object context, Runnable block) {
            pending.add(block);
        }
    }

    /**
     * Wraps queued in a LimitedDispatcher with room for one worker and dispatches tasks that
     * record their index; task 1 always throws.
     */
    private static LimitedDispatcher limited(Queued queued, int tasks, List<Object> ran) {
        LimitedDispatcher limited = new LimitedDispatcher(queued, 1);
        for (int i = 0; i < tasks; i++) {
            int n = i;
            limited.dispatch(null, () -> {
                ran.add(n);
                if (n == 1) {
                    throw new IllegalStateException("bad task");
                }
            });
        }
        return limited;
    }

    @Test
    public void limitedDispatcherDrainsYieldsAndGivesBackSlot() {
        List<Object> ran = new ArrayList<>();
        List<Throwable> handled = new ArrayList<>();
        // The worker hands a task's exception to the current thread's uncaught-exception handler
        // and carries on, so handled collects it and the test goes on.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> handled.add(e));
        Queued queued = new Queued();
        LimitedDispatcher drained = limited(queued, 3, ran);
        // Three dispatches start one worker only. Running it drains all three, including the one
        // that throws, and gives the slot back.
        assertEquals(1, queued.pending.size());
        queued.pending.get(0).run();
        assertEquals(3, ran.size());
        assertEquals("bad task", handled.get(0).getMessage());
        assertEquals(0, drained.running);

        ran.clear();
        queued.pending.clear();
        queued.needed = true;
        // With a yield requested, the worker stops after 16 tasks, queues itself again and keeps
        // its slot. Its second run finishes the remaining 4 of 20.
        LimitedDispatcher yielding = limited(queued, 20, ran);
        queued.pending.get(0).run();
        assertEquals(16, ran.size());
        // The same worker runnable is queued again, not a new one.
        assertSame(queued.pending.get(0), queued.pending.get(1));
        assertEquals(1, yielding.running);
        queued.pending.get(1).run();
        assertEquals(20, ran.size());

        queued.pending.clear();
        queued.failure = new IllegalStateException();
        // With 17 tasks the worker passes the 16-task batch seen above and calls isDispatchNeeded,
        // which now throws. That comes out as a DispatchException, and the slot is still given
        // back.
        LimitedDispatcher failing = limited(queued, 17, ran);
        assertThrows(DispatchException.class, queued.pending.get(0)::run);
        assertEquals(0, failing.running);
        // The test thread runs later test classes too.
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    @Test
    public void doneFutureProgressIsRecordedAndReported() {
        ProgressManager manager = new ProgressManager();
        ProgressTask task = new ProgressTask(manager, "model", "cfg", "x");
        // Kind 0 reads a finished future into a ProgressTask; a value below 1.0, like 0.5 here,
        // leaves the manager's progress at 0.
        PendingFuture half = new PendingFuture();
        half.set(0.5F);
        new DispatchRunnable(0, half, task).run();
        assertEquals(0F, manager.progress, 0F);
        PendingFuture done = new PendingFuture();
        done.set(1.0F);
        // running is set first so the test can see the completed value clear it.
        manager.running.set(true);
        DispatchRunnable runnable = new DispatchRunnable(0, done, task);
        runnable.run();
        assertEquals(1.0F, manager.progress, 0F);
        assertFalse(manager.running.get());
        assertEquals("model cfg: 1.0 x", ShadowLog.getLogsForTag("ProgressManager").get(0).msg);
        assertEquals("DispatchRunnable{" + task + "}", runnable.toString());

        // A failed future logs its exception under the ProgressTask tag and also clears running.
        IOException io = new IOException();
        PendingFuture failed = new PendingFuture();
        failed.setException(io);
        manager.running.set(true);
        new DispatchRunnable(0, failed, task).run();
        assertSame(io, ShadowLog.getLogsForTag("ProgressTask").get(0).throwable);
        assertFalse(manager.running.get());
    }

    @Test
    public void deferredProviderTakesOneProvide() {
        List<PendingRef> handled = new ArrayList<>();
        DeferredProvider provider = new DeferredProvider(handled::add);
        PendingRef ref = () -> "v";
        // Kind -1 hands the ref to the provider, which keeps it as delegate and passes it to its
        // handler once. A second hand-over (kind 17 here) throws IllegalStateException.
        new DispatchRunnable(-1, provider, ref).run();
        assertSame(ref, provider.delegate);
        assertEquals(List.of(ref), handled);
        assertThrows(IllegalStateException.class, () -> new DispatchRunnable(17, provider, ref).run());
    }

    @Test
    public void recreationAndConsumerKindsCallWhatTheyName() {
        List<Object> seen = new ArrayList<>();
        RecreateHolder holder = new RecreateHolder() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                seen.add(activity);
            }
        };
        Application application = RuntimeEnvironment.getApplication();
        application.registerActivityLifecycleCallbacks(holder);
        // Kind 10 unregisters the holder from the application, so the activity created next never
        // reaches onActivityCreated.
        new DispatchRunnable(10, application, holder).run();
        Robolectric.buildActivity(Activity.class).create();
        assertTrue(seen.isEmpty());

        // Kind 16 passes the second argument to the consumer.
        new DispatchRunnable(16, (ValueConsumer) seen::add, "value").run();
        assertEquals(List.of("value"), seen);
    }

    /**
     * Builds a SignInHelper whose connection task maps its key to the given connection, then runs
     * kind 1 with the response. In every outcome the client must end disconnected.
     */
    private static SignInHelper signIn(PlayConnection connection, zak response) {
        SignInHelper helper = new SignInHelper();
        helper.connectionTask = new PlayConnectionTask();
        helper.connectionTask.manager = new PlayManager();
        helper.connectionTask.key = new PlayKey();
        helper.connectionTask.manager.connections.put(helper.connectionTask.key, connection);
        helper.connectionTask.resolved = true;
        helper.connectionTask.broker = new PlayBroker(true);
        helper.client = new PlayBroker(true);
        helper.scopes = Set.of("profile");
        new DispatchRunnable(1, response, helper).run();
        assertFalse(helper.client.connected);
        return helper;
    }

    @Test
    public void signInCompleteHandsOverAccessorOrReportsFailure() {
        PlayScope accessor = () -> null;
        Binder binder = new Binder();
        // Attaching the accessor under the account-accessor descriptor makes a local interface
        // query on the binder return the same object, which the assertions compare by identity.
        binder.attachInterface(accessor, "com.google.android.gms.common.internal.IAccountAccessor");
        ConnectionResult ok = new ConnectionResult(0);
        PlayConnection connection = new PlayConnection();
        PlayConnectionTask task = signIn(connection, new zak(ok, new zav(1, binder, ok, false, false))).connectionTask;
        assertSame(accessor, task.accessor);
        assertSame(accessor, task.broker.accessor);
        assertEquals(Set.of("profile"), task.broker.scopes);
        assertNull(connection.failure);

        // A non-success result with no inner response is recorded as the connection's failure.
        ConnectionResult denied = new ConnectionResult(8);
        signIn(connection, new zak(denied, null));
        assertSame(denied, connection.failure);
        // With an outer success, the inner result decides; this one is recorded as the failure.
        ConnectionResult unresolved = new ConnectionResult(5);
        signIn(connection, new zak(ok, new zav(1, binder, unresolved, false, false)));
        assertSame(unresolved, connection.failure);
    }
}
