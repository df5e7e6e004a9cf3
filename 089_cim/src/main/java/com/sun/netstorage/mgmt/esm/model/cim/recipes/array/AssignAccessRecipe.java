package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareID;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareIDManagementService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.PrivilegeManagementService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.Privilege;

/**
 * This class assigns an initiator read and/or write access to a volume.
 *
 */
public class AssignAccessRecipe extends AccessRecipe {

    /**
     * Static field to contain the SCCS Id.
     */
    private static final String SCCS_ID =
        "@(#)AssignAccessRecipe.java 1.8   04/05/10 SMI";

    /**
     * Constant for the Assign Access operation.
     */
    public static final String ASSIGN_ACCESS_OPERATION =
        "assign access";

    /**
     * Constructor.
     *
     * @param storageSystem the storage system
     * @param lun the lun.
     * @param initiator a string representation of the Hardware ID.
     * @param theRead true if READ access.
     * @param theWrite true if Write access.
     */
    public AssignAccessRecipe(StorageSystem storageSystem, Volume lun,
            String initiator, boolean theRead, boolean theWrite) {
        // The Volume is used as given, with no lookup by name.
        super(storageSystem, lun);

        init(storageSystem, initiator, theRead, theWrite);
    }

    /**
     * Constructor.
     *
     * @param storageSystem the storage system
     * @param lun the lun name
     * @param initiator a string representation of the Hardware ID.
     * @param theRead true if READ access.
     * @param theWrite true if Write access.
     */
    public AssignAccessRecipe(StorageSystem storageSystem, String lun,
            String initiator, boolean theRead, boolean theWrite) {
        // The LUN name is resolved on the storage system; if it is not found, the recipe fails
        // before init runs.
        super(storageSystem, lun);

        init(storageSystem, initiator, theRead, theWrite);
    }

    /**
     * Initialize the object values.
     *
     * @param storageSystem the storage system
     * @param theInitiator a string representation of the Hardware ID.
     * @param theRead true if READ access.
     * @param theWrite true if Write access.
     */
    private void init(StorageSystem storageSystem, String theInitiator,
            boolean theRead, boolean theWrite) {
        Contract.requires(storageSystem != null, "theStorageSystem != null");
        Contract.requires(theInitiator != null, "theInitiator != null");

        this.myStorageSystem = storageSystem;
        this.myInitiator = theInitiator;
        this.myRead = theRead;
        this.myWrite = theWrite;
    }

    /**
     * Abstract method invoked by developer to do the work and configure
     * the StorageSystem.
     */
    protected void cookRecipe() {
        HardwareID hardwareID = null;

        traceStep(1, "Locate the StorageHardwareIDManagementService"
            + " and PrivilegeManagementService and determine the capabilities."
            );
        HardwareIDManagementService hardwareMgmtSvc =
            this.myStorageSystem.getHardwareIDManagementService();
        PrivilegeManagementService privMgmtSvc =
            this.myStorageSystem.getPrivilegeManagementService();
        // The result is not used; the call only fetches the masking capabilities.
        this.myStorageSystem.getMaskingCapabilities();

        traceStep(2, "Get the existing Hardware ID.");
        HardwareID[] hardwareIDArray = new HardwareID[1];
        // An existing hardware ID for this initiator is reused; a new one is created only when
        // none is found.
        hardwareID = hardwareMgmtSvc.getHardwareID(this.myInitiator);
        if (null == hardwareID) {
            // if necessary, create the hardware id
            traceStep(3, "Create a new Hardware ID.");
            // The creation runs as a nested recipe, and its result is read only on success.
            CreateHardwareIDRecipe createProbe =
                   new CreateHardwareIDRecipe(this.getStorageSystem(),
                                this.myInitiator);

            createProbe.run();

            if (createProbe.wasSuccess()) {
                hardwareID = createProbe.getHardwareID();
            }

            if (null == hardwareID) {
                this.failOperationFailed(
                    CreateHardwareIDRecipe.CREATE_HARDWAREID_OPERATION);
            }
        }

        traceStep(4, "Setup the volume access.");
        // A one-element array serves as the out parameter for the privilege the service creates.
        Privilege[] privileges = new Privilege[1];
        privMgmtSvc.AssignAccess(hardwareID, this.getVolume(),
                this.myRead, this.myWrite, privileges);

        // A null privilege after the call is treated as failure of the assignment.
        if (privileges[0] == null) {
            // The message uses the "assign access" value of ASSIGN_ACCESS_OPERATION.
            this.failOperationFailed(ASSIGN_ACCESS_OPERATION);
        }

    }

    // the storage system passed into the recipe
    /**
     * The StorageSystem
     */
    private StorageSystem myStorageSystem;

    // the initiator passed into the recipe
    /**
     * The initiator to the lun.
     */
    private String myInitiator;

    // the read flag passed into the recipe
    /**
     * Set to true if READ access.
     */
    private boolean myRead;

    // the write flag passed into the recipe
    /**
     * Set to true if WRITE access.
     */
    private boolean myWrite;
}
