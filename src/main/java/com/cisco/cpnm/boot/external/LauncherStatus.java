package com.cisco.cpnm.boot.external;

/**
 * Shows the launcher's progress messages.
 */
public interface LauncherStatus {

	public void updateProgress(String status);
}
