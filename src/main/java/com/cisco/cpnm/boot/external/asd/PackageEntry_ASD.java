/*
 * Pairs one package description with the download response obtained for it. Every read accessor
 * except getDownload_info forwards to the wrapped Package_ASD, so an entry shows that package's
 * current values rather than copies.
 */
package com.cisco.cpnm.boot.external.asd;

import com.cisco.cpnm.boot.internal.upgradeASD.downloadResponse.DownloadResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class PackageEntry_ASD {

	private Package_ASD pkg;
	/**
	 * Stays null until setDownload_info is called, because the constructor stores only the
	 * package.
	 */
	private DownloadResponse download_info;

	public PackageEntry_ASD(Package_ASD pkg) {
		super();
		this.pkg = pkg;
	}

	public DownloadResponse getDownload_info() {
		return download_info;
	}

	public void setDownload_info(DownloadResponse download_info) {
		this.download_info = download_info;
	}

	public Package_ASD getPkg() {
		return pkg;
	}

	public void setPkg(Package_ASD pkg) {
		this.pkg = pkg;
	}

	/**
	 * Each forwarding getter dereferences pkg, so an entry built with, or later set to, a null
	 * package throws NullPointerException here.
	 */
	public String getId() {
		return this.pkg.getId();
	}

	public String getVersion() {
		return this.pkg.getVersion();
	}

	public boolean getIsSelected() {
		return this.pkg.getIsSelected();
	}

	public String getPackageUrl() {
		return this.pkg.getPackageUrl();
	}

	public String getImage_guid() {
		return this.pkg.getImage_guid();
	}

	public String getSoftware_advisory() {
		return this.pkg.getSoftware_advisory();
	}

	public String getDeferral_notice() {
		return this.pkg.getDeferral_notice();
	}

	public String getRelated_image() {
		return this.pkg.getRelated_image();
	}

	public String getImage_name() {
		return this.pkg.getImage_name();
	}

	public String getImage_size() {
		return this.pkg.getImage_size();
	}

	public String getImage_description() {
		return this.pkg.getImage_description();
	}

	public String getMin_dram() {
		return this.pkg.getMin_dram();
	}

	public String getMin_flash() {
		return this.pkg.getMin_flash();
	}

	public String getEncryption_software_indicator() {
		return this.pkg.getEncryption_software_indicator();
	}

	/**
	 * Returns the package's own map, so changes made through it are seen by the package and by
	 * every entry that wraps it.
	 */
	public HashMap<String, String> getImage_checksums() {
		return this.pkg.getImage_checksums();
	}

	public ArrayList getImage_level_docs() {
		return this.pkg.getImage_level_docs();
	}

	public ArrayList getAsd_image_exception() {
		return this.pkg.getAsd_image_exception();
	}
}
