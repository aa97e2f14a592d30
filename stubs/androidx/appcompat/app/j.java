// Stands in for appcompat's small animator listeners; kind 2 ends the action-mode view's fade-out.
package androidx.appcompat.app;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.ocr.ui.PluginHandler;
import app.viewcompat.InsetsSupport;

public class j extends ViewPropertyAnimatorListenerAdapter {
	private final int kind;
	private final Object target;

	public j(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Kind 2: the faded view is hidden, its popup closed, the fade dropped and insets asked for again.
	 */
	@Override
	public void onAnimationEnd(View view) {
		if (kind != 2) {
			return;
		}
		AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) ((PluginHandler) target).secondary;
		delegate.mActionModeView.setVisibility(View.GONE);
		if (delegate.mActionModePopup != null) {
			delegate.mActionModePopup.dismiss();
		} else if (delegate.mActionModeView.getParent() instanceof View) {
			InsetsSupport.requestApplyInsets((View) delegate.mActionModeView.getParent());
		}
		delegate.mFadeAnim.setListener(null);
		delegate.mFadeAnim = null;
		InsetsSupport.requestApplyInsets(delegate.mSubDecor);
	}
}
