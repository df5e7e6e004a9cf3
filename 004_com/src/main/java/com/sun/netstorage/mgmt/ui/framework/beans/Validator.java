package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;

/**
 * Checks the value entered for one property of a layout bean: validate answers
 * null when the value is good, else the errors found, keyed by the property.
 */
public abstract class Validator {

    private final int type;
    private final String propertyName;

    /**
     * @param type the kind of check, as the layout bean numbers it
     * @param propertyName the property whose values this checks
     */
    public Validator(int type, String propertyName) {
        this.type = type;
        this.propertyName = propertyName;
    }

    public int getType() {
        return type;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public abstract ValidationException validate(Object toValidate);
}
