/*
 * Declares a peer-link query type that adds nothing to DataStoreHelper. Its constructor only runs
 * the superclass no-argument constructor, which is why it declares RRMDatastoreException, and
 * finalize just passes on to the superclass.
 */
package com.sun.netstorage.mgmt.rrm.data.dsmanager.query;

import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

/**
 * PeerLinkQuery
 */
public class PeerLinkQuery extends DataStoreHelper {

    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------

    /**
     * Default Constructor
     *
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException
     */
    public PeerLinkQuery () throws RRMDatastoreException {
    } // Constructor ()

    /**
     * @throws java.lang.Throwable
     */
    protected void finalize () throws Throwable {
        // Passes finalization up the chain so that whatever DataStoreHelper or its ancestors do
        // when the object is collected still happens.
        super.finalize();
    } // finalize()
}
