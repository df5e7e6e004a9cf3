package com.sun.netstorage.mgmt.fm.storade.ui.util;

import com.sun.netstorage.mgmt.esm.ui.util.Item;

/**
 * A named value, such as a jump link of a page: the message key of its label and its anchor.
 */
public class ItemImpl implements Item {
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
