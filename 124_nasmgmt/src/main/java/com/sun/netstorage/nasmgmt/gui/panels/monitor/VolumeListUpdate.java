package com.sun.netstorage.nasmgmt.gui.panels.monitor;

import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.monitor.SystemAuditMgr;

import java.util.ArrayList;

/**
 * update the system audit panel with the available volumes
 * and the current audit settings
 */
class VolumeListUpdate implements Runnable {

    private final VolumeLoadThread t;
    private final ArrayList volumes;

    /** package-private constructor */
    VolumeListUpdate(VolumeLoadThread t, ArrayList volumes) {
        this.t = t;
        this.volumes = volumes;
    }

    public void run() {
        // Runs on the event thread, so panel widgets can be updated directly.
        SystemAuditMgr mgr = t.event.getMgr();

        // update the Enable Auditing checkbox
        t.pnlMon.chkEnableAuditing.setSelected(mgr.getAuditEnabled());

        // update the configuration panel
        // populate the volumes combo box and select the store volume
        int vols = volumes.size();
        // Falls back to the first volume when no name matches the store volume; an empty list
        // selects nothing.
        int selIndex = 0;
        for (int i=0; i<vols; i++) {
            LunMgr.VolInf vi = (LunMgr.VolInf)volumes.get(i);
            t.pnlMon.cboNonSysVol.addItem(vi);

            // On duplicate names the last match wins. A null store volume would make compareTo
            // throw.
            if (0 == vi.getName().compareTo(mgr.getStoreVolume())) {
                selIndex = i;
            }
        }
        // Selecting fires the combobox action listener, which calls updateScreen once before the
        // checkbox and size are final; the explicit call below runs after all of them are set.
        if (vols > 0) {
            t.pnlMon.cboNonSysVol.setSelectedIndex(selIndex);
        }
        t.pnlMon.tfdMaxLogFileSize.setText(String.valueOf(mgr.getMaxLogFileSize()));

        t.pnlMon.updateScreen();
    }
} // class VolumeListUpdate
