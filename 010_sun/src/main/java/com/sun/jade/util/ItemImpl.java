package com.sun.jade.util;

/**
 * A named value, e.g. one line of an event's description or of an asset's details.
 */
public class ItemImpl implements Item, com.sun.netstorage.mgmt.esm.ui.util.Item {

    private String name;
    private Object value;

    public ItemImpl(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
