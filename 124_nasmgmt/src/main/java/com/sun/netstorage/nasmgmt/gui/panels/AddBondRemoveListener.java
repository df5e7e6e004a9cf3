/*
 * Forwards an action event to removeNic on the add-bond dialog it was built with.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Removes a NIC from the bond.
 */
class AddBondRemoveListener implements ActionListener {

    private final NwkPortBond.AddBondDlg dlg;
    AddBondRemoveListener( NwkPortBond.AddBondDlg dlg )
    {
        this.dlg = dlg;
    }

    public void actionPerformed( ActionEvent e )
    {
        // Unlike the remove-all listener, onSelectionChanged is not called here.
        dlg.removeNic();
    }
}
