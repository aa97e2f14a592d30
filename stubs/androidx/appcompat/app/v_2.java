// Stands in for appcompat's AppCompatDelegateImpl: the action-mode state its action-mode callback reads.
package androidx.appcompat.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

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

	/**
	 * Updates the back callback for an open action mode. It is called once the mode has ended, and
	 * this stand-in opens none of its own, so there is no callback to add or drop.
	 */
	public void x() {
	}
}
