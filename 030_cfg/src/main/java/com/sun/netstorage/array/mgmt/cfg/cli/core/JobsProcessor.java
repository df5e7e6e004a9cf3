package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.ManageStorageJobsFactory;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.ManageStorageJobsInterface;

import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.soap.rpc.SOAPContext;

/**
 * Contains method stubs and attributes that are common to all job processors.
 */
public abstract class JobsProcessor extends CommandProcessorBase {
    
    /** Job manager. */
    protected ManageStorageJobsInterface _mji = null;
        
    /**
     * Getter for job manager.
     * @return manager
     */
    protected ManagerInterface getManager() {
        // Null until initializeManager has run for the current command.
        return _mji;
    }
    
    /**
     * Initializes the job manager.
     * @param argCtx proxy and other contextual info
     * @throws UnauthorizedException user not authorized to access this resource
     * @throws ConfigMgmtException internal error
     * @throws SEItemNotFoundException thrown when array cannot be found
     */
    protected void initializeManager(SOAPContext argCtx) 
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException {

        // The factory receives no search filter, so the manager covers all jobs in the scope.
        _mji =
          ManageStorageJobsFactory.getManager(getConfigContext(argCtx), _scope, null);
    }

    /**
     * Implements modify command and delegates to {@link #modify} or, when
     * {@link #isModify} is false, to {@link #kill}.
     * @param locale user specific locale
     * @param pcl java representation of command line options
     * @param argCtx proxy and other contextual info
     * @return result
     * @throws Exception whatever
     */
    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl, SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException,
               Exception {
        String METHOD_NAME = "doModify";

        Trace.methodBegin(this, METHOD_NAME);
        checkModifyPermission(argCtx);

        // Scope must be set before initializeManager, which reads _scope.
        setScope(pcl);
        initializeManager(argCtx);
        List errors = null;

        // One command entry point serves both actions; the subclass decides from the parsed line
        // which one applies.
        if (isModify(pcl)) {
            Properties props = getModifyProperties(pcl);
            // Only the first resource value is used as the job id.
            errors = modify(pcl.getResource().getFirstValue(), props);
        } else {
            // Killing takes only the id; any modify properties on the line are not read.
            errors = kill(pcl.getResource().getFirstValue());
        }

        CommandResult result = new CommandResult();
        processResults(locale, result, errors);

        return result;
    }
    
    /** @return true if the command modifies the job rather than kills it */
    protected abstract boolean isModify(ParsedCommandLine pcl);
    
    /** See {@link #doModify} to see where this is used. */
    protected abstract List kill(String id) 
        throws SEItemNotFoundException, ConfigMgmtException, UnauthorizedException;
    
}
