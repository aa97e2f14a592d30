/*
 * Carries one event's values to another thread. The update constructor packs stage, byte counts
 * and message. The camera constructor packs session, request, timestamp and frame number. run
 * unpacks them according to switchingField.
 */
package app.update;

import app.ocr.ui.CallbackHolder;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import j3.EventSink;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * One class serves two jobs, chosen by the constructor. 0 sends an update progress event, and 1
 * forwards onCaptureStarted to a camera callback. target holds an AppUpdateHandler or a
 * CallbackHolder to match.
 */
public final class UpdateEventRunnable implements Runnable {

        public final int switchingField;
        /**
         * target, firstArg and secondArg are typed Object and cast back in run. Each constructor
         * must therefore store the types its case expects.
         */
        public final Object target;
        public final Object firstArg;
        public final Object secondArg;
        public final long firstValue;
        public final long secondValue;

        public UpdateEventRunnable(CallbackHolder callbackHolder, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, long timestamp, long frameNumber) {
            this.switchingField = 1;
            this.target = callbackHolder;
            this.firstArg = cameraCaptureSession;
            this.secondArg = captureRequest;
            this.firstValue = timestamp;
            this.secondValue = frameNumber;
        }

        @Override
        public final void run() {
            switch (this.switchingField) {
                case 0:
                    AppUpdateHandler appUpdateHandler = (AppUpdateHandler) this.target;
                    String stage = (String) this.firstArg;
                    long receivedBytes = this.firstValue;
                    long totalBytes = this.secondValue;
                    String message = (String) this.secondArg;
                    EventSink eventSink = appUpdateHandler.callback;
                    // With no event sink attached, the progress event is dropped silently.
                    if (eventSink != null) {
                        // The event map holds stage, receivedBytes and totalBytes as Long values,
                        // and message. An example is stage=ready, receivedBytes=1024,
                        // totalBytes=1024.
                        eventSink.success(MapsKt.mapOf(new Pair<>("stage", stage), new Pair<>("receivedBytes", Long.valueOf(receivedBytes)), new Pair<>("totalBytes", Long.valueOf(totalBytes)), new Pair<>("message", message)));
                        return;
                    }
                    return;
                // The holder's delegate is cast to CaptureCallback. firstValue and secondValue are
                // passed as timestamp and frameNumber, in onCaptureStarted's order.
                default:
                    ((CameraCaptureSession.CaptureCallback) ((CallbackHolder) this.target).delegate).onCaptureStarted((CameraCaptureSession) this.firstArg, (CaptureRequest) this.secondArg, this.firstValue, this.secondValue);
                    return;
            }
        }

        public UpdateEventRunnable(AppUpdateHandler appUpdateHandler, String stage, long receivedBytes, long totalBytes, String message) {
            this.switchingField = 0;
            this.target = appUpdateHandler;
            this.firstArg = stage;
            this.firstValue = receivedBytes;
            this.secondValue = totalBytes;
            this.secondArg = message;
        }
    }
