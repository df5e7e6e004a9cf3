package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageArraysInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.soap.rpc.SOAPContext;

/**
 * Base class for handling all Storage Array CLI commands.
 */
public abstract class ArrayProcessor extends CommandProcessorBase {

    /**
     * Set by initializeManager(); stays null until one of the do* methods has run, so getManager()
     * returns null before that.
     */
    protected ManageArraysInterface _mai = null;

    // Used to determine whether or not array name based or WWN key based lookup.
    protected static final int NAME_TYPE_WWN = 0;
    protected static final int NAME_TYPE_NAME = 1;
    /**
     * Defaults to name based lookup; subclasses switch to NAME_TYPE_WWN when the user supplies WWN
     * keys.
     */
    protected int _nameType = NAME_TYPE_NAME;

    // Used to determine whether or not password needs to be modified separately
    // through modifyPassword instead of the general modify call.
    protected boolean _modifyPassword = false;

    /**
     * getManager required by base class
     */
    protected ManagerInterface getManager() {
        return _mai;
    }

    /**
     * Initializes the array manager, using the scope when one is set.
     */
    protected void initializeManager(SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException {

        // With no scope the manager is built from the context alone; every other processor in this
        // package always passes the scope.
        if (_scope != null) {
            _mai = ManageArraysFactory.getManager(getConfigContext(argCtx), _scope, null);
        } else {
            _mai = ManageArraysFactory.getManager(getConfigContext(argCtx));
        }
    }

    /**
     * overridden doModify to determine whether or not password
     * needs to be modified with special call or all modify params
     * contained in Properties object.
     */
    protected CommandResult doModify(
            Locale locale,
            ParsedCommandLine pcl,
            SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException, Exception {

        final String METHOD_NAME = "doModify";
        Trace.methodBegin(this, METHOD_NAME);

        // The permission check comes first, so an unauthorized user never causes a manager to be
        // created.
        checkModifyPermission(argCtx);

        setScope(pcl);
        // The scope must be set before the manager is built, because initializeManager() reads
        // _scope.
        initializeManager(argCtx);

        // Retrieve the modify properties from the parsed command line
        Properties props = this.getModifyProperties(pcl);

        CommandResult result = null;

        // Modify password if necessary
        if (!_modifyPassword) {
            // The general path sends every property, including any password, through one modify
            // call on the first resource value.
            result = new CommandResult();
            List errors = this.modify(pcl.getResource().getFirstValue(), props);
            this.processResults(locale, result, errors);
        } else {
            // separate modify password call
            result = this.modifyPassword(pcl, props);
        }

        return result;
    }

    /**
     * processes request to import an array.
     *
     * @param pcl - parsed command line instance for CLI specified import command.
     * @param argContext - SOAPContext instance representing context for this call
     * @exception ConfigMgmtException - general programming exception
     * @exception SEItemNotFoundException - specified item not found
     * @exception UnauthorizedException - thrown if user does not have sufficient permissions
     */
    protected CommandResult doImport(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws ConfigMgmtException, SEItemNotFoundException, UnauthorizedException {

        final String METHOD_NAME = "doImport";
        Trace.methodBegin(this, METHOD_NAME);

        // Init variables
        CommandResult result = new CommandResult();

        // Determine if command processor can import arrays
        // for the provided user context
        this.checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        // Set the scope
        this.setScope(pcl);

        // Initialize Manager based upon scope
        this.initializeManager(argContext);

        // Provide each command processor the opportunity to implements their own
        // logic to import arrays based upon their bean/rmi interface.
        MethodCallStatus mcs = importArray(pcl);

        // Translate "mcs" into CommandResult.
        // Extract list of ErrorDescriptors from MCS
        List errors = new ArrayList();
        // Each descriptor in the list is examined separately; success entries are skipped, so a
        // fully successful import yields an empty error list.
        List eds = mcs.getErrorDescList();

        // Pull Error Descriptor List out
        if (null != eds && 0 != eds.size()) {
            ErrorDescriptor ed;
            for (int i = 0; i < eds.size(); i++) {
                ed = (ErrorDescriptor)eds.get(i);

                if (ed.getErrorCode() == ErrorDescriptor.ERROR_SUCCESS) {
                    continue;
                }

                // Use object name as label
                String theObject = null;
                String[] params = ed.getI18nParams();
                // The first i18n parameter is used as the label when present; otherwise the array
                // name held by this processor stands in.
                if (params != null && params.length > 0 && params[0] != null) {
                    theObject = params[0];
                } else {
                    theObject = this._arrayName;
                }

                Trace.verbose(this, METHOD_NAME, ed.getMsg());
                errors.add(new ErrorBean(theObject + ": ", ed.getI18nkey()));
            }
        }

        // Process Errors/Messages Produced by the Results
        this.processResults(locale, result, errors);

        return result;
    }

    /**
     * processes request to export an array.
     *
     * @param pcl - parsed command line instance for CLI specified export command.
     * @param argContext - SOAPContext instance representing context for this call
     * @exception ConfigMgmtException - general programming exception
     * @exception SEItemNotFoundException - specified item not found
     * @exception UnauthorizedException - thrown if user does not have sufficient permissions
     */
    protected CommandResult doExport(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws ConfigMgmtException, SEItemNotFoundException, UnauthorizedException {

        final String METHOD_NAME = "doExport";
        Trace.methodBegin(this, METHOD_NAME);

        // Determine if command processor can export arrays
        // for the provided user context
        this.checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);

        // Set the scope
        this.setScope(pcl);

        // Initialize Manager based upon scope
        this.initializeManager(argContext);

        // Provide each command processor the opportunity to implements their own
        // logic to export arrays based upon their bean/rmi interface.
        CommandResult result = exportArray();

        Trace.verbose(this, METHOD_NAME, "done");
        return result;
    }

    /**
     * Subclasses perform the import with their own interface and report per item outcomes in the
     * returned status.
     */
    protected abstract MethodCallStatus importArray(ParsedCommandLine pcl)
        throws ConfigMgmtException;

    protected abstract CommandResult exportArray()
        throws ConfigMgmtException;

    /**
     * Called instead of modify() when _modifyPassword is set; the subclass builds the whole result
     * itself.
     */
    protected abstract CommandResult modifyPassword(ParsedCommandLine pcl, Properties props)
        throws ConfigMgmtException, SEItemNotFoundException, UnauthorizedException;
}
