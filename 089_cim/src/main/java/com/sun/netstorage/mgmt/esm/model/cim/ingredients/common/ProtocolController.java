package com.sun.netstorage.mgmt.esm.model.cim.ingredients.common;

import com.sun.netstorage.mgmt.esm.model.cim.CimValue;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.LogicalDevice;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

import java.util.ArrayList;

import javax.wbem.cim.CIMObjectPath;

/**
 * A thing that associates an initiator with a set of
 * ports.
 */
public class ProtocolController extends LogicalDevice {

    /**
     * Factory method for create a protocol controller from
     * its CIM object name and storage system parent.  The
     * CIMObjectPath may be null.
     *
     * @param theParent   a <code>StorageSystem</code>
     *                    value
     * @param thePortName a <code>CIMObjectPath</code>
     *                    value
     * @return a <code>ProtocolController</code> value
     */
    public static ProtocolController create(final StorageSystem theParent,
                                            final CIMObjectPath thePortName) {

        // A null path is allowed and gives a null controller, while the parent must be present.
        Contract.requires(theParent != null, "theParent != null");
        ProtocolController theResult = null;

        if (thePortName != null) {
            theResult = new ProtocolController(theParent, thePortName);
        } // fi

        return (theResult);

    }

    /**
     * Factory method for creating multiple protocol controllers
     * from an array of names.  Null names are skipped.
     *
     * @param theParent   a <code>StorageSystem</code>
     *                    value
     * @param thePortName a <code>CIMObjectPath[]</code>
     *                    value
     * @return a <code>ProtocolController[]</code>
     *         value
     */
    public static ProtocolController[] create(final StorageSystem theParent,
                                              final CIMObjectPath[] thePortName) {

        Contract.requires(theParent != null, "theParent != null");
        Contract.requires(thePortName != null, "theNames != null");
        ProtocolController[] theResult = null;

        if (thePortName != null) {
            ArrayList theTempResult = new ArrayList(thePortName.length);
            for (int aNameIndex = 0; aNameIndex < thePortName.length;
                 aNameIndex++) {

                CIMObjectPath aName = thePortName[aNameIndex];
                // Null names are skipped, so no null controllers appear in the result.
                if (aName != null) {
                    theTempResult.add(new ProtocolController(theParent, aName));
                } // fi
            } // rof

            theResult = (ProtocolController[])theTempResult.toArray(
                    new ProtocolController[theTempResult.size()]);

        } else {
            theResult = new ProtocolController[0];
        }

        Contract.ensures(theResult != null, "result != null");

        return (theResult);
    }

    /**
     * Constructor for a protocol controller from the super
     * storage system and a CIM object path for itself.
     *
     * @param theParent   a <code>StorageSystem</code>
     *                    value
     * @param thePortName a <code>CIMObjectPath</code>
     *                    value
     */
    public ProtocolController(final StorageSystem theParent,
                              final CIMObjectPath thePortName) {
        super(theParent, thePortName);
        // Kept here so associated privileges and ports can be built against the same storage
        // system.
        this.myStorageSystem = theParent;
    }


    private final StorageSystem myStorageSystem;

    /**
     * Gets the value of storageSystem
     *
     * @return the value of storageSystem
     */
    private final StorageSystem getStorageSystem() {
        return this.myStorageSystem;
    }

    private Privilege[] myPrivileges = null;

    /**
     * Privileges are fetched over CIM_AuthorizedTarget on the first call only; the cached array is
     * returned afterwards even if the agent changes.
     */
    public final Privilege[] getPrivileges() {
        if (myPrivileges == null) {
            CIMObjectPath[] aPrivPaths = getAssociatedNames(
                    "CIM_AuthorizedTarget",
                    "CIM_Privilege");
            // Privilege.create requires a non-null array of paths.
            myPrivileges = Privilege.create(getStorageSystem(), aPrivPaths);
        }

        return (myPrivileges);
    }

    private FCPort[] myFCPorts = null;

    /**
     * Ports are fetched once over CIM_ProtocolControllerForPort and cached the same way as the
     * privileges.
     */
    public final FCPort[] getFCPorts() {
        if (myFCPorts == null) {
            CIMObjectPath[] aFCPortPaths = getAssociatedNames(
                    "CIM_ProtocolControllerForPort",
                    "CIM_FCPort");
            myFCPorts = FCPort.create(myStorageSystem, aFCPortPaths);

        } // fi

        return (myFCPorts);
    }


    /**
     * The maxumum number of devices that a protocol controller
     * can manage.
     *
     * @return an <code>int</code> value
     */
    public final int getMaxUnitsControlled() {
        // Read from the agent on every call, with no caching.
        CimValue aValue = getPropertyValue("MaxUnitsControlled");
        return aValue.intValue();
    }
}
