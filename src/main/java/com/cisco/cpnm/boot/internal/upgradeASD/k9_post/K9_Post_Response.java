/*
 * Holds three text values, a status number, a status message and a download session id, filled
 * either together through the three-argument constructor or one at a time through the setters,
 * with no parsing or checking, so the status number stays a String.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.k9_post;

public class K9_Post_Response {

	 /**
	  * The fields have no access modifier, so other classes in this package can read and write
	  * them directly without going through the accessors.
	  */
	 String status_number;
	 String 	status_message;
	 String	download_session_id;

	public K9_Post_Response() {
		super();
	}

	public K9_Post_Response(String status_number, String status_message, String download_session_id) {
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
