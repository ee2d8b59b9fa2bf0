package com.cisco.cpnm.boot.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

/**
 * Writes the root folders, packages and jars that the tests run on.
 */
class TestFiles {

	static File write(File file, String text) throws IOException {

		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
		return file;
	}

	/**
	 * A version.xml or catalog.xml under the given root holding the given package elements.
	 */
	static String xml(String root, String... packages) {

		return "<?xml version=\"1.0\"?><" + root + ">" + String.join("", packages) + "</" + root + ">";
	}

	static String pkg(String id, String version, String attributesAndDepends) {

		return "<package id=\"" + id + "\" version=\"" + version + "\" name=\"" + id + " package\" " + attributesAndDepends
				+ "</package>";
	}

	/**
	 * A package folder packages/ID-VERSION holding its version.xml.
	 */
	static File installed(File root, String id, String version, String attributesAndDepends) throws IOException {

		File folder = new File(root, "packages/" + id + "-" + version);
		write(new File(folder, "version.xml"), xml("version", pkg(id, version, attributesAndDepends)));
		return folder;
	}

	/**
	 * An SGZ package: gzip-compressed tar of the given path and text pairs.
	 */
	static File sgz(File file, String... pathsAndTexts) throws IOException {

		file.getParentFile().mkdirs();
		try (TarArchiveOutputStream tar = new TarArchiveOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {

			for (int i = 0; i < pathsAndTexts.length; i += 2) {

				byte[] data = pathsAndTexts[i + 1].getBytes(StandardCharsets.UTF_8);
				TarArchiveEntry entry = new TarArchiveEntry(pathsAndTexts[i]);
				entry.setSize(data.length);
				tar.putArchiveEntry(entry);
				tar.write(data);
				tar.closeArchiveEntry();
			}
		}
		return file;
	}

	/**
	 * A jar of the class files of the given classes, as the test class path holds them.
	 */
	static File jar(File file, Class... classes) throws IOException {

		file.getParentFile().mkdirs();
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(file))) {

			for (Class c : classes) {

				String name = c.getName().replace('.', '/') + ".class";
				jar.putNextEntry(new JarEntry(name));
				try (InputStream is = c.getClassLoader().getResourceAsStream(name)) {

					is.transferTo(jar);
				}
			}
		}
		return file;
	}
}
