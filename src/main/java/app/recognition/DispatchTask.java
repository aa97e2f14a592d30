/*
 * Packs one deferred action into a Runnable: the type given at construction picks a branch of run,
 * and arg and target hold that branch's inputs, cast to whatever the branch expects. The branches
 * deliver future results to callbacks, finish a service connection, drain a reference queue,
 * release a shared detector, pass OCR and ID-card results to listeners, send POST requests, turn
 * camera preview frames into JPEG, and run small view, font and job callbacks. The network
 * branches chain: type 6 reads the reply through readSecureResponse or readResponse, which post a
 * new type 5 task carrying the reply text to the request holder's handler, while type 13 hands its
 * reply straight to a callback. Casts are unchecked, so a task built with the wrong pair for its
 * type fails with a ClassCastException when run.
 */
package app.recognition;

import app.barcode.cache.ResultCache;
import app.barcode.cache.ScanCache;

import app.barcode.callback.DetectorCallbackHolder;

import app.barcode.config.ConfigBuilder;

import app.barcode.detector.DetectorFactory;
import app.barcode.detector.DetectorState;

import app.barcode.vision.DetectorOptions;
import app.barcode.vision.DetectorRunnable;
import app.barcode.vision.DetectorSession;
import app.barcode.vision.DetectorType;
import app.barcode.vision.EventType;

import app.callback.ResultCallback;

import app.camera.CameraTarget;

import app.camera.control.CameraHolder;
import app.camera.control.CameraState;

import app.client.ClientBody;
import app.client.ClientCallback;
import app.client.ClientRequest;

import app.components.LazyHolder;

import app.components.provider.PendingRef;

import app.concurrent.CleanupReference;
import app.concurrent.ExecutorHolder;

import app.future.ResultFuture;

import app.idcard.IdCardResult;

import app.common.Triple;

import app.ocr.body.PayloadBody;

import app.ocr.field.OcrField;

import app.ocr.net.RequestHolder;
import app.ocr.net.RequestPayload;

import app.ocr.registry.PluginRegistry;

import app.ocr.ui.OcrListener;
import app.ocr.ui.OcrRequest;
import app.ocr.ui.PluginHandler;

import app.play.PlayConnection;
import app.play.PlayConnectionTask;

import app.play.account.PlayScope;

import app.play.client.PlayBroker;

import app.recreate.RecreateHelper;
import app.recreate.RecreateHolder;

import app.tasks.CompletionListener;
import app.tasks.FailureListener;
import app.tasks.SessionHolder;
import app.tasks.SessionResult;
import app.tasks.SessionState;

import android.app.job.JobParameters;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.E1;
import androidx.appcompat.widget.W_2;

import com.baidu.idl.face.api.CollectVerifyActivity;
import com.baidu.ocr.api.activitys.IdCardRecognizeActivity;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.common.ConnectionResult;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchTask implements Runnable {
  /**
   * Chooses the branch of run and of toString; values 0 to 17 have their own cases and any other
   * value falls to the default lazy-holder branch.
   */
  public final int type;
  /**
   * Input of the branch, such as a future, a byte array of preview data, a request or a reply
   * string; its expected class depends on type.
   */
  public Object arg;
  /**
   * Receiver of the branch's outcome, such as a callback, plugin handler or camera holder; it is
   * also cast according to type.
   */
  public Object target;


  /**
   * Leaves arg and target null until they are assigned.
   */
  public DispatchTask(int type) {
    this.type = type;
  }

  public DispatchTask(int type, Object arg, Object target) {
    this.type = type;
    this.arg = arg;
    this.target = target;
  }

  /**
   * Same as the three-argument constructor but takes target before arg; the response readers use
   * it to post type 5 tasks.
   */
  public DispatchTask(Object target, Object arg, int type, boolean marker) {
    this.type = type;
    this.target = target;
    this.arg = arg;
  }

  /**
   * Drops one reference to the shared detector. Only the call that brings the count to zero closes
   * the engine and posts a close event, and a count below zero throws IllegalStateException. Both
   * caches are emptied and the holder's task is completed with null on every call, not only the
   * last. Example: with refCount 2, the first call leaves 1 and only clears the caches and
   * completes the task; the second reaches 0 and also closes.
   */
  private final void releaseDetector() {
    DetectorState state = (DetectorState) arg;
    SessionHolder detectorReference = (SessionHolder) target;
      int remaining = state.refCount.decrementAndGet();
      if (remaining < 0) {
        throw new IllegalStateException();
      }
      if (remaining == 0) {
        // Closing the engine, setting the static closed flag and queuing the event all happen
        // under the state's monitor, so other code locking the same state cannot interleave with
        // them.
        synchronized (state) {
          state.engine.close();
          DetectorState.closed = true;
          E1 closeEvent = new E1(0);
          // The event's detector type follows the state's thick flag, and its options are built
          // from a config derived from the state's options.
          DetectorType detectorType = state.thick ? DetectorType.TYPE_THICK : DetectorType.TYPE_THIN;
          DetectorSession detectorSession = state.session;
          closeEvent.c = detectorType;
          ConfigBuilder configBuilder = new ConfigBuilder(7);
          configBuilder.config = DetectorFactory.toConfig(state.options);
          closeEvent.d = new DetectorOptions(configBuilder);
          DetectorCallbackHolder callbackHolder = new DetectorCallbackHolder(closeEvent, 0);
          EventType eventType = EventType.ON_DEVICE_BARCODE_CLOSE;
          String sessionId = detectorSession.getId();
          // The close event goes to the shared executor, so it is reported asynchronously, after
          // this method may already have returned.
          ExecutorHolder.INSTANCE.execute(
              new DetectorRunnable(detectorSession, callbackHolder, eventType, sessionId, 0));
        }
        // The active flag is cleared outside the monitor, after the close work has been queued.
        state.active.set(false);
      }
      ResultCache.entries.clear();
      ScanCache.entries.clear();
      // Completes the holder's task with a null result, marking the release as finished.
      detectorReference.task.setResult(null);
  }

  /**
   * Passes the session result to the listener while holding the session's lock; the listener is
   * cast to CompletionListener without a null check.
   */
  private final void dispatchResult() {
    SessionState sessionState = (SessionState) target;
    synchronized (sessionState.lock) {
      ((CompletionListener) sessionState.listener).onComplete((SessionResult) arg);
    }
  }

  /**
   * Error counterpart of dispatchResult: the listener is cast to FailureListener and skipped when
   * null, and it receives only the error taken from the result.
   */
  private final void dispatchError() {
    SessionState sessionState = (SessionState) target;
    synchronized (sessionState.lock) {
      FailureListener failureListener = (FailureListener) sessionState.listener;
      if (failureListener != null) {
        failureListener.onFailure(((SessionResult) arg).getError());
      }
    }
  }

  @Override
  public String toString() {
    // Only type 0 gets a custom form, naming the class and the callback target; every other type
    // uses Object's default.
    switch (this.type) {
      case 0:
        return DispatchTask.class.getSimpleName() + "," + ((FutureCallback) target);
      default:
        return super.toString();
    }
  }

  /**
   * Reads the whole HTTPS reply as text in 512-char chunks, then posts a type 5 task carrying it
   * to the handler of the plugin's request holder, so the result is processed on that handler's
   * thread. A read failure calls postPendingAction on the plugin handler instead.
   */
  public void readSecureResponse(HttpsURLConnection httpsURLConnection) {
    try {
      BufferedReader br;
      br = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
      StringBuffer strBuffer = new StringBuffer();
      int count;
      char[] result = new char[512];
      // read returns -1 at end of stream; only the count of chars actually filled is appended, so
      // a short final read adds no stale chars from the previous chunk.
      while ((count = br.read(result)) != -1) {
        strBuffer.append(new String(result, 0, count));
      }
      PluginHandler ocrPlugin = (PluginHandler) target;
      final String strResult = strBuffer.toString();
      ((RequestHolder) ocrPlugin.secondary).handler.post(
              new DispatchTask(ocrPlugin, strResult, 5, false));
      // The reader is closed after the post, so the type 5 task may already be queued when it
      // closes.
      br.close();
    } catch (IOException e) {
      ((PluginHandler) target).postPendingAction();
    }
  }

  /**
   * Plain HTTP twin of readSecureResponse, with the same chunked read, posting and failure path.
   */
  public void readResponse(HttpURLConnection httpURLConnection) {

    try {
      BufferedReader br;
      br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
      StringBuffer strBuffer = new StringBuffer();
      int count;
      char[] result = new char[512];
      while ((count = br.read(result)) != -1) {
        strBuffer.append(new String(result, 0, count));
      }
      PluginHandler ocrPlugin = (PluginHandler) target;
      final String strResult = strBuffer.toString();
      ((RequestHolder) ocrPlugin.secondary).handler.post(
              new DispatchTask(ocrPlugin, strResult, 5, false));
      br.close();
    } catch (IOException e) {
      ((PluginHandler) target).postPendingAction();
    }
  }

  /**
   * Reads the reply like readResponse but, instead of posting, calls the callback's onResponse on
   * the current thread; an IOException goes to onError.
   */
  public void readResponseToCallback(HttpURLConnection httpURLConnection) {

    try {
      BufferedReader br;
      br = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
      StringBuffer strBuffer = new StringBuffer();
      int count;
      char[] result = new char[512];
      while ((count = br.read(result)) != -1) {
        strBuffer.append(new String(result, 0, count));
      }
      final String strResponse = strBuffer.toString();
      ((ClientCallback) target).onResponse(strResponse);
      br.close();
    } catch (IOException e) {
      ((ClientCallback) this.target).onError(e);
    }
  }

  @Override
  public final void run() {
    switch (this.type) {
      // Type 0: arg is a completed future read without waiting, and target gets either onSuccess
      // or onFailure.
      case 0: {
        FutureCallback callback = (FutureCallback) target;
        Object value;
        try {
          value = TaskResultReader.getDone((ResultFuture) arg);
        } catch (ExecutionException e2) {
          // ExecutionException is unwrapped to its cause, falling back to the exception itself
          // when the cause is null.
          Throwable cause = e2.getCause();
          if (cause == null) {
            cause = e2;
          }
          callback.onFailure(cause);
          return;
        } catch (RuntimeException e5) {
          callback.onFailure(e5);
          return;
        } catch (Error e6) {
          callback.onFailure(e6);
          return;
        }
        // onSuccess runs outside the try, so an exception thrown by the callback propagates
        // instead of being reported as a failure.
        callback.onSuccess(value);
        return;
      }
      // Type 1: finishes a connection attempt for the connection stored under the task's key;
      // nothing happens when that connection is no longer in the map.
      case 1: {
        PlayConnectionTask connectionTask = (PlayConnectionTask) target;
        PlayConnection connection =
            connectionTask.manager.connections.get(connectionTask.key);
        if (connection != null) {
          ConnectionResult connectionResult = (ConnectionResult) arg;
          // A result whose b field is 0 counts as success; any other result is passed to the
          // connection's failure handler unchanged.
          if (connectionResult.b == 0) {
            connectionTask.resolved = true;
            PlayBroker broker = connectionTask.broker;
            // When sign-in is required, the remote service is requested with the stored accessor
            // and scopes only if an accessor is present; otherwise it is requested with no account
            // and the broker's default scopes.
            if (broker.requiresSignIn()) {
              if (connectionTask.resolved) {
                PlayScope accountAccessor = connectionTask.accessor;
                if (accountAccessor != null) {
                  broker.getRemoteService(accountAccessor, connectionTask.scopes);
                }
              }
            } else {
              try {
                broker.getRemoteService(null, broker.getDefaultScopes());
              } catch (SecurityException e7) {
                Log.e("GoogleApiManager", "Failed to get service from broker. ", e7);
                broker.disconnect("Failed to get service from broker.");
                connection.onConnectionFailed(new ConnectionResult(10), null);
              }
            }
          } else {
            connection.onConnectionFailed(connectionResult, null);
          }
        }
        return;
      }
      // Type 2: cleanup loop. It blocks on the queue for as long as the target set is non-empty,
      // and a dequeued reference is cleared and runs its handler only when removing it from its
      // registry returns true. An interrupt is ignored and the loop checks the set again.
      case 2: {
        ReferenceQueue referenceQueue = (ReferenceQueue) arg;
        while (!((Set) target).isEmpty()) {
          try {
            CleanupReference reference = (CleanupReference) referenceQueue.remove();
            if (reference.registry.remove(reference)) {
              reference.clear();
              reference.handler.run();
            }
          } catch (InterruptedException e) {
          }
        }
        return;
      }
      // Type 3 releases one detector reference through releaseDetector.
      case 3:
        releaseDetector();
        return;
      // Type 4: waits for the future without being interruptible, then reports the value to the
      // task future's callback if one is set. Cancellation of the source cancels the task future
      // without interrupting it, and failure passes the unwrapped cause.
      case 4:
        try {
          BaseTaskFuture taskFuture = (TaskFuture) target;
          Object result = TaskResultReader.getUninterruptibly((ResultFuture) arg);
          ResultCallback resultCallback = taskFuture.callback;
          if (resultCallback != null) {
            resultCallback.onSuccess(result);
          }
          return;
        } catch (CancellationException e8) {
          ((TaskFuture) target).cancel(false);
          return;
        } catch (ExecutionException e9) {
          BaseTaskFuture taskFuture = (TaskFuture) target;
          Throwable cause = e9.getCause();
          ResultCallback resultCallback = taskFuture.callback;
          if (resultCallback != null) {
            resultCallback.onFailure(cause);
          }
          return;
        } finally {
          ((TaskFuture) target).source = null;
        }
      // Type 5: runs on the handler thread with the reply text posted by readResponse or
      // readSecureResponse; a null reply does nothing.
      case 5: {
        OcrRequest request = (OcrRequest) ((PluginHandler) target).primary;
        String result = (String) arg;
        // fails with a NullPointerException when the plugin has no request
        request.getClass();
        if (result != null) {
          HashMap map = new HashMap<>();
          CollectVerifyActivity callback = (CollectVerifyActivity) request.owner;

          // The owner's four values are copied into the map only when its e field is non-empty.
          if (!TextUtils.isEmpty(callback.e)) {
            map.put("data", callback.d);
            map.put("sKey", callback.b);
            map.put("xDeviceId", callback.c);
            map.put("path", callback.e);
          }
          String idCardSide = callback.g;

          // With a non-empty side value, the reply JSON is reshaped: code becomes error_code (0
          // when absent), message becomes error_msg only when non-empty, and log_id is always
          // present (empty when absent). Example: a reply with code 5, message bad and log_id 9
          // becomes an object with error_code 5, error_msg bad and log_id 9.
          if (idCardSide != null && !"".equals(idCardSide)) {
            JSONObject json = null;
            try {
              JSONObject resJson = new JSONObject(result);
              String logId = resJson.optString("log_id");
              int code = resJson.optInt("code");
              String message = resJson.optString("message");
              json = new JSONObject();
              json.put("error_code", code);
              if (!TextUtils.isEmpty(message)) {
                json.put("error_msg", message);
              }
              json.put("log_id", logId);
            } catch (JSONException e13) {
              e13.printStackTrace();
            }
            // A reply that is not JSON is passed on as it came instead of failing here.
            map.put("resultJson", json != null ? json.toString() : result);
          } else {
            // Without a side value the reply text is forwarded unchanged.
            map.put("resultJson", result.toString());
          }
          // The result goes to the listener of the globally current plugin, not to the target's;
          // clearing secondary after the call means a later result finds no listener.
          PluginHandler registered = PluginRegistry.current;
          OcrListener listener = (OcrListener) registered.secondary;
          if (listener != null) {
            listener.onResult(0, map);
            registered.secondary = null;
          }
          // The owning screen is finished whenever a reply arrived, even when no listener was
          // registered.
          callback.finish();
        }
        return;
      }
      // Type 6: sends the payload body as a UTF-8 POST; a payload that already carries an error
      // skips the network and calls postPendingAction.
      case 6: {
        RequestPayload payload = (RequestPayload) arg;
        if (payload.error != null) {
          ((PluginHandler) target).postPendingAction();
        }
        else {
          HttpsURLConnection httpsURLConnection2 = null;
          HttpURLConnection httpURLConnection2 = null;
          try {
            URL url = payload.url;
            PayloadBody requestBody = payload.body;
            byte[] bodyBytes = new byte[0];
            try {
              // String.valueOf turns null content into the text null rather than failing.
              bodyBytes = String.valueOf(requestBody.content).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            }
            // The connection class is chosen from the URL text; both branches set headers, method,
            // timeouts and output in the same way before writing the body.
            boolean secure = url.toString().contains("https");
            int readTimeout = payload.readTimeout;
            int connectTimeout = payload.connectTimeout;
            Map<String, String> requestHeaders = payload.headers;

            if (secure) {
              httpsURLConnection2 = (HttpsURLConnection) url.openConnection();
              for (Map.Entry<String, String> entry2 : requestHeaders.entrySet()) {
                httpsURLConnection2.setRequestProperty(entry2.getKey(),
                        entry2.getValue());
              }
              httpsURLConnection2.setRequestMethod("POST");
              httpsURLConnection2.setConnectTimeout(connectTimeout);
              httpsURLConnection2.setReadTimeout(readTimeout);
              httpsURLConnection2.setDoOutput(true);
              httpsURLConnection2.getOutputStream().write(bodyBytes);
              // The reply is read and handed on before the finally block disconnects.
              readSecureResponse(httpsURLConnection2);
            }
            else {
              httpURLConnection2 = (HttpURLConnection) url.openConnection();
              for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                httpURLConnection2.setRequestProperty(entry.getKey(), entry.getValue());
              }
              httpURLConnection2.setRequestMethod("POST");
              httpURLConnection2.setConnectTimeout(connectTimeout);
              httpURLConnection2.setReadTimeout(readTimeout);
              httpURLConnection2.setDoOutput(true);
              httpURLConnection2.getOutputStream().write(bodyBytes);
              readResponse(httpURLConnection2);
            }
          } catch (Throwable th6) {
            // Failures from opening, configuring or writing the connection end here and also call
            // postPendingAction, while read failures are already handled inside the reader.
            th6.printStackTrace();
            ((PluginHandler) target).postPendingAction();
          } finally {
            // Only the connection that was opened is non-null, so at most one disconnect runs, and
            // none if opening failed.
            if (httpsURLConnection2 != null) {
              httpsURLConnection2.disconnect();
            }
            if (httpURLConnection2 != null) {
              httpURLConnection2.disconnect();
            }
          }
        }
        return;
      }
      // Type 7: an ID-card recognition result. A null result does nothing, and any status other
      // than normal sends an error map with resultCode -1 and closes the screen.
      case 7: {
        IdCardResult idCardResult = (IdCardResult) arg;
        if (idCardResult == null) {
          return;
        }
        boolean normal = "normal".equals(idCardResult.imageStatus);
        PluginHandler handler = (PluginHandler) target;
        if (!normal) {
          String message;
          // The message is picked by status group: reversed_side, the wrong or unknown card types,
          // and the poor-quality image statuses each have their own text; any other status gets an
          // empty message.
          if ("reversed_side".equals(idCardResult.imageStatus)) {
            message = "请采集身份证正面信息";
          }
          else if ("non_idcard".equals(idCardResult.imageStatus)
                  || "other_type_card".equals(idCardResult.imageStatus)
                  || "unknown".equals(idCardResult.imageStatus)) {
            message = "请采集正确的身份证信息";
          }
          else if ("blurred".equals(idCardResult.imageStatus)
                  || "over_exposure".equals(idCardResult.imageStatus)
                  || "over_dark".equals(idCardResult.imageStatus)) {
            message = "身份证照片质量低，请重新采集";
          }
          else {
            message = "";
          }
          Map<String, Object> map = new HashMap<>();
          map.put("imagePath", (String) handler.primary);
          map.put("resultCode", -1);
          map.put("resultMsg", message);
          // The map goes to the registered listener once and the screen closes, as type 5 does.
          OcrListener.deliver(-1, map);
          ((IdCardRecognizeActivity) handler.secondary).finish();
          return;
        }
        // For a normal result, each field that is present is written onto the activity, and an
        // absent field leaves that activity field as it was. The map then reads the activity
        // fields, so a value carried over from an earlier recognition can be delivered.
        OcrField nameField = idCardResult.name;
        OcrField genderField = idCardResult.gender;
        OcrField ethnicField = idCardResult.ethnic;
        OcrField birthdayField = idCardResult.birthday;
        OcrField addressField = idCardResult.address;
        OcrField idNumberField = idCardResult.idNumber;

        if (nameField != null) {
          ((IdCardRecognizeActivity) handler.secondary).Y = nameField.value;
        }
        if (genderField != null) {
          ((IdCardRecognizeActivity) handler.secondary).g = genderField.value;
        }
        if (ethnicField != null) {
          ((IdCardRecognizeActivity) handler.secondary).h = ethnicField.value;
        }
        if (birthdayField != null) {
          ((IdCardRecognizeActivity) handler.secondary).i = birthdayField.value;
        }
        if (addressField != null) {
          ((IdCardRecognizeActivity) handler.secondary).X = addressField.value;
        }
        if (idNumberField != null) {
          ((IdCardRecognizeActivity) handler.secondary).Z = idNumberField.value;
        }
        // Success map: resultCode 0, a fixed success message, the six fields and the image path
        // from the handler's primary.
        Map<String, Object> map2 = new HashMap<>();
        map2.put("resultCode", 0);
        map2.put("resultMsg", "ocr recog success!");
        map2.put("userName", ((IdCardRecognizeActivity) handler.secondary).Y);
        map2.put("idcardNumber", ((IdCardRecognizeActivity) handler.secondary).Z);
        map2.put("gender", ((IdCardRecognizeActivity) handler.secondary).g);
        map2.put("ethnic", ((IdCardRecognizeActivity) handler.secondary).h);
        map2.put("birthday", ((IdCardRecognizeActivity) handler.secondary).i);
        map2.put("address", ((IdCardRecognizeActivity) handler.secondary).X);
        map2.put("imagePath", (String) handler.primary);
        OcrListener.deliver(0, map2);
        ((IdCardRecognizeActivity) handler.secondary).finish();
        return;
      }
      case 8:
        dispatchResult();
        return;
      case 9:
        dispatchError();
        return;
      // Type 10: stores target as the holder's token.
      case 10:
        ((RecreateHolder) arg).token = target;
        return;
      // Type 11: invokes the reflective stop method on arg with target and false, using the
      // variant that also takes a reason string when that method is present.
      case 11:
        try {
          Method stopWithReason = RecreateHelper.stopWithReason;
          if (stopWithReason != null) {
            stopWithReason.invoke(arg, target, Boolean.FALSE, "AppCompat recreation");
          } else {
            RecreateHelper.stop.invoke(arg, target, Boolean.FALSE);
          }
        } catch (RuntimeException e18) {
          // Only a plain RuntimeException whose message starts with Unable to stop is rethrown;
          // subclasses and other messages are swallowed, and any other Throwable is logged.
          if (e18.getClass() != RuntimeException.class || e18.getMessage() == null || !e18.getMessage().startsWith("Unable to stop")) {
            return;
          }
          throw e18;
        } catch (Throwable th17) {
          Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th17);
          return;
        }
        return;
      // Type 12: passes arg to the camera target held as the triple's second element.
      case 12:
        ((CameraTarget) ((Triple) target).second).handleResult(arg);
        return;
      // Type 13: like type 6 but always uses HttpURLConnection with input enabled. The outcome
      // goes to the client callback, either to onResponse through readResponseToCallback or to
      // onError, including when the request already carries an error.
      case 13: {
        ClientRequest clientRequest = (ClientRequest) arg;
        Exception error = clientRequest.error;
        if (error != null) {
          ((ClientCallback) target).onError(error);
        } else {
          HttpURLConnection urlConnection = null;
          try {
            URL url = clientRequest.url;
            ClientBody clientBody = clientRequest.body;
            byte[] bodyBytes = new byte[0];
            try {
              bodyBytes = String.valueOf(clientBody.content).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e20) {
              e20.printStackTrace();
            }
            urlConnection = (HttpURLConnection) url.openConnection();
            Map<String, String> requestHeaders = clientRequest.headers;

            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
              urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            urlConnection.setRequestMethod("POST");
            urlConnection.setConnectTimeout(clientRequest.connectTimeout);
            urlConnection.setReadTimeout(clientRequest.readTimeout);
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.getOutputStream().write(bodyBytes);
            readResponseToCallback(urlConnection);
          } catch (Throwable th) {
            th.printStackTrace();
            ((ClientCallback) target).onError(th);
          } finally {
            if (urlConnection != null) {
              urlConnection.disconnect();
            }
          }
        }
        return;
      }
      // Type 14: arg is an NV21 preview frame, converted to JPEG at quality 80 over the full
      // preview size. The output buffer starts at the raw frame's size: a 640x480 frame is
      // 640*480*1.5 = 460800 bytes.
      case 14: {
        CameraState cameraState = ((CameraHolder) target).control;
        if (cameraState.camera != null) {
          byte[] data = (byte[]) arg;
          if (data != null && cameraState.previewSize != null) {
            Camera.Size previewSize = cameraState.previewSize;
            YuvImage yuv = new YuvImage(data, ImageFormat.NV21, previewSize.width, previewSize.height, null);
            ByteArrayOutputStream stream = null;
            try {
              stream = new ByteArrayOutputStream(data.length);
              Camera.Size jpegSize = cameraState.previewSize;
              yuv.compressToJpeg(new Rect(0, 0, jpegSize.width, jpegSize.height), 80, stream);
              byte[] jpeg = stream.toByteArray();
              // A frame-handler result of 0 while the scan mode is 1 removes the preview callback,
              // so no further frames are delivered, and stops the preview; any other result or
              // mode leaves the preview running.
              if (cameraState.frameHandler.handleFrame(jpeg, cameraState.frameRotation) == 0) {
                Camera camera = cameraState.camera;
                if (camera != null && cameraState.scanMode == 1) {
                  camera.setPreviewCallback(null);
                  // The camera field is read again and null-checked before stopPreview is called.
                  Camera currentCamera = cameraState.camera;
                  if (currentCamera != null) {
                    currentCamera.stopPreview();
                  }
                }
              }
            } catch (OutOfMemoryError e22) {
              // the frame is dropped
            } finally {
              if (stream != null) {
                try {
                  stream.close();
                } catch (Throwable th7) {
                  th7.printStackTrace();
                }
              }
            }
          }
        }
        return;
      }
      // Type 15: updates the camera screen after a capture, branching on the mask type. Types 0
      // and 11 set the file path to the activity's file and call e(), and type 11 first swaps two
      // views' visibility and sets d0 to 1.
      case 15: {
        CameraTarget cameraTarget = (CameraTarget) target;
        ((CameraActivity) cameraTarget.activity).f.setVisibility(View.INVISIBLE);
        CameraActivity cameraActivity = (CameraActivity) cameraTarget.activity;
        if (cameraActivity.d0.getMaskType() == 0) {
          cameraActivity.Z.setFilePath(cameraActivity.a.getAbsolutePath());
          cameraActivity.e();
        } else if (cameraActivity.d0.getMaskType() == 11) {
          cameraActivity.Z.setFilePath(cameraActivity.a.getAbsolutePath());
          cameraActivity.d0.setVisibility(View.INVISIBLE);
          cameraActivity.c0.setVisibility(View.VISIBLE);
          cameraActivity.c0.d0 = 1;
          cameraActivity.e();
        } else {
          // Any other mask type shows the bitmap, stops the preview and sets the flash mode to
          // 0.
          cameraActivity.Y.setImageBitmap((Bitmap) arg);
          CameraState cameraControl = cameraActivity.X.getCameraControl();
          Camera camera = cameraControl.camera;
          if (camera != null) {
            camera.stopPreview();
          }
          cameraControl.setFlashMode(0);
          cameraActivity.f();
          cameraActivity.f.setVisibility(View.INVISIBLE);
          cameraActivity.h.setVisibility(View.VISIBLE);
          cameraActivity.g.setVisibility(View.INVISIBLE);
        }
        return;
      }
      // Type 16: applies the Typeface in target through the request owner's b method when there is
      // an owner.
      case 16: {
        W_2 textHelper = (W_2) ((OcrRequest) arg).owner;
        if (textHelper != null) {
          textHelper.b((Typeface) target);
        }
        return;
      }
      // Type 17: tells the scheduler service that the job in target is done; false asks for no
      // reschedule.
      case 17: {
        ((JobInfoSchedulerService) arg).jobFinished((JobParameters) target, false);
        return;
      }
      // Default type: hands the pending reference to the lazy holder.
      default: {
        LazyHolder holder = (LazyHolder) arg;
        PendingRef pendingRef = (PendingRef) target;
        synchronized (holder) {
          // Until values exist, the reference waits in pending. Both the check and the add run
          // under holder's monitor.
          if (holder.values == null) {
            holder.pending.add(pendingRef);
          } else {
            // Once values exist, the result of the reference's get is added directly instead.
            holder.values.add(pendingRef.get());
          }
        }
        return;
      }
    }
  }

}
