package com.cisco.cpnm.boot.external;

import java.io.File;

/**
 * What the boot offers to the application it booted (see BootedApp.setBootApp).
 */
public interface BootApp {

	/**
	 * The instance registered for the given interface, or null.
	 */
	public Object getInstance(Class obclass);

	public boolean supports(Class obclass);

	public void setLauncherStatusManager(LauncherStatus launchStatusImpl);

	public void updateLauncherStatus(String status);

	public void setConsoleLogFile(File f);

	public File getConsoleLogFile();
}
