/*
 * Builds a LoadedModule from a context, a module name and the given options.
 */
package app.dynamite;

import android.content.Context;

public abstract interface ModuleCreator
{
  public abstract LoadedModule createModule(Context context, String moduleName, ModuleOptions options);
}
