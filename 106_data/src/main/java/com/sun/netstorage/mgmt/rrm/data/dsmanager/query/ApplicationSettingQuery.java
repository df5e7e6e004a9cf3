package com.sun.netstorage.mgmt.rrm.data.dsmanager.query;

import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

/**
 * This class encompasses all of the JDO query operations involving the
 * ApplicationSetting class/table.
 *
 */
public class ApplicationSettingQuery extends DataStoreHelper {
    /**
     * Constructor for the ApplicationSettingQuery class.
     * @throws RRMDatastoreException indicating unrecoverable error
	 */
	public ApplicationSettingQuery() throws RRMDatastoreException {
		// Construction is delegated entirely to DataStoreHelper, so any RRMDatastoreException
		// raised while it sets up datastore access reaches the caller unchanged.
		super();
	}

    /**
     *
     * @throws Throwable if any finalize fails
     */
    protected void finalize() throws Throwable {
        // Only delegates to DataStoreHelper, so any cleanup it performs still runs for this class.
        super.finalize();
    }
}
