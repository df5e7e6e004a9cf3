/*
 * Reports a missing item by name; the key, message and substitution getters are overridden to
 * derive from itemName, since the implicit no-argument parent constructor sets none of them.
 */
package com.sun.netstorage.array.mgmt.cfg.core.exception;

public class SEItemNotFoundException extends ConfigMgmtException {
    public static String DEFAULT_I18N_KEY = "item.not.found";
    public static String MSG = "Required item not found";

    String itemName;

    public SEItemNotFoundException(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return this.itemName;
    }

    public String getExceptionKey() {
        return (DEFAULT_I18N_KEY);
    }

    public String getExceptionMsg() {
        // For itemName "disk1" this returns "Required item not found: disk1".
        return (MSG + ": " + getItemName());
    }

    public String[] getSubstitutions() {
        return (new String[] {itemName});
    }
}
