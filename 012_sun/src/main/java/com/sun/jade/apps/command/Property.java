package com.sun.jade.apps.command;

/**
 * One header line of a client request, e.g. "Content-length: 12" as name and value.
 */
public class Property {

	private String name;
	private String value;

	public Property(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
