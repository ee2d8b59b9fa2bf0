package com.cisco.cpnm.boot.internal;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

/**
 * Reads an SGZ package: a gzip-compressed tar archive whose paths are relative to the package
 * folder.
 */
public class SgzReader {

	private TarArchiveInputStream tar;

	public SgzReader(InputStream is) throws IOException {

		tar = new TarArchiveInputStream(new GZIPInputStream(is));
	}

	/**
	 * The path of the next file, null at the end; folders are skipped.
	 */
	public String getNextElement() throws IOException {

		TarArchiveEntry entry;

		while ((entry = tar.getNextEntry()) != null) {

			if (!entry.isDirectory()) {

				return entry.getName();
			}
		}
		return null;
	}

	/**
	 * The content of the file that getNextElement named last.
	 */
	public byte[] getElementData() throws IOException {

		return tar.readAllBytes();
	}

	public void close() throws IOException {

		tar.close();
	}
}
