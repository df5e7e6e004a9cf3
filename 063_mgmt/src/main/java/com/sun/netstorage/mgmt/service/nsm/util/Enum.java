package com.sun.netstorage.mgmt.service.nsm.util;

import java.util.ArrayList;
import java.util.List;

public class Enum {

    protected static int numberOfEnums = 0;
    protected static List list = new ArrayList();

    private int ordinal;
    private String name;
    private static final String sccs_id = "@(#)Enum.java 1.2 01/12/10 SMI";

    public Enum() {}

    protected Enum(String name) {
        this.name = name;
        // Ordinals come from one counter shared by every subclass, so values of different enum
        // types interleave; the first named value gets 0 and each later one the next number.
        this.ordinal = numberOfEnums++;
        // The value is appended at the index equal to its ordinal, which is what lets get(i) find
        // it; the no-argument constructor adds nothing.
        list.add(this);
    }

    /**
     * String representation of the enum value
     */
    public String toString() {
        return name;
    }

    /**
     * Return the ordinal value
     */
    public int getOrdinal() {
        return ordinal;
    }

    /**
     * Return the number of enums defined
     */
    public static int size() {
        return numberOfEnums;
    }

    /**
     * Return the enum value with the given ordinal
     */
    public static Enum get(int i) {
        return (Enum)list.get(i);
    }

    /**
     * Compares the specified object with this object
     * for equality.  Returns true if and only if the specified
     * object is an Enum with the same name as this object.
     */
    public boolean equals(Object obj) {
        // A null or non-Enum argument makes the cast or field access throw, which yields false.
        try {
            Enum other = (Enum)obj;
            return name.equals(other.name);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Hash code for this object, based on its name.
     */
    public int hashCode() {
        return name.hashCode();
    }
}
