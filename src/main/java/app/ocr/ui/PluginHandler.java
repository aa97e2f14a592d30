/*
 * Implements several unrelated roles in one class: each constructor fixes an integer kind and
 * fills the two object slots, primary and secondary, with the collaborators for that role. The
 * roles include camera use-case attach state, stream-spec resolution, MediaPlayer playback,
 * SoundPool caching, key-event forwarding, share-call handling, liveness launching, action-mode
 * callbacks and a toString builder. Methods cast the slots to the types their role expects without
 * checking kind. Calling a method on an instance built for a different role therefore fails with a
 * ClassCastException or NullPointerException. Only handleResult, onSurfaceFailure and toString
 * branch on kind themselves.
 */
package app.ocr.ui;

import app.audio.BufferingListener;
import app.audio.CompletionListener;
import app.audio.ErrorListener;
import app.audio.LoadCompleteListener;
import app.audio.Player;
import app.audio.PreparedListener;
import app.audio.SeekCompleteListener;
import app.audio.SoundPoolHolder;
import app.audio.WrappedPlayer;
import app.audio.context.AudioContext;
import app.audio.context.PlayerRef;
import app.audio.source.AudioSource;
import app.availability.Availability;
import app.barcode.vision.Checks;
import app.barcode.vision.RequestHolder;
import app.barcode.vision.StateMap;
import app.barcode.vision.SurfaceSpecs;
import app.camera.AttachInfo;
import app.camera.AttachedSurface;
import app.camera.CompatProfile;
import app.camera.ConfigBuilder;
import app.camera.ConfigOptions;
import app.camera.ConfigSource;
import app.camera.DefaultCompatProfile;
import app.camera.OptionBundle;
import app.camera.SessionSetup;
import app.camera.SharedHolder;
import app.camera.SizeTable;
import app.camera.SpecResult;
import app.camera.CameraInfo;
import app.camera.StreamSpec;
import app.camera.StreamUseKind;
import app.camera.SurfaceSpec;
import app.camera.UseCaseConfig;
import app.camera.support.CameraUseCaseDefaults;
import app.camera.support.CombinationRegistry;
import app.camera.support.SupportedCombinations;
import app.cameraconfig.CameraConfig;
import app.capture.CallbackWrapper;
import app.capture.DynamicRangeSpec;
import app.capture.PairedTask;
import app.capture.PreviewUseCase;
import app.capture.TaskBundle;
import app.capture.UseCase;
import app.channel.CallHandler;
import app.channel.MethodInvocation;
import app.closing.CloseTask;
import app.collection.SimpleMap;
import app.barcode.vision.DispatchRunnable;
import app.dispatch.ListenerRegistry;
import app.dynamite.DeadKeyTracker;
import app.dynamite.DynamiteLog;
import app.futures.FutureListener;
import app.futures.TaskSource;
import app.geometry.RectSizes;
import app.init.Startup;
import app.keychannel.KeyEventChannel;
import app.keys.KeyResponder;
import app.liveness.config.LivenessConfig;
import app.liveness.launch.LivenessLauncher;
import app.menu.MenuWrapper;
import app.menu.SupportMenu;
import app.mlkit.ClientOptions;
import app.mlkit.client.ApiClient;
import app.mlkit.client.ClientConfig;
import app.mlkit.platform.PlatformInfo;
import app.mlkit.settings.Settings;
import app.mode.ModeCompat;
import app.mode.ModeWrapper;
import app.options.OptionSet;
import app.processing.OutputTarget;
import app.processing.ProcessorNode;
import app.processing.SurfaceOutput;
import app.processing.dual.DualProcessor;
import app.quirks.DeviceQuirks;
import app.quirks.camera.CameraQuirks;
import app.recognition.ResultHolder;
import app.recognition.DispatchTask;
import app.errors.AuthException;
import app.idcard.IdCardResult;
import app.verify.VerifyResult;
import app.securestorage.ChannelResult;
import app.securestorage.StorageCallback;
import app.securestorage.StorageState;
import app.share.ShareState;
import app.streams.ConfigPair;
import app.streams.StreamSpecHelper;
import app.streams.StreamSpecResult;
import app.tasks.SessionDispatcher;
import app.tasks.TaskListener;
import app.tasks.TaskState;
import app.token.Callback;
import app.video.VideoUseCase;
import app.viewcompat.InsetsSupport;
import app.viewcompat.SizeResolver;
import app.viewcompat.ViewAnimator;
import app.viewcompat.ViewSupport;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.biometrics.BiometricPrompt;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.PowerManager;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk;
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.ui.FaceActionLivenessActivity;
import com.baidu.idl.face.platform.ui.FaceActionLivenessVideoActivity;
import com.baidu.idl.face.platform.ui.FaceColorLivenessActivity;
import com.baidu.idl.face.platform.ui.FaceColorLivenessVideoActivity;
import com.baidu.idl.face.platform.ui.FaceDistanceLivenessActivity;
import com.baidu.idl.face.platform.ui.FaceDistanceLivenessVideoActivity;
import com.baidu.idl.face.platform.ui.FaceSilenceLivenessActivity;
import com.baidu.idl.face.platform.ui.FaceSilenceLivenessVideoActivity;
import com.baidu.liantian.ac.LH;
import com.baidu.ocr.api.activitys.IdCardRecognizeActivity;
import com.nowallet.nowallet_mobile.MainActivity;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

public final class PluginHandler implements SessionDispatcher, FutureListener, StorageCallback, ResultHolder, CallHandler, Player, KeyResponder, Callback {
	public static PluginHandler instance;
	// Selects which of the merged roles this instance plays; the two slots below depend on it.
	public final int kind;
	/**
	 * Second collaborator, whose type depends on kind. Examples are a LinkedHashMap from use-case
	 * name to AttachInfo for kind 6, a MediaPlayer for kind 24, and a HashMap from AudioAttributes
	 * to pool holder for kind 25.
	 */
	public Object secondary;
	/**
	 * First collaborator, whose type depends on kind. Examples are the camera id String for kind
	 * 6, the WrappedPlayer for kind 24 and the PlayerRef for kind 25. It is not final because
	 * startLivenessCheck replaces both slots.
	 */
	public Object primary;

	/**
	 * Stores both slots exactly as given with no type checks, so the caller must pair kind with
	 * objects of the types that role's methods cast to.
	 */
	public PluginHandler(int kind, Object secondary, Object primary) {
		this.kind = kind;
		this.secondary = secondary;
		this.primary = primary;
	}

	/**
	 * Walks the attach map in insertion order and keeps the config of every attached entry. For
	 * entries {a: attached, b: not attached} it returns [a's config]. The read-only view wraps a
	 * new list, so later changes to the map do not show through it.
	 */
	public Collection collectEnabled() {
		ArrayList arrayList;
		arrayList = new ArrayList<>();
		for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) secondary).entrySet()) {
			if (((AttachInfo) entry.getValue()).attached) {
				arrayList.add(((AttachInfo) entry.getValue()).useCaseConfig);
			}
		}
		return Collections.unmodifiableCollection(arrayList);
	}

	/**
	 * An unknown use-case name answers false instead of throwing, so callers need not check
	 * membership first.
	 */
	public boolean isEnabled(String useCaseName) {
		LinkedHashMap linkedHashMap = (LinkedHashMap) secondary;
		if (!linkedHashMap.containsKey(useCaseName)) {
			return false;
		}
		return ((AttachInfo) linkedHashMap.get(useCaseName)).attached;
	}

	/**
	 * The wrapped callback is told to destroy the mode before the delegate's view state is torn
	 * down, so it still sees the mode it created.
	 */
	public void onActionModeFinished(ModeCompat mode) {
		CallbackWrapper wrapper = (CallbackWrapper) primary;
		ModeWrapper modeWrapper = wrapper.wrapMode(mode);
		((ActionMode.Callback) wrapper.callback).onDestroyActionMode(modeWrapper);
		AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) secondary;
		// A pending popup-show runnable is removed so the popup cannot appear after the mode has
		// already ended.
		if (delegate.mActionModePopup != null) {
			delegate.mWindow.getDecorView().removeCallbacks(delegate.mShowActionModePopup);
		}
		if (delegate.mActionModeView != null) {
			ViewAnimator animator = delegate.mFadeAnim;
			if (animator != null) {
				// Any running fade is cancelled first, so only the fade-out stored below can still
				// change the view's alpha.
				animator.cancel();
			}
			// Fade the action mode view out before it is dropped.
			ViewAnimator fadeOut = ViewSupport.animate(delegate.mActionModeView);
			fadeOut.alpha(0.0f);
			delegate.mFadeAnim = fadeOut;
			fadeOut.setListener(new androidx.appcompat.app.j(2, this));
		}
		// The mode reference is cleared only after the fade is set up; insets are then reapplied
		// and the back-callback state is refreshed to match the absence of a mode.
		delegate.mActionMode = null;
		ViewGroup subDecor = delegate.mSubDecor;
		InsetsSupport.requestApplyInsets(subDecor);
		delegate.updateBackInvokedCallbackState();
	}

	/**
	 * Posting through the holder's handler delivers the result on that handler's thread rather
	 * than on the caller's thread.
	 */
	public void postPendingAction() {
		// A failed verify request ends its screen like a finished one, with the network error's code.
		((app.ocr.net.RequestHolder) secondary).handler.post(new DispatchRunnable(5, primary, new VerifyResult(283504, "Network error")));
	}

	/**
	 * Insets are reapplied before the callback prepares the mode.
	 */
	public boolean prepareActionMode(ModeCompat mode, SupportMenu supportMenu) {
		ViewGroup subDecor = ((AppCompatDelegateImpl) secondary).mSubDecor;
		InsetsSupport.requestApplyInsets(subDecor);
		CallbackWrapper wrapper = (CallbackWrapper) primary;
		ModeWrapper modeWrapper = wrapper.wrapMode(mode);
		SimpleMap menus = (SimpleMap) wrapper.menus;
		// Menu wrappers are cached per SupportMenu in the wrapper's map, so repeated prepare calls
		// for the same menu hand the callback the same Menu object; only the first call creates
		// one.
		Menu menu = (Menu) menus.get(supportMenu);
		if (menu == null) {
			menu = new MenuWrapper((Context) wrapper.context, supportMenu);
			menus.put(supportMenu, menu);
		}
		return ((ActionMode.Callback) wrapper.callback).onPrepareActionMode(modeWrapper, menu);
	}

	/**
	 * The pending reply is marked inactive and its payload dropped before the key is delivered, so
	 * the target never sees a reply that still looks open.
	 */
	public void resetWithKey(String key) {
		PendingReply reply = (PendingReply) primary;
		reply.active = false;
		reply.payload = null;
		((ReplyTarget) secondary).deliver(key);
	}

	/**
	 * A null map returns at once without reporting anything and leaves both slots unchanged.
	 * Otherwise the map and bridge replace whatever this instance held before.
	 */
	public void startLivenessCheck(MainActivity mainActivity, HashMap map, ResultBridge bridge) {
		if (map == null) {
			return;
		}
		this.primary = map;
		secondary = bridge;
		// When the security SDK reports failed initialisation, the bridge gets code -1005 with a
		// resultMsg entry, and the shared listener slot is cleared so no stale completion fires
		// later.
		if (!LH.isInitSuc(1)) {
			HashMap hashMap = new HashMap();
			hashMap.put("resultMsg", "\u5b89\u5168SDK\u521d\u59cb\u5316\u5931\u8d25");
			bridge.sendResult(-1005, hashMap);
			holder.CallbackHolder.instance.listener = null;
			return;
		}
		LivenessLauncher launcher = LivenessLauncher.INSTANCE;
		// The completion wraps this handler, the activity and the request map; it is installed as
		// the shared listener only once launching is certain to proceed.
		TaskBundle completion = new TaskBundle(this, mainActivity, map, 11, false);
		launcher.getClass();
		// If a liveness process is already running, the call returns silently with no result sent
		// and the shared listener left as it was.
		if (LH.isProcessRunnning()) {
			return;
		}
		LivenessConfig config = launcher.config;
		// Launcher settings are pushed into the security SDK and the face SDK before any screen
		// starts, so the screen reads the configured values.
		if (config != null) {
			LH.setBuildVedioWhenFailure(config.buildVideoOnFailure);
			LH.setIgnoreRecordError(config.ignoreRecordError);
			FaceSDKManager.getInstance().setFaceConfig(config);
		}
		// The liveness screens report to this slot.
		holder.CallbackHolder.instance.listener = completion;
		// Pick the liveness screen from the configured checks; the video variants record the session.
		// Without a launcher config nothing is recorded and the SDK's own config picks the screen.
		if (config == null || !config.recordVideo) {
			FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
			// Distance liveness is checked first and wins over any color or action setting. The
			// four color/action combinations that follow cover every case, so a screen always
			// launches. With color and action both on, the color screen is chosen, as it is with
			// color alone.
			if (faceConfig.isOpenDistanceLive()) {
				LivenessLauncher.launch(mainActivity, FaceDistanceLivenessActivity.class, launcher.extras);
			} else if (faceConfig.isOpenColorLive() && !faceConfig.isOpenActionLive()) {
				LivenessLauncher.launch(mainActivity, FaceColorLivenessActivity.class, launcher.extras);
			} else if (faceConfig.isOpenColorLive() && faceConfig.isOpenActionLive()) {
				LivenessLauncher.launch(mainActivity, FaceColorLivenessActivity.class, launcher.extras);
			} else if (!faceConfig.isOpenColorLive() && !faceConfig.isOpenActionLive()) {
				LivenessLauncher.launch(mainActivity, FaceSilenceLivenessActivity.class, launcher.extras);
			} else if (!faceConfig.isOpenColorLive() && faceConfig.isOpenActionLive()) {
				LivenessLauncher.launch(mainActivity, FaceActionLivenessActivity.class, launcher.extras);
			}
		} else if (config.isOpenDistanceLive()) {
			LivenessLauncher.launch(mainActivity, FaceDistanceLivenessVideoActivity.class, launcher.extras);
		} else if (config.isOpenColorLive() && !config.isOpenActionLive()) {
			LivenessLauncher.launch(mainActivity, FaceColorLivenessVideoActivity.class, launcher.extras);
		} else if (!config.isOpenColorLive() && !config.isOpenActionLive()) {
			LivenessLauncher.launch(mainActivity, FaceSilenceLivenessVideoActivity.class, launcher.extras);
		} else if (!config.isOpenColorLive() && config.isOpenActionLive()) {
			LivenessLauncher.launch(mainActivity, FaceActionLivenessVideoActivity.class, launcher.extras);
		} else if (config.isOpenColorLive() && config.isOpenActionLive()) {
			LivenessLauncher.launch(mainActivity, FaceColorLivenessVideoActivity.class, launcher.extras);
		}
	}

	/**
	 * An unknown name is ignored rather than inserted, so only use cases already tracked can be
	 * updated.
	 */
	public void updateEntry(String useCaseName, SessionSetup sessionSetup, UseCaseConfig useCaseConfig, StreamSpec streamSpec, List list) {
		LinkedHashMap linkedHashMap = (LinkedHashMap) secondary;
		if (!linkedHashMap.containsKey(useCaseName)) {
			return;
		}
		AttachInfo info = new AttachInfo(sessionSetup, useCaseConfig, streamSpec, list);
		AttachInfo previous = (AttachInfo) linkedHashMap.get(useCaseName);
		// The attached and active flags are copied from the old entry, so replacing the session,
		// config or spec never attaches, detaches, activates or deactivates a use case. Replacing
		// an existing key keeps its place in the LinkedHashMap's order.
		info.attached = previous.attached;
		info.active = previous.active;
		linkedHashMap.put(useCaseName, info);
	}

	@Override
	public void handleResult(Object obj) {
		switch (kind) {

			case 11:
				BiometricPrompt.AuthenticationResult authenticationResult = (BiometricPrompt.AuthenticationResult) obj;
				StorageCallback callback = (StorageCallback) primary;
				try {
					StorageState state = (StorageState) secondary;
					// If building the cipher fails, the error goes to onException and is the
					// only answer: storage does not go on without a cipher.
					state.cipher = state.cipherFactory.create(state.options, authenticationResult.getCryptoObject().getCipher());
					Log.d("FlutterSecureStorage", "Biometric authentication succeeded");
				} catch (Exception e) {
					Log.e("FlutterSecureStorage", "Failed to initialize storage cipher after authentication", e);
					callback.onException(e);
					break;
				}
				// Success is reported with a null value only after the cipher is stored on the
				// state.
				callback.handleResult(null);
				break;
			case 13:
				SurfaceOutput output = (SurfaceOutput) obj;
				// getClass() serves as a null check, throwing NullPointerException for a null
				// output before the node is touched.
				output.getClass();
				ProcessorNode node = (ProcessorNode) ((TaskBundle) secondary).third;
				// A released node cannot take the output, so it is closed here at once.
				if (node.released.get()) {
					output.close();
				} else {
					PairedTask task = new PairedTask(12, node, output);
					Objects.requireNonNull(output);
					// The output travels in the task together with a CloseTask for the same output
					// when handed to the node.
					node.submit(task, new CloseTask(11, output));
				}
				break;
			default:
				SurfaceOutput dualOutput = (SurfaceOutput) obj;
				// Same null check and release handling as case 13, applied to the DualProcessor
				// held by the shared holder.
				dualOutput.getClass();
				DualProcessor processor = (DualProcessor) ((SharedHolder) secondary).delegate;
				if (processor.released.get()) {
					dualOutput.close();
				} else {
					PairedTask dualTask = new PairedTask(16, processor, dualOutput);
					Objects.requireNonNull(dualOutput);
					processor.submit(dualTask, new CloseTask(11, dualOutput));
				}
				break;
		}
	}

	@Override
	public void pausePlayback() {
		((MediaPlayer) secondary).pause();
	}

	@Override
	public void onException(Exception exc) {
		((StorageCallback) primary).onException(exc);
	}

	@Override
	public void onSurfaceFailure(Throwable th) {
		switch (kind) {
			case 13:
				int target = ((OutputTarget) primary).target;
				if (target == 2 && (th instanceof CancellationException)) {
					DynamiteLog.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
				} else {
					DynamiteLog.warn("SurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + RequestHolder.targetName(target), th);
				}
				break;
			default:
				int dualTarget = ((OutputTarget) primary).target;
				if (dualTarget == 2 && (th instanceof CancellationException)) {
					DynamiteLog.debug("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
				} else {
					DynamiteLog.warn("DualSurfaceProcessorNode", "Downstream node failed to provide Surface. Target: " + RequestHolder.targetName(dualTarget), th);
				}
				break;
		}
	}

	@Override
	public void setLooping(boolean looping) {
		((MediaPlayer) secondary).setLooping(looping);
	}

	@Override
	public Integer getDuration() {
		Integer duration = ((MediaPlayer) secondary).getDuration();
		if (duration.intValue() == -1) {
			return null;
		}
		return duration;
	}

	@Override
	public void dispatchKeyEvent(KeyEvent keyEvent, PendingReply reply) {
		int action = keyEvent.getAction();
		// Only key down (0) and key up (1) are forwarded.
		if (action != 0 && action != 1) {
			reply.respond(false);
			return;
		}
		Character character = ((DeadKeyTracker) secondary).applyDeadKey(keyEvent.getUnicodeChar());
		boolean isKeyUp = action != 0;
		ReplyRelay relay = new ReplyRelay(15, reply);
		KeyEventChannel keyChannel = (KeyEventChannel) primary;
		HashMap hashMap = new HashMap();
		hashMap.put("type", isKeyUp ? "keyup" : "keydown");
		hashMap.put("keymap", "android");
		hashMap.put("flags", Integer.valueOf(keyEvent.getFlags()));
		hashMap.put("plainCodePoint", Integer.valueOf(keyEvent.getUnicodeChar(0)));
		hashMap.put("codePoint", Integer.valueOf(keyEvent.getUnicodeChar()));
		hashMap.put("keyCode", Integer.valueOf(keyEvent.getKeyCode()));
		hashMap.put("scanCode", Integer.valueOf(keyEvent.getScanCode()));
		hashMap.put("metaState", Integer.valueOf(keyEvent.getMetaState()));
		hashMap.put("character", character.toString());
		hashMap.put("source", Integer.valueOf(keyEvent.getSource()));
		hashMap.put("deviceId", Integer.valueOf(keyEvent.getDeviceId()));
		hashMap.put("repeatCount", Integer.valueOf(keyEvent.getRepeatCount()));
		ReplyRelay outerRelay = new ReplyRelay(16, relay);
		((CallbackWrapper) keyChannel.channel).send(hashMap, outerRelay);
	}

	@Override
	public void onError(AuthException error) {
		DispatchRunnable errorTask = new DispatchRunnable(this, error, 7, false);
		((IdCardRecognizeActivity) secondary).runOnUiThread(errorTask);
	}

	@Override
	public boolean isDurationZero() {
		Integer duration = getDuration();
		return duration == null || duration.intValue() == 0;
	}

	@Override
	public void setPlaybackRate(float rate) {
		MediaPlayer mediaPlayer = (MediaPlayer) secondary;
		mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(rate));
	}

	@Override
	public void configureAudio(AudioContext audioContext) {
		// Attributes are reapplied on every call, while the wake mode is only ever turned on here,
		// never cleared.
		MediaPlayer mediaPlayer = (MediaPlayer) secondary;
		mediaPlayer.setAudioAttributes(audioContext.toAttributes());
		// The wake lock is taken on the application context, not the player's own context.
		if (audioContext.stayAwake) {
			Context context = ((WrappedPlayer) primary).ref.context;
			Context applicationContext = context.getApplicationContext();
			mediaPlayer.setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK);
		}
	}

	@Override
	public void seekTo(int position) {
		((MediaPlayer) secondary).seekTo(position);
	}

	@Override
	public void prepareAsync() {
		((MediaPlayer) secondary).prepareAsync();
	}

	@Override
	public void setVolume(float left, float right) {
		((MediaPlayer) secondary).setVolume(left, right);
	}

	@Override
	public Integer getCurrentPosition() {
		return ((MediaPlayer) secondary).getCurrentPosition();
	}

	@Override
	public void removeListener(TaskState state) {
		((ListenerRegistry) secondary).listeners.remove((TaskListener) primary);
	}

	@Override
	public void reset() {
		((MediaPlayer) secondary).reset();
	}

	@Override
	public void setSource(AudioSource source) {
		// MediaPlayer accepts a new data source only in its idle state, so the player is reset
		// before the source applies itself.
		reset();
		MediaPlayer mediaPlayer = (MediaPlayer) secondary;
		source.applyTo(mediaPlayer);
	}

	@Override
	public void release() {
		// Resetting before release stops any playback first; after release the MediaPlayer in
		// secondary cannot be used again.
		MediaPlayer mediaPlayer = (MediaPlayer) secondary;
		mediaPlayer.reset();
		mediaPlayer.release();
	}

	@Override
	public void onResult(Object obj) {
		IdCardResult result = (IdCardResult) obj;
		DispatchTask resultTask = new DispatchTask(this, result, 7, false);
		((IdCardRecognizeActivity) secondary).runOnUiThread(resultTask);
	}

	@Override
	public void start() {
		setPlaybackRate(((WrappedPlayer) primary).rate);
	}

	@Override
	public void stop() {
		((MediaPlayer) secondary).stop();
	}

	/**
	 * Entries are stored preformatted as name=value and keep call order for toString.
	 */
	public void appendPair(Object value, String name) {
		((ArrayList) primary).add(name + "=" + value);
	}

	@Override
	public String toString() {
		// Kind 4 prints the target's simple class name and the collected pairs. With a target of
		// class Foo after appendPair(1, "a") and appendPair(2, "b"), the result is Foo{a=1, b=2},
		// with the separator only between items. Every other kind falls back to Object.toString.
		switch (kind) {
			case 4:
				ArrayList arrayList;
				StringBuilder sb;
				sb = new StringBuilder(100);
				sb.append(secondary.getClass().getSimpleName());
				sb.append('{');
				arrayList = (ArrayList) primary;
				int size;
				size = arrayList.size();
				for (int i = 0; i < size; i++) {
					sb.append((String) arrayList.get(i));
					if (i < size - 1) {
						sb.append(", ");
					}
				}
				sb.append('}');
				return sb.toString();
			default:
				return super.toString();
		}
	}

	/**
	 * Works out stream specs for newUseCases and re-checks those already attached in
	 * attachedUseCases. Returns a spec for every use case plus a frame-rate cap; the cap is
	 * Integer.MAX_VALUE when nothing new is bound.
	 */
	public StreamSpecResult buildStreamConfig(int cameraMode, CameraInfo cameraInfoInternal, ArrayList newUseCases, ArrayList attachedUseCases, CameraConfig cameraConfig, Range highSpeedFrameRate, boolean featureCombo) {
		// The camera id picks this camera's supported combination table in the registry held in
		// secondary.
		String cameraId = cameraInfoInternal.cameraId();
		Map specsByUseCase = new LinkedHashMap();
		Map useCasesBySurface = new LinkedHashMap();
		// Describe the surfaces of the use cases that are already attached.
		Iterator it = attachedUseCases.iterator();
		while (it.hasNext()) {
			UseCase useCase = (UseCase) it.next();
			StreamSpec attachedSpec = useCase.attachedSpec;
			// An already attached use case must carry its attached spec and resolution; a missing
			// one throws instead of being recomputed.
			if (attachedSpec == null) {
				throw new IllegalArgumentException("Attached stream spec cannot be null for already attached use cases.");
			}
			CombinationRegistry registry = (CombinationRegistry) secondary;
			// The registry must have been set before any attached use case is described; with no
			// attached use cases this check is skipped.
			if (registry == null) {
				throw new IllegalStateException("Required value was null.");
			}
			int inputFormat = useCase.currentConfig.inputFormat();
			StreamSpec spec = useCase.attachedSpec;
			Size size = spec != null ? spec.resolution : null;
			if (size == null) {
				throw new IllegalArgumentException("Attached surface resolution cannot be null for already attached use cases.");
			}
			StreamUseKind streamUseKind = useCase.currentConfig.streamUseKind();
			SupportedCombinations combinations = (SupportedCombinations) registry.byCamera.get(cameraId);
			boolean found = combinations != null;
			Checks.require("No such camera id in supported combination list: ".concat(cameraId), found);
			SizeTable sizeTable = combinations.sizeTable(inputFormat);
			ConfigSource configSource = ConfigSource.CAPTURE_SESSION_TABLES;
			// Each attached surface is described against the camera's size table for its input
			// format, using the capture-session tables as the config source.
			SurfaceSpec surfaceSpec = SurfaceSpecs.create(inputFormat, size, sizeTable, cameraMode, configSource, streamUseKind);
			int inputFormat2 = useCase.currentConfig.inputFormat();
			StreamSpec spec2 = useCase.attachedSpec;
			Size size2 = spec2 != null ? spec2.resolution : null;
			Objects.requireNonNull(size2);
			ArrayList captureTypes = VideoUseCase.captureTypesOf(useCase);
			int sessionType = useCase.currentConfig.sessionType();
			// A use case without its own target frame rate gets the unspecified range; a null
			// result still throws.
			Range range2 = useCase.currentConfig.targetFrameRate(StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED);
			if (range2 == null) {
				throw new IllegalArgumentException("Required value was null.");
			}
			boolean strictFrameRate = useCase.currentConfig.isStrictFrameRate();
			DynamicRangeSpec dynamicRange = attachedSpec.dynamicRange;
			OptionSet options = attachedSpec.options;
			AttachedSurface attachedSurface = new AttachedSurface(surfaceSpec, inputFormat2, size2, dynamicRange, captureTypes, options, sessionType, range2, strictFrameRate);
			// Surfaces map back to their use cases, so resolved specs for attached surfaces can be
			// assigned to the right use case later.
			useCasesBySurface.put(attachedSurface, useCase);
			specsByUseCase.put(useCase, attachedSpec);
		}
		Pair pair = new Pair(specsByUseCase, useCasesBySurface);
		Map attachedBySurface = (Map) pair.second;
		DefaultCompatProfile defaultProfile = CompatProfile.DEFAULT;
		// New use cases get configs built from the camera config's compat profile (DEFAULT when
		// unset), the camera defaults held in primary, and the high-speed range.
		HashMap configs = StreamSpecHelper.resolveConfigs(newUseCases, (CompatProfile) ((OptionBundle) cameraConfig.config()).retrieve(ConfigOptions.COMPAT_PROFILE, defaultProfile), (CameraUseCaseDefaults) primary, highSpeedFrameRate);
		String cameraId2 = cameraInfoInternal.cameraId();
		Map suggestedSpecs = new LinkedHashMap();
		int maxFrameRate = Integer.MAX_VALUE;
		// With no new use cases the resolver is skipped, the attached specs come back unchanged
		// and the frame-rate cap stays Integer.MAX_VALUE.
		if (!newUseCases.isEmpty()) {
			LinkedHashMap useCasesByConfig = new LinkedHashMap();
			LinkedHashMap allowedSizes = new LinkedHashMap();
			Rect rect = null;
			// A NullPointerException from reading the sensor rect is swallowed, and the size
			// resolver then gets a null sensor size.
			try {
				rect = cameraInfoInternal.sensorRect();
			} catch (NullPointerException unused) {
			}
			SizeResolver resolver = new SizeResolver(cameraInfoInternal, rect != null ? RectSizes.sizeOf(rect) : null);
			boolean stabilization = false;
			for (Iterator it2 = newUseCases.iterator(); it2.hasNext(); ) {
				UseCase newUseCase = (UseCase) it2.next();
				Object obj = configs.get(newUseCase);
				if (obj == null) {
					throw new IllegalArgumentException("Required value was null.");
				}
				ConfigPair config = (ConfigPair) obj;
				UseCaseConfig merged = newUseCase.mergeConfigs(cameraInfoInternal, config.extendedConfig, config.coreConfig);
				useCasesByConfig.put(merged, newUseCase);
				allowedSizes.put(merged, resolver.resolve(merged));
				// The flag is assigned, not combined, so the last Preview or Video use case in
				// list order decides whether stabilization mode 2 is requested.
				if ((newUseCase instanceof PreviewUseCase) || (newUseCase instanceof VideoUseCase)) {
					stabilization = merged.stabilizationMode() == 2;
				}
			}
			CombinationRegistry registry2 = (CombinationRegistry) secondary;
			if (registry2 == null) {
				throw new IllegalStateException("Required value was null.");
			}
			ArrayList attachedSurfaces = new ArrayList(attachedBySurface.keySet());
			Iterator it3 = newUseCases.iterator();
			boolean hasFeatureUseCase;
			// The loop stops at the first feature use case; hasFeatureUseCase is true if any new
			// use case is one.
			while (true) {
				if (!it3.hasNext()) {
					hasFeatureUseCase = false;
					break;
				}
				if (StreamSpecHelper.isFeatureUseCase((UseCase) it3.next())) {
					hasFeatureUseCase = true;
					break;
				}
			}
			Checks.require("No new use cases to be bound.", !allowedSizes.isEmpty());
			SupportedCombinations combinations2 = (SupportedCombinations) registry2.byCamera.get(cameraId2);
			boolean found2 = combinations2 != null;
			Checks.require("No such camera id in supported combination list: ".concat(cameraId2), found2);
			// One resolve call handles new and attached surfaces together, so the specs it
			// suggests for attached ones can differ from those already in use.
			SpecResult result = combinations2.resolveSpecs(cameraMode, attachedSurfaces, allowedSizes, stabilization, hasFeatureUseCase, featureCombo);
			// Each resolved spec is mapped back from its merged config to the use case; a config
			// with no spec throws.
			for (Map.Entry entry : (Set<Map.Entry>) useCasesByConfig.entrySet()) {
				Object value = entry.getValue();
				Object key = entry.getKey();
				Object newSpec = result.specsByConfig.get(key);
				if (newSpec == null) {
					throw new IllegalArgumentException("Required value was null.");
				}
				suggestedSpecs.put(value, newSpec);
			}
			// Only surfaces that came from attached use cases are copied back; any other key in
			// the result is ignored.
			for (Map.Entry entry2 : (Set<Map.Entry>) result.specsByAttached.entrySet()) {
				if (attachedBySurface.containsKey(entry2.getKey())) {
					Object attachedUseCase = attachedBySurface.get(entry2.getKey());
					if (attachedUseCase == null) {
						throw new IllegalArgumentException("Required value was null.");
					}
					suggestedSpecs.put(attachedUseCase, entry2.getValue());
				}
			}
			maxFrameRate = result.maxFrameRate;
		}
		Map attachedSpecs = (Map) pair.first;
		// Attached specs go in first and resolved ones overwrite them. With attached A (spec sA)
		// and new B, a result of {A surface: sA2, B config: sB} gives {A: sA2, B: sB}, with the
		// cap taken from the result.
		LinkedHashMap allSpecs = new LinkedHashMap(attachedSpecs);
		allSpecs.putAll(suggestedSpecs);
		return new StreamSpecResult(allSpecs, maxFrameRate);
	}

	public void loadSoundPool(AudioContext audioContext) {
		AudioAttributes attributes = audioContext.toAttributes();
		HashMap hashMap = (HashMap) secondary;
		// One pool per distinct set of audio attributes.
		if (hashMap.containsKey(attributes)) {
			return;
		}
		// Each pool allows up to 32 simultaneous streams.
		SoundPool build = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(32).build();
		StringBuilder sb = new StringBuilder("Create SoundPool with ");
		sb.append(attributes);
		((PlayerRef) primary).log(sb.toString());
		Objects.requireNonNull(build);
		SoundPoolHolder holder = new SoundPoolHolder(build);
		// The load-complete listener gets both this cache and the holder, and is registered before
		// the holder is stored under its attributes.
		build.setOnLoadCompleteListener(new LoadCompleteListener(this, holder));
		hashMap.put(attributes, holder);
	}

	/**
	 * Only entries both active and attached contribute; their session setups are added in the
	 * map's insertion order, and their names are logged with the camera id from primary.
	 */
	public ConfigBuilder getActiveAttachState() {
		ConfigBuilder builder = new ConfigBuilder();
		ArrayList arrayList = new ArrayList<>();
		for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) secondary).entrySet()) {
			AttachInfo info = (AttachInfo) entry.getValue();
			if (info.active && info.attached) {
				String str = (String) entry.getKey();
				builder.add(info.sessionSetup);
				arrayList.add(str);
			}
		}
		DynamiteLog.debug("UseCaseAttachState", "Active and attached use case: " + arrayList + " for camera: " + ((String) primary));
		return builder;
	}

	/**
	 * Unlike the active variant, every attached entry contributes whether or not it is active.
	 */
	public ConfigBuilder getAllAttachState() {
		ConfigBuilder builder = new ConfigBuilder();
		ArrayList arrayList = new ArrayList<>();
		for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) secondary).entrySet()) {
			AttachInfo info = (AttachInfo) entry.getValue();
			if (info.attached) {
				builder.add(info.sessionSetup);
				arrayList.add((String) entry.getKey());
			}
		}
		DynamiteLog.debug("UseCaseAttachState", "All use case: " + arrayList + " for camera: " + ((String) primary));
		return builder;
	}

	@Override
	public void handleShareCall(MethodInvocation call, ChannelResult result) {
		Object arguments = call.arguments;
		if (!(arguments instanceof Map)) {
			throw new IllegalArgumentException("Map arguments expected");
		}
		ShareState shareState = (ShareState) secondary;
		shareState.getClass();
		AtomicBoolean atomicBoolean = shareState.available;
		// Whichever branch runs, the new result becomes the pending one and availability ends up
		// false until a later step frees it.
		if (atomicBoolean.compareAndSet(true, false)) {
			SharePlusPendingIntent.a = "";
			atomicBoolean.set(false);
			shareState.pendingResult = result;
		} else {
			// A previous share is still pending; answer it before taking the new one.
			ChannelResult previous = shareState.pendingResult;
			if (previous != null) {
				previous.success("dev.fluttercommunity.plus/share/unavailable");
			}
			SharePlusPendingIntent.a = "";
			atomicBoolean.set(false);
			shareState.pendingResult = result;
		}
		try {
			// For a share, the result stays pending after this call and is answered outside this
			// method.
			if (Objects.equals(call.method, "share")) {
				SharedHolder holder = (SharedHolder) primary;
				Objects.requireNonNull(arguments);
				holder.share((Map) arguments);
			} else {
				// Only a share waits for the sheet; any other call leaves the state free.
				shareState.available.set(true);
				shareState.pendingResult = null;
				result.notImplemented();
			}
		} catch (Throwable th) {
			shareState.available.set(true);
			shareState.pendingResult = null;
			result.error("Share failed", th.getMessage(), th);
		}
	}

	/**
	 * Returns a read-only view of a new list holding the session setups of attached entries, in
	 * insertion order.
	 */
	public Collection getAttachedValues() {
		ArrayList arrayList;
		arrayList = new ArrayList<>();
		for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) secondary).entrySet()) {
			AttachInfo info = (AttachInfo) entry.getValue();
			if (info.attached) {
				arrayList.add(info.sessionSetup);
			}
		}
		return Collections.unmodifiableCollection(arrayList);
	}

	/**
	 * Both slots stay null, so methods that read them throw until the slots are assigned.
	 */
	public PluginHandler(int kind, boolean flag) {
		this.kind = kind;
	}

	/**
	 * The StateMap starts empty, and startup readiness is ensured during construction.
	 */
	public PluginHandler(TaskBundle bundle) {
		this.kind = 23;
		this.secondary = new StateMap();
		this.primary = bundle;
		Startup.ensureReady();
	}

	/**
	 * The AtomicLong starts at -1, and a vision API client is built from the context with default
	 * settings.
	 */
	public PluginHandler(Context context) {
		this.kind = 20;
		this.secondary = new AtomicLong(-1L);
		ClientOptions clientOptions = new ClientOptions("mlkit:vision");
		this.primary = new ApiClient(context, ApiClient.API, clientOptions, Settings.DEFAULT);
	}

	/**
	 * Pairs with appendPair and toString: secondary is the object named in the output, and primary
	 * collects name=value strings.
	 */
	public PluginHandler(Object target) {
		this.kind = 4;
		this.secondary = target;
		this.primary = new ArrayList<>();
	}

	/**
	 * The platform info argument is not stored; only the string and the client config are kept.
	 */
	public PluginHandler(String str, ClientConfig clientConfig, PlatformInfo platformInfo) {
		this.kind = 1;
		this.secondary = str;
		this.primary = clientConfig;
	}

	/**
	 * Kind 7 holds a ReentrantLock with a LinkedHashMap, 10 holds two device quirks, 27 holds a
	 * LongSparseArray with a PriorityQueue, and any other value holds a SparseIntArray with the
	 * default Availability.
	 */
	public PluginHandler(int i) {
		this.kind = i;
		switch (i) {
			case 7:
				ReentrantLock reentrantLock = new ReentrantLock();
				this.primary = reentrantLock;
				LinkedHashMap linkedHashMap = new LinkedHashMap();
				this.secondary = linkedHashMap;
				break;
			case 10:
				ImageCaptureFailedForSpecificCombinationQuirk imageCaptureFailedForSpecificCombinationQuirk = (ImageCaptureFailedForSpecificCombinationQuirk) DeviceQuirks.INSTANCE.get(ImageCaptureFailedForSpecificCombinationQuirk.class);
				PreviewGreenTintQuirk previewGreenTintQuirk = (PreviewGreenTintQuirk) DeviceQuirks.INSTANCE.get(PreviewGreenTintQuirk.class);
				this.primary = imageCaptureFailedForSpecificCombinationQuirk;
				this.secondary = previewGreenTintQuirk;
				break;
			case 27:
				LongSparseArray longSparseArray = new LongSparseArray();
				this.primary = longSparseArray;
				this.secondary = new PriorityQueue();
				break;
			default:
				Availability availability = Availability.DEFAULT;
				SparseIntArray sparseIntArray2 = new SparseIntArray();
				this.primary = sparseIntArray2;
				this.secondary = availability;
				break;
		}
	}

	public PluginHandler(SharedHolder holder, ShareState shareState) {
		this.kind = 16;
		this.primary = holder;
		this.secondary = shareState;
	}

	/**
	 * Every listener forwards to the wrapper and is attached before any source is set, so no early
	 * callback is lost. Attributes come from the wrapper's audio context.
	 */
	public PluginHandler(WrappedPlayer player) {
		this.kind = 24;
		this.primary = player;
		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(new PreparedListener(player));
		mediaPlayer.setOnCompletionListener(new CompletionListener(player));
		mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(player));
		mediaPlayer.setOnErrorListener(new ErrorListener(player));
		mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(player));
		mediaPlayer.setAudioAttributes(player.audioContext.toAttributes());
		this.secondary = mediaPlayer;
	}

	/**
	 * Mode 0 is Context.MODE_PRIVATE. Primary is a preferences file named per the given string,
	 * and secondary is the shared file without a suffix.
	 */
	public PluginHandler(Context context, String str) {
		this.kind = 12;
		this.primary = context.getSharedPreferences("FlutterSecureStorageConfiguration:" + str, 0);
		this.secondary = context.getSharedPreferences("FlutterSecureStorageConfiguration", 0);
	}

	public PluginHandler(KeyEventChannel keyChannel) {
		this.kind = 26;
		this.secondary = new DeadKeyTracker();
		this.primary = keyChannel;
	}

	/**
	 * The nested kind 7 instance gives this handler its own lock-and-map pair in secondary.
	 */
	public PluginHandler(TaskSource source) {
		this.kind = 8;
		PluginHandler lockedMap = new PluginHandler(7);
		this.primary = source;
		this.secondary = lockedMap;
	}

	/**
	 * Kind 6 builds the attach-state map used by collectEnabled, isEnabled, updateEntry and the
	 * attach-state builders, with the camera id string in primary. Any other kind stores a camera
	 * quirk and a result bridge for the string.
	 */
	public PluginHandler(String str, int i) {
		this.kind = i;
		switch (i) {
			case 6:
				LinkedHashMap linkedHashMap = new LinkedHashMap();
				this.secondary = linkedHashMap;
				this.primary = str;
				break;
			default:
				ExtraSupportedOutputSizeQuirk extraSupportedOutputSizeQuirk = (ExtraSupportedOutputSizeQuirk) CameraQuirks.INSTANCE.get(ExtraSupportedOutputSizeQuirk.class);
				ResultBridge resultBridge = new ResultBridge(0, str);
				this.primary = extraSupportedOutputSizeQuirk;
				this.secondary = resultBridge;
				break;
		}
	}

	public PluginHandler(PendingReply reply, ReplyTarget target) {
		this.kind = 21;
		this.primary = reply;
		this.secondary = target;
	}

	/**
	 * Secondary starts null, and buildStreamConfig throws IllegalStateException whenever it needs
	 * the registry before one has been assigned there.
	 */
	public PluginHandler(CameraUseCaseDefaults cameraDefaults) {
		this.kind = 9;
		this.primary = cameraDefaults;
		this.secondary = null;
	}

	/**
	 * Starts with an empty cache of pools keyed by audio attributes, which loadSoundPool fills.
	 */
	public PluginHandler(PlayerRef ref) {
		this.kind = 25;
		this.primary = ref;
		this.secondary = new HashMap();
	}
}
