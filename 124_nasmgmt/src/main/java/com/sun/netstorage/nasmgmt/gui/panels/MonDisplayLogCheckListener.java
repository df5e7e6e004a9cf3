/*
 * Refreshes the log panel's display on the calling thread whenever an action fires, holding the
 * owner's busy flag and the wait cursor for the refresh's duration.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MonDisplayLogCheckListener implements ActionListener {

    final private MonDisplayLogContentPanel contentPanel;

    MonDisplayLogCheckListener(final MonDisplayLogContentPanel contentPanel) {
        this.contentPanel = contentPanel;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        GUIManager.instance.getGUIManager().setSystemWaitCursor();
        try {
            this.contentPanel.owner.m_busy = true;
            this.contentPanel.refreshDisplay();
        }
        finally {
            // Reset in finally, so a refresh that throws still clears busy and the cursor.
            this.contentPanel.owner.m_busy = false;
            GUIManager.instance.getGUIManager().setSystemDefaultCursor();
        }
    }

}
