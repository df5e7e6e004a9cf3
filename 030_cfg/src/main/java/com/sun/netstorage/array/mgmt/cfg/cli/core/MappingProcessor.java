package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageMappingsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageMappingsInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageSnapShotServicesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.soap.rpc.SOAPContext;

/**
 * Base for CLI map and unmap commands. Subclasses supply the mapping properties and the unmap
 * logic; this class checks permission, sets the scope and creates the managers.
 */
public abstract class MappingProcessor extends CommandProcessorBase {

    protected final String MAPPING_NAME_PROPERTY = "MappingProcessor mapping-name";

    /**
     * Hold on to all the managers.
     */
    protected ManageHostsInterface _mhi = null;
    protected ManageMappingsInterface _mmi = null;
    protected ManageHostGroupsInterface _mhgi = null;
    protected ManageVolumesInterface _mvi = null;
    protected ManageSnapShotServicesInterface _msssi = null;


    // this method may be overridden by extending classes to allow
    // them to return their specific manager.
    protected ManagerInterface getManager() {
        // map() casts this to LogicalObjectManagerInterface, so any override must return a manager
        // that implements it.
        return _mmi;
    }

    protected void initializeManager(SOAPContext argCtx) throws
        UnauthorizedException,
        ConfigMgmtException,
        SEItemNotFoundException {

        final String METHOD_NAME = "initializeManager";
        Trace.methodBegin(this, "initializeManager");
        // Every manager is created on each call with the scope from setScope, so initializeManager
        // must run after setScope.
        _mmi = ManageMappingsFactory.getManager(
            getConfigContext(argCtx), _scope, null);
        _mvi = ManageVolumesFactory.getManager(
            getConfigContext(argCtx), _scope, null);

        _msssi = ManageDataServicesFactory.getSnapShotServicesManager(
            getConfigContext(argCtx), _scope, null);

        _mhi = ManageHostsFactory.getManager(
            getConfigContext(argCtx), _scope, null);
        _mhgi = ManageHostGroupsFactory.getManager(
            getConfigContext(argCtx), _scope, null);
    }

    /**
     * Returns a CommandResult indicating the outcome of mapping operation.
     *
     * This method performs the following steps:
     *
     * <ol>
     *      <li> Does a permission check.
     *      <li> Reads the scope from the ParsedCommandLine object and sets
     *            it as an all-purpose variable.
     *      <li> Initializes the manager for this object
     *      <li> Calls the getMapProperties() abstract method to populate
     *           a List of properties of the object we're mapping from a
     *           ParsedCommandLine object -- such method is implemented
     *           by subclasses.
     *      <li> Performs the map operation by calling the map method.
     *      <li> Populate and return the CommandResult object.
     *
     *  @param     locale                a java.util.Locale value
     *  @param     pcl                   a ParsedCommandLine value
     *  @param     argCtx                a SOAPContext value
     *  @return                        a CommandResult value
     */
    protected CommandResult doMap(Locale locale,
                                 ParsedCommandLine pcl,
                                 SOAPContext argCtx)
        throws UnauthorizedException,
    ConfigMgmtException,
    SEItemNotFoundException,
    Exception {
        final String METHOD_NAME = "doMap";
        Trace.methodBegin(this, "doMap");
        // The permission check comes before any manager is created, so a read-only user fails
        // without touching the array.
        checkMapPermission(argCtx);
        setScope(pcl);
        initializeManager(argCtx);
        List getPropErrors = new ArrayList();
        // Errors from property gathering are appended after the mapping errors, so mappings that
        // could be built are still attempted when others fail.
        List propsList = getMapProperties(pcl, getPropErrors);
        // An empty list creates nothing and reports no mapping errors.
        List errors = map(propsList);
        errors.addAll(getPropErrors);
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        return result;
    }

    /**
     * Always returns true; a denied user is signalled by an exception from checkIfReadOnly.
     */
    protected boolean checkMapPermission(SOAPContext argContext) throws
    UnauthorizedException, ConfigMgmtException {
        final String METHOD_NAME = "checkMapPermission";
        Trace.methodBegin(this, "checkMapPermission");
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        return true;
    }

    /**
     * This method should return a List of Properties objects, one for
     *   each mapping to create.
     *
     * @param      pcl                a ParsedCommandLine value
     * @param      getPropErrors      a List value
     * @return                        a List value
     */
    protected abstract List getMapProperties(ParsedCommandLine pcl,
                                             List getPropErrors)
    throws SEItemNotFoundException, ConfigMgmtException,
        UnauthorizedException;

    /**
     * This method performs the bulk of the work.
     *
     * Pre-conditions: each of the Properties in the List
     *  must contain the corresponding mapping name.
     *
     *  @param     propsList                a List value
     *  @return                             a List of ErrorBeans
     *  @exception SEItemNotFoundException  an error occurred
     *  @exception ConfigMgmtException      an error occurred
     *  @exception UnauthorizedException    an error occurred
     */
    protected List map(List propsList)
    throws SEItemNotFoundException, ConfigMgmtException,
    UnauthorizedException {
        final String METHOD_NAME = "map";
        Trace.methodBegin(this, "map");
        LogicalObjectManagerInterface mgr =
            (LogicalObjectManagerInterface) getManager();
        List errors = new ArrayList();

        // Map all the Properties
        for (int i = 0; i < propsList.size(); i++) {
            Properties props = (Properties) propsList.get(i);
            // The mapping name is only for error reporting; it is removed before create so the
            // manager never sees this key. A missing name gives a null label in the ErrorBean.
            String mappingName =
                props.getProperty(MAPPING_NAME_PROPERTY);
            props.remove(MAPPING_NAME_PROPERTY);
            // Each failure is collected and the loop goes on, so one bad mapping does not stop the
            // rest; other exception types still abort the whole batch.
            try {
                mgr.create(props);
            } catch (ConfigMgmtException cme) {
                Trace.verbose(this, "map",
                                  "key: " + cme.getExceptionKey());
                Trace.verbose(this, "map",
                                  "msg: " + cme.getExceptionMsg());
                errors.add(new ErrorBean(mappingName, cme));
            }
        }
        return errors;
    }

    /**
     * Returns a CommandResult indicating the outcome of unmapping operation.
     *
     * This method performs the following steps:
     *
     * <ol>
     *     <li> Does a permission check.
     *     <li> Reads the scope from the ParsedCommandLine object and sets
     *            it as an all-purpose variable.
     *     <li> Intializes the manager.
     *     <li> Calls the unmap() method (abstract).
     *     <li> Populate and return the CommandResult object.
     *
     *  @param     locale                a java.util.Locale value
     *  @param     pcl                   a ParsedCommandLine value
     *  @param     argCtx                a SOAPContext value
     *  @return                        a CommandResult value
     *  @exception UnauthorizedException    an error occurred
     *  @exception ConfigMgmtException      an error occurred
     *  @exception SEItemNotFoundException  an error occurred
     */
    protected CommandResult doUnmap(Locale locale,
                                   ParsedCommandLine pcl,
                                   SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException,
    SEItemNotFoundException {
        final String METHOD_NAME = "doUnmap";
        Trace.methodBegin(this, "doUnmap");
        checkMapPermission(argCtx);
        setScope(pcl);
        initializeManager(argCtx);
        List errors = unmap(pcl);
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        return result;
    }

    /**
     * Returns a List of ErrorBean objects indicating the status
     * of this operation.
     *
     *  @param     pcl                                  a ParsedCommandLine value
     *  @return                                         a List value
     *  @exception UnauthorizedException    an error occurred
     *  @exception ConfigMgmtException      an error occurred
     *  @exception SEItemNotFoundException  an error occurred
     */
    protected abstract List unmap(ParsedCommandLine pcl)
    throws UnauthorizedException, ConfigMgmtException,
    SEItemNotFoundException ;


}
