/*
 * Handles an action by re-evaluating the add-bond dialog's selection state, then repainting its
 * ports list.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/* Re-evaluates the selection state and repaints the ports list.
 */
class AddBondRefreshListener implements ActionListener {

    private final NwkPortBond.AddBondDlg dlg;
    AddBondRefreshListener( NwkPortBond.AddBondDlg dlg )
    {
        this.dlg = dlg;
    }

    public void actionPerformed( ActionEvent e )
    {
        dlg.onSelectionChanged();
        // Runs after onSelectionChanged, so the repaint sees whatever that call changed.
        dlg.m_PortsList.repaint();
    }
}
