/*
 * Mutable holder for the whole answer to a download request: a list of DownloadInfoList entries,
 * session and retry identifiers, a service status, a service exception string, and a list of maps
 * whose values are EULA_Response objects. Each acceptance exception entry therefore nests a full
 * EULA_Response with its own form details. Callers either build an empty instance and fill it
 * through the setters or pass every value to the full constructor.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.downloadResponse;

import com.cisco.cpnm.boot.internal.upgradeASD.eula_Get.EULA_Response;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadResponse {
	ArrayList<DownloadInfoList> download_info_list;
	String download_session_id;
	String download_retry_id;
	String asd_service_response_exception;
	String service_status;
	ArrayList<HashMap<String, EULA_Response>> asd_download_acceptance_exception;
	ArrayList<HashMap<String, EULA_Response>> asd_download_url_exception;
	public DownloadResponse() {
		super();
	}
	/**
	 * The values are taken by position, and download_session_id and download_retry_id are both
	 * Strings, so swapping them still compiles and silently stores each in the other's field.
	 */
	public DownloadResponse(ArrayList<DownloadInfoList> download_info_list, String download_session_id,
			String download_retry_id, String asd_service_response_exception, String service_status,
			ArrayList<HashMap<String, EULA_Response>> asd_download_acceptance_exception) {
		super();
		this.download_info_list = download_info_list;
		this.download_session_id = download_session_id;
		this.download_retry_id = download_retry_id;
		// A null exception argument is stored as the four-letter text "null" rather than a null
		// reference, so getAsd_service_response_exception returns a non-null string after this
		// constructor. The setter below stores its argument unchanged and does not repeat this
		// replacement, so a later setAsd_service_response_exception(null) leaves a real null.
		if(asd_service_response_exception == null) {
			this.asd_service_response_exception = "null";
		} else {
			this.asd_service_response_exception = asd_service_response_exception;
		}
		this.service_status = service_status;
		this.asd_download_acceptance_exception = asd_download_acceptance_exception;
	}
	public ArrayList<DownloadInfoList> getDownload_info_list() {
		return download_info_list;
	}
	public void setDownload_info_list(ArrayList<DownloadInfoList> download_info_list) {
		this.download_info_list = download_info_list;
	}
	public String getDownload_session_id() {
		return download_session_id;
	}
	public void setDownload_session_id(String download_session_id) {
		this.download_session_id = download_session_id;
	}
	public String getDownload_retry_id() {
		return download_retry_id;
	}
	public void setDownload_retry_id(String download_retry_id) {
		this.download_retry_id = download_retry_id;
	}
	public String getAsd_service_response_exception() {
		return asd_service_response_exception;
	}
	public void setAsd_service_response_exception(String asd_service_response_exception) {
		this.asd_service_response_exception = asd_service_response_exception;
	}
	public String getService_status() {
		return service_status;
	}
	public void setService_status(String service_status) {
		this.service_status = service_status;
	}
	public ArrayList<HashMap<String, EULA_Response>> getAsd_download_acceptance_exception() {
		return asd_download_acceptance_exception;
	}
	public void setAsd_download_acceptance_exception(ArrayList<HashMap<String, EULA_Response>> asd_download_acceptance_exception) {
		this.asd_download_acceptance_exception = asd_download_acceptance_exception;
	}
	
	
}
