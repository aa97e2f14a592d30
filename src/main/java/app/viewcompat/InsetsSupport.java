/*
 * Asks the framework to dispatch window insets to a view again.
 */
package app.viewcompat;

import android.view.View;

/**
 * Window-insets helpers.
 */
public final class InsetsSupport {
	private InsetsSupport() {
	}

	public static void requestApplyInsets(View view) {
		view.requestApplyInsets();
	}
}
