package com.sun.netstorage.mgmt.component.model.engine;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class Localize {
    
    private Localize() {}

    /**
     * Get the String out of the class's resource file
     * If it does not exist, return the key as the parameter.
     */
    public static String getString(Class clazz, 
				   final String key, 
				   Object[] params) {
	// Any failure, such as a missing bundle, a missing key or a bad pattern, gives back the key
	// itself.
	try {
            return MessageFormat.format(getResources(clazz).getString(key), params);
	} catch (Exception ex) {
            return key;
	}
    }
    
    /**
     * Get the String out of the class's resource file
     * If it does not exist, return the key as the parameter.
     */
    public static String getString(Class clazz, final String key) {
	try {
            return getResources(clazz).getString(key);
	} catch (Exception ex) {
            return key;
	}
    }
    
    /**
     * Get the <code>ResourceBundle</code> for this class.
     *
     * @param clazz name of the class used to find the resource bundle.
     *
     * @return <code>ResourceBundle</code>
     */
    private static ResourceBundle getResources(Class clazz) {
	String name   = clazz.getName();
	StringBuffer buffer = new StringBuffer(name);
	// Inserts ".resources" before the simple class name, so a.b.Foo gives the bundle
	// a.b.resources.Foo. A class with no package makes lastIndexOf return -1, and insert then
	// throws, which the callers turn into the key.
	buffer.insert(name.lastIndexOf('.'), ".resources");
	return ResourceBundle.getBundle(buffer.toString());
    }
    
    
    static final String sccs_id = "@(#)Localize.java 1.4   02/01/04 SMI";
}
