package com.sun.netstorage.mgmt.rrm.data.operation;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.ArrayList;

/**
 * This class is used to easily perform datastore operations
 * while alowing datastore related exceptions to be transparent from
 * the consumer.
 */
public class DataStoreOperation {
    /**
     * This method is used to retreive all objects by the specified Class.
     * @param objectClass Class
     * @throws RRMException Thrown if problem getting objects from the data
     * store.
     * @return List of objects, NEVER NULL
     */
    public static ArrayList getObjectsByClass(final Class objectClass)
        throws RRMException {
        // A null filter makes getObjectsByFilter retrieve every instance of the class.
        return getObjectsByFilter(objectClass, null);
    }

    /**
     * This method is used to retrieve the Type of a device based on a
     * DeviceId of the object in question or the object itself
     * @param objectClass Class
     * @param id String ID of the Object in DataStore
     * @return int Device Type
     * @throws RRMException Thrown due to various error conditions
     */
    public static int getDeviceType(final Class objectClass,
                                    final String id)
                                    throws RRMException {

        //Get the DeviceId of the object by Accessing it using Reflection
        String deviceId = getDeviceId(objectClass, id);

        // Throws if deviceId names no stored Device; deviceId comes from the object's own stored
        // field.
        Device d = (Device)getObjectByKey(deviceClass == null ? deviceClass =
                    loadClass("com.sun.netstorage.mgmt."
                    + "rrm.data.domainmodel.Device")
                                          :
                                          deviceClass, deviceId);

        // A missing device is reported as an invalid deviceType field on Device.
        if(null == d) {
            RRMException e =
                new RRMException("rrm.datastore.invalid.field.e");
            e.addArg("deviceType");
            e.addArg("Device");
            throw e;
        }
        return d.getDeviceType();
    }

    /**
     * This method is used to retrieve the DeviceId value from an object
     * based on the object Class and objectId is DB format
     *
     * @param objectClass Class
     * @param id  ID of the Object in DataStore
     * @return String DeviceId
     * @throws RRMException Thrown due to various error conditions
     */
    public static String getDeviceId(final Class objectClass,
                                     final String id)
    throws RRMException {

        // Each operation opens its own helper and transaction and closes its persistence manager
        // before returning.
        DataStoreHelper helper = null;
        String deviceId;

        try {
            helper = new DataStoreHelper();
            helper.startTransaction();
            deviceId = helper.getDeviceIdUsingReflection(objectClass, id);
        }
        catch (RRMException rrme) {
            // The helper is null here only if its constructor threw, so there is nothing to roll
            // back.
            if (null != helper) {
                helper.rollbackTransaction();
            }
            // Rethrown after rollback; the finally block still ends the transaction and closes the
            // manager.
            throw rrme;
        }
        finally {
            if (null != helper) {
                // Runs on success and failure; after a rollback endTransaction is still called
                // before close.
                helper.endTransaction();
                helper.getPersistenceManager().close();
            }
        }
        return deviceId;

    }

    /**
     * This method is used to retrieve a single object having the given object
     * key.
     * @param objectClass Class
     * @param id String
     * @throws RRMException Thrown if problem getting object from the data store.
     * @return The object, or null if it was not found.
     */
    public static Object getObjectByKey(final Class objectClass,
                                        final String id)
        throws RRMException {

        DataStoreHelper helper = null;
        Object object = null;

        try {
            helper = new DataStoreHelper();
            helper.startTransaction();
            object = helper.getInstanceFromApplicationIdentity(objectClass, id);
            //detach now as we have an object
            if (null != object) {
                // Made transient before the persistence manager is closed in finally, so the
                // caller can still use the returned object.
                helper.makeInstanceTransient(object);
            }
        }
        catch (RRMException rrme) {
            if (null != helper) {
                helper.rollbackTransaction();
            }
            throw rrme;
        }
        finally {
            if (null != helper) {
                helper.endTransaction();
                helper.getPersistenceManager().close();
            }
        }
        // Null when no object has this key; callers must check.
        return object;
    }

    /**
     * This method is used to retrieve objects by the specified Class and
     * query filter.
     * @param objectClass Class
     * @param filter String
     * @throws RRMException Thrown if problem getting objects from the data
     * store.
     * @return List of objects, NEVER NULL
     */
    public static ArrayList getObjectsByFilter(final Class objectClass,
        final String filter)
        throws RRMException {

        DataStoreHelper helper = null;
        // Starts empty so callers get an empty list, never null, when nothing matches.
        ArrayList returnList = new ArrayList(0);

        try {
            helper = new DataStoreHelper();
            helper.startTransaction();
            if (null != filter) {
                returnList.addAll(helper.retrieveInstances(objectClass,
                    filter));
            }
            else {
                returnList.addAll(helper.retrieveInstances(objectClass));
            }
            // Skips the detach call when nothing was retrieved.
            if (!returnList.isEmpty()) {
                //detach here for the object(s)
                helper.makeInstancesTransient(returnList);
            }
        }
        catch (RRMException rrme) {
            if (null != helper) {
                helper.rollbackTransaction();
            }
            throw rrme;
        }
        finally {
            if (null != helper) {
                helper.endTransaction();
                helper.getPersistenceManager().close();
            }
        }
        return returnList;
    }

    /**
     * This method is used to delete an existing object from the data store.
     * @param objectClass Class
     * @param id String
     * @throws RRMException Thrown if problem deleting object from the data store.
     */
    public static void deleteObjectByKey(final Class objectClass,
                                         final String id)
        throws RRMException {

        DataStoreHelper helper = null;

        try {
            helper = new DataStoreHelper();
            helper.startTransaction();
            // A missing object is not an error; the delete is silently skipped.
            Object deleteObj = helper.getInstanceFromApplicationIdentity(
                objectClass, id);
            // Only an object actually found in this transaction is deleted.
            if (null != deleteObj) {
                helper.deleteInstance(deleteObj);
            }
        }
        catch (RRMException rrme) {
            if (null != helper) {
                helper.rollbackTransaction();
            }
            throw rrme;
        }
        finally {
            if (null != helper) {
                helper.endTransaction();
                helper.getPersistenceManager().close();
            }
        }
    }

    /**
     * This method is used to check if the object of the specified object class
     * and the object id exists in the data store.
     * @param objectClass Class
     * @param id String
     * @throws RRMException Thrown if problem checking the data store.
     * @return boolean True if exist in data store, false otherwise.
     */
    public static boolean existInDataStore(final Class objectClass,
                                           final String id)
        throws RRMException {

        DataStoreHelper helper = null;
        Object object = null;
        boolean exist = false;

        try {
            helper = new DataStoreHelper();
            helper.startTransaction();
            // The object is looked up only to test presence and is not detached or returned.
            object = helper.getInstanceFromApplicationIdentity(objectClass, id);
            if (null != object) {
                exist = true;
            }
        }
        catch (RRMException rrme) {
            if (null != helper) {
                helper.rollbackTransaction();
            }
            throw rrme;
        }
        finally {
            if (null != helper) {
                helper.endTransaction();
                helper.getPersistenceManager().close();
            }
        }
        return exist;
    }

    /**
     * This method is used to check if the given object
     * exists in the data store.
     * @param object Object
     * @throws RRMException Thrown if problem checking the data store.
     * @return boolean True if exist in data store, false otherwise.
     */
    public static boolean existInDataStore(final Object object)
        throws RRMException {

        DataStoreHelper helper = null;
        boolean exist = false;

        try {
            helper = new DataStoreHelper();
            helper.startTransaction();
            // Looks up the stored instance that has the same identity as the given object.
            Object obj = helper.getInstanceFromApplicationIdentity(object);
            if (null != obj) {
                exist = true;
            }
        }
        catch (RRMException rrme) {
            if (null != helper) {
                helper.rollbackTransaction();
            }
            throw rrme;
        }
        finally {
            if (null != helper) {
                helper.endTransaction();
                helper.getPersistenceManager().close();
            }
        }
        return exist;
    }

    /**
     * This method is used to check if the object of the specified object class
     * and the query filter exists in the data store.
     * @param filter String
     * @param objectClass Class
     * @throws RRMException Thrown if problem checking the data store.
     * @return boolean True if exist in data store, false otherwise.
     */
    public static boolean existInDataStore(final String filter,
                                           final Class objectClass)
        throws RRMException {

        DataStoreHelper helper = null;
        boolean exist = false;

        // A null or empty filter returns false without opening a transaction, unlike
        // getObjectsByFilter where null means all instances.
        if (null == filter || "".equalsIgnoreCase(filter)) {
            return exist;
        }

        try {
            helper = new DataStoreHelper();
            helper.startTransaction();
            // The null check repeats the early return above, so here filter is never null.
            if (null != filter
                && !helper.retrieveInstances(objectClass, filter).isEmpty()) {
                exist = true;
            }
        }
        catch (RRMException rrme) {
            if (null != helper) {
                helper.rollbackTransaction();
            }
            throw rrme;
        }
        finally {
            if (null != helper) {
                helper.endTransaction();
                helper.getPersistenceManager().close();
            }
        }
        return exist;
    }

    static Class deviceClass;
    
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
