/*
 * Shows a progress popup while a background thread refreshes the owning panel through updateData,
 * closes the popup whether or not that call throws, and then calls onStop if m_isCancelled is set.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;

import java.awt.Frame;

class VolConfPropertiesPanelPopUp extends NFProgressPopUp {

    VolConfPropertiesPanelPopUp(VolConfPropertiesPanel owner, Frame progressGrandParent, String lblPleaseWait, boolean bCancelable, int maxValue) {
        super(progressGrandParent, lblPleaseWait, bCancelable, maxValue);
        this.owner = owner;
    }

    protected void doWork() {
        // A separate thread lets doWork return at once, and m_isCancelled is read only after
        // updateData has finished.
        new Thread() {
            public void run() {
                try {
                    owner.updateData();
                    // Reached when updateData returns; on an exception the popup is closed below.
                    closePopup();
                } catch (Exception e) {
                    System.out.println("+++PROP+++vc exception: " + e);
                    closePopup();
                }

                if (m_isCancelled) {
                    try {
                        // Exceptions from onStop are printed, not rethrown, so the worker thread
                        // ends quietly.
                        onStop();
                    } catch (Exception exp) {
                        System.out.println("+++PROP+++vc onStop(" + exp + ")");
                    }
                }
            }
        }.start();
    }

    protected void stopWork() {
    }

    private final VolConfPropertiesPanel owner;
}
