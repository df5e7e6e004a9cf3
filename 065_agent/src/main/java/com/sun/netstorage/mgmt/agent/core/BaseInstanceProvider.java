/*
 * Hands every instance and association request to the CIMOM's own internal providers, which it
 * fetches through the handle saved by initialize, so that handle must be set before any other
 * call. setInstance is the one method with extra logic. It first reads the existing instance
 * through the handle and refuses the update with a not-found error if nothing is stored. cleanup
 * releases nothing, and subclasses can override single operations and still use these defaults.
 */
package com.sun.netstorage.mgmt.agent.core;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.CIMProviderException;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.CIMAssociatorProvider;
import javax.wbem.provider.CIMInstanceProvider;

public class BaseInstanceProvider implements CIMInstanceProvider, CIMAssociatorProvider {

    /**
     * Stays null until initialize runs, so any operation called earlier fails when it dereferences
     * it.
     */
    protected ProviderCIMOMHandle ch = null;
    
    public void initialize(CIMOMHandle ch) throws CIMException {
        // The cast needs a provider-side handle, because only that type exposes the internal
        // providers used below; any other handle type raises ClassCastException here.
        this.ch = (ProviderCIMOMHandle) ch;
    }

    public void cleanup() throws CIMException {
    }

    public CIMInstance[] enumerateInstances(CIMObjectPath path,
            boolean deep, boolean localOnly, boolean includeQualifiers,
            String[] propertyList, CIMClass cimClass) throws CIMException {
        
        // The internal provider is looked up again on each call rather than cached, so every
        // operation uses whatever the handle returns at that moment.
        CIMInstanceProvider ip = ch.getInternalCIMInstanceProvider();
        return ip.enumerateInstances(path, deep, localOnly,
            includeQualifiers, propertyList, cimClass);
    }

    public CIMObjectPath[] enumerateInstanceNames(CIMObjectPath path,
            CIMClass cimClass) throws CIMException {
        
        CIMInstanceProvider ip = ch.getInternalCIMInstanceProvider();
        return ip.enumerateInstanceNames(path, cimClass);
    }

    public CIMInstance getInstance(CIMObjectPath path, boolean localOnly,
            boolean includeQualifiers, boolean includeClassOrigin,
            String[] propertyList, CIMClass cimClass) throws CIMException {

        CIMInstanceProvider ip = ch.getInternalCIMInstanceProvider();
        return ip.getInstance(path, localOnly, includeQualifiers,
            includeClassOrigin, propertyList, cimClass);
    }

	public void setInstance(CIMObjectPath path, CIMInstance instance, boolean includeQualifiers, String[] propertyList) throws CIMException {
	try {
        	CIMInstanceProvider ip = ch.getInternalCIMInstanceProvider();
        	// Reads the stored instance with localOnly false and class origin included, only to
        	// prove it exists; the value read is not merged into the update.
        	CIMInstance valueCheck = ch.getInstance(path, false, includeQualifiers, true, propertyList);
        	// A missing instance becomes CIM_ERR_NOT_FOUND carrying the path text, so an update
        	// never creates a new instance.
        	if (null == valueCheck) {
				throw new CIMException("CIM_ERR_NOT_FOUND", path.toString());
        	}
		ip.setInstance(path, instance, includeQualifiers, propertyList);
	} catch (CIMException e) {
		// CIM errors, including the not-found error above, pass through unchanged so callers keep
		// their original error codes.
		throw e;
	} catch (Exception e) {
		// Any other failure, such as a NullPointerException when initialize was never called, is
		// reported as a provider error carrying only the message.
		throw new CIMProviderException("GENERAL_EXCEPTION", e.getMessage());
	}
    }
    
    public CIMObjectPath createInstance(CIMObjectPath path,
            CIMInstance instance) throws CIMException {
        
        CIMInstanceProvider ip = ch.getInternalCIMInstanceProvider();
        return ip.createInstance(path, instance);
    }

    public void deleteInstance(CIMObjectPath path) throws CIMException {
        CIMInstanceProvider ip = ch.getInternalCIMInstanceProvider();
        ip.deleteInstance(path);
    }

    public CIMInstance[] execQuery(CIMObjectPath path, String query,
            String queryLanguage, CIMClass cimClass) throws CIMException {
        
        CIMInstanceProvider ip = ch.getInternalCIMInstanceProvider();
        return ip.execQuery(path, query, queryLanguage, cimClass);
    }

    public CIMObjectPath[] associatorNames(CIMObjectPath object, CIMObjectPath assocName,
    				String role, String associationClass, String resultClass)
    		throws CIMException {
		
	// Association queries go to the internal associator provider, a second handle lookup separate
	// from the instance provider.
	return ch.getInternalCIMAssociatorProvider().associatorNames(object, assocName,
		role, associationClass, resultClass);
    }

    public CIMInstance[] associators(CIMObjectPath object, CIMObjectPath assocName,
    				 String role, String associationClass, String resultClass,
    				 boolean flagQualifiers, boolean flagClassOrigin, String[] resultProperties)
    		throws CIMException {
		
	return ch.getInternalCIMAssociatorProvider().associators(object, assocName,
		role, associationClass, resultClass, flagQualifiers, flagClassOrigin, resultProperties);
    }

    public CIMObjectPath[] referenceNames(CIMObjectPath path, CIMObjectPath role,
    				String property) throws CIMException {
		
	return ch.getInternalCIMAssociatorProvider().referenceNames(path, role, property);
    }

    public CIMInstance[] references(CIMObjectPath path, CIMObjectPath role,
    				String assocName, boolean flagQualifiers,
    				boolean flagClassOrigin, String[] properties)
    		throws CIMException {
		
	return ch.getInternalCIMAssociatorProvider().references(path, role, assocName, flagQualifiers,
		flagClassOrigin, properties);
    }


}
