package com.sun.netstorage.mgmt.esm.model.cim.ingredients.common;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;

import java.util.ArrayList;

import javax.wbem.cim.CIMObjectPath;

/**
 * A model of the CIM_ProtocolControllerForUnit
 */
public class ProtocolControllerForUnit extends ProtocolControllerForDevice {

    /**
     * Factory method for creating a
     * ProtocolControllerForUnit from a
     * parent and a name.
     *
     * @param theParent a <code>Volume</code> value
     * @param theName   a <code>CIMObjectPath</code> value
     * @return a <code>ProtocolControllerForUnit</code> value
     */
    public static ProtocolControllerForUnit create(final Volume theParent,
                                                   final CIMObjectPath theName) {

        // The volume is required, but a null name gives a null result instead of an object.
        Contract.requires(theParent != null, "theParent != null");

        ProtocolControllerForUnit theResult = null;

        if (theName != null) {
            theResult = new ProtocolControllerForUnit(theParent, theName);
        }

        return (theResult);
    }


    /**
     * Factory method for creating an array of the same
     * thing, given their paths to the Controller
     * and the (hopefully same) volume.
     *
     * @param theParent a <code>Volume</code> value
     * @param theName   a <code>CIMObjectPath[]</code> value
     * @return a <code>ProtocolControllerForUnit[]</code>
     *         value
     */
    public static ProtocolControllerForUnit[] create(final Volume theParent,
                                                     final CIMObjectPath[] theName) {

        Contract.requires(theParent != null, "theParent != null");
        Contract.requires(theName != null, "theNames != null");
        ProtocolControllerForUnit[] theResult = null;
        if (theName != null) {
            ArrayList theTempResult = new ArrayList(theName.length);

            for (int aNameIndex = 0; aNameIndex < theName.length;
                 aNameIndex++) {
                CIMObjectPath aPath = theName[aNameIndex];

                // Null paths are skipped, so the result can be shorter than the input.
                if (aPath != null) {
                    theTempResult.add(new
                            ProtocolControllerForUnit(theParent,
                            aPath));
                } // fi
            } // rof

            theResult = (ProtocolControllerForUnit[])theTempResult.toArray(
                    new ProtocolControllerForUnit[theTempResult.size()]);

        } else {
            theResult = new ProtocolControllerForUnit[0];
        } // fi

        Contract.ensures(theResult != null, "result != null");
        return (theResult);
    }

    /**
     * Constructor for a ProtocolControllerForUnit
     *
     * @param theVolume a <code>Volume</code> value
     * @param theName   a <code>CIMObjectPath</code> value
     */
    public ProtocolControllerForUnit(final Volume theVolume,
                                     final CIMObjectPath theName) {
        // All state, including the volume, is held by ProtocolControllerForDevice.
        super(theVolume, theName);
    }
}
