/*
 * Looks up virtual disks, which it builds from SunStorEdge_DSPStorageExtent instances, through a
 * CIM client handle, and also offers delete and a SCSI rescan on the same handle. The two-argument
 * init must run first: it stores the context and its client handle, which the query methods read
 * and which each built VDisk and each helper manager is initialised with. The three enumeration
 * methods collect raw CIMInstance objects into a Vector and pass them through objectsToList, which
 * filters on ExtentStatus and turns each kept instance into a VDisk. Single lookups build the
 * VDisk inline with the same setInstance, init, populate, loadKeys sequence. Array, tray and disk
 * lookups walk arrays, trays, RAID groups and volumes through other managers, then resolve each
 * volume to a VDisk by a WWN cut from its DeviceID.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageRaidGroups;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageT4s;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageTrays;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * Holds no cached VDisk data: every call queries CIM again, so results always reflect the current
 * CIMOM state, and two calls may differ. The scope setters and the three-argument init are empty,
 * so the only state is the context and handle set by the two-argument init.
 */
public class ManageVDisks implements ManageVDisksEnt1Interface {

    /**
     * Set by init and passed on to each VDisk it builds and to each helper manager it creates;
     * while it is null, those paths fail with NullPointerException, which is reported as
     * NULL_VALUE_RETURNED.
     */
    private ConfigContext context = null;
    /**
     * Client used for every enumerate, associators, getInstance, deleteInstance and invokeMethod
     * call in this class; it is taken from the context in init.
     */
    private CIMOMHandleWrapper handle = null;

    // Number of leading characters of a volume DeviceID that are skipped
    // to obtain the VDisk WWN.
    public static int IGNORE_DIGITS = 8;

    /**
     * Must be called before any lookup. The SearchFilter argument is ignored, so every query
     * covers all extents the CIMOM returns.
     */
    public void init(ConfigContext context, SearchFilter sf)
            throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        if (context == null) {
            Trace.error(this, "init", "ConfigContext object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "ConfigContext object is null.");
        }

        // The context is stored before the client is checked, so if getClient returns null the
        // context stays set while the handle stays null, and the exception below is thrown.
        this.context = context;
        handle = context.getClient();
        if (handle == null) {
            Trace.error(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                          "CIMOMHandleWrapper object " +
                                          "is null.");
        }
    }

    /**
     * Turns raw extent instances into VDisk objects, keeping only those whose ExtentStatus passes
     * the filter below; the input Vector is only read. Instances with no ExtentStatus property, or
     * with an empty or null status array, are dropped without error, so the result can be shorter
     * than the input and is empty for an empty input.
     */
    private ArrayList objectsToList(Vector listOfObjects, boolean external)
            throws ConfigMgmtException {
        final String METHOD = "objectsToList";
        Trace.methodBegin(this, METHOD);
        ArrayList listOfVDiskObjects = new ArrayList();
        int numInstances = listOfObjects.size();
        for (int i = 0; i < numInstances; i++) {
            CIMInstance ci = (CIMInstance) listOfObjects.get(i);
            CIMProperty cimProp = ci.getProperty("ExtentStatus");
            if (cimProp == null) {
                // Invalid Instance.
                Trace.error(this, METHOD, "Status property is null, invalid " +
                            "instance, skipping instance..");
                continue;
            }
            CIMValue cVal = cimProp.getValue();
            Vector vals = (Vector) cVal.getValue();
            // Only the first element of the ExtentStatus array is examined; any further status
            // codes are ignored.
            if (vals != null && vals.size() > 0) {
                UnsignedInt16 extStatus = (UnsignedInt16) vals.get(0);
                // With external false, only status 2 or 3 passes (status 5 is dropped); with
                // external true, the middle term makes every status pass, so only the check below
                // can drop an external extent. Example: external false and status 2 keeps the
                // VDisk, status 4 skips it, and status 3 goes on to the storage pool check.
                if ((!external && extStatus.intValue() == 2) ||
                    external || extStatus.intValue() == 3) {
                    // Create the java object.
                    Trace.verbose(this, METHOD, "Creating VDisk Java object.");
                    // The VDisk is fully built (instance set, initialised, fields populated, keys
                    // loaded) before the status-3 pool check, because the pool name is only
                    // available after populate has filled the field map.
                    VDisk vd = new VDisk();
                    // Set the instance.
                    vd.setInstance(ci);
                    vd.init(context); // So we can query CIM if necessary.
                    // Populate all of the fields associated with field map.
                    CIMObjectWrapper.populate(vd, vd.getFieldMap(), ci);
                    // Load keys.
                    vd.loadKeys();
                    // A status-3 extent whose populated storage pool name is empty is dropped even
                    // when it passed the filter above; status-3 extents that have a pool name, and
                    // every other accepted status, are added.
                    if (extStatus.intValue() == 3 &&
                        vd.getStoragePoolName().equals("")) {
                        Trace.verbose(this, METHOD, "VDisk is offline with " +
                                      "no StoragePool, excluding...");
                        continue;
                    } else {
                        listOfVDiskObjects.add(vd);
                        if (Trace.isTraceEnabled(this)) {
                            Trace.verbose(this, METHOD, "The instance added" +
                                          " to the list: " + vd);
                        }
                    }
                }
            }
        }
        return listOfVDiskObjects;
    }

    /**
     * Finds extents that no StoragePool claims. It issues one enumeration plus one associators
     * query per extent, so cost grows with the number of extents. The unassigned set is then
     * filtered by objectsToList with external false, so only status 2 or 3 extents are returned.
     */
    public ArrayList getUnassignedVDisks() throws ConfigMgmtException {
        Trace.methodBegin(this, "getUnassignedVDisks");
        Vector listOfUAVDisks = new Vector();
        ArrayList listOfUAVDiskObjects = new ArrayList();

        try {
            Trace.verbose(this, "getUnassignedVDisks", "Querying CIM for " +
                          "StorageExtent Instances");
            // The property list limits each returned extent to the properties named in
            // StorageExtentProperties.PROP_LIST; ExtentStatus must be in that list, or
            // objectsToList skips every instance.
            Enumeration enumeration = handle.enumerateInstances
                                          (new CIMObjectPath
                                           ("SunStorEdge_DSPStorageExtent"),
                                           false, false, true, false,
                                           ConstantsEnt.StorageExtentProperties.PROP_LIST);
            Trace.verbose(this, "getUnassignedVDisks", "Returned from " +
                          "querying CIM for StorageExtent Instances");
            if (enumeration != null) {
                if (enumeration.hasMoreElements()) {
                    // First we find all the VDisks
                    Trace.verbose(this, "getUnassignedVDisks",
                                  "StorageExtent Instances Found");
                    while (enumeration.hasMoreElements()) {
                        Trace.verbose(this, "getUnassignedVDisks",
                                      "Checking if VDisk is unassigned");
                        CIMInstance instance = (CIMInstance)
                                               enumeration.nextElement();
                        // We then loop through them looking for unassigned
                        Trace.verbose(this, "getUnassignedVDisks",
                                      "Querying CIM for StoragePool Instances");
                        // Asks for StoragePool instances linked to this extent through
                        // ConcreteComponent, with the extent as PartComponent and the pool as
                        // GroupComponent.
                        Enumeration enum2 =
                            handle.associators
                            (instance.getObjectPath(),
                             "SunStorEdge_DSPConcreteComponent",
                             "SunStorEdge_DSPStoragePool",
                             "PartComponent",
                             "GroupComponent",
                             true,
                             false,
                             ConstantsEnt.StoragePoolProperties.PROP_LIST);
                        Trace.verbose(this, "getUnassignedVDisks",
                                      "Returned from " +
                                   "querying CIM for StoragePool Instances");
                        // Any pool returned means the extent is assigned and is skipped; a null
                        // enumeration or an empty one both fall through and count the extent as
                        // unassigned.
                        if (enum2 != null) {
                            if (enum2.hasMoreElements()) {
                                continue;
                            }
                        }
                        // The StorageExtent isn't associated with a
                        // StoragePool. We add it.
                        Trace.verbose(this, "getUnassignedVDisks",
                                      "StoragePool not found, VDisk unassigned");
                        listOfUAVDisks.add(instance);
                    }
                }
            }
            // Filtering runs only after all associator queries, so an extent that objectsToList
            // later drops still cost one associators call.
            listOfUAVDiskObjects = objectsToList(listOfUAVDisks, false);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getUnassignedVDisks", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getUnassignedVDisks",
                        "NullPointerException - Null returned when trying " +
                        "to obtain all the VDisk instances: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                    "NullPointerException - Problems " +
                                    "getting all the VDisk instances.", npe);
        } catch (Exception e) {
            Trace.error(this, "getUnassignedVDisks",
                        "Exception - Exception thrown when trying to obtain all the "
                        + "VDisk instances: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems getting all the "
                    + "VDisk instances.", e);
        }
        Trace.verbose(this, "getUnassignedVDisks",
                      "Returning Unassigned VDisks");
        return listOfUAVDiskObjects;
    }

    // Unused interface method, stubbed implementation.
    public List getItemList() throws ConfigMgmtException {
        // Always returns null, never a list; a caller that iterates the result must check for null
        // first.
        Trace.methodBegin(this, "getItemList");
        return null;
    }

    /**
     * Always returns -1, whatever the number of extents.
     */
    public int getItemCount() throws ConfigMgmtException {
        //dummy
        return -1;
    }

    /**
     * Returns every extent whose first ExtentStatus is 2, or 3 with a storage pool name, because
     * objectsToList is called with external false; no association to a pool or system is checked
     * here.
     */
    public ArrayList getItemsBySystem() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemsBySystem");
        Vector listOfVDisks = new Vector();
        ArrayList listOfVDiskObjects = new ArrayList();

        try {
            Trace.verbose(this, "getItemsBySystem", "Querying CIM for " +
                          "StorageExtent Instances");
            Enumeration enumeration = handle.enumerateInstances
                                          (new CIMObjectPath
                                           ("SunStorEdge_DSPStorageExtent"),
                                           false, false, true, false,
                                           ConstantsEnt.StorageExtentProperties.PROP_LIST);
            Trace.verbose(this, "getItemsBySystem", "Returned from " +
                          "querying CIM for StorageExtent Instances");
            if (enumeration != null) {
                if (enumeration.hasMoreElements()) {
                    Trace.verbose(this, "getItemsBySystem",
                                  "StorageExtent Instances Found");
                    while (enumeration.hasMoreElements()) {
                        // We then loop through them
                        CIMInstance instance = (CIMInstance)
                                               enumeration.nextElement();
                        listOfVDisks.add(instance);
                    }
                }
            }
            // Even when no extents are enumerated, this still runs on the empty Vector and returns
            // an empty list rather than null.
            listOfVDiskObjects = objectsToList(listOfVDisks, false);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemsBySystem", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemsBySystem",
                        "NullPointerException - Null returned when trying to " +
                        "obtain all the VDisk instances: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                    "NullPointerException - Problems " +
                                    "getting all the VDisk instances.", npe);
        } catch (Exception e) {
            Trace.error(this, "getItemsBySystem",
                        "Exception - Exception thrown when trying to obtain all the "
                        + "VDisk instances: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems getting all the "
                    + "VDisk instances.", e);
        }
        Trace.verbose(this, "getItemsBySystem", "Returning all VDisks");
        return listOfVDiskObjects;
    }

    /**
     * Gathers the extents that belong to any ExternalCollection and converts them with external
     * true, so any status value is accepted; only extents with no or empty ExtentStatus, or with
     * status 3 and no pool name, are left out.
     */
    public ArrayList getExternalItemsBySystem()
            throws ConfigMgmtException {
        final String METHOD = new String("getExternalItemsBySystem");
        Trace.methodBegin(this, METHOD);
        Vector listOfVDisks = new Vector();
        ArrayList listOfExVDiskObjects = new ArrayList();

        try {
            Trace.verbose(this, METHOD, "ExternalCollection Instance");
            // A null property list here asks for all properties of each collection, since only the
            // object path of each collection is used below.
            Enumeration enumeration = handle.enumerateInstances
                                          (new CIMObjectPath
                                           ("SunStorEdge_DSPExternalCollection"),
                                           false, false, true, false, null);
            Trace.verbose(this, METHOD, "Returned from " +
                          "querying CIM for ExternalCollection Instances");
            if (enumeration != null) {
                if (enumeration.hasMoreElements()) {
                    Trace.verbose(this, METHOD,
                                  "ExternalCollection Instance Found");
                    while (enumeration.hasMoreElements()) {
                        // We then loop through them
                        CIMInstance instance = (CIMInstance)
                                               enumeration.nextElement();
                        Trace.verbose(this, METHOD, "Querying CIM for " +
                                      "associated VDisk Instances");
                        // Follows ExternalExtent from the collection, acting as Collection, to
                        // each member extent, fetching the StorageExtentProperties.PROP_LIST
                        // properties that objectsToList needs.
                        Enumeration enum2 =
                            handle.associators
                            (instance.getObjectPath(),
                             "SunStorEdge_DSPExternalExtent",
                             "SunStorEdge_DSPStorageExtent",
                             "Collection",
                             "Member",
                             true,
                             false,
                             ConstantsEnt.StorageExtentProperties.PROP_LIST);

                        Trace.verbose(this, METHOD, "Returned from " +
                          "querying CIM for VDisk Instances");
                        // Unlike getUnassignedVDisks, enum2 is not null-checked, so a null
                        // associators result surfaces as NullPointerException and is reported as
                        // NULL_VALUE_RETURNED. No de-duplication is done, so an extent listed
                        // under two collections appears twice.
                        while (enum2.hasMoreElements()) {
                            instance = (CIMInstance) enum2.nextElement();
                            listOfVDisks.add(instance);
                        }
                    }
                }
            }
            // The external flag true is what lets extents with statuses other than 2 and 3
            // through.
            listOfExVDiskObjects = objectsToList(listOfVDisks, true);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, METHOD,
                        "NullPointerException - Null returned when trying to " +
                        "obtain external VDisk instances: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                    "NullPointerException - Problems " +
                                    "getting external VDisk instances.", npe);
        } catch (Exception e) {
            Trace.error(this, METHOD,
                        "Exception - Exception thrown when trying to obtain "
                        + "external VDisk instances: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems getting external "
                    + "VDisk instances.", e);
        }
        return listOfExVDiskObjects;
    }

    /**
     * Resolves the storage domain by name and returns its associated VDisks, copied into a new
     * ArrayList. A domain lookup that returns no CIM instance becomes ItemNotFoundException
     * carrying the domain name.
     */
    public ArrayList getItemsByStorageDomain(String sdName)
            throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "getItemsByStorageDomain");
        ArrayList listOfVDiskObjects = new ArrayList();
        try {
            ManageStorageDomains msd = new ManageStorageDomains();
            msd.init(context, null);
            Trace.verbose(this, "getItemsByStorageDomain",
                          "Getting StorageDomain: " + sdName);
            StorageDomain sd = new StorageDomain();
            try {
                // The StorageDomain created above is replaced by this result; if getItemByName
                // returns null instead of throwing, the next step fails with NullPointerException,
                // reported as NULL_VALUE_RETURNED.
                sd = (StorageDomain) msd.getItemByName(sdName);
            } catch (ZeroCIMInstanceReturnedException zcir) {
                Trace.error(this, "getItemsByStorageDomain",
                            "StorageDomain: " + sdName + " not found.");
                throw new ItemNotFoundException(sdName);
            }
            Trace.verbose(this, "getItemsByStorageDomain",
                          "Getting associated VDisks");
            // The copy means the caller receives its own ArrayList, even though the domain hands
            // back a general collection.
            listOfVDiskObjects = new ArrayList(sd.getAssocVDisks());
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "getItemsByStorageDomain",
                        "StorageDomain not found: " + infe);
            throw infe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemsByStorageDomain", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemsByStorageDomain",
                        "NullPointerException - Null returned when trying to " +
                        "obtain all the VDisk instances: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                    "NullPointerException - Problems " +
                                    "getting all the VDisk instances.", npe);
        } catch (Exception e) {
            Trace.error(this, "getItemsByStorageDomain",
                        "Exception - Exception thrown when trying to obtain all the "
                        + "VDisk instances: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems getting all the "
                    + "VDisk instances.", e);
        }
        return listOfVDiskObjects;
    }

    /**
     * Resolves the pool by name within the named system and returns its associated VDisks; a null
     * pool becomes ItemNotFoundException carrying the pool name.
     */
    public ArrayList getItemsByStoragePool(String spName, String sysName)
            throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "getItemsByStoragePool");
        ArrayList listOfVDiskObjects = new ArrayList();
        try {
            ManageStoragePools msp = new ManageStoragePools();
            msp.init(context, null);
            Trace.verbose(this, "getItemsByStoragePool",
                          "Getting StoragePool: " + spName);
            StoragePool sp = (StoragePool) msp.getItemByName(spName, sysName);
            if (sp == null) {
                Trace.error(this, "getItemsByStoragePool",
                            "StoragePool: " + spName + " not found");
                throw new ItemNotFoundException(spName);
            } else {
                Trace.verbose(this, "getItemsByStoragePool",
                              "Getting associated VDisks");
                listOfVDiskObjects = sp.getAssociatedVDisks();
            }
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "getItemsByStoragePool", "StorageDomain or " +
                        "StoragePool not found: " + infe);
            throw infe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemsByStoragePool", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemsByStoragePool",
                        "NullPointerException - Null returned when trying to " +
                        "obtain all the VDisk instances: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                    "NullPointerException - Problems " +
                                    "getting all the VDisk instances.", npe);
        } catch (Exception e) {
            Trace.error(this, "getItemsByStoragePool",
                        "Exception - Exception thrown when trying to obtain all the "
                        + "VDisk instances: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems getting all the "
                    + "VDisk instances.", e);
        }
        return listOfVDiskObjects;
    }

    public ArrayList getItemsByVolume(String volName)
            throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "getItemsByVolume");
        ArrayList listOfVDiskObjects = new ArrayList();
        try {
            ManageStorageVolumes msv = new ManageStorageVolumes();
            msv.init(context, null);
            Trace.verbose(this, "getItemsByVolume", "Getting StorageVolume: " +
                          volName);
            // The volume is looked up by name alone through ManageStorageVolumes from this
            // package; a null result is turned into ItemNotFoundException carrying the volume
            // name.
            StorageVolume sv = (StorageVolume) msv.getItemByName(volName);
            if (sv == null) {
                Trace.error(this, "getItemsByVolume", "StorageVolume: " +
                            volName + " not found");
                throw new ItemNotFoundException(volName);
            } else {
                Trace.verbose(this, "getItemsByVolume",
                              "Getting associated VDisks");
                listOfVDiskObjects = sv.getAssociatedVDisks();
            }
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "getItemsByVolume", "StorageVolume not found: " +
                        infe);
            throw infe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemsByVolume", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemsByVolume",
                        "NullPointerException - Null returned when trying to " +
                        "obtain all the VDisk instances: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                    "NullPointerException - Problems " +
                                    "getting all the VDisk instances.", npe);
        } catch (Exception e) {
            Trace.error(this, "getItemsByVolume",
                        "Exception - Exception thrown when trying to obtain all the "
                        + "VDisk instances: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems getting all the "
                    + "VDisk instances.", e);
        }
        return listOfVDiskObjects;
    }

    /**
     * Returns the VDisk whose ElementName equals the given name, or null when none matches. A null
     * name is concatenated as the text null, so the query compares ElementName with that literal.
     */
    public VDiskInterface getItemByName(String name)
            throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemByName");
        VDisk vd = null;
        try {
            Trace.verbose(this, "getItemByName", "Querying CIM for " +
                          "StorageExtent: " + name);
            // A quote would break out of the query literal; no such name can match.
            if (name != null && name.indexOf('\'') >= 0) {
                Trace.verbose(this, "getItemByName", "No instances returned " +
                              "when trying to obtain the VDisk: " + name);
                return null;
            }
            // Execute CIM Query
            Enumeration enumeration =
                    CIMObjectWrapper.execQuery
                    (context.getClient(),
                     "Select * from SunStorEdge_DSPStorageExtent" +
                     " where ElementName" +
                     " = '" + name + "'");
            Trace.verbose(this, "getItemByName", "Returned from " +
                          "querying CIM for StorageExtent Instance: " + name);

            if (enumeration != null) {
                if (enumeration.hasMoreElements()) {
                    Trace.verbose(this, "getItemByName",
                                  "StorageExtent Instance: " + name + " Found.");
                    // Each matching instance is fully built, but vd is overwritten on every pass,
                    // so when several extents share the name only the last one enumerated is
                    // returned.
                    while (enumeration.hasMoreElements()) {
                        //create java object
                        Trace.verbose(this, "getItemByName",
                                      "Creating VDisk Java Object.");
                        CIMInstance ci = (CIMInstance)
                                           enumeration.nextElement();
                        vd = new VDisk();
                        vd.setInstance(ci);
                        // Initialize the field map.
                        vd.init(context);
                        // Populate all of the fields associated with field map.
                        CIMObjectWrapper.populate
                            (vd, vd.getFieldMap(), ci);
                        // Load keys.
                        vd.loadKeys();
                        Trace.verbose(this, "getItemByName",
                                      "Finished creating VDisk Java Object.");

                    }
                }
            }
            // Null is returned both for a null or empty enumeration and for one with no elements;
            // callers cannot tell the two apart.
            if (vd != null) {
                return vd;
            } else {
                Trace.verbose(this, "getItemByName", "No instances returned " +
                              "when trying to obtain the VDisk: " + name);
                return null;
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemByName", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemByName",
                        "NullPointerException - Null returned when trying to " +
                        "obtain the VDisk instance: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                    "NullPointerException - Problems " +
                                    "getting the VDisk instance.", npe);
        } catch (Exception e) {
            Trace.error(this, "getItemByName",
                        "Exception - Exception thrown when trying to obtain " +
                        "the VDisk instance: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems getting the " +
                    "VDisk instance.", e);
        }
    }

    /**
     * Same as getItemByName but matches on DeviceID, which getItemsByTray and getItemsByDisk use
     * as the VDisk WWN. Returns null when no extent matches, and the last one built when several
     * do.
     */
    public VDiskInterface getItemByWwn(String wwn)
            throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemByWwn");
        VDisk vd = null;
        try {
            Trace.verbose(this, "getItemByWwn", "Querying CIM for " +
                          "StorageExtent: " + wwn);
            // A quote would break out of the query literal; no such WWN can match.
            if (wwn != null && wwn.indexOf('\'') >= 0) {
                Trace.verbose(this, "getItemByWwn", "No instances returned " +
                              "when trying to obtain the VDisk: " + wwn);
                return null;
            }
            // Execute CIM Query
            Enumeration enumeration =
                    CIMObjectWrapper.execQuery
                    (context.getClient(),
                     "Select * from SunStorEdge_DSPStorageExtent" +
                     " where DeviceID = '" + wwn + "'");
            Trace.verbose(this, "getItemByWwn", "Returned from " +
                          "querying CIM for StorageExtent Instance: " + wwn);
            if (enumeration != null) {
                if (enumeration.hasMoreElements()) {
                    Trace.verbose(this, "getItemByWwn",
                                  "StorageExtent Instance: " + wwn + " Found.");
                    // As in getItemByName, every match is built and the last one wins.
                    while (enumeration.hasMoreElements()) {
                        //create java object
                        Trace.verbose(this, "getItemByWwn",
                                      "Creating VDisk Java Object.");
                        CIMInstance ci = (CIMInstance)
                                           enumeration.nextElement();
                        vd = new VDisk();
                        vd.setInstance(ci);
                        // Initialize the field map.
                        vd.init(context);
                        // Populate all of the fields associated with field map.
                        CIMObjectWrapper.populate
                            (vd, vd.getFieldMap(), ci);
                        // Load keys.
                        vd.loadKeys();
                        Trace.verbose(this, "getItemByWwn",
                                      "Finished creating VDisk Java Object.");

                    }
                }
            }
            if (vd != null) {
                return vd;
            } else {
                Trace.verbose(this, "getItemByWwn", "No instances returned " +
                              "when trying to obtain the VDisk: " + wwn);
                return null;
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemByWwn", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemByWwn",
                        "NullPointerException - Null returned when trying to " +
                        "obtain the VDisk instance: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                    "NullPointerException - Problems " +
                                    "getting the VDisk instance.", npe);
        } catch (Exception e) {
            Trace.error(this, "getItemByWwn",
                        "Exception - Exception thrown when trying to obtain " +
                        "the VDisk instance: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems getting the " +
                    "VDisk instance.", e);
        }
    }

    /**
     * Delegates with a null tray id, which getItemsByTray treats as matching every volume of the
     * array.
     */
    public ArrayList getItemsByArray(String arrayName)
            throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "getItemsByArray");
        return getItemsByTray(arrayName, null);
    }

    /**
     * Maps the volumes of one array, or of one tray in it, to VDisks. Each matching volume
     * triggers its own getItemByWwn query, so the cost grows with the volume count. An unknown
     * array name throws ItemNotFoundException, while an array whose health status is not 2 yields
     * an empty list without error.
     */
    public ArrayList getItemsByTray(String arrayName, String trayId)
                            throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "getItemsByTray");
        ArrayList arylst = new ArrayList();
        try {
            ManageT4s mt = new ManageT4s();
            mt.init(context, null);
            // ManageT4s comes from the mr3 package, so the array is resolved there, while the
            // VDisks themselves come from this class.
            T4Interface t4 = mt.getT4ByName(arrayName);
            if (t4 == null) {
                Trace.error(this, "getItemsByTray", "T4 " + arrayName + " not found.");
                throw new ItemNotFoundException(arrayName);
            } else {
                if (Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, "getItemsByDisk",
                                  "T4 Name: " + t4.getName());
                }
                // Only health status 2 leads to a volume scan; any other value falls to the else
                // branch below and returns the still-empty list.
                if (t4.getHealthStatus() == 2) {
                    com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes mv =
                        new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes();
                    // The scope is set before init, so the volume manager lists only the volumes
                    // of this array.
                    mv.setScope((InstanceWrapper)t4);
                    mv.init(context, null);
                    List vollst = mv.getItemList();
                    int numVolumes = vollst.size();
                    boolean found = false;
                    for (int i = 0; i < numVolumes; i++) {
                        StorageVolumeInterface sv = (StorageVolumeInterface)vollst.get(i);
                        // A null trayId accepts every volume; otherwise a volume is taken only
                        // when its tray id equals the given one exactly. A tray id that matches no
                        // volume is not reported and simply gives an empty list.
                        if ((trayId != null && sv.getTrayId().equals(trayId)) ||
                            trayId == null) {
                            found = true;
                            String devId = sv.getDeviceID();
                            // Drops the first IGNORE_DIGITS characters of the DeviceID to get the
                            // WWN. Example: with IGNORE_DIGITS at 8, a 40-character DeviceID
                            // leaves its last 32 characters. A DeviceID shorter than 8 characters
                            // throws StringIndexOutOfBoundsException, which the general handler
                            // reports as error.systemError.
                            String wwn = devId.substring(IGNORE_DIGITS);
                            // Volumes whose WWN matches no extent are skipped silently, so the
                            // list can be shorter than the number of matching volumes.
                            VDiskInterface vdisk = getItemByWwn(wwn);
                            if (vdisk != null) {
                                arylst.add(vdisk);
                            }
                        }
                    }
                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, "getItemsByTray",
                                      "Total in Array: " + vollst.size());
                        Trace.verbose(this, "getItemsByTray",
                                      "Total of vdisks found: " + arylst.size());
                    }
                } else {// not healthy
                    // The health code is read a second time for the trace message, which is an
                    // extra call on the T4 object.
                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, "getItemsByTray",
                                      "Skipping unhealthy array: " + t4.getClusterName()
                                      + " with health code: " + t4. getHealthStatus());
                    }
                }//end else not healthy
            }//end-else not null
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "getItemsByTray", "ItemNotFound: " + infe);
            throw infe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemsByTray", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemsByTray",
                        "NullPointerException - Null returned when trying to " +
                        "obtain the VDisk instances: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                    "NullPointerException - Problems " +
                                    "getting the VDisk instances.", npe);
        } catch (Exception e) {
            Trace.error(this, "getItemsByTray",
                        "Exception - Exception thrown when trying to obtain " +
                        "the VDisk instances: " + e);

            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems getting the " +
                    "VDisk instances.", e);
        }
        return arylst;
    }

    /**
     * Returns the VDisks on volumes of each RAID group in the given tray whose disk range covers
     * diskId. It throws ItemNotFoundException for an unknown array, a null or unknown tray, or a
     * disk no group covers. As with getItemsByTray, an array whose health status is not 2 returns
     * an empty list without checking the tray or disk.
     */
    public ArrayList getItemsByDisk(String arrayName, String trayId, int diskId)
            throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "getItemsByDisk");
        ArrayList arylst = new ArrayList();
        try {
            ManageT4s mt4 = new ManageT4s();
            mt4.init(context, null);
            T4Interface t4 = null;
            t4 = mt4.getT4ByName(arrayName);
            if (t4 == null) {
                Trace.error(this, "getItemsByDisk", "T4: " + arrayName +
                            " not found.");
                throw new ItemNotFoundException(arrayName);
            } else {
                if (Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, "getItemsByDisk", "T4 Name: " +
                                  t4.getName());
                }
                if (t4.getHealthStatus() == 2) {

                    // The null tray check runs only for an array with health status 2; for any
                    // other status a null trayId is accepted and an empty list comes back.
                    if (trayId == null) {
                        Trace.error(this, "getItemsByDisk", "TrayId is null.");
                        throw new ItemNotFoundException(trayId);
                    }
                    ManageTrays mtr = new ManageTrays();
                    mtr.setScope((InstanceWrapper)t4);
                    mtr.init(context, null);
                    boolean found = false;
                    List list = mtr.getItemList();
                    int numTrays = list.size();
                    TrayInterface tray = null;
                    // The loop stops at the first tray whose id equals trayId, and tray keeps that
                    // match for scoping the RAID group manager below.
                    for (int i = 0; i < numTrays && !found; i++) {
                        tray = (TrayInterface) list.get(i);
                        if (tray.getId().equals(trayId)) {
                            found = true;
                        }
                    }
                    if (!found) {
                        Trace.error(this, "getItemsByDisk", "TrayId: " + trayId +
                                    " not found.");
                        throw new ItemNotFoundException(trayId);
                    }
                    // Scoped to the found tray before init, so only that tray's RAID groups are
                    // listed.
                    ManageRaidGroups mr = new ManageRaidGroups();
                    mr.setScope((InstanceWrapper)tray);
                    mr.init(context, null);

                    list = mr.getItemList();
                    int numGroups = list.size();
                    found = false;
                    for (int i = 0; i < numGroups; i++) {
                        RaidGroupInterface raidgrp = (RaidGroupInterface) list.get(i);
                        // Both bounds are inclusive. Example: a group spanning disks 1 to 7
                        // matches diskId 1 and diskId 7 but not diskId 8. Every covering group
                        // contributes, so overlapping groups add all their volumes.
                        if (diskId >= raidgrp.getBeginDiskNumber() &&
                            diskId <= raidgrp.getEndDiskNumber()) {
                            found = true;
                            List vlist = raidgrp.getVolumes();
                            int numVolumes = vlist.size();
                            for (int j = 0; j < numVolumes; j++) {
                                StorageVolumeInterface vol = (StorageVolumeInterface) vlist.get(j);
                                String devId = vol.getDeviceID();
                                // Same WWN derivation as in getItemsByTray, with the same
                                // short-DeviceID failure.
                                String wwn = devId.substring(IGNORE_DIGITS);
                                VDiskInterface vdisk = getItemByWwn(wwn);
                                if (vdisk != null) {
                                    arylst.add(vdisk);
                                }
                            }
                        }
                    }
                    // found is set by a covering group even when none of its volumes resolves to a
                    // VDisk, so the exception below means no group covers the disk, not that the
                    // list is empty.
                    if (!found) {
                        Trace.error(this, "getItemsByDisk", "diskId: " + diskId +
                                    " not found.");
                        throw new ItemNotFoundException(Integer.toString(diskId));
                    }
                } else {//not healthy
                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, "getItemsByDisk",
                                      "Skipping unhealthy array: " + t4.getClusterName()
                                      + " with health code: " + t4.getHealthStatus());
                    }
                }//end else not healthy
            }//end else not null t4 or trayId
        } catch (ItemNotFoundException infe) {
            Trace.error(this, "getItemsByDisk", "ItemNotFound: " + infe);
            throw infe;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getItemsByDisk", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getItemsByDisk", "NullPointerException - Null returned" +
                        " when trying to obtain the VDisk instances: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                    "NullPointerException - Problems " +
                                    "getting the VDisk instances.", npe);
        } catch (Exception e) {
            Trace.error(this, "getItemsByDisk", "Exception - Exception thrown when" +
                        " trying to obtain the VDisk instances: " + e);

            throw new ConfigMgmtException("error.systemError", "Exception - Problems " +
                                    "getting the VDisk instances.", e);
        }
        return arylst;
    }


    /**
     * Fetches the single extent addressed by the given key properties and builds a VDisk from it.
     * A CIM not-found error is turned into a null return, while other failures are rethrown.
     */
    public VDiskInterface getByKey(Collection key)
            throws ConfigMgmtException {
        Trace.methodBegin(this, "getByKey");
        VDisk vd = null;
        try {
            // The null-key exception is thrown inside the try, so it passes through the
            // ConfigMgmtException handler below before reaching the caller.
            if (key == null) {
                Trace.error(this, "getByKey", "Key object is null.");
                throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                              "Key object is null.");
            }
            // Create object path.
            CIMObjectPath objPath =
                    new CIMObjectPath("SunStorEdge_DSPStorageExtent",
                                      new Vector(key));

            Trace.verbose(this, "getByKey", "Querying CIM for " +
                          "StorageExtent matching key(s).");
            // The key collection becomes the key property vector of an object path on
            // SunStorEdge_DSPStorageExtent; only the StorageExtentProperties.PROP_LIST properties
            // are fetched.
            CIMInstance ci = handle.getInstance(objPath, false, true, false,
                                               ConstantsEnt.StorageExtentProperties.PROP_LIST);
            Trace.verbose(this, "getByKey", "Returned from uerying CIM for " +
                          "StorageExtent matching key(s).");

            if (ci != null) {
                Trace.verbose(this, "getByKey", "StorageExtent matching key(s) found.");
                //create java object
                Trace.verbose(this, "getByKey", "Creating VDisk Java object");
                vd = new VDisk();
                vd.setInstance(ci);
                // Initialize the field map.
                vd.init(context);
                // Populate all of the fields associated with field map.
                CIMObjectWrapper.populate
                    (vd, vd.getFieldMap(), ci);
                // Load keys.
                vd.loadKeys();
                Trace.verbose(this, "getByKey", "Finished creating VDisk object.");
            }

            if (vd != null) {
                return vd;
            } else {
                Trace.verbose(this, "getByKey", "No instance returned when " +
                              "trying to obtain the VDisk");
                return null;
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getByKey", "Failed: " + cme);
            // The embedded exception is read as a CIMException so its error ID and parameters can
            // be examined; when there is no embedded exception, the original is rethrown.
            CIMException cime = (CIMException)cme.getEmbededException();
            if (cime != null) {
                Object[] plist = cime.getParams();
                if (plist != null && plist.length > 0) {
                    Object pVal = plist[0];
                    if (pVal instanceof String) {

                        // Null is returned only when the first parameter is a String and the error
                        // ID is CIM_ERR_NOT_FOUND; any other CIM error, or a not-found without a
                        // String first parameter, is rethrown. delete relies on this null to
                        // report ItemNotFoundException.
                        if (cime.getID().equals("CIM_ERR_NOT_FOUND")) {
                            return null;
                        }
                    }
                }
            }
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "getByKey",
                        "NullPointerException - Null returned when trying to " +
                        "obtain the VDisk instance: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                                    "NullPointerException - Problems " +
                                    "getting the VDisk instance.", npe);
        } catch (Exception e) {
            Trace.error(this, "getByKey",
                        "Exception - Exception thrown when trying to obtain " +
                        "the VDisk instance: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems getting the " +
                    "VDisk instance.", e);
        }
    }

    /**
     * Always returns null without contacting CIM.
     */
    public MethodCallStatus online(List listOfItems)
            throws ConfigMgmtException {
        //dummy
        return null;
    }

    /**
     * Always returns null without contacting CIM.
     */
    public MethodCallStatus offline(List listOfItems)
            throws ConfigMgmtException {
        //dummy
        return null;
    }

    /**
     * Always returns null without contacting CIM.
     */
    public MethodCallStatus initialize(List listOfItems)
            throws ConfigMgmtException {
        return null;
    }

    /**
     * Does nothing; the item and properties are ignored.
     */
    public void modify(Object item, Properties props)
            throws ConfigMgmtException {
    }

    /**
     * Deletes the extent addressed by key and reports the outcome through a MethodCallStatus:
     * return code 0 on success, or an in-range CIM return code taken from a failure. A key that
     * matches nothing throws ItemNotFoundException.
     */
    public MethodCallStatus delete(Collection key)
            throws ConfigMgmtException, ItemNotFoundException {
        Trace.methodBegin(this, "delete");
        MethodCallStatus methodCallStatus = new MethodCallStatus();
        try {
            Trace.verbose(this, "delete", "Getting the specified VDisk");
            // Get specified VDisk.
            VDisk disk = (VDisk) getByKey(key);
            // getByKey turns a CIM not-found error into null, so an unknown key reaches the else
            // branch as ItemNotFoundException rather than as a CIM failure.
            if (disk != null) {
                Trace.verbose(this, "delete",
                              "VDisk found attempting deletion...");
                // Attempt to delete VDisk
                handle.deleteInstance(disk.getInstance().getObjectPath());
                Trace.verbose(this, "delete",
                              "Delete returned successfully");
                // Reached only after deleteInstance returns without throwing; a failure there
                // skips to the handlers below.
                methodCallStatus.setReturnCode(0);
                return methodCallStatus;
            } else {
                Trace.error(this, "delete", "Specified VDisk not found.");
                // Item Not Found.
                throw new ItemNotFoundException("VDisk");
            }
        } catch (ItemNotFoundException infe) {
            // Caught ahead of the broader handlers so the not-found case is rethrown as is.
            Trace.error(this, "delete", "Failed: VDisk Not Found" + infe);
            throw infe;
        } catch (ConfigMgmtException cme) {
            // Unlike getByKey, the embedded exception is checked with instanceof before the cast,
            // so a non-CIM cause leads straight to the rethrow.
            Exception embedded = cme.getEmbededException();
            CIMException cime = (embedded instanceof CIMException) ? (CIMException)embedded : null;
            if (cime != null) {
                Object[] plist = cime.getParams();
                if (plist != null && plist.length > 0) {
                    Object pVal = plist[0];
                    if (pVal != null) {
                        if (pVal instanceof Integer) {
                            Integer retVal = (Integer)pVal;
                            int val = retVal.intValue();
                            // An Integer first parameter from 0 to 6, or from 32768 to 65535, is
                            // handed back as the status return code instead of an exception.
                            // Example: a parameter of 4 returns a status with code 4, while 7 or
                            // 70000 falls through and the ConfigMgmtException is rethrown.
                            if ((val >= 32768 && val <= 65535) ||
                                (val >= 0 && val <= 6)) {
                                methodCallStatus.setReturnCode(val);
                                return methodCallStatus;
                            }
                        }
                    }
                }
            }
            Trace.error(this, "delete", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, "delete",
                    "NullPointerException - Null returned when trying to " +
                    "obtain the VDisk instance: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems " +
                    "getting the VDisk instance.", npe);
        } catch (Exception e) {
            Trace.error(this, "delete",
                    "Exception - Exception thrown when trying to obtain " +
                    "the VDisk instance: " + e);
            throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems getting the " +
                    "VDisk instance.", e);
        }
    }

    /**
     * Returns false for every operation name, including null.
     */
    public boolean isOperationSupported(String opName)  {
        // dummy
        return false;
    }

    /**
     * Does nothing; this manager has no scope, and the lookups take their bounds from their
     * parameters instead.
     */
    public void setScope(InstanceWrapper scope) {
        Trace.methodBegin(this, "setScope");
        // Intentionally do nothing
    }

    /**
     * Does nothing, so it does not set context or handle; only the two-argument init prepares this
     * manager.
     */
    public void init(ConfigContext context, Scope scope, SearchFilter sf)
            throws ConfigMgmtException {
    }

    /**
     * Invokes ScsiScan on the configuration service found through ServiceFinder. A non-zero return
     * code throws ConfigMgmtException with a CIM_ERROR descriptor. There is no try block, so
     * failures from the service lookup or the invocation reach the caller unwrapped and unlogged,
     * and methodEnd is traced only on success.
     */
    public void rescanStorage() throws ConfigMgmtException {
        final String METHOD = "rescanStorage";
        Trace.methodBegin(this, "rescanStorage");

        // Setup Calling Arguments.
        CIMArgument[] inArgs = new CIMArgument[6];

        // Setup Returning Arguments.
        CIMArgument[] outArgs = new CIMArgument[1];

        // All six inputs are sent as null values, so the scan is not narrowed to any job,
        // connection type, initiator, target or logical unit.
        inArgs[0] = new CIMArgument("Job", new CIMValue(null));
        inArgs[1] = new CIMArgument("ConnectionType", new CIMValue(null));
        inArgs[2] = new CIMArgument("OtherConnectionType", new CIMValue(null));
        inArgs[3] = new CIMArgument("Initiators", new CIMValue(null));
        inArgs[4] = new CIMArgument("Targets", new CIMValue(null));
        inArgs[5] = new CIMArgument("LogicalUnits", new CIMValue(null));

        // Obtain the service.
        CIMObjectPath confServiceObjectPath =
            ServiceFinder.getService(handle, "DEFAULT", 0);

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, METHOD, "Configuration service object path " +
                          "is: " + confServiceObjectPath);
        }
        // The service path comes from ServiceFinder.getService with DEFAULT and 0; the single
        // outArgs slot is passed in but never read afterwards.
        Trace.verbose(this, METHOD, "Calling ScsiScan");
        CIMValue returnCodeValue =
                handle.invokeMethod(confServiceObjectPath, "ScsiScan",
                                    inArgs, outArgs);
        Trace.verbose(this, METHOD, "Returned from calling ScsiScan");

        // The method's return value is expected to be an Integer; 0 is treated as success.
        int retVal = ((Integer) returnCodeValue.getValue()).intValue();
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, METHOD, "Return code: " + retVal);
        }
        if (retVal != 0) {
            Trace.verbose(this, METHOD, "Error code returned: " + retVal);
            // The descriptor carries the raw return code both as its numeric value and in the
            // message text.
            throw new ConfigMgmtException(
                    new ErrorDescriptor(ErrorCode.CIM_ERROR,
                                        retVal,
                                        null,
                                        "Error code returned: " +
                                        retVal),
                                        300);
        }
        Trace.methodEnd(this, "rescanStorage");

    }
}
