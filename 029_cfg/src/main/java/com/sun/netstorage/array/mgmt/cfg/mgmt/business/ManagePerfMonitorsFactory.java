package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

/**
 * Factory class that is responsible for instantiating a given implementation
 * of ManagePerfMonitors based on the various attribiutes selected in the ConfigContext
 * object that is passed to the factory class.
 *
 *
 */
public class ManagePerfMonitorsFactory implements FactoryInterface		
{

	/**
	 * Given an ConfigContext object,
	 * and its attributes will select a suitable implementation of 
	 * ManagePerfMonitorsInterface.
	 */		
	public static ManagePerfMonitorsInterface getManager(ConfigContext cfgctx, Scope scope, SearchFilter sf)
			throws ConfigMgmtException
	{

        // Traced on entry, before the null check, so the trace is recorded even when the call
        // fails.
        Trace.methodBegin(ManagePerfMonitorsFactory.class, "getManager");
		// Get attributes from the context object to make a selection
		if(cfgctx == null)
             throw new ConfigMgmtException("unsupported.configuration.request", "No ConfigConext specified.");

		// Both attributes must be Integers; if either holds null, unboxing throws
		// NullPointerException.
		int configuration = ((Integer)cfgctx.getAttribute("config-type")).intValue();
		int arrayType = (Integer)cfgctx.getAttribute("array-type");
		
		
		ManagePerfMonitorsInterface manager=null;

		// Only array type 0 has a performance monitor manager; it is initialised before return,
		// and any other type throws.
		switch (arrayType)
		{
			case 0:
				manager = new com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManagePerfMonitors();
				manager.init(cfgctx, scope, sf);
				return manager;
			
			default:
				throw new ConfigMgmtException("unsupported.configuration.request",
				"Array:"+arrayType+" is not supported");				
		}
	}	
}
