package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.ControllerConfigService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.MaskingCapabilities;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.FCPort;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.ProtocolController;

/**
 * This class creates a view on a StorageSystem.
 *
 */
public class AttachDeviceRecipe extends AccessRecipe {

    /**
     * Static field to contain the SCCS Id.
     */
    private static final String SCCS_ID =
        "@(#)AttachDeviceRecipe.java 1.11   04/05/10 SMI";

    /**
     * Constant for the attach device operation.
     */
    public static final String ATTACH_DEVICE_OPERATION =
        "attach device";

    /**
     * Message when the selected device number is not applicable to a given
     * array.
     */
    public static final String ATTACH_DEVICE_CANNOT_SELECT_DEVICE_NUMBER =
        "The user cannot specify the device number.";

    /**
     * Constructor.
     *
     * @param storageSystem the StorageSystem.
     * @param volume the Volume.
     * @param FCPorts the FCPort array.
     * @param deviceNumber the integer representation of the device number.
     */
    public AttachDeviceRecipe(StorageSystem storageSystem, Volume volume,
                              FCPort[] FCPorts, int deviceNumber) {
        // The ports are given as objects, so no lookup by name happens.
        super(storageSystem, volume, FCPorts);
        this.init(storageSystem, deviceNumber);
    }

    /**
     * Constructor.
     *
     * @param storageSystem the StorageSystem.
     * @param volume the Volume.
     * @param FCPortNames the string representations of the FCPort array.
     * @param deviceNumber the integer representation of the device number.
     */
    public AttachDeviceRecipe(StorageSystem storageSystem, Volume volume,
                              String[] FCPortNames, int deviceNumber) {
        super(storageSystem, volume, FCPortNames);
        this.init(storageSystem, deviceNumber);
    }

    /**
     * Constructor.
     *
     * @param storageSystem the StorageSystem.
     * @param volume the Volume in string form.
     * @param FCPortNames the string representations of the FCPort array.
     * @param deviceNumber the integer representation of the device number.
     */
    public AttachDeviceRecipe(StorageSystem storageSystem, String volume,
                              String[] FCPortNames, int deviceNumber) {
        // Both the volume and the ports are resolved by name, and either can fail the recipe
        // during construction.
        super(storageSystem, volume, FCPortNames);
        this.init(storageSystem, deviceNumber);
    }

    /**
     * Method invoked by constructors.
     *
     * @param storageSystem the StorageSystem.
     * @param deviceNumber the integer representation of the device number.
     */
    private void init(StorageSystem storageSystem, int deviceNumber) {
        // A negative value does not make sense
        Contract.requires(storageSystem != null, "theStorageSystem != null");
        // Zero is allowed; the number is later sent in hexadecimal form.
        Contract.requires(deviceNumber >= 0, "theDeviceNumber >= 0");
        this.myStorageSystem = storageSystem;
        this.myDeviceNumber = deviceNumber;
    }


    /**
     * Returns the device number actually returned by the storage
     * system - necessary because in some cases the end user cannot
     * select the device number.
     *
     * @return the device number result
     */
    public final int getDeviceNumberResult() {
        // Stays 0 unless the array returned a number.
        return this.myDeviceNumberResult;
    }

    /**
     * Takes the result from the storage system and converts to and
     * integer.
     *
     * @param deviceNumberResult the string representation of the device
     * number result sent by the array.
     */
    public final void setDeviceNumberResult(
            String deviceNumberResult) {
        // The device number is hex which we convert to int
        this.myDeviceNumberResult = Integer.parseInt(deviceNumberResult, 16);
    }


    /**
     * Fail the recipe because the user couldn't select the device number.
     */
    protected final void failCouldNotSelectDeviceNumber() {
        // The message key is split across lines only for line length.
        this.failRecipe(Localization.
                RES_ATTACH_DEVICE_CANNOT_SELECT_DEVICE_NUMBER);
    }

    /**
     * Abstract method invoked by developer to do the work and configure
     * the StorageSystem.
     */
    protected void cookRecipe() {
        // Get the appropriate CIM components and their capabilities
        traceStep(1, "Get the ControllerConfigurationService for the system"
                + " and determine the capabilities.");
        ControllerConfigService controllerConfigService =
            this.myStorageSystem.getControllerConfigService();
        MaskingCapabilities mCapabilities =
            this.myStorageSystem.getMaskingCapabilities();

        // Process step, query the capabilities, for multiple steps
        // this verifies the capability the individual tasks will assume has
        // been checked here.
        if (!(mCapabilities.isAttachDeviceSupported())) {
            // The operation text comes from ATTACH_DEVICE_OPERATION.
            this.failOperationNotSupported(ATTACH_DEVICE_OPERATION);
        }

        // Process step, query whether the end user can select the device
        // number
        if (!(mCapabilities.isClientSelectableDeviceNumbers())) {
            // The recipe fails when the array cannot take a chosen device number, because a number
            // is always requested below.
            this.failCouldNotSelectDeviceNumber();
        }

        traceStep(2, "Use the service's `CreateProtocolController` method to"
            +   " create the view and pass in the desired ports and controller"
            +   " name for the view as arguments.");
        ProtocolController[] myProtocolControllers =
            new ProtocolController[1];
        // The controller is created over all resolved ports; any null entries from failed name
        // lookups are passed along as is.
        controllerConfigService.createController(this.getFCPorts(),
                                            myProtocolControllers);
        if (myProtocolControllers[0] == null) {
            this.failCreateController();
        }

        traceStep(3, "Attach the volume to the device number: "
                + this.myDeviceNumber);
        String[] deviceNumberResult = new String[1];
        // The number is sent as uppercase hex, for example 26 becomes "1A".
        controllerConfigService.attachDevice(myProtocolControllers[0],
            this.getVolume(),
            Integer.toHexString(this.myDeviceNumber).toUpperCase(),
            deviceNumberResult);

        traceStep(4, "The actual device number returned: "
                + deviceNumberResult[0]);

        // Check to verify we got what we expected; otherwise only
        // a warning is traced
        if (deviceNumberResult[0] != null
            && Integer.toHexString(this.myDeviceNumber).
                                        equalsIgnoreCase(deviceNumberResult[0])
            ) {
            // The comparison ignores case, so a reply of "1a" matches a request for 26 and is
            // parsed back to 26.
            this.setDeviceNumberResult(deviceNumberResult[0]);
        } else {
            // A mismatch or a null reply only logs a warning; a mismatched number is still
            // recorded, and a null reply leaves the result at 0.
            if (deviceNumberResult[0] != null) {
                this.setDeviceNumberResult(deviceNumberResult[0]);
            }
            traceWarning("cookRecipe()",
                         "AttachDevice result ("
                         +  deviceNumberResult[0] + ") does not"
                         +  " match requested device number (" 
                         +  this.myDeviceNumber + ")");
        }
    }


    // the storage system passed into the recipe
    /**
     * The StorageSystem.
     */
    private StorageSystem myStorageSystem;

    // the deviceNumber passed into the method
    /**
     * The device number desired by the end user attached to this
     * lun, controller, and FCPort combination.
     */
    private int myDeviceNumber;

    // the deviceNumberResult returned by the CIM_ConfigurationService
    // object's attachDevice method
    /**
     * The returned device number, set whenever the array returns one.
     */
    private int myDeviceNumberResult;
}
