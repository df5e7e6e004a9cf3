package com.sun.netstorage.mgmt.ui.cli.impl.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;

import java.util.Iterator;
import java.util.Vector;

/**
 * Stores values for OptionModels.
 *
 * Typical use:
 * Instantiate one of these for every option that appears in the
 * subcommand string.
 *
 */

public class OptionInstanceImpl implements OptionInstance {
    
    // Instance data
    private Vector multipleValues;
    private String singleValue;
    private Boolean boolValue;
    private int optionType;
    /**
     * hasValue is kept separately because a multiple-value option can be empty yet still set, and
     * a stored null string counts as set.
     */
    private boolean hasValue = false;

    /* The only constructor.
       * @param optionType the type of the option: 1 for single-value,
       * 2 for multiple-values, 3 for boolean.
       */
     public OptionInstanceImpl(int optionType) {
        // Both boolean and single-value data members start as null.
        this.multipleValues = new Vector();
        this.singleValue = null;
        this.boolValue = null;
        this.optionType = optionType;
     }

    /* Add a single option value. 
       * @param singleValue the string representation of the option value.
     */
    public void addValue(String singleValue) {
        switch (this.optionType) {
        case 1:
            // A later value replaces an earlier one for single-value options, while multiple-value
            // options keep every occurrence in order.
            this.singleValue = singleValue;
            break;
        case 2:
            this.multipleValues.add(singleValue);
            break;
        case 3:
            // new Boolean gives true only for "true" ignoring case; every other string, including
            // null, gives false.
            this.boolValue = new Boolean(singleValue);
            break;
        // An unknown type code stores nothing but still marks the instance as set.
        default:
            break;
        }
        this.hasValue = true;
    }
    
    /* Get the Boolean value of the option instance. Use only if it is
       * known that a boolean value was put in. 
       * @return a Boolean or null if no value has been stored
       */
    public Boolean getBooleanValue() {
        Boolean result = null;
        // Getters return a value only when the type matches, so asking the wrong type gives null
        // rather than a cast error.
        if (this.hasValue && (3 == this.optionType)) {
            result = this.boolValue;
        }
        return result;
    }

    /* Gets the single string value of the option instance. Use only if
       * it is known that a single-value option will be returned.
       * @return a String or null if no value has been stored
       */
    public String getSingleString() {
        String result = null;
        if (this.hasValue && (1 == this.optionType)) {
            result = this.singleValue;
        }
        return result;
    }

    /* Gets the array of strings representing occurrences of the option 
       * on the subcommand line.
       * Use only if it is known that this is a multi-value option.
       * @return an array of Strings, or null if no value has been stored.
       */
    public String[] getStringArray() {
        String[] result = null;
        if (this.hasValue &&
            (2 == this.optionType) &&
            (!this.multipleValues.isEmpty())) {
            result = new String[multipleValues.size()];
            int i = 0;
            for (Iterator itr = multipleValues.iterator(); itr.hasNext(); i++) {
                result[i] = (String)itr.next();
            }
        }
        return result;
    }

    public void unsetValue() {
        switch (optionType) {
        case 1:
            this.singleValue = null;
            break;
        case 2:
            this.multipleValues.removeAllElements();
            break;
        case 3:
            this.boolValue = null;
            break;
        default:
            break;
        }
        this.hasValue = false;
    }

    public boolean valueHasBeenAdded() {
        return this.hasValue;
    }

}
