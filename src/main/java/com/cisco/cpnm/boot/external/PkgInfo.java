package com.cisco.cpnm.boot.external;

/**
 * One package of a PkgSet.
 */
public interface PkgInfo {

	public String getID();

	public String getVersion();

	public String getName();

	public String getExternalName();

	public String getExternalVersion();

	public String getCatalogUrl();

	public String getPackageUrl();

	public boolean isInstalled();

	/**
	 * True when the package is listed in the merged cache/version.xml, so it was used to boot.
	 */
	public boolean isActive();

	public boolean isSelected();
}
