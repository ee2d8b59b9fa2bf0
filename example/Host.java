/*
 * Example applet host: the part of the host program that starts the boot, and no more. It shows
 * BootstrapApplet in a frame, answers getParameter with the system property of that name
 * (ROOTDIR, DELEGATE), prints the launcher status, and on showDocument(null,
 * "EXIT_AFTER_RELAUNCH") starts the same command again once and exits when that ends.
 */
import com.cisco.cpnm.boot.internal.BootstrapApplet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

public class Host implements AppletStub, AppletContext {

	public static void main(String[] args) {

		BootstrapApplet applet = new BootstrapApplet();
		// Installing the stub before init and start makes the applet's getParameter and
		// getAppletContext calls land in this Host.
		applet.setStub(new Host());
		applet.setLauncherStatusManager(status -> System.out.println("Launcher status: " + status));

		JFrame frame = new JFrame("Boot example");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(applet);
		frame.setSize(480, 320);
		frame.setVisible(true);

		// init runs before start, which is the usual applet order, and both run after the frame is
		// visible, so the applet is already placed in the frame when it begins.
		applet.init();
		applet.start();
	}

	@Override
	public void showDocument(URL url, String target) {

		// The child is started with -Drelaunched=true, so a relaunched process returns here and
		// never relaunches again; any target other than EXIT_AFTER_RELAUNCH is ignored.
		if (!"EXIT_AFTER_RELAUNCH".equals(target) || Boolean.getBoolean("relaunched")) {

			return;
		}
		List<String> command = new ArrayList<String>();
		command.add(ProcessHandle.current().info().command().get());
		// The JVM options, including -D settings such as ROOTDIR and DELEGATE, are repeated so the
		// child sees the same parameters; program arguments are not carried over.
		command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
		command.add("-Drelaunched=true");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(Host.class.getName());
		System.out.println("Relaunching: " + command);
		try {

			// The parent waits for the child and exits with the child's exit code. For example, if
			// the child ends with 0, the parent exits with 0. inheritIO sends the child's output
			// to the same console.
			System.exit(new ProcessBuilder(command).inheritIO().start().waitFor());
		}
		catch (Exception ex) {

			// A failure to start or to wait for the child ends the process with code 1.
			ex.printStackTrace();
			System.exit(1);
		}
	}

	@Override
	public String getParameter(String name) {

		// For example, -DROOTDIR=/opt/app makes getParameter("ROOTDIR") return "/opt/app"; an
		// unset name gives null.
		return System.getProperty(name);
	}

	@Override
	public AppletContext getAppletContext() {

		// The host is also the context, so showDocument and showStatus calls from the applet
		// arrive in this object.
		return this;
	}

	@Override
	public boolean isActive() {

		return true;
	}

	@Override
	public URL getDocumentBase() {

		return null;
	}

	@Override
	public URL getCodeBase() {

		return null;
	}

	@Override
	public void appletResize(int width, int height) {
	}

	@Override
	public AudioClip getAudioClip(URL url) {

		return null;
	}

	@Override
	public Image getImage(URL url) {

		return null;
	}

	@Override
	public Applet getApplet(String name) {

		return null;
	}

	@Override
	public Enumeration<Applet> getApplets() {

		return Collections.emptyEnumeration();
	}

	/**
	 * Only the two-argument showDocument can trigger a relaunch; this form does nothing.
	 */
	@Override
	public void showDocument(URL url) {
	}

	@Override
	public void showStatus(String status) {

		System.out.println("Status: " + status);
	}

	@Override
	public void setStream(String key, InputStream stream) {
	}

	@Override
	public InputStream getStream(String key) {

		return null;
	}

	@Override
	public Iterator<String> getStreamKeys() {

		return Collections.emptyIterator();
	}
}
