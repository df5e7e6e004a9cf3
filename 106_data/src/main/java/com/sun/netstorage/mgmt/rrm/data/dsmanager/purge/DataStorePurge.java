package com.sun.netstorage.mgmt.rrm.data.dsmanager.purge;

import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.util.Collection;
import java.util.Date;

import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.apache.log4j.Level;

/**
 * Deletes persisted domain-model instances that belong to one device, either all of them or only
 * those older than a given time. It works through the persistence manager and transaction set up
 * by DataStoreHelper. Methods return 0 on success and 1 for rejected input. Datastore failures
 * roll back the active transaction and are rethrown as RRMDatastoreException.
 */
public class DataStorePurge extends DataStoreHelper {

    //
    //  CONSTRUCTORS
    //

    public DataStorePurge () throws RRMDatastoreException {
        super();
    }


    /**
     * @param persistenceManager
     */
    public DataStorePurge (PersistenceManager persistenceManager) throws RRMDatastoreException{
        super(persistenceManager);
    }


    /**
     * @param dataStoreHelper
     */
    public DataStorePurge (DataStoreHelper dataStoreHelper) throws RRMDatastoreException{
        super(dataStoreHelper);
    }


    /**
     * Finalizer.
     *
     * @exception Throwable if a failure occurs.
     */
    protected void finalize() throws Throwable {
        // This only delegates to the superclass finalizer and adds no cleanup of its own.
        super.finalize();
    }



    //
    // STATIC CLASS VARIABLES
    //

    // Logging Class Reference
    private static Class dataStorePurgeClass ;

    //The Following are the classes That we want to purge.
    static private Class deviceClass;
    /**
     * Each class is loaded lazily by name the first time it is needed and then cached.
     * Unsynchronized races can only load the same Class again, which is harmless.
     */
    static private Class volumeClass;
    static private Class storagePoolClass;
    static private Class portClass;
    static private Class bitmapClass;
    static private Class alarmClass;
    static private Class se6920FeatureClass;
    static private Class fibreChannelClass;
    static private Class gigabitEthernetClass;
    static private Class peerLinkClass;
    static private Class consistencyGroupClass;
    static private Class replicationConfigurationClass;
    static private Class replicationSetClass;
    static private Class replicationQueueClass;
    static private Class replicationCredentialClass;
    static private Class licenseClass;
    static private Class licensableFeatureClass;

    

    //
    //OPERATIONS
    //

    /**
     * This purge method will delete all instances from the underlying
     * datastore of the domain model classes matching a particular deviceId.
     *
     * @param deviceId The deviceId for which we are going to purge
     * data.
     * @return int 0 on success, 1 if the deviceId is invalid
     * @throws RRMDatastoreException
     */
    public int purgeAll (String deviceId) throws RRMDatastoreException {
        // Any RRMDatastoreException thrown inside this block, including one from
        // ensureTransaction, leads to a rollback and a wrapped rethrow.
        try {
            //Before we perform an operation we have to
            //make sure that there is a current valid
            //transaction in place.
            super.ensureTransaction();

            // A return of 1 happens before anything is deleted. Once deletion starts, the method
            // only returns 0 or throws.
            int returnValue;
            //Check to make sure the deviceId is valid.
            //Return UserError if not.
            if (!Validate.deviceIdentifier(deviceId ,true)){
                returnValue = 1;
                return returnValue;
            }
            //Perform the actual Purges.

            //Delete the Instances of the Alarm Class
            purge(alarmClass == null ? (alarmClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm")) : alarmClass, deviceId);

            //Delete the Instances of the Bitmap Class
            purge(bitmapClass == null ? (bitmapClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap")) : bitmapClass, deviceId);

            purge(consistencyGroupClass == null ? (consistencyGroupClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup")) : consistencyGroupClass, deviceId);

            //Delete the Instances of the Device Class
            purge(deviceClass == null ? (deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : deviceClass, deviceId);

            purge (fibreChannelClass == null ? (fibreChannelClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel")) : fibreChannelClass, deviceId);

            purge (gigabitEthernetClass == null ? (gigabitEthernetClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet")) : gigabitEthernetClass, deviceId);

            purge (licensableFeatureClass == null ? (licensableFeatureClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature")) : licensableFeatureClass, deviceId);

            purge (licenseClass == null ? (licenseClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.License")) : licenseClass, deviceId);

            purge (peerLinkClass == null ? (peerLinkClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink")) : peerLinkClass, deviceId);

            //Delete the Instances of the Port Class
            purge(portClass == null  ? (portClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Port")) : portClass, deviceId);

            purge (replicationConfigurationClass == null ? (replicationConfigurationClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration")) : replicationConfigurationClass, deviceId);

            purge (replicationCredentialClass == null ? (replicationCredentialClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential")) : replicationCredentialClass, deviceId);

            purge (replicationQueueClass == null ? (replicationQueueClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue")) : replicationQueueClass, deviceId);

            purge (replicationSetClass == null ? (replicationSetClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : replicationSetClass, deviceId);

            purge (se6920FeatureClass == null ? (se6920FeatureClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature")) : se6920FeatureClass, deviceId);

            purge(storagePoolClass == null ? (storagePoolClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool")) : storagePoolClass, deviceId);

            purge(volumeClass == null ? (volumeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")) : volumeClass, deviceId);

            returnValue = 0;
            return returnValue;
        } catch (RRMDatastoreException e) {
            // The rollback here undoes work done earlier in the same transaction, including purges
            // already finished by purgeAll. Checking isActive first avoids rolling back a
            // transaction that has already ended.
            if (txAction.isActive()) {
                txAction.rollback();
            }
            // The cause is wrapped under a message key, with the arguments added in the order the
            // key expects: deviceId only.
            RRMDatastoreException purgeEx = new RRMDatastoreException("rrm.datastore.purge.all.failed.e", e);
            purgeEx.addArg(deviceId);
            purgeEx.logNTrace(dataStorePurgeClass == null ? (dataStorePurgeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.purge.DataStorePurge")) : dataStorePurgeClass);
            throw (purgeEx);
        }
    }


    /**
     * This purge method will delete all instances from the underlying
     * datastore of the domain model classes matching a particular deviceId
     * and a timestamp which is less than the value passed in.
     *
     * @param deviceId The deviceId for which we are going to purge
     * data.
     * @param timestamp The timestamp which is compared against the
     * internal instances timestamp
     * @return int 0 on success, 1 if the deviceId is invalid
     * @throws RRMDatastoreException
     */
    public int purgeAll (String deviceId, Date timestamp) throws RRMDatastoreException {
        try {
            //Before we perform an operation we have to
            //make sure that there is a current valid
            //transaction in place.
            super.ensureTransaction();

            int returnValue;
            //Check to make sure the deviceId is valid.
            //Return UserError if not.
            if (!Validate.deviceIdentifier(deviceId ,true)){
                returnValue = 1;
                return returnValue;
            }
            //Perform the actual Purges.
            
            //Delete the Instances of the Alarm Class
            purge(alarmClass == null ? (alarmClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm")) : alarmClass, deviceId, timestamp);
            //Delete the Instances of the Bitmap Class
            purge(bitmapClass == null ? (bitmapClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap")) : bitmapClass, deviceId, timestamp);

            purge(consistencyGroupClass == null ? (consistencyGroupClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup")) : consistencyGroupClass, deviceId, timestamp);

            //Delete the Instances of the Device Class
            purge(deviceClass == null ? (deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")) : deviceClass, deviceId, timestamp);

            purge (fibreChannelClass == null ? (fibreChannelClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.FibreChannel")) : fibreChannelClass, deviceId, timestamp);

            purge (gigabitEthernetClass == null ? (gigabitEthernetClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet")) : gigabitEthernetClass, deviceId, timestamp);

            purge (licensableFeatureClass == null ? (licensableFeatureClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature")) : licensableFeatureClass, deviceId, timestamp);

            purge (licenseClass == null ? (licenseClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.License")) : licenseClass, deviceId, timestamp);

            purge (peerLinkClass == null ? (peerLinkClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.PeerLink")) : peerLinkClass, deviceId, timestamp);

            //Delete the Instances of the Port Class
            purge(portClass == null  ? (portClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Port")) : portClass, deviceId, timestamp);

            purge (replicationConfigurationClass == null ? (replicationConfigurationClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration")) : replicationConfigurationClass, deviceId, timestamp);

            purge (replicationCredentialClass == null ? (replicationCredentialClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationCredential")) : replicationCredentialClass, deviceId, timestamp);

            purge (replicationQueueClass == null ? (replicationQueueClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue")) : replicationQueueClass, deviceId, timestamp);

            purge (replicationSetClass == null ? (replicationSetClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet")) : replicationSetClass, deviceId, timestamp);

            purge (se6920FeatureClass == null ? (se6920FeatureClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.SE6920Feature")) : se6920FeatureClass, deviceId, timestamp);

            purge(storagePoolClass == null ? (storagePoolClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool")) : storagePoolClass, deviceId, timestamp);

            purge(volumeClass == null ? (volumeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")) : volumeClass, deviceId, timestamp);

            returnValue = 0;
            return returnValue;
        } catch (RRMDatastoreException e) {
            if (txAction.isActive()) {
                txAction.rollback();
            }
            // Same as the other handlers, but the key takes deviceId followed by timestamp. The
            // argument order must match the message key.
            RRMDatastoreException purgeEx = new RRMDatastoreException("rrm.datastore.purge.all.timestamp.failed.e", e);
            purgeEx.addArg(deviceId);
            purgeEx.addArg(timestamp);
            purgeEx.logNTrace(dataStorePurgeClass == null ? (dataStorePurgeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.purge.DataStorePurge")) : dataStorePurgeClass);
            throw (purgeEx);
        }
    }
    
    
    /**
     * This purge method will delete all instances from the underlying
     * datastore matching a particular 
     * device Id.
     *
     * @param classType The Class from which we are going to delete
     * instances.
     * @param deviceId The deviceId which is compared against the
     * internal instances deviceId
     * @return int 0 on success, 1 if the deviceId is invalid
     * @throws RRMDatastoreException
     */
    public int purge (Class classType, String deviceId) throws RRMDatastoreException {
        try {
            //Before we perform an operation we have to
            //make sure that there is a current valid
            //transaction in place.
            super.ensureTransaction();

            int returnValue;

            //Check to make sure the deviceId is valid.
            //Return UserError if not.
            if (!Validate.deviceIdentifier(deviceId ,true)){
                returnValue = 1;
                return returnValue;
            }

            //Use a StringBuffer to build the filter.
            StringBuffer filterBuffer = new StringBuffer("deviceId == ");
            // The deviceId is embedded as a quoted string literal rather than bound as a query
            // parameter. Whether a quote inside it is harmless depends on
            // Validate.deviceIdentifier.
            filterBuffer.append("\"");
            filterBuffer.append(deviceId);
            filterBuffer.append("\"");

            //Trace Information
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("\nPurging:\t ");
            strBuf.append(classType.getName());
            strBuf.append("\nDeviceId:\t ");
            strBuf.append(deviceId);
            strBuf.append("\nUsing Filter:\t");
            strBuf.append(filterBuffer.toString());
            tracePurgeInformation (strBuf.toString());

            //Create the query with the filter.
            Query query = getPersistenceManager().newQuery(classType, filterBuffer.toString());

            //Execute the query.
            Collection results = (Collection) query.execute();
            try {

            //If the situation arises where no instances are found then
            //we should not try to delete anything, otherwise we
            //delete the resulting instances.
            if (!results.isEmpty()) {
            	deleteInstances (results);
                tracePurgeInformation ("\nInstances Purged Successfully!");
            } else {
                tracePurgeInformation ("\nNo Instances To Purge!");
            }
            } finally {
                //Close the query.
                query.close(results);
            }

            //Everything is fine, return 0.
            returnValue = 0;
            return returnValue;
        } catch (RRMDatastoreException e) {
            if (txAction.isActive()) {
                txAction.rollback();
            }
            // Arguments are the class, then deviceId. Because this purge is also called from
            // purgeAll, a failure here is logged and wrapped twice: once under this key and again
            // under the purgeAll key.
            RRMDatastoreException purgeEx = new RRMDatastoreException("rrm.datastore.purge.failed.e", e);
            purgeEx.addArg(classType.toString());
            purgeEx.addArg(deviceId);
            purgeEx.logNTrace(dataStorePurgeClass == null ? (dataStorePurgeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.purge.DataStorePurge")) : dataStorePurgeClass);
            throw (purgeEx);
        }
    }

    /**
     * This purge method will delete all instances from the underlying
     * datastore matching a particular 
     * device Id and a timestamp which is less than the value passed in.
     *
     * @param classType The Class from which we are going to delete
     * instances.
     * @param deviceId The deviceId which is compared against the
     * internal instances deviceId
     * @param timestamp The timestamp which is compared against the
     * internal instances timestamp
     * @return int 0 on success, 1 if the deviceId is invalid
     * @throws RRMDatastoreException
     */
    public int purge (Class classType, String deviceId, Date timestamp) throws RRMDatastoreException {
        try {
            //Before we perform an operation we have to
            //make sure that there is a current valid
            //transaction in place.
            super.ensureTransaction();

            int returnValue;

            //Check to make sure the deviceId is valid.
            //Return UserError if not.
            if (!Validate.deviceIdentifier(deviceId ,true)){
                returnValue = 1;
                return returnValue;
            }

            //Use a StringBuffer to build the filter.
            StringBuffer filterBuffer = new StringBuffer("(deviceId == ");
            // The quote characters wrap deviceId as a JDOQL string literal. A deviceId that
            // contains a quote would change the filter, so the result depends on what
            // Validate.deviceIdentifier accepts. Example: "D1" gives (deviceId == "D1") &&
            // (dateTimestamp < timestamp).
            filterBuffer.append("\"");
            filterBuffer.append(deviceId);
            filterBuffer.append("\"");
            filterBuffer.append(") && (dateTimestamp < ");
            // This appends the parameter name "timestamp", not the Date value. The name must match
            // declareParameters below, and the value is bound only by query.execute(timestamp).
            filterBuffer.append("timestamp");
            filterBuffer.append(")");

            //Trace Information
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("\nPurging:\t ");
            strBuf.append(classType.getName());
            strBuf.append("\nDeviceId:\t ");
            strBuf.append(deviceId);
            strBuf.append("\nUsing Filter:\t");
            strBuf.append(filterBuffer.toString());
            strBuf.append("\nTimestamp:\t");
            strBuf.append(timestamp);
            tracePurgeInformation (strBuf.toString());

            //Create the query with the filter.
            Query query = getPersistenceManager().newQuery(classType, filterBuffer.toString());
            // The filter compares against a Date parameter, so java.util.Date must be imported for
            // the query to resolve the declared type.
            query.declareImports("import java.util.Date");
            query.declareParameters("Date timestamp");
            

            //Execute the query.
            Collection results = (Collection) query.execute(timestamp);
            try {

            //If the situation arises where no instances are found then
            //we should not try to delete anything, otherwise we
            //delete the resulting instances.
            if (!results.isEmpty()) {
            	deleteInstances (results);
                tracePurgeInformation ("\nInstances Purged Successfully!");
            } else {
                tracePurgeInformation ("\nNo Instances To Purge!");
            }
            } finally {
                //Close the query.
                query.close(results);
            }

            //Everything is fine, return 0.
            returnValue = 0;
            return returnValue;
        } catch (RRMDatastoreException e) {
            if (txAction.isActive()) {
                txAction.rollback();
            }
            RRMDatastoreException purgeEx = new RRMDatastoreException("rrm.datastore.purge.timestamp.failed.e", e);
            // classType.toString() includes the "class " prefix, which differs from the getName()
            // form used in the trace output.
            purgeEx.addArg(classType.toString());
            purgeEx.addArg(deviceId);
            purgeEx.addArg(timestamp);
            purgeEx.logNTrace(dataStorePurgeClass == null ? (dataStorePurgeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.purge.DataStorePurge")) : dataStorePurgeClass);
            throw (purgeEx);
        }
    }

    /**
     * This purge method will delete those instances of the given candidates
     * matching a particular
     * device Id and a timestamp which is less than the value passed in.
     *
     * @param classType The Class from which we are going to delete
     * instances.
     * @param deviceId The deviceId which is compared against the
     * internal instances deviceId
     * @param candidates The instances the query is run against
     * @param timestamp The timestamp which is compared against the
     * internal instances timestamp
     * @return int 0 on success, 1 if the deviceId is invalid or there
     * are no candidates
     * @throws RRMDatastoreException
     */
    public int purgeFromCandidates (Class classType, String deviceId, Collection candidates, Date timestamp) throws RRMDatastoreException {
        try {
            //Before we perform an operation we have to
            //make sure that there is a current valid
            //transaction in place.
            super.ensureTransaction();

            int returnValue;

            //Check to make sure the deviceId is valid.
            //Return UserError if not.
            if (!Validate.deviceIdentifier(deviceId ,true)){
                returnValue = 1;
                return returnValue;
            }

		// A null or empty candidate collection returns 1, the same code as an invalid deviceId, so
		// callers cannot tell these cases apart. Nothing is queried or deleted.
		if (null == candidates) {
		    return 1;
		}

		if (candidates.isEmpty()) {
		    return 1;
		}

            //Use a StringBuffer to build the filter.
            StringBuffer filterBuffer = new StringBuffer("(deviceId == ");
            filterBuffer.append("\"");
            filterBuffer.append(deviceId);
            filterBuffer.append("\"");
            filterBuffer.append(") && (dateTimestamp < ");
            filterBuffer.append("timestamp");
            filterBuffer.append(")");

            //Trace Information
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("\nPURGING FROM CANDIDATES...\n ");
            strBuf.append("\nPurging:\t ");
            strBuf.append(classType.getName());
            strBuf.append("\nDeviceId:\t ");
            strBuf.append(deviceId);
            strBuf.append("\nUsing Filter:\t");
            strBuf.append(filterBuffer.toString());
            strBuf.append("\nTimestamp:\t");
            strBuf.append(timestamp);
            tracePurgeInformation (strBuf.toString());

            //Create the query with the filter.
            Query query = getPersistenceManager().newQuery(classType, filterBuffer.toString());
            query.declareImports("import java.util.Date");
            query.declareParameters("Date timestamp");

            // Restricts the query to the given instances instead of the whole extent of classType.
            // Only members of candidates that match both the deviceId and timestamp conditions are
            // deleted.
            query.setCandidates(candidates);

            //Execute the query.
            Collection results = (Collection) query.execute(timestamp);
            try {

            //If the situation arises where no instances are found then
            //we should not try to delete anything, otherwise we
            //delete the resulting instances.
            if (!results.isEmpty()) {
            	deleteInstances (results);
                tracePurgeInformation ("\nInstances Purged Successfully!");
            } else {
                tracePurgeInformation ("\nNo Instances To Purge!");
            }
            } finally {
                //Close the query.
                query.close(results);
            }

            //Everything is fine, return 0.
            returnValue = 0;
            return returnValue;
        } catch (RRMDatastoreException e) {
            if (txAction.isActive()) {
                txAction.rollback();
            }
            // This reuses the message key from the timestamp purge, so the log does not show that
            // candidates were involved.
            RRMDatastoreException purgeEx = new RRMDatastoreException("rrm.datastore.purge.timestamp.failed.e", e);
            purgeEx.addArg(classType.toString());
            purgeEx.addArg(deviceId);
            purgeEx.addArg(timestamp);
            purgeEx.logNTrace(dataStorePurgeClass == null ? (dataStorePurgeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.purge.DataStorePurge")) : dataStorePurgeClass);
            throw (purgeEx);
        }
    }

    /**
     * Traces Purge Information
     * @param strBuf the text to trace
     */
    protected void tracePurgeInformation (String strBuf) {

        //Get tracing on?
        if (RRMTrace.isEnabled( dataStorePurgeClass == null ? (dataStorePurgeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.purge.DataStorePurge")) : dataStorePurgeClass, Level.INFO)) {
            RRMTrace.info( dataStorePurgeClass == null ? (dataStorePurgeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.purge.DataStorePurge")) : dataStorePurgeClass, strBuf);
        }
    }

    /**
     * A missing domain class becomes a NoClassDefFoundError, an Error that is not a
     * RRMDatastoreException. It therefore passes through the catch blocks without any rollback.
     */
    static Class  loadClass(String className) {
		Class result = null;
		try {
			result = Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Only the message of the ClassNotFoundException is kept. The original exception is
			// not attached as the cause.
			throw new NoClassDefFoundError(e.getMessage());
		}
		return result;
	}
}
