package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Moves the selected entry down in the bond dialog.
class BondDlgMoveDownListener implements ActionListener {

    private final NwkPortBond.BondDlg dlg;
    BondDlgMoveDownListener( NwkPortBond.BondDlg dlg )
    {
        this.dlg = dlg;
    }

    public void actionPerformed( ActionEvent e )
    {
        // Forwards the click to the dialog, which holds the list and does the move.
        dlg.moveDown();
    }
}
