package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.internal.util.VersionNumber;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The components discovered, one for each name; the VersionIntegrator settles which version
 * of a name is kept.
 */
public class ComponentDb {

	/**
	 * Startup error: the default archive is not among the components.
	 */
	static final int NO_DEFAULT_ARCHIVE = 1;

	private DynamicDiscoveryDb dynDiscDb;
	private VersionIntegrator integrator;
	private Map<String, VersionNumber> versions = new HashMap<String, VersionNumber>();
	private Map<String, URL> locations = new LinkedHashMap<String, URL>();
	private boolean complete;

	public ComponentDb(DynamicDiscoveryDb dynDiscDb, VersionIntegrator integrator) {

		this.dynDiscDb = dynDiscDb;
		this.integrator = integrator;
	}

	public synchronized void addComponent(String name, VersionNumber version, URL location) {

		VersionNumber current = versions.get(name);

		if (current != null && integrator.integrate(current, version) == current) {

			return;
		}
		versions.put(name, version);
		locations.put(name, location);
		dynDiscDb.componentAccepted(name, location);
	}

	/**
	 * The jars of the accepted components.
	 */
	public synchronized URL[] getLocations() {

		return (locations.values().toArray(new URL[0]));
	}

	public String getDefaultArchiveName() {

		return (BootProperties.getProperty("archive"));
	}

	/**
	 * 0 when the default archive is among the accepted jars, else NO_DEFAULT_ARCHIVE.
	 */
	public int getStartupError() {

		for (URL location : getLocations()) {

			if (new File(location.getPath()).getName().equals(getDefaultArchiveName())) {

				return 0;
			}
		}
		return NO_DEFAULT_ARCHIVE;
	}

	synchronized void discoveryComplete() {

		complete = true;
		notifyAll();
	}

	/**
	 * Blocks until discovery is complete.
	 */
	public synchronized void waitForCompletion() {

		while (!complete) {

			try {

				wait();
			}
			catch (InterruptedException ex) {

				BootDebug.printStackTrace(ex);
				return;
			}
		}
	}
}
