package com.sun.netstorage.array.mgmt.se6120.internal;

import com.sun.netstorage.dsp.mgmt.se6920.ObjectPath;
import com.sun.netstorage.array.mgmt.util.StorEdge_PersistentStorage;
import com.sun.netstorage.array.mgmt.util.WBEMDebug;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt8;

/**
 *	Cache the result of CIM requests to the ArrayAgent layer.
 */
public class CIMInstanceCache {

  /**
   * A mapping of ObjectPaths to CacheAddr's (to the cimInsts Cache) AND
   * their unique hashCode (based upon the CIMObjectPath's hashCode)
   **/
  private HashMap copIndex = new HashMap();

  /**
   * A mapping of CIMObjectPaths (for just the CIM objects) to cacheAddr's
   * AND their unique hashCode.  Basically all CIMObjectPaths with the same
   * name will have the same hashCode and map to the same hashtable (bucket).
   **/
  private HashMap conIndex = new HashMap();

  /**
   * The actual cache.  The first level is the ArrayObject and the
   * secondary level is the CIMInstances cached per array.
   **/
  private HashMap cimInsts = new HashMap();

  /**
   * ChassisTypes value that marks a chassis as a controller chassis; any other ChassisTypes value
   * is counted as an expansion chassis.
   */
  private static final UnsignedInt16 CONTROLLER_CHASSIS_TYPE_VAL =
    new UnsignedInt16(17);


  /**
   * Add an ArrayObject to the cache (with no cached instances).
   **/
  public void addArray(ArrayObject array) {
          addArray(array, (CIMInstance)null);
  }

  /**
   * Add an ArrayObject to the cache and only add one instance to it. This
   * is used when instantiating the array instances.
   **/
  public void addArray(ArrayObject array, CIMInstance tlo) {
    // A null array adds nothing to the cache and creates no index entries.
    if (array == null) return;

    synchronized (cimInsts) {
    // Re-adding an array first drops its old instances and their copIndex and conIndex entries, so
    // no stale addresses point into the replaced map.
    if (cimInsts.get((Object)array) != null) {
      // Remove existing instances of array
      removeArray(array);
    }

    HashMap cimMap = new HashMap();
    if (tlo !=null) {
      // Instances are keyed in the per-array map by the hash of the object path string, the same
      // key CacheAddr holds, so every index lookup resolves through it.
      Integer hs = new Integer(
        tlo.getObjectPath().toString().hashCode());
      cimMap.put(hs, (Object)tlo);
      CIMObjectPath cop = tlo.getObjectPath();
      CacheAddr addr =
        new CacheAddr(array, cop.toString().hashCode());
      copIndex.put((Object)(new ObjectPath(tlo.getObjectPath())),
        (Object)addr);
      // conIndex groups addresses by class name; the bucket keeps insertion order, so enumerate by
      // class returns instances in the order they were added.
      LinkedHashMap conMap = (LinkedHashMap)conIndex.get((Object)
        cop.getObjectName());
      if (null == conMap) {
	conMap = new LinkedHashMap();
      }
      conMap.put(
        new Integer(cop.toString().hashCode()), (Object)addr);
      conIndex.put((Object)cop.getObjectName(), (Object)conMap);

    }
    // The array gets a fresh map even with no instance, so later finds on it see an empty map
    // rather than null.
    cimInsts.put((Object)array, (Object)cimMap);
    }

  }


  /**
   * Add an ArrayObject to the cache.  Add all of the specified CIM instances
   * to the cache.  This method is primarily used during instantiation of
   * the array objects.
   **/
  public void addArrayWithInstances(
		  ArrayObject array, CIMInstance[] mos) {

	  if (array == null) return;

	  // The whole load runs under the cache lock, so readers never see an array with only part of
	  // its instances.
	  synchronized (cimInsts) {
		  addArray(array);
		  // With a null instance list the array stays cached with an empty map, and the chassis
		  // counts and cluster fix-ups below are skipped.
		  if (mos == null) return;

		  ArrayList allDisks = new ArrayList();
		  CIMInstance cluster = null;
		  int numControllers = 0;
		  int numExpansion = 0;

		  for (int i=0; i<mos.length; i++) {
		    if (mos[i].getClassName().equals(
		        "SunStorEdge_6120Cluster")) {
			    // The firmware version sits in OtherIdentifyingInfo at the same position that
			    // "Firmware Version" has in IdentifyingDescriptions; -1 means it is absent.
			    int indexOfFirmware = CIMUtils.getArrayPropertyIndex(
			    mos[i], "IdentifyingDescriptions",
			    "Firmware Version");
			    if (indexOfFirmware > -1 ) {
			      Vector info = (Vector)CIMUtils.getPropertyValue(
			      mos[i], "OtherIdentifyingInfo");
			      if (null != info) {
				      array.setFirmwareVersion(
				      (String)info.elementAt(indexOfFirmware));
			      }
			    }
			// The last cluster instance in the list wins; it is the one whose chassis counts are
			// set below.
			cluster = mos[i];

		    } else if (mos[i].getClassName().equals(
		    "SunStorEdge_6120PoolStorageCapabilities")) {

			    // Set the profile key from the persistent storage into
			    // the description field.
			    try {
				    CIMProperty poolWWN = mos[i].getProperty(
				    "InstanceID");
				    // The pool's InstanceID is used as the key part of the persistent profile
				    // entry, as in "SunStorEdge_6120StoragePool.<id>.ProfileKey".
				    String WWN = poolWWN.getValue().getValue().toString();

				    String profile = StorEdge_PersistentStorage.getInstance()
				      .getPersistentString("SunStorEdge_6120StoragePool" + "." +
				      WWN + ".ProfileKey");
				    // An unset profile is stored as an empty Description rather than left
				    // unchanged.
				    if (null == profile) {
				      profile = "";
				    }

				    mos[i].setProperty("Description",
				    new CIMValue(profile, new CIMDataType(8)));

			    } catch (Exception ex) {
				    WBEMDebug.trace2(
				          "Could not set profile on PoolStorageCapabilities instance ", ex);
			    }

		    } else if (mos[i].getClassName().equals(
		      "SunStorEdge_6120StorageExtent")) {
		      allDisks.add(mos[i]);
		    } else if (mos[i].getClassName().equals(
			    "SunStorEdge_6120Chassis")) {
		      CIMProperty chassisTypesProp = mos[i].getProperty(
			      "ChassisTypes");
		      // A chassis with no ChassisTypes value counts as neither controller nor expansion.
		      if (chassisTypesProp != null  &&
			      chassisTypesProp.getValue() != null &&
			      chassisTypesProp.getValue().getValue() != null) {
		        Vector chassisTypes = (Vector)
			        chassisTypesProp.getValue().getValue();
		        if (chassisTypes.contains(CONTROLLER_CHASSIS_TYPE_VAL)) {
			        numControllers++;
		        } else {
			          numExpansion++;
		          }
		      }
		    }
		    // Every instance is cached, including those changed above, after its class-specific
		    // handling.
		    add(array, mos[i]);
		  }

		  // Adjust the number of chassis
		  try {
			  // If no cluster instance was in the list, cluster is null here and the chassis
			  // counts are not set.
			  if (cluster != null) {
			  cluster.setProperty(
				  "NumberOfControllerChassis",
				  new CIMValue(new UnsignedInt8((short)numControllers),
					  new CIMDataType(0)));
			  cluster.setProperty(
				  "NumberOfExpansionChassis",
				  new CIMValue(new UnsignedInt8((short)numExpansion),
					  new CIMDataType(0)));
			  }
		  } catch (CIMException cime) {
		    WBEMDebug.trace1(
			    "CIMInstanceCache failed to update types of chassis", cime);
		  }

		  // Setup the usage of disks for the cluster configuration
		  // in array now.  See UpdateClusterDiskUsage.
		  UpdateClusterDiskUsage updater = new UpdateClusterDiskUsage();

		  // Disk usage is worked out only after all extents are collected and cached, since the
		  // updater is given this cache and the full disk list.
		  updater.updateDiskInfoForCluster(
			this, cluster, array, allDisks);

		  // Mark the cluster status as invalid when the array has
		  // virtual controllers.
		  RequestBroker.getInstance();
		  // Arrays with virtual controllers get their cluster status set to 1 with "Invalid
		  // Configuration"; failure is only traced.
		  if (RequestBroker.hasVirtualControllers(array)) {
			  try {
				  RequestBroker.getInstance().setClusterOperationalStatus(array,
					  1,
					  "Invalid Configuration");
			  } catch (Exception ex) {
				  WBEMDebug.trace2("Could not find instance ", ex);
			  }
		  }
	  }
  }


  /**
   * Add a CIM object to the cache.
   * If the indicated array is not in the cache
   * then the array will be added to the cache.
   **/
  public void add(ArrayObject array, CIMInstance mo) {
    if (array == null || mo == null) return;

    CIMObjectPath cop = mo.getObjectPath();
    String con = cop.getObjectName();
    Integer hs = new Integer(cop.toString().hashCode());
    // Two object paths whose strings hash alike share one slot, and the later instance replaces
    // the earlier one.
    CacheAddr addr = new CacheAddr(array, cop);
    synchronized (cimInsts) {
      HashMap cims = (HashMap)cimInsts.get((Object)array);
      if (cims == null) {
        // We don't have this array--create it and add the mo
        cims = new HashMap();
        cimInsts.put((Object)array, (Object)cims);
      }

      // put the CIMInstance into cimInsts
      cims.put((Object)hs, (Object)mo);
      // put the new index into copIndex
      copIndex.put((Object)new ObjectPath(cop), (Object)addr);
      // now get the hash table for this "bucket" and update conIndex
      LinkedHashMap conMap =(LinkedHashMap)conIndex.get((Object)con);
      if (conMap == null) {
        conMap = new LinkedHashMap();
  // A new class bucket is registered at once, so the put below always lands in the indexed map.
  conIndex.put((Object)con, (Object)conMap);
      }
      conMap.put((Object)hs, (Object)addr);
    }
  }



  /**
   * Add all of the CIMInstances in "mo" to cimInsts.  This is used to
   * instantiate cimInsts when initially populating the cache.
   **/
  public void addAll(ArrayObject array, CIMInstance[]mos){
    if (array == null || mos == null) return;

    synchronized (cimInsts) {
      for (int i=0; i<mos.length; i++) {
        add(array, mos[i]);
      }
    }
  }

  /**
   * Remove an array and all of its cached objects straight away.
   **/
  public void removeArray(ArrayObject array) {
    if (array == null) return;
    synchronized (cimInsts)
    {
      HashMap cimMap = (HashMap)cimInsts.get((Object)array);
      if(cimMap == null) {
        return;
      }
      if (cimMap.size() < 1) {
        // Empty map: there are no index entries to clean up.
        cimInsts.remove((Object)array);
        return;
      }

      // The values view is copied to an array before the loop, so removing index entries cannot
      // disturb iteration.
      Collection col = cimMap.values();

      // The conIndex is maintained eagerly: the index entries of every
      // instance of the array are removed here.
      boolean LAZY = false;

      if (!LAZY) {
        // Each cached instance's copIndex and conIndex entries are removed before the array
        // itself, so the indexes hold no addresses into a dropped map.
        CIMInstance[] cims = (CIMInstance[])col.toArray(new CIMInstance[0]);
        for (int i =0; i<cims.length; i++) {
          CIMObjectPath cop = cims[i].getObjectPath();
          String con = cop.getObjectName();
          Integer hs = new Integer(cop.toString().hashCode());
          // copIndex is a Map that associates an absolute unique ObjectPath
          // (e.g. IP address and server name path) with a CacheAddr, which
          // provides the absolute address of an object.
          copIndex.remove((Object)(new ObjectPath(cop)));

          LinkedHashMap conMap = (LinkedHashMap)conIndex.get((Object)con);
          if (conMap != null) {
            conMap.remove((Object)hs);
          }
        }
      }

      cimInsts.remove((Object)array);
     }
  }



  /**
   * Remove the specified CIM object from the cache.
   **/
  public void remove(CIMObjectPath cop) {
    if (cop == null) return;
    synchronized (cimInsts) {
      CacheAddr addr = (CacheAddr)copIndex.get((Object)
        new ObjectPath(cop));
      if (addr == null) {
        // We do not have this cop in the cache
        return;
      }
      ArrayObject array = addr.getArray();
      if (array == null) {
        return;
      }
      HashMap cimMap = (HashMap)cimInsts.get((Object)array);
      if (cimMap == null || cimMap.size()<1) {
        // We don't have cached CIMInsts for this array
        return;
      }
      String con = cop.getObjectName();
      // The slot key is taken from the stored address rather than recomputed, so it matches the
      // key used when the instance was added.
      Integer hs = new Integer(addr.getCOPHashCode());
      // copIndex is a Map that associates an absolute unique ObjectPath
      // (e.g. IP address and server name path) with a CacheAddr, which
      // provides the absolute address of an object.
      copIndex.remove((Object)(new ObjectPath(cop)));
      LinkedHashMap conMap = (LinkedHashMap)conIndex.get((Object)con);
      if (conMap != null) {
        conMap.remove((Object)hs);
      }
      cimMap.remove((Object)hs);
    }

  }

  /**
   * Remove the discovery CIMInstance from the cache.
   **/
  public void remove(ArrayObject array, CIMObjectPath cop) {
    if (array == null || cop == null) return;
    synchronized (cimInsts) {
      HashMap cimMap = (HashMap)cimInsts.get((Object)array);
      // Nothing is removed, not even index entries, when the array has no cached instances.
      if (cimMap == null || cimMap.size() < 1) return;

      String con = cop.getObjectName();
      Integer hs = new Integer(cop.toString().hashCode());
      // copIndex is a Map that associates an absolute unique ObjectPath
      // (e.g. IP address and server name path) with a CacheAddr, which
      // provides the absolute address of an object.
      copIndex.remove((Object)(new ObjectPath(cop)));
      LinkedHashMap conMap = (LinkedHashMap)conIndex.get((Object)con);
      if (conMap != null) {
        conMap.remove((Object)hs);
      }
      cimMap.remove((Object)hs);
    }

  }

  /**
   * Remove all of the discovery CIMInstances from the cache.
   **/
  public void removeAll(ArrayObject array, CIMObjectPath[] cops) {
    if (array == null || cops == null) return;
    synchronized (cimInsts) {
      HashMap cimMap = (HashMap)cimInsts.get((Object)array);
      if (cimMap == null || cimMap.size() < 1) return;
      for (int i=0; i<cops.length; i++) {
        String con = cops[i].getObjectName();
        Integer hs = new Integer(cops[i].toString().hashCode());
        // Unlike the single remove, this loop takes no null check on each path; a null element
        // throws.
        copIndex.remove(new ObjectPath(cops[i]));
        LinkedHashMap conMap = (LinkedHashMap)conIndex.get((Object)con);
        if (conMap != null) {
          conMap.remove((Object)hs);
        }
        cimMap.remove((Object)hs);
      }
    }

  }

  /**
   * find a particular array object path.  Where only the CIMObjectPath
   * and NOT the entire CIMInstance is available.
   **/
  public CIMInstance find(CIMObjectPath cop) {
    CIMInstance mo = null;
    if (cop == null) return mo;
    CacheAddr addr;
    ArrayObject array;
    Integer hs;
    HashMap cimMap;

    synchronized (cimInsts) {
      // An exact path match resolves directly; otherwise the class bucket is scanned with a looser
      // path comparison.
      addr = (CacheAddr)copIndex.get((Object)(new ObjectPath(cop)));
      if (addr == null) {
        //
        //  Couldn't find it in the copIndex, so look through the conIndex
        //
        mo = null;
        String bucketName = cop.getObjectName();
        HashMap bucket = (HashMap)conIndex.get((Object)bucketName);
        if (bucket == null) {
          return (mo);
        }
        for (Iterator it = bucket.values().iterator(); it.hasNext(); ) {
          addr = (CacheAddr)it.next();
          // A stale entry whose array map or slot is gone is skipped.
          cimMap = (HashMap) cimInsts.get(
            (Object)addr.getArray());
          if (cimMap == null) continue;
          CIMInstance inst = (CIMInstance)cimMap.get((Object)new Integer(addr.getCOPHashCode()));

          if (inst != null && ObjectPath.objectPathsAreEqual(inst.getObjectPath(), cop)) {
            mo = inst;
            break;
          }
        }
        return (mo);
      }
      //  But if we found it at the cop level, we'll get it directly
      array = addr.getArray();
      hs = new Integer(addr.getCOPHashCode());

      cimMap = (HashMap)cimInsts.get((Object)array);
      if (cimMap == null) {
        // An address whose array is gone is dropped from copIndex so the next lookup skips it.
        copIndex.remove(new ObjectPath(cop));
        return (null);
      }
      mo =(CIMInstance)cimMap.get((Object)hs);
    }

    return (mo);
  }

  /**
   * find a particular array object path.  Use a cached result of
   * entire array topology.
   **/
  public CIMInstance find(ArrayObject array, CIMObjectPath cop) {
    CIMInstance mo = null;
    if (array == null || cop == null) return mo;
    Integer hs = new Integer(cop.toString().hashCode());
    // get the cimInsts for the array object
    HashMap cimMap;
    synchronized (cimInsts) {
      cimMap = (HashMap)cimInsts.get((Object)array);
      if (cimMap == null) {
        // only this array's entry for the path is dropped
        CacheAddr addr = (CacheAddr)copIndex.get(new ObjectPath(cop));
        if (addr != null && array.equals(addr.getArray()))
          copIndex.remove(new ObjectPath(cop));

        return (null);
      }

      mo =(CIMInstance)cimMap.get((Object)hs);
      }
    return (mo);
  }

  /**
   * enumerate cached instances of the array object of object path class.
   **/
  public CIMInstance[] enumerate(ArrayObject array) {
    Collection list = null;
    HashMap cimMap;
    synchronized (cimInsts) {
      cimMap = (HashMap)cimInsts.get((Object)array);

      // An array with no instances gives null, not an empty array.
      if (cimMap == null||cimMap.size() < 1) {
        cimMap = null;
        return null;
      }

      // values() is a live view, so it is copied before the lock is released
      list = new ArrayList(cimMap.values());
    }

    return (list==null)?null:(CIMInstance[])list.toArray(new CIMInstance[0]);
  }

  /**
   * enumerate cached instances of a particular array object path.
   * This is used to enumerate CIMInstances across CIM classes for
   * one particular array (similar to a topology walk).
   **/
  public CIMInstance[] enumerate(ArrayObject array, CIMObjectPath cop) {
    // A null array falls back to all arrays for the class; a null path falls back to all classes
    // for the array.
    if (array == null) return enumerate(cop);
    if (cop == null) return enumerate(array);
    return enumerate(array, cop.getObjectName());
  }


  /**
   * enumerate cached instances of an array object path.
   **/
  public CIMInstance[] enumerate(ArrayObject array, String con) {
    if (con == null) return enumerate(array);
    ArrayList list = new ArrayList();
    synchronized (cimInsts)
    {
      LinkedHashMap conMap = (LinkedHashMap)conIndex.get((Object)con);
      // Empty class buckets are dropped from conIndex while they are read.
      if (conMap ==null || conMap.size() < 1) {
        conIndex.remove((Object)con);
        conMap = null;

  return null;
      }
      Collection col = conMap.values();
      Iterator addrs = col.iterator();

      HashMap cimMap = (HashMap)cimInsts.get((Object)array);
      HashSet hcToRemove = null;
      while (addrs != null && addrs.hasNext()) {
        CacheAddr addr = (CacheAddr)addrs.next();

        Integer hs = new Integer(addr.getCOPHashCode());
        if (cimMap == null) {
            CacheAddr tmpADDR = (CacheAddr)conMap.get((Object)hs);
            // The array has no cached instances; the index entry is
            // only traced, not removed.
            WBEMDebug.trace3("WOULD have removed " + tmpADDR);
        } else if (array.equals(addr.getArray())) {
          // A null CIMInstance means a stale index entry that was not
          // removed in the course of removeArray().
          CIMInstance nci = (CIMInstance)cimMap.get((Object)hs);
          if (nci != null) {
            list.add(nci);
          }
          else {
            // we found a null entry, will remove it.
            if (hcToRemove==null) hcToRemove = new HashSet();
            hcToRemove.add(hs);
            WBEMDebug.trace3("CIMInstanceCache.enumerate(ArrayObject, String) found null CIM object will remove the stale index.");
          }
        }
      }
      // Stale keys are collected first and removed after the loop, since removing during iteration
      // would break the iterator.
      if (hcToRemove!=null) {
        Iterator i  = hcToRemove.iterator();
        while (i.hasNext()) conMap.remove(i.next());
      }
      hcToRemove = null;
    }

    // Both enumerate variants return null rather than an empty array when nothing matches.
    return (list.size()==0)?null:(CIMInstance[])list.toArray(new CIMInstance[0]);
  }


  /**
   * enumerate instances of a particular array object path.
   **/
  public CIMInstance[] enumerate(CIMObjectPath cop) {
    if (cop == null) {
  return null;
    }
    return enumerate(cop.getObjectName());
  }


  /**
   * enumerate instances of a particular array object class.
   * This is invoked by the cop based version or when array
   * objects are tossed out.
   **/
  public CIMInstance[] enumerate(String con) {
    if (con == null || "".equals(con)) return null;
    ArrayList list = new ArrayList();
    synchronized (cimInsts)
    {
      LinkedHashMap conMap = (LinkedHashMap)conIndex.get((Object)con);
      if (conMap == null || conMap.size() < 1) {
        conIndex.remove((Object)con);
        conMap = null;

  return null;
      }
      Collection col = conMap.values();
      Iterator addrs = col.iterator();

      ArrayObject prev = null;
      HashMap cimMap = null;
      HashSet hcToRemove = null;
      while (addrs != null && addrs.hasNext()) {
          CacheAddr addr = (CacheAddr)addrs.next();
          Integer hs = new Integer(addr.getCOPHashCode());
          ArrayObject curr = addr.getArray();

    // The array map is looked up again only when the array changes between consecutive addresses,
    // which saves lookups when one array's entries sit together.
    if (prev == null || !prev.equals(curr)) {
            cimMap = (HashMap)cimInsts.get((Object)curr);
            prev = curr;
          }
          // An address whose array has left the cache is dropped from the bucket on this read.
          if (cimMap == null) {
              // The array's instances are gone, so remove its entry
              // from conIndex.
              if (hcToRemove==null) hcToRemove = new HashSet();
              hcToRemove.add(hs);
              WBEMDebug.trace3("CIMInstanceCache.enumerate(String) found null cimMap from old array--will remove it from index.");

          } else {
            CIMInstance nci = (CIMInstance)cimMap.get((Object)hs);
            if (nci != null) {
              list.add(nci);
            }
            else {
              if (hcToRemove==null) hcToRemove = new HashSet();
              hcToRemove.add(hs);
              WBEMDebug.trace3("CIMInstanceCache.enumerate(String) found null CIMInstance will remove it from index.");
            }
          }
      }
      if (hcToRemove!=null) {
        Iterator i  = hcToRemove.iterator();
        while (i.hasNext()) conMap.remove(i.next());
      }
      hcToRemove =  null;
      col = null;
      addrs = null;
    }

    return (list.size()==0)?null:(CIMInstance[])list.toArray(new CIMInstance[0]);
  }


  /**
   * This method returns the CacheAddr that corresponds with the
   * CIMObject path, if it is available.
   **/
  synchronized public CacheAddr getCacheAddr(CIMObjectPath cop) {
    // This locks both the cache object and the instance map; other methods lock only the instance
    // map.
    CacheAddr addr = null;
    synchronized (cimInsts) {
      addr = (CacheAddr)copIndex.get(new ObjectPath(cop));
    }

    return addr;
  }
}
