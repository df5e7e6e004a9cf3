/*
 * Contract for objects placed in the explorer tree: the node is handed over via accept, the tree
 * queries icon, popup menu and tooltip, getNewExplorerObjects supplies children, and forceReload
 * triggers a rescan.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

public interface ExplorerObjectInf {
        public boolean isDirectory();
	public void accept(ExplorerTreeNode explorerTreeNode);
	public boolean isPopupMenuDefined();
	public JPopupMenu getPopupMenu();

	public boolean isIconDefined();
	public Icon getIcon();

	public boolean isToolTipDefined();
	public boolean isChildrenLoaded();

	public String getObjToolTipText();
        // Provide ability to change names
        public void setName(String newname);

        // provide ability to rescan
        public void forceReload();

	public ExplorerObjectInf[] getNewExplorerObjects();
}
