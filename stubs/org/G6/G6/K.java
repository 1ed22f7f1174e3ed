package org.G6.G6;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ksoap2-android's SOAP request object (not served by any registry), under the
 * obfuscated name the app calls: a method name in a namespace with its named properties, in the
 * order they were added. b(name, value) adds a property.
 */
public class K {
	final String namespace;
	final String name;
	final List<String> names = new ArrayList<>();
	final List<Object> values = new ArrayList<>();

	public K(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public K b(String propertyName, Object value) {
		names.add(propertyName);
		values.add(value);
		return this;
	}
}
