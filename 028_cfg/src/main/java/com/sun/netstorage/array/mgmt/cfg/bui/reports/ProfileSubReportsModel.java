package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;

import java.util.ArrayList;

/**
 * Sub report model listing the pools and volumes associated to a profile
 */
public final class ProfileSubReportsModel extends SESubReportsModel {

    /**
     * Initialize the model rows
     * @param obj Profile object
     * @throws ConfigMgmtException exception
     */
    public void initModelRows(Object obj) throws ConfigMgmtException {
        // Cleans up the model
        clear();

        // Throws ClassCastException if obj is not a storage profile; a null obj leads to a
        // NullPointerException in the counts below.
        StorageProfileInterface profile = (StorageProfileInterface) obj;

        // pools
        addItem("se6920ui.bui.profile.details.subreport.row.pools",
            getNumPools(profile));

        // volumes
        addItem("se6920ui.bui.profile.details.subreport.row.volumes",
            getNumVolumes(profile));
    }

    /**
     * get the number of volumes associated to a profile
     *
     * @param profile profile
     * @return number of volumes assoc to profile
     * @throws ConfigMgmtException exception
     */
    private int getNumVolumes(StorageProfileInterface profile)
        throws ConfigMgmtException {
        // Only the size is used; the list itself is dropped once counted.
        ArrayList Vols = profile.getAssocVolumes();
        return Vols.size();
    }

    /**
     * get the number of pools associated to a profile
     *
     * @param profile profile
     * @return number of pools assoc to profile
     * @throws ConfigMgmtException exception
     */
    private int getNumPools(StorageProfileInterface profile)
        throws ConfigMgmtException {
        ArrayList Pools = profile.getAssocPools();
        return Pools.size();
    }
}
