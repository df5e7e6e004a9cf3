package com.sun.netstorage.mgmt.esm.logic.device.api;

import com.sun.jade.logic.mf.MFAdmin;
import com.sun.jade.logic.mf.MFStatus;
import com.sun.jade.logic.mf.ServiceException;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.locale.LocalizedString;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

/**
 * This class handles what all ManagementFacades have in common.
 * This class handles most of the interface specific stuff.
 * Concrete ManagementFacades should extend this class rather than implementing
 * ManagementFacade.
 */
public class LocalBaseMF implements ManagementFacade, FacadeComponentAddable,
		MFAdmin {
    /**
     * SCCS information
     */
    public static final String sccs_id =
	"@(#)LocalBaseMF.java	1.5 04/05/04 SMI";

	// constants that we use
	public static final String CLASS_NAME   = "classname";
	public static final String NAME     	= "name";
	public static final String MANAGER     	= "manager";
	public static final String CAPTION_RESOURCE = "caption.resource";
	public static final String CAPTION_KEY = "caption.key";
    public static final String CAPTION     	= "caption";
    public static final String DESCRIPTION_RESOURCE     	= "description.resource";
    public static final String DESCRIPTION_KEY	= "description.key";
    public static final String DESCRIPTION	= "description";

	/**
	 * Constructor.
	 *
	 * @param props Set of properties we will be initialized with.
	 */

	public LocalBaseMF(Properties props) {
		properties = props;
	}

	//-------------------------------------------------------------------
	// start of get*() and set*() methods.
	//-------------------------------------------------------------------

	/**
	 * Get the classname for this MF.
	 *
	 * @return The classname of this MF.
	 */

	public String getClassName() {
		return properties.getProperty(CLASS_NAME);
	}

	/**
	 * Get the unique name identifying this MF.
	 * This is usually a concantenation of the name property and
	 * some integer.
	 *
	 * @return Returns the name of this MF.
	 */

	public String getName() {
		return properties.getProperty(NAME);
	}

	/**
	 * Caption for the mf type
	 *
	 * @return The caption.
	 */

	public LocalizedMessage getCaption() {
		String resource = properties.getProperty(CAPTION_RESOURCE);
		String key = properties.getProperty(CAPTION_KEY);
		String Caption = properties.getProperty(CAPTION);
		if ((resource != null) && (key != null)) {
		    return new LocalizedString(resource, key, Caption);
		} else {
		    return new LocalizedString(Caption);
		}
	}

    /**
     * Description for the mf type
     *
     * @return The description
     */

    public LocalizedMessage getDescription() {
	String resource = properties.getProperty(DESCRIPTION_RESOURCE);
	String key = properties.getProperty(DESCRIPTION_KEY);
	String description = properties.getProperty(DESCRIPTION);
	if ((resource != null) && (key != null)) {
	    return new LocalizedString(resource, key, description);
	} else {
	    return new LocalizedString(description);
	}
    }

	/**
	 * Get the manager for this MF.
	 *
	 * @return The manager name for this MF. Null means this MF
	 * is managed by the Magnolia manager.
	 */

	public String getManagerName() {
		return properties.getProperty(MANAGER);
	}

	//-------------------------------------------------------------------
	// start of remote interface methods.
	//-------------------------------------------------------------------

	/**
	 * Returns the properties of this MF.
	 * The returned object is the one held by this MF, not a copy.
	 *
	 * @return The properties of this MF.
	 */

	public final Properties getProperties() {
		return properties;
	}

	/**
	 * Sets the properties of this MF.
	 * The new properties replace the current ones and are passed on to
	 * every component that is a <code>ComponentAdmin</code>.
	 *
	 * @param props The new set of attribute values for this MF.
	 */

	public final void setProperties(Properties props)
		throws IllegalArgumentException
	{
	    // Components receive the same object, not a copy, so later changes through getProperties
	    // are visible to them.
	    properties = props;
	    // Synchronized like addComponent, so a concurrent add cannot break this iteration.
	    synchronized (this) {
	    for (Iterator it = components.iterator();it.hasNext();) {
		FacadeComponent comp =
		    (FacadeComponent) it.next();
		if (comp instanceof ComponentAdmin) {
		  ((ComponentAdmin) comp).updateConfig(props);
		}
	    }
	    }
	}

    /**
     * Add a component to this facade
     * @param component The component to be added to this facade.
     */
    public final synchronized void addComponent(FacadeComponent component) {
	components.add(component);
    }

	/**
	 * Get all service helpers for this MF.
	 *
	 * @return Service helpers for this MF; a zero-length array is returned
	 * if there aren't any.
	 */

	public final synchronized com.sun.jade.logic.mf.ServiceHelper[] getServiceHelpers() {

	// Counts first so the array is sized exactly; with no helpers it has zero length.
	int numHelpers = 0;
	for (Iterator i = components.iterator(); i.hasNext(); ) {
	    if (i.next() instanceof com.sun.jade.logic.mf.ServiceHelper) {
		++numHelpers;
	    }
	}
	com.sun.jade.logic.mf.ServiceHelper[] allHelpers =
	    new com.sun.jade.logic.mf.ServiceHelper[numHelpers];
	int j = 0;
	for (Iterator i = components.iterator(); i.hasNext(); ) {
	    Object obj = i.next();
	    if (obj instanceof com.sun.jade.logic.mf.ServiceHelper) {
		allHelpers[j] = (com.sun.jade.logic.mf.ServiceHelper)obj;
		j++;
	    }
	}
	return allHelpers;
	}

	/**
	 * Get a service helper with the specified name.
	 *
	 * @param helperName Name of helper desired.
	 * @return Handle to this helper if it is installed; null if this
	 * helper isn't installed.
	 */

	public final synchronized com.sun.jade.logic.mf.ServiceHelper
	    getServiceHelper(String helperName) throws RemoteException
	{
	    for (Iterator i = components.iterator(); i.hasNext(); ) {
		Object obj = i.next();
		if (obj instanceof com.sun.jade.logic.mf.ServiceHelper) {
		    // A null helperName throws; the first helper whose name matches wins.
		    if (helperName.equals(((com.sun.jade.logic.mf.ServiceHelper)obj).getHelperName())) {
			return (com.sun.jade.logic.mf.ServiceHelper)obj;
		    }
		}
	    }
		return null;
	}

	/**
	 * Get the administration interface for this MF.
	 *
	 * @return Administration interface to this MF.
	 */

	public final MFAdmin getAdmin() {
		return this;
	}

	//-------------------------------------------------------------------
	// start of data members
	//-------------------------------------------------------------------

    /** <code>LinkedList</code> of all components that belong to this
      * facade */
    private LinkedList components = new LinkedList();

    /**
     * Set of properties associated with this MF. Setting this variable
     * may trigger additional actions in this MF, such as starting and
     * stopping ServiceHelpers.
     */

    private Properties properties;


    /** <code>MFStatus</code> for the Jade <code>MF</code> interface */
    private MFStatus status;

	/** True once the service of this MF has been started. */
	private boolean started = false;

    /**
     * Get the status of this MF.
     *
     * @return The status of this MF.
     */

    public MFStatus getStatus() {
	return status;
    }

    /**
     * Get the service state of this MF.
     *
     * @return True if this MF has been started; false if not.
     */

    public boolean isStarted() {
	return started;
    }

    /**
     * Start providing the service associated with this MF.
     *
     * @exception ServiceException Is thrown if we can't
     * start the service.
     */

    public synchronized void startService() throws ServiceException {
	if (started) {
	    return;
	}

	// If a component throws, the earlier ones stay started while started remains false, and a
	// retry signals them again.
	for (Iterator it = components.iterator();it.hasNext();) {
	    FacadeComponent comp =
		(FacadeComponent) it.next();
	    if (comp instanceof ComponentAdmin) {
	      ((ComponentAdmin) comp).serviceStateChange(ComponentAdmin.STATE_START);
	    }
	}

	// Set the start state last; if any previous operation fails, we won't
	// set started to true
	started = true;
    }

    /**
     * Stop providing the service associated with this MF.
     *
     * @exception ServiceException Is thrown if we can't
     * stop the service.
     */

    public synchronized void stopService() throws ServiceException {
	if (!started) {
	    return;
	}

	for (Iterator it = components.iterator();it.hasNext();) {
	    FacadeComponent comp =
		(FacadeComponent) it.next();
	    if (comp instanceof ComponentAdmin) {
	      ((ComponentAdmin) comp).serviceStateChange(ComponentAdmin.STATE_STOP);
	    }
	}

	// Set the start state last; if any previous operation fails, we won't
	// set started to false
	started = false;
    }
    public void setMonitoring(boolean monitoring) {
	Properties props = getProperties();
	// Changes the shared properties in place, then pushes them to every ComponentAdmin.
	props.setProperty("active", monitoring ? "Y" : "N");
	setProperties(props);
    }

    public boolean isMonitoring() {
	String active = getProperties().getProperty("active");
	// An absent or empty flag counts as monitoring; only "Y" also does, so any other value such as
	// "N" or "y" means off.
	if ((active == null) || "".equals(active)) {
	  return true;
	} else if ("Y".equals(active)) {
	  return true;
	}
	return false;
    }

    /**
     * A local facade keeps no exceptions of its components to handle.
     */
    public void handleMFExceptions() {
    }
}
