package com.sun.netstorage.mgmt.esm.logic.identity.api;

import java.util.HashMap;

/**
 * Simple class which ensures that there are only a single instance
 * of a vendor name.
 */
public class ElementVendor extends AbstractInternedName {

    /**
     * SCCS identity.
     */
    private static final String SCCS_ID =
        "@(#)ElementVendor.java 1.5   03/04/18 SMI";

    /**
     * A map which contains the interned element vendors.
     */
    private static final HashMap INTERNS = new HashMap(51);

    /**
     * Sun Microsystems, Inc.
     */
    public static final ElementVendor SUN = ElementVendor.getInstance("sun");
    
    /**
     * Factory method which is used to recover the unique instance for a
     * specified vendor name.
     *
     * @param theVendor the non-<code>null</code> vendor name.
     *
     * @return the interned vendor instance.
     */
    public static ElementVendor getInstance(String theVendor) {

        //
        // Generate the candidate
        //
        ElementVendor aCandidate = new ElementVendor(theVendor);

        //
        // Hand it off
        //
        return (ElementVendor)getIntern(INTERNS, aCandidate);
    }

    /**
     * Simple constructor.
     *
     * @param theVendor the non-<code>null</code> vendor name.
     */
    private ElementVendor(String theVendor) {
        
        //
        // Cascade it
        //
        super(theVendor);
    }
}
