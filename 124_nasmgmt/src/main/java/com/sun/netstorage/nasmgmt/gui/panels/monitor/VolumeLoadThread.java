package com.sun.netstorage.nasmgmt.gui.panels.monitor;

import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.monitor.SystemAuditChangedEvent;

import java.awt.EventQueue;
import java.util.ArrayList;

/**
 * update the volume list/screen from a Thread
 *
 */
class VolumeLoadThread extends Thread {

    /**
     * Read by VolumeListUpdate on the event thread; final, so it is visible there without extra
     * synchronization.
     */
    final SystemAuditChangedEvent event;
    final SystemAuditPanel pnlMon;

    VolumeLoadThread(SystemAuditPanel pnlMon, SystemAuditChangedEvent event) {
        this.pnlMon = pnlMon;
        this.event = event;
    }

    /**
     * Runs off the event thread so the remote refresh does not block AWT; no Swing components are
     * touched here.
     */
    public void run() {
        // this is the actual time-consuming operation.
        // this will update the volume cache
        LunMgr.getInstance().refresh();

        // pull out the local volume cache
        ArrayList volumes = LunMgr.getInstance().getVolMgr().getAll();

        // update the screen from the EventQueue thread
        EventQueue.invokeLater(new VolumeListUpdate(this, volumes));
    }
} // class VolumeLoadThread
