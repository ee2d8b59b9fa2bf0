package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.external.BootEvent;

/**
 * Handed to the boot event listeners when an install has saved its packages.
 */
public class SaveCompleteEvent implements BootEvent {
}
