package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.external.BootApp;
import com.cisco.cpnm.boot.external.BootedApp;

/**
 * The delegate that BootstrapAppletTest packs into CNAarchive.jar; it reports through the boot.
 */
public class BootTestDelegate implements BootedApp {

	private BootApp bootApp;

	public void setBootApp(BootApp bootApp) {

		this.bootApp = bootApp;
	}

	public void init() {

		bootApp.updateLauncherStatus("delegate init by " + getClass().getClassLoader().getClass().getSimpleName());
	}

	public void start() {

		bootApp.updateLauncherStatus("delegate start");
	}

	public void stop() {
	}

	public void destroy() {
	}
}
