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
		v_2 delegate = (v_2) ((PluginHandler) target).secondary;
		delegate.d0.setVisibility(View.GONE);
		if (delegate.e0 != null) {
			delegate.e0.dismiss();
		} else if (delegate.d0.getParent() instanceof View) {
			InsetsSupport.requestApplyInsets((View) delegate.d0.getParent());
		}
		delegate.g0.setListener(null);
		delegate.g0 = null;
		InsetsSupport.requestApplyInsets(delegate.j0);
	}
}
