package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.external.BootException;

import java.io.InputStream;
import java.net.URL;

/**
 * A catalog.xml file: the {@code <package>} elements under its {@code <catalog>} root, in the
 * form of a version.xml.
 */
public class CatalogFile extends VersionFile {

	private CatalogFile(InputStream is) throws Exception {

		super(is);
	}

	/**
	 * The failure to fetch or parse the catalog is the nested exception of the BootException.
	 */
	public static CatalogFile loadCatalogFile(URL url) throws BootException {

		try (InputStream is = url.openStream()) {

			return new CatalogFile(is);
		}
		catch (Exception ex) {

			throw new BootException(2, 2, ex);
		}
	}
}
