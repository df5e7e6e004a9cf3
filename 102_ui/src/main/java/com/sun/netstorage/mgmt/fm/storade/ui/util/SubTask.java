package com.sun.netstorage.mgmt.fm.storade.ui.util;

import com.sun.netstorage.mgmt.esm.ui.util.NavMap;

/** A sub task of a service advisor task (a subTask element). */
public class SubTask {
    public String name;
    public NavMap navMap;
    public String checkPassword;
    public String useContext;
}
