/*
 * Runs one of many unrelated jobs: the int kind picks a case in run(), and target and payload are
 * cast to the types that case expects, so a mismatched pair fails with ClassCastException only
 * when the runnable runs. Kinds 0 to 16 each have their own case, and any other kind runs the
 * default provider case. The jobs cover handing future and task results to their listeners,
 * draining a limited dispatcher's queue, guarding a serial runner, finishing a sign-in connection,
 * returning OCR and verification results to a registered listener, and capturing, cropping and
 * saving camera pictures. payload is the one field that changes after construction, when the queue
 * drain swaps in each next task.
 */
package app.barcode.vision;

import android.animation.Animator;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.idl.face.api.CollectVerifyActivity;
import com.baidu.ocr.api.activitys.CameraExpActivity;
import com.baidu.ocr.api.activitys.IdCardRecognizeActivity;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import app.camera.control.CameraState;
import app.capture.PictureHandler;
import app.common.Triple;
import app.context.EmptyContext;
import app.dispatch.DispatchException;
import app.dispatch.Dispatcher;
import app.dispatch.ExceptionHandlers;
import app.errors.AuthError;
import app.errors.AuthException;
import app.executor.InlineExecutor;
import app.function.ValueConsumer;
import app.recreate.RecreateHolder;
import app.mapping.ResultMapper;
import app.ocr.ui.OcrListener;
import app.ocr.ui.OcrRequest;
import app.ocr.ui.PluginHandler;
import app.photo.AutoCaptureCallback;
import app.playcommon.AccessorProxy;
import app.play.account.PlayScope;
import app.provider.DeferredProvider;
import app.provider.EmptyProviders;
import app.provider.ProviderHandler;
import app.components.provider.PendingRef;
import app.ocr.registry.PluginRegistry;
import app.result.CameraTarget;
import app.scheduling.Dispatching;
import app.scheduling.LimitedDispatcher;
import app.tasks.FailureListener;
import app.tasks.SessionException;
import app.tasks.SessionExecutors;
import app.tasks.SessionHolder;
import app.tasks.SessionListener;
import app.tasks.SessionResult;
import app.tasks.SessionState;
import app.play.PlayConnectionTask;
import app.signin.SignInHelper;
import app.tasks.TaskException;
import app.threading.SerialRunner;
import app.verify.VerifyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Neither constructor checks kind, so a value outside 0 to 16 is accepted and later reaches the
 * default branch of run().
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run(), and in toString whether the progress task target is described.
     */
    public final int kind;

    /**
     * The object a case acts on or reports to; its type depends on kind and it is never
     * reassigned.
     */
    public final Object target;

    /**
     * Input of the chosen case; not final because drainQueue replaces it with each next task it
     * takes from the queue before re-posting this runnable.
     */
    public Object payload;

    public DispatchRunnable(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Same as the other constructor with the arguments in another order; flag is not stored and
     * has no effect.
     */
    public DispatchRunnable(Object target, Object payload, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // Runs queued tasks, yielding back to the dispatcher after every 16 tasks when it asks for it.
    private final void drainQueue() {
        try {
            // Counts follow-on tasks and is never reset, so with 20 queued tasks, tasks 1 to 16
            // run back to back and, from the fetch of task 17 on, the dispatcher is asked again
            // before each further task.
            int fairness = 0;
            while (true) {
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable e) {
                    // A failing task goes to the global handler so one bad task does not stop the
                    // rest of the queue.
                    ExceptionHandlers.handle(EmptyContext.INSTANCE, e);
                }

                Runnable next = ((LimitedDispatcher) this.target).nextTask();
                // Null from nextTask means nothing is left to run and the drain simply returns.
                if (next == null) {
                    return;
                }

                this.payload = next;
                if (++fairness < 16) {
                    continue;
                }

                LimitedDispatcher limited = (LimitedDispatcher) this.target;
                Dispatcher dispatcher = limited.dispatcher;
                boolean needed;
                try {
                    needed = dispatcher.isDispatchNeeded(limited);
                } catch (Throwable e) {
                    // A dispatcher that throws while being asked is wrapped together with itself
                    // and the limited dispatcher so the failure names both.
                    throw new DispatchException(e, dispatcher, limited);
                }

                if (!needed) {
                    continue;
                }

                // Instead of running the next task here, the runnable re-posts itself with payload
                // already set to that task, letting other work on the dispatcher go first; RUNNING
                // is left as is because this runnable keeps draining when it runs again.
                Dispatching.safeDispatch(limited.dispatcher, limited, this);
                return;
            }
        } catch (Throwable e) {
            // Any throwable that escapes, including one from the global handler or safeDispatch,
            // first releases this worker's count in RUNNING under the lock and is then rethrown
            // unchanged.
            LimitedDispatcher limited = (LimitedDispatcher) this.target;
            synchronized (limited.lock) {
                LimitedDispatcher.RUNNING.decrementAndGet(limited);
            }
            throw rethrow(e);
        }
    }

    /**
     * The listener is read and called while the target's lock is held; when no listener is set,
     * the error is never read from the result.
     */
    private final void reportException() {
        synchronized (((SessionState) target).lock) {
            FailureListener listener = (FailureListener) ((SessionState) target).listener;
            if (listener != null) {
                Exception exception = ((SessionResult) this.payload).getError();
                Checks.checkNotNull(exception);
                listener.onFailure(exception);
            }
        }
    }

    /**
     * Hands a finished future's value to the progress task: a stored failure or a failing get goes
     * to onFailure, otherwise the value is treated as a Float progress.
     */
    private final void deliverFutureResult() {
        Object state = ((PendingFuture) this.payload).value;
        Throwable failure;
        // A failure already recorded in the future's state is used directly, without calling get.
        if (state instanceof FutureFailure) {
            failure = ((FutureFailure) state).exception;
        } else {
            failure = null;
        }

        if (failure == null) {
            Object result;
            // ExecutionException is unwrapped so onFailure receives the exception the computation
            // threw; any other throwable, including the not-done error below, is passed as is.
            try {
                BaseFuture future = (PendingFuture) this.payload;
                // The future must already be done, so the get below never waits for work; a
                // pending one becomes an IllegalStateException reported through onFailure.
                if (!future.isDone()) {
                    throw new IllegalStateException(TextFormat.format("Future was expected to be done: %s", future));
                }

                // Interrupts are absorbed and get is retried, and the thread's interrupt flag is
                // set again once get returns or throws, so the caller still sees the interrupt.
                boolean interrupted = false;
                while (true) {
                    try {
                        result = future.get();
                    } catch (InterruptedException e) {
                        interrupted = true;
                        continue;
                    } catch (Throwable e) {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }

                        throw e;
                    }

                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    break;
                }
            } catch (ExecutionException e) {
                ((ProgressTask) target).onFailure(e.getCause());
                return;
            } catch (Throwable e) {
                ((ProgressTask) target).onFailure(e);
                return;
            }

            ProgressTask task = (ProgressTask) target;
            Float progress = (Float) result;
            // Only a value of at least 1.0 is recorded: 0.5 skips the update and only clears
            // running, while 1.0 stores the progress, refreshes and reports it.
            if (progress >= 1.0F) {
                ProgressManager manager = task.manager;

                // progress is written and refresh(false) runs under the manager's lock, but report
                // is called after the lock is released.
                synchronized (manager.lock) {
                    manager.progress = progress;
                    manager.refresh(false);
                }

                manager.report(task.key, task.config, progress, task.extras);
            }

            // Cleared whenever a value was read, whatever the progress; the failure paths above
            // return before reaching this line.
            task.manager.running.set(false);
        } else {
            ((ProgressTask) target).onFailure(failure);
        }
    }

    @Override
    public final void run() {
        // Each case casts payload and target itself; no case checks their types before using them.
        switch (this.kind) {
            case 0 -> this.deliverFutureResult();
            case 1 -> {
                zak response = (zak) this.payload;
                ConnectionResult result = response.b;
                // The zero check on the reply's ConnectionResult selects the success branch; the
                // nonzero branch only reports that result to the connection task.
                boolean success = result.b == 0;
                SignInHelper helper = (SignInHelper) this.target;
                if (success) {
                    zav resolve = response.c;
                    Checks.checkNotNull(resolve);
                    ConnectionResult resolveResult = resolve.c;
                    // The ConnectionResult inside the resolve part gets the same zero check;
                    // failing it is logged, reported to the connection task and the client
                    // disconnected before returning.
                    if (resolveResult.b != 0) {
                        String description = String.valueOf(resolveResult);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description),
                                new Exception());
                        helper.connectionTask.onConnectionFailed(resolveResult);
                        helper.client.disconnect();
                        return;
                    }

                    PlayConnectionTask task = helper.connectionTask;
                    IBinder binder = resolve.b;

                    PlayScope accessor;
                    // The binder becomes an accessor: a local PlayScope implementation is used as
                    // is, otherwise a proxy for the same interface name wraps the binder; no
                    // binder gives null.
                    if (binder == null) {
                        accessor = null;
                    } else {
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (local instanceof PlayScope) {
                            accessor = (PlayScope) local;
                        } else {
                            accessor = new AccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        }
                    }

                    // getClass() makes a null task fail here with NullPointerException before any
                    // field is set.
                    task.getClass();
                    Set scopes;
                    // Both an accessor and the helper's scopes are needed; the task stores them
                    // and asks the broker for the remote service only if it is already resolved,
                    // otherwise a ConnectionResult built from 4 is reported as a failure.
                    if (accessor != null && (scopes = helper.scopes) != null) {
                        task.accessor = accessor;
                        task.scopes = scopes;
                        if (task.resolved) {
                            task.broker.getRemoteService(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        task.onConnectionFailed(new ConnectionResult(4));
                    }
                } else {
                    helper.connectionTask.onConnectionFailed(result);
                }

                // Reached after both the success and failure branches, so every path that does not
                // throw ends with the client disconnected.
                helper.client.disconnect();
            }
            case 2 -> {
                // Runs the callable and completes the holder's task with its value; a
                // TaskException is kept as is, any other Exception is wrapped in one with a fixed
                // message, and Errors propagate without completing the task.
                Callable callable = (Callable) this.payload;
                SessionResult result = ((SessionHolder) this.target).task;

                Object value;
                try {
                    value = callable.call();
                } catch (TaskException e) {
                    result.setException(e);
                    return;
                } catch (Exception e) {
                    result.setException(new TaskException("Internal error has occurred when executing ML Kit tasks", e));
                    return;
                }

                result.setResult(value);
            }
            case 3 -> {
                SerialRunner runner = (SerialRunner) this.payload;
                AtomicReference running = runner.runningThread;
                // Claims the runner for the current thread; another thread already recorded means
                // two tasks overlap, and this throws before running the task.
                if (running.getAndSet(Thread.currentThread()) != null) {
                    throw new IllegalStateException();
                }

                Runnable task = (Runnable) this.target;

                try {
                    task.run();
                } catch (Throwable e) {
                    // Even when the task throws, the runner is released and the next task
                    // scheduled; a failure in that cleanup is attached as suppressed so the task's
                    // own exception is what propagates.
                    try {
                        running.set(null);
                        runner.scheduleNext();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }

                    throw e;
                }

                running.set(null);
                runner.scheduleNext();
            }
            case 4 -> this.drainQueue();
            case 5 -> {
                OcrRequest request = (OcrRequest) this.payload;
                VerifyResult result = (VerifyResult) this.target;
                // getClass() makes a null request fail here before the listener is touched.
                request.getClass();
                HashMap map = new HashMap();
                map.put("resultMsg", result.message);
                PluginHandler handler = PluginRegistry.current;
                OcrListener listener = (OcrListener) handler.secondary;
                // The listener is cleared after its call so it gets at most one result; the
                // activity is finished whether or not a listener was set.
                if (listener != null) {
                    listener.onResult(result.code, map);
                    handler.secondary = null;
                }

                ((CollectVerifyActivity) request.owner).finish();
            }
            case 6 -> {
                CameraExpActivity activity = (CameraExpActivity) this.target;
                // The file pic.jpg in the app's files directory is passed along as filePath.
                String path = new File(activity.getFilesDir(), "pic.jpg").getAbsolutePath();
                String side = (String) this.payload;
                // Only the value IDCardFront starts recognition, with request code 1000; any other
                // value, empty or null does nothing.
                if (!TextUtils.isEmpty(side) && "IDCardFront".equals(side)) {
                    Intent intent = new Intent(activity, IdCardRecognizeActivity.class);
                    intent.putExtra("idCardSide", "front");
                    intent.putExtra("filePath", path);
                    activity.startActivityForResult(intent, 1000);
                }
            }
            case 7 -> {
                AuthException error = (AuthException) this.payload;
                int code = error.code;
                PluginHandler handler = (PluginHandler) this.target;
                // These codes, 283504 among them, keep the screen open without delivering a
                // result: any running animator is cancelled and ended, one image resource is
                // replaced and view visibilities are changed.
                if (code == 216630 || code == 216634 || code == 282000 || code == 282100 || code == 282102 || code == 282112 || code == 283504) {
                    IdCardRecognizeActivity activity = (IdCardRecognizeActivity) handler.secondary;
                    Animator animator = activity.e0;
                    if (animator != null) {
                        animator.cancel();
                        activity.e0.end();
                    }

                    activity.a.setImageResource(2131558431);
                    activity.b.setVisibility(View.GONE);
                    activity.d.setVisibility(View.VISIBLE);
                    activity.c.setVisibility(View.VISIBLE);
                    activity.f.setVisibility(View.VISIBLE);
                    activity.e.setVisibility(View.VISIBLE);
                } else if (code != 216200 && code != 216633) {
                    HashMap map = new HashMap();
                    // The map carries handler.primary as imagePath, the numeric code and the
                    // message, and is delivered under the same code.
                    map.put("imagePath", (String) handler.primary);
                    map.put("resultCode", error.code);
                    map.put("resultMsg", error.getMessage());
                    // The map goes to the registered listener once and the screen closes, as kind 5 does.
                    OcrListener.deliver(error.code, map);
                    ((IdCardRecognizeActivity) handler.secondary).finish();
                } else {
                    HashMap map = new HashMap();
                    map.put("imagePath", (String) handler.primary);
                    map.put("resultCode", error.code);
                    map.put("resultMsg", "身份证信息识别错误，请重新采集");
                    OcrListener.deliver(error.code, map);
                    ((IdCardRecognizeActivity) handler.secondary).finish();
                }
            }
            case 8 -> this.reportException();
            case 9 -> {
                // Continues a session: the source mapper turns this result into a next result, and
                // state is then attached as that result's success, failure and cancel listener, so
                // its outcome lands back on state.
                SessionState state = (SessionState) this.target;

                SessionResult next;
                try {
                    // getResult and then are both inside the try, so anything either throws is
                    // routed to state rather than escaping run().
                    next = ((ResultMapper) state.source).then(((SessionResult) this.payload).getResult());
                } catch (SessionException e) {
                    // A SessionException is unwrapped when its cause is an Exception, so state
                    // sees the original error; otherwise the wrapper itself is reported.
                    if (e.getCause() instanceof Exception) {
                        state.onFailure((Exception) e.getCause());
                        return;
                    }

                    state.onFailure(e);
                    return;
                } catch (CancellationException e) {
                    // Cancellation is reported through onCanceled, not as a failure.
                    state.onCanceled();
                    return;
                } catch (Exception e) {
                    state.onFailure(e);
                    return;
                }

                // The cancel listener is queued as a new SessionState wrapping state, and flush
                // runs only after all three listeners are in place.
                InlineExecutor executor = SessionExecutors.DIRECT;
                next.addSuccessListener(executor, state);
                next.addFailureListener(executor, state);
                SessionState canceledListener = new SessionState(executor, (SessionListener) state);
                next.listeners.enqueue(canceledListener);
                next.flush();
            }
            case 10 -> ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreateHolder) this.target);
            // A raw throwable becomes an AuthError with code 283504 and a network error message;
            // kind 12 passes an AuthException through unchanged.
            case 11 -> ((CameraTarget) ((Triple) this.target).second).onError(new AuthError(283504, "Network error", (Throwable) this.payload));
            case 12 -> ((CameraTarget) ((Triple) this.target).second).onError((AuthException) this.payload);
            // The PictureHandler is given this runnable itself.
            case 13 -> ((CameraState) this.target).camera.takePicture(null, null, new PictureHandler(this));
            case 14 -> {
                Bitmap bitmap = (Bitmap) this.payload;
                AutoCaptureCallback callback = (AutoCaptureCallback) this.target;

                try {
                    // Writes the bitmap at JPEG quality 100 to the path taken from the activity
                    // and recycles it right after compressing, so it must not be used afterwards.
                    FileOutputStream stream = new FileOutputStream(((CameraActivity) callback.activity).a);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    bitmap.recycle();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A picture that was not saved is not reported as taken.
                    return;
                }

                CameraActivity activity = (CameraActivity) callback.activity;
                activity.c(activity.b);
            }
            case 15 -> {
                byte[] jpeg = (byte[]) this.payload;
                // Reads the Exif orientation tag from the JPEG segments; 0 when none is found.
                int orientation;
                found:
                {
                    if (jpeg != null) {
                        // offset walks marker by marker; reading a marker and its length needs at
                        // least four bytes left, otherwise the walk ends with length 0.
                        int offset = 0;
                        scan:
                        while (true) {
                            int length;
                            if (offset + 3 < jpeg.length) {
                                int next = offset + 1;
                                // A byte that does not start a marker ends the scan: no orientation is found.
                                if ((jpeg[offset] & 0xff) == 255) {
                                    int marker = jpeg[next] & 0xff;
                                    // Repeated 255 bytes are fill before a marker and are stepped
                                    // over one at a time.
                                    if (marker == 255) {
                                        offset = next;
                                        continue;
                                    }

                                    next = offset + 2;
                                    // Markers 216 and 1 have no length field and are skipped as
                                    // two bytes.
                                    if (marker == 216 || marker == 1) {
                                        offset = next;
                                        continue;
                                    }

                                    if (marker != 217 && marker != 218) {
                                        // Other markers carry a length that counts its own two
                                        // bytes, so next becomes the start of the following
                                        // segment: at offset 2 with length 100 the next marker is
                                        // at 104.
                                        length = CameraExif.pack(jpeg, next, 2, false);
                                        if (length < 2) {
                                            Log.e("CameraExif", "Invalid length");
                                            break;
                                        }

                                        next += length;
                                        if (next > jpeg.length) {
                                            Log.e("CameraExif", "Invalid length");
                                            break;
                                        }

                                        // only an APP1 segment carrying an Exif header is read further
                                        if (marker != 225 || length < 8 || CameraExif.pack(jpeg, offset + 4, 4, false) != 1165519206
                                                || CameraExif.pack(jpeg, offset + 8, 2, false) != 0) {
                                            offset = next;
                                            continue;
                                        }

                                        // For the Exif segment, offset moves past marker, length
                                        // and the six header bytes to the TIFF data, and length
                                        // drops by 8 to the bytes that follow: with length 100 at
                                        // offset 2, offset becomes 12 and length 92.
                                        offset += 10;
                                        length -= 8;
                                    } else {
                                        // Markers 217 and 218 stop the walk with length 0, so
                                        // nothing past them is read.
                                        length = 0;
                                        offset = next;
                                    }
                                } else {
                                    length = 0;
                                    offset = next;
                                }
                            } else {
                                // Running out of bytes also leaves length 0, which ends in the
                                // not-found log with orientation 0.
                                length = 0;
                            }

                            tiff:
                            {
                                // More than eight bytes of TIFF data are needed to read the byte
                                // order and the directory offset.
                                if (length > 8) {
                                    int byteOrder = CameraExif.pack(jpeg, offset, 4, false);
                                    // Only the two accepted byte-order values pass; the first
                                    // selects little-endian reading for every later field.
                                    if (byteOrder != 1229531648 && byteOrder != 1296891946) {
                                        Log.e("CameraExif", "Invalid byte order");
                                        break;
                                    }

                                    boolean littleEndian = byteOrder == 1229531648;
                                    // start is the directory offset plus 2, the first entry after
                                    // the two-byte entry count, relative to offset; it must be at
                                    // least 10 and within the data, so a directory at 8 puts the
                                    // count at offset+8 and entries from offset+10.
                                    int start = CameraExif.pack(jpeg, offset + 4, 4, littleEndian) + 2;
                                    if (start >= 10 && start <= length) {
                                        int entry = offset + start;
                                        int remaining = length - start;
                                        int tags = CameraExif.pack(jpeg, entry - 2, 2, littleEndian);
                                        // Each entry is 12 bytes; the loop stops when the count
                                        // runs out or fewer than 12 bytes remain, which ends in
                                        // the not-found log.
                                        while (true) {
                                            int left = tags - 1;
                                            if (tags <= 0 || remaining < 12) {
                                                break tiff;
                                            }

                                            // For tag 274 the value at entry+8 maps to 180, 90 or
                                            // 270 degrees; any other value leaves the scan with 0.
                                            if (CameraExif.pack(jpeg, entry, 2, littleEndian) == 274) {
                                                int value = CameraExif.pack(jpeg, entry + 8, 2, littleEndian);
                                                if (value == ExifInterface.ORIENTATION_ROTATE_180) {
                                                    orientation = 180;
                                                } else if (value == ExifInterface.ORIENTATION_ROTATE_90) {
                                                    orientation = 90;
                                                } else if (value == ExifInterface.ORIENTATION_ROTATE_270) {
                                                    orientation = 270;
                                                } else {
                                                    break scan;
                                                }
                                                break;
                                            }

                                            entry += 12;
                                            remaining -= 12;
                                            tags = left;
                                        }
                                        // Reached only by the break after a match, which keeps the
                                        // found orientation.
                                        break found;
                                    }

                                    Log.e("CameraExif", "Invalid offset");
                                    break;
                                }
                            }

                            Log.i("CameraExif", "Orientation not found");
                            break;
                        }
                    }

                    // Every failed or missing lookup ends here with 0, meaning no rotation.
                    orientation = 0;
                }

                Triple holder = (Triple) this.target;
                CameraView view = (CameraView) holder.first;
                File output = (File) holder.second;
                Bitmap bitmap;
                // Every IOException or zero size ends with a null bitmap, and onBitmap on the
                // third element receives the result or null either way.
                try {
                    Rect preview = view.d.previewFrame;
                    // The scaling below divides by these sizes, so when any is zero the picture is
                    // not decoded and null is reported.
                    if (view.f.getWidth() != 0 && view.f.getHeight() != 0 && preview.width() != 0 && preview.height() != 0) {
                        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(jpeg, 0, jpeg.length, true);
                        int width;
                        // For 90 or 270 degrees the decoder's width and height are swapped, so
                        // width and height describe the picture as it will look after rotation.
                        if (orientation % 180 == 0) {
                            width = decoder.getWidth();
                        } else {
                            width = decoder.getHeight();
                        }

                        int height;
                        if (orientation % 180 == 0) {
                            height = decoder.getHeight();
                        } else {
                            height = decoder.getWidth();
                        }

                        Rect frameRect = view.f.getFrameRect();
                        // Frame edges are scaled from the frame view's size to the picture: a
                        // frame left of 108 in a 1080-wide view on a 4000-wide picture gives 400.
                        int left = frameRect.left * width / view.f.getWidth();
                        int top = frameRect.top * height / view.f.getHeight();
                        int right = frameRect.right * width / view.f.getWidth();
                        int bottom = frameRect.bottom * height / view.f.getHeight();
                        // At most one correction runs: a negative preview top recomputes top and
                        // bottom from the preview height scaled to the view width, centring the
                        // frame height in it; otherwise a negative preview left recomputes left
                        // and right the same way across.
                        if (preview.top < 0) {
                            int scaled = preview.height() * view.getWidth() / preview.width();
                            int scaledTop = (scaled - frameRect.height()) / 2 * view.getWidth() / preview.width();
                            int scaledBottom = (scaled + frameRect.height()) / 2 * view.getWidth() / preview.width();
                            top = scaledTop * height / preview.height();
                            bottom = scaledBottom * height / preview.height();
                        } else if (preview.left < 0) {
                            int scaled = preview.width() * view.getHeight() / preview.height();
                            int scaledLeft = (scaled - view.f.getFrameRect().width()) / 2 * view.getHeight() / preview.height();
                            int scaledRight = (scaled + view.f.getFrameRect().width()) / 2 * view.getHeight() / preview.height();
                            left = scaledLeft * width / preview.width();
                            right = scaledRight * width / preview.width();
                        }

                        Rect region = new Rect();
                        region.left = left;
                        region.top = top;
                        region.right = right;
                        region.bottom = bottom;
                        // For 90 or 270 degrees the region is swapped into the decoder's unrotated
                        // axes and centred on the picture: a 600 by 900 region in a 4000 by 3000
                        // picture becomes 1550,1200 to 2450,1800.
                        if (orientation % 180 == 90) {
                            int centerX = decoder.getWidth() / 2;
                            int centerY = decoder.getHeight() / 2;
                            int regionHeight = region.height();
                            int regionWidth = region.width();
                            region.left = centerX - regionHeight / 2;
                            region.top = centerY - regionWidth / 2;
                            region.right = centerX + regionHeight / 2;
                            region.bottom = centerY + regionWidth / 2;
                            region.sort();
                        }

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The target density is the smaller picture side capped at 2560, and the
                        // region is decoded as RGB_565.
                        int min = Math.min(Math.min(decoder.getWidth(), decoder.getHeight()), 2560);
                        options.inSampleSize = CameraExif.calculateInSampleSize(options, min, min);
                        options.inScaled = true;
                        options.inDensity = Math.max(options.outWidth, options.outHeight);
                        options.inTargetDensity = min;
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        bitmap = decoder.decodeRegion(region, options);
                        // The decoded region is turned upright; the unrotated bitmap is recycled
                        // only when createBitmap returned a new object, since it may hand back the
                        // same one.
                        if (orientation != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(orientation);
                            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                            if (bitmap != rotated) {
                                bitmap.recycle();
                            }
                            bitmap = rotated;
                        }

                        try {
                            // The result is saved at JPEG quality 90 into output, replacing its
                            // contents; a write failure reports null instead of the bitmap.
                            if (!output.exists()) {
                                output.createNewFile();
                            }

                            FileOutputStream stream = new FileOutputStream(output);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                            stream.flush();
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            bitmap = null;
                        }
                    } else {
                        bitmap = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = null;
                }

                ((CameraTarget) holder.third).onBitmap(bitmap);
            }
            // Here the consumer is in payload and its argument in target.
            case 16 -> ((ValueConsumer) this.payload).accept(this.target);
            default -> {
                DeferredProvider provider = (DeferredProvider) this.payload;
                PendingRef value = (PendingRef) this.target;
                // Completes a deferred provider once: a delegate other than EMPTY means it was
                // already provided, and this throws.
                if (provider.delegate != EmptyProviders.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }

                ProviderHandler handler;
                // The pending handler is taken and cleared and the delegate set under the
                // provider's lock; handle runs after the lock is released, so the callback never
                // runs while holding it.
                synchronized (provider) {
                    handler = provider.handler;
                    provider.handler = null;
                    provider.delegate = value;
                }

                handler.handle(value);
            }
        }
    }

    @Override
    public String toString() {
        // For kind 0 a holder carrying the target task is linked in after the helper's current
        // tail before formatting; other kinds use Object.toString.
        if (this.kind == 0) {
            StringHelper helper = new StringHelper(DispatchRunnable.class.getSimpleName());
            PluginHandler holder = new PluginHandler(18, false);
            ((PluginHandler) helper.tail).secondary = holder;
            helper.tail = holder;
            holder.primary = (ProgressTask) this.target;
            return helper.toString();
        } else {
            return super.toString();
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so callers can write throw
        // rethrow(e) without declaring e, and the erased cast lets the original throwable leave
        // unchanged.
        throw (T) thrown;
    }
}
