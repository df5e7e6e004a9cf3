package com.sun.netstorage.mgmt.rrm.server.convert;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.util.HashMap;

/**
 * Internal to the data conversion (DomainModel <-{@literal >} DataObject classes)
 * capability is the ability to prevent unnecessary updates by first trying
 * to locate an "already" converted object.  This cache is essentially a
 * repository of objects that have already been converted, kept per class
 * and key.  This can later be used to resolve any references
 * to these objects.
 */
public class ConversionCache {
  private static final Log log = Log.getLog(ConversionCache.class);
  // Internal id used for debugging purposes
  // Incremented for each instance
  private static int lastId = 0;   
  protected int id = 0;
  
	/**
	 * Two-level map: the outer map is keyed by the object's runtime Class, each inner map by the
	 * object's getKey() value, so equal keys on different classes never collide.
	 */
	protected HashMap classMap = new HashMap();
	
	// CONSTRUCTORS
	public ConversionCache() {
		super();
		// Static counter with no synchronization, so ids are only reliably unique when caches are
		// created on one thread.
		id = ++lastId;
	} 

	// PUBLIC METHODS
	public void add(DomainModel dm) {
		Class dmClass = dm.getClass();
		HashMap classCache = (HashMap) classMap.get(dmClass);

		if (null == classCache) {
			classCache = new HashMap();
			classMap.put(dmClass, classCache);
		}

		String key = dm.getKey();
		classCache.put(key, dm);		
		if (log.isInfoEnabled()) {
			log.info(dm.logIdent() +
					" with key " + key +
					" was added to the conversion cache id " + id + ".");
		}
	}

	/**
	 * Returns null when nothing of this exact runtime class and key was added; a subclass instance
	 * does not match an entry stored under its superclass.
	 */
	public DomainModel getConverted(DomainModel dm) {
    DomainModel converted = null;
		String key = dm.getKey();

		Class dmClass = dm.getClass();
		HashMap classCache = (HashMap) classMap.get(dmClass);
		
		if(null != classCache) {
			converted = (DomainModel) classCache.get(key);
      if (null != converted && log.isInfoEnabled()) {
        log.info(
            "Using cached version of " + converted.logIdent() +
            " with key " + key + " conversion cache id " + id + ".");
      }
		}

    return converted;
	}
}
