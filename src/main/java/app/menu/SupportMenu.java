package app.menu;

import android.view.Menu;

/**
 * The menu of a support action mode.
 */
public interface SupportMenu extends Menu {
}
