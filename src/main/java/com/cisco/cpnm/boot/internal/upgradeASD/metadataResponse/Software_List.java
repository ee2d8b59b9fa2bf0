/*
 * Names one software type by id and name and lists the platforms it is offered on.
 * Metadata_Id_List holds one of these, and each Platform_List in turn holds the releases for that
 * platform.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse;

import java.util.ArrayList;

public class Software_List {

	String software_type_id;
	String software_type_name;
	/**
	 * Stored and returned by reference, so changes made through getPlatform_list alter this
	 * object. It stays null until it is set, unless the full constructor was used.
	 */
	ArrayList<Platform_List> platform_list;

	public Software_List() {
		super();
	}

	public Software_List(String software_type_id, String software_type_name,
			ArrayList<Platform_List> platform_list) {
		super();
		this.software_type_id = software_type_id;
		this.software_type_name = software_type_name;
		this.platform_list = platform_list;
	}

	public String getSoftware_type_id() {
		return software_type_id;
	}

	public void setSoftware_type_id(String software_type_id) {
		this.software_type_id = software_type_id;
	}

	public String getSoftware_type_name() {
		return software_type_name;
	}

	public void setSoftware_type_name(String software_type_name) {
		this.software_type_name = software_type_name;
	}

	public ArrayList<Platform_List> getPlatform_list() {
		return platform_list;
	}

	public void setPlatform_list(ArrayList<Platform_List> platform_list) {
		this.platform_list = platform_list;
	}

}
