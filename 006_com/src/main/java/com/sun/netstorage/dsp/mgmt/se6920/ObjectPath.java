package com.sun.netstorage.dsp.mgmt.se6920;

import javax.wbem.cim.CIMObjectPath;

/**
 * This is essentially a wrapper for the CIMObjectPath class.  It is primarily
 * intended for use as key values in Hashtables so that the instances wrapped in that
 * buffer can get more predictable behavior.
 */
public class ObjectPath {

    /**
     * Copy of the wrapped path, without a namespace
     */
    private CIMObjectPath cimOP = null;

    /**
     * Constructor
     *
     * @param op CIMObjectPath
     */
    public ObjectPath (CIMObjectPath op) {
        // Only the object name and keys are copied, so any host or namespace on the incoming path
        // is dropped here.
        cimOP = new CIMObjectPath(op.getObjectName(), op.getKeys());
        // Clearing the namespace lets paths that differ only by namespace hash alike and compare
        // equal as keys.
        cimOP.setNameSpace("");
    }

    /**
     * Return the CIMObjectPath
     *
     * @return CIMObjectPath
     */
    public CIMObjectPath getCIMObjectPath () {
        return cimOP;
    }

    /**
     * Compares against another ObjectPath or a CIMObjectPath, ignoring namespaces
     *
     * @param obj Object
     * @return boolean
     */
    public boolean equals(Object obj) {
        boolean retVal = false;
        CIMObjectPath cimOP1 = getCIMObjectPath();
        // A bare CIMObjectPath is accepted too, so equality is not symmetric: the raw path's own
        // equals will not match back to this wrapper.
        if ((null != obj) && (obj instanceof ObjectPath)) {
            ObjectPath otherOP = (ObjectPath) obj;
            CIMObjectPath cimOP2 = otherOP.getCIMObjectPath();
            retVal = objectPathsAreEqual(cimOP1, cimOP2);
        }
        else if ((null != obj) && (obj instanceof CIMObjectPath)) {
            CIMObjectPath cimOP2 = (CIMObjectPath) obj;
            retVal = objectPathsAreEqual(cimOP1, cimOP2);
        }
        return retVal;
    }

    /**
     * Compares two paths by object name and keys, with the namespaces cleared
     */
    public static boolean objectPathsAreEqual(CIMObjectPath cimOP1, CIMObjectPath cimOP2) {
        boolean retVal = false;
        // Both sides are rebuilt without namespace so neither argument is modified by the
        // comparison.
        CIMObjectPath tmpPath1 = new CIMObjectPath(cimOP1.getObjectName(), cimOP1.getKeys());
        CIMObjectPath tmpPath2 = new CIMObjectPath(cimOP2.getObjectName(), cimOP2.getKeys());
        tmpPath1.setNameSpace("");
		tmpPath2.setNameSpace("");
        try {
            // The second argument to equals asks for a case-insensitive comparison, as this class
            // uses it.
            if (tmpPath1.equals(tmpPath2, true)) {
                retVal = true;
            }
        }
        catch (Exception ex) {
            retVal = false;
        }
        return retVal;
    }

    /**
     * Hash code of the wrapped CIMObjectPath
     *
     * @return int
     */
    public int hashCode() {
        // Hashes only the object name, folded to one case as equals compares it, so paths that
        // equals treats as the same always hash alike.
        String name = cimOP.getObjectName();
        int returnVal = 0;
        if (name != null) {
            for (int i = 0; i < name.length(); i++)
                returnVal = 31 * returnVal + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
        }
        return returnVal;
    }

    }
