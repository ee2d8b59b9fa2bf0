/*
 * Names one operating platform and keeps the list of Release_List entries for it, and
 * Software_List keeps a list of these platforms.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse;

import java.util.ArrayList;

public class Platform_List {

	String operating_platform;
	/**
	 * Stored and returned by reference. It stays null under the no-arg constructor, so callers
	 * iterating it must check for null first.
	 */
	ArrayList<Release_List> release_list;

	public Platform_List() {
		super();
	}

	public Platform_List(String operating_platform,
			ArrayList<Release_List> release_list) {
		super();
		this.operating_platform = operating_platform;
		this.release_list = release_list;
	}

	public String getOperating_platform() {
		return operating_platform;
	}

	public void setOperating_platform(String operating_platform) {
		this.operating_platform = operating_platform;
	}

	public ArrayList<Release_List> getRelease_list() {
		return release_list;
	}

	public void setRelease_list(ArrayList<Release_List> release_list) {
		this.release_list = release_list;
	}
}
