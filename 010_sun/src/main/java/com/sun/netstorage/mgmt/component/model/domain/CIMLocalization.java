package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.engine.Localize;

/**
 * A simple class to abstract localization mapping of CIM entities.
 */
public class CIMLocalization {

    static final String sccs_id =
	"@(#)CIMLocalization.java 1.1   03/01/30 SMI";

    /**
     * Only static use is intended; the private constructor blocks instances.
     */
    private CIMLocalization() {}

    public static String localize(String key) {
	// Lookups are keyed on this class, so CIM entity strings resolve against this class's own
	// resources.
	return Localize.getString(CIMLocalization.class, key);
    }

}
