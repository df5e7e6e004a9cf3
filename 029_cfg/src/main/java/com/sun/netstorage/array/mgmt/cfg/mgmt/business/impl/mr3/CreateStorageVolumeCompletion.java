/*
 * Runs after the job that creates a volume: it finds the new volume by its name, array and RAID
 * group, then adds it to each volume group on that array whose name matches. It keeps the four
 * names given at construction and holds no other state besides a done flag and a prerequisite
 * list. Any failure is traced and logged under a fixed error key with the names as substitutions,
 * and is not rethrown. Each run marks the completion done.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageVolumeGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobCompletionInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobLink;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Run once the job creating a volume is done: adds the new volume to the
 * volume group named at its creation.
 */
public class CreateStorageVolumeCompletion implements JobCompletionInterface {

    private String volumeName;
    private String t4Name;
    private String raidGroupName;
    private String volumeGroupName;

    /**
     * Set only by cleanup, which execute calls in its finally block, so one call of execute marks
     * this done whether it succeeded or failed.
     */
    private boolean isDone = false;

    /**
     * addPrerequisiteTasks appends to this list, and getPrerequisiteTasks returns the list itself
     * rather than a copy.
     */
    private ArrayList preReqs = new ArrayList();

    public CreateStorageVolumeCompletion(String argVolumeName, String argT4Name,
        String argRaidGroupName, String argVolumeGroupName) {
        volumeName = argVolumeName;
        t4Name = argT4Name;
        raidGroupName = argRaidGroupName;
        volumeGroupName = argVolumeGroupName;
    }

    public String getErrorKey() {
        return Constants.Exceptions.VOLUME_GRP_CREATE_ERROR;
    }

    /**
     * Returns an empty JobLink array, so no follow-on jobs are queued. If no group name matches,
     * nothing is added and nothing is logged.
     */
    public JobLink[] execute(ConfigContext cc) throws ConfigMgmtException {
        Trace.methodBegin(this, "execute");
        try {
            ManageStorageVolumesInterface manageStorageVolumes = ManageStorageVolumesFactory.getManager();
            manageStorageVolumes.init(cc, null);
            StorageVolumeInterface volume =
                manageStorageVolumes.getItemByName(volumeName, t4Name, raidGroupName);

            ManageT4sInterface mt4 = ManageT4sFactory.getManager();
            mt4.init(cc, null);
            ManageVolumeGroupsInterface manageVolumeGroups = ManageVolumeGroupsFactory.getManager();
            // The scope is set before init, as this manager is used here. The array is looked up
            // by the same t4Name used to find the volume.
            manageVolumeGroups.setScope(mt4.getT4ByName(t4Name));
            manageVolumeGroups.init(cc, null);
            for (Iterator i = manageVolumeGroups.getItemList().iterator(); i.hasNext(); ) {
                VolumeGroupInterface group = (VolumeGroupInterface) i.next();
                // Every group with a matching name gets the volume, not just the first. A null
                // volumeGroupName throws here, and the catch below turns that into a logged error.
                if (volumeGroupName.equals(group.getName())) {
                    group.addVolumeToGroup(volume);
                }
            }
        } catch (Exception e) {
            // Catches every exception, so execute never throws despite its declaration. The
            // failure is traced, then logged with the three names as substitutions.
            Trace.verbose(this, "execute", e);
            LogAPI.staticLog(getErrorKey(), getErrorSubstitutions(), new String[0]);
        } finally {
            cleanup();
        }
        return new JobLink[0];
    }

    public String[] getErrorSubstitutions() {
        // The order is volume group, volume, array, and it must match what the message under
        // VOLUME_GRP_CREATE_ERROR expects.
        return new String[] {volumeGroupName, volumeName, t4Name};
    }

    public void cleanup() {
        isDone = true;
    }

    public boolean isDone() {
        return isDone;
    }

    public ArrayList getPrerequisiteTasks() {
        return preReqs;
    }

    public void addPrerequisiteTasks(Collection jobs) {
        preReqs.addAll(jobs);
    }

    /**
     * Always ready; the prerequisite list is not consulted here.
     */
    public boolean isReadyToRun(ConfigContext cc) {
        return true;
    }
}
