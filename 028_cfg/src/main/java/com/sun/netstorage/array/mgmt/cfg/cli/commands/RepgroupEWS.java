/*
 * Implements the CLI commands that list, delete, add to and remove from replication groups,
 * addressed by name within a storage domain that defaults to "DEFAULT". Each do* entry point reads
 * -S/--sdomain (and -r/--repset for add and remove) from the parsed command line. It then hands
 * the names to a private helper that fetches the replication services manager through the config
 * context derived from the SOAP context. Helpers collect RepgroupProps beans and ErrorBeans into
 * one list, which processResults turns into the returned CommandResult. The delete, add and remove
 * commands call checkIfReadOnly before any parsing or manager access.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.commands;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.cli.props.RepgroupProps;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationGroupEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationParametersEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ReplicationSetEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.MenuData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.soap.rpc.SOAPContext;

public class RepgroupEWS extends CommandProcessorBase {

    // Constants
    private static final int ADD = 0;
    /**
     * Action codes passed from doAdd and doRemove through processAddRemove to
     * actionAddRemoveRepsetToFromRepgroup, where they pick which object is modified.
     */
    private static final int REMOVE = 1;

    /**
     * Implement the command 'list repgroup [-S sdomain] [rgroup [...]]'
     */
    protected CommandResult doList(Locale locale,
                                 ParsedCommandLine pcl,
                                 SOAPContext argContext) throws Exception {
        String METHOD_NAME = "doList";
        Trace.methodBegin(this, METHOD_NAME);
        // Get all of the parameters into local variables
        List repGroupNamesList = pcl.getResource().getValues();
        // Used when no -S/--sdomain option is given; every lookup in this command is scoped to
        // this domain name.
        String sDomainName = "DEFAULT";
        List options    = pcl.getOptions();
        int n = options.size();
        // If -S is given more than once, the last occurrence wins because each match overwrites
        // sDomainName.
        for (int i = 0; i < n; i++) {
            Option option = (Option)options.get(i);
            String name = option.getName();
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                // Only the first value of the option is taken; further values are ignored.
                sDomainName = option.getFirstValue();
            }
        } // for all options
        // With no group names this yields every group in summary form; with names it yields
        // detailed beans for the found groups, followed by not-found errors.
        List repSetBeansList = buildBeanList(argContext,
                                             repGroupNamesList,
                                             sDomainName);
        CommandResult result = new CommandResult();
        // processResults receives a mixed list of RepgroupProps beans and ErrorBeans, which is why
        // buildBeanList appends its errors to the same list.
        processResults(locale, result, repSetBeansList);
        return result;
    }

    /**
     * Implement the command 'delete repgroup [-S sdomain] rgroup [...]'
     */
    protected CommandResult doDelete(Locale locale,
                                 ParsedCommandLine pcl,
                                 SOAPContext argContext) throws Exception {
        String METHOD_NAME = "doDelete";
        Trace.methodBegin(this, METHOD_NAME);
        // The read-only check comes ahead of option parsing and of any call to the replication
        // manager.
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        // Get all of the parameters into local variables
        List constgroupNamesList = pcl.getResource().getValues();
        String sDomainName = "DEFAULT";
        List options    = pcl.getOptions();
        int n = options.size();
        for (int i = 0; i < n; i++) {
            Option option = (Option)options.get(i);
            String name = option.getName();
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            }
        } // for all options
        List errors = new ArrayList();
        // A null or empty name list deletes nothing and reports a single generic application error
        // with an empty object name.
        if (null != constgroupNamesList
            && !constgroupNamesList.isEmpty()) {
            actionDeleteRepgroup(errors,
                                 argContext,
                                 constgroupNamesList,
                                 sDomainName);
        } else {
            errors.add(new ErrorBean("", "error.applicationError"));
        }
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        return result;
    }

    /**
     * Adds a replication set to a replication group.
     */
    protected CommandResult doAdd(Locale locale,
                                  ParsedCommandLine pcl,
                                  SOAPContext argContext) throws Exception {
        String METHOD_NAME = "doAdd";
        Trace.methodBegin(this, METHOD_NAME);
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        // Add and remove share the same parsing and dispatch; only the action code differs.
        CommandResult result = processAddRemove(locale,
                                                pcl,
                                                argContext,
                                                ADD);
        return result;
    }

    protected CommandResult doRemove(Locale locale,
                                     ParsedCommandLine pcl,
                                     SOAPContext argContext) throws Exception {
        String METHOD_NAME = "doRemove";
        Trace.methodBegin(this, METHOD_NAME);
        checkIfReadOnly(argContext, MenuData.STORAGE_MGMT_MENU);
        CommandResult result = processAddRemove(locale,
                                                pcl,
                                                argContext,
                                                REMOVE);
        return result;
    }

    private CommandResult
    processAddRemove(Locale locale,
                     ParsedCommandLine pcl,
                     SOAPContext argContext,
                     int action) throws ConfigMgmtException,
                                        UnauthorizedException {
        String METHOD_NAME = "processAddRemove";
        Trace.methodBegin(this, METHOD_NAME);
        // Only the first resource value is used as the group name; any further names on the
        // command line are ignored.
        String constgroupName = pcl.getResource().getFirstValue();
        String sDomainName = "DEFAULT";
        // Stays null unless -r/--repset is present, and a null value sends the command to the
        // generic error branch below.
        String repsetName = null;
        List options    = pcl.getOptions();
        int n = options.size();
        for (int i = 0; i < n; i++) {
            Option option = (Option)options.get(i);
            String name = option.getName();
            if ("-S".equals(name) || "--sdomain".equals(name)) {
                sDomainName = option.getFirstValue();
            } else if ("-r".equals(name) || "--repset".equals(name)) {
                repsetName = option.getFirstValue();
            }
        } // for all options
        List errors = new ArrayList();
        // Example: "add repgroup -r rs1 rg1" gives constgroupName "rg1", repsetName "rs1" and
        // sDomainName "DEFAULT", so the helper runs with ADD.
        if (null != constgroupName
            && null != repsetName) {
            actionAddRemoveRepsetToFromRepgroup(errors,
                                                argContext,
                                                constgroupName,
                                                repsetName,
                                                sDomainName,
                                                action);
        } else {
            errors.add(new ErrorBean("", "error.applicationError"));
        }
        CommandResult result = new CommandResult();
        processResults(locale, result, errors);
        return result;
    }

    private void actionDeleteRepgroup(List errors,
                                       SOAPContext argContext,
                                       List constgroupNames,
                                       String sDomainName)
        throws ConfigMgmtException, UnauthorizedException {
        String METHOD_NAME = "actionDeleteRepgroup";
        Trace.methodBegin(this, METHOD_NAME);
        ConfigContext cfgctx = getConfigContext(argContext);
        // The manager is fetched once and reused for every name in the loop.
        ManageReplicationServicesEnt1Interface repMgr =
            CliUtilEWS.getManageReplicationServices(cfgctx);
        int n = constgroupNames.size();
        for (int i = 0; i < n; i++) {
            String constgroupName = (String)constgroupNames.get(i);
            ReplicationGroupEnt1Interface constgroup = null;
            // The lookup is scoped to sDomainName, so a group of the same name in another domain
            // counts as not found.
            constgroup =
                repMgr.getReplicationGroupByName(constgroupName, sDomainName);
            // A missing group is reported under its own name and the loop moves on to the next
            // name.
            if (null == constgroup) {
                errors.add(new ErrorBean(constgroupName,
                                         "error.objectNotFound"));
            } else {
                try {
                    // Deletion goes by the group's key, not its name. A ConfigMgmtException is
                    // caught per group so the remaining names are still processed, but an
                    // UnauthorizedException from the lookup ends the whole loop.
                    repMgr.deleteReplicationGroup(constgroup.getKey());
                } catch (ConfigMgmtException cme) {
                    errors.add(new ErrorBean("", cme));
                }
            }
        }
    }

    private void actionAddRemoveRepsetToFromRepgroup(List errors,
                                            SOAPContext argContext,
                                            String constgroupName,
                                            String repsetName,
                                            String sDomainName,
                                            int action)
        throws ConfigMgmtException, UnauthorizedException {
        String METHOD_NAME = "actionAddRepsetToRepgroup";
        Trace.methodBegin(this, METHOD_NAME);
        ConfigContext cfgctx = getConfigContext(argContext);
        ManageReplicationServicesEnt1Interface repMgr =
            CliUtilEWS.getManageReplicationServices(cfgctx);
        ReplicationGroupEnt1Interface constgroup = null;
        constgroup =
            repMgr.getReplicationGroupByName(constgroupName, sDomainName);
        // The group is resolved before the replication set, so when both are missing only the
        // group's not-found error is reported.
        if (null == constgroup) {
            errors.add(new ErrorBean(constgroupName,
                                     "error.objectNotFound",
                                     "15"));
            return;
        }
        ReplicationSetEnt1Interface repset = null;
        repset =
            repMgr.getReplicationSetByName(repsetName, sDomainName);
        // Returns before any modification, so nothing changes unless both objects were found.
        if (null == repset) {
            errors.add(new ErrorBean(repsetName,
                                     "error.objectNotFound",
                                     "15"));
            return;
        }
        // add: modify the repset with its new group; remove: modify the group
        Properties props = new Properties();
        // Only ADD is tested explicitly; REMOVE and any other value take the else branch.
        if (ADD == action) {
            props.put("REPGROUP", constgroup);
            // Exceptions from modify are not caught here and propagate out of the command, unlike
            // the per-group handling in delete.
            repMgr.modify(repset, props);
        } else {
            props.put("REPSET", repset);
            repMgr.modify(constgroup, props);
        }
    }

    private List buildBeanList(SOAPContext argContext,
                               List repGroupNames,
                               String sDomainName)
        throws ConfigMgmtException, UnauthorizedException {
        String METHOD_NAME = "buildBeanList";
        Trace.methodBegin(this, METHOD_NAME);
        ConfigContext cfgctx = getConfigContext(argContext);
        ManageReplicationServicesEnt1Interface repMgr =
            CliUtilEWS.getManageReplicationServices(cfgctx);
        List result = new ArrayList();
        List errors = new ArrayList();
        // Named lookups produce detailed beans; with no names, every group on the manager is
        // listed without details.
        if (null != repGroupNames &&
            !repGroupNames.isEmpty()) {
            int j = repGroupNames.size();
            for (int i = 0; i < j; i++) {
                String repGroupName = (String)repGroupNames.get(i);
                ReplicationGroupEnt1Interface repGroup =
                    repMgr.getReplicationGroupByName(repGroupName, sDomainName);
                // Not-found names are held aside in errors rather than added to result at once,
                // keeping all beans ahead of all errors.
                if (null == repGroup) {
                    errors.add(new ErrorBean(repGroupName,
                                             "error.objectNotFound"));
                } else {
                    result.add(buildBean(repGroup, true));
                }
            }
        } else {
            List allRepGroups = repMgr.getReplicationGroupList();
            // A null group list gives an empty result; errors is necessarily empty in this branch,
            // so returning early loses nothing.
            if (null == allRepGroups) {
                return result;
            }
            int j = allRepGroups.size();
            for (int i = 0; i < j; i++) {
                ReplicationGroupEnt1Interface repGroup =
                    (ReplicationGroupEnt1Interface)allRepGroups.get(i);
                result.add(buildBean(repGroup, false));
            }
        }
        // Example: names [a, x, b] with x missing give [bean a, bean b, ErrorBean x], so found
        // groups keep request order and errors come last.
        result.addAll(errors);
        return result;
    }

    private RepgroupProps buildBean(ReplicationGroupEnt1Interface repGroup,
                                    boolean showDetails)
                                    throws ConfigMgmtException {
        String METHOD_NAME = "buildBean";
        Trace.methodBegin(this, METHOD_NAME);
        List allRepSets = repGroup.getReplicationSets();
        ReplicationSetEnt1Interface repSet =
            (ReplicationSetEnt1Interface)allRepSets.get(0);
        RepgroupProps rgp = new RepgroupProps();
        rgp.setConstgroupName(repGroup.getName());
        rgp.setShowDetails(showDetails);
        rgp.setStorageDomain(repSet.getLocalVolume().getStorageDomainName());
        // Name, domain and peer WWN are filled in for both summary and detail output; everything
        // in the block below appears only with details.
        rgp.setPeerWWN(repGroup.getPeerWwn());
        if (showDetails) {
            ReplicationParametersEnt1Interface params =
                repGroup.getReplicationParameters();
            rgp.setMode(params.getSyncMode());
            rgp.setRole(params.getRole());
            rgp.setReplicationPriority(params.getPriority());
            rgp.setAutoSync(params.isAutoSync());
            rgp.setSnapBeforeSync(params.isSnapBeforeSync());
            rgp.setSnapWithPrimary(params.isSnapWithPrimary());
            // Pool and size default to a single space, which is kept when the async queue storage
            // is null or of neither recognized type.
            String asyncQPool = " ";
            String asyncQSize = " ";
            Object asyncQobj = repGroup.getAsyncQStorage();
            if (asyncQobj != null) {
                // For a storage volume the size comes from the volume's own capacity. For a vdisk
                // it comes from the group's async queue size instead. Both byte counts are
                // rendered as strings before SizeConvert formats them for display.
                if (asyncQobj instanceof StorageVolumeInterface) {
                    StorageVolumeInterface vol =
                        (StorageVolumeInterface) asyncQobj;
                    asyncQPool = vol.getStoragePoolName();
                    asyncQSize =
                      SizeConvert.bytesStringToDisplayValue(
                      String.valueOf(vol.getCapacity())).toString();
                } else if (asyncQobj instanceof VDiskEnt1Interface) {
                    VDiskEnt1Interface vdisk = (VDiskEnt1Interface) asyncQobj;
                    asyncQPool = vdisk.getStoragePoolName();
                    asyncQSize =
                        SizeConvert.bytesStringToDisplayValue(
                        String.valueOf(repGroup.getAsyncQueueSize()))
                            .toString();
                }
            }
            rgp.setQueuePoolName(asyncQPool);
            rgp.setQueueSize(asyncQSize);
            rgp.setQueueFullAction(params.getAsyncQAction());
            rgp.setQueueBlockCount(params.getAsyncQBlockCount());
            rgp.setQueueTimeCount(params.getAsyncQTimeCount());
            // The full set list is passed, including the first set already used above for the
            // storage domain.
            rgp.setRepsetList(allRepSets);
            rgp.setDesc(repGroup.getDescription());
            // Queue details are flagged for display whenever any async queue object exists, even
            // one of an unrecognized type that leaves the placeholder values.
            rgp.setGrpQueueDisplayed(asyncQobj != null);
            rgp.setWWN(repGroup.getGroupWwn());
        }
        return rgp;
    }
}
