package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.ArrayList;

import javax.wbem.cim.CIMObjectPath;

/**
 * The IndicationListener class handles the events triggered by a change in the
 * CIM Cache and processes them accordingly.
 */
public class IndicationListener implements Constants, CIMCacheListener {
    private static final String CLASSNAME = "IndicationListener";

    /**
     * create a listener object, given a cache manager object to listen to.  as
     * events are created by the cache manager, they will be sent to this listener
     * for processing.
     *
     * @param aCacheManager a cache manager object
     */
    public IndicationListener(CacheEventManager aCacheManager) {
        super();
        listenTo(aCacheManager);
    }

    /**
     * start listening to a particular cache manager!
     */
    public void listenTo(CacheEventManager aCacheManager) {
        aCacheManager.addCIMCacheListener(this);
    }

    /**
     * stop listening to a particular cache manager!
     */
    public void stoplisteningTo(CacheEventManager aCacheManager) {
        aCacheManager.removeCIMCacheListener(this);
    }

    /**
     * this method takes incoming cache manager events and, for classes
     * registered for indications, handles them in a new thread with an
     * IndicationEventHandler.
     */
    public void cacheEvent(CIMCacheEvent event) {
        final String METHOD = "cacheEvent";
        Trace.methodBegin(this, "cacheEvent");

        int eventType = event.getType();
        // Array level events cannot be processed without an array
        if (event.getArray() == null) {
            // Types 1, 2 and 3 need an array, so they are dropped when none is attached.
            if (eventType == 2 || eventType == 1 ||
                eventType == 3) {
                Trace.error(this, "cacheEvent", "no array can be found, cannot process event: " + CIMCacheEvent.eventTypeName[eventType]);
                return;
            }
        }

        String className = null;
        // get the class name
        ArrayList opList = event.getObjectPaths();
        // Only the first object path decides the class; a path may arrive wrapped in ObjectPath or
        // as a plain CIMObjectPath.
        if (!opList.isEmpty()) {
            Object ob = opList.get(0);
            CIMObjectPath cop = null;
            if (ob instanceof ObjectPath) {
                cop = ((ObjectPath)ob).getCIMObjectPath();
            } else {
                cop = (CIMObjectPath)ob;
            }
            className = cop.getObjectName();
        }

        // Only handle events for classes registered for indications
        if (opList.isEmpty() || IndicationHelper.getInstance().isClassRegistered(className)) {
            Thread reload = new Thread(new IndicationEventHandler(event), "cacheEvent" +
                                       CIMCacheEvent.eventTypeName[eventType]);
            reload.start();
        }
    }
    
}
