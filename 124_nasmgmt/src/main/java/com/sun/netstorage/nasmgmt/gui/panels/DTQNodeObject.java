package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFDisk;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.VolFsys;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerObjectImp;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerObjectInf;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

/**
 * This class represents the Nodes for DTQ Group Tree Panel
 */
class DTQNodeObject extends ExplorerObjectImp {

	/**
	 * Constructor
	 */
	public DTQNodeObject(String name) {
		super(name);
	}

	/**
	 * Provides this node information
	 */
	private ExplorerTreeNode node;
	/**
	 * Receives node information
	 */
	public void accept(ExplorerTreeNode node) {
		this.node = node;
	}

	/**
	 * Returns whether this node is directory
	 */
	public boolean isDirectory() {
		return true;
	}

	/**
	 * Returns whether pop-up menu is defined for the node
	 */
	public boolean isPopupMenuDefined() {
		return false;
	}

	/**
	 * Returns pop-up menu for the node
	 */
	public JPopupMenu getPopupMenu() {
		return new JPopupMenu();
	}

	/**
	 * Returns whether icon is defined for the node
	 */
	public boolean isIconDefined() {
		return false;
	}

	/**
	 * Returns icon for the node
	 */
	public Icon getIcon() {
		return new ImageIcon();
	}

	/**
	 * isDTQEnabled
	 *   return true if DTQ is enabled, else false
	 */
	public boolean isDTQEnabled() {
		// disable if root
		if (node.isRoot())
			return false;
		// The root's label is taken as the volume name; the disk and partition for the lookup are
		// resolved from it.
		String volumeName = node.getRoot().toString();
		// get DTQ info
		VolFsys volFsys = VolFsys.getInstance();
		LunMgr lunMgr = LunMgr.getInstance();
		NFDisk.DTQ_PPl dtqPPl = lunMgr.getDTQPerPath(
			volFsys.getFileSystemDiskName(volumeName),
			volFsys.getFileSystemPartitionNum(volumeName),
			node.getDirectoryPathWithoutRoot());
		// The manager is released right after the single query; any later use must fetch a new
		// instance.
		lunMgr.release();
		// return true if enabled
		return (dtqPPl.nDTQPathStat == 1);
	}

	/**
	 * Returns explorerobjects associated with this node object
	 */
	public ExplorerObjectInf[] getNewExplorerObjects() {
		// if DTQ is enabled, just return empty child objects
		if (isDTQEnabled()) {
			// A directory that already carries a DTQ is shown as a leaf, so the tree never offers
			// nested DTQs beneath it.
			return new DTQNodeObject[0];
		} else {
			// return child objects
			NFGAdminInfo nfgAdminInfo = NFGAdminInfo.getInstance();
			String[] paths = nfgAdminInfo.getDirectoryList(
				node.getDirectoryPath());
			// The admin info is released before the list is used, so the array must not depend on
			// it staying open.
			nfgAdminInfo.release();
			// Each child gets only the name returned for it; its full path comes later from the
			// tree node it is attached to.
			int num = paths.length;
			DTQNodeObject[] DTQNodeObjects = new DTQNodeObject[num];
			for (int i = 0; i < num; i++)
				DTQNodeObjects[i] = new DTQNodeObject(paths[i]);
			return DTQNodeObjects;
		}
	}
}
