/*
 * Two version lookups keyed by context and module name; getFallback also takes a boolean.
 */
package app.dynamite;

import android.content.Context;

/**
 * Versions a module creator compares: the one bundled with the app and the one Play services offers.
 */
public interface ModuleOptions
{
  public abstract int getCode(Context paramContext, String paramString);

  public abstract int getFallback(Context paramContext, String paramString, boolean paramBoolean);
}
