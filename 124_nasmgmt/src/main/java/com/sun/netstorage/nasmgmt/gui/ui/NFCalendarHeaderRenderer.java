/*
 * Paints each column title of the calendar table as a centered label with a raised etched border
 * on the component background. The text comes from the header value, which is the weekday name the
 * table received as its column name. Unlike the cell renderer, it builds a new label and border on
 * every call, so nothing carries over between columns.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;

/**
 * This class is the renderer that overrides the defaults from the 
 * JTable in order to add rich header rendering.
 *
 */
public class NFCalendarHeaderRenderer
	implements TableCellRenderer, IUiConst, IColorSchemes
{
	static final int PIXEL_PAD = 2;

	Font font = IUiConst.COMPONENT_FONT;
	JLabel header;

	Dimension cellDim = new Dimension(
				IUiConst.COMPONENT_FM.stringWidth("8")+PIXEL_PAD, 
				IUiConst.COMPONENT_FM.getHeight()+PIXEL_PAD);

        public Component getTableCellRendererComponent(
		JTable table, Object value, boolean isSelected,
		boolean hasFocus, int rowIndex, int colIndex)
	{
                // value must not be null, since its toString gives the label text.
                header = new JLabel(value.toString());
                header.setFont(font);
                header.setOpaque(true);
                header.setBorder(new EtchedBorder(EtchedBorder.RAISED));
                header.setVerticalAlignment(JLabel.CENTER);
                header.setVerticalTextPosition(JLabel.CENTER);
                header.setHorizontalAlignment(JLabel.CENTER);
                header.setHorizontalTextPosition(JLabel.CENTER);
		header.setBackground(IColorSchemes.COMPONENT_BACKGROUND);
		header.setPreferredSize(cellDim);
		return header;
	}
}
