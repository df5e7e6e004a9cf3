package com.sun.netstorage.mgmt.esm.ui.util;

/**
 * One line of a simple property sheet: the property's name, the name of the view that shows its
 * value, its unit, whether it is required, and whether the value is shown as it comes (raw).
 */
public class Property {
    public String name;
    public String viewName;
    public String unit;
    public boolean isRequired;
    public boolean useRawData;

    public Property(String name, String viewName, String unit, boolean isRequired) {
        this(name, viewName, unit, isRequired, false);
    }

    public Property(String name, String viewName, String unit, boolean isRequired, boolean useRawData) {
        this.name = name;
        this.viewName = viewName;
        this.unit = unit;
        this.isRequired = isRequired;
        this.useRawData = useRawData;
    }

    public String getName() {
        return name;
    }

    public String getViewName() {
        return viewName;
    }

    public String getUnit() {
        return unit;
    }

    public boolean getIsRequired() {
        return isRequired;
    }

    public boolean getUseRawData() {
        return useRawData;
    }
}
