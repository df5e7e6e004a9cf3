package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostsInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;

import org.apache.soap.rpc.SOAPContext;

/**
 * Base for host commands; only supplies the host manager to the common processor.
 */
public abstract class HostProcessor 
    extends CommandProcessorBase {
    
    /** Host manager. */
    protected ManageHostsInterface _mhi = null;

    /**
     * Returns the Host manager.
     * @return HostManager
     * @see #initializeManager
     */
    protected ManagerInterface getManager() {
        // Null until initializeManager has run.
        return _mhi;
    }
    
    /**
     * Initialize the Host manager
     * @param argCtx required for the configcontext
     * @throws UnauthorizedException auth failed
     * @throws ConfigMgmtException internal error
     * @throws SEItemNotFoundException engine issue
     * @see #getManager
     */
    protected void initializeManager(SOAPContext argCtx) 
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException {

        // Reads _scope, so setScope must be called first.
        _mhi = 
          ManageHostsFactory.getManager(getConfigContext(argCtx), _scope, null);
    }

}
