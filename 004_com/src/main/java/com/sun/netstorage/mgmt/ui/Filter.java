/*
 * Holds an immutable name and value and compares by value: two filters are equal when their names
 * and their values are each equal or both null.
 */
package com.sun.netstorage.mgmt.ui;

import java.io.Serializable;

/**
 * One condition of a FilterChain: the rows whose column of this name holds this value.
 */
public class Filter implements Serializable {

    private final String name;
    private final String value;

    public Filter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean equals(Object other) {
        if (!(other instanceof Filter)) {
            return false;
        }
        Filter filter = (Filter) other;
        return (name == null ? filter.name == null : name.equals(filter.name))
            && (value == null ? filter.value == null : value.equals(filter.value));
    }

    public int hashCode() {
        // Consistent with equals; for example name "a" (hash 97) and a null value give 97 * 31 + 0
        // = 3007.
        return (name == null ? 0 : name.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }
}
