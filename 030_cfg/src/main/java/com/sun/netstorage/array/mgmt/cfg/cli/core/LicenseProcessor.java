package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePremiumFeaturesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePremiumFeaturesInterface;

import java.util.Locale;

import org.apache.soap.rpc.SOAPContext;

/**
 * Base for license commands, mapping add and remove onto the common create and delete paths.
 */
public abstract class LicenseProcessor extends CommandProcessorBase {

    /** Search filter passed to the manager */
    protected SearchFilter _filter = null;
    /**
     * Premium features manager; null until initializeManager runs.
     */
    protected ManagePremiumFeaturesInterface _mpfi = null;

    /**
     * Initializes the premium features manager
     * @param argContext proxy and other contextual info
     * @throws UnauthorizedException authorization failed
     * @throws ConfigMgmtException internal error
     * @throws SEItemNotFoundException thrown when array cannot be found
     */
    protected void initializeManager(SOAPContext argContext) 
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException {
        
        // _filter is passed through as-is; a subclass must set it before this call for filtering
        // to apply.
        this._mpfi = 
          ManagePremiumFeaturesFactory.getManager(super.getConfigContext(argContext),
                _scope, _filter);
    }

    /**
     * Getter for premium features manager.
     * @return ManagerInterface
     * @see #initializeManager
     */
    protected ManagerInterface getManager() {
        return _mpfi;
    }

    /**
     * Adds a license by delegating to create.
     */
    protected CommandResult doAdd(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        // Add has no logic of its own and follows the create path, including its permission check.
        return super.doCreate(locale, pcl, argContext);
    }
    
    /**
     * Removes a license by delegating to delete.
     */
    protected CommandResult doRemove(Locale locale, ParsedCommandLine pcl, SOAPContext argContext) 
        throws Exception {
        // Remove follows the delete path of the base class.
        return super.doDelete(locale, pcl, argContext);
    }

}
