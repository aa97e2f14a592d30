package app.dynamite;

/**
 * The module a ModuleCreator picks. Nothing in the app reads its details.
 */
public final class LoadedModule
{
}
