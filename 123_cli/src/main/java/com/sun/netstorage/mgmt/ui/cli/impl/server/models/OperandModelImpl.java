/*
 * Describes a command operand by its id and by a localized description looked up by key in a named
 * resource bundle.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.models;

import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OperandModel;

import java.util.Locale;
import java.util.ResourceBundle;

public class OperandModelImpl implements OperandModel {
    
    private String id;
    private String resourceBundle;
    private String descKey;
    
    public OperandModelImpl(String id, String resourceBundle, String descKey) {
        this.id = id;
        this.resourceBundle = resourceBundle;
        this.descKey = descKey;
    }

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.OperandModel#getId()
     */
    public String getId() {
        return id;
    }

    /**
     * @see com.sun.netstorage.mgmt.ui.cli.interfaces.server.OperandModel#getDesc(Locale)
     */
    public String getDesc(Locale locale) {
        // A missing bundle makes getBundle throw MissingResourceException here, outside the try,
        // so that exception reaches the caller.
        ResourceBundle bundle = ResourceBundle.getBundle(resourceBundle,
            locale);
        // A missing key, or any other failure in getString, leaves the empty string as the result.
        String returnString = "";
        try {
            returnString = bundle.getString(descKey);
        } catch (Exception ex) {
            // just eat it
        }
        return returnString;
    }
}
