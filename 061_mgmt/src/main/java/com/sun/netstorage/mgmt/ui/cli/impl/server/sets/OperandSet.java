/*
 * Collects positional operand values into slots named by the given ids, filling them strictly in
 * order.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

public class OperandSet {

    private int valueCount;
    private int maxValues;
    private String[] ids;
    private String[] values;

    public OperandSet(String[] theIds) {
        ids = theIds;
        maxValues = ids.length;
        values = new String[maxValues];
        valueCount = 0;
    }

    public boolean hasMoreRoom() {
        return (valueCount < maxValues);
    }

    /**
     * Returns false once every slot is filled, so extra operands are refused and never overwrite
     * earlier ones.
     */
    public boolean
    addOperandValue(String aOperandValue) {
        boolean valueEntered = false;
        if (hasMoreRoom()) {
            values[valueCount] = aOperandValue;
            valueCount++;
            valueEntered = true;
        }
        return valueEntered;
    }

    /**
     * Returns the value in the slot at the id's position, or null if the id is unknown or that
     * slot is not yet filled. For example, ids {src, dst} with one value added gives null for dst.
     * Assigning i ends the loop at the first match.
     */
    public String
    getOperandValue(String aOperandName) {
        String theValue = null;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].equals(aOperandName)) {
                theValue = values[i];
                i = ids.length;
            }
        }
        return theValue;
    }

}
