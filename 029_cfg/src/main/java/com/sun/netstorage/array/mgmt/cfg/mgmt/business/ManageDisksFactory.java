package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.List;

/**
 * Factory class that is reposnsible for instantiating a given implementation
 * of ManageDisks based on the various attribiutes selected in the ConfigContext
 * object that is passed to the factory class.
 *
 *
 */
public class ManageDisksFactory implements FactoryInterface {

	/**
	 * Given an ConfigContext object,
	 * and its attributes will select a suitable implementation of 
	 * ManageDisksInterface.
	 */	
	public static ManageDisksInterface getManager(ConfigContext cfgctx, Scope scope, SearchFilter sf)
			throws ConfigMgmtException
	{
		// Get attributes from the context object to make a selection

		int configuration = ((Integer)cfgctx.getAttribute(
				"config-type")).intValue();
		// The value must be an Integer; if it holds null, unboxing throws NullPointerException.
		int arrayType = (Integer)cfgctx.getAttribute(
				"array-type");
		ManageDisksInterface manager=null;

		// Type 0 selects the oz implementation and type 1 the mr3 one; any other value throws
		// before init is reached.
		switch (arrayType)
		{
			case 0:
				manager = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageDisks();
				break;
			
			case 1:
				manager = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageDisks();
				break;	

			default:
				throw new ConfigMgmtException("unsupported.configuration.request",
				"Array:"+arrayType+" is not supported");
		}
		manager.init(cfgctx, scope, sf);
		return manager;
	}
	/**
	 * Convenience overload that passes no scope and no search filter.
	 */
	public static ManageDisksInterface getManager(ConfigContext cfgctx) throws ConfigMgmtException
	{
	    return getManager(cfgctx, null, null);
	}
	
	
	/**
	 * Selects a suitable implementation of ManageDisksInterface
	 * from the repository configuration.
	 */	
	public static ManageDisksInterface getManager()	
	{
	    ManageDisksInterface m=null;

	    // In a test environment the test implementation is used unless the repository property
	    // keyed by this class name is exactly "live".
	    if(Repository.getRepository().isTestEnvironment()&&
	      !"live".equals(Repository.getRepository().getProperty(ManageDisksFactory.class.getName())))
	    {
	        //this is a unit test environment..return the test implementation
	        Trace.verbose(ManageDisksFactory.class, "getManager", "We are in Test environment!!!");
	        m = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.test.ManageDisks();

	    }
	    else
	    {
	        // Outside test mode, config integer 0 selects oz; every other value falls through to
	        // mr3.
	        if (Repository.getRepository().getConfigInteger() == 0)
	        {
	            m = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageDisks();
	        }
	        else
	        {
	            Trace.verbose(ManageDisksFactory.class, "getManager", "We are in a live environment!!!");
	            m = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageDisks();
	        }
	    }   
	        
	    // No init call is made on this path, so callers must initialise the returned manager
	    // themselves.
	    return m;
	}
	
	
	
	
	
	
	

	/**
	 * Manual driver that prints each disk's array, name, raid group, slot, tray, role and capacity
	 * for array type 0.
	 */
	public static void  main(String args[])
	{
		ConfigContext cfgctx = new ConfigContext();
		cfgctx.setAttribute("config-type", new Integer(2));
		cfgctx.setAttribute("array-type", new Integer(0));
		try
		{
			ManageDisksInterface mgr;

			mgr = ManageDisksFactory.getManager(cfgctx, null, null);
			List disks = mgr.getItemList();
			for (int i=0; i<disks.size(); i++)
			{
				DiskInterface disk = (DiskInterface)disks.get(i);

				System.out.println("Array:"+disk.getArrayName());
				System.out.println("Disk name:"+disk.getName());
				System.out.println("Raid Group name:"+disk.getRaidGroupName());
				System.out.println("Slot:"+disk.getSlotNumber());
				System.out.println("Tray:"+disk.getTrayId());
				System.out.println("Role:"+disk.getRole());
				System.out.println("Capacity:"+disk.getCapacity());

			}
		}
		catch (ConfigMgmtException e)
		{
			Trace.error(ManageDisksFactory.class, e);
		}
	}


}
