/*
 * Pairs a transaction id String with the one Metadata_Id_List it covers, and sits directly under
 * MetadataJSON in the nesting.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse;

public class Metadata_Response {

	   /**
	    * Null under the no-arg constructor until the setter or the full constructor supplies it.
	    */
	   Metadata_Id_List metadata_id_list;
	   String metadata_trans_id;

	public Metadata_Response() {
		super();
	}

	public Metadata_Response(Metadata_Id_List metadata_id_list,
			String metadata_trans_id) {
		super();
		this.metadata_id_list = metadata_id_list;
		this.metadata_trans_id = metadata_trans_id;
	}
	public Metadata_Id_List getMetadata_id_list() {
		return metadata_id_list;
	}
	public void setMetadata_id_list(Metadata_Id_List metadata_id_list) {
		this.metadata_id_list = metadata_id_list;
	}
	public String getMetadata_trans_id() {
		return metadata_trans_id;
	}
	public void setMetadata_trans_id(String metadata_trans_id) {
		this.metadata_trans_id = metadata_trans_id;
	}
	
}
