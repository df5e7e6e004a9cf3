/*
 * Serves as the shared base for configuration CLI command processors: execute matches the parsed
 * subcommand name to a do* handler and returns the CommandResult it builds. The create, delete,
 * modify and list handlers share one sequence: a permission check, setScope to turn the --array
 * option into a Scope, initializeManager, the operation on the object from getManager, then
 * processResults to render beans as text and an error id. The other handlers return a localized
 * not-implemented message. Login and authorization state is read from the HttpSession inside the
 * SOAPContext, which execute stores in a field before any handler runs.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.LocaleAware;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.CoreManagedObjectInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.LogicalObjectManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.Comparators;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.cfg.util.NameBasedComparator;
import com.sun.netstorage.mgmt.dm.util.authorization.AuthorizationUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpSession;

import org.apache.soap.Constants;
import org.apache.soap.rpc.SOAPContext;

/**
 * This is base class for all the cfg CommandProcessor. It implements the subcommands
 * (add, create, delete, etc) for all the cfg commands.
 */

public class CommandProcessorBase implements CommandProcessor {
    /**
     * Message key handed to ErrorBean, not display text; ErrorBean turns it into a localized
     * message when toString(locale) is called.
     */
    private static final String NOT_IMPLEMENTED =
        "error.methodNotImplemented";

    /**
     * Base name of the CLI resource bundle. getCommonResourceBundle resolves it per locale through
     * ResourceBundle.getBundle, which throws MissingResourceException if no bundle by this name
     * exists.
     */
    public static final String COMMON_RESOURCE_BUNDLE =
        "com.sun.netstorage.array.mgmt.cfg.cli.ini.CLIResource";

    /**
     * Set on every execute call and by setSOAPContext. setScope and the scoped findObject read it,
     * so they need one of those to have run first on this instance.
     */
    private SOAPContext sOAPContext = null;

    /**
     * Locale of the current execute call, kept so subclasses can localize output outside the do*
     * parameters.
     */
    private Locale	locale=null;
    protected Locale getLocale(){ return locale;}

    protected SOAPContext getSOAPContext(){return sOAPContext;}
    public void setSOAPContext(SOAPContext val){this.sOAPContext=val;}

    /**
     * Filled only by setScope(String): _scope gets an "array" attribute holding _arrayKey, the key
     * that the session's ArrayKeyMap gives for the array name in _arrayName. When no array option
     * is given, all three keep their previous values.
     */
    protected Scope		_scope=null;
    protected String	_arrayKey=null;
    protected String	_arrayName=null;

    /**
     * Dispatches on the exact, case-sensitive subcommand name, so "List" or "LIST" matches no
     * branch. Each handler receives the same locale and context that are stored in the fields just
     * below.
     */
    public CommandResult execute(ParsedCommandLine pcl, Locale locale, SOAPContext argCtx)
        throws Exception {
        final String METHOD_NAME="execute";
        Trace.methodBegin(this, METHOD_NAME);
        this.sOAPContext = argCtx;
        this.locale = locale;
        CommandResult cr = null;
        String subcommand = pcl.getCommandName ();
        if (subcommand.equals ("add"))
        {
            cr = doAdd (locale, pcl, argCtx);
        }
        else if (subcommand.equals ("create"))
        {
            cr = doCreate (locale, pcl, argCtx);
        }
        else if (subcommand.equals ("delete"))
        {
            cr = doDelete (locale, pcl, argCtx);
        }
        else if (subcommand.equals ("export"))
        {
            cr = doExport (locale, pcl, argCtx);
        }
        else if (subcommand.equals ("fail"))
        {
            cr = doFail (locale, pcl, argCtx);
        }
        else if (subcommand.equals ("import"))
        {
            cr = doImport (locale, pcl, argCtx);
        }
        else if (subcommand.equals ("list"))
        {
            cr = doList (locale, pcl, argCtx);
        }
        else if (subcommand.equals ("map"))
        {
            cr = doMap (locale, pcl, argCtx);
        }
        else if (subcommand.equals ("modify"))
        {
            cr = doModify (locale, pcl, argCtx);
        }
        else if (subcommand.equals ("offline"))
        {
            cr = doOffline(locale, pcl, argCtx);
        }
        else if (subcommand.equals ("online"))
        {
            cr = doOnline(locale, pcl, argCtx);
        }
        else if (subcommand.equals ("reconstruct"))
        {
            cr = doReconstruct (locale, pcl, argCtx);
        }
        else if (subcommand.equals ("revive"))
        {
            cr = doRevive (locale, pcl, argCtx);
        }
        else if (subcommand.equals ("reset"))
        {
            cr = doReset (locale, pcl, argCtx);
        }
        else if (subcommand.equals ("remove"))
        {
            cr = doRemove (locale, pcl, argCtx);
        }
        else if (subcommand.equals ("snapshot"))
        {
            cr = doSnapshot (locale, pcl, argCtx);
        }
        else if (subcommand.equals ("unmap"))
        {
            cr = doUnmap (locale, pcl, argCtx);
        }
        // Both an unrecognized subcommand and a handler that returns null end here, producing a
        // not-implemented message under the subcommand name and error id "100", the same id
        // processResults uses for failures.
        if (cr == null){ // unknown subcommand or no result
            cr = new CommandResult ();
            cr.setResult (new ErrorBean(subcommand,
                                        NOT_IMPLEMENTED).toString(locale));
            cr.setErrorId ("100");
        }
        return cr;
    }

    protected ResourceBundle getCommonResourceBundle(Locale locale) {
        return ResourceBundle.getBundle(COMMON_RESOURCE_BUNDLE, locale);
    }

    /**
     * Default returns null. The create, delete, modify and list paths call methods on its result,
     * so a subclass that uses them must override this, and the override must return a
     * LogicalObjectManagerInterface for create and delete, because those paths cast it.
     */
    protected ManagerInterface getManager()
    {
        final String METHOD_NAME="empty getManager";
        Trace.methodBegin(this, METHOD_NAME);
        return (ManagerInterface)null;
    }

    /**
     * Hook that runs after the permission check and setScope in each working do* path, so an
     * override can already read _scope and _arrayKey; the default does nothing.
     */
    protected void initializeManager(SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException {
        final String METHOD_NAME="empty initializeManager";
        Trace.methodBegin(this, METHOD_NAME);
    }

    /**
     * Reads only the first value of -a/--array. Without that option no scope is built and the
     * scope fields are left as they were.
     */
    protected void setScope(ParsedCommandLine pcl)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException {
        final String METHOD_NAME="setScope";
        Trace.methodBegin(this, METHOD_NAME);
        Option arrayOption = pcl.getOptionByName("-a", "--array");
        if( arrayOption!=null ) {
            String array = arrayOption.getFirstValue();
            setScope(array);
        }
    }

    /**
     * A null array changes nothing. Otherwise a fresh Scope and _arrayName are set before the key
     * lookup, so if the lookup fails _arrayName already holds the new name, _arrayKey keeps its
     * old value, and _scope has no array attribute.
     */
    public void setScope(String array)
        throws ConfigMgmtException, UnauthorizedException, SEItemNotFoundException {
        if(array!=null) {
            _scope = new Scope();
            _arrayName=array;
            // getArrayKeys throws UnauthorizedException if there is no session, the user was
            // forced out, or no ArrayKeyMap is stored, so an unknown array is reported only for a
            // logged-in user.
            ArrayKeyMap map= getArrayKeys(getSOAPContext());
            try {
                _arrayKey = map.getKey(array);
            } catch(SEItemNotFoundException e) {
                // An unknown array name also clears the four interactive-CLI session attributes
                // before rethrowing, the same cleanup checkIfReadOnly does on a refused
                // authorization.
                HttpSession session =
                    (HttpSession)sOAPContext.getProperty(Constants.BAG_HTTPSESSION);
                session.removeAttribute("cli.interactive.optionName");
                session.removeAttribute("user.input.phase");
                session.removeAttribute("cli.interactive.spec");
                session.removeAttribute("cli.interactive.pcl");
                throw e;
            }
            _scope.setAttribute("array", _arrayKey);
        }
    }

    /**
     * The permission check comes first, so an unauthorized user is refused before any array lookup
     * or manager work.
     */
    protected CommandResult doCreate (Locale locale,
                                      ParsedCommandLine pcl, SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException, Exception {
        final String METHOD_NAME="doCreate";
        Trace.methodBegin(this, METHOD_NAME);

        // The boolean result is ignored here; refusal arrives only as an exception from
        // checkIfReadOnly.
        checkCreatePermission(argCtx);
        setScope(pcl);

        initializeManager(argCtx);
        Properties props = getCreateProperties (pcl);
        List errors = create (props);

        CommandResult result = new CommandResult ();
        processResults (locale, result, errors);

        return result;
    }

    /**
     * Refuses the command through checkIfReadOnly unless the user is authorized for the
     * storage-management menu; returns true otherwise.
     */
    protected boolean checkCreatePermission(SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException {
        final String METHOD_NAME="default checkCreatePermission";
        Trace.methodBegin(this, METHOD_NAME);
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        return true;
    }

    /**
     * Default yields an empty Properties, so a subclass that supports create overrides this to map
     * command-line options to manager properties.
     */
    protected Properties getCreateProperties (ParsedCommandLine pcl) throws Exception {
        final String METHOD_NAME="empty getCreateProperties";
        Trace.methodBegin(this, METHOD_NAME);
        return new Properties();
    }

    /**
     * The returned list is always empty here; a failure in mgr.create reaches the caller as an
     * exception, not as an ErrorBean.
     */
    protected List create (Properties props) throws UnauthorizedException,
                                                    ConfigMgmtException, SEItemNotFoundException {
        final String METHOD_NAME="create";
        Trace.methodBegin(this, METHOD_NAME);
        List errors = new ArrayList();
        LogicalObjectManagerInterface mgr = (LogicalObjectManagerInterface)getManager();
        mgr.create(props);
        return errors;
    }

    /**
     * Deletes every name given as the command's resource values. Unknown names and per-object
     * failures become ErrorBeans, which processResults turns into error id "100".
     */
    protected CommandResult doDelete (Locale locale,
                                      ParsedCommandLine pcl, SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException {
        final String METHOD_NAME="doDelete";
        Trace.methodBegin(this, METHOD_NAME);

        checkDeletePermission (argContext);
        setScope(pcl);

        initializeManager (argContext);
        List errors = delete (pcl.getResource ().getValues ());
        CommandResult result = new CommandResult ();
        processResults (locale, result, errors);

        return result;
    }

    /**
     * Same storage-management authorization as create; failure surfaces as UnauthorizedException.
     */
    protected boolean checkDeletePermission (SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException {
        final String METHOD_NAME="default checkDeletePermission";
        Trace.methodBegin(this, METHOD_NAME);
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        return true;
    }

    /**
     * Uses the standard comparator for core managed objects to match the given names against the
     * manager's items.
     */
    protected List delete (List names) throws ConfigMgmtException {
        return delete (names, Comparators.CORE_MANAGED_OBJECT_COMPARATOR);
    }

    /**
     * FilterUtil splits the requested names into matched objects and unmatched names. For example
     * names [v1, v9] with only v1 present give one "error.objectNotFound" bean for v9 and a key
     * list holding only v1's key.
     */
    protected List delete (List names, NameBasedComparator comparator) throws ConfigMgmtException {
        final String METHOD_NAME="delete";
        Trace.methodBegin(this, METHOD_NAME);
        List errors = new ArrayList ();
        LogicalObjectManagerInterface mgr = (LogicalObjectManagerInterface)getManager();

        //1. filter
        FilteringResult fr = FilterUtil.filterNamedObjects (names, mgr.getItemList(), comparator);

        // Each unmatched name is reported as not found but does not stop the deletion of the names
        // that matched.
        Iterator notFoundIter = fr.getNotFoundItems ().iterator ();
        while (notFoundIter.hasNext ()) {
            String notFoundName = (String)notFoundIter.next ();
            errors.add (new ErrorBean (notFoundName, "error.objectNotFound"));
        }

        //2. deletion
        List objectsToDelete = fr.getFoundItems ();
        // Keys are added in the same order as objectsToDelete, so position i in both lists refers
        // to the same object, which handleMCS relies on when it maps errors back to objects.
        List keysToDelete = new ArrayList ();
        for (int i = 0; i < objectsToDelete.size (); i++) {
            CoreManagedObjectInterface obj = (CoreManagedObjectInterface)objectsToDelete.get (i);

            keysToDelete.add (obj.getKeyAsString ());
        }

        delete (mgr, objectsToDelete, keysToDelete, errors);

        return errors;
    }

    /**
     * Sends all keys in one manager call and translates the returned status into ErrorBeans
     * appended to errors.
     */
    protected void delete (LogicalObjectManagerInterface mgr, List objectsToDelete,
                           List keysToDelete, List errors) throws ConfigMgmtException {
        final String METHOD_NAME="delete";
        Trace.verbose(this, METHOD_NAME, "delete " + keysToDelete.size ());
        // With no matched objects the manager is not called at all.
        if (keysToDelete.size () != 0) {
            MethodCallStatus mcs = mgr.delete (keysToDelete);
            // A null status is treated as "no status to report": the method returns without adding
            // any error.
            if (mcs==null){
                Trace.verbose(this, METHOD_NAME, "mgr.delete not implemented");
                return;
            }
            handleMCS (mcs, objectsToDelete, errors);
        }
        else
        {
            Trace.verbose(this, METHOD_NAME, "Nothing to be deleted");
        }
    }

    /**
     * Adds one ErrorBean for each descriptor whose code is not ERROR_SUCCESS; successful
     * descriptors add nothing. The bean key is "error.reason." plus the code, so code 5 gives
     * "error.reason.5".
     */
    protected void handleMCS (MethodCallStatus mcs, List objects, List errors) {

        final String METHOD="handleMCS";
        List eds = mcs.getErrorDescList ();
        for (int i = 0; i < eds.size (); i++) {
            // A null objects list counts as size 0, so the name fallbacks below are skipped and
            // the name comes only from the descriptor's parameters or stays null.
            int objectSize =0;
            if (objects != null)
                objectSize = objects.size ();

            ErrorDescriptor ed = (ErrorDescriptor)eds.get (i);
            if (ed.getErrorCode () != ErrorDescriptor.ERROR_SUCCESS) {
                Trace.verbose (this, METHOD, ed.getMsg ());

                String theObject = null;
                String[] params = ed.getI18nParams ();
                // The descriptor's first i18n parameter, when present and non-null, names the
                // failed object and wins over the positional fallbacks.
                if (params != null && params.length > 0 && params[0] != null) {

                    theObject = params[0];
                }
                else {

                    // With exactly one object, every error without a named object is charged to
                    // it, whatever index the descriptor has.
                    if (objectSize == 1) {  // only one object means the err might be for him
                        Trace.verbose (this, METHOD, "BOL failed to set MCS object");
                        CoreManagedObjectInterface obj = (CoreManagedObjectInterface)objects.get (0);
                        theObject = obj.getName ();
                    }
                    else if (objectSize > i) {
                        Trace.verbose (this, METHOD, "BOL failed to set MCS object");
                        CoreManagedObjectInterface obj = (CoreManagedObjectInterface)objects.get (i);
                        theObject = obj.getName ();
                    }
                }
                // some errors have associated objects
                errors.add (new ErrorBean (theObject, "error.reason." +
                                           ed.getErrorCode ()));
            }
        }
    }

    /**
     * Default for "add": returns a localized not-implemented message without setting an error id;
     * subclasses that support add override it.
     */
    protected CommandResult doAdd(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doAdd",
                                       NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    /**
     * Same storage-management check through checkIfReadOnly as the other modifying subcommands;
     * returns true or throws.
     */
    protected boolean checkAddPermission(SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException {
        final String METHOD_NAME="default checkAddPermission";
        Trace.methodBegin(this, METHOD_NAME);
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        return true;
    }

    /**
     * Default for "remove": returns the not-implemented message; no permission check or manager
     * call.
     */
    protected CommandResult doRemove(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doRemove",
                                       NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    /**
     * Default for "reset", same pattern as the other not-implemented handlers.
     */
    protected CommandResult doReset(Locale locale, ParsedCommandLine pcl,
                                    SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doReset",
                                       NOT_IMPLEMENTED).toString(locale));
        return result;
    }
    /**
     * Default for "fail", returning only the not-implemented message.
     */
    protected CommandResult doFail(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doFail",
                                       NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    /**
     * Default for "revive", returning only the not-implemented message.
     */
    protected CommandResult doRevive(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doRevive",
                                       NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    /**
     * Default for "reconstruct", returning only the not-implemented message.
     */
    protected CommandResult doReconstruct(Locale locale, ParsedCommandLine pcl,
                                          SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doReconstruct",
                                       NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    /**
     * Default for "offline", returning only the not-implemented message.
     */
    protected CommandResult doOffline(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doOffline",
                                       NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    /**
     * Default for "online", returning only the not-implemented message.
     */
    protected CommandResult doOnline(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doOnline",
                                       NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    /**
     * Same storage-management check through checkIfReadOnly; refusal is signalled by exception, so
     * the return is always true.
     */
    protected boolean checkRemovePermission(SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException {
        final String METHOD_NAME="default checkRemovePermission";
        Trace.methodBegin(this, METHOD_NAME);
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        return true;
    }

    /**
     * Default for "map", returning only the not-implemented message.
     */
    protected CommandResult doMap (Locale locale,
                                   ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doMap",
                                       NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    /**
     * Default for "unmap", returning only the not-implemented message.
     */
    protected CommandResult doUnmap (Locale locale,
                                     ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doUnmap",
                                       NOT_IMPLEMENTED).toString(locale));
        return result;
    }
    /**
     * Default for "snapshot", returning only the not-implemented message.
     */
    protected CommandResult doSnapshot (Locale locale,
                                        ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doSnapshot",
                                       NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    /**
     * Modifies only the object named by the first resource value; extra resource values are
     * ignored. An unknown name propagates as SEItemNotFoundException, not as an ErrorBean.
     */
    protected CommandResult doModify (Locale locale,
                                      ParsedCommandLine pcl, SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException, Exception {
        final String METHOD_NAME="doModify";
        Trace.methodBegin(this, METHOD_NAME);
        checkModifyPermission(argCtx);
        setScope(pcl);

        initializeManager(argCtx);
        Properties props = getModifyProperties (pcl);
        List errors = modify (pcl.getResource ().getFirstValue (), props);

        CommandResult result = new CommandResult ();
        processResults (locale, result, errors);

        return result;
    }


    /**
     * Same storage-management authorization as create and delete.
     */
    protected boolean checkModifyPermission(SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException {
        final String METHOD_NAME="default checkModifyPermission";
        Trace.methodBegin(this, METHOD_NAME);
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        return true;
    }

    /**
     * Default gives no properties to change, so the manager's modify receives an empty Properties
     * unless a subclass overrides this.
     */
    protected Properties getModifyProperties (ParsedCommandLine pcl) throws Exception {
        final String METHOD_NAME="empty getModifyProperties";
        Trace.methodBegin(this, METHOD_NAME);
        return new Properties ();
    }

    /**
     * Looks the object up by exact, case-sensitive name over the whole item list and passes its
     * key, not its name, to the manager.
     */
    protected List modify (String name, Properties props) throws SEItemNotFoundException,
                                                                 ConfigMgmtException,
                                                                 UnauthorizedException {
        final String METHOD_NAME="modify";
        Trace.methodBegin(this, METHOD_NAME);
        List errors = new ArrayList ();
        ManagerInterface mgr = getManager();

        //1. find the object by name
        List allObjects = mgr.getItemList ();

        CoreManagedObjectInterface obj = null;
        boolean found = false;
        // Stops at the first object whose name equals the argument, so with duplicate names only
        // the earliest in the manager's list is modified.
        for(int j = 0; j < allObjects.size (); j++){
            obj = (CoreManagedObjectInterface)allObjects.get (j);
            if(obj.getName ().equals (name)) {
                found = true;
                break;
            }
        }

        // The flag, not obj, decides the outcome: after a full loop without a match obj holds the
        // last item, and an empty list leaves it null.
        if(!found) {
            throw new SEItemNotFoundException (name);
        }

        mgr.modify (obj.getKeyAsString (), props);

        // Always empty here; failures from mgr.modify reach the caller as exceptions.
        return errors;
    }

    /**
     * Lists either all items or just the named ones; the resulting list can mix ErrorBeans for
     * unknown names with property beans for found objects.
     */
    protected CommandResult doList (Locale locale, ParsedCommandLine pcl, SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException,  SEItemNotFoundException, Exception {
        final String METHOD_NAME="doList";
        Trace.methodBegin(this, METHOD_NAME);
        checkListPermission(argCtx);
        setScope(pcl);

        initializeManager(argCtx);
        List props = list (pcl.getResource ().getValues ());
        CommandResult result = new CommandResult ();
        processResults (locale, result, props);
        return result;
    }

    /**
     * Unlike the modifying subcommands, listing performs no checkIfReadOnly call and always
     * returns true.
     */
    protected boolean checkListPermission(SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException {
        final String METHOD_NAME="default checkListPermission";
        Trace.methodBegin(this, METHOD_NAME);
        return true;
    }

    protected List list (List names) throws ConfigMgmtException {
        return list (names, Comparators.CORE_MANAGED_OBJECT_COMPARATOR);
    }

    /**
     * Result order is all not-found ErrorBeans first, then one bean per listed object. Example:
     * names [a, x] with only a present give [error for x, props for a], and processResults then
     * sets error id "100".
     */
    protected List list (List names, NameBasedComparator comparator)
        throws ConfigMgmtException {
        final String METHOD_NAME="list";
        Trace.methodBegin(this, METHOD_NAME);
        ArrayList result = new ArrayList ();

        List objectsToList = null;
        // A manager that returns null is treated as having no items, so listing without names
        // gives an empty result.
        List allObjects = getManager().getItemList();
        if (null == allObjects)
            allObjects = new ArrayList ();

        // Details are shown only when specific names were requested; a plain list shows the
        // summary form.
        boolean showDetails = false;

        //1. filter if there are names
        if (names != null && !names.isEmpty ())
        {
            // show details because a name filter is provided
            showDetails = true;

            FilteringResult fr = FilterUtil.filterNamedObjects (names, allObjects, comparator);

            objectsToList = fr.getFoundItems ();

            Iterator notFoundIter = fr.getNotFoundItems ().iterator ();
            while (notFoundIter.hasNext ()) {
                String notFoundName = (String)notFoundIter.next ();
                result.add (new ErrorBean (notFoundName, "error.objectNotFound"));
            }
        }
        else
        {
            //2. no names given, use all items
            objectsToList = allObjects;
        }

        // Objects keep the order the filter or the manager returned them in; nothing here sorts
        // them.
        for (int i = 0; i < objectsToList.size (); i++) {
            CoreManagedObjectInterface obj = (CoreManagedObjectInterface)objectsToList.get (i);

            result.add (buildProps (obj, showDetails));
        }

        return result;
    }

    // override this if concrete manager needs extra support
    protected LocaleAware buildProps(CoreManagedObjectInterface obj, boolean showDetails) {
        BaseProps props = new BaseProps ();
        props.setName (obj.getName ());
        props.setShowDetails (showDetails);
        props.setContents (obj.getName ());
        return props;
    }

    /**
     * Default for "export", returning only the not-implemented message.
     */
    protected CommandResult doExport (Locale locale,
                                      ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doExport",
                                       NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    /**
     * Default for "import", returning only the not-implemented message.
     */
    protected CommandResult doImport(Locale locale,
                                     ParsedCommandLine pcl, SOAPContext argContext)
        throws Exception {
        CommandResult result = new CommandResult();
        result.setResult(new ErrorBean("doImport",
                                       NOT_IMPLEMENTED).toString(locale));
        return result;
    }

    /**
     * Joins each bean's localized text with a trailing newline, so beans b1 and b2 give
     * "b1\nb2\n". Each element is cast to LocaleAware, so every entry must implement it; an empty
     * list gives an empty result with no error id.
     */
    protected void processResults (Locale locale, CommandResult result, List toProcess) {
        StringBuffer sb = new StringBuffer();
        boolean hasErrors = false;

        for (int i = 0; i < toProcess.size(); i++){
            Object bean = toProcess.get(i);
            if(bean instanceof ErrorBean)
                hasErrors = true;

            sb.append(((LocaleAware)bean).toString(locale)).append("\n");
        }

        result.setResult(sb.toString());
        // if there are errors, rc = 100
        if (hasErrors) {
            result.setErrorId("100");
        }
    }

    /**
     * Resolves the array-name-to-key map stored in the user's HTTP session. A missing session, a
     * forced logoff and a missing map each end in UnauthorizedException with a different message
     * key.
     */
    protected ArrayKeyMap getArrayKeys(SOAPContext context)
        throws UnauthorizedException{
        HttpSession session = (HttpSession)
            context.getProperty(Constants.BAG_HTTPSESSION);
        if (session == null) {
            throw new UnauthorizedException (
                "error.user.session.userNotLoggedIn");
        }
        ArrayKeyMap theMap =
            (ArrayKeyMap)session.getAttribute("ArrayKeyMap");

        String sessionId = session.getId();
        Repository rep = Repository.getRepository();
        // A session unknown to the Repository gets a fresh ActiveUserInfo, so only a stored entry
        // that is flagged as logged off triggers the forced-out path.
        ActiveUserInfo aui = rep.getProperty(sessionId) == null ?
            new ActiveUserInfo() : (ActiveUserInfo)rep.getProperty(sessionId);

        // The logoff flag is checked before the map, so a forced-out user gets the forced-out
        // message and an invalidated session even if the map is still stored.
        if (aui.isLoggedOff) {
            theMap = null;
            session.invalidate();
            throw new UnauthorizedException (
                "error.user.session.userForcedOut");
        }
        if(theMap == null) {
            throw new UnauthorizedException (
                "error.user.session.userNotLoggedIn");
        }
        return theMap;
    }

    /**
     * Same session and logoff checks as getArrayKeys but returns the session's ConfigContext. A
     * null SOAPContext returns null instead of throwing.
     */
    protected ConfigContext getConfigContext(SOAPContext context)
        throws UnauthorizedException{
        if (context == null)
            return null;

        HttpSession session = (HttpSession)
            context.getProperty(Constants.BAG_HTTPSESSION);
        if (session == null) {
            throw new UnauthorizedException (
                "error.user.session.userNotLoggedIn");
        }
        ConfigContext client =
            (ConfigContext)session.getAttribute("ConfigContext");

        String sessionId = session.getId();
        // check if the user got logged off
        Repository rep = Repository.getRepository();
        ActiveUserInfo aui = rep.getProperty(sessionId) == null ?
            new ActiveUserInfo() : (ActiveUserInfo)rep.getProperty(sessionId);

        if (aui.isLoggedOff) {
            client = null;
            session.invalidate();
            throw new UnauthorizedException (
                "error.user.session.userForcedOut");
        }

        if(client == null) {
            throw new UnauthorizedException (
                "error.user.session.userNotLoggedIn");
        }
        return client;
    }

    /**
     * Throws UnauthorizedException unless the session's user passes the authorization check for
     * pageIdentifier; returning normally means the user may proceed.
     */
    protected void checkIfReadOnly(SOAPContext argContext,
                                   String pageIdentifier)
        throws ConfigMgmtException, UnauthorizedException  {

        // Called only for its checks: it throws if the user is not logged in or was forced out,
        // and its returned context is discarded.
        getConfigContext(argContext);
        HttpSession session = (HttpSession)argContext.getProperty(Constants.BAG_HTTPSESSION);
        String sessionId = session.getId();
        Repository rep = Repository.getRepository();
        // A session with no ActiveUserInfo in the Repository is refused like a failed check.
        ActiveUserInfo aui = (ActiveUserInfo) rep.getProperty(sessionId);

        if(aui == null || !AuthorizationUtility.getInstance().checkAuthName(
            aui.username, pageIdentifier)){
            // Clears the interactive-CLI attributes before refusing, matching the cleanup setScope
            // does when an array name is unknown.
            session.removeAttribute("cli.interactive.optionName");
            session.removeAttribute("user.input.phase");
            session.removeAttribute("cli.interactive.spec");
            session.removeAttribute("cli.interactive.pcl");
            throw new UnauthorizedException(
                "error.authorization.notEnoughPrivilegies");
        }
    }

    /**
     * Linear scan of the manager's current list for an exact name match; name must not be null
     * because equals is called on it. Throws SEItemNotFoundException when nothing matches.
     */
    protected static CoreManagedObjectInterface findObject(String name, ManagerInterface mgr)
        throws SEItemNotFoundException, ConfigMgmtException {
        CoreManagedObjectInterface obj=null;
        new SearchFilter("name", name);

        List allObjects = mgr.getItemList();

        for(int i = 0; i < allObjects.size (); i++){
            obj = (CoreManagedObjectInterface)allObjects.get (i);
            if(name.equals(obj.getName ()))
                return obj;
        }
        throw new SEItemNotFoundException(name);
    }

    /**
     * Initializes the manager with the session's ConfigContext, the given scope and a name filter
     * before reading its item list, so the list reflects that scope. The exact-name loop still
     * decides which object is returned.
     */
    protected CoreManagedObjectInterface findObject(String name, ManagerInterface mgr, Scope s)
        throws SEItemNotFoundException, ConfigMgmtException, UnauthorizedException {
        CoreManagedObjectInterface obj=null;
        SearchFilter sf = new SearchFilter("name", name); // filter by name
        // getConfigContext reads the stored sOAPContext, so this needs execute or setSOAPContext
        // to have run, and it throws if the user is not logged in.
        mgr.init(getConfigContext(sOAPContext),s,sf);

        List allObjects = mgr.getItemList();
        for(int i = 0; i < allObjects.size (); i++){
            obj = (CoreManagedObjectInterface)allObjects.get (i);
            if(name.equals(obj.getName ()))
                return obj;
        }
        throw new SEItemNotFoundException(name);
    }
}
