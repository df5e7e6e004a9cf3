package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Updates the button states on a click and edits the entry on a double-click
class BondTableMouseListener extends MouseAdapter {

    private final NwkPortBond bond;
    BondTableMouseListener( NwkPortBond template )
    {
        this.bond = template;
    }

    public void mousePressed( MouseEvent e )
    {
        // While the table is locked, clicks neither update the buttons nor start an edit.
        if ( ! bond.isTableLocked() )
        {
            // update edit and remove state so that the menu is
            // correct whether activated via click or key
            bond.updateButtonStates();

            // Any press with more than one click opens the editor, and the event is consumed so no
            // other handler processes it.
            if ( e.getClickCount() > 1 )
            {
                bond.doEdit();
                e.consume();
            }
        }
    }
}
