/*
 * Describes one image within a release: its identifiers, size, descriptions, memory minimums,
 * encryption indicator, document and exception lists, and checksums. Release_List keeps a list of
 * these. Every scalar value is held as a String, and the collections are stored and returned by
 * reference. Callers can build an instance in one step with the full constructor, or start empty
 * and fill it through the setters.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageDetails {

	String image_guid;
	String software_advisory;
	String	deferral_notice;
	String	related_image; 
	String	image_name;
	/**
	 * Size and the memory minimums below are Strings, so any numeric comparison needs the caller
	 * to parse them first and handle text that is not a number.
	 */
	String	image_size;
	String	image_description;
	String	feature_set_description;
	String	min_dram;
	String	min_flash;
	String	encryption_software_indicator;
	/**
	 * Each document and each exception is a flat String-to-String map. These two lists start as
	 * null under the no-arg constructor.
	 */
	ArrayList<HashMap<String, String>> image_level_docs;
	ArrayList<HashMap<String, String>> asd_image_exception;
	/**
	 * Only this field has an initializer, so an instance made with the no-arg constructor starts
	 * with an empty map here rather than null. The full constructor and setImage_checksums
	 * overwrite it with whatever reference they receive, including null.
	 */
	HashMap<String, String> image_checksums = new HashMap<String, String>();

	public ImageDetails() {
		super();
	}

	/**
	 * Arguments are assigned in declaration order and the collection references are kept as
	 * passed, so later changes the caller makes to those lists or maps show up in this object.
	 */
	public ImageDetails(String image_guid, String software_advisory,
			String deferral_notice, String related_image, String image_name,
			String image_size, String image_description,
			String feature_set_description, String min_dram, String min_flash,
			String encryption_software_indicator,
			ArrayList<HashMap<String, String>> image_level_docs,
			ArrayList<HashMap<String, String>> asd_image_exception,
			HashMap<String, String> image_checksums) {
		super();
		this.image_guid = image_guid;
		this.software_advisory = software_advisory;
		this.deferral_notice = deferral_notice;
		this.related_image = related_image;
		this.image_name = image_name;
		this.image_size = image_size;
		this.image_description = image_description;
		this.feature_set_description = feature_set_description;
		this.min_dram = min_dram;
		this.min_flash = min_flash;
		this.encryption_software_indicator = encryption_software_indicator;
		this.image_level_docs = image_level_docs;
		this.asd_image_exception = asd_image_exception;
		this.image_checksums = image_checksums;
	}
	/**
	 * Returns the stored map itself, so entries a caller adds or removes change this object's
	 * checksums.
	 */
	public HashMap<String, String> getImage_checksums() {
		return image_checksums;
	}
	public void setImage_checksums(HashMap<String, String> image_checksums) {
		this.image_checksums = image_checksums;
	}
	public ArrayList<HashMap<String, String>> getImage_level_docs() {
		return image_level_docs;
	}
	public void setImage_level_docs(
			ArrayList<HashMap<String, String>> image_level_docs) {
		this.image_level_docs = image_level_docs;
	}
	public ArrayList<HashMap<String, String>> getAsd_image_exception() {
		return asd_image_exception;
	}
	public void setAsd_image_exception(
			ArrayList<HashMap<String, String>> asd_image_exception) {
		this.asd_image_exception = asd_image_exception;
	}
	public String getImage_guid() {
		return image_guid;
	}
	public void setImage_guid(String image_guid) {
		this.image_guid = image_guid;
	}
	public String getSoftware_advisory() {
		return software_advisory;
	}
	public void setSoftware_advisory(String software_advisory) {
		this.software_advisory = software_advisory;
	}
	public String getDeferral_notice() {
		return deferral_notice;
	}
	public void setDeferral_notice(String deferral_notice) {
		this.deferral_notice = deferral_notice;
	}
	public String getRelated_image() {
		return related_image;
	}
	public void setRelated_image(String related_image) {
		this.related_image = related_image;
	}
	public String getImage_name() {
		return image_name;
	}
	public void setImage_name(String image_name) {
		this.image_name = image_name;
	}
	public String getImage_size() {
		return image_size;
	}
	public void setImage_size(String image_size) {
		this.image_size = image_size;
	}
	public String getImage_description() {
		return image_description;
	}
	public void setImage_description(String image_description) {
		this.image_description = image_description;
	}
	public String getFeature_set_description() {
		return feature_set_description;
	}
	public void setFeature_set_description(String feature_set_description) {
		this.feature_set_description = feature_set_description;
	}
	public String getMin_dram() {
		return min_dram;
	}
	public void setMin_dram(String min_dram) {
		this.min_dram = min_dram;
	}
	public String getMin_flash() {
		return min_flash;
	}
	public void setMin_flash(String min_flash) {
		this.min_flash = min_flash;
	}
	public String getEncryption_software_indicator() {
		return encryption_software_indicator;
	}
	public void setEncryption_software_indicator(
			String encryption_software_indicator) {
		this.encryption_software_indicator = encryption_software_indicator;
	}
}
