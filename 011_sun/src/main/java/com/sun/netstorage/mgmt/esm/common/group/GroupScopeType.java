package com.sun.netstorage.mgmt.esm.common.group;

import java.io.Serializable;

/**
 * The kinds of scope a group of elements can be given by: the whole SAN, one fabric, or one
 * zone.
 */
public final class GroupScopeType implements Serializable {
    public static final GroupScopeType SAN = new GroupScopeType("SAN");
    public static final GroupScopeType FABRIC = new GroupScopeType("FABRIC");
    public static final GroupScopeType ZONE = new GroupScopeType("ZONE");

    private final String name;

    private GroupScopeType(String name) {
        this.name = name;
    }

    public boolean equals(Object o) {
        return o instanceof GroupScopeType && ((GroupScopeType) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
