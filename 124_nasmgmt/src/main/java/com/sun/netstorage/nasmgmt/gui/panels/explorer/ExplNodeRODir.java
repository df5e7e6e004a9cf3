package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;

/**
 * The Folder type of tree node.
 *
 */
public class ExplNodeRODir extends ExplNodeFolder {

	/**
	 * Constructor
	 *
	 * @param parent The parent node
	 * @param tree The tree object
	 * @param name A node name
	 */
	public ExplNodeRODir (ExplorerTreeNode parent, ExplorerTree tree,
            String name) {
		// The superclass gets false here; children made by createChild are also ExplNodeRODir, so
		// the whole subtree stays read-only.
		super(parent, tree, name, false);
	}


	/**
	 * Handle a delete menu operation.
	 * Operation is not allowed!
	 */
	protected void onDelete() {
	}

	/**
	 * Handle a properties menu operation.
	 * Operation is not allowed!
	 */
	public void onProperties() {
	}

	/**
	 * Handles a refresh menu operation.
     * Operation is allowed.
	 */
	public void onRefresh() {
		// Refresh is the one menu action still handed to the folder behaviour.
		super.onRefresh();
	}


	/**
	 * Creates the sub popup menu.
	 */
    private void createSubMenu() {

		if (m_bMenuCreated) {
			return;
		}
		m_bMenuCreated = true;

		initShareMenu();
        initExportMenu();
        // The Properties item is built but not added in refreshPopup, which matches onProperties
        // doing nothing.
        initPropMenu();
	}

    /**
     * Refreshes a popup menu items according to the status.
     */
	protected void refreshPopup() {
	    m_popup.removeAll();

		createSubMenu();

		if (m_bShared) {
	    	m_popup.add(m_shareMenu);
		} else {
			m_popup.add(m_addShare);
		}
		if (m_bExported) {
			m_popup.add(m_exportMenu);
		} else {
			m_popup.add(m_addExport);
		}
		m_popup.addSeparator();
		m_popup.add(m_refreshMenu);
		return;
	}

	/**
	 * It creates a child node. The child node is of same instance of parent node
	 *
	 * @param parent The parent for the child
	 * @param tree   The tree to be appended by a new node
	 * @param name   The name to be displayed for the new child
	 *
	 * @return ExplNode The child node created.
	 */
	protected ExplNode createChild(ExplorerTreeNode parent, ExplorerTree tree,
            String name) {
		// Each child is the same read-only type, so read-only status passes down through the tree.
		ExplNode node = new ExplNodeRODir(parent, tree, name);
		return node;
	}


}
