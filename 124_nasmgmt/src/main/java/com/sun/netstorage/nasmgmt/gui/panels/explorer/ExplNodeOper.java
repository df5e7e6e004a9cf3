package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.panels.PanelToken;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;

/**
 * The Operation type of tree node.
 *
 */
public class ExplNodeOper extends ExplNode {

	/** An operator node */
	PanelToken m_token;

	/**
	 * Constructor
	 *
	 * @param parent The parent node
	 * @param tree The tree object
	 * @param name A node name
	 * @param token The PanelToken object
	 */
	public ExplNodeOper(ExplorerTreeNode parent, ExplorerTree tree,
            String name, PanelToken token) {
		// The superclass gets false, the same value used for the other leaf node types.
		super(parent, tree, name, false);
		m_token = token;
	}

	/**
	 * Return the PanelToken object.
	 *
	 * @return PanelToken The panel token of this node
	 */
	public final PanelToken getToken() {
		return m_token;
	}

	/**
	 *
	 * Refresh a popup menu items according to the status. For instance, enable|
	 * disable each menu entries.
	 *
	 */
	protected void refreshPopup() {
        // There is no popup for operation nodes, in line with isPopupMenuDefined returning false.
        return;
	}

	/**
	 * Return whether any popup menu related to this object is opened.
	 *
	 * @return boolean false, always
	 */
	@Override
	public boolean isPopupMenuDefined() {
		return false;
	}

	/**
	 * Return whether this node is the Directory Type.
	 *
	 * @return false ALWAYS return 'false' since this node is a leaf.
	 */
	@Override
	public boolean isDirectory() {
		return false;
	}

	/**
	 * This is a leaf node. It can not create a child node.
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
