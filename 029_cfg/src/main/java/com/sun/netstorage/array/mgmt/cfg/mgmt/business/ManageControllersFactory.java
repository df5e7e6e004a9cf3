package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

/**
 * Factory class that is reposnsible for instantiating a given implementation
 * of ManageControllers based on the various attribiutes selected in the ConfigContext
 * object that is passed to the factory class.
 *
 *
 */
public class ManageControllersFactory implements FactoryInterface {

	/**
	 * Given an ConfigContext object,
	 * and its attributes will select a suitable implementation of
	 * ManageControllersInterface.
	 */
	public static ManageControllersInterface getManager(ConfigContext cfgctx, Scope scope, SearchFilter sf)
			throws ConfigMgmtException
	{
		// Get attributes from the context object to make a selection

		int configuration = ((Integer)cfgctx.getAttribute(
				"config-type")).intValue();
		// The value must be an Integer; if it holds null, unboxing throws NullPointerException.
		int arrayType = (Integer)cfgctx.getAttribute(
				"array-type");

		ManageControllersInterface manager=null;

		// Only array type 0 has a controller manager; every other type is rejected, so no caller
		// ever receives null.
		switch (arrayType)
		{
			case 0:
				manager = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageControllers();
				manager.init(cfgctx, scope, sf);
				return manager;

			default:
				throw new ConfigMgmtException("unsupported.configuration.request",
				"Array:"+arrayType+" is not supported");
		}
	}
	/**
	 * Convenience overload that passes no scope and no search filter.
	 */
	public static ManageControllersInterface getManager(ConfigContext cfgctx) throws ConfigMgmtException
	{
	    return getManager(cfgctx, null, null);
	}

}
