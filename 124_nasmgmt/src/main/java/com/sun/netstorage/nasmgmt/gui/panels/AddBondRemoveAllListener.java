package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;

// Removes every NIC from the bond.
class AddBondRemoveAllListener implements ActionListener {

    private final NwkPortBond.AddBondDlg dlg;
    AddBondRemoveAllListener( NwkPortBond.AddBondDlg dlg )
    {
        this.dlg = dlg;
    }

    public void actionPerformed( ActionEvent e )
    {
        // Call removeNic once per entry in the bond list
        DefaultListModel model = (DefaultListModel)dlg.m_BondList.getModel();
        // The size is read once before the loop, so the count stays fixed while removeNic shrinks
        // the list.
        int nSize = model.getSize();
        for ( int x=0; x < nSize; x++ )
        {
            dlg.removeNic();
        }

        // The selection state and the ports list are refreshed once, after all removals.
        dlg.onSelectionChanged();
        dlg.m_PortsList.repaint();
    }
}
