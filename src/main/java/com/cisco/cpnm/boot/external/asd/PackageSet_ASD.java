/*
 * Keeps package entries in insertion order in one linked list, which both accessors hand directly
 * to callers.
 */
package com.cisco.cpnm.boot.external.asd;

import java.util.Iterator;
import java.util.LinkedList;

public class PackageSet_ASD {

	LinkedList<PackageEntry_ASD> package_entry = new LinkedList<>();

	public LinkedList<PackageEntry_ASD> getPackageEntry() {
		return package_entry;
	}

	public Iterator<PackageEntry_ASD> packages() {
		return package_entry.iterator();
	}

}
