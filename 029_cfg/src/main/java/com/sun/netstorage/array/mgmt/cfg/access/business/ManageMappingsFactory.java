/*
 * Builds a mappings manager for the array type held in the config context and initializes it with
 * the given scope and filter before returning it; only array type 0 is supported, and any other
 * value throws ConfigMgmtException.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz.ManageMappings;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;

public class ManageMappingsFactory {

	public static ManageMappingsInterface getManager(ConfigContext cfgctx,
					Scope scope, SearchFilter filter)
	throws ConfigMgmtException
	{
		// The cast assumes the "array-type" attribute holds an Integer; any other type throws
		// ClassCastException.
		int arrayType = ((Integer)cfgctx.getAttribute("array-type")).intValue() ;

		ManageMappingsInterface manager = null ;

		switch (arrayType) {
  			case 0:
				manager = new ManageMappings() ;
				manager.init(cfgctx, scope, filter) ;
				break ;
			default:
				throw new ConfigMgmtException ("unsupported.configuration.request",
								"Array:" + arrayType + " is not supported") ;
		}

		return(manager) ;
	}

	public static ManageMappingsInterface getManager(ConfigContext cfgctx)
	throws ConfigMgmtException
	{
		// Delegates with a null scope and filter, so the array type is checked exactly as in the
		// full form.
		return (getManager(cfgctx, null, null)) ;
	}

}
