/*
 * Base for registered-array CLI commands: initializeManager builds an arrays manager from the
 * caller's configuration context and the current _scope, and getManager returns it, which is null
 * until that call.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysInterface;

import org.apache.soap.rpc.SOAPContext;

/**
 * RegisteredArray processor.
 */
public abstract class RegisteredArrayProcessor extends CommandProcessorBase 
{

    protected ManageArraysInterface _mai = null;


    protected ManagerInterface getManager() {
	return _mai;
    }

    protected void initializeManager(SOAPContext argCtx)
		throws UnauthorizedException,
		    ConfigMgmtException,
		    SEItemNotFoundException {

	// _scope must already be set, since its value at this moment decides which scope the manager
	// is built for.
	_mai = ManageArraysFactory.getManager(getConfigContext(argCtx),
	    _scope,
	    null);

	return;
    }
}
