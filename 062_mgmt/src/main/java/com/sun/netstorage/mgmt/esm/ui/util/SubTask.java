package com.sun.netstorage.mgmt.esm.ui.util;

/**
 * Parsed form of one subTask element of a task (a third level tab).
 */
public class SubTask {
    public String name;
    public NavMap navMap;
    public String useContext;
}
