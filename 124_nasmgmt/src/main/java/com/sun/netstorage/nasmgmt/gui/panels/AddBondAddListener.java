/*
 * Forwards an action event to the add-bond dialog's addNic, holding only that dialog.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Adds a NIC to the bond.
class AddBondAddListener implements ActionListener {

    private final NwkPortBond.AddBondDlg dlg;
    AddBondAddListener( NwkPortBond.AddBondDlg dlg )
    {
        this.dlg = dlg;
    }

    public void actionPerformed( ActionEvent e )
    {
        // The event itself is ignored.
        dlg.addNic();
    }
}
