package com.sun.netstorage.nasmgmt.gui.utils;

/**
 * Two values handed back together, such as a status and a percentage done.
 */
public class Pair {

    public Object first;
    public Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
