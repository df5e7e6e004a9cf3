/*
 * Answers Queryable lookups from a Properties table, built from one name-value pair or given
 * whole; getValue returns the value for an exact name match and throws QueryableException
 * otherwise.
 */
package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.regex;

import java.util.Enumeration;
import java.util.Properties;

public class QueryableObject implements Queryable {
public QueryableObject(String name, String value) {
	Properties p = new Properties();
	p.setProperty(name,value);
	properties = p;
	}

public QueryableObject(Properties p) {
	properties = p;
	}

public String getValue(String type) throws QueryableException {
	Enumeration e = properties.propertyNames();
	while (e.hasMoreElements()) {
		String property = (String)e.nextElement();
		// Names come from propertyNames, so default entries of the table also match.
		if (type.equals(property)) return properties.getProperty(type);
	}
	throw new QueryableException(type+":Invalid Property. Valid properties are :"+properties.toString());

	}

public String toString() {
	return properties.toString();
}
private Properties properties;
}
