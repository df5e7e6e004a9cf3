package com.sun.netstorage.mgmt.esm.logic.device.api;

import com.sun.jade.logic.mf.MFAdmin;
import com.sun.jade.logic.mf.MFStatus;
import com.sun.jade.logic.mf.ServiceException;
import com.sun.jade.logic.mf.ServiceHelper;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.locale.LocalizedString;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

/**
 * A base class that implements a FacadeComponent-based MF.
 * This class implements the base functionality; other MF classes
 * may extend this class to add additional functionality.
 */

public class
    LocalBaseMF
    implements
	       ManagementFacade,
	       FacadeComponentAddable,
	       MFAdmin {

    //
    // Constants accessible by subclasses.
    //
    
    public static final String CLASS_NAME = "classname";
    
    public static final String NAME = "name";

    public static final String MANAGER = "manager";

    public static final String CAPTION_RESOURCE = "caption.resource";

    public static final String CAPTION_KEY = "caption.key";

    public static final String CAPTION = "caption";

    public static final String DESCRIPTION_RESOURCE = "description.resource";

    public static final String DESCRIPTION_KEY = "description.key";

    public static final String DESCRIPTION = "description";


    /**
     * The properties object is kept by reference, not copied, so later changes by the caller are
     * seen by every getter.
     */
    public LocalBaseMF(Properties props) {
	this.properties = props;
    }

    
    //
    // ManagementFacade implementation.
    //

    public String getClassName() {
	return properties.getProperty(CLASS_NAME);
    }

    
    public String getName() {
	return properties.getProperty(NAME);
    }

    
    /**
     * A localized caption needs both the resource and the key; with either missing, the plain
     * caption text is used, which may itself be null.
     */
    public LocalizedMessage getCaption() {
	String resource = properties.getProperty(CAPTION_RESOURCE);
	String key = properties.getProperty(CAPTION_KEY);
	String text = properties.getProperty(CAPTION);

	if ((resource != null) && (key != null)) {
	    return new LocalizedString(resource, key, text);

	} else {
	    return new LocalizedString(text);
	}
    }


    /**
     * Same rule as the caption: resource and key together, otherwise the plain description text.
     */
    public LocalizedMessage getDescription() {
	String resource = properties.getProperty(DESCRIPTION_RESOURCE);
	String key = properties.getProperty(DESCRIPTION_KEY);
	String text = properties.getProperty(DESCRIPTION);

	if ((resource != null) && (key != null)) {
	    return new LocalizedString(resource, key, text);
        } else {
	    return new LocalizedString(text);
        }
    }



    public String getManagerName() {
	return properties.getProperty(MANAGER);
    }
	

    public final
	Properties
	getProperties() {
	return properties;
    }


    /**
     * The new properties are stored before any component is told, so components that read back
     * through this facade see the new values. The component list is walked under the lock that
     * addComponent takes.
     */
    public final void
	setProperties(Properties properties)
	throws IllegalArgumentException {
	
	this.properties = properties;

	// Send a notification of the change...
	
	synchronized (this) {
	Iterator i = components.iterator();
	while (i.hasNext()) {
	    FacadeComponent component = (FacadeComponent) i.next();
	    if (component instanceof ComponentAdmin) {
		((ComponentAdmin) component).updateConfig(properties);
		
	    }
	}
	}
    }

    /**
     * Nothing in this class assigns the status, so this returns null unless a subclass sets it.
     */
    public  MFStatus
       getStatus() {
       return (status);    
    }

    //
    // FacadeComponentAddable implementation.
    //

    public final synchronized
	void
	addComponent(FacadeComponent component) {
	components.add(component);
    }


    /**
     * Two passes over the list: the first sizes the array, the second fills it in list order. Both
     * run under the same lock, so the count cannot change in between. With no helpers the result
     * is an empty array, never null.
     */
    public final synchronized
	ServiceHelper[]
	getServiceHelpers() {

	// Count the helpers.
	//
	
	int count = 0;
	
	Iterator i = components.iterator();
	while (i.hasNext()) {
	    FacadeComponent component = (FacadeComponent) i.next();
	    if (component instanceof ServiceHelper) {
		count++;
	    }
	}

	// Allocate an array.
	//
	
	ServiceHelper array[] = new ServiceHelper[count];

	// Fill the array.
	//

	int index = 0;
    
	i = components.iterator();
	while (i.hasNext()) {
	    FacadeComponent component = (FacadeComponent) i.next();
	    if (component instanceof ServiceHelper) {
		array[index] = (ServiceHelper) component;
		index++;
	    }
	}

	return array;
    }


    /**
     * Returns the first helper whose name matches, or null if none does. A null helperName throws
     * NullPointerException as soon as a helper is found.
     */
    public final synchronized
	ServiceHelper
	getServiceHelper(String helperName)
	throws RemoteException{
	Iterator i = components.iterator();
	while (i.hasNext()) {
	    FacadeComponent component = (FacadeComponent) i.next();
	    if (component instanceof ServiceHelper) {
		if (helperName.equals(((ServiceHelper) component).getHelperName())) {
		    return (ServiceHelper) component;
		}
	    }
	}
	return null;
    }

	// export the admin non remotely
	public final MFAdmin getAdmin() {
		// Hands back this same object as its admin interface; no separate or remote wrapper is
		// made.
		return (MFAdmin)this;
	}

    //
    // Private state.
    //

    private LinkedList components = new LinkedList();

    private Properties	properties;
    private boolean     started;
    private MFStatus    status;
	

    //
    // Constants.
    //

    public static final String sccs_id = "@(#)LocalBaseMF.java	1.4 06/12/03 SMI";



    //
    // MFAdmin Implementation 
    //

    public boolean isStarted() {
        return this.started;
    }


    /**
     * Calling this again while started does nothing. Components get state code 1. The started flag
     * is set only after every component returns, so an exception leaves the facade stopped.
     */
    public synchronized void startService() throws ServiceException {

        if (this.started == true) {
            return;
        }

        // Send a notification of the change (1 = start)...
        
	Iterator i = components.iterator();
	while (i.hasNext()) {
	    FacadeComponent component = (FacadeComponent) i.next();
	    if (component instanceof ComponentAdmin) {
		((ComponentAdmin) component).serviceStateChange(1);
	    }
        }
        this.started = true;

    }
    

    /**
     * Calling this while stopped does nothing. Components get state code 2, and the flag is
     * cleared only if none of them throws.
     */
    public synchronized void stopService() throws ServiceException {

        if (this.started == false) {
            return;
        }
        
        // Send a notification of the change (2 = stop)...
        
	Iterator i = components.iterator();
	while (i.hasNext()) {

	    FacadeComponent component = (FacadeComponent) i.next();
	    if (component instanceof ComponentAdmin) {
		((ComponentAdmin) component).serviceStateChange(2);
	    }
        }  
        this.started = false;
    }

    // Get/Set methods to store the monitor state as a "Y"/"N" property
	
	public void setMonitoring(boolean state) {
		// This changes the shared properties object in place, then calls setProperties so that
		// components are sent the updated config.
		Properties props = getProperties();
		props.setProperty("monitor", (state? "Y":"N"));
		setProperties(props);
	}
		
	/**
	 * Missing or empty means monitoring is on; any value other than "Y", including "N", means off.
	 */
	public boolean isMonitoring() {
		// If not set, default is Yes
		String monitor = getProperties().getProperty("monitor");
		if (monitor == null || "".equals(monitor)) {
			return true;
		} 
		if ("Y".equals(monitor)) { 
			return true;
		}
		return false;
	}

}
