package com.sun.netstorage.mgmt.esm.logic.identity.api;

import java.util.HashMap;

/**
 * The set of first-class properties which effectively function as a key
 * into an element's attributes.
 */
public class DeviceType extends ElementType {

    private static final String SCCS_ID =
        "@(#)DeviceType.java 1.9   03/06/06 SMI";

    /**
     * Serialization handle.
     */
    static final long serialVersionUID = 6376972056240356228L;

    /**
     * A map which contains the interned element types.
     */
    private static final HashMap INTERNS = new HashMap();

    /**
     * The device-flavor of the device.
     *
     * @see    DeviceTypeException
     */
    private final DeviceFlavor myDeviceFlavor;
    /**
     * Provides the element flavor of the device.
     *
     * @return the element flavor of the device.
     */
    public final DeviceFlavor getDeviceFlavor() {
        return myDeviceFlavor;
    }


    /**
     * Factory method which is used to recover the unique
     * DeviceType instance for a specified tuple of flavor, vendor
     * and model.
     *
     * @param theDeviceFlavor the flavor of the device.
     *
     * @param theVendor the vendor.
     *
     * @param theModel the model's name.
     *
     * @return the interned device type instance.
     */
    public static DeviceType
    getInstance(DeviceFlavor theDeviceFlavor,
                ElementVendor theVendor,
                ElementModel theModel) {

        //
        // Build a candidate interned device type
        //
        DeviceType aCandidate =
            new DeviceType(theDeviceFlavor,
                           theVendor,
                           theModel);
        
        //
        // Now hand it off for interning
        //
        return (DeviceType)getIntern(INTERNS, aCandidate);
    }

    /**
     * Factory method which is used to recover the unique
     * DeviceType instance for a specified tuple of flavor, vendor
     * and model.
     *
     * @param theDeviceFlavor the flavor of the device.
     *
     * @param theVendor the vendor.
     *
     * @param theModel the model's name.
     *
     * @param theRevision the model's revision.
     *
     * @return the interned device type instance. */
    public static DeviceType
    getInstance(DeviceFlavor theDeviceFlavor,
                ElementVendor theVendor,
                ElementModel theModel,
                ElementRevision theRevision) {

        //
        // Build a candidate interned device type
        //
        DeviceType aCandidate =
            new DeviceType(theDeviceFlavor,
                           theVendor,
                           theModel,
                           theRevision);
        
        //
        // Now hand it off for interning
        //
        return (DeviceType)getIntern(INTERNS, aCandidate);
    }

    /**
     * Delegate method that accepts a <code>String</code> value for the
     * <code>theModel</code> parameter of the other <code>getInstance</code>
     * method.
     *
     * @param theDeviceFlavor the flavor of the device.
     *
     * @param theVendor the vendor.
     *
     * @param theModel the model.
     *
     * @return the interned device type instance.
     *
     * @see #getInstance(DeviceFlavor, ElementVendor, ElementModel)
     */
    public static DeviceType
    getInstance(DeviceFlavor theDeviceFlavor,
                ElementVendor theVendor,
                String theModel) {

        //
        // Hand it off
        //
        return getInstance(theDeviceFlavor,
                           theVendor,
                           ElementModel.getInstance(theModel));
    }

    /**
     * Delegate method that accepts a <code>String</code> value for the
     * <code>theVendor</code> parameter of the other <code>getInstance</code>
     * method.
     *
     * @param theDeviceFlavor the flavor.
     *
     * @param theVendor the vendor name.
     *
     * @param theModel the model's name.
     *
     * @return the interned device type instance.
     *
     * @see #getInstance(DeviceFlavor, ElementVendor, ElementModel)
     */
    public static DeviceType
    getInstance(DeviceFlavor theDeviceFlavor,
                String theVendor,
                String theModel) {

        //
        // Hand it off.
        //
        return getInstance(theDeviceFlavor,
                           ElementVendor.getInstance(theVendor),
                           ElementModel.getInstance(theModel));
    }

    /**
     * Delegate method that accepts <code>String</code> values for both the
     * <code>theVendor</code> and <code>theDeviceFlavor</code> parameters
     * of the other <code>getInstance</code> method.
     *
     * @param theDeviceFlavor the flavor.
     *
     * @param theVendor the vendor name.
     *
     * @param theModel the model's name.
     *
     * @return the interned device type instance.
     *
     * @see #getInstance(DeviceFlavor, ElementVendor, ElementModel)
     */
    public static DeviceType
    getInstance(String theDeviceFlavor,
                String theVendor,
                String theModel) {

        //
        // Hand it off.
        //
        return getInstance(DeviceFlavor.getInstance(theDeviceFlavor),
                           ElementVendor.getInstance(theVendor),
                           ElementModel.getInstance(theModel));
    }

    /**
     * Simple constructor hierarchy cascade.
     */
    protected DeviceType(DeviceFlavor theDeviceFlavor,
                         ElementVendor theVendor,
                         ElementModel theModel) {

        //
        // Cascade it.
        //
        super(theDeviceFlavor, theVendor, theModel);

        //
        // Stick the device-flavor
        //
        myDeviceFlavor = theDeviceFlavor;
    }

    /**
     * Simple constructor hierarchy cascade.
     */
    protected DeviceType(DeviceFlavor theDeviceFlavor,
                         ElementVendor theVendor,
                         ElementModel theModel,
                         ElementRevision theRevision) {

        //
        // Cascade it.
        //
        super(theDeviceFlavor, theVendor, theModel, theRevision);

        //
        // Stick the device-flavor
        //
        myDeviceFlavor = theDeviceFlavor;
    }

    /**
     * Extends the base implementation by appending the revision
     * onto the base implementation.
     *
     * @return the device type's name.
     */
    protected String createName() {

        //
        // Build up the name.
        //
        StringBuffer aResult = new StringBuffer(super.createName());
        if (myRevision != null) {
            aResult.append('/');
            aResult.append(myRevision);
        }

        //
        // Slam back the result.
        //
        return aResult.toString();
    }
}
