/*
 * Groups one identified entry, namely the udi, mdf id and concept name, with an exception message
 * and the single Software_List that belongs to it. Metadata_Response holds one of these objects,
 * and every value is stored as given.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse;

public class Metadata_Id_List {

	   String udi;
	   String mdf_id;
	   String mdf_concept_name;
	   /**
	    * The exception here is a single String, unlike ImageDetails, which keeps its exceptions as
	    * a list of maps.
	    */
	   String asd_metadata_exception;
	   /**
	    * A single Software_List rather than a list, so each entry carries exactly one software
	    * type.
	    */
	   Software_List software_list;

	public Metadata_Id_List() {
		super();
	}

	public Metadata_Id_List(String udi, String mdf_id,
			String mdf_concept_name, String asd_metadata_exception,
			Software_List software_list) {
		super();
		this.udi = udi;
		this.mdf_id = mdf_id;
		this.mdf_concept_name = mdf_concept_name;
		this.asd_metadata_exception = asd_metadata_exception;
		this.software_list = software_list;
	}
	public String getUdi() {
		return udi;
	}
	public void setUdi(String udi) {
		this.udi = udi;
	}
	public String getMdf_id() {
		return mdf_id;
	}
	public void setMdf_id(String mdf_id) {
		this.mdf_id = mdf_id;
	}
	public String getMdf_concept_name() {
		return mdf_concept_name;
	}
	public void setMdf_concept_name(String mdf_concept_name) {
		this.mdf_concept_name = mdf_concept_name;
	}
	public String getAsd_metadata_exception() {
		return asd_metadata_exception;
	}
	public void setAsd_metadata_exception(String asd_metadata_exception) {
		this.asd_metadata_exception = asd_metadata_exception;
	}
	public Software_List getSoftware_list() {
		return software_list;
	}
	public void setSoftware_list(Software_List software_list) {
		this.software_list = software_list;
	}
	
	
}
