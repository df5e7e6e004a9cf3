package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;

import java.util.ArrayList;

/**
 * Model for the subreport data.
 */

public final class VDiskSubReportsModel extends SESubReportsModel {
    /**
     * This method when implemented should initialize the data
     * in the model.
     *
     * @param obj a data object required to initialize the model
     * @exception ConfigMgmtException If any error occurs in parsing the
     *            input and throwing appropriate errors
     */
    public void initModelRows(Object obj) throws ConfigMgmtException {
        // Rows are cleared first so repeated calls do not append duplicate rows.
        clear();
        VDiskInterface vdisk = (VDiskInterface) obj;
        int iTmp;

        // get number of Disks
        try {
            iTmp = getNumDisks(vdisk);
        } catch (ConfigMgmtException ex) {
            Trace.error(this, "initModelRows",
                "ConfigMgmtException getting # Disks");
            // A count that cannot be read is shown as -1 instead of aborting, so the other row is
            // still filled.
            iTmp = -1;
        }
        addItem("se6920ui.bui.vdisk.details.subreport.row.disks", iTmp);

        // get number of Volumes
        try {
            iTmp = getNumVolumes(vdisk);
        } catch (ConfigMgmtException ex) {
            Trace.error(this, "initModelRows",
                "ConfigMgmtException getting # Volumes");
            iTmp = -1;
        }
        addItem("se6920ui.bui.vdisk.details.subreport.row.volumes", iTmp);
    }

    private int getNumVolumes(VDiskInterface vdisk)
        throws ConfigMgmtException {
        ArrayList volumes = vdisk.getAssociatedVolumes();
        return volumes.size();
    }

    private int getNumDisks(VDiskInterface vdisk)
        throws ConfigMgmtException {
        ArrayList[] disks = vdisk.getAssociatedDisks();
        // Only the first list of the returned array is counted; an empty array would throw here.
        return disks[0].size();
    }

} // VDiskSubReportsModel
