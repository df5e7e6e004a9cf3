/*
 * Represents a snapshot volume as a StorageVolume whose pool and profile come from its parent
 * volume, which it finds through a CIM association query. getParentVolume walks from this volume's
 * CIM instance to the associated storage volume and builds a StorageVolume from it.
 * getStoragePoolName and getProfileName call it lazily and cache the parent's snapshot reserve
 * pool in one shared field. When that lookup fails or finds no parent, both fall back to the plain
 * StorageVolume answers. The remaining snapshot getters return fixed values and read no state.
 */
package com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim;

import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.SnapShotVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StoragePool;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;

import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;

public class SnapShotVolumeCIM
    extends StorageVolume
    implements SnapShotVolumeEnt1Interface
{

    /**
     * Snapshot reserve pool of the parent volume, filled on the first successful lookup by either
     * name getter and reused after that; while it stays null, each call queries CIM again.
     */
    private StoragePool storagePool = null;

    public StorageVolumeEnt1Interface getParentVolume()
        throws ConfigMgmtException
    {
        final String METHOD = "getParentVolume";
        Trace.methodBegin(this, METHOD);

        StorageVolume sv = null;

        try {
            Trace.verbose(this, METHOD,
                "Querying CIM for associated StorageVolume instance");
            // Follows the synchronization association from this instance, with this volume in the
            // SyncedElement role and the result in the SystemElement role, fetching only the
            // listed StorageVolume properties.
            Enumeration enumeration = this.handle.associators(
                this.instance.getObjectPath(),
                "SunStorEdge_DSPStorageSynchronized",
                "SunStorEdge_DSPStorageVolume",
                "SyncedElement",
                "SystemElement",
                true,
                false, ConstantsEnt.StorageVolumeProperties.PROPERTY_NAMES);

            Trace.verbose(this, METHOD,
                "Returned from querying CIM for associated StorageVolume " +
                "instance");

            if ( enumeration != null &&
                 enumeration.hasMoreElements() ) {

                Trace.verbose(this, METHOD,
                    "StorageVolume instances found");

		// Each match replaces sv, so with several associated volumes the last one enumerated is
		// returned, and with none the method returns null.
		while (enumeration.hasMoreElements()) {
		    CIMInstance ci = (CIMInstance)enumeration.nextElement();
		    //StorageVolume object
                    Trace.verbose(this, METHOD,
                        "Creating StorageVolume Java Object");
		    sv = new StorageVolume();
		    // The new wrapper gets its CIM instance and context before its fields are populated
		    // from that same instance and its keys are loaded.
		    sv.setInstance(ci);
                    sv.init(context);
		    CIMObjectWrapper.populate(sv, sv.getFieldMap(), ci);
		    sv.loadKeys();
               }
            }

        } catch (ConfigMgmtException cme) {
            // The exception is logged and passed on, and the end trace below is skipped on this
            // path.
            Trace.error(this, METHOD,
                "Failed: " + cme);
            throw(cme);
        }
        Trace.methodEnd(this, METHOD);
        return sv;
    }

    public String getStoragePoolName() {
        final String METHOD = "getStoragePoolName";
        Trace.methodBegin(this, METHOD);

        if (storagePool == null) {
            try {
                // A ConfigMgmtException from the query is caught below, so this getter never
                // throws it and instead falls through to the superclass name.
                StorageVolumeEnt1Interface parent = getParentVolume();
                if (parent != null) {
                    storagePool =
                    (StoragePool) parent.getSnapshotReserveStoragePool();
                }
            } catch (ConfigMgmtException cme) {
                Trace.error(this, METHOD,
                "Errors getting snapshot reserve pool of parent volume."
                );
            }
        }
        // In case of errors above, default to super.getStoragePoolName
        if (null == storagePool)
            return super.getStoragePoolName();
        Trace.methodEnd(this, METHOD);
        return storagePool.getName();
    }

    public String getProfileName() {
        final String METHOD = "getProfileName";
        Trace.methodBegin(this, METHOD);

        // Same lazy lookup as getStoragePoolName and the same cached pool, so whichever getter
        // runs first pays for the CIM query.
        if (storagePool == null) {
            try {
                StorageVolumeEnt1Interface parent = getParentVolume();
                if (parent != null) {
                    storagePool =
                    (StoragePool) parent.getSnapshotReserveStoragePool();
                }
            } catch (ConfigMgmtException cme) {
                Trace.error(this, METHOD,
                "Errors getting snapshot reserve pool of parent volume."
                );
            }
        }
        // In case of errors above, default to super.getProfileName
        if (null == storagePool)
            return super.getProfileName();
        Trace.methodEnd(this, METHOD);
        return storagePool.getProfileName();
    }

        /**
         * This getter and the other snapshot metric getters below return the constant -1000 for
         * every instance, and getSnapshotReservedStoragePool always returns null.
         */
        public int getSnapshotPolicy() {
                return -1000;
        }

        public int getSnapshotPoolPercentFull() {
                return -1000;
        }

        public int getSnapshotPoolSize() {
                return -1000;
        }

        public StoragePool getSnapshotReservedStoragePool() {
                return null;
        }

        public int getSnapshotWriteActivity() {
                return -1000;
        }

}
