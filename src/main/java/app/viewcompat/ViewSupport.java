/*
 * Caches one ViewAnimator per view in a weak map.
 */
package app.viewcompat;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers. Each view keeps one animator, so a later animate() can cancel what an earlier
 * one started.
 */
public final class ViewSupport {
	/**
	 * Keys are weak and the animator holds its view weakly, so an entry goes once the view is
	 * unreachable. The map is unsynchronized, so use it from one thread.
	 */
	public static final WeakHashMap<View, ViewAnimator> viewState = new WeakHashMap<>();

	private ViewSupport() {
	}

	public static ViewAnimator animate(View view) {
		ViewAnimator animator = viewState.get(view);
		if (animator == null) {
			animator = new ViewAnimator(view);
			viewState.put(view, animator);
		}
		return animator;
	}
}
