package com.sun.netstorage.mgmt.esm.logic.device.api;

import java.util.Properties;

/**
 * The identification element for a device.
 * A facade may have multiple element sections each with its own
 * class and set of IDs
 */
public class IdElement {
    /**
     * SCCS information
     */
    public static final String sccs_id =
	"@(#)IdElement.java	1.2 05/05/03 SMI";

    private String className;
    private Properties ids = new Properties();

    public IdElement(String theClassName) {
	this.className = theClassName;
    }
    
    public void addID(String type, String value) {
	// A repeated type replaces the earlier value; a null type or value makes Properties throw.
	ids.setProperty(type, value);
    }

    public String getID(String type) {
	return ids.getProperty(type);
    }
    
}
