/*
 * Gives FC port commands an FC port manager. initializeManager builds it from the call's
 * configuration context and the current _scope, and getManager returns it to the base class that
 * runs each command.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFCPortsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFCPortsInterface;

import org.apache.soap.rpc.SOAPContext;

/**
 * Base class for handling all FCPort CLI commands.
 *
 */
public abstract class FcportProcessor extends CommandProcessorBase {

    protected ManageFCPortsInterface _mfi = null;

    /**
     * getManager required by base class
     */
    protected ManagerInterface getManager() {
        return _mfi;
    }

    /**
     * Replaces _mfi on each call; getManager returns null until this has run.
     */
    protected void initializeManager(SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException {

        _mfi = ManageFCPortsFactory.getManager(getConfigContext(argCtx), _scope, null);
    }
}
