package com.sun.netstorage.nasmgmt.gui.panels;

import javax.swing.DefaultListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/* This listener is called when the selection of the bond
 * list changes. We use it for tool tips.
 */
class BondDlgSelectionListener implements ListSelectionListener {

    private final NwkPortBond.BondDlg dlg;
    BondDlgSelectionListener( NwkPortBond.BondDlg dlg )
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

        int idx = dlg.m_BondList.getSelectedIndex();
        // An index of -1 means nothing is selected, and the old tooltip then stays as it was.
        if ( -1 != idx )
        {
            // Update the tooltip
            DefaultListModel model =
                (DefaultListModel)dlg.m_BondList.getModel();
            // The cast assumes every entry in the bond list model is a NicObj.
            NwkPortBond.NicObj nic = (NwkPortBond.NicObj) model.getElementAt( idx );
            dlg.m_BondList.setToolTipText( nic.getToolTipText() );
        }
    }
}
