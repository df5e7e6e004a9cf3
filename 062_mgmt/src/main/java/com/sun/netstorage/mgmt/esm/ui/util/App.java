/*
 * Data holder that ApplicationsParser fills for one app element: name, navigation map, Task list
 * and useContext text.
 */
package com.sun.netstorage.mgmt.esm.ui.util;

import java.util.ArrayList;

public class App {
    public String name;
    public NavMap navMap;
    public ArrayList tasks = new ArrayList();
    public String useContext;
}
