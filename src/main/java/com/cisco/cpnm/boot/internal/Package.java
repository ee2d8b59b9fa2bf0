package com.cisco.cpnm.boot.internal;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One {@code <package>} element of a version.xml or catalog.xml file:
 * {@code <package id="base" version="1.0" name="..." externalName="..." externalVersion="..."
 * url="...sgz" catalog="...catalog.xml"><depends id="core" version="1.0"/></package>}.
 * An attribute that is absent reads as null.
 */
public class Package {

	// Kept so that Merge can write the element into the merged version.xml.
	Element element;
	private List<Package> dependencies = new ArrayList<Package>();

	Package(Element element) {

		this.element = element;
		NodeList depends = element.getElementsByTagName("depends");
		for (int i = 0; i < depends.getLength(); i++) {

			dependencies.add(new Package((Element) depends.item(i)));
		}
	}

	private String attribute(String name) {

		return (element.hasAttribute(name) ? element.getAttribute(name) : null);
	}

	public String getID() {

		return attribute("id");
	}

	public String getVersion() {

		return attribute("version");
	}

	public String getName() {

		return attribute("name");
	}

	public String getExternalName() {

		return attribute("externalName");
	}

	public String getExternalVersion() {

		return attribute("externalVersion");
	}

	public String getUrl() {

		return attribute("url");
	}

	public String getCatalog() {

		return attribute("catalog");
	}

	/**
	 * The {@code <depends>} elements, each with the id and the lowest version it needs.
	 */
	public List<Package> getDependencies() {

		return dependencies;
	}
}
