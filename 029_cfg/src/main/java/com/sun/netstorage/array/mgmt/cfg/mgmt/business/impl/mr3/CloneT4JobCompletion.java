/*
 * Copies the configuration of one existing T4 array onto another named T4 as a job step. execute
 * first copies the hot spare pool size when feature 3 is supported, then the initiator groups and
 * ungrouped initiators, then the volume groups, matching volumes and groups by name. Both arrays
 * are found by name through the T4 manager. The destination is cached but cleared at each execute,
 * while the source stays cached for the object's lifetime. The source lookup and the binding copy
 * read the context that execute stores in myContext rather than taking one as a parameter.
 * isReadyToRun holds the job back while the destination array has active jobs.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobCompletionInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobLink;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobManager;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class CloneT4JobCompletion implements JobCompletionInterface {

    //names of the source (existing) T4 and the destination (new) T4 modelled on it.
    private String sourceT4Name;
    private String destinationT4Name;

    //the actual source T4 itself
    private T4Interface sourceT4 = null;

    //the actual destination T4 itself
    private T4Interface destinationT4 = null;

    /**
     * Counts execute calls; it is incremented before any work, so a call that throws still counts.
     */
    private int executeCount = 0;

    /**
     * Consecutive failed job lookups in isReadyToRun. A successful lookup resets it to 0, so only
     * an unbroken run of failures lets the job go ahead.
     */
    private int failedGetJobCount = 0;

    /**
     * Set by cleanup, which execute runs in its finally block, so it becomes true after the first
     * execute whether that call succeeded or threw.
     */
    private boolean isDone = false;

    /**
     * Prerequisite jobs added by callers; getPrerequisiteTasks returns this list itself.
     */
    private ArrayList preReqs = new ArrayList();

    /**
     * Context from the latest execute call. getSourceT4 and copyInitiatorGroupsAndAccessRights use
     * it instead of a parameter, so it is null until execute has run.
     */
    private ConfigContext myContext;

    public CloneT4JobCompletion (String source, String destination) {
        sourceT4Name = source;
        destinationT4Name = destination;
    }

    /**
     * Wraps the single destination T4 in a list for manager calls that take a list of
     * destinations; a failed lookup throws just as in getDestinationT4.
     */
    List getDestinationT4s(ConfigContext context)
        throws ConfigMgmtException {
        List list = new ArrayList();
        list.add (getDestinationT4(context));
        return list;
    }

    /**
     * Searches the T4s on Name and keeps the first match. With no match, the index error becomes a
     * ConfigMgmtException keyed ZERO_CIM_INSTANCE_RETURNED. An already cached array is reused but
     * given the caller's context.
     */
    T4Interface getDestinationT4(ConfigContext context)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "getDestinationT4");
        if (null == destinationT4) {
            ManageT4sInterface manageT4sInterface = ManageT4sFactory.getManager();
            manageT4sInterface.init(context, new SearchFilter("Name", destinationT4Name));
            try {
                destinationT4 = (T4Interface)manageT4sInterface.getItemList().get(0);
            } catch (IndexOutOfBoundsException oob) {
                Trace.error(this, "getDestinationT4",
                            "Failed to find destination T4 with name: "+destinationT4Name);
                throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED",
                                              "Failed to find destination T4 for cloning with name: "+destinationT4Name);
            }
        } else {
            //we already have the t4, but need to make sure we have the latest config context in it
            destinationT4.setConfigContext (context);
        }

        return destinationT4;
    }

    public JobLink[] execute(ConfigContext cc) throws ConfigMgmtException {
        Trace.methodBegin(this, "execute");

        try {
            executeCount++;
            // myContext must be set before getSourceT4 is first reached below, because that lookup
            // reads the field rather than cc.
            myContext = cc;
            //reset our destinationT4 so we can use any updated config context attributes.
            destinationT4 = null;

            T4Interface destT4 = getDestinationT4(cc);
            // if ahs (feature 3) supported set ahs pool size on dest=source
            if (destT4.isFeatureSupported(3)) {
                Trace.verbose(this, "execute", "setting array hot spare values");

                // The source pool size is written to the destination object, saved to the array,
                // then reloaded so later steps see the array's stored state.
                destT4.setAhsPoolSize(getSourceT4().getAhsPoolSize());
                destT4.save();
                destT4.reload();
            }

            // See what initiatorgroups are on the source T4 and duplicate these on
            // the destination
            
            Trace.verbose(this, "execute", "calling cloneInitiatorsAndGroups");
            // Initiator groups are cloned before volume groups because the binding copy looks each
            // group up by name on the destination. It drops any binding whose group is not there
            // yet.
            cloneInitiatorsAndGroups(myContext);

            // See the volume groups on the source T4 and duplicate these on the destination
            cloneVolumeGroups(myContext);

            return new JobLink[0];
        } finally {
            // Runs on success and on exception, so isDone is true after any execute.
            cleanup();
        }
    }

    /**
     * Copies every volume group of the source T4 to the destination, one cloneVolumeGroup call per
     * group, sharing the managers created here.
     */
    public void cloneVolumeGroups(ConfigContext context) throws ConfigMgmtException {
        Trace.methodBegin(this, "cloneVolumeGroups");
        ManageVolumeGroupsInterface manageVolumeGroups =  ManageVolumeGroupsFactory.getManager();
    
        //init our manager with info about source t4
        manageVolumeGroups.setScope(getSourceT4());
        manageVolumeGroups.init(context, null);
        Trace.verbose(this, "cloneVolumeGroups", "getting volume groups list");
        // The loop walks a copy of the list taken before createVolumeGroup is called on this same
        // manager inside the loop.
        List volumeGroupList = new ArrayList(manageVolumeGroups.getItemList());

        //declare our other managers and initialize them
        ManageStorageVolumesInterface manageStorageVolumes =  ManageStorageVolumesFactory.getManager();
        //init volume manager with source t4 info so we can search by name
        manageStorageVolumes.setScope(getSourceT4());
       
        ManageInitiatorGroupsInterface manageInitiatorGroups =  ManageInitiatorGroupsFactory.getManager();
        //init igs manager with source t4, search by name later
        manageInitiatorGroups.setScope(getSourceT4());
       
        ManageBindingsInterface manageBindings = ManageBindingsFactory.getManager();

        Trace.verbose(this, "cloneVolumeGroups", "iterating volume groups");
        Iterator volumeGroupIterator = volumeGroupList.iterator();
        while (volumeGroupIterator.hasNext()) {
            VolumeGroupInterface volumeGroup = (VolumeGroupInterface)volumeGroupIterator.next();
            cloneVolumeGroup(context, manageStorageVolumes,
                             manageBindings, volumeGroup,
                             manageVolumeGroups);
        }
    }

    /**
     * Recreates one volume group on the destination under the same name. Its volumes are matched
     * by name on the destination, and each source binding yields an initiator group and an access
     * right for the new group.
     */
    public void cloneVolumeGroup(ConfigContext context, ManageStorageVolumesInterface manageStorageVolumes,
                                 ManageBindingsInterface manageBindings, VolumeGroupInterface volumeGroup,
                                 ManageVolumeGroupsInterface manageVolumeGroups)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "cloneVolumeGroup");
        List volumes = volumeGroup.getVolumes();
        List destinationVolumes=copyVolumes(context, volumes);
        // The binding manager is rescoped to this volume group and re-initialised on each call, so
        // its item list holds only this group's bindings.
        manageBindings.setScope(volumeGroup);
        manageBindings.init(context, null);
        //get init group and access mode lists
        List destinationInitiatorGroups = new ArrayList();
        List destinationAccessRights = new ArrayList();
        copyInitiatorGroupsAndAccessRights(manageBindings, destinationInitiatorGroups,
                                           destinationAccessRights);
        // The manager is scoped to the source T4, so the destination array is passed explicitly.
        manageVolumeGroups.createVolumeGroup(volumeGroup.getName(), getDestinationT4(context),
                                             destinationVolumes, destinationInitiatorGroups,
                                             destinationAccessRights);
    }

    /**
     * For each source volume, searches the destination T4 with the volume's name as
     * OtherIdentifyingInfo and keeps the first match. A volume with no match is logged and
     * skipped, so the result can be shorter than the input. For example, three source volumes with
     * one missing give a new group of two.
     */
    private ArrayList copyVolumes(ConfigContext context, List volumes)
        throws ConfigMgmtException {
        //build list of actual volume instances
        ArrayList destinationVolumes = new ArrayList();

        ManageStorageVolumesInterface destManageStorageVolumes = ManageStorageVolumesFactory.getManager();
        //init volume manager with destination t4 info
        destManageStorageVolumes.setScope(getDestinationT4(context));

        //look up each source volume by name on the destination t4
        Iterator volumeIterator = volumes.iterator();

        while (volumeIterator.hasNext()) {
            String volName =((StorageVolumeInterface)volumeIterator.next()).getName();
            SearchFilter filter = new SearchFilter("OtherIdentifyingInfo", volName);
            // The same manager is re-initialised with a new filter for each volume, so its item
            // list holds only matches for the current name.
            destManageStorageVolumes.init(context, filter);
            try {
                StorageVolumeInterface destinationStorageVolume = (StorageVolumeInterface) destManageStorageVolumes.getItemList().get(0);
                destinationVolumes.add(destinationStorageVolume);
            } catch (IndexOutOfBoundsException oob) {
                Trace.error(this, "copyVolumes", "Unable to find volume: "+ volName);
            }

        }
        return destinationVolumes;
    }

    /**
     * Fills two caller-supplied lists in step. For each binding whose initiator group name matches
     * an ElementName on the destination, the first matching group and the binding's access right
     * are appended at the same index.
     */
    private void copyInitiatorGroupsAndAccessRights(ManageBindingsInterface manageBindings,
                                                    List destinationInitiatorGroups,
                                                    List destinationAccessRights)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "copyInitiatorGroupsAndAccessRights");

        ManageInitiatorGroupsInterface destManageInitiatorGroups = ManageInitiatorGroupsFactory.getManager();
        //init igs with destination t4 info
        destManageInitiatorGroups.setScope(getDestinationT4(myContext));
        Iterator bindingIterator = manageBindings.getItemList().iterator();
        while (bindingIterator.hasNext()) {
            BindingInterface srcBinding = (BindingInterface)bindingIterator.next();

            //get destination initiator group of the same name
            SearchFilter sf = new SearchFilter("ElementName",
                                               srcBinding.getInitiatorGroup().getName());
            destManageInitiatorGroups.init(myContext, sf);

            List destInitGroups= destManageInitiatorGroups.getItemList();
            // A binding with no match adds to neither list, so the two lists stay the same length
            // and aligned, as createVolumeGroup receives them.
            if (destInitGroups.size() > 0) {
                destinationInitiatorGroups.add((InitiatorGroupInterface)destInitGroups.get(0));
                destinationAccessRights.add(srcBinding.getAccess());
            }
            
        }
        
    }

    /**
     * Has the initiator group manager import all source groups into the destination list, then
     * creates on each destination every source initiator that belongs to no group. Returns the
     * context it was given.
     */
    public ConfigContext cloneInitiatorsAndGroups(ConfigContext context)
            throws ConfigMgmtException {
        Trace.methodBegin(this, "cloneInitiatorsAndGroups");

        ManageInitiatorGroupsInterface manageInitiatorGroups =  ManageInitiatorGroupsFactory.getManager();
        //initialize initiator group manager with info of source t4
        manageInitiatorGroups.setScope(getSourceT4());
        manageInitiatorGroups.init(context, null);

        List initiatorGroupsList = manageInitiatorGroups.getItemList();

        Trace.verbose(this, "cloneInitiatorsAndGroups", "Clone all IGs and initiators that are in these groups");
        // Invoke importInitiatorGroups on DESTINATION PSM for each initiator group
        manageInitiatorGroups.importInitiatorGroups(getDestinationT4s(context),
                                                    getSourceT4(),
                                                    initiatorGroupsList);

        Trace.verbose(this, "cloneInitiatorsAndGroups", "Copy initiators that do not belong to any group");
        // Duplicate left over initiators
        ManageInitiatorsInterface manageInitiators =  ManageInitiatorsFactory.getManager();
        //init initiator manager with info about source t4
        manageInitiators.setScope(getSourceT4());
        manageInitiators.init(context, null);
        // The source initiator list is read once, before the loop rescopes this same manager to
        // each destination.
        List initiatorList = manageInitiators.getItemList();

        //get our list of destination t4's (this is just one for now)
        List destT4s = getDestinationT4s(context);
        for (int i=0; i<initiatorList.size(); i++) {
            InitiatorInterface ii = (InitiatorInterface)initiatorList.get(i);
            List ig = ii.getInitiatorGroups();
            // A null group list is treated the same as an empty one.
            if ( (ig == null) || (ig.size() == 0) ) {
                //not in any group, clone this initiator.
                Trace.verbose(this, "cloneInitiatorsAndGroups", "Copy initiator:" + ii.getWWN());
                // clone it for each T4 we have as destinations
                for (int j=0; j<destT4s.size(); j++) {
                    T4Interface t4 = (T4Interface)destT4s.get(j);
                    manageInitiators.setScope(t4);
                    // The manager is rescoped and re-initialised for each destination before
                    // createInitiator, and it stays scoped to the last destination afterwards.
                    // Only the WWN and description are copied; the last argument is null.
                    manageInitiators.init(context, null);

                    Trace.verbose(this, "cloneInitiatorsAndGroups", "Creating initiator on T4:" + t4.getName());
                    manageInitiators.createInitiator(t4, ii.getWWN(), ii.getDescription(), null);
                }
            }
        }
        return context;
    }

    public String getErrorKey() {
        return "ARRAY_DUPLICATE_FROM_SOURCE_ERROR";
    }

    /**
     * Supplies the values for ARRAY_DUPLICATE_FROM_SOURCE_ERROR: the destination name first, then
     * the source name.
     */
    public String[] getErrorSubstitutions() {
        String[] substitutions = new String[2];
        substitutions[0] = destinationT4Name;
        substitutions[1] = getSourceT4Name();
        return substitutions;
    }

    /**
     * Looks up the source T4 by Name once and caches it; unlike the destination, execute does not
     * clear it. The search uses myContext, and an empty result becomes a ConfigMgmtException keyed
     * ZERO_CIM_INSTANCE_RETURNED.
     */
    public T4Interface getSourceT4() throws ConfigMgmtException {
        if (sourceT4 == null) {
            Trace.verbose(this, "getSourceT4", "Must find the source array.");
            ManageT4sInterface t4Mgr = ManageT4sFactory.getManager();
            t4Mgr.init(myContext, new SearchFilter("Name", getSourceT4Name()));
            try {
                sourceT4 = (T4Interface) t4Mgr.getItemList().get(0);
            } catch (IndexOutOfBoundsException oob) {
                Trace.error(this, "getSourceT4", "Failed to find source T4 with name: "+getSourceT4Name());
                throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED", "Failed to find source T4 during cloning with name: "+getSourceT4Name());
            }
        }
        return sourceT4;
    }


    public String getSourceT4Name() {
        return sourceT4Name;
    }

    /**
     * Only marks the job done; nothing else is released.
     */
    public void cleanup() {
        Trace.methodBegin(this, "cleanup");
        //no interfaces used, clean up automatic
        isDone = true;
    }

    public boolean isDone() {
        return isDone;
    }

    public int getExecuteCount() {
        return executeCount;
    }

    public ArrayList getPrerequisiteTasks() {
        return preReqs;
    }

    public void addPrerequisiteTasks(Collection jobs) {
        preReqs.addAll(jobs);
    }

    /**
     * Each call first counts as a failure until the job lookup succeeds. Jobs are filtered by an
     * InstanceID starting with the destination's cluster name and a colon; for example, cluster
     * name "arrayA" matches "arrayA:7". Any match means not ready, and none or a null list means
     * ready.
     */
    public boolean isReadyToRun(ConfigContext cc) {
        //ready once the destination array has no active jobs, or after repeated lookup failures
        Trace.methodBegin(this, "isReadyToRun");
        boolean isReady = false;
        failedGetJobCount++;
        JobManagerInterface jobMgr = new JobManager();
        jobMgr.setShowAllJobs(false);
        try {
            String arrayIP = getDestinationT4(cc).getClusterName();
            SearchFilter sf = new SearchFilter("InstanceID",
                                               Pattern.compile("^" + arrayIP + ":"));
            jobMgr.init(cc, sf);
            List list = jobMgr.getItemList();
            failedGetJobCount = 0;
            if (list != null && list.size() > 0) {
                Trace.verbose(this, "isReadyToRun", " have : " +list.size() + " active jobs.");
                isReady = false;
            } else {
                Trace.verbose(this, "isReadyToRun", "no active jobs or null");
                isReady = true;
            }
        } catch (ConfigMgmtException e) {
            Trace.verbose(this, "isReadyToRun", e);
            // Failures here include a failed destination lookup. They are counted across calls:
            // the first five in a row return false and the sixth returns true, so the job does not
            // wait forever on an array whose jobs cannot be read.
            if (failedGetJobCount > 5) {
                Trace.verbose(this, "isReadyToRun", "Failed too many times, returning true");
                isReady = true;
            } else {
                Trace.verbose(this, "isReadyToRun", "failed: "+failedGetJobCount+" times, will try again.");
                isReady = false;
            }
        }
        return isReady;
    }
}
