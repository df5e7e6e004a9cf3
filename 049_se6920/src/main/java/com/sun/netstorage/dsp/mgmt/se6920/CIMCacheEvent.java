/*
 * Describes a change to the cached CIM instances of one array and is handed to CIMCacheListener
 * implementations. The constructor records the event type, the array and the cache. Callers then
 * attach affected instances and object paths, which build up in two lists. Helpers let a handler
 * add an instance to the cache and record its path, copy property values onto an instance, and
 * enumerate cached instances of a class for the event's array.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

public class CIMCacheEvent extends EventObject
{

    public static final int UNDEFINED = 0;
    public static final int ARRAY_ADDED = 1;
    public static final int ARRAY_RELOAD = 2;
    public static final int ARRAY_REMOVED = 3;    
    public static final int INSTANCE_ADDED = 4;
    public static final int INSTANCE_REMOVED = 5;
    public static final int INSTANCE_CHANGED = 6;	
    
    /**
     * Indexed by the type codes above, so code 6 (INSTANCE_CHANGED) maps to the last entry; any
     * new code needs a matching name here.
     */
    public static final String [] eventTypeName =
    {
        "Undefined", "Array Added", "Array Reload", "Array Removed", "Instance Added", "Instance Removed",
        "Instance Modified"
    };	
    protected int type;
    protected ArrayObject array;
    protected ArrayList instArrayList;
    protected ArrayList copArrayList;
    protected CIMInstanceCache cache;
    protected CIMInstanceCache oldCache;
    public static final String CLASSNAME = "CIMCacheEvent";
	
    public CIMCacheEvent (int aType, CacheEventManager aCache,
                                                ArrayObject anArray) {
        // The manager is the event source and is also cast to CIMInstanceCache below, so it must
        // be one or construction throws ClassCastException.
        super (aCache);
        type = UNDEFINED;
        array = null;
        instArrayList = new ArrayList ();
        copArrayList = new ArrayList ();
        cache = null;
        oldCache = null; 		
        type = aType;
        cache = (CIMInstanceCache) aCache;
        array = anArray;
    }

    public int getType() {
        return type;
    }

    public ArrayObject getArray() {
        return array;
    }

    public ArrayList getObjectPaths () {
        return copArrayList;
    }

    public ArrayList getInstances () {
        return instArrayList;
    }

    public CIMInstanceCache getCache () {
        return cache;
    }

    public CIMInstanceCache getOldCache () {
        return oldCache;
    }

    public void setOldCache (CIMInstanceCache theOldCache) {
        oldCache = theOldCache;
    }

    /**
     * Each CIMObjectPath is wrapped in an ObjectPath before it is stored.
     */
    public void addObjectPath (CIMObjectPath copsArray[]) {
        for (int i = 0; i < copsArray.length; i++)
            copArrayList.add (new ObjectPath (copsArray[i]));

    }

    public void addInstance (CIMInstance aInst) {
        instArrayList.add (aInst);
    }

    public void addObjectPath (CIMObjectPath aCop) {
        copArrayList.add (new ObjectPath (aCop));
    }

    public void addObjectPath (ObjectPath aCop) {
        copArrayList.add (aCop);
    }

    public void addNewInstanceToCache (CIMInstance instance) {

        Trace.methodBegin (this, "addNewInstanceToCache");

        // Adds the instance through addWithoutEvent and then records its object path in this
        // event's path list.
        cache.addWithoutEvent (getArray(), instance);
        addObjectPath (instance.getObjectPath());
    }

    public void updateCacheInstance (CIMInstance instance, List properties)
                throws CIMException {
            Trace.methodBegin (this, "updateCahceInstance");

            // A null list counts as empty; each property's name and value is set on the given
            // instance in list order.
            int listSize = (properties == null) ? 0: properties.size();
            for (int i=0;i<listSize;i++) {
                CIMProperty prop = (CIMProperty)properties.get(i);
                instance.setProperty(prop.getName(), prop.getValue());
            }

        }

        public CIMInstance[] findNewInstancesInCache (String className) {

            CIMInstance ret[] = null;

            // With no array there is nothing to look up, so an empty array is returned without
            // querying the cache.
            if (getArray() == null)
                ret = new CIMInstance[0];
            else
                ret = cache.enumerate (getArray(), className);

            return ret;
        }
}
