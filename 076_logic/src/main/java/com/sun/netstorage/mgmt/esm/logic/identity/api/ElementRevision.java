package com.sun.netstorage.mgmt.esm.logic.identity.api;

import java.util.HashMap;

/**
 * Simple class which ensures that there are only a single instance
 * of a revision string.
 */
public class ElementRevision extends AbstractInternedName {

    /**
     * SCCS identity.
     */
    private static final String SCCS_ID =
        "@(#)ElementRevision.java 1.2   03/04/18 SMI";

    /**
     * A map which contains the interned element revision.
     */
    private static final HashMap INTERNS = new HashMap();

    /**
     * Factory method which is used to recover the unique instance
     * for a specified revision value.
     *
     * @param theRevision the non-<code>null</code> revision name.
     *
     * @return the interned revision instance.
     */
    public static ElementRevision getInstance(String theRevision) {

        //
        // Generate the candidate
        //
        ElementRevision aCandidate = new ElementRevision(theRevision);

        //
        // Hand it off
        //
        return (ElementRevision)getIntern(INTERNS, aCandidate);
    }

    /**
     * Simple constructor.
     *
     * @param theRevision the revision value.
     */
    private ElementRevision(String theRevision) {
        
        //
        // Cascade it
        //
        super(theRevision);
    }
}
