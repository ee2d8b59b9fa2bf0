/*
 * Mutable holder for a k9 form: the URL of its web form and a map from string keys to lists of
 * Field_Detail_bean entries. K9_Json carries one of these.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.k9_get;

import java.util.ArrayList;
import java.util.HashMap;

public class K9_Form_Details_Response {
	String acceptance_web_form_url;
	HashMap<String, ArrayList<Field_Detail_bean>> form_details_type;

	public K9_Form_Details_Response() {
		super();
	}

	public K9_Form_Details_Response(String acceptance_web_form_url, HashMap<String, ArrayList<Field_Detail_bean>> form_details_type_map) {
		super();
		this.acceptance_web_form_url = acceptance_web_form_url;
		this.form_details_type = form_details_type_map;
	}

	public String getAcceptance_web_form_url() {
		return acceptance_web_form_url;
	}

	public void setAcceptance_web_form_url(String acceptance_web_form_url) {
		this.acceptance_web_form_url = acceptance_web_form_url;
	}

	/**
	 * This accessor pair reads and writes the form_details_type field, but under JavaBeans naming
	 * the property it exposes is form_details_type_map.
	 */
	public HashMap<String, ArrayList<Field_Detail_bean>> getForm_details_type_map() {
		return form_details_type;
	}

	public void setForm_details_type_map(HashMap<String, ArrayList<Field_Detail_bean>> form_details_type_map) {
		this.form_details_type = form_details_type_map;
	}

}
