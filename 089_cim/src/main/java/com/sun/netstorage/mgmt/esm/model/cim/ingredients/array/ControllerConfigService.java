package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import com.sun.netstorage.mgmt.esm.model.cim.CimValue;
import com.sun.netstorage.mgmt.esm.model.cim.constants.CIM_ControllerConfigurationService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.AbstractService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.LogicalDevice;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.FCPort;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.ProtocolController;

import javax.wbem.cim.CIMObjectPath;

/**
 * Models <i>CIM_ControllerConfigurationService</i>: creates and deletes
 * protocol controllers and attaches and detaches devices.
 */
public final class ControllerConfigService
	extends AbstractService
{
	/** SCCS ID String. */
	private static final String SCCS_ID =
		"@(#)ControllerConfigService.java 1.9   04/05/10 SMI";

	/**
	 * A fully defined constructor.
	 *
	 * @param theParent the parent in the containment hierarchy.
	 * @param theObjectPath the object path of this object component.
     * @return a <code>ControllerConfigService</code> or <code>null</code> if
     *         no object path is given.
	 */
	public static ControllerConfigService create(StorageSystem theParent,
						CIMObjectPath theObjectPath)
	{
        // A missing parent violates the contract, while a missing object path simply yields null.
        Contract.requires(theParent != null, "theParent != null");

        // Stays null when no object path is given, so callers must check the result.
        ControllerConfigService result = null;

        // we only care about fully defined objects
        if (theObjectPath != null)
        {
            // all good: create the object
            result = new ControllerConfigService(theParent, theObjectPath);
        }

        return result;
	}

	/**
	 * Constructs a <code>ControllerConfigService</code> given a parent and an
	 * object path.
	 *
     * @param theParent the parent in the containment hierarchy.
     * @param theObjectPath the object path of this object component.
	 */
	public ControllerConfigService(StorageSystem theParent,
									CIMObjectPath theObjectPath)
		{
			// The parent is also kept here so getStorageSystem can return it typed as a
			// StorageSystem.
			super(theParent, theObjectPath);

            myStorageSystem = theParent;
		}

        /** the storage system that owns all this stuff. */
        private final StorageSystem myStorageSystem;

        /**
         * Get the storage system which is the parent of this object.
         *
         * @return a <code>StorageSystem</code>.
         */
        public final StorageSystem getStorageSystem()
        {
            return myStorageSystem;
        }

        /**
         * Reads an object path from the output map and wraps it as a controller parented by the
         * storage system; yields null when no path was returned.
         */
        private ProtocolController getProtocolController(CimArgumentMap theOutArgMap,
                                    String theObjectPathName)
        {
            ProtocolController result = null;
            
            // get the CIMObjectPath out
            CimValue pathValue = theOutArgMap.getValue(theObjectPathName);
            CIMObjectPath objectPath = pathValue.getObjectPathValue();
            if (objectPath != null)
            {
                // now, create the new view
                result = new ProtocolController(getStorageSystem(), objectPath);
            }
            
            return result;
        }

		/**
		 * Creates a controller over the given ports and returns it through theNewController[0]; at
		 * least one port is required, and no asynchronous job is handled.
		 */
		public final void createController(
							FCPort[] thePorts,
							ProtocolController[] theNewController)
		{
        Contract.requires(thePorts != null,
            "thePorts != null");
        Contract.requires(thePorts.length > 0,
            "thePorts.length > 0");
        Contract.requires(theNewController != null,
            "theNewController != null");
        Contract.requires(theNewController.length == 1,
            "theNewController.length == 1");

        // FC = 2
        final int PROTOCOL_FC = 2;

		// get the in/out params set up
		CimArgumentMap inArgs =
            CIM_ControllerConfigurationService.CreateProtocolControllerWithPorts.Factory.createInputs();
		// ElementName is always set to the fixed string "theView", and Protocol is set to 2, the
		// value named PROTOCOL_FC.
		CimArgumentMap outArgs =
            CIM_ControllerConfigurationService.CreateProtocolControllerWithPorts.Factory.createOutputs();

        // now, actually set the args
		// controllerName
		inArgs.getValue("ElementName").setValue("theView");
		// the ports
		inArgs.getValue("Ports").setValue(
            thePorts);
		// protocolType
		inArgs.getValue("Protocol").setValue(
                PROTOCOL_FC, CimValue.NumberType.UINT16);

        // so, fire the method
		int result =
			intMethod(
                "CreateProtocolControllerWithPorts",
                inArgs, outArgs);

		// now, the result is in, let's rock
		switch (result)
		{
			// A null controller after success is left in the slot and not reported.
			case 0:
                // create a new view
                theNewController[0] =
                    getProtocolController(
                        outArgs, 
                        "ProtocolController");
                if (theNewController[0] == null)
                {
                    // would be bad
                }
                break;
            // Any other code, including 4096, goes to handleReturnCode, which may throw.
            default:
                // write or throw an exception... whatever
				handleReturnCode(result,
						CIM_ControllerConfigurationService.CreateProtocolControllerWithPorts.VALUE_MAP,
                        CIM_ControllerConfigurationService.CreateProtocolControllerWithPorts.VALUES);
                break;
        }
    }

    /**
     * Deletes a controller; the two flags are passed through as the
     * DeleteChildrenProtocolControllers and DeleteUnits inputs.
     */
    public final void deleteController(ProtocolController theController,
                                    boolean deleteChildControllers,
                                    boolean deleteUnits)
    {
        Contract.requires(theController != null, "theController != null");

		// get the in/out params set up
		CimArgumentMap inArgs =
			CIM_ControllerConfigurationService.DeleteProtocolController.Factory.createInputs();
		CimArgumentMap outArgs =
			CIM_ControllerConfigurationService.DeleteProtocolController.Factory.createOutputs();

        // now, actually set the args
		// controller
		inArgs.getValue("ProtocolController").setValue(
                theController);
		// delete child controllers
		inArgs.getValue("DeleteChildrenProtocolControllers").setValue(
                deleteChildControllers);
        // delete units
		inArgs.getValue("DeleteUnits").setValue(
                deleteUnits);

        // so, fire the method
		int result = 
			intMethod(
                "DeleteProtocolController",
                inArgs, outArgs);

		// now, the result is in, let's rock
		switch (result)
		{
			case 0:
                // if we wanted to check we got something back, we might
                break;
            // Any code other than 0 goes to handleReturnCode, which may throw.
            default:
                // write or throw an exception... whatever
				handleReturnCode(result,
						CIM_ControllerConfigurationService.DeleteProtocolController.VALUE_MAP,
                        CIM_ControllerConfigurationService.DeleteProtocolController.VALUES);
                break;
        }
    }


    /**
     * Exposes the device through the controller with the requested number and returns the number
     * actually assigned in theActualNumber[0], which may be null.
     */
    public final void attachDevice(ProtocolController theController,
                                    LogicalDevice theVolume,
                                    String thePassedNumber,
                                    String[] theActualNumber)
    {
        Contract.requires(theController != null, "theController != null");
        Contract.requires(theVolume != null, "theDevice != null");
        Contract.requires(thePassedNumber != null, "theDeviceNumber != null");
        Contract.requires(theActualNumber != null, "theOutDeviceNumber != null");
        Contract.requires(theActualNumber.length == 1,
            "theOutDeviceNumber.length == 1");

		// get the in/out params set up
		CimArgumentMap inArgs =
            CIM_ControllerConfigurationService.AttachDevice.Factory.createInputs();
		CimArgumentMap outArgs =
            CIM_ControllerConfigurationService.AttachDevice.Factory.createOutputs();

        // now, actually set the args
		// controller
		inArgs.getValue("ProtocolController").setValue(
                theController);
		// device
		inArgs.getValue("Device").setValue(
                theVolume);
        // device number
		inArgs.getValue("DeviceNumber").setValue(
                thePassedNumber);

        // so, fire the method
		int result = 
			intMethod(
                "AttachDevice",
                inArgs, outArgs);

		// now, the result is in, let's rock
		switch (result)
		{
			// The device number that is used can differ from the one requested, so it is read back
			// from the output.
			case 0:
                // if we got something back, we might
                theActualNumber[0] = getDeviceNumber(
                                            outArgs,
                                            "DeviceNumber");
                break;
            // On failure theActualNumber[0] is left untouched.
            default:
                // write or throw an exception... whatever
				handleReturnCode(result,
						CIM_ControllerConfigurationService.AttachDevice.VALUE_MAP,
                        CIM_ControllerConfigurationService.AttachDevice.VALUES);
                break;
        }
    }

    /**
     * Removes the device from the controller; only code 0 is treated as success.
     */
    public final void detachDevice(ProtocolController theController,
                                    LogicalDevice theDevice)
    {
        Contract.requires(theController != null, "theController != null");
        Contract.requires(theDevice != null, "theDevice != null");

		// get the in/out params set up
		CimArgumentMap inArgs =
            CIM_ControllerConfigurationService.DetachDevice.Factory.createInputs();
		CimArgumentMap outArgs =
            CIM_ControllerConfigurationService.DetachDevice.Factory.createOutputs();

        // now, actually set the args
		// controller
		inArgs.getValue("ProtocolController").setValue(
                theController);
		// device
		inArgs.getValue("Device").setValue(
                theDevice);

        // so, fire the method
		int result =
			intMethod(
                "DetachDevice",
                inArgs, outArgs);

		// now, the result is in, let's rock
		switch (result)
		{
			case 0:
                // returned successfully
                break;
            default:
                // write or throw an exception... whatever
				handleReturnCode(result,
						CIM_ControllerConfigurationService.DetachDevice.VALUE_MAP,
                        CIM_ControllerConfigurationService.DetachDevice.VALUES);
                break;
        }
    }

    /**
     * Yields null when the output map has no value for the given name.
     */
    private String getDeviceNumber(CimArgumentMap theOutArgMap,
                                    String theNumberName)
    {
        String result = null;
		// there might be a device number
		CimValue deviceNumber =
			theOutArgMap.getValue(theNumberName);
		// device number can be null
		if (deviceNumber != null)
		{
			// got us a true string device number
			result = deviceNumber.getStringValue();
		}
		return result;
	}
};
