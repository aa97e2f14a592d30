/*
 * Bundles one use case's session setup, config, stream spec and capture types with two mutable
 * state flags.
 */
package app.camera;

import java.util.List;

/**
 * What the attach state keeps per use case. Both flags start false; the owner of the state sets
 * them.
 */
public final class AttachInfo {
	/**
	 * The four inputs are fixed at construction. Only the two flags change afterwards.
	 */
	public final SessionSetup sessionSetup;
	public final UseCaseConfig useCaseConfig;
	public final StreamSpec streamSpec;
	public final List captureTypes;
	public boolean attached;
	public boolean active;

	public AttachInfo(SessionSetup sessionSetup, UseCaseConfig useCaseConfig, StreamSpec streamSpec, List captureTypes) {
		this.sessionSetup = sessionSetup;
		this.useCaseConfig = useCaseConfig;
		this.streamSpec = streamSpec;
		this.captureTypes = captureTypes;
	}
}
