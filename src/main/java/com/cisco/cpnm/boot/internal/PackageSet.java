/*
 * Holds entries in insertion order and allows the same id at several versions. Lookups scan the
 * list for an exact id and version string. validate checks only selected entries, and isMet
 * searches the whole list for each dependency.
 */
package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.external.PkgSet;
import com.cisco.cpnm.boot.internal.util.VersionNumber;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The packages installed and those that catalogs offer, as PackageEntry elements.
 */
public class PackageSet implements PkgSet {

	private List<PackageEntry> entries = new ArrayList<PackageEntry>();

	public void add(PackageEntry entry) {

		entries.add(entry);
	}

	/**
	 * The entry of that id and version, or null.
	 */
	public PackageEntry getPackageEntry(String id, String version) {

		for (PackageEntry entry : entries) {

			// Version strings must match exactly, so "1.0" and "1.00" are different entries here,
			// even where VersionNumber might rank them equal.
			if (entry.getID().equals(id) && entry.getVersion().equals(version)) {

				return entry;
			}
		}
		return null;
	}

	public boolean packageExists(PackageEntry entry) {

		return (getPackageEntry(entry.getID(), entry.getVersion()) != null);
	}

	public void select(PackageEntry entry) {

		// This sets only the flag; it neither checks membership in this set nor checks
		// dependencies.
		entry.setSelected(true);
	}

	@Override
	public Iterator packages() {

		return entries.iterator();
	}

	@Override
	public boolean validate() {

		for (PackageEntry entry : entries) {

			// Dependencies of unselected entries, installed ones included, are never checked.
			if (!entry.isSelected()) {

				continue;
			}
			for (Package dependency : entry.getDependencies()) {

				if (!isMet(dependency)) {

					BootDebug.logln(entry.getID() + " " + entry.getVersion() + " needs " + dependency.getID()
							+ " " + dependency.getVersion() + " or newer");
					// Stops at the first unmet dependency, so only that one is logged.
					return false;
				}
			}
		}
		// An empty set, or one with nothing selected, is valid.
		return true;
	}

	// Met by an installed or selected entry of that id at that version or newer.
	private boolean isMet(Package dependency) {

		VersionNumber needed = new VersionNumber(dependency.getVersion());

		for (PackageEntry entry : entries) {

			// For example, if selected base 2.0 depends on core 1.0, an installed or selected core
			// entry whose VersionNumber compares at or above 1.0 meets it; an unflagged core entry
			// never does.
			if ((entry.isInstalled() || entry.isSelected()) && entry.getID().equals(dependency.getID())
					&& new VersionNumber(entry.getVersion()).compareTo(needed) >= 0) {

				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder("Packages:");
		for (PackageEntry entry : entries) {

			sb.append("\n    ").append(entry.getID()).append(' ').append(entry.getVersion());
			// For example, this adds a line such as "    base 1.0 installed active".
			sb.append(entry.isInstalled() ? " installed" : "").append(entry.isActive() ? " active" : "");
			sb.append(entry.isSelected() ? " selected" : "");
		}
		return sb.toString();
	}
}
