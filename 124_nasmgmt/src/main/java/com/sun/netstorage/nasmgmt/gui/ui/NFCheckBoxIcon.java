/*
 * Paints a 13 by 13 pixel check box icon, black when enabled and gray when disabled, with a tick
 * when selected; the no-argument constructor gives a selected, enabled box.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * This class represents a check-box icon
 *
 */
public class NFCheckBoxIcon
    implements Icon
{
    private boolean m_bSelected;
    private boolean m_bEnabled;

    private static final int csize = 13;

    public NFCheckBoxIcon () 
    {
        this(true, true);
    }

    public NFCheckBoxIcon (boolean selected) 
    {
        this(selected, true);
    }


    public NFCheckBoxIcon (boolean selected, boolean enabled) 
    {
        m_bSelected = selected;
        m_bEnabled  = enabled;
    }

    public void paintIcon (Component c, Graphics g, int x, int y) 
    {
	if (m_bEnabled) {
            g.setColor(Color.black);
	} else {
            g.setColor(Color.gray);
	}

        // The outline starts one pixel right of x, and x++ below shifts the tick by the same pixel
        // so it stays inside. The tick is a 2 by 5 block for the short stroke and two parallel
        // diagonals one pixel apart for the long stroke.
        g.drawRect(x+1, y, csize-1, csize-1);

	if (m_bSelected) {
            x++;
            g.fillRect(x+3, y+5, 2, 5);
            g.drawLine(x+9, y+3, x+5, y+7);
            g.drawLine(x+9, y+4, x+5, y+8);
        }
    }

    public int getIconWidth() 
    { 
	return csize;
    }

    public int getIconHeight() 
    {
	return csize;
    }
}
