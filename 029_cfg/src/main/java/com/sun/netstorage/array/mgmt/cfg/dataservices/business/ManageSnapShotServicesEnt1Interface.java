package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StoragePool;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * interface to manage snapshot volumes
 */

public interface ManageSnapShotServicesEnt1Interface
    extends ManageSnapShotServicesInterface
{
    /**
     * method to get the snapshot given the key of the snapshot
     * @param key the key of interest
     * @return the snapshotEnt1Interface
     * @throws ConfigMgmtException error in retreiving data
     */

    public SnapShotVolumeEnt1Interface getByKey(Collection key)
        throws ConfigMgmtException;

    /**
     * method to get the snapshot given the name of the snapshot
     * @param name name of the snapshot in interest
     * @return the snapshotEnt1 object
     * @throws ConfigMgmtException error in retreiving data
     */

    public SnapShotVolumeEnt1Interface getItemByName(String name)
        throws ConfigMgmtException;

    /**
     * method to create a snapshot
     * @param vol the volume in interest
     * @param vdisk the vdisk for the snapshot
     * @param name name of the volume
     * @param desc description of the snapshot
     * @param percent the percentage space
     * @param notify the warning notification for space
     * @param policy policy type(controlled growth/data destruction)
     * @return the cli status object
     * @throws BadParameterException error from the client
     * @throws ConfigMgmtException error in retreiving configurationEvents
     */
    public MethodCallStatus
        createSnapshot(
            StorageVolume vol,
            StoragePool    vdisk,
            String         name,
            String         desc,
            int            percent,
            int            notify,
            int            policy
        ) throws BadParameterException, ConfigMgmtException;

    /**
     * method to create a snapshot
     * @param vol the volume in interest
     * @param name name of the volume
     * @param desc description of the snapshot
     * @param percent the percentage space
     * @param notify the warning notification for space
     * @return the cli status object
     * @throws BadParameterException error from the client
     * @throws ConfigMgmtException error in retreiving configurationEvents
     */
    public MethodCallStatus
        createSnapshot(
            StorageVolume vol,
            String         name,
            String         desc,
            int            percent,
            int            notify
        ) throws BadParameterException,
                 ConfigMgmtException;
    /**
     * method to create a snapshot
     * @param vol the volume in interest
     * @param name name of the volume
     * @param desc description of the snapshot
     * @return the cli status object
     * @throws BadParameterException this is client error
     * @throws ConfigMgmtException error in retreiving configurationEvents
     */

    public MethodCallStatus
        createSnapshot(
            StorageVolume vol,
            String         name,
            String         desc
        ) throws BadParameterException,
                 ConfigMgmtException;

    /**
     * method to create a volume snapshot for a bunch of volumes
     * @param vols the volumes in interest
     * @param desc description of the snapshot
     * @param name the base name of the snapshot
     * @return the cli status object
     * @throws BadParameterException this is client error
     * @throws ConfigMgmtException error in retreiving configurationEvents
     */
    public MethodCallStatus
        createSnapshot(
            Collection vols,
            String         desc,
            String         name
        ) throws BadParameterException,
                 ConfigMgmtException;

    /**
     * method to delete a volume snapshot for a collection of volumes
     * @param volumes the snapshot name of the volume of interest
     * @return the method call status
     * @throws ConfigMgmtException error in retreiving configurationEvents
     */
    public MethodCallStatus
        deleteSnapshot(Collection volumes)
        throws ConfigMgmtException;

    /**
     * method to delete a volume snapshot
     * @param volume the snapshot name of the volume of interest
     * @return the method call status
     * @throws ConfigMgmtException error in retreiving configurationEvents
     */
    public MethodCallStatus
        deleteSnapshot(SnapShotVolumeEnt1Interface volume)
        throws ConfigMgmtException;

    /**
     * resets the snapshot volume
     * @param volume the StorageVolume of interest
     * @return the method call status
     * @throws ConfigMgmtException error in retreiving configurationEvents
     */
    public MethodCallStatus resetSnapshot(SnapShotVolumeEnt1Interface volume)
        throws ConfigMgmtException;

    /**
     * method to rollback a volume
     * @param vol the volume in interest
     * @return the method call status
     * @throws ConfigMgmtException error in retreiving configurationEvents
     */
    public MethodCallStatus rollbackSnapshot(StorageVolume vol)
        throws ConfigMgmtException;

    /**
     * stops a volume rollback
     * @param volume the volume
     * @throws ConfigMgmtException exception during the call
     */

    public void abortRollback(Object volume)
        throws ConfigMgmtException;

    /**
     * returns the snapshots associated with a volume
     * @param vol the volume in interest
     * @return the associated snapshots
     * @throws ConfigMgmtException error in retreiving configurationEvents
     */
    public ArrayList getAssociatedSnapshot(Object vol)
        throws ConfigMgmtException;

    /**
     * Returns a list of snapshot sets provisioned by the system.
     * @return the list of snapshot sets provisioned by the system.
     * @throws ConfigMgmtException unable to process the request.
     */
    public List getItemsBySystem()
        throws ConfigMgmtException;

    /**
     * Returns a list of snapshot sets provisioned within a snapshot domain.
     * @param storageDomain the storage domain in question.
     * @return the list of snapshot sets provisioned within a snapshot domain.
     * @throws ConfigMgmtException unable to process the request.
     * @throws ItemNotFoundException unable to process the request.
     */
    public List getItemsByStorageDomain(String storageDomain)
        throws ConfigMgmtException, ItemNotFoundException;


    /**
     * Interface of the Create Sub-Type Property Keys
     */
    public interface CreateProps
    {
        /**
         *  the name parent volume for the snapshot
         */
        public static final String PARENT_VOLUME = "parentVolume";
        /**
         *  the name of the snapshot
         */
        public static final String SNAP_NAME = "snapName";
        /**
         *  the description of the snapshot
         */
        public static final String SNAP_DESCRIPTION = "snapDescription";
    }

}
