/*
 * Picks stream sizes for one camera from its per-format size tables. resolveSpecs first walks the
 * attached surfaces and then the new configs, in the insertion order of the allowed-sizes map. For
 * each one it looks up the format's SizeTable through sizeTable, chooses a size with pick, and
 * lowers one shared frame-rate cap to that size's maxFps entry. pick throws when no listed size
 * fits, which ends the whole resolution with no partial result.
 */
package app.camera.support;

import app.camera.AttachedSurface;
import app.camera.SizeTable;
import app.camera.SpecResult;
import app.camera.StreamSpec;
import app.camera.UseCaseConfig;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One camera's output sizes per image format. It stands in for the device's combination tables:
 * any mix of listed sizes is taken to run together.
 */
public final class SupportedCombinations {
	/**
	 * Returned for a format with no table, so lookups never see null and pick fails with its own
	 * message instead.
	 */
	private static final SizeTable NONE = new SizeTable(Collections.emptyMap());
	public final Map<Integer, SizeTable> tables;

	public SupportedCombinations(Map<Integer, SizeTable> tables) {
		this.tables = tables;
	}

	public SizeTable sizeTable(int format) {
		SizeTable table = tables.get(format);
		return table != null ? table : NONE;
	}

	/**
	 * Each new config gets the largest listed size of its format that fits the sizes its
	 * resolver allows. An attached surface keeps its size while the table lists it, and otherwise
	 * moves to the largest listed size inside it. The cap is the lowest frame rate of all chosen
	 * sizes. The mode and the three flags pick no other tables here.
	 */
	public SpecResult resolveSpecs(int mode, ArrayList attached, LinkedHashMap allowedSizes, boolean stabilization, boolean hasVideo, boolean featureCombo) {
		Map specsByConfig = new LinkedHashMap();
		Map specsByAttached = new LinkedHashMap();
		// Starts at the int maximum so the first chosen size sets the cap; with no attached
		// surfaces and no configs it comes back unchanged.
		int maxFrameRate = Integer.MAX_VALUE;
		for (Object item : attached) {
			AttachedSurface surface = (AttachedSurface) item;
			SizeTable table = sizeTable(surface.inputFormat);
			Size size = surface.size;
			// Only a surface whose size the table no longer lists gets an entry in
			// specsByAttached; a surface that keeps its size is left out of that map.
			if (!table.maxFps.containsKey(size)) {
				size = pick(table, Collections.singletonList(size));
				specsByAttached.put(surface, new StreamSpec(size, surface.dynamicRange, surface.options));
			}
			maxFrameRate = Math.min(maxFrameRate, table.maxFps.get(size));
		}
		for (Map.Entry entry : (Iterable<Map.Entry>) allowedSizes.entrySet()) {
			UseCaseConfig config = (UseCaseConfig) entry.getKey();
			SizeTable table = sizeTable(config.inputFormat());
			Size size = pick(table, (List<Size>) entry.getValue());
			specsByConfig.put(config, new StreamSpec(size, null, null));
			maxFrameRate = Math.min(maxFrameRate, table.maxFps.get(size));
		}
		return new SpecResult(specsByConfig, specsByAttached, maxFrameRate);
	}

	private static Size pick(SizeTable table, List<Size> bounds) {
		Size size = table.largestWithin(bounds);
		if (size == null) {
			throw new IllegalArgumentException("No supported surface combination is found for camera device");
		}
		return size;
	}
}
