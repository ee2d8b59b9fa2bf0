/*
 * Wraps a single list of Field_Detail_bean entries.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.k9_get;

import java.util.ArrayList;

public class Field_Details {
	ArrayList<Field_Detail_bean> field_details;

	public Field_Details() {
		super();
	}

	public Field_Details(ArrayList<Field_Detail_bean> field_details) {
		super();
		this.field_details = field_details;
	}

	/**
	 * This pair reads and writes field_details, but under JavaBeans naming it exposes that list as
	 * the property child_field_details_type, not field_details.
	 */
	public ArrayList<Field_Detail_bean> getChild_field_details_type() {
		return field_details;
	}

	public void setChild_field_details_type(ArrayList<Field_Detail_bean> field_details) {
		this.field_details = field_details;
	}

}
