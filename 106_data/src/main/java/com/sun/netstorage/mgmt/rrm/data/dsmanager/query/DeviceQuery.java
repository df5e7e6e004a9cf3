package com.sun.netstorage.mgmt.rrm.data.dsmanager.query;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

import java.util.Collection;
import java.util.Vector;

import javax.jdo.JDOException;
import javax.jdo.Query;

/**
 * This class encompasses all of the JDO query operations involving the
 * Device class/table.
 *
 */
public class DeviceQuery extends DataStoreHelper {
    /**
     * Constructor for the DeviceQuery class.
     * @throws RRMDatastoreException indicating unrecoverable error
	 */
	public DeviceQuery() throws RRMDatastoreException {
		// Construction is delegated entirely to DataStoreHelper, so any RRMDatastoreException
		// raised while it sets up datastore access reaches the caller unchanged.
		super();
	}

    /**
     * This method accesses the datastore to retrieve an instance of a
     * Device instance, identified by the specified hostname property
     * of the device.
     *
     * @param devicename the hostname of the Device instance whose
     * details must be retrieved.
     *
     * @return Device the <code>Device</code> instance identified
     * by the specified input hostname, or null if none exists with that
     * hostname.
     * @throws RRMDatastoreException indicating unrecoverable error
     */
    public Device getDeviceByHostname(String devicename) throws RRMDatastoreException {
        Class deviceClass = null;
        Device device = null;
        try {
            super.ensureTransaction();
            Query deviceQuery = super.getQuery(
                (deviceClass = (deviceClass == null ?
                    loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device") : deviceClass)),
                    "hostname == devicename");
            deviceQuery.declareParameters("String devicename");
            Collection devices = (Collection) deviceQuery.execute(devicename);
            // If more than one device has the same hostname, only the first element in iteration
            // order is returned.
            if (!devices.isEmpty())
                device = (Device)(devices.toArray())[0];
            // The result is taken out before closeAll, since closing the query releases its result
            // collection.
            deviceQuery.closeAll();
        } catch (RRMDatastoreException dse) {
            // The transaction is rolled back before the wrapped exception is logged and rethrown.
            super.rollbackTransaction();
            RRMDatastoreException writable =
                new RRMDatastoreException(
                    "rrm.datastore.devices.retrieveby.failed.e",
                    dse);
            writable.addArg(devicename);
            Class queryClass = null;
            writable.logNTrace(
                (queryClass == null ?
                loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.query.DeviceQuery")
                : queryClass));
            throw writable;
        }
        return(device);
    }

    /**
     * This method accesses the datastore to retrieve an instance of a
     * Device instance, identified by the specified uuid property of
     * the device.
     *
     * @param deviceId the uuid identifier keyword for the Device
     * instance whose details must be retrieved.
     *
     * @return Device the <code>Device</code> instance identified
     * by the specified input uuid.
     * @throws RRMDatastoreException indicating unrecoverable error
     */
    public Device getDeviceByIdentifier(String deviceId) throws RRMDatastoreException {
        Class deviceClass = null;
        Device device = null;
        try {
            super.ensureTransaction();
            // The device is looked up directly by its application identity rather than through a
            // filter query, so there is no Query to close.
            device = (Device)getInstanceFromApplicationIdentity(
                (deviceClass == null ?
                loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")
                : deviceClass), deviceId);
        } catch (RRMDatastoreException dse) {
            // The transaction is rolled back before the wrapped exception is logged and rethrown.
            super.rollbackTransaction();
            RRMDatastoreException writable =
                new RRMDatastoreException(
                    "rrm.datastore.devices.retrieveby.failed.e",
                    dse);
            writable.addArg(deviceId);
            Class queryClass = null;
            writable.logNTrace(
                (queryClass == null ?
                loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.query.DeviceQuery")
                : queryClass));
            throw writable;
        }
        return(device);
    }

    /**
     * This method accesses the datastore to retrieve an instance of a
     * Device instance, identified by the specified ip address property of
     * the device.
     *
     * @param deviceIP the ip address of the Device instance whose
     * details must be retrieved.
     *
     * @return Device the <code>Device</code> instance identified
     * by the specified input IP address, or null if none exists with that
     * address.
     * @throws RRMDatastoreException indicating unrecoverable error
     */
    public Device getDeviceByIP(String deviceIP) throws RRMDatastoreException {
        Class deviceClass = null;
        Device device = null;
        try {
            super.ensureTransaction();
            Query deviceQuery = super.getQuery(
                (deviceClass = (deviceClass == null ?
                    loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device") : deviceClass)),
                    "ipAddress == deviceIP");
            deviceQuery.declareParameters("String deviceIP");
            Collection devices = (Collection) deviceQuery.execute(deviceIP);
            // If more than one device has the same address, only the first element in iteration
            // order is returned.
            if (!devices.isEmpty())
                device = (Device)(devices.toArray())[0];
            // The result is taken out before closeAll, since closing the query releases its result
            // collection.
            deviceQuery.closeAll();
        } catch (RRMDatastoreException dse) {
            super.rollbackTransaction();
            RRMDatastoreException writable =
                new RRMDatastoreException(
                    "rrm.datastore.devices.retrieveby.failed.e",
                    dse);
            writable.addArg(deviceIP);
            Class queryClass = null;
            writable.logNTrace(
                (queryClass == null ?
                loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.query.DeviceQuery")
                : queryClass));
            throw writable;
        }
        return(device);
    }


    /**
     * This method returns the total set (collection) of Device objects that
     * exist in the system
     *
     * @return Vector containing a sequenced vector of <code>Device</code>
     * instances currently associated with the service, or an empty vector.
     * @throws RRMDatastoreException indicating unrecoverable error
     */
    public Vector getDevices() throws RRMDatastoreException {
        Class deviceClass = null;
        Vector deviceObjects = new Vector(0);
        try {
            super.ensureTransaction();
            // No filter is given, so every Device in the store is selected.
            Query deviceQuery =
                super.getQuery(
                    (deviceClass == null ?
                    loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Device")
                    : deviceClass));
            deviceQuery.setOrdering("hostname" + " ascending");
			Collection discoveredDevices = (Collection) deviceQuery.execute();
			if (!discoveredDevices.isEmpty())
                deviceObjects = new Vector(discoveredDevices);
			deviceQuery.closeAll();
        } catch (JDOException de) {
            super.rollbackTransaction();
            RRMDatastoreException writable =
                new RRMDatastoreException(
                    "rrm.datastore.devices.retrieve.failed.e",
                    de);
            Class queryClass = null;
            writable.logNTrace(
                (queryClass == null ?
                loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.query.DeviceQuery")
                : queryClass));
            throw writable;
        }
        return(deviceObjects);
    }


    /**
     * This method returns the total set (collection) of Volume objects that
     * have been discovered for the specified device id.
     *
     * @param deviceId the device id which whose volume configuration is
     * to be returned.
     *
     * @return Vector containing a sequenced vector of <code>Volume</code>
     * instances currently associated with the specified device, or an empty vector.
     * @throws RRMDatastoreException indicating unrecoverable error
     */
public Vector getDeviceVolumes(String deviceId) throws RRMDatastoreException {
        Class volumeClass = null;
        Vector deviceVolumes = new Vector(0);
        try {
            super.ensureTransaction();
            Query volumeQuery =
                super.getQuery(
                    (volumeClass == null ?
                    loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume")
                    : volumeClass),
                    "deviceID == deviceId");
            // the device id is passed as the declared query parameter.
            volumeQuery.declareParameters("String deviceID");
            // Volumes are returned in ascending order of name.
            volumeQuery.setOrdering("name" + " ascending");
            Collection discoveredVolumes = (Collection) volumeQuery.execute(deviceId);
            if (!discoveredVolumes.isEmpty()) {// there are elements of interest out there.
                // The results are copied before closeAll, since closing the query releases its
                // result collection.
                deviceVolumes = new Vector(discoveredVolumes);
            }
            volumeQuery.closeAll();
        } catch (JDOException de) {
            super.rollbackTransaction();
            RRMDatastoreException writable =
                new RRMDatastoreException(
                    "rrm.datastore.volumes.retrieveby.failed.e",
                    de);
            writable.addArg(deviceId);
            Class queryClass = null;
            writable.logNTrace(
                (queryClass == null ?
                loadClass("com.sun.netstorage.mgmt.rrm.data.dsmanager.query.DeviceQuery")
                : queryClass));
            throw writable;
        }
        return(deviceVolumes);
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
        try {
            // A missing class is rethrown as NoClassDefFoundError, which is unchecked, so callers
            // do not need to declare a checked exception.
            return(Class.forName(name));
        } catch (java.lang.ClassNotFoundException e) {
            // throw the correct exception class
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
