package com.sun.netstorage.mgmt.rrm.data.operation;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

/**
 * Operations pertaining to the <code>Volume</code> domain model object.
 */
public
class VolumeOperation extends DataStoreOperation {

    /**
     * Retrieve the <code>Volume</code> object.
     *
     * @param key the <code>Volume</code> Key.
     */
    public static Volume getVolume(String key)
    throws RRMException
    {
        // Cast of whatever the store holds under the key; null if nothing is found.
        return (Volume) getObjectByKey(Volume.class, key);
    }
}
