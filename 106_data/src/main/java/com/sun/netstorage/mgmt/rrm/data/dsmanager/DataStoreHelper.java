package com.sun.netstorage.mgmt.rrm.data.dsmanager;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.ApplicationSetting;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModelInstance;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.GigabitEthernet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.LicensableFeature;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.License;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.jdo.Extent;
import javax.jdo.JDOException;
import javax.jdo.JDOObjectNotFoundException;
import javax.jdo.JDOUserException;
import javax.jdo.PersistenceManager;
import javax.jdo.Query;

import org.apache.log4j.Level;

/**
 * This class contains some useful utility methods for working
 * with instances of the RRM Domain Model.
 */
public class DataStoreHelper extends DataStorePersistenceManager {
    /**
     * Constant for including a quote in a query String
     */
    public static final String QUOTE = "\"";

    //Lazily loaded class references
    static Class deviceClass;
    /**
     * Each field is filled on first use through loadClass. Concurrent first uses may assign twice,
     * but the class loader returns the same Class object, so the fields only ever move from null
     * to that value.
     */
    static Class dataStoreHelperClass;
    static Class volumeClass;
    static Class replicationSetClass;
    static Class consistencyGroupClass;
    static Class storagePoolClass;

    /**
     * Creates an instance of a managed DataStoreHelper
     *
     * @throws RRMDatastoreException If DataStoreHelper cannot create
     * an instance of the DataStoreHelper.
     *
     * @see DataStoreHelper#DataStoreHelper(PersistenceManager)
     * @see DataStoreHelper#DataStoreHelper(DataStoreHelper)
     */
    public DataStoreHelper() throws RRMDatastoreException {
        super();
    }

    /**
     * Creates an instance of a DataStoreHelper that takes a
     * PersistenceManager as a parameter. Injecting a
     * persistence manager into the DataStore is being done
     * to allow for the DataStore to use the same persistence manager
     * that the injected instance was using. This behavior enables
     * greater persistence efficiency by reducing the construction of
     * unnecessary PersistenceManagers.
     *
     * @param pManager The PersistenceManager to be used by this instance
     * of this class
     * @throws RRMDatastoreException If DataStore cannot create an instance
     * of the DataStore.
     *
     * @see DataStoreHelper()
     * @see DataStoreHelper(DataStoreHelper)
     */
    public DataStoreHelper(PersistenceManager pManager)
        throws RRMDatastoreException {
        super(pManager);
    }

    /**
     * Creates an instance of a DataStore
     * that is using the injected DataStoreHelper's
     * PersistenceManager.
     *
     * @param dHelper The DataStoreHelper from which this
     * class should steal a PersistenceManager
     *
     * @see DataStoreHelper()
     * @see DataStoreHelper(PersistenceManager)
     */
   public DataStoreHelper(DataStoreHelper dHelper)
        throws RRMDatastoreException {
        super(dHelper);
    }

    /**
     * This method will return a Vector of Devices
     * managed by the ResourceManager.
     *
     * @return A Vector of Device instances managed by the ResourceManager.
     * If no devices are found, the Vector returned will be empty.
     * @throws RRMDatastoreException If a failure occurs while
     * attemping to retrieve the devices.
     */
    public Vector getDevices() throws RRMDatastoreException {
        Vector devices = new Vector(0);
        try {
            super.ensureTransaction();

            //Retrieve all the Devices from the DataStore
            Query q = pManager.newQuery(DataStoreHelper.deviceClass == null
                                          ? (DataStoreHelper.deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device"))
                                          : DataStoreHelper.deviceClass);

            //The query is ordered ascending
            q.setOrdering("hostname ascending");

            //Execute the query and store the results into a Collection
            Collection reSponse = (Collection)q.execute();

            // With no devices, the initial empty Vector is returned, never null.
            if (!reSponse.isEmpty()) {
                //Convert the Collection into a Vector
                devices = new Vector(reSponse);
            }

            // The results were copied into a Vector before closeAll, so the returned devices stay
            // usable after the query is closed.
            q.closeAll();
        } catch (JDOException jde) {
            //The query execution failed
            rollbackTransaction();

            RRMDatastoreException rrmDe =
            new RRMDatastoreException("rrm.datastore.devices.retrieve.failed.e", jde);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }

        return devices;
    }

    /**
     * This method will return the Device instance retrieved via the
     * application key (also known as the device key or deviceID)
     *
     * @param deviceKey The device key (also known as the deviceID)
     * of the Device to be retrieved.
     *
     * @return The Device instance retrieved via the specified deviceKey.
     * If the instance is not found in the Datastore, this method will
     * return null.
     * @throws RRMDatastoreException If a failure occurs while
     * attemping to retrieve the specified Device.
     */
    public Device getDeviceByIdentifier(String deviceKey)
        throws RRMDatastoreException {
        Device d = null;
        try {
            //Simply delegate to other methods for implementation
            super.ensureTransaction();
            d =
            (Device)getInstanceFromApplicationIdentity(
                               DataStoreHelper.deviceClass == null
                               ? (DataStoreHelper.deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device"))
                               : DataStoreHelper.deviceClass, deviceKey);
        } catch (RRMDatastoreException rde) {
            //The query execution failed
            rollbackTransaction();
            RRMDatastoreException rrmDe =
            new RRMDatastoreException("rrm.datastore.devices.retrieveby.failed.e",
                                      rde);
            rrmDe.addArg(deviceKey);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }

        //Return the Device or null.
        return d;
    }

    /**
     * This method will return the instance of the Device retrieved from
     * the Data store via its IP address.
     *
     * @param ip The IP address of the Device to be retrieved.
     *
     * @return The Device instance retrieved from the Datastore via
     * the specified IP address. If the instance is not found in the
     * Datastore, this method will return null.
     * @throws RRMDatastoreException If a failure occurs while
     * attemping to retrieve the specified Device.
     */
    public Device getDeviceByIP(String ip) throws RRMDatastoreException {
        Device d = null;
        try {
            super.ensureTransaction();
            StringBuffer sb = new StringBuffer();

            //Setup the query statement
            sb.append("ipAddress == ipParam");

            //Query the Datastore
            Collection reSponse =
            retrieveMatchingInstances(
                               DataStoreHelper.deviceClass == null
                               ? (DataStoreHelper.deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device"))
                               : DataStoreHelper.deviceClass, sb.toString(),
                               "String ipParam", new Object[] {ip});

            // Only the first match is returned. If several devices share the IP, which one is
            // returned depends on the datastore's result order.
            if (!reSponse.isEmpty()) {
                //Prepare the response
                d = (Device)reSponse.toArray()[0];
            }
        } catch (RRMDatastoreException rde) {
            //The query execution failed
            rollbackTransaction();
            RRMDatastoreException rrmDe =
            new RRMDatastoreException("rrm.datastore.devices.retrieveby.failed.e", rde);
            rrmDe.addArg(ip);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }

        //Return the Device or null
        return d;
    }

    /**
     * This method will return the instance of the Device retrieved from
     * the Data store via its hostname.
     *
     * @param hn The hostname of the Device to be retrieved.
     *
     * @return The Device instance retrieved from the Datastore via
     * the specified hostname. If the Device instance is not found,
     * this method will return null.
     * @throws RRMDatastoreException If a failure occurs while
     * attemping to retrieve the specified Device.
     */
    public Device getDeviceByHostname(String hn) throws RRMDatastoreException {
        Device d = null;
        try {
            super.ensureTransaction();
            StringBuffer sb = new StringBuffer();

            //Setup the query statement
            sb.append("hostname == hostnameParam");

            //Query the Datastore
            Collection reSponse =
            retrieveMatchingInstances(
                               DataStoreHelper.deviceClass == null
                               ? (DataStoreHelper.deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device"))
                               : DataStoreHelper.deviceClass, sb.toString(),
                               "String hostnameParam", new Object[] {hn});

            // Only the first match is returned. If several devices share the hostname, which one
            // is returned depends on the datastore's result order.
            if (!reSponse.isEmpty()) {
                //Prepare the response
                d = (Device)reSponse.toArray()[0];
            }
        } catch (RRMDatastoreException rde) {
            //The query execution failed
            rollbackTransaction();
            RRMDatastoreException rrmDe =
            new RRMDatastoreException("rrm.datastore.devices.retrieveby.failed.e", rde);
            rrmDe.addArg(hn);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }

        //Return the Device or null
        return d;
    }

    /**
     * This method will return all of the Volumes of the given device
     * even if they are participating in a replication set.
     *
     * @param deviceID The device's unique identification number.
     *
     * @return A vector of all the available Volumes.
     * @throws RRMDatastoreException If a failure occurs while attempting
     * to retrieve the available Volumes.
     */
    public Vector getDeviceVolumes(String deviceID)
        throws RRMDatastoreException {
        //Ensure the transaction
        Vector dVolumes = new Vector(0);
        try {
            super.ensureTransaction();

            //Retrieve the query instance
            Query q = pManager.newQuery(
                                    DataStoreHelper.volumeClass == null
                                    ? (DataStoreHelper.volumeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume"))
                                    : DataStoreHelper.volumeClass,
                                    "deviceID == deviceId");
            q.declareParameters("String deviceID");
            q.setOrdering("name ascending");

            Collection reSponse = (Collection)q.execute(deviceID);
            if (!reSponse.isEmpty()) {
                dVolumes = new Vector(reSponse);
            }

            // The results were copied before the query was closed, so the returned Vector does not
            // depend on the open query.
            q.closeAll();
        } catch (JDOException jde) {
            //The query object creation failed
            rollbackTransaction();
            RRMDatastoreException rrmDe = new RRMDatastoreException("rrm.datastore.volumes.retrieveby.failed.e", jde);
            rrmDe.addArg(deviceID);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }

        //Return the available volumes
        return dVolumes;
    }

    /**
     * This method will return all of the the volumes on the given device
     * that are available as part of a replication set.  The definition of
     * available is a bit vague here, so some explanation is needed.
     * The volume is considered available for replication if ALL the following
     * are true:
     * <ul>
     *     <li>The volume is not part of an already established replication set as
     *         the local volume</li>
     *     <li>The volume is not part of a consistency group that is either
     *         already replicating or synchronizing</li>
     *     <li>The volume does not have an existing snapshot</li>
     *     <li>The volume's redundancy must not be NONE</li>
     * </ul>
     *
     * It is the responsibility of the caller of this method to check
     * the Volume instances returned to ensure that these conditions
     * are valid.
     *
     * @param deviceID The device's unique identification number.
     *
     * @return A Vector of all the available Volumes.
     * @throws RRMDatastoreException If a failure occurs while attempting
     * to retrieve the available Volumes.
     */
    public Vector getUnityValidReplicationVolumes(String deviceID)
    throws RRMDatastoreException {
        //Ensure the transaction
        Vector dVolumes = new Vector(0);
        try {
            super.ensureTransaction();

            //Get the device
            Device d = getDeviceByIdentifier(deviceID);
            // An unknown device yields an empty Vector, not null.
            if (null != d) {
                //Gather up all the free volumes and remove
                //the ones that are in replication sets right away.
                Collection freeVolumes = d.getVolumes();
                dVolumes.addAll(freeVolumes);
                Iterator rSetsIt = d.getReplicationSets().iterator();
                ReplicationSet rs = null;
                Volume toRemove = null;
                while (rSetsIt.hasNext()) {
                    //Get the replication set
                    rs = (ReplicationSet)rSetsIt.next();
                    toRemove = rs.getLocalVolume();
                    // Only volumes that belong to this device and are the local side of a set are
                    // removed. A null local volume is ignored.
                    if (null != toRemove && freeVolumes.contains(toRemove)) {
                        dVolumes.remove(toRemove);
                    }
                }

                //Make sure the display of volumes excludes
                //groups that are in an unhealthy replicating state
                StringBuffer sb = new StringBuffer();
                Set groups = d.getConsistencyGroups();
                Iterator groupsIt = groups.iterator();
                ConsistencyGroup cg = null;
                ReplicationConfiguration rCon = null;
                ReplicationQueue rQueue = null;
                String key = null;
                int count = 0;
                // deviceID is always the first declared parameter and the first argument. Each
                // queue key then adds keyParamN at the same position in both lists, so
                // executeWithArray binds by position. For example, two queues give params "String
                // deviceID, String keyParam0, String keyParam1" and args [deviceID, k0, k1].
                StringBuffer params = new StringBuffer("String deviceID");
                Vector args = new Vector();
                args.add(deviceID);
                while (groupsIt.hasNext()) {
                    //Get the consistency group
                    cg = (ConsistencyGroup)groupsIt.next();

                    //Get the replication configuration
                    rCon = cg.getReplicationConfiguration();

                    //Only groups in replicating mode 2 that have a queue are disqualified
                    if (null == rCon || rCon.getReplicatingMode() != 2) {
                        continue;
                    }
                    rQueue = cg.getReplicationQueue();
                    if (null == rQueue) {
                        continue;
                    }

                    //Get the replication key
                    key = rQueue.getQueueId();
                    // The separator goes only between terms. For example, two groups give "key ==
                    // keyParam0 || key == keyParam1".
                    if (0 < count) {
                        sb.append(" || ");
                    }
                    sb.append("key == keyParam").append(count);
                    params.append(", String keyParam").append(count);
                    args.add(key);

                    //Increment the count
                    count++;
                }

                //If there are consistency groups,
                //remove the disqualified ones
                if (!groups.isEmpty() && 0 < sb.length()) {
                    Query q = pManager.newQuery(
                                            DataStoreHelper.volumeClass == null
                                            ? (DataStoreHelper.volumeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume"))
                                            : DataStoreHelper.volumeClass,
                                            freeVolumes, sb.toString());
                    q.declareParameters(params.toString());

                    Collection reSponse = (Collection)q.executeWithArray(args.toArray());
                    // Volumes matched by a disqualifying queue key are dropped from the result.
                    if (null != reSponse) {
                        dVolumes.removeAll(reSponse);
                    }

                    q.closeAll();
                }

                //Also cull out all the volumes that do not
                //meet the minimum redundancy requirements to
                //participate in a replication set
                Vector tmp = new Vector(dVolumes.size());
                tmp.addAll(dVolumes);
                Volume vol = null;
                Iterator dvIt = tmp.iterator();
                while (dvIt.hasNext()) {
                    //Get the volume to check
                    vol = (Volume)dvIt.next();

                    //If volume exists and its redundancy is 1, remove it
                    if (null != vol && 1 ==
                        vol.getRedundancy()) {
                        dVolumes.remove(vol);
                    }
                }
            }
        } catch (JDOException jde) {
            //The query object creation failed
            rollbackTransaction();
            RRMDatastoreException rrmDe =
            new RRMDatastoreException("rrm.datastore.query.avail.volumes.retrieveby.failed.e", jde);
            rrmDe.addArg(deviceID);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }

        //Return the available volumes
        return dVolumes;
    }

    /**
     * This method will return an executable query.
     *
     * @return A query object that has not yet been defined.
     * @throws RRMDatastoreException If a failure occurs while
     * creating the query object.
     *
     * @see DataStoreHelper#getQuery(Class)
     * @see DataStoreHelper#getQuery(Class, String)
     * @see DataStoreHelper#getQuery(Extent)
     * @see DataStoreHelper#getQuery(Class, Collection)
     * @see DataStoreHelper#getQuery(Class, Collection, String)
     * @see DataStoreHelper#getQuery(Extent, String)
     */
    public Query getQuery() throws RRMDatastoreException {
        //Ensure that there is a PersistenceManager
        Query q = null;
        // Unlike the lookup methods, the getQuery variants do not roll back on failure. The
        // transaction is left as it is and the exception is rethrown.
        try {
            //Retrieve the query instance
            ensureTransaction();

            //Get the instance from the PersistenceManager
            q = pManager.newQuery();
        } catch (JDOException jde) {
            //The query object creation failed
            RRMDatastoreException rrmDe = new RRMDatastoreException("rrm.datastore.query.create.failed.e", jde);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }

        return q;
    }

    /**
     * This method will return an executable query that only
     * returns Collections of instances of a given class.
     * <p>
     * This method can be used by the DataStore consumer to gain access
     * to the complex query facilities of the Persistence Manager
     * without requiring the consumer to work directly with the PM.
     * When using this method, it is strongly advised that the consumer
     * exclusively close all active queries created or derived from this
     * method only using {@link javax.jdo.Query Query#closeAll Query.closeAll}
     * or risk unwanted behavior later on in the method execution flow.
     * It is usually accepted as a best practice to close ONLY the
     * active queries using the method mentioned above, but this is
     * not absolutely necessary.
     * <p>
     * The returned query will return only objects that are
     * instances of the class. The persistent class can be
     * declared as an external parameter if desired.
     * <p>
     * A query can be declared to closed as soon as the closeAll()
     * method is called or when the query instance is collected during
     * garbage collection.
     *
     * @param cls This class returns only instances of this class.
     *
     * @return A query object that has not yet been defined.
     * However, the resulting collection will be of this class.
     * @throws RRMDatastoreException If a query object cannot be created.
     *
     * @see DataStoreHelper#getQuery()
     * @see DataStoreHelper#getQuery(Class, String)
     * @see DataStoreHelper#getQuery(Extent)
     * @see DataStoreHelper#getQuery(Class, Collection)
     * @see DataStoreHelper#getQuery(Class, Collection, String)
     * @see DataStoreHelper#getQuery(Extent, String)
     */
    public Query getQuery(Class cls) throws RRMDatastoreException {
        //Ensure that there is a PersistenceManager
        Query q = null;
        try {
            //Retrieve the query instance
            ensureTransaction();

            //Get the instance from the PersistenceManager
            q = pManager.newQuery(cls);
        } catch (JDOException jde) {
            //The query object creation failed
            RRMDatastoreException rrmDe = new RRMDatastoreException("rrm.datastore.query.create.failed.e", jde);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }

        return q;
    }

    /**
     * This method will return an executable query that only
     * returns Collections of instances of a given class.
     * <p>
     * This method can be used by the DataStore consumer to gain access
     * to the complex query facilities of the Persistence Manager
     * without requiring the consumer to work directly with the PM.
     * When using this method, it is strongly advised that the consumer
     * exclusively close all active queries created or derived from this
     * method only using {@link javax.jdo.Query Query#closeAll Query.closeAll}
     * or risk unwanted behavior later on in the method execution flow.
     * It is usually accepted as a best practice to close ONLY the
     * active queries using the method mentioned above, but this is
     * not absolutely necessary.
     * <p>
     * The returned query will return only objects that are
     * instances of the class. The persistent class can be
     * declared as an external parameter if desired.
     * <p>
     * A query can be declared to closed as soon as the closeAll()
     * method is called or when the query instance is collected during
     * garbage collection.
     *
     * @param cls This class returns only instances of this class.
     * @param c The Collection that this query will be restricted to.
     *
     * @return A query object that has not yet been defined.
     * However, the resulting collection will be of this class.
     * @throws RRMDatastoreException If a query object cannot be created.
     *
     * @see DataStoreHelper#getQuery()
     * @see DataStoreHelper#getQuery(Class)
     * @see DataStoreHelper#getQuery(Class, String)
     * @see DataStoreHelper#getQuery(Extent)
     * @see DataStoreHelper#getQuery(Class, Collection, String)
     * @see DataStoreHelper#getQuery(Extent, String)
     */
    public Query getQuery(Class cls, Collection c)
        throws RRMDatastoreException {
        //Ensure that there is a PersistenceManager
        Query q = null;
        try {
            //Retrieve the query instance
            ensureTransaction();

            //Get the instance from the PersistenceManager
            q = pManager.newQuery(cls, c);
        } catch (JDOException jde) {
            //The query object creation failed
            RRMDatastoreException rrmDe = new RRMDatastoreException("rrm.datastore.query.create.failed.e", jde);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }

        return q;
    }

    /**
     * This method will return an executable query that only
     * returns Collections of instances of a given class.
     * <p>
     * This method can be used by the DataStore consumer to gain access
     * to the complex query facilities of the Persistence Manager
     * without requiring the consumer to work directly with the PM.
     * When using this method, it is strongly advised that the consumer
     * exclusively close all active queries created or derived from this
     * method only using {@link javax.jdo.Query Query#closeAll Query.closeAll}
     * or risk unwanted behavior later on in the method execution flow.
     * It is usually accepted as a best practice to close ONLY the
     * active queries using the method mentioned above, but this is
     * not absolutely necessary.
     * <p>
     * The returned query will return only objects that are
     * instances of the class. The persistent class can be
     * declared as an external parameter if desired.
     * <p>
     * The query parameter is a String representing a filter to be applied when
     * executing the query, for example:
     *<p>
     * i.e:<br>
     * "(date1.before(date2)) && (date2.before(date3))"
     *<p>
     * Where the date1,2,3 are objects identified in the query's single searched extent.
     * <p>
     * A query can be declared to closed as soon as the closeAll()
     * method is called or when the query instance is collected during
     * garbage collection.
     *
     * @param cls This class returns only instances of this class.
     * @param filterStr The String representing the query to be performed.
     *
     * @return A query object that has not yet been defined.
     * However, the resulting collection will be of this class.
     * @throws RRMDatastoreException If a query object cannot be created.
     *
     * @see DataStoreHelper#getQuery()
     * @see DataStoreHelper#getQuery(Class)
     * @see DataStoreHelper#getQuery(Class, Collection)
     * @see DataStoreHelper#getQuery(Extent)
     * @see DataStoreHelper#getQuery(Class, Collection, String)
     * @see DataStoreHelper#getQuery(Extent, String)
     */
    public Query getQuery(Class cls, String filterStr)
        throws RRMDatastoreException {
        //Ensure that there is a PersistenceManager
        Query q = null;
        try {
            //Retrieve the query instance
            ensureTransaction();

            //Get the instance from the PersistenceManager
            q = pManager.newQuery(cls, filterStr);
        } catch (JDOException jde) {
            //The query object creation failed
            RRMDatastoreException rrmDe = new RRMDatastoreException("rrm.datastore.query.create.failed.e", jde);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }

        return q;
    }

    /**
     * This method will return an executable query that only
     * returns Collections of instances of a given class.
     * <p>
     * This method can be used by the DataStore consumer to gain access
     * to the complex query facilities of the Persistence Manager
     * without requiring the consumer to work directly with the PM.
     * When using this method, it is strongly advised that the consumer
     * exclusively close all active queries created or derived from this
     * method only using {@link javax.jdo.Query Query#closeAll Query.closeAll}
     * or risk unwanted behavior later on in the method execution flow.
     * It is usually accepted as a best practice to close ONLY the
     * active queries using the method mentioned above, but this is
     * not absolutely necessary.
     * <p>
     * The returned query will return only objects that are
     * instances of the class. The persistent class can be
     * declared as an external parameter if desired.
     * <p>
     * The query parameter is a String representing a filter to be applied when
     * executing the query, for example:
     *<p>
     * i.e:<br>
     * "(date1.before(date2)) && (date2.before(date3))"
     *<p>
     * Where the date1,2,3 are objects identified in the query's single searched extent.
     * <p>
     * A query can be declared to closed as soon as the closeAll()
     * method is called or when the query instance is collected during
     * garbage collection.
     *
     * @param cls This class returns only instances of this class.
     * @param c The Collection that this query will be restricted to.
     * @param filterStr The String representing the query to be performed.
     *
     * @return A query object that has not yet been defined.
     * However, the resulting collection will be of this class.
     * @throws RRMDatastoreException If a query object cannot be created.
     *
     * @see DataStoreHelper#getQuery()
     * @see DataStoreHelper#getQuery(Class)
     * @see DataStoreHelper#getQuery(Class, Collection)
     * @see DataStoreHelper#getQuery(Extent)
     * @see DataStoreHelper#getQuery(Class, String)
     * @see DataStoreHelper#getQuery(Extent, String)
     */
    public Query getQuery(Class cls, Collection c, String filterStr)
        throws RRMDatastoreException {
        //Ensure that there is a PersistenceManager
        Query q = null;
        try {
            //Retrieve the query instance
            ensureTransaction();

            //Get the instance from the PersistenceManager
            q = pManager.newQuery(cls, c, filterStr);
        } catch (JDOException jde) {
            //The query object creation failed
            RRMDatastoreException rrmDe = new RRMDatastoreException("rrm.datastore.query.create.failed.e", jde);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }

        return q;
    }

    /**
     * This method will return an executable query that only
     * returns Collections of instances of a given extent.
     * <p>
     * This method can be used by the DataStore consumer to gain access
     * to the complex query facilities of the Persistence Manager
     * without requiring the consumer to work directly with the PM.
     * When using this method, it is strongly advised that the consumer
     * exclusively close all active queries created or derived from this
     * method only using {@link javax.jdo.Query Query#closeAll Query.closeAll}
     * or risk unwanted behavior later on in the method execution flow.
     * It is usually accepted as a best practice to close ONLY the
     * active queries using the method mentioned above, but this is
     * not absolutely necessary.
     *
     * @param ex The candidate extent.
     *
     * @return A query object that has not yet been defined.
     * @throws RRMDatastoreException If a query object cannot be created.
     *
     * @see DataStoreHelper#getQuery()
     * @see DataStoreHelper#getQuery(Class)
     * @see DataStoreHelper#getQuery(Class, Collection)
     * @see DataStoreHelper#getQuery(Class, Collection, String)
     * @see DataStoreHelper#getQuery(Class, String)
     * @see DataStoreHelper#getQuery(Extent, String)
     */
    public Query getQuery(Extent ex) throws RRMDatastoreException {
        //Ensure that there is a PersistenceManager
        Query q = null;
        try {
            //Retrieve the query instance
            ensureTransaction();

            //Get the instance from the PersistenceManager
            q = pManager.newQuery(ex);
        } catch (JDOException jde) {
            //The query object creation failed
            RRMDatastoreException rrmDe = new RRMDatastoreException("rrm.datastore.query.create.failed.e", jde);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }

        return q;
    }

    /**
     * This method will return an executable query that only
     * returns Collections of instances of a given extent.
     * <p>
     * This method can be used by the DataStore consumer to gain access
     * to the complex query facilities of the Persistence Manager
     * without requiring the consumer to work directly with the PM.
     * When using this method, it is strongly advised that the consumer
     * exclusively close all active queries created or derived from this
     * method only using {@link javax.jdo.Query Query#closeAll Query.closeAll}
     * or risk unwanted behavior later on in the method execution flow.
     * It is usually accepted as a best practice to close ONLY the
     * active queries using the method mentioned above, but this is
     * not absolutely necessary.
     *
     * @param ex The candidate extent.
     * @param queryStr The String representing the query to be performed.
     *
     * @return A query object that has not yet been defined.
     * @throws RRMDatastoreException If a query object cannot be created.
     *
     * @see DataStoreHelper#getQuery()
     * @see DataStoreHelper#getQuery(Class)
     * @see DataStoreHelper#getQuery(Class, Collection)
     * @see DataStoreHelper#getQuery(Class, Collection, String)
     * @see DataStoreHelper#getQuery(Class, String)
     * @see DataStoreHelper#getQuery(Extent)
     */
    public Query getQuery(Extent ex, String queryStr)
        throws RRMDatastoreException {
        //Ensure that there is a PersistenceManager
        Query q = null;
        try {
            //Retrieve the query instance
            ensureTransaction();

            //Get the instance from the PersistenceManager
            q = pManager.newQuery(ex, queryStr);
        } catch (JDOException jde) {
            //The query object creation failed
            RRMDatastoreException rrmDe = new RRMDatastoreException("rrm.datastore.query.create.failed.e", jde);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }

        return q;
    }

    /**
     * This method will return a logically sorted collection
     * (i.e., a Vector) of all of the replication set in the DataStore.
     * More specifically, the returned Vector will have the following
     * sort order defined:
     * <ul>
     * <li>Sorted alphabetically by Local Volume key
     * <li>If there are two sets with the same local volume key,
     * the set with the remote volume key being alphabetically smaller
     * will be first.
     * </ul>
     *
     * @return A sorted Vector of all of the ReplicationSets
     * in the DataStore.
     * @throws RRMDatastoreException If a failure occurs while
     * attemping to retrieve the sorted ReplicationSets.
     */
    public Vector getRepSetsSortedByVolumes() throws RRMDatastoreException {
        //getRepSetsForDeviceSortedByVolumes handles sorting
        return getRepSetsForDeviceSortedByVolumes(null);
    }

    /**
     * This method retrieves a logically sorted collection
     * (i.e., a Vector) of all of the replication sets for a given
     * device.  If a null is passed in, it returns all sorted sets
     * in the DataStore. More specifically, the returned
     * Vector will have the following sort order defined:
     * <ul>
     * <li>Sorted alphabetically by Local Volume key
     * <li>If there are two sets with the same local volume key,
     * the set with the remote volume key being alphabetically smaller
     * will be first.
     * </ul>
     *
     * @param deviceKey The key of the device for which to retrieve
     * the sorted replication sets.
     *
     * @return A sorted Vector of all of the ReplicationSets
     * in the DataStore.
     * @throws RRMDatastoreException If a failure occurs while
     * attemping to retrieve the sorted ReplicationSets.
     */
    public Vector getRepSetsForDeviceSortedByVolumes(String deviceKey)
        throws RRMDatastoreException {
        try {
            super.ensureTransaction();

            //Import the DataConstants class
            StringBuffer importString = new StringBuffer();
            importString.append("import com.sun");
            importString.append(".netstorage.mgmt.rrm.shared.constants");
            importString.append(".DataConstants");

            //Get local rep sets
            Query q = pManager.newQuery(DataStoreHelper.replicationSetClass == null
                                          ? (DataStoreHelper.replicationSetClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet"))
                                          : DataStoreHelper.replicationSetClass);
            // The import lets the filter refer to DataConstants role constants by their short
            // class name.
            q.declareImports(importString.toString());

            //Sort by local volume
            StringBuffer orderBuffer = new StringBuffer();
            orderBuffer.append("localVolumeKey ascending, ");
            orderBuffer.append("remoteVolumeKey ascending");

            q.setOrdering(orderBuffer.toString());

            //Setup the filter for the query
            StringBuffer filterBuffer = new StringBuffer();

            //Make sure that were looking only primaries
            filterBuffer.append("(replicationConfiguration != null) && ");
            filterBuffer.append("replicationConfiguration.replicatingRole == ");
            filterBuffer.append("DataConstants.RRM_REPLICATION_ROLE_PRIMARY");

            // If deviceKey is not null, we will apply a filter to the queries
            if (null != deviceKey) {
                // This parameter stays declared on the query object, and the secondary query below
                // reuses it. That is why the second filter can refer to deviceKeyParam without
                // declaring it again.
                q.declareParameters("String deviceKeyParam");
                filterBuffer.append(" && (deviceId == deviceKeyParam || ");
                // The device can match either as the owner or as the replication peer, so sets
                // where the device is on the other side are included.
                filterBuffer.append("replicationConfiguration.replicationPeer == deviceKeyParam");
                filterBuffer.append(")");
            }

            //Execute query
            q.setFilter(filterBuffer.toString());
            // execute is called with an argument only when the parameter was declared, so the
            // argument count always matches the declarations.
            Collection c = (null != deviceKey)
                           ? (Collection)q.execute(deviceKey)
                           : (Collection)q.execute();
            Vector localRSets = new Vector(c);
            c = null;

            //Get remote rep sets
            //Make sure that were looking only secondarys
            filterBuffer = new StringBuffer();
            filterBuffer.append("(replicationConfiguration != null) && ");
            filterBuffer.append("replicationConfiguration.replicatingRole == ");
            filterBuffer.append("DataConstants.RRM_REPLICATION_ROLE_SECONDARY");

            // If deviceKey is not null, we will apply a filter to the queries
            if (null != deviceKey) {
                filterBuffer.append("&& (deviceId == deviceKeyParam || ");
                filterBuffer.append("replicationConfiguration.replicationPeer == deviceKeyParam");
                filterBuffer.append(")");
            }

            //Execute query
            q.setFilter(filterBuffer.toString());
            //Sort by remote volume
            orderBuffer = new StringBuffer("remoteVolumeKey ascending, ");
            orderBuffer.append("localVolumeKey ascending");
            q.setOrdering(orderBuffer.toString());
            c = (null != deviceKey)
                ? (Collection)q.execute(deviceKey)
                : (Collection)q.execute();
            Vector remoteRSets = new Vector(c);
            c = null;
            // The results were copied into Vectors before closeAll, so they stay usable after the
            // query is closed.
            q.closeAll();
            q = null;

            Vector resp = new Vector();

            int i = 0;
            int j = 0;
            String tprimLV = null;
            String tsecRV = null;
            String tprimRV = null;
            String tsecLV = null;
            // Two-way merge. Both lists are ordered by the primary-side volume key: the primary
            // sets by localVolumeKey and the secondary sets by remoteVolumeKey. A primary and the
            // secondary that mirrors it therefore come out next to each other. For example,
            // primary (A,X) and secondary (local X, remote A) compare equal on both keys and are
            // added as a pair.
            while (i < localRSets.size() && j < remoteRSets.size()) {
                //These are the values for the local set
                tprimLV =
                ((ReplicationSet)localRSets.get(i)).getLocalVolumeKey();
                tprimRV =
                ((ReplicationSet)localRSets.get(i)).getRemoteVolumeKey();

                //These are the values for the remote set
                tsecRV =
                ((ReplicationSet)remoteRSets.get(j)).getRemoteVolumeKey();
                tsecLV =
                ((ReplicationSet)remoteRSets.get(j)).getLocalVolumeKey();

                //Compare the keys to determine which set is taken
                //and in what order
                if (tprimLV.compareTo(tsecRV) < 0) {
                    //local < remote
                    resp.add(localRSets.get(i));
                    ++i;
                } else if (tprimLV.compareTo(tsecRV) == 0 && tprimRV.compareTo(
                                                               tsecLV) == 0) {
                    //local == remote
                    resp.add(localRSets.get(i));
                    resp.add(remoteRSets.get(j));
                    ++i;
                    ++j;
                } else if (tprimLV.compareTo(tsecRV) == 0 && tprimRV.compareTo(
                                                               tsecLV) < 0) {
                    //local < remote
                    resp.add(localRSets.get(i));
                    ++i;
                } else {
                    //local > remote
                    resp.add(remoteRSets.get(j));
                    ++j;
                }
            }

            //Add all of the leftover local or remote primaries
            while (i < localRSets.size()) {
                resp.add(localRSets.get(i));
                ++i;
            }
            while (j < remoteRSets.size()) {
                resp.add(remoteRSets.get(j));
                ++j;
            }

            //Clear out extra objects
            localRSets = null;
            remoteRSets = null;

            //Return the Vector containing the full list
            //of ordered ReplicationSets
            return resp;
        } catch (JDOException jde) {
            //The query execution failed
            rollbackTransaction();
            RRMDatastoreException rrmDe =
            new RRMDatastoreException("rrm.datastore.query.setssortbyvol.failed.e", jde);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }
    }

    /**
     * This method will return a logically ordered Vector of the
     * replication sets for a given device that match the lookup
     * parameters (DeviceID, volumeName, and setNumber are the lookup
     * parameters) to be used by the calling method.  The matching set(s)
     * are in the Vector according to their replicatingRole
     * (a VectorElement of 0 is primary, 1 is secondary,
     * more than 1 is bad juju).
     *
     * @param deviceID The identification number of the device to search
     * @param volumeName The volumeName to search with
     * @param setNum The set index to look up
     *
     * @return A Vector of the ReplicationSets, or null if deviceID or
     * volumeName is null.
     * <ul>
     * <li>The primary set will be the 0th element,
     * <li>The secondary set (if it exists) will be the 1st element.
     * </ul>
     * @throws RRMDatastoreException If a failure occurs while
     * attemping to retrieve the sorted ReplicationSets.
     */
    public Vector getReplicationSets(String deviceID, String volumeName,
                                     int setNum) throws RRMDatastoreException {
        //First verify that the parameters are non-null
        if (null != deviceID && null != volumeName) {
            try {
                super.ensureTransaction();

                //Query the rep sets
                Query q =
                pManager.newQuery(DataStoreHelper.replicationSetClass == null
                                  ? (DataStoreHelper.replicationSetClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet"))
                                  : DataStoreHelper.replicationSetClass);

                //Sort by replicatingRole
                StringBuffer orderBuffer = new StringBuffer();
                orderBuffer.append(
                                  "replicationConfiguration.replicatingRole ascending");
                // Sets come back ascending by replicatingRole. Callers read element 0 and element
                // 1 by position, as the javadoc describes.
                q.setOrdering(orderBuffer.toString());

                //Setup the filter for the query
                StringBuffer filterBuffer = new StringBuffer();
                filterBuffer.append("(deviceId == deviceIdParam || ");
                filterBuffer.append(
                                   "replicationConfiguration.replicationPeer == deviceIdParam");
                filterBuffer.append(") && ");
                // setNum is concatenated into the filter as an integer literal rather than bound
                // as a parameter. Only the two String values are declared parameters.
                filterBuffer.append("(setIndex == ").append(setNum);
                filterBuffer.append(") && ");
                filterBuffer.append("(localVolume.name == volumeNameParam || ");
                filterBuffer.append("remoteVolume.name == volumeNameParam");
                filterBuffer.append(")");

                //Execute query
                q.declareParameters("String deviceIdParam, String volumeNameParam");
                q.setFilter(filterBuffer.toString());
                Collection c = (Collection)q.execute(deviceID, volumeName);
                Vector resp = new Vector(c);
                c = null;
                q.closeAll();
                q = null;

                //Return the Vector containing the full list
                //of ordered ReplicationSets
                return resp;
            } catch (JDOException jde) {
                //The query execution failed
                rollbackTransaction();
                RRMDatastoreException rrmDe =
                new RRMDatastoreException("rrm.datastore.query.setsbydevidvolnamesetnum.failed.e", jde);
                rrmDe.addArg(deviceID);
                rrmDe.addArg(volumeName);
                // setNum is converted to a String because the exception arguments are strings.
                rrmDe.addArg(new Integer(setNum).toString());
                rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                                ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                                : DataStoreHelper.dataStoreHelperClass);
        
                throw rrmDe;
            }
        } else {
            //Return null to denote invalid parameters
            return null;
        }
    }

    /**
     * This method retrieves all the replication sets for a given
     * device that match the groupId to be used by the calling method.
     *
     * @param deviceId The identification number of the device to search
     * @param groupId The group's number to look up
     *
     * @return A Vector of the ReplicationSets, or null if either
     * parameter is null.
     * @throws RRMDatastoreException If a failure occurs while
     * attemping to retrieve the ReplicationSets.
     */
    public Vector getRepSetsForGroupInDevice(String deviceId, String groupId) throws RRMDatastoreException {
        //First verify that the parameters are non-null
        if (null != deviceId && null != groupId) {
            try {
                super.ensureTransaction();

                //Query the rep sets
                Query q = pManager.newQuery(DataStoreHelper.replicationSetClass == null
                                              ? (DataStoreHelper.replicationSetClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet"))
                                              : DataStoreHelper.replicationSetClass);

                //Setup the filter for the query
                StringBuffer filterBuffer = new StringBuffer();
                filterBuffer.append("(deviceId == deviceIdParam && ");
                filterBuffer.append("groupId == groupIdParam");
                filterBuffer.append(")");

                //Execute query
                q.declareParameters("String deviceIdParam, String groupIdParam");
                q.setFilter(filterBuffer.toString());
                Collection c = (Collection)q.execute(deviceId, groupId);
                Vector resp = new Vector(c);
                c = null;
                q.closeAll();
                q = null;

                //Return the Vector containing the full list of ReplicationSets
                return resp;
            } catch (JDOException jde) {
                //The query execution failed
                rollbackTransaction();
                RRMDatastoreException rrmDe =
                    new RRMDatastoreException("rrm.datastore.query.setsbydevidgroupid.failed.e", jde);
                rrmDe.addArg(deviceId);
                rrmDe.addArg(groupId);
                rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                                ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                                : DataStoreHelper.dataStoreHelperClass);
        
                throw rrmDe;
            }
        } else {
            //Return null to denote invalid parameters
            return null;
        }
    }

    /**
     * Check to see if an object is an instance of a
     * domain object stored in the relational DataStore.
     *
     * <p>
     * This method is useful to test to see if a transient instance's identity
     * (its application identity is defined by the <code>Domain Model class</code>, and
     * its construction defines its identity) matches a persistent instance's identity.
     * <p>
     *
     * A transient instance is used as a prototype.  It is used to create
     * an object id (<code>OID</code>).  The OID is used to
     * test against all persistent instances in this instance's cache.
     *
     * @see #getInstanceFromApplicationIdentity(Object) getInstanceFromApplicationIdentity
     *
     * @param identity Supply the object that contains domain model's initialized values.
     *
     * @return True if instance already exists in the DataStore; false if instance is not found
     * in the DataStore.
     *
     * @throws RRMDatastoreException A invalid identity was supplied to the DataStore. An exception
     * is thrown only if any one of the following criterion is met:
     *
     * <ul>
     * <li>
     * The identity is null.
     * <li>
     * Parameter is not the Domain Model's class.
     * <li>
     * The class has an empty constructor.
     * <li>
     * The class is not registered as a persistent class.
     * </ul>
     *
     */
    public boolean existsInDatastore(Object identity)
        throws RRMDatastoreException {
        //Returning the instance is sufficient for checking its existance
        Object obj = getInstanceFromApplicationIdentity(identity);
        // Existence is decided by a validated fetch, so this performs a datastore read rather than
        // a cache-only check.
        return null != obj;
    }

    /**
     * Get a DomainModel instance from a Domain Model instance intialized
     * by a client application.
     *
     * <p>
     * This method is useful to return the Domain Model that exists
     * in the DataStore. The idenity of the supplied domain model is supplied
     * in the parameter. This method will get an instance from the DataStore
     * if the identtity of instance exists in the DataStore; otherwise
     * this method returns null if the identity of the instance does
     * not exist in the DataStore.
     *
     * @param identity Supply the object that contains domain model's initialized values.
     * @return The DomainModel instance value.
     * @throws RRMDatastoreException A invalid identity was supplied to the DataStore. An exception
     * is thrown only if any one of the following criterion is met:
     *
     * <ul>
     * <li>
     * The identity is null.
     * <li>
     * Parameter is not the Domain Model's class.
     * <li>
     * The class has an empty constructor.
     * <li>
     * The class is not registered as a persistent class.
     * </ul>
     *
     */
    public Object getInstanceFromApplicationIdentity(Object identity)
        throws RRMDatastoreException {
        this.ensureTransaction();

        //Validates the consumer's DomainModel objects
        validateDomainObject(identity);

        Class doType = identity.getClass();
        // The instance's toString() is used as the application identity key, so domain classes
        // must return their key from toString for this lookup to work.
        String key = identity.toString(); // Use the Application Identity for searching
        Object oid = getOID(doType, key);

        return getObjectById(oid, doType, key);
    }

    /**
     * Get a DomainModel instance from a Domain Model instance return by a client
     * application.
     *
     * <p>
     * This method is useful to return the Domain Model that exists
     * in the DataStore. The idenity of the supplied domain model is supplied
     * in the parameter. This method will get an instance from the DataStore
     * if the identtity of instance exists in the DataStore; otherwise
     * this method returns null if the identity of the instance does
     * not exist in the DataStore.
     *
     * @param clazz Supply the class that exists in the domain model
     * @param key The application identity of the domain model instance
     * @return The DomainModel instance value.
     * @throws RRMDatastoreException A invalid identity was supplied to the DataStore. An exception
     * is thrown only if any one of the following criterion is met:
     *
     * <ul>
     * <li>
     * The identity is null.
     * <li>
     * Parameter is not the Domain Model's class.
     * <li>
     * The class has an empty constructor.
     * <li>
     * The class is not registered as a persistent class.
     * </ul>
     *
     */
    public Object getInstanceFromApplicationIdentity(Class clazz, String key)
        throws RRMDatastoreException {
        this.ensureTransaction();

        Object oid = getOID(clazz, key);

        return getObjectById(oid, clazz, key);
    }

    /**
     * Get a group for a specified device.
     *
     * @param deviceId A String value that specifies the
     * id for the device for which we wish to acquire groups.
     *
     * @param groupId The id of the group itself.
     *
     * @return The ConsistencyGroup instance retrieved from the
     * database for the specified deviceId by groupID.
     *
     * @throws RRMDatastoreException If any errors occur
     * while attempting to query for the group objects.
     */
    public ConsistencyGroup getGroupByIdentifier(String deviceId, String groupId)
        throws RRMDatastoreException {
        //First verify that the parameters are non-null
        ConsistencyGroup group = null;
        // If either id is null, the method returns null without querying.
        if (null != deviceId && null != groupId) {
            try {
                super.ensureTransaction();

                //Construct the query
                StringBuffer ordering = new StringBuffer();
                ordering.append("deviceId == deviceIdParam");
                ordering.append(" && groupId == groupIdParam");

                //Execute the query
                Collection c =
                retrieveMatchingInstances(
                                   DataStoreHelper.consistencyGroupClass == null
                                   ? (DataStoreHelper.consistencyGroupClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup"))
                                   : DataStoreHelper.consistencyGroupClass, ordering.toString(),
                                   "String deviceIdParam, String groupIdParam",
                                   new Object[] {deviceId, groupId});
                // When several groups match, only the first one returned by the query is used.
                if (!c.isEmpty()) {
                    group = (ConsistencyGroup)c.toArray()[0];
                }
            } catch (RRMDatastoreException rde) {
                rollbackTransaction();
                RRMDatastoreException rrmDe = new RRMDatastoreException("rrm.datastore.consistencygroups.retrieveby.failed.e", rde);
                rrmDe.addArg(deviceId);
                rrmDe.addArg(groupId);
                rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                                ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                                : DataStoreHelper.dataStoreHelperClass);
        
                throw rrmDe;
            }
        }

        return group;
    }

    /**
     * Get primary groups for a specified device.
     *
     * @param deviceKey A String value that specifies the
     * id for the device for which we wish to acquire the primary
     * groups.
     *
     * @return A Vector of all the ConsistencyGroup instances retrieved from the
     * database for the specified deviceKey that are primary groups.
     *
     * @throws RRMDatastoreException If any errors occur while
     * attempting to query for the group objects.
     */
    public Vector getGroupsWherePrimary(String deviceKey)
        throws RRMDatastoreException {
        try {
            super.ensureTransaction();

            //Start by constructing the query
            //Import the DataConstants class
            StringBuffer importString = new StringBuffer();
            importString.append("import com.sun");
            importString.append(".netstorage.mgmt.rrm.shared.constants");
            importString.append(".DataConstants");

            //Filter for primary groups
            StringBuffer filterBuffer = new StringBuffer();
            filterBuffer.append("replicationConfiguration.replicatingRole == ");
            filterBuffer.append("DataConstants.RRM_REPLICATION_ROLE_PRIMARY");

            // Without a device key, primary groups from every device are returned.
            if (null != deviceKey) {
                filterBuffer.append(" && deviceId == deviceKeyParam");
            }

            Query q =
            pManager.newQuery(
                             DataStoreHelper.consistencyGroupClass == null
                             ? (DataStoreHelper.consistencyGroupClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup"))
                             : DataStoreHelper.consistencyGroupClass, filterBuffer.toString());
            q.declareImports(importString.toString());

            //Execute query
            Collection c = null;
            // The parameter is declared only when it is used in the filter, so a plain execute()
            // never has an unbound parameter.
            if (null != deviceKey) {
                q.declareParameters("String deviceKeyParam");
                c = (Collection)q.execute(deviceKey);
            } else {
                c = (Collection)q.execute();
            }

            //Return the vector
            Vector resp = new Vector(c);
            q.closeAll();
            return resp;
        } catch (RRMDatastoreException rde) {
            //Queries are rollback safe
            rollbackTransaction();
            RRMDatastoreException rrmDe = null;
            if (null == deviceKey) {
                rrmDe = new RRMDatastoreException("rrm.datastore.query.primary.consistencygroups.failed.e", rde);
            } else {
                rrmDe =
                new RRMDatastoreException("rrm.datastore.query.primary.consistencygroups.bydevid.failed.e", rde);
                rrmDe.addArg(deviceKey);
            }
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        } catch (JDOException jde) {
            //Queries are rollback safe
            rollbackTransaction();
            RRMDatastoreException rrmDe = null;
            if (null == deviceKey) {
                rrmDe = new RRMDatastoreException("rrm.datastore.query.primary.consistencygroups.failed.e", jde);
            } else {
                rrmDe =
                new RRMDatastoreException("rrm.datastore.query.primary.consistencygroups.bydevid.failed.e", jde);
                rrmDe.addArg(deviceKey);
            }
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);

            throw rrmDe;
        }
    }

    /**
     * Get all primary groups in the DataStore.
     *
     * @return A Vector of all the ConsistencyGroup instances retrieved from the
     * database that are primary groups.
     *
     * @throws RRMDatastoreException If any errors occur while
     * attempting to query for the group objects.
     *
     * @see DataStoreHelper#getGroupsWherePrimary(String)
     */
    public Vector getGroupsWherePrimary() throws RRMDatastoreException {
        //Delegate to the other method
        return getGroupsWherePrimary(null);
    }

    /**
     * Get all of the storage pools in the volume domain
     * identified.
     *
     * @param volUID A String value that specifies the
     * id for the volume for which we wish to acquire all
     * pools in it's domain.
     *
     * @return A Vector of all the StoragePool instances retrieved from the
     * database for the specified volume UID domain.
     *
     * @throws RRMDatastoreException If any errors occur while
     * attempting to query for the storage pool objects.
     */
    public Vector getStoragePoolsInVolumeDomain(String volUID)
        throws RRMDatastoreException {
        Vector vct = new Vector(0);
        try {
            super.ensureTransaction();

            Volume v =
            (Volume)getInstanceFromApplicationIdentity(
                               DataStoreHelper.volumeClass == null
                               ? (DataStoreHelper.volumeClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume"))
                               : DataStoreHelper.volumeClass, volUID);
            // An unknown volume is not an error. It yields an empty Vector, with a debug trace if
            // enabled.
            if (null != v) {
                //Get the device and domain
                String deviceId = v.getDeviceId();
                String sDomain = v.getStorageDomainName();

                //Start by constructing the query
                StringBuffer s = new StringBuffer();
                s.append("deviceId == deviceIdParam");
                s.append(" && storageDomainName == domainNameParam");

                // Pools must match both the volume's device and its storage domain name. Either
                // value may be null if the volume has none.
                Collection c =
                retrieveMatchingInstances(
                                   DataStoreHelper.storagePoolClass == null
                                   ? (DataStoreHelper.storagePoolClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool"))
                                   : DataStoreHelper.storagePoolClass,
                                   s.toString(),
                                   "String deviceIdParam, String domainNameParam",
                                   new Object[] {deviceId, sDomain});
                if (!c.isEmpty()) {
                    vct = new Vector(c);
                }
            } else if (RRMTrace.isEnabled(DataStoreHelper.dataStoreHelperClass == null
                                          ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                                          : DataStoreHelper.dataStoreHelperClass, Level.DEBUG)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("Unable to get any StoragePool instances for ");
                buffer.append("Volume with key:\t");
                buffer.append(volUID);
                buffer.append(" The Volume does not exist ");
                buffer.append("in the Datastore.");

                RRMTrace.debug(DataStoreHelper.dataStoreHelperClass == null
                               ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                               : DataStoreHelper.dataStoreHelperClass, buffer.toString(),
                               null);
            }
        } catch (RRMDatastoreException rde) {
            rollbackTransaction();
            RRMDatastoreException rrmDe = new RRMDatastoreException("rrm.datastore.query.pools.by.volume.domainname.failed.e", rde);
            rrmDe.addArg(volUID);
            rrmDe.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                            ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                            : DataStoreHelper.dataStoreHelperClass);
        
            throw rrmDe;
        }

        return vct;
    }

    /**
     * Get the deviceId associated with an instance of a DomainModel
     * object based on its identity.
     *
     * <p>
     * This method is useful to test to see if an instance
     * exists in the RRM DataStore. An instance exists in the RRM DataStore
     * if a unique key (such as the device key) identifies the instance
     * in the DataStore.
     *
     * @see #getDeviceTypeUsingReflection(Class, String) getDeviceTypeUsingReflection
     *
     * @param clazz Check the DataStore by using this class.
     * @param key   Check the DataStore by using this key.
     *
     * @return The deviceId associated with the instance or null if the instance does not
     * exist in the DataStore.
     *
     * @throws RRMDatastoreException An invalid key was supplied to the DataStore.
     *
     */
    public String getDeviceIdUsingReflection(Class clazz, String key)
        throws RRMDatastoreException {
        try {
            ensureTransaction();

            // Null and empty keys are both rejected before any object id is built.
            // equalsIgnoreCase on "" behaves the same as equals here.
            if ((null == key) || ("".equalsIgnoreCase(key))) {
                RRMDatastoreException rde =
                new RRMDatastoreException("rrm.datastore.exists.in.datastore.failed.e");
                rde.addArg("null/empty identity string");
                rde.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                              ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                              : DataStoreHelper.dataStoreHelperClass);
        
                throw rde;
            } else {
                String ident = key;
                Object obj = null;

                /*
                 *  If the instance is within a reference relationship, an
                 *  attempt to construct an object identifier based on
                 *  the string may be made during set methods. Trapping
                 *  the possible invalid object identifier is the best handling.
                 */
                Object oid;

                // newObjectIdInstance builds the id from the key string. A key that does not parse
                // for this class surfaces as a JDOException, which the outer catch handles.
                oid = pManager.newObjectIdInstance(clazz, ident);

                if (null == oid) {
                    RRMDatastoreException rde =
                    new RRMDatastoreException("rrm.datastore.invalid.instanceidentifier.e");
                    rde.addArg(ident);
                    rde.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                                  ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                                  : DataStoreHelper.dataStoreHelperClass);
        
                    throw rde;
                }

                try {
                    // The true argument asks JDO to validate against the datastore, so a missing
                    // row raises JDOObjectNotFoundException instead of returning a hollow
                    // instance.
                    obj = pManager.getObjectById(oid, true);

                    if (RRMTrace.isEnabled(DataStoreHelper.dataStoreHelperClass == null
                                           ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                                           : DataStoreHelper.dataStoreHelperClass, Level.DEBUG)) {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append("Object: ");
                        buffer.append(ident);
                        buffer.append(" exists in the Datastore.");

                        RRMTrace.debug(DataStoreHelper.dataStoreHelperClass == null
                                       ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                                       : DataStoreHelper.dataStoreHelperClass,
                                       buffer.toString(), null);
                    }

                    // The device id is read reflectively, so any persistent class exposing a
                    // public no-argument getDeviceId works without a common interface.
                    Method m = obj.getClass().getMethod("getDeviceId", null);
                    if (null == m) {
                        //RRM Programming Error: This should never happen.
                        return null;
                    } else {
                        String id = (String)m.invoke(obj, null);
                        return ((null == id) ? null : id);
                    }
                } catch (JDOObjectNotFoundException jde) {
                    if (RRMTrace.isEnabled(DataStoreHelper.dataStoreHelperClass == null
                                           ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                                           : DataStoreHelper.dataStoreHelperClass, Level.DEBUG)) {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append("Object: ");
                        buffer.append(ident);
                        buffer.append(" of class ");
                        buffer.append(this.simpleClassName(clazz));
                        buffer.append(" does not exist in the Datastore.");

                        RRMTrace.debug(DataStoreHelper.dataStoreHelperClass == null
                                       ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                                       : DataStoreHelper.dataStoreHelperClass,
                                       buffer.toString(), null);
                    }

                    return null;
                }
            }
        } catch (JDOException jde) {
            RRMDatastoreException rde =
            new RRMDatastoreException("rrm.datastore.exists.in.datastore.failed.e", jde);

            if (null != key) {
                rde.addArg(key);
            } else {
                rde.addArg("null/empty identity string");
            }
            rde.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                          ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                          : DataStoreHelper.dataStoreHelperClass);
        
            throw rde;
        } catch (NullPointerException jde) {
            RRMDatastoreException rde =
            new RRMDatastoreException("rrm.datastore.invalid.domainmodel.class.e", jde);
            rde.addArg("null");
            rde.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                          ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                          : DataStoreHelper.dataStoreHelperClass);
        
            throw rde;
        } catch (NoSuchMethodException nsme) {
            RRMDatastoreException rde =
            new RRMDatastoreException("rrm.datastore.retrieve.devicetype.usingreflection.failed.e");
            rde.addArg(clazz.toString());
            rde.addArg(key);
            rde.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                          ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                          : DataStoreHelper.dataStoreHelperClass);
        
            throw rde;
        } catch (IllegalAccessException nsme) {
            RRMDatastoreException rde =
            new RRMDatastoreException("rrm.datastore.retrieve.devicetype.usingreflection.failed.e");
            rde.addArg(clazz.toString());
            rde.addArg(key);
            rde.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                          ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                          : DataStoreHelper.dataStoreHelperClass);
        
            throw rde;
        } catch (InvocationTargetException nsme) {
            RRMDatastoreException rde =
            new RRMDatastoreException("rrm.datastore.retrieve.devicetype.usingreflection.failed.e");
            rde.addArg(clazz.toString());
            rde.addArg(key);
            rde.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                          ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                          : DataStoreHelper.dataStoreHelperClass);
        
            throw rde;
        }
    }

    /**
     * Get the Integer indicating the DeviceType of the instance in question.
     *
     * <p>
     * This method is useful when all attempts to cast an Object to an instance
     * of a class or superclass of an instance of a class of a
     * DomainModelInstance fail. This attempt to determine if the object is a
     * Device implementation will allow the instance to be cast to the
     * apporpriate type before in turn being cast to a DomainModelInstance or
     * superclass.
     *
     * @see #getDeviceIdUsingReflection(Class, String) getDeviceIdUsingReflection
     *
     * @param clazz Check the DataStore by using this class.
     * @param key   Check the DataStore by using this key.
     *
     * @return  The Integer indicating the DeviceType or null if the
     * instances device type or deviceID cannot be identified.
     *
     * @throws RRMDatastoreException A RRMDatastoreException thrown if
     * the invoking method can't retrieve the instances DeviceID.
     *
     */
    public Integer getDeviceTypeUsingReflection(Class clazz, String key)
        throws RRMDatastoreException {
        try {
            ensureTransaction();

            if ((null == key) || ("".equalsIgnoreCase(key))) {
                RRMDatastoreException rde =
                new RRMDatastoreException("rrm.datastore.exists.in.datastore.failed.e");
                rde.addArg("null/empty identity string");
                rde.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                              ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                              : DataStoreHelper.dataStoreHelperClass);
        
                throw rde;
            } else {
                //We can use the previous methode
                String deviceId = this.getDeviceIdUsingReflection(clazz, key);
                if (null == deviceId) {
                    //The object does not exist.
                    return null;
                } else {
                    //We will return the DeviceType
                    Device d =
                    (Device)this.getInstanceFromApplicationIdentity(
                                       DataStoreHelper.deviceClass == null
                                       ? (DataStoreHelper.deviceClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device"))
                                       : DataStoreHelper.deviceClass, deviceId);
                    // The device id may point to a Device that no longer exists, and that case
                    // also yields null.
                    if (null == d) {
                        //The device really doesn't exist
                        return null;
                    } else {
                        return new Integer(d.getDeviceType());
                    }
                }
            }
        } catch (JDOException jde) {
            RRMDatastoreException rde =
            new RRMDatastoreException("rrm.datastore.exists.in.datastore.failed.e", jde);

            if (null != key) {
                rde.addArg(key);
            } else {
                rde.addArg("null/empty identity string");
            }
            rde.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                          ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                          : DataStoreHelper.dataStoreHelperClass);
        
            throw rde;
        }
    }

    /**
     * Get the transient DomainModel instance from a persistent Domain Model instance's identity.
     *
     * <p>
     * This method is useful to create a working copy. A working copy is a copy
     * of a DomainModel instance detached from the DataStore that can be used
     * by applications in a multithreaded environment.
     *
     * <p>
     * This method returns the transient instance by using the
     * Application Identity of the Domain Model class.
     *
     * @param identity Use the application identity of the transient instance as a lookup.
     *
     * @return The DomainModel transient instance value or null if the DomainModel instance
     * isn't found in the DataStore.
     *
     * @throws RRMDatastoreException A invalid identity was supplied to the DataStore. An exception
     * is thrown only if any one of the following criterion is met:
     *
     * <ul>
     * <li>
     * The identity is null.
     * <li>
     * Parameter is not the Domain Model's class.
     * <li>
     * The class has an empty constructor.
     * <li>
     * The class is not registered as a persistent class.
     * </ul>
     *
     * @see #getTransient(Class, String) getTransient
     */
    public DomainModelInstance getTransient(DomainModelInstance identity)
        throws RRMDatastoreException {
        // The lookup uses the instance's class and its getKey() value, not toString() as
        // getInstanceFromApplicationIdentity(Object) does.
        return this.getTransient(identity.getClass(), identity.getKey());
    }

    /**
     * Get the transient DomainModel instance from a persistent Domain Model
     * instance's identity by using key values such as the device key.
     *
     * <p>
     * This method is useful to create a working copy. A working copy is a copy
     * of a DomainModel instance detached from the DataStore that can be used
     * by applications in a multithreaded environment.
     *
     * @param clazz The class of the transient instance to be returned.
     * @param key   A unique key identifying the desired transient instance.
     *
     * @return The DomainModel transient instance value or null if the DomainModel instance
     * isn't found in the DataStore.
     *
     * @throws RRMDatastoreException A invalid key/class pair was supplied to the DataStore. An exception
     * is thrown only if any one of the following criterion is met:
     *
     * <ul>
     * <li>
     * The identity is null.
     * <li>
     * Parameter is not the Domain Model's class.
     * <li>
     * The class has an empty constructor.
     * <li>
     * The class is not registered as a persistent class.
     * </ul>
     *
     * @see #getTransient(DomainModelInstance) getTransient
     */
    public DomainModelInstance getTransient(Class clazz, String key)
        throws RRMDatastoreException {
        Object returnObject = null;

        try {
            returnObject = this.getInstanceFromApplicationIdentity(clazz, key);

            // make transient
            if (null != returnObject) {
                // Only an instance that was found is detached. Null passes through as the result.
                this.makeInstanceTransient(returnObject);
            }
        } catch (JDOException jde) {
            RRMDatastoreException rde =
            new RRMDatastoreException("rrm.datastore.instance.retrieve.failed.e", jde);
            rde.addArg(clazz);
            rde.logNTrace(DataStoreHelper.dataStoreHelperClass == null
                          ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                          : DataStoreHelper.dataStoreHelperClass);
        
            throw rde;
        }

        return (DomainModelInstance)returnObject;
    }

    /**
     * This method makes a collection of Instances
     * transient.
     * <code> c </code> is a Collection of instances of the
     * DataStore.
     *
     * @see #makeInstanceTransient(Object) makeInstanceTransient
     *
     * @param c The Collection persistent instances to be made transient.
     *
     * @throws RRMDatastoreException If the PM encounters an error or
     * is unable to make the instance transient.
     */
    public void makeInstancesTransient(Collection c)
        throws RRMDatastoreException {
        Iterator itr = c.iterator();
        Object obj = null;

        while (itr.hasNext()) {
            // make transient
            obj = itr.next();
            this.makeInstanceTransient(obj);
        }
    }

    /**
     * This method makes an instance transient.
     * <code> instanceIdentity </code> is a persistent instances of the
     * DataStore.
     *
     * @see #makeInstancesTransient(Collection) makeInstancesTransient
     *
     * @param instanceIdentity The persistent instance to be made transient.
     *
     * @throws RRMDatastoreException If the PM encounters an error or
     * is unable to make the instance transient.
     */
    public void makeInstanceTransient(Object instanceIdentity)
        throws RRMDatastoreException {
        // Related objects are made transient first. The instance itself is retrieved and made
        // transient last, after its references have been visited.
        this.ensureTransaction();

        Set rrmPartners = new HashSet(0);

        // Branches are tested in this order with instanceof. A type not listed here only has the
        // final retrieve and makeTransient applied, without its related objects.
        if (instanceIdentity instanceof ApplicationSetting) {
            //Do alarms
            ApplicationSetting as = (ApplicationSetting)instanceIdentity;
            makeMultipleTransient(as.getAlarms());
        } else if (instanceIdentity instanceof ConsistencyGroup) {
            //Do consistency group
            ConsistencyGroup cg = (ConsistencyGroup)instanceIdentity;
            makeConsistencyGroupTransient(cg);
        } else if (instanceIdentity instanceof Device) {
            //Do device
            Device d = (Device)instanceIdentity;

            //Make the replicationCredential transient
            makeSingleTransient(d.getReplicationCredential());

            //Make all related objects transient
            makeMultipleTransient(d.getVolumes());
            makeMultipleTransient(d.getStoragePools());
            makeMultipleTransient(d.getAlarms());
            makeMultipleTransient(d.getPorts());
            makeLicensableFeaturesTransient(d.getFeatures());
            makeReplicationSetsTransient(d.getReplicationSets());
            makeConsistencyGroupsTransient(d.getConsistencyGroups());
        } else if (instanceIdentity instanceof GigabitEthernet) {
            //Do ports
            GigabitEthernet ge = (GigabitEthernet)instanceIdentity;
            makeMultipleTransient(ge.getPeerLinks());
        } else if (instanceIdentity instanceof LicensableFeature) {
            //Do features
            LicensableFeature lf = (LicensableFeature)instanceIdentity;
            makeMultipleTransient(lf.getLicenses());
        } else if (instanceIdentity instanceof ReplicationSet) {
            //Do replications sets
            ReplicationSet rs = (ReplicationSet)instanceIdentity;
            makeReplicationSetTransient(rs);
        }

        //Finally, do the object and all associated/composite objects
        pManager.retrieve(instanceIdentity);
        pManager.makeTransient(instanceIdentity);
    }

    /**
     * The queue and configuration are done before the group's sets, and the group itself last.
     */
    private void makeConsistencyGroupTransient(ConsistencyGroup cg)
        throws RRMDatastoreException {
        //See if there is a replication queue then make it transient
        ReplicationQueue rq = cg.getReplicationQueue();
        if (null != rq) {
            this.makeSingleTransient(rq);
            rq = null;
        }

        //Make the replication configuration transient
        this.makeSingleTransient(cg.getReplicationConfiguration());

        //Make the replications sets transient
        makeReplicationSetsTransient(cg.getReplicationSets());

        //Do the consistency group
        this.makeSingleTransient(cg);
    }

    private void makeConsistencyGroupsTransient(Set consGroups)
        throws RRMDatastoreException {
        Iterator cgIt = consGroups.iterator();
        while (cgIt.hasNext()) {
            //Make this one transient
            makeConsistencyGroupTransient((ConsistencyGroup)cgIt.next());
        }
    }

    /**
     * Both volumes and the queue may be null and are skipped. The bitmap and the configuration are
     * passed as they are, and a failure there is absorbed by makeSingleTransient.
     */
    private void makeReplicationSetTransient(ReplicationSet rs)
        throws RRMDatastoreException {
        //First, get all the volumes and make them transient
        //do not close the datastore yet!
        Volume v = rs.getLocalVolume();
        if (null != v) {
            this.makeSingleTransient(v);
        }
        v = null;
        v = rs.getRemoteVolume();
        if (null != v) {
            this.makeSingleTransient(v);
        }
        v = null;

        //Make the queue transient (this may not be present)
        ReplicationQueue rq = rs.getReplicationQueue();
        if (null != rq) {
            this.makeSingleTransient(rq);
        }
        rq = null;

        //Make the bitmap transient
        this.makeSingleTransient(rs.getBitmap());

        //Make the replication configuration transient
        this.makeSingleTransient(rs.getReplicationConfiguration());

        //Make the rep set transient
        this.makeSingleTransient(rs);
    }


    private void makeReplicationSetsTransient(Set rss)
        throws RRMDatastoreException {
        Iterator rssIt = rss.iterator();
        while (rssIt.hasNext()) {
            //Make the next one transient
            makeReplicationSetTransient((ReplicationSet)rssIt.next());
        }
    }

    private void makeLicenseTransient(License l)
        throws RRMDatastoreException {
        this.makeSingleTransient(l);
    }

    private void makeLicensesTransient(Set licenses)
        throws RRMDatastoreException {
        Iterator lsIt = licenses.iterator();
        while (lsIt.hasNext()) {
            //Make transient the next one
            makeLicenseTransient((License)lsIt.next());
        }
    }

    private void makeLicensableFeatureTransient(LicensableFeature lf)
        throws RRMDatastoreException {
        this.makeLicensesTransient(lf.getLicenses());
        this.makeSingleTransient(lf);
    }

    private void makeLicensableFeaturesTransient(Set feats)
        throws RRMDatastoreException {
        Iterator fsIt = feats.iterator();
        while (fsIt.hasNext()) {
            //Make the next one transient
            makeLicensableFeatureTransient((LicensableFeature)fsIt.next());
        }
    }

    /**
     * A JDOException is swallowed. An object reachable along two paths, for example a volume
     * reached through its device and again through a replication set, fails the second time and
     * must not abort the whole walk. The message is emitted at info level, but only when debug
     * tracing is enabled.
     */
    private void makeSingleTransient(Object o) {
        try {
            //First, retrieve the instance and make it transient
            pManager.retrieve(o);
            pManager.makeTransient(o);
        } catch (JDOException j) {
            if (RRMTrace.isEnabled(DataStoreHelper.dataStoreHelperClass == null
                                   ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                                   : DataStoreHelper.dataStoreHelperClass, Level.DEBUG)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("Referenced instance(s) have already been made");
                buffer.append(" transient or have been removed from the ");
                buffer.append("DataStore!");

                RRMTrace.info(DataStoreHelper.dataStoreHelperClass == null
                              ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                              : DataStoreHelper.dataStoreHelperClass,
                              buffer.toString());
            }
        }
    }

    /**
     * Same tolerance as makeSingleTransient. A single failure in retrieveAll or makeTransientAll
     * skips the rest of that collection without raising.
     */
    private void makeMultipleTransient(Collection l) {
        try {
            //First, retrieve the instances and make it transient
            pManager.retrieveAll(l);
            pManager.makeTransientAll(l);
        } catch (JDOException j) {
            if (RRMTrace.isEnabled(DataStoreHelper.dataStoreHelperClass == null
                                   ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                                   : DataStoreHelper.dataStoreHelperClass, Level.DEBUG)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("Referenced instance(s) have already been made");
                buffer.append(" transient or have been removed from the ");
                buffer.append("DataStore!");

                RRMTrace.info(DataStoreHelper.dataStoreHelperClass == null
                              ? (DataStoreHelper.dataStoreHelperClass = loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper"))
                              : DataStoreHelper.dataStoreHelperClass,
                              buffer.toString());
            }
        }
    }

    /**
     * This method will throw a RRMDatastoreException
     * if the object passed is null.
     *
     * @param identity The java.lang.Object to test for null.
     *
     * @throws RRMDatastoreException If the parameter is null.
     */
    protected void validateDomainObject(Object identity)
        throws RRMDatastoreException {
        if (null == identity) {
            RRMDatastoreException rde =
            new RRMDatastoreException("rrm.datastore.no.domain.object.e");
            rde.logNTrace(this.getClass());

            throw rde;
        }
    }

    /**
     * This method will return the object id of the object
     * provided the class and key are not null.
     *
     * @param clazz The class to supply to the DataStore.
     * @param key   The key to supply to the DataStore.
     *
     * @return The oid or object id, returned from the DataStore.
     *
     * @throws RRMDatastoreException If the parameter is null or the oid is null.
     */
    protected Object getOID(Class clazz, String key)
        throws RRMDatastoreException {
        if (null == clazz) {
            RRMDatastoreException rde =
            new RRMDatastoreException("rrm.datastore.no.domain.class.e");
            rde.addArg("rrm.key", key);
            rde.logNTrace(this.getClass());
            throw rde;
        } else {
            if (null == key) {
                RRMDatastoreException rde =
                new RRMDatastoreException("rrm.datastore.invalid.instanceidentifier.e");
                rde.addArg("rrm.domain.class", simpleClassName(clazz));
                rde.logNTrace(this.getClass());
                throw rde;
            } else {
                /*
                 *  If the instance is within a reference relationship, an
                 *  attempt to construct an object identifier based on
                 *  the string may be made during set methods. Trapping
                 *  the possible invalid object identifier is the best handling.
                 */
                Object oid = null;

                try {
                    // A NullPointerException from the persistence manager is translated into an
                    // invalid domain class error that carries both the key and the class name.
                    oid = pManager.newObjectIdInstance(clazz, key);
                } catch (NullPointerException npe) {
                    RRMDatastoreException rde =
                    new RRMDatastoreException("rrm.datastore.invalid.domain.class.e",
                                              npe);
                    rde.addArg("rrm.key", key);
                    rde.addArg("rrm.domain.class", simpleClassName(clazz));
                    rde.logNTrace(this.getClass());

                    throw rde;
                }

                // A null oid is treated as an invalid identifier rather than passed on to
                // getObjectById.
                if (null == oid) {
                    RRMDatastoreException rde =
                    new RRMDatastoreException("rrm.datastore.invalid.instanceidentifier.e");
                    rde.addArg("rrm.key", key);
                    rde.addArg("rrm.domain.class", simpleClassName(clazz));
                    rde.logNTrace(this.getClass());

                    throw rde;
                }

                return oid;
            }
        }
    }

    /**
     * This method will return the object by id from the
     * DataStore.
     *
     * @param oid   The object's id, used by the DataStore to retrieve the
     * object by id.
     * @param clazz The class to use for lookup.
     * @param key   The object's key, used by the DataStore to retrieve the
     * object by key.
     *
     * @return The Object from the DataStore, or null if it cannot be found.
     *
     */
    private Object getObjectById(Object oid, Class clazz, String key)
        throws RRMDatastoreException {
        // Now use the oid to retrieve the instance if it exists.
        // Use a validated retrieve
        Object obj = null;

        try {
            //The instance exists we will return it.
            obj = pManager.getObjectById(oid, true);
            if ((null != obj) &&
                RRMTrace.isEnabled(this.getClass(), Level.DEBUG)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("Object: ");
                buffer.append(key);
                buffer.append(" of class ");
                buffer.append(this.simpleClassName(clazz));
                buffer.append(" exists in the Datastore.");

                RRMTrace.debug(this.getClass(), buffer.toString(), null);
            }
        } catch (JDOObjectNotFoundException jde) {
            if (RRMTrace.isEnabled(this.getClass(), Level.DEBUG)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("Object: ");
                buffer.append(key);
                buffer.append(" of class ");
                buffer.append(this.simpleClassName(clazz));
                buffer.append(" does not exist in the Datastore.  ");
                buffer.append(jde.getMessage());

                RRMTrace.debug(this.getClass(), buffer.toString(), null);
            }
        } catch (JDOUserException jde) {
            if (RRMTrace.isEnabled(this.getClass(), Level.DEBUG)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("Could not resolve key ");
                buffer.append(key);
                buffer.append(" of class ");
                buffer.append(this.simpleClassName(clazz));
                buffer.append(".  ");
                buffer.append(jde.getMessage());

                RRMTrace.debug(this.getClass(), buffer.toString(), jde);
            }
        } catch (NullPointerException npe) {
            RRMDatastoreException rde =
            new RRMDatastoreException("rrm.datastore.invalid.domain.class.e", npe);
            rde.addArg("rrm.key", key);
            rde.addArg("rrm.domain.class", simpleClassName(clazz));
            rde.logNTrace(this.getClass());
            throw rde;
        }

        return obj;
    }


    /**
     * This method takes a fully qualified classname
     * as passed in as a parameter and will return a
     * simple classname, without any package information.
     *
     * @param clazz The java.lang.Class to parse.
     * @return A simple classname (without package info).
     */
    private String simpleClassName(Class clazz) {
        // Strips the package. For example, "a.b.Volume" gives "Volume". A name with no dot is
        // returned whole.
        String s = clazz.getName();
        int pos = s.lastIndexOf(".");
        if (pos > 0) {
            s = s.substring(pos + 1);
        }

        return s;
    }

    /**
     * Failures are wrapped but not logged here. Callers catch RRMDatastoreException and add their
     * own message and arguments. The query is not closed here because the returned collection is
     * read after the method returns.
     */
    private Collection retrieveMatchingInstances(Class clazz, String filter,
                                                 String params, Object[] args)
        throws RRMDatastoreException {
        try {
            Query q = pManager.newQuery(clazz, filter);
            q.declareParameters(params);
            return (Collection)q.executeWithArray(args);
        } catch (JDOException jde) {
            throw new RRMDatastoreException("rrm.datastore.query.create.failed.e", jde);
        }
    }

    /**
     * ClassNotFoundException is converted into an unchecked NoClassDefFoundError, so the lazy
     * class fields can be filled inside expressions without checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
