/*
 * Abstract base for virtual-disk CLI commands that holds the virtual-disk manager the inherited
 * command flow works through. initializeManager builds the manager from the SOAP call's
 * configuration context and the current _scope. getManager returns it, and it stays null until
 * initializeManager has run.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;

import org.apache.soap.rpc.SOAPContext;

/**
 * The <B>VdiskProcessor</B> is an abstract implementation of the
 * CommandProcessor for the vdisk resource.
 *
 */
public abstract class VdiskProcessor
    extends CommandProcessorBase {
    //-------------------------------------------------------------------------
    // Member variables
    //-------------------------------------------------------------------------
    protected ManageVDisksInterface _mvi = null;

    //-------------------------------------------------------------------
    // METHODS
    //-------------------------------------------------------------------
    protected ManagerInterface getManager() {
        return _mvi;
    }

    protected void initializeManager(SOAPContext argCtx)
        throws UnauthorizedException,
               ConfigMgmtException,
               SEItemNotFoundException {
        // _scope is read at this call, so the scope must already be set for it to reach the
        // manager.
        _mvi = ManageVDisksFactory.getManager(getConfigContext(argCtx),
                                              _scope,
                                              null);
    }
}
