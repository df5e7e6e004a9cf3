package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.mr3.InvocationHelper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentInterface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.Job;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InstanceWrapper;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageRaidGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageRaidGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

/**
 * Builds the list of StorageVolume objects for one ConfigContext. The list can be narrowed by an
 * optional scope (a T4 or a RaidGroup), an optional SearchFilter and an optional restriction. Call
 * setScope and setRestriction before init, because init reads both.
 */
public class ManageStorageVolumes implements ManageStorageVolumesInterface {



/////////////////////////////////////////////////////////////////////////
// Private members
/////////////////////////////////////////////////////////////////////////

    /**
     * The ConfigContext object.
     */
    private ConfigContext context;

    /**
     * The CIMOMHandleWrapper object.
     */
    private CIMOMHandleWrapper handle;

    /**
     * The SearchFilter object - may be null.
     */
    private SearchFilter filter;

    /**
     * The InstanceWrapper object - may be null.
     */
    private InstanceWrapper scope;

    /**
     * Stores restriction on list items.
     */
    private int restriction = -1;

    /**
     * Contains all the StorageVolume objects that match the filter criteria.
     */
    private ArrayList volumes;



/////////////////////////////////////////////////////////////////////////
// Business Methods
/////////////////////////////////////////////////////////////////////////

    public void init(ConfigContext context, SearchFilter filter) throws ConfigMgmtException {
        // Stays null when the scope is neither a T4 nor a RaidGroup, so the list-building branch
        // below is skipped and the list stays empty.
        Enumeration enumeration = null;
        boolean setRaidGroupPropsInVolume = false;
        List raidGroups = new ArrayList();

        // Each call to init replaces the volume list, so an earlier list returned by getItemList
        // is not updated afterwards.
        Trace.methodBegin(this, "init");

        this.context = context;
        this.filter = filter;
        handle = context.getClient();
        if (handle == null) {
            Trace.verbose(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "CIMOMHandleWrapper object is null.");
        }
        volumes = new ArrayList();

        try {
            if (scope != null) {
                Trace.verbose(this, "init", "The scope is: " + scope);
                // For a T4 scope, volumes come from a query on the T4 cluster name. Raid group
                // details are copied into the volumes only when at least one volume exists.
                if (scope instanceof T4) {
                    enumeration = allVolumesPerT4(((T4)scope).getClusterName());
                    // only do the VD lookups if pools in system
                    if (enumeration.hasMoreElements()) {
                        raidGroups = ((T4) scope).getRaidGroups();
                        setRaidGroupPropsInVolume = true;
                    }
                } else if (scope instanceof RaidGroup) {
                    // For a RaidGroup scope, only that one group is used to fill in the raid group
                    // details.
                    enumeration = allVolumesPerPool();
                    // only do the VD lookups if pools in system
                    if (enumeration.hasMoreElements()) {
                        raidGroups.add(scope);
                        setRaidGroupPropsInVolume = true;
                    }
                } else {
                    Trace.verbose(this, "init", "Wrong scope set: " + scope);
                    new ConfigMgmtException("error.scope.required", "Wrong scope set: " + scope);
                }
            } else {
                enumeration = allVolumes();
            }
            if (enumeration != null) {

                // A DeviceID that shows up in more than one mapped-controller instance counts as a
                // volume mapped more than once. The first sighting goes into devIdsFirstTime and
                // each later sighting goes into devIdsMoreThanOnce.
                HashSet devIdsFirstTime = new HashSet();
                HashSet devIdsMoreThanOnce = new HashSet();
                // The extra query runs only for restriction 0. With any other value, including the
                // default -1, every volume that passes the filter is kept.
                if (restriction == 0) {
                    Trace.verbose(this, "init", "Doing exec query.");
                    String apply = "Select * from SunStorEdge_6120MappedProtocolControllerForUnit";
                    // if scope is a T4, give only the matching T4's entries
                    if (scope != null && scope instanceof T4) {
                        apply = apply + " where SystemName= '" + ((T4)scope).getClusterName() + "'";
                    }
                    Enumeration eq = CIMObjectWrapper.execQuery(handle, apply);
                    // Takes the DeviceID value from the printed Dependent object path and accepts
                    // quotes with or without a preceding backslash. For example, DeviceID=\"v12\"
                    // and DeviceID="v12" both capture v12. Only word characters are captured.
                    Pattern p = Pattern.compile("\\bDeviceID=\\\\?\"(\\w+)\\\\?\"");
                    while (eq!=null && eq.hasMoreElements()) {
                        try {
                            CIMInstance ci = (CIMInstance)eq.nextElement();
                            if (ci == null) {
                                Trace.verbose(this, "init", "Found null MappedSCSILUN.");
                                continue;
                            }
            		        // The Dependent reference is turned into text and searched, not read
            		        // as a key property.
            		        CIMObjectPath p1 = (CIMObjectPath)ci.getProperty("Dependent").getValue().getValue();
            		        String rep = p1.toString();
            		        Trace.verbose(this, "init", "Examining object path for DeviceID: " + rep);
            		        Matcher m = p.matcher(rep);
            		        if (m.find()) {
            		            // The pattern has exactly one group, so this check always passes
            		            // once find succeeds.
            		            if (m.groupCount() >  0) {
            		                String devId = m.group(1);
            		                if (devIdsFirstTime.contains(devId)) {
            		                    devIdsMoreThanOnce.add(devId);
            		                    Trace.verbose(this, "init", "adding for subsequent time: " + devId);
            		                } else {
            		                    devIdsFirstTime.add(devId);
            		                    Trace.verbose(this, "init", "adding for first time: " + devId);
            		                }
            		            } else {
            		                Trace.verbose(this, "init", "Unable to find group DeviceID value in: " + rep);
            		            }
            		        } else {
            		            Trace.verbose(this, "init", "Unable to find DeviceID value in: " + rep);
            		        }
            		    } catch (Exception ex) {
            		        Trace.verbose(this, "init", ex);
            		    }
                }
            }


                // Consumes the volume enumeration exactly once. It cannot be walked again later.
                while (enumeration.hasMoreElements()) {
                    CIMInstance ci = (CIMInstance)enumeration.nextElement();
                    Trace.verbose(this, "init", "The instance we've got: " + ci.getObjectPath());
                    // A null or empty filter lets every instance through.
                    if (filter == null || filter.isEmpty() || filter.passesFilter(ci)) {
                        StorageVolume sv = new StorageVolume();
                        // The instance and the context must be set before populate copies the CIM
                        // properties into the fields named by the field map.
                        sv.setInstance(ci);
                        sv.init(context);
                        CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);
                        if (restriction == 0) {
                           	// Volumes whose DeviceID is mapped more than once are left out of the
                           	// list. Volumes whose DeviceID was never seen in the mappings are
                           	// kept.
                           	if (devIdsMoreThanOnce.contains(sv.getDeviceID())) {
                                // skip this one
                                if (Trace.isTraceEnabled(this)) {
                                    Trace.verbose(this, "init", "StorageVolume failed restriction: " + sv.getName());
                                }
                            } else {
                                // Raid group details are copied only for volumes that end up in
                                // the list.
                                if (setRaidGroupPropsInVolume) {
                                    setRaidGroupPropsInVolume(sv, raidGroups);
                                }
                                volumes.add(sv);
                                Trace.verbose(this, "init", "The StorageVolume added to the list: " + sv);
                            }
                        } else {
                            if (setRaidGroupPropsInVolume) {
                                setRaidGroupPropsInVolume(sv, raidGroups);
                            }
                            volumes.add(sv);
                            Trace.verbose(this, "init", "The StorageVolume added to the list: " + sv);
                        }
                    }
                }
                Trace.verbose(this, "init", "Performing sort");
                // Sorts by volume name with the context Locale's collator. The order is
                // locale-aware rather than plain string order.
                Collections.sort(volumes, new VolumeComparator(context.getLocale()));

            } else {
                Trace.verbose(this, "init", "No instance returned when trying to obtain the list of StorageVolumes");
            }
        } catch (NullPointerException npe) {
            Trace.verbose(this, "init", "NullPointerException - Null returned when trying to obtain all the StorageVolume instances.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting all the StorageVolume instances.", npe);
        }
    }

    /**
     * The parameter receives the T4 cluster name and is matched against SystemName.
     */
    private Enumeration allVolumesPerT4 (String ipAddr) throws ConfigMgmtException {
        Trace.methodBegin(this, "allVolumesPerT4");
        Enumeration enumeration = null;
        try {
            Trace.verbose(this, "allVolumesPerT4", "The scope is T4.");
            enumeration = CIMObjectWrapper.execQuery(
                    handle,
                    "select * from SunStorEdge_6120StorageVolume where SystemName = '"+ipAddr+"'");
        }
        catch(ConfigMgmtException cme) {
            Trace.error(this, "allVolumesPerT4", "Failed: "+cme.getMessage());
            throw cme;
        }

        return (enumeration);
    }

    private Enumeration allVolumesPerPool() throws ConfigMgmtException {
        Trace.methodBegin(this, "allVolumesPerPool");
        Enumeration enumeration = null;
        try {
            Trace.verbose(this, "allVolumesPerPool", "The scope is StoragePool.");
            // Walks SunStorEdge_6120AllocatedFromStoragePool from the scoped pool, which plays the
            // Antecedent role, to its Dependent volumes. Only the StorageVolume.PROPERTY_NAMES
            // properties are fetched.
            enumeration = handle.associators(scope.getInstance().getObjectPath(),
                    "SunStorEdge_6120AllocatedFromStoragePool",
                    "SunStorEdge_6120StorageVolume",
                    "Antecedent",
                    "Dependent",
                    true,
                    false,
                    StorageVolume.PROPERTY_NAMES);
        }
        catch(ConfigMgmtException cme) {
            Trace.error(this, "allVolumesPerPool", "Failed: "+cme.getMessage());
            throw cme;
        }

        return (enumeration);
    }


    private Enumeration allVolumes() throws ConfigMgmtException {
        Trace.methodBegin(this, "allVolumes");

        Enumeration enumeration = null;
        try {
            // Fetches every StorageVolume on the CIMOM, limited to StorageVolume.PROPERTY_NAMES,
            // for use when no scope is set.
            enumeration = handle.enumerateInstances(
                    new CIMObjectPath("SunStorEdge_6120StorageVolume"),
                    false,
                    false,
                    true,
                    false,
                    StorageVolume.PROPERTY_NAMES);

            Trace.verbose(this, "allVolumes", "Came back from enumerating all StorageVolume instances.");
        }
        catch (ConfigMgmtException cme) {
            Trace.error(this, "allVolumes", "Failed: " + cme.getMessage());
            throw cme;
        }
        return (enumeration);
    }

    /**
     * Copies profile name, tray id and status from the first raid group whose name equals the
     * volume's raid group name. If no group matches, those fields stay as populate left them. A
     * null raid group name on the volume throws NullPointerException, which init turns into a
     * ConfigMgmtException.
     */
    private void setRaidGroupPropsInVolume(StorageVolume sv, List raidGroups) throws ConfigMgmtException {
        String methodName = "setRaidGroupPropsInVolume";
        Trace.methodBegin(this, methodName);
        // we'll get all pools for given t4 and check its name against the volume's raid group name
        // if matches then its prop's profilename, trayid and status is set into the volume's corresponding
        // attribute
        Iterator iter = raidGroups.iterator();
        while (iter.hasNext()) {
            RaidGroup raidGroup = (RaidGroup)iter.next();
            if (sv.getRaidGroupName().equals(raidGroup.getName())) {
                sv.setProfileName(raidGroup.getProfileName());
                sv.setTrayId(raidGroup.getTrayId());
                sv.setStatus(raidGroup.getStatus());
                return;
            }
        }
        Trace.verbose(this, methodName, "Not able to find a pool for the volume: " + sv.getName());
    }


    /**
     * Returns the live list built by the last init, not a copy. It is null if init has not run.
     */
    public List getItemList() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemList");
        return (volumes);
    }


    /**
     * Returns the ArrayList object containing StorageVolume objects of the given System.
     *
     * @return A List of StorageVolumeInterface objects.
     * <br><i>Note:</i> Since this returns an object of type ArrayList - it is possible to clone the list.
     */
    public ArrayList getItemsBySystem() throws ConfigMgmtException {
        Trace.methodBegin(this, "getItemsBySystem");

        // Always return the ArrayList object - WARNING!!: This isn't a clone.
        return (volumes);
    }


    /**
     * Takes effect only on the next init. A null scope means all volumes.
     */
    public void setScope(InstanceWrapper scope) {
        Trace.methodBegin(this, "setScope");
        this.scope = scope;
    }

    /**
     * Convenience method for create StorageVolume.
     */
    public MethodCallStatus createVolume(String name, String t4Name, String raidGroupName, BigInteger size, String volumePermissions, int lun, String volumeGroup) throws ConfigMgmtException {
        // Resolves both names to objects and then delegates. Each lookup must match exactly one
        // item. Zero matches give ZERO_CIM_INSTANCE_RETURNED and several give
        // TOOMANY_CIM_INSTANCE_RETURNED.
        ManageT4sInterface mT4s;
        ArrayList t4s;
        T4Interface t4;
        ManageRaidGroupsInterface manageRaidGroups;
        ArrayList raidGroups;
        RaidGroupInterface raidGroup;
        MethodCallStatus mcs;

        Trace.methodBegin(this, "createVolume");
        try {
            SearchFilter t4Filter = new SearchFilter("Name", t4Name);
            mT4s = ManageT4sFactory.getManager();
            mT4s.init(context, t4Filter);
            t4s = (ArrayList)mT4s.getItemList();
            if (t4s.size() != 1) {
                Trace.verbose(this, "createVolume", "ManageT4s returned zero or more then one element.");
                if (t4s.isEmpty()) {
                    throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED", "ManageT4s did not return any instances.");
                } else {
                    throw new ConfigMgmtException("TOOMANY_CIM_INSTANCE_RETURNED", "ManageT4s returned more than one instance.");
                }
            }
            t4 = (T4Interface)t4s.get(0);
            Trace.verbose(this, "createVolume", "We got T4 object.");

            // search for raid group with given name
            SearchFilter rgFilter = new SearchFilter("ElementName", raidGroupName);
            manageRaidGroups = ManageRaidGroupsFactory.getManager();
            // The scope must be set before init so that the raid group search is limited to this
            // T4. Raid group names are matched per T4.
            manageRaidGroups.setScope(t4);
            manageRaidGroups.init(context, rgFilter);
            raidGroups = (ArrayList)manageRaidGroups.getItemList();
            if (raidGroups.size() != 1) {
                Trace.verbose(this, "createVolume", "ManageRaidGroups returned zero or more then one element.");
                if (raidGroups.isEmpty()) {
                    throw new ConfigMgmtException("ZERO_CIM_INSTANCE_RETURNED", "ManageRaidGroups did not return any instances.");
                } else {
                    throw new ConfigMgmtException("TOOMANY_CIM_INSTANCE_RETURNED", "ManageRaidGroups returned more than one instance.");
                }
            }
            raidGroup = (RaidGroupInterface)raidGroups.get(0);
            Trace.verbose(this, "createVolume", "We got RaidGroup object.");
            mcs = createVolume(name, t4, raidGroup, size, volumePermissions, lun, volumeGroup);

        } catch (NullPointerException npe) {
            Trace.verbose(this, "createVolume", "NullPointerException - Null returned when trying to create the StorageVolume.");
            throw new ConfigMgmtException("VOLUME_CREATE_ERROR", "Problems creating the StorageVolume.", npe);
        }
        return (mcs);
    }


    /**
     * Creates a new StorageVolume on the array specified.
     *
     * @param name              The name of the StorageVolume to create - <b>required parameter</b>.
     * @param t4                The T4 that the volume is to be created on - <b>required parameter</b>.
     * @param raidGroup         The raid group the volume is to be created on - <b>required parameter</b>.
     * @param size              Size in bytes - <b>required parameter</b>.
     * @param volumePermissions Access for the volume - <b>required parameter</b>.
     * @param lun               Lun number - <b>optional parameter</b>.
     * @param volumeGroup       Volume group name - <b>optional parameter</b>. If null associating
     *                          with a VG is skipped.
     *
     * @exception ConfigMgmtException Underlying infrastructure failure.
     *
     */
    public MethodCallStatus createVolume(String name, T4Interface t4, RaidGroupInterface raidGroup, BigInteger size, String volumePermissions, int lun, String volumeGroup) throws ConfigMgmtException {
        Trace.methodBegin(this, "createVolume");
        Trace.verbose(this, "createVolume", "In params: lun: " + lun
                + " volPermissions: " + volumePermissions);
        if (t4.getHealthStatus() == 3
                || t4.getHealthStatus() == 6) {
            String message = "Health status of T4 is: " + t4.getHealthStatus();
            Trace.verbose(this, "createVolume", message);
            throw new ConfigMgmtException("VOLUME_CREATE_ERROR_DEGRADED",message);
        }
        if (mapPerToInt(volumePermissions) == -1) {
            Trace.verbose(this, "createVolume", "Unknown volume permissions: " + volumePermissions);
            throw new ConfigMgmtException("VOLUME_CREATE_ERROR", "Unknown volume permissions: " + volumePermissions);
        }
        try {
            InvocationHelper helper = new InvocationHelper();
            MethodCallStatus methodCallStatus = new MethodCallStatus();
            CreateStorageVolumeCompletion volumeCompletion = null;
            // The completion task that adds the volume to a volume group is registered only for a
            // non-blank group name. Otherwise null is passed to invoke and no follow-up runs.
            if (volumeGroup != null && volumeGroup.trim().length() > 0) {
                volumeCompletion = new CreateStorageVolumeCompletion(name, t4.getName(), raidGroup.getName(), volumeGroup);
                methodCallStatus.addTaskToList(volumeCompletion);
            }

            CIMArgument[] inArgs = getInArgs(name, raidGroup, size, lun, volumePermissions);
            // Placeholders for the three values CreateMappedElementFromStoragePool returns: Job,
            // Size and TheElement.
            CIMArgument outArgs[] = new CIMArgument[3];
            outArgs[0] = new CIMArgument("Job", new CIMValue(null));
            outArgs[1] = new CIMArgument("Size", new CIMValue(null));
            outArgs[2] = new CIMArgument("TheElement", new CIMValue(null));

            // The configuration service path is looked up from the T4 instance, so the method runs
            // on that array.
            CIMObjectPath confServiceObjectPath = StorageConfigurationServiceBuilder.getInstance(handle, t4.getInstance().getObjectPath());
            Trace.verbose(this, "createVolume", "Configuration service object path is: " + confServiceObjectPath);

            // Collects the job references returned by the invoke.
            ArrayList jobLinks = new ArrayList();

            Trace.verbose(this, "createVolume", "Input parameters for invoke method initialized.");
            helper.invoke(volumeCompletion,
                    context,
                    methodCallStatus,
                    inArgs,
                    outArgs,
                    confServiceObjectPath,
                    "CreateMappedElementFromStoragePool",
                    jobLinks);
            Trace.verbose(this, "createVolume", "Came back from invoke() method with return code: " + methodCallStatus.getReturnCode());
            return (methodCallStatus);
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "createVolume", "Failed: " + cme.getMessage());
            // Any failure from the invoke path is rekeyed to VOLUME_CREATE_ERROR before it is
            // rethrown.
            cme.setExceptionKey("VOLUME_CREATE_ERROR");
            throw cme;
        }
    }


    /**
     * Returns array of numbers not taken for lun on the given T4.
     *
     * @param t4 Identifies the T4 the LUN number must not be taken on.
     * @return An array of integers - this may be of length 0, this is <b>never</b> <code>null</code>.
     * @exception ConfigMgmtException Underlying infrastructure failure.
     */

    public int[] getAvailableLUNNumbers(T4Interface t4) throws ConfigMgmtException {
        // Candidate LUNs run from 0 to getMaxNumberOfVolumes() - 1. A LUN is excluded if an
        // existing volume uses it or an active create job has asked for it. For example, with a
        // maximum of 4, LUN 1 in use and LUN 3 pending, the result is [0, 2].
        Trace.methodBegin(this, "getAvailableLUNNumbers");
        HashSet takenLuns = new HashSet();

        try {

            if (t4 == null) {
                Trace.verbose(this, "getAvailableLUNNumbers", "T4 or T4 instance passed is null.");
                throw new ConfigMgmtException("NULL_VALUE_RETURNED", "T4 or T4 instance passed is null in getAvailableLUNNumbers method.");
            } else {

                Trace.verbose(this, "getAvailableLUNNumbers", "T4 instance passed not null.");

                // create the query to get all StorageVolume instances of this T4
                Enumeration volEnum = CIMObjectWrapper.execQuery(
                        handle,
                        "Select * from SunStorEdge_6120StorageVolume where SystemName = '" + t4.getClusterName() + "'");
                if (volEnum != null) {
                    Trace.verbose(this, "getAvailableLUNNumbers", "Came back from enumerating MAPPEDSCSILUNs");

                    // Add the LUN numbers that are taken to the HashSet in order to know
                    // which LUN numbers can still be used.
                    while (volEnum.hasMoreElements()) {
                        CIMInstance luni = (CIMInstance)volEnum.nextElement();
                        // Existing DeviceNumbers are read as strings, while pending ones are
                        // turned into decimal strings. Both sets are matched against the decimal
                        // text of each candidate.
                        String lun = ((String)luni.getProperty("DeviceNumber").getValue().getValue());
                        takenLuns.add(lun);
                        Trace.verbose(this, "getAvailableLUNNumbers", "LUN taken: " + lun);
                    }
                }
                // Counting LUNs held by active create jobs stops two requests in progress from
                // being offered the same number.
                HashSet requestedLuns = getRequestedLUNsForT4(context, t4.getClusterName());

                // Find out the maximum number of mapped lun's this T4 can support.
                // and finally those (Int values) that are un-mapped are put in an array
                // and returned to the called.
                int maxVolumes = t4.getMaxNumberOfVolumes();
                Vector freeLunsVector = new Vector();
                for (int i = 0; i < maxVolumes; i++) {
                    String iVal = new String(i + "");
                    if (takenLuns.contains(iVal) || requestedLuns.contains(iVal)) {
                        if (Trace.isTraceEnabled(this)) {
                            Trace.verbose(this, "getAvailableLUNNumbers", "LUN: " + i + " is taken.");
                            if (requestedLuns.contains(iVal)) {
                                Trace.verbose(this, "getAvailableLUNNumbers", "LUN is actually on request.");
                            }
                        }
                        continue;
                    }
                    freeLunsVector.add(iVal);
                    Trace.verbose(this, "getAvailableLUNNumbers", "Free LUN number added: "+ i);
                }

                int[] freeLunsArray = new int[freeLunsVector.size()];
                for(int i = 0; i < freeLunsVector.size() ; i++) {
                    // Turns the decimal strings back into ints. They keep the ascending order in
                    // which they were collected.
                    freeLunsArray[i] = Integer.parseInt((String)freeLunsVector.get(i), 10);
                }
                return(freeLunsArray);
            }
        }
        catch (NumberFormatException nfe) {
            Trace.verbose(this, "getAvailableLUNNumbers", nfe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "Problems getting the lun numbers (parseInt method failed).", nfe);
        }
        catch (NullPointerException npe) {
            Trace.verbose(this, "getAvailableLUNNumbers", "NullPointerException - Null returned when trying to get all available LUN numbers.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "Problems getting all available LUN numbers.", npe);
        }
        catch(ConfigMgmtException cme) {
            Trace.error(this, "getAvailableLUNNumber", "Failed: "+cme.getMessage());
            throw cme;
        }
    }


    private CIMArgument[] getInArgs(String name, RaidGroupInterface raidGroup, BigInteger size, int lun, String volPermissions) {
        Trace.methodBegin(this, "getInArgs");
        // Exactly nine arguments are built, in the order below. Adding an argument means growing
        // this array.
        CIMArgument[] inArgs = new CIMArgument[9];

        int argCount = 0;
        inArgs[argCount++] = new CIMArgument("InstanceName", new CIMValue(name));

        inArgs[argCount++] = new CIMArgument("ElementType", new CIMValue(new UnsignedInt16(2)));

        inArgs[argCount++] = new CIMArgument("Goal", new CIMValue(null));

        inArgs[argCount++] = new CIMArgument("Size", new CIMValue(new UnsignedInt64(size)));
        inArgs[argCount++] = new CIMArgument("InPool", new CIMValue(raidGroup.getInstance().getObjectPath()));

        inArgs[argCount++] = new CIMArgument("TheElement", new CIMValue(null));

        // The description is the literal text "job.description.createvolume + " followed by the
        // volume name.
        inArgs[argCount++] = new CIMArgument("Description", new CIMValue("job.description.createvolume + " + name));

        // no DeviceNumber is passed unless a positive lun was given
        if (lun > 0) {
            inArgs[argCount++] = new CIMArgument("DeviceNumber", new CIMValue(new UnsignedInt16(lun)));
        } else {
            inArgs[argCount++] = new CIMArgument("DeviceNumber", new CIMValue(null));
        }

        // Unknown permission strings map to -1. See mapPerToInt.
        int iVolPerm = mapPerToInt(volPermissions);
        inArgs[argCount++] = new CIMArgument("AccessMode", new CIMValue(new UnsignedInt16(iVolPerm)));
        return (inArgs);
    }


    /**
     * Returns a comparator to sort the list of StorageVolumes.
     *
     * @param l The Locale to use during sorting - if null then default Locale is used.
     *
     * @return A Comparator object to sort the list of StorageVolume objects.
     */
    public VolumeComparator getVolumeComparator(Locale l) {
        return (new VolumeComparator(l));
    }


    /////////////////////////////////////////////////////////////////////////
    // Inner Class - For Comparing StorageVolume objects
    /////////////////////////////////////////////////////////////////////////

    /**
     * Comparator for sorting the list of StorageVolume objects.
     */
    public class VolumeComparator implements Comparator {


        /**
         * Set once in the constructor and never null afterwards.
         */
        Collator collator = null;


        /**
         * Constructor that sets the Collator object with Locale to use.
         *
         * @param loc The Locale object to use for comparison.
         */
        public VolumeComparator(Locale loc) {
            // A null Locale falls back to the JVM default Locale.
            if (loc != null) {
                collator = Collator.getInstance(loc);
            }
            else {
                collator = Collator.getInstance();

            }
        }

        /**
         * Compares the Objects loosely as StorageVolume objects - if not then use the Object's toString method.
         *
         * @param element1 The first Object.
         * @param element2 The second Object.
         *
         * @return Returns a +ve, 0, -ve integer if element1 is bigger, same, smaller then element2.
         */
        public int compare(Object element1, Object element2) {
            CollationKey key1 = null;
            CollationKey key2 = null;

            // When both objects are StorageVolumes they are compared by name. Otherwise both are
            // compared by toString, so a null element throws NullPointerException.
            if (element1 instanceof StorageVolume && element2 instanceof StorageVolume) {
                // Compare by name using the collator so the Locale is honoured.
                key1 = collator.getCollationKey(((StorageVolume)element1).getName());
                key2 = collator.getCollationKey(((StorageVolume)element2).getName());
            } else {
                key1 = collator.getCollationKey(element1.toString());
                key2 = collator.getCollationKey(element2.toString());
            }
            return (key1.compareTo(key2));
        }
    }



////////////////////////////////////////////////////////////////////
// Private utility methods
////////////////////////////////////////////////////////////////////

    private HashSet getRequestedLUNsForT4(ConfigContext context, String ipAddr) throws ConfigMgmtException {
        Trace.methodBegin(this, "getRequestedLUNsForT4");
        HashSet luns = new HashSet();
        // Lists the create-volume jobs for this T4. A LUN counts only while its job is active.
        Enumeration jobs = CIMObjectWrapper.execQuery(context.getClient(),
                "Select * from SunStorEdge_6120CreateMappedStorageVolumeJob where SystemName = '"+ipAddr+"'");
        while (jobs.hasMoreElements()) {
            CIMInstance ci = (CIMInstance)jobs.nextElement();
            Job j = new Job(ci, context, ipAddr);
            if (j.isActive()) {
                CIMProperty lun = ci.getProperty("DeviceNumber");
                // Jobs without a DeviceNumber are skipped, because no specific LUN was requested
                // for them.
                if (lun != null && lun.getValue() != null && lun.getValue().getValue() != null) {
                    luns.add("" + ((UnsignedInt16)lun.getValue().getValue()).intValue());
                } else {
                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, "getRequestedLUNsForT4", "Found null LUN for object path: " + ci.getObjectPath());
                    }
                }
            }
        }
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "getRequestedLUNsForT4", "Have requested LUNs size of: " + luns.size());
        }
        return(luns);
    }


    /**
     * Maps access text to the AccessMode code: "None" (any case) gives 2, "Read/Write" or "rw"
     * gives 3, and "Read-only" or "ro" gives 4. All other text is matched exactly and gives -1. A
     * null argument throws NullPointerException.
     */
    private int mapPerToInt(String permissions) {
        int i = -1;
        if (permissions.equalsIgnoreCase("None")) {
            i = 2;
        } else if (permissions.equals("Read/Write")) {
            i = 3;
        } else if (permissions.equals("Read-only")) {
            i = 4;
        } else if (permissions.equals("ro")) {
            i = 4;
        } else if (permissions.equals("rw")) {
            i = 3;
        }
        return(i);
    }


    /**
     * Stores any restrictions that need to be imposed on the list items.
     * With restriction 0, volumes mapped more than once are left out of the list.
     *
     * @param restriction The restriction to apply.
     */
    public void setRestriction(int restriction) {
        // Read only by the next init. Restriction 0 drops volumes that are mapped more than once,
        // and any other value applies no restriction.
        Trace.methodBegin(this, "setRestriction");
        this.restriction = restriction;
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public ArrayList getItemsByStorageDomain(String name) throws ConfigMgmtException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public ArrayList getItemsByStoragePool(String poolName, String domainName)
        throws ConfigMgmtException, ItemNotFoundException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public ArrayList getItemsByStorageProfile(String name)
        throws ConfigMgmtException, ItemNotFoundException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public ArrayList getItemsByVDisk(String name)
            throws ConfigMgmtException, ItemNotFoundException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public ArrayList getItemsByArray(String arrayName)
            throws ConfigMgmtException, ItemNotFoundException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public ArrayList getItemsByTray(String arrayName, String trayId)
            throws ConfigMgmtException, ItemNotFoundException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public ArrayList getItemsByDisk(String arrayName, String trayId, int diskId)
            throws ConfigMgmtException, ItemNotFoundException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public StorageVolumeInterface getItemByName(String volName, String poolName, String domainName)
        throws ConfigMgmtException, ItemNotFoundException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public StorageVolumeInterface getItemByName(String name) throws ConfigMgmtException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public StorageVolumeInterface getByKey(Collection key) throws ConfigMgmtException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public String getNextAvailableName() throws ConfigMgmtException {
        return (null);
    }


    /**
     * This method is not supported by T4.
     */
    public MethodCallStatus createStorageVolume(
        String name, String description, int snapNum, int snapChange, BigInteger size,
        String storagePoolName, String storageDomainName)
        throws ConfigMgmtException {
        return (null);
    }


    /**
     * This method is not supported by T4.
     */
    public MethodCallStatus createStorageVolume(
        String name, String description, int snapNum, int snapChange, BigInteger size,
        String storagePoolName, String storageDomainName, boolean stripeAll)
            throws ConfigMgmtException, BadParameterException, ItemNotFoundException {
        return (null);
    }

    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public MethodCallStatus delete(Collection key) throws ConfigMgmtException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public void validateName(String name) throws ConfigMgmtException, BadParameterException {
        return;
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public void validateDescription(String description) throws BadParameterException {
        return;
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public ArrayList getMirroredItemsByStorageDomain(String name) throws ConfigMgmtException, ItemNotFoundException {
        // Returns an empty list rather than null, unlike the other unsupported lookups in this
        // class.
        return (new ArrayList());
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public ArrayList getMirroredItemsBySystem() throws ConfigMgmtException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public MirroredVolumeInterface getMirroredItemByName(String mirrorName, String domainName)
        throws ConfigMgmtException, ItemNotFoundException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public MirrorComponentInterface getMirrorComponentByName(String mirrorComponentName, String domainName)
        throws ConfigMgmtException, ItemNotFoundException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public MirroredVolumeInterface getMirrorByKey(Collection key) throws ConfigMgmtException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public MirrorComponentInterface getMirrorComponentByKey(Collection key)  throws ConfigMgmtException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public MethodCallStatus createMirror(
        String description,
        Vector sourceComponents,
        int snapNum,
        int snapChange,
        int snapComponent,
        int resilverPriority,
        Vector logStoragePools)
        throws ConfigMgmtException, BadParameterException, ItemNotFoundException {
        return (null);
    }


    /**
     * This method is not supported by T4.
     */
    public MethodCallStatus createMirror(String name, String description,
        int snapNum, int snapChange, BigInteger size,
        String storagePoolName, String storageDomainName,
        int numComponents, int resilverPriority)
            throws ConfigMgmtException, BadParameterException, ItemNotFoundException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public MethodCallStatus createVLV(String name, VDiskInterface vdisk,
        String storagePoolName, String storageDomainName)
            throws ConfigMgmtException, BadParameterException, ItemNotFoundException {
        return (null);
    }


    /**
     * This method is not supported anymore in T4 specific business code.
     */
    public ArrayList getItemsByStoragePool(StoragePoolInterface pool) throws ConfigMgmtException {
        return (null);
    }

}
