package com.sun.netstorage.mgmt.esm.model.cim.ingredients.common;

import com.sun.netstorage.mgmt.esm.model.cim.CimValue;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.LogicalPort;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

import java.util.ArrayList;
import java.util.List;

import javax.wbem.cim.CIMObjectPath;

/**
 * A logical device that is an FC port.
 */
public class FCPort extends LogicalPort {

    /**
     * Factory method for producing a FCPort
     *
     * @param theParent     a <code>StorageSystem</code>
     *                      value
     * @param thePortObject a <code>CIMObjectPath</code>
     *                      value
     * @return a <code>FCPort</code> value
     */
    public static FCPort create(final StorageSystem theParent,
                                final CIMObjectPath thePortObject) {

        Contract.requires(theParent != null, "theParent != null");
        // The message text says theName although the checked argument is thePortObject; the string
        // is only the label reported when the check fails.
        Contract.requires(thePortObject != null, "theName != null");
        return new FCPort(theParent, thePortObject);
    }

    /**
     * Factory method to convert an array of names into an array of
     * FCPorts.  Null names are skipped.
     *
     * @param theParent     a <code>StorageSystem</code>
     *                      value
     * @param thePortObject a <code>CIMObjectPath[]</code>
     *                      value
     * @return a <code>FCPort[]</code> value
     */
    public static FCPort[] create(final StorageSystem theParent,
                                  final CIMObjectPath[] thePortObject) {

        Contract.requires(theParent != null, "theParent != null");
        Contract.requires(thePortObject != null, "theNames != null");

        FCPort[] theResult = null;

        // Still guards against null even after requires, so a null array yields an empty result
        // rather than a NullPointerException if the contract check does not stop execution.
        if (thePortObject != null) {
            ArrayList theResultCollection = new ArrayList(thePortObject.length);
            for (int aNameIndex = 0; aNameIndex < thePortObject.length;
                 aNameIndex++) {
                CIMObjectPath aName = thePortObject[aNameIndex];
                // Null entries are dropped, so the result can be shorter than the input; for
                // example three paths with one null give two ports.
                if (aName != null) {
                    theResultCollection.add(new FCPort(theParent, aName));
                }
            }
            // Goes through toFCPortArray so the typed array is built in one place.
            theResult = toFCPortArray(theResultCollection);

        } else {
            theResult = new FCPort[0];
        } // fi

        Contract.ensures(theResult != null, "result != null");

        return (theResult);
    }


    /**
     * Converts a list of FCPort objects to an array of FCPort
     * objects.
     *
     * @param theFCPorts a <code>List</code> of FCPorts, may be null
     * @return a <code>FCPort[]</code> value
     */
    public static FCPort[] toFCPortArray(final List theFCPorts) {
        // A null list counts as empty, so the result is never null; a null list gives an array of
        // length zero.
        int aPortIndex = theFCPorts != null ? theFCPorts.size() : 0;
        FCPort[] theResult = new FCPort[aPortIndex];
        if (aPortIndex > 0) {
            // toArray fills the presized array in place because its length matches the list size;
            // the cast is needed since the raw List returns Object[].
            theResult = (FCPort[])theFCPorts.toArray(theResult);
        } // fi

        return (theResult);
    }


    /**
     * Constructor for "subclass" creation.
     *
     * @param theStorageSystem a <code>StorageSystem</code> value
     * @param theCIMPath       a <code>CIMObjectPath</code> value
     */
    public FCPort(final StorageSystem theStorageSystem,
                  final CIMObjectPath theCIMPath) {
        super(theStorageSystem, theCIMPath);
        // Kept alongside the superclass copy so getStorageSystem can return it as a StorageSystem
        // without a cast.
        myStorageSystem = theStorageSystem;
    }


    private StorageSystem myStorageSystem = null;

    /**
     * Gets the value of storageSystem
     *
     * @return the value of storageSystem
     */
    public final StorageSystem getStorageSystem() {
        return this.myStorageSystem;
    }


    /* The SupportedCOS property is an array of integers
    that represent the type of Class of Service that is
    supported on this Fibre Channel Port. Typically, Fibre
    Channel Ports will support Class 2 and / or Class 3:

    Class 2 Service - Acknowledged
    Class 3 Service - Unacknowledged
    Class 4 Service - 4 | 0
    */
    private int[] mySupportedCOSs = null;

    /**
     * Reads SupportedCOS once and caches it; later calls reuse the cached array and never see
     * changes made on the agent.
     */
    private int[] getSupportedCOSs() {
        if (mySupportedCOSs == null) {
            CimValue supportedCOSValue = getPropertyValue("SupportedCOS");
            mySupportedCOSs = supportedCOSValue.intValues();
        }
        return mySupportedCOSs;
    }

    private boolean isSupportedCOS(int classOfService) {
        boolean isSupported = false;
        int[] supportedCOSs = getSupportedCOSs();
        // The cached array may be null, in which case no class of service counts as supported.
        if (supportedCOSs != null) {
            for (int classIndex = 0; classIndex < supportedCOSs.length;
                 ++classIndex) {
                if (classOfService == supportedCOSs[classIndex]) {
                    isSupported = true;
                    break;
                }
            }
        }
        return isSupported;
    }


    /**
     * A factory method to convert an array of FCPorts to an array
     * of Strings.  A null port may not appear in the list.
     *
     * @param thePorts a <code>FCPort[]</code> value
     * @return a <code>String[]</code> value
     */
    public static String[] toNameStrings(final FCPort[] thePorts) {

        // A null input array gives a null result, not an empty one; callers must check for that.
        String[] theResult = null;
        if (thePorts != null) {
            theResult = new String[thePorts.length];
            for (int aPortIndex = 0; aPortIndex < thePorts.length;
                 aPortIndex++) {
                FCPort aPort = thePorts[aPortIndex];
                // Each element is dereferenced, so a null port in the array raises a
                // NullPointerException.
                theResult[aPortIndex] = aPort.getPermanentAddress();
            }

        } // fi

        return (theResult);

    }
}
