/*
 * Mutable node of a form-field tree for the k9_get types: the same seven String attributes as
 * Field_Type_Bean plus a list of child nodes of this class. Here the field id and field name never
 * hold null once set through the constructor or their setters, because a null is stored as the
 * text "null". The other fields take nulls as given. Field_Details and K9_Form_Details_Response
 * hold lists of these nodes.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.k9_get;

import java.util.ArrayList;

public class Field_Detail_bean {
	String field_id;
	String field_name;
	String field_display_name;
	String field_value;
	String field_display_value;
	String field_type;
	String input_type;
	ArrayList<Field_Detail_bean> child_field_details_type;

	public Field_Detail_bean() {
		super();
	}


	/**
	 * The seventh parameter is the child list and the eighth is input_type, an order that differs
	 * from the field declarations and from Field_Type_Bean. Because a String and an ArrayList sit
	 * in swapped slots, an argument list copied from that class fails to compile instead of mixing
	 * the values up.
	 */
	public Field_Detail_bean(String field_id, String field_name, String field_display_name, String field_value,
			String field_display_value, String field_type, ArrayList<Field_Detail_bean> child_field_details_type,
			String input_type) {
		super();
		if(field_id == null) {
			this.field_id = "null";
		} else {
			this.field_id = field_id;
		}
		if(field_name == null) {
			this.field_name = "null";
		} else {
			this.field_name = field_name;
		}
		
		this.field_display_name = field_display_name;
		this.field_value = field_value;
		this.field_display_value = field_display_value;
		this.field_type = field_type;
		this.child_field_details_type = child_field_details_type;
		this.input_type = input_type;
	}


	public String getField_id() {
		return field_id;
	}

	/**
	 * For example, setField_id(null) leaves getField_id() returning "null", so a null test on this
	 * field never matches; setField_name below behaves the same way.
	 */
	public void setField_id(String field_id) {
		if(field_id == null) {
			this.field_id = "null";
		} else {
			this.field_id = field_id;
		}
	}

	public String getField_name() {
		return field_name;
	}

	public void setField_name(String field_name) {
		if(field_name == null) {
			this.field_name = "null";
		} else {
			this.field_name = field_name;
		}
	}

	public String getField_display_name() {
		return field_display_name;
	}

	public void setField_display_name(String field_display_name) {
		this.field_display_name = field_display_name;
	}

	public String getField_value() {
		return field_value;
	}

	public void setField_value(String field_value) {
		this.field_value = field_value;
	}

	public String getField_display_value() {
		return field_display_value;
	}

	public void setField_display_value(String field_display_value) {
		this.field_display_value = field_display_value;
	}

	public String getField_type() {
		return field_type;
	}

	public void setField_type(String field_type) {
		this.field_type = field_type;
	}

	public String getInput_type() {
		return input_type;
	}

	public void setInput_type(String input_type) {
		this.input_type = input_type;
	}

	public ArrayList<Field_Detail_bean> getChild_field_details_type() {
		return child_field_details_type;
	}

	public void setChild_field_details_type(ArrayList<Field_Detail_bean> child_field_details_type) {
		this.child_field_details_type = child_field_details_type;
	}

}
