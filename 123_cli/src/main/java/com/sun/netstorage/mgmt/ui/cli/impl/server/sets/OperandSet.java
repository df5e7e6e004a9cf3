package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

/**
 * An OperandSet holds the values of the operands in a subcommand, filled in
 * the order of the operand ids.
 */
public class OperandSet {
    
    /**
     * How many values have been added to the Set number of values in the sutcommand invocation.
     */
    private int valueCount;
    
    /**
     * How many operands could be expect maximum count of the operands.
     */
    private int maxValues;
    
    /**
     * Array of the operand ids used to add the values and get the values
     */
    private String[] ids;
    
    /**
     * Array which will hold the values of the operands as they are added and
     * retrieved.
     */
    private String[] values;

    /**
     * Create a OperandSet 
     * per the types of operands defined in the model
     */
    public OperandSet(String[] operands) {
        // The array is kept, not copied; its length fixes how many operands are accepted.
        this.ids = operands;
        this.maxValues = this.ids.length;
        this.values = new String[maxValues];
        this.valueCount = 0;
    }
    
    /**
     * Is there still room for more operands values to be added to the set.
     * 
     * @return true if there is room false otherwise
     */
    public boolean hasMoreRoom() {
        return (this.valueCount < this.maxValues);
    }
    
    /**
     * Add operand's value to the set
     * 
     * @param value 
     *            of the operand 
     * @return true if there was room for the value false otherwise
     */
    public boolean addOperandValue(String value) {
        boolean added = false;
        if (hasMoreRoom()) {
            // Values fill slots in arrival order, so the nth value belongs to the nth id.
            this.values[this.valueCount] = value;
            this.valueCount = this.valueCount + 1;
            added = true;
        }
        // Extra values beyond the id count are dropped and reported by returning false.
        return added;
    }
    
    /**
     * Get the value of the operand with the specified id
     * 
     * @param id
     *            of the operand 
     * @return the value of the operand, or null if there is no operand with that id.
     */
    public String getOperandValue(String id) {
        String value = null;
        for (int i=0; i< this.ids.length; i++) {
            // Ids not yet filled return null, as do unknown ids; a null entry in ids would throw
            // here.
            if (this.ids[i].equals(id)) {
                value = this.values[i];
                // found it stop searching.
                i=this.ids.length;
            }
        }
        return value;
    }
}
