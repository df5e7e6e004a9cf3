/*
 * Draws each explorer tree row with the standard Swing label look, then replaces the icon with the
 * node's own when its explorer object defines one.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Implementation of tree node renderer.
 */

public class ExplorerTreeCellRenderer extends DefaultTreeCellRenderer {
    
    public ExplorerTreeCellRenderer() {
    }

    public Component getTreeCellRendererComponent(
					          JTree tree, 
						  Object value, 
					          boolean sel, 
					          boolean expanded, 
					          boolean leaf, 
					          int row, 
					          boolean hasFocus) {
	ExplorerTreeNode	node = null;
	ExplorerObjectInf	explorerObject = null;
	
	// The superclass call sets the text, colors and default folder or leaf icon first, so the
	// custom icon below replaces only the icon.
	super.getTreeCellRendererComponent( 
							 tree, 
							 value, 
							 sel,
							 expanded, 
							 leaf,
							 row,
							 hasFocus);
	
	node = (ExplorerTreeNode)value;
	explorerObject = node.getExplorerObject();
	    
	if (explorerObject.isIconDefined() == true) {
		setIcon(explorerObject.getIcon());
	 
    	    }
	
	return this;
   }
}
