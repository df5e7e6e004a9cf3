package com.sun.netstorage.mgmt.esm.logic.provisioning.api;

import com.sun.netstorage.mgmt.esm.common.array.StoragePermission;
import com.sun.netstorage.mgmt.esm.common.array.StorageSetting;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/**
 * Container of volume configuration information
 */
public class VolumeConfig implements Serializable {
    /**
     * VolumeConfig holds one createVolume request. It is serializable and passed under
     * VOLUME_CONFIG_KEY.
     */
    static final String sccs_id = "@(#)VolumeConfig.java 1.6    03/11/15 SMI";

    /**
     * Constructor Method
     *
     * @param _arrayId array identity for volume configuration request
     * @param _targetPortWWN targert port WWN for volume config request.
     * @param _portIds port identities for volume configuration
     * @param _perms storage permissions
     * @param _lunId for mapping
     * @param _volumeSize Size of the volume
     * @param _setting Storage setting.
     * @param _doMapping indicates whether to do volume mapping or not
     */
    public VolumeConfig(Identity _arrayId,
        String _targetPortWWN, Identity[] _portIds, StoragePermission _perms,
        String _lunId, long _volumeSize, StorageSetting _setting,
        boolean _doMapping) {
        // The initiator identity array is stored as given, not copied, so later changes by the
        // caller show through this object.
        this.arrayId = _arrayId;
        this.targetPortWWN = _targetPortWWN;
        this.initiatorPortIds = _portIds;
        this.perms = _perms;
        this.lunId = _lunId;
        // The size is kept exactly as passed. Nothing here checks for a zero or negative value.
        this.volumeSize = _volumeSize;
        this.storageSetting = _setting;
        // When doMapping is true, createVolume returns one result key per host port, so two
        // initiator ports give two keys.
        this.doMapping = _doMapping;
    }

    /**
     * Getter method for arrayId
     *
     * @return array Identity
     */
    public Identity getArrayId() {
        // Along with targetPortWWN, this value picks the array and its port. A WWN that matches
        // none of the array's ports leads to arrayPortMismatch.
        return arrayId;
    }

    /**
     * Getter method for targetPortWwn.
     *
     * @return targetPortWWN
     */
    public String getTargetPortWWN() {
        return targetPortWWN;
    }

    /**
     * Getter method for port id
     *
     * @return port ID
     */
    public Identity[] getInitiatorPortIds() {
        return initiatorPortIds;
    }

    /**
     * Getter method for permissions.
     *
     * @return StoragePermission.
     */
    public StoragePermission getPermissions() {
        return perms;
    }

    /**
     * Getter method for LUN ID
     *
     * @return LUN ID
     */
    public String getLUNId() {
        return lunId;
    }

    /**
     * Getter method for volume size
     *
     * @return Volume Size
     */
    public long getVolumeSize() {
        return volumeSize;
    }

    /**
     * Method to get the storage setting
     * @return The storage setting.
     */
    public StorageSetting getStorageSetting() {
        return storageSetting;
    }

    /**
     * Method to determine if doing volume mapping
     *
     * @return Flag for volume mapping
     */
    public boolean doMapping() {
        return doMapping;
    }

    /**
     * Attribute of arrayID.
     */
    private final Identity arrayId;

    /**
     * The target port wwn.
     */
    private final String targetPortWWN;

    /**
     * Attribute of port ID.
     */
    private final Identity[] initiatorPortIds;

    /**
     * Attribute of storage permissions.
     */
    private final StoragePermission perms;

    /**
     * Attribute of LUN ID.
     */
    private final String lunId;

    /**
     * Size for volume
     */
    private final long volumeSize;

    /**
     * Storage setting for volume
     */
    private final StorageSetting storageSetting;

    /**
     * Flag for doing volume mapping
     */
    private final boolean doMapping;

    /**
     * Parameter key for Volume configuration
     */
    public static final String VOLUME_CONFIG_KEY = "VolumeConfigKey";

    /**
     * Backwards compatibility.
     */
    static final long serialVersionUID = -7272785376508903195L;
}
