/*
 * Passes each action event it receives to LogContentPanel.refreshDisplay, ignoring the event's
 * details, so any checkbox toggle rebuilds the log table.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventTypeListener implements ActionListener {
    private final LogContentPanel contentPanel;

    EventTypeListener(LogContentPanel contentPanel) {
        this.contentPanel = contentPanel;
    }

    public void actionPerformed(ActionEvent evt) {
        contentPanel.refreshDisplay();
    }
}
