/*
 * Holds a device's identity, properties and service helpers in fields set by the constructor.
 * getServiceHelper loads a class by name and returns the first helper that is an instance of it.
 * installServiceHelper builds a helper reflectively from a public (MF, Object) constructor and
 * wraps it in the class named after it with "Proxy" appended, which needs a public (Object)
 * constructor. It appends the proxy to helpers and records the raw instance in installedHelpers.
 * Lookups therefore see the proxy, while the installer gets the raw instance back.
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
    /**
     * Must not be null: both lookup and install read its length.
     */
    private ServiceHelper helpers[];
    private int state;
    /**
     * Raw helper instances, kept apart from the proxies stored in helpers.
     */
    private Vector installedHelpers = new Vector();
    
    public MFImpl(String name, String className, 
		  String managerName, 
		  LocalizedMessage description,
		  LocalizedMessage caption,
		  Properties properties,
		  ServiceHelper[] helpers) {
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

    public void setProperties(Properties properties) throws IllegalArgumentException {
	this.properties = properties;
    }

    public ServiceHelper[] getServiceHelpers() throws RemoteException {
	return helpers;
    }
    /**
     * A class name that cannot be loaded gives null rather than an exception, as does a name with
     * no matching helper.
     */
    public ServiceHelper getServiceHelper(String className) throws RemoteException {
	Class c;
	try {
	    c = Class.forName(className);
	} catch (java.lang.ClassNotFoundException e) {
	    return null;
	}

	for (int count = 0; count < helpers.length; ++count) {
	    if (c.isInstance(helpers[count]))
		return helpers[count];
	}
	return null;
    }

    public ServiceHelper installServiceHelper(String helperClass, int state,
					      Object object) throws RemoteException
    {
	Class hc;
	Class proxy;

	try {
	    hc = Class.forName(helperClass);
	    // Both the helper class and its Proxy class must load; if either is missing,
	    // ServiceException is thrown.
	    proxy = Class.forName(helperClass+"Proxy");
	} catch (java.lang.ClassNotFoundException e) {
	    throw (new ServiceException("Service Helper Not Found.", e));
	}

	// The duplicate check runs against the stored helpers, which are proxies for installed
	// helpers, so it depends on what those proxies are instances of.
	for (int count = 0; count < helpers.length; ++count) {
	    if (hc.isInstance(helpers[count]))
		throw (new ServiceException("Service Helper for this class already exists."));
	}

	Object newInstance;
	Object newProxy;
	try {
	    // getConstructor finds only a public constructor whose parameter types are exactly MF and
	    // Object; the Class objects are cached in the static fields below on first use.
	    Constructor c = hc.getConstructor(new Class[] {mfClass == null ? (mfClass = classForName("com.sun.jade.logic.mf.MF")) : mfClass, objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass});

	    newInstance = c.newInstance(new Object[] {this, object});

	    c = proxy.getConstructor(new Class[] {objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass});
	    newProxy = c.newInstance(new Object[] {newInstance});
	} catch (InstantiationException e) {
	    throw (new ServiceException("Service Helper not Functioning", e));
	} catch (IllegalAccessException e) {
	    throw (new ServiceException("Illegal Access.", e));
	} catch (NoSuchMethodException e) {
	    throw (new ServiceException("Service Helper not Functioning", e));
	} catch (InvocationTargetException e) {
	    throw (new ServiceException("Service Helper not Functioning", e));
	}

	ServiceHelper[] oldHelpers = helpers;

	// Grows the array by one and puts the proxy last; for example, two helpers become three, with
	// the new proxy at index 2.
	helpers = new ServiceHelper[helpers.length + 1];
	System.arraycopy(oldHelpers, 0, helpers, 0,
			 oldHelpers.length);
	helpers[helpers.length - 1] = (ServiceHelper)newProxy;

	installedHelpers.add(newInstance);

	return (ServiceHelper)newInstance;
    }

    public MFAdmin getAdmin() {
	return null;
    }

    /**
     * Lazily filled Class caches shared by every instance.
     */
    static Class mfClass;
    static Class objectClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can
     * be used inside expressions.
     */
    static Class classForName(String className)
    {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
