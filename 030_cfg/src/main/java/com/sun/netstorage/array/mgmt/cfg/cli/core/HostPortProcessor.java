package com.sun.netstorage.array.mgmt.cfg.cli.core;

import com.sun.netstorage.array.mgmt.cfg.access.business.HostPortInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostPortsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageHostPortsInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.util.NameBasedComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.soap.rpc.SOAPContext;

/**
 * This abstract base class allows for modification of host ports by NAME or WWN.
 * Only three operations are implemented here (list, delete and modify).
 *
 */
public abstract class HostPortProcessor extends CommandProcessorBase {
    
    /** Comparator for finding host ports by WWN */
    public static final NameBasedComparator HOST_PORT_WWN_COMPARATOR = new NameBasedComparator() {
        // The first argument is the WWN being searched for and the second is the host port
        // candidate; a null WWN never matches.
        public boolean isEqual(Object wwn, Object candidate) {
            HostPortInterface hp = (HostPortInterface)candidate;
            if (wwn != null) {
                // Comparison is exact String equality, so case or separator differences in a WWN
                // prevent a match.
                if (wwn.equals(hp.getWwn())) {
                    return true;
                }
            }
            return false;
        }
    };
    
    /** Name based common host port manager. */
    protected ManageHostPortsInterface _mhi = null;
    

    
    /**
     * Values for the -T/--name-type option; names are the default and only the literal "wwn"
     * selects WWN matching.
     */
    protected static final int
        NAME_TYPE_WWN = 0,
        NAME_TYPE_NAME = 1;
    
    /**
     * Gets the host port manager.
     * @return host port interface on this.
     */
    protected ManagerInterface getManager() {
        return _mhi;
    }
    
    /**
     * Initializes the Name based host port manager.
     * @param argCtx soap proxy and other contextual info
     * @throws UnauthorizedException thrown when authorization check fails
     * @throws ConfigMgmtException internal error
     * @throws SEItemNotFoundException thrown when array cannot be found
     */
    protected void initializeManager(SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException {
        
        // Rebuilt on each command from the scope set by setScope, so setScope must run before this
        // call.
        _mhi =
          ManageHostPortsFactory.getManager(getConfigContext(argCtx), _scope, null);
    }
    
    /**
     * Implements generic list functionality, matching by name or by WWN.
     * @param locale language context for resource localization
     * @param pcl object model representing the parsed command line
     * @param argCtx soap proxy and other contextual info
     * @return results from operation
     * @throws UnauthorizedException authorization check failed
     * @throws ConfigMgmtException internal error
     * @throws SEItemNotFoundException thrown when array cannot be found
     */
    protected CommandResult doList(Locale locale, ParsedCommandLine pcl, SOAPContext argCtx)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException {
        
        String METHOD_NAME = "doList";
        
        Trace.methodBegin(this, METHOD_NAME);
        checkListPermission(argCtx);
        // An empty or null resource list means every host port is listed.
        List hostPortNames = pcl.getResource().getValues();
        
        int nameType = NAME_TYPE_NAME;

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            if ("-T".equals(option.getName())
                    || "--name-type".equals(option.getName())) {
                // Any value other than "wwn" leaves name matching in effect; a missing value would
                // make getFirstValue fail here.
                if (option.getFirstValue().equals("wwn")) {
                    nameType = NAME_TYPE_WWN;
                }
            }
        }
        
        // Scope must be set before the manager is created, because initializeManager reads _scope.
        setScope(pcl);
        initializeManager(argCtx);
        
        List props = null;
        // With no names given, WWN mode falls back to the plain list, since the comparator needs
        // values to match against.
        if (nameType == NAME_TYPE_NAME || 
                (hostPortNames == null || hostPortNames.isEmpty())) {
            props = list(hostPortNames);                
        } else {
            props = list(hostPortNames, HOST_PORT_WWN_COMPARATOR);
        }
        
        CommandResult result = new CommandResult();
        processResults(locale, result, props);
        
        return result;
    }
    
    /**
     * Implements generic delete functionality.
     * @param locale language context for resource localization
     * @param pcl object model representing the parsed command line
     * @param argContext soap proxy and other contextual info
     * @return results from operation
     * @throws UnauthorizedException authorization check failed
     * @throws ConfigMgmtException internal error
     * @throws SEItemNotFoundException thrown when array cannot be found
     */
    protected CommandResult doDelete(
        Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
        throws UnauthorizedException, ConfigMgmtException, SEItemNotFoundException {
        
        String METHOD_NAME = "doDelete";
        
        Trace.methodBegin(this, METHOD_NAME);
        
        checkDeletePermission(argContext);

        // The resource values are the names or WWNs of the host ports to delete.
        List initiators = pcl.getResource().getValues();
        
        int nameType = NAME_TYPE_NAME;
        
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            if ("-T".equals(option.getName())
                    || "--name-type".equals(option.getName())) {
                if (option.getFirstValue().equals("wwn")) {
                    nameType = NAME_TYPE_WWN;
                }
            }
        }       
        
        setScope(pcl);
        initializeManager(argContext);
        
        List errors = null;
        // Unlike doList, WWN mode always uses the comparator here, even when the value list is
        // empty.
        if (nameType == NAME_TYPE_WWN) {
            errors = delete(initiators, HOST_PORT_WWN_COMPARATOR);
        } else {
            errors = delete(initiators);
        }
        
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        
        return result;
    }
    
    /**
     * Implements generic modify functionality.
     * @param locale language context for resource localization
     * @param pcl object model representing the parsed command line
     * @param argContext soap proxy and other contextual info
     * @return results from operation
     * @throws UnauthorizedException authorization check failed
     * @throws ConfigMgmtException internal error
     * @throws SEItemNotFoundException thrown when array cannot be found
     * @throws Exception whatever
     */
    protected CommandResult doModify(
                Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
                throws UnauthorizedException, ConfigMgmtException,
                       SEItemNotFoundException, Exception {
        
        String METHOD_NAME = "doModify";
        
        // No Trace.methodBegin call is made here, unlike doList and doDelete.
        checkModifyPermission(argContext);

        // Only the first resource value is modified; any others are ignored.
        String initiator = pcl.getResource().getFirstValue();
        
        int nameType = NAME_TYPE_NAME;
        
        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option)options.get(i);
            if ("-T".equals(option.getName())
                    || "--name-type".equals(option.getName())) {
                if (option.getFirstValue().equals("wwn")) {
                    nameType = NAME_TYPE_WWN;
                }
            }
        }
        
        setScope(pcl);
        initializeManager(argContext);
        
        // Properties come from the command line before fixProps adjusts them inside modify.
        List errors = modify(initiator, nameType, getModifyProperties(pcl));
        
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        
        return result;
    }
    
    /**
     * Implements generic matching name/wwn modify functionality and delegates
     * the actual modification to the manager after the concrete implementation
     * has adjusted the properties in {@link #fixProps}.
     * @param id name or wwn of object
     * @param idType type, name vs. wwn
     * @param props properties specific to object, adjusted by {@link #fixProps}
     * @throws SEItemNotFoundException thrown when object not found
     * @throws ConfigMgmtException internal error
     * @throws UnauthorizedException authorization check failed
     * @return list of errors
     */
    protected List modify(String id, int idType, Properties props)
        throws SEItemNotFoundException, ConfigMgmtException, UnauthorizedException {
        
        String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);
        
        List errors = new ArrayList();
        ManagerInterface mgr = getManager();
        List allObjects = mgr.getItemList();
        HostPortInterface obj = null;
        boolean found = false;
        
        for (int j = 0; j < allObjects.size(); j++) {
            obj = (HostPortInterface)allObjects.get(j);
            // A name match is accepted in either mode, so in WWN mode an id equal to some port's
            // name also matches. The first match in list order wins.
            if ((idType == NAME_TYPE_WWN && obj.getWwn().equals(id))
                   || obj.getName().equals(id)) {
                found = true;
                break;
            }
        }

        // Not found..
        if (! found) {
            // Thrown before fixProps runs, so the properties are never adjusted for an unknown id.
            throw new SEItemNotFoundException(id);
        }

        fixProps(obj, props);
        // The manager is addressed by the object's key, not by the name or WWN the user typed.
        mgr.modify(obj.getKeyAsString(), props);
        // Always empty; failures surface as exceptions instead.
        return errors;
    }
    
    /**
     * Adjusts the properties before the host port is modified.
     * @param hostPort host port object which needs modification of its properties.
     * @param props properties to adjust
     */
    protected abstract void fixProps(HostPortInterface hostPort, Properties props);
}
