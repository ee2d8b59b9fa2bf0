/*
 * Lets a listener register for boot events; ComponentHelper implements it and calls every
 * listener.
 */
package com.cisco.cpnm.boot.external;

public interface ComponentIF {

	public void addBootEventListener(BootEventListener listener);
}
