package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFJOptionPane;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * The Mirrored Volume type of tree node.
 *
 */
public class ExplNodeMirr extends ExplNodeVol {

    /** Delete the replication relationship. */
    private JMenuItem m_delMirrorMenu =
        new JMenuItem(Globalizer.res.getString("EX_DELETE"));

    /** Mirror information object, corresponds to the LUN Information Object */
    protected LunMgr.MirrInf m_mirrInf;

    /** Icon for the Share Folder */
    private static Icon m_icon_share =
        ResIcon.getIconRes(105);
    /** Icon for the Export Directory */
    private static Icon m_icon_export =
        ResIcon.getIconRes(104);
    /** Icon for the both of Share and export */
    private static Icon m_icon_share_and_export =
        ResIcon.getIconRes(106);

    /**
     * Constructor
     *
     * @param parent A parent tree node
     * @param tree An explorer tree that you will append
     * @param name A node caption
     * @param mirrInf A Mirrored Volumes information base object
     */
    public ExplNodeMirr(ExplorerTreeNode parent, ExplorerTree tree,
                        String name, LunMgr.MirrInf mirrInf) {
        // The two flags passed to the superclass are taken as given; this node keeps the mirror
        // object itself rather than handing it to the volume base.
        super(parent, tree, name, false, null);
        m_mirrInf = mirrInf;
        // A null mirror object is accepted here, but onChangedSelf, onDeleteSelf, createSubMenu
        // and refreshPopup all dereference it, so a null mirror only works until the first event
        // or popup.
        if (null != m_mirrInf) {
            // add me to the MirrInf's observers list
            m_mirrInf.addObserver(this);
        }
    }

    /**
     * Return the Mirrored Volume Information Object.
     *
     * @return MirrInf Mirrored Volume Information Object.
     */
    public final LunMgr.MirrInf getPrtInf() {
        return m_mirrInf;
    }


    /**
     * Sets an Object  icon and sets the tool tip.
     *
     */
    @Override
    protected void setObjIcon() {
        // The resource key ends in a space, so it must match the bundle entry exactly, trailing
        // space included.
        m_toolTip = Globalizer.res.getString("MIRRORED_VOLUME");

        String shrInf = null;
        if (m_bExported && m_bShared) {
            // The set objects consists both of Volume, SharedVolume, and
            // ExportedVolume.
            m_icon = m_icon_share_and_export;
            shrInf = Globalizer.res.getString("EXP_SHRD_VOLUME");
        } else if (m_bExported) {
            // The set object consists of a Volume and a Exported Volume.
            m_icon = m_icon_export;
            shrInf = Globalizer.res.getString("EXPORTED_VOLUME");
        } else if (m_bShared) {
            // The set object consists of a Volume and a Shared Volume.
            m_icon = m_icon_share;
            shrInf = Globalizer.res.getString("SHARED_VOLUME");
        } else {
            // The object consists of a regular Volume
            m_icon = ResIcon.getIconRes(96);
        }

        // Only a shared or exported volume gets a second tooltip line; a plain mirrored volume
        // shows the single title line.
        if (shrInf != null) {
            m_toolTip = m_toolTip + "\n" + shrInf;
        }
    }

    /**
     * Handles onChangedSelf event.
     *
     * @param arg A tree node object that are changed.
     */
    @Override
    protected void onChangedSelf(Object arg) {
        // check if the arg is same as m_mirrInf
        // When the argument is different, do nothing.
        if (!m_mirrInf.equals(arg)) {
            // Several nodes can observe the same kind of object, so any notification that is not
            // about this mirror is ignored.
            return;
        }

        // update the name and notify the change
        setName(m_mirrInf.toString());
        // The name is reset before onChange so that listeners see the new caption.
        onChange();
    }

    /**
     * Handles onDeleteSelf even.
     *
     * @param arg A tree node object to be deleted.
     */
    @Override
    protected void onDeleteSelf(Object arg) {
        // check whether the arg is same as m_mirrInf
        if (!m_mirrInf.equals(arg)) {
            // A delete for some other object must not remove this node.
            return;
        }

        // delete me from the mirrInf object's observer list
        // and remove the node
        m_mirrInf.deleteObserver(this);
        // The observer is removed before the node goes away, so later notifications from the
        // mirror no longer reach a detached node.
        onDeleteNode();
    }


    /**
     * Create a sub menu.
     *
     */
    private void createSubMenu() {
        // The menu is built once per node; without this guard, every popup would add another
        // delete listener to the same item.
        if (m_bMenuCreated) {
            return;
        }

        LunMgr.PrtInf primaryPrtInf;
        // Element 0 of the mirror is taken as the primary partition, and it is that partition the
        // delete action removes.
        try {
            primaryPrtInf =
                (LunMgr.PrtInf)m_mirrInf.get(0);
        } catch (IndexOutOfBoundsException ex) {
            // If the mirror has no elements, the method returns before any menu item is
            // initialised and the flag stays clear, so later popups will try again.
            PLog.getLog().write(
                "Primary partition not found..." + m_mirrInf.toString(),
                1, this.getClass().toString(), "createSubMenu");
            return;
        }
        m_bMenuCreated = true;

        m_delMirrorMenu.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                        if (NFJOptionPane.showConfirmDialog(
                            StartupInit.sysInfo.getTopFrame(),
                                new String[]{
                                    Globalizer.res.getString(
                                        "DELETEVOL_DELETE_MIRR_WARN"),
                                    Globalizer.res.getString(
                                        "DELETEVOL_PROCEED")})) {
                            // The delete runs in a later event-queue task, after the confirm
                            // dialog has closed, and the wait cursor is shown meanwhile.
                            SwingUtilities.invokeLater(
                                new Runnable() {
                                    public void run() {
                                        LunMgr lunMgr = null;
                                        GUIManager.instance.getGUIManager()
                                            .setSystemWaitCursor();
                                        try {
                                            lunMgr = LunMgr.getInstance();
                                            lunMgr.deletePartition(
                                                primaryPrtInf);
                                        } finally {
                                            // lunMgr is released whether or not the delete
                                            // succeeds, and the cursor restored.
                                            if (lunMgr != null) {
                                                lunMgr.release();
                                            }
                                            GUIManager.instance.getGUIManager()
                                                .setSystemDefaultCursor();
                                        }
                                    }
                                }
                            );
                        }
                    }
                }
        );

        // Share menu entry
        initShareMenu();

        // Export menu entry
        initExportMenu();

        // Properties menu
        initPropMenu();

    }


    /**
     * Refresh a popup menu items according to the status.
     * For instance, enable|disable each menu entries.
     *
     */
    @Override
    protected void refreshPopup() {
        m_popup.removeAll();

        createSubMenu();

        // A mirror whose name has no trailing asterisk offers only Delete; a name ending in "*"
        // offers the share and export entries instead of Delete.
        if (!m_mirrInf.getName().endsWith("*")) {
            m_popup.add(m_delMirrorMenu);
        } else {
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

        // Refresh and Properties appear in every state.
        m_popup.addSeparator();
        m_popup.add(m_refreshMenu);
        m_popup.add(m_propMenu);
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
     * Return whether this node is an object to deal with the Drag&Drop.
     *
     * @return boolean Return FALSE, always.
     */
    public boolean isNodeDnd() {
      return false;
    }


    /**
     * Handles the Properties.
     */
    @Override
    public void onProperties() {
        // The dialog id is shared with ExplNodeMirrChkpnt, which opens the same dialog.
        ExplorerPopUpFactory.getInstance().launchDlg(104, this);
    }

    /**
     * The message to be displayed in the Tooltip
     *
     * @return The message to be displayed on tooltip.
     */
    public String getObjToolTipText() {
        // PRE keeps the newline in m_toolTip as a line break in the HTML tooltip.
        StringBuffer sb = new StringBuffer("");
        sb.append("<HTML><PRE><FONT COLOR=#081F59>");
        sb.append(m_toolTip).append(" \n");
        sb.append("</FONT></PRE></HTML>");
        return sb.toString();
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


    /**
     * Handle a refresh menu operation.
     *
     * Refreshes the LUN information.
     */
    @Override
    public void onRefresh() {
        ExplUtils.refreshLUNs();
    }

}
