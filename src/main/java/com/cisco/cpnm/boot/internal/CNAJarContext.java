package com.cisco.cpnm.boot.internal;

import java.io.File;
import java.net.URL;

/**
 * The repository folder in which the component jars are discovered.
 */
public class CNAJarContext {

	private File folder;

	/**
	 * The jars are located through the folder; the codebase is its URL.
	 */
	public CNAJarContext(URL codebase, File folder) {

		this.folder = folder;
	}

	/**
	 * The jar files of the folder, none when it does not exist.
	 */
	public File[] getJars() {

		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		return (jars == null ? new File[0] : jars);
	}
}
