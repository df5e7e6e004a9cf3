package com.sun.netstorage.nasmgmt.gui.panels;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/* This listener is called when the list selection
 * changes and passes it on to the dialog.
 */
class AddBondSelectionListener implements ListSelectionListener {

    private final NwkPortBond.AddBondDlg dlg;
    AddBondSelectionListener( NwkPortBond.AddBondDlg dlg )
    {
        this.dlg = dlg;
    }

    public void valueChanged( ListSelectionEvent e )
    {
        // ignore extra messages
        if ( e.getValueIsAdjusting() )
        {
            return;
        }

        dlg.onSelectionChanged();
    }
}
