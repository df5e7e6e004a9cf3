/*
 * Callback interface through which listeners receive CIMCacheEvent notifications.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import java.util.EventListener;

public interface CIMCacheListener
        extends EventListener
{

    public abstract void cacheEvent (CIMCacheEvent cimcacheevent);
}
