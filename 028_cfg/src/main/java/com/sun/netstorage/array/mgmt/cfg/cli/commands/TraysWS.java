/*
 * Serves the tray list and tray modify commands for both the CLI and web-service callers. doList
 * and doModify read the array name and tray names from the parsed command line. doModify also
 * reads exactly one action. They then call list or doTraysAction, which fetch every tray of the
 * named array through the Trays business object and filter them by the requested names. Matched
 * trays become TrayProps for listing, or are acted on one at a time through singleTrayAction.
 * Unknown names and failed or disallowed actions become ErrorBean entries in the same returned
 * list, which processResults renders into the CommandResult.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.cli.props.TrayProps;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Trays;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

public class TraysWS extends CommandProcessorBase {

    /**
     * Business object used for every tray lookup, listing and action validation in this class; one
     * instance is reused by all calls on this processor.
     */
    private Trays bizObj = new Trays();
    private T4s arrayBizObj = new T4s();
    
    /*
     * This interface can be called by other wrapper to do
     * the trays list work. For Web service
     */
    public List list(SOAPContext argContext, String arrayName, 
                              List trayNameList) throws UnauthorizedException, Exception {
        String METHOD_NAME = "list";
        
        Trace.verbose(this, METHOD_NAME, "Get CIM Handle - " + METHOD_NAME);
        // The configuration context comes from the SOAP session and is passed into each
        // business-object call below.
        ConfigContext context = getConfigContext(argContext);
        Vector result = new Vector(); 
    
        // With named trays, the result holds detailed props for the matches plus one
        // objectNotFound ErrorBean per unmatched name. With a null or empty list, every tray of
        // the array is listed without details. For example, names [A, X] where only A exists yield
        // [TrayProps(A, detail), ErrorBean(X)].
        if (trayNameList != null && !trayNameList.isEmpty()) {
            // POP out the target names 
            List allTrays = bizObj.list(context, null, bizObj.findArrayByName(context, arrayName));
            FilteringResult fr =
                FilterUtil.filterNamedObjects(trayNameList, allTrays, BOComparators.TRAY_COMPARATOR);
                
            // Found trays get full detail. The returned Vector mixes TrayProps and ErrorBean
            // elements, so consumers must not assume a single element type.
            result = createPropsList(fr.getFoundItems(), true); //Detail
            
            if (fr.hasNotFoundItems()) {
                List notFoundItems = fr.getNotFoundItems();
                for (int i=0; i<notFoundItems.size(); i++) {
                    result.add(new ErrorBean((String)notFoundItems.get(i), "error.objectNotFound"));
                }
            }
            
        } else {
            //No POP out the target names then return all
            result = createPropsList(bizObj.list(context, null, bizObj.findArrayByName(context, arrayName)), false); //Not detail
        }
        
        return result;
    }

    /**
     * Return the properties of one tray. 
     * Used for displaying one tray or trays
     * @param tray -- the tray
     * @param showDetails -- whether to show the whole details
     */
    protected TrayProps createProps(TrayInterface tray, boolean showDetails) throws Exception {
        TrayProps props = new TrayProps();
       
        props.setId(tray.getId());
        // Non-string tray values are turned into text by string concatenation, because TrayProps
        // takes them as strings.
        props.setType(tray.getTrayType() + "");
        props.setRole(tray.getRole());
        props.setState(tray.getState() + "");
        props.setStatus(tray.getStatus());
        props.setNumberOfDrives(tray.getNumberOfDrives() + "");
        props.setDriveCapacity(tray.getDriveCapacity() + "");
        props.setAreAllDrivesHealthy(tray.areAllDisksHealthy());
        props.setShowDetails(showDetails);
        
        // PoolName list
        List pools = tray.getRaidGroups();
        // A null RAID-group list leaves the pool-name list empty instead of failing.
        if (pools != null) {
            Iterator poolIterator = pools.iterator();
            while (poolIterator.hasNext()) {
                RaidGroupInterface pool = (RaidGroupInterface)poolIterator.next();
                props.addPoolName(pool.getName());
            }
        }
        return props;
    }
    
    protected Vector createPropsList(List trayList, 
                         boolean showDetails) throws Exception {
        Vector propsList = new Vector();
        // Props keep the iteration order of trayList. Every element must be a TrayInterface, or
        // the cast throws ClassCastException.
        Iterator relevantTraysIterator = trayList.iterator();
        while (relevantTraysIterator.hasNext()){
            TrayInterface tray = (TrayInterface)relevantTraysIterator.next();
            propsList.add(createProps(tray, showDetails));
        }
        
        return propsList;
    }    

    /**
     * Returns result to display the trays list or one tray
     *
     * @param locale  the locale to display info to
     * @param pcl     the parse command line arguments
     * @param argContext     the SOAP context containing session
     * @return        the result to display to user
     */
    protected CommandResult doList(Locale locale, ParsedCommandLine pcl,SOAPContext argContext) throws Exception {
        CommandResult result = new CommandResult();
        String arrayName = null;
        
         // Only -a/--array is read here, and the last occurrence wins. Tray names come from the
         // resource values, which may be empty, and that leads to an unfiltered listing.
         List options = pcl.getOptions();
         List trayNames = pcl.getResource().getValues();
         for(int i = 0; i < options.size(); i++) {
              Option option = (Option)options.get(i);
              
              if("-a".equals(option.getName()) || "--array".equals(option.getName())) {
                  arrayName = option.getFirstValue();
              }
          }
         
        // The mixed props-and-errors list is written into result by the inherited processResults.
        List trays = list(argContext, arrayName, trayNames);
        processResults(locale, result, trays);
        
        return result;
    }
    
    /**
     * do the action on one tray and log the outcome.
     * return true for success, false for failure
     */
    protected boolean singleTrayAction(TrayInterface tray, String t4Name, String action) {
        String trayId = tray.getId().toString();
        // The log keys default to the unconfigure pair and are replaced before the call for
        // disable or enable, so the failure log names the action that was actually attempted.
        String logKey = "TRAY_UNCONFIGURE_INITIATED";
        String logKeyBad = "TRAY_UNCONFIGURE_ERROR";
        final String METHOD_NAME = "singleTrayAction";
        
        Trace.verbose(this, METHOD_NAME, "do " + action + " on tray " + trayId);
                
        try {
            // The action is matched by substring. Any string containing neither "disable" nor
            // "enable" falls through to unconfigure.
            if (action.indexOf("disable") != -1) {
                logKey = "TRAY_DISABLE_INITIATED";
                logKeyBad = "TRAY_DISABLE_ERROR";
                tray.enable(false);
            } else if (action.indexOf("enable") != -1) {
                logKey = "TRAY_ENABLE_INITIATED";
                logKeyBad = "TRAY_ENABLE_ERROR";
                tray.enable(true);
            } else {
                tray.unconfigure();
            }
        } catch (ConfigMgmtException e) {
            Trace.verbose(this, METHOD_NAME, e);
            LogAPI.staticLog(logKeyBad, new String[] {trayId, t4Name}, new String[] {});
            return false;
        }

        // The success key is logged only after the tray call returns without throwing.
        LogAPI.staticLog(logKey, new String[] {trayId, t4Name}, new String[] {});
        return true;
    }

    /**
     * do the action on the trays and return the errors.
     */
    protected List doTraysAction(SOAPContext argContext, String action, String arrayName, List trayNameList) throws Exception {
        final String METHOD_NAME = "doTraysAction";
        ConfigContext context = getConfigContext(argContext);
        Vector result = new Vector();
        // All trays of the array are fetched. They are needed to resolve the names, and
        // validateAction also receives the full list.
        List allTrays = bizObj.list(context, null, bizObj.findArrayByName(context, arrayName));
        
        // POP out the target names 
        FilteringResult fr =
            FilterUtil.filterNamedObjects(trayNameList, allTrays, BOComparators.TRAY_COMPARATOR);
                
        // Not-found errors are added before any per-tray result, so they lead the returned list.
        if (fr.hasNotFoundItems()) {
            List notFoundItems = fr.getNotFoundItems();
            for (int i=0; i<notFoundItems.size(); i++) {
                result.add(new ErrorBean((String)notFoundItems.get(i), "error.objectNotFound"));
            }
        }
        List trays = fr.getFoundItems(); // trays to be acted on
       
        // iterate over the trays
        String key;
        Iterator it = trays.iterator();
        while (it.hasNext()) {
            TrayInterface tray = (TrayInterface) it.next();
            // validateAction returns null when the action is allowed, or an error key otherwise.
            // The action runs only on null, and a false result from singleTrayAction sets the
            // actionFailed key. For example, null followed by a failure gives ErrorBean(id,
            // actionFailed), while a non-null key gives ErrorBean(id, key) and the tray is left
            // untouched.
            key = bizObj.validateAction(tray, action, allTrays);
            if (key == null && !singleTrayAction(tray, arrayName, action)) {
                Trace.verbose(this, METHOD_NAME, action + "failed for tray " + tray.getId());
                key = "error.trayAction.actionFailed";
            }
            
            if (key != null) {
                result.add(new ErrorBean(tray.getId().toString(), key));
            } 
        }

        // An empty list means every named tray was found and its action succeeded.
        return result;
    }
    
    /**
     * Returns the modify result(s) from CommandProcessor
     * for the tray modify command. Similar to doList(...)
     * @param pcl the parsed command line instance
     * @param argContext     the SOAP context containing session
     * @return the result from the modify command
     */
    protected CommandResult doModify(Locale locale, ParsedCommandLine pcl,SOAPContext argContext) throws Exception {
        final String METHOD_NAME = "doModify";
        Trace.methodBegin(this, METHOD_NAME);

        // The storage-management read-only check runs before options are parsed or any tray is
        // touched.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
       
        CommandResult result = new CommandResult();
        String arrayName = null;
        String action = null;
        String badOption = null;
        
         // Exactly one of -u, -d or -e is allowed. A second action option stores its name in
         // badOption, and the later action still overwrites the earlier one, so the check below
         // rejects the command. For example, "-d -e" leaves badOption as "-e".
         List options = pcl.getOptions();
         List trayNames = pcl.getResource().getValues();
         for(int i = 0; i < options.size(); i++) {
              Option option = (Option)options.get(i);
              
              if("-a".equals(option.getName()) || "--array".equals(option.getName())) {
                  arrayName = option.getFirstValue();
              } else if ("-u".equals(option.getName()) || "--unconfigure".equals(option.getName())) {
                  if (action != null) {
                      badOption = option.getName();
                  } 
                  action = "unconfigure";
              } else if ("-d".equals(option.getName()) || "--disable".equals(option.getName())) {
                  if (action != null) {
                      badOption = option.getName();
                  } 
                  action = "disable";
              } else if ("-e".equals(option.getName()) || "--enable".equals(option.getName())) {
                  if (action != null) {
                      badOption = option.getName();
                  } 
                  action = "enable";
              }
          }
         
        // Both a missing action and a repeated action end the command here with
        // BadParameterException, before any tray lookup.
        if (badOption != null || action == null) {
            Trace.verbose(this, METHOD_NAME, "Invalid action parameter(s)");
            throw new BadParameterException(badOption + " : " ,"error.trayAction.invalidAction");
        }
        // Per-tray problems come back as ErrorBean entries rather than exceptions, so one bad tray
        // does not stop the others.
        List actionResult = doTraysAction(argContext, action, arrayName, trayNames);
        
        processResults(locale, result, actionResult);

        return result;
    }
}
