/*
 * Mutable holder for an acceptance form: the URL of its web form and a map from string keys to
 * lists of Field_Type_Bean entries, each of which may nest child fields. EULA_Response carries one
 * of these as its structured form part.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.eula_Get;

import java.util.ArrayList;
import java.util.HashMap;

public class EULA_Form_Details {
	String acceptance_web_form_url;
	/**
	 * Iterating this map gives no fixed key order, because HashMap iteration order is unspecified.
	 */
	HashMap<String, ArrayList<Field_Type_Bean>> form_details_type;
	public EULA_Form_Details() {
		super();
	}
	public EULA_Form_Details(String acceptance_web_form_url,
			HashMap<String, ArrayList<Field_Type_Bean>> form_details_type) {
		super();
		this.acceptance_web_form_url = acceptance_web_form_url;
		this.form_details_type = form_details_type;
	}
	public String getAcceptance_web_form_url() {
		return acceptance_web_form_url;
	}
	public void setAcceptance_web_form_url(String acceptance_web_form_url) {
		this.acceptance_web_form_url = acceptance_web_form_url;
	}
	public HashMap<String, ArrayList<Field_Type_Bean>> getForm_details_type() {
		return form_details_type;
	}
	public void setForm_details_type(HashMap<String, ArrayList<Field_Type_Bean>> form_details_type) {
		this.form_details_type = form_details_type;
	}
	
	
}
