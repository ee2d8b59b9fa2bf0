package com.cisco.cpnm.boot.external;

public interface DynamicDiscoverySystem {

	/**
	 * The listener is told of the components already known, then of each one accepted later.
	 */
	public void addDynamicDiscoveryListener(DynamicDiscoveryListener listener);
}
