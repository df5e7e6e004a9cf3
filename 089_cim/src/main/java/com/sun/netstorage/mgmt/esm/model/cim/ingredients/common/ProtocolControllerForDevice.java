package com.sun.netstorage.mgmt.esm.model.cim.ingredients.common;

import com.sun.netstorage.mgmt.esm.model.cim.CimValue;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.Dependency;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;

import javax.wbem.cim.CIMObjectPath;

/**
 * A dependency between protocol controller and device.
 */
public class ProtocolControllerForDevice extends Dependency {

    /**
     * Constructor for a ProtocolControllerForDevice
     *
     * @param theVolume a <code>Volume</code> value
     * @param theName   a <code>CIMObjectPath</code> value
     */
    public ProtocolControllerForDevice(final Volume theVolume,
                                       final CIMObjectPath theName) {
        super(theVolume, theName);
        this.myVolume = theVolume;
    }

    private String myDeviceNumber = null;

    /**
     * The device number for the controller-to-volume relationship.
     *
     * @return an <code>int</code> value
     */
    public int getDeviceNumber() {

        if (myDeviceNumber == null) {
            CimValue aValue = getPropertyValue("DeviceNumber");
            String aTemp = aValue.getStringValue();
            // Only the raw string is cached; it is parsed again on every call.
            myDeviceNumber = aTemp;
        } // fi

        // DESIGN: must convert from a string to a
        // hexadecimal integer..
        int theResult = Integer.valueOf(myDeviceNumber, 16).intValue();

        return (theResult);
    }

    // antecedent: Volume -> ProtocolControllerForUnit
    /**
     * The protocol controller for this protocol controller to
     * device relationship.
     *
     * @return a <code>ProtocolController</code> value
     */
    private ProtocolController myProtocolController = null;
    private final Volume myVolume;

    public ProtocolController getProtocolController() {
        if (myProtocolController == null) {
            // The Antecedent reference names the controller side of this association.
            CimValue anAntecedent = getPropertyValue("Antecedent");
            CIMObjectPath theControllerObj = anAntecedent
                    .getObjectPathValue();

            // The controller is built against the volume's storage system; a null antecedent path
            // gives a null controller, which is not cached, so the lookup repeats.
            myProtocolController = ProtocolController.create(getVolume()
                    .getStorageSystem(), theControllerObj);
        } // fi

        return (myProtocolController);
    }

    /**
     * Gets the value of myVolume
     *
     * @return the value of myVolume
     */
    private final Volume getVolume() {
        return this.myVolume;
    }


}
