/*
 * Forwards every action event to the detail panel's doDetails, ignoring the event's own contents.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DetailsActionListener implements ActionListener {
    private final SystemPanel.DetailPanel detailPanel;

    DetailsActionListener(final SystemPanel.DetailPanel p) {
        detailPanel = p;
    }

    public void actionPerformed(final ActionEvent e) {
        detailPanel.doDetails();
    }
}
