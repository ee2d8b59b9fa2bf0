/*
 * Mutable holder for one entry of a download answer: a download URL, an image identifier and full
 * name, and a list of string-to-string maps for exceptions tied to that URL. DownloadResponse
 * keeps a list of these entries in its download_info_list. Every field is read and written only
 * through the plain getters and setters, with no checks or defaults.
 */
package com.cisco.cpnm.boot.internal.upgradeASD.downloadResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadInfoList {
	String download_url;
	String image_guid;
	String image_full_name;
	/**
	 * The constructor and setter keep the caller's list reference, so later changes made to that
	 * list through another reference show through the getter.
	 */
	ArrayList<HashMap<String, String>> asd_download_url_exception;
	public DownloadInfoList() {
		super();
	}
	public DownloadInfoList(String download_url, String image_guid, String image_full_name,
			ArrayList<HashMap<String, String>> asd_download_url_exception) {
		super();
		this.download_url = download_url;
		this.image_guid = image_guid;
		this.image_full_name = image_full_name;
		this.asd_download_url_exception = asd_download_url_exception;
	}
	public String getDownload_url() {
		return download_url;
	}
	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}
	public String getImage_guid() {
		return image_guid;
	}
	public void setImage_guid(String image_guid) {
		this.image_guid = image_guid;
	}
	public String getImage_full_name() {
		return image_full_name;
	}
	public void setImage_full_name(String image_full_name) {
		this.image_full_name = image_full_name;
	}
	public ArrayList<HashMap<String, String>> getAsd_download_url_exception() {
		return asd_download_url_exception;
	}
	public void setAsd_download_url_exception(ArrayList<HashMap<String, String>> asd_download_url_exception) {
		this.asd_download_url_exception = asd_download_url_exception;
	}
	
}
