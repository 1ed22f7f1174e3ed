package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ksoap2-android's SOAP request object (not served by any registry): a method name in
 * a namespace with its named properties, in the order they were added.
 */
public class SoapObject {
	final String namespace;
	final String name;
	final List<String> names = new ArrayList<>();
	final List<Object> values = new ArrayList<>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String propertyName, Object value) {
		names.add(propertyName);
		values.add(value);
		return this;
	}
}
