/*
 * Exercises PluginHandler in the roles its constructors select: a MediaPlayer-backed player, a
 * cache of SoundPools keyed by attributes, a biometric storage callback, a share call handler, a
 * key event forwarder, an action mode callback and a toString helper. Each test builds that role's
 * state object and drives the handler through its public methods. It then checks the effects on
 * that state or on Robolectric shadows. RateShadow and audioFile supply the media-player behaviour
 * Robolectric lacks, so the player test can run without native audio.
 */
package app.ocr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricPrompt;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegateImpl;

import app.audio.SoundPoolHolder;
import app.audio.WrappedPlayer;
import app.audio.context.AudioContext;
import app.audio.context.PlayerRef;
import app.camera.SharedHolder;
import app.capture.CallbackWrapper;
import app.channel.MethodInvocation;
import app.dynamite.DeadKeyTracker;
import app.keychannel.KeyEventChannel;
import app.menu.MenuWrapper;
import app.menu.SupportMenu;
import app.mode.ModeCompat;
import app.securestorage.ChannelResult;
import app.securestorage.StorageCallback;
import app.securestorage.StorageState;
import app.share.ShareState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class PluginHandlerPluginRolesTest {
	/**
	 * This context gives the cache directory for the WAV files and builds players, pools and
	 * shares; shadowOf(app) then reports the activities they start.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Robolectric's MediaPlayer has no playback params; like the engine, a non-zero speed starts playing. */
	@Implements(MediaPlayer.class)
	public static class RateShadow extends ShadowMediaPlayer {
		/**
		 * The speed starts at 1 so getPlaybackParams returns a value before anything is set; the
		 * player test reads the speed back to see the handler's rate.
		 */
		private PlaybackParams params = new PlaybackParams().setSpeed(1f);

		@Implementation
		protected PlaybackParams getPlaybackParams() {
			return params;
		}

		@Implementation
		protected void setPlaybackParams(PlaybackParams next) {
			params = next;
			// A zero speed is only stored, while any other speed also moves the shadow into the
			// started state.
			if (next.getSpeed() != 0f) {
				start();
			}
		}
	}

	/** A one-second silent 8 kHz 8-bit mono WAV file, registered with Robolectric's player under the given duration. */
	private File audioFile(String name, int durationMs) throws IOException {
		// 44 header bytes plus 8000 one-byte samples: at 8000 samples a second and one byte each,
		// that is one second of audio.
		ByteBuffer wav = ByteBuffer.allocate(44 + 8000).order(ByteOrder.LITTLE_ENDIAN);
		// RIFF size is 36 + 8000, the file length minus the 8 bytes of the RIFF tag and size
		// field; the fmt chunk is 16 bytes: PCM format 1, one channel, 8000 Hz, byte rate 8000 ×
		// 1, block align 1, 8 bits per sample.
		wav.put("RIFF".getBytes()).putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
				.putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
				.put("data".getBytes()).putInt(8000);
		File file = new File(app.getCacheDir(), name);
		Files.write(file.toPath(), wav.array());
		// Robolectric's player does not read the file; the duration registered here for this path
		// is what getDuration reports after prepare.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
		return file;
	}

	/**
	 * Wraps the checked IOException so setFile can be called inside the lambda passed to
	 * setSource.
	 */
	private static void setFile(MediaPlayer mediaPlayer, File file) {
		try {
			mediaPlayer.setDataSource(file.getPath());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	@Config(shadows = RateShadow.class)
	public void playerPlaysAudioFileThroughMediaPlayer() throws Exception {
		File tone = audioFile("tone.wav", 1000);
		File stream = audioFile("stream.wav", -1);
		WrappedPlayer wrapped = new WrappedPlayer(new PlayerRef(app),
				new AudioContext(AudioAttributes.USAGE_MEDIA, AudioAttributes.CONTENT_TYPE_MUSIC, false));
		// The rate is set before the handler exists; start() later applies it, as the 1.5 speed
		// read back from the MediaPlayer shows.
		wrapped.rate = 1.5f;
		PluginHandler player = new PluginHandler(wrapped);
		// In this role secondary holds the MediaPlayer, and the context's usage is already on it
		// right after construction.
		MediaPlayer mediaPlayer = (MediaPlayer) player.secondary;
		ShadowMediaPlayer shadow = shadowOf(mediaPlayer);
		assertEquals(AudioAttributes.USAGE_MEDIA, shadow.getAudioAttributes().getUsage());

		player.setSource(m -> setFile(m, tone));
		player.prepareAsync();
		// prepareAsync completes on the main looper, so the looper must be idled before the
		// duration can be read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Integer.valueOf(1000), player.getDuration());
		assertFalse(player.isDurationZero());

		player.start();
		assertEquals(1.5f, mediaPlayer.getPlaybackParams().getSpeed(), 0f);
		player.pausePlayback();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
		player.seekTo(400);
		// Seek completion is also posted to the main looper, so it is idled before the position is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Integer.valueOf(400), player.getCurrentPosition());
		player.setVolume(0.25f, 0.5f);
		// The right channel received the second argument, 0.5.
		assertEquals(0.5f, shadow.getRightVolume(), 0f);
		player.setLooping(true);
		assertTrue(mediaPlayer.isLooping());

		// Reconfiguring with an alarm context and true re-applies the attributes and, as the wake
		// lock check shows, acquires a wake lock.
		player.configureAudio(new AudioContext(AudioAttributes.USAGE_ALARM, AudioAttributes.CONTENT_TYPE_SONIFICATION, true));
		assertEquals(AudioAttributes.USAGE_ALARM, shadow.getAudioAttributes().getUsage());
		assertNotNull(ShadowPowerManager.getLatestWakeLock());

		// A new source needs no reset by the caller; an unknown duration (-1) is null and counts as zero.
		player.setSource(m -> setFile(m, stream));
		player.prepareAsync();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(player.getDuration());
		assertTrue(player.isDurationZero());

		// release() takes the MediaPlayer to END, after which it cannot be used again.
		player.release();
		assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
	}

	@Test
	public void soundPoolRoleMakesOnePoolPerAttributeSet() {
		PluginHandler pools = new PluginHandler(new PlayerRef(app));
		AudioContext music = new AudioContext(AudioAttributes.USAGE_MEDIA, AudioAttributes.CONTENT_TYPE_MUSIC, false);
		// Kept so the second load below can be shown to reuse this pool.
		pools.loadSoundPool(music);
		SoundPoolHolder first = (SoundPoolHolder) ((HashMap) pools.secondary).get(music.toAttributes());
		// This context differs from music only in the last flag, so it maps to the same attributes
		// and reuses the pool; the alarm context adds a second one, giving 2 entries.
		pools.loadSoundPool(new AudioContext(AudioAttributes.USAGE_MEDIA, AudioAttributes.CONTENT_TYPE_MUSIC, true));
		pools.loadSoundPool(new AudioContext(AudioAttributes.USAGE_ALARM, AudioAttributes.CONTENT_TYPE_SONIFICATION, false));
		HashMap byAttributes = (HashMap) pools.secondary;
		assertEquals(2, byAttributes.size());
		assertSame(first, byAttributes.get(music.toAttributes()));
	}

	@Test
	public void biometricSuccessBuildsCipherThenAnswers() throws Exception {
		List<Object> calls = new ArrayList<>();
		StorageCallback outer = new StorageCallback() {
			@Override
			public void handleResult(Object result) {
				calls.add("answered");
			}

			@Override
			public void onException(Exception exception) {
				calls.add(exception);
			}
		};
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// The prompt's result carries the AES/GCM cipher that should reach the storage step.
		BiometricPrompt.AuthenticationResult success = new BiometricPrompt.AuthenticationResult(new BiometricPrompt.CryptoObject(cipher), 2);
		// The lambda returns a value only when handed app, so the stored
		// "storage:AES/GCM/NoPadding" proves that both the context and the prompt's cipher were
		// passed through.
		StorageState state = new StorageState(app, (options, c) -> options == app ? "storage:" + c.getAlgorithm() : null);
		new PluginHandler(11, state, outer).handleResult(success);
		assertEquals("storage:AES/GCM/NoPadding", state.cipher);
		assertEquals(List.of("answered"), calls);

		calls.clear();
		IllegalStateException failure = new IllegalStateException("key invalidated");
		// When the step throws, cipher stays null and the exception goes to onException instead of
		// handleResult.
		StorageState failing = new StorageState(app, (options, c) -> {
			throw failure;
		});
		new PluginHandler(11, failing, outer).handleResult(success);
		assertNull(failing.cipher);
		assertEquals(List.of(failure), calls);
	}

	/** Records what a channel result was told. */
	private static final class Answers implements ChannelResult {
		/**
		 * Each call adds one line, so a test can check both the order of calls and that there was
		 * only one.
		 */
		final List<String> got = new ArrayList<>();

		@Override
		public void success(Object result) {
			got.add("success " + result);
		}

		@Override
		public void error(String code, String message, Object details) {
			got.add("error " + code);
		}

		@Override
		public void notImplemented() {
			got.add("notImplemented");
		}
	}

	@Test
	public void shareOpensChooserAndKeepsOnePendingResult() {
		ShareState state = new ShareState();
		PluginHandler share = new PluginHandler(new SharedHolder(app), state);
		Answers first = new Answers();
		// The share opens a chooser around an ACTION_SEND intent and leaves the result unanswered,
		// held as pendingResult.
		share.handleShareCall(new MethodInvocation("share", Map.of("text", "hello", "subject", "hi")), first);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("hi", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(first.got.isEmpty());
		assertSame(first, state.pendingResult);

		// A second share while one is pending answers the first with the unavailable status string
		// and makes the new result pending.
		Answers second = new Answers();
		share.handleShareCall(new MethodInvocation("share", Map.of("text", "again")), second);
		assertEquals(List.of("success dev.fluttercommunity.plus/share/unavailable"), first.got);
		assertSame(second, state.pendingResult);

		// A non-map argument throws before the state is touched, so the earlier pending result
		// stays in place.
		assertThrows(IllegalArgumentException.class, () -> share.handleShareCall(new MethodInvocation("share", "text"), new Answers()));
		assertSame(second, state.pendingResult);

		Answers failed = new Answers();
		// A non-string text makes the share fail: this result gets an error, pendingResult is
		// cleared and available reads true.
		share.handleShareCall(new MethodInvocation("share", Map.of("text", 42)), failed);
		assertEquals(List.of("error Share failed"), failed.got);
		assertNull(state.pendingResult);
		assertTrue(state.available.get());
	}

	@Test
	public void keyEventsGoToChannelAndDeadKeysCompose() throws Exception {
		List<String> sent = new ArrayList<>();
		// The framework's end handles key downs only.
		PluginHandler keys = new PluginHandler(new KeyEventChannel(json -> {
			sent.add(json);
			return "{\"handled\":" + json.contains("keydown") + "}";
		}));
		// Robolectric's keyboard has no dead keys, so the acute accent with the dead-key flag goes to the tracker as a dead key's would.
		((DeadKeyTracker) keys.secondary).applyDeadKey(0x80000000 | '\u00b4');
		// PendingReply captures the channel's handled flag for this one event.
		PendingReply down = new PendingReply();
		keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_E), down);
		JSONObject event = new JSONObject(sent.get(0));
		// The key-down JSON has 12 entries; the ones checked are its type, keymap, composed
		// character, code point and key code.
		assertEquals(12, event.length());
		assertEquals("keydown", event.getString("type"));
		assertEquals("android", event.getString("keymap"));
		// The pending accent and e combine into é, while codePoint still reports the base e.
		assertEquals("\u00e9", event.getString("character"));
		assertEquals('e', event.getInt("codePoint"));
		assertEquals(KeyEvent.KEYCODE_E, event.getInt("keyCode"));
		assertEquals(Boolean.TRUE, down.handled);

		// The key down used up the dead key, so the release carries a plain e.
		PendingReply up = new PendingReply();
		keys.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_E), up);
		JSONObject release = new JSONObject(sent.get(1));
		assertEquals("keyup", release.getString("type"));
		assertEquals("e", release.getString("character"));
		assertEquals(Boolean.FALSE, up.handled);

		// A multiple-character event is answered false without reaching the channel, which is why
		// sent still holds two entries.
		PendingReply multiple = new PendingReply();
		keys.dispatchKeyEvent(new KeyEvent(0L, "ab", 0, 0), multiple);
		assertEquals(Boolean.FALSE, multiple.handled);
		assertEquals(2, sent.size());
	}

	/** An interface instance whose methods do nothing and compare by identity. */
	private static <T> T inert(Class<T> type) {
		// hashCode and equals answer by identity so that assertSame and map lookups work. Every
		// other method returns null, which means only methods returning objects or void can be
		// called on these proxies: a primitive return would fail on unboxing.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) ->
				method.getName().equals("hashCode") ? System.identityHashCode(self) : method.getName().equals("equals") ? self == args[0] : null));
	}

	@Test
	public void actionModeReusesMenuWrapperAndFadesModeViewOnFinish() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout subDecor = new FrameLayout(activity);
		View modeView = new View(activity);
		subDecor.addView(modeView);
		activity.setContentView(subDecor);
		List<Object> seen = new ArrayList<>();
		ActionMode.Callback callback = new ActionMode.Callback() {
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				return true;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				seen.add(mode);
				seen.add(menu);
				return true;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				seen.add(mode);
			}
		};
		// The delegate's fields are set by hand to a window, mode view, sub-decor and current
		// mode, so the handler sees an action mode already in progress.
		AppCompatDelegateImpl delegate = new AppCompatDelegateImpl();
		delegate.mWindow = activity.getWindow();
		delegate.mActionModeView = modeView;
		delegate.mSubDecor = subDecor;
		ModeCompat mode = inert(ModeCompat.class);
		delegate.mActionMode = mode;
		PluginHandler handler = new PluginHandler(0, delegate, new CallbackWrapper(activity, callback));
		SupportMenu menu = inert(SupportMenu.class);

		// Two prepares give the callback the same wrapped mode and the same MenuWrapper, showing
		// the wrapper is made once and then reused.
		assertTrue(handler.prepareActionMode(mode, menu));
		assertTrue(handler.prepareActionMode(mode, menu));
		assertTrue(seen.get(1) instanceof MenuWrapper);
		assertSame(seen.get(1), seen.get(3));
		assertSame(seen.get(0), seen.get(2));

		// Finishing passes the same wrapped mode to onDestroyActionMode, clears mActionMode and
		// starts a fade of modeView.
		handler.onActionModeFinished(mode);
		assertSame(seen.get(0), seen.get(4));
		assertNull(delegate.mActionMode);
		// After a second of looper time the fade has run out, leaving modeView at alpha 0, GONE,
		// and mFadeAnim cleared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0f, modeView.getAlpha(), 0f);
		assertEquals(View.GONE, modeView.getVisibility());
		assertNull(delegate.mFadeAnim);
	}

	@Test
	public void toStringHelperListsPairsInAddingOrder() {
		// A local class, so its simple name Target starts the output.
		class Target {
		}
		PluginHandler helper = new PluginHandler(new Target());
		// The value is the first argument and the name the second, so this pair prints as a=1.
		helper.appendPair(1, "a");
		helper.appendPair("x", "b");
		assertEquals("Target{a=1, b=x}", helper.toString());
	}
}
