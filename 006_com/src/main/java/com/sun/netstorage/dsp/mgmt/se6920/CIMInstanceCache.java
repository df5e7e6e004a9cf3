package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 *  Responsible for holding CIMInstances for arrays in inventory. The primary index
 *  is the ArrayObject section of the cache. The CIMInstances are stored in 
 *  this container with a unique an int key against the CIMObjectPaths of the 
 *  CIMInstances. CIMInstances can be searched for using 2 secondary indexes. The
 *  first based on the CIMObjectPaths of the CIMInstances, the second on the
 *  classnames of the CIMObjectPaths of the CIMInstances.
 */
public class CIMInstanceCache{

	// <ObjectPath, CacheAddr>
	private HashMap copIndex = new HashMap();
	// <contraintString, <hashCode, CacheAddr>> 
	private HashMap conIndex = new HashMap();

	// <ArrayObjet, <hashCode, CIMInstance>>
	private HashMap cimInsts = new HashMap();

	public CIMInstanceCache()
	{
	}


	/**
	 * Adds an array to the inventory
	 *
	 * @param array ArrayObject to be added
	 */
	public void addArray(ArrayObject array)  
	{
		addArray(array, (CIMInstance)null);
	}


	/**
	 * adds array and the top level object
	 *
	 * @param array array to be added to the inventory
	 * @param tlo top level object for the array
	 */
	public void addArray(ArrayObject array, CIMInstance tlo)  
	{

		// firsts things first
		if(array == null) return;

		synchronized(cimInsts) {
		// this array already exists
		if(cimInsts.get(array) != null)
			removeArray(array);

		// create a temp hashmap 
		HashMap cimMap = new HashMap();
		
		// add the tlo to the temp map (if it exists)
		if(tlo != null) {
			// Instances are keyed by the hash code of their object path string, so two paths whose
			// strings collide overwrite each other.
			Integer hs = new Integer(tlo.getObjectPath().toString().hashCode());
			cimMap.put(hs, tlo);

			// create an objectpath
			CIMObjectPath cop = tlo.getObjectPath();

			// create a cacheaddr
			CacheAddr addr = new CacheAddr(array, cop.toString().hashCode());

			// add this instance to the copIndex first
			copIndex.put(new ObjectPath(tlo.getObjectPath()), addr);

			// then add this to the conIndex
			LinkedHashMap conMap = (LinkedHashMap)conIndex.get(cop.getObjectName());
			// A new class bucket is stored back into conIndex on the following put.
			if(null == conMap)
				conMap = new LinkedHashMap();

			conMap.put(new Integer(cop.toString().hashCode()), addr);
			conIndex.put(cop.getObjectName(), conMap);

		}

		// add the temp hashmap to the cimInsts
		cimInsts.put(array, cimMap);
		}

	}



	/**
	 * Adds an Array Object and request results to the cache
	 * (Used for initial caching). This call is *BLOCKING*.
	 *
	 * @param array Array Object to add and cache results against.
	 * @param mos Array of CIMInstances to add to the cache
	 */
	public void addArrayWithInstances(ArrayObject array, CIMInstance[] mos)
	{
		// firsts things first
		if(array == null) return;

		// Holding the cimInsts lock across addArray and the adds makes the load atomic to other
		// cache readers; add re-enters the same monitor.
		synchronized(cimInsts)
		{

			// add the array to the cache
			addArray(array);

			// check the results:
			if(mos == null)  return;

			for(int i=0; i<mos.length; i++)
				add(array, mos[i]);
		}
	
	}



	/**
	 * adds a request result to the cache and this cims hash.
	 *
	 * @param array Array Object associated with the request
	 * @param mo CIMInstance to add to the caches
	 */
	public void add(ArrayObject array, CIMInstance mo)
	{
		// first things first
		if((array == null) || (mo == null)) return;

	
		// ==============
		// create the index values
		CIMObjectPath cop = mo.getObjectPath();
		// The object name is the bucket key in conIndex; the path string hash keys both cimInsts
		// and the bucket.
		String con = cop.getObjectName();
		Integer hs = new Integer(cop.toString().hashCode());

		// create a cacheaddr
		CacheAddr addr = new CacheAddr(array, cop);
			
		// ==============
		// lock the caches
		synchronized(cimInsts)
		{

			// add this instance to the cimsInst first
			HashMap cims = (HashMap)cimInsts.get(array);


			// check that the cims hashmap exists
			if(cims == null)
			{
				cims = new HashMap();
				cimInsts.put(array, cims);
			}

			// add the cim to the map
			cims.put(hs, mo);

			// add this instance to the copIndex
			copIndex.put(new ObjectPath(cop), addr);

			// then add this to the conIndex
			LinkedHashMap conMap = (LinkedHashMap)conIndex.get(con);
			if(null == conMap) {
				conMap = new LinkedHashMap();
				conIndex.put(con, conMap);
			}

			conMap.put(hs, addr);
		}
	}



	/**
	 * adds a group of request results to the cache
	 */
	public void addAll(ArrayObject array, CIMInstance[] mos)
	{

		// firsts things first
		if((array == null) || (mos == null)) return;
		
		// add the cims all at once
		synchronized(cimInsts) {

			for(int i=0; i<mos.length; i++)
				add(array, mos[i]);

		}
	}



	/**
	 * remove all request results for each ArrayObject
	 */
	public void removeArray(ArrayObject array)  
	{
		// firsts things first
		if(array == null) return;

		// remove all CIMInstances for this array:
		synchronized(cimInsts)
		{

			// extract the array subsection
			HashMap cimMap = (HashMap)cimInsts.get(array);

			// check for empty map
			if(cimMap == null) return;

			// An empty map has no index entries to clear, so only the array entry is dropped.
			if(cimMap.size() < 1)
			{
				cimInsts.remove(array);
				return;
			}


			// extract all of the current cim instances for this array
			Collection col = cimMap.values();



			// should this instance check valid constraints
			// and attempt to remove if possible.
			//** NOTE: LAZY deletion = no specific deletion (more efficient)
			boolean LAZY = false;

	
			// if lazy, don't bother removing elements from
			// the indexes (big performance hit)
			if(!LAZY) {

				// extract the CIMInstances out of the collection
				CIMInstance cims[] = (CIMInstance[])col.toArray(new CIMInstance[0]);

				// and remove them
				for(int i=0; i<cims.length; i++)
				{
					CIMObjectPath cop = cims[i].getObjectPath();
					// The path is hashed as add keyed it, namespace included; the cached
					// instance's path is left as it is.

					String con = cop.getObjectName();

					Integer hs = new Integer(cop.toString().hashCode());

					// first the copIndex
					copIndex.remove(new ObjectPath(cop));

					// then the conIndex
					LinkedHashMap conMap = (LinkedHashMap)conIndex.get(con);

					if(conMap != null)
						conMap.remove(hs);
				}
			}
			
			// remove the hashmap (will return null if not inc)
			cimInsts.remove(array);

		}

	}



	/**
	 * Removes single request result from the cache. 
	 * For multiple request results, use the removeAll method.
	 */
	public void remove(CIMObjectPath cop)
	{
		// firsts things first
		if(cop == null) return;


		// removes the single result
		synchronized(cimInsts) {

			// extract the CacheAddr object
			CacheAddr addr = (CacheAddr)copIndex.get(new ObjectPath(cop));
			// Paths not in copIndex are ignored, even if another array holds an instance with the
			// same hash.
			if(addr == null) return;

			// pull out the ArrayObject
			ArrayObject array = addr.getArray();
			if(array == null) return;

			// extract the array subsection
			HashMap cimMap = (HashMap)cimInsts.get(array);

			// check for empty map
			if((cimMap == null) || (cimMap.size() < 1)) return;


			String con = cop.getObjectName();
			// Uses the hash stored at insert time, not one recomputed from the caller's path.
			Integer hs = new Integer(addr.getCOPHashCode());

			// first the copIndex
			copIndex.remove(new ObjectPath(cop));

			// then the conIndex
			LinkedHashMap conMap = (LinkedHashMap)conIndex.get(con);
			if(conMap != null)
				conMap.remove(hs);

			// remove the actual CIMInstance
			cimMap.remove(hs);

		}

	}



	/**
	 * Removes single request result from the cache.
	 * For multiple request results, use the removeAll method.
	 */
	public void remove(ArrayObject array, CIMObjectPath cop)
	{
		// firsts things first
		if((array == null) || (cop == null)) return;

	
		// removes the single result
		synchronized(cimInsts) {

			// extract the array subsection
			HashMap cimMap = (HashMap)cimInsts.get(array);

			// check for empty map
			if((cimMap == null) || (cimMap.size() < 1)) return;


			String con = cop.getObjectName();
			// The hash is recomputed from the caller's path, so it must render to the same string
			// as when added.
			Integer hs = new Integer(cop.toString().hashCode());

			// first the copIndex
			copIndex.remove(new ObjectPath(cop));

			// then the conIndex
			LinkedHashMap conMap = (LinkedHashMap)conIndex.get(con);
			if(conMap != null)
				conMap.remove(hs);

			// remove the actual CIMInstance
			cimMap.remove(hs);

		}
		
	}

	/**
	 * Removes array of CIMObjectPaths from the cache
	 *
	 * @param array ArrayObject for the CIMObjectPaths
	 * @param cops Array of CIMObjectPaths to remove
	 */
	public void removeAll(ArrayObject array, CIMObjectPath cops[])
	{
		// firsts things first
		if((array == null) || (cops == null)) return;

	
		// removes the results
		synchronized(cimInsts) {

			// extract the array subsection
			HashMap cimMap = (HashMap)cimInsts.get(array);

			// check for empty map
			if((cimMap == null) || (cimMap.size() < 1)) return;


			for(int i=0; i<cops.length; i++) {

				String con = cops[i].getObjectName();
				Integer hs = new Integer(cops[i].toString().hashCode());
	
				// first the copIndex
				copIndex.remove(new ObjectPath(cops[i]));
	
				// then the conIndex
				LinkedHashMap conMap = (LinkedHashMap)conIndex.get(con);
				if(conMap != null)
					conMap.remove(hs);
	
				// remove the actual CIMInstance
				cimMap.remove(hs);

			}

		}

	}




	/**
	 * finds the first occurence of a CIMInstance thats object path matching the 
	 * one passed in
	 *
	 * @param cop CIMObjectPath to search the cache for
	 *
	 * return CIMInstance (or null if not exist)
	 */
	public CIMInstance find(CIMObjectPath cop)
	{
		// first things first
		if(cop == null) return null;

		CacheAddr addr;
		ArrayObject array;
		CIMInstance mo = null;
		
		// sync the caches 
		synchronized(cimInsts) {

			// check the easy case first
			addr = (CacheAddr)copIndex.get(new ObjectPath(cop));

			// Exact lookup through copIndex first; otherwise every entry in the class bucket is
			// scanned and compared with objectPathsAreEqual.
			if(addr != null) {

				array = addr.getArray();

				Integer hs = new Integer(addr.getCOPHashCode());

				// extract the cims for this array
				HashMap cimMap = (HashMap)cimInsts.get(array);

				// A copIndex entry whose array is no longer cached is dropped and treated as a
				// miss.
				if(cimMap == null) {
					/*
					** this case is an annomoly, and should 
					** be reviewed if found
					*/
					copIndex.remove(new ObjectPath(cop));
					return null;
				}

				mo = (CIMInstance)cimMap.get(hs);

			}

			// try harder using the associated classname
			else {
				
				// extract the classname
				String bucketName = cop.getObjectName();
	
				// get the classbucket
				HashMap bucket = (HashMap)conIndex.get(bucketName);
	
				// any classbuckets?
				if(bucket == null) return mo;
	
				// enumerate through the bucket
				for(Iterator it = bucket.values().iterator(); it.hasNext();) {
					
					// get the addr
					addr = (CacheAddr)it.next();
	
					// extract the array from the addr
					HashMap cimMap = (HashMap)cimInsts.get(addr.getArray());
					if(cimMap == null) continue;
					
					// check each instances' objectpaths
					CIMInstance inst = (CIMInstance)cimMap.get(
							new Integer(addr.getCOPHashCode()));
	
					// Entries whose array is no longer cached or whose hash is not held are
					// skipped.
					if((inst != null) && ObjectPath.objectPathsAreEqual(inst.getObjectPath(), cop))
					{
						mo = inst;
						break;
					}
				}
			}
		}

		return mo;
	}






	/**
	 * finds the CIMInstance thats object path matching the 
	 * one passed in, attached to the specified array object
	 *
	 * @param array ArrayObject to search the cache for
	 * @param cop CIMObjectPath to search the cache for
	 *
	 * return CIMInstance (or null if not exist)
	 */
	public CIMInstance find(ArrayObject array, CIMObjectPath cop)
	{
		// first things first
		if((array == null) || (cop == null)) return null;

		CIMInstance mo = null;
		
		Integer hs = new Integer(cop.toString().hashCode());

		// sync the cims hashmap
		synchronized(cimInsts) {

			// extract this arrays cim instance hash
			HashMap cimMap = (HashMap)cimInsts.get(array);

			// A missing array drops the copIndex entry for this path only when it belongs to
			// this array.
			if(cimMap == null) {
				/*
				** this case is an annomoly, and should 
				** be reviewed if found
				*/
				CacheAddr addr = (CacheAddr)copIndex.get(new ObjectPath(cop));
				if((addr != null) && array.equals(addr.getArray()))
					copIndex.remove(new ObjectPath(cop));
				return null;
			}

			// get the result and return it
			mo = (CIMInstance)cimMap.get(hs);

		}

		return mo;
	}



	/**
	 * The basic cim enumeration request returns null if no results 
	 * are found
	 *
	 * @param array ArrayObject to get the results from
	 * 
	 * @return CIMInstance[] (or null if not exist)
	 */
	public CIMInstance[] enumerate(ArrayObject array)
	{
		Collection list = null;

		// sync the caches (though, no more then we need to)
		synchronized(cimInsts) {

			// extract this arrays instances
			HashMap cimMap = (HashMap)cimInsts.get(array);

			// check for empty array
			if((cimMap == null) || (cimMap.size() < 1))
				return null;

			// values() is a live view, so it is copied before the lock is released.
			list = new ArrayList(cimMap.values());
		}

		// turn this into an array
		return (list == null)? null : (CIMInstance[])list.toArray(new CIMInstance[0]);
	}

	
	
	/**
	 * enumerate is core to the caching engine, and returns
	 * a list of CIMInstances that have a certain constraint, 
	 * and are associated with a certain array
	 *
	 * @param array ArrayObject to select the EnumerateResults from
	 * @param cop CIMObjectPath to enumerate the results from
	 * @return CIMInstance[] results to the request
	 */
	public CIMInstance[] enumerate(ArrayObject array, CIMObjectPath cop)
	{
		//have to treat null case just for the null provider
		if(array == null) {
			// A null array enumerates the class across all arrays; a null path returns every
			// instance of the array.
			return enumerate(cop);
		} else if(cop == null) {
			return enumerate(array);
		}

		// extract the value to enumerate from
		String con = cop.getObjectName();
			
		return enumerate(array, con);
	}



	/**
	 * Returns the CIMInstances of the given array that belong to the
	 * given classname constraint.
	 *
	 * @param array ArrayObject to select the EnumerateResults from
	 * @param con constraint to enumerate the results from
	 * @return CIMInstance[] results to the request
	 */
	public CIMInstance[] enumerate(ArrayObject array, String con)
	{
		//have to treat null case just for the null provider
		if(con == null) {
			return enumerate(array);
		}

		// create the arraylist
		ArrayList list = new ArrayList();

		// sync the caches (though, no more then we need to)
		synchronized(cimInsts)
		{

			// extract the correct classname bucket
			LinkedHashMap conMap = (LinkedHashMap)conIndex.get(con);

			// check for empty array
			if((conMap == null) || (conMap.size() < 1))
			{
				// Empty buckets are pruned from conIndex, and callers get null rather than an
				// empty array.
				conIndex.remove(con);
				return null;
			}

			// extract the addrs
			Collection col = conMap.values();
			CacheAddr addrs[] = (CacheAddr[])col.toArray(new CacheAddr[0]);

			// extract this arrays instances
			HashMap cimMap = (HashMap)cimInsts.get(array);

			// create the resultset
			for(int i=0; i<addrs.length; i++)
			{
				// extract the key  value
				Integer hs = new Integer(addrs[i].getCOPHashCode());

				// cimi cache bucket was empty, gotta double check
				if(cimMap == null)
				{
					CacheAddr tmpADDR = (CacheAddr)conMap.get(hs);
					WBEMDebug.trace3("WOULD have removed "+tmpADDR);
				}
				
				// is this the correct array?
				else if(array.equals(addrs[i].getArray()))
					list.add((CIMInstance)cimMap.get(hs));
			}

		}

		// Returns null, never an empty array, when nothing matches.
		return (list.size() == 0)? null : (CIMInstance[])list.toArray(new CIMInstance[0]);
	}




	/**
	 * returns all the cim instances associated with the classname
	 * of the provided cop, or 'null' if none match
	 *
	 * @param cop cop to match classname against
	 * @return CIMInstance[] with all of the CIMInstances
	 */
	public CIMInstance[] enumerate(CIMObjectPath cop)
	{
		if(cop == null) return null;

		// extract the classname
		String className = cop.getObjectName();

		return enumerate(className);
	}



	/**
	 * returns all the cim instances associated with the
	 * classname, or 'null' if none match
	 *
	 * @param className classname to match against
	 * @return CIMInstance[] with all of the CIMInstances
	 */
	public CIMInstance[] enumerate(String className)
	{
		// Empty or null class names yield null.
		if((className == null) || "".equals(className)) return null;

		ArrayList list = new ArrayList();

		// sync the caches (though, no more then we need to)
		synchronized(cimInsts)
		{

			// extract the correct classname bucket
			LinkedHashMap conMap = (LinkedHashMap)conIndex.get(className);

			// check for empty array
			if((conMap == null) || (conMap.size() < 1))
			{
				conIndex.remove(className);
				return null;
			}

			// extract the addrs
			Collection col = conMap.values();
			CacheAddr addrs[] = (CacheAddr[])col.toArray(new CacheAddr[0]);

			// instances of the array currently being looked at
			ArrayObject prev = null;
			HashMap cimMap = null;

			// create the resultset
			for(int i=0; i<addrs.length; i++)
			{
				// extract the key  value
				Integer hs = new Integer(addrs[i].getCOPHashCode());

				// get info about the array from the addr 
				ArrayObject curr = addrs[i].getArray();

				// extract the right cims vector
				if((prev == null) || (!prev.equals(curr)))
				{
					cimMap = (HashMap)cimInsts.get(curr);
					prev = curr;
				}
				
				// is this array still cached?
				if(cimMap != null) list.add((CIMInstance)cimMap.get(hs));

				// remove the stale index entry
				else
				{
					// Removing from the map while iterating the copied addrs array avoids
					// concurrent modification.
					conMap.remove(hs);
				}
			}

		}

		return (list.size() == 0)? null : (CIMInstance[])list.toArray(new CIMInstance[0]);
	}




	/**
	 * Returns the CacheAddr given the CIMObjectPath
	 *
	 * @param cop CIMObjectPath to match instance against
	 */
	public synchronized CacheAddr getCacheAddr(CIMObjectPath cop)
	{
		CacheAddr addr = null;
		synchronized(cimInsts) {

			// extract the CacheAddr object
			addr = (CacheAddr)copIndex.get(new ObjectPath(cop));
		}

		return addr;
	}


}
