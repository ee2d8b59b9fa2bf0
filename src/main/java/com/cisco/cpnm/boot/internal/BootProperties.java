package com.cisco.cpnm.boot.internal;

import java.util.Properties;

/**
 * Settings of the boot, such as "rootdir", "repository" and "archive", shared by its classes.
 */
public class BootProperties {

	private static Properties properties = new Properties();

	public static String getProperty(String key) {

		return (properties.getProperty(key));
	}

	public static void setProperty(String key, String value) {

		properties.setProperty(key, value);
	}
}
