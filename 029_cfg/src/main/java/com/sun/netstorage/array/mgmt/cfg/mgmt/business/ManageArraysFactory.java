package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

import java.util.List;

/**
 * Factory class that is reposnsible for instantiating a given implementation
 * of ManageArrays based on the various attribiutes selected in the ConfigContext
 * object that is passed to the factory class.
 *
 *
 */
public class ManageArraysFactory implements FactoryInterface {

	/**
	 * Given an ConfigContext object,
	 * and its attributes will select a suitable implementation of
	 * ManageArraysInterface.
	 */
	public static ManageArraysInterface getManager(ConfigContext cfgctx, Scope scope, SearchFilter sf)
			throws ConfigMgmtException
	{
		// Get attributes from the context object to make a selection

		int configuration = ((Integer)cfgctx.getAttribute(
				"config-type")).intValue();
		// The value must be an Integer; if it holds null, unboxing throws NullPointerException
		// before any selection is made.
		int arrayType = (Integer)cfgctx.getAttribute(
				"array-type");
		ManageArraysInterface ma=null;

		// Only array type 0 gets an implementation here; any other value is rejected
		// with a ConfigMgmtException.
		switch (arrayType)
		{
			case 0:
				ma = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageArrays();
				break;

			default:
				throw new ConfigMgmtException("unsupported.configuration.request",
				"Array:"+arrayType+" is not supported");
		}
		// Every returned manager is initialised with the caller's context, scope and filter before
		// use.
		ma.init(cfgctx, scope, sf);
		return ma;
	}
	/**
	 * Convenience overload that passes no scope and no search filter.
	 */
	public static ManageArraysInterface getManager(ConfigContext cfgctx) throws ConfigMgmtException
	{
	    return getManager(cfgctx, null, null);
	}

	/**
	 * Manual driver: builds a context for array type 0, lists every array and prints its name,
	 * key, capacities, firmware and health.
	 */
	public static void  main(String args[])
	{
		ConfigContext cfgctx = new ConfigContext();
		cfgctx.setAttribute("config-type", new Integer(2));
		cfgctx.setAttribute("array-type", new Integer(0));
		try
		{
			ManageArraysInterface mgr;
			Scope s = new Scope();
			s.setAttribute("array", "60.0a.0b.80.00.13.ab.5a.00.00.00.00.40.19.0d.5a");

			SearchFilter sf = new SearchFilter();
			sf.setSearchFilter(ManageArraysInterface.SearchType.WWN, "60.0a.0b.80.00.13.ab.5a.00.00.00.00.40.19.0d.5a");
			// The scope and filter built above are not passed here, so the listing covers all
			// arrays rather than the single WWN.
			mgr = ManageArraysFactory.getManager(cfgctx, null, null);
			List arrays = mgr.getItemList();
			Trace.verbose(ManageArraysFactory.class, "main", "Number of arrays:"+arrays.size());
			for (int i=0; i<arrays.size(); i++)
			{
				StorageArrayInterface array = (StorageArrayInterface)arrays.get(i);

				System.out.println("Array:"+array.getName());
				System.out.println("Key as string:"+array.getKeyAsString());
				System.out.println("available capacity:"+array.getRawAvailableCapacity());
				System.out.println("total capacity:"+array.getRawTotalCapacity());
				System.out.println("Firmware:"+array.getFirmwareVersion());
				System.out.println("Helth:"+array.getHealth());
			}
		}
		catch (ConfigMgmtException e)
		{
			Trace.error(ManageArraysFactory.class, e);
		}
	}


}
