/*
 * Mutable holder for the answer to a form-details request: an exception string, a k9 form details
 * string, a service status and a nested EULA_Form_Details. DownloadResponse reuses this class as
 * the value type in its acceptance exception maps.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.eula_Get;

public class EULA_Response {
	String asd_service_response_exception;
	String k9_form_details_response;
	String service_status;
	EULA_Form_Details eula_form_details;
	public EULA_Response() {
		super();
	}
	public EULA_Response(String asd_service_response_exception, String k9_form_details_response, String service_status,
			EULA_Form_Details eula_form_details) {
		super();
		// Both string arguments go through the same null check: a null is stored as the text
		// "null", so after this constructor the two getters return non-null strings, and callers
		// testing for absence see "null" rather than null.
		if(asd_service_response_exception == null) {
			this.asd_service_response_exception = "null";
		} else {
			this.asd_service_response_exception = asd_service_response_exception;
		}
		if(k9_form_details_response == null) {
			this.k9_form_details_response = "null";
		} else {
			this.k9_form_details_response = k9_form_details_response;
		}
		this.service_status = service_status;
		this.eula_form_details = eula_form_details;
	}
	public String getAsd_service_response_exception() {
		return asd_service_response_exception;
	}
	/**
	 * Unlike the constructor, these setters store null exactly as given.
	 */
	public void setAsd_service_response_exception(String asd_service_response_exception) {
		this.asd_service_response_exception = asd_service_response_exception;
	}
	public String getK9_form_details_response() {
		return k9_form_details_response;
	}
	public void setK9_form_details_response(String k9_form_details_response) {
		this.k9_form_details_response = k9_form_details_response;
	}
	public String getService_status() {
		return service_status;
	}
	public void setService_status(String service_status) {
		this.service_status = service_status;
	}
	public EULA_Form_Details getEula_form_details() {
		return eula_form_details;
	}
	public void setEula_form_details(EULA_Form_Details eula_form_details) {
		this.eula_form_details = eula_form_details;
	}
	
	
}
