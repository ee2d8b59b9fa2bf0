/*
 * Receives each event that ComponentHelper distributes to its registered listeners.
 */
package com.cisco.cpnm.boot.external;

public interface BootEventListener {

	public void bootEventOccurred(BootEvent event);
}
