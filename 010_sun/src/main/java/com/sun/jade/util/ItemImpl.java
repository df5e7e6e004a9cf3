package com.sun.jade.util;

/**
 * A named value, e.g. one line of an event's description or of an asset's details; items sort
 * by name (the labels of a menu).
 */
public class ItemImpl implements Item, com.sun.netstorage.mgmt.esm.ui.util.Item, Comparable {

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

    public int compareTo(Object other) {
        return String.valueOf(name).compareTo(String.valueOf(((ItemImpl) other).name));
    }
}
