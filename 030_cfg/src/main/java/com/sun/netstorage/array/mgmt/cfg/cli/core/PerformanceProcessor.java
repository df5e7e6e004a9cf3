package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePerfMonitorsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePerfMonitorsInterface;

import java.util.List;
import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

/**
 * Base for performance monitor commands. Listing and modifying are left to subclasses; this class
 * adds permission checks and manager setup.
 */
public abstract class PerformanceProcessor extends CommandProcessorBase {

    /**
     * hold on to all the managers
     */

    protected ManagePerfMonitorsInterface _mpi = null;


    /**
     * This method may be overridden by extending classes to allow
     * them to return their specific manager
     */

    protected ManagerInterface getManager() {
        return _mpi;
    }


    protected void initializeManager(SOAPContext argCtx) throws
        UnauthorizedException,
        ConfigMgmtException,
        SEItemNotFoundException {

            // The manager uses the current _scope, so setScope must be called first.
            _mpi = ManagePerfMonitorsFactory.getManager(
                    getConfigContext(argCtx), _scope, null);
        }

    /**
     * Returns a CommandResult indicating the outcome of a list operation.
     * <p>
     *              This method performs the following steps:
     *              <ol>
     *                <li> Does a permission check.
     *                <li> Performs the list operation by calling the list()
     *                      method implemented by subclasses.
     *                <li> Populate the CommandResult object by calling
     *                      processResults. Return the CommandResult object.
     *              </ol>
     *
     * @param         locale                a Locale value
     * @param         pcl                   a ParsedCommandLine value
     * @param         argCtx                a SOAPContext value
     * @return                              a CommandResult value
     */

    protected CommandResult doList(Locale locale, ParsedCommandLine pcl,
            SOAPContext argCtx) throws UnauthorizedException,
        ConfigMgmtException,
        SEItemNotFoundException,
        Exception {
            final String METHOD_NAME = "doList";
            Trace.methodBegin(this, "doList");
            // Unlike doModify, listing neither sets the scope nor initializes _mpi; list()
            // implementations must not rely on them being set here.
            checkListPermission(argCtx);
            List props = list(pcl);
            CommandResult result = new CommandResult();
            processResults(locale, result, props);
            return result;
        }


    /*
     * This method performs the bulk of the work.
     */
    protected abstract List list(ParsedCommandLine pcl)
        throws ConfigMgmtException,
        BadParameterException,
        UnauthorizedException;

    /**
     * Returns a CommandResult indicating the outcome of a modify operation.
     *
     *          This method performs the following steps:
     *          <ol>
     *            <li> Does a permission check.
     *            <li> Reads the scope from the ParsedCommandLine object and sets
     *                  it as an all-purpose variable.
     *            <li> Intializes the manager.
     *            <li> Calls the modify() method (abstract).
     *            <li> Populate and return the CommandResult object.
     *
     *
     * @param       locale     A locale value
     * @param       pcl        A ParsedCommanLine value
     * @param       argCtx     A SOAPContext value
     * @return                 A CommandResult value
     */
    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl,
            SOAPContext argCtx) throws UnauthorizedException,
        ConfigMgmtException,
        SEItemNotFoundException,
        Exception {
            final String METHOD_NAME = "doModify";
            Trace.methodBegin(this, "doModify");
            // Permission is checked before the scope is read or the manager is created.
            checkModifyPermission(argCtx);
            setScope(pcl);
            initializeManager(argCtx);
            List errors = modify(pcl);
            CommandResult result = new CommandResult();
            processResults(locale, result, errors);
            return result;
        }

    /**
     * Performs a modify operation.
     * This method performs the bulk of the work.
     *
     * @param      pcl                                  A ParsedCommandLine value
     * @return                     A List of ErrorBeans
     */
    protected abstract List modify(ParsedCommandLine pcl) throws
        ConfigMgmtException, BadParameterException;

}
