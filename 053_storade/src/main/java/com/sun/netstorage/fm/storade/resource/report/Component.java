/*
 * Element subclass whose report tag defaults to "component"; isStdProperty adds STATUS to the
 * standard property names that Element recognizes.
 */
package com.sun.netstorage.fm.storade.resource.report;

/**
 * Describes a component.
 */
public class Component extends Element {
	public Component() {
        	super("component", null);
	}

	public Component(String key) {
        	super("component", key);
	}

	protected Component(String classname, String key) {
        	super(classname, key);
	}

	public static final String STATUS = "$Status";

    	public boolean isStdProperty(String pn) {
        	if (STATUS.equals(pn)) {
            		return true;
        	}
        	return super.isStdProperty(pn);
    	}
}
