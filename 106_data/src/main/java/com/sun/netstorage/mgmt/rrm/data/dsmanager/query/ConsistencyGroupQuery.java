package com.sun.netstorage.mgmt.rrm.data.dsmanager.query;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

import java.util.Collection;
import java.util.Vector;

import javax.jdo.JDOException;
import javax.jdo.Query;

/**
 * This class encompasses all of the JDO query operations involving the
 * ConsistencyGroup class/table.
 *
 */
public class ConsistencyGroupQuery extends DataStoreHelper {
    /**
     * Constructor for the ConsistencyGroupQuery class.
     * @throws RRMDatastoreException indicating unrecoverable error
	 */
	public ConsistencyGroupQuery() throws RRMDatastoreException {
		super();
	}

    /**
     * Method for obtaining a ConsistencyGroup instance from the datastore,
     * identified by the specified unique id and seed device id.
     *
     * @param seedDeviceId the device id of the seed device the group is in.
     * @param consistencyGroupId the id of the consistencygroup whose
     * details must be retrieved.
     *
     * @return ConsistencyGroup the <code>ConsistencyGroup</code> instance
     * identified by the specified id, or null if none exists at the provided
     * seed device.
     * @throws RRMDatastoreException indicating unrecoverable error
     */
    public ConsistencyGroup getGroupByIdentifier(
            String seedDeviceId, String consistencyGroupId)
    throws RRMDatastoreException {
        Class deviceClass = null;
        ConsistencyGroup consistencyGroup = null;
        // A null seed device id or group id skips the datastore entirely and the method returns
        // null, the same result as a group that is not found.
        if (null != seedDeviceId && null != consistencyGroupId) {
            try {
                // A transaction must be active before the query is built and run, because the
                // rollback in the catch block assumes one is open.
                super.ensureTransaction();
                Query groupQuery = super.getQuery(
                        (deviceClass = (deviceClass == null ?
                                loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup")
                                : deviceClass)),
                                "deviceId == seedDeviceId && groupId == consistencyGroupId");
                // The parameter names declared here must match the names used in the filter
                // string, otherwise the query cannot bind its arguments.
                groupQuery.declareParameters("String seedDeviceId, String consistencyGroupId");
                Collection groups = (Collection) groupQuery.execute(seedDeviceId, consistencyGroupId);
                // If more than one group matches, only the first element in iteration order is
                // returned, so the choice among duplicates is not defined.
                if (!groups.isEmpty())
                    consistencyGroup = (ConsistencyGroup)(groups.toArray())[0];
                // The result is taken out before closeAll, since closing the query releases its
                // result collection.
                groupQuery.closeAll();
            } catch (RRMDatastoreException dse) {
                // The transaction is rolled back before the wrapped exception is logged and
                // rethrown, so the caller never continues inside a failed transaction.
                super.rollbackTransaction();
                RRMDatastoreException writable =
                    new RRMDatastoreException(
                            "rrm.datastore.consistencygroups.retrieveby.failed.e",
                            dse);
                writable.addArg(seedDeviceId);
                writable.addArg(consistencyGroupId);
                Class queryClass = null;
                writable.logNTrace(
                        (queryClass == null ?
                                loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.query.ConsistencyGroupQuery") :
                                    queryClass));
                throw writable;
            }
        }
        return (consistencyGroup);
    }


    /**
     * Method for obtaining a ConsistencyGroup instance from the datastore,
     * identified by the specified unique name and seed device id.
     *
     * @param seedDeviceId the device id of the seed device the group is in.
     * @param consistencyGroupName the name of the consistencygroup whose
     * details must be retrieved.
     *
     * @return ConsistencyGroup the <code>ConsistencyGroup</code> instance
     * identified by the specified name, or null if none exists at the provided
     * seed device.
     * @throws RRMDatastoreException indicating unrecoverable error
     */
    public ConsistencyGroup getGroupByName(
            String seedDeviceId, String consistencyGroupName)
    throws RRMDatastoreException {
        Class deviceClass = null;
        ConsistencyGroup consistencyGroup = null;
        // A null seed device id or group name skips the query and the method returns null, the
        // same result as a group that is not found.
        if (null != seedDeviceId && null != consistencyGroupName) {
            try {
                super.ensureTransaction();
                Query groupQuery = super.getQuery(
                        (deviceClass = (deviceClass == null ?
                                loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup")
                                : deviceClass)),
                                "deviceId == seedDeviceId && name == consistencyGroupName");
                // The parameter names declared here must match the names used in the filter
                // string, otherwise the query cannot bind its arguments.
                groupQuery.declareParameters("String seedDeviceId, String consistencyGroupName");
                Collection groups = (Collection) groupQuery.execute(seedDeviceId, consistencyGroupName);
                // If several groups on the device share the name, only the first element in
                // iteration order is returned.
                if (!groups.isEmpty())
                    consistencyGroup = (ConsistencyGroup)(groups.toArray())[0];
                // The result is taken out before closeAll, since closing the query releases its
                // result collection.
                groupQuery.closeAll();
            } catch (RRMDatastoreException dse) {
                // The transaction is rolled back before the wrapped exception is logged and
                // rethrown.
                super.rollbackTransaction();
                RRMDatastoreException writable =
                    new RRMDatastoreException(
                            "rrm.datastore.consistencygroups.retrieveby.failed.e",
                            dse);
                writable.addArg(seedDeviceId);
                writable.addArg(consistencyGroupName);
                Class queryClass = null;
                writable.logNTrace(
                        (queryClass == null ?
                                loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.query.ConsistencyGroupQuery") :
                                    queryClass));
                throw writable;
            }
        }
        return (consistencyGroup);
    }


    /**
     * Method for obtaining a collection of ConsistencyGroup instances from the
     * datastore, where the specified seed device exists and is playing the
     * role of a primary.  if no group was found where the specified device is
     * playing the role of primary, an empty vector will be returned.
     *
     * @param seedDeviceId the device id of the entity where the group exists
     * and needs to be determined if on this box the group possesses a primary
     * playing role; null matches groups on any device.
     *
     * @return Vector a <code>Vector</code> of <code>ConsistencyGroup</code> instances
     * such that a primary role is played at the specified seed device id.
     * In general only a single ConsistencyGroup should exist that meets this
     * criteria for a single seed device, but if not, then all such will be
     * returned.
     * @throws RRMDatastoreException indicating unrecoverable error
     */
    public Vector getGroupsWherePrimary(String seedDeviceId) throws RRMDatastoreException {
        Vector primaryGroups = null;
        try {
            super.ensureTransaction();

            //Build up the imports and the filter (WHERE clause) for the query.
            StringBuffer positive = new StringBuffer(
                    "import " + "com.sun" + ".netstorage.mgmt"
                    + ".rrm.shared.constants" + ".DataConstants");

            StringBuffer whereAssemble = new StringBuffer();
            whereAssemble.append("replicationConfiguration.replicatingRole"
                    + " == " + "DataConstants.RRM_REPLICATION_ROLE_PRIMARY");
            // The device condition and its parameter are added only for a non-null id; a null id
            // returns primary groups on every device.
            if (null != seedDeviceId)
                whereAssemble.append(" && " + "deviceId" +
                        " == " + "seedDeviceId");
            Class groupClass = null;
            Query query =
                super.getQuery(
                        (groupClass == null ?
                                loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup") : groupClass),
                                whereAssemble.toString());
            query.declareImports(positive.toString());
            Collection groups = null;
            // Parameters are declared only when the filter actually contains seedDeviceId, so that
            // the declarations always agree with the filter.
            if (null != seedDeviceId) {
                query.declareParameters("String seedDeviceId");
                groups = (Collection) query.execute(seedDeviceId);
            } else
                groups = (Collection) query.execute();
            // The results are copied into a Vector before closeAll, which releases the query's
            // result collection.
            primaryGroups = new Vector(groups);
            query.closeAll();
        } catch (RRMDatastoreException | JDOException dse) {
            super.rollbackTransaction();
            RRMDatastoreException writable = null;
            // A null seed device id picks the message key without the device-id suffix; the other
            // key is used when an id was given.
            if (null == seedDeviceId) {
                writable =
                    new RRMDatastoreException(
                            "rrm.datastore.query.primary.consistencygroups.failed.e",
                            dse);
            } else {
                writable =
                    new RRMDatastoreException(
                            "rrm.datastore.query.primary.consistencygroups.bydevid.failed.e",
                            dse);
                writable.addArg(seedDeviceId);
            }

            Class queryClass = null;
            writable.logNTrace((queryClass == null ?
                    loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.query.ConsistencyGroupQuery") : queryClass));

            throw writable;
        }
        return (primaryGroups);
    }

    /**
     * Method for obtaining a collection of ConsistencyGroup instances from the
     * datastore, on any device, that are playing the role of a primary.
     * if no such group was found, an empty vector will be returned.
     *
     * @return Vector a <code>Vector</code> of <code>ConsistencyGroup</code> instances
     * such that a primary role is played.
     * @throws RRMDatastoreException indicating unrecoverable error
     */
    public Vector getGroupsWherePrimary() throws RRMDatastoreException {
    	// Passing null leaves the device condition out of the filter, so primary groups on every
    	// device are returned.
    	return(getGroupsWherePrimary(null));
    }

    /**
     *
     * @throws Throwable if any finalize fails
     */
    protected void finalize() throws Throwable {
        super.finalize();
    }


    /**
     * Sole method for loading a class by name.
     * @param name String name of the class to load
     * @return Class the desired Class
     */
    static Class loadClass(String name) {
        // A missing class is rethrown as NoClassDefFoundError, which is unchecked, so callers do
        // not need to declare a checked exception.
        try {
            return(Class.forName(name));
        } catch (java.lang.ClassNotFoundException e) {
            // throw the correct exception class
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
