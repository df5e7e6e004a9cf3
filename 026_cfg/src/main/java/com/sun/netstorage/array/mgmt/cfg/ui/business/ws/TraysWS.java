package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.business.T4s;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Trays;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * Serves tray listing and the enable, disable and unconfigure actions for both the GUI/web-service
 * path and the CLI path; both paths go through list and doTraysAction so results come back as
 * TrayProps and ErrorBeans in the same shape.
 */
public class TraysWS extends CommandProcessorBase {

    private Trays bizObj = new Trays();
    private T4s arrayBizObj = new T4s();

    public TraysWS() {
    }

    /**
     * Get list of the Trays for a given array.
     * This function is called from the GUI or invoked as a Web Service
     * using the SOAP request.
     *
     * @param argContext SOAPContext passed from the GUI or Web Service wrapper.
     * @param arrayName    Name of StorageArray.
     * @param trayNameList A list of tray names to be returned; null or empty means return all.
     * @throws Exception/UnauthorizedException.
     * @return List of TrayProps, plus ErrorBeans for names not found
     */

    public List list(SOAPContext argContext, String arrayName,
                     List trayNameList)
        throws UnauthorizedException, Exception {

        final String METHOD_NAME = "list";
        // get common context      
        Trace.verbose(this, METHOD_NAME, "Get CIM Handle - list");
        // The context is derived from the SOAP request, so every lookup below runs under the
        // caller's session.
        ConfigContext context = getConfigContext(argContext);
        // The result mixes TrayProps and ErrorBeans; callers have to check the type of each
        // element.
        Vector result = new Vector();

        // trayNameList was specified
        // the list should be a collection of names as Strings
        if ((trayNameList != null) && (!trayNameList.isEmpty())) {
            // get all Trays from given array
            List allTrays = bizObj.list(context, null,
                                        bizObj.findArrayByName(context,
                                                               arrayName));
            // filter out 
            FilteringResult fr =
                FilterUtil.filterNamedObjects(trayNameList,
                                              allTrays,
                                              BOComparators.TRAY_COMPARATOR);
            // create props from list      
            // by default we set detailed to true since user
            // is asking for objects explicitly by id      
            result = createPropsList(fr.getFoundItems(), true);

            // Names that matched no tray are appended after the found trays as ErrorBeans, so a
            // partial match still returns the trays that were found.
            if (fr.hasNotFoundItems()) {
                List notFoundItems = fr.getNotFoundItems();
                for (int i = 0; i < notFoundItems.size(); i++) {
                    result.add(new ErrorBean((String) notFoundItems.get(i),
                                             "error.objectNotFound"));
                }
            }
        } else { // list of ids was not specified      
            // return all Trays for array      
            result =
                createPropsList(bizObj.list(context,
                                            null,
                                            bizObj.findArrayByName(context,
                                                                   arrayName)),
                                false);
            // I just need to send a bunch of names so show basic details = false
        }
        // With an explicit name list, the found trays come first, in the order the filter returns
        // them, followed by one error per unmatched name.
        return result;
    }

    /**
     * Returns Tray Props using the Tray.
     *
     * @param tray  Tray business object to use to create props.
     * @param showDetails  True if all details, False if basic only for the tray.
     * @throws Exception
     * @return TrayProps object corresponding to given tray.
     */

    protected TrayProps createProps(TrayInterface tray,
                                    boolean showDetails) throws Exception {
        // Numeric and enum-like tray values are turned into strings by concatenating with "", so a
        // null object value shows up as the text "null" and does not throw.
        TrayProps props = new TrayProps();
        props.setId(tray.getId());
        props.setType(tray.getTrayType() + "");
        props.setRole(tray.getRole());
        props.setState(tray.getState() + "");
        props.setStatus(tray.getStatus());
        props.setNumberOfDrives(tray.getNumberOfDrives() + "");
        props.setDriveCapacity(tray.getDriveCapacity() + "");
        props.setAreAllDrivesHealthy(tray.areAllDisksHealthy());
        props.setShowDetails(showDetails);
        List pools = tray.getRaidGroups();
        // A tray with no raid groups is allowed and yields props with no pool names.
        if (pools != null) {
            Iterator poolIterator = pools.iterator();
            while (poolIterator.hasNext()) {
                RaidGroupInterface pool = (RaidGroupInterface) poolIterator.next();
                props.addPoolName(pool.getName());
            }
        }
        return props;
    }

    /**
     * Returns list of TrayProps objects for given trays.
     *
     * @param trayList  Trays to create props for.
     * @param  showDetails True if all details, False if basic only.
     * @throws Exception
     * @return List of TrayProps objects corresponding to given trays.
     */

    protected Vector createPropsList(List trayList,
                                     boolean showDetails) throws Exception {
        // A null trayList throws here; an empty one gives an empty Vector.
        Vector propsList = new Vector();

        Iterator relevantTraysIterator = trayList.iterator();
        while (relevantTraysIterator.hasNext()) {
            TrayInterface tray = (TrayInterface) relevantTraysIterator.next();
            propsList.add(createProps(tray, showDetails));
        }
        return propsList;
    }

    /**
     * Handles the list subcommand; the trays named as resource values become the name filter, and
     * an empty resource list means all trays.
     */
    protected CommandResult
        doList (Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
            throws Exception {

        CommandResult result = new CommandResult();
        String arrayName = null;
        // walk thru all options
        List options = pcl.getOptions();
        // same for both GUI and CLI
        List trayNames = pcl.getResource().getValues();
        // If -a/--array is repeated, the last occurrence wins; if it is absent, arrayName stays
        // null and is passed through to the lookup unchanged.
        for (int i = 0; i< options.size(); i++) {
            Option option = (Option)options.get(i);
            if ("-a".equals(option.getName()) ||
                "--array".equals(option.getName())) {
                arrayName = option.getFirstValue();
            }
        }
        List trays = list (argContext, arrayName, trayNames);
        processResults (locale, result, trays);
        return result;
    }

    /**
     * Executes the given action on a given Tray.
     * This function is called from the doTraysAction method (and indirectly
     * from the doModify method).
     *
     * @param tray  Tray to perform action on.
     *
     * @throw nothing
     * @return boolean True if it passed or False if failed.
     */
    protected boolean singleTrayAction(TrayInterface tray, String t4Name,
                                       String action) {
        // The log key defaults to the unconfigure messages; only the disable and enable branches
        // replace it.
        String trayId = tray.getId().toString();
        String logKey = "TRAY_UNCONFIGURE_INITIATED";
        String logKeyBad = "TRAY_UNCONFIGURE_ERROR";
        Trace.verbose(this, "singleTrayAction", "do " + action + " on tray " +
                      trayId);
        try {
            // The order of these checks matters: "disable" contains "enable", so testing for
            // enable first would enable a tray when asked to disable it. Any action containing
            // neither word falls through to unconfigure.
            if (action.indexOf("disable") != -1) {
                // disable
                logKey = "TRAY_DISABLE_INITIATED";
                logKeyBad = "TRAY_DISABLE_ERROR";
                tray.enable(false);
            } else if (action.indexOf("enable") != -1) {
                // enable
                logKey = "TRAY_ENABLE_INITIATED";
                logKeyBad = "TRAY_ENABLE_ERROR";
                tray.enable(true);
            } else // anything else is unconfigure
            {
                // unconfigure
                tray.unconfigure();
            }
        } catch (ConfigMgmtException e) {
            // Only ConfigMgmtException is turned into a false return; any other runtime exception
            // propagates to the caller, and nothing is logged for it.
            Trace.verbose(this, "singleTrayAction", e);
            // Both log calls use the same argument order, tray id and then the name passed in as
            // t4Name, which doTraysAction fills with the array name.
            LogAPI.staticLog(logKeyBad, new String[]{trayId, t4Name},
                             new String[]{});
            return false;
        }
        LogAPI.staticLog(logKey, new String[]{trayId, t4Name},
                         new String[]{});
        return true;
    }

    /**
     * Emulates an action on a tray.
     *
     * @param argContext SOAPContext passed from the GUI or WebService wrapper.
     * @param action Action to perform on Tray:  enable, disable, unconfigure
     * @param arrayName  Name of StorageArray.
     * @param trayNameList List of tray names to perform action on.
     * @throws Exception
     * @return List of ErrorBeans for the given Trays; empty
     * means successful.
     */

    protected List doTraysAction(SOAPContext argContext, String action,
                                 String arrayName, List trayNameList) throws
        Exception {

        // The found/not-found split works just as it does in list, but every tray id the caller
        // supplied is acted on, one by one.
        final String METHOD_NAME = "doTraysAction";
        // get common context      
        ConfigContext context = getConfigContext(argContext);
        Vector result = new Vector();
        // get all Trays from given array
        List allTrays = bizObj.list(context, null,
                                    bizObj.findArrayByName(context, arrayName));
        // filter out 
        FilteringResult fr = FilterUtil.
            filterNamedObjects(trayNameList, allTrays,
                               BOComparators.TRAY_COMPARATOR);

        // Unmatched names are reported before any action runs, so they precede the per-tray
        // results in the returned list.
        if (fr.hasNotFoundItems()) {
            List notFoundItems = fr.getNotFoundItems();
            for (int i = 0; i < notFoundItems.size(); i++) {
                result.add(new ErrorBean((String) notFoundItems.get(i),
                                         "error.objectNotFound"));
            }
        }

        // get all relevant objects      
        List trays = fr.getFoundItems();
        // check each and make sure we can perform action on them
        Iterator it = trays.iterator();
        while (it.hasNext()) {
            TrayInterface tray = (TrayInterface) it.next();
            // allTrays is passed so validation can weigh the tray against the rest of the array,
            // not only on its own.
            String key = bizObj.validateAction(tray, action, allTrays);
            // there is only one error per tray
            if ((key == null) && (!singleTrayAction(tray, arrayName, action))) {
                Trace.verbose(this, "doTraysAction",
                              action + "failed for tray " + tray.getId());
                // action failed
                key = "error.trayAction.actionFailed";
            }
            // Failures do not stop the loop; trays already acted on stay changed and the remaining
            // trays are still tried.
            if (key != null) { // validation or action failure
                result.add(new ErrorBean(tray.getId().toString(), key));
            }
        }
        return result;
    }

    /**
     * This function handles modify actions for Tray which actually
     * emulates actions on a tray; we support enable, disable and
     * unconfigure.
     *
     * @param locale The locale passed in from the GUI or CLI wrapper.
     * @param pcl Parsed command line object.
     * @param argContext SOAPContext passed from the GUI or WebService wrapper.
     * @throws Exception
     * @return CommandResult
     *
     */
    protected CommandResult
        doModify (Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
            throws Exception {
        // The read-only check runs before any option parsing, so a read-only repository rejects
        // the request even when its options are invalid.
        final String METHOD_NAME = "doModify";
        Trace.methodBegin(this, METHOD_NAME);
        // check if repository is in readonly mode or not
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        CommandResult result = new CommandResult();
        String arrayName = null;
        String action = null;
        String badOption = null;

        List options = pcl.getOptions();
        List trayNames = pcl.getResource().getValues();
        for (int i = 0; i< options.size(); i++) {
            Option option = (Option)options.get(i);
            if ("-a".equals(option.getName()) ||
                "--array".equals(option.getName())) {
                arrayName = option.getFirstValue();
            } else if ("-u".equals(option.getName()) ||
                       "--unconfigure".equals(option.getName())) {
                // Giving two action options marks the later one as bad; if three are given,
                // badOption records the last repeated one.
                if (action != null) {
                    badOption = option.getName();
                }
                action = "unconfigure";
            } else if ("-d".equals(option.getName()) ||
                       "--disable".equals(option.getName())) {
                if (action != null) {
                    badOption = option.getName();
                }
                action = "disable";
            } else if ("-e".equals(option.getName()) ||
                       "--enable".equals(option.getName())) {
                if (action != null) {
                    badOption = option.getName();
                }
                action = "enable";
            }
        }
        // No action option, or more than one, is rejected. When no action was given, badOption is
        // still null, so the message prefix reads "null : ".
        if ((badOption == null) && (action != null)) {
            List actionResult = doTraysAction(argContext,
                                              action,
                                              arrayName,
                                              trayNames);
            processResults(locale, result, actionResult);
            return result;
        } else {
            Trace.verbose(this, METHOD_NAME, "Invalid action parameter(s)");
            throw new BadParameterException(badOption + " : ",
                                            "error.trayAction.invalidAction");
        }

    }
}
