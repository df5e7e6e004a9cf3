package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageRaidGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageRaidGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.PoolInitializationException;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoragePools extends CoreUIBusObject
{

	// manager
        private ManageRaidGroupsInterface poolsManager =
                ManageRaidGroupsFactory.getManager();


	/**
	 * Returns a List of pools for the supplied ConfigContext.
	 *
	 * @param configContext
	 * @return List
	 */
	public List list (ConfigContext configContext) throws CoreUIBusException
	{
		try
		{
			// init runs with a null filter and no scope is set on this manager, so all pools of
			// the context are listed.
			poolsManager.init(configContext, null);
			return poolsManager.getItemList();
		}
		catch (Exception e) {
			throw new CoreUIBusException(e.toString());
		}
	}



	/**
	 * Returns a List of pools for the supplied ConfigContext, based on a
	 * SearchFilter supplied.  If SearchFilter is null, all pools that the
	 * ConfigContext defined are listed.
	 *
	 * @param configContext
	 * @param search
	 * @return List
	 */
	public List list(ConfigContext configContext, SearchFilter search)
                throws CoreUIBusException
	{
		try
		{
			poolsManager.init(configContext, search);
			return poolsManager.getItemList();
		}
		catch (Exception e) {
			throw new CoreUIBusException(e.toString());
		}
	}



	/**
         * Get the list of all pools that belong to the T4 with the given
         * array name; null if no such array is found.
         * @param configContext configuration context
         * @param arrayName name of the array
         * @exception  ConfigMgmtException Config Mgmt exception
         * @exception  CoreUIBusException busines logic exception
         */
	public List getPoolsInT4(ConfigContext configContext, String arrayName)
                throws ConfigMgmtException, CoreUIBusException
	{
		String methodName = "getPoolsInT4";
                Trace.methodBegin(this, methodName);
		T4s t4BusObj = new T4s();
                T4Interface t4 = t4BusObj.getArrayByName(configContext,arrayName);
		// A missing array gives null, not an empty list, so callers have to tell the two apart.
		if (t4 == null) {
			return null;
		}
		return this.getPoolsInT4(configContext, t4);
	}



        /**
         * Get the list of all pools that belong to a specified T4.
         * @param config configuration context
         * @param t4 T4Interface object
         * @exception  CoreUIBusException busines logic exception
         */
	public List getPoolsInT4(ConfigContext config, T4Interface t4)
                        throws CoreUIBusException
        {
		// initialize
		String methodName = "getPoolsInT4";
		Trace.methodBegin(this, methodName);

		// run
		try {
			// A separate manager is used here, so the scope set for this array does not change
			// what later list calls return.
			ManageRaidGroupsInterface scopedManager = ManageRaidGroupsFactory.getManager();
			scopedManager.setScope(t4);
			scopedManager.init(config, null);
			return scopedManager.getItemList();
		}
		catch (ConfigMgmtException ce) {
			Trace.verbose(this, "Exception trying to get pools in a T4", ce);
			throw new CoreUIBusException(ce.getMessage());
		}
	}

	/**
         * Validate for a given poolName within T4 for the given ConfigContext.
         * Should return successfully is the name validates, BadParameterException
         * if it doesn't and ConfigMgmException if something else happened.
         * @param poolName pool name
         * @param t4 T4 object
         * @param cc config context
         * @param allPools list of all pools in this T4
         * @exception  ConfigMgmtException failure listing the pools
         * @exception  BadParameterException name is invalid or already used
         */
	public void validateName(String poolName, T4Interface t4,
                                 ConfigContext cc, List allPools)
                throws ConfigMgmtException, BadParameterException
        {
		// initialize
		super.validateName(poolName);
		// A caller may pass null to have the pools listed here. A listing failure is rethrown as
		// ConfigMgmtException with the name, array and context attached.
		if (allPools == null) {
			try {
				allPools = this.getPoolsInT4(cc, t4);
			}
			catch (CoreUIBusException ce) {
		                ConfigMgmtException cme = new
                                   ConfigMgmtException(ce.getMessage(),
                                   "Failed to list pools", ce);
                                cme.addExceptionContext("poolName:" + poolName);
                                cme.addExceptionContext("Array:" + t4);
                                cme.addExceptionContext("ConfigContext:" + cc);
                                throw cme;
			}
		}

		// run
		if (allPools != null) {
			// compare
			RaidGroupInterface pool;
			Iterator it = allPools.iterator();
			while (it.hasNext()) {
				pool = (RaidGroupInterface)it.next();
				// Names are matched exactly and case-sensitively. A pool whose name is null throws
				// NullPointerException here.
				if (pool.getName().equals(poolName)) {
					throw new BadParameterException(poolName, "error.resourceAlreadyExists");
				}
			}
		}
	}



	/**
         * Get the list of the max number of data drives available on a tray.
         * For example, may return three elements in a list 3, 4, 5. So, these 3
         * elements correspond to 3 different data sizes. The last element is
         * the max number of data drives which can be created. So using the
         * raid level and hotspare value, this function will return the
         * correct list of all possible data drives values which can be created
         * on this tray. This function should be called during create time.
         * @param tray Tray interface
         * @param raidLevel What raid level is being created
         * @param hotspare
         * @exception  CoreUIBusException busines logic exception
         */
	public List getPossibleDataDrives(TrayInterface tray, int raidLevel,
                int hotspare) throws CoreUIBusException
        {
		// initialize
                String methodName = "getPossibleDataDrives(3 param)";
                Trace.methodBegin(this, methodName);
                List drives = new ArrayList();
		int maxNum = 0;
		try {
			// Get the total number of drives for this tray
			int totalTrayDrives = tray.getNumberOfDrives();
			Trace.verbose(this, methodName,"Total drives in Tray = " + totalTrayDrives);
                        Trace.verbose(this, methodName,"Hotspare value = " + hotspare);
			List pools = tray.getRaidGroups();

			// we need to handle two cases
			// 1) Tray with one pool
			// 2) Tray with no pool

			// So if we have contiguous blocks then:
			// case 1) we need to find the biggest contiguous block
			//         (minus the hotspare on a depop tray).
			// case 2) we take the total number of drives (minus the
			//         hotspare on a depop tray).
			if (pools != null) {
                          Trace.verbose(this, methodName,
                                "This tray has " + pools.size() + " existing pool(s)");
      			  int poolSize = pools.size();
			  // Only zero or one existing pool is handled here; with two or more pools, or when
			  // getRaidGroups returns null, maxNum stays 0 and the returned list is empty.
			  if (poolSize == 1) {
                            RaidGroupInterface pool1 = (RaidGroupInterface)pools.get(0);
                            List driveNums = tray.getMaxContigDrive(pool1);
                            Trace.verbose(this, methodName,
                                  "Max contig drives size = " + driveNums.size());

			    // check Depop tray; if we are depop we can't use
			    // spare drive(s)
			    if (tray.isDepop()) {
					// On a depop tray the hotspare count is taken out of the largest contiguous
					// block. Example: a block of 7 drives with hotspare 1 gives maxNum 6. A block
					// smaller than hotspare makes maxNum negative, and the list stays empty.
					maxNum = driveNums.size() - hotspare;
			    }
			    else {
					maxNum = driveNums.size();
			    }
			  }
			  else if (poolSize == 0) {

			    if (tray.isDepop()) {
			    	maxNum = totalTrayDrives - (hotspare);
			    }
			    else {
				maxNum = totalTrayDrives;
			    }
			  }
			}
		}
		catch (com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException cme) {
			Trace.verbose(this, "Exception trying to get maximum number of data drives",cme);
			throw new CoreUIBusException(cme.getMessage());
		}
		catch (Exception e) {
			Trace.verbose(this, "General Exception trying to get maximum number of data drives",e);
			throw new CoreUIBusException(e.getMessage());
		}

		Trace.verbose(this, methodName,"Maximum number for data drives = " + maxNum);

		// run
		if (raidLevel == 5 ) {
                        // The loop starts at 3 for RAID 5 and at 2 otherwise, so a maxNum below
                        // the start yields an empty list rather than an error. Example: non-depop
                        // tray with no pool and 14 drives gives maxNum 14 and a RAID 5 list of 3
                        // through 14, which is twelve entries.
                        for (int i = 3; i <= maxNum; i++) {
                                drives.add(new Integer(i));
                        }
                }
                else {
                        for (int i = 2; i <= maxNum; i++) {
                                drives.add(new Integer(i));
                        }
                }
		return drives;
	}


        /**
         * Get the list of all possible data drives.
         * For example, may return three elements in a list 3, 4, 5. So, these 3
         * elements correspond to 3 different data sizes. The last element is
         * the max number of data drives which can be created. So using the
         * raid level and poolDrives value, this function will return the
         * correct list of all possible data drives values which can be created
         * on this tray. This function will be normally called when
         * editing a RG or during profile extraction/creation. This function should
         * be called during edit time.
         * @param tray Tray interface
         * @param poolDrives Number of drives in the pool
         * @param hotspare
         * @param raidLevel What raid level is being created
         * @exception  CoreUIBusException
         */
	public List getPossibleDataDrives(TrayInterface tray, int poolDrives,
                int hotspare, int raidLevel) throws CoreUIBusException
        {
		// initialize
                String methodName = "getPossibleDataDrives";
                Trace.methodBegin(this, methodName);
                List drives = new ArrayList();
		int hotspareUsage = 0;
		int maxNum = 0;

		// convert hotspare value from tray
		try {
			int hotspareDriveUsage = tray.getHotSpareDriveUsage();
                        // The tray's hotspare usage code is folded to 1 for codes 0 and 2 and to 0
                        // for codes 1 and -1; any other code leaves hotspareUsage at 0.
                        switch (hotspareDriveUsage) {
                                case 0:
                                case 2: hotspareUsage = 1; break;
				case 1:
                                case -1: hotspareUsage = 0; break;
                        }

			int totalTrayDrives = tray.getNumberOfDrives();
			Trace.verbose(this, methodName,"Total drives in Tray = " + totalTrayDrives);


			// A depop tray subtracts the tray-derived hotspareUsage, while a non-depop tray
			// subtracts the caller's hotspare argument. Example: depop, 13 drives, poolDrives 4,
			// usage 1 gives maxNum 8. Non-depop, 14 drives, poolDrives 4, hotspare 0 gives maxNum
			// 10.
			if (tray.isDepop()) {

				// For depop:
                                // let s say we want to increase a pool from 4 to 6
                                // when we have a depopulated we have 13 drives so
				// in 13 we need to allow for 6 data (pool size after increase)
				// and the register plus a spare

                                // the tray's hotspare usage (1 or 0) is used here
                                maxNum = totalTrayDrives - poolDrives - hotspareUsage;
			} else {

				// for non-depop:
                                // let s say we want to increase a pool from 4 to 6
                                // when we have a non-depopulated we have 14 drives so
				// in 14 we need to allow for 6 data (pool size after increase)
				// and the register
				maxNum = totalTrayDrives - poolDrives - hotspare;
			}

		}
		catch (com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException cme) {
			Trace.verbose(this, "Exception trying to get maximum number of data drives",cme);
			throw new CoreUIBusException(cme.getMessage());
		}
		catch (Exception e) {
			Trace.verbose(this, "General Exception trying to get maximum number of data drives",e);
			throw new CoreUIBusException(e.getMessage());
		}

		Trace.verbose(this, methodName,"Maximum number for data drives = " + maxNum);

		// run
		if (raidLevel == 5 ) {
                        // The same lower bounds apply as in the create-time overload: 3 for RAID 5
                        // and 2 otherwise, up to maxNum inclusive.
                        for (int i = 3; i <= maxNum; i++) {
                                drives.add(new Integer(i));
                        }
                }
                else {
                        for (int i = 2; i <= maxNum; i++) {
                                drives.add(new Integer(i));
                        }
                }
		return drives;
	}






        /**
         * Get the list of all possible data drives.
         * For example, may return three elements in a list 3, 4, 5. So, these 3
         * elements correspond to 3 different data sizes. The last element is
         * the max number of data drives which can be created. So using the
         * raid level and maxAvail value, this function will return the
         * correct list of all possible data drives values which can be created
         * on this tray. This function should be called during create time.
         * @param raidLevel raid level type
         * @param maxAvail maximum number of data drives allowed
         */
        public List getPossibleDataDrives(int raidLevel, int maxAvail) {
                // initialize
                String methodName = "getPossibleDataDrives";
                Trace.methodBegin(this, methodName);
                List drives = new ArrayList();
                // run
                if (raidLevel == 5 ) {
                        // The list runs from 3 for RAID 5, or from 2 for any other level, up to
                        // maxAvail inclusive. A maxAvail under that start returns an empty list.
                        for (int i = 3; i <= maxAvail; i++) {
                                drives.add(new Integer(i));
                        }
                }
                else {
                        for (int i = 2; i <= maxAvail; i++) {
                                drives.add(new Integer(i));
                        }
                }
                return drives;
        }

        /**
         * Delete the given pools together with their volumes.
         * @param raidGroupInterfaces list of pool interfaces
         * @exception  ConfigMgmtException CLI exception
         */
        public List deleteItems(List raidGroupInterfaces) throws ConfigMgmtException {

            // initialize
            String methodName = "deleteItems";
            Trace.methodBegin(this, methodName);

            // if no pool is supplied, nothing to delete, return.
            if (raidGroupInterfaces == null) {
                Trace.verbose(this, methodName, "No pools given to delete!");
                return null;
            }

            Volumes volBusObj = new Volumes();

            // run
            Trace.verbose(this, methodName, "trying to delete " + raidGroupInterfaces.size() + " pools");
            List returnStatuses = new ArrayList();
            RaidGroupInterface rgi;

            // for each pool
            for (int i = 0; i < raidGroupInterfaces.size(); i++) {

                // first go & delete its volumes (if any)
                rgi = (RaidGroupInterface) raidGroupInterfaces.get(i);

                // delete all volumes of this pool
                List volStatuses = volBusObj.deleteItems(rgi.getVolumes());
                returnStatuses.addAll(volStatuses);

                // if there were errors in deleting volumes, return here
                if (hasErrorsInMethodCallStatuses(volStatuses)) {
                    Trace.verbose(this, methodName, "Found an error in volume delete statuses; returning");
                    return returnStatuses;
                }

                // if we reach here, we successfully deleted all volumes, lets go ahead with pool deletion.
                String name = rgi.getName(); // pool name
                Trace.verbose(this, methodName, "Deleting pool [" + name + "]");
                // The pool is deleted only after all its volumes have been removed.
                MethodCallStatus rgStatus = rgi.delete();

                returnStatuses.add(rgStatus);
                // A nonzero return code counts as failure and stops the batch, and its status is
                // the last entry in the list.
                if (rgStatus.getReturnCode() != 0) {
                    Trace.verbose(this, methodName, "Found error when deleting pool = " + name);
                    return returnStatuses;
                }

            }
            return returnStatuses;
        }


       /**
        * Delete a pool.
        * @param pool pool interface
        * @exception  ConfigMgmtException CLI exception
        */
       public List delete(RaidGroupInterface pool) throws ConfigMgmtException {
            // initialize
            String methodName = "delete(pool)";
            Trace.methodBegin(this, methodName);

            List poolList = new ArrayList();
            poolList.add(pool);

            return deleteItems(poolList);


       }



        /**
         * Delete a pool.
         * @param context configuration context
         * @param arrayName prom or productname
         * @param poolName pool name
         * @exception  ConfigMgmtException CLI exception
         */
        public List deletePool(ConfigContext context, String arrayName, String poolName)
        throws ConfigMgmtException {
            // initialize
            String methodName = "delete";
            Trace.methodBegin(this, methodName);

            T4s t4BusObj = new T4s();
            T4Interface array = t4BusObj.getArrayByName(context,arrayName);
            if (array == null) {
                throw new ConfigMgmtException("error.objectNotFound",
                        "Array not found: " + arrayName);
            }

            // find pool & get its object
            List poolsToDelete = new ArrayList();
            // findPool returns null when the pool is absent; that is reported rather than passed
            // to deleteItems.
            RaidGroupInterface pool = this.findPool(context, arrayName, poolName);
            if (pool == null) {
                throw new ConfigMgmtException("error.objectNotFound",
                        "Pool not found: " + poolName);
            }
            poolsToDelete.add(pool);

            // The array is reloaded after the pool object is fetched but before deletion.
            array.reload(); // we want a fresh copy --

            return deleteItems(poolsToDelete);
        }

    /**
     * Get the names of all online pools in the given list.
     * @param pools The list of pools to look through.
     * @exception  Exception MethodCall exception
     */
    public List getOnlinePoolNames(List pools) throws Exception {
        // initialize
        String methodName = "getOnlinePoolNames";
        Trace.methodBegin(this, methodName);

        List onlinePools = new ArrayList();

        // run
        Iterator poolsIterator = pools.iterator();
        RaidGroupInterface pool;
        while (poolsIterator.hasNext()) {
            pool = (RaidGroupInterface) poolsIterator.next();
            // The constant is written first, so a pool with a null status is skipped instead of
            // throwing.
            if ("online".equals(pool.getStatus())) {
                onlinePools.add(pool.getName());
            }
        }
        Trace.verbose(this, methodName, "Returning (" + onlinePools.size() + ") online pools");
        return onlinePools;
    }

    /**
     * Initialize one or more pools.
     * @param array T4Interface
     * @param pools List of raid pool data to initialize.
     * @exception  Exception MethodCall exception
     */
    public List initializePools(T4Interface array, List pools)
            throws Exception {
        // initialize
        String methodName = "initializePools";
        Trace.methodBegin(this, methodName);

        List returnStatuses = new ArrayList();
        if ((pools == null) || (pools.isEmpty())) {
            Trace.verbose(this, methodName, "Pools list given is null or empty, returning with no action performed");
            return returnStatuses;
        }

        // run
        String[] args = new String[2];
     	try {
            args[0] = ((RaidGroupInterface)pools.get(0)).getName();
            args[1] = array.getName();
            T4s t4BusObj = new T4s();
            t4BusObj.checkArrayHealth(array);
        }
        catch (ConfigMgmtException cme) {
            // args is filled before checkArrayHealth, so the degraded log entry names the first
            // pool and the array. If getName throws first, the entries are still null.
            LogAPI.staticLog("POOL_INITIALIZE_ERROR_DEGRADED", args, new
                String[0]);
            throw cme;
        }

        List onlineErrors = new ArrayList();
        List generalErrors = new ArrayList();

        // now the general case ...
        RaidGroupInterface pool;
		MethodCallStatus status = null;
        Iterator poolsIterator = pools.iterator();
        while (poolsIterator.hasNext()) {
            pool = (RaidGroupInterface)poolsIterator.next();
            args[0] = pool.getName();
            status = null;
			try {
				// lock should be done here, if possible.
				// don't attempt on any pool that is "online" currently
				if ("online".equals(pool.getStatus())) {
	                onlineErrors.add(pool.getName());
	            }
	            else{
	                status = pool.initialize();
	                returnStatuses.add(status);
	            }
	        } catch (ConfigMgmtException c) { //general errors will be stored and thrown at the end
	        	// An access-denied error aborts the whole batch at once. Pools already initialised
	        	// keep their jobs, and pools not yet reached are skipped. Every other
	        	// ConfigMgmtException is collected and reported after the loop.
	        	if (c.getEmbededException().toString().equals("CIM_ERR_ACCESS_DENIED")) {
					throw c;
				}
	        	generalErrors.add(pool.getName());
				LogAPI.staticLog("POOL_INITIALIZE_ERROR", args, new String[0]);
			}

			// status is null when this pool was skipped as online or failed with an exception,
			// and then no further log entry is written for it here.
			if ((status != null) && hasErrorsInMethodCallStatus(status)) {
	        	LogAPI.staticLog("POOL_INITIALIZE_ERROR", args, new
	                String[0]);
            }
            else if ((status != null) && !Jobs.hasJobsInMethodCallStatuses(returnStatuses))  {
				LogAPI.staticLog("POOL_INITIALIZE_REQUEST", args, new
	                    String[0]);
	        }
		}
        // Online and failed pools are reported together in one exception after every pool has been
        // tried. The statuses of pools that did start are then not returned to the caller.
        if (!(onlineErrors.isEmpty() && generalErrors.isEmpty())) {
        	PoolInitializationException pie = new PoolInitializationException("Errors during initialization", onlineErrors, generalErrors);
        	throw pie;
        }  else {
        	return returnStatuses;
        }

    }

	/**
	* Change pool status.
	* @param context configuration context
	* @param arrayName string name of array
	* @param poolName string name of pool
	* @param status "online" or "offline"
	* @exception  ConfigMgmtException Config Mgmt exception
	*/
	public void changeStatus(ConfigContext context, String arrayName,
                                 String poolName, String status)
                throws ConfigMgmtException
        {
		// initialize
		String methodName = "changeStatus";
		Trace.methodBegin(this, methodName);


		// run
		RaidGroupInterface rg = this.findPool(context, arrayName, poolName);
		// An unknown array or pool makes this a silent no-op. A status other than "online" or
		// "offline" is ignored as well.
		if (rg != null) {
			Trace.verbose(this, methodName, "Found pool with name = " + poolName);

			if (status.equals("online")) {
				this.changeStatus(rg, "online");
			}
			else {
				if (status.equals("offline")) {
					this.changeStatus(rg, "offline");
				}
			}
		}
	}

	/**
	* Change pool status.
	* @param pool pool interface
	* @param status "online" or "offline"
	* @exception  ConfigMgmtException  Config Mgmt exception
	*/
	public void changeStatus(RaidGroupInterface pool, String status)
                throws ConfigMgmtException
        {
		// initialize
		String methodName = "changeStatus";
		Trace.methodBegin(this, methodName);

		// run
		if (pool != null) {

			Trace.verbose(this, methodName, "trying to change pool status for pool = " +
			pool.getName() + " to status = " + status);

			// change status
			ConfigMgmtException localE = null; // help exception
			// localE remembers a failure from changeStatus, so that a second failure in the reload
			// inside finally does not hide the first one.
			try {
				pool.changeStatus(status);
			}
			catch (ConfigMgmtException cme) {
				localE = cme;
				throw cme;
			}
			finally {
				// The pool is reloaded whether or not the status change succeeded, so the object
				// reflects the array's actual state.
				try {
					// update
					pool.reload();
				}
				catch (ConfigMgmtException me) {
					if (localE != null) {
						throw localE;
					}
					throw me;
				}
			}

			// Log
			String[] args = new String[1];
			args[0] = pool.getName();
			// Logging is reached only when the change and the reload both succeed.
			if (status.equals("offline")) {
    	                    LogAPI.staticLog("POOL_OFFLINE", args, new String[0]);
    		        }
            else if (status.equals("online")) {
                    LogAPI.staticLog("POOL_ONLINE", args, new String[0]);
            }

		}
	}


    /**
    * Change pool status to Offline
    *
    * @param poolsList list of pools to change status for
    * @exception  ConfigMgmtException  Config Mgmt exception
    */
    public void changeStatusToOfflineForGroup(List poolsList)
                throws ConfigMgmtException
    {
        // initialize
        String methodName = "changeStatusToOfflineForGroup";
        Trace.methodBegin(this, methodName);

        // run
        RaidGroupInterface pool;
        String[] args = new String[1];
        Iterator poolsIterator = poolsList.iterator();
        while (poolsIterator.hasNext()) {
            pool = (RaidGroupInterface)poolsIterator.next();
            args[0] = pool.getName();
            String currentStatus = pool.getStatus();
            Trace.verbose(this, methodName,
                "Current status ( " + currentStatus +
                " ) for pool ( " + args[0] + " )");
            // Only pools currently online are changed; pools in any other state are left alone.
            if ("online".equals(currentStatus)) {
                this.changeStatus(pool, "offline");
                // changeStatus already logs POOL_OFFLINE, so each pool changed here is logged
                // twice.
                LogAPI.staticLog("POOL_OFFLINE", args, new String[0]);
            }
        }
    }

	/**
    * Change pool status to OnLine
    *
    * @param poolsList list of pools to change status for
    * @exception  ConfigMgmtException  Config Mgmt exception
    */
    public void changeStatusToOnlineForGroup(List poolsList)
                throws ConfigMgmtException
    {
        // initialize
        String methodName = "changeStatusToOnlineForGroup";
        Trace.methodBegin(this, methodName);

        // run
        RaidGroupInterface pool;
        String[] args = new String[1];
        Iterator poolsIterator = poolsList.iterator();
        while (poolsIterator.hasNext()) {
            pool = (RaidGroupInterface)poolsIterator.next();
            args[0] = pool.getName();
            String currentStatus = pool.getStatus();
            Trace.verbose(this, methodName,
                "Current status ( " + currentStatus +
                " ) for pool ( " + args[0] + " )");
            // Only pools currently offline are changed; pools in any other state are left alone.
            if ("offline".equals(currentStatus)) {
                this.changeStatus(pool, "online");
                // changeStatus already logs POOL_ONLINE, so each pool changed here is logged
                // twice.
                LogAPI.staticLog("POOL_ONLINE", args, new String[0]);
            }
        }
    }

	/**
	 * Find pool.
	 * @param context configuration context
	 * @param arrayName array name
	 * @param poolName pool name
	 * @exception  ConfigMgmtException Config Mgmt exception
	 */
	public RaidGroupInterface findPool(ConfigContext context, String arrayName,
			String poolName) throws ConfigMgmtException
        {
		// initialize
		String methodName = "findPool";
		Trace.methodBegin(this, methodName);
		T4s t4BusObj = new T4s();
		T4Interface array = t4BusObj.getArrayByName(context, arrayName);

		// run
		if (array != null) {
			Trace.verbose(this, methodName, "Got the array = " + arrayName);
			List pools = array.getRaidGroups();

			if (pools != null) {
				for (int i = 0; i < pools.size(); i++) {
					RaidGroupInterface rg = (RaidGroupInterface) pools.get(i);
					Trace.verbose(this, methodName, "Pool to compare = " + rg.getName());

					// The first pool whose name matches wins.
					if (rg.getName().equals(poolName)) {
						return rg;
					}
				}
			}
		}

		Trace.verbose(this, methodName, "Unable to find pool with name = " + poolName);
		return null;
	}

    /**
     * Find a pool with the given name in the list of pools provided.
     * @param poolName pool name to look for
     * @param poolsToSearch list to search through
     * @exception  ConfigMgmtException Config Mgmt exception
     */
    public RaidGroupInterface findPool(String poolName, List poolsToSearch) throws
            ConfigMgmtException
    {
        // init
        String methodName = "findPool(poolName, poolsToSearch)";
        Trace.methodBegin(this, methodName);
        RaidGroupInterface result = null;

        if (poolsToSearch == null) {
            Trace.verbose(this, methodName, "No pools were given to search through; returning null");
            return null;
        }

        // run
        RaidGroupInterface pool;
        Iterator poolsIterator = poolsToSearch.iterator();
        // The loop does not stop at a match, so when names repeat the last match is returned. A
        // null poolName throws NullPointerException.
        while (poolsIterator.hasNext()) {
            pool = (RaidGroupInterface) poolsIterator.next();
            if (poolName.equals(pool.getName())) {
                Trace.verbose(this, methodName, "Found pool with matching name - " + poolName);
                result = pool;
            }
        }
        return result;
    }

        /**
         * Create a pool using the T4 object and profile, using the tray object.
         * @param context config context
         * @param t4 t4 object
         * @param tray tray object
         * @param poolName Name of pool to be created
         * @param disks DiskInterface list of disks (could be null)
         * @param profile the profile, or if disks are null, the values to be used
         * @param spare 1 if the hotspare is desired
         * @exception ConfigMgmException
         * @exception BadParameterException
         * @exception CoreUIBusException internal failures
         */
	public MethodCallStatus createRaidGroup(ConfigContext context, T4Interface t4,
			 TrayInterface tray, String poolName, List disks,
						 StorageProfile profile, int spare)
						 throws ConfigMgmtException, BadParameterException,
						 CoreUIBusException
		{
		// initialize
		String methodName = "createRaidGroup(profile)";
		Trace.methodBegin(this, methodName);


		T4s t4BusObj = new T4s();

		// Segment size and/or readahead setting
		// are changing if:
		// 1. The t4 objects settings and profile settings differ in readahead
		// mode
		// 2. The t4 objects settings and profile settings differ in segment
		// size
		boolean isSegmentSizeChanging = t4BusObj.isDestructiveSave(
			t4.getBlockSize(),
			profile.getSegmentSize());
		boolean isReadaheadChanging = t4BusObj.isReadaheadChange(
			t4.getReadaheadMode(),
			profile.getReadaheadMode());


		// if saving t4 does not need to be done, skip following code
		// The change can be made only if the array does not have any exsitng pools
		// Check to see if this is the case
		List allPools = getPoolsInT4(context, t4);

		// Segment size and readahead are array-wide, so they may be saved only when the array has
		// no pools, existing or queued.
		boolean allowChanges = ((allPools == null) || (allPools.isEmpty()))
                           && (t4.getQueuedPoolData().getNumQueuedPools() == 0);

		// When neither setting differs from the array's, the t4 save is skipped and the pool is
		// created directly.
		if (isSegmentSizeChanging || isReadaheadChanging) {
			Trace.verbose(this, methodName,"Segment size or readahead is changing...");

			if (allowChanges) {
				Trace.verbose(this, methodName,"Changes are allowed, saving t4...");
				t4.setBlockSize(profile.getSegmentSize());
				t4.setReadaheadMode(profile.getReadaheadMode());
   				t4BusObj.save(t4);
			}
			else {
				// ReadAhead Mode can be set only when this action is allowed.
				String key = "";

				// Determine key
				if (isReadaheadChanging && isSegmentSizeChanging) {
					key = profile.getSegmentSize() + ", " +
					profile.getReadaheadMode() + "can't be changed";
				}
				else if (isReadaheadChanging) {
					key = profile.getReadaheadMode() +	"can't be changed";
				}
				else if (isSegmentSizeChanging) {
					key = profile.getSegmentSize() + "can't be changed";
				}

				// throw exception
				Trace.verbose(this, methodName,
				"Trying to change segment size and/or readahead when it is NOT allowed");
				// The key names the rejected values. The text is joined with no space before
				// "can't be changed".
				throw new BadParameterException(key, "ACTION_NOT_SUPPORTED");
			}
		}

                // spare is treated as a flag, and only the value 1 requests a hotspare.
                MethodCallStatus result = tray.createRAIDGroup(poolName, disks,
                        profile, spare == 1);

                String[] args = new String[2];
                args[0] = poolName;
                args[1] = t4.getName();
                // The log entry reads "request" because the tray call may only queue a job. The
                // tray is reloaded so that the job shows up.
                LogAPI.staticLog("POOL_CREATE_REQUEST", args, new String[0]);

                // Reflect the job by reloading the tray
                tray.reload();

                return result;
	}



	public int getAllowedNameLength() {
		// The maximum length of a pool name, in characters.
		return 12;
	}


        /**
         * Apply a different storage profile to an existing pool. If the
         * readahead mode changes, it is saved on the T4 first, which is only
         * allowed when the array has exactly one pool and no queued pools.
         * @param context config context
         * @param t4 t4 object
         * @param pool raid group instance
         * @param newProfile the profile
         * @exception ConfigMgmException
         * @exception BadParameterException
         * @exception CoreUIBusException
         */
	public void applyDifferentProfile(ConfigContext context,
			 T4Interface t4, RaidGroupInterface pool,
						 StorageProfile newProfile)
						 throws BadParameterException, ConfigMgmtException,
			CoreUIBusException
		{
		// initialize
		String methodName = "applyDifferentProfile";
		Trace.methodBegin(this, methodName);

                    T4s t4BusObj = new T4s();

                    // readhad mode is changing block, ( controller level changes)
                    // if array has more than one pool, or array has queued pools
                    boolean isReadaheadChanging = t4BusObj.isReadaheadChange(
                            t4.getReadaheadMode(),newProfile.getReadaheadMode());
                    Trace.verbose(this, methodName,
                            "Is read ahead changing = " + isReadaheadChanging);

                    List allPools = getPoolsInT4(context, t4);
                    // Readahead may change only when the array has exactly one pool, taken to be
                    // the one being edited, and nothing is queued.
                    boolean allowChanges = (allPools != null)
                                           && (allPools.size() == 1)
                                           && (t4.getQueuedPoolData().getNumQueuedPools() == 0);

                    if (isReadaheadChanging) {
                            Trace.verbose(this, methodName,"Readahead is changing...");

                            if (allowChanges) {
                                    Trace.verbose(this, methodName,
                                            "Changes are allowed, saving t4 with read ahead mode...");
                                    t4.setReadaheadMode(newProfile.getReadaheadMode());
                                    t4BusObj.save(t4);
                            }

                            else {
                                    Trace.verbose(this, methodName,
                                    "Trying to change readahead when it is NOT allowed");
                                    throw new BadParameterException("" +
                                      newProfile.getReadaheadMode(), "ACTION_NOT_SUPPORTED");
                            }
                    }

		Trace.verbose(this, methodName,"Now applying new profile...");
		// Any readahead change is saved on the array before the profile is applied to the pool.
		pool.applyNewProfile(newProfile,false);
	}

	/**
	 * @return int returns value of required index, given the pool name, from the supplied pool list
	 */
	public int getIndexOf(String poolName, List pools)
	{
		String methodName = "getIndexOf";
		Trace.methodBegin(this, methodName);

		// -1 means not found, and it is also the result for a null name or a null list.
		int result = -1;

		if ((poolName != null) && (pools != null)) {
			Trace.verbose(this, methodName, "Trying to find index of pool - " + poolName);
			for (int i = 0; i < pools.size(); i++) {
				RaidGroupInterface rg = (RaidGroupInterface) pools.get(i);

				if (poolName.equals(rg.getName())) {
					result = i;
					Trace.verbose(this, methodName, "Found matching pool at index = " + result);
					break;
				}
			}
		} else {
			Trace.verbose(this, methodName, "No list of pools given to search through");
		}
		return result;
	}
}
