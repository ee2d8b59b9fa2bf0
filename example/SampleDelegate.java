/*
 * Example delegate: the application that the boot loads from CNAarchive.jar of the sample
 * package. It says when the boot runs its methods.
 */
import com.cisco.cpnm.boot.external.BootApp;
import com.cisco.cpnm.boot.external.BootedApp;

public class SampleDelegate implements BootedApp {

	private BootApp bootApp;

	public void setBootApp(BootApp bootApp) {

		this.bootApp = bootApp;
	}

	public void init() {

		bootApp.updateLauncherStatus("SampleDelegate init, loaded by " + getClass().getClassLoader().getClass().getSimpleName());
	}

	public void start() {

		bootApp.updateLauncherStatus("SampleDelegate start");
	}

	public void stop() {

		System.out.println("SampleDelegate stop");
	}

	public void destroy() {

		System.out.println("SampleDelegate destroy");
	}
}
