/*
 * Exception that holds a CIM class name as its message, with an optional cause, and localizes that
 * name through the unknown_cim_class key.
 */
package com.sun.netstorage.mgmt.component.model.api.cim;

import com.sun.netstorage.mgmt.component.model.engine.Localize;

public class UnknownCIMClassException
    extends com.sun.netstorage.mgmt.java.lang.Exception {

        private static final String ERR_MSG = "unknown_cim_class";
        static final String sccs_id = "@(#)UnknownCIMClassException.java 1.2   01/11/14 SMI";

	public UnknownCIMClassException(String classname, Throwable cause) {
		super(classname, cause);
    }

	public UnknownCIMClassException(String classname) {
		super(classname);
	}

	/**
	 * Get localized messages
	 */
	public String getLocalizedMessage() {
        Object[] inserts = {getMessage()};
        return Localize.getString(getClass(), ERR_MSG, inserts);
	}



    }
