package com.sun.netstorage.mgmt.esm.model.cim.ingredients.common;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ManagedElement;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.HardwareID;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.StorageSystem;

import java.util.ArrayList;

import javax.wbem.cim.CIMObjectPath;

/**
 * A model of CIM_Privilege.
 *
 */
public class Privilege extends ManagedElement {
    private final StorageSystem myStorageSystem;


    /**
     * Factory method for creating a Privilege.
     *
     * @param theParent   a <code>StorageSystem</code> value
     * @param thePrivName a <code>CIMObjectPath</code> value
     * @return a <code>Privilege</code> value
     */
    public static Privilege create(final StorageSystem theParent,
                                   final CIMObjectPath thePrivName) {
        // Unlike the array form, the path itself is not required; a null path returns null instead
        // of a Privilege.
        Contract.requires(theParent != null, "theParent != null");
        Privilege theResult = null;

        if (thePrivName != null) {
            theResult = new Privilege(theParent, thePrivName);
        }

        return (theResult);
    }

    /**
     * Factory method for creating array of privileges.
     *
     * @param theParent   a <code>StorageSystem</code> value
     * @param thePrivName a <code>CIMObjectPath[]</code> value
     * @return a <code>Privilege[]</code> value
     */
    public static Privilege[] create(final StorageSystem theParent,
                                     final CIMObjectPath[] thePrivName) {
        Contract.requires(theParent != null, "theParent != null");
        Contract.requires(thePrivName != null, "theNames != null");

        Privilege[] theResult = null;

        if (thePrivName != null) {
            ArrayList theTemp = new ArrayList(thePrivName.length);
            for (int aPrivIndex = 0; aPrivIndex < thePrivName.length;
                 aPrivIndex++) {
                CIMObjectPath aName = thePrivName[aPrivIndex];
                // Null paths are skipped, so the returned array may be shorter than the input but
                // holds no null entries.
                if (aName != null) {
                    theTemp.add(new Privilege(theParent, aName));
                } // fi
            } // rof

            // The presized typed array lets toArray return a Privilege[] directly; the cast is
            // needed because the raw ArrayList is untyped.
            theResult = (Privilege[])theTemp.toArray(
                    new Privilege[theTemp.size()]);


        } else {
            theResult = new Privilege[0];
        }

        Contract.ensures(theResult != null, "result != null");

        return (theResult);

    }

    /**
     * Constructs a new Privilege on top of its
     * StorageSystem and its CIM object path
     *
     * @param theStorageSystem a <code>StorageSystem</code>
     *                         value
     * @param thePrivName      a <code>CIMObjectPath</code>
     *                         value
     */
    public Privilege(final StorageSystem theStorageSystem,
                     final CIMObjectPath thePrivName) {
        super(theStorageSystem, thePrivName);
        this.myStorageSystem = theStorageSystem;
    }


    /**
     * Gets the value of storageSystem
     *
     * @return the value of storageSystem
     */
    public final StorageSystem getStorageSystem() {
        return this.myStorageSystem;
    }

    private HardwareID myHardwareID = null;

    public final HardwareID getHardwareID() {
        // The hardware ID is looked up once through CIM_AuthorizedSubject and cached; if the
        // association yields null, the lookup is repeated on the next call.
        if (myHardwareID == null) {
            CIMObjectPath anHwIdName = getAssociatedName(
                    "CIM_AuthorizedSubject",
                    "CIM_StorageHardwareID");
            myHardwareID = HardwareID.create(getStorageSystem(), anHwIdName);
        } // fi

        return (myHardwareID);
    }
}
