package com.sun.netstorage.mgmt.fm.storade.ui.util;

import com.sun.netstorage.mgmt.esm.ui.util.NavMap;

import java.util.ArrayList;

/** A task of a service advisor application (a task element): its sub tasks (SubTask) in order. */
public class Task {
    public String name;
    public NavMap navMap;
    public String checkPassword;
    public String useContext;
    public ArrayList subTasks = new ArrayList();
}
