/*
 * Wraps a parsed Package and passes its attribute reads and dependencies straight through. It adds
 * three independent flags that start false: installed, active and selected. Selecting goes through
 * PackageSet.select, since setSelected is package-private.
 */
package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.external.PkgInfo;

import java.util.List;

/**
 * A package of a PackageSet, with its installed, active and selected marks.
 */
public class PackageEntry implements PkgInfo {

	private Package pkg;
	private boolean installed;
	private boolean active;
	private boolean selected;

	/**
	 * The package that an installed package folder's version.xml describes: its first one.
	 */
	public PackageEntry(VersionFile vf) {

		// Any further packages in that version.xml are ignored.
		this((Package) vf.getPackages().get(0));
	}

	public PackageEntry(Package pkg) {

		this.pkg = pkg;
	}

	@Override
	public String getID() {

		return pkg.getID();
	}

	@Override
	public String getVersion() {

		return pkg.getVersion();
	}

	@Override
	public String getName() {

		return pkg.getName();
	}

	@Override
	public String getExternalName() {

		return pkg.getExternalName();
	}

	@Override
	public String getExternalVersion() {

		return pkg.getExternalVersion();
	}

	@Override
	public String getCatalogUrl() {

		// This reads the element's "catalog" attribute.
		return pkg.getCatalog();
	}

	@Override
	public String getPackageUrl() {

		// This reads the element's "url" attribute, the SGZ location.
		return pkg.getUrl();
	}

	public List<Package> getDependencies() {

		return pkg.getDependencies();
	}

	@Override
	public boolean isInstalled() {

		return installed;
	}

	public void setInstalled(boolean installed) {

		this.installed = installed;
	}

	@Override
	public boolean isActive() {

		return active;
	}

	public void setActive(boolean active) {

		this.active = active;
	}

	@Override
	public boolean isSelected() {

		return selected;
	}

	/**
	 * Only the package, which means PackageSet, can set this flag.
	 */
	void setSelected(boolean selected) {

		this.selected = selected;
	}

	public void printDependencies() {

		// For example, this prints "base 1.0 depends on:" and then one line "    core 1.0 or
		// newer" for each depends element.
		System.out.println(getID() + " " + getVersion() + " depends on:");
		for (Package dependency : getDependencies()) {

			System.out.println("    " + dependency.getID() + " " + dependency.getVersion() + " or newer");
		}
	}
}
