/*
 * Mutable holder for the answer to posting an acceptance: a status number and a status message as
 * Strings, and the download session identifier.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.eula_Post;

public class EULA_Post_reponse {
	String status_number;
	String status_message;
	String download_session_id;
	public EULA_Post_reponse() {
		super();
	}
	/**
	 * Constructor order is status number, status message, then session id; Download_Statistics
	 * takes the same three Strings with the session id first, so arguments copied between the two
	 * compile but land in the wrong fields.
	 */
	public EULA_Post_reponse(String status_number, String status_message, String download_session_id) {
		super();
		this.status_number = status_number;
		this.status_message = status_message;
		this.download_session_id = download_session_id;
	}
	public String getStatus_number() {
		return status_number;
	}
	public void setStatus_number(String status_number) {
		this.status_number = status_number;
	}
	public String getStatus_message() {
		return status_message;
	}
	public void setStatus_message(String status_message) {
		this.status_message = status_message;
	}
	public String getDownload_session_id() {
		return download_session_id;
	}
	public void setDownload_session_id(String download_session_id) {
		this.download_session_id = download_session_id;
	}
	
}
