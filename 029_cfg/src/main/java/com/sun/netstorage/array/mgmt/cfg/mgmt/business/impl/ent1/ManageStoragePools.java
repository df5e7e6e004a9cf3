package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * This class is an implementation of the ManageStoragePoolsInterface for the Enterprise product
 *
 */
public class ManageStoragePools implements ManageStoragePoolsInterface {

    /**
     * The ConfigContext for this instance
     */
    private ConfigContext context;

    /**
     * The client wrapper object for calling CIMOM.
     */
    private CIMOMHandleWrapper handle;

    /**
     * This method is called to initialize the class.
     *
     * @param   ctx   The ConfigContext object for connecting to CIMOM.
     * @param   filter   Unused.
     *
     * @exception ConfigMgmtException   A general exception has occured.
     */
    public void init(
        ConfigContext ctx, SearchFilter filter) throws ConfigMgmtException {

        // Define the trace entry
        Trace.methodBegin(this, "init");

        if (ctx == null) {
            // If the context is null,
            // log the error and throw an exception
            Trace.error(this, "init", "ConfigContext object is null.");
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED", "ConfigContext object is null.");
        }

        // Save the ConfigContext
        context = ctx;

        // Set the client from the initialized object
        handle = ctx.getClient();
        if (handle == null) {
            // if the client is null,
            // log the error and throw an exception
            Trace.error(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "CIMOMHandleWrapper object is null.");
        }
    }

    /**
     * This helper method will create instances of the StoragePool Java class from a list
     * of CIMOM StoragePool CIM instances.
     *
     * @param   data   The enumeration of instances.
     *
     * @return A list of StoragePool instances
     *
     * @exception ConfigMgmtException  A general exception has occured.
     */
    private ArrayList enumToList(Enumeration data)  throws ConfigMgmtException {

        // Define the trace entry
        Trace.methodBegin(this, "enumToList");

        // Create an array list to hold the StoragePool instances
        ArrayList list = new ArrayList();

        // Primordial pools are never included in the result. Every other pool becomes a
        // StoragePool built in the same order as in getByKey: set the instance, init, populate the
        // fields, load the keys. An empty or null enumeration gives an empty list, never null.
        if (data != null && data.hasMoreElements()) {
            while (data.hasMoreElements()) {
                Trace.verbose(this, "enumToList", "Creating StoragePool Java objects");

                CIMInstance instance = (CIMInstance)data.nextElement();

                // Check to see if this is a primordial Pool
                Boolean isPrimordial =
                        (Boolean)(instance.getProperty("Primordial").getValue().getValue());

                // Every instance must carry a Primordial property. A missing one surfaces as a
                // NullPointerException, which callers rethrow as NULL_VALUE_RETURNED.
                if (isPrimordial.booleanValue()) {
                    // Not returning primordial pools
                    continue;
                }

                // Otherwise create the StoragePool instance from the CIM instance
                StoragePool obj = new StoragePool();
                // The CIM instance is set before init and populate. loadKeys runs last, after the
                // fields are filled from that instance.
                obj.setInstance(instance);
                obj.init(context);
                CIMObjectWrapper.populate(obj, obj.getFieldMap(), instance);
                obj.loadKeys();

                // Add the instance to the list
                list.add(obj);

                if (Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, "enumToList",
                        "The instance added to the list: " + obj);
                }
            }
        }

        // Return the list of instances
        return list;
    }

    /**
     * This method will return a list of StoragePool instances in
     * the array.
     *
     * @exception ConfigMgmtException   A general exception has occured.
     */
    public ArrayList getItemsBySystem() throws ConfigMgmtException {
        // Define the trace entry
        Trace.methodBegin(this, "getItemsBySystem");

        // Create the list of StoragePool instances.
        ArrayList list = new ArrayList();

        try {
            // Get the resources for the instance
            // from CIMOM getting back the specific properties for the object
            Trace.verbose(this, "getItemsBySystem", "Querying CIM for StoragePool Instances");
            // Only the properties in PROP_LIST are fetched. Any field that enumToList or populate
            // needs must appear in that list.
            Enumeration data =
                handle.enumerateInstances(new CIMObjectPath("SunStorEdge_DSPStoragePool"),
                    false, false, true, false, ConstantsEnt.StoragePoolProperties.PROP_LIST);
            Trace.verbose(this, "getItemsBySystem", "Returned from querying CIM for StoragePool Instances");

            list = enumToList(data);

            // Return the list of instances.
            return list;
        } catch (ConfigMgmtException configExp) {
            // A ConfigMgmtException was caught.
            // All ConfigMgmtExceptions are rethrown.
            Trace.error(this, "getItemsBySystem", "Failed: " + configExp);
            throw configExp;
        } catch (NullPointerException npExp) {
            // If a NullPointerException occurs here,
            // it is most likely from CIM
            Trace.error(this, "getItemsBySystem",
                "NullPointerException - Null returned when trying to obtain all the StoragePool instances: " +
                npExp);
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting all the StoragePool instances.",
                npExp);
        } catch (Exception exp) {
            // Some other exception is thrown not of ConfigMgmtException type
            Trace.error(this, "getItemsBySystem",
                "Exception - Exception thrown when trying to obtain all the StoragePool instances: " +
                exp);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting all the StoragePool instances.",
                exp);
        }
    }

    /**
     * This method will return a list of VLV StoragePool instances in the array.
     *
     * @exception ConfigMgmtException   A general exception has occured.
     */
    public ArrayList getVLVItemsBySystem() throws ConfigMgmtException {
        // Define the trace entry
        final String METHOD = new String("getVLVItemsBySystem");
        Trace.methodBegin(this, METHOD);

        // Hold the StoragePool instances
        ArrayList pools = new ArrayList();

        // Hold the VLV instances
        ArrayList vlvPools = new ArrayList();

        try {
            // Get all the StoragePools by system
            pools = this.getItemsBySystem();

            // Reference to the ManageStorageProfiles
            ManageStorageProfiles msp = new ManageStorageProfiles();
            // A single profile manager is reused for every pool in the loop.
            msp.init(context, null);

            // Iterate through all the StoragePools getting their StorageProfile
            for (int x = 0; x < pools.size(); x++) {
                // The StoragePool
                StoragePool pool = (StoragePool)pools.get(x);

                // Get the StorageProfile for the pool
                StorageProfile profile = (StorageProfile)msp.getItemByName(pool.getProfileName());

                // A pool whose profile cannot be found by name is left out of both the VLV list
                // and the non-VLV list, so together the two lists can hold fewer pools than
                // getItemsBySystem returns.
                if (profile != null) {
                    Trace.verbose(this, METHOD,
                        "StoragePool: " + pool.getName() +
                        " with virt type: " + profile.getVirtualizationStrategy());

                    // Virtualization strategy 2 is VLV
                    if (profile.getVirtualizationStrategy() == 2) {
                        Trace.verbose(this, METHOD, "Adding StoragePool: " + pool.getName());

                        // The strategy for the StorageProfile is VLV so add
                        // the StoragePool to a list of VLV pools
                        vlvPools.add(pool);
                    }
                }
            }

            // Return the list of VLV StoragePools
            return vlvPools;
        } catch (ConfigMgmtException configExp) {
            // A ConfigMgmtException was caught.
            // All ConfigMgmtExceptions are rethrown.
            Trace.error(this, METHOD, "Failed: " + configExp);
            throw configExp;
        } catch (NullPointerException npExp) {
            // If a NullPointerException occurs here,
            // it is most likely from CIM
            Trace.error(this, METHOD,
                "NullPointerException - Null returned when trying to obtain all the VLV " +
                "StoragePool instances: " +
                npExp);
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting all the VLV StoragePool instances.",
                npExp);
        } catch (Exception exp) {
            // Some other exception is thrown not of ConfigMgmtException type
            Trace.error(this, METHOD,
                "Exception - Exception thrown when trying to obtain all the VLV StoragePool instances: " +
                exp);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting all the VLV StoragePool instances.",
                exp);
        }
    }

    /**
     * This method will return a list of Non VLV StoragePool instances in the array.
     *
     * @exception ConfigMgmtException   A general exception has occured.
     */
    public ArrayList getNonVLVItemsBySystem() throws ConfigMgmtException {
        // Define the trace entry
        final String METHOD = new String("getNonVLVItemsBySystem");
        Trace.methodBegin(this, METHOD);

        // Hold the StoragePool instances
        ArrayList pools = new ArrayList();

        // Hold the NonVLV instances
        ArrayList nonVLVPools = new ArrayList();

        try {
            // Get all the StoragePools by system
            pools = this.getItemsBySystem();

            // Reference to the ManageStorageProfiles
            ManageStorageProfiles msp = new ManageStorageProfiles();
            msp.init(context, null);

            // Iterate through all the StoragePools getting their StorageProfile
            for (int x = 0; x < pools.size(); x++) {
                // The StoragePool
                StoragePool pool = (StoragePool)pools.get(x);

                // Get the StorageProfile for the pool
                StorageProfile profile = (StorageProfile)msp.getItemByName(pool.getProfileName());

                // The same exclusion applies here: only pools with a known profile whose strategy
                // is not 2 are returned.
                if (profile != null) {
                    if (profile.getVirtualizationStrategy() != 2) {

                        // The strategy for the StorageProfile is not VLV so add
                        // the StoragePool to a list of Non VLV pools
                        nonVLVPools.add(pool);
                    }
                }
            }

            // Return the list of Non VLV StoragePools
            return nonVLVPools;
        } catch (ConfigMgmtException configExp) {
            // A ConfigMgmtException was caught.
            // All ConfigMgmtExceptions are rethrown.
            Trace.error(this, METHOD, "Failed: " + configExp);
            throw configExp;
        } catch (NullPointerException npExp) {
            // If a NullPointerException occurs here,
            // it is most likely from CIM
            Trace.error(this, METHOD,
                "NullPointerException - Null returned when trying to obtain all the Non VLV " +
                "StoragePool instances: " +
                npExp);
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting all the Non VLV StoragePool instances.",
                npExp);
        } catch (Exception exp) {
            // Some other exception is thrown not of ConfigMgmtException type
            Trace.error(this, METHOD,
                "Exception - Exception thrown when trying to obtain all the Non VLV StoragePool instances: " +
                exp);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting all the Non VLV StoragePool instances.",
                exp);
        }
    }

    /**
     * This method will return a list of StoragePool instances that are
     * associated with a StorageProfile in the array.
     *
     *
     * @param name The name of the StorageProfile
     *
     * @return array list
     * @exception ConfigMgmtException   A general exception has occured.
     */
    public ArrayList getItemsByStorageProfile(String name)
        throws ConfigMgmtException, ItemNotFoundException {

        // Define the trace entry
        Trace.methodBegin(this, "getItemsByStorageProfile");

        // Create the list of StoragePool instances.
        ArrayList list = new ArrayList();

        try {
            // Get the StorageProfile given the name
            Trace.verbose(this, "getItemsByStorageProfile", "Getting StorageProfile");
            ManageStorageProfiles msp = new ManageStorageProfiles();
            msp.init(context, null);
            StorageProfile sp = (StorageProfile)msp.getItemByName(name);

            // An unknown profile name is reported as ItemNotFoundException. An existing profile
            // with no pools gives an empty list instead.
            if (sp == null) {
                // Log the error, throw exception
                Trace.error(this, "getItemsByStorageProfile",
                    "StorageProfile: " + name + " not found.");
                throw new ItemNotFoundException(name);
            }

            // Get the StoragePools that are associated with the StorageProfile
            Trace.verbose(this, "getItemsByStorageProfile",
                "Querying CIM for associated StoragePools.");
            // The association runs from the profile (SettingData) to the pools (ManagedElement)
            // through SunStorEdge_DSPElementSettingData. Primordial pools are still dropped in
            // enumToList.
            Enumeration data =
                handle.associators(sp.getInstance().getObjectPath(),
                    "SunStorEdge_DSPElementSettingData",
                    "SunStorEdge_DSPStoragePool",
                    "SettingData",
                    "ManagedElement",
                    true, false,
                    ConstantsEnt.StoragePoolProperties.PROP_LIST);
            Trace.verbose(this, "getItemsByStorageProfile",
                "Returned from querying CIM for associated StoragePools.");

            if (data != null && data.hasMoreElements()) {
                Trace.verbose(this, "getItemsByStorageProfile", "StoragePool Instances Found.");
                list = this.enumToList(data);
            } else {
                Trace.verbose(this, "getItemsByStorageProfile", "No StoragePools Found");
            }

            // Return the list of instances.
            return list;
        } catch (ItemNotFoundException configExp) {
            Trace.error(this, "getItemsByStorageProfile",
                "StorageProfile not found: " + configExp);
            throw configExp;
        } catch (ConfigMgmtException configExp) {
            // A ConfigMgmtException was caught.
            // All ConfigMgmtExceptions are rethrown.
            Trace.error(this, "getItemsByStorageProfile", "Failed: " + configExp);
            throw configExp;
        } catch (NullPointerException npExp) {
            // If a NullPointerException occurs here,
            // it is most likely from CIM
            Trace.error(this, "getItemsByStorageProfile",
                "NullPointerException - Null returned when trying to obtain StoragePool instances: " +
                npExp);
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting StoragePool instances.",
                npExp);
        } catch (Exception exp) {
            // Some other exception is thrown not of ConfigMgmtException type
            Trace.error(this, "getItemsByStorageProfile",
                "Exception - Exception thrown when trying to obtain StoragePool instances: " +
                exp);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting StoragePool instances.",
                exp);
        }
    }

    /**
     * This method given the name of a StorageDomain, will get the StoragePools that are associated
     * with that StorageDomain.
     *
     * @param   name   The name of the StorageDomain who's StoragePools should be returned.
     *
     * @return ArrayList List of StoragePools.
     * @exception ConfigMgmtException   A general exception has occured.
     */
    public ArrayList getItemsByStorageDomain(String name)
        throws ConfigMgmtException, ItemNotFoundException {
        // Define the trace entry
        Trace.methodBegin(this, "getItemsByStorageDomain");

        ArrayList items = new ArrayList();

        try {
            Trace.verbose(this, "getItemsByStorageDomain",
                "Getting StorageDomain: " + name);
            // Get the StorageDomain for the given name
            ManageStorageDomains msd = new ManageStorageDomains();
            msd.init(context, null);
            StorageDomain sd = new StorageDomain();
            // Only ZeroCIMInstanceReturnedException is treated as "domain not found" here. Any
            // other failure from the lookup goes through the general handlers.
            try {
                sd = (StorageDomain)msd.getItemByName(name);
            } catch (ZeroCIMInstanceReturnedException zexp) {
                // The StorageDomain was not found
                Trace.error(this, "getItemsByStorageDomain",
                    "StorageDomain: " + name + " not found.");
                throw new ItemNotFoundException(name);
            }

            // Get all the associated StoragePools for the StorageDomain
            Trace.verbose(this, "getItemsByStorageDomain",
                "Querying CIM for the associated StoragePool Instances");
            // The association runs from the domain (GroupComponent) to its pools (PartComponent)
            // through SunStorEdge_DSPHostedStoragePool.
            Enumeration data =
                handle.associators(sd.getCIMInstance().getObjectPath(),
                    "SunStorEdge_DSPHostedStoragePool",
                    "SunStorEdge_DSPStoragePool",
                    "GroupComponent",
                    "PartComponent",
                    true,
                    false,
                    ConstantsEnt.StoragePoolProperties.PROP_LIST);
            Trace.verbose(this, "getItemsByStorageDomain",
                "Returned from querying CIM for the associated StoragePool Instances");

            if (data != null && data.hasMoreElements()) {
                Trace.verbose(this, "getItemsByStorageDomain", " StoragePool Instances Found.");
                // This loop repeats the primordial filter and object construction from enumToList,
                // so the two must be kept consistent.
                while (data.hasMoreElements()) {
                    // Create the StoragePool objects
                    Trace.verbose(this, "getItemsByStorageDomain", " Creating StoragePool Java Objects");

                    CIMInstance instance = (CIMInstance)data.nextElement();

                    // Check to see if this pool is a primordial pool
                    Boolean isPrimordial =
                            (Boolean)(instance.getProperty("Primordial").getValue().getValue());

                    if (isPrimordial.booleanValue()) {
                        // Dont return primordial pools
                        continue;
                    }

                    // Otherwise create the StoragePool instance from the CIM instance
                    StoragePool obj = new StoragePool();
                    obj.setInstance(instance);
                    obj.init(context);
                    CIMObjectWrapper.populate(obj, obj.getFieldMap(), instance);
                    obj.loadKeys();

                    // Store the item
                    items.add(obj);
                }
            } else {
                Trace.verbose(this, "getItemsByStorageDomain",
                    "No instance returned when trying to obtain the list of StoragePools");
            }

            // Return the list of instances.
            return items;

        } catch (ItemNotFoundException configExp) {
            // An ItemNotFoundException was caught.
            // All ItemNotFoundExceptions are rethrown.
            Trace.error(this, "getItemsByStorageDomain", "ItemNotFound: " + configExp);
            throw configExp;
        } catch (ConfigMgmtException configExp) {
            // A ConfigMgmtException was caught.
            // All ConfigMgmtExceptions are rethrown.
            Trace.error(this, "getItemsByStorageDomain", "Failed: " + configExp);
            throw configExp;
        } catch (NullPointerException npExp) {
            // If a NullPointerException occurs here,
            // it is most likely from CIM
            Trace.error(this, "getItemsByStorageDomain",
                "NullPointerException - Null returned when trying to obtain all the StoragePool instances: " +
                npExp);
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting all the StoragePool instances.",
                npExp);
        } catch (Exception exp) {
            // Some other exception is thrown not of ConfigMgmtException type
            Trace.error(this, "getItemsByStorageDomain",
                "Exception - Exception thrown when trying to obtain all the StoragePool instances: " +
                exp);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting all the StoragePool instances.",
                exp);
        }
    }

    /**
    * Given the name of a storage pool return the corresponding
    * StoragePool instance or null if no match is found.
    *
    * @param name      the name of a storage pool to find
    * @param domainName Name of domain to which to restrict the search.
    *
    * @return The matching Pool or null if no match is found
    *
    * @exception ConfigMgmtException   A general exception has occured.
    */
    public StoragePoolInterface getItemByName(
        String name, String domainName)
        throws ConfigMgmtException, ItemNotFoundException {
        // Define the trace entry
        Trace.methodBegin(this, "getItemByName");

        try {
            Trace.verbose(this, "getItemByName", "Getting StoragePools By Domain");
            // Get all the StoragePools for the given domain
            ArrayList items = getItemsByStorageDomain(domainName);

            // Look through each storage pool for the one with the given name
            Trace.verbose(this, "getItemByName", "Searching for the specified StoragePool");
            // Names are compared exactly and case-sensitively, and the first match wins. A name
            // that is not found returns null, while an unknown domain throws
            // ItemNotFoundException.
            for (int i = 0; i < items.size(); i++) {
                StoragePoolInterface item = (StoragePoolInterface)items.get(i);
                // Every pool must have a non-null name, because a null name here would be
                // rewrapped as NULL_VALUE_RETURNED.
                if (item.getName().equals( name ))
                    return item;
            }
            return null;
        } catch (ItemNotFoundException configExp) {
            // An ItemNotFoundException was caught.
            // All ItemNotFoundExceptions are rethrown.
            Trace.error(this, "getItemByName", "ItemNotFound: " + configExp);
            throw configExp;
        } catch (ConfigMgmtException configExp) {
            // A ConfigMgmtException was caught.
            // All ConfigMgmtExceptions are rethrown.
            Trace.error(this, "getItemByName", "Failed: " + configExp);
            throw configExp;
        } catch (NullPointerException npExp) {
            // If a NullPointerException occurs here,
            // it is most likely from CIM
            Trace.error(this, "getItemByName",
                "NullPointerException - Null returned when trying to obtain the StoragePool instance: " +
                npExp);
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting the StoragePool instance.",
                npExp);
        } catch (Exception exp) {
            // Some other exception is thrown not of ConfigMgmtException type
            Trace.error(this, "getItemByName",
                "Exception - Exception thrown when trying to obtain the StoragePool instance: " +
                exp);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting the StoragePool instance.",
                exp);
        }

    }

    /**
     * This method given a collection of keys for a StoragePool, will get that StoragePool.
     *
     * @param   key   The key(s) used to identify the StoragePool.
     *
     * @return StoragePoolInterface
     * @exception ConfigMgmtException   A general exception has occured.
     */
    public StoragePoolInterface getByKey(Collection key)
        throws ConfigMgmtException {
        // Define the trace entry
        Trace.methodBegin(this, "getByKey");

        // Create the StoragePool
        StoragePool instance = null;

        try {
            // A null key is rejected before any CIM call is made. An empty collection is passed
            // through as an object path with no keys.
            if (key == null) {
                // The key is a null value so throw and exception and log the error
                Trace.error(this, "getByKey", "Key object is null.");
                throw new ConfigMgmtException("NULL_VALUE_RETURNED", "Key object is null.");
            }
            // Create the objectpath
            CIMObjectPath objPath =
                new CIMObjectPath("SunStorEdge_DSPStoragePool",
                    new Vector(key));

            // Get the CIMInstance
            Trace.verbose(this, "getByKey", "Querying CIM for StoragePool matching key(s)");
            CIMInstance instData =
                handle.getInstance(objPath, false, true, false, ConstantsEnt.StoragePoolProperties.PROP_LIST);
            Trace.verbose(this, "getByKey", "Returned from querying CIM for StoragePool matching key(s)");

            if (instData != null) {
                // Create the StoragePool using the CIMInstance
                Trace.verbose(this, "getByKey", "Creating StoragePool Java Object");

                instance = new StoragePool();
                instance.setInstance(instData);
                instance.init(context);

                // Populate the instance with data
                CIMObjectWrapper.populate(instance, instance.getFieldMap(), instData);
                instance.loadKeys();
            }

            // A null from getInstance is returned to the caller as null, not as an exception.
            // delete relies on this to report ItemNotFoundException.
            if (instance != null) {
                return instance;
            } else {
                Trace.verbose(this, "getByKey",
                    "No instance returned when trying to obtain the StoragePool");
                return null;
            }
        } catch (ConfigMgmtException configExp) {
            // A ConfigMgmtException was caught.
            // All ConfigMgmtExceptions are rethrown.
            Trace.error(this, "getByKey", "Failed: " + configExp);
            throw configExp;
        } catch (NullPointerException npExp) {
            // If a NullPointerException occurs here,
            // it is most likely from CIM
            Trace.error(this, "getByKey",
                "NullPointerException - Null returned when trying to obtain the StoragePool instance: " +
                npExp);
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting the StoragePool instance.",
                npExp);
        } catch (Exception exp) {
            // Some other exception is thrown not of ConfigMgmtException type
            Trace.verbose(this, "getByKey",
                "Exception - Exception thrown when trying to obtain the StoragePool instance: " +
                exp);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting the StoragePool instance.",
                exp);
        }

    }

    /**
     * This method will get the next available name for a StoragePool.
     * Example: pool5
     *
     * @exception ConfigMgmtException   A general exception has occured.
     */
    public String getNextAvailableName()  throws ConfigMgmtException {
        // Define the trace entry
        Trace.methodBegin(this, "getNextAvailableName");

        // Create the default name for a StoragePool
        String nextAvailableName = "pool1";

        try {
            // Names are tried in order pool1, pool2, ..., pool99, with one CIM query per name. The
            // loop checks the current name, then prepares the name for index i for the next pass.
            // If pool1 through pool98 all exist, pool99 is the last name checked.
            for (int i = 2; i <= 100; i++) {
                // Check to see if the name exists in CIMOM
                Enumeration enumeration =
                    CIMObjectWrapper.execQuery(context.getClient(),
                        "Select * from SunStorEdge_DSPStoragePool" +
                        " where ElementName = '" + nextAvailableName + "'");
                // An empty result means no pool in the whole system has this ElementName, so the
                // name is free. The check is not limited to one domain.
                if (!enumeration.hasMoreElements()) {

                    // The StoragePool does not exist
                    return nextAvailableName;
                } else {
                    // The StoragePool does exist so increment the number to append
                    // to the name.
                    Integer number = new Integer(i);
                    nextAvailableName = "pool" + number.toString();
                }
            }
            // All 99 candidate names are taken, so null is returned rather than an exception.
            return null;
        } catch (ConfigMgmtException configExp) {
            // A ConfigMgmtException was caught.
            // All ConfigMgmtExceptions are rethrown.
            Trace.error(this, "getNextAvailableName", "Failed: " + configExp.getMessage());
            throw configExp;
        } catch (NullPointerException npExp) {
            // If a NullPointerException is thrown if CIM
            // returns a null value
            Trace.verbose(this, "getNextAvailableName",
                "NullPointerException - Null returned when trying to obtain the next available StoragePool name.");
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting the next available StoragePool name.",
                npExp);
        } catch (Exception exp) {
            // Some other exception is thrown.
            Trace.verbose(this, "getNextAvailableName",
                "Exception - Exception thrown when trying to obtain the next available creation name.");
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting the next available creation name.",
                exp);
        }
    }

    /**
     * Create a new storage pool of the specified name from the storage profile
     * chosen
     *
     * @param name        The name of the storage pool
     * @param description A description for the pool, may be null
     * @param profileName The name of the storage profile template
     * @param storageDomainName Name of domain in which to create the pool.
     *
     * @exception ConfigMgmtException A generic exception has occured
     * @exception BadParameterException  One of the parameters is invalid
     * @exception ItemNotFoundException An item was not found
     */
    public MethodCallStatus createStoragePool(
        String name,
        /*@nullable@*/ String description,
        String profileName,
        String storageDomainName)
        throws ConfigMgmtException, BadParameterException,
        ItemNotFoundException
    {
        // Define the trace entry
        Trace.methodBegin(this, "createStoragePool");

        try {
            // Validate the parameters
            Trace.verbose(this, "createStoragePool", "Validating Parameters");
            // Validation runs before any CIM change. Name validation also fails if the pool
            // already exists in the domain, or if the domain itself is unknown.
            validateName(name, storageDomainName);
            validateDescription(description);

            // Create the MethodCallStatus object for the return data
            MethodCallStatus status = new MethodCallStatus();

            // Get the profile for the current profile name
            Trace.verbose(this, "createStoragePool", "Retrieving specified StorageProfile");
            ManageStorageProfiles msp = new ManageStorageProfiles();
            msp.init(context, null);
            StorageProfileInterface sp =
                msp.getItemByName(profileName);

            // The profile has to exist before the method call, because its object path is passed
            // as the Goal argument.
            if (sp == null) {
                // The StorageProfile was not found.
                Trace.error(this, "createStoragePool",
                    "StorageProfile: " + profileName + " not found.");
                throw new ItemNotFoundException(profileName);
            }

            //
            // Post: The sp object is the specified profile
            // Now create the StoragePool
            //
            // Note: This functionality is processed through the ConfigService for the StorageDomain
            // See CreateOrModifyStoragePool
            //
            // CreateOrModifyStoragePool
            // Inputs:
            //  ElementName, Goal, Size, InPools, InExtents, Pool
            //
            // Output(s):
            //  Job, Size, Pool
            //

            CIMArgument[] argIn = new CIMArgument[] {
                    new CIMArgument("ElementName", new CIMValue(name)),
                    new CIMArgument("Goal", new CIMValue(sp.getInstance().getObjectPath())),
                    new CIMArgument("Size", new CIMValue(null)),
                    new CIMArgument("InPools", new CIMValue(null)),
                    new CIMArgument("InExtents", new CIMValue(null)),
                    new CIMArgument("Pool", new CIMValue(null))
                    };
            CIMArgument[] argOut = new CIMArgument[] {
                    new CIMArgument("Job", new CIMValue(null)),
                    new CIMArgument("Size", new CIMValue(null)),
                    new CIMArgument("Pool", new CIMValue(null))
                    };

            // The configuration service for the target domain is looked up by domain name. It is
            // the object that CreateOrModifyStoragePool is invoked on.
            CIMObjectPath confServiceObjectPath =
                ServiceFinder.getService(
                    handle, storageDomainName,
                    0);
            Trace.verbose(this, "createStoragePool",
                "Configuration service object path is: " + confServiceObjectPath);
            Trace.verbose(this, "createStoragePool", "Calling CreateOrModifyStoragePool");
            CIMValue returnValue =
                handle.invokeMethod(confServiceObjectPath, "CreateOrModifyStoragePool",
                    argIn, argOut);
            Trace.verbose(this, "createStoragePool", "Returned from calling CreateOrModifyStoragePool");
            // The return value must be an Integer. Any other type raises ClassCastException, which
            // becomes error.systemError. A non-zero code is returned to the caller in the status,
            // not thrown.
            status.setReturnCode(((Integer)returnValue.getValue()).intValue());

            // The description can only be saved after a successful create, because the pool has to
            // exist before it can be looked up and saved. If the lookup fails, the create still
            // counts as successful and only the description is lost.
            if (0 == status.getReturnCode()) {
                // Save the description, at this point the StoragePool exist
                StoragePool pool = (StoragePool)getItemByName(name, storageDomainName);

                if (pool != null) {
                    Trace.verbose(this, "createStoragePool", "Setting description");
                    // A null description is also set and saved here.
                    pool.setDescription(description);
                    pool.save();
                } else {
                    Trace.verbose(this, "createStoragePool", "Could not set description, StoragePool could not be found");
                }
            }

            // Return the status of creating the method
            return status;
        } catch (BadParameterException configExp) {
            // A BadParameterException was caught.
            // All BadParameterExceptions are rethrown.
            Trace.error(this, "createStoragePool", "Invalid Parameter: " + configExp);
            throw configExp;
        } catch (ItemNotFoundException configExp) {
            // A ItemNotFoundException was caught.
            // All ItemNotFoundExceptions are rethrown.
            Trace.error(this, "createStoragePool",
                "ItemNotFoundException: " + configExp);
            throw configExp;
        } catch (ConfigMgmtException configExp) {
            // A ConfigMgmtException was caught.
            // All ConfigMgmtExceptions are rethrown.
            Trace.error(this, "createStoragePool", "Failed: " + configExp);
            throw configExp;
        } catch (NullPointerException npExp) {
            // If the CIM client throws a NullPointerException, it is thrown as a
            // NULL_VALUE_RETURNED ConfigMgmtException
            Trace.error(this, "createStoragePool",
                "NullPointerException - Null returned when trying to create the StoragePool instance: " +
                npExp);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems creating the StoragePool instance.",
                npExp);
        } catch (Exception exp) {
            // Some other exception is thrown.
            Trace.error(this, "createStoragePool",
                "Exception - Exception thrown when trying to create StoragePool: " + exp);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems creating StoragePool.",
                exp);
        }
    }

    /**
     * This method will delete a StoragePool.
     *
     * @param key  A collection containing the keys for identifying
     *                   the StoragePool.
     *
     * @return MethodCallStatus
     * @exception ConfigMgmtException   A general exception has occured.
     */
    public MethodCallStatus delete(Collection key)
        throws ConfigMgmtException,
        ItemNotFoundException {
        // Define the trace entry
        Trace.methodBegin(this, "delete");

        // Create the MethodCallStatus object for the return data
        MethodCallStatus status = new MethodCallStatus();

        try {

            // Get the StoragePool
            Trace.verbose(this, "delete", "Getting StoragePool to delete");
            StoragePool pool = (StoragePool)getByKey(key);

            if (pool == null) {
                Trace.error(this, "delete", "StoragePool not found.");
                throw new ItemNotFoundException("StoragePool");
            }

            // Protected pools are refused before any CIM call is made. The same isDeletable test
            // blocks renames in validateNameChange.
            if (!pool.isDeletable()) {
                // Cannot delete protected pools
                Trace.error(this, "delete", "StoragePool is not deletable.");
                throw new BadParameterException(pool.getName(),
                    "error.bizobj.poolProtectedInvalid");
            }

            CIMArgument[] argIn = new CIMArgument[]{
                    new CIMArgument("Pool",
                        new CIMValue(pool.getInstance().getObjectPath()))
                    };
            CIMArgument[] argOut = new CIMArgument[2];


            // The pool is deleted through its own domain's configuration service, not through one
            // chosen by the caller.
            CIMObjectPath confServiceObjectPath =
                ServiceFinder.getService(
                    handle, pool.getStorageDomainName(),
                    0);

            Trace.verbose(this, "delete",
                "Configuration service object path is: " + confServiceObjectPath);
            Trace.verbose(this, "delete", "Calling DeleteStoragePool");
            CIMValue returnValue =
                handle.invokeMethod(confServiceObjectPath, "DeleteStoragePool",
                    argIn, argOut);
            Trace.verbose(this, "delete", "Returned from calling DeleteStoragePool");
            // A non-zero code from DeleteStoragePool is returned in the status, not thrown.
            status.setReturnCode(((Integer)returnValue.getValue()).intValue());

            // Return the status of deleting the pool
            return status;
        } catch (ItemNotFoundException configExp) {
            // A ItemNotFoundException was caught.
            // All ItemNotFoundExceptions are rethrown.
            Trace.error(this, "delete", "ItemNotFound: " + configExp);
            throw configExp;
        } catch (ConfigMgmtException configExp) {
            // A ConfigMgmtException was caught.
            // All ConfigMgmtExceptions are rethrown.
            Trace.error(this, "delete", "Failed: " + configExp);
            throw configExp;
        } catch (NullPointerException npExp) {
            // If the CIM client throws a NullPointerException, it is thrown as a
            // NULL_VALUE_RETURNED ConfigMgmtException
            Trace.error(this, "delete",
                "NullPointerException - Null returned when trying to delete the StoragePool instance: " +
                npExp);
            throw new ConfigMgmtException(
                "NULL_VALUE_RETURNED",
                "NullPointerException - Problems deleting the StoragePool instance.",
                npExp);
        } catch (Exception exp) {
            // Some other exception is thrown.
            Trace.error(this, "delete",
                "Exception - Exception thrown when trying to delete StoragePool: " + exp);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems deleting StoragePool.",
                exp);
        }
    }

    /**
     * This method will validate the given name.
     * 1) Name must be at most 16 characters.
     * 2) Name must contain only alphanumeric, dash, or underscore.
     * 3) Name cannot be one of the predefined protected names.
     * 4) Name cannot already exist for domain
     *
     * @param name The name to validate.
     * @param storageDomainName Domain that will be searched for already existing pool.
     *      Can be null if don't want to check for existing pool.
     *
     * @exception ConfigMgmtException A generic exception has occured
     * @exception BadParameterException One of the parameters is invalid
     * @exception ItemNotFoundException Domain to be searched not found
     */
    public void validateName(
        String name,
        /*@nullable@*/ String storageDomainName
        )
        throws ConfigMgmtException, ItemNotFoundException,
        BadParameterException {
        // Define the trace entry
        Trace.methodBegin(this, "validateName");

        // The checks run in a fixed order: length first, then characters, then protected names,
        // then existence in the domain. Only the first failure is reported. A null name always
        // fails with error.bizobj.noName.
        if (name != null) {
            // The maximum is 16 characters, so a 16-character name passes and a 17-character name
            // fails.
            if (name.length() > 16) {
                // The name should be at most 16 characters
                Trace.error(this, "validateName",
                    "Name: " + name + " is too long.");
                throw new BadParameterException(name, "error.bizobj.nameTooLong");
            } else if (!Pattern.matches("[A-Za-z0-9\\_\\-]+", name)) {
                // Name can be only alphanumeric, dash, or underscore.
                Trace.error(this, "validateName",
                    "Name: " + name + " contains invalid characters.");
                throw new BadParameterException(name, "error.bizobj.invalidCharacter");
            } else if (StoragePool.isProtectedName(name)) {
                // Cannot use any of the protected names
                Trace.error(this, "validateName",
                    "Name: " + name + " is a protected name.");
                throw new BadParameterException(name,
                    "error.bizobj.poolProtectedInvalid");
            } else {
                // Check if the name exists for the domain
                StoragePool pool = null;
                try {
                    // With a null domain the existence check is skipped, and the name is validated
                    // only by its form.
                    if ( storageDomainName != null )
                        pool = (StoragePool)getItemByName(name, storageDomainName);
                }
                catch( ItemNotFoundException infe )
                {
                    // Could not find domain
                    Trace.error(this, "validateName",
                                "StorageDomain: " + storageDomainName + "  not found");
                    // A missing domain is reported under the domain name, not the pool name.
                    throw new ItemNotFoundException( storageDomainName );
                }
                if (pool != null) {
                    // The name exists for the domain
                    Trace.error(this, "validateName",
                                "Name: " + name + " already exists.");
                    throw new BadParameterException(name,
                        "error.objectAlreadyExists");
                }
            }
        } else {
            // Could not set a StoragePool name to null
            Trace.error(this, "validateName", "Name is null.");
            throw new BadParameterException(name,
                "error.bizobj.noName");
        }
    }

    /**
     * This routine validates that the specified pool name can be modified.
     * It will throw an exception with a message explaining that a particular
     * pool cannot be changed.
     *
     * @param pool The storage pool to validate.
     * @exception BadParameterException Thrown if pool is not allowed to be modified.
     */
    public void validateNameChange(StoragePoolInterface pool)
        throws BadParameterException
    {
        // Define the trace entry
        Trace.methodBegin(this, "validateNameChange");
        // A null pool is accepted without error. Only a pool that exists and is not deletable
        // blocks the rename.
        if ((null != pool)
            && (!pool.isDeletable()))
        {
            // Cannot rename protected pools
            Trace.error(this, "validateNameChange",
                "Name: " + pool.getName() + " is a protected StoragePool name.");
            throw new BadParameterException(pool.getName(),
                "error.bizobj.poolProtectedRename");
        }
    }

    /**
     * This method will validate the given description.
     * 1) Description must be at most 64 characters.
     * 2) Description must contain only alphanumeric characters, spaces and
     *    the characters _ - . : , % ( ) { } [ ] ` ~ |
     *
     * @exception BadParameterException One of the parameters is invalid
     */
    public void validateDescription(/*@nullable@*/String description) throws
        BadParameterException {
        // Define the trace entry
        Trace.methodBegin(this, "validateDescription");
        // Null is valid, so only perform validation if non-null
        if (description != null) {
            // Here null is valid. An empty string also matches, because the pattern uses * rather
            // than +. The maximum is 64 characters.
            if (description.length() > 64) {
                // Description should be at most 64 characters
                Trace.error(this, "validateDescription",
                    "Description: " + description + " is too long.");
                throw new BadParameterException(description,
                    "error.bizobj.descriptionTooLong");
            } else if (!Pattern.matches("[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*",
                description)) {
                // Description can contain only the allowed characters.
                Trace.error(this, "validateDescription",
                    "Description: " + description +
                    " contains invalid characters.");
                throw new BadParameterException(description,
                    "error.bizobj.invalidDescCharacter");
            }
        }
    }

    /**
     * Find vdisks that are candidates to be stolen.  Find all vdisks with available capacity
     * that do NOT have a storage pool, or that have no associated volumes and are either
     * external or in a pool whose profile is compatible with the requested storage profile.
     *
     * @param requireSameDomain indicates whether vdisks must be in a pool of the
     *   destination domain (when finding luns that can be stolen for snapshots)
     *   or not (for regular volumes the domain is irrelevant).
     *
     * @param destStorageProfileName This is the name of the Storage Profile that is requested.
     *   If no profile with the name is found then no Vdisks will be returned.
     *
     * @param destStorageDomainName The name of the destination domain, used only when
     *   requireSameDomain is set.
     *
     * @return a list or VDisks that could potentially be stolen for this request or an empty
     *    list if no valid candidates exist
     * @exception ConfigMgmtException A generic exception occurred
    **/
    public List findVDisksForStealing(
        boolean requireSameDomain,
        String destStorageProfileName,
        String destStorageDomainName) throws ConfigMgmtException {
        final String METHOD = "findVDisksForStealing";
        Trace.methodBegin(this, "findVDisksForStealing");

        // Create the list to hold all available candidates
        List canBeStolen = new ArrayList();

        StorageDomainInterface destStorageDomain = null;
        // When a same domain is required, the destination domain is looked up once. An unknown
        // domain makes the lookup throw before any vdisk is examined.
        if (requireSameDomain) {
            ManageStorageDomains msd = new ManageStorageDomains();
            msd.init(context, null);

            // Name needs to be unique
            destStorageDomain = msd.getItemByName(destStorageDomainName);
            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, "findVDisksForStealing",
                            "Found dest Storage domain: " + destStorageDomain.getName());
            }
        }

        // Get the profile.    If the profile is not found then no volumes can be found
        ManageStorageProfiles profileMgr = new ManageStorageProfiles();
        profileMgr.init(context, null);
        // Name needs to be unique
        StorageProfileInterface myProfile = profileMgr.getItemByName(destStorageProfileName);
        // An unknown destination profile gives an empty list rather than an exception.
        if (myProfile == null) {
            Trace.verbose(this, METHOD, "Unable to find requested profile: "
                + destStorageProfileName);
            return canBeStolen;
        }

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, METHOD, "Found myProfile: " + myProfile.getName());
        }

        // Managers for looking up pools and vdisks
        ManageStoragePools msp = new ManageStoragePools();
        msp.init(context, null);
        ManageVDisks mvds = new ManageVDisks();
        mvds.init(context, null);

        // Examine all vdisks of the system
        List availLuns;
        availLuns = mvds.getItemsBySystem();
        // Each vdisk goes to the first branch that applies. Zero available capacity always
        // excludes it. An empty pool name always includes it. Otherwise the domain, the profile
        // and the associated volumes are checked.
        for ( int i_lun = 0; ((availLuns != null) && (i_lun < availLuns.size())); i_lun++ ) {

            VDisk vdsk = (VDisk)availLuns.get( i_lun );
            if (Trace.isTraceEnabled(this)) {
                Trace.verbose(this, METHOD, "Examining Vdisk: " + vdsk.getWWN());
            }

            // Always exclude vdisks that are 0 capacity
            if ( vdsk.getAvailableCapacity().equals( BigInteger.ZERO )) {
                Trace.verbose(this, METHOD, "VDisk with 0 capacity not included");

            }

            // If lun has no pool it can always be stolen
            // Cheap, quick check - so always do
            else if ( "".equals( vdsk.getStoragePoolName())) {
                Trace.verbose(this, METHOD, "found LUN with no pool, automatic candidate");
                canBeStolen.add( vdsk );

            }
            else {

                // Finally, get the pool that the LUN belongs to
                try
                {
                    // This lookup can return null for a pool name that is not in the domain, and
                    // that vdisk is then skipped. ItemNotFoundException only covers a
                    // missing domain. It is logged, and that vdisk is skipped without stopping the
                    // scan.
                    StoragePoolInterface curPool =
                            msp.getItemByName( vdsk.getStoragePoolName(), vdsk.getStorageDomainName() );

                    // Only include luns from different domains if the caller did NOT specify
                    // that the same domain is required
                    if (curPool == null) {
                        Trace.verbose(this, METHOD, "skipping vdisk whose pool was not found");
                    }
                    else if (requireSameDomain && (destStorageDomain != null) &&
                                    !destStorageDomain.getName().equals(curPool.getStorageDomainName())) {
                        Trace.verbose(this, METHOD, "skipping pool in different domain per request");
                    }
                    else {
                        if (Trace.isTraceEnabled(this)) {
                            Trace.verbose(this, METHOD, "analyzing pool with name: "
                                + curPool.getName() + " and profile name: "
                                + curPool.getProfileName());
                        }

                        // Get the pool's profile
                        StorageProfileInterface curProfile = profileMgr.getItemByName( curPool.getProfileName() );
                         // External luns are always candidates; other luns only if
                         // their pool's profile is compatible with the requested one.
                        if ( vdsk.isExternal() ||
                             ((curProfile != null) &&
                                        areProfilesCompatible( curProfile, myProfile ))) {
                            if (Trace.isTraceEnabled(this)) {
                                Trace.verbose(this, METHOD, "Found compatible profiles: "
                                +   (curProfile == null ? "none" : curProfile.getName())
                                + " and " + myProfile.getName());
                            }

                            // Finally the lun can be stolen if the vdisk is not associated with any
                            // volumes
                              List vols = vdsk.getAssociatedVolumes();
                              // A null volume list is treated the same as an empty one.
                              if ((vols == null)
                                  || (vols.size() == 0))
                              {
                                  if (Trace.isTraceEnabled(this)) {
                                      Trace.verbose(this, METHOD, " will add Visk to list: "
                                              + vdsk.getWWN());
                                  }
                                  canBeStolen.add( vdsk );
                              }
                        }
                        else {
                            if (Trace.isTraceEnabled(this)) {
                                Trace.verbose(this, METHOD, "profiles not compatible for: " + vdsk.getWWN());
                            }
                        }
                    }
                }
                catch( ItemNotFoundException infe )
                {
                    Trace.error(this, "findVDisksForStealing",
                    "Unable to find StoragePool for Vdisk with pool name: " +
                        vdsk.getStoragePoolName() + " and domain name: " + vdsk.getStorageDomainName());
                }
            }
        }
        return canBeStolen;
     }

    /**
     * Determines if two storage profiles are compatible.  This routine will only check
     * for a profile match.  Will NOT check other storage pool settings.
     *
     * @param fromP Profile to find similar
     * @param toP profile to compare to
     * @return true if the profiles are compatible.
     */
    public static boolean areProfilesCompatible(StorageProfileInterface fromP,
                                                StorageProfileInterface toP) {
        Trace.methodBegin(ManageStoragePools.class, "areProfilesCompatible");

        // Profiles are compatible only when RAID level, segment size, number of disks, read-ahead
        // setting and dedicated-spare setting all match exactly. The two paired boolean tests are
        // each an equality check written out in full.
        if ( (fromP.getRAIDLevel() != toP.getRAIDLevel()) ||
             (fromP.getSegmentSize() != toP.getSegmentSize()) ||
             ! ( (fromP.isReadAheadEnabled() && toP.isReadAheadEnabled()) ||
                 (!fromP.isReadAheadEnabled() && !toP.isReadAheadEnabled() ) ) ||
             ! ( (fromP.dedicatedSpareExists() && toP.dedicatedSpareExists()) ||
                 (!fromP.dedicatedSpareExists() && !toP.dedicatedSpareExists() ) ) ||
             (fromP.getNumberOfDisks() != toP.getNumberOfDisks()) )
            return false;

        // Check array types - destination types 5, 4 and 3 accept any source array type
        if( (fromP.getArrayType() != toP.getArrayType()) &&
                (toP.getArrayType() != 5)  &&
			      (toP.getArrayType() != 4) &&
				  (toP.getArrayType() != 3 )
				  )
            return false;

        // Reaching here means every setting matched and the array type was either equal or the
        // destination accepts any type.
        return true;
    }

    /**
     * This method is not supported and always returns null.
     *
     * @exception ConfigMgmtException A generic exception has occured
     *
     * @return null
     */
    public List getItemList() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemList");
        // Callers must handle a null result. This method never returns a list.
        return null;
    }

    /**
     * Scoping is not supported; this method only traces the call.
     *
     * @param parentObj ignored
     */
    public void setScope(InstanceWrapper parentObj) {
        Trace.methodBegin(this, "setScope");
    }

    /**
     * Return just the pools that can be used to hold snapshot data.   This will NOT return
     * any VLV pools or full pools.
     *
     * @param domainName A storage domain name
     * @return the list of snapshot enabled pools within a given storage domain
     * @exception ConfigMgmtException A general error occurred
     * @exception ItemNotFoundException the domain could not be found
     */
    public ArrayList getItemsForSnapshotSpace ( String domainName )
                        throws ConfigMgmtException, ItemNotFoundException {
        final String METHOD = "getItemsForSnapshotSpace";
        Trace.methodBegin(this, "getItemsForSnapshotSpace");

        // Get all valid pools
        ArrayList pools = getItemsByStorageDomain( domainName );

        // Remove all VLV and full pools
        for ( int i = pools.size() - 1; i >= 0; i--  ) {
            StoragePool curPool = (StoragePool)pools.get( i );

            // Remove all VLV pools
            StorageProfile prf = curPool.getStorageProfile();
            // A pool with no profile is not removed by the strategy test. It is still removed if
            // its unallocated capacity is zero.
            if ( ((prf != null) &&
                  (prf.getVirtualizationStrategy() == 2 )))
                pools.remove( i );

            // Remove all filled pools
            else if ( curPool.getUnAllocatedCapacity().compareTo(BigInteger.ZERO ) == 0)
                pools.remove( i );

        }

        return pools;
    }


    /**
     * Return just the pools that can be used to hold volume data.   This will not return
     * any VLV pools or full pools.
     *
     * @param domainName domain to search
     * @return the list of volume pools within a domain
     * @exception ConfigMgmtException A general error occurred
     * @exception ItemNotFoundException the domain could not be found
     */
    public ArrayList getItemsForVolumeSpace ( String domainName )
                        throws ConfigMgmtException, ItemNotFoundException {
        final String METHOD = "getItemsForSnapshotSpace";
        Trace.methodBegin(this, "getItemsForSnapshotSpace");

        // Get all valid pools
        ArrayList pools = getItemsByStorageDomain( domainName );

        // Remove all VLV and full pools
        for ( int i = pools.size() - 1; i >= 0; i--  ) {
            StoragePool curPool = (StoragePool)pools.get( i );

            // Remove all VLV pools
            StorageProfile prf = curPool.getStorageProfile();
            if ( ((prf != null) &&
                  (prf.getVirtualizationStrategy() == 2 )))
                pools.remove( i );

            // Remove all filled pools
            else if ( curPool.getUnAllocatedCapacity().compareTo(BigInteger.ZERO ) == 0)
                pools.remove( i );

        }

        return pools;
    }


    /**
     * Return the list of storage pools within a domain that have unallocated
     * capacity and the specified virtualization strategy or a list with nothing
     * in it if none exist.
     *
     * @param domainName container for desired pools
     * @param virtualStrategy The virtualization stategy to be searched for.
     *
     * @exception ConfigMgmtException A general error occurred
     */
    public ArrayList getItemsForMirroring ( String domainName, int virtualStrategy )
            throws ConfigMgmtException
    {
        final String METHOD = "getItemsForMirroring";
        Trace.methodBegin(this, "getItemsForMirroring");

        // Get all valid pools
        ArrayList allPools = new ArrayList();
        ArrayList mirrorPools = new ArrayList();
        // An unknown domain is logged and not thrown, so the result is an empty list.
        try {
            allPools = getItemsByStorageDomain( domainName );
        }
        catch (ItemNotFoundException infe) {
            Trace.error(this, "getItemsForMirroring",
                        "StorageDomain: " + domainName + " not found.");
        }

        ManageStorageProfiles mgrProfiles = new ManageStorageProfiles();
        mgrProfiles.init(context, null);


        // Find the pools that have virtualization type
        for (int x = 0; x < allPools.size(); x++) {
            StoragePool pool = (StoragePool)allPools.get(x);

            // Check capacity requirement first as it is cheaper
            if (pool.getUnAllocatedCapacity().compareTo(BigInteger.ZERO) == 1) {
                // Get the StorageProfile for the pool so we can get its virtualization strategy
                StorageProfile profile =
                                (StorageProfile)mgrProfiles.getItemByName(pool.getProfileName());
                if ((profile != null) && (profile.getVirtualizationStrategy() == virtualStrategy))
                    mirrorPools.add( pool );
            }
        }

        return mirrorPools;
    }

    /**
     * Return the list of storage pool that can be used for remote replication of
     * data.   Pools whose profile is VLV or that have no unallocated capacity are
     * left out.
     *
     * @return the list of storage pool
     * @exception ConfigMgmtException A general error occurred
     */
    public ArrayList getItemsForRemoteReplication() throws ConfigMgmtException  {
        final String METHOD = "getItemsForRemoteReplication";

        Trace.methodBegin(this, "getItemsForRemoteReplication");

        // Get all valid pools
        ArrayList rrPools = new ArrayList();
        rrPools = getItemsBySystem();

        ManageStorageProfiles mgrProfiles = new ManageStorageProfiles();
        mgrProfiles.init(context, null);

        // The loop runs backwards so removals are safe. A pool is removed only when its profile is
        // known and it is either VLV or has no capacity left, so pools with no profile are always
        // kept.
        for ( int i = rrPools.size() - 1; i >= 0; i-- ) {
            StoragePool curPool = (StoragePool)rrPools.get( i );

            StorageProfile prf = curPool.getStorageProfile();

                // Remove all VLV and full pools - these will not be used for rem replication
            if ( (prf != null) &&
                 ((prf.getVirtualizationStrategy() == 2 ) ||
                  (curPool.getUnAllocatedCapacity().compareTo(BigInteger.ZERO) <= 0) ) )
                {
                rrPools.remove( i );

            }


        }



        return rrPools;
    }
}
