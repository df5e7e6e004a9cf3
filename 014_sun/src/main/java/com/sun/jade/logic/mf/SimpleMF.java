/*
 * Minimal MF holding a name, a type reported as the class name, an optional caption, properties,
 * and helpers set through addHelpers. Manager name, description and admin are always null.
 */
package com.sun.jade.logic.mf;

import com.sun.jade.util.locale.LocalizedMessage;

import java.rmi.RemoteException;
import java.util.Properties;

public class SimpleMF implements MF {
    
    private String name;
    private String type;
    private LocalizedMessage caption;
    private ServiceHelper[] helpers;
    /**
     * Starts empty rather than null, so getProperties returns a usable object before any
     * setProperties call.
     */
    private Properties properties = new Properties();
    
    public SimpleMF(String name, String type) {
	this.name = name;
	this.type = type;
    }
    
    public SimpleMF(String name, String type, LocalizedMessage caption) {
	this.name = name;
	this.type = type;
	this.caption = caption;
    }
    
    
    public void addHelpers(ServiceHelper[] helpers) {
	this.helpers = helpers;
    }
    
    public String getClassName() {
	return type;
    }
    
    public String getName() {
	return name;
    }
    
    public String getManagerName() {
	return null;
    }
    
    public LocalizedMessage getDescription() {
	return null;
    }
    
    public LocalizedMessage getCaption() {
	return caption;
    }
    
    public Properties getProperties() {
	return properties;
    }
    
    public void setProperties(Properties properties) {
	this.properties = properties;
    }
    
    public ServiceHelper[] getServiceHelpers() {
        return helpers;
    }
    
    /**
     * Matches on each helper's getHelperName string rather than its class. A null helpers array
     * (before addHelpers) or a null name gives null.
     */
    public ServiceHelper getServiceHelper(String className) 
	throws RemoteException {
	if (helpers == null) {
	    return null;
	}
	if (className == null) {
	    return null;
	}
	
	for (int i = 0; i < helpers.length; i++) {
	    if (className.equals(helpers[i].getHelperName())) { 
		return helpers[i];
	    }
	}
	return null;
    }
    
    public MFAdmin getAdmin() {
	return null;
    }

    public void handleMFExceptions() {}
}
