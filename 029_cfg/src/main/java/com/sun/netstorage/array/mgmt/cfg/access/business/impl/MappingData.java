/*
 * Holds one mapping's permission, target, subject and storage domain. Target and subject are kept
 * twice: the raw key object, and a MappingFacade wrapping it, which the getters return.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl;

import com.sun.netstorage.array.mgmt.cfg.access.business.MappingObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CIMKeyObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageDomainInterface;

import java.util.Collection;
import java.util.List;

import javax.wbem.cim.CIMObjectPath;

public class MappingData {
	/**
	 * Expected values for permission; setPermission does not check them, and permission stays 0
	 * until it is set.
	 */
	public final static int PERMISSION_READ_ONLY = 1 ;
	public final static int PERMISSION_READ_WRITE = 2 ;

	private int permission ;
	private MappingObjectInterface target ;
        private CIMKeyObjectInterface c_target;
	private MappingObjectInterface subject ;
        private CIMKeyObjectInterface c_subject;
	private StorageDomainInterface domain ;

	/**
	 * Presents a key object as a MappingObjectInterface by forwarding the object path, key type
	 * and keys to it; getName and getMappings return null.
	 */
	private class MappingFacade implements MappingObjectInterface
	{
		CIMKeyObjectInterface key ;
		public MappingFacade(CIMKeyObjectInterface key) {
			this.key = key ;
		}

		public String getName() {
			return null;
		}

		public CIMObjectPath getCIMObjectPath() {
			return key.getCIMObjectPath();
		}

		public int getCIMKeyObjectType() {
			return key.getCIMKeyObjectType();
    	}

    	public List getMappings() {
			return null;
		}

		public Collection getKeys() {
			return key.getKeys();
		}
	}

	public MappingData() {
		Trace.constructor(this) ;
	}

	public int getPermission() {
        	return permission ;
    	}

    	/**
    	 * Returns null until setSubject has been called.
    	 */
    	public MappingObjectInterface getSubject() {
        	return subject ;
    	}

    	public MappingObjectInterface getTarget() {
        	return target ;
    	}

    	public StorageDomainInterface getStorageDomain() {
        	return domain ;
    	}

    	public void setPermission(int perm) {
        		permission = perm ;
    	}

    	/**
    	 * Each call wraps the new key in a fresh facade; a null key is accepted here and fails
    	 * only when a forwarding facade method is later called.
    	 */
    	public void setTarget(CIMKeyObjectInterface target) {
                c_target = target;
        		this.target = new MappingFacade(c_target) ;
    	}

    	public void setSubject(CIMKeyObjectInterface subject) {
                c_subject = subject;
        		this.subject = new MappingFacade(c_subject) ;
    	}

    	public void setStorageDomain(StorageDomainInterface domain) {
        		this.domain = domain ;
    	}
}
