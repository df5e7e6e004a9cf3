package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.FCPort;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.Privilege;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.ProtocolController;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.ProtocolControllerForUnit;

import javax.wbem.cim.CIMObjectPath;

/**
 * Volume represents how ESM sees a CIM_LogicalDisk subclassed to
 * CIM_StorageVolume.
 */

public final class Volume extends Extent {

    /**
     * RCS id.
     */
    private static final String SCCS_ID = "@(#)Volume.java 1.12   03/09/08 SMI";

    //
    // =========================================================================
    // Creation and data.
    // =========================================================================
    //

    /**
     * Create a single Volume.
     *
     * @param theParent Parent AllocatedPool in which the volume lives in.
     * @param theObject the object path of this Volume.
     * @return Volume newly created allocated volume.
     */
    public static Volume create(
            final AllocatedPool theParent,
            final CIMObjectPath theObject) {
        // A null object path gives a null volume instead of an error, unlike the array forms
        // below.
        Contract.requires(theParent != null, "theParent != null");

        Volume result = null;

        if (theObject != null) {
            result = new Volume(theParent, theObject);
        }

        return result;
    }

    /**
     * Create a list of Volumes.
     *
     * @param theParent Parent AllocatedPool in which the volume lives in.
     * @param theObjects the object paths of the Volumes.
     * @return Volume[] newly created allocated volume.
     */
    public static Volume[] create(
        final AllocatedPool theParent,
        final CIMObjectPath[] theObjects) {
        Contract.requires(theParent != null, "theParent != null");

        // A null array gives an empty result, so callers always get a non-null array.
        int length = theObjects != null ? theObjects.length : 0;
        Volume[] result = new Volume[length];

        for (int i = 0; i < length; i++) {
            // Unlike SystemSpecificCollection.create, null entries are not skipped; each becomes a
            // Volume built on a null path.
            result[i] = new Volume(theParent, theObjects[i]);
        }

        Contract.ensures(result != null, "result != null");
        return result;
    }

    /**
     * Create a list of Volumes.
     *
     * @param theParent Parent StorageSystem in which the volume lives in.
     * @param theObjects the object paths of the Volumes.
     * @return Volume[] newly created volumes.
     */
    public static Volume[] create(
        final StorageSystem theParent,
        final CIMObjectPath[] theObjects) {
        Contract.requires(theParent != null, "theParent != null");

        int length = theObjects != null ? theObjects.length : 0;
        Volume[] result = new Volume[length];

        for (int i = 0; i < length; i++) {
            result[i] = new Volume(theParent, theObjects[i]);
        }

        Contract.ensures(result != null, "result != null");
        return result;
    }

    /**
     * Create Volume given the parent pool.
     *
     * @param theParent parent where in the storage system the volume lives in.
     * @param theObject object path of this Volume.
     */
    public Volume(
            final AllocatedPool theParent,
            final CIMObjectPath theObject) {
        super(theParent, theObject);

        // Only the parent matching the constructor used is filled in; the other parents are
        // resolved lazily on first use.
        myPool = theParent;
    }

    /**
     * Create Volume given the parent setting.
     *
     * @param theParent parent VolumeSetting in which the volume lives in.
     * @param theObject object path of this Volume.
     */
    public Volume(
            final VolumeSetting theParent,
            final CIMObjectPath theObject) {
        super(theParent, theObject);

        mySetting = theParent;
    }

    /**
     * Create Volume given the parent storage system.
     *
     * @param theParent parent storage system the volume lives in.
     * @param theObject object path of this Volume.
     */
    public Volume(
            final StorageSystem theParent,
            final CIMObjectPath theObject) {
        super(theParent, theObject);

        myStorageSystem = theParent;
    }

    //
    // =========================================================================
    // Get my parents.
    // =========================================================================
    //

    /**
     * Stores my storage system or resolves it by name.
     */
    private /*singleton*/ StorageSystem myStorageSystem = null;

    /**
     * Return my storage system, resolving it through CIM_SystemDevice if
     * not known yet.
     *
     * @return StorageSystem that contains me.
     */
    public final StorageSystem getStorageSystem() {
        
        if (myStorageSystem == null) {
            // Resolved once through the CIM_SystemDevice association to the owning
            // CIM_ComputerSystem, then cached.
            myStorageSystem = StorageSystem.createSS(this,
                        getAssociatedName("CIM_SystemDevice",
                                          "CIM_ComputerSystem"));
        }
        

        return myStorageSystem;
    }

    /**
     * Stores my parent pool.
     */
    private /*singleton*/ AllocatedPool myPool = null;

    /**
     * Return my parent pool.
     *
     * @return AllocatedPool I am allocated from.
     */
    public final AllocatedPool getPool() {

        if (myPool == null) {
            // The pool is created with no parent and cached; a volume built from a pool never
            // reaches this lookup.
            myPool = AllocatedPool.createAP(
                null,
                getAssociatedName(
                        "CIM_AllocatedFromStoragePool",
                        "CIM_StoragePool"));
        }

        return myPool;
    }

    /**
     * Stores my parent setting.
     */
    private /*singleton*/ VolumeSetting mySetting = null;

    /**
     * Return my setting.
     *
     * @return VolumeSetting associated with this volume.
     */
    public final VolumeSetting getSetting() {

        if (mySetting == null) {
            CIMObjectPath setting = getAssociatedName(
                    "CIM_ElementSettingData",
                    "CIM_StorageSetting");
            // A VolumeSetting is always built here, even when the association yields a null path.
            mySetting = new VolumeSetting(this, setting);
        }

        return mySetting;
    }

    //
    // =========================================================================
    // Get my children.
    // =========================================================================
    //

    /**
     * Stores my protocol controller collection.
     */
    private /*collection*/ ProtocolController[] myProtocolControllers = null;

    /**
     * Get my protocol controllers.
     * 
     * @return ProtocolController[] associated with this volume.
     */
    public final ProtocolController[] getProtocolControllers() {

        if (myProtocolControllers == null) {
            CIMObjectPath[] names = getAssociatedNames(
                "CIM_ProtocolControllerForUnit",
                "CIM_ProtocolController");
            // Controllers are parented on the storage system, which may itself trigger a CIM
            // lookup through getStorageSystem.
            myProtocolControllers = ProtocolController.create(
                getStorageSystem(),
                names);
        }

        return myProtocolControllers;
    }

    /**
     * Find a protocol controller based on criteria passed to this function.
     * 
     * @param theFCPorts array of fibre channels that make up the desired protocol
     *        controller.
     * @return ProtocolController matching the passed in fibre channels, or null
     *         if not matched.
     */
    public final ProtocolController findProtocolController(
            final FCPort[] theFCPorts) {

        Contract.requires(theFCPorts != null, "theFCPorts != null");

        ProtocolController result = null;

        // get the protocol controller for units of this volume
        ProtocolControllerForUnit[] protocolControllerForUnits = getProtocolControllerForUnits();

        // Every unit is checked and none ends the loop early, so if several controllers match, the
        // last one found is returned.
        for (int i = 0; i < protocolControllerForUnits.length; i++) {
            ProtocolController potential =
                protocolControllerForUnits[i].getProtocolController();
            FCPort[] fcPorts = potential.getFCPorts();

            // look at the fc ports on this
            if (fcPorts.length == theFCPorts.length) {
                boolean allEqual = true;
    
                for (int j = 0; j < fcPorts.length; j++) {
                    boolean equal = false;
    
                    for (int k = 0; k < theFCPorts.length; k++) {
    
                        // FCPort equality decides the match; the order of ports in either array
                        // does not matter.
                        if (fcPorts[j].equals(theFCPorts[k])) {
                            equal = true;
                            break;
                        }
                    }
    
                    if (!equal) {
                        traceFinest("FCPorts passed in did not match.");
                        allEqual = false;
                        break;
                    }
                }

                // An empty port list never matches, even when theFCPorts is also empty.
                if (allEqual && fcPorts.length > 0) {
                    result = potential;
                }
            }
        }

        traceFinest("Found the matching protocol controller: " + result);

        return result;
    }

    /**
     * Stores my protocol controller for units.
     */
    private /*collection*/ ProtocolControllerForUnit[] myProtocolControllerForUnits = null;

    /**
     * Get my direct ProtocolControllerForUnits.
     * 
     * @return ProtocolControllerForUnit for my acccess to various paths.
     */
    public final ProtocolControllerForUnit[] getProtocolControllerForUnits() {

        if (myProtocolControllerForUnits == null) {
            // References where this volume is the Dependent end are fetched, giving the
            // association instances themselves rather than the controllers.
            myProtocolControllerForUnits = ProtocolControllerForUnit.create(
                this,
                getReferenceNames("CIM_ProtocolControllerForUnit",
                                  "Dependent"));
        }

        return myProtocolControllerForUnits;
    }
     
    /**
     * Stores the privileges associated with this storage volume.
     */
    private Privilege[] myPrivileges = null;

    /**
     * Return my privileges.
     * 
     * @return Privilege[] associated with this logical disk.
     */
    public final Privilege[] getPrivileges() {

        if (myPrivileges == null) {
            // The association is walked from the TargetElement role to the Privilege role, so only
            // privileges granted on this volume are returned.
            CIMObjectPath[] names = getAssociatedNames(
                    "CIM_AuthorizedTarget",
                    "CIM_Privilege",
                    "TargetElement",
                    "Privilege");
            myPrivileges = Privilege.create(getStorageSystem(), names);
        }

        return myPrivileges;
    }
}
