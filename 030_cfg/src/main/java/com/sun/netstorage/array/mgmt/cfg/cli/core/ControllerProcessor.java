package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageControllersFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageControllersInterface;

import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.soap.rpc.SOAPContext;

/**
 * Base class for handling all Controller CLI commands.
 */
public abstract class ControllerProcessor extends CommandProcessorBase {

    protected ManageControllersInterface _mci = null;
    protected boolean _reset = false;

    /**
     * getManager required by base class
     */
    protected ManagerInterface getManager() {
        return _mci;
    }

    /**
     * Initializes the controller manager for the current scope.
     */
    protected void initializeManager(SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException {

        // Always built with the scope, so setScope() must run before this.
        _mci = ManageControllersFactory.getManager(getConfigContext(argCtx), _scope, null);
    }

    protected CommandResult doModify(
            Locale locale,
            ParsedCommandLine pcl,
            SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException, Exception {

        final String METHOD_NAME = "doModify";
        Trace.methodBegin(this, METHOD_NAME);

        checkModifyPermission(argCtx);

        setScope(pcl);
        initializeManager(argCtx);

        Properties props = this.getModifyProperties(pcl);

        List errors = null;
        CommandResult result = new CommandResult();

        // With _reset set, the parsed modify properties are read but ignored, and the controller
        // is reset instead.
        if (!_reset) {
            // Perform Modify Call
            errors = this.modify(pcl.getResource().getFirstValue(), props);
        } else {
            // Reset the controller instead of modifying it
            errors = resetController(pcl.getResource().getFirstValue());
        }

        this.processResults(locale, result, errors);
        return result;
    }

    /**
     * process the request to reset this controller. To be implemented by subclass-specific
     * command processors.
     *
     * @param resourceId - resource id
     * @exception ConfigMgmtException - thrown if general SE error occurs
     * @exception SEItemNotFoundException - exception thrown if item not found
     * @return List - List of errors
     */
    protected abstract List resetController(String resourceId)
        throws ConfigMgmtException, SEItemNotFoundException;
}
