package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.PoolBreakdownForTray;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This class is for retrieving a single ot list of tray objects. The tray manager is used to
 * query for the trays.
 */
public class Trays extends CoreUIBusObject
{
    //
    // Fields
    //

    // Tray manager used to query for the trays.
    private ManageTraysInterface trayManager = ManageTraysFactory.getManager();


    /***********************************
     * USER INTERFACE methods below
     ***********************************/


    /**
     * Starts queries and returns list of tray objects.
     * @param configContext hostname, username and password info needed for
     * interfacing with management software.
     * @param filter specifies whether volatile data or configuration data should
     * be loaded.
     * @return List
     */
    public List list(ConfigContext configContext, SearchFilter filter)
    		throws CoreUIBusException {
        try {
            // Initialize manager.
            this.trayManager.init(configContext, filter);

            // Get and return results
            return this.trayManager.getItemList();
        }
        catch (Exception e) {
            // Only the exception text is kept, so the original stack trace is lost to the caller.
            throw new CoreUIBusException(e.toString());
        }
    }



    /**
     * Starts queries and returns list of tray objects.
     * @param configContext hostname, username and password info needed for
     * interfacing with management software.
     * @param filter specifies whether volatile data or configuration data should
     * be loaded.
     * @param array given array
     * @return List
     */
    public List list(ConfigContext configContext, SearchFilter filter,
    					T4Interface array)
    		throws CoreUIBusException {
        try {
            // Explicitly let tray manager know we wish to look at single array.
            this.trayManager.setScope(array);

            // setScope runs before init so that init loads only the given array's trays; the
            // manager is shared by this object, so the scope stays set for later calls.
            this.trayManager.init(configContext, filter);

            // Get and return results
            return this.trayManager.getItemList();
        }
        catch (Exception e) {
            throw new CoreUIBusException(e.toString());
        }
    }

    /**
     * Returns a tray's position in a list of them.
     * This method use the tray's name to figure out what index it
     * is in the list.
     * @param thisTrayName the tray name for which we want an index.
     * @param trayList a List of trays in which to find the tray's index.
     * @return int
     * @throws IndexOutOfBoundsException Note! If tray name isn't in the collection
     * then this method throws an IndexOutOfBoundsException, even though this isn't
     * the truth.
     */
    public int indexFromName(String thisTrayName, List trayList)
    	throws IndexOutOfBoundsException {

		// A null list or name gets the same exception as a name that is not found, so callers
		// cannot tell the two apart.
		if ((trayList == null) || (thisTrayName == null)) {
		    throw new IndexOutOfBoundsException();
		}


		// Look for a match.
		for (int i=0; i<trayList.size(); i++) {
		    // Matches on getId(), not on a display name; the comparison is case-sensitive and the
		    // first match wins.
		    if (thisTrayName.equals(((TrayInterface)trayList.get(i)).getId())) {
		    	return i;
		    }
		}
		// If we get here we didn't find a match.
		throw new IndexOutOfBoundsException();

    }


	/**
	 * Create a list of objects which each represent a drive number, beginning
	 * with the first number and ending at the second number Inclusive.
	 * @param firstNumber starting number of new list.
	 * @param secondNumber ending number of new list (Inclusive).
	 * @return List of Integers.
	 */
	public List createDiskNumberList(int firstNumber, int secondNumber) {
		final String thisMethod = "createDiskNumberList";
		Trace.methodBegin(this, thisMethod);

		if (Trace.isTraceEnabled(this)) {
			Trace.verbose(this, thisMethod,
				"Creating disk list from (" + firstNumber + ") to (" + secondNumber + ")");
		}

		// Create the list.
		List disks = new ArrayList();
		// Inclusive on both ends, for example 2 to 5 gives [2, 3, 4, 5]; if firstNumber is greater
		// than secondNumber the list is empty.
		for (int i = firstNumber; i <= secondNumber; i++) {
			disks.add(new Integer(i));
		}

		return disks;

	}

   	/**
   	 * This method iterates over a list of trays and checks that every
  	 * tray has enough available disks for raid 5.
  	 * @param trays  the collection of trays
  	 * @return false if any tray has two or fewer available disks
  	 */
   	public boolean isRaid5ValidForAllTrays(List trays) {
   		final String thisMethod = "isRaid5ValidForAllTrays";
		Trace.methodBegin(this, thisMethod);

		try {

			for (Iterator ti = trays.iterator(); ti.hasNext(); ) {
				TrayInterface t = (TrayInterface)ti.next();

				List availableDisks = t.getDisksAvailableForPool(false);

				// Raid 5 needs more than two available disks
				if ((availableDisks != null) && (availableDisks.size() <= 2)) {
					return false;
				}
			}
		} catch (ConfigMgmtException cme) {
			Trace.verbose(this, thisMethod,
				"Unable to determine if raid 5 is valid for all trays");
			// When the check cannot be made, RAID 5 is still allowed.
			return true;
		}
		return true;
	}

   	/**
     * Iterates over a list of T3* trays and checks to see if at least one
     * tray can support a dedicated hot spare
     * @param trays
     */
   	public boolean canAnyTrayHaveDedicatedHs(List trays) {
   		final String thisMethod = "canAnyTrayHaveDedicatedHs";
  		Trace.methodBegin(this, thisMethod);

  		try {

   			for (Iterator ti = trays.iterator(); ti.hasNext(); ) {
   				TrayInterface t = (TrayInterface)ti.next();

   				// The arguments ask whether one pool with two data drives and a dedicated hot
   				// spare can fit; the 1 is passed as the RAID level argument, as in
   				// getNumPoolsAvailableToCreate.
   				PoolBreakdownForTray breakdownObj =
   					t.getPoolBreakdownForTray(1, 2, 1, true);

   				if (breakdownObj.canBeSupported()) {
					Trace.verbose(this, thisMethod,
							"Found at least one tray that can support dedHS");
					return true;
   				}
   			}
   		} catch (ConfigMgmtException cme) {
			// An exception ends the loop and the result is false, the same as when no tray
			// qualifies.
			Trace.verbose(this, thisMethod,
				"Unable to determine if all trays can have a dedicated hot spare");
		}
		Trace.verbose(this, thisMethod,
				"Looped through all trays and found no tray that can support dedHS");
		return false;
   	}

   	/**
	 * For the given raid level and number of drives available in given tray
	 * figure out the number of raid groups that can be created in the tray
	 * @param tray  the tray
	 * @param profile  the storage profile to apply
	 * @return int the number of pools that can be created (either 1 or 2)
	 */
	public int getNumPoolsAvailableToCreate(TrayInterface tray, StorageProfile profile)
			throws ConfigMgmtException {
		final String thisMethod = "getNumPoolsAvailableToCreate";
		Trace.methodBegin(this, thisMethod);

		int maxPools = 0;
   		// Two pools need twice the minimum data drives; for example a minimum of 3 asks the tray
   		// for a 2-pool breakdown with 6 data drives.
   		int minDataDrives = profile.getMinNeededDataDrives();

   		boolean usesDedHS = false;
		// Only the value 1 turns on a dedicated hot spare; any other value means none.
		if (profile.getDedicatedHotSpare() == 1) {
			usesDedHS = true;
		}

		PoolBreakdownForTray pb =
			tray.getPoolBreakdownForTray(2, minDataDrives * 2,
										profile.getRaidLevel(), usesDedHS);

   		// Never returns 0: if two pools do not fit, or the breakdown is null, one pool is still
   		// reported.
   		if ((pb != null) && (pb.canBeSupported())) {
   			maxPools = 2;
   		} else {
   			maxPools = 1;
   		}
		Trace.verbose(this, thisMethod,
			"Returning (" + maxPools + ") allowed to be created");

		return maxPools;
	 }


   	/**
   	 * Loop through all trays on the array and find out which trays have
   	 * free space left in them.
   	 * @param theArray  the array to query
   	 * @return List a list of tray interfaces that have free space
   	 **/
   	public List getTraysWithSpace(T4Interface theArray)
   	{
   		final String thisMethod = "getTraysWithSpace(array)";

   		List traysWithSpace = new ArrayList();

   		try {
	   		List trays = theArray.getTrays();
			for (Iterator it = trays.iterator(); it.hasNext(); ) {
				TrayInterface t = (TrayInterface)it.next();
				List availableDisks = t.getDisksAvailableForPool(false);
				// Trays with a null or empty available-disk list are left out.
				if ((availableDisks != null) && (!availableDisks.isEmpty())) {
					traysWithSpace.add(t);
				}
			}
			Trace.verbose(this, thisMethod,
						"Returning " + traysWithSpace.size() + " trays with space");
   		} catch (Exception e) {
   			// Errors are logged, not thrown, so a failure partway through returns the trays
   			// gathered so far.
   			Trace.error(this, new ConfigMgmtException(e));
   		}
		return traysWithSpace;
	}



   	/**
     * Look at the collection: trays.  Determine which trays are ok for the
     * given profile.  The returned collection is of TrayForProfile objects.
     * These objects are of a class constructed by the business layer.  This
     * allows the UI to set/remember which drives it wants added to that tray.
     * @param trays  the collection to loop over
     * @param profile  the storage profile to apply
     * @return the filtered collection
     */
	public List getTraysForProfile(List trays, StorageProfile profile)
			throws Exception {
		final String thisMethod = "getTraysForProfile";
		Trace.methodBegin(this, thisMethod);

		List traysOkForProfile = new ArrayList();

		// debug
		Trace.verbose(this, thisMethod,
			"Checking trays to apply profile = "
				+ profile.getName());

		boolean usesDedHS = false;
		if (profile.getDedicatedHotSpare() == 1) {
			usesDedHS = true;
		}

		// Loop over trays, add to list if ok for profile
		for (Iterator it = trays.iterator(); it.hasNext(); ) {
			TrayForProfile trayForProfile = new TrayForProfile();
			TrayInterface t = (TrayInterface)it.next();
			// Trays the profile rejects are skipped, so the result may be shorter than the input.
			if (profile.canBeAppliedToTray(t)) {
				trayForProfile.setTray(t);
				// The disk choices run from the profile minimum up to the number of available
				// disks; if fewer disks are available than the minimum, the list is empty but the
				// tray is still added.
				trayForProfile.setPossibleDisksToAssign(
					createDiskNumberList(profile.getMinNeededDataDrives(),
						t.getDisksAvailableForPool(usesDedHS).size()));

				trayForProfile.setMaxPoolsAvailable(
					getNumPoolsAvailableToCreate(t, profile));

				traysOkForProfile.add(trayForProfile);
			} // if okForProfile
		} // for

		if (Trace.isTraceEnabled(this)) {
			Trace.verbose(this, thisMethod,
			    "Returning ( " + traysOkForProfile.size() +
			    " ) trays ok for given profile");

		}
		return traysOkForProfile;
	}




    /**
     * Creates a new list of possible destination trays for
     * the given source tray.  IE; those trays different from the
     * source, and which have compatible disks.
     * @param sourceTray   the source tray
     * @param trayList   the trays to choose destinations from
     * @return List of tray interfaces
     */
	public List getPossibleDestinationTrays(TrayInterface sourceTray,
												 List trayList)
			throws CoreUIBusException {


		String thisMethod = "getPossibleDestinationTrays";
		Trace.methodBegin(this, thisMethod);

		// Get source tray name
		String sourceTrayName = sourceTray.getId();
		Trace.verbose(this, thisMethod,
			"Trying to get possible destinations for source = " + sourceTrayName);
		List possibles = new ArrayList();

		try {
			Trace.verbose(this, thisMethod,
				"Tray List size to get destinations from = " + trayList.size());

			// Loop over tray list and get objects.
			for (int i=0; i< trayList.size(); i++) {

				TrayInterface tray = (TrayInterface)
					trayList.get(i);

				Trace.verbose(this, thisMethod,
					"On Tray (to check if can be destination) = " + tray.getId());

				// If the tray name differs from the source tray
				// and disks inside are compatible
				if ((!sourceTrayName.equals(tray.getId()))
					&& (sourceTray.areDisksCompatible(tray))) {

					// add to list!
					possibles.add(tray);
					Trace.verbose(this, thisMethod,
						"Adding tray = " + tray.getId()
						+ " to the list of possibles");
				}
			} // for - loop over given list
		}
		catch (ConfigMgmtException cme) {
			Trace.verbose(this, thisMethod,
							"**** Config Exception trying to get tray possibles ****");
			throw new CoreUIBusException(cme.toString());
		}
		catch (Exception e) {
			Trace.verbose(this, thisMethod,
							"**** Exception trying to get tray possibles ****");
			throw new CoreUIBusException(e.toString());
		}


	      // Return the new list.
	      return possibles;
	}


	/**
	 * Clone the given source tray to its destination tray.  The pools on the
	 * destination tray are deleted first, then a job is queued to create the
	 * source layout on the destination tray.
	 * A list of error/status objects is returned (never null).
	 * @param sourceTray the source tray to extract the layout from.
	 * @param destTray the destination tray.
	 * @return List a collection of MethodCallStatus objects.
	 */
	 public List cloneTray(TrayInterface sourceTray,
								   TrayInterface destTray)
	 									throws ConfigMgmtException {
	 	final String thisMethod = "cloneTray";
		Trace.methodBegin(this, thisMethod);

		Volumes volumesBusObj = new Volumes();
		StoragePools poolBusObj = new StoragePools();
		Trays traysBusObj = new Trays();

		List results = new ArrayList();
		List poolStatuses = null;
		List affectedPools = null;
		MethodCallStatus error = null;

		// Delete the pools from the backend
		affectedPools = destTray.getRaidGroups();
		// The destination's pools are deleted before the create job is queued; if any delete
		// fails, nothing is queued and the statuses are returned.
		poolStatuses = poolBusObj.deleteItems(affectedPools);
		results.addAll(poolStatuses);
		if (hasErrorsInMethodCallStatuses(poolStatuses)) {
			Trace.verbose(this, thisMethod,
				"Found an error in pool delete statuses; returning");
			return results;
		}

		// Reload the dest tray so that the pool info is correct (unassigned disks)
		destTray.reload();

		// Create a new entry in the queue for this tray
		JobsQueue jq = JobsQueue.getInstance(destTray.getT4Name(),
					destTray.getConfigContext());

		MethodCallStatus mcs = jq.addCreateStuffForCTJob(sourceTray, destTray);

		// The result list is never null, but it holds no job status if the queue returned null.
		if ( mcs != null )
			results.add(mcs);

		// Return results
		return results;
	 }

		/**
	 * Get a tray given its name.  The trays of the given array are searched
	 * for one whose id equals the given name.
	 * @param configContext the config context
	 * @param array the given array
	 * @param trayName the tray name
	 * @return TrayInterface or null if we can't find one.
	 */
	public TrayInterface getTrayByName(ConfigContext configContext,
			T4Interface array, String trayName) throws ConfigMgmtException {
		String methodName = "getTrayByName";
		Trace.methodBegin(this, methodName);
		List trays = null;
		try {
			// A null filter is passed, and the call scopes this object's tray manager to the
			// array. A listing failure is logged and then handled like "not found".
			trays = list(configContext, null, array);
		} catch ( CoreUIBusException cbe ) {
			Trace.verbose(this, "Exception trying to get the full list of trays", cbe);
		}

		// Make sure we have some trays
		if ( trays != null ) {
			Trace.verbose(this, methodName, "Searching for trays with name = " + trayName );
			for (int i=0; i<trays.size(); i++) {
				TrayInterface tray = (TrayInterface) trays.get(i);
				// Calls getId() without a null check, so a tray with no id throws here.
				if ( ( tray != null ) && ( tray.getId().equals(trayName) ) ) {
					Trace.verbose(this, methodName, "Found tray with given name!");
					return tray;
				}
			}
		}
		Trace.verbose(this, methodName, "Unable to find tray with name = " + trayName );
		return null;
	}

	/**
	 * Returns a message key naming why the action is not allowed, or null if it is. The action is
	 * matched by substring, and "unconf" and "disable" are tested before "enable" because
	 * "disable" contains "enable".
	 */
	public String validateAction(TrayInterface tray, String action, List trayList)
			throws Exception {

		String key = null;

		Trace.verbose(this, "validateAction", "action is " + action);
		Trace.verbose(this, "validateAction", "tray type is " + tray.getTrayType());
		Trace.verbose(this, "validateAction", "tray state is " + tray.getState());

		// Tray type must be Controller (type 17)
		if (tray.getTrayType() != 17) {
			key = "error.trayAction.notController";
		}
		//unconfigure requires a disabled tray (state 3)
		else if (action.indexOf("unconf") != -1) {
			if (tray.getState() != 3) {
				key = "error.trayAction.notDisabled";
			}
		}

		//disable requires an enabled tray (state 2) and another
		//enabled controller
		else if (action.indexOf("disable") != -1) {
			if (tray.getState() != 2) {
				key = "error.trayAction.notEnabled";
			}
			else {
				int cnt = 0;
				for (Iterator it = trayList.iterator(); it.hasNext(); ) {
					TrayInterface t = (TrayInterface)it.next();
					if ((t.getTrayType() == 17) &&
						(t.getState() == 2)) {
						cnt++;
					}
				}
				Trace.verbose(this, "validateAction", "number of controllers found: " + cnt);
				// The count includes the tray being disabled, so at least one other enabled
				// controller must stay.
				if (cnt < 2) {
					key = "error.trayAction.noAlternateController";
				}
			}
		}

		else if (action.indexOf("enable") != -1) {
			if (tray.getState() != 3) {
				key = "error.trayAction.notDisabled";
			}
		}

		Trace.verbose(this, "validateAction", "return key is " + key);
		return key;
	}

	/**
	 * Get a list of all controllers configured in an array.
	 * @param array the given array
	 * @return List
	 */
	public List getAllControllers(T4Interface array)
		throws ConfigMgmtException {
		String methodName = "getAllControllers";
		Trace.methodBegin(this, methodName);

		List controllerTrays = new ArrayList();

		// A null array gives an empty list, not an exception.
		if ( array == null ) {
			Trace.verbose(this, methodName, "No array given to get the controllers for");
			return controllerTrays;
		}
		Trace.verbose(this, methodName, "Trying to get controllers on array = " + array.getName());

		//create a list of controller trays (type 17)
		List trays = array.getTrays();
		for (Iterator traysIterator = trays.iterator(); traysIterator.hasNext(); ) {
			TrayInterface tray = (TrayInterface)traysIterator.next();

			if (tray.getTrayType() == 17) {
				controllerTrays.add(tray);
			}
		}

		return controllerTrays;
	}

	/**
	 * Get a controller to be moved.  The controllers of the array are
	 * sorted by id and the one with the largest id is returned.
	 * If we don't find a controller, we return null.
	 * @param config the config context
	 * @param array the given array
	 * @return TrayInterface or null if we can't find one.
	 */
	public TrayInterface getControllerToMove(ConfigContext config,
				T4Interface array) throws ConfigMgmtException {
		String methodName = "getControllerToMove";
		Trace.methodBegin(this, methodName);

		List controllerTrays = getAllControllers(array);

		//sort the controller trays according to tray's id
		//to get the largest id controller first
		//debugging
		for (Iterator ti = controllerTrays.iterator(); ti.hasNext(); ) {
			Trace.verbose(this, methodName,
					" tray id = " + ((TrayInterface)ti.next()).getId());
		}

		// Sorts the list in place with the largest numeric id first, so index 0 is the controller
		// returned.
		Collections.sort(controllerTrays, new TrayIdComparator());

		if (controllerTrays.size() > 0) {
			Trace.verbose(this, methodName, "Found controller tray with largest id - "
					+ ((TrayInterface)controllerTrays.get(0)).getId());
			return (TrayInterface)controllerTrays.get(0);
		}
		// If we get here we didn't find a match.
		Trace.verbose(this, methodName, "No controller tray found.");
		return null;
	}

	private class TrayIdComparator implements Comparator {

		public int compare(Object element1, Object element2) {
			String id1 = "";
			String id2 = "";
			Integer int1, int2;

			// If either element is not a tray, the ids stay empty and the Integer conversion
			// throws NumberFormatException; ids must be numeric strings.
			if (element1 instanceof TrayInterface &&
				element2 instanceof TrayInterface) {

				id1 = ((TrayInterface)element1).getId();
				id2 = ((TrayInterface)element2).getId();
			}

			int1 = new Integer(id1);
			int2 = new Integer(id2);

			//return in descending order (so that the largest id controller
			//is at the top of our collection list
			return int1.compareTo(int2) * -1;
		}
	}
}
