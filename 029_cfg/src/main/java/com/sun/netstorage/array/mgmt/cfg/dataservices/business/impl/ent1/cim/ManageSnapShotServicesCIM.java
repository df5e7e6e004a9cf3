/*
 * Serves snapshot listing, lookup, creation, deletion, reset, split and rollback over the storage
 * volumes of one ConfigContext. init must run first: it stores the context and its CIM handle and
 * builds the ManageStorageVolumes that every listing and lookup goes through. Lookups turn found
 * volumes into SnapShotVolumeCIM objects through wrap, and batch operations accept either snapshot
 * objects or key collections and resolve each one through snapshot(Object). The create overloads
 * that reach snapshot(StorageVolume, ...) end there, and every success test through succeeded()
 * accepts return codes 0 and 4096.
 */
package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageSnapShotServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.SnapShotVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ServiceFinder;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StoragePool;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * CIM implementation of the snapshot services (configurations 4 and 5): the snapshots are the
 * replica volumes of the storage volumes (StorageVolume, SnapShotVolumeCIM), made, reset and deleted
 * through them; rollback and its abort change the synchronization of a snapshot with its volume.
 */
public class ManageSnapShotServicesCIM implements ManageSnapShotServicesEnt1Interface {

    /** ModifySynchronization operations, as ManageMirrorServicesCIM uses them for components */
    private static final int SPLIT = 3;
    /**
     * Used by rollbackSnapshot; SPLIT (3) is used by disableSnapShot and abortRollback. Both are
     * sent as the UnsignedInt16 Operation argument.
     */
    private static final int REVERSE_REJOIN = 5;

    /**
     * These three fields stay null until init, so any other call made before init fails.
     */
    private ConfigContext context;
    private CIMOMHandleWrapper handle;
    private ManageStorageVolumes volumes;

    public void init(ConfigContext context, Scope scope, SearchFilter filter)
        throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        // The client is checked as well as the context because the handle is taken from it, and
        // every synchronization change goes through that handle.
        if (context == null || context.getClient() == null) {
            throw new ConfigMgmtException(new ErrorDescriptor(
                ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null,
                "ConfigContext or its client is null"), 100);
        }
        this.context = context;
        this.handle = context.getClient();
        // Every listing, key lookup and name lookup delegates to this volume manager, so it is
        // initialised with the same context.
        this.volumes = new ManageStorageVolumes();
        volumes.init(context, null);
    }

    /** The snapshots of every volume. */
    public List getItemsBySystem() throws ConfigMgmtException {
        // snapshotsOf keeps only the associated snapshots of base volumes.
        return snapshotsOf(volumes.getItemsBySystem());
    }

    public List getItemsByStorageDomain(String storageDomain)
        throws ConfigMgmtException, ItemNotFoundException {
        // An ItemNotFoundException for an unknown domain comes straight from the volume manager.
        return snapshotsOf(volumes.getItemsByStorageDomain(storageDomain));
    }

    public List getItemList() throws ConfigMgmtException {
        return getItemsBySystem();
    }

    public int getItemCount() throws ConfigMgmtException {
        // Builds the full snapshot list on each call just to count it.
        return getItemsBySystem().size();
    }

    public int getMaxObjects() {
        // No cap on the number of snapshots is enforced here.
        return Integer.MAX_VALUE;
    }

    public ArrayList getAssociatedSnapshot(Object vol) throws ConfigMgmtException {
        // Any argument that is not a StorageVolume throws ClassCastException.
        return ((StorageVolume) vol).getAssociatedSnapShots();
    }

    /** The volume of the key: a snapshot, or the volume whose snapshots the caller reads. */
    public SnapShotVolumeEnt1Interface getByKey(Collection key) throws ConfigMgmtException {
        Object found = volumes.getByKey(key);
        // Unlike getItemByName, this does not test isSnapshot, so the key of a base volume is
        // wrapped too; a null result or a non-volume yields null.
        return found instanceof StorageVolume ? wrap((StorageVolume) found) : null;
    }

    public SnapShotVolumeEnt1Interface getItemByName(String name) throws ConfigMgmtException {
        // Returns null when the name belongs to a base volume rather than a snapshot.
        return asSnapshot(volumes.getItemByName(name));
    }

    public boolean snapshotNameUsed(String name) throws ConfigMgmtException {
        // True for any volume name, snapshot or not, so a new snapshot cannot reuse a base
        // volume's name either.
        return volumes.getItemByName(name) != null;
    }

    /**
     * Makes the snapshot reserve of the volume in the given pool, with the policy, then the snapshot.
     *
     * @param percent number of snapshots the reserve holds.
     * @param notify snapshot activity (change) level.
     */
    public MethodCallStatus createSnapshot(StorageVolume vol, StoragePool vdisk, String name,
        String desc, int percent, int notify, int policy)
        throws BadParameterException, ConfigMgmtException {
        MethodCallStatus mcs = vol.createSnapshotPool(vdisk, percent, notify, policy);
        // A null status from the pool step counts as going ahead. A failing code is returned at
        // once and no snapshot is attempted, whereas a return of 4096 proceeds.
        if (mcs != null && !succeeded(mcs)) {
            return mcs;
        }
        // The reserve's snapshot count (percent) and activity level are passed on to the snapshot
        // request as well.
        return snapshot(vol, name, desc, percent, notify);
    }

    /**
     * Grows the snapshot reserve of the volume to the given number and activity, then makes the snapshot.
     */
    public MethodCallStatus createSnapshot(StorageVolume vol, String name, String desc,
        int percent, int notify) throws BadParameterException, ConfigMgmtException {
        // Same guard as above: only a failing, non-null status from growing the reserve stops the
        // snapshot.
        MethodCallStatus mcs = vol.extendSnapshotPool(percent, notify);
        if (mcs != null && !succeeded(mcs)) {
            return mcs;
        }
        return snapshot(vol, name, desc, percent, notify);
    }

    /** Makes a snapshot in the reserve the volume has. */
    public MethodCallStatus createSnapshot(StorageVolume vol, String name, String desc)
        throws BadParameterException, ConfigMgmtException {
        // Reuses the volume's current reserve settings as the count and activity for the new
        // snapshot.
        return snapshot(vol, name, desc, vol.getNumAllocatedSnapshots(),
            vol.getSnapshotWriteActivity());
    }

    /** A snapshot of each volume, named after the base name and its place in the list. */
    public MethodCallStatus createSnapshot(Collection vols, String desc, String name)
        throws BadParameterException, ConfigMgmtException {
        MethodCallStatus result = new MethodCallStatus();
        int i = 0;
        // Names are numbered from 1 in iteration order: three volumes with base "snap" give snap1,
        // snap2 and snap3, while a single volume gets plain "snap".
        for (Iterator iter = vols.iterator(); iter.hasNext();) {
            StorageVolume vol = (StorageVolume) iter.next();
            i++;
            MethodCallStatus mcs = createSnapshot(vol, vols.size() == 1 ? name : name + i, desc);
            // The result carries the latest code; the loop stops at the first failure, so a
            // failing code is what gets returned. An empty collection returns the fresh status
            // untouched.
            result.setReturnCode(mcs.getReturnCode());
            if (!succeeded(mcs)) {
                break;
            }
        }
        return result;
    }

    /**
     * Makes a snapshot of the volume named in the properties.
     *
     * @param props CreateProps: parent volume name, snapshot name and description.
     */
    public void create(Properties props) throws ConfigMgmtException {
        // A name that matches a non-volume item would fail this cast; a name that matches nothing
        // gives null and the error below.
        StorageVolume parent =
            (StorageVolume) volumes.getItemByName(props.getProperty(CreateProps.PARENT_VOLUME));
        if (parent == null) {
            throw new ConfigMgmtException(new ErrorDescriptor(ErrorCode.ITEM_NOT_FOUND,
                new String[] {props.getProperty(CreateProps.PARENT_VOLUME)},
                "Parent volume not found."), 100);
        }
        MethodCallStatus mcs = createSnapshot(parent, props.getProperty(CreateProps.SNAP_NAME),
            props.getProperty(CreateProps.SNAP_DESCRIPTION));
        if (!succeeded(mcs)) {
            // The error key embeds the return code, so code 5 gives "error.cim.5".
            throw new ConfigMgmtException("error.cim." + mcs.getReturnCode(),
                "Snapshot creation failed");
        }
    }

    /** Sets the description (CreateProps.SNAP_DESCRIPTION) of the snapshot of the key. */
    public void modify(Object key, Properties props) throws ConfigMgmtException {
        // Accepts a snapshot object or its key; save() writes the new description back to the
        // array.
        StorageVolume snap = (StorageVolume) snapshot(key);
        snap.setDescription(props.getProperty(CreateProps.SNAP_DESCRIPTION));
        snap.save();
    }

    public MethodCallStatus deleteSnapshot(SnapShotVolumeEnt1Interface volume)
        throws ConfigMgmtException {
        return ((StorageVolume) volume).delete();
    }

    /** Deletes each snapshot of the collection (snapshots or their keys). */
    public MethodCallStatus deleteSnapshot(Collection snapshots) throws ConfigMgmtException {
        MethodCallStatus result = new MethodCallStatus();
        for (Iterator iter = snapshots.iterator(); iter.hasNext();) {
            // Every element is deleted even after a failure, unlike batch creation, which stops.
            MethodCallStatus mcs = deleteSnapshot(snapshot(iter.next()));
            // Codes are copied only while the result still reads as success. After a failing code
            // such as 7 is recorded, later deletes still run, but their codes are dropped and 7 is
            // returned.
            if (succeeded(result)) {
                result.setReturnCode(mcs.getReturnCode());
            }
        }
        return result;
    }

    public MethodCallStatus delete(List proxies) throws ConfigMgmtException {
        return deleteSnapshot(proxies);
    }

    public MethodCallStatus resetSnapshot(SnapShotVolumeEnt1Interface volume)
        throws ConfigMgmtException {
        return ((StorageVolume) volume).resetSnapshot();
    }

    public MethodCallStatus resetSnapShot(List set) throws ConfigMgmtException {
        MethodCallStatus result = new MethodCallStatus();
        for (Iterator iter = set.iterator(); iter.hasNext();) {
            // There is no early stop, and only the last code survives, so an earlier failure can
            // be hidden by a later success.
            result.setReturnCode(resetSnapshot(snapshot(iter.next())).getReturnCode());
        }
        return result;
    }

    /** Splits each snapshot from its volume: it keeps its data and follows the volume no more. */
    public MethodCallStatus disableSnapShot(List set) throws ConfigMgmtException {
        MethodCallStatus result = new MethodCallStatus();
        for (Iterator iter = set.iterator(); iter.hasNext();) {
            // As with reset, every element is split and only the last code is kept.
            result.setReturnCode(
                modifySynchronization((StorageVolume) snapshot(iter.next()), SPLIT));
        }
        return result;
    }

    /** Copies the snapshot back onto its volume. */
    public MethodCallStatus rollbackSnapshot(StorageVolume vol) throws ConfigMgmtException {
        MethodCallStatus mcs = new MethodCallStatus();
        // The volume must have a StorageSynchronized reference, or modifySynchronization throws.
        mcs.setReturnCode(modifySynchronization(vol, REVERSE_REJOIN));
        return mcs;
    }

    /** Stops the copy of a rollback in progress (volume is the snapshot or its key). */
    public void abortRollback(Object volume) throws ConfigMgmtException {
        int rc = modifySynchronization((StorageVolume) snapshot(volume), SPLIT);
        // Only 0 counts here; a return of 4096, which succeeded() accepts elsewhere, throws.
        if (rc != 0) {
            throw new ConfigMgmtException("error.cim." + rc, "Abort of the rollback failed");
        }
    }

    private MethodCallStatus snapshot(StorageVolume vol, String name, String desc, int number,
        int activity) throws BadParameterException, ConfigMgmtException {
        MethodCallStatus mcs = vol.createSnapshot(name, number, activity);
        // The description is set only after a successful create with a non-null description. It
        // needs the new snapshot to be found by name, and if it is not found the description is
        // skipped without error.
        if (succeeded(mcs) && desc != null) {
            StorageVolume snap = (StorageVolume) volumes.getItemByName(name);
            if (snap != null) {
                snap.setDescription(desc);
                snap.save();
            }
        }
        return mcs;
    }

    private SnapShotVolumeEnt1Interface snapshot(Object o) throws ConfigMgmtException {
        if (o instanceof SnapShotVolumeEnt1Interface) {
            return (SnapShotVolumeEnt1Interface) o;
        }
        // Anything that is neither a snapshot nor a Collection throws ClassCastException; an
        // unknown key raises ITEM_NOT_FOUND with the key's text as the substitution.
        SnapShotVolumeEnt1Interface snap = getByKey((Collection) o);
        if (snap == null) {
            throw new ConfigMgmtException(new ErrorDescriptor(ErrorCode.ITEM_NOT_FOUND,
                new String[] {String.valueOf(o)}, "Snapshot not found."), 100);
        }
        return snap;
    }

    private List snapshotsOf(List vols) throws ConfigMgmtException {
        List snaps = new ArrayList();
        for (Iterator iter = vols.iterator(); iter.hasNext();) {
            StorageVolume vol = (StorageVolume) iter.next();
            // Snapshots in the list are not added on their own, only as the associated snapshots
            // of base volumes.
            if (!vol.isSnapshot()) {
                snaps.addAll(vol.getAssociatedSnapShots());
            }
        }
        return snaps;
    }

    /** The volume found, as a snapshot; null if it is no snapshot. */
    private SnapShotVolumeEnt1Interface asSnapshot(Object found) throws ConfigMgmtException {
        // A null result also fails the instanceof test and yields null.
        if (!(found instanceof StorageVolume) || !((StorageVolume) found).isSnapshot()) {
            return null;
        }
        return wrap((StorageVolume) found);
    }

    private SnapShotVolumeEnt1Interface wrap(StorageVolume vol) throws ConfigMgmtException {
        // An object that is already a SnapShotVolumeCIM is returned as is. Otherwise a new one is
        // built over the same CIM instance: context first, then field values from that instance,
        // then keys.
        if (vol instanceof SnapShotVolumeCIM) {
            return (SnapShotVolumeCIM) vol;
        }
        SnapShotVolumeCIM sv = new SnapShotVolumeCIM();
        sv.setInstance(vol.getInstance());
        sv.init(context);
        CIMObjectWrapper.populate(sv, sv.getFieldMap(), vol.getInstance());
        sv.loadKeys();
        return sv;
    }

    /** Runs ModifySynchronization on the synchronization of the snapshot with its volume. */
    private int modifySynchronization(StorageVolume snap, int operation)
        throws ConfigMgmtException {
        // Looks for synchronization associations where the snapshot plays the SyncedElement role,
        // with qualifiers, without class origin and with all properties.
        Enumeration syncs = handle.references(snap.getInstance().getObjectPath(),
            "SunStorEdge_DSPStorageSynchronized", "SyncedElement", true, false, null);
        if (syncs == null || !syncs.hasMoreElements()) {
            throw new ConfigMgmtException(new ErrorDescriptor(
                ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION, null,
                "StorageSynchronized instance not found."), 100);
        }
        // Only the first association found is used; any others are ignored.
        CIMInstance sync = (CIMInstance) syncs.nextElement();
        CIMArgument[] inArgs = new CIMArgument[] {
            new CIMArgument("Operation", new CIMValue(new UnsignedInt16(operation))),
            new CIMArgument("Synchronization", new CIMValue(sync.getObjectPath()))};
        CIMArgument[] outArgs = new CIMArgument[1];
        // The replication service is looked up in the snapshot's storage domain, and
        // ModifySynchronization is invoked on it rather than on the volume.
        CIMObjectPath service = ServiceFinder.getService(handle, snap.getStorageDomainName(), 0);
        CIMValue rc = handle.invokeMethod(service, "ModifySynchronization", inArgs, outArgs);
        // Whatever Number type the method returns is narrowed to int for the callers.
        return ((Number) rc.getValue()).intValue();
    }

    private static boolean succeeded(MethodCallStatus mcs) {
        // Both 0 and 4096 count as success for every caller that tests through this method.
        return mcs.getReturnCode() == 0 || mcs.getReturnCode() == 4096;
    }
}
