/*
 * Covers InstallManager's catalog path: listing installed packages from
 * packages/ID-VERSION/version.xml, marking as active those the merged cache lists, adding catalog
 * packages not yet installed, and installing the selected SGZ packages with their dependency, path
 * and lock checks. setUp installs base 1.0 whose version.xml names a catalog, and puts catalog.xml
 * and tool-1.0.sgz in a folder that AsdStub serves by file name; the alternate.url property is
 * expected to send the catalog and package fetches there. assertFails runs a call and checks that
 * it throws a BootException whose message holds the given text.
 */
package com.cisco.cpnm.boot.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import asd.AsdStub;
import com.cisco.cpnm.boot.external.BootException;
import com.cisco.cpnm.boot.external.PkgSet;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstallManagerTest {

	/**
	 * The catalog attribute for the installed base package; the trailing ">" closes the start tag
	 * that TestFiles.pkg leaves open.
	 */
	private static final String CATALOG = "catalog=\"http://catalog-host.example/cco/catalog.xml\">";

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private File root;
	private File served;
	private AsdStub stub;

	// A booted root with base 1.0 installed and active, and a catalog offering base and tool 1.0,
	// which needs base 1.0, served through the stand-in.
	@Before
	public void setUp() throws Exception {

		root = temp.newFolder("root");
		served = temp.newFolder("served");
		TestFiles.installed(root, "base", "1.0", CATALOG);
		TestFiles.write(new File(root, "cache/version.xml"), TestFiles.xml("version", TestFiles.pkg("base", "1.0", ">")));
		// The catalog offers base 1.0, already installed, and tool 1.0, which depends on base 1.0.
		TestFiles.write(new File(served, "catalog.xml"), TestFiles.xml("catalog",
				TestFiles.pkg("base", "1.0", "url=\"http://catalog-host.example/cco/base-1.0.sgz\">"),
				TestFiles.pkg("tool", "1.0", "url=\"http://catalog-host.example/cco/tool-1.0.sgz\"><depends id=\"base\" version=\"1.0\"/>")));
		TestFiles.sgz(new File(served, "tool-1.0.sgz"), "version.xml",
				TestFiles.xml("version", TestFiles.pkg("tool", "1.0", ">")), "lib/tool.txt", "tool");
		// Only the server's file handler is used here; the release it is given plays no part.
		stub = new AsdStub(served, "1.0", 0);
		System.setProperty("ROOTDIR", root.getPath());
		System.setProperty("alternate.url", stub.getUrl());
	}

	@After
	public void tearDown() {

		stub.stop();
		System.clearProperty("alternate.url");
	}

	private static List<PackageEntry> entries(PkgSet set) {

		List<PackageEntry> entries = new ArrayList<PackageEntry>();
		// PkgSet hands out a raw Iterator, so each element is cast to PackageEntry.
		for (Iterator it = set.packages(); it.hasNext();) {

			entries.add((PackageEntry) it.next());
		}
		return entries;
	}

	@Test
	public void installedPackagesAreMarkedActiveWhenTheCacheListsThem() throws Exception {

		// A second base folder at 1.1 that the cache's version.xml does not list.
		TestFiles.installed(root, "base", "1.1", ">");

		List<PackageEntry> entries = entries(new InstallManager().getAllPackages(false));

		assertEquals(2, entries.size());
		for (PackageEntry entry : entries) {

			assertTrue(entry.isInstalled());
			// Both are installed, but only the 1.0 entry, the one the cache lists, is active.
			assertEquals(entry.getVersion().equals("1.0"), entry.isActive());
		}
	}

	@Test
	public void installedPackagesNeedThePackagesFolderAndGoodVersionFiles() throws Exception {

		// An unclosed root element makes this version.xml fail to parse.
		TestFiles.write(new File(root, "packages/broken-1.0/version.xml"), "<version>");
		assertFails("Bad 'version.xml' file found in", () -> new InstallManager().getAllPackages(false));

		// A fresh empty root has no packages folder at all.
		System.setProperty("ROOTDIR", temp.newFolder().getPath());
		assertFails("The 'packages' directory is missing", () -> new InstallManager().getAllPackages(false));
	}

	@Test
	public void catalogAddsThePackagesNotInstalled() throws Exception {

		List<PackageEntry> entries = entries(new InstallManager().getAllPackagesFrom("http://catalog-host.example/cco/catalog.xml"));

		assertEquals(2, entries.size());
		assertEquals("tool", entries.get(1).getID());
		assertFalse(entries.get(1).isInstalled());
	}

	@Test
	public void catalogAnsweringBadRequestIsSkipped() throws Exception {

		// A server answering every request with 400 and no body.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {

			exchange.sendResponseHeaders(400, -1);
			exchange.close();
		});
		server.start();
		System.setProperty("alternate.url", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort());
		try {

			// With the catalog unreadable, only the installed base package is listed.
			assertEquals(1, entries(new InstallManager().getAllPackages(true)).size());
		}
		finally {

			server.stop(0);
		}
	}

	@Test
	public void alternateSiteIsOnlyItsOptionOfTheStartupProperties() throws Exception {

		System.clearProperty("alternate.url");
		// The address is the value of the -Dalternate.url option within JVMOPTIONS; the -Xmx256m
		// after it must not be taken into it.
		TestFiles.write(new File(temp.getRoot(), "startup/startup.properties"), "JVMOPTIONS=-Dalternate.url=" + stub.getUrl() + " -Xmx256m\n");
		String userDir = System.getProperty("user.dir");
		// user.dir is pointed at the folder holding startup/startup.properties, and restored
		// afterwards even if the check fails.
		System.setProperty("user.dir", temp.getRoot().getPath());
		try {

			assertEquals(2, entries(new InstallManager().getAllPackages(true)).size());
		}
		finally {

			System.setProperty("user.dir", userDir);
		}
	}

	@Test
	public void installUnpacksTheSelectedPackagesAndDropsTheMergedVersionFile() throws Exception {

		InstallManager manager = new InstallManager();
		// Passing true adds the catalog packages; the cast gives access to select.
		PackageSet set = (PackageSet) manager.getAllPackages(true);
		set.select(set.getPackageEntry("tool", "1.0"));

		manager.installSelectedPackages(set);

		assertEquals("tool", Files.readString(new File(root, "packages/tool-1.0/lib/tool.txt").toPath()));
		assertFalse(new File(root, "cache/version.xml").exists());
	}

	@Test
	public void installRefusesUnmetDependenciesEscapingElementsAndASecondInstall() throws Exception {

		File other = temp.newFolder("other");
		System.setProperty("ROOTDIR", other.getPath());
		// This root has base at 0.9 and an empty merged version file, so tool's need of base 1.0
		// is unmet.
		TestFiles.installed(other, "base", "0.9", ">");
		TestFiles.write(new File(other, "cache/version.xml"), TestFiles.xml("version"));
		InstallManager manager = new InstallManager();
		PackageSet set = (PackageSet) manager.getAllPackagesFrom("http://catalog-host.example/cco/catalog.xml");
		set.select(set.getPackageEntry("tool", "1.0"));
		assertFails("does not validate", () -> manager.installSelectedPackages(set));

		System.setProperty("ROOTDIR", root.getPath());
		// The package is rewritten with an entry that climbs out of its folder through "..".
		TestFiles.sgz(new File(served, "tool-1.0.sgz"), "../escaped.txt", "out");
		InstallManager escaping = new InstallManager();
		PackageSet toolSet = (PackageSet) escaping.getAllPackages(true);
		toolSet.select(toolSet.getPackageEntry("tool", "1.0"));
		assertFails("lies outside", () -> escaping.installSelectedPackages(toolSet));
		// The refused entry must not have been written next to the package folders.
		assertFalse(new File(root, "packages/escaped.txt").exists());
		TestFiles.sgz(new File(served, "tool-1.0.sgz"), "version.xml", TestFiles.xml("version", TestFiles.pkg("tool", "1.0", ">")));
		// The same manager and set install once the package is good, so a refused install does not
		// block the next one.
		escaping.installSelectedPackages(toolSet);
		assertTrue(new File(root, "packages/tool-1.0/version.xml").exists());

		File lockRoot = temp.newFolder("locked");
		System.setProperty("ROOTDIR", lockRoot.getPath());
		new File(lockRoot, "packages").mkdirs();
		// This JVM holds an exclusive lock on packages/LOCK while the install runs; the resources
		// close in reverse order, releasing the lock before the file.
		try (RandomAccessFile raf = new RandomAccessFile(new File(lockRoot, "packages/LOCK"), "rw");
				FileLock lock = raf.getChannel().lock()) {

			// Even an empty set must be refused while the lock is held.
			assertFails("simultaneous install", () -> new InstallManager().installSelectedPackages(new PackageSet()));
		}
	}

	@Test
	public void versionInformationCopiesTheMergedVersionFile() throws Exception {

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new InstallManager().writeVersionInformation(out);
		// The output must equal the merged cache/version.xml byte for byte.
		assertArrayEquals(Files.readAllBytes(new File(root, "cache/version.xml").toPath()), out.toByteArray());
	}

	@Test
	public void commandLineInstallsTheCatalogPackagesNotInstalled() throws Exception {

		try {

			// With no arguments, main is expected to install the catalog packages that are not
			// installed.
			InstallManager.main(new String[0]);
			assertTrue(new File(root, "packages/tool-1.0/version.xml").exists());
			assertFalse(new File(root, "cache/version.xml").exists());
		}
		finally {

			// main is expected to leave VersionOutput.dat in the working folder; it is removed
			// whether or not the checks pass.
			new File("VersionOutput.dat").delete();
		}
	}

	/**
	 * Unlike Runnable, this lets the lambdas throw checked exceptions.
	 */
	private interface Call {

		void run() throws Exception;
	}

	/**
	 * Exceptions other than BootException pass through and fail the test.
	 */
	private static void assertFails(String message, Call call) throws Exception {

		try {

			call.run();
			fail("no BootException: " + message);
		}
		catch (BootException ex) {

			assertTrue(ex.getMessage(), ex.getMessage().contains(message));
		}
	}
}
