/*
 * Contract for registering and removing CIMCacheListener objects and posting CIMCacheEvent
 * objects.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

public interface CacheEventManager {

	public void addCIMCacheListener(CIMCacheListener listener);

	public void removeCIMCacheListener(CIMCacheListener listener);

	public void postEvent(CIMCacheEvent event);
}
