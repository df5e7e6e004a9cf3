package com.sun.netstorage.mgmt.rrm.server;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.license.License;
import com.sun.netstorage.array.mgmt.cfg.license.Summary;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.StoragePoolUpdater;
import com.sun.netstorage.mgmt.rrm.data.operation.DataStoreOperation;
import com.sun.netstorage.mgmt.rrm.server.refresher.RefreshEventGenerator;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Converter;
import com.sun.netstorage.mgmt.rrm.shared.constants.ApplicationConstants;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMServerException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The RRMUnitySystem class represents and implements the RRMSystem interface.
 * <br><br>
 * It is a device level class.  To perform operations on a SE6920, 
 * first obtain an RRMSystem implementation for it.
 */
public class RRMUnitySystem extends UnicastRemoteObject
    implements RRMSystem, RefreshEventGenerator
{

   private static Logger infoLogger = Log.getLogger("UserActionLog");
   /**
    * Read once when the object is built; a later change to the trace level does not affect this
    * instance.
    */
   private boolean doDebugging = RRMTrace.isEnabled(this, Level.DEBUG);
   private String devid = null;
   private String hostname = null;
   private Logger statLogger = Logger.getLogger("RRMUpdaterStat");

   /**
    * Retrieves all licensable features configured on the device.
    * <p>
    *
    * The list is obtained through a UnityRefresher for this device.
    *
    * @return a Vector of the licensable features
    * @exception RRMException 
    * @exception RemoteException Thrown if an underlying networking error occurs
    */
   public Vector getFeatures() throws RRMException, RemoteException
   {
        // A new refresher is created on every call, bound to this system, and asked for the
        // features of devid.
        UnityRefresher refresher = new UnityRefresher(this);
        List licensedFeatures = refresher.getLicensableFeatureList(devid);

        return new Vector(licensedFeatures);
   }


   /**
    * Retrieves the licensable feature summaries configured 
    * on the StorEdge 6920 Disk Copy Service Manager.
    * <p>
    * This method retrieves directly from the current configuration on 
    * the StorEdge 6920 Disk Copy Service Manager all the feature information
    * and keeps the summaries whose feature names are mapped to feature type 2. 
    *
    * @param dscmDeviceId - the DCSM identifier
    * @return a list of Summary objects
    * @exception RRMException - If there is a problem with the StorEdge 
    * 6920 Disk Copy Service Manager configuration.
    */
    public List getStorEdge6920LicensableFeatures(String dscmDeviceId)
   throws RRMException {

        List featureSummary = new ArrayList(0);

        try {
            Summary[] sumAry = this.getLicenseManager().getSummary();

            // A null or empty summary array gives an empty list, not an exception.
            if (null != sumAry && 0 < sumAry.length) {
                Integer licFeatType = new Integer(2);
                // The names for feature type 2 come from the mapLicenseFeatures table; a summary
                // is kept only if its feature name is in that list, compared exactly.
                Vector featureNames = (Vector) ApplicationConstants.mapLicenseFeatures.get(licFeatType);

                Summary featureSum = null;
                for (int i = 0; i < sumAry.length; i++) {
                    featureSum = (Summary) sumAry[i];

                    // Compare the type of the requested feature with each
                    // summary item; only add the matches
                    if (featureNames.contains(featureSum.getFeatureName())) {
                        featureSummary.add(featureSum);
                    }
                }
            }

        } catch (Exception e) {
            RRMException rrmException =
                new RRMException("rrm.6920.common.get.licensablefeatures.failed.e", e);
            rrmException.addArg(dscmDeviceId);
            rrmException.logNTrace(this.getClass());
            throw rrmException;
        }

        return featureSummary;
    }


    /**
     * Retrieves the DRA and DRS licenses on the device, keyed by feature name.
     *
     * @param dscmDeviceId - the DCSM identifier
     * @return a map of "DRA" and "DRS" to lists of License objects
     * @exception RRMException - If the licenses can not be obtained.
     */
    public HashMap getStorEdge6920Licenses(String dscmDeviceId)
        throws RRMException 
    {
        HashMap features = new HashMap(0);

        try 
        {
            License[] licenses = this.getLicenseManager().getLicenses();

            // When the device returns no licenses the map stays empty; otherwise both "DRA" and
            // "DRS" keys are present, each possibly with an empty list.
            if (null != licenses && 0 < licenses.length) 
            {

                ArrayList dra = new ArrayList(0);
                ArrayList drs = new ArrayList(0);

                for (int i = 0; i < licenses.length; i++) 
                {
                    License license = (License) licenses[i];
                    String feat = license.getFeatureName();

                    // Feature names are compared ignoring case; licenses for any other feature are
                    // dropped.
                    if ("DRS".equalsIgnoreCase(feat)) 
                    {
                        drs.add(license);
                    } 
                    else if ("DRA".equalsIgnoreCase(feat)) 
                    {
                        dra.add(license);
                    }
                }
                features.put("DRA", dra);
                features.put("DRS", drs);
            }
        } 
        catch (Exception e) 
        {
            RRMException rrmException =
                new RRMException("rrm.6920.common.get.licenses.failed.e", e);
            rrmException.addArg(dscmDeviceId);
            rrmException.logNTrace(this.getClass());
            throw rrmException;
        }

        return features;
    }


   /**
    * Returns information about StoragePools on the device.
    * <p>
    *
    * The list is obtained through a UnityRefresher for this device.
    * 
    * @return Vector containing StoragePools
    * @exception RRMException 
    * @exception RemoteException Thrown if an underlying networking error occurs
    */
   public Vector getStoragePools() throws RRMException, RemoteException
   {
      
      UnityRefresher refresher = new UnityRefresher(this);
     
      return new Vector(refresher.getStoragePoolList(devid));
     
   }

   /**
    * Retrieves all information about storage pools in the volume domain on the device.
    * <p>
    *
    * See {@link com.sun.netstorage.mgmt.rrm.server.RRMSystem} or an interface model for 
    * a more thorough discussion.
    *
    * @param volumeId key of the volume
    * @return Vector containing StoragePool objects (see method).
    * @exception RRMException Thrown if the specified volume is not found
    * @exception RemoteException Thrown if an underlying networking error occurs
    */
   public Vector getStoragePoolsInVolumeDomain(String volumeId)
      throws RRMException, RemoteException
   {
      RRMTrace.methodBegin(this, "getStoragePoolsInVolumeDomain");
      Date startTime = new Date();
      //Grab the volume by the key
      Volume vol = null;
      StorageVolumeInterface unityVol = null;
      String volUniqueID = "";


      //grab the volume from the rrm data model
      vol = (Volume)DataStoreOperation.getObjectByKey(Volume.class, volumeId);
      //if we found the volume grab the storage domain name
      if(null != vol)
      {     
         volUniqueID = vol.getVolumeId();
         //Grab the volume from the BOL using the id
         unityVol = getUnityVolumeByWwn(volUniqueID);
         if (unityVol == null)
         {
            RRMServerException rrmException =
               new RRMServerException("rrm.bol.item.not.found.e");
               rrmException.addArg("rrm.object.type", "rrm.volume");
               rrmException.addArg("rrm.volume", volUniqueID);
               rrmException.addArg("rrm.hostname", hostname);
               rrmException.logNTrace(this.getClass());
               throw rrmException;
         }
      } else
      {
         RRMServerException rrmException =
            new RRMServerException("rrm.system.get.volume.usingkey.failed.e");
            rrmException.addArg("rrm.volume", volumeId);
            rrmException.addArg("rrm.hostname", hostname);
            rrmException.logNTrace(this.getClass());
            throw rrmException;
      }
     
      // The pools are looked up by the storage domain of the device volume, not by anything stored
      // in the RRM volume record.
      Vector allPoolsInDomain = getStoragePoolsByDomain(unityVol.getStorageDomainName());
     
      RRMTrace.methodEnd(this, "getStoragePoolsInVolumeDomain");
      return allPoolsInDomain;
   }

   /**
    * Retrieves all information about storage pools in the specified storage domain on the device.
    * <p>
    *
    * See {@link com.sun.netstorage.mgmt.rrm.server.RRMSystem} or an interface model for 
    * a more thorough discussion.
    *
    * @param domainName The Unique name of the volume domain
    * @return Vector containing StoragePool objects (see method). 
    * @exception RemoteException Thrown if an underlying networking error occurs
    * @exception RRMException Thrown if the specified volume domain is not found
    */

   public Vector getStoragePoolsByDomain(String domainName)
      throws RRMException, RemoteException
   {
      RRMTrace.methodBegin(this, "getStoragePoolsByDomain");
      Date startTime = new Date();

      List allPools = getUnityStoragePoolsByDomain(domainName);
      
      // A null list from the device is passed back as null, not as an empty Vector, and in that
      // case nothing is written to the data store.
      if (allPools == null)
      {
	return null;
      }
      else
      {
	Vector portedPools = new Vector(allPools.size());

	for(int count =0 ; count < allPools.size(); count++)
	{
	  StoragePoolInterface I_pool = (StoragePoolInterface) allPools.get(count);
	  // Every pool in the list is converted with the same startTime, so all pools from one call
	  // carry one timestamp.
	  StoragePool pool = convertPool(I_pool, startTime);
	  portedPools.add(pool);
	  if(doDebugging)
	  {
	    debug("added storage pool " + pool.getName() + " to return list");
	  }        
	}
	//update storage pool info in database
	writePools(portedPools, startTime);

	RRMTrace.methodEnd(this, "getStoragePoolsByDomain");
	return portedPools;
      }
   }

   /**
    * Retrieves all information about a storage pool on the device.
    * <p>
    *
    * See {@link com.sun.netstorage.mgmt.rrm.server.RRMSystem} or an interface model for 
    * a more thorough discussion.
    *
    * @param name - The name of the StoragePool to retrieve from the device
    * @return StoragePool, or <code>null</code> if the pool is not found on the device
    * @exception RRMException Thrown if the pool information can not be obtained or stored
    * @exception RemoteException Thrown if an underlying networking error occurs
    */
   public StoragePool getStoragePool(String name)
      throws RRMException, RemoteException
   {
      RRMTrace.methodBegin(this, "getStoragePool");
      StoragePool portedPool = null;
      StoragePoolInterface I_pool = null;
      Date startTime = new Date();
      
      I_pool = getUnityStoragePoolByName(name);
     
      
      //if no pool is found remove it from the data store, otherwise convert pool
      if (I_pool == null)
      {
          // A pool missing from the device is removed from the data store; the StoragePool is
          // built only to derive the same key that a stored pool for this device and name would
          // have.
          portedPool = new StoragePool(devid, name, startTime);
          DataStoreOperation.deleteObjectByKey(StoragePool.class,
          portedPool.getKey());
          return null;
      }
      else 
      {
      	portedPool = convertPool(I_pool, startTime);
      	
        // A single pool is written without marking it refreshed, unlike the domain listing, which
        // goes through writePools(pools, date) and marks the pools refreshed.
        writePool(portedPool, startTime);
        RRMTrace.methodEnd(this, "getStoragePool");
        return portedPool;
      }        
   }

   /**
    * Obtain a list of StoragePools in a StorageDomain from the device.
    * <p>
    * This method is only concerned with pool information on the device. 
    * RRM data is not used.
    * 
    * @param domainName The name of the StorageDomain
    * @return List of com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface,
    * or <code>null</code> if no list is returned by the device
    * @exception RRMException - if it fails to obtain the information from the 
    * device or the storage domain is not found.
    */
   private List getUnityStoragePoolsByDomain(String domainName)
      throws  RRMException
   {

      RRMTrace.methodBegin(this, "getUnityStoragePoolsByDomain");

      List domainPools = null;
      
      
      if(doDebugging)
      {
        debug("getting list of storage pools for domain = " + domainName);
      }
      
      try
      {
         domainPools = getStoragePoolManager().getItemsByStorageDomain(domainName);
        
        
      }
      catch(ConfigMgmtException cme)
      {
        RRMException rrmException = ExceptionUtil.handleCME("rrm.bol.enumeration.failed.e", cme);
        rrmException.addArg("rrm.hostname", hostname);
        rrmException.addArg("rrm.enum.type", "rrm.storage.pools");
        rrmException.addArg("rrm.device.type", "rrm.se6920");
        rrmException.logNTrace();
        throw rrmException;

      }
      catch(ItemNotFoundException infe)
      {
	RRMServerException se = new RRMServerException("rrm.bol.item.not.found.e", infe);
	se.addArg("rrm.object.type", "rrm.storage.domain");
	se.addArg("rrm.storage.domain", domainName);
	se.addArg("rrm.hostname", hostname);
	se.logNTrace(this.getClass());
	throw se;
     }
      
     
      
      //verify we didn't pull null objects
      if(null == domainPools)
      {
        if(doDebugging)
        {
          debug("no storage pools found in domain = " + domainName);
        }    
        return null;
      }
     
      //return our list
      
      if(doDebugging)
      {
        debug("found " + domainPools.size() + " storage pools in domain = " + domainName);
      }
      RRMTrace.methodEnd(this, "getUnityStoragePoolsByDomain");
      return domainPools;
     
   }
   
   /**
    * Retrieves all information about storage pools on the device.
    * <p>
    * This method is only concerned with pool information on the device. 
    * RRM data is not used.
    *
    * @return ArrayList of com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface
    * @exception RRMException if it fails to obtain the information from the 
    * device.
    */
   ArrayList getUnityStoragePools()
      throws RRMException
   {
      RRMTrace.methodBegin(this, "getUnityStoragePools");
      
      ArrayList allPools = null;
      ArrayList allManaged = null;

     //get the pool or pools 
     try
     {
        allManaged = getStoragePoolManager().getItemsBySystem();
        
     }
     catch(ConfigMgmtException cme)
     {
        RRMException rrmException = ExceptionUtil.handleCME("rrm.bol.enumeration.failed.e", cme);
        rrmException.addArg("rrm.hostname", hostname);
        rrmException.addArg("rrm.enum.type", "rrm.storage.pools");
        rrmException.addArg("rrm.device.type", "rrm.se6920");
        rrmException.logNTrace(this.getClass());
        throw rrmException;
        
     }
      
     // A null result from the device becomes an empty list, so callers such as
     // getUnityStoragePoolByName can iterate without a null check.
     if (null == allManaged)
     {
        //create empty array
        allPools = new ArrayList(0);
     } 
     else 
     {
        allPools = new ArrayList(allManaged);
     }
      
    
     if(doDebugging)
     {
      debug("found " + allPools.size() + " storage pools");
     }
     RRMTrace.methodEnd(this, "getUnityStoragePools");
     return allPools;
   }


   /**
    * Obtain a StoragePool from the device.
    * <p>
    * This method is only concerned with pool information on the device. 
    * RRM data is not used.
    * 
    * @return StoragePool, or <code>null</code> if no pool with the name is found
    * @param name - the name of the StoragePool
    * @exception RRMException - if it fails to obtain the information from the 
    * device.
    */
   private StoragePoolInterface getUnityStoragePoolByName(String name)
      throws RRMException
   {
      RRMTrace.methodBegin(this, "getUnityStoragePoolByName");
      StoragePoolInterface pool = null;
      List allPools = null;
      
      RRMTrace.debug(this, "Searching for pool named: "+name, null);
      
      allPools = getUnityStoragePools();
      
      for(int counter=0; counter < allPools.size(); counter++)
      {
        pool = (StoragePoolInterface) allPools.get(counter);
        // Pool names are matched ignoring case, and the first match wins if names differ only in
        // case.
        if(0 == name.compareToIgnoreCase(pool.getName()))
        {
          return pool;
        }
      }
      
      RRMTrace.methodEnd(this, "getUnityStoragePoolByName");
      return null;
   }

   /**
    * Obtain a StoragePool by name within a StorageDomain from the device.
    *
    * @param poolName - the name of the StoragePool
    * @param domainName - the name of the StorageDomain
    * @return the StoragePool found on the device
    * @exception RRMException - if it fails to obtain the information from the
    * device or the pool is not found.
    */
 private StoragePoolInterface getUnityStoragePoolInDomain(String poolName, String domainName)
      throws RRMException
   {
      RRMTrace.methodBegin(this, "getUnityStoragePoolInDomain");
      StoragePoolInterface retrievedPool = null;

      //get the pool or pools 
      try
      {
        retrievedPool = getStoragePoolManager().getItemByName(poolName, domainName);
        
      }
      catch(ConfigMgmtException cme)
      {
        RRMException rrmException = ExceptionUtil.handleCME("rrm.bol.enumeration.failed.e", cme);
        rrmException.addArg("rrm.hostname", hostname);
        rrmException.addArg("rrm.enum.type", "rrm.storage.pool");
        rrmException.addArg("rrm.device.type", "rrm.se6920");
        rrmException.logNTrace();
        throw rrmException;
      }
      catch(ItemNotFoundException infe)
      {
	RRMServerException se = new RRMServerException("rrm.bol.pool.not.found.e", infe);
	se.addArg("rrm.storage.pool", poolName);
	se.addArg("rrm.storage.domain", domainName);
	se.addArg("rrm.hostname", hostname);
	se.logNTrace(this.getClass());
	throw se;
      }
     
      
      RRMTrace.methodEnd(this, "getUnityStoragePoolInDomain");
      return retrievedPool;
   }
   
   
   /**
    * Convert a Pool Object retrieved from the BOL to a StoragePool
    * @param I_pool the pool to convert
    * @param poolDate The date to associate to the pool as created/last modified
    * @returns a StoragePool
    */
    private StoragePool convertPool(StoragePoolInterface I_pool, Date poolDate)
      throws RRMException
    {

        StorEdge6920Converter converter = new StorEdge6920Converter();
        return converter.convert(devid, I_pool, poolDate);
    }
   
   
   
   
   /**
    * Triggers an update of the RRM data model with a single StoragePool object from the BOL
    * <p>
    * @param pool - The Storage Pool to update
    * @throws RRMException if updating the data model fails
    */
    private void writePool(StoragePool pool, Date poolDate)
      throws RRMException
    {
      RRMTrace.methodBegin(this, "writePool");

      //temp vector to hold the pools so we can call writePools
      Vector portedPools = new Vector(1);
      //add single pool to returning list
      portedPools.add(pool);
      //write pools to data store; we don't mark them as refreshed
      writePools(portedPools, poolDate, false);

      RRMTrace.methodEnd(this, "writePool");
    }

   
   /**
    * Triggers an update of the RRM data model with a vector of StoragePool objects from the BOL
    * <p>
    * Calls the StoragePoolUpdater with list of ported pools
    * <p>
    * @param pools - Vector of the Storage Pool to update
    * @throws RRMException if updating the data store fails
    */
    private void writePools(Vector pools, Date poolDate)
      throws RRMException
    {
      RRMTrace.methodBegin(this, "writePools");
      writePools(pools, poolDate, true);
      RRMTrace.methodEnd(this, "writePools");
    }
   
    
   /**
    * Triggers an update of the RRM data model with a vector of StoragePool objects from the BOL
    * <p>
    * Calls the StoragePoolUpdater with list of ported pools
    * <p>
    * @param pools - Vector of the Storage Pool to update
    * @param markRefreshed - <code>true</code> indicates the data should be marked as refreshed
    * @throws RRMException if updating the data store fails
    */
    private void writePools(Vector pools, Date poolDate, boolean markRefreshed)
      throws RRMException
    {
      RRMTrace.methodBegin(this, "writePools");

      StoragePoolUpdater poolUpdater = null;

      try
      {
        poolUpdater = new StoragePoolUpdater();
        // The transaction is opened before any lookup or update so that a failure part way through
        // can be rolled back as a whole by the catch below.
        poolUpdater.startTransaction();

        // The copy into an ArrayList hands the updater its own list, so the caller's Vector is not
        // what the updater receives; the device is looked up by devid inside the same transaction
        // as the update.
        poolUpdater.update(poolUpdater.getDeviceByIdentifier(devid), new ArrayList(pools), markRefreshed);
        
        poolUpdater.endTransaction();
      } catch (RRMException rrme)
      {
        // The updater is null only if its constructor threw, in which case there is no transaction
        // to roll back.
        if(null != poolUpdater)
        {
          poolUpdater.rollbackTransaction();
        }
        throw rrme;
      } finally
      {
        // The finally block closes the transaction on both the success and the failure path, so a
        // started transaction is not left open whichever way the method exits.
        if(null != poolUpdater)
        {
          poolUpdater.endTransaction();
        }
      }

      RRMTrace.methodEnd(this, "writePools");
    }

    
    /**
     * Returns the device replication sets for the replication sets contained in the input collection.
     * <p>
     * Sets not found on the device are skipped.
     * @param inputList the list of replication sets to validate
     * @return a collection of the valid device replication sets, or
     * <code>null</code> if there are no valid replication sets
     * @throws RRMException if there is a problem obtaining valid sets
     */
    private Collection getValidUnitySets(Collection inputList)
    throws RRMException
    {
        RRMTrace.methodBegin(this, "getValidUnitySets");
        
        // Sets are looked up on the device one at a time by key; a set the device does not return
        // is left out rather than failing the call.
        Vector validSets = new Vector();
        
        Iterator iter = inputList.iterator();
        while(iter.hasNext())
        {
            ReplicationSet repSet = (ReplicationSet)iter.next();
            
            ReplicationSetEnt1Interface temp = null;

		      //Lookup the unity set
		      temp = getUnitySetByKey(repSet.getKey());
               if(null != temp)
               {
            	//found a set that is valid
            	validSets.add(temp);
               }
            
        }
        
        // An empty result is returned as null, not as an empty collection.
        if(validSets.isEmpty())
        {
            debug("no valid replication sets");
            return null;
        }
        
        RRMTrace.methodEnd(this, "getValidUnitySets");
            
        return validSets;
    }
    
    /**
     * Determines if the updater should be logging.
     * <p>
     * @return <code>true</code> the updater should be logging
     */
     private boolean isUpdaterLogging()
     {
        if(null != statLogger)
        {
            // Level.ALL is the lowest log4j level, so this is true only when the logger is enabled
            // for every level.
            if(statLogger.isEnabledFor(Level.ALL))
            {
             RRMTrace.methodEnd(this, "isUpdaterLogging");
             return true;
            }
        }
        
        return false;
     }
     
    /**
     * Retrieves an array of validated replication volumes on the device.
     * <p>
     * This method triggers a refresh of the device data and then queries 
     * the database for the validated volumes.
     *
     * @return a Vector of ReplicationVolume objects
     * @exception RRMException
     * @exception RemoteException - Thrown if an underlying networking error occurs
     */
    public Vector getValidReplicationVolumes()
        throws RRMException, RemoteException
    {
      RRMTrace.methodBegin(this, "getValidReplicationVolumes");


      //need to trigger the updater(s)
      int[] refresherArray = {8, 6, 3};
      UnityRefresher refresher = new UnityRefresher(this);
      
      // The refresh must finish before the query below, because the query reads validated volumes
      // from the data store rather than from the device, and would otherwise see stale rows.
      refresher.refresh(devid, refresherArray);

      //now lookup the validated replication volumes
      //we need to have our own data store helper for all replication volumes
      DataStoreHelper helper = null;
      Vector repVolList = null;

      try
      {
         // A separate helper with its own transaction is used for the query; it is rolled back on
         // RRMException and always ended in the finally block.
         helper = new DataStoreHelper();
         helper.startTransaction();

         //now query for validated replication volume list
         repVolList = helper.getUnityValidReplicationVolumes(devid);
      }
      catch (RRMException rrme)
      {
        if(null != helper)
        {
           helper.rollbackTransaction();
        }
        throw rrme;
      }
      finally
      {
        if(null != helper)
        {
           helper.endTransaction();
        }
      }
      
      // A null result from the helper is turned into an empty Vector, so callers always get a
      // non-null list, even when no volume is valid.
      if(null == repVolList)
      {
          //create empty vector
          repVolList = new Vector(0);
      }
      
      RRMTrace.methodEnd(this, "getValidReplicationVolumes");
      return repVolList;
    }
    
    /**
     * Suspend a consistency group on a device.
     * <p>
     * Suspends the data flow of the replication sets of a consistency group by 
     * setting the group in the storage host device to Scoreboard mode.
     *
     * @param groupKey identifying the consistency group to be suspended.
     * @param applyChangesImmediately passed on to the device's scoreboard operation
     * @exception RRMException
     * @exception RemoteException - Thrown if an underlying networking error occurs
     */
    public void scoreboardGroup(String groupKey, boolean applyChangesImmediately)
        throws RRMException, RemoteException
    {
        RRMTrace.methodBegin(this, "scoreboardGroup");
        
        // The key is checked before any device call, and the group must exist on this device, or
        // the call fails before anything is changed.
        Validate.parameter(groupKey, "rrm.consistency.group", getClass());
        
        ReplicationGroupEnt1Interface repGroup =
          getUnityGroupByKey(groupKey);

        Validate.existsOn(repGroup, "rrm.consistency.group", groupKey,
            "rrm.device", hostname, getClass());

        String groupName = repGroup.getName();
        
        ReplicationGroupEnt1Interface refreshedRepGroup = null;
        try
        {
            // The caller's flag is passed through unchanged to the device's scoreboard operation.
            getReplicationManager().scoreboardReplicationGroup(repGroup, applyChangesImmediately);

            //Need to get the group again, and verify that no replication set
            //reports an error
            refreshedRepGroup = getUnityGroupByKey(groupKey);
            ReplicationSetEnt1Interface repSet = null;

            for (Iterator i = (refreshedRepGroup.getReplicationSets()).iterator();i.hasNext();)
            {
                repSet = (ReplicationSetEnt1Interface) i.next();
                // The first set reporting an error aborts the method with its mapped reason, so
                // the data model refresh at the end is skipped for a failed suspend.
                if (repSet.isErrorStatusOn())
                {
                    RRMException rrme = new RRMException("rrm.bol.group.scoreboard.failed.e");
                    rrme.addArg(groupName);
                    rrme.addArg(hostname);
                    rrme.addArg(getMappedDRMReason(repSet.getErrorStatus()));
                    rrme.logNTrace();

                    if (infoLogger.isInfoEnabled())
                    {
                        Object[] msgParams = new Object[] {groupName, hostname, "exception"};

                        infoLogger.l7dlog(Level.INFO, "rrm.log.group.suspend.failure.e", msgParams, rrme);
                    }
                    throw rrme;
                }
            }
            
            if(infoLogger.isInfoEnabled())
            {
                Object[] msgParams = new Object[] {groupName, hostname};
                infoLogger.l7dlog(Level.INFO, "rrm.log.group.suspend.success.i", msgParams, null);
            }

        } 
        catch (ConfigMgmtException cme)
        {
            RRMException rrme = ExceptionUtil.handleCME("rrm.bol.group.scoreboard.failed.e", cme);
            rrme.addArg("rrm.consistency.group", groupName);
            rrme.addArg("rrm.hostname", hostname);
            rrme.logNTrace();
          
            if(infoLogger.isInfoEnabled())
            {
                Object[] msgParams = new Object[] {groupName, hostname, "(see exception)"};
                infoLogger.l7dlog(Level.INFO, "rrm.log.group.suspend.failure.e", msgParams, rrme);
            }
               
            throw rrme;
        }
        
        //update RRM data to reflect new state
        getConsistencyGroup(refreshedRepGroup, groupKey);
        
        RRMTrace.methodEnd(this, "scoreboardGroup");
    }
    
    
     /**
     * Synchronize replication set on the StorEdge 6920 Disk Copy Service Manager.
     * <p>
     * Synchronizing a Replication Set means that the StorEdge 6920 Disk Copy Service 
     * Manager will replicate the point in time copy.   
     *
     * @param key identifying the Replication Set to be synchronized.
     * @param syncType type of synchronization (1 for full, 2 for incremental)
     * @exception RRMException <ul>
     * <li> if the synchronization type is not supported.
     * <li> if the replication set is a member of a consistency group.
     * <li> if the replication set is not in the primary role.
     * <li> if the replication set is not in a scoreboard, replicating, or 
     * synchronizing state.
     * <li> if the replication set reports an error after the resync.
     * <li> if an unexpected exception occurs on the device.
     * </ul>
     * @exception RemoteException - Thrown if an underlying networking error occurs
     */
    public void syncSet(String key, int syncType)
    throws RRMException, RemoteException
    {
        RRMTrace.methodBegin(this, "syncSet");
        boolean fullSync = false;
        
        Validate.parameter(key, "rrm.replication.set", getClass());
       
        ReplicationSetEnt1Interface repSet =
        getUnitySetByKey(key);
        
        Validate.existsOn(repSet, "rrm.replication.set", key,
            "rrm.device", hostname, getClass());

        // Only 1 (full) and 2 (incremental) are accepted; any other value is rejected before the
        // device is touched. Type 2 leaves fullSync false.
        if (syncType == 1)
        {
            fullSync = true;
        }else if (syncType != 2)
        {
            //validate the synchronization type

            RRMException rrme = new RRMException("rrm.system.invalid.sync.type.e");
              rrme.addArg("rrm.synchronization.type", new Integer(syncType));
              rrme.addArg("rrm.replication.set", "rrm.replication.set");
              rrme.addArg("rrm.replication.set.name", repSet.getName());
              rrme.addArg("rrm.hostname", hostname);
            rrme.logNTrace(this.getClass());
              throw rrme;
        }
        try
        {
            //verify replication set is not part of group
            if(null != repSet.getReplicationGroup())
            {
                RRMException rrme = new RRMException("rrm.system.setingroup.sync.e");
                rrme.addArg("rrm.replication.set.name", repSet.getName());
                rrme.logNTrace(this.getClass());
                throw rrme;
            }
            
            //validate set is in a primary state
            if (1 != repSet.getReplicationParameters().getRole())            
            {
                RRMException rrme = new RRMException("rrm.not.primary.for.sync.e");
                rrme.addArg("rrm.replication.set", "rrm.replication.set");
                rrme.addArg("rrm.replication.set.name", repSet.getName());
		  rrme.addArg("rrm.hostname", hostname);
                rrme.logNTrace(this.getClass());
                throw rrme;
            }

            
            // Only state 3 triggers a resync. States 1 and 2 are accepted without any device call,
            // because the debug messages treat them as already replicating or synchronizing. Every
            // other state is an error.
            int state = repSet.getState();
            boolean isResynced = false;
            //Verify set is scoreboarding, replicating or synchronizing
            if(3 == state)
            {
                //resync
                getReplicationManager().resync(repSet, fullSync);
                //set resync to true to check for errors
                isResynced = true;
            
            } else if (1 == state)
            {
                if (doDebugging)
                {
                    RRMTrace.debug(this, repSet.getName() +" set on " + hostname + 
                          " is already replicating.  No resync required.  Continuing.", null);
                }
            }
            else if (2 == state)
            {
                if (doDebugging)
                {
                   RRMTrace.debug(this, repSet.getName() +" set on " + hostname + 
                          " is already synchronizing.  No resync required.  Continuing.", null);
                }
            }
            else
            {
                RRMException rrme = new RRMException("rrm.not.scoreboarding.for.sync.e");
                rrme.addArg("rrm.replication.set", "rrm.replication.set");
                rrme.addArg("rrm.replication.set.name", repSet.getName());
                rrme.addArg("rrm.hostname", hostname);
                rrme.logNTrace(this.getClass());
                throw rrme;
            }
            
            
            //check for errors
            //we do this by re-getting the set
            repSet = getUnitySetByKey(key);
            
            // An error is only treated as a sync failure when this call actually resynced; for a
            // set that was already replicating or synchronizing, a pre-existing error status does
            // not fail the call.
            if (repSet.isErrorStatusOn() && isResynced)
            {
               RRMException rrme = new RRMException("rrm.bol.set.sync.failed.e");
               rrme.addArg(hostname);
               rrme.addArg(repSet.getName());
               rrme.addArg(getMappedDRMReason(repSet.getErrorStatus()));
               rrme.logNTrace();
               throw rrme;
            }
            if(infoLogger.isInfoEnabled())
            {
               String messageCode;
               
               // The log message differs depending on whether a resync was issued or the set
               // needed none.
               if(isResynced)
               {
                    messageCode = "rrm.log.set.synchronize.success.i";
               }
               else
               {
                    messageCode = "rrm.log.set.synchronize.unnecessary.i";
               }
               
               Object[] msgParams = new Object[] {repSet.getName(), hostname};
               infoLogger.l7dlog(Level.INFO, messageCode, msgParams, null);
            }
            
        } catch (ConfigMgmtException cme)
        {
            RRMException rrme = ExceptionUtil.handleCME("rrm.bol.set.sync.failed.e", cme);
            rrme.addArg("rrm.hostname", hostname);
            rrme.addArg("rrm.replication.set", repSet.getName());
            rrme.logNTrace();

            if(infoLogger.isInfoEnabled())
            {
               Object[] msgParams = new Object[] {repSet.getName(), hostname, "(see exception)"};
               infoLogger.l7dlog(Level.INFO, "rrm.log.set.synchronize.failure.e", msgParams, rrme);
            }
            throw rrme;
        }
        
        //update RRM data to reflect new state
        getReplicationSet(repSet, key);
        
        RRMTrace.methodEnd(this, "syncSet");
    }
    
    
}
