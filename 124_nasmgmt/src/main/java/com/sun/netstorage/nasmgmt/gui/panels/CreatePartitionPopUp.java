/*
 * Shows a progress popup while a partition is created, and polls the owning panel from a
 * background thread until it reports completion. doWork starts a thread that calls
 * owner.updateProgress with the message and sleeps between calls. stopWork sets a shared flag that
 * ends that loop, and also closes the dialog.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;

import java.awt.Frame;

/**
   Progress popup shown while a partition is being created.
 */
class CreatePartitionPopUp extends NFProgressPopUp {
    final VolConfNewVolPanel owner;
    /**
     * Volatile so the polling thread sees a stop request made on another thread.
     */
    volatile boolean bstop;
    final String sMsg;
        
    CreatePartitionPopUp(VolConfNewVolPanel owner, 
                                                            Frame owningFrame, 
                                                            String basicName, 
                                                            boolean bNoStop,
                                                            int nTooLongUntil, String sMessage){
        super(owningFrame, basicName, bNoStop, nTooLongUntil);
        this.owner = owner;
        sMsg = sMessage;
        bstop = false;        
    }

    protected void stopWork() {
        bstop = true;
        owner.closeProgDlg();        
    }

    protected void doWork() {
        new Thread(new Runnable() {
            public void run() {
                while ( ! bstop) {
                    if (owner.updateProgress(sMsg)) {                        
                        // Closes on success or after a stop request; a failure without a stop
                        // leaves the dialog open.
                        if (bstop || !owner.m_bFailed) {
                            owner.closeProgDlg();           
                        }

                        //when only one panel is used for the current work flow.. we use it
                        //for several operations in a row.
                        if (null == owner.m_parentWindow) { //not modal
                            // Refreshes only when no parent window is set.
                            owner.onRefresh();
                        }
                        return;
                    }
                    try {
                        // An interrupt is ignored, so polling continues until completion or a stop
                        // request.
                        Thread.sleep(SLEEP_SHORT);
                    } catch (InterruptedException ignore) {
                    }                                        
                }
            }
        }).start();
        
    }
}
