package com.cisco.cpnm.boot.external;

import java.util.Iterator;

/**
 * A set of packages, installed or offered by a catalog, some of them selected for install.
 */
public interface PkgSet {

	/**
	 * True when every dependency of each selected package is met by an installed or selected
	 * package of that id at that version or newer.
	 */
	public boolean validate();

	/**
	 * Iterates over the PkgInfo entries.
	 */
	public Iterator packages();
}
