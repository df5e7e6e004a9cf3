/*
 * Reconciles a stored replication set with a freshly discovered one, and prepares the children of
 * new sets before they are stored. For an existing set, updateChildren first runs the local volume
 * through a VolumeUpdater that has this updater as its parent. It then resolves the remote volume,
 * queue, bitmap and configuration in that order. A child of these four that differs from the
 * linked one is replaced by the stored instance with the same application identity, or else by the
 * new object made persistent, and is then linked to the old set. Class objects are looked up by
 * name and cached in static fields, and a static factory hands out instances.
 */
package com.sun.netstorage.mgmt.rrm.data.dsmanager.updater;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Bitmap;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ConsistencyGroup;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.HasReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.HasReplicationQueue;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ParentModel;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationConfiguration;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationQueue;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Volume;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.util.Date;

/**
 * This class is the ReplicationSet updater.
 */

public class ReplicationSetUpdater extends BaseUpdater implements Updater {

    /**
     * Cached Class of this updater, filled by the log initialiser below on first use so the lookup
     * by name runs once.
     */
    static Class replicationSetUpdaterClass;

    /**
     * Cached ReplicationSet Class shared by both constructors and the factory; whichever runs
     * first fills it, and later uses read the field.
     */
    static Class replicationSetClass;

    /**
     * Logger keyed on this updater's class; most debug messages below are built only when
     * isDebugEnabled is true, so their string joins cost nothing otherwise.
     */
    private static final Log log = Log.getLog(replicationSetUpdaterClass == null ?
                                             (replicationSetUpdaterClass = classForName("com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.ReplicationSetUpdater")) : replicationSetUpdaterClass);
    /**
     * Child updater for local volumes, built with this updater as its parent updater; only
     * updateLocalVolume uses it.
     */
    protected VolumeUpdater volumeUpdater = new VolumeUpdater(this);

    /**
     * Creates a top-level updater for ReplicationSet objects; a failed class lookup surfaces as
     * NoClassDefFoundError from classForName.
     */
    public ReplicationSetUpdater()
    throws RRMDatastoreException {
        super(replicationSetClass == null ? (replicationSetClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet"))
             : replicationSetClass);
    }

    /**
     * Creates a ReplicationSet updater that is given parentUpdater; this is the form the factory
     * uses when it is given a parent.
     */
    public ReplicationSetUpdater(Updater parentUpdater)
    throws RRMDatastoreException {
        super(replicationSetClass== null ? (replicationSetClass= classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet"))
             :replicationSetClass , parentUpdater);
    }

    /**
     * Merges newReplicationSet into the stored oldReplicationSet; both must be ReplicationSet
     * instances or the casts throw ClassCastException. Links are set on oldRepSet, so the old
     * object stays the one kept and the new one serves only as a source of values.
     */
    protected void updateChildren(ParentModel device, ParentModel topParent, DomainModel oldReplicationSet, DomainModel newReplicationSet)
    throws RRMException, RRMDatastoreException {
        ReplicationSet oldRepSet = (ReplicationSet) oldReplicationSet;
        ReplicationSet newRepSet = (ReplicationSet) newReplicationSet ;
        updateLocalVolume(device, topParent, oldRepSet, newRepSet);
        updateRemoteVolume(topParent, oldRepSet, newRepSet, true);
        // updateQueue receives topParent in its device position, where it is used only in log
        // text.
        updateQueue(topParent, oldRepSet, oldRepSet.getReplicationQueue(), newRepSet.getReplicationQueue());

        // A null new bitmap leaves the old set's bitmap untouched; bitmaps are never unlinked
        // here, unlike the queue.
        Bitmap newBitmap = newRepSet.getBitmap();
        if (newBitmap != null) {
            Bitmap oldBitmap = oldRepSet.getBitmap();
            // Same identity: copy changed values onto the bitmap already linked. For example, an
            // old B1 and a new B1 with different values keep object B1, which takes the new
            // values.
            if (newBitmap.equals(oldBitmap)) {
                update(oldBitmap, newBitmap);
            } else {
                // A set that had no bitmap, or a different one, is linked to the stored match or
                // to the new bitmap, which is then made persistent.
                Bitmap finalBitmap = (Bitmap) getInstanceFromApplicationIdentity(newBitmap);
                if (finalBitmap == null) {
                    getPersistenceManager().makePersistent(newBitmap);
                    finalBitmap = newBitmap;
                } else {
                    finalBitmap = update(finalBitmap, newBitmap);
                }
                // Covers both branches: the set now points at either the stored bitmap or the
                // newly persisted one.
                oldRepSet.setBitmap(finalBitmap);
            }
        }

        // Configuration goes last; updateConfig may delete the set's former configuration through
        // deleteDangling before linking the new one.
        updateConfig(topParent, oldRepSet, oldRepSet.getReplicationConfiguration(), newRepSet.getReplicationConfiguration());
    }


    /**
     * Returns the volume now linked as local, or the new set's local volume as is when that is
     * null. With oldRepSet null, as from addNewChildren, the owner is the new set and
     * volumeUpdater sees a null old volume.
     */
    private Volume updateLocalVolume(ParentModel device, ParentModel topParent, ReplicationSet oldRepSet, ReplicationSet newRepSet)
    throws RRMException, RRMDatastoreException {
        Volume local = newRepSet.getLocalVolume();
        Volume finalLocal = local;
        ReplicationSet localOwner = newRepSet;
        if (null != local) {
            Volume oldLocalVolume = null;
            if (oldRepSet!=null) {
                oldLocalVolume = oldRepSet.getLocalVolume();
                localOwner = oldRepSet;
            }
            if (log.isDebugEnabled())
                log.debug("Update local " + local.logIdent() +
                          " in " + newRepSet.logIdent() + " on " + topParent.logIdent() + " on " + device.logIdent());

            // Compares the incoming volume with the one the owner holds now; when they are equal
            // the owner already references the right object and no relink is done.
            boolean replaced = !local.equals(oldLocalVolume);
            finalLocal = (Volume) volumeUpdater.update(device, topParent, oldLocalVolume, local);
            if (replaced) {
                // The local volume changed, so attach the updated one to the owner
                localOwner.setLocalVolume(finalLocal);
                log.debug("Added local " + finalLocal.logIdent());
            }
        }

        return finalLocal;
    }


    /**
     * Resolves the remote volume without a child updater, so a remote volume equal to the linked
     * one keeps its stored values. persist is true from updateChildren and false from
     * addNewChildren, where a volume with no stored match is only linked to the new set and not
     * passed to makePersistent here.
     */
    private Volume updateRemoteVolume(ParentModel topParent, ReplicationSet oldRepSet, ReplicationSet newRepSet, boolean persist)
    throws RRMDatastoreException {
        Volume remote = newRepSet.getRemoteVolume();
        Volume finalRemote = remote;
        ReplicationSet remoteOwner = newRepSet;
        if (remote!=null) {
            Volume oldRemoteVolume = null;
            if (oldRepSet!=null) {
                oldRemoteVolume = oldRepSet.getRemoteVolume();
                remoteOwner = oldRepSet;
            }
            if (log.isDebugEnabled()) {
                String newName = remote.getName();
                String oldName = null;
                if (oldRemoteVolume != null) {
                    oldName = oldRemoteVolume.getName();
                    if (oldName == null) {
                        oldName = oldRemoteVolume.getKey();
                    }
                }
                log.debug("Update new remote volume " + (newName != null ? newName : remote.getKey()) +
                          " old " + oldName + " " + newRepSet.logIdent() + " on " + topParent.logIdent());

            }

            // A differing volume is replaced by the stored instance with the same identity when
            // one exists, so sets naming the same remote volume end up linked to one object.
            if (!remote.equals(oldRemoteVolume)) {
                finalRemote = (Volume) getInstanceFromApplicationIdentity(remote);
                if (finalRemote == null) {
                    if (persist) {
                        // Add the remote volume to the DB here now that we know it is unique
                        getPersistenceManager().makePersistent(remote);
                    }
                    finalRemote = remote;
                }

                // remoteOwner is the old set when one was given, otherwise the new set.
                remoteOwner.setRemoteVolume(finalRemote);
                if (log.isDebugEnabled()) {
                    log.debug("Setting the remote volume " + remote.getKey() + " on the " + remoteOwner.logIdent() + " on " + topParent.logIdent());
                }
            }
        }

        return finalRemote;
    }

    /**
     * Makes oldParent's queue match newRepQueue and returns the queue in use. If the new queue is
     * null and an old one exists, the link is cleared but the old queue is still returned. If both
     * are null, nothing changes and null is returned. Otherwise the linked, stored or newly
     * persisted queue takes the new values.
     */
    protected ReplicationQueue updateQueue(ParentModel device, HasReplicationQueue oldParent, ReplicationQueue oldRepQueue, ReplicationQueue newRepQueue)
    throws RRMException {

        ReplicationQueue updatedRepQueue = oldRepQueue;
        if (newRepQueue != null) {
            // Check if we already have this DB item
            if (!newRepQueue.equals(oldRepQueue)) {
                updatedRepQueue = (ReplicationQueue) getInstanceFromApplicationIdentity(newRepQueue);
                if (updatedRepQueue == null) {
                    // It is not in the DB so add it
                    updatedRepQueue = newRepQueue;
                    getPersistenceManager().makePersistent(updatedRepQueue);
                    if (log.isDebugEnabled())
                        log.debug("Using new " + updatedRepQueue.logIdent() +
                                  " assigned to " + oldParent.logIdent() + " on " + device.logIdent());
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Using db version of " + updatedRepQueue.logIdent() +
                                  " assigned to " + oldParent.logIdent() + " on " + device.logIdent());
                }

                oldParent.setReplicationQueue(updatedRepQueue);

                if (log.isDebugEnabled())
                    log.debug("Updating existing " + updatedRepQueue.logIdent() +
                              " assigned to " + oldParent.logIdent() + " on " + device.logIdent());
            }

            // Runs whether or not the link changed, so a queue with the same identity still picks
            // up newer variable values.
            if (!updatedRepQueue.identical(newRepQueue)) {
                // This will update variable items only
                // fixed items should be the same
                updatedRepQueue.update(newRepQueue);
            }
        } else if (oldRepQueue!=null) {
            // It is possible to delete this relation
            oldParent.setReplicationQueue(null);

            if (log.isDebugEnabled())
                log.debug("Former ReplicationQueue on " + oldParent.logIdent() +
                          " on " + device.logIdent() + " was not null.  Making sure it is now null.");
        } else {
            if (log.isDebugEnabled())
                log.debug("No ReplicationQueue on " + oldParent.logIdent() +
                          " on " + device.logIdent());
        }

        return updatedRepQueue;
    }

    /**
     * Copies variable values from newBitmap into oldBitmap and returns oldBitmap, the instance
     * that stays linked; Validate.equal is handed both bitmaps under the key rrm.bitmap before any
     * copy.
     */
    protected Bitmap update(Bitmap oldBitmap, Bitmap newBitmap)
    throws RRMException {
        Validate.equal(oldBitmap, newBitmap, "rrm.bitmap", getClass());
        // The copy is skipped when the two already hold identical values.
        if (!oldBitmap.identical(newBitmap)) {
            oldBitmap.update(newBitmap);
        }

        return oldBitmap;
    }

    /**
     * Follows the updateQueue pattern with two differences. A null newRepConfig is logged as an
     * error, and the existing link, possibly null, is kept and returned. When the link changes,
     * the former configuration is passed to deleteDangling before the new one is set.
     */
    protected ReplicationConfiguration updateConfig(ParentModel device, HasReplicationConfiguration oldParent, ReplicationConfiguration oldRepConfig, ReplicationConfiguration newRepConfig)
    throws RRMException {

        ReplicationConfiguration updatedRepConfiguration = oldRepConfig;
        if (newRepConfig != null) {
            if (log.isDebugEnabled())
                log.debug("Updating config " +
                          (updatedRepConfiguration!=null ? updatedRepConfiguration.logIdent() : " old ReplicationConfiguration is null ") +
                          " to new " + newRepConfig.logIdent() +
                          " assigned to " + oldParent.logIdent() + " on "  + device.logIdent());


            // With oldRepConfig null, as from addNewChildren, equals returns false, so this branch
            // always runs and the configuration is looked up or persisted.
            if (!newRepConfig.equals(oldRepConfig)) {
                updatedRepConfiguration = (ReplicationConfiguration) getInstanceFromApplicationIdentity(newRepConfig);
                if (updatedRepConfiguration == null) {
                    // It is not in the DB so add it
                    updatedRepConfiguration = newRepConfig;

                    getPersistenceManager().makePersistent(newRepConfig);
                    if (log.isDebugEnabled())
                        log.debug("Using new " + updatedRepConfiguration.logIdent() +
                                  " assigned to " + oldParent.logIdent() + " on " + device.logIdent());
                } else {
                    if (log.isDebugEnabled())
                        log.debug("Using db version of " + updatedRepConfiguration.logIdent() +
                                  " assigned to " + oldParent.logIdent() + " on " + device.logIdent());
                }

                // If this is a set then it may have had the old delete the old key
                deleteDangling(device, oldParent, oldRepConfig);

                oldParent.setReplicationConfiguration(updatedRepConfiguration);

                if (log.isDebugEnabled())
                    log.debug("Updating existing " + updatedRepConfiguration.logIdent() +
                              " assigned to " + oldParent.logIdent() + " on " + device.logIdent());
            }

            // Runs whether or not the link changed, so a configuration with the same identity
            // still takes newer variable values.
            if (!updatedRepConfiguration.identical(newRepConfig)) {
                // This will update variable items only
                // fixed items should be the same
                updatedRepConfiguration.update(newRepConfig);
            }
        } else {
            // Unlike the queue, a missing configuration is not unlinked; oldRepConfig is left in
            // place and returned.
            log.error("No ReplicationConfiguration on " + oldParent.logIdent() +
                      " on " + device.logIdent());
        }

        return updatedRepConfiguration;
    }

    /**
     * Deletes oldRepConfig only when oldParent is a ReplicationSet and the configuration carries
     * the key that one built for this very set would have; a configuration with any other key is
     * kept. A null oldRepConfig or another parent type does nothing.
     */
    protected void deleteDangling(ParentModel device, HasReplicationConfiguration oldParent, ReplicationConfiguration oldRepConfig)
    throws RRMException {
        if (oldParent instanceof ReplicationSet) {
            String oldParentKey = oldParent.getKey();
            if (oldRepConfig != null) {
                // If this is a set then it may have had the old delete the old key
                ReplicationConfiguration oldKeyCheck = new ReplicationConfiguration(oldParent.getDeviceKey(), oldParentKey, new Date());
                // The temporary configuration is built only to compute the expected key from the
                // set's device key and its own key; it is not persisted.
                if (oldRepConfig.getKey().equals(oldKeyCheck.getKey())) {
                    if (log.isDebugEnabled()) {
                        log.debug("Deleting old " + oldRepConfig.logIdent() + " from " +
                                  oldParent.logIdent() + " on " + device.logIdent());
                    }
                    // Removes the former configuration from the store; updateConfig links the
                    // replacement right after this returns.
                    deleteInstance(oldRepConfig);
                } else if (log.isDebugEnabled()) {
                    log.debug(oldRepConfig.logIdent() + " didn't belong to " + oldParent.logIdent() + " with key " + oldParent.getKey() + " on " + device.logIdent());
                }
            }
        }
    }

    /**
     * Prepares a newly discovered set by resolving each child with no old set, and returns the
     * same object. The remote volume gets persist false, and a bitmap with no stored match stays
     * linked as it came, so neither is made persistent here.
     */
    protected DomainModel addNewChildren(ParentModel device, ParentModel topParent, DomainModel newReplicationSet)
    throws RRMException, RRMDatastoreException {
        ReplicationSet newRepSet = (ReplicationSet) newReplicationSet;

        // Replication queue
        updateQueue(topParent, newRepSet, null, newRepSet.getReplicationQueue());

        // Bitmap
        Bitmap newBitmap = newRepSet.getBitmap();
        if (null != newBitmap) {
            // Update if necessary
            Bitmap oldBitmap = (Bitmap) getInstanceFromApplicationIdentity(newBitmap);
            // Only a bitmap already stored is swapped in; for example, if stored bitmap B1 exists,
            // the set is relinked to that object carrying the new values.
            if (null != oldBitmap) {
                Bitmap result = update(oldBitmap, newBitmap);
                newRepSet.setBitmap(result);
                if (log.isDebugEnabled())
                    log.debug("Updating existing Bitmap " + result.getKey() + " assigned to new " + newRepSet.logIdent() +
                              " on " + topParent.logIdent());
            }
        }

        // Configuration
        updateConfig(topParent, newRepSet, null, newRepSet.getReplicationConfiguration());

        // Local Volume
        updateLocalVolume(device, topParent, null, newRepSet);

        // Remote volume
        updateRemoteVolume(topParent, null, newRepSet, false);

        return newRepSet;
    }

    /**
     * A replication set may only go under a ConsistencyGroup top parent; the device argument is
     * not consulted.
     */
    protected boolean canAddToParent(ParentModel device, ParentModel topParent) {
        return topParent instanceof ConsistencyGroup;
    }

    /**
     * Factory created when the class initialises, keyed on the ReplicationSet class; each call
     * returns a fresh updater, with or without a parent.
     */
    private static final UpdaterFactory factory = new UpdaterFactory(replicationSetClass == null ? (replicationSetClass = classForName("com.sun.netstorage.mgmt.rrm.data.domainmodel.ReplicationSet"))
            : replicationSetClass) {

        /**
         * The implementation for ReplicationSet.
         */
        public Updater getUpdater()
        throws RRMDatastoreException {
            return new ReplicationSetUpdater();
        }

        public Updater getUpdater(Updater parentUpdater)
        throws RRMDatastoreException {
            return new ReplicationSetUpdater(parentUpdater);
        }
    };

    /**
     * Loads a class by name and turns a missing class into NoClassDefFoundError, an unchecked
     * error, so it can run inside static initialisers and constructor arguments.
     */
    static Class classForName(String className) {
        Class clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
        return clazz;
    }

}
