package com.cisco.cpnm.boot.external;

/**
 * The application that the boot loads as its DELEGATE and hands control to.
 */
public interface BootedApp {

	public void setBootApp(BootApp bootApp);

	public void init();

	public void start();

	public void stop();

	public void destroy();
}
