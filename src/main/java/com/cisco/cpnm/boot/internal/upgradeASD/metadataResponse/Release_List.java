/*
 * Describes one release of a platform, meaning its version, dates, life-cycle text, notices,
 * advisories and messages, together with the ImageDetails that make it up and a list of
 * release-level documents. Platform_List holds a list of these. Every scalar is a String, so
 * nothing here parses or checks the values, and the lists are shared with whoever supplies or
 * reads them.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class Release_List {
	/**
	 * Kept as a String rather than a boolean, so callers decide which text counts as suggested.
	 */
	String is_suggested_rel;
	String release_version;
	/**
	 * The date is plain text and is neither parsed nor validated here.
	 */
	String release_fcs_date;
	String release_message;
	String release_life_cycle;
	String	field_notice_url;
	String security_advisory;
	String catalog_message;
	/**
	 * These are the per-image records for this release. The list is null under the no-arg
	 * constructor until it is set.
	 */
	ArrayList<ImageDetails> image_details;
	/**
	 * Each release-level document is a flat String-to-String map, the same shape as the
	 * image-level docs in ImageDetails.
	 */
	ArrayList<HashMap<String, String>> release_level_docs;

	public Release_List() {
		super();
	}

	/**
	 * Assigns the ten arguments in order, keeping both list references without copying them.
	 */
	public Release_List(String is_suggested_rel, String release_version,
			String release_fcs_date, String release_message,
			String release_life_cycle, String field_notice_url,
			String security_advisory, String catalog_message,
			ArrayList<ImageDetails> image_details,
			ArrayList<HashMap<String, String>> release_level_docs) {
		super();
		this.is_suggested_rel = is_suggested_rel;
		this.release_version = release_version;
		this.release_fcs_date = release_fcs_date;
		this.release_message = release_message;
		this.release_life_cycle = release_life_cycle;
		this.field_notice_url = field_notice_url;
		this.security_advisory = security_advisory;
		this.catalog_message = catalog_message;
		this.image_details = image_details;
		this.release_level_docs = release_level_docs;
	}

	/**
	 * Returns the live list, so adding or removing images through it changes this release.
	 */
	public ArrayList<ImageDetails> getImage_details() {
		return image_details;
	}

	public void setImage_details(ArrayList<ImageDetails> image_details) {
		this.image_details = image_details;
	}

	public ArrayList<HashMap<String, String>> getRelease_level_docs() {
		return release_level_docs;
	}

	public void setRelease_level_docs(
			ArrayList<HashMap<String, String>> release_level_docs) {
		this.release_level_docs = release_level_docs;
	}

	public String getIs_suggested_rel() {
		return is_suggested_rel;
	}

	public void setIs_suggested_rel(String is_suggested_rel) {
		this.is_suggested_rel = is_suggested_rel;
	}

	public String getRelease_version() {
		return release_version;
	}

	public void setRelease_version(String release_version) {
		this.release_version = release_version;
	}

	public String getRelease_fcs_date() {
		return release_fcs_date;
	}

	public void setRelease_fcs_date(String release_fcs_date) {
		this.release_fcs_date = release_fcs_date;
	}

	public String getRelease_message() {
		return release_message;
	}

	public void setRelease_message(String release_message) {
		this.release_message = release_message;
	}

	public String getRelease_life_cycle() {
		return release_life_cycle;
	}

	public void setRelease_life_cycle(String release_life_cycle) {
		this.release_life_cycle = release_life_cycle;
	}

	public String getField_notice_url() {
		return field_notice_url;
	}

	public void setField_notice_url(String field_notice_url) {
		this.field_notice_url = field_notice_url;
	}

	public String getSecurity_advisory() {
		return security_advisory;
	}

	public void setSecurity_advisory(String security_advisory) {
		this.security_advisory = security_advisory;
	}

	public String getCatalog_message() {
		return catalog_message;
	}

	public void setCatalog_message(String catalog_message) {
		this.catalog_message = catalog_message;
	}

}
