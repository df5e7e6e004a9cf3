/*
 * Table cell renderer that masks passwords. A non-empty string shows as one "*", and a non-empty
 * password field shows as one copy of its echo character. Anything else shows blank. Selected
 * cells use the background given to the constructor; others use white.
 */
package com.sun.netstorage.nasmgmt.gui.common;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class PasswordRenderer extends DefaultTableCellRenderer {

	Color m_SelectedBackground;

	public PasswordRenderer(Color selectedBackground) {
		m_SelectedBackground = selectedBackground;
        setText("");
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
        // Only one mask character is shown whatever the password's length, so the cell doesn't
        // reveal the length.
        String text = "";
        
		if (value instanceof String) {
		    if (((String)value).length() > 0) {
			    text = "*";
		    }
		} else if (value instanceof JPasswordField) {
			if (((JPasswordField) value).getPassword().length > 0) {
			    char[] ca = { ((JPasswordField) value).getEchoChar() };
				text = new String(ca);
			}
		}
        
        setText(text);

		if (isSelected) {
			setBackground(m_SelectedBackground);
		} else {
			setBackground(Color.white);
		}

		// Returns the renderer itself, so the same component paints every cell, reset by setText
		// and setBackground on each call.
		return this;
	}
}
