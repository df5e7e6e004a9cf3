/*
 * Renders table header cells as buttons that show the current sort direction. The state table maps
 * a column index to DOWN or UP, and getTableCellRendererComponent uses it to pick the shared
 * downButton, the shared upButton or this plain button. It then sets that button's text and draws
 * it pushed when the column equals pushedColumn. Callers use setSelectedColumn after a sort,
 * setPressedColumn while the mouse is down, and clear to drop all arrows. The same three button
 * instances serve every header cell, so each call overwrites the text and pressed state left by
 * the previous one.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * The NFSortButtonRenderer class is a Custom Button Renderer used in 
 * Table Header Button sorting. It manages up/down selection for the given
 * column in the Table.
 *
 */

public class NFSortButtonRenderer extends JButton implements TableCellRenderer {

    /**
     * Direction codes kept in state. A column with no entry renders with the blank icon, and any
     * stored value other than DOWN, NONE included, selects upButton.
     */
    public static final int NONE = 0;
    public static final int DOWN = 1;
    public static final int UP   = 2;

    /**
     * Column drawn pushed. -1 matches no column, so no header looks pushed until setPressedColumn
     * is called.
     */
    private int pushedColumn = -1;
    /**
     * Keys are Integer column indexes and values are Integer direction codes. setSelectedColumn
     * clears it first, so it holds at most one entry.
     */
    private Hashtable state = new Hashtable ();
    private JButton downButton;
    private JButton upButton;


    public NFSortButtonRenderer () {
        setMargin (new Insets (0, 0, 0, 0));
        setHorizontalTextPosition (SwingConstants.LEFT);
        // A BlankIcon with no color paints nothing but still takes an 11-pixel square beside the
        // text.
        setIcon (new BlankIcon ());

        downButton = new JButton ();
        downButton.setMargin (new Insets (0, 0, 0, 0));
        downButton.setHorizontalTextPosition (SwingConstants.LEFT);
        // arrow direction 1 points down
        downButton.setIcon (
            new NFBevelArrowIcon (
                1, false, false));
        // The pressed icon shows while the button model is pressed, which the renderer sets from
        // pushedColumn.
        downButton.setPressedIcon (
            new NFBevelArrowIcon (
                1, false, true));

        upButton = new JButton ();
        upButton.setMargin (new Insets (0, 0, 0, 0));
        upButton.setHorizontalTextPosition (SwingConstants.LEFT);
        // arrow direction 0 points up
        upButton.setIcon (
            new NFBevelArrowIcon (
                0, false, false));
        upButton.setPressedIcon (
            new NFBevelArrowIcon (
                0, false, true));


	// Table.font may be absent from UIManager. When present it is applied only to this button, not
	// to downButton or upButton.
	Font ifont = UIManager.getFont ("Table.font");
        if ( null != ifont ) { 
	    setFont ( ifont );
        }
    }


    public Component getTableCellRendererComponent (JTable table, 
                            Object value, 
                            boolean isSelected, 
                            boolean hasFocus, 
                            int row, 
                            int column) {

        JButton button = this;
        // For example, after setSelectedColumn(2, DOWN), column 2 gets downButton and every other
        // column gets this button.
        Object obj = state.get (new Integer (column));
        if (null != obj) {
            if (((Integer)obj).intValue () == DOWN) {
		button = downButton;
            } else {
                button = upButton;
	    }
        }
	button.setText ((value == null) ? "" : value.toString ());
	// Setting both pressed and armed is what makes a Swing button model paint as pushed.
	boolean isPressed = (column == pushedColumn);
	button.getModel ().setPressed (isPressed);
	button.getModel ().setArmed (isPressed);
	return button;
    }


    public void setPressedColumn (int col) {
	pushedColumn = col;
    }


    /**
     * Negative columns are ignored, and clearing first leaves only the new column with an arrow.
     */
    public void setSelectedColumn (int col, int state) {
	if (col < 0) return;
        this.state.clear ();

	this.state.put (new Integer (col), new Integer (state));
    }

    public void clear() {
        this.state.clear();
    }

    /**
     * A square icon of a fixed size. It draws a (size-1) outline only when a color was given, so
     * the outline fits inside size pixels.
     */
    static public class BlankIcon implements Icon {
	private Color fillColor;
	private int size;

	public BlankIcon () {
	    this (null, 11);
	}

   	public BlankIcon (Color color, int size) {
	    fillColor = color;
	    this.size = size;
	}

	public void paintIcon (Component c, Graphics g, int x, int y) {
            if ( fillColor != null ) {
	        g.setColor (fillColor);
	        g.drawRect (x, y, size-1, size-1);
            }
	}

	public int getIconWidth() {
	    return size;
	}

	public int getIconHeight() {
	    return size;
	}
    }
}
