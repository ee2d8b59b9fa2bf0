/*
 * Rebuilds the cache folder from the installed package folders. perform picks the newest version
 * of each package id, wipes the cache, and copies each chosen folder in. It then writes a merged
 * version.xml and finally creates the marker that mergeScriptsRun checks.
 */
package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.internal.util.VersionNumber;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Rebuilds the cache (BootProperties "repository") from the package folders under
 * BootProperties "rootdir"/packages.
 */
public class Merge {

	// Written last, so that a merge cut short is done again.
	private static final String MARKER = "merge.done";

	/**
	 * Both folders are fixed when the object is built, so "rootdir" and "repository" must already
	 * be set in BootProperties.
	 */
	private File packages = new File(BootProperties.getProperty("rootdir"), "packages");
	private File cache = new File(BootProperties.getProperty("repository"));

	public boolean mergeScriptsRun() {

		// The marker survives only a perform that ran to its end, since the wipe deletes it first
		// and it is created last.
		return (new File(cache, MARKER).exists());
	}

	/**
	 * Empties the cache, then copies in, for each package id, the files of its newest version's
	 * folder but its version.xml, and writes cache/version.xml listing those packages. A folder
	 * without a readable version.xml is skipped.
	 */
	public void perform() throws Exception {

		// Sorted maps make the copy order and the element order of the merged version.xml follow
		// the package id alphabetically.
		Map<String, Package> newest = new TreeMap<String, Package>();
		Map<String, File> folders = new TreeMap<String, File>();

		for (File folder : packages.listFiles(File::isDirectory)) {

			VersionFile vf = VersionFile.loadVersionFile(new File(folder, "version.xml"));

			if (vf == null || vf.getPackages().isEmpty()) {

				BootDebug.logln("Merge skips " + folder + ": no readable version.xml");
				continue;
			}
			// Only the first package element of a folder's version.xml counts.
			Package pkg = (Package) vf.getPackages().get(0);
			Package kept = newest.get(pkg.getID());

			// On equal versions the folder listed first is kept.
			if (kept == null || new VersionNumber(pkg.getVersion()).compareTo(new VersionNumber(kept.getVersion())) > 0) {

				newest.put(pkg.getID(), pkg);
				folders.put(pkg.getID(), folder);
			}
		}

		if (cache.exists()) {

			try (Stream<Path> files = Files.walk(cache.toPath())) {

				// Reverse path order deletes children before their folder, for example
				// cache/lib/a.jar, then cache/lib, then cache, because Files.delete fails on a
				// non-empty folder. The cache itself is deleted too.
				for (Path file : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {

					Files.delete(file);
				}
			}
		}
		cache.mkdirs();

		Document merged = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		merged.appendChild(merged.createElement("version"));

		for (String id : newest.keySet()) {

			// When two packages hold the same relative path, the later id overwrites the file.
			copyFiles(folders.get(id).toPath());
			// A deep import carries the depends children into the merged document.
			merged.getDocumentElement().appendChild(merged.importNode(newest.get(id).element, true));
		}
		TransformerFactory.newInstance().newTransformer()
				.transform(new DOMSource(merged), new StreamResult(new File(cache, "version.xml")));
		new File(cache, MARKER).createNewFile();
	}

	private void copyFiles(Path folder) throws IOException {

		try (Stream<Path> files = Files.walk(folder)) {

			for (Path file : (Iterable<Path>) files::iterator) {

				// For example, folder/lib/a.jar maps to cache/lib/a.jar.
				Path target = cache.toPath().resolve(folder.relativize(file));

				if (Files.isDirectory(file)) {

					Files.createDirectories(target);
				}
				else if (!file.equals(folder.resolve("version.xml"))) {

					Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}
}
