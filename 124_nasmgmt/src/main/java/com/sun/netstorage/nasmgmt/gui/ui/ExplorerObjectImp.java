/*
 * Base class for explorer tree entries that keeps the display name, the loaded flag and links to
 * the tree node, parent node and tree. accept stores the node that forceReload later clears, so
 * accept must be called before forceReload. Subclasses supply the popup menu, icon and child
 * objects.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.io.Serializable;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

public abstract class ExplorerObjectImp implements ExplorerObjectInf, Serializable {

	private String m_name;
        /**
         * Transient fields are null after deserialization, while the name and loaded flag survive.
         */
        protected transient ExplorerTreeNode m_node;
        protected boolean m_bChildrenLoaded;
        protected transient ExplorerTreeNode m_ParentNode;
        protected transient ExplorerTree m_ExplorerTree;

        public ExplorerObjectImp(String name) {
            this (null, null, name);
        }

        public ExplorerObjectImp(ExplorerTreeNode parentNode, ExplorerTree explorerTree, String name) {
            super();
            m_name = name;
            m_ParentNode = parentNode;
            m_ExplorerTree = explorerTree;
            // This runs inside the superclass constructor, before any subclass field initializers
            // have run.
            initialize();
        }

        protected void initialize() {
        }

	public void accept(ExplorerTreeNode explorerTreeNode) {
		m_node = explorerTreeNode;
	}

        public boolean isDirectory() {
            return true;
        }
        
	public abstract boolean isPopupMenuDefined();
	public abstract JPopupMenu getPopupMenu();

	public abstract boolean isIconDefined();
	public abstract Icon getIcon();

	/**
	 * Being final, the tree label is always m_name, which may be null; getObjToolTipText maps null
	 * to "".
	 */
	public final String toString() {
		return m_name;
	}

        public void setName(String newname) {
            this.m_name = newname;
        }

	public boolean isToolTipDefined() {
		return false;
	}

        public boolean isChildrenLoaded() {
            return m_bChildrenLoaded;
        }

	public String getObjToolTipText() {
		return (null != m_name) ? m_name : "";
	}

	public abstract ExplorerObjectInf[] getNewExplorerObjects();

        /**
         * Clears the flag, then empties the node's children so they are loaded again.
         */
        public void forceReload() {
            m_bChildrenLoaded = false;
            m_node.removeAllChildren();
        }

}
