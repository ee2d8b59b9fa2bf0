/*
 * Mutable holder for the status of one download session: the session identifier plus a status
 * number and a status message, all kept as Strings and read or written only through getters and
 * setters.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.download_statistics;

public class Download_Statistics {
	String download_session_id;
	String status_number;
	String status_message;
	public Download_Statistics() {
		super();
	}
	/**
	 * status_number is held as a String, so any numeric comparison needs the caller to parse it;
	 * no conversion or range check happens here.
	 */
	public Download_Statistics(String download_session_id, String status_number, String status_message) {
		super();
		this.download_session_id = download_session_id;
		this.status_number = status_number;
		this.status_message = status_message;
	}
	public String getDownload_session_id() {
		return download_session_id;
	}
	public void setDownload_session_id(String download_session_id) {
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
	
	
}
