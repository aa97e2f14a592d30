// Stands in for appcompat's AppCompatDelegateImpl: the action-mode state its action-mode callback reads.
package androidx.appcompat.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.mode.ModeCompat;
import app.viewcompat.ViewAnimator;

public class v_2 {
	// The action mode's popup, when the mode shows in one.
	public PopupWindow e0;
	public Window f;
	// Shows the popup.
	public Runnable f0;
	// The action mode's view.
	public View d0;
	// Its running fade.
	public ViewAnimator g0;
	// The open action mode.
	public ModeCompat c0;
	public ViewGroup j0;
	private OnBackInvokedCallback backCallback;

	/**
	 * Back finishes an open action mode: the back callback is registered while one is open and
	 * dropped once none is.
	 */
	public void x() {
		if (c0 != null && backCallback == null) {
			backCallback = () -> {
				if (c0 != null) {
					c0.finish();
				}
			};
			f.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
		} else if (c0 == null && backCallback != null) {
			f.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
			backCallback = null;
		}
	}
}
