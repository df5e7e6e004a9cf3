package com.sun.netstorage.mgmt.rrm.server.target.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.StoragePool;
import com.sun.netstorage.mgmt.rrm.server.request.ExtendRequest;
import com.sun.netstorage.mgmt.rrm.server.target.PoolTarget;
import com.sun.netstorage.mgmt.rrm.server.utils.StorEdge6920Converter;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements the interface for pool target actions.
 */
public class PoolTargetImpl extends PartialTarget implements PoolTarget {

    /** Cached class object, loaded on first use. */
    static Class poolTargetImplClass;

    /**
     * Resolves the class through loadClass and caches it in poolTargetImplClass, so a later
     * reference finds it set. A missing class surfaces as NoClassDefFoundError.
     */
    private static final Log log = Log.getLog(poolTargetImplClass == null ?
                                              (poolTargetImplClass = loadClass("com.sun.netstorage.mgmt.rrm.server.target.se6920.PoolTargetImpl")) :
                                              poolTargetImplClass);

    /** Maximum number of snapshots supported for a storage pool. */
    public static final int MAX_SNAPSHOTS = 8;

    /** Must use the Target constructor for the Target Wrapper. */
    public PoolTargetImpl(TargetImpl target) {
        super(target);
    } /* end PoolTargetImpl(TargetImpl) */

    /** Must use the Target constructor for the Target Wrapper. */
    public PoolTargetImpl(PartialTarget pTarget) {
        super(pTarget);
    } /* end PoolTargetImpl(PartialTarget) */

    /**
     * Returns a list of storage pools defined for this device.
     */
    public ArrayList getList() throws RRMException {

        // Conversion keeps the device order. An empty or null manager list yields an empty result,
        // not null.
        return (convert(getPoolList()));

    } /* end getList() */

    /**
     * Returns a storage pool, found on this device, determined by the input name.
     * @param storagePool The object containing the name of the desired pool.
     */
    public StoragePool getStoragePool(StoragePool storagePool) throws RRMException {

        // Lookup is by both pool name and storage domain. A pool that is not found reaches convert
        // as null.
        return (convert(getPoolByName(storagePool.getName(), storagePool.getStorageDomainName())));

    } /* end getStoragePool(StoragePool) */

    /**
     * Returns the storage pool identified by the StoragePool parameter; the pool itself is not changed.
     */
    public StoragePool extend(ExtendRequest extendRequest, StoragePool storagePool) throws RRMException {

        // The request is not applied. The result is the same as getStoragePool for the given pool.
        return (getStoragePool(storagePool));

    } /* end extend(ExtendRequest, StoragePool) */

    //////////////////////////////////////////
    /** Internal methods for this class */
    //////////////////////////////////////////

    ArrayList convert(ArrayList storagePools) throws RRMException {

        // The size is read once. Each element must be a StoragePoolInterface or the cast throws
        // ClassCastException.
        int size = storagePools.size();
        ArrayList rtnList = new ArrayList(size);

        for (int i = 0; i < size; i++) {
            rtnList.add(convert((StoragePoolInterface)storagePools.get(i)));
        }
        return (rtnList);

    } /* end convert(ArrayList) */

    StoragePool convert(StoragePoolInterface pool) throws RRMException {

        // A new converter is made per call. Every pool converted in one list gets the current
        // device key and timestamp.
        return (new StorEdge6920Converter().convert(getDeviceKey(), pool, getTimestamp()));

    } /* end convert(StoragePoolInterface) */

    ArrayList getPoolList() throws RRMException {

        // An empty default means a null item list from the manager is reported as no pools, not as
        // an error.
        ArrayList pools = new ArrayList(0);

        try {
            List temp = getManager().getItemList();

            if (temp != null) {
                // Copies the manager's list so the caller gets an ArrayList independent of the
                // returned List reference.
                pools = new ArrayList(temp);
            }

        } catch (ConfigMgmtException e) {
            // Enumeration failures are rethrown as RRMException tagged with host, enum type and
            // device type, after logging.
            RRMException rrme = handleCME("rrm.bol.enumeration.failed.e", e);
            rrme.addArg("rrm.hostname", getHostname());
            rrme.addArg("rrm.enum.type", "rrm.storage.pools");
            rrme.addArg("rrm.device.type", "rrm.se6920");
            rrme.logNTrace(getClass());
            throw rrme;
        }
        return (pools);

    } /* end getPoolList() */

    StoragePoolInterface getPoolByName(String name, String domain) throws RRMException {

        StoragePoolInterface pool = null;

        try {
            // A fresh manager is initialised for every lookup; see getManager.
            pool = getManager().getItemByName(name, domain);

        } catch (ItemNotFoundException e) {
            // Not found is only logged as a warning. The method then returns null rather than
            // throwing.
            log.warn("Storage pool " + name + " in domain " + domain + " was not found.", e);

        } catch (ConfigMgmtException e) {
            // Any other configuration failure is fatal and carries pool name, domain and host.
            RRMException rrme = handleCME("rrm.get.pool.by.name.failed.e", e);
            rrme.addArg("rrm.storage.pool", name);
            rrme.addArg("rrm.storage.domain", domain);
            rrme.addArg("rrm.hostname", getHostname());
            rrme.logNTrace(getClass());
            throw rrme;
        }
        return (pool);

    } /*end getPoolByName(String, String) */

    /** Generate the complete list of pools defined in the device and extract the one with the desired name. */
    StoragePoolInterface getPoolByName(String name) throws RRMException {

        // Returns null when no entry matches. The first match wins and name comparison ignores
        // case, so "Pool1" matches "POOL1".
        StoragePoolInterface pool = null;
        StoragePoolInterface spei = null;
        ArrayList poolList = getPoolList();
        for (int i = 0; i < poolList.size(); i++) {
            spei = (StoragePoolInterface)poolList.get(i);
            if (0 == name.compareToIgnoreCase(spei.getName())) {
                pool = spei;
                break;
            }
        }
        return (pool);

    } /* end getPoolByName(String) */

    /** Test whether the volume and pool are in the same domain. */
    boolean isCommonDomain(StorageVolumeEnt1Interface vdiskInterface, StoragePoolInterface spei) throws RRMException {

        boolean onSame = false;
        String domain = null;

        // The volume must report a domain. A null domain throws instead of being treated as
        // "different".
        if (null == (domain = vdiskInterface.getStorageDomainName())) {
            RRMException rrme = new RRMException("rrm.general.no.item.by.ref");
            rrme.addArg("rrm.hostname", getHostname());
            rrme.logNTrace();
            throw rrme;
        }

        String pDomain = null;
        // A pool without a domain is also an error, reported with the pool name.
        if (null == (pDomain = spei.getStorageDomainName())) {
            RRMException rrme = new RRMException("rrm.general.no.item.by.ref");
            rrme.addArg("rrm.object.type", "rrm.storage.domain");
            rrme.addArg("rrm.field1", "rrm.storage.pool");
            rrme.addArg("rrm.field2", "rrm.storage.pool.name");
            rrme.addArg("rrm.name", spei.getName());
            rrme.addArg("rrm.hostname", getHostname());
            rrme.logNTrace();
            throw rrme;
        }

        // Domain names are compared case-sensitively, unlike pool names in getPoolByName(String).
        if (pDomain.equals(domain)) {
            onSame = true;
        }
        return (onSame);

    } /* end isCommonDomain(StorageVolumeEnt1Interface, StoragePoolInterface) */

    /** Verify that creating a new snapshot is possible, based on current snapshots already defined in pool. */
    boolean hasSnapshotSpace(StorageVolumeEnt1Interface vdiskInterface) throws RRMException {

        boolean spaceAvail = false;

        try {
            // A zero or negative snapshot pool size means no space, with no further checks.
            if (0 < vdiskInterface.getSnapshotPoolSize()) {
                int numSnaps = vdiskInterface.getNumberOfSnapshots();
                int snapSpace = vdiskInterface.getSnapshotPoolSize();

                // Both limits are strict. For example, 7 snapshots with size 99 passes, while 8
                // snapshots or size 100 fails.
                if (MAX_SNAPSHOTS > numSnaps && 100 > snapSpace) {
                    spaceAvail = true;
                }
            }
        } catch (ConfigMgmtException cme) {
            // A failure is reported as no space available.
        }
        // False is also returned when the device query throws ConfigMgmtException.
        return (spaceAvail);

    } /* end hasSnapshotSpace() */

    protected ManageStoragePoolsInterface getManager() throws RRMException {

        ConfigContext contextWrapper = getContext();
        ManageStoragePoolsInterface manager = null;
        try {
            // Each call obtains and initialises a manager against the current context. Callers
            // should not assume a shared instance.
            manager = ManageStoragePoolsFactory.getManager();
            manager.init(contextWrapper, null);

        } catch (ConfigMgmtException e) {
            RRMException rrme = handleCME("rrm.bol.manager.initialize.failed.e", e);
            rrme.addArg("rrm.manager.type", "rrm.storage.pool.manager");
            rrme.addArg("rrm.hostname", getHostname());
            rrme.logNTrace();
            throw rrme;
        }
        return (manager);

    } /* end getManager() */

    /**
     * Loads the named class, reporting a missing class as a NoClassDefFoundError.
     */
    static Class loadClass(String className) {
        try {
            // Class.forName also initialises the named class.
            return (Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} /* end PoolTargetImpl class */

// END PoolTargetImpl.java
