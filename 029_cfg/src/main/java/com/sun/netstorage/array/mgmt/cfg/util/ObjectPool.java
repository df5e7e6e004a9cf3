package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * This class represents a pool of objects.
 * The ObjectPool has two lists to keep free and locked objects.
 */
public class ObjectPool {

    /*
     * Instance of the ObjectPool
     */
    private static ObjectPool objectPool;

    /*
     * List of free objects.
     * Keys of the hashtable are pool keys, value correspond to the key is free objects list
     */
    private Hashtable freeObjects = new Hashtable();

    /*
     * List of locked objects
     * Keys of the hashtable are pool keys, value correspond to the key is locked objects list
     */
    private Hashtable lockedObjects = new Hashtable();

    /**
     * Private Constructor (singleton)
     */
    private ObjectPool(){
    }

    /**
     * Returns an instance of the ObjectPool (singleton)
     * @return ObjectPool
     */
    public synchronized static ObjectPool getInstance(){
	// Lazy creation is guarded by the synchronized static method, so only one pool is ever built.
	if (objectPool==null){
	    objectPool = new ObjectPool();
	}

	return objectPool;
    }

    /**
     * Checks out an object for the given key from the pool.
     * If there are no free objects for the key, a new object is created by
     * PooledObjectsFactory. Otherwise the first free object is removed from the
     * free objects list. The checked out object is added to the locked objects
     * list for the key and returned.
     *
     * @param key Object. Key of the pool; passed to the factory when a new object is created
     * @param type Object. Type of the object to create, e.g. '6130'
     * @return Poolable. Object checked out from pool
     */
    public synchronized Poolable checkOut(Object key, Object type){
        String methodName = "checkOut";
        // A null key returns null without calling the factory or touching either list.
        if (key == null){
            // objects without a key are not pooled
            return null;
        }
        List freeList = (List)freeObjects.get(key);
        if (freeList == null){
            freeList = new ArrayList();
            freeObjects.put(key, freeList);
        }

        Poolable objForCheckOut = null;
        // An empty free list makes the factory build a new object, which may be null for an
        // unknown type; that null is still added to the locked list.
        if (freeList.isEmpty()){
            Trace.verbose(this, methodName, "No free objects - create one");
            objForCheckOut = PooledObjectsFactory.createObject(key, type);
        }
        else {
            // Free objects are reused first in, first out.
            objForCheckOut = (Poolable)freeList.get(0);
            freeList.remove(0); // remove the object from the free objects list
        }
        List lockedList = (List)lockedObjects.get(key);
        if (lockedList == null){
            lockedList = new ArrayList();
            lockedObjects.put(key, lockedList);
        }
        lockedList.add(objForCheckOut);
        Trace.verbose(this, methodName, "Free objects:"+freeList.size());
        Trace.verbose(this, methodName, "Locked objects:"+lockedList.size());

        return objForCheckOut;
    }

    /**
     * Checks in the object to the pool. The object is added to the free objects
     * list for the key and removed from the locked objects list.
     * @param key Object. Key of the pool
     * @param objForCheckIn Object to check in
     */
    public synchronized void checkIn(Object key, Poolable objForCheckIn){
        String methodName = "checkIn";
        Trace.methodBegin(this, methodName);
        // A null key is ignored and the object is not kept.
        if (key == null){
            // objects without a key are not pooled
            return;
        }
        List freeList = (List)freeObjects.get(key);
        if (freeList == null){
            freeList = new ArrayList();
            freeObjects.put(key, freeList);
        }
        Trace.verbose(this, methodName, "Free list size:"+freeList.size());
        // The object joins the free list even if it was never checked out, so checking in twice
        // puts it there twice.
        freeList.add(objForCheckIn);
        List lockedList = (List)lockedObjects.get(key);
        if (lockedList == null){
            // no locked objects list yet?
            lockedList = new ArrayList();
            lockedObjects.put(key, lockedList);
        }
        else {
            // remove drops only the first equal entry from the locked list.
            lockedList.remove(objForCheckIn);
        }
        Trace.verbose(this, methodName, "Free objects:"+freeList.size());
        Trace.verbose(this, methodName, "Locked objects:"+lockedList.size());
    }

    /**
     * Removes an object from the pool.
     * Called when object cannot be used because of some error.
     * @param key Object. Key of the pool
     * @param objForRemove Object. Object to remove from the pool
     */
    public synchronized void remove(Object key, Poolable objForRemove){
        String methodName = "remove";
        if (key == null){
            // objects without a key are not pooled
            return;
        }
        List freeList = (List)freeObjects.get(key);
        List lockedList = (List)lockedObjects.get(key);
        // An object is taken from the free list if it is there, else from the locked list, never
        // both.
        if (freeList != null && freeList.contains(objForRemove)) {
            Trace.verbose(this, methodName, "Removed from free list");
            freeList.remove(objForRemove);
        }
        else if (lockedList != null && lockedList.contains(objForRemove)) {
            Trace.verbose(this, methodName, "Removed from locked list");
            lockedList.remove(objForRemove);
        }
    }


    /**
     * Remove objects of given key from the pool
     *
     * @param key
     */
    public synchronized void flush(Object key) {
        String methodName = "remove";
        if (key == null){
            // objects without a key are not pooled
            return;
        }
        // Dropping both lists forgets every object for the key; objects already checked out can
        // still be checked in, which recreates the lists.
        freeObjects.remove(key);
        lockedObjects.remove(key);
    }

    /**
     * Returns size of the pool consisting of free objects.
     *
     * @param type Object representing key of the objects which pool size is returned.
     * @return int representing size of the pool of objects of given key.
     */
    public synchronized int getPoolSize(Object type) {
        // Counts only free objects; an unknown key gives 0.
        int size = 0;
        if (freeObjects != null) {
            List freeList = (List)freeObjects.get(type);
            if (freeList != null) {
                size = freeList.size();
            }
        }
        return size;
    }
}
