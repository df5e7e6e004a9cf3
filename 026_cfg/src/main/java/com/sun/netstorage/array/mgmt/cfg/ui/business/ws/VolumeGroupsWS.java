/*
 * Exposes volume-group operations to SOAP callers and to the command line: listing groups,
 * creating and deleting them, adding or removing volumes, and binding a group to an initiator
 * group. Each public operation gets a ConfigContext from the SOAPContext, looks up the array by
 * name through bizObj, and finds objects by name with FilterUtil and a BOComparators comparator.
 * Requested names that match nothing are returned as ErrorBean entries rather than thrown, except
 * for the volume group or initiator group an operation targets. The protected do* methods read CLI
 * options such as -a/--array, call the matching public method, and pass its list to processResults
 * to fill a CommandResult.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import com.sun.netstorage.array.mgmt.cfg.cli.server.ErrorBean;
import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.cli.server.CommandResult;
import com.sun.netstorage.array.mgmt.cfg.cli.server.Option;
import com.sun.netstorage.array.mgmt.cfg.cli.server.ParsedCommandLine;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.business.BOComparators;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Bindings;
import com.sun.netstorage.array.mgmt.cfg.ui.business.InitiatorGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.business.VolumeGroups;
import com.sun.netstorage.array.mgmt.cfg.ui.business.Volumes;
import com.sun.netstorage.array.mgmt.cfg.core.exception.UnauthorizedException;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.FilteringResult;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.soap.rpc.SOAPContext;

/**
 * This class is the WebService for VolumeGroups business object.
 */
public class VolumeGroupsWS
    extends CommandProcessorBase {

    /**
     * Maps the CLI permission word to the access string handed to Bindings.addBinding; for example
     * "readonly" becomes "Read-only". Lookup is an exact, case-sensitive key match, so any other
     * word, or a null, yields null.
     */
    private static HashMap accessTranslation = new HashMap();
    /**
     * Per-instance business object used by every public operation for array lookup, group listing
     * and group changes.
     */
    private VolumeGroups bizObj = new VolumeGroups();
    /**
     * Used only by add, to list every volume of the array before filtering by name.
     */
    private Volumes volBizObj = new Volumes();

    static {
        // Filled once by the static initializer when the class loads, before any instance reads
        // it.
        accessTranslation.put("readonly", "Read-only");
        accessTranslation.put("readwrite", "Read/Write");
    }

    public VolumeGroupsWS() { }


    /**
     * With a null or empty name list the result holds props for every group of the array with
     * showDetails false; otherwise only the matched groups with showDetails true, followed by one
     * ErrorBean per unmatched name.
     */
    public Vector list(SOAPContext argContext,
                        String arrayName,
                        List volGroupNameList)
            throws UnauthorizedException, Exception {

        final String METHOD_NAME = "list";
        Trace.methodBegin(this, METHOD_NAME);
        ConfigContext context = getConfigContext(argContext);      
        Vector result = null;

        // The array is resolved first, so both branches list groups of this one array.
        T4Interface array = bizObj.findArrayByName(context, arrayName);

        // An empty list is treated the same as null: it means "all groups", not "no groups".
        if (volGroupNameList == null || volGroupNameList.size() == 0) {
            result =
                buildGroupList(context, bizObj.listForArray(context, array), false);
        } else {

            // FilterUtil splits the requested names into matching group objects and names that
            // matched nothing, comparing with the volume group comparator.
            FilteringResult fr = FilterUtil.filterNamedObjects
                (volGroupNameList,
                bizObj.listForArray(context, array),
                BOComparators.VOLUME_GROUP_COMPARATOR);

            result = buildGroupList(context, fr.getFoundItems(), true);
            
            // Errors are appended after the group props in the same Vector. Example: names [g1,
            // gX] with only g1 present gives [props(g1), ErrorBean(gX, "error.objectNotFound")].
            if (fr.hasNotFoundItems()) {
                List notFoundItems = fr.getNotFoundItems();

                for (int i = 0; i < notFoundItems.size(); i++) {
                    result.add(
                        new ErrorBean(
                        (String) notFoundItems.get(i),
                        "error.objectNotFound"));
                }
            }           
        }
        return result;
    }

    /**
     * Creates new volume group in array.
     *
     * @param argContext <CODE>SOAPContext</CODE> object which includes
     * <CODE>HttpRequest</CODE> and <CODE>HttpResponce</CODE> objects.
     * @param volGroupName name of volume group
     * @param arrayName name of array
     * @return list of errors
     */
    public Vector create(SOAPContext argContext,
                        String volGroupName,
                        String arrayName)
            throws UnauthorizedException, Exception {

        final String METHOD_NAME = "create";
        Trace.methodBegin(this, METHOD_NAME);
        ConfigContext context = getConfigContext(argContext);
        Vector errors = new Vector();

        // If the array name cannot be resolved, findArrayByName decides the outcome; nothing is
        // created in that case unless it returns.
        T4Interface array = bizObj.findArrayByName(context, arrayName);
        try {
            // Only the name and array are supplied; the three remaining arguments are left null.
            bizObj.createVolumeGroup(context, volGroupName, array, null, null, null);
            // The success audit entry is written only after createVolumeGroup returns. On failure,
            // an error entry is logged and the same exception is rethrown, so the caller still
            // sees the failure.
            LogAPI.staticLog("VOLUME_GRP_CREATE", new String[] {volGroupName, arrayName}, new String[] {});
        } catch (Exception e) {
            LogAPI.staticLog("VOLUME_GRP_CREATE_ERROR",  new String[] {volGroupName, arrayName}, new String[] {});
            throw e;
        }

        // Nothing is ever added to this Vector, so a successful create returns it empty and
        // failures arrive as exceptions.
        return errors;
    }

    /**
     * Adds volumes to volume group.
     *
     * @param argContext <CODE>SOAPContext</CODE> object which includes
     * <CODE>HttpRequest</CODE> and <CODE>HttpResponce</CODE> objects.
     * @param volGroupName volume group name
     * @param arrayName array name
     * @param volumeNameList list of volume names
     * @return list of errors
     */
    public Vector add(SOAPContext argContext,
                        String volGroupName,
                        String arrayName,
                        List volumeNameList)
            throws UnauthorizedException, Exception {

        final String METHOD_NAME = "add";
        Trace.methodBegin(this, METHOD_NAME);
        ConfigContext context = getConfigContext(argContext);
        Vector errors = new Vector();
        // Both the group lookup and the volume lookup below are limited to this array.
        T4Interface array = bizObj.findArrayByName(context, arrayName);        

        // get group which has given name
        VolumeGroupInterface group = null;

        // find volume group with given name
        group = (VolumeGroupInterface)
            FilterUtil.findNamedObject(volGroupName,
                bizObj.listForArray(context, array),
                BOComparators.VOLUME_GROUP_COMPARATOR);

        // A missing group is fatal and aborts before any volume is added, unlike missing volume
        // names, which are only collected as errors.
        if (group == null) {
            throw new ItemNotFoundException(volGroupName);
        }
                
        // Get all volumes of the array
        List allVolumes = volBizObj.listByArray(context, array);
                
        // find volumes with given names
        FilteringResult fr= FilterUtil.filterNamedObjects(
            volumeNameList, allVolumes, BOComparators.VOLUME_COMPARATOR);
        // Only matched volumes are added; when none match, addVolumesToGroup still runs with an
        // empty list.
        List volumes = fr.getFoundItems();

        // add volumes to group
        bizObj.addVolumesToGroup(
            bizObj.getVolumeGroupInterface(context, array, volGroupName),
            volumes);

        // Unmatched volume names use the "error.objectNotFound" key, whereas remove reports them
        // as "error.resourceNotFound".
        if (fr.hasNotFoundItems()) {
            List notFoundItems = fr.getNotFoundItems();
            for (int i = 0; i < notFoundItems.size(); i++) {
                    errors.add(
                        new ErrorBean(
                        (String) notFoundItems.get(i),
                        "error.objectNotFound"));
            }
        }

        return errors;
    }

    /**
     * Removes volumes from volume group.
     *
     * @param argContext <CODE>SOAPContext</CODE> object which includes
     * <CODE>HttpRequest</CODE> and <CODE>HttpResponce</CODE> objects.
     * @param volGroupName volume group name
     * @param arrayName array name
     * @param volumeNameList list of volume names
     * @param initGroupNameList list of initiator group names
     * @return list of errors
     */
    public List remove(SOAPContext argContext,
                        String volGroupName,
                        String arrayName,
                        List volumeNameList,
                        List initGroupNameList)
            throws UnauthorizedException, Exception {

        final String METHOD_NAME = "remove";
        Trace.methodBegin(this, METHOD_NAME);
        ConfigContext context = getConfigContext(argContext);
        List errors = new ArrayList();
        T4Interface array = bizObj.findArrayByName(context, arrayName);
        // As in add, a missing volume group throws ItemNotFoundException before anything is
        // removed.
        VolumeGroupInterface group = (VolumeGroupInterface)
            FilterUtil.findNamedObject(volGroupName,
                bizObj.listForArray(context, array),
                BOComparators.VOLUME_GROUP_COMPARATOR);
               
        if (group == null) {
            throw new ItemNotFoundException(volGroupName);
        }
               
        // find volumes with given names
        FilteringResult fr = FilterUtil.filterNamedObjects(
            volumeNameList, group.getVolumes(), BOComparators.VOLUME_COMPARATOR);
        List volumes = fr.getFoundItems();

        // The group is re-fetched by its own name, the one found by the comparator above, before
        // the matched volumes are removed.
        bizObj.removeVolumesToGroup(
            bizObj.getVolumeGroupInterface(context, array, group.getName()),
            volumes);

        // Each volume name that is not a member of the group becomes an ErrorBean with the
        // "error.resourceNotFound" key.
        if (fr.hasNotFoundItems()) {
            List notFoundItems = fr.getNotFoundItems();

            for (int i = 0; i < notFoundItems.size(); i++) {
                errors.add(
                    new ErrorBean(
                    (String) notFoundItems.get(i),
                    "error.resourceNotFound"));
            }
        }               
        
        // Remove the association between the volume group and the given initiator groups
        errors.addAll(removeInitiatorGroups(context, group, initGroupNameList));

        return errors;
    }

    /**
     * Removes given init groups from given volume group.
     *
     * @param context config context
     * @param group <CODE>VolumeGroupInterface</CODE>
     * @param initGroupNameList list of initiator group names
     * @return list of errors
     */
    private List removeInitiatorGroups(ConfigContext context,
                                        VolumeGroupInterface group,
                                        List initGroupNameList)
        throws Exception {

        // Returns one ErrorBean per requested initiator group name that has no binding to this
        // volume group.
        List errors = new ArrayList();            
        // The manager is scoped to the group before init, and the bindings are read after init;
        // buildGroup uses the same sequence.
        ManageBindingsInterface bindingManager = ManageBindingsFactory.getManager();
        bindingManager.setScope(group);
        bindingManager.init(context, null);
        List bindingObjects = bindingManager.getItemList();
        List foundInitGroups = new ArrayList();
               
        // For each binding, the bound initiator group's name is compared with each requested name.
        // The first match records the name and deletes that binding. Example: bindings to ig1 and
        // ig2 with a request of [ig2, ig9] deletes the ig2 binding and leaves ig9 unmatched.
        for (int i = 0; i < bindingObjects.size(); i++) {
            BindingInterface binding =
                (BindingInterface) bindingObjects.get(i);

            InitiatorGroupInterface initGroup = binding.getInitiatorGroup();

            for (int j = 0; j < initGroupNameList.size(); j++) {                
                // This is an exact equals on the list element, not the comparator used elsewhere,
                // and it needs non-null elements.
                if (initGroupNameList.get(j).equals(initGroup.getName())) {
                    foundInitGroups.add(initGroupNameList.get(j));                                        
                    binding.delete();
                    // At most one delete happens per binding, even if the same name appears twice
                    // in the request.
                    break; // binding is deleted, stop the inner loop
                }
            }
        }        

        // A name counts as found if any binding matched it, so a repeated copy of a found name is
        // not reported as missing.
        List notFoundInitGroups = new ArrayList();

        for (int i = 0; i < initGroupNameList.size(); i++) {
            if (!foundInitGroups.contains(initGroupNameList.get(i))) {
                notFoundInitGroups.add(initGroupNameList.get(i));
            }
        }

        // Each requested name that matched no binding becomes an ErrorBean with the
        // "error.resourceNotFound" key.
        if (!notFoundInitGroups.isEmpty()) {
            for (int i = 0; i < notFoundInitGroups.size(); i++) {
                errors.add(
                    new ErrorBean(
                    (String) notFoundInitGroups.get(i),
                    "error.resourceNotFound"));
            }
        }

        return errors;
    }

    /**
     * Deletes given Volume group.
     *
     * @param argContext <CODE>SOAPContext</CODE> object which includes
     * <CODE>HttpRequest</CODE> and <CODE>HttpResponce</CODE> objects.
     * @param volGroupName volume group name
     * @param arrayName array name
     * @return list of errors
     */
    public Vector delete(SOAPContext argContext,
                        String volGroupName,
                        String arrayName)
            throws UnauthorizedException, Exception {

        final String METHOD_NAME = "delete";
        Trace.methodBegin(this, METHOD_NAME);
        // bizObj.delete resolves the array and group names itself, so no not-found list is built
        // here. The Vector stays empty, and failures arrive as exceptions.
        Vector errors = new Vector();
        ConfigContext context = getConfigContext(argContext);
        bizObj.delete(context, volGroupName, arrayName);
        // The audit entry is logged only when delete returns. If delete throws, no error entry is
        // logged here.
        LogAPI.staticLog("VOLUME_GRP_DELETE", new String[] {volGroupName, arrayName}, new String[] {});
        return errors;
    }

    /**
     * Associate volume group to initiator group with given access permissions.
     *
     * @param argContext <CODE>SOAPContext</CODE> object which includes
     * <CODE>HttpRequest</CODE> and <CODE>HttpResponce</CODE> objects.
     * @param volGroupName volume group name
     * @param arrayName array name
     * @param initGroupName initiator group name
     * @param permissions permissions
     * @return list of errors
     */
    public Vector modify(SOAPContext argContext,
                        String volGroupName,
                        String arrayName,
                        String initGroupName,
                        String permissions)
            throws UnauthorizedException, Exception {

        final String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);
        ConfigContext context = getConfigContext(argContext);
        Vector errors = new Vector();
        T4Interface array = bizObj.findArrayByName(context, arrayName);
        // The volume group must exist on the array; otherwise ItemNotFoundException is thrown
        // before initiator groups are queried.
        VolumeGroupInterface volGroup =
            (VolumeGroupInterface) FilterUtil.findNamedObject(volGroupName,
                    bizObj.listForArray(context, array),
                    BOComparators.VOLUME_GROUP_COMPARATOR);

        if (volGroup == null) {
            throw new ItemNotFoundException(volGroupName);
        }

        InitiatorGroups initGroupBizObj = new InitiatorGroups();
        // The initiator group is searched only among those getIgsToAssociate returns for this
        // volume group and array. A name outside that list throws ItemNotFoundException.
        List availableInitGroups =
            initGroupBizObj.getIgsToAssociate(context, volGroup, array);

        InitiatorGroupInterface initGroup =
            (InitiatorGroupInterface) FilterUtil.findNamedObject(initGroupName,
                    availableInitGroups,
                    BOComparators.INIT_GROUP_COMPARATOR);

        if (initGroup == null) {
            throw new ItemNotFoundException(initGroupName);
        }

        // The permission word goes through accessTranslation, so an unknown or absent -P value
        // passes null as the access string. Example: "readwrite" is passed as "Read/Write".
        Bindings bindings = new Bindings();
        bindings.addBinding(context,
            array, volGroup, initGroup,
            (String) accessTranslation.get(permissions));

        // Returned empty; every failure in modify is thrown.
        return errors;
    }

    /**
    * Builds <CODE>VolumeGroupProps</CODE> object with volume and initiator
    * group names which associate with given volume group.
    *
    * @param configContext config context
    * @param group <CODE>VolumeGroupInterface</CODE> object
    * @param showDetails <CODE>true</CODE> if want to show full volume group details
    * @return <CODE>VolumeGroupProps</CODE> object
    */
    private VolumeGroupProps buildGroup(ConfigContext configContext,
                                        VolumeGroupInterface group,
                                        boolean showDetails)
        throws Exception {
        
        // Volume names are added in the group's list order. A null list adds no names, and null
        // entries are skipped.
        VolumeGroupProps props = new VolumeGroupProps();
        props.setName(group.getName());
        List volumes = group.getVolumes();

        if (volumes != null) {
            for (int i = 0; i < volumes.size(); i++) {
                StorageVolumeInterface volume =
                    (StorageVolumeInterface) volumes.get(i);

                if (volume != null) {
                    props.addVolumeName(volume.getName());
                }
            }
        }

        // Bindings for the group are read with the same scope, init and list sequence as
        // removeInitiatorGroups. Each binding becomes one InitGroupMiniBean carrying the initiator
        // group name and the binding's access string.
        ManageBindingsInterface bindingManager = ManageBindingsFactory.getManager();
        bindingManager.setScope(group);
        bindingManager.init(configContext, null);
        List bindingObjects = bindingManager.getItemList();

        for (int i = 0; i < bindingObjects.size(); i++) {
            InitGroupMiniBean initGroupProps = new InitGroupMiniBean();
            BindingInterface binding =
                (BindingInterface) bindingObjects.get(i);

            InitiatorGroupInterface initGroup =
                binding.getInitiatorGroup();

            initGroupProps.setName(initGroup.getName());
            initGroupProps.setPermissions(binding.getAccess());

            props.addInitGroup(initGroupProps);
        }

        // The flag is only stored on the props; list sets it to true when specific names were
        // requested and false otherwise.
        props.setShowDetails(showDetails);
        return props;
    }

    /**
     * Builds list of <CODE>VolumeGroupProps</CODE> objcts.
     *
     * @param context config context
     * @param groups list of <CODE>VolumeGroupInterface</CODE> objcts
     * @param showDetails <CODE>true</CODE> if want to show full volume group details
     * @return list of <CODE>VolumeGroupProps</CODE> objcts
     */
    private Vector buildGroupList(ConfigContext context,
            List groups, boolean showDetails)
        throws Exception {

        // A null group list yields an empty Vector. Otherwise there is one props object per group,
        // in input order.
        Vector result = new Vector();

        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                result.add(
                    buildGroup(context,
                        (VolumeGroupInterface) groups.get(i), showDetails));
            }
        }

        return result;
    }

    /*
     * CLI support methods
     */
    protected CommandResult doList(Locale locale,
                                    ParsedCommandLine pcl,
                                    SOAPContext argContext)
            throws Exception {
        CommandResult result = new CommandResult();

        // A null option list or a null entry is skipped. If -a is given more than once, the last
        // value wins; without it, a null array name is passed on.
        List options = pcl.getOptions();
        String arrayName = null;

        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                Option option = (Option) options.get(i);

                if (option != null) {
                    if ("-a".equals(option.getName()) ||
                        "--array".equals(option.getName())) {

                        arrayName = option.getFirstValue();
                    }
                }
            }
        }

        // The resource values are the requested group names. An empty list makes list return every
        // group of the array.
        List volGroupNames = pcl.getResource().getValues();
        List groups = list(argContext, arrayName, volGroupNames);
        // processResults converts the mixed list of props and ErrorBeans into the command output.
        processResults(locale, result, groups);

        return result;
    }

    protected CommandResult doCreate(Locale locale,
                                        ParsedCommandLine pcl,
                                        SOAPContext argContext)
            throws Exception {
        CommandResult result = new CommandResult();
        String arrayName = null;
        // Only the first resource value is used as the new group's name; any further values are
        // ignored.
        String volGroupName = pcl.getResource().getFirstValue();
        List options = pcl.getOptions();

        // Unlike doList, the option list is not checked for null here.
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            if ("-a".equals(option.getName()) ||
                "--array".equals(option.getName())) {

                arrayName = option.getFirstValue();
            }
        }

        List errors = create(argContext, volGroupName, arrayName);
        processResults(locale, result, errors);

        return result;
    }

    protected CommandResult doDelete(Locale locale,
                                        ParsedCommandLine pcl,
                                        SOAPContext argContext)
            throws Exception {
        CommandResult result = new CommandResult();
        String arrayName = null;
        // Only the first resource value is taken as the group to delete.
        String volGroupName = pcl.getResource().getFirstValue();
        List options = pcl.getOptions();

        // The last -a/--array option wins; without one, a null array name reaches delete.
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            if ("-a".equals(option.getName()) ||
                "--array".equals(option.getName())) {

                arrayName = option.getFirstValue();
            }
        }

        List errors = delete(argContext, volGroupName, arrayName);
        processResults(locale, result, errors);
        return result;
    }

    protected CommandResult doAdd(Locale locale,
                                    ParsedCommandLine pcl,
                                    SOAPContext argContext)
            throws Exception {
        CommandResult result = new CommandResult();
        String arrayName = null;
        String volGroupName = pcl.getResource().getFirstValue();
        List options = pcl.getOptions();

        // Volume names come from the volume option
        List volumeNameList = new ArrayList();

        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                Option option = (Option) options.get(i);

                if ("-a".equals(option.getName()) ||
                    "--array".equals(option.getName())) {

                    arrayName = option.getFirstValue();

                } else if ("-v".equals(option.getName()) ||
                    "--volume".equals(option.getName())) {

                    // The option's values replace the list, so a repeated -v keeps only its last
                    // occurrence.
                    volumeNameList = option.getValues();
                }
            }
        }

        // Unmatched volume names come back as ErrorBeans and are shown through processResults, so
        // the command does not fail on them.
        List errors = add(argContext, volGroupName, arrayName, volumeNameList);
        processResults(locale, result, errors);

        return result;
    }

    protected CommandResult doRemove(Locale locale,
                                        ParsedCommandLine pcl,
                                        SOAPContext argContext)
            throws Exception {
        CommandResult result = new CommandResult();
        String arrayName = null;
        String groupName = pcl.getResource().getFirstValue();

        // Both name lists default to empty, so remove and removeInitiatorGroups get non-null
        // lists. An absent -i deletes no bindings and reports nothing.
        List volumeNameList = new ArrayList();
        List initGroupNameList = new ArrayList();
        List options = pcl.getOptions();

        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            if ("-a".equals(option.getName()) ||
                    "--array".equals(option.getName())) {
                arrayName = option.getFirstValue();
            } else if ("-v".equals(option.getName()) ||
                    "--volume".equals(option.getName())) {

                // A repeated -v or -i option replaces the earlier values rather than adding to
                // them.
                volumeNameList = option.getValues();
            } else if ("-i".equals(option.getName()) ||
                    "--initgroup".equals(option.getName())) {

                initGroupNameList = option.getValues();
            }
        }

        // The returned errors hold volume errors first, then initiator group errors.
        List errors = remove(argContext, groupName, arrayName,
            volumeNameList, initGroupNameList);

        processResults(locale, result, errors);

        return result;
    }

    /**
     * Associates a volume group with an initiator group from the command line.
     *
     * @param locale locale of the output
     * @param pcl parsed command line
     * @param argContext <CODE>SOAPContext</CODE> object
     * @return <CODE>CommandResult</CODE> object containing command output.
     * @throws Exception if the operation fails
     */
    protected CommandResult doModify(Locale locale,
            ParsedCommandLine pcl,
            SOAPContext argContext)
            throws Exception {
        // The -P value, for example "readwrite", is translated by modify through
        // accessTranslation.
        CommandResult result = new CommandResult();
        String arrayName = null;
        String volGroupName = pcl.getResource().getFirstValue();
        List options = pcl.getOptions();
        String initGroupName = null;
        String permissions = null;

        // For each of -a, -i and -P, only the first value of the last occurrence is kept. Any of
        // them left unset is passed to modify as null.
        for (int i = 0; i < options.size(); i++) {
            Option option = (Option) options.get(i);

            if ("-a".equals(option.getName()) ||
                "--array".equals(option.getName())) {

                arrayName = option.getFirstValue();

            } else if ("-i".equals(option.getName()) ||
                "--initgroup".equals(option.getName())) {

                initGroupName = option.getFirstValue();

            } else if ("-P".equals(option.getName()) ||
                "--permissions".equals(option.getName())) {

                permissions = option.getFirstValue();
            }
        }

        // modify throws if either the volume group or the initiator group cannot be found, so no
        // CommandResult is returned in those cases.
        List errors = modify(argContext,
            volGroupName, arrayName, initGroupName, permissions);

        processResults(locale, result, errors);

        return result;
    }
}
