/*
 * Mutable node of a form-field tree: identifier, name, display name, value, display value, field
 * type and input type, all as Strings, plus a list of child nodes of the same class.
 * EULA_Form_Details groups lists of these under string keys. Any walk over the tree has to stop on
 * both a null and an empty child list, since either can be stored here.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.eula_Get;

import java.util.ArrayList;

public class Field_Type_Bean {
	String field_id;
	String field_name;
	String field_display_name;
	String field_value;
	String field_display_value;
	String field_type;
	String input_type;
	/**
	 * Children are of this same class, so nesting depth is bounded only by the data; the field
	 * stays null when no children are given.
	 */
	ArrayList<Field_Type_Bean> child_field_details_type;
	public Field_Type_Bean() {
		super();
	}
	/**
	 * All arguments but the last are Strings, so their order (id, name, display name, value,
	 * display value, field type, input type, children) must match this signature exactly.
	 * Field_Detail_bean puts input type after the children instead.
	 */
	public Field_Type_Bean(String field_id, String field_name, String field_display_name, String field_value,
			String field_display_value, String field_type, String input_type,
			ArrayList<Field_Type_Bean> child_field_details_type) {
		super();
		this.field_id = field_id;
		this.field_name = field_name;
		this.field_display_name = field_display_name;
		this.field_value = field_value;
		this.field_display_value = field_display_value;
		this.field_type = field_type;
		this.input_type = input_type;
		this.child_field_details_type = child_field_details_type;
	}
	public String getField_id() {
		return field_id;
	}
	public void setField_id(String field_id) {
		this.field_id = field_id;
	}
	public String getField_name() {
		return field_name;
	}
	public void setField_name(String field_name) {
		this.field_name = field_name;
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
	public ArrayList<Field_Type_Bean> getChild_field_details_type() {
		return child_field_details_type;
	}
	public void setChild_field_details_type(ArrayList<Field_Type_Bean> child_field_details_type) {
		this.child_field_details_type = child_field_details_type;
	}
	
}
