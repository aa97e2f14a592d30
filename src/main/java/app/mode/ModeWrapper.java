/*
 * Extends the platform ActionMode and forwards every call to the wrapped ModeCompat, which holds
 * all the state. Only getMenu changes its result, by wrapping the support menu in a MenuWrapper.
 */
package app.mode;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import app.menu.MenuWrapper;

/**
 * Shows a support action mode to platform callbacks as an android.view.ActionMode.
 */
public final class ModeWrapper extends ActionMode {
	private final Context context;
	/**
	 * Public so that CallbackWrapper can match wrappers to modes by identity.
	 */
	public final ModeCompat mode;

	public ModeWrapper(Context context, ModeCompat mode) {
		this.context = context;
		this.mode = mode;
	}

	@Override
	public void setTitle(CharSequence title) {
		mode.setTitle(title);
	}

	@Override
	public void setTitle(int resId) {
		mode.setTitle(resId);
	}

	@Override
	public void setSubtitle(CharSequence subtitle) {
		mode.setSubtitle(subtitle);
	}

	@Override
	public void setSubtitle(int resId) {
		mode.setSubtitle(resId);
	}

	@Override
	public void setCustomView(View view) {
		mode.setCustomView(view);
	}

	@Override
	public void invalidate() {
		mode.invalidate();
	}

	@Override
	public void finish() {
		mode.finish();
	}

	@Override
	public Menu getMenu() {
		// Each call builds a new MenuWrapper, so two calls return different objects over the same
		// support menu.
		return new MenuWrapper(context, mode.getMenu());
	}

	@Override
	public CharSequence getTitle() {
		return mode.getTitle();
	}

	@Override
	public CharSequence getSubtitle() {
		return mode.getSubtitle();
	}

	@Override
	public View getCustomView() {
		return mode.getCustomView();
	}

	@Override
	public MenuInflater getMenuInflater() {
		return mode.getMenuInflater();
	}
}
