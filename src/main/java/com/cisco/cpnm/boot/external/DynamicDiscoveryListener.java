package com.cisco.cpnm.boot.external;

import java.net.URL;

public interface DynamicDiscoveryListener {

	/**
	 * Called for each component accepted, with its name and the jar it stands in.
	 */
	public void componentDiscovered(String name, URL location);
}
