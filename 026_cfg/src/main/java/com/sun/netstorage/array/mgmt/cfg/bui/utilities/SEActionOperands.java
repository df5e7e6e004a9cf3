package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Vector;

/**
 * This class is used for passing multiple action operands of either type
 * StorageVolumes or InitiatorVolumeMappings for a batch action to perform
 * the action on.
 */
public class SEActionOperands {

    private static final int OPTYPE_NONE = -1;
    private static final int OPTYPE_KEYNAME = 0;
    private static final int OPTYPE_MAPPING = 1;
    private static final int OPTYPE_NAMEONLY = 2;

    private int operandType = OPTYPE_NONE;

    private Vector keyOperands = null;
    private Vector nameOperands = null;
    private Object actionObject = null;

    private LinkedList fromOperands = null;
    private LinkedList toOperands = null;
    private String sepString = null;

    private boolean nameListGenerated = false;

    /**
     * Constructor.
     */
    public SEActionOperands () {
        operandType = OPTYPE_NONE;
    }

    /**
     * Adds another operation object to this collection of operation objects
     * to perform the action on.
     *
     * @param key The key identifier for the operand object.
     * @param name The name of the operand object.
     */
    public void add (Collection key, String name) {

        // Each add call sets the mode, so mixing add overloads on one instance changes how the
        // stored lists are read; callers should use one form only.
        operandType = OPTYPE_KEYNAME;

        if (keyOperands == null) {
            keyOperands = new Vector();
            nameOperands = new Vector();
        }

        keyOperands.addElement(key);

        // setActionObject must be called before adding operands for their names to be prefixed
        // with the target name and separator.
        if (actionObject != null) {
            String toName = null;
            if (actionObject instanceof StorageVolumeInterface) {
                toName = ((StorageVolumeInterface)
                        actionObject).getName();
            } else if (actionObject instanceof InitiatorInterface) {
                toName = ((InitiatorInterface)
                        actionObject).getName();
            } else {
                // With an unknown target type toName stays null, so the stored name begins with
                // "null".
                Trace.error(this, "add", "unsupported object type in actionObject");
            }
            nameOperands.addElement(toName + sepString + name);
        } else {
            nameOperands.addElement(name);
        }
    }

    /**
     * Add just the operand name but no performance impacting keyName.
     *
     * @param name The operand object name.
     */
    public void add (String name) {

        // Only nameOperands is filled here, so getKey returns null in this mode.
        operandType = OPTYPE_NAMEONLY;

        if (nameOperands == null) {
            nameOperands = new Vector();
        }
        nameOperands.addElement(name);
    }

    /**
     * Set the target action object for an array of operands.
     *
     * @param volume The volume to set as the target action object if
     *               operands are initiators..
     * @param sep String used to separate from and to names in mapping object
     *        getNames output
     */
    public void setActionObject (StorageVolumeInterface volume, String sep) {
        actionObject = volume;
        sepString = sep;
    }

    /**
     * Set the target action object for an array of operands.
     *
     * @param initiator The initiator to set as the target action object if
     *                 operands are volumes..
     * @param sep String used to separate from and to names in mapping object
     *        getNames output
     */
    public void setActionObject (InitiatorInterface initiator, String sep) {
        actionObject = initiator;
        sepString = sep;
    }

    /**
     * Returns the target action object for an array of operands.
     *
     * @return the target action object
     */
    public Object getActionObject () {
        return actionObject;
    }

    /**
     * Provide a set of from objects (volumes or initiators) and a set of
     * mapping objects which together describe the entire scope of mapping
     * operands.
     *
     * Every from object is combined with every to object, so the number of
     * operands is the product of both set sizes.
     *
     * fromOperand  toOperand   # of operand mappings
     *    1              1               1 (this is singular operand only)
     *    1              n               n
     *    n              n               n*n
     *
     * @param fromOperands The from objects of the mappings.
     * @param toOperands The mapping objects holding the to objects.
     * @param sep String used to separate from and to names in mapping object
     *        getNames output
     */
    public void add (LinkedList fromOperands, LinkedList toOperands, String sep) {

        operandType = OPTYPE_MAPPING;
        // The lists are kept by reference, not copied, so later changes to them change the size
        // and the names.
        this.fromOperands = fromOperands;
        this.toOperands = toOperands;
        sepString = sep;
    }

    /**
     * Returns the key for a specific operation object in the set.
     *
     * @param ix The index for the operand object.
     * @return The key if the index is valid otherwise null.
     */
    public Collection getKey (int ix) {

        Collection collection = null;

        if (operandType == OPTYPE_KEYNAME) {
            // Valid only for indexes below getSize; an out-of-range index throws instead of
            // returning null.
            collection = (Collection) keyOperands.get(ix);
        }

        return collection;
    }

    /**
     * Returns the name for a specific operation object in the set.
     *
     * @param ix The index for the operand object.
     * @return The name if the index is valid otherwise null.
     */
    public String getName (int ix) {

        String name = null;

        if ((operandType == OPTYPE_KEYNAME) ||
            (operandType == OPTYPE_NAMEONLY)) {

            name = (String) nameOperands.get(ix);

        } else if (operandType == OPTYPE_MAPPING) {

            // Once getNames has built the list, names are read from it instead of being rebuilt
            // from the mapping objects.
            if (nameListGenerated) {
                name = (String) nameOperands.get(ix);
            } else {

                Object fromObj = fromOperands.get(getFromIx(ix));
                InitiatorVolumeMappingInterface mapData =
                    (InitiatorVolumeMappingInterface)
                    toOperands.get(getToIx(ix));

                String fromName = null;
                String toName = null;
                if (fromObj instanceof StorageVolumeInterface) {

                    StorageVolumeInterface volume =
                        (StorageVolumeInterface) fromObj;
                    InitiatorInterface initiator =
                        (InitiatorInterface) mapData.getObject();

                    fromName = volume.getName();
                    toName = initiator.getName();

                } else if (fromObj instanceof InitiatorInterface) {

                    InitiatorInterface initiator = (InitiatorInterface) fromObj;
                    StorageVolumeInterface volume =
                        (StorageVolumeInterface) mapData.getObject();

                    fromName = initiator.getName();
                    toName = volume.getName();
                }

                // If fromObj is neither type, both names stay null and the result reads "null" +
                // sep + "null".
                name = fromName + sepString + toName;
            }
        }

        return (name);

    }


    /**
     * Returns the set of mapping names associated with the sets of left side and
     * right side mappings.  The order of mapping names will correspond with a call
     * to getMapFromObject or getMapToObject with the same index.
     *
     * @return The set of operand names.
     */
    public Vector getNames() {
        //MapNames must be calculated since the mapping names are concatenations of
        //the from and to names of mapping objects.

        if (operandType == OPTYPE_MAPPING) {
            // Built only once; later changes to the from or to lists are not reflected in the
            // cached names.
            if (nameOperands == null) {

                //The mapping names are only built here, on first request.
                nameOperands = new Vector();
                for (int i = 0; i < getSize(); i++) {
                    nameOperands.addElement(getName(i));
                }
            }
        }

        // Set after the list is built so that the getName calls in the loop compute names instead
        // of reading the unfilled list.
        nameListGenerated = true;
        return (nameOperands);
    }


    /**
     * Returns the a from mapping object in the mapping operand set that matches
     * the mapping name in the mapping name set returned by getNames.
     *
     * @param ix The index for the operand object.
     * @return The from mapping object if the index is valid otherwise null.
     */
    public Object getMapFromObject (int ix) {

        Object object = null;

        if (operandType == OPTYPE_MAPPING) {
            object = fromOperands.get(getFromIx(ix));
        }

        return object;
    }

    /**
     * Returns the a to mapping object in the mapping operand set that matches
     * the mapping name in the mapping name set returned by getNames.
     *
     * @param ix The index for the operand object.
     * @return The to mapping object if the index is valid otherwise null.
     */
    public Object getMapToObject (int ix) {

        Object object = null;

        if (operandType == OPTYPE_MAPPING) {
            object = toOperands.get(getToIx(ix));
        }

        return object;
    }

    /**
     * Returns the number of unique operation objects in the entire set.
     *
     * @return The number of operands.
     */
    public int getSize () {

        int size = 0;

        if ((operandType == OPTYPE_KEYNAME) ||
            (operandType == OPTYPE_NAMEONLY)) {
            size = nameOperands.size();
        } else if (operandType == OPTYPE_MAPPING) {
            // Every from object pairs with every to object: 2 from and 3 to objects give 6
            // operands.
            size = fromOperands.size() * toOperands.size();
        }

        return size;
    }

    private int getFromIx (int ix) {

        int fromIx = 0;

        if (operandType == OPTYPE_MAPPING) {
            // Operands are ordered from-major: with 3 to objects, index 4 maps to from index 1.
            fromIx = ix / toOperands.size();
        }

        return fromIx;
    }

    private int getToIx (int ix) {

        int toIx = 0;

        if (operandType == OPTYPE_MAPPING) {
            // With 3 to objects, index 4 maps to to index 1; an empty to list would make both
            // divisions throw ArithmeticException.
            toIx = ix % toOperands.size();
        }

        return toIx;
    }

}
