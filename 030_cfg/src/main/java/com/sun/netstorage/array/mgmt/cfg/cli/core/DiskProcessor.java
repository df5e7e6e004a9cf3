/*
 * Gives disk commands a disk manager. initializeManager builds it from the call's configuration
 * context and the current _scope, and getManager returns it to the base class, which drives the
 * command flow. _mdi stays null until initializeManager runs.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageDisksInterface;

import org.apache.soap.rpc.SOAPContext;

/**
 * Base class for handling all Disk CLI commands.
 *
 */

public abstract class DiskProcessor extends CommandProcessorBase {

    protected ManageDisksInterface _mdi = null;

    /**
     * getManager required by base class
     */
    protected ManagerInterface getManager() {
        return _mdi;
    }

    /**
     * Initializes the disk manager for the current scope.
     */
    protected void initializeManager(SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException {

        // Reads _scope, so the scope must be set before this call.
        _mdi = ManageDisksFactory.getManager(getConfigContext(argCtx), _scope, null);
    }
}
