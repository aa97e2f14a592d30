/*
 * Checks PluginHandler in three roles chosen by its constructor. It acts as an attach-state table
 * of named entries, as a stream-spec builder that matches use cases to a camera's per-format size
 * tables, and as a surface-processor node that gives outputs to a processor or closes them. Each
 * test builds its own handler, so nothing is shared between them. The last test reads
 * Robolectric's log shadow.
 */
package app.ocr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.camera.AttachInfo;
import app.camera.OptionBundle;
import app.camera.SessionSetup;
import app.camera.SharedHolder;
import app.camera.SizeTable;
import app.camera.CameraInfo;
import app.camera.StreamSpec;
import app.camera.StreamUseKind;
import app.camera.UseCaseConfig;
import app.camera.support.CombinationRegistry;
import app.camera.support.SupportedCombinations;
import app.cameraconfig.CameraConfig;
import app.capture.PreviewUseCase;
import app.capture.TaskBundle;
import app.capture.UseCase;
import app.processing.OutputTarget;
import app.processing.ProcessorNode;
import app.processing.SurfaceOutput;
import app.processing.dual.DualProcessor;
import app.streams.StreamSpecResult;
import app.video.VideoUseCase;

import android.graphics.Rect;
import android.util.Log;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginHandlerCameraTest {
	private static final Size VGA = new Size(640, 480), HD = new Size(1280, 720), FHD = new Size(1920, 1080), UHD = new Size(3840, 2160);
	/**
	 * An option bundle that returns the default value for every key it is asked for.
	 */
	private static final CameraConfig CAMERA_CONFIG = () -> (OptionBundle) (key, defaultValue) -> defaultValue;

	private static UseCaseConfig config(int format) {
		return new UseCaseConfig(format, StreamUseKind.DEFAULT, 0, null, false, 0);
	}

	private static UseCase attached(int format, Size size) {
		UseCase useCase = new UseCase(config(format)) {
		};
		// A null size leaves the use case without an attached spec, the case buildStreamConfig
		// rejects at the end of the stream test.
		useCase.attachedSpec = size == null ? null : new StreamSpec(size, null, null);
		return useCase;
	}

	private static CameraInfo camera(String id) {
		return new CameraInfo() {
			public String cameraId() {
				return id;
			}

			public Rect sensorRect() {
				return new Rect(0, 0, 2000, 1500);
			}
		};
	}

	/**
	 * Records close(), so tests can tell a surface that was closed from one a processor kept.
	 */
	static class Output implements SurfaceOutput {
		boolean closed;

		public void close() {
			closed = true;
		}
	}

	@Test
	public void attachStateReportsEntriesInInsertionOrder() {
		// This constructor backs secondary with a LinkedHashMap of name to AttachInfo, which the
		// test fills directly.
		PluginHandler state = new PluginHandler("0", 6);
		LinkedHashMap entries = (LinkedHashMap) state.secondary;
		SessionSetup[] setups = {new SessionSetup(), new SessionSetup(), new SessionSetup()};
		UseCaseConfig[] configs = {config(34), config(35), config(256)};
		String[] names = {"b", "a", "c"};
		// b is attached and active, a attached only, c active only.
		for (int i = 0; i < 3; i++) {
			AttachInfo info = new AttachInfo(setups[i], configs[i], null, null);
			info.attached = i < 2;
			info.active = i != 1;
			entries.put(names[i], info);
		}
		// collectEnabled and getAttachedValues select by attached alone, in insertion order, so b
		// comes before a and c is left out.
		assertEquals(Arrays.asList(configs[0], configs[1]), new ArrayList<>(state.collectEnabled()));
		assertEquals(Arrays.asList(setups[0], setups[1]), new ArrayList<>(state.getAttachedValues()));
		// The active state needs both flags, which leaves only b; the all state takes every
		// attached entry.
		assertEquals(Arrays.asList(setups[0]), state.getActiveAttachState().setups);
		assertEquals(Arrays.asList(setups[0], setups[1]), state.getAllAttachState().setups);
		// isEnabled follows attached too: a counts though inactive, c does not though active, and
		// an unknown name is false.
		assertTrue(state.isEnabled("a"));
		assertFalse(state.isEnabled("c"));
		assertFalse(state.isEnabled("x"));

		SessionSetup replaced = new SessionSetup();
		// updateEntry replaces b's setup and config in place, keeping its position and flags; for
		// the unknown x it adds nothing.
		state.updateEntry("b", replaced, configs[2], null, null);
		state.updateEntry("x", replaced, configs[2], null, null);
		assertEquals(Arrays.asList("b", "a", "c"), new ArrayList<>(entries.keySet()));
		assertEquals(Arrays.asList(replaced), state.getActiveAttachState().setups);
		assertSame(configs[2], state.collectEnabled().iterator().next());
	}

	@Test
	public void streamSpecsForNewAndAttachedUseCases() {
		// Format 34 lists VGA at 60, FHD at 30 and UHD at 15; format 35 lists only VGA at 60.
		LinkedHashMap<Size, Integer> priv = new LinkedHashMap<>();
		priv.put(VGA, 60);
		priv.put(FHD, 30);
		priv.put(UHD, 15);
		Map<Integer, SizeTable> tables = new LinkedHashMap<>();
		tables.put(34, new SizeTable(priv));
		tables.put(35, new SizeTable(Collections.singletonMap(VGA, 60)));
		// The resolver gives a format-35 config for any use case. The analysis, built without a
		// config, ends on VGA, the only format-35 size.
		PluginHandler calculator = new PluginHandler(useCase -> config(35));
		calculator.secondary = new CombinationRegistry();
		((CombinationRegistry) calculator.secondary).byCamera.put("0", new SupportedCombinations(tables));

		UseCase kept = attached(35, VGA), moved = attached(34, HD);
		ArrayList<UseCase> old = new ArrayList<>(Arrays.asList(kept, moved));
		// With nothing new bound, attached specs stay and there is no cap.
		StreamSpecResult none = calculator.buildStreamConfig(0, camera("0"), new ArrayList(), old, CAMERA_CONFIG, null, false);
		// No new use cases gives an uncapped rate of Integer.MAX_VALUE, and moved keeps HD even
		// though format 34 does not list it.
		assertEquals(Integer.MAX_VALUE, none.maxFrameRate);
		assertSame(moved.attachedSpec, none.specs.get(moved));

		// The preview is capped by the 2000x1500 sensor; the analysis takes the camera's config.
		UseCase preview = new PreviewUseCase(config(34)), analysis = new UseCase(null) {
		};
		StreamSpecResult result = calculator.buildStreamConfig(0, camera("0"), new ArrayList<>(Arrays.asList(preview, analysis)), old, CAMERA_CONFIG, null, false);
		assertEquals(4, result.specs.size());
		// The preview gets FHD, the largest format-34 size that fits the 2000x1500 sensor; UHD is
		// too large.
		assertEquals(FHD, ((StreamSpec) result.specs.get(preview)).resolution);
		assertEquals(VGA, ((StreamSpec) result.specs.get(analysis)).resolution);
		// The cap is 30, FHD's rate, the lowest among the chosen sizes (VGA gives 60).
		assertEquals(30, result.maxFrameRate);
		assertSame(kept.attachedSpec, result.specs.get(kept));
		// HD is not listed, so that attached stream is re-resolved to the largest size inside it.
		assertNotSame(moved.attachedSpec, result.specs.get(moved));
		assertEquals(VGA, ((StreamSpec) result.specs.get(moved)).resolution);

		ArrayList fresh = new ArrayList<>(Arrays.asList(new VideoUseCase(config(34))));
		// A camera id the registry has no tables for is rejected, with the id in the message.
		assertEquals("No such camera id in supported combination list: 9", assertThrows(IllegalArgumentException.class, () -> calculator.buildStreamConfig(0, camera("9"), fresh, new ArrayList(), CAMERA_CONFIG, null, false)).getMessage());
		ArrayList noSpec = new ArrayList<>(Arrays.asList(attached(35, null)));
		// When new use cases are bound, every attached use case must carry a spec.
		assertEquals("Attached stream spec cannot be null for already attached use cases.", assertThrows(IllegalArgumentException.class, () -> calculator.buildStreamConfig(0, camera("0"), fresh, noSpec, CAMERA_CONFIG, null, false)).getMessage());
	}

	@Test
	public void surfaceOutputsGoToLiveNodesAndCloseOnReleasedOnes() {
		List<Runnable> queue = new ArrayList<>();
		// The node runs its work through the given executor. queue::add holds each task, so the
		// test decides when it runs and when release happens.
		ProcessorNode node = new ProcessorNode(queue::add);
		PluginHandler single = new PluginHandler(13, new TaskBundle(null, null, node, 0, false), new OutputTarget(1));
		Output kept = new Output(), late = new Output(), early = new Output();
		// Each output queues one task, which gives the surface to the node if it is still live
		// when the task runs.
		single.handleResult(kept);
		single.handleResult(late);
		queue.get(0).run();
		// Released before its turn: the close task runs instead.
		node.released.set(true);
		queue.get(1).run();
		// Once the node is released, a new output is closed at once and queues nothing, so the
		// queue stays at two.
		single.handleResult(early);
		assertEquals(2, queue.size());
		assertEquals(Arrays.asList(kept), node.outputs);
		assertFalse(kept.closed);
		assertTrue(late.closed && early.closed);

		// The dual node's processor sits in a SharedHolder and follows the same rules.
		DualProcessor dual = new DualProcessor(Runnable::run);
		SharedHolder holder = new SharedHolder(null);
		holder.delegate = dual;
		PluginHandler dualNode = new PluginHandler(14, holder, new OutputTarget(1));
		Output drawn = new Output(), dropped = new Output();
		// The dual processor runs its executor inline, so each output is kept or closed before
		// handleResult returns.
		dualNode.handleResult(drawn);
		dual.released.set(true);
		dualNode.handleResult(dropped);
		assertEquals(Arrays.asList(drawn), dual.outputs);
		assertTrue(dropped.closed && !drawn.closed);
	}

	@Test
	public void failedDownstreamSurfaceLogsByTarget() {
		// A cancelled surface logs at DEBUG and any other failure at WARN. The message names the
		// target: 1 shows as PREVIEW and 2 as VIDEO_CAPTURE.
		new PluginHandler(13, null, new OutputTarget(2)).onSurfaceFailure(new CancellationException());
		new PluginHandler(13, null, new OutputTarget(2)).onSurfaceFailure(new IllegalStateException());
		new PluginHandler(13, null, new OutputTarget(1)).onSurfaceFailure(new CancellationException());
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SurfaceProcessorNode");
		assertEquals(3, logs.size());
		assertEquals(Log.DEBUG, logs.get(0).type);
		assertEquals(Log.WARN, logs.get(1).type);
		assertEquals("Downstream node failed to provide Surface. Target: VIDEO_CAPTURE", logs.get(1).msg);
		assertEquals("Downstream node failed to provide Surface. Target: PREVIEW", logs.get(2).msg);
	}
}
