/*
 * A single method; callers close an output once they stop drawing into it.
 */
package app.processing;

/**
 * A surface a processor draws into; closing it tells the consumer it is no longer written.
 */
public interface SurfaceOutput {
	void close();
}
