package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/* Closing the window acts like the user pressed cancel.
 */
class BondWindowListener extends WindowAdapter {

    private final NwkPortBond bond;
    BondWindowListener( NwkPortBond template )
    {
        this.bond = template;
    }

    public void windowClosing( WindowEvent e )
    {
        // Closing the window goes through the same path as the cancel button.
        bond.onBtnCancel();
    }
}
