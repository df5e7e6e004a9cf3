/*
 * Declares a feature query type that inherits everything from DataStoreHelper. Its constructor
 * only runs the superclass no-argument constructor, hence the declared RRMDatastoreException, and
 * finalize simply delegates upward.
 */
package com.sun.netstorage.mgmt.rrm.data.dsmanager.query;

import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

/**
 * SE6920FeatureQuery
 */
public class SE6920FeatureQuery extends DataStoreHelper {

    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------


    /**
     * Default Constructor
     *
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException
     */
    public SE6920FeatureQuery () throws RRMDatastoreException {
    } // constructor SE6920FeatureQuery()

    /**
     * @throws java.lang.Throwable
     */
    protected void finalize () throws Throwable {
        // Calls up to the superclass so finalization inherited from DataStoreHelper still runs
        // when this object is collected.
        super.finalize();
    } // finalize()
}; // class SE6920FeatureQuery
