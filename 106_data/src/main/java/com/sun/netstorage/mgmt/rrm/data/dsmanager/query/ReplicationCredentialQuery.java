/*
 * Declares a replication-credential query type with no members of its own beyond DataStoreHelper.
 * Construction only runs the implicit superclass constructor, which is why RRMDatastoreException
 * is declared, and finalize defers to the superclass.
 */
package com.sun.netstorage.mgmt.rrm.data.dsmanager.query;

import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

/**
 * ReplicationCredentialQuery
 */
public class ReplicationCredentialQuery extends DataStoreHelper {


    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------

    /**
     * Default Constructor
     *
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException
     */
    public ReplicationCredentialQuery() throws RRMDatastoreException {
    } // constructor ReplicationCredentialQuery()

    /**
     * @throws java.lang.Throwable
     */
    protected void finalize() throws Throwable {
        // Calls the superclass finalize so any cleanup defined in DataStoreHelper or above still
        // runs at collection time.
        super.finalize();
    } // finalize()
}
