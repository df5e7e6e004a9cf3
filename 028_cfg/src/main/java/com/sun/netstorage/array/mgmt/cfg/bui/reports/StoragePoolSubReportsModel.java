package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;

import java.util.ArrayList;

/**
 * This is the table model implementator for Sub Reports table in
 * Storage Pools Details Reports Page.
 */
public final class StoragePoolSubReportsModel extends SESubReportsModel {

    /**
     * Set the values of the list items in this method.
     */
    public void initModelRows(Object mgrObj) throws ConfigMgmtException {

        // Rows are rebuilt from scratch each time, so repeated calls do not accumulate.
        clear();
        // mgrObj must be a StoragePoolInterface or a ClassCastException is thrown.
        StoragePoolInterface pool = (StoragePoolInterface) mgrObj;

        // One row per associated object type, with its count.
        addItem("se6920ui.bui.storagepool.details.subreport.row.vdisks",getNumVDisks(pool));
        addItem("se6920ui.bui.storagepool.details.subreport.row.volumes",getNumVolumes(pool));
    }

    /**
     * The count is the size of the associated list; a null list would throw a
     * NullPointerException.
     */
    private int getNumVolumes(StoragePoolInterface pool) throws ConfigMgmtException {
        ArrayList Vols = pool.getAssociatedVolumes();
        return Vols.size();
    }

    private int getNumVDisks(StoragePoolInterface pool) throws ConfigMgmtException {
        ArrayList vDisks = pool.getAssociatedVDisks();
        return vDisks.size();
    }
}
