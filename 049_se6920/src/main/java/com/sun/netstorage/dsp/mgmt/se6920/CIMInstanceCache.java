package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * A white-box cache for CIMInstance objects.
 *
 * Supports retrieval by ArrayObject, CIMObjectPath (class name only, as in
 * matrix-style enumeration), and CIMObjectPath (full).  Also supports
 * addition and removal on any of those keys.
 */



public class CIMInstanceCache implements CacheEventManager {

    private final String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";

    private final int
        COP_HASH_SIZE = 5000,
        CON_HASH_SIZE = 200,
        INST_HASH_SIZE = 5000,
        VOL_HASH_SIZE = 1024;

    /**
     * Look up an instance by its COP (full).  Must stay in sync
     * with the entries in conIndex.
     *
     * maps COP (full) to a CacheAddr
     */
    private HashMap copIndex = new HashMap(COP_HASH_SIZE);


    /**
     * Look up an instance by its COP (just the ObjectName, no namespace and no
     * properties).  Enumeration is generally faster if all instances for a
     * class are retrieved at once.
     *
     * maps ObjectName (just from COP by .getObjectName) to a LinkedHashMap,
     * which in turn maps the COP's hashCode (Integer) to a CacheAddr.
     */
    private HashMap conIndex = new HashMap(CON_HASH_SIZE);

    /**
     * Access by ArrayObject to CIMInstance.
     *
     * maps ArrayObject to:
     *   HashMap, which in turn maps CIMObjectPath's hashCode (Integer) to
     *     CIMInstance
     */

    private HashMap cimInsts;

    /**
    * Access by the name of a volume to the instance
    */

    private HashMap volInsts = new HashMap(VOL_HASH_SIZE);

    /**
     * Initialize a cache so you can start aggregating arrays into it.
     */
    public CIMInstanceCache() {
        cimInsts = new HashMap();
    }



    /**
     * quick shallow copy constructor here.
     * used for the old cache of a removed array.
     * callers are responsible for moving pointers to this
     * copy around and for copying the safe indexes
     */
    protected CIMInstanceCache(HashMap arrayInsts) {
        cimInsts = arrayInsts;
    }


   /**
    * need this for replaying the arrays
    */
    protected HashMap getConIndex() {
        return conIndex;
    }
    protected HashMap getCopIndex() {
        return copIndex;
    }

    /**
     * Add an ArrayObject to the cache with no instances in it.  New arrays
     * from the catalog will be empty rather than null-valued, so you can
     * always call enumerate() and matrix-style retrieval using one or two
     * of the objects, knowing the least that can result is an empty set.
     *
     * NOTE: this method can and will replace an array and throw an event.
     *
     * @param array      The ArrayObject to be added
     */
    public void addArray(ArrayObject array) {
        addArray(array, null);
    }

    /**
     * Add an ArrayObject to the cache, optionally holding a single top-level
     * instance.  New arrays from the catalog will be empty rather than
     * null-valued, so you can always call enumerate() and matrix-style
     * retrieval using one or two of the objects, knowing the least that can
     * result is an empty set.
     *
     * NOTE: this method can and will replace an array and throw an event.
     *
     * @param array      The ArrayObject to be added
     * @param tlo        The top-level instance to be added, may be null
     */
    public void addArray(ArrayObject array, CIMInstance tlo) {
        if (array == null)
            return;
        CIMCacheEvent arrayEvent;
        synchronized (cimInsts) {
        // If the array is already present it is torn down first, so the event carries the old
        // contents (type 2 = replaced) before the new empty map is installed.
        if (cimInsts.get(array) != null) {
            // array replaced
            arrayEvent = new CIMCacheEvent(2,
                                            (CacheEventManager)this, array);
            removeArrayImpl(array, arrayEvent);
        } else
            // array added
            arrayEvent = new CIMCacheEvent(1,
                                            (CacheEventManager)this, array);
        addArrayImpl(array, tlo, arrayEvent);
        }
        postEvent(arrayEvent);
    }

     /**
     * Add an ArrayObject to the cache with instances mos in it.   It is very
     * similar to addArray and addAll except that it throws a single event for the add instead
     * of multiple events for each add.
     *
     * NOTE: this method can and will replace an array and throw an event.
     *
     * @param array      The ArrayObject to be added
     * @param mos        List of CIMInstance to be added
     */
    public void addArrayWithInstances(ArrayObject array, CIMInstance [] mos) {
        if (array == null)
            return;
        // Holding the cimInsts lock for the whole replace-and-fill sequence keeps readers from
        // seeing the array empty between removeArrayImpl and the last addImpl.
        synchronized (cimInsts) {
            CIMCacheEvent arrayEvent;
            if (cimInsts.get(array) != null) {
                // array replaced
                arrayEvent = new CIMCacheEvent(2,
                                                (CacheEventManager)this, array);
                removeArrayImpl(array, arrayEvent);
            } else
                // array added
                arrayEvent = new CIMCacheEvent(1,
                                                (CacheEventManager)this, array);
            // Passing null for tlo installs an empty map first. Every element of mos is then added
            // through addImpl, so one event gathers all of the instances.
            addArrayImpl(array, null, arrayEvent);
            if (mos == null) {
                postEvent(arrayEvent);
                return;
            }
            for (int i=0; i < mos.length; i++) {
                // A null element in mos would throw inside putInCache when getObjectPath() is
                // called on it.
                addImpl(array, mos[i], arrayEvent);
            }
            postEvent(arrayEvent);
        }
    }



    /**
     * Add an instance in an array.  Only one instance of a given
     * CIMObjectPath can exist in an array.
     *
     * NOTE: this method throws an event, and will set the new CIMInstance over the old
     * one if it is the same COP
     *
     * @param mo         The CIMInstance to be added to an plex
     */
    public void add(ArrayObject array, CIMInstance mo) {
        if (array == null || mo == null)
            return;

        CIMObjectPath cop = mo.getObjectPath();
        CIMCacheEvent addEvent;
        // The event type depends on whether the full path is already indexed: 6 means replaced and
        // carries a clone of the old instance, 4 means added. The clone is taken before addImpl
        // overwrites the entry.
        if (copIndex.containsKey(new ObjectPath(cop))) {
            // instance already exists
            addEvent = new CIMCacheEvent(6,
                                         (CacheEventManager)this, array);
               // A copIndex hit is assumed to resolve to an instance here. If the array's map is
               // gone, getLiveInstance returns null and clone() would throw.
               CIMInstance evtInst = (CIMInstance)this.getLiveInstance(cop).clone();
               addEvent.addInstance(evtInst);       //old inst
        } else {
            // instance added
            addEvent = new CIMCacheEvent(4,
                                         (CacheEventManager)this, array);
        }
        //all events will have the cop set, we add the new inst here
        addEvent.addObjectPath(cop);
        addImpl(array, mo, addEvent);
        postEvent(addEvent);
    }

    /**
     * quick quiet add, for replay.
     */
    void addWithoutEvent(ArrayObject array, CIMInstance mo) {
        putInCache(array, mo);
    }

    /**
     * internal routine.
     */
    protected CIMObjectPath putInCache(ArrayObject array, CIMInstance mo) {

        CIMObjectPath cop = mo.getObjectPath();
        String con = cop.getObjectName();
        // Instances are keyed by the hash of the full object path string, so two different paths
        // with equal string hashes overwrite each other in the array's map and in conIndex. For
        // example, if hash("A") equals hash("B"), the instance at B replaces A.
        Integer hs = new Integer(cop.toString().hashCode());
        CacheAddr addr = new CacheAddr(array, cop);
        synchronized (cimInsts) {
            HashMap cims = (HashMap)cimInsts.get(array);
            if (cims == null) {

               cims = new HashMap();
               cimInsts.put(array, cims);
        	}
            cims.put(hs, mo);
            // All three indexes (array map, copIndex, conIndex) are updated inside one lock on
            // cimInsts. Readers take the same lock and so never see a partly indexed instance.
            copIndex.put(new ObjectPath(cop), addr);

            //
            // this accounts for the potential for several instanced with different keybindings,
            // but from the the same class
            //
            LinkedHashMap conMap = (LinkedHashMap) conIndex.get(con);
            if (null == conMap) {
                conMap = new LinkedHashMap();
                conIndex.put(con, conMap);
            }
            conMap.put(hs, addr);
            //
            // if this is a volume, we need the name of the volume backed up...
            //
            addVolInst(mo);

        }
        return cop;
    }
    /**
     * Add an array of instances in an array.  Only one instance of a given
     * CIMObjectPath can exist in an array.
     *
     * @param array      The Array into which the instances are to be added
     * @param mos        The array of CIMInstances to be added to an plex
     */
    public void addAll(ArrayObject array, CIMInstance[] mos) {

        if (array == null || mos == null)
            return;
        synchronized (cimInsts) {
            for (int i=0; i < mos.length; i++) {
                // Each element goes through add(), so one event is posted per instance, unlike
                // addArrayWithInstances. The outer lock makes the whole batch atomic for readers,
                // and it can be re-entered by the nested synchronized blocks.
                add(array, mos[i]);
            }
        }
    }

    /**
     * Removes an array and all instances within it
     *
     * @param array      The Array from which the array is to be removed.
     */
     public void removeArray(ArrayObject array) {
        if (array == null)
            return;
        // array removed
        CIMCacheEvent arrayEvent = new CIMCacheEvent(
                        3, (CacheEventManager)this, array);
        removeArrayImpl(array, arrayEvent);
        postEvent(arrayEvent);
    }



    /**
     * Removes an instance from an array
     *
     * @param cop
     */
     public void remove(CIMObjectPath cop) {
        if (cop == null)
            return;

        //we need to create an event and keep the lock
        //before we can set the old instance
        synchronized (cimInsts) {
            //
            // first look in the index for the object path
            //
            CacheAddr addr = (CacheAddr)copIndex.get(new ObjectPath(cop));
            String volName = null;

            if (addr == null) // already removed
                return;

            // get the array
            ArrayObject array = addr.getArray();

            if (array == null) //also already removed
                return;

            HashMap cimMap = (HashMap)cimInsts.get(array);
            if (cimMap == null || cimMap.size() < 1) //already removed
                return;

            // instance removed
            CIMCacheEvent arrayEvent = new CIMCacheEvent(5,(CacheEventManager)this,array);

            String con = cop.getObjectName();

            // The hash comes from the stored CacheAddr rather than from cop, so removal still
            // finds the entry when the caller's path is only namespace-insensitively equal.
            Integer hs = new Integer(addr.getCOPHashCode());

            //
            //we need to set the old instance in the event
            //cloning the instance is a bit sloppy but it keeps us from having to
            //do the compare twice.
            CIMInstance evtInst = (CIMInstance)this.getLiveInstance(cop).clone();
            arrayEvent.addInstance(evtInst);
            //remember to set the cop
            arrayEvent.addObjectPath(cop);

            // The volume name has to be read before the instance leaves the array map, because
            // getVolInstName resolves it through getLiveInstance.
            if (con.equals(VOLUME_CLASS)) {
                volName = getVolInstName(cop);
            }


            copIndex.remove(new ObjectPath(cop));
            LinkedHashMap conMap = (LinkedHashMap)this.conIndex.get(con);
            if (conMap != null) {
                conMap.remove(hs);
            }
            cimMap.remove(hs);

            if (volName != null)
                removeVolInst(volName);



            //post the event
            postEvent(arrayEvent);
        }
    }



    /**
     * Removes an instance from an array and posts the corresponding event.
     *
     * @param array
     * @param cop
     */
    public void remove(ArrayObject array, CIMObjectPath cop) {
        if (array == null || cop == null)
            return;
        // instance removed
        CIMCacheEvent removeEvent = new CIMCacheEvent(5,
                this, array);
        removeInstance(array, cop, removeEvent);
        postEvent(removeEvent);
    }

    /**
     * internal removal of instance--the old instance and the object path are
     * attached to the event that you already created; posting the event is up
     * to the caller.
     */
    protected void removeInstance(ArrayObject array, CIMObjectPath cop,
            CIMCacheEvent event) {

        //we need to set the old instance in the event but first
        //cloning the instance is a bit sloppy but it keeps us from having to
        //do the compare twice.
        CIMInstance evtInst = (CIMInstance)this.getLiveInstance(cop).clone();
        event.addInstance(evtInst);
        //we also need to set the object path on events
        event.addObjectPath(cop);


        synchronized (cimInsts) {
            String volName = null;
            HashMap cimMap = (HashMap)cimInsts.get(array);
            if (cimMap == null || cimMap.size() < 1) //already removed
                return;

            String con = cop.getObjectName();
            Integer hs = new Integer(cop.toString().hashCode());

            if (con.equals(VOLUME_CLASS)) {
                volName = getVolInstName(cop);
            }

            copIndex.remove(new ObjectPath(cop));
            LinkedHashMap conMap = (LinkedHashMap)this.conIndex.get(con);
            if (conMap != null)
                conMap.remove(hs);
            cimMap.remove(hs);
            if (volName != null)
                removeVolInst(volName);
        }
    }

    /**
     * Remove an array of instances.  Assumes that the operation is for one array, not several.
     *
     * @param array      The ArrayObject to remove instances from
     * @param cops       List of object paths to remove instances for
     */
    public void removeAll(ArrayObject array, CIMObjectPath[] cops) {

        if (array == null || cops == null)
            return;
        // The null event argument is ignored; removeInstances builds and posts its own event for
        // each path.
        removeInstances(array, cops, null);

    }



    /**
     * internal--handles removal of a set of instances and posts one event
     * per removed instance.  The passed-in event is not used.
     */
    protected void removeInstances(ArrayObject array, CIMObjectPath[] cops,
            CIMCacheEvent event) {
        synchronized (cimInsts) {
            HashMap cimMap = (HashMap)cimInsts.get(array);
            if (cimMap == null || cimMap.size() < 1)
                return;

            for (int i=0; i < cops.length; i++) {
                String volName = null;
                String con = cops[i].getObjectName();

                Integer hs = new Integer(cops[i].toString().hashCode());

                if (con.equals(VOLUME_CLASS)) {
                    volName = getVolInstName(cops[i]);
                }

                //create the event for this instance.  no removes
                //here will be batched

                // instance removed
                CIMCacheEvent removeEvent = new CIMCacheEvent(5,
                (CacheEventManager)this, array);
                // Each path in cops is expected to resolve to a live instance. An unknown path
                // makes clone() throw and stops the loop part-way, leaving the earlier paths
                // removed.
                CIMInstance evtInst = (CIMInstance)this.getLiveInstance(cops[i]).clone();
                removeEvent.addInstance(evtInst);
                removeEvent.addObjectPath(cops[i]);
                //post the event
                postEvent(removeEvent);


                copIndex.remove(new ObjectPath(cops[i]));
                LinkedHashMap conMap = (LinkedHashMap)this.conIndex.get(con);
                if (conMap != null)
                    conMap.remove(hs);
                cimMap.remove(hs);
                if (volName != null)
                    removeVolInst(volName);

            }
        }
    }

    /**
     * Retrieve a particular CIMInstance by CIMObjectPath.  This method will
     * iterate over every array containing instances of the same class as the
     * one requested, until a match is found.  Namespaces are not considered
     * for the match.
     *
     * @param cop        The CIMObjectPath to use as a key
     * @return mo        The CIMInstance if a match is found, otherwise null
     * @see              com.sun.netstorage.dsp.mgmt.se6920.CacheAddr
     */
    public CIMInstance getLiveInstance(CIMObjectPath cop) {
        if (cop == null)
            return null;

        CIMInstance mo = null;

        synchronized (cimInsts) {
            // The fast path is an exact lookup on the full object path. The fallback scan below
            // compares paths while ignoring namespaces.
            CacheAddr addr = (CacheAddr) copIndex.get(new ObjectPath(cop));

            if (addr != null) {
                ArrayObject array = addr.getArray();
                Integer hs = new Integer(addr.getCOPHashCode());
                HashMap cimMap = (HashMap)cimInsts.get(array);

                if (cimMap == null) { // in case it was previously removed
                    // The index entry points at an array that no longer has a map, so it is
                    // dropped on the spot.
                    this.copIndex.remove(new ObjectPath(cop));
                    return null;
                }
                mo = (CIMInstance)cimMap.get(hs);
            } else {
                CIMInstance inst;

                // fall back to scanning all instances of the same class
                String bucketName = cop.getObjectName();
                HashMap bucket = (HashMap) conIndex.get(bucketName);
                if (bucket != null) {
                    for (Iterator it = bucket.values().iterator(); it.hasNext(); ) {
                        addr = (CacheAddr)it.next();
                        HashMap cimMap = (HashMap)cimInsts.get(addr.getArray());
                        // A stale address whose array map or instance is gone is skipped;
                        // enumerate(String) is where such entries get pruned.
                        if (cimMap == null)
                            continue;
                        inst = (CIMInstance)cimMap.get(new Integer(addr.getCOPHashCode()));
                        if (inst != null && ObjectPath.objectPathsAreEqual
                            (inst.getObjectPath(), cop)) {
                                mo = inst;
                                break;
                        }
                    }
                }
            }
        }
        return mo;
    }


    /**
     * Retrieve a particular CIMInstance by ArrayObject and CIMObjectPath.
     *
     * @param  array     The ArrayObject ID to select a set of instances.
     * @param  cop       The CIMObjectPath to identify the instance.
     * @return mo        The CIMInstance that matches cop, if any
     * @see              com.sun.netstorage.dsp.mgmt.se6920.CacheAddr
     */
     public CIMInstance getLiveInstance(ArrayObject array, CIMObjectPath cop) {

        if (array == null || cop == null)
            return null;

        // This hash must match the one putInCache computed from the same path string, including
        // its namespace.
        Integer hs =  new Integer(cop.toString().hashCode());
        CIMInstance mo = null;

        synchronized (cimInsts) {
            HashMap cimMap = (HashMap)cimInsts.get(array);
            if (cimMap == null) {
                // dead array--key wasn't properly removed; only its own key is dropped
                CacheAddr addr = (CacheAddr)copIndex.get(new ObjectPath(cop));
                if (addr != null && array.equals(addr.getArray()))
                    copIndex.remove(new ObjectPath(cop));
                return null;
            }
            mo = (CIMInstance)cimMap.get(hs);
            return mo;
        }
    }



    /**
     * Return an array of all CIMInstances held for an array.
     *
     * @param array      For this array, enumerate all values.
     * @return mos       The CIMInstances if any are found, otherwise null
     */

    public CIMInstance[] enumerate(ArrayObject array) {
        Collection list;
        synchronized (cimInsts) {
            HashMap cimMap = (HashMap)cimInsts.get(array);
            //empty hashtable
            if (cimMap == null || cimMap.size() < 1)
                return null;

            //copy the values view of the array's table under the lock
            list = new ArrayList(cimMap.values());

        }
	   // The list is never null here, because a missing or empty map already returned null above.
	   return list == null ? null : (CIMInstance[])list.toArray(new CIMInstance[0]);
    }


    /**
     * Return an array of CIMInstances under a CIMObjectPath.  This method figures out whether
     * the CIMObjectPath it is given is fully specified, and if not, makes a best-
     * effort attempt at returning an appropriate result.  There are three cases
     * here:
     * <br>
     *   1. The only key given is the ArrayObject
     *   <br>
     *   2. The only key given is the CIMObjectPath
     *   <br>
     *   3. Both keys were given
     *   <p>
     * (Internally, the keys are used to break into one of two HashMaps.  The
     * CIMObjectPath using String index into a LinkedHashMap through the
     * conIndex HashMap.  Enumeration by CIMObjectPath is a one
     * step operation.  If the real key is the ArrayObject, then we have to
     * loop through every object in the corresponding inner value of cimInsts
     * map and make sure the actual keys are present in the retVal array.)
     * <br>
     *
     * @param array      The ArrayObject as key
     * @param cop        The CIMObjectPath as key
     * @return mos       The CIMInstance if a match is found, otherwise null
     */
    public CIMInstance[] enumerate(ArrayObject array, CIMObjectPath cop) {
        // Here, we must ensure that both array and cop are present.  Otherwise
        // we get the subset of both possibilities (array only or cop only)
        // returned to us by our two single-key methods.
        if (array == null)
                return enumerate(cop);
        if (cop == null)
                return enumerate(array);

        //this is a safe assumption now that we have checked the requried data
        return enumerate(array, cop.getObjectName());
    }


    /**
     * Return an array of CIMInstances with same class name and array.  This
     * method retrieves the index of instances corresponding to the class name
     * and returns only those that belong to the array.
     *
     * @param array      The ArrayObject as key
     * @param con        The class name of the CIMInstances being queried.
     * @return mos       The CIMInstances if any are found, otherwise null
     */
    public CIMInstance[] enumerate(ArrayObject array, String con) {
        final String METHOD="enumerate";

        if (con == null)
                return enumerate(array);

        ArrayList list = new ArrayList();
        synchronized (cimInsts) {
            //
            // map the objectName to the address
            //
            LinkedHashMap conMap = (LinkedHashMap) conIndex.get(con);
            if (conMap == null || conMap.size() < 1) {
                // stale index--belongs to array we've removed
                this.conIndex.remove(con);
                return null;
            } else {
                Collection col = conMap.values();
                Iterator addrs = col.iterator();
                //
                // address->instance now
                //
                HashMap cimMap = (HashMap)cimInsts.get(array);
                // keep track of what to remove from the conMap
                // cim inst were enumerated
                HashSet hcToRemove = null;
                while (addrs != null && addrs.hasNext()) {
                    CacheAddr addr = (CacheAddr)addrs.next();
                    Integer hs = new Integer(addr.getCOPHashCode());
                    // An array with no map is only traced, not pruned, so its stale addresses
                    // remain for enumerate(String) to clean up.
                    if (cimMap == null) {
                        // dead array with stale index values
                        CacheAddr tmpADDR = (CacheAddr)conMap.get(hs);
                        Trace.info(this, METHOD,"WOULD have removed "+tmpADDR);
                        continue;
                    }
                    // Addresses in the bucket are kept only when they belong to the requested
                    // array; addresses from other arrays share the same class bucket.
                    if (array.equals(addr.getArray())) {
                        CIMInstance nci = (CIMInstance) cimMap.get(hs);
                        if (nci != null) {
                            list.add(nci);
                        } else {
                         	if (hcToRemove == null){
                        		hcToRemove = new HashSet();
                         	}
                         	hcToRemove.add(hs);
                 		   	Trace.info(this, METHOD,"CIMInstanceCache.enumerate(ArrayObject, String) found null CIM object will remove the stale index.");
                        }
                    }
                }
                // go through the conMap and remove those items that were enumerated, but missing
                // in the cimMap
                if (hcToRemove != null){
                	// we have something to remove from the conMap
                    Iterator i = hcToRemove.iterator();
                    while (i.hasNext()) {
                		conMap.remove(i.next());
                    }

                }
            }
        }
        return list.size() == 0 ? null : (CIMInstance[])list.toArray(new CIMInstance[0]);
    }



    /**
     * Return an array of CIMInstances--convenience method calling enumerate().
     *
     * @param cop        The CIMObjectPath to be used as keys
     * @return mos       The CIMInstances if any are found, otherwise null
     */
    public CIMInstance[] enumerate(CIMObjectPath cop) {
        if (cop == null)
            return null;
        return enumerate(cop.getObjectName());
    }


     /**
     * Return an array of CIMInstances--convenience method which returns by class
     * name.
     *
     * @param con        The class name of the CIMInstances being queried
     * @return mos       The CIMInstances if any are found, otherwise null
     */
    public CIMInstance[] enumerate(String con) {
       final String METHOD="enumerate";
        boolean isNull = (con == null);
        boolean isEmpty = ("".equals(con));
        if (isNull || isEmpty)
           return null;
       ArrayList list = new ArrayList();
        synchronized (cimInsts) {
            //
            // volume instances are served from the volume index.
            //
            if (con.equals(VOLUME_CLASS)) {
               // Volumes come from volInsts, which is keyed by ElementName. Volumes without a
               // name, or with duplicate names, are missing or collapsed here, and no stale
               // entries are pruned.
               list.addAll(volInsts.values());
               return list.size() == 0 ? null : (CIMInstance [])list.toArray(new CIMInstance[0]);
            }
            //
            // map the ObjectName to its corresponding LinkedHashMap, which holds a 'linked' set of 'CacheAddrs'
            //
            LinkedHashMap conMap = (LinkedHashMap)conIndex.get(con);
            if (conMap == null || conMap.size() < 1) {
                // stale index--unlikely, but possible if complete instance
                // catalog fetch yields no instances of that class.
                this.conIndex.remove(con);
                return null;
            } else {
                // CacheAddr ... we don't use the LinkedHashMap keys so this is a Collection.)
                //
                Collection col = conMap.values();
                Iterator addrs = col.iterator();
                //
                // address to instance time...
                //
                ArrayObject prev = null, curr = null;
                HashMap cimMap = null;

                // keep track of what to remove from the conMap
                // cim inst were enumerated
     			HashSet hcToRemove = null;
                while (addrs != null && addrs.hasNext()) {
                    CacheAddr addr = (CacheAddr)addrs.next();
                    Integer hs = new Integer(addr.getCOPHashCode());
                    //
                    // we need to get to the right map for this particular CIMInstance
                    //
                    curr = addr.getArray();
                    // Consecutive addresses usually belong to the same array, so the map is looked
                    // up again only when the array changes.
                    if (prev == null || !prev.equals(curr)) {
                        cimMap = (HashMap)cimInsts.get(curr);
                        prev = curr;
                    }
                    if (cimMap != null) {
                        CIMInstance nci = (CIMInstance) cimMap.get(hs);
                        if (nci != null) {
                            list.add(nci);
                        } else {
                         	if (hcToRemove == null){
                        		hcToRemove = new HashSet();
                         	}
                         	hcToRemove.add(hs);
                 		   	Trace.info(this, METHOD,"CIMInstanceCache.enumerate(String) found null CIMInstance will remove it from index.");
                        }
                    } else {
                    	//
                    	// a stale index left behind by a removed array;
                    	// cleaning it up here is cheaper than traversing all the arrays whenever a fetch
                    	// object by cop fails.
                    	//
                    	if (hcToRemove == null){
                    		hcToRemove = new HashSet();
                    	}
                    	// A null cimMap means the address's array was removed. The hash is queued
                    	// so this bucket entry is pruned.
                    	hcToRemove.add(hs);
                		Trace.info(this, METHOD,"CIMInstanceCache.enumerate(String) found null cimMap from old array--will remove it from index.");
                    }
                }
                // go through the conMap and remove those items that were enumerated, but missing
                // in the cimMap
                if (hcToRemove != null){
                	// we have something to remove from the conMap
                	Iterator i = hcToRemove.iterator();
                	while (i.hasNext()) {
                		conMap.remove(i.next());
                	}

                }
            }
        }
        return list.size() == 0 ? null : (CIMInstance [])list.toArray(new CIMInstance[0]);
    }




    /**
     * Given a CIMObjectPath, return the corresponding CacheAddr.
     * Used mostly for trace, or perhaps stand-alone methods that want to do a
     * quick get from the cache to see if an instance exists.
     *
     * @param cop        The CIMObjectPath to be used as keys
     * @return addr      The CacheAddr if one is found, otherwise null
     */
     public synchronized CacheAddr getCacheAddr(CIMObjectPath cop) {
        CacheAddr addr = null;
    	synchronized(cimInsts) {
        	addr = (CacheAddr) copIndex.get(new ObjectPath(cop));
    	}
        return (addr);
    }



       /**
    * find a volume instance based on vol name
    */
    public CIMInstance findVolume(String volumeName) {
        final String METHOD="findVolume";
        Trace.methodBegin(this, METHOD);
        // This read is not synchronized on cimInsts, unlike the writers of volInsts.
        return (CIMInstance)volInsts.get(volumeName);
    }


        /**
         * given we have in instance, make sure the volume stuff is setup.
         */
    public void addVolInst(CIMInstance inst) {
        final String METHOD = "addVolInst";
        CIMObjectPath cop = inst.getObjectPath();

        if (cop.getObjectName().equals(VOLUME_CLASS)) {
            CIMProperty nameProp = inst.getProperty("ElementName");
            CIMValue nameVal = null;
            String name = null;

            if (nameProp != null) {
                nameVal = nameProp.getValue();
            } else {
                Trace.error(this,METHOD,"Unable to retrieve name of volume, ignoring.");
                nameVal = null;
            }

            if ((nameVal != null) && (nameVal.getValue() != null)) {
                // A later volume with the same ElementName replaces the earlier one in volInsts.
                name = (String)nameVal.getValue();
                volInsts.put(name, inst);
            }
        }
    }

    public void removeVolInst(String name) {
        final String METHOD = "removeVolInst";
        volInsts.remove(name);
    }

    private String getVolInstName(CIMObjectPath cop) {
        final String METHOD = "getVolInstName";
        CIMInstance volInst = this.getLiveInstance(cop);

            if (volInst != null) {
                CIMProperty nameProp = volInst.getProperty("ElementName");
                CIMValue nameVal = null;
                if (nameProp != null) {
                    nameVal = nameProp.getValue();
                } else {
                    Trace.error(this,
                        METHOD,"Unable to retrieve name of volume, ignoring.");
                   nameVal = null;
               }

               if ((nameVal != null) && (nameVal.getValue() != null)) {
                    return (String)nameVal.getValue();
               }
            }
        return null;
    }

    /**
     * internal artifact here.
     */
    protected void addArrayImpl(ArrayObject array, CIMInstance tlo,
                                CIMCacheEvent arrayEvent) {
        HashMap cimMap = new HashMap();
        if (tlo != null) {

            // This key must be computed the same way as in putInCache, so the top-level instance
            // can be found and removed later like any other.
            Integer hs = new Integer(tlo.getObjectPath().toString().hashCode());
            cimMap.put(hs, tlo);
            //add it to these indexes as well.



            CIMObjectPath cop = tlo.getObjectPath();
            arrayEvent.addInstance(tlo);
            // This CacheAddr is built from the hash rather than the path, unlike putInCache. Both
            // forms are read back through getCOPHashCode.
            CacheAddr addr = new CacheAddr(array, cop.toString().hashCode());
            copIndex.put(new ObjectPath(tlo.getObjectPath()), addr);

            LinkedHashMap conMap = (LinkedHashMap) conIndex.get(cop.getObjectName());

            if (null == conMap)
                conMap = new LinkedHashMap();
            conMap.put(new Integer(cop.toString().hashCode()), addr);

            conIndex.put(cop.getObjectName(), conMap);

            addVolInst(tlo);

       	}
        // This replaces any existing map for the array. Callers remove the old array first, so its
        // indexes do not point into a discarded map.
        cimInsts.put(array, cimMap);

    }


    /**
     *
     * doesnt clone or set, only adds this to the cache and the list maps
     *
     */
    protected void addImpl(ArrayObject array, CIMInstance mo,
            CIMCacheEvent event) {
        //set the instance in the event
        event.addInstance(mo);
        // The event receives the instance by reference, not as a clone, so listeners see later
        // changes to it.
        putInCache(array, mo);
    }

    protected void removeArrayImpl(ArrayObject array, CIMCacheEvent event) {
        /* Run through the array and removing all
         * the entries in both indices
         */
        synchronized (cimInsts) {
            HashMap cimMap = (HashMap)cimInsts.get(array);
            //names that gotta be removed from the volIndex
            Vector volNames = new Vector();

            if (cimMap == null) {
                //there is no cimMap for this array, just get out
                return;
            } else if (cimMap.size() < 1) {
                //
                // the map for this array existed, but was empty.
                //
                this.cimInsts.remove(array);
            } else {
                //
                // the event gets the old contents of the array
                //

                // since this is expensive, we had better be sure we use short-
                // lived events; hence, we do NOT clone anything.
                CIMInstanceCache oldArrayCache = new CIMInstanceCache(cimMap);

                event.setOldCache(oldArrayCache);

                //
                // LASTDITCHREMOVALOFINSTANCES
                //
                boolean LAZY = false;
                if (!LAZY) {

                    Collection col = cimMap.values();

                    CIMInstance[] cims = (CIMInstance[])col.toArray(new CIMInstance[0]);
                    for (int i=0; i < cims.length; i++) {
                        CIMObjectPath cop = cims[i].getObjectPath();

                        //save the name of volume if we need to
                        if (cop.getObjectName().equals(VOLUME_CLASS)) {
                            // Volume names must be collected before the indexes are stripped,
                            // because getVolInstName looks the instance up through
                            // copIndex/conIndex. If it ran afterwards it could no longer resolve
                            // the name and would return null.
                            volNames.add(getVolInstName(cop));
                        }

                        // The cached instance's path is left as it is: its toString() hash,
                        // namespace included, is the key putInCache indexed it by, and the
                        // ObjectPath key drops the namespace itself.
                        String con = cop.getObjectName();
                        Integer hs = new Integer(cop.toString().hashCode());

                        //WARNING: comparing a cop without a namespace and a with one
                        //returns not equals even if the namespace is blank, and we lose plexes

                        //remove it from the index on full cop
                        ObjectPath copKey = new ObjectPath(cop);
                        Object addr = copIndex.remove(copKey);

                        // Only entries actually removed from the live copIndex are carried into
                        // the old cache. A missing entry means the index was already out of step
                        // for that instance.
                        if (addr != null)
                            oldArrayCache.getCopIndex().put(copKey,addr);

                        //
                        // now remove it from the index on objectName
                        //
                        LinkedHashMap conMap = (LinkedHashMap)conIndex.get(con);
                        if (conMap != null) {
                            // conMap could have been removed by something else
                            addr = conMap.remove(hs);
                            if (addr != null) {
                                //conMap might already be allocated in this old array
                                //since many plexes in on the same array might count as one device by the classname index
                                LinkedHashMap oldConMap = (LinkedHashMap) oldArrayCache.getConIndex().get(con);
                                if (null == oldConMap)
                                    oldConMap = new LinkedHashMap();
                                 // The old cache gets the same hash-to-CacheAddr entries that were
                                 // taken out of the live conIndex, so listeners holding the
                                 // event's old cache can still enumerate the removed array by
                                 // class name.
                                 oldConMap.put(hs, addr);
                                 oldArrayCache.getConIndex().put(cop.getObjectName(), oldConMap);
                            }
                        }
                    }
                }
            }
            // This runs for both the empty-map and populated-map branches. It ensures the array
            // key is gone, so later lookups through stale CacheAddrs see a null cimMap.
            this.cimInsts.remove(array);

            //get rid of the volumes
            if (volNames.size() > 0) {
                for (int i=0; i < volNames.size(); i++) {
                    // Entries may be null when a volume had no ElementName. HashMap.remove(null)
                    // is a harmless no-op in that case.
                    removeVolInst((String)volNames.get(i));
                }
            }
        }
    }


    /**
     * Register a listener for CIMCacheEvents. When interest in events
     * in the instance catalog is no longer needed, the added
     * CIMCacheListener should be removed via removeCIMCacheListener().
     *
     * @param aListener the CIMCacheListener to add
     */
    public void addCIMCacheListener(CIMCacheListener aListener) {
        // The listener Class is resolved lazily and cached in a static field. It is shared by
        // every cache instance and not synchronized, so concurrent first calls may each resolve
        // it, with the same result.
        listenerList.add((cimCacheListenerClass == null ? (cimCacheListenerClass = classForName("com.sun.netstorage.dsp.mgmt.se6920.CIMCacheListener")) : cimCacheListenerClass),aListener);
    }

    /**
     * Remove a CIMCacheListener
     *
     * @param aListener the CIMCacheListener to remove
     */
    public void removeCIMCacheListener(CIMCacheListener aListener) {
        listenerList.remove((cimCacheListenerClass == null ? (cimCacheListenerClass = classForName("com.sun.netstorage.dsp.mgmt.se6920.CIMCacheListener")) : cimCacheListenerClass),aListener);
    }

    /**
     * Notifies all registered CIMCacheListeners of an event.
     *
     * @param event the event that occured
     * @see com.sun.netstorage.dsp.mgmt.se6920.CIMCacheEvent
     */
    public void postEvent(CIMCacheEvent event) {

        final String METHOD="postEvent";

        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            // Listener classes are compared by reference, which works because
            // cimCacheListenerClass is cached after the first lookup and EventListenerList stores
            // the same Class object that was passed to add().
            if (listeners[i]==(cimCacheListenerClass == null ? (cimCacheListenerClass = classForName("com.sun.netstorage.dsp.mgmt.se6920.CIMCacheListener")) : cimCacheListenerClass)) {
                ((CIMCacheListener)listeners[i+1]).cacheEvent(event);
            }
        }

        Trace.info(this,METHOD,
            "CacheEvent " +
            (event.getArray() != null ? event.getArray().toString() :
            "NULL Array") +
            " Type: "+CIMCacheEvent.eventTypeName[event.getType()]);
    }

    /** Registry for listeners */
    private EventListenerList listenerList = new  EventListenerList();
    static Class cimCacheListenerClass;

    /**
     * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
     */

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            String msg = e.getMessage();
            // A missing listener class is turned into an Error, so callers that only catch checked
            // exceptions will not catch it.
            throw new NoClassDefFoundError(msg);
        }
    }
 }
