package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;

/**
 * The Folder Type of tree node.
 *
 */
public class ExplNodeOperFolder extends ExplNode {

	/** An operator nodes */
	Object[][] m_aChildren;

	/**
	 * Constructor
	 *
	 * @param parent The parent node
	 * @param tree The tree object
	 * @param name A node name
	 * @param aChildren The operator node entries
	 */
	public ExplNodeOperFolder (ExplorerTreeNode parent, ExplorerTree tree,
            String name, Object[][] aChildren) {
		// The child table is only stored here; this class never reads it.
		super(parent, tree, name, false);
		m_aChildren = aChildren;
	}

	/**
	 *
	 * Refresh a popup menu items according to the status. For instance, enable|
	 * disable each menu entries.
	 *
	 */
	protected void refreshPopup() {
	}

	/**
	 * Return whether any popup menu related to this object is opened.
	 *
	 * @return boolean false, always
	 */
	@Override
	public boolean isPopupMenuDefined() {
		// With no popup defined, the empty refreshPopup is never relied on to fill a menu.
		return false;
	}

	/**
	 * Return whether this node is the Directory Type.
	 *
	 * @return true ALWAYS return 'true' since this node is a folder.
	 */
	@Override
	public boolean isDirectory() {
		// The node reports itself as a folder, yet createChild throws, so any children must be
		// added some other way.
		return true;
	}

	/**
	 * This node can not create a child node.
	 *
	 * @param parent - The parent for the child
	 * @param tree   - The destination tree to be appended
	 * @param name   - The name to be displayed for the child
	 *
	 * @throws UnsupportedOperationException always
	 */
	protected ExplNode createChild(ExplorerTreeNode parent, ExplorerTree tree,
            String name) {
		throw new UnsupportedOperationException();
	}

}
