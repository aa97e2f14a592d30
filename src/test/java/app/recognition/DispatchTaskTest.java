/*
 * DispatchTask is a Runnable whose first int picks the case, with the other two arguments as the
 * data that case works on. Each test builds the objects one case expects, runs the task on the
 * calling thread (or, for the cleaner, its own thread) and checks the effect. The cases covered
 * are: delivering a finished future to a callback, forwarding to a chained future, draining a
 * cleanup queue, adding to a lazy set, releasing a barcode detector, notifying task listeners,
 * stopping an activity by token, applying a typeface and handling a Play services connection
 * result.
 */
package app.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.W_2;

import app.barcode.cache.ResultCache;
import app.barcode.cache.ScanCache;
import app.barcode.detector.BarcodeEngine;
import app.barcode.detector.DetectorState;
import app.barcode.vision.DetectorSession;
import app.components.LazyHolder;
import app.components.provider.PendingRef;
import app.concurrent.CleanupReference;
import app.concurrent.ExecutorHolder;
import app.future.ResultFuture;
import app.ocr.ui.OcrRequest;
import app.play.PlayConnection;
import app.play.PlayConnectionTask;
import app.play.PlayKey;
import app.play.PlayManager;
import app.play.account.PlayScope;
import app.play.client.PlayBroker;
import app.recreate.RecreateHolder;
import app.tasks.CompletionListener;
import app.tasks.FailureListener;
import app.tasks.SessionHolder;
import app.tasks.SessionState;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.common.ConnectionResult;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
  /**
   * Lets a CompletableFuture be passed where the app's ResultFuture is expected, so the tests can
   * supply finished, failed or cancelled futures.
   */
  static class Done extends CompletableFuture<Object> implements ResultFuture<Object> {
  }

  static class Calls implements FutureCallback {
    final List<Object> seen = new ArrayList<>();

    public void onSuccess(Object value) {
      seen.add(value);
    }

    public void onFailure(Throwable failure) {
      seen.add(failure);
    }

    /**
     * A fixed string so the task's own toString can be checked as "DispatchTask,calls".
     */
    @Override
    public String toString() {
      return "calls";
    }
  }

  /**
   * In order: succeeded with "v", failed with cause, and cancelled.
   */
  static Done[] outcomes(IOException cause) {
    Done ok = new Done();
    ok.complete("v");
    Done failed = new Done();
    failed.completeExceptionally(cause);
    Done cancelled = new Done();
    cancelled.cancel(false);
    return new Done[] {ok, failed, cancelled};
  }

  @Test
  public void futureCallbackGetsValueCauseOrCancellation() {
    IOException cause = new IOException();
    Calls calls = new Calls();
    for (Done future : outcomes(cause)) {
      new DispatchTask(0, future, calls).run();
    }
    new DispatchTask(0, new Done(), calls).run();
    assertEquals("v", calls.seen.get(0));
    assertSame(cause, calls.seen.get(1));
    assertTrue(calls.seen.get(2) instanceof CancellationException);
    // A future that is not done yet is a failure, not a wait.
    assertTrue(calls.seen.get(3) instanceof IllegalStateException);
    // Case 0 prints its simple class name and the callback, while case 2 falls back to Object's
    // default toString.
    assertEquals("DispatchTask,calls", new DispatchTask(0, null, calls).toString());
    assertTrue(new DispatchTask(2, null, null).toString().startsWith(DispatchTask.class.getName() + "@"));
  }

  @Test
  public void chainedFutureForwardsOutputAndDropsIt() {
    IOException cause = new IOException();
    Calls calls = new Calls();
    TaskFuture chain = new TaskFuture();
    chain.callback = calls;
    Done[] outcomes = outcomes(cause);
    for (Done future : outcomes) {
      // source is set before each run and the task clears it afterwards, so the chain no longer
      // holds the upstream future.
      chain.source = future;
      new DispatchTask(4, future, chain).run();
      assertNull(chain.source);
    }
    // Success and failure reach the callback; cancellation adds nothing here and sets
    // chain.cancelled instead.
    assertEquals(List.of("v", cause), calls.seen);
    assertTrue(chain.cancelled);
    // With no callback, the output is dropped, and the run must not throw.
    chain.callback = null;
    new DispatchTask(4, outcomes[0], chain).run();
  }

  @Test
  public void cleanerRunsEachEnqueuedActionUntilItsSetIsEmpty() throws Exception {
    ReferenceQueue<Object> queue = new ReferenceQueue<>();
    Set<Object> registry = ConcurrentHashMap.newKeySet();
    AtomicInteger runs = new AtomicInteger();
    Object first = new Object();
    Object second = new Object();
    // Both references join the shared set. Case 2 loops taking enqueued references off the queue,
    // runs each one's action, and stops once the set is empty.
    CleanupReference a = new CleanupReference(first, queue, registry, runs::incrementAndGet);
    CleanupReference b = new CleanupReference(second, queue, registry, runs::incrementAndGet);
    // a is queued before the thread starts and b only after the interrupt, so the loop must get
    // past the interrupt to reach b.
    a.enqueue();
    Thread cleaner = new Thread(new DispatchTask(2, queue, registry));
    cleaner.start();
    // An interrupt while waiting does not end the loop.
    cleaner.interrupt();
    b.enqueue();
    // The timed join makes a stuck loop fail the isAlive check rather than hang the test.
    cleaner.join(5000);
    assertFalse(cleaner.isAlive());
    assertEquals(2, runs.get());
    assertTrue(registry.isEmpty());
    // Both references were cleared once their actions had run.
    assertFalse(a.refersTo(first) || b.refersTo(second));
  }

  @Test
  public void lazySetAddsAtOnceOrLater() {
    LazyHolder set = new LazyHolder();
    PendingRef ref = () -> "x";
    // Case 18 runs while values is still null, so the ref is parked in pending.
    new DispatchTask(18, set, ref).run();
    assertEquals(Set.of(ref), set.pending);
    set.values = new HashSet<>();
    // Case -1, with values now present, adds the ref's supplied "x" directly.
    new DispatchTask(-1, set, ref).run();
    assertEquals(Set.of("x"), set.values);
  }

  @Test
  public void jobFinishedWithoutReschedule() {
    JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
    service.onStartJob(null);
    // The job's work is posted to the main looper, so the looper is idled before the shadow's
    // flags are read.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shadowOf(service).getIsJobFinished());
    assertFalse(shadowOf(service).getIsRescheduleNeeded());
  }

  @Test
  public void lastReleaseClosesEngineOnceAndLogsIt() throws Exception {
    AtomicInteger closes = new AtomicInteger();
    DetectorState state = new DetectorState();
    state.engine = new BarcodeEngine() {
      @Override
      public void close() {
        closes.incrementAndGet();
      }
    };
    state.session = new DetectorSession();
    state.options = 0x11;
    state.thick = true;
    // A count of 2 means the first release only decrements and keeps the detector active, while
    // the second closes the engine.
    state.refCount.set(2);
    state.active.set(true);
    for (int release = 1; release <= 2; release++) {
      // Both caches are refilled before each release to show that every release clears them, not
      // only the last.
      ResultCache.entries.put("k", "v");
      ScanCache.entries.put("k", "v");
      SessionHolder holder = new SessionHolder();
      new DispatchTask(3, state, holder).run();
      assertNull(holder.task.getResult());
      assertTrue(ResultCache.entries.isEmpty() && ScanCache.entries.isEmpty());
      assertEquals(release == 2 ? 1 : 0, closes.get());
      assertEquals(release == 1, state.active.get());
    }
    assertTrue(DetectorState.closed);
    // A release after the close throws and does not close the engine a second time.
    assertThrows(IllegalStateException.class, () -> new DispatchTask(3, state, new SessionHolder()).run());
    assertEquals(1, closes.get());
    // The close log is written on the shared executor, so the test waits for a marker task on it
    // before reading the logs.
    CountDownLatch drained = new CountDownLatch(1);
    ExecutorHolder.INSTANCE.execute(drained::countDown);
    drained.await(5, TimeUnit.SECONDS);
    // options 0x11 has bits 1 and 16 set, which are logged as formats=[1, 16]; thick gives
    // TYPE_THICK.
    assertEquals(List.of("ON_DEVICE_BARCODE_CLOSE session=" + state.session.getId() + " detector=TYPE_THICK formats=[1, 16]"),
        ShadowLog.getLogsForTag("MLKitLogger").stream().map(item -> item.msg).collect(Collectors.toList()));
  }

  @Test
  public void listenersHearCompletionAndFailure() {
    SessionHolder holder = new SessionHolder();
    IOException error = new IOException();
    holder.task.setException(error);
    List<Object> heard = new ArrayList<>();
    // Case 9 passes the task's exception to a FailureListener and case 8 passes the task itself to
    // a CompletionListener; with no listener, case 9 adds nothing, so heard ends as the error
    // followed by the task.
    SessionState state = new SessionState(null, (FailureListener) heard::add);
    new DispatchTask(9, holder.task, state).run();
    state.listener = (CompletionListener) heard::add;
    new DispatchTask(8, holder.task, state).run();
    state.listener = null;
    new DispatchTask(9, holder.task, state).run();
    assertEquals(List.of(error, holder.task), heard);
  }

  public static class Screen extends Activity {
    /**
     * Set in onStop so the test can tell that the activity thread stopped this activity.
     */
    boolean stopped;

    @Override
    protected void onStop() {
      super.onStop();
      stopped = true;
    }
  }

  @Test
  public void recreationStopsTheActivityAndFontReachesItsView() {
    Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
    Object token = ReflectionHelpers.callInstanceMethod(screen, "getActivityToken");
    RecreateHolder recreate = new RecreateHolder();
    // Case 10 stores the token in the holder.
    new DispatchTask(10, recreate, token).run();
    assertSame(token, recreate.token);
    // Case 11 hands the token to the activity thread, and the effect seen is onStop on the screen.
    new DispatchTask(11, RuntimeEnvironment.getActivityThread(), token).run();
    assertTrue(screen.stopped);
    TextView view = new TextView(RuntimeEnvironment.getApplication());
    OcrRequest request = new OcrRequest();
    // With no owner set, the typeface case does nothing; once owner wraps the view, the second run
    // applies the typeface to it.
    new DispatchTask(16, request, Typeface.MONOSPACE).run();
    request.owner = new W_2(view);
    new DispatchTask(16, request, Typeface.MONOSPACE).run();
    assertSame(Typeface.MONOSPACE, view.getTypeface());
  }

  @Test
  public void connectionReportRequestsServiceOrReportsFailure() {
    PlayConnection connection = new PlayConnection();
    PlayConnectionTask task = new PlayConnectionTask();
    task.manager = new PlayManager();
    task.key = new PlayKey();
    task.manager.connections.put(task.key, connection);
    task.broker = new PlayBroker(false);
    // Code 0 is a success: with a broker that has no sign-in, the task is resolved and the
    // broker's default scopes are requested.
    new DispatchTask(1, new ConnectionResult(0), task).run();
    assertTrue(task.resolved);
    assertSame(task.broker.defaultScopes, task.broker.scopes);
    // A sign-in broker is given the task's own accessor and scopes instead of the defaults.
    PlayBroker signIn = new PlayBroker(true);
    task.broker = signIn;
    task.accessor = () -> null;
    task.scopes = Set.of("email");
    new DispatchTask(1, new ConnectionResult(0), task).run();
    assertSame(task.accessor, signIn.accessor);
    assertSame(task.scopes, signIn.scopes);
    ConnectionResult failed = new ConnectionResult(7);
    // A failed result is handed to the connection stored under the task's key.
    new DispatchTask(1, failed, task).run();
    assertSame(failed, connection.failure);
    task.broker = new PlayBroker(false) {
      @Override
      public void getRemoteService(PlayScope accessor, Set scopes) {
        throw new SecurityException();
      }
    };
    // A SecurityException from getRemoteService leaves the broker disconnected and is recorded as
    // a failure with code 10.
    new DispatchTask(1, new ConnectionResult(0), task).run();
    assertFalse(task.broker.connected);
    assertEquals(10, connection.failure.b);
  }
}
