package com.sun.netstorage.mgmt.esm.logic.identity.api;

import java.util.HashMap;

/**
 * Simple class which ensures that there are only a single instance
 * of a model name.
 */
public class ElementModel extends AbstractInternedName {

    /**
     * SCCS identity.
     */
    private static final String SCCS_ID =
        "@(#)ElementModel.java 1.5   03/04/18 SMI";

    /**
     * A map which contains the interned element models.
     */
    private static final HashMap INTERNS = new HashMap();

    /**
     * Factory method which is used to recover the unique instance
     * for a specified model name.
     *
     * @param theModel the non-<code>null</code> model name.
     *
     * @return the interned model instance.
     */
    public static ElementModel getInstance(String theModel) {

        //
        // Generate the candidate
        //
        ElementModel aCandidate = new ElementModel(theModel);

        //
        // Hand it off
        //
        return (ElementModel)getIntern(INTERNS, aCandidate);
    }

    /**
     * Simple constructor.
     *
     * @param theModel the model name.
     */
    private ElementModel(String theModel) {
        
        //
        // Cascade it
        //
        super(theModel);
    }
}
