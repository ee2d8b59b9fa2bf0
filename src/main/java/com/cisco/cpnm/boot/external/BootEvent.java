package com.cisco.cpnm.boot.external;

/**
 * An event that the boot hands to its BootEventListeners.
 */
public interface BootEvent {
}
