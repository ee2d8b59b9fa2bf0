/*
 * Runs the boot end to end on temporary root folders, and its merge and discovery steps one at a
 * time. The applet() helper starts a BootstrapApplet whose host is a pair of dynamic proxies: the
 * stub answers parameters from a map, and the context records the document names the applet asks
 * for into documents, while launcher messages go into status. The first two tests call init and
 * then start, as a host does, and check the cache and whether the delegate ran. The last two build
 * Merge, ComponentDb and FilesysDiscoverer directly. JUnit makes a new instance for each test, so
 * both lists start empty every time.
 */
package com.cisco.cpnm.boot.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.cpnm.boot.external.BootedApp;
import com.cisco.cpnm.boot.internal.util.VersionNumber;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BootstrapAppletTest {

	/**
	 * Each test gets a fresh folder that is removed afterwards, so no root sees another test's
	 * packages or cache.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Launcher messages in arrival order; the delegate's own init and start messages land here
	 * too, through the boot.
	 */
	private List<String> status = new ArrayList<String>();
	/**
	 * The second argument of each call made on the context proxy, whatever the method.
	 */
	private List<String> documents = new ArrayList<String>();

	// Starts the applet as a host does, on a root folder holding the given package.
	private BootstrapApplet applet(File root) {

		// The root goes in both as a system property and as the ROOTDIR applet parameter, so the
		// applet finds it whichever source it reads.
		System.setProperty("ROOTDIR", root.getPath());
		Map<String, String> parameters = Map.of("ROOTDIR", root.getPath(), "DELEGATE", BootTestDelegate.class.getName());
		// The handler ignores the method name and returns null, so it suits only context methods
		// that return nothing or accept a null answer.
		AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { AppletContext.class }, (proxy, method, args) -> {

					documents.add((String) args[1]);
					return null;
				});
		// getParameter reads the map, giving null for any name not in it; every other stub method
		// returns the context proxy, which is what getAppletContext needs.
		AppletStub stub = (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { AppletStub.class },
				(proxy, method, args) -> method.getName().equals("getParameter") ? parameters.get(args[0]) : context);
		BootstrapApplet applet = new BootstrapApplet();
		applet.setStub(stub);
		applet.setLauncherStatusManager(status::add);
		return applet;
	}

	@Test
	public void bootMergesThenRunsTheDelegateFromTheDefaultArchive() throws Exception {

		File root = temp.newFolder();
		// The ">" closes the package start tag that TestFiles.pkg leaves open, so the element
		// carries no attributes beyond id, version and name.
		File sample = TestFiles.installed(root, "sample", "1.0", ">");
		// The archive holds BootedApp too: the delegate must still get the boot's own interface.
		TestFiles.jar(new File(sample, "CNAarchive.jar"), BootTestDelegate.class, BootedApp.class);

		BootstrapApplet applet = applet(root);
		applet.init();
		applet.start();

		assertEquals(List.of("EXIT_AFTER_RELAUNCH"), documents);
		assertTrue(new File(root, "cache/CNAarchive.jar").exists());
		assertTrue(Files.readString(new File(root, "cache/version.xml").toPath()).contains("id=\"sample\""));
		// The class loader's simple name shows that the delegate was loaded from the cached
		// archive by the boot, not from the test class path.
		assertTrue(status.toString(), status.contains("delegate init by ComponentClassLoader"));
		// The last message must be the delegate's start, so start ran after init and nothing
		// reported after it.
		assertEquals("delegate start", status.get(status.size() - 1));
	}

	@Test
	public void missingDefaultArchiveShowsStartupErrorAndRunsNoDelegate() throws Exception {

		File root = temp.newFolder();
		// The package holds only other.jar, so after the merge the cache has no CNAarchive.jar,
		// the default archive.
		TestFiles.write(new File(TestFiles.installed(root, "sample", "1.0", ">"), "other.jar"), "");

		// The error dialog is modal and blocks start, so a pool thread begins looking for it
		// before start is called and closes it.
		CompletableFuture<String> message = CompletableFuture.supplyAsync(this::dismissDialog);
		BootstrapApplet applet = applet(root);
		applet.init();
		applet.start();

		// The repository in the message is the root followed by /cache.
		assertTrue(message.get(), message.get().contains("'CNAarchive.jar' is missing from the repository '" + root + "/cache'"));
		// Without that status line the boot stopped before initializing any delegate.
		assertFalse(status.toString(), status.contains("Initializing application..."));
	}

	/**
	 * Polls up to 200 times at 50 ms, about ten seconds, for a showing JDialog; it returns "no
	 * dialog" on timeout or interrupt, which then fails the contains check.
	 */
	private String dismissDialog() {

		for (int i = 0; i < 200; i++) {

			for (Window window : Window.getWindows()) {

				if (window instanceof JDialog && window.isShowing()) {

					// Relies on the option pane being the first component of the dialog's content
					// pane, where JOptionPane's own dialogs place it.
					JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					// Disposing on the event thread closes the modal dialog and lets
					// showMessageDialog, and so start, return.
					SwingUtilities.invokeLater(window::dispose);
					return (String) pane.getMessage();
				}
			}
			try {

				Thread.sleep(50);
			}
			catch (InterruptedException ex) {

				break;
			}
		}
		return "no dialog";
	}

	@Test
	public void mergeKeepsTheNewestVersionOfEachPackage() throws Exception {

		File root = temp.newFolder();
		// Merge takes no arguments, so the root and the cache it works on are set as boot
		// properties first.
		BootProperties.setProperty("rootdir", root.getPath());
		BootProperties.setProperty("repository", new File(root, "cache").getPath());
		// As text, 1.9 sorts above 1.10; as VersionNumber parts, [1,10] beats [1,9] and [1,2]
		// since 10 > 9 > 2, so 1.10 is expected to win.
		for (String version : new String[] { "1.9", "1.10", "1.2" }) {

			// Each version writes its own number into lib/base.txt, so the copy in the cache shows
			// which package was merged.
			TestFiles.write(new File(TestFiles.installed(root, "base", version, ">"), "lib/base.txt"), version);
		}
		TestFiles.installed(root, "other", "3.0", ">");
		// A file already in the cache that no package supplies is expected to be gone after the
		// merge.
		TestFiles.write(new File(root, "cache/stale.jar"), "");

		Merge merge = new Merge();
		assertFalse(merge.mergeScriptsRun());
		merge.perform();

		assertTrue(merge.mergeScriptsRun());
		assertEquals("1.10", Files.readString(new File(root, "cache/lib/base.txt").toPath()));
		assertFalse(new File(root, "cache/stale.jar").exists());
		List packages = VersionFile.loadVersionFile(new File(root, "cache/version.xml")).getPackages();
		// One entry per package id: base and other, however many base folders exist.
		assertEquals(2, packages.size());
		assertEquals("1.10", ((Package) packages.get(0)).getVersion());
	}

	@Test
	public void discoveryKeepsTheHigherVersionOfAComponentAndTellsLateListeners() throws Exception {

		File cache = temp.newFolder();
		// Both jars name the same component, core; only the 10.0 one is expected to be kept.
		jarWithManifest(new File(cache, "a.jar"), "10.0");
		jarWithManifest(new File(cache, "b.jar"), "9.0");
		// A file that is not a jar must add no component, so exactly one location remains.
		TestFiles.write(new File(cache, "notes.txt"), "");

		DynamicDiscoveryDb dynDiscDb = new DynamicDiscoveryDb();
		ComponentDb cdb = new ComponentDb(dynDiscDb, new HybridVersionIntegrator());
		CNAJarContext context = new CNAJarContext(cache.toURI().toURL(), cache);
		FilesysDiscoverer discoverer = new FilesysDiscoverer(context, cdb);
		// Waiting on the discoverer and then on the database settles every found jar before the
		// listener is added.
		discoverer.submit(context);
		discoverer.waitForCompletion();
		cdb.waitForCompletion();

		List<String> told = new ArrayList<String>();
		// Added after discovery ended, yet the listener is expected to hear about the kept
		// component.
		dynDiscDb.addDynamicDiscoveryListener((name, location) -> told.add(name + " " + new File(location.getPath()).getName()));
		assertEquals(List.of("core a.jar"), told);
		assertEquals(1, cdb.getLocations().length);
		// Comparing [1,10] with [1,9,9], the second part settles it, 10 > 9, before the missing
		// third part (read as 0) is reached.
		assertTrue(new VersionNumber("1.10").compareTo(new VersionNumber("1.9.9")) > 0);
	}

	/**
	 * An empty jar whose manifest alone names component core at the given version.
	 */
	private static void jarWithManifest(File file, String version) throws Exception {

		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_TITLE, "core");
		manifest.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, version);
		new JarOutputStream(Files.newOutputStream(file.toPath()), manifest).close();
	}
}
