/*
 * Mirrors the setters and getters of android.view.ActionMode so that ModeWrapper can forward each
 * call one to one; getMenu returns a SupportMenu, which is itself a Menu.
 */
package app.mode;

import android.view.MenuInflater;
import android.view.View;

import app.menu.SupportMenu;

/**
 * A support action mode: the contextual bar's title, subtitle, custom view and menu.
 */
public interface ModeCompat {
	void setTitle(CharSequence title);

	void setTitle(int resId);

	void setSubtitle(CharSequence subtitle);

	void setSubtitle(int resId);

	void setCustomView(View view);

	void invalidate();

	void finish();

	SupportMenu getMenu();

	CharSequence getTitle();

	CharSequence getSubtitle();

	View getCustomView();

	MenuInflater getMenuInflater();
}
