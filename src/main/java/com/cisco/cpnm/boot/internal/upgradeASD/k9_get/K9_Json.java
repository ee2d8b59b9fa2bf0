/*
 * Mutable holder for the answer to a k9 form request: an exception string, an eula form details
 * string, a service status and a nested K9_Form_Details_Response. It mirrors EULA_Response with
 * the roles swapped. Here the k9 part is the structured object and the eula part is a plain
 * string.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.k9_get;

public class K9_Json {
	String asd_service_response_exception;
	String eula_form_details;
	String service_status;
	K9_Form_Details_Response k9_form_details_response;

	public K9_Json() {
		super();
	}

	public K9_Json(String asd_service_response_exception, String eula_form_details, String service_status,
			K9_Form_Details_Response k9_form_details_response) {
		super();
		// A null exception or eula string is stored as the text "null", so both getters return
		// non-null values after construction. service_status and the nested object keep nulls as
		// given, and the setters below store every argument unchanged.
		if (asd_service_response_exception == null) {
			this.asd_service_response_exception = "null";
		} else {
			this.asd_service_response_exception = asd_service_response_exception;
		}
		
		if(eula_form_details == null) {
			this.eula_form_details = "null";
		} else {
			this.eula_form_details = eula_form_details;
		}
		
		this.service_status = service_status;
		this.k9_form_details_response = k9_form_details_response;
	}

	public String getAsd_service_response_exception() {
		return asd_service_response_exception;
	}

	public void setAsd_service_response_exception(String asd_service_response_exception) {
		this.asd_service_response_exception = asd_service_response_exception;
	}

	public String getEula_form_details() {
		return eula_form_details;
	}

	public void setEula_form_details(String eula_form_details) {
		this.eula_form_details = eula_form_details;
	}

	public String getService_status() {
		return service_status;
	}

	public void setService_status(String service_status) {
		this.service_status = service_status;
	}

	public K9_Form_Details_Response getK9_form_details_response() {
		return k9_form_details_response;
	}

	public void setK9_form_details_response(K9_Form_Details_Response k9_form_details_response) {
		this.k9_form_details_response = k9_form_details_response;
	}

}
