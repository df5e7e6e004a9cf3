/*
 * Runnable that refreshes the log panel's display under the wait cursor, then clears the owner's
 * busy flag and re-enables its refresh button.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;

class MonDisplayLogRefreshTask implements Runnable {

    final private MonDisplayLogContentPanel contentPanel;

    MonDisplayLogRefreshTask(final MonDisplayLogContentPanel contentPanel) {
        this.contentPanel = contentPanel;
    }

    public void run() {
        GUIManager.instance.getGUIManager().setSystemWaitCursor();
        try {
            this.contentPanel.refreshDisplay();
        }
        finally {
            // Only ever sets busy to false, never true, and does so even when the refresh throws.
            this.contentPanel.owner.m_busy = false;
            this.contentPanel.owner.m_RefreshBtn.setEnabled(true);
            GUIManager.instance.getGUIManager().setSystemDefaultCursor();
        }
    }

}
