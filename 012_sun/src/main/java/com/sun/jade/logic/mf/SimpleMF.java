package com.sun.jade.logic.mf;

import com.sun.jade.util.locale.LocalizedMessage;

import java.rmi.RemoteException;
import java.util.Properties;

/**
 * A SimpleMF is used by device corelogic to build MF on the agent. 
 * It is not intended to be used for anything else.
 */
 
public class SimpleMF implements MF {

    private String name;
    private String type;
    private LocalizedMessage caption;
    private ServiceHelper[] helpers;
    /**
     * Starts non-null, but setProperties may replace it with null, which getProperties then
     * returns as is.
     */
    private Properties properties = new Properties();
    
    /** 
     * Constructor 
     * @param name The instance name of the MF
     * @param type Class name of the MF
     */
    public SimpleMF(String name, String type) {
	this.name = name;
	this.type = type;
    }

    /** 
     * Constructor with caption 
     * @param name The instance name of the MF
     * @param type Class name of the MF
     * @param caption The MF's caption
     */
    public SimpleMF(String name, String type, LocalizedMessage caption) {
	this.name = name;
	this.type = type;
	this.caption = caption;	
    }

    /** Adds service helpers to the MF. helpers can be null */
    public void addHelpers(ServiceHelper[] helpers) {
	// Stores the caller's array reference and replaces any earlier helpers; a later change to the
	// array shows through here.
	this.helpers = helpers;
    }
    
    /** Gets the class name of the MF */
    public String getClassName() {
	return type;
    }

    /** Gets the name of the MF */
    public String getName() {
	return name;
    }

    /** Get the Manager name of the MF */
    public String getManagerName() {
	// Always null; callers must not rely on a manager name from this class.
	return null;
    }

    /** Gets the description of the MF */
    public LocalizedMessage getDescription() {
	// Always null; no description is ever kept.
	return null;
    }

    /** Gets the caption of the MF */
    public LocalizedMessage getCaption() {
	return caption;
    }

    /** Get the Properties of the MF */
    public Properties getProperties() {
	return properties;
    }

    /** Sets the properties of the MF */
    public void setProperties(Properties p) {
	this.properties = p;
    }
 
    /** Get all ServiceHelper's for the MF */
    public ServiceHelper[] getServiceHelpers() {
	return helpers;
    }
    
    /** Get the ServiceHelper for the MF */
    public ServiceHelper getServiceHelper(String name) 
    	throws RemoteException {
	// A null helper array or a null name both give null, the same result as no match.
	if (helpers == null) return null;
	if (name == null) return null;
	
	// Returns the first helper whose name matches exactly, so with duplicate names later ones are
	// never found. A null element in the array throws NullPointerException.
	for (int i = 0; i < helpers.length; i++) {
	    if (name.equals(helpers[i].getHelperName())) {
		return helpers[i];
	    }
	}
	return null;
    }

    /**
     * Always null; this MF offers no admin object.
     */
    public MFAdmin getAdmin() {
	return null;
    }
}
