/*
 * Shows a volume's checkpoint as a directory node in the explorer tree, built on the volume node
 * with that volume's info. Its popup menu is rebuilt each time it opens from the shared and
 * exported flags, but the menu items behind it are created only once. Children are read-only
 * directory nodes listed by the admin server. A change notification for the same volume renames
 * the node, or deletes it when checkpoints have been turned off.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerObjectInf;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import javax.swing.tree.DefaultTreeModel;

public class ExplNodeChkpnt extends ExplNodeVol {
    public ExplNodeChkpnt(ExplorerTreeNode node, ExplorerTree tree, String name, LunMgr.VolInf volInf) {
        super(node, tree, name, false, volInf);
    }

    protected void setObjIcon() {
        m_icon = null;
        // Both flags are tested first, so a node that is both exported and shared gets its own
        // icon and does not fall into either single-flag branch.
        if (m_bExported && m_bShared) m_icon = ResIcon.getIconRes(103);
        else if (m_bExported) m_icon = ResIcon.getIconRes(102);
        else if (m_bShared) m_icon = ResIcon.getIconRes(101);
        else m_icon = ResIcon.getIconRes(100);
    }

    private void createSubMenu() {
        // This guard means the menus are initialised once per node, even though refreshPopup calls
        // this on every popup.
        if (m_bMenuCreated) return;
        m_bMenuCreated = true;
        initExportMenu();
        initShareMenu();
        initPropMenu();
    }

    protected void refreshPopup() {
        // The popup is cleared before rebuilding so that it matches the current flags. It shows
        // the management menu when a share or export exists, and the add item when it does not.
        m_popup.removeAll();
        createSubMenu();
        if (m_bShared) m_popup.add(m_shareMenu);
        else m_popup.add(m_addShare);
        if (m_bExported) m_popup.add(m_exportMenu);
        else m_popup.add(m_addExport);
        m_popup.addSeparator();
        m_popup.add(m_refreshMenu);
    }

    public String getObjToolTipText() {
        // Without volume info there is no name to show, so the tooltip is empty.
        if (null == m_volInf) return "";
        StringBuffer tooltipText = new StringBuffer("");
        tooltipText.append("<HTML><PRE><FONT COLOR=#081F59>");
        tooltipText.append(Globalizer.res.getString("EX_NAME_EQ"));
        tooltipText.append(m_volInf.getName());
        tooltipText.append(".chkpnt").append("\n");
        tooltipText.append("</FONT></PRE></HTML>");
        return tooltipText.toString();
    }

    public boolean isDirectory() {
        return true;
    }

    public void onProperties() {
    }

    protected void onChangedSelf(Object obj) {
        if (!m_volInf.equals(obj)) return; // notification not for me
        // When checkpoints are disabled, the node is deleted from the tree. The name is then
        // rebuilt from the volume's toString plus a suffix, so "vol1" becomes "vol1.chkpnt".
        if (!m_volInf.m_bChkPntEnabled) onDeleteNode();
        setName(m_volInf.toString() + ".chkpnt");
        ((DefaultTreeModel)(m_ExplorerTree.getTree().getModel())).nodeChanged(m_node);
    }

    protected ExplNode createChild(ExplorerTreeNode node, ExplorerTree tree, String name) {
        return new ExplNodeRODir(node, tree, name);
    }

    public ExplorerObjectInf[] getNewExplorerObjects() {
        // execute command to load children
        ExplNode explNode[] = new ExplNode[0];
        // Before construction, an empty array is returned, yet the children are still marked
        // loaded.
        if (m_bConstructed) {
            NFGAdminInfo mgr = NFGAdminInfo.getInstance();
            String list[] = mgr.getDirectoryList(getDirectoryPathWithoutRoot());
            // The shared admin instance is released right after the listing and before any nodes
            // are built.
            mgr.release();
            int count = list.length;
            explNode = new ExplNode[count];
            for (int i = 0; i < count; i++) {
                explNode[i] = new ExplNodeRODir(m_node, m_ExplorerTree, list[i]);
            }
        }
        m_bChildrenLoaded = true;
        return explNode;
    }
}
