/*
 * Abstract base for tray CLI commands that holds the tray manager the inherited command flow works
 * through. initializeManager builds the manager from the SOAP call's configuration context and the
 * current _scope. getManager returns it, and it stays null until initializeManager has run.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysInterface;

import org.apache.soap.rpc.SOAPContext;

/**
 * The <B>TrayProcessor</B> is an abstract implementation of the
 * CommandProcessor for the tray resource.
 *
 */
public abstract class TrayProcessor
    extends CommandProcessorBase {
    //-------------------------------------------------------------------------
    // Member variables
    //-------------------------------------------------------------------------
    protected ManageTraysInterface _mti = null;

    //-------------------------------------------------------------------
    // METHODS
    //-------------------------------------------------------------------
    protected ManagerInterface getManager() {
        return _mti;
    }

    protected void initializeManager(SOAPContext argCtx)
        throws UnauthorizedException,
               ConfigMgmtException,
               SEItemNotFoundException {
        // _scope is read at this call, so a scope set afterwards does not reach this manager.
        _mti = ManageTraysFactory.getManager(getConfigContext(argCtx),
                                             _scope,
                                             null);
    }
}
