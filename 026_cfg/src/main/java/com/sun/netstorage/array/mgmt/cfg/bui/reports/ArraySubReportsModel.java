/*
 * Builds four count rows for one array's report pod: trays, disks, vdisks and volumes.
 * initModelRows clears the rows and runs getTrays_Disks, then getVolumes_VDisks. Each helper
 * writes its counts into the shared instance fields, and initModelRows then reads those fields
 * into rows keyed by resource strings. A ConfigMgmtException in either step, or an
 * ItemNotFoundException in the second, is logged and that step's counts become -1. The other
 * pair's rows are still added.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides the custom model for the Array report pod
 *
 */
public final class ArraySubReportsModel extends SESubReportsModel {

    //--------------------------------------------------------------------------
    // INSTANCE ATTRIBUTES
    //--------------------------------------------------------------------------

    private int nDisks = -1;
    /**
     * Each count starts at -1, the value shown when a count could not be obtained. The helpers
     * overwrite these fields, and initModelRows reads them right after each helper returns or
     * fails.
     */
    private int nTrays = -1;
    private int nVDisks = -1;
    private int nVolumes = -1;

    //--------------------------------------------------------------------------
    // CONSTRUCTORS
    //--------------------------------------------------------------------------
    public ArraySubReportsModel() {
        super();
    }

    //--------------------------------------------------------------------------
    // SUPERCLASS METHODS
    //--------------------------------------------------------------------------

    /**
     * This method fetches and inits all the rows of data to be displayed in the
     * pod.
     *
     * @param obj T4Interface
     * @exception ConfigMgmtException
     */
    public void initModelRows(Object obj) throws ConfigMgmtException {
        // Clearing first means a repeated call replaces the four rows instead of appending a
        // second set.
        clear(); // clears the rows

        // A non-T4Interface argument fails this cast with a ClassCastException, which is not
        // caught here.
        T4Interface t4 = (T4Interface)obj;

        try {
            // A failure is logged and swallowed so the vdisk and volume rows are still built;
            // trays and disks are then set to -1.
            getTrays_Disks(t4);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "initModelRows", "ConfigMgmtException getting " +
                "# Tray and/or # Disks");
            // Both counts are reset because getTrays_Disks may have already set nTrays and part of
            // nDisks before it threw. Without the reset the pod would show a partial disk total.
            nTrays = -1;
            nDisks = -1;
        }

        // These rows are added whether or not the fetch succeeded, so a failure shows up as -1
        // rather than a missing row.
        addItem("se6920ui.bui.array.details.subreport.row.trays", nTrays);
        addItem("se6920ui.bui.array.details.subreport.row.disks", nDisks);

        try {
            // Both exception types are only logged, so the page still renders; the vdisk and
            // volume counts are then set to -1.
            getVolumes_VDisks(t4);
        } catch (ConfigMgmtException ex) {
            Trace.error(this, "initModelRows", "ConfigMgmtException getting " +
                "#Volumes and/or # VDisks");
            // The reset matters because nVDisks and part of nVolumes may have been set before the
            // failure inside getVolumes_VDisks.
            nVDisks = -1;
            nVolumes = -1;
        } catch (ItemNotFoundException ex) {
            Trace.error(this, "initModelRows", ex);
            nVDisks = -1;
            nVolumes = -1;
        }

        addItem("se6920ui.bui.array.details.subreport.row.vdisks", nVDisks);
        addItem("se6920ui.bui.array.details.subreport.row.volumes", nVolumes);
    }

    /**
     * Lists the array's vdisks by the array name through a freshly initialised
     * ManageVDisksInterface. The vdisk count is the list size, and the volume count is the number
     * of distinct volume WWNs across all vdisks' associated volumes.
     */
    private void getVolumes_VDisks(T4Interface t4) throws ConfigMgmtException,
                ItemNotFoundException {
        ManageVDisksInterface mv = ManageVDisksFactory.getManager();
        mv.init(UIUtil.getConfigContext(), null);

        Trace.verbose(this, "getNumVDisks",
            "Getting vdisks for Array: "+t4.getName());
        ArrayList vdisks = mv.getItemsByArray(t4.getName());
        // Holds the WWNs already counted. contains() is a linear scan, so the work grows with the
        // square of the total number of associated volumes.
        ArrayList v_wwn = new ArrayList();
        // Set before the loop because it also serves as the loop bound. On an exception mid-loop
        // it keeps this value until the caller resets it.
        nVDisks = vdisks.size();
        nVolumes = 0;

        for (int i = 0; i < nVDisks; i++ ) {
            VDiskInterface vdisk = (VDiskInterface)vdisks.get(i);
            ArrayList volumes = vdisk.getAssociatedVolumes();
            int v_size = volumes.size();

            // count each volume once, even if shared by several vdisks
            for (int j = 0; j < v_size; j++) {
                StorageVolumeInterface volume =
                    (StorageVolumeInterface)volumes.get(j);
                // For example, vdisk A with volumes w1 and w2 and vdisk B with w2 and w3 give
                // nVDisks 2 and nVolumes 3, because w2 is seen a second time and skipped.
                if (!v_wwn.contains(volume.getWwn())) {
                    nVolumes++;
                    v_wwn.add(volume.getWwn());
                }
            }
        }

        Trace.verbose(this, "getNumVDisks", "Got # vdisks: "+nVDisks);
        Trace.verbose(this, "getNumVDisks", "Got # volumes: "+nVolumes);
    }

    /**
     * nTrays is the number of trays the array returns, and nDisks is the sum of each tray's drive
     * count. For example, two trays reporting 14 and 12 drives give nTrays 2 and nDisks 26. An
     * empty tray list gives 0 and 0.
     */
    private void getTrays_Disks(T4Interface t4) throws ConfigMgmtException,
        TooManyCIMInstanceException, ZeroCIMInstanceReturnedException {

        List list = t4.getTrays();
        int size = list.size();
        nTrays = size;
        nDisks = 0;

        for (int i = 0; i < size; i++) {
            TrayInterface tray = (TrayInterface)list.get(i);
            nDisks += tray.getNumberOfDrives();
        }

        Trace.verbose(this, "getNumDisks", "Got # trays: "+nTrays);
        Trace.verbose(this, "getNumDisks", "Got # disks: "+nDisks);
    }
}
