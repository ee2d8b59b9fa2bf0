package com.cisco.cpnm.boot.internal;

import javax.swing.JOptionPane;

/**
 * The dialog that tells why the boot cannot start the application.
 */
public class StartupError {

	private int code;
	private BootstrapApplet applet;
	private ComponentDb cdb;

	public StartupError(int code, BootstrapApplet applet, ComponentDb cdb) {

		this.code = code;
		this.applet = applet;
		this.cdb = cdb;
	}

	/**
	 * Shows a modal message over the applet.
	 */
	public void show() {

		// NO_DEFAULT_ARCHIVE is the only startup error.
		String message = "Startup error " + code + ": the default archive '" + cdb.getDefaultArchiveName()
				+ "' is missing from the repository '" + applet.getRepository() + "'.";

		BootDebug.logln(message);
		JOptionPane.showMessageDialog(applet, message, "Startup error", JOptionPane.ERROR_MESSAGE);
	}
}
