package com.cisco.cpnm.boot.internal;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A version.xml file: the {@code <package>} elements under its {@code <version>} root. Each
 * package folder holds one for its package, and the cache the merged one.
 */
public class VersionFile {

	private List<Package> packages = new ArrayList<Package>();

	VersionFile(InputStream is) throws Exception {

		NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is)
				.getDocumentElement().getElementsByTagName("package");
		for (int i = 0; i < elements.getLength(); i++) {

			packages.add(new Package((Element) elements.item(i)));
		}
	}

	/**
	 * Null when the file cannot be read or parsed; likewise for the other loaders.
	 */
	public static VersionFile loadVersionFile(URL url) {

		try (InputStream is = url.openStream()) {

			return loadVersionFile(is);
		}
		catch (IOException ex) {

			return null;
		}
	}

	public static VersionFile loadVersionFile(File file) {

		try {

			return loadVersionFile(file.toURI().toURL());
		}
		catch (MalformedURLException ex) {

			return null;
		}
	}

	public static VersionFile loadVersionFile(InputStream is) {

		try {

			return new VersionFile(is);
		}
		catch (Exception ex) {

			BootDebug.logln("Unreadable version file: " + ex.getMessage());
			return null;
		}
	}

	public List getPackages() {

		return packages;
	}
}
