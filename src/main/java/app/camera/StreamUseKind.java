package app.camera;

/**
 * The stream use a surface is declared for.
 */
public enum StreamUseKind {
	DEFAULT
}
