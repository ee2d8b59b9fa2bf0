package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.internal.util.VersionNumber;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Scans the jars of a repository folder on a background thread and adds each to the
 * ComponentDb. A component's name is its manifest's Implementation-Title, else the file name
 * less ".jar"; its version is the Implementation-Version, else 0.
 */
public class FilesysDiscoverer {

	private ComponentDb cdb;
	private List<Thread> scans = new ArrayList<Thread>();

	public FilesysDiscoverer(CNAJarContext context, ComponentDb cdb) {

		this.cdb = cdb;
	}

	public void submit(CNAJarContext context) {

		Thread scan = new Thread(() -> scan(context), "FilesysDiscoverer");
		scans.add(scan);
		scan.start();
	}

	/**
	 * Waits for the scans, then tells the ComponentDb that discovery is complete.
	 */
	public void waitForCompletion() {

		for (Thread scan : scans) {

			try {

				scan.join();
			}
			catch (InterruptedException ex) {

				BootDebug.printStackTrace(ex);
			}
		}
		cdb.discoveryComplete();
	}

	private void scan(CNAJarContext context) {

		for (File jar : context.getJars()) {

			try (JarFile jarFile = new JarFile(jar)) {

				Manifest manifest = jarFile.getManifest();
				Attributes attributes = manifest == null ? new Attributes() : manifest.getMainAttributes();
				String name = attributes.getValue(Attributes.Name.IMPLEMENTATION_TITLE);
				String version = attributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION);

				if (name == null) {

					name = jar.getName().substring(0, jar.getName().length() - ".jar".length());
				}
				cdb.addComponent(name, new VersionNumber(version == null ? "0" : version), jar.toURI().toURL());
			}
			catch (IOException ex) {

				BootDebug.logln("Skipping unreadable jar " + jar);
				BootDebug.printStackTrace(ex);
			}
		}
	}
}
