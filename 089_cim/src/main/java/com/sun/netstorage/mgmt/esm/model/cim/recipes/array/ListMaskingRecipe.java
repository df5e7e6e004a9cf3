package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.common.array.LunMaskingInfo;
import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareID;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.FCPort;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.Privilege;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.ProtocolController;

/**
 * Recipe to list the masking information for a volume.
 */
public class ListMaskingRecipe extends AccessRecipe {

    /**
     * SCCS version identifier.
     */
    private static final String SCCS_ID =
        "@(#)ListMaskingRecipe.java 1.7   03/09/25 SMI";

    /**
     * Masking info.
     */
    private LunMaskingInfo myLunMasking;


    /**
     * Constructor
     *
     * @param theStorageSystem The target storage system on which the action is performed.
     * @param theVolume the storage volume.
     */
    public ListMaskingRecipe(StorageSystem theStorageSystem, Volume theVolume) {
        super(theStorageSystem, theVolume);
        // The masking info is keyed by the volume name from the start, so the getter is never
        // null.
        myLunMasking = new LunMaskingInfo(theVolume.getName());
    }

    /**
     * Constructor
     *
     * @param theStorageSystem The target storage system on which the action is performed.
     * @param theVolumeName the storage volume name.
     */
    public ListMaskingRecipe(StorageSystem theStorageSystem, String theVolumeName) {
        super(theStorageSystem, theVolumeName);
        myLunMasking = new LunMaskingInfo(theVolumeName);
    }

    /**
     * Get lun masking information.
     *
     * @return lun masking info
     * @see LunMaskingInfo
     */
    public final LunMaskingInfo getLunMasking() {
        return myLunMasking;
    }

    /**
     * Recipe implementation.
     *
     * @see com.sun.netstorage.mgmt.esm.model.cim.recipes.Recipe#cookRecipe()
     */
    protected void cookRecipe() {

        traceStep(1, "Get the permissions assigned to the volume.");
        // Explicit volume privileges apply to every FC port of the system.
        FCPort [] fcPorts = getStorageSystem().getFCPorts();
        Privilege [] privileges = getVolume().getPrivileges();
        for (int i = 0; i < privileges.length; i++) {
            HardwareID hardwareID = privileges[i].getHardwareID();
            // Privileges without a hardware ID are skipped.
            if (hardwareID != null) {
                StoragePermission permission = getAccess(privileges[i]);
                // applying permission to all fc ports
                for (int j = 0; j < fcPorts.length; j++) {
                    myLunMasking.setPermission(
                        fcPorts[j].getPermanentAddress(),
                        hardwareID.getStorageID(),
                        permission);
                }
            }
        }

        traceStep(2, "Get the default permissions.");
        // Default privileges come from each protocol controller and apply only to that
        // controller's own ports.
        ProtocolController [] pcs = getVolume().getProtocolControllers();
        for (int i = 0; i < pcs.length; i++) {
            Privilege [] defaultPrivileges = pcs[i].getPrivileges();
            for (int j = 0; j < defaultPrivileges.length; j++) {
                HardwareID hardwareID = defaultPrivileges[j].getHardwareID();
                if (hardwareID != null) {
                    StoragePermission permission = getAccess(defaultPrivileges[j]);
                    FCPort [] ports = pcs[i].getFCPorts();
                    for (int k = 0; k < ports.length; k++) {
                        String portPWWN = ports[k].getPermanentAddress();
                        String initiator = hardwareID.getStorageID();
                        // do not override existing permissions
                        if (!myLunMasking.containsInitiator(portPWWN, initiator)) {
                            myLunMasking.setPermission(portPWWN, initiator, permission);
                        }
                    }
                }
            }
        }
    }

    /**
     * Convert the PrivilegeGranted and the Activities properties to StoragePermission.
     *
     * @param thePrivilege The privilege in OSM representation.
     * @return the privilege in storage permission
     */
    private StoragePermission getAccess(Privilege thePrivilege) {
        StoragePermission access = StoragePermission.NONE;

        // The first activity sets the level and a later 6 can raise READ to ALL; for example {5,
        // 6} gives READ, then ALL.
        int [] activities = thePrivilege.getPropertyValue("Activities").intValues();
        boolean isGranted = thePrivilege.getPropertyValue("PrivilegeGranted").booleanValue();

        for (int i = 0; i < activities.length; i++) {
            // A first activity other than 5, or 6 when it is the only one, is treated as
            // read-write.
            if (access.equals(StoragePermission.NONE)) {
                // initialize
                if (activities[i] == 5) {
                    access = StoragePermission.READ;
                } else if (activities[i] == 6 && activities.length == 1) {
                    // a single activity 6 maps to READ
                    access = StoragePermission.READ;
                } else {
                    // assume read write
                    access = StoragePermission.ALL;
                }
            } else if (access.equals(StoragePermission.READ)) {
                if (activities[i] == 6) {
                    access = StoragePermission.ALL;
                }
            }
        }

        // A granted privilege returns the computed level unchanged.
        if (isGranted) {
            return access;
        } else {
            // For a denied privilege, ALL becomes NONE; for a single denied activity, 6 becomes
            // READ and any other value gives null; for example denied {5} returns null.
            if (access.equals(StoragePermission.ALL)) {
                access = StoragePermission.NONE;
            } else if (activities.length == 1) {
                if (activities[0] == 6) {
                    access = StoragePermission.READ;
                } else {
                    access = null;
                }
            }
        }

        return access;
    }
}
