/*
 * Fills a vdisk details sub-report with three rows: the number of associated disks, whether the
 * vdisk has volumes, and whether it has replication sets. The volume and replication rows show the
 * generic "many" message key or "0" rather than a count. If a lookup throws a ConfigMgmtException,
 * or an ItemNotFoundException for replication sets, its row shows -1 and the remaining rows are
 * still added.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageReplicationServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;

public final class VDiskSubReportsModel extends SESubReportsModel {

    public void initModelRows(Object obj) throws ConfigMgmtException {
        clear();

        VDiskEnt1Interface vdisk = (VDiskEnt1Interface)obj;
        boolean hasMany;
        int nItems;
        try {
            // A failure here still adds the disks row, using -1 as its value.
            nItems = getNumDisks(vdisk);
        } catch (ConfigMgmtException ex) {
            Trace.error(this, "initModelRows", "ConfigMgmtException getting # Disks");
            nItems = -1;
        }
        addItem("se6920ui.bui.vdisk.details.subreport.row.disks", nItems);

        hasMany = false;
        try {
            // hasMany is reset to false first, so a throwing call leaves it false and the catch
            // branch adds the row with -1.
            hasMany = vdisk.doesVDiskHaveVolumes();
            addItem("se6920ui.bui.vdisk.details.subreport.row.volumes", hasMany
                    ? "se6920ui.bui.generic.details.subreport.many"
                    : "0");
        } catch (ConfigMgmtException ex) {
            Trace.error(this, "initModelRows", "ConfigMgmtException getting # Volumes");
            nItems = -1;
            addItem("se6920ui.bui.vdisk.details.subreport.row.volumes", nItems);
        }

        try {
            addItem("se6920ui.bui.vdisk.details.subreport.row.repsets", haveRepSets(vdisk)
                    ? "se6920ui.bui.generic.details.subreport.many"
                    : "0");
        } catch (ConfigMgmtException ex) {
            Trace.error(this, "initModelRows", "ConfigMgmtException getting # RepSets");
            nItems = -1;
            addItem("se6920ui.bui.vdisk.details.subreport.row.repsets", nItems);
        } catch (ItemNotFoundException ex) {
            Trace.error(this, "initModelRows", ex);
            nItems = -1;
            addItem("se6920ui.bui.vdisk.details.subreport.row.repsets", nItems);
        }

    }


    private int getNumDisks(VDiskEnt1Interface vdisk) throws ConfigMgmtException {
        ArrayList[] arr_disks = vdisk.getAssociatedDisks();
        // Counts only the first list in the array that getAssociatedDisks returns.
        return arr_disks[0].size();
    }


    private boolean haveRepSets(VDiskEnt1Interface vdisk)
      throws ConfigMgmtException, ItemNotFoundException {
        ManageReplicationServicesEnt1Interface repMgr =
            (ManageReplicationServicesEnt1Interface)ManageDataServicesFactory.
            getReplicationServicesManager();
        // A new replication manager is fetched and initialised on each call, then queried by vdisk
        // name.
        repMgr.init(UIUtil.getConfigContext(), null, null);
        return repMgr.doesVDiskHaveRepSets(vdisk.getName());
    }
}
