/*
 * Holds a managed resource's descriptive fields, its properties and an array of service helpers,
 * and can add helpers to that array at run time. installServiceHelper builds a helper through its
 * (MF, Object) constructor and a companion class whose name is the helper's name plus "Proxy". It
 * wraps the helper in the proxy, appends the proxy to the helpers array and records the unwrapped
 * helper in installedHelpers. getServiceHelper then searches that array by class.
 */
package com.sun.jade.logic.mf;

import com.sun.jade.util.locale.LocalizedMessage;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.Properties;
import java.util.Vector;

public class MFImpl implements MF {
    
    private String name;
    private String className;
    private String managerName;
    private LocalizedMessage description;
    private LocalizedMessage caption;
    private Properties properties;
    private ServiceHelper[] helpers;
    private int state;
    /**
     * Unwrapped helpers made by installServiceHelper, in install order; the helpers array holds
     * their proxies instead.
     */
    private Vector installedHelpers = new Vector();
    
    public MFImpl(String name, String className, String managerName,
		  LocalizedMessage description, LocalizedMessage caption,
		  Properties properties, ServiceHelper[] helpers) {
	this.name = name;
	this.className = className;
	this.managerName = managerName;
	this.description = description;
	this.caption = caption;
	this.properties = properties;
	this.helpers = helpers;
    }
    
    
    public String getClassName() throws RemoteException {
	return className;
    }
    
    public String getName() throws RemoteException {
	return name;
    }
    
    public String getManagerName() throws RemoteException {
	return managerName;
    }
    
    public LocalizedMessage getDescription() throws RemoteException {
	return description;
    }
    
    public LocalizedMessage getCaption() throws RemoteException {
	return caption;
    }
    
    public Properties getProperties() throws RemoteException {
	return properties;
    }
    
    public void setProperties(Properties p) throws IllegalArgumentException {
	properties = p;
    }
    
    public ServiceHelper[] getServiceHelpers() throws RemoteException {
	return helpers;
    }
    
    /**
     * Returns the first element that is an instance of the named class or of a subclass or
     * implementor of it. Returns null when the class cannot be loaded or nothing matches.
     */
    public ServiceHelper getServiceHelper(String className) 
	throws RemoteException {
	Class helper = null;
	try {
	    helper = Class.forName(className);
	} catch (ClassNotFoundException e) {
	    return (ServiceHelper)null;
	}
	for(int i = 0; i < helpers.length; i++) {
	    if (helper.isInstance(helpers[i])) {
                return helpers[i];
	    }
	}
	return (ServiceHelper)null;
    }
    
    public ServiceHelper installServiceHelper(String className, 
					      int ordinal,
					      Object properties)
	throws RemoteException {
	Class helperClass = null;
	String proxyName = null;
	Class proxyClass = null;
	try {
	    helperClass = Class.forName(className);
	    // Both classes must load, for example a.b.FooHelper and a.b.FooHelperProxy, or the call
	    // fails before anything is built.
	    proxyName = className + "Proxy";
	    proxyClass = Class.forName(proxyName);
	    // This throw is not a ClassNotFoundException, so it passes straight out of the catch
	    // below.
	    for (int i = 0; i < helpers.length; i++) {
		if (helperClass.isInstance(helpers[i])) {
		    throw new ServiceException("Service Helper for this class already exists.");
		}
	    }
	} catch (ClassNotFoundException e) {
	    throw new ServiceException("Service Helper Not Found.", e);
	}
	ServiceHelper helper = null;
	ServiceHelper proxyHelper = null;
	try {
	    // The helper must declare a public (MF, Object) constructor; a missing one fails here as
	    // NoSuchMethodException, before any state changes.
	    Constructor c = helperClass.getConstructor(new Class[]{
		    mfClass == null ? 
			(mfClass = classForName("com.sun.jade.logic.mf.MF")) :
			mfClass,
		    objectClass == null ? 
			(objectClass = classForName("java.lang.Object")) :
			objectClass});
	    // the helper built with this MF and the properties is the one installed
	    ServiceHelper mfHelper = (ServiceHelper)c.newInstance(new Object[]{this,
							       properties});
	    // This instance is the one wrapped by the proxy and returned.
	    helper = mfHelper;
	    // The proxy needs a public (Object) constructor, which receives the new helper.
	    c = proxyClass.getConstructor(new Class[]{
		    objectClass == null ?
			(objectClass = classForName("java.lang.Object")) :
			objectClass});
	    proxyHelper = (ServiceHelper)c.newInstance(new Object[]{helper});
	} catch (InstantiationException e) {
	    throw new ServiceException("Service Helper not Functioning", e);
	} catch (IllegalAccessException e) {
	    throw new ServiceException("Illegal Access.", e);
	} catch (NoSuchMethodException e) {
	    throw new ServiceException("Service Helper not Functioning", e);
	} catch (InvocationTargetException e) {
	    throw new ServiceException("Service Helper not Functioning", e);
	}
	
	// The array is replaced by one a slot longer: with two helpers, temp has length 3 and the
	// proxy lands at index 2.
	ServiceHelper[] temp = new ServiceHelper[helpers.length + 1];
	System.arraycopy(helpers, 0, temp, 0, helpers.length);
	temp[helpers.length] = proxyHelper;
	helpers = temp;
	installedHelpers.add(helper);
	// The caller gets the direct helper, while lookups through the helpers array see the proxy.
	return helper;
    }
    
    public void handleMFExceptions() {}
    
    public MFAdmin getAdmin() {
	return null;
    }
    
    /**
     * Class objects for the MF and Object constructor parameter types, filled on first use and
     * shared by all instances.
     */
    static Class mfClass;
    static Class objectClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the call
     * can sit inside the constructor-lookup expressions.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
