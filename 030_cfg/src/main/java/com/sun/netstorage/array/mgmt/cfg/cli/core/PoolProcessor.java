/*
 * Supplies the pool manager to the shared command processor base: initializeManager builds it from
 * the request's config context, the inherited _scope and _filter, and getManager returns it, or
 * null before initializeManager has run.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePoolsInterface;

import org.apache.soap.rpc.SOAPContext;

public class PoolProcessor extends CommandProcessorBase {

    protected ManagePoolsInterface _mpi = null;
    /**
     * Starts as null; whatever value it holds when initializeManager runs is passed to the
     * factory.
     */
    protected SearchFilter _filter = null;

    protected void initializeManager(SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException, 
        SEItemNotFoundException {
        _mpi = ManagePoolsFactory.getManager(super.getConfigContext(argContext),
                                             _scope, _filter);
    }

    protected ManagerInterface getManager() {
        return _mpi;
    }
}
