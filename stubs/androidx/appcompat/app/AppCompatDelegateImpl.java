// Stands in for appcompat's AppCompatDelegateImpl: the action-mode state its action-mode callback reads.
package androidx.appcompat.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import app.mode.ModeCompat;
import app.viewcompat.ViewAnimator;

public class AppCompatDelegateImpl {
	// The action mode's popup, when the mode shows in one.
	public PopupWindow mActionModePopup;
	public Window mWindow;
	// Shows the popup.
	public Runnable mShowActionModePopup;
	// The action mode's view.
	public View mActionModeView;
	// Its running fade.
	public ViewAnimator mFadeAnim;
	// The open action mode.
	public ModeCompat mActionMode;
	public ViewGroup mSubDecor;

	/**
	 * Updates the back callback for an open action mode. It is called once the mode has ended, and
	 * this stand-in opens none of its own, so there is no callback to add or drop.
	 */
	public void updateBackInvokedCallbackState() {
	}
}
