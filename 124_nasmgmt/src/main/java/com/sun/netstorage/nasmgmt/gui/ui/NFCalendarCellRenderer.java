/*
 * Draws each calendar table cell using one of 32 prebuilt labels held in a static array. An
 * Integer value n picks label n, which shows that day number; any other value picks label 0, whose
 * text is blank. The same label object comes back for every cell with a given value, so each call
 * sets both the border and the background for the selected or unselected case.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;

public class NFCalendarCellRenderer 
	implements TableCellRenderer, IUiConst, IColorSchemes
{
	static final int PIXEL_PAD = 2;
	JLabel cell;
	/**
	 * Static, so each new renderer rebuilds the labels and borders and replaces them for all
	 * instances.
	 */
	static JLabel[] _cells;
	static EtchedBorder selectedBorder;
	static EtchedBorder notSelectedBorder;
	static Color selectedBackground;
	Font font;
	Dimension cellDim;

	public NFCalendarCellRenderer() 
	{
		super();
                selectedBorder = new EtchedBorder(EtchedBorder.RAISED);
                notSelectedBorder = new EtchedBorder(EtchedBorder.LOWERED);
                font  = IUiConst.COMPONENT_FONT;
		// Index 0 is kept for blanks and indexes 1 to 31 cover every day of a month.
		_cells = new JLabel[32];
        	// Preferred size is one digit's width and one line's height, each plus PIXEL_PAD.
        	cellDim = new Dimension(
				IUiConst.COMPONENT_FM.stringWidth("8")+PIXEL_PAD, 
				IUiConst.COMPONENT_FM.getHeight()+PIXEL_PAD);
		for (int i=0; i<32; i++) {
		   _cells[i] = new JLabel(String.valueOf(i).trim());
                   _cells[i].setBorder(notSelectedBorder);
                   _cells[i].setOpaque(true);
                   _cells[i].setFont(font);
                   _cells[i].setVerticalAlignment(JLabel.CENTER);
                   _cells[i].setVerticalTextPosition(JLabel.CENTER);
                   _cells[i].setHorizontalAlignment(JLabel.CENTER);
                   _cells[i].setHorizontalTextPosition(JLabel.CENTER);
	           _cells[i].setPreferredSize(cellDim);
		}
		_cells[0].setText("");
	}

        public Component getTableCellRendererComponent(JTable table, Object value, 
					boolean isSelected, boolean hasFocus, int rowIndex, int colIndex)
	{
		if (value instanceof Integer) 
			cell = _cells[((Integer)value).intValue()];
		else 
			cell = _cells[0]; // id 0 is used for blanks

		if (isSelected) {
			cell.setBorder(selectedBorder);
			cell.setBackground(HIGHLIGHT_COLOR);
		} else {
			cell.setBorder(notSelectedBorder);
			cell.setBackground(COMPONENT_BACKGROUND);
		}
		return cell;
	}
}
