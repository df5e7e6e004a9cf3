/*
 * Declares a storage volume. Callers can read its identity, sizes, state and condition codes,
 * type, WWN and snapshot-pool figures. They can manage initiator mappings, snapshots, extension
 * and deletion. Changes that act on the array return a MethodCallStatus. Name and description
 * setters throw BadParameterException for rejected values.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Set;

public interface StorageVolumeInterface extends CoreInstanceInterface, InstanceWrapper  {

    /**
     * The volume type strings distinguish snapshot, stripe and concat volumes.
     */
    public final static String VOLUME_TYPE_SNAPSHOT = "Snap";
    public final static String VOLUME_TYPE_STRIPE = "Stripe";
    public final static String VOLUME_TYPE_CONCAT = "Concat";

    /**
     * Condition codes run from 0 to 7, where 7 means not applicable.
     */
    public final static int VOLUME_CONDITION_INTACT = 0;
    public final static int VOLUME_CONDITION_BROKEN = 1;
    public final static int VOLUME_CONDITION_UNUSABLE = 2;
    public final static int VOLUME_CONDITION_DEGRADED = 3;
    public final static int VOLUME_CONDITION_REBUILD = 4;
    public final static int VOLUME_CONDITION_RESILVER = 5;
    public final static int VOLUME_CONDITION_PIT_RESET = 6;
    public final static int VOLUME_CONDITION_NA = 7;

    /**
     * State codes run from 0 to 11, from allocated-free through to missing.
     */
    public final static int VOLUME_STATE_ALLOCATED_FREE = 0;
    public final static int VOLUME_STATE_ALLOCATED = 1;
    public final static int VOLUME_STATE_ALLOCATED_TO_ANOTHER = 2;
    public final static int VOLUME_STATE_FREE = 3;
    public final static int VOLUME_STATE_OFFLINE = 4;
    public final static int VOLUME_STATE_UNKNOWN = 5;
    public final static int VOLUME_STATE_MAPPED = 6;
    public final static int VOLUME_STATE_MAPPED_BY_ANOTHER = 7;
    public final static int VOLUME_STATE_BLOCKED = 8;
    public final static int VOLUME_STATE_FOREIGN = 9;
    public final static int VOLUME_STATE_OUT_OF_SERVICE = 10;
    public final static int VOLUME_STATE_MISSING = 11;

    public String getName();

    public String getDescription();

    public String getStoragePoolName();

    /**
     * Unlike the other name getters, this one declares ConfigMgmtException, so callers must handle
     * a failed lookup.
     */
    public String getProfileName()
        throws ConfigMgmtException;

    public String getStorageDomainName();

    public BigInteger getSize();

    public BigInteger getCapacity();

    public String getVolumeGroupName();

    public int getState();

    public int getCondition();

    public String getType();

    public String getWwn();

    public Date getCreationDate();

    public int getSnapshotPoolSize();

    public int getSnapshotPoolPercentFull();

    /**
     * The snapshot count declares ConfigMgmtException, unlike the snapshot pool size and
     * percent-full getters.
     */
    public int getNumberOfSnapshots()
        throws ConfigMgmtException;

    public Collection getKey();

    public ArrayList getAssociatedVDisks()
        throws ConfigMgmtException;

    public ArrayList getAssociatedSnapShots()
        throws ConfigMgmtException;

    public ArrayList getInitiatorMappings()
        throws ConfigMgmtException;

    /**
     * Returns the mapping for one named initiator. It throws ItemNotFoundException when that
     * initiator has no mapping to this volume.
     */
    public InitiatorVolumeMappingInterface getInitiatorMapping(
        String initiatorName)
        throws ConfigMgmtException, ItemNotFoundException;

    public void setName(
        String name)
        throws ConfigMgmtException, BadParameterException;

    public void setDescription(
        String description)
        throws BadParameterException;

    public void setVolumeGroupName(
        String volumeGroupName)
        throws BadParameterException;

    /**
     * This overload takes an explicit LUN together with the access map, the preferred flag and the
     * IOController initiator.
     */
    public MethodCallStatus createMapping(
        int lun,
        Set accessMap,
        boolean createPreferred,
        InitiatorInterface IOController)
        throws ConfigMgmtException;

    /**
     * This overload omits the LUN but otherwise takes the same arguments as the one above.
     */
    public MethodCallStatus createMapping(
        Set accessMap,
        boolean createPreferred,
        InitiatorInterface IOController)
        throws ConfigMgmtException;

    /**
     * This overload builds the mapping from an existing mapping object.
     */
    public MethodCallStatus createMapping(
        InitiatorVolumeMappingInterface mapping)
        throws ConfigMgmtException;

    public MethodCallStatus removeMapping(
        InitiatorInterface IOController)
        throws ConfigMgmtException, ItemNotFoundException;

    /**
     * Grows the volume by sizeToAdd. It throws BadParameterException for an amount it rejects.
     */
    public MethodCallStatus extend(
        BigInteger sizeToAdd)
        throws ConfigMgmtException, BadParameterException;

    /**
     * The int poolSize and percentFull arguments match the int snapshot pool figures the getters
     * return.
     */
    public MethodCallStatus createSnapshot(
        String name,
        int poolSize,
        int percentFull)
        throws ConfigMgmtException, BadParameterException;

    /**
     * Deletes every snapshot in the given collection. It throws ItemNotFoundException when one
     * cannot be found.
     */
    public MethodCallStatus deleteSnapshot(
        Collection snapshotsToDelete)
        throws ConfigMgmtException, ItemNotFoundException;

    public MethodCallStatus resetSnapshot()
        throws ConfigMgmtException;

    public MethodCallStatus removeSnapshotPool()
        throws ConfigMgmtException;

    public boolean isSnapshot();

    public void removeFromAllGroups()
        throws ConfigMgmtException;

    public String getStatus() throws ConfigMgmtException;

    public String getTrayId() throws ConfigMgmtException;

    public String getRaidGroupName() throws ConfigMgmtException;

    public String getVolumePermissions() throws ConfigMgmtException;

    /**
     * setLUN declares no exception, but getLUN declares ConfigMgmtException.
     */
    public void setLUN(int lun);

    public int getLUN() throws ConfigMgmtException;

    public String getDeviceID();
 
    public String getVolumeGroup() throws ConfigMgmtException;

    public String getT4Name() throws ConfigMgmtException;

    public void setVolumePermissions(String permissions);

    /**
     * The boolean set chooses the action: true sets the initiator as preferred and false clears
     * it. A boolean result is returned.
     */
    public boolean setOrClearPreferredInitiator(InitiatorInterface iface, boolean set) throws ConfigMgmtException;

    public MethodCallStatus delete() throws ConfigMgmtException;

}
