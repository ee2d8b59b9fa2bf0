/*
 * Records each component that the ComponentDb accepts and forwards it to every listener. A
 * listener added late is first replayed every recorded component, so no listener misses one.
 */
package com.cisco.cpnm.boot.internal;

import com.cisco.cpnm.boot.external.DynamicDiscoveryListener;
import com.cisco.cpnm.boot.external.DynamicDiscoverySystem;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tells its listeners of each component that the ComponentDb accepts.
 */
public class DynamicDiscoveryDb implements DynamicDiscoverySystem {

	private List<DynamicDiscoveryListener> listeners = new ArrayList<DynamicDiscoveryListener>();
	/**
	 * A re-accepted name replaces its location but keeps its first position.
	 */
	private Map<String, URL> components = new LinkedHashMap<String, URL>();

	@Override
	public synchronized void addDynamicDiscoveryListener(DynamicDiscoveryListener listener) {

		listeners.add(listener);
		for (Map.Entry<String, URL> component : components.entrySet()) {

			listener.componentDiscovered(component.getKey(), component.getValue());
		}
	}

	/**
	 * Both methods lock this object, so a listener added during discovery gets each component
	 * exactly once, either by replay or by this call.
	 */
	synchronized void componentAccepted(String name, URL location) {

		components.put(name, location);
		for (DynamicDiscoveryListener listener : listeners) {

			listener.componentDiscovered(name, location);
		}
	}
}
