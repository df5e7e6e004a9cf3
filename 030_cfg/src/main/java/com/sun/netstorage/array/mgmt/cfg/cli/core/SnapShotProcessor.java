/*
 * Gives snapshot CLI commands a snapshot services manager: initializeManager builds it for the
 * current _scope, and getManager returns it, which is null until that call.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageSnapShotServicesInterface;

import org.apache.soap.rpc.SOAPContext;

/**
 * Snapshot processor.
 */
public class SnapShotProcessor extends CommandProcessorBase 
{

    protected ManageSnapShotServicesInterface _msssi = null;
    protected SearchFilter			 	_filter = null;


    protected void initializeManager(SOAPContext argContext)
		throws UnauthorizedException,
		    ConfigMgmtException,
		    SEItemNotFoundException {

	// The manager is rebuilt on every call, so _scope must be set beforehand; the manager reflects
	// _scope as it is at the moment of the call.
	_msssi = ManageDataServicesFactory.
	    getSnapShotServicesManager(super.getConfigContext(
		super.getSOAPContext()
	    ),
	    _scope,
	    null);

    }

    protected ManagerInterface getManager() {
	return _msssi;
    }
}
