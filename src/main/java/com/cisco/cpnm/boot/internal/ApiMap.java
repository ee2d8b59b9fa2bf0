/*
 * Holds one instance per interface Class; a second putInstance for the same class replaces the
 * first.
 */
package com.cisco.cpnm.boot.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The instances the boot registers, one for each interface.
 */
public class ApiMap {

	private Map<Class, Object> instances = new HashMap<Class, Object>();

	public void putInstance(Class obclass, Object instance) {

		instances.put(obclass, instance);
	}

	public Object getInstance(Class obclass) {

		return (instances.get(obclass));
	}

	public boolean supports(Class obclass) {

		// Because this uses containsKey, a class registered with null is supported even though
		// getInstance returns null for it.
		return (instances.containsKey(obclass));
	}
}
