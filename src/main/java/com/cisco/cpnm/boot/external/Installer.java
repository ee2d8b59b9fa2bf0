package com.cisco.cpnm.boot.external;

import com.cisco.cpnm.boot.external.asd.PackageSet_ASD;
import com.cisco.cpnm.boot.internal.UpgradeParams;
import com.cisco.cpnm.boot.internal.upgradeASD.metadataResponse.MetadataJSON;

/**
 * Provides API to fetch the package list from an external repository and
 * install the packages.
 * 
 */
public interface Installer {
	/**
	 * This method returns the upgrade candidate to the client. It will collect
	 * all the candidate packages from external repository. Packages are
	 * returned via PkgSet class which will be wrapper object.
	 * 
	 * @return <code>PkgSet</code>
	 * @throws BootException
	 */
	public PkgSet getAllPackages(boolean readCatalogs) throws BootException;

	/**
	 * This method returns the upgrade candidate to the client. It will collect
	 * all the candidate packages from external repository. Packages are
	 * returned via PackageSet_ASD class which will be wrapper object.
	 * 
	 * @return <code>PackageSet_ASD</code>
	 * @throws BootException
	 */
	public PackageSet_ASD getPackages_ASD(final UpgradeParams upgradeParams, final String currentRelease) throws BootException;

	/**
	 * Returns the metadata information.
	 * 
	 * @return <code>MetadataJSON</code>
	 */
	public MetadataJSON getMetadataInfo();

	/**
	 * This method is responsible for extraction of image name and version and
	 * download URL along with their seperator ("@")
	 * 
	 * @param pkgSet_ASD
	 *            PackageSet_ASD
	 * @return <code> PackageSet_ASD </code>
	 * @throws BootException
	 */
	public PackageSet_ASD updatePkgSetwithDownloadURL(PackageSet_ASD pkgSet_ASD) throws BootException;

	/**
	 * Install selected pkgs from the PkgSet.
	 * 
	 * @param set
	 *            PkgSet
	 * @throws BootException
	 */
	public void installSelectedPackages(PkgSet set) throws BootException;

	/**
	 * Install selected pkgs from the PackageSet_ASD.
	 * 
	 * @param packageSet_ASD
	 *            PackageSet_ASD
	 * @throws BootException
	 */
	public void installSelectedPackages_ASD(PackageSet_ASD packageSet_ASD) throws BootException;
}
