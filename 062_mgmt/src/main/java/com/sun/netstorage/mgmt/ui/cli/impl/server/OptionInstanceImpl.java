package com.sun.netstorage.mgmt.ui.cli.impl.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;

import java.util.Iterator;
import java.util.Vector;

/**
 * An instance of an option. some options take more that one value (ie -add a -
 * add b), some take none (ie -force). We have options with array values,
 * boolean values, and single values.
 */
public class OptionInstanceImpl implements OptionInstance {
    
    /** use a vector to hold the option instance values * */
    private Vector multipleValues;
    
    /** if we take a single value simply hold that here * */
    private String singleValue;
    
    /** the Boolean value if we have one * */
    private Boolean boolValue;
    
    /** an option can be single(1)/multiple(2)/boolean(3) * */
    private int optionType;
    
    /** make sure we check the value has been set before getting its value * */
    private boolean hasValue;
    
    /**
     * Constructor for the option instance, the type of the option is necessary
     * as it does change what happens later.
     *
     * @param aOptionType The int from  OptionsInstance that carries its type
     */
    public OptionInstanceImpl(int aOptionType) {
        hasValue=false;
        multipleValues = new Vector();
        singleValue = null;
        boolValue = null;
        optionType = aOptionType;
    }
    
    /**
     * This method adds a value to the option instance. Depending on whether
     * this is a mutiply-instanciated option or a single instance, or boolean
     * option it adds its value accordingly.
     *
     * @param aValue The value to add to this option
     */
    public void addValue(String aValue) {
        switch (optionType) {
            case 1:
                singleValue=aValue;
                break;
            case 2:
                multipleValues.add(aValue);
                break;
            case 3:
                boolValue=new Boolean(aValue);
                break;
            default:
                break;
        }
        hasValue=true;
    }
    
    /**
     * Returns the boolean interpretation of this option value, if it exists,
     * null otherwise.
     *
     * @return Boolean The boolean option value
     */
    public Boolean getBooleanValue() {
        Boolean theValue=null;
        if (hasValue
                && (optionType==3)) {
            theValue=boolValue;
        }
        return theValue;
    }
    
    /**
     * Returns the string that the option was given
     *
     * @return String The String that is the value for this options
     */
    public String getSingleString() {
        String theValue=null;
        if (hasValue
                && (optionType==1)) {
            theValue=singleValue;
        }
        return theValue;
    }
    
    /**
     * Returns a String array of the values that this option had, null if it
     * has none
     *
     * @return String[] With the set values of this option
     */
    public String[] getStringArray() {
        String[] theValues=null;
        if (hasValue
                && (optionType==2)
                &&(!multipleValues.isEmpty())) {
            theValues=new String[multipleValues.size()];
            int i=0;
            for (Iterator allValues=multipleValues.iterator();
            allValues.hasNext();
            i++) {
                String localValue=(String)allValues.next();
                theValues[i]=localValue;
            }
            return theValues;
        }
        return theValues;
    }
    
    /**
     * The option has been set to false so we disregard all its values
     */
    public void unsetValue() {
        switch (optionType) {
            case 1:
                singleValue=null;
                break;
            case 2:
                multipleValues.removeAllElements();
                break;
            case 3:
                boolValue=null;
                break;
            default:
                break;
            
        }
        hasValue=false;
    }
    
    /**
     * The option has had a value or a set value object added to it no matter
     * what kind
     *
     * @return true If the option instance has had a value added to it
     */
    public boolean valueHasBeenAdded() {
        return hasValue;
    }
}
