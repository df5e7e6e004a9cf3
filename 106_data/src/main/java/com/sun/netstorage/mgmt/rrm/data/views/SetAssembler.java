package com.sun.netstorage.mgmt.rrm.data.views;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class acts like a factory for producing the SetVO objects.
 *
 */
public class SetAssembler {

    /**
     * Fetch all the replication sets from the data store and populate the
     * SetVO with them
     *
     * @return	a collection of replication sets
     *
     * @exception RRMDatastoreException	if an error occurs retrieving the sets
     */
    public Vector getData()
            throws RRMDatastoreException {

        // Declared outside the try so the catch and finally blocks can tell whether a helper was
        // created before rolling back or ending the transaction.
        DataStoreHelper dsHelper = null;

        try {
            dsHelper = new DataStoreHelper();
            // Everything below runs inside one transaction, which the finally block always ends,
            // whether the method returns or throws.
            dsHelper.startTransaction();
            Vector resultSetVector = new Vector();

            SetVO resultSetVO = new SetVO();

            // fetch the replication sets from the data store
            Vector replicationSets = dsHelper.getRepSetsSortedByVolumes();
            // add the replication sets to the result set
            resultSetVector = merge(replicationSets, dsHelper);
            return resultSetVector;

        } catch (RRMDatastoreException rrmde) {
            // A datastore exception rolls back here before it is rethrown, and the finally block
            // then ends the transaction.
            if (null != dsHelper) {
                dsHelper.rollbackTransaction();
            }
            throw rrmde;
        } catch (javax.jdo.JDOException jde) {
            if (null != dsHelper) {
                dsHelper.rollbackTransaction();
            }

            // log and throw RRM Datastore exception.
            throw new RRMDatastoreException(
                    "rrm.datastore.setassembler.failed.e", jde);
        } finally {
            if (null != dsHelper) {
                dsHelper.endTransaction();
            }
        }

    }

    /**
     * Fetch all the replication set from the data store and populate the
     * SetVO with them.
     *
     * @param deviceId The id for the device for which RepSets are being fetched.
     * @param volumeName The name of the local volume
     * @param volumeIndex The  local volume's replication set's index
     *
     * @return	a SetVO
     *
     * @exception RRMDatastoreException	if an error occurs retrieving the set
     */
    public SetVO getData(String deviceId, String volumeName, int volumeIndex)
            throws RRMDatastoreException {
        // If IDs are null return null.
        if ((null == deviceId) ||
                (null == volumeName)) {
            // A null device id or volume name returns null without opening a transaction.
            return null;
        }
        // fetch the replication set from the data store
        DataStoreHelper dsHelper = null;

        try {
            dsHelper = new DataStoreHelper();
            dsHelper.startTransaction();
            Vector resultSetVector = new Vector();
            // Get the set
            Vector replicationSetFromDB =
                    dsHelper.getReplicationSets(
                    deviceId,
                    volumeName,
                    volumeIndex);
            // add the replication set to the result set
            resultSetVector = merge(replicationSetFromDB, dsHelper);

            // A device, volume and index pick out at most one pairing, so only the first assembled
            // SetVO is returned. An empty result gives null.
            if ((null != resultSetVector) && 0 < resultSetVector.size()) {
                return (SetVO) resultSetVector.firstElement();
            } else {
                return null;
            }


        } catch (RRMDatastoreException rrmde) {
            // Rethrown without a rollback. The finally block still ends the transaction.
            throw rrmde;
        } catch (javax.jdo.JDOException jde) {
            if (null != dsHelper) {
                dsHelper.rollbackTransaction();
            }

            // log and throw RRM Datastore exception.
            throw new RRMDatastoreException(
                    "rrm.datastore.setassembler.failed.e", jde);
        } finally {
            if (null != dsHelper) {
                dsHelper.endTransaction();
            }
        }

    }

    /**
     * Fetch all the replication set from the data store and populate the
     * SetVO with them.
     *
     * @param setKey The key for the replication set being fetched
     *
     * @return	a SetVO
     *
     * @exception RRMDatastoreException	if an error occurs retrieving the set
     */
    public SetVO getData(String setKey)
            throws RRMDatastoreException {
        // A null key returns null without touching the datastore.
        if (null == setKey) {
            return null;
        }

        // fetch the replication set from the data store
        DataStoreHelper dsHelper = null;
        // Kept outside the try so the result can be inspected after the finally block has already
        // ended the transaction.
        Vector releasesVector = null;

        try {
            dsHelper = new DataStoreHelper();
            dsHelper.startTransaction();
            releasesVector = new Vector();

            // Get the replication set being queried
            ReplicationSet queryRepSet = (ReplicationSet)
                    dsHelper.getInstanceFromApplicationIdentity(
                    com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet.class,
                    setKey);

            // Get the replication set from the database
            Vector replicationSet = null;
            // An unknown key leaves the vector empty, and the method then returns null rather than
            // throwing.
            if (null != queryRepSet) {
                // The set found by key is not returned directly. Its device, local volume name and
                // index are used to query again, so the result also holds the other half of the
                // replication when it is stored on this device.
                replicationSet = dsHelper.getReplicationSets(
                        queryRepSet.getDeviceId(),
                        queryRepSet.getLocalVolume().getName(),
                        queryRepSet.getReplicationSetIndex());
                releasesVector = merge(replicationSet, dsHelper);
            }

        } catch (RRMDatastoreException rrmde) {
            throw rrmde;
        } catch (javax.jdo.JDOException jde) {
            if (null != dsHelper) {
                dsHelper.rollbackTransaction();
            }
            // Log and throw RRM Datastore exception.
            throw new RRMDatastoreException("rrm.datastore.setassembler.failed.e", jde);
        } finally {
            if (null != dsHelper) {
                dsHelper.endTransaction();
            }
        }

        // Runs only after the transaction has ended. Only the first assembled SetVO is returned.
        if ((null != releasesVector) && 0 < releasesVector.size()) {
            return (SetVO) releasesVector.firstElement();
        }
        return null;
    }

    /**
     * Returns the list of replication sets capable of being represented
     * in a SetVO object.
     *
     * @param deviceId   The ID of the device to be queried.
     *
     * @return Vector of SetVO objects
     *
     * @exception RRMDatastoreException
     */
    public Vector getDataForDevice(String deviceId)
            throws RRMDatastoreException {

        // A null device id returns null, not an empty vector.
        if (null == deviceId) {
            return null;
        }

        // fetch the replication sets from the data store
        DataStoreHelper dsHelper = null;

        try {
            dsHelper = new DataStoreHelper();
            dsHelper.startTransaction();
            Vector resultSetVector = new Vector();

            // fetch the replication sets from the data store
            Vector replicationSets = dsHelper.getRepSetsForDeviceSortedByVolumes(
                    deviceId);

            // add the replication sets to the result set
            resultSetVector = merge(replicationSets, dsHelper);

            return resultSetVector;

        } catch (RRMDatastoreException rrmde) {
            throw rrmde;
        } catch (javax.jdo.JDOException jde) {
            if (null != dsHelper) {
                dsHelper.rollbackTransaction();
            }

            // log and throw RRM Datastore exception.
            throw new RRMDatastoreException(
                    "rrm.datastore.setassembler.failed.e", jde);
        } finally {
            if (null != dsHelper) {
                dsHelper.endTransaction();
            }
        }
    }

    /**
    * Returns the list of replication sets capable of being represented
    * in a SetVO objects of the designated consistency group.
    *
    * @param deviceId   The ID of the device to be queried.
    * @param groupId    The ID of the consistency group for which to search.
    *
    * @return Vector of SetVO objects
    *
    * @exception RRMDatastoreException
    */
    public Vector getDataByGroupForDevice(String deviceId, String groupId)
            throws RRMDatastoreException {
        // If either id is null the method returns null, not an empty vector.
        if ((null == deviceId) ||
            (null == groupId)) {
            return null;
        }

        // fetch the replication sets from the data store
        DataStoreHelper dsHelper = null;

        try {
            dsHelper = new DataStoreHelper();
            dsHelper.startTransaction();
            Vector resultSetVector = new Vector();
            // Fetch the replication sets from the data store
            Vector replicationSets =
                    dsHelper.getRepSetsForGroupInDevice(deviceId, groupId);
            // Add the replication sets to the result set
            resultSetVector = merge(replicationSets, dsHelper);
            //
            // Fix-up the set keys so that the repset representing the
            // other half of the replication appears properly in the
            // repset VO.
            //
            for (Iterator i = resultSetVector.iterator(); i.hasNext(); ) {
                // Each SetVO is updated in place. Its keys are replaced or cleared, but the entry
                // is never removed from the result.
                SetVO workSet = (SetVO) i.next();
                String primarySetKey = workSet.getPrimarySetKey();
                String secondarySetKey = workSet.getSecondarySetKey();
                //
                // If primary key exists then the repset represents the
                // the primary half of the replication so that we check for
                // the secondary repset.
                //
                if ((null != primarySetKey) &&
                    (!"".equalsIgnoreCase(primarySetKey))) {
                    // No probe is possible without the secondary volume key, so the secondary set
                    // key is left as merge set it.
                    if (null != workSet.getSecondaryVolumeKey()) {
                        // This object is built only for its key. It is built with the peer device
                        // and the volumes in swapped order, which gives the key the other half
                        // would have on that device.
                        ReplicationSet secondarySet =
                                new ReplicationSet(
                                        workSet.getSecondaryDeviceId(),
                                        workSet.getSecondaryVolumeKey(),
                                        workSet.getPrimaryVolumeKey(), new java.util.Date());
                        String secondarySetKey2 = secondarySet.getKey();

                        Object testSecondary =
                                dsHelper.getInstanceFromApplicationIdentity(
                                        com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet.class,
                                        secondarySetKey2);
                        // The secondary key is set only when a record with that key exists.
                        // Otherwise it is cleared to null, so callers never receive a key for a
                        // half that is not stored.
                        if (null != testSecondary) {
                            workSet.setSecondarySetKey(secondarySetKey2);
                        } else {
                            workSet.setSecondarySetKey(null);
                        }
                    }
                //
                // If the primary key does not exist while the secondary
                // key is present then the repset represents the secondary
                // half of the replication and we must check for the primary
                // repset.
                //
                } else {
                    if ((null != secondarySetKey) &&
                        (!"".equalsIgnoreCase(secondarySetKey))) {
                        // Mirror of the primary case: the candidate key for the primary half is
                        // built from the primary device, with the primary volume key as the local
                        // volume.
                        ReplicationSet primarySet =
                                new ReplicationSet(
                                        workSet.getPrimaryDeviceId(),
                                        workSet.getPrimaryVolumeKey(),
                                        workSet.getSecondaryVolumeKey(),
                                        new java.util.Date());
                        String primarySetKey2 = primarySet.getKey();
                        //
                        // If a matching set was found obtain the key and update
                        // the repset VO
                        //
                        Object testPrimary =
                                dsHelper.getInstanceFromApplicationIdentity(
                                        com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet.class,
                                        primarySetKey2);
                        // The primary key is set only if the probed record exists. Otherwise it is
                        // set to null.
                        if (null != testPrimary) {
                            workSet.setPrimarySetKey(primarySetKey2);
                        } else {
                            workSet.setPrimarySetKey(null);
                        }
                    }
                }
            }
            return resultSetVector;

        } catch (RRMDatastoreException rrmde) {
            throw rrmde;
        } catch (javax.jdo.JDOException jde) {
            if (null != dsHelper) {
                dsHelper.rollbackTransaction();
            }

            // log and throw RRM Datastore exception.
            throw new RRMDatastoreException(
                    "rrm.datastore.setassembler.failed.e", jde);
        } finally {
            if (null != dsHelper) {
                dsHelper.endTransaction();
            }
        }
    }

    /**
     * merges the sets into SetVOs
     */
    private Vector merge(Vector sets, DataStoreHelper dsHelper)
            throws RRMDatastoreException {

        // Holds the SetVO currently being built. It is added to the result only when it is
        // complete, when a new pairing starts, or after the loop.
        SetVO set = new SetVO();
        Vector setVector = new Vector();

        // look through the list of replication set directors for candidates
        // to assemble

        for (int i = 0; i < sets.size(); i++) {

            ReplicationSet replicationSet = (ReplicationSet) sets.elementAt(i);

            ReplicationConfiguration replicationConfiguration =
                    replicationSet.getReplicationConfiguration();
            // A set with no replication configuration has no role, so it is left out of the
            // result.
            if (null == replicationConfiguration) {
                continue;
            }

            String peer = null;
            // take care of the primary volume information (role 1)
            if (1 ==
                    replicationConfiguration.getReplicatingRole()) {
                // Need to store the last primary volume sets information
                // Whether the set info can be stored depends on whether
                // out primary key exists.
                if (null != set.getPrimaryDeviceId()) {
                    setVector.add(set);
                    set = new SetVO();
                }
                // Start out with device info first
                set.setPrimaryName(replicationSet.getName());
                set.setPrimaryDescription(replicationSet.getDescription());
                set.setPrimaryDeviceId(replicationSet.getDeviceId());
                set.setPrimaryDeviceName(
                        replicationConfiguration.getPrimaryDeviceName());

                // The primary set key comes from toString(), while the standalone secondary branch
                // uses getKey(). Any comparison against these keys has to allow for that.
                set.setPrimarySetKey(replicationSet.toString());
                // Get the primary device's ip address
                Device device =
                        dsHelper.getDeviceByIdentifier(
                        replicationSet.getDeviceId());
                if (null != device) {
                    set.setPrimaryDeviceIP(device.getIpAddress());
                }
                // Get the ID of the Consistency Group being used by this
                // replication set.
                set.setPrimaryGroupId(replicationSet.getGroupId());
                // The group name and key are filled in only if the group id resolves to a stored
                // group for this device.
                if (null != set.getPrimaryGroupId()) {
                    ConsistencyGroup tmpGroup =
                        dsHelper.getGroupByIdentifier(
                            set.getPrimaryDeviceId(),
                            set.getPrimaryGroupId());
                    if (null != tmpGroup) {
                        set.setPrimaryGroupName(tmpGroup.getName());
                        set.setPrimaryGroupKey(tmpGroup.getKey());
                    }
                }

                set.setPrimarySetIndex(replicationSet.getReplicationSetIndex());

                set.setState(replicationSet.getState());
                set.setSynchronizationProgress(
                        replicationSet.getSynchronizationProgress());
                set.setPrimarySnapshotAccept(
                        replicationConfiguration.getSnapShotAccept());
                set.setPrimarySnapshotRequest(
                        replicationConfiguration.getSnapShotRequest());
                set.setPrimaryAutoSynchronize(
                        replicationConfiguration.isAutoSynchronize());
                set.setPrimaryReplicationPriority(
                        replicationConfiguration.getReplicationPriority());

                ReplicationQueue queue = replicationSet.getReplicationQueue();
                // Queue, bitmap and volume details are copied only if the referenced object still
                // exists in the datastore, so stale references leave these fields unset.
                if ((null != queue) &&
                    (null != dsHelper.getInstanceFromApplicationIdentity(queue))) {
                    set.setPrimaryQueueAction(queue.getAction());
                    set.setPrimaryQueueBlockCount(queue.getBlockCount());
                    set.setPrimaryQueuePoolName(queue.getStoragePoolName());
                    set.setPrimaryQueueSize(queue.getSize());
                    set.setPrimaryQueueTime(queue.getTime());
                    set.setPrimaryQueueWrites(queue.getWrites());
                }

                Bitmap bitmap = replicationSet.getBitmap();
                if ((null != bitmap) &&
                    (null != dsHelper.getInstanceFromApplicationIdentity(bitmap))) {
                    set.setPrimaryBitmapSize(bitmap.getSize());
                    set.setPrimaryBitmapPoolName(bitmap.getStoragePoolName());
                }

                Volume volume = replicationSet.getLocalVolume();
                if ((null != volume) &&
                    (null != dsHelper.getInstanceFromApplicationIdentity(volume))) {
                    set.setPrimaryLocalVolumeId(volume.getVolumeId());
                    // The local volume id goes into both the generic and the primary-local fields.
                    // The role-2 match below compares against the generic field.
                    set.setPrimaryVolumeId(volume.getVolumeId());
                    set.setPrimaryVolumeName(volume.getName());
                    set.setPrimaryVolumeKey(volume.toString());
                    set.setPrimaryVolumeCapacity(volume.getTotalCapacity());
                    set.setPrimaryVolumePoolName(volume.getStoragePoolName());
                    set.setPrimaryVolumeDomainName(volume.getStorageDomainName());
                }
                volume = replicationSet.getRemoteVolume();
                if ((null != volume) &&
                    (null != dsHelper.getInstanceFromApplicationIdentity(volume))) {
                    set.setPrimaryRemoteVolumeId(volume.getVolumeId());
                    // The remote volume of a primary half is the secondary volume, so a later
                    // role-2 set is compared against this id.
                    set.setSecondaryVolumeId(volume.getVolumeId());
                    set.setSecondaryVolumeName(volume.getName());
                    set.setSecondaryVolumeKey(volume.toString());
                    set.setSecondaryVolumeCapacity(volume.getTotalCapacity());
                    set.setSecondaryVolumePoolName(volume.getStoragePoolName());
                    set.setSecondaryVolumeDomainName(
                            volume.getStorageDomainName());
                }

                set.setReplicatingMode(
                        replicationConfiguration.getReplicatingMode());

                peer = replicationConfiguration.getReplicationPeer();
                // The peer becomes the secondary device id. That is one of the three values a
                // following role-2 set must match to be merged into this SetVO.
                set.setSecondaryDeviceId(peer);
                set.setSecondaryDeviceName(
                        replicationConfiguration.getSecondaryDeviceName());
                // Get the ip address of the secondary device
                device = dsHelper.getDeviceByIdentifier(peer);
                if (null != device) {
                    set.setSecondaryDeviceIP(device.getIpAddress());
                }

                set.setPrimaryDateTimestamp(replicationSet.getDateTimestamp());

            }
            // take care of the secondary volume information (role 2)
            if (2 ==
                    replicationConfiguration.getReplicatingRole()) {
                //
                // Flags recording whether the local and remote volumes
                // have actual records in the database. Sets whose volumes
                // are not both present are skipped.
                //
                int iLocalVolumePresent = 0;
                // These flags are set together, and only inside the block where both volumes were
                // found. So within that block both are always 1.
                int iRemoteVolumePresent = 0;

                // Grab the local and remote volumes to test for their
                // presence.
                Volume tmpLocalVolume = replicationSet.getLocalVolume();
                Volume tmpRemoteVolume = replicationSet.getRemoteVolume();

                // A role-2 set is used only if both its local and remote volumes are referenced
                // and stored. Otherwise it is dropped, and the open SetVO is left unchanged.
                if ((null != tmpLocalVolume) &&
                    (null != tmpRemoteVolume) &&
                    (null != dsHelper.getInstanceFromApplicationIdentity(tmpLocalVolume)) &&
                    (null != dsHelper.getInstanceFromApplicationIdentity(tmpRemoteVolume))) {
                    iLocalVolumePresent = 1;
                    iRemoteVolumePresent = 1;

                    // This is the pairing test. The secondary's local volume and device must equal
                    // the open SetVO's secondary volume and device, and its remote volume must
                    // equal the primary volume. For example, a primary with local volume A, remote
                    // volume B and peer D2 is matched by a role-2 set on D2 with local volume B
                    // and remote volume A.
                    if ((tmpLocalVolume.getVolumeId().equals(
                            set.getSecondaryVolumeId())) &&
                            (tmpLocalVolume.getDeviceId().equals(
                            set.getSecondaryDeviceId())) &&
                            (tmpRemoteVolume.getVolumeId().equals(
                            set.getPrimaryVolumeId()))) {
                        // We already have stored our primary volume so just
                        // modify the necessary entries.
                        //
                        // Set the setVO's fields that shadow the repset's key
                        // and volume key to the secondary and primary
                        // respectively.
                        set.setSecondaryGroupId(replicationSet.getGroupId());
                        if (null != set.getSecondaryGroupId()) {
                            ConsistencyGroup tmpGroup =
                                dsHelper.getGroupByIdentifier(
                                    set.getSecondaryDeviceId(),
                                    set.getSecondaryGroupId());
                                if (null != tmpGroup) {
                                    set.setSecondaryGroupName(tmpGroup.getName());
                                    set.setSecondaryGroupKey(tmpGroup.getKey());
                                }
                        }

                        set.setSecondarySetKey(replicationSet.toString());
                        // The volume keys are rewritten from the secondary's point of view,
                        // replacing the values taken from the primary half.
                        set.setPrimaryVolumeKey(
                                tmpRemoteVolume.toString());
                        set.setSecondaryVolumeKey(
                                tmpLocalVolume.toString());
                        set.setSecondaryLocalVolumeId(tmpLocalVolume.getVolumeId());
                        set.setSecondaryVolumeId(tmpLocalVolume.getVolumeId());
                        set.setSecondaryVolumeName(tmpLocalVolume.getName());
                        set.setSecondaryRemoteVolumeId(
                                tmpRemoteVolume.getVolumeId());
                        set.setSecondaryVolumeCapacity(
                                tmpLocalVolume.getTotalCapacity());
                        set.setSecondaryVolumePoolName(
                                tmpLocalVolume.getStoragePoolName());
                        set.setSecondaryVolumeDomainName(
                                tmpLocalVolume.getStorageDomainName());
                        set.setSecondaryDeviceName(
                                replicationConfiguration.getSecondaryDeviceName());

                        set.setSecondarySetIndex(replicationSet.getReplicationSetIndex());

                        // Fill out the remaining fields that are different
                        // between the primary and secondary volume
                        set.setSecondaryName(replicationSet.getName());
                        set.setSecondaryDescription(
                                replicationSet.getDescription());
                        set.setSecondarySnapshotAccept(
                                replicationConfiguration.getSnapShotAccept());
                        set.setSecondarySnapshotRequest(
                                replicationConfiguration.getSnapShotRequest());
                        set.setSecondaryAutoSynchronize(
                                replicationConfiguration.isAutoSynchronize());
                        set.setSecondaryReplicationPriority(
                                replicationConfiguration.getReplicationPriority());

                        ReplicationQueue queue = replicationSet.getReplicationQueue();
                        if ((null != queue) &&
                            (null != dsHelper.getInstanceFromApplicationIdentity(queue))) {
                            set.setSecondaryQueueAction(queue.getAction());
                            set.setSecondaryQueueBlockCount(queue.getBlockCount());
                            set.setSecondaryQueuePoolName(queue.getStoragePoolName());
                            set.setSecondaryQueueSize(queue.getSize());
                            set.setSecondaryQueueTime(queue.getTime());
                            set.setSecondaryQueueWrites(queue.getWrites());
                        }

                        Bitmap bitmap = replicationSet.getBitmap();
                        if ((null != bitmap) &&
                            (null != dsHelper.getInstanceFromApplicationIdentity(bitmap))) {
                            set.setSecondaryBitmapSize(bitmap.getSize());
                            set.setSecondaryBitmapPoolName(bitmap.getStoragePoolName());
                        }
                        set.setSecondaryDateTimestamp(replicationSet.getDateTimestamp());
                        // The pair is now complete, so it is added and a fresh SetVO is opened.
                        // The continue skips the standalone handling below.
                        setVector.add(set);
                        set = new SetVO();

                        continue;
                    }
                    //
                    // If the set that we are looking at is not the same as
                    // the secondary volume in our current set vo then we
                    // must  create a new set vo. However if the current
                    // set vo has a secondary and/or primary entry then we
                    // add the vo to the vector first then create the new set
                    // vo.
                    //
                    if ((null != set.getPrimaryDeviceId()) ||
                        (null != set.getSecondaryDeviceId())) {
                        setVector.add(set);
                        set = new SetVO();
                    }

                    // In the standalone case the secondary's own device is the secondary device,
                    // and its replication peer is taken as the primary device.
                    String devicePeerId = replicationSet.getDeviceId();
                    set.setSecondaryDeviceId(devicePeerId);

                    set.setSecondaryDeviceName(
                            replicationConfiguration.getSecondaryDeviceName());
                    // get the ip address for the device
                    Device device =
                            dsHelper.getDeviceByIdentifier(devicePeerId);
                    if (null != device) {
                        set.setSecondaryDeviceIP(device.getIpAddress());
                    }

                    // Get the group related information
                    set.setSecondaryGroupId(replicationSet.getGroupId());
                    if (null != set.getSecondaryGroupId()) {
                        ConsistencyGroup tmpGroup =
                            dsHelper.getGroupByIdentifier(
                                set.getSecondaryDeviceId(),
                                set.getSecondaryGroupId());
                        if (null != tmpGroup) {
                            set.setSecondaryGroupName(tmpGroup.getName());
                            set.setSecondaryGroupKey(tmpGroup.getKey());
                        }
                    }

                    // If the volume information is present then fill in the
                    // set.
                    if (1 == iLocalVolumePresent) {
                        set.setSecondaryVolumeId(tmpLocalVolume.getVolumeId());
                        set.setSecondaryLocalVolumeId(tmpLocalVolume.getVolumeId());
                        // Here the volume keys come from getKey(). The paired case above uses
                        // toString().
                        set.setSecondaryVolumeKey(tmpLocalVolume.getKey());
                        set.setSecondaryVolumeName(tmpLocalVolume.getName());
                        set.setSecondaryVolumeCapacity(tmpLocalVolume.getTotalCapacity());
                        set.setSecondaryVolumePoolName(tmpLocalVolume.getStoragePoolName());
                        set.setSecondaryVolumeDomainName(tmpLocalVolume.getStorageDomainName());
                    }

                    set.setSecondarySetIndex(replicationSet.getReplicationSetIndex());

                    if (1 == iRemoteVolumePresent) {
                        set.setPrimaryVolumeId(tmpRemoteVolume.getVolumeId());
                        set.setPrimaryVolumeKey(tmpRemoteVolume.getKey());
                        set.setPrimaryVolumeName(tmpRemoteVolume.getName());
                        set.setSecondaryRemoteVolumeId(tmpRemoteVolume.getVolumeId());
                        set.setPrimaryVolumeCapacity(tmpRemoteVolume.getTotalCapacity());
                        set.setPrimaryVolumePoolName(tmpRemoteVolume.getStoragePoolName());
                        set.setPrimaryVolumeDomainName(tmpRemoteVolume.getStorageDomainName());
                    }

                    // The primary device id is set here, so the trailing flush after the loop
                    // would also see this SetVO. It is added right away below.
                    set.setPrimaryDeviceId(
                            replicationConfiguration.getReplicationPeer());
                    set.setPrimaryDeviceName(
                            replicationConfiguration.getPrimaryDeviceName());
                    // Obtain the IP address of the primary device
                    device = dsHelper.getDeviceByIdentifier(set.getPrimaryDeviceId());
                    if (null != device) {
                        set.setPrimaryDeviceIP(device.getIpAddress());
                    }

                    set.setSecondarySetKey(replicationSet.getKey());

                    set.setReplicatingMode(
                            replicationConfiguration.getReplicatingMode());
                    set.setSecondaryName(replicationSet.getName());
                    set.setState(replicationSet.getState());
                    set.setSynchronizationProgress(
                            replicationSet.getSynchronizationProgress());
                    set.setSecondaryDescription(
                            replicationSet.getDescription());
                    set.setSecondarySnapshotAccept(
                            replicationConfiguration.getSnapShotAccept());
                    set.setSecondarySnapshotRequest(
                            replicationConfiguration.getSnapShotRequest());
                    set.setSecondaryAutoSynchronize(
                            replicationConfiguration.isAutoSynchronize());
                    set.setSecondaryReplicationPriority(
                            replicationConfiguration.getReplicationPriority());

                    ReplicationQueue queue = replicationSet.getReplicationQueue();
                    if ((null != queue) &&
                        (null != dsHelper.getInstanceFromApplicationIdentity(queue))) {
                        set.setSecondaryQueueAction(queue.getAction());
                        set.setSecondaryQueueBlockCount(queue.getBlockCount());
                        set.setSecondaryQueuePoolName(queue.getStoragePoolName());
                        set.setSecondaryQueueSize(queue.getSize());
                        set.setSecondaryQueueTime(queue.getTime());
                        set.setSecondaryQueueWrites(queue.getWrites());
                    }

                    Bitmap bitmap = replicationSet.getBitmap();
                    if ((null != bitmap) &&
                        (null != dsHelper.getInstanceFromApplicationIdentity(bitmap))) {
                        set.setSecondaryBitmapSize(bitmap.getSize());
                        set.setSecondaryBitmapPoolName(bitmap.getStoragePoolName());
                    }
                    set.setSecondaryDateTimestamp(replicationSet.getDateTimestamp());

                    // A standalone secondary is always complete after one record, so it is added
                    // now instead of waiting for a primary.
                    setVector.add(set);
                    set = new SetVO();
                }
            }
        }
        //
        // In case last set is unterminated in the for loop above
        //
        if ((null != set.getPrimaryDeviceId()) ||
            (null != set.getSecondaryDeviceId())) {
            setVector.add(set);
        }

        return setVector;
    }
}
