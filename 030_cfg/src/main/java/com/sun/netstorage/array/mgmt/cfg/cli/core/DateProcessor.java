/*
 * Runs the modify command for array dates. It checks modify permission, sets the scope from the
 * command line, builds an array manager for that scope, and passes the modify properties to
 * modify() for the array named by the -a/--array option. getManager() hands the manager built here
 * back to the base class.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysInterface;

import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.soap.rpc.SOAPContext;

/**
 * Base class for handling all Date CLI commands.
 *
 */
public abstract class DateProcessor extends CommandProcessorBase {

    protected ManageArraysInterface _mai = null;

    /**
     * getManager required by base class
     */
    protected ManagerInterface getManager() {
        return _mai;
    }

    /**
     * Initializes the array manager for the current scope.
     */
    protected void initializeManager(SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException {

        // Builds a new manager on every call from whatever _scope holds at that moment, so
        // setScope must already have run.
        _mai = ManageArraysFactory.getManager(getConfigContext(argCtx), _scope, null);
    }

    protected CommandResult doModify(
            Locale locale,
            ParsedCommandLine pcl,
            SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException, Exception {

        final String METHOD_NAME = "doModify";
        Trace.methodBegin(this, METHOD_NAME);

        checkModifyPermission(argCtx);

        // The order matters: setScope fills _scope, which initializeManager then reads.
        setScope(pcl);
        initializeManager(argCtx);

        // Retrieve the modify properties from the parsed command line
        Properties props = this.getModifyProperties(pcl);
        // The target array comes from the -a/--array option, not from the command's resource
        // value.
        String array = pcl.getOptionByName("-a", "--array").getFirstValue();

        // The errors returned by modify become the result's messages through processResults.
        List errors = this.modify(array, props);
        CommandResult result = new CommandResult();
        this.processResults(locale, result, errors);

        return result;
    }
}
