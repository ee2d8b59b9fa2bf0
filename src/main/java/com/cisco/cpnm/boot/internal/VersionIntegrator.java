package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.internal.util.VersionNumber;

/**
 * Settles which of two versions of one component the ComponentDb keeps.
 */
public interface VersionIntegrator {

	/**
	 * Returns the version to keep: current, or the candidate found after it.
	 */
	public VersionNumber integrate(VersionNumber current, VersionNumber candidate);
}
