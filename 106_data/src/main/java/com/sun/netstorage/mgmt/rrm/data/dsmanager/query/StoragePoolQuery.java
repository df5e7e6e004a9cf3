/*
 * Finds the StoragePool records that share a Volume's device id and storage domain name.
 * getStoragePoolsInVolumeDomain makes sure a transaction is open, loads the Volume by its key
 * through application identity, and builds a filter string from that volume's two fields. It then
 * retrieves the matching pools through DataStoreHelper. The Class objects it needs are loaded by
 * name on first use through classForName and cached in static fields. A datastore failure rolls
 * the transaction back and is rethrown wrapped with the volume key.
 */
package com.sun.netstorage.mgmt.rrm.data.dsmanager.query;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.util.Collection;
import java.util.Vector;

import org.apache.log4j.Level;

/**
 * StoragePoolQuery
 */
@SuppressWarnings({"unchecked", "ForLoopThatDoesntUseLoopVariable"})
public class StoragePoolQuery extends DataStoreHelper {

    // Cached Volume class, loaded on first use by the conditional expressions below; null means it
    // has not been loaded yet.
    static Class volumeClass;
    // Cached StoragePool class, filled the first time pools are retrieved.
    static Class storagePoolClass;
    // Cached Class for this type, used as the logging and tracing category.
    static Class storagePoolQueryClass;

    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------


    /**
     * Default Constructor
     *
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException
     */
    public StoragePoolQuery () throws RRMDatastoreException {
    } // constructor StoragePoolQuery()



    /**
     * getStoragePoolsInVolumeDomain empty Vector if none found.
     *
     * PURPOSE:
     *  To get StoragePool instances that are within a Volume's
     *  domain.
     *
     * PARAMETERS:
     * @param volumeKey  is the key for the Volume ManagedObject.
     *
     * RETURNS:
     *  A Vector of StoragePool objects;
     *   an empty Vector if none were found in the Datastore.
     *
     * REQUIREMENTS:
     *  If Vector is non-empty, then every element in it should
     * reference a StoragePool instance contained within the
     * Volume's deviceId and storageDomainName.
     *
     * @throws com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException
     */
    public Vector getStoragePoolsInVolumeDomain (String volumeKey) throws RRMDatastoreException {
        // Starts as an empty Vector so callers get an empty result, not null, when the volume is
        // missing or no pools match.
        Vector result = new Vector(0);

        try {

            // A transaction must be open before the reads below; the catch block rolls it back on
            // failure.
            super.ensureTransaction();

            // A null result here is treated below as a volume that does not exist in the
            // datastore.
            Volume volume =
                    (Volume)
                            getInstanceFromApplicationIdentity(volumeClass==null ? (volumeClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")) : volumeClass,
                                    volumeKey);
            if (null != volume) {
                String device = volume.getDeviceId();
                String domainName = volume.getStorageDomainName();

                StringBuffer query = new StringBuffer();
                // Device and domain are embedded as quoted literals, so device D1 and domain dom
                // give the filter deviceId == "D1" && storageDomainName == "dom".
                query.append("deviceId == ").append("\"").append(device).
                        append("\"").append(" && storageDomainName == ").
                        append("\"").append(domainName).append("\"");

                Collection pools =
                        super.retrieveInstances((storagePoolClass==null ? (storagePoolClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool")) : storagePoolClass), query.toString());
                // Leaves the empty result in place when nothing matched; otherwise copies the
                // retrieved pools into a new Vector.
                if (!pools.isEmpty()) {
                    result = new Vector(pools);
                }
            } else {
                // The debug message is only assembled when DEBUG tracing is enabled for this
                // class, avoiding string building otherwise.
                if (RRMTrace.isEnabled(storagePoolQueryClass==null ? (storagePoolQueryClass = classForName("com.sun.netstorage.mgmt.rrm.data.dsmanager.query.StoragePoolQuery")) : storagePoolQueryClass, Level.DEBUG)) {
                    StringBuffer debugMsg = new StringBuffer();
                    debugMsg.append("Unable to get any StoragePool instances for ");
                    debugMsg.append("Volume with key:\t");
                    debugMsg.append(volumeKey);
                    debugMsg.append("\nThe Volume does not exists ");
                    debugMsg.append("in the Datastore.\n");

                    RRMTrace.debug(storagePoolQueryClass==null ? (storagePoolQueryClass = classForName("com.sun.netstorage.mgmt.rrm.data.dsmanager.query.StoragePoolQuery")) : storagePoolQueryClass,
                            debugMsg.toString(), null);
                }
            }
            return result;

        } catch (RRMDatastoreException rde) {

            // Only RRMDatastoreException is caught, so other exceptions pass through without this
            // rollback.
            super.rollbackTransaction();

            RRMDatastoreException rrmEx =
                    new RRMDatastoreException
                            ("rrm.datastore.query." +
                                    "pools.by.volume.domainname." +
                                    "failed.e", rde);

            // The volume key becomes a message argument of the wrapped exception.
            rrmEx.addArg(volumeKey);

            // Logs and traces the failure under this class before it is thrown.
            rrmEx.logNTrace(storagePoolQueryClass==null ? (storagePoolQueryClass = classForName("com.sun.netstorage.mgmt.rrm.data.dsmanager.query.StoragePoolQuery")) : storagePoolQueryClass);

            throw rrmEx;
        }

    } // getStoragePoolsInVolumeDomain(String)

    /**
     * @throws java.lang.Throwable
     */
    protected void finalize () throws Throwable {
        // Forwards to the superclass so DataStoreHelper's finalization still runs.
        super.finalize();
    } // finalize()


    /**
     * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class classForName(String name) {
        try {
            // Resolves the class through Class.forName using the named class's fully qualified
            // name.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Converts the checked ClassNotFoundException into an Error, so the lazy-loading
            // expressions need no checked handling and the RRMDatastoreException catch does not
            // intercept it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}; // class StoragePoolQuery
