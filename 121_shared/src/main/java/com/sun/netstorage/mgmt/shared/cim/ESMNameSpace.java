package com.sun.netstorage.mgmt.shared.cim;

import javax.wbem.cim.CIMNameSpace;

/**
 * ESM CIM Namespace is "root\\esmv2"
 *
 */
public class ESMNameSpace extends CIMNameSpace {
    /**
     * Explicit ESMV2 namespace
     */
    public static final String ESM_NAME_SPACE = "\\root\\esmv2";

    /** 
     * simplest namespace available
     * Note, doesn't include hostname since that won't be known at
     * compile time
     */
    public static final String CANONICAL_NAME_SPACE = "root/esmv2";


    /**
     * default constructor, sets namespace to ESMV2
     *
     */
    public ESMNameSpace() {
        // The override below would reject this backslash form if it were reached by dispatch, so
        // the superclass method is called directly to store it.
        super.setNameSpace(ESM_NAME_SPACE);
    }


    /**
     * host only constructor
     * namespace set to ESMV2
     *
     * @param owner hostname
     */
    public ESMNameSpace(String owner) {
        super(owner, ESM_NAME_SPACE);
    }


    /**
     * Intentionally unsupported method
     * Changing the namespace on an ESMNameSpace is prohibited
     *
     * @param ns any namespace
     */
    public void setNameSpace(String ns) {
            // change to canonical form
            ns = ns.replace('\\','/');
            // Strips every leading slash so "\\root\\esmv2", "/root/esmv2" and "root/esmv2" all
            // compare equal to the canonical form.
            while (ns.startsWith("/")) {
                ns = ns.substring(1);
            }
            // only the ESMV2 namespace itself is accepted
            if (!CANONICAL_NAME_SPACE.equalsIgnoreCase(ns)) {
                // The namespace is never changed here; an equal value is accepted silently and
                // anything else throws.
                throw new IllegalArgumentException("Changing the namespace on an ESMNameSpace is not allowed");
            }
    }


    /**
     * Intentionally unsupported method
     * Changing the namespace on an ESMNameSpace is prohibited
     *
     * @param ns any namespace
     */
    public void parse(String ns) {
        // Routed through setNameSpace so parsing cannot change the namespace either.
        setNameSpace(ns);
    }
}
