/*
 * Holds a handler's class path string and an optional map of extra named parameters. The map is
 * created lazily on the first addExtraParameter call and is handed out only as a copy.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.models;

import com.sun.netstorage.mgmt.ui.cli.interfaces.server.HandlerModel;

import java.util.HashMap;
import java.util.Iterator;

public class HandlerModelImpl implements HandlerModel {
    
    //
    // String representing the full class path for this handler
    //
    private String classPath;
    
    //
    // Map of extra parameters mapped to their values.
    //
    private HashMap extraParameterMap;
    
    public HandlerModelImpl(String path) {
        classPath = path;
        extraParameterMap = null;
    }

    public String getClassPath() {
        return classPath;
    }
    
    /**
     * Returns a fresh HashMap copy, so callers can change it without affecting this model. Returns
     * null rather than an empty map when no parameter has been added.
     */
    public HashMap getExtraParameterMap() {
        HashMap returnMap = null;
        if (null != extraParameterMap && !extraParameterMap.isEmpty()) {
            returnMap = new HashMap();
            Iterator i = extraParameterMap.keySet().iterator();
            while (i.hasNext()) {
                String param = (String) i.next();
                returnMap.put(param, (String) extraParameterMap.get(param));
            }
        }
        return returnMap;
    }
    
    /**
     * Adding a name that already exists replaces its earlier value.
     */
    public void addExtraParameter(String name, String value) {
        if (null == extraParameterMap) {
            extraParameterMap = new HashMap();
        }
        extraParameterMap.put(name, value);
    }
}
