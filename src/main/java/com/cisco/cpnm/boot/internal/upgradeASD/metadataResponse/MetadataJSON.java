/*
 * Top-level holder that ties a Metadata_Response to a pagination record and a service-status map.
 * The response nests downward: Metadata_Response holds one Metadata_Id_List, which holds one
 * Software_List, whose platforms hold releases, whose releases hold ImageDetails.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse;

import java.util.HashMap;

public class MetadataJSON {

	/**
	 * Declared as a raw HashMap, so keys and values come back as Object and readers must cast
	 * them.
	 */
	HashMap pagination_response_record;
	Metadata_Response metadata_response;
	HashMap<String, String> service_status;

	public MetadataJSON() {
		super();
	}

	/**
	 * All three references are stored as given, with no copying and no null checks.
	 */
	public MetadataJSON(HashMap pagination_response_record,
			Metadata_Response metadata_response,
			HashMap<String, String> service_status) {
		super();
		this.pagination_response_record = pagination_response_record;
		this.metadata_response = metadata_response;
		this.service_status = service_status;
	}

	public HashMap getPagination_response_record() {
		return pagination_response_record;
	}

	public void setPagination_response_record(
			HashMap pagination_response_record) {
		this.pagination_response_record = pagination_response_record;
	}

	public Metadata_Response getMetadata_response() {
		return metadata_response;
	}

	public void setMetadata_response(Metadata_Response metadata_response) {
		this.metadata_response = metadata_response;
	}

	public HashMap<String, String> getService_status() {
		return service_status;
	}

	public void setService_status(HashMap<String, String> service_status) {
		this.service_status = service_status;
	}
}
