package com.cisco.cpnm.boot.internal.upgradeASD.accessTokenResponse;

/**
 * The sign-in answer of the ASD service.
 */
public class AccessToken {
	String access_token;
	String token_type;
	String expires_in;
	public AccessToken() {
		super();
	}
	public String getAccess_token() {
		return access_token;
	}
}
