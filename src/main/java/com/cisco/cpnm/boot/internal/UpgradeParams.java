package com.cisco.cpnm.boot.internal;

/**
 * The user name and password that sign in to the ASD service.
 */
public class UpgradeParams {
	String username;
	String password;
	public UpgradeParams(String username, String password) {
		super();
		this.username = username;
		this.password = password;
	}
	public String getUsername() {
		return username;
	}
	public String getPassword() {
		return password;
	}
}
