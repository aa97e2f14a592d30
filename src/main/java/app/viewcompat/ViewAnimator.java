/*
 * Wraps a view's ViewPropertyAnimator for chained calls, and each call reads the weak reference
 * fresh.
 */
package app.viewcompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

/**
 * Animates one view's properties; the listener hears of start, end and cancel with that view.
 * The view is held weakly, so a cached animator does not keep it alive.
 */
public final class ViewAnimator {
	private final WeakReference<View> view;

	/**
	 * Package-private, so instances come from ViewSupport.animate, which keeps one per view.
	 */
	ViewAnimator(View view) {
		this.view = new WeakReference<>(view);
	}

	public ViewAnimator alpha(float value) {
		// Once the view has been collected, every call does nothing but still returns this, so
		// chains don't break.
		View target = view.get();
		if (target != null) {
			target.animate().alpha(value);
		}
		return this;
	}

	public void cancel() {
		View target = view.get();
		if (target != null) {
			target.animate().cancel();
		}
	}

	public ViewAnimator setListener(ViewPropertyAnimatorListener listener) {
		View target = view.get();
		if (target != null) {
			// A null listener clears the view's animator listener. Otherwise the adapter forwards
			// each event with the view captured here, since Animator callbacks don't carry the
			// view.
			target.animate().setListener(listener == null ? null : new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					listener.onAnimationStart(target);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					listener.onAnimationEnd(target);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					listener.onAnimationCancel(target);
				}
			});
		}
		return this;
	}
}
