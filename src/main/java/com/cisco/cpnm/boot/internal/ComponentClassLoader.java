package com.cisco.cpnm.boot.internal;

import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads classes from the accepted component jars first. Each boot class resolves to the boot's
 * own Class, so that boot and components share those interfaces; any other class the jars lack
 * comes from the loader that loaded the boot.
 */
public class ComponentClassLoader extends URLClassLoader {

	private Map<String, Class> bootClasses = new HashMap<String, Class>();

	public ComponentClassLoader(Class[] bootClasses, ComponentDb cdb) {

		super(cdb.getLocations(), ComponentClassLoader.class.getClassLoader());
		for (Class bootClass : bootClasses) {

			this.bootClasses.put(bootClass.getName(), bootClass);
		}
	}

	@Override
	protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {

		synchronized (getClassLoadingLock(name)) {

			Class c = bootClasses.get(name);

			if (c == null) {

				c = findLoadedClass(name);
			}
			if (c == null) {

				try {

					c = findClass(name);
				}
				catch (ClassNotFoundException ex) {

					c = getParent().loadClass(name);
				}
			}
			if (resolve) {

				resolveClass(c);
			}
			return c;
		}
	}
}
