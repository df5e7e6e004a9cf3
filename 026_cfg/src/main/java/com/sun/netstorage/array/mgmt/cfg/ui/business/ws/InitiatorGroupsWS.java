package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Initiators;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * Business object to manage initiator groups
 *
 */
public class InitiatorGroupsWS extends CommandProcessorBase {

    /**
     * This one business object serves every call made on this processor instance.
     */
    InitiatorGroups bizObj = new InitiatorGroups();

    /**
     * List initiator groups registered on a given array.
     *
     * @param argContext The SOAP context of the caller.
     * @param arrayName Name of the configured array from which to get
     * initiator groups.
     * @param initGroupNameList List of initiator group to query. Note that if
     * this list is null or empty, all groups of the array are returned.
     * @return List of initiator group properties, plus an ErrorBean for each
     * requested group that was not found.
     * @throws com.sun.netstorage.array.mgmt.cfg.ui.core.business.UnauthorizedException
     * thrown if a security exception occurs.
     * @throws Exception thrown when an error occurs.
     */
    public List list(
            SOAPContext argContext,
            String arrayName,
            List initGroupNameList)
            throws
            UnauthorizedException,
            Exception {

        final String METHOD_NAME = "list";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext context =
                getConfigContext(argContext);

        List result = new Vector();

        T4Interface array = bizObj.findArrayByName(context, arrayName);

        // A null or empty name list returns every group of the array without details. Groups that
        // are named explicitly are returned with details.
        if ((initGroupNameList == null) ||
                (initGroupNameList.size() == 0)) {
            result = buildGroupList(context,
                    bizObj.listForArray(context, array),
                    false);
        } else {
            List allGroups = bizObj.listForArray(context, array);
            // The requested names are split into groups that exist on the array and names that
            // match none, using the group comparator.
            FilteringResult filtRes = FilterUtil.filterNamedObjects(initGroupNameList,
                    allGroups,
                    BOComparators.INIT_GROUP_COMPARATOR);
            result = buildGroupList(context,
                    filtRes.getFoundItems(),
                    true);
            // Unknown names are added after the found groups as ErrorBeans. The returned list
            // therefore mixes InitiatorGroupProps and ErrorBean entries.
            if (filtRes.hasNotFoundItems()) {
                List notFoundItems = filtRes.getNotFoundItems();
                for (int i = 0; i < notFoundItems.size(); i++) {
                    result.add(new ErrorBean(
                            (String) notFoundItems.get(i),
                            "error.objectNotFound"));
                }
            }
        }

        return result;

    }

    /**
     * Add intiators to an existing initator group on a given array.
     *
     * @param argContext The SOAP context of the caller.
     * @param initGroupName Name of the initiator group to modify.
     * @param arrayName Name of the array on which this group is registered.
     * @param initiatorNameList List of initiator names to add to this group.
     * @return If any errors happen, the return value is a vector of
     * ErrorBean(s).
     * @throws com.sun.netstorage.array.mgmt.cfg.ui.core.business.UnauthorizedException
     * thrown if a security exception occurs.
     * @throws Exception thrown when an error occurs.
     */
    public List add(
            SOAPContext argContext,
            String initGroupName,
            String arrayName,
            List initiatorNameList)
            throws
            UnauthorizedException,
            Exception {

        final String METHOD_NAME = "add";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext context =
                getConfigContext(argContext);
        List errors = new Vector();

        T4Interface array = bizObj.findArrayByName(context, arrayName);

        // A missing group stops the call with ItemNotFoundException before any initiator is
        // touched. Only unknown initiators are reported in the returned list instead.
        InitiatorGroupInterface group = (InitiatorGroupInterface)
                FilterUtil.findNamedObject(initGroupName,
                        bizObj.listForArray(context, array),
                        BOComparators.INIT_GROUP_COMPARATOR);
        if (group == null) {
            throw (new ItemNotFoundException(initGroupName));
        }
        FilteringResult filtRes = FilterUtil.filterNamedObjects(initiatorNameList,
                listInitiators(context, array),
                BOComparators.INITIATOR_COMPARATOR);
        List intiators = filtRes.getFoundItems();
        // Unknown initiator names are collected as errors but do not block the change. Only the
        // initiators that were found are added.
        if (filtRes.hasNotFoundItems()) {
            List notFoundItems = filtRes.getNotFoundItems();
            for (int i = 0; i < notFoundItems.size(); i++) {
                errors.add(new ErrorBean(
                        (String) notFoundItems.get(i),
                        "error.objectNotFound"));
            }
        }

        // If no requested initiator was found, this is still called, with an empty list.
        bizObj.addInitiatorsToGroup(group, intiators);

        return errors;

    }

    /**
     * Remove intiators from an existing initiator group on a given array.
     *
     * @param argContext The SOAP context of the caller.
     * @param initGroupName Name of the initiator group to modify.
     * @param arrayName Name of the array on which this group is registered.
     * @param initiatorNameList List of initiator names to remove from this
     *        group.
     * @return If any errors happen, the return value is a vector of
     * ErrorBean(s).
     *
     * @throws com.sun.netstorage.array.mgmt.cfg.ui.core.business.UnauthorizedException
     * thrown if a security exception occurs.
     * @throws Exception thrown when an error occurs.
     */
    public Vector remove(
            SOAPContext argContext,
            String initGroupName,
            String arrayName,
            List initiatorNameList)
            throws
            UnauthorizedException,
            Exception {

        final String METHOD_NAME = "remove";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext context =
                getConfigContext(argContext);
        Vector errors = new Vector();

        T4Interface array = bizObj.findArrayByName(context, arrayName);

        // Unlike add, a failure in the lookup itself is rethrown as an Exception carrying the
        // "error.objectNotFound" key.
        InitiatorGroupInterface group = findInitGroupForArray(
                initGroupName,
                bizObj.listForArray(context, array));
        if (group == null) {
            throw (new ItemNotFoundException(initGroupName));
        }
        FilteringResult filtRes = FilterUtil.filterNamedObjects(initiatorNameList,
                listInitiators(context, array),
                BOComparators.INITIATOR_COMPARATOR);
        List intiators = filtRes.getFoundItems();
        if (filtRes.hasNotFoundItems()) {
            List notFoundItems = filtRes.getNotFoundItems();
            for (int i = 0; i < notFoundItems.size(); i++) {
                errors.add(new ErrorBean(
                        (String) notFoundItems.get(i),
                        "error.objectNotFound"));
            }
        }

        // Only initiators that exist on the array are removed. Unknown names appear in the
        // returned errors.
        bizObj.removeInitiatorsFromGroup(group, intiators);

        return errors;

    }

    /**
     * Deletes an InitiatorGroup
     * @param argContext SOAPContext
     * @param initGroupName String
     * @param arrayName String
     * @throws UnauthorizedException
     * @throws Exception
     */
    public void deleteGroup(
        SOAPContext argContext,
        String initGroupName,
        String arrayName)
	throws UnauthorizedException, Exception {

        final String METHOD_NAME = "deleteGroup";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext context =
            getConfigContext(argContext);
        Vector errors = new Vector();

        bizObj.delete(context, initGroupName, arrayName);
        // The delete is logged only after bizObj.delete returns. If it throws, the exception
        // propagates and nothing is logged.
        LogAPI.staticLog("INITIATOR_GRP_DELETE", new String[]{initGroupName, arrayName}, new String[]{});
    }

    /**
     * Create an initiator group registered on a given array.
     *
     * @param argContext The SOAP context of the caller.
     * @param initGroupName Name of the initiator group to create.
     * @param arrayName Name of the array on which this group to register.
     * @return If any errors happen, the return value is a vector of
     * ErrorBean(s).
     *
     * @throws com.sun.netstorage.array.mgmt.cfg.ui.core.business.UnauthorizedException
     * thrown if a security exception occurs.
     * @throws Exception thrown when an error occurs.
     */
    public Vector create(
            SOAPContext argContext,
            String initGroupName,
            String arrayName)
            throws
            UnauthorizedException,
            Exception {

        final String METHOD_NAME = "create";
        Trace.methodBegin(this, METHOD_NAME);

        ConfigContext context =
                getConfigContext(argContext);
        Vector errors = new Vector();

        T4Interface array = bizObj.findArrayByName(context, arrayName);
        // The group is created with an empty initiator list. Success and failure are both logged,
        // and the failure is rethrown so the caller still sees it.
        try {
	    bizObj.createInitiatorGroup(context, initGroupName,
		array, new ArrayList());
	    LogAPI.staticLog("INITIATOR_GRP_CREATE", new String[]{initGroupName, arrayName}, new String[]{});
        } catch (Exception e) {
            LogAPI.staticLog("INITIATOR_GRP_CREATE_ERROR", new String[]{initGroupName, arrayName}, new String[]{});
            throw (e);
        }

        return errors;

    }

    /**
     * For a given array, get the set of initiators available.
     *
     * @param context The configuration context.
     * @param array The array to get initiators for.
     */
    private List listInitiators(ConfigContext context, T4Interface array)
            throws Exception {

        Initiators initiatorsBizObj = new Initiators();

        List initiators = initiatorsBizObj.listForArray(context, array);

        return initiators;

    }

    /**
     * Find an intiator group given its name among the groups of an array.
     *
     * @param groupName Name of initiator group to find
     * @param candidates Initiator groups registered on the array.
     * @returns The matching initiator group.
     */
    private InitiatorGroupInterface findInitGroupForArray(
            String groupName,
            List candidates
    ) throws Exception {

        InitiatorGroupInterface group = null;

        try {
            group = (InitiatorGroupInterface)
                    FilterUtil.findNamedObject(groupName,
                            candidates,
                            BOComparators.INIT_GROUP_COMPARATOR);
        } catch (Exception e) {
            // The original exception is replaced by one whose message is the lookup error key, so
            // its cause is not kept.
            throw (new Exception("error.objectNotFound"));
        }

        return group;

    }

    private Vector buildGroupList(ConfigContext context, List groups, boolean showDetails) throws Exception {

        Vector result = new Vector();

        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                result.add(buildGroup(context, (InitiatorGroupInterface) groups.get(i), showDetails));
            }
        }
        return (result);

    }

    /**
     * Build the properties of an initiator group.
     *
     * @param group Initiator group to model.
     * @returns The initiator group properties.
     */
    private InitiatorGroupProps buildGroup(
            ConfigContext configContext,
            InitiatorGroupInterface group,
            boolean showDetails)
            throws Exception {

        InitiatorGroupProps props = new InitiatorGroupProps();

        props.setName(group.getName());
        // Null entries in the group's initiator list are skipped. Initiators are identified by
        // their WWN.
        List intitiators = group.getInitiators();
        if (intitiators != null) {
            for (int i = 0; i < intitiators.size(); i++) {
                InitiatorInterface initiator = (InitiatorInterface) intitiators.get(i);
                if (initiator != null) {
                    props.addInitiatorName(initiator.getWWN());
                }
            }
        }
        props.setShowDetails(showDetails);

        return props;

    }

    protected CommandResult doList(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
            throws Exception {
        CommandResult result = new CommandResult();

        String arrayName = null;

        List options = pcl.getOptions();
        // This is the only CLI handler that tolerates a null option list or null entries. The
        // others iterate options directly.
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                Option option = (Option) options.get(i);
                if (option != null && ("-a".equals(option.getName()) ||
                        "--array".equals(option.getName()))) {
                    // If "-a" is given more than once, the last value wins. If it is absent, a
                    // null array name is passed on.
                    arrayName = option.getFirstValue();
                }
            }
        }

        // The resource values are the group names to show. An empty list makes list() return every
        // group of the array.
        List initGroupNames = pcl.getResource().getValues();

        // Populate the List of results, and call a central processResults when done.
        List initGroups = this.list(argContext, arrayName, initGroupNames);

        initGroups.iterator();

        processResults(locale, result, initGroups);

        return result;
    }

    protected CommandResult doCreate(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
            throws Exception {
        CommandResult result = new CommandResult();

        String arrayName = null;
        String initGroupName = pcl.getResource().getFirstValue();

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);
            if ("-a".equals(option.getName()) || "--array".equals(option.getName())) {
                arrayName = option.getFirstValue();
            }
        }

        List errors = this.create(argContext, initGroupName, arrayName);

        processResults(locale, result, errors);

        return result;
    }

    protected CommandResult doDelete(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
            throws Exception {
        CommandResult result = new CommandResult();

        String arrayName = null;
        String initGroupName = pcl.getResource().getFirstValue();

        List options = pcl.getOptions();

        for(int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            if ("-a".equals(option.getName()) ||
                "--array".equals(option.getName())) {
                arrayName = option.getFirstValue();
            }
        }

        // Delete reports nothing on success. Errors reach the caller only as exceptions.
        this.deleteGroup(argContext, initGroupName, arrayName);

        return result;
    }

    protected CommandResult doRemove(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
            throws Exception {
        CommandResult result = new CommandResult();

        String arrayName = null;
        List initiatorNameList = null;
        String initGroupName = pcl.getResource().getFirstValue();

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            if ("-a".equals(option.getName()) || "--array".equals(option.getName())) {
                arrayName = option.getFirstValue();
            } else if ("-i".equals(option.getName()) || "--initiator".equals(option.getName())) {
                // "-i" takes all of its values as initiator names. If it is absent, a null list is
                // passed to remove().
                initiatorNameList = option.getValues();
            }
        }

        List errors = this.remove(argContext, initGroupName, arrayName, initiatorNameList);

        processResults(locale, result, errors);

        return result;
    }

    protected CommandResult doAdd(Locale locale, ParsedCommandLine pcl, SOAPContext argContext)
            throws Exception {
        CommandResult result = new CommandResult();

        String arrayName = null;
        String initGroupName = pcl.getResource().getFirstValue();
        List initiatorNameList = null;

        List options = pcl.getOptions();
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            if ("-a".equals(option.getName()) || "--array".equals(option.getName())) {
                arrayName = option.getFirstValue();
            } else if ("-i".equals(option.getName()) || "--initiator".equals(option.getName())) {
                // As in doRemove, every value of "-i" becomes an initiator name to add.
                initiatorNameList = option.getValues();
            }
        }

        List errors = this.add(argContext, initGroupName, arrayName, initiatorNameList);

        processResults(locale, result, errors);

        return result;
    }

}
