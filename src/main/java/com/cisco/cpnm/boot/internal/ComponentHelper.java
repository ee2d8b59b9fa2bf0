/*
 * Keeps the listeners registered through ComponentIF and passes each event given to
 * distributeBootEvent to every listener, in the order they were added. Install progress counts
 * become status lines on the BootstrapApplet.
 */
package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.external.BootEvent;
import com.cisco.cpnm.boot.external.BootEventListener;
import com.cisco.cpnm.boot.external.ComponentIF;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands boot events to their listeners and reports install progress through the applet.
 */
public class ComponentHelper implements ComponentIF {

	private BootstrapApplet applet;
	/**
	 * A copy-on-write list lets a listener be added while an event is being distributed; the loop
	 * that is already running keeps its snapshot.
	 */
	private List<BootEventListener> listeners = new CopyOnWriteArrayList<BootEventListener>();

	public ComponentHelper(BootstrapApplet applet) {

		this.applet = applet;
	}

	@Override
	public void addBootEventListener(BootEventListener listener) {

		listeners.add(listener);
	}

	public void distributeBootEvent(BootEvent event) {

		for (BootEventListener listener : listeners) {

			listener.bootEventOccurred(event);
		}
	}

	public void progressUpdate(int done, int total) {

		// For example, progressUpdate(2, 5) shows "Installed 2 of 5 packages".
		applet.updateLauncherStatus("Installed " + done + " of " + total + " packages");
	}
}
