/*
 * Holds the description of one downloadable image as plain mutable fields. The constructor fills
 * the identity and display fields plus the selection flag. The advisory, deferral, related-image,
 * memory, flash, encryption, checksum, document, exception, feature-set and package URL values
 * stay null until their setters run. Each getter returns the stored reference, so collections
 * passed in or out are shared, not copied.
 */
package com.cisco.cpnm.boot.external.asd;

import java.util.ArrayList;
import java.util.HashMap;

public class Package_ASD {
	/**
	 * The fields have package access, so code in this package can read or write them without going
	 * through the accessors.
	 */
	String image_guid;
	String software_advisory;
	String deferral_notice;
	String related_image;
	String image_name;
	String image_size;
	String image_description;
	String feature_set_description;
	String min_dram;
	String min_flash;
	String encryption_software_indicator;
	/**
	 * Holds whatever map the setter's caller supplies, with no check on its keys or values.
	 */
	HashMap<String, String> image_checksums;
	/**
	 * This is a raw ArrayList, so the compiler does not check element types and callers must cast
	 * what they read.
	 */
	ArrayList image_level_docs;
	ArrayList asd_image_exception;

	String id;
	String version;
	/**
	 * Only setPackageUrl assigns this field, because the constructor takes no URL argument.
	 */
	String packageUrl;
	/**
	 * Set from the constructor argument and changed only by setIsSelected; PackageEntry_ASD
	 * exposes it through getIsSelected.
	 */
	boolean isSelected;

	/**
	 * Arguments are stored as given, with no null or format check, so a null or empty id or
	 * version is kept.
	 */
	public Package_ASD(String image_guid, String image_name, String image_size, String image_description, String id,
			String version, boolean isSelected) {
		super();

		this.image_guid = image_guid;
		this.image_name = image_name;
		this.image_size = image_size;
		this.image_description = image_description;
		this.id = id;
		this.version = version;
		this.isSelected = isSelected;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public String getPackageUrl() {
		return packageUrl;
	}

	public void setPackageUrl(String packageUrl) {
		this.packageUrl = packageUrl;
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

	/**
	 * PackageEntry_ASD has no getter that forwards this value, so code working with entries reads
	 * it through getPkg.
	 */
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

	public void setEncryption_software_indicator(String encryption_software_indicator) {
		this.encryption_software_indicator = encryption_software_indicator;
	}

	public HashMap<String, String> getImage_checksums() {
		return image_checksums;
	}

	public void setImage_checksums(HashMap<String, String> image_checksums) {
		this.image_checksums = image_checksums;
	}

	public ArrayList getImage_level_docs() {
		return image_level_docs;
	}

	public void setImage_level_docs(ArrayList image_level_docs) {
		this.image_level_docs = image_level_docs;
	}

	public ArrayList getAsd_image_exception() {
		return asd_image_exception;
	}

	public void setAsd_image_exception(ArrayList asd_image_exception) {
		this.asd_image_exception = asd_image_exception;
	}
}
