package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import javax.swing.Icon;

/**
 * The Mirrored(Check Point) Volume type of tree node.
 *
 */
public class ExplNodeMirrChkpnt extends ExplNodeMirr {

    /** Icon for the Shared Folder */
    private static Icon m_icon_share =
        ResIcon.getIconRes(109);

    /** Icon for the Export Directory */
    private static Icon m_icon_export =
        ResIcon.getIconRes(108);

    /** Icon for the both of Share and export */
    private static Icon m_icon_share_and_export =
        ResIcon.getIconRes(110);

    /**
     * Constructor.
     *
     * @param parent   An parent node
     * @param tree     An explorer tree that you wil append
     * @param name     A node caption
     * @param mirrInf  A Check Point Information, <code>MirrInf</code>
     *              object instance
     */
    public ExplNodeMirrChkpnt(ExplorerTreeNode parent,
                                ExplorerTree tree, String name,
                                LunMgr.MirrInf mirrInf) {
        // All observer registration comes from ExplNodeMirr; this class only changes icons, menus
        // and the tooltip.
        super(parent, tree, name, mirrInf);
    }

    /**
     * Sets the object's icon.
     *
     */
    protected void setObjIcon() {

        // Unlike the parent, this method leaves m_toolTip alone, because getObjToolTipText builds
        // its text from the name.
        if (m_bExported && m_bShared) {
            // The set objects consists both of Volume, SharedVolume, and
            // ExportedVolume.
            m_icon = m_icon_share_and_export;
        } else if (m_bExported) {
            // The set object consists of a Volume and a Exported Volume.
            m_icon = m_icon_export;
        } else if (m_bShared) {
            // The set object consists of a Volume and a Shared Volume.
            m_icon = m_icon_share;
        } else {
            // The object consists of a regular Volume
            m_icon = ResIcon.getIconRes(107);
        }

    }


    /**
     * Create a sub menu.
     *
     */
    private void createSubMenu() {
        // This private method hides the parent's; this class's refreshPopup calls this one, so the
        // parent's delete menu is never built for checkpoints.
        if (m_bMenuCreated) {
            return;
        }
        m_bMenuCreated = true;

        // Share menu entry
        initShareMenu();

        // Export menu entry
        initExportMenu();

        // The Properties item is built, but refreshPopup never adds it to this popup.
        initPropMenu();
    }


    /**
     * Refreshes a popup menu items according to the status. For instance, enable or disable each menu entries.
     *
     */
    protected void refreshPopup() {
        m_popup.removeAll();

        createSubMenu();

        // A checkpoint has no Delete entry; without a trailing "*" the popup shows only a
        // separator and Refresh.
        if (m_mirrInf.getName().endsWith("*")) {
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
        }
        m_popup.addSeparator();
        m_popup.add(m_refreshMenu);
    }

    /**
     * Handles the Properties.
     */
    public void onProperties() {
        ExplorerPopUpFactory.getInstance().launchDlg(
            104, this);
    }

    /**
     * The message to be displayed in the Tooltip
     *
     * @return The message to be displayed on tooltip.
     */
    public String getObjToolTipText() {
        StringBuffer sb = new StringBuffer("");
        sb.append("<HTML><PRE><FONT COLOR=#081F59>");
        String name = m_mirrInf.getName();
        // The trailing "*" is a state marker and is removed from the display: "vol1*" becomes
        // "vol1".
        if (name.endsWith("*")) {
            name = name.substring(0, name.length() -1);
        }
        sb.append(Globalizer.res.getString(
            "MIRROR_CHECK_POINT_VOLUME")).append(name).append("\n");
        sb.append("</FONT></PRE></HTML>");
        return sb.toString();
    }

}
