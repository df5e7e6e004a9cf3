package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.apps.command.ThreadPool;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.util.StoradeEnvironment;
import com.sun.netstorage.mgmt.esm.logic.device.factory.FacadeFactory;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DeviceDetail;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.FabricSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.Search;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.SearchResult;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

/**
 * The implementation of the Discovery Agent <code>DiscoveryService</code>
 *
 */
public class DiscoveryServiceImpl implements DiscoveryService {

	/**
	 * Scheduler for the discovery searches, created once the system is ready.
	 */
	private DiscoveryScheduler scheduler;

	/**
	 * Properties for discovery.
	 */
	private Properties discoProps;

	/**
	 * List of all the saved <code>SearchConfig</code>s.
	 */
	private LinkedList configs = new LinkedList();

	/**
	 * List of the started searches.
	 */
	private LinkedList searches = new LinkedList();

	/**
	 * The property to be used for storing in Version Control Systems CVS, SCCS,
	 * etc.
	 */
	public static final String sccs_id =
		"@(#)DiscoveryServiceImpl.java\t1.18 08/28/03 SMI";


	/**
	 * Constructor.
	 * @param discoProps properties for discovery
	 */
	public DiscoveryServiceImpl(Properties discoProps) {

		// The fabric search config is always present from construction, so getConfiguredSearches
		// never starts out empty.
		this.discoProps = discoProps;
		FabricSearchConfig fsc = new FabricSearchConfig();
		configs.add(fsc);

		// If system isn't ready, wait for thread to start the discovery
		// service.
		ThreadPool.getThreadPool().runJob(new BootStarter(this));

	}

	// implement the interface
	public synchronized SearchResult runSearch(SearchConfig sConfig) {

		// The search is registered only after runSearch returns; an exception from it leaves
		// nothing in the running list.
		Search srch = sConfig.newSearch();
		SearchResult sres = srch.runSearch();
		searches.add(srch);
		return sres;
	}

	// implement the interface
	public synchronized void stopSearch(String searchId) {

		// Throws IllegalArgumentException when no running search has this id, including one
		// already purged as finished.
		Search srch = null;
		for (Iterator it = searches.iterator(); it.hasNext();)	{
			srch = (Search) it.next();
			if (searchId.equals(
				srch.getSearchResult().getId()))	{
				srch.stopSearch();
				// Removing through the list while iterating is only sound because the method
				// returns immediately afterwards.
				searches.remove(srch);
				return;
			}
		}
		throw new IllegalArgumentException();
	}

	// implement the interface
	public synchronized SearchResult[] getRunningSearches() {
		// Completed searches are dropped first, so only searches still in status 1 are reported.
		purgeSearches();
		LinkedList res = new LinkedList();
		for (Iterator it = searches.iterator(); it.hasNext();)	{
			res.add(((Search) it.next()).getSearchResult());
		}
		SearchResult[] retVal = new SearchResult[res.size()];
		res.toArray(retVal);

		return retVal;
	}

	public synchronized SearchConfig[] getConfiguredSearches() {
		SearchConfig[] retVal = new SearchConfig[configs.size()];
		configs.toArray(retVal);
		return retVal;
	}


	// implement the interface
	public synchronized void addSearch(SearchConfig sConfig) {
		// The config is saved even when the system is not up yet; it is not started here in that
		// case.
		configs.add(sConfig);
		// If system is up, then kick off the search.
		if (StoradeEnvironment.getState() == 1) {
			// Runs under this object's lock, which runSearch also takes; Java monitors are
			// reentrant so this does not block.
			runSearch(sConfig);
		}
	}

	// implement the interface
	public synchronized void removeSearch(SearchConfig sConfig)	{
		for (Iterator it = configs.iterator(); it.hasNext();)	{
			SearchConfig sc = (SearchConfig) it.next();
			// Only the first matching config is removed, so a duplicate added twice needs two
			// calls.
			if (sConfig.equals(sc))	{
				configs.remove(sc);
				return;
			}
		}
	}
	/**
	 * Return device details, which have been discovered and installed.
	 * Use the filter values to refine the list.
	 * @see DeviceDetail
	 * @throws RemoteException for communication exceptions.
	 * @param filter one of the pre-defined values in Search Filter
	 * @return an array of DeviceDetail
	 */
	public DeviceDetail[] getDiscoveredDevices(int filter)
		throws RemoteException {
        // Filter 2 and 4 match any device with an out-of-band or in-band search mark; 3 and 5
        // require that mark alone; 6 requires both; any other value returns every device.
        Iterator it = DeviceConfig.getSystemConfig().
        	getConfigProperties().iterator();
        java.util.List rows = new java.util.LinkedList();
        Properties prop;
        String oob;
        String ib;
        while (it.hasNext())    {
            prop = (Properties)it.next();
            oob = prop.getProperty("search.oob");
            ib = prop.getProperty("search.ib");
            switch (filter)	{
            	case 2:
					if (oob != null)
						rows.add(new DeviceDetailImpl(prop));
					break;
            	case 3:
					if ((oob != null) && (ib == null))
						rows.add(new DeviceDetailImpl(prop));
					break;
            	case 4:
					if (ib != null)
						rows.add(new DeviceDetailImpl(prop));
					break;
            	case 5:
					if ((ib != null) && (oob == null))
						rows.add(new DeviceDetailImpl(prop));
					break;
				case 6:
					if ((ib != null) && (oob != null))
						rows.add(new DeviceDetailImpl(prop));
					break;
            	default:
   	                rows.add(new DeviceDetailImpl(prop));
   	                break;
            }
        }
        DeviceDetail[] detail = new DeviceDetail[rows.size()];
        rows.toArray(detail);
        return detail;
	}

	/**
	 * A manual call back to activate or deactivate devices. The
	 * activation here turns on monitoring if it&apos;s off, and
	 * off does the reverse.
	 * @param oid the device to modify
	 * @param active true to activate, false, to remove
	 */
	public void setDeviceMonitoring(String oid, boolean active)	{

		// Load the device list
        DeviceConfig dc = DeviceConfig.getSystemConfig();
        Iterator it = dc.getConfigProperties().iterator();
        LinkedList rows = new LinkedList();
        Properties prop = null;
        
        while (it.hasNext())    {
            prop = (Properties)it.next();
            // Only the first device with this OID is changed, and the config is stored before the
            // factory is asked to install or remove it, so the flag persists even if that call
            // fails.
            if (oid.equals(prop.getProperty("OID")))	{
	            prop.setProperty("active",
    	    	    (active ? "Y" : "N"));
       	     	dc.store();

				try	{
					FacadeFactory dff = (FacadeFactory)
						InstallerServiceFinder.findLocalService(
						FacadeFactory.class);
					if (dff == null)	{
						PACKAGE.ERROR("Error finding MF factory.");
						return;
					}
					if (active)
						dff.installDevice(prop);
					else
						dff.removeDevice(prop);
					return;
				} catch (Exception e)	{
					PACKAGE.ERROR("Error setting device active flag.");
					return;
				}
			}
		}
	}

	public void removeUnmonitoredDevices() throws RemoteException
	{
        DeviceConfig dc = DeviceConfig.getSystemConfig();
        Iterator it = dc.getConfigProperties().iterator();
        LinkedList rows = new LinkedList();
        Properties prop = null;
        while (it.hasNext())    {
            prop = (Properties)it.next();
            // A device is kept only when active is exactly "Y"; a missing flag counts as
            // unmonitored.
            if (!"Y".equals(prop.getProperty("active")))		{
	       	     	dc.removeDevice(prop);
			}
		}
	}


	/**
	 * Starts the discovery scheduler once (at boot, by the installer or the
	 * boot starter); it polls at the interval of the installer's settings, the
	 * one the installer passes.
	 */
	public synchronized void bootStart(int interval) {
		if (scheduler == null) {
			scheduler = new DiscoveryScheduler(this);
		}
	}

	/**
	 * Cleanse the Search List of entries that had been completed.
	 */
	private synchronized void purgeSearches()	{
		LinkedList searchesCleaned = new LinkedList();
		for (Iterator it = searches.iterator(); it.hasNext();)	{
			Search srch = (Search) it.next();
			// Keeps searches whose status is 1 and builds a new list rather than removing in
			// place.
			if (srch.getSearchResult().getStatus() == 1)	{
				searchesCleaned.add(srch);
			}
		}
		searches = searchesCleaned;
	}

	private class BootStarter implements Runnable	{
		DiscoveryServiceImpl ds;
		BootStarter(DiscoveryServiceImpl ds)	{
			this.ds = ds;
		}
		public void run ()	{
			// Blocks this pool thread until the environment reaches state 1, so the scheduler is
			// never created earlier.
			StoradeEnvironment.waitState(1);
			ds.bootStart(1);
		}
	}


}
