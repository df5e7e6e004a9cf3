/*
 * Renders each DrivePath in a JList as "HBA=…/SID=…; Up" or "; Dn", with a green background when
 * the path is up and red when it is down. A null entry shows "No Alternates" and keeps the default
 * renderer's colours.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;
import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;

/** 
  * List cell renderer for drive paths, coloured by whether the path is up. */ 
public class DrivePathListRenderer extends DefaultListCellRenderer {
    public static final Color COLOR_WARNING=Color.red;
    public static final Color COLOR_NORMAL=Color.green;
    /**
     * Reassigned on every call and holds the component most recently returned.
     */
    Component element; 
    /** A text string to display that shows the path and whether it is up */
    private MessageFormat fmt = new MessageFormat("HBA={0}/SID={1}; {2,choice,0#Up|1#Dn}");
  
    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                 boolean cellHasFocus){

                            if (value != null) {
                                // Any non-null value that is not a DrivePath throws
                                // ClassCastException.
                                DrivePath p = (DrivePath) value;                
                                // The third parameter drives the choice pattern, where 0 gives
                                // "Up" and 1 gives "Dn"; HBA 2, SID 5, down renders as
                                // "HBA=2/SID=5; Dn", in decimal rather than the hex of
                                // DrivePath.toString.
                                Object[] params = {
                                    new Integer(p.getHBA()),
                                    new Integer(p.getSID()),
                                    new Integer((p.isUp()) ? 0 : 1)
                                };
                                element = super.getListCellRendererComponent(list, fmt.format(params),index, isSelected,cellHasFocus);
                                ((JComponent)element).setOpaque(true);
                                // Replaces whatever background the default renderer set, so
                                // selected and unselected rows look the same.
                                element.setBackground((p.isUp()) ? COLOR_NORMAL : COLOR_WARNING);
                            }else{
                                element = super.getListCellRendererComponent(list, "No Alternates",index, isSelected,cellHasFocus);
                                ((JComponent)element).setOpaque(true);                                
                            }

                            return element;
   
    }
}
