/*
 * Creates on a destination T4 the volumes found in one tray of a source T4, as a job step. The
 * trays are passed in, but execute fetches them again by tray id on each named array. Then, for
 * every RAID group of the source tray, it creates each volume on the destination with the same
 * name, RAID group name, size, permissions and LUN. Failures are logged rather than thrown, and
 * the job is marked done after one execute. It never waits, because isReadyToRun always returns
 * true.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobCompletionInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobLink;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageTraysInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class CloneTrayJobCompletion implements JobCompletionInterface {

    //names of the source (existing) T4 and the destination T4
    private String sourceT4Name;
    private String destT4Name;

    private TrayInterface sourceTray;
    private TrayInterface destTray;
	/**
	 * Tray ids read at construction; execute uses them to fetch current tray objects again.
	 */
	private String sourceTrayId;
	private String destTrayId;


    private int executeCount = 0;

    private boolean isDone = false;

    private ArrayList preReqs = new ArrayList();

    /**
     * The destination array name comes before the source name in this argument order.
     */
    public CloneTrayJobCompletion (String argDestT4Name, String argSourceT4Name, TrayInterface argSourceTray, TrayInterface argDestTray) 
		throws ConfigMgmtException {

        destT4Name = argDestT4Name;
        sourceT4Name = argSourceT4Name;
        sourceTray = argSourceTray;
        destTray = argDestTray;

	sourceTrayId = argSourceTray.getId();
	destTrayId = argDestTray.getId();

    }

    public String getErrorKey() {
        return "ARRAY_DUPLICATE_TRAY_FROM_SOURCE_ERROR";
    }

    public JobLink[] execute(ConfigContext cc) throws ConfigMgmtException {
        Trace.methodBegin(this, "execute");
        executeCount++;
        try {
            // Both trays are fetched again with cc. If either lookup throws, the catch below logs
            // it and execute still returns normally.
            sourceTray = getTrayInterface(cc, sourceT4Name, sourceTrayId);
            destTray = getTrayInterface(cc, destT4Name, destTrayId);
            ManageStorageVolumesInterface manageStorageVolumes =  ManageStorageVolumesFactory.getManager();
            manageStorageVolumes.init(cc, null);
  
	    // This check comes after both tray lookups, so a missing tray is still logged as a failure
	    // even when the two arrays are the same.
	    if (sourceT4Name.equals(destT4Name) == true) {
	        // No volumes to create, src and dest same
    	        return new JobLink[0];
	    }
	    ArrayList sourceRaidGroups = (ArrayList)sourceTray.getRaidGroups();
	    if (sourceRaidGroups == null || sourceRaidGroups.size() == 0) {// Source raid groups empty, nothing to create
    	        return new JobLink[0];
	    }

	    for (int i = 0; i < sourceRaidGroups.size(); i++) {
    	        RaidGroup rg = (RaidGroup)sourceRaidGroups.get(i);
		for (Iterator iterator = rg.getVolumes().iterator(); iterator.hasNext(); ) {
		    StorageVolumeInterface storageVolume = (StorageVolumeInterface) iterator.next();
		    Trace.verbose(this, "execute", "Calling createVolume to create StorageVolume.");
		    // Each volume is created on the destination array in a RAID group with the source
		    // group's name; the last argument is null.
		    manageStorageVolumes.createVolume(storageVolume.getName(), destT4Name, rg.getName(), storageVolume.getSize(), storageVolume.getVolumePermissions(), storageVolume.getLUN(), null);
		}
	    }
        } catch (Exception e) {
            Trace.verbose(this, "execute", e);
	    LogAPI.staticLog(getErrorKey(), getErrorSubstitutions(), new String[0]);
        }
        finally {
            cleanup();
        }
        return new JobLink[0];
    }

    /**
     * Supplies the destination array name, destination tray id and source tray id, read from the
     * current tray objects.
     */
    public String[] getErrorSubstitutions() {
        String[] substitutions = new String[3];
        substitutions[0] = destT4Name;
	substitutions[1] = destTray.getId();
	substitutions[2] = sourceTray.getId();

        return substitutions;
    }

    public void cleanup() {
        Trace.methodBegin(this, "cleanup");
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
     * Always ready; unlike the T4 clone job, it does not look for active jobs on the destination.
     */
    public boolean isReadyToRun(ConfigContext cc) {
        return true;
    }

    /**
     * Finds the T4 by name and throws if there is none, then searches its trays for a Tag ending
     * in a colon and the id, returning the first match. For example, id "3" matches "x:3" but not
     * "x:13". No tray match also throws ZERO_CIM_INSTANCE_RETURNED.
     */
    private TrayInterface getTrayInterface(ConfigContext cc, String t4Name, String id)
	throws ConfigMgmtException {
        ManageT4sInterface mt4 = ManageT4sFactory.getManager();
        mt4.init(cc, null);
        T4Interface t4 = mt4.getT4ByName(t4Name);
        if (t4 == null) {
            throw new ConfigMgmtException("Zero CIM Instances Returned for array", "ZERO_CIM_INSTANCE_RETURNED");
        }
        ManageTraysInterface mTray = ManageTraysFactory.getManager();
        mTray.setScope(t4);
        // match trays whose tag ends with ":<id>"
        SearchFilter sf = new SearchFilter("Tag", Pattern.compile(":" + id + "$"));
        mTray.init(cc, sf);
        List trays = mTray.getItemList();
        if (trays == null || trays.size() == 0) {
            throw new ConfigMgmtException("Zero CIM Instances Returned for Tray", "ZERO_CIM_INSTANCE_RETURNED");
        }
        TrayInterface tray = (TrayInterface)trays.get(0);
        return tray;
    }

}
