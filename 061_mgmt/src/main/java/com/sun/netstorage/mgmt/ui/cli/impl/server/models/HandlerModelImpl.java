/*
 * Holds the handler class name string plus an optional map of named string parameters for a
 * subcommand; the map is created lazily by addExtraParameter and handed out only as a fresh copy
 * by getExtraParameterMap.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.models;

import com.sun.netstorage.mgmt.ui.cli.interfaces.server.HandlerModel;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The implementation of the HandlerModel. It holds the handler class path
 * and any extra parameters for a subcommand.
 *
 */
public class HandlerModelImpl implements HandlerModel {

    // ---------------------------------
    // Attributes
    // ---------------------------------
    private String classPath;
    /**
     * Stays null until the first addExtraParameter call, so null here means no parameters were
     * ever added.
     */
    private HashMap extraParameterMap;

    // ---------------------------------
    // Constructors
    // ---------------------------------
    public HandlerModelImpl(String aClassPath) {
        classPath = aClassPath;
	extraParameterMap = null;
    }

    // ---------------------------------
    // implemented getters
    // ---------------------------------
    public String getClassPath() {
        return classPath;
    }

    public HashMap getExtraParameterMap() {
        // Builds a new map with the same entries, so a caller changing the result leaves the
        // stored parameters untouched; null is returned both when nothing was added and when the
        // map is empty.
        HashMap theParameterMap = null;
	if (null != extraParameterMap) {
	    if (!extraParameterMap.isEmpty()) {
	        theParameterMap = new HashMap();
		Iterator allKeys = extraParameterMap.keySet().iterator();
		while (allKeys.hasNext()) {
	            // Keys and values are cast to String, so every entry must hold Strings or this
	            // copy throws ClassCastException.
	            String localKey = (String)allKeys.next();
		    String localValue = (String)extraParameterMap.get(localKey);
		    theParameterMap.put(localKey, localValue);
		}
	    }
	}
	return theParameterMap;
    }

    // ---------------------------------
    // implemented setters
    // ---------------------------------
    public void addExtraParameter(String aName, String aValue) {
	if (null == extraParameterMap) {
	    extraParameterMap = new HashMap();
	}
        // A repeated name replaces the earlier value.
        extraParameterMap.put(aName, aValue);
    }
}
