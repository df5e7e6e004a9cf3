/*
 * Wraps one Volume read from an array together with the array's scope and name. Queries read the
 * Volume's fields, while renames and deletes go to the volume manager for that scope. The LUN
 * starts at -1 and is filled in by ManageStorageVolumes.volumes from the array's mappings; the
 * permissions value is only stored and returned. The volume's key string serves both as its key,
 * for getByKey matching, and as its device ID, for creating a mapping. Snapshot, mapping, extend
 * and VDisk requests throw RaidGroup's unsupported exception, while other absent features return
 * null, zero, false or empty lists.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Properties;
import java.util.Set;

import javax.wbem.cim.CIMInstance;

/**
 * A volume of a device-protocol array seen as a storage volume (what the console's volume screens
 * list): its name, size, pool, profile and state are the volume's; renaming and deleting go to
 * the array through the array type's volume manager. A LUN is the volume's once it is mapped.
 */
public class StorageVolume implements StorageVolumeInterface {

    /**
     * Source of the name, size, pool, profile and state, and of the key string used for every
     * manager call.
     */
    private Volume volume;
    private ConfigContext context;
    private Scope arrayScope;
    private String arrayName;
    /**
     * -1 means no mapping was found for the volume; setLUN replaces it.
     */
    private int lun = -1;
    /**
     * Kept only in this object; nothing here sends it to the array.
     */
    private String volumePermissions;

    public StorageVolume(Volume volume, ConfigContext context, Scope arrayScope, String arrayName) {
        this.volume = volume;
        this.context = context;
        this.arrayScope = arrayScope;
        this.arrayName = arrayName;
    }

    public void init(ConfigContext context) throws ConfigMgmtException {
        this.context = context;
    }

    public void save() throws ConfigMgmtException {
    }

    public void reload() throws ConfigMgmtException {
    }

    public CIMInstance getInstance() {
        return null;
    }

    public String getName() {
        return volume.getName();
    }

    public String getDescription() {
        return null;
    }

    public String getStoragePoolName() {
        return volume.getPoolName();
    }

    public String getProfileName() {
        return volume.getProfileName();
    }

    public String getStorageDomainName() {
        return null;
    }

    public BigInteger getSize() {
        return volume.getSize();
    }

    public BigInteger getCapacity() {
        // Capacity and size both report the volume's size.
        return volume.getSize();
    }

    public String getVolumeGroupName() {
        return null;
    }

    public int getState() {
        return volume.getState();
    }

    public int getCondition() {
        return volume.getCondition();
    }

    public String getType() {
        return String.valueOf(volume.getType());
    }

    public String getWwn() {
        return volume.getWwn();
    }

    public Date getCreationDate() {
        return null;
    }

    public int getSnapshotPoolSize() {
        return 0;
    }

    public int getSnapshotPoolPercentFull() {
        return 0;
    }

    public int getRedundancyType() {
        return volume.getRaidLevel();
    }

    public int getNumberOfSnapshots() {
        return 0;
    }

    /** The volume's key as the device-protocol managers write it, alone in a collection. */
    public Collection getKey() {
        // ManageStorageVolumes.getByKey matches against this list with containsAll, so callers
        // pass this key string.
        return Collections.singletonList(volume.getKeyAsString());
    }

    public ArrayList getAssociatedVDisks() throws ConfigMgmtException {
        throw RaidGroup.unsupported("getAssociatedVDisks");
    }

    public ArrayList getAssociatedSnapShots() {
        return new ArrayList();
    }

    public ArrayList getInitiatorMappings() {
        // Always a new empty list; no initiator mappings are read.
        return new ArrayList();
    }

    public InitiatorVolumeMappingInterface getInitiatorMapping(String initiatorName)
        throws ItemNotFoundException {
        // No initiator mapping is ever found, whatever the name.
        throw new ItemNotFoundException(initiatorName);
    }

    public void setName(String name) throws ConfigMgmtException {
        Properties props = new Properties();
        props.setProperty("volumeName", name);
        // The array is renamed first, so if modify throws, the local name stays unchanged.
        ManageVolumesFactory.getManager(context, arrayScope, null).modify(volume.getKeyAsString(), props);
        // Keeps this object in step with the array without reloading it.
        volume.setName(name);
    }

    public void setDescription(String desc) {
    }

    public void setVolumeGroupName(String desc) {
    }

    public MethodCallStatus createMapping(InitiatorVolumeMappingInterface mapping)
        throws ConfigMgmtException {
        throw RaidGroup.unsupported("createMapping");
    }

    public MethodCallStatus createMapping(int lun, Set targetPorts, InitiatorInterface initiator)
        throws ConfigMgmtException {
        throw RaidGroup.unsupported("createMapping");
    }

    public MethodCallStatus createMapping(Set targetPorts, InitiatorInterface initiator)
        throws ConfigMgmtException {
        throw RaidGroup.unsupported("createMapping");
    }

    public MethodCallStatus removeMapping(InitiatorInterface initiator) throws ConfigMgmtException {
        throw RaidGroup.unsupported("removeMapping");
    }

    public MethodCallStatus extend(BigInteger increment) throws ConfigMgmtException {
        throw RaidGroup.unsupported("extend");
    }

    public MethodCallStatus createSnapshot(String snapShotName, int writeActivity,
        int initialActivityLevel) throws ConfigMgmtException {
        throw RaidGroup.unsupported("createSnapshot");
    }

    public MethodCallStatus deleteSnapshot(Collection snapshots) throws ConfigMgmtException {
        throw RaidGroup.unsupported("deleteSnapshot");
    }

    public MethodCallStatus resetSnapshot() throws ConfigMgmtException {
        throw RaidGroup.unsupported("resetSnapshot");
    }

    public MethodCallStatus removeSnapshotPool() throws ConfigMgmtException {
        throw RaidGroup.unsupported("removeSnapshotPool");
    }

    public boolean isSnapshot() {
        return false;
    }

    public boolean isMirrorComponent() {
        return false;
    }

    public void removeFromAllGroups() throws ConfigMgmtException {
    }

    public String getStatus() {
        return String.valueOf(volume.getStatus());
    }

    public String getTrayId() {
        return null;
    }

    public String getRaidGroupName() {
        return volume.getPoolName();
    }

    public String getVolumePermissions() {
        return volumePermissions;
    }

    public void setLUN(int lunUsedForVV) {
        // Set by ManageStorageVolumes.volumes from the mapping table, or -1 when unmapped.
        // Changing it here does not change any mapping on the array.
        lun = lunUsedForVV;
    }

    public int getLUN() {
        return lun;
    }

    public String getDeviceID() {
        // The same key string as getKey; createVolume passes it as the mapping's volume key.
        return volume.getKeyAsString();
    }

    public String getVolumeGroup() {
        return null;
    }

    public String getT4Name() {
        return arrayName;
    }

    public void setVolumePermissions(String desiredVolumePermissions) {
        volumePermissions = desiredVolumePermissions;
    }

    public MethodCallStatus delete() throws ConfigMgmtException {
        // Only this volume's key is sent, in a one-element list, and the manager's status is
        // returned as is.
        return ManageVolumesFactory.getManager(context, arrayScope, null).delete(
            Collections.singletonList(volume.getKeyAsString()));
    }
}
