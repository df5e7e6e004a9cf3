package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.StatusCellRenderer;

import java.awt.Color;

/*
 * This is the class for the status renderer.  It paints objects green,
 * yellow, or red based on the text content of the objects to which
 * it's applied.
 */
class BondStatusRenderer extends StatusCellRenderer {

    private final NwkPortBond bond;
    BondStatusRenderer( NwkPortBond template )
    {
        this.bond = template;
    }

    public Color getBackgroundColor( Object value )
    {
        Color background = null;
        if ( null != value )
        {
            String s = value.toString();
            // An empty string returns null, leaving the renderer's default background.
            if ( 0 == s.length() )
            {
                // use default background
            }
            else
            {
                // Matching ignores case against the localized status text; any status that is
                // neither normal nor down is shown yellow.
                if ( s.equalsIgnoreCase(
                    Globalizer.res.getString( "NWK_BOND_STATUS_NORMAL") ) )
                {
                    background = Color.green;
                }
                else if ( s.equalsIgnoreCase(
                    Globalizer.res.getString( "NWK_BOND_STATUS_DOWN") ) )
                {
                    background = Color.red;
                }
                else
                {
                    background = Color.yellow;
                }
            }
        }
        return background;
    }
}
