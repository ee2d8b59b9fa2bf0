/*
 * Boots a component-based application inside a Swing applet. init derives the repository path from
 * the ROOTDIR parameter and registers services in a shared ApiMap. It then discovers components,
 * forcing a merge when the cache is incomplete, builds a ComponentClassLoader over them and
 * instantiates the delegate. The applet lifecycle methods forward to that delegate, and each
 * returns early while no delegate exists.
 */
package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.external.BootApp;
import com.cisco.cpnm.boot.external.BootEvent;
import com.cisco.cpnm.boot.external.BootEventListener;
import com.cisco.cpnm.boot.external.BootedApp;
import com.cisco.cpnm.boot.external.ComponentIF;
import com.cisco.cpnm.boot.external.DynamicDiscoveryListener;
import com.cisco.cpnm.boot.external.DynamicDiscoverySystem;
import com.cisco.cpnm.boot.external.LauncherStatus;
import com.cisco.cpnm.boot.external.PkgInfo;
import com.cisco.cpnm.boot.internal.util.VersionNumber;

import java.applet.AppletContext;
import java.awt.Color;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Extension of the Applet class. It discovers the components in the
 * repository, loads them through a component class loader and hands
 * control to the delegate class named by the "DELEGATE" parameter.
 * The "ROOTDIR" parameter sets the root directory; it defaults to the
 * current working directory.
 *
 */
public class BootstrapApplet extends JApplet implements BootApp {

	static final int MAJOR_VERSION = 1;
	private BootedApp mDelegate;
	private ClassLoader mClassLoader;
	private ComponentDb cdb;
	/**
	 * Set by the constructor, so the static getInstance returns the most recently constructed
	 * applet, or null if none has been built.
	 */
	private static BootstrapApplet boot;
	private VersionNumber bootVersion;
	private DynamicDiscoveryDb dynDiscDb;
	private ApiMap interfaces;
	private ComponentHelper cif;
	private LauncherStatus launchStatusImpl;
	private File logFile;
	/**
	 * These interface classes are passed to ComponentClassLoader together with the component
	 * database when init creates the loader.
	 */
	private static Class[] mBootClasses = {
			BootApp.class,
			BootedApp.class,
			DynamicDiscoverySystem.class,
			DynamicDiscoveryListener.class,
			ComponentIF.class,
			BootEvent.class,
			BootEventListener.class,
			PkgInfo.class
	};

	/**
	 * No arg constructor.
	 *
	 */
	public BootstrapApplet() {

		boot = this;
	}

	@Override
	public void init() {


		updateLauncherStatus("Initializing component manager...");

		// A failure to install the look and feel is only printed, and init carries on with
		// whatever look and feel is already active.
		try {
			UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
			UIManager.put("nimbusSelectionBackground", new Color (159, 184, 206));
			UIManager.put("nimbusSelectedText", new Color (0, 0, 0));
		}
		catch (ClassNotFoundException e) {

			e.printStackTrace();
		}
		catch (InstantiationException e) {

			e.printStackTrace();
		}
		catch (IllegalAccessException e) {

			e.printStackTrace();
		}
		catch (UnsupportedLookAndFeelException e) {

			e.printStackTrace();
		}

		// This must run before discoverComponents, which reads the repository property set here.
		setProperties();

		// The map is created before discovery because discoverComponents registers the discovery
		// database and the component database into it.
		interfaces = new ApiMap();
		cif = new ComponentHelper(this);
		interfaces.putInstance(ComponentIF.class, cif);

		InstallManager mgr = new InstallManager();
		mgr.waitOnLock();

		updateLauncherStatus("Discovering components...");

		discoverComponents();

		// A nonzero code shows a StartupError and returns, which leaves mDelegate null, so start,
		// stop and destroy do nothing.
		int errorVal = cdb.getStartupError();

		if (errorVal != 0) {

			StartupError error = new StartupError(errorVal, this, cdb);
			error.show();
			return;
		}

		updateLauncherStatus("Initializing component loader... ");

		// The loader is built only after discovery has completed, because it is given the
		// populated cdb; createDelegate then loads through it.
		mClassLoader = new ComponentClassLoader(mBootClasses, cdb);

		updateLauncherStatus("Initializing application...");
		/*
		 * Load delegate and let 'er rip.
		 */
		createDelegate();

		// createDelegate leaves the delegate null and logs the cause when the parameter is
		// missing, the class is unknown or instantiation fails.
		if (mDelegate == null) {

			return;
		}

		if (BootDebug.getDebug() > 0) {

			BootDebug.logln("Main class loader = " + this.getClass().getClassLoader());
			BootDebug.logln("URL class loader = " + mDelegate.getClass().getClassLoader());
		}

		// The BootApp reference is set before the delegate's init runs, so lookups made from that
		// init reach the registered services.
		mDelegate.setBootApp(this);

		if (BootDebug.getDebug() > 0) {

			BootDebug.logln("Initializing the delegate ... ");
		}

		mDelegate.init();
	}

	private void setProperties() {

		// Example: with ROOTDIR set to /opt/app and a "/" file separator, repository becomes
		// /opt/app/cache; with no ROOTDIR, the JVM working directory takes the place of /opt/app.
		String rootDir = getParameter("ROOTDIR");

		if (rootDir == null) {

			rootDir = System.getProperty("user.dir");
		}

		BootProperties.setProperty("rootdir", rootDir);
		BootProperties.setProperty("archive", "CNAarchive.jar");

		String repository = rootDir + System.getProperty("file.separator") + "cache";

		BootProperties.setProperty("repository", repository);
	}

	public String getRepository() {

		return (BootProperties.getProperty("repository"));
	}

	@Override
	public Object getInstance(Class obclass) {

		return (interfaces.getInstance(obclass));
	}

	@Override
	public boolean supports(Class obclass) {

		return (interfaces.supports(obclass));
	}

	@Override
	public void start() {

		if (mDelegate == null) {

			return;
		}
		mDelegate.start();
	}

	@Override
	public void stop() {

		if (mDelegate == null) {

			return;
		}
		mDelegate.stop();
	}

	@Override
	public void destroy() {

		if (mDelegate == null) {

			return;
		}
		mDelegate.destroy();
	}

	public VersionNumber getBootVersion() {

		return (bootVersion);
	}

	private void discoverComponents() {

		URL codebase = null;
		CNAJarContext context = null;
		VersionIntegrator integrator = null;
		FilesysDiscoverer filesysDisc = null;

		String repository = BootProperties.getProperty("repository");

		try {

			// The repository directory serves as both the URL codebase and the file root of the
			// jar context.
			codebase = new File(repository).toURI().toURL();
			context = new CNAJarContext(codebase, new File(repository));

			dynDiscDb = new DynamicDiscoveryDb();
			integrator = new HybridVersionIntegrator();
			cdb = new ComponentDb(dynDiscDb, integrator);

			filesysDisc = new FilesysDiscoverer(context, cdb);

			// Force a merge and relaunch if the cache directory, the default
			// archive or version.xml is missing, or the merge scripts have not run.
			File cache = new File(repository);
			File jar = new File(cache, cdb.getDefaultArchiveName());
			File version = new File(cache, "version.xml");

			Merge merge = new Merge();

			// After perform, the applet context is asked to show the EXIT_AFTER_RELAUNCH target
			// with a null URL, and discovery below still runs in this process.
			if (!cache.exists() || !jar.exists() || !version.exists() || !merge.mergeScriptsRun()) {

				try {

					BootDebug.logln("Forcing a merge .........");
					merge.perform();
					BootDebug.logln(".... and restarting the system.");

					AppletContext appletContext = this.getAppletContext();

					appletContext.showDocument(null, "EXIT_AFTER_RELAUNCH");

				}
				catch (Exception ex) {

					// A failure in the merge or in the relaunch request is only logged, and
					// discovery continues with the existing cache.
					BootDebug.printStackTrace(ex);
				}
			}
		}
		catch (MalformedURLException ex) {

			BootDebug.logln("Code Repository invalid, reverting to default codebase!");
			BootDebug.logln("Code Repository is : " + getRepository());
			BootDebug.printStackTrace(ex);
		}

		if (BootDebug.getDebug() > 0) {

			BootDebug.logln("Codebase: " + codebase);
		}

		BootProperties.setProperty("merging", "false");

		interfaces.putInstance(DynamicDiscoverySystem.class, dynDiscDb);
		interfaces.putInstance(ComponentDb.class, cdb);

		// start discovering.
		filesysDisc.submit(context);
		// This blocks until the filesystem discoverer and then the component database finish, so
		// cdb is settled when init reads its startup error.
		filesysDisc.waitForCompletion();
		cdb.waitForCompletion();
	}

	private void createDelegate() {

		/*
		 * Find the name of our delegate; forward the task to it by instantiating
		 * and saving an instance.
		 */
		// First, we get the name of our delegate class.
		String delegateClass = getParameter("DELEGATE");

		if (delegateClass == null) {

			BootDebug.logln("Error: \"DELEGATE\" parameter missing.");
			return;
		}
		Class c;
		try {

			c = mClassLoader.loadClass(delegateClass);
		}
		catch (ClassNotFoundException e) {

			BootDebug.logln("Error: unable to find class " + delegateClass);
			BootDebug.printStackTrace(e);
			return;
		}

		try {

			// A class that does not implement BootedApp fails the cast, and the catch below treats
			// that like any other instantiation error.
			mDelegate = (BootedApp) c.newInstance();
		}
		catch (Exception e) {

			BootDebug.logln("Error: Unable to instantiate " + delegateClass);
			BootDebug.printStackTrace(e);
			return;
		}
	}

	public static BootstrapApplet getInstance() {

		return boot;
	}

	@Override
	public void setLauncherStatusManager(LauncherStatus launchStatusImpl) {

		this.launchStatusImpl = launchStatusImpl;
	}

	@Override
	public void updateLauncherStatus(String status) {

		// Status updates are dropped silently until setLauncherStatusManager supplies an
		// implementation.
		if (launchStatusImpl != null) {

			launchStatusImpl.updateProgress(status);
		}
	}

	@Override
	public void setConsoleLogFile(File f) {

		logFile = f;
	}

	@Override
	public File getConsoleLogFile() {

		return logFile;
	}
}
