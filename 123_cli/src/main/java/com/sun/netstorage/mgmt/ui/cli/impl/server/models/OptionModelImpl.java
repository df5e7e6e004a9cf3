/*
 * Describes one command-line option: its short and long names, a resource-bundle key for its
 * localized description, an integer type code and two ordering values. The type code drives the
 * isSingleValue, isMultipleValue and isBoolean tests. The same code is passed to each new
 * OptionInstanceImpl, so model and instance agree on the kind of value the option takes. The load
 * and help orders satisfy HelpOrder, which HelpOrderComparator uses to sort options for help text.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.models;

import com.sun.netstorage.mgmt.ui.cli.impl.server.OptionInstanceImpl;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.HelpOrder;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionModel;

import java.util.Locale;
import java.util.ResourceBundle;

public class OptionModelImpl implements OptionModel, HelpOrder {
    
    private String shortName;
    private String longName;
    private String resourceBundle;
    private String descKey;
    /**
     * Type code 1 is reported as single-value, 2 as multiple-value and 3 as boolean. Any other
     * value makes all three tests return false.
     */
    private int optionType;
    private int loadOrder;
    private int helpOrder;
    
    public OptionModelImpl(String shortName, String longName, 
        String resourceBundle, String descKey, int type, int     
        loadOrder, int helpOrder) {
        
        this.shortName = shortName;
        this.longName = longName;
        this.resourceBundle = resourceBundle;
        this.descKey = descKey;
        this.optionType = type;
        this.loadOrder = loadOrder;
        this.helpOrder = helpOrder;
    }

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionModel#
     *          getShortName()
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionModel#
     *          getLongName()
     */
    public String getLongName() {
        return longName;
    }

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionModel#
     *          getDesc(Locale)
     */
    public String getDesc(Locale locale) {
        // A missing bundle is not caught here and propagates as MissingResourceException, unlike
        // the key lookup below.
        ResourceBundle bundle = ResourceBundle.getBundle(resourceBundle,
            locale);
        String returnString = "";
        // On a missing key, the exception message and stack trace go to standard output, and the
        // description falls back to the empty string.
        try {
            returnString = bundle.getString(descKey);
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            ex.printStackTrace(System.out);
        }
        return returnString;
    }

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionModel#
     *          isShortName(String)
     */
    public boolean isShortName(String name) {
        // Uses an exact, case-sensitive match. A null argument throws NullPointerException, while
        // a null stored short name simply never matches.
        if (name.equals(shortName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionModel#
     *          isLongName(String)
     */
    public boolean isLongName(String name) {
        // Uses the same exact, case-sensitive comparison as isShortName, applied to the long name.
        if (name.equals(longName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionModel#
     *          isBoolean()
     */
    public boolean isBoolean() {
        if (3 == optionType) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionModel#
     *          isSingleValue()
     */
    public boolean isSingleValue() {
        if (1 == optionType) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionModel#
     *          isMultipleValue()
     */
    public boolean isMultipleValue() {
        if (2 == optionType) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionModel#
     *          getOptionInstance()
     */
    public OptionInstance getOptionInstance() {
        // Each call returns a new instance carrying this model's type code, so separate calls
        // never return the same object.
        return new OptionInstanceImpl(optionType);
    }

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.HelpOrder#
     *          getLoadOrder()
     */
    public int getLoadOrder() {
        // HelpOrderComparator uses this value to break ties in help order.
        return loadOrder;
    }

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.HelpOrder#
     *          getHelpOrder()
     */
    public int getHelpOrder() {
        // Primary sort key in HelpOrderComparator; lower values are listed first.
        return helpOrder;
    }
}
