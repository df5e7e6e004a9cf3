package com.sun.netstorage.mgmt.esm.ui.util;

import java.util.ArrayList;

/**
 * Parsed form of one task element of an app (a second level tab); subTasks holds SubTask
 * objects in document order.
 */
public class Task {
    public String name;
    public NavMap navMap;
    public ArrayList subTasks = new ArrayList();
    public String useContext;
}
