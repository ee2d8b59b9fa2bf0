package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.internal.util.VersionNumber;

/**
 * Keeps the higher version; on a tie, the current one.
 */
public class HybridVersionIntegrator implements VersionIntegrator {

	@Override
	public VersionNumber integrate(VersionNumber current, VersionNumber candidate) {

		return (candidate.compareTo(current) > 0 ? candidate : current);
	}
}
