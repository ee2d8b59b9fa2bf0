package com.cisco.cpnm.boot.internal;

/**
 * Log of the boot and install layer. The debug level comes from the system property
 * "boot.debug"; it is 0 when that is unset.
 */
public class BootDebug {

	public static int getDebug() {

		return (Integer.getInteger("boot.debug", 0));
	}

	public static void logln(String message) {

		System.out.println(message);
	}

	public static void printStackTrace(Throwable t) {

		t.printStackTrace();
	}
}
