package com.sun.netstorage.mgmt.fm.storade.ui.util;

import com.sun.netstorage.mgmt.esm.ui.util.NavMap;

import java.util.ArrayList;

/**
 * An application of the service advisor (an app element of its applications file): its tasks
 * (Task) in the file's order, the page it opens, the devices it lists (useContext) and whether it
 * asks for the password.
 */
public class App {
    public String name;
    public NavMap navMap;
    public String checkPassword;
    public String useContext;
    public ArrayList tasks = new ArrayList();
}
