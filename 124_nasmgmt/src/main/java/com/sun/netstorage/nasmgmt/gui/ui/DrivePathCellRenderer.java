package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 *  Cell renderer for drive path table, use alternate colouring for primary
 *  and non-primary selected paths, so changes are easier to see. 
 *
 */
public class DrivePathCellRenderer extends DefaultTableCellRenderer implements TableCellRenderer, IUiConst, IColorSchemes { 
    
    // Each colour has a slightly darker variant used for selected items.
    public static final Color NORMAL_COLOR     = Color.green;
    /**
     * The selected variants stay the same hue, so a row's status still shows while it is selected.
     */
    public static final Color NORMAL_COLOR_SEL = NORMAL_COLOR.darker();
    public static final Color WARNING_COLOR     = Color.yellow;
    public static final Color WARNING_COLOR_SEL = WARNING_COLOR.darker();
    public static final Color FAIL_COLOR     = Color.red;
    public static final Color FAIL_COLOR_SEL = FAIL_COLOR.darker();
public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
	boolean hasFocus, int row, int column) {

        if (value != null) {
		// give default settings to anything not handled by us.
		if (value instanceof String) {
			// Strings get the default look with no colour applied.
			setBackground(null);
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
            
            if (value instanceof DrivePath) {
                Component c = null;
	    
                DrivePath dp = (DrivePath)value;
                // The default renderer is called first so that text and selection state are set
                // before the background is replaced.
                c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                ((JComponent)c).setOpaque(true); // make sure the colour shows up
             
                // Column 2 is coloured by primary status: green for primary, yellow for any other
                // path.
                if (column == 2) {
                // use the primary path colouring scheme.
                    if (dp.isPrimary()) {
                        
                        if (isSelected) {
                            c.setBackground(NORMAL_COLOR_SEL);
                        } else { 
                            c.setBackground(NORMAL_COLOR);
                        }
                    } else { // not primary
                        if (isSelected) {
                            c.setBackground(WARNING_COLOR_SEL);
                        } else {
                            c.setBackground(WARNING_COLOR);
                        }
                    }
                } else {
                // use the active path display scheme.
                    if (dp.isUp()) {
                        // An up path with HBA 0 shows yellow instead of green.
                        if(dp.getHBA()!=0){
                           if(isSelected){
                               c.setBackground(NORMAL_COLOR_SEL);
                           }else{
                               c.setBackground(NORMAL_COLOR);
                           }
                        }else{
                            if(isSelected){
                                c.setBackground(WARNING_COLOR_SEL);
                            }else{
                                c.setBackground(WARNING_COLOR);
                            }
                        }
                    }else{
                        // A path that is down is red, whatever its HBA.
                        if(isSelected){
                            c.setBackground(FAIL_COLOR_SEL);
                        }else{
                            c.setBackground(FAIL_COLOR);
                    }                
                }
                }
                return c;
               
        } else {
              // just some other String or Object toString
                     Component c = super.getTableCellRendererComponent(table, value, 
                                                        isSelected, hasFocus, row, column);
            // The renderer component is reused between cells, so other values reset the background
            // explicitly to keep a colour left by an earlier cell from carrying over.
            c.setBackground((isSelected) ? Color.gray : Color.white);
            return c;
        }
    } else {
          // in case we got a null pointer as a value, render an empty cell.
        setBackground(null);
        return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
    }
}

} // end class DrivePathCellRenderer.
