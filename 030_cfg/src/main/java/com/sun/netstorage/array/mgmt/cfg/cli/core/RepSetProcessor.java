/*
 * Gives replication-set CLI commands a replication services manager: initializeManager builds it
 * from the configuration context, _scope and _filter, and getManager returns it, which is null
 * until then.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesInterface;

import org.apache.soap.rpc.SOAPContext;

/**
 * Replication set processor.
 */
public class RepSetProcessor extends CommandProcessorBase 
{

    protected ManageReplicationServicesInterface _mrsi = null;
    /**
     * Passed to the manager factory as is; it stays null unless a subclass or caller sets it
     * before initializeManager.
     */
    protected SearchFilter				_filter = null;

    protected void initializeManager(SOAPContext argContext)
		throws UnauthorizedException,
		    ConfigMgmtException,
		    SEItemNotFoundException {

	// The manager is rebuilt on each call, so changes to _scope or _filter take effect only at the
	// next call.
	_mrsi = ManageDataServicesFactory.
	    getReplicationServicesManager(super.getConfigContext(
		argContext
	    ),
	    _scope,
	    _filter);

    }

    protected ManagerInterface getManager() {
	return _mrsi;
    }
}
