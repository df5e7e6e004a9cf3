/*
 * Represents a volume or directory node in the explorer tree and keeps its icon, tooltip and
 * context menu in step with the server's SMB shares and exports for its path. initialize() loads
 * the starting share and export lists from ShareMgr and ExportMgr and registers observers that add
 * or drop entries as those managers report changes, flipping m_bShared and m_bExported.
 * setObjIcon() and refreshPopup() read those flags to choose the icon and the menu items. Share
 * and export actions open dialogs through ExplorerPopUpFactory. Directory-tree quota (DTQ) actions
 * split the node path into a volume name and a sub-path and call LunMgr.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.api.NFDisk;
import com.sun.netstorage.nasmgmt.api.NFApprv;
import com.sun.netstorage.nasmgmt.api.SmbShare;
import com.sun.netstorage.nasmgmt.gui.common.DTQElement;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.panels.AddDTQPanel;
import com.sun.netstorage.nasmgmt.gui.server.ExportMgr;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.server.ShareMgr;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFJOptionPane;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Abstract base for folder-like explorer nodes; subclasses supply onDelete and onProperties and
 * may override isDTQInherited and isDTQSet to expose the quota menu.
 */
public abstract class ExplNodeFolder extends ExplNode {

    /**
     * Type-safe enumeration of a node's quota state; the private constructor limits it to the four
     * constants below, which are compared by identity.
     */
    public static class DTQType implements Serializable {
        private DTQType() {
            // NOP
        }
        public static final DTQType DtqUnk = new DTQType();
        public static final DTQType DtqNone = new DTQType();
        public static final DTQType DtqInherited = new DTQType();
        public static final DTQType DtqDTQ = new DTQType();
    } // end of public static class DTQType

    /**
     * Construct a newly allocated  object.
     *
     * @param node 	node represented by this object
     * @param tree		folder's tree
     * @param sName 	folder's name
     */
    public ExplNodeFolder(ExplorerTreeNode node, ExplorerTree tree,
                          String sName, boolean bStat) {
        // Unlike the three-argument constructor, this one creates no popup menu and sets no icon
        // here.
        super(node, tree, sName, bStat);
    }

    /**
     * Construct a newly allocated  object.
     *
     * @param node 	node represented by this object
     * @param tree		folder's tree
     * @param sName 	folder's name
     */
    public ExplNodeFolder(ExplorerTreeNode node,
                          ExplorerTree tree,
                          String sName) {
        // The popup is created empty; refreshPopup fills it each time it is shown.
        super(node, tree, sName);
        m_popup = new JPopupMenu();
        // The icon is chosen from whatever flag values exist when the superclass constructor
        // returns.
        setObjIcon();
    }

    /**
     * Picks the icon and tooltip from the compliance, export and share flags; exported-and-shared
     * is tested first, so it wins over either flag alone.
     */
    protected void setObjIcon() {
        // Reset first so that an ordinary volume without compliance ends with a null icon and the
        // REGULAR_VOLUME tooltip.
        m_icon = null;
        m_toolTip = Globalizer.res.getString("REGULAR_VOLUME");
        // Compliance volumes use a separate icon set, and every branch, including the plain one,
        // gets an icon.
        if (m_bComplianceEnabled) {
            if (m_bExported && m_bShared) {
                // exported
                // icon - plus if shared
                m_icon = icon_share_and_export_comp;
                m_toolTip = Globalizer.res.getString("EXP_SHRD_VOLUME");
            } else if (m_bExported) {
                m_icon = icon_export_comp;
                m_toolTip = Globalizer.res.getString("EXPORTED_VOLUME");
            } else if (m_bShared) {
                // top icon is shared
                // bottom icon is normal or dtq ???, for now just normal
                m_icon = icon_share_comp;
                m_toolTip = Globalizer.res.getString("SHARED_VOLUME");
            } else {
                m_icon = icon_default_vol_comp;
            }
            // Prefixes the compliance label on its own line, e.g. "<COMP_VOLUME>\n<SHARED_VOLUME>"
            // for a shared compliance volume.
            m_toolTip = Globalizer.res.getString("COMP_VOLUME") + "\n" + m_toolTip;
        } else {
            // Without compliance, the neither-shared-nor-exported case leaves the null icon and
            // REGULAR_VOLUME tooltip set above.
            if (m_bExported && m_bShared) {
                // exported
                // icon - plus if shared
                m_icon = icon_share_and_export;
                m_toolTip = Globalizer.res.getString("EXP_SHRD_VOLUME");
            } else if (m_bExported) {
                m_icon = icon_export;
                m_toolTip = Globalizer.res.getString("EXPORTED_VOLUME");
            } else if (m_bShared) {
                // top icon is shared
                // bottom icon is normal or dtq ???, for now just normal
                m_icon = icon_share;
                m_toolTip = Globalizer.res.getString("SHARED_VOLUME");
            }
        }
    }

    /**
     * Both steps register observers and fill the share and export lists; finalize() relies on both
     * having run, because it dereferences both managers.
     */
    protected void initialize() {
        initializeShared();
        initializeExported();
    } // initialize()

    /**
     * Unregisters both observers and releases the manager instances obtained in initialize(), so
     * the managers stop calling back into this node.
     */
    protected void finalize() throws Throwable {
        m_ShareMgr.deleteObserver(m_SharesObserver);
        m_ShareMgr.release();
        m_ShareMgr = null;

        m_ExportMgr.deleteObserver(m_ExportObserver);
        m_ExportMgr.release();
        m_ExportMgr = null;
    }

    /**
     * Registers an observer on ExportMgr. It keeps m_Exports and m_bExported matched to the
     * exports whose path equals this folder's path, ignoring case.
     */
    private void initializeExported() {
        // Reacts only to Notification arguments; other update payloads are ignored.
        m_ExportObserver = new Observer() {
            public void update(Observable o, Object arg) {
                if (arg instanceof Notification) {
                    Notification notif = (Notification)arg;
                    // ExportMgr notifies with the NFApprv it keeps, as getMyExports lists them.
                    NFApprv ent = (NFApprv)notif.m_who;
                    // VERIfY PATH
                    if (null == ent.pathName) {
                        // An export with no path cannot be matched to any node, so it is logged at
                        // level 2 and skipped.
                        PLog.getLog().
                        write("Invalid export path.",
                              2,
                              this.getClass().toString(),
                              "update");
                        return;
                    }
                    // VERIFY PATH
                    if (!ent.pathName.
                            equalsIgnoreCase(getMyDirectoryPathWithoutRoot())) {
                        // not for me
                        return;
                    }
                    // It is for me
                    else {
                        // CHECK NOTIFICATION TYPE
                        // OBJECT CHANGED
                        if (notif.m_what.equals(NotifType.ObjectChanged)) {
                            // IGNORE
                        }
                        // OBJECT ADDED
                        else if (notif.m_what.equals(NotifType.ObjectAdded)) {
                            // Duplicate add notifications are ignored; the icon is repainted only
                            // on the first export, when the flag goes from false to true.
                            if (false == m_Exports.contains(ent)) {
                                m_Exports.add(ent);
                                if (!m_bExported) {
                                    m_bExported = true;
                                    setObjIcon();
                                    repaintNode();
                                }
                            }
                        }
                        // OBJECT DELETED
                        else if (notif.m_what.equals(NotifType.ObjectDeleted)) {
                            // The removal is skipped when the export is not in the list, but the
                            // empty check below still runs, clearing the flag and repainting
                            // whenever the list is empty.
                            int index = m_Exports.indexOf(ent);
                            if (-1 != index) {
                                m_Exports.remove(index);
                            }
                            if (0 == m_Exports.size()) {
                                m_bExported = false;
                                setObjIcon();
                                repaintNode();
                            }
                        }
                    }
                }
            }
        };
        // The observer is registered before the initial list is fetched.
        m_ExportMgr = ExportMgr.getInstance();
        m_ExportMgr.addObserver(m_ExportObserver);

        String sPath = "";
        // A node without its own tree node builds its path from the parent's path plus its own
        // name, e.g. parent "/vol1" and name "docs" give "/vol1/docs"; with no parent either, the
        // empty path is used.
        if (null == m_node) {
            if (null != m_ParentNode) {
                StringBuffer sbPath = new StringBuffer();
                // DON'T NEED THE LAST PATH
                sbPath.append(m_ParentNode.getDirectoryPathWithoutRoot(m_ExplorerTree.getDirectoryIndex()))
                .append("/").append(this.toString());
                sPath = sbPath.toString();
            }
        } else
            sPath = m_node.getDirectoryPath();

        // A trailing '*' is stripped before lookup, e.g. "/vol1/docs*" becomes "/vol1/docs".
        if (sPath.endsWith("*")) {
            sPath = sPath.substring(0, sPath.length() - 1);
        }

        // The observer adds to and removes from this list in place.
        m_Exports = m_ExportMgr.getMyExports(sPath);

        int count = m_Exports.size();
        // The node starts out exported when at least one export matches its path.
        m_bExported = ((0 != count) ? true:false);
    }

    /**
     * Reads the parent through its user object, which must be an ExplNode; a null m_ParentNode
     * would fail here.
     */
    public String getParentDirectoryPathWithoutRoot() {
        // GET THE PATH OF MY PARENT
        // BUT THE TRICK HERE IS TO GET THE USER OBJECT FROM THE PARENT NODE
        String sDirPath = ((ExplNode)m_ParentNode.getUserObject()).getDirectoryPathWithoutRoot();

        return sDirPath;
    }

    /**
     * Own path without the root and with one trailing '*' removed; used by both observers and by
     * every share and export dialog launch.
     */
    protected String getMyDirectoryPathWithoutRoot() {
        // INPUT PATH
        String sPath = this.getDirectoryPathWithoutRoot();
        if (sPath.endsWith("*")) {
            sPath = sPath.substring(0, sPath.length() - 1);
        }

        return sPath;
    }

    protected void initializeShared() {
        // Follows the same add and delete rules as the export observer, but matches through
        // SmbShare.isPathEqual rather than a case-insensitive string compare.
        m_SharesObserver = new Observer() {
            public void update(Observable o, Object arg) {
                if (arg instanceof Notification) {
                    Notification notif = (Notification)arg;
                    // OBJECT CHANGED
                    if (notif.m_what.equals(NotifType.ObjectChanged)) {
                        // IGNORE
                        return;
                    }
                    // Change notifications return before this cast, so only add and delete reach
                    // the share-specific checks.
                    SmbShare ent = (SmbShare)notif.m_who;
                    // VERIfY PATH
                    if (null == ent.directory) {
                        PLog.getLog().
                        write("Invalid share path.",
                              2,
                              this.getClass().toString(),
                              "update");
                        return;
                    }
                    // Guards against a node whose path cannot be resolved at notification time.
                    String sPath = getMyDirectoryPathWithoutRoot();
                    // VERIFY PATH
                    if (null == sPath) {
                        PLog.getLog().
                        write("Invalid node path.",
                              2,
                              this.getClass().toString(),
                              "update");
                        return;
                    }
                    // VERIFY PATH
                    if (!ent.isPathEqual(sPath)) {
                        // not for me
                        return;
                    } // END - NOT FOR ME
                    // IT IS FOR ME
                    else {
                        // CHECK NOTIFICATION TYPE
                        // OBJECT ADDED
                        if (notif.m_what.equals(NotifType.ObjectAdded)) {
                            // As with exports, a repaint happens only when the first share
                            // appears.
                            if (false == m_Shares.contains(ent)) {
                                m_Shares.add(ent);
                                if (!m_bShared) {
                                    m_bShared = true;
                                    setObjIcon();
                                    repaintNode();
                                }
                            }
                        }
                        // OBJECT DELETED
                        else if (notif.m_what.equals(NotifType.ObjectDeleted)) {
                            // After a delete, an empty list always clears m_bShared and repaints,
                            // even when the deleted share was never in the list.
                            int index = m_Shares.indexOf(ent);
                            if (-1 != index) {
                                m_Shares.remove(index);
                            }
                            if (0 == m_Shares.size()) {
                                m_bShared = false;
                                setObjIcon();
                                repaintNode();
                            }
                        }
                    }
                } // NOTIFICATION FROM SHARE MANAGER
            }
        };
        // The initial path is derived exactly as in initializeExported, so both lists are keyed by
        // the same path.
        m_ShareMgr = ShareMgr.getInstance();
        m_ShareMgr.addObserver(m_SharesObserver);
        String sPath = "";
        if (null == m_node) {
            if (null != m_ParentNode) {
                StringBuffer sbPath = new StringBuffer();
                // DON'T NEED THE LAST PATH
                sbPath.append(m_ParentNode.getDirectoryPathWithoutRoot(m_ExplorerTree.getDirectoryIndex()))
                .append("/").append(this.toString());
                sPath = sbPath.toString();
            }
        } else
            sPath = m_node.getDirectoryPath();

        if (sPath.endsWith("*")) {
            sPath = sPath.substring(0, sPath.length() - 1);
        }

        m_Shares = m_ShareMgr.getMyShares(sPath);

        int count = m_Shares.size();
        // The node starts out shared when the manager returns at least one share for its path.
        m_bShared = ((0 != count) ? true:false);
    } // initializeShared()

    /**
     * Creates a "new folder" child and puts it straight into in-place editing so the user can type
     * its name; the work runs inside a UserControlMgmt commit.
     */
    public void onNewDir() {
        UserControlMgmt ctl = new UserControlMgmt() {
            public void doCommit() {

                // The new node goes under the tree's current selection, not necessarily under this
                // node's own tree node.
                JTree jtree = m_ExplorerTree.getTree();
                // GET CURRENT SELECTION FOR INSERT
                TreePath oJTreePath = jtree.getSelectionPath();

                // PREPARE OBJECTS FOR INSERTION

                // IF THERE IS ONLY ONE CHILD
                if (1 == m_node.getChildCount()) {
                    ExplorerTreeNode OnlyChild = (ExplorerTreeNode)m_node.getFirstChild();
                    // IF IT AND ONLY IT HAS A DUMMY
                    if ((null != OnlyChild) &&
                            (OnlyChild.getUserObject() instanceof ExplorerTree.NodeDummy)) {
                        // REMOVE THE DUMMY
                        m_node.removeAllChildren();
                    }
                }

                // The four-argument ExplNodeDir constructor is used, passing true as its last
                // flag.
                ExplorerTreeNode explorerTreeNode = new ExplorerTreeNode(
                    new ExplNodeDir(
                        m_node,
                        m_ExplorerTree,
                        Globalizer.res.getString("NEW_FOLDER"),
                        true));
                // add any object specific data
                (explorerTreeNode.getExplorerObject()).accept(explorerTreeNode);

                // ADD THE NODE TO THE MODEL AND TREE
                try {
                    // On failure the method logs at level 2 and returns before touching the
                    // selection, so no edit session starts.
                    m_ExplorerTree.addNode((ExplorerTreeNode)oJTreePath.getLastPathComponent(),
                                               explorerTreeNode);
                } catch(ExplorerTree.ExplorerExp_AddNode oException) {
                    PLog.getLog().
                    write("addNode() failed...",
                          2,
                          this.getClass().toString(),
                          "onNewDir");
                    return;
                } // catch AddNode()

                // BUILD UPON THE TREE PATH
                TreePath oTreePath = new TreePath(explorerTreeNode.getPath());
                if (null != oTreePath) {
                    // Selecting and scrolling before editing makes sure the editor opens on a
                    // visible row.
                    jtree.setSelectionPath(oTreePath);
                    // EXPAND THE CURRENT NODE TO MAKE THE NEW NODE VISIBLE
                    jtree.scrollPathToVisible(oTreePath);

                    try {
                        jtree.startEditingAtPath(oTreePath);
                    } catch (Exception oException) {
                        PLog.getLog().
                        write("startEditingAtPath() failed... ",
                              2,
                              this.getClass().toString(),
                              "onNewDir");
                        // The stack trace is printed only when the log level is 5; otherwise only
                        // the one-line message is logged.
                        if (5 == PLog.getLog().getLevel()) {
                            oException.printStackTrace(System.err);
                        }
                        return;
                    } // catch startEdit()
                } // if path is good
            } // doCommit()
        };
        ctl.start();
    } // onNewDir()

    /**
     * Subclasses decide how their own kind of node is removed.
     */
    abstract protected void onDelete();

    public void onAddShare() {
        // Dialog code 20 opens the add-share dialog for this node's path; onNewShare leads here
        // too.
        ExplorerPopUpFactory.getInstance().launchDlg(20,
                                                     getMyDirectoryPathWithoutRoot());
    } // onAddShare()

    public void onNewShare() {
        onAddShare();
    }

    public void onEditShare() {
        // Codes 22 and 23 open the edit-share and remove-share dialogs for the same path.
        ExplorerPopUpFactory.getInstance().launchDlg(22,
                                                     getMyDirectoryPathWithoutRoot());
    }

    public void onRmvShare() {
        ExplorerPopUpFactory.getInstance().launchDlg(23,
                                                     getMyDirectoryPathWithoutRoot());

    }

    /**
     * Called from the onSetDTQ OK handler after validation; it needs m_editDialog and the
     * m_sDTQVol that onSetDTQ set.
     */
    private void addDTQ() {
        DTQElement dtqElement = (DTQElement)m_editDialog.getResult();

        LunMgr lunMgr = LunMgr.getInstance();
        // The volume comes from the node path, while sub-path, limits and name come from what the
        // user entered in the dialog.
        boolean bReturnAdd = lunMgr.addDTQ(m_sDTQVol,
                                           dtqElement.getPath(), dtqElement.getMaxFile(),
                                           dtqElement.getMaxSize(), dtqElement.getDTQName());

        // The tree is reloaded only when LunMgr reports success; on failure the tree is left
        // unchanged.
        if (bReturnAdd)
            onRefresh();

        // The manager is released and the stored volume cleared whatever the outcome, so a later
        // dialog starts fresh.
        lunMgr.release();
        m_sDTQVol = "";
    }

    /**
     * Mirrors addDTQ for the edit dialog; the current DTQ name and the new name are passed
     * separately so that a rename is possible.
     */
    private void editDTQ() {
        DTQElement dtqElement = (DTQElement)m_editDialog.getResult();

        LunMgr lunMgr = LunMgr.getInstance();
        boolean bReturnEdit = lunMgr.editDTQ(m_sDTQVol,
                                             dtqElement.getDTQName(), dtqElement.getPath(),
                                             dtqElement.getMaxFile(), dtqElement.getMaxSize(),
                                             dtqElement.getNewName());

        if (bReturnEdit)
            onRefresh();

        lunMgr.release();
        m_sDTQVol = "";
    }

    /**
     * Shared between the DTQ dialog openers and their OK/cancel handlers: the open dialog and the
     * volume name taken from this node's path.
     */
    private AddDTQPanel m_editDialog = null;
    private String m_sDTQVol;
    /**
     * Index of this node's DTQ on its partition, given to LunMgr.getDTQIndex; it is not set here.
     */
    protected int m_nDTQPathIndex;
    /**
     * Quota state of the node; refreshPopup resets it to DtqUnk whenever it shows the quota items.
     */
    protected DTQType m_DTQType;
    /**
     * Opens the add-DTQ dialog with the path fields filled from this node.
     */
    public void onSetDTQ() {
        ActionListener ok = new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                UserControlMgmt ctl = new UserControlMgmt() {
                    public void doCommit() {
                        // Invalid input keeps the dialog open and returns focus to it instead of
                        // closing.
                        if (m_editDialog.validateApply()) {
                            m_editDialog.dispose();
                            addDTQ();
                        } else {
                            m_editDialog.requestFocus();
                        }
                    }
                };
                ctl.start();
            }
        };
        // Cancel closes the dialog and clears the stored volume, so no DTQ call follows.
        ActionListener cancel = new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                m_editDialog.dispose();
                m_sDTQVol = "";
            }
        };
        int nIndex;
        String sPath = this.getDirectoryPathWithoutRoot();
        // Splits the path after its leading '/': "/vol1/a/b" finds '/' at 5, giving volume "vol1"
        // and sub-path "/a/b"; "/vol1" has no second '/', giving "vol1" and an empty sub-path.
        nIndex = sPath.indexOf('/', 1);
        String s;
        if (-1 == nIndex) {
            m_sDTQVol = sPath.substring(1);
            s = "";
        } else {
            m_sDTQVol = sPath.substring(1, nIndex);
            s = sPath.substring(nIndex);
        }

        DTQElement dtqElement = new DTQElement();
        dtqElement.setPath(s);
        // The volume name is used as the default DTQ name.
        dtqElement.setDTQName(m_sDTQVol);

        // Mode 0 is used here, while onEditDTQ passes 1 along with the existing DTQ values.
        m_editDialog = new AddDTQPanel(ok, cancel, dtqElement,
                                       0, false);
        m_editDialog.pack();
        m_editDialog.setLocation(new Point(75, 75));
        m_editDialog.setVisible(true);
    }

    /**
     * Loads the existing DTQ from LunMgr and opens the dialog in edit mode; its OK handler ends in
     * editDTQ.
     */
    public void onEditDTQ() {
        ActionListener ok = new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                UserControlMgmt ctl = new UserControlMgmt() {
                    public void doCommit() {
                        if (m_editDialog.validateApply()) {
                            m_editDialog.dispose();
                            editDTQ();
                        } else {
                            m_editDialog.requestFocus();
                        }
                    }
                };
                ctl.start();
            }
        };
        ActionListener cancel = new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                m_editDialog.dispose();
                m_sDTQVol = "";
            }
        };
        int nIndex;
        String sPath = this.getDirectoryPathWithoutRoot();
        // Same volume split as onSetDTQ; only the volume part is needed here.
        nIndex = sPath.indexOf('/', 1);
        if (-1 == nIndex) {
            m_sDTQVol = sPath.substring(1);
        } else {
            m_sDTQVol = sPath.substring(1, nIndex);
        }

        LunMgr lunMgr = LunMgr.getInstance();

        LunMgr.VolInf pVol = lunMgr.getVolInfo(m_sDTQVol);
        // If the volume or its first partition cannot be found, the manager is released and no
        // dialog opens.
        if (null == pVol) {
            lunMgr.release();
            return;
        }
        LunMgr.PrtInf prt = (LunMgr.PrtInf)pVol.get(0);
        if (null == prt) {
            lunMgr.release();
            return;
        }

        // The DTQ is located by the first partition's disk name and number together with
        // m_nDTQPathIndex.
        NFDisk.lDTQ_Info pdtqinfo = lunMgr.getDTQIndex(prt.m_sDiskName, prt.m_nPartitionNo,
                                                m_nDTQPathIndex);
        // The manager is released before the dialog opens, so it is not held while the user edits.
        lunMgr.release();
        lunMgr = null;

        // get ilimit & blimit & curr & path
        DTQElement dtqElement = new DTQElement(pdtqinfo.name, m_nDTQPathIndex, pdtqinfo.path,
                                               pdtqinfo.ilimit, pdtqinfo.blimit,
                                               pdtqinfo.iusage, pdtqinfo.busage, "");

        m_editDialog = new AddDTQPanel(ok, cancel, dtqElement,
                                       1, false);
        m_editDialog.pack();
        m_editDialog.setLocation(new Point(75, 75));
        m_editDialog.setVisible(true);
    }

    /**
     * Asks for confirmation on the calling thread before doing any work; declining returns at
     * once.
     */
    public void onRmvDTQ() {
        if (!NFJOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(),
                                             new String[]{"Are you sure you want to remove this DTQ?"}))
            return;

        UserControlMgmt ctl = new UserControlMgmt() {
            public void doCommit() {
                int nIndex;
                String sPath = getDirectoryPathWithoutRoot();

                // The volume is derived again inside the commit from the node path current at that
                // moment.
                nIndex = sPath.indexOf('/', 1);
                if (-1 == nIndex) {
                    m_sDTQVol = sPath.substring(1);
                } else {
                    m_sDTQVol = sPath.substring(1, nIndex);
                }
                LunMgr lunMgr = LunMgr.getInstance();
                // The finally block releases the manager on every path, including the early
                // returns when the volume or partition is missing.
                try {
                    LunMgr.VolInf pVol = lunMgr.getVolInfo(m_sDTQVol);
                    if (null == pVol)
                        return;
                    LunMgr.PrtInf prt = (LunMgr.PrtInf)pVol.get(0);

                    if (null == prt)
                        return;

                    NFDisk.lDTQ_Info pdtqinfo = lunMgr.getDTQIndex(prt.m_sDiskName, prt.m_nPartitionNo,
                                                            m_nDTQPathIndex);
                    // Removal identifies the DTQ by the name and path that LunMgr reports for this
                    // node's index.
                    boolean bReturnRemove = lunMgr.removeDTQ(m_sDTQVol,
                                                             pdtqinfo.name, pdtqinfo.path);

                    if (bReturnRemove)
                        onRefresh();
                } finally {
                    lunMgr.release();
                    lunMgr = null;
                }
            }
        };
        ctl.start();
    }

    private void onAddExport() {
        // Codes 10, 12 and 13 open the add, edit and remove export dialogs for this node's path.
        ExplorerPopUpFactory.getInstance().launchDlg(10,
                                                     getMyDirectoryPathWithoutRoot());

    }
    private void onEditExport() {
        ExplorerPopUpFactory.getInstance().launchDlg(12,
                                                     getMyDirectoryPathWithoutRoot());

    }
    private void onRemoveExport() {
        ExplorerPopUpFactory.getInstance().launchDlg(13,
                                                     getMyDirectoryPathWithoutRoot());

    }

    /**
     * Refresh contents
     */
    public void onRefresh() {
        // Clearing the loaded flag and the children forces the next expansion to load them again.
        m_bChildrenLoaded = false;
        m_node.removeAllChildren();
        TreePath path = new TreePath(m_node.getPath());
        JTree tree = m_ExplorerTree.getTree();
        // An expanded node is collapsed and expanded again so the tree expands it afresh; a
        // collapsed node simply loads on its next expansion.
        if (tree.isExpanded(path)) {
            tree.collapsePath(path);
            tree.expandPath(path);
        }
    }

    abstract public void onProperties();

    /**
     * Init Share Menu
     */
    protected void initShareMenu() {
        // m_addShare is not placed in the sharing submenu; refreshPopup adds it directly when the
        // node is not shared.
        m_addShare = new JMenuItem(Globalizer.res.getString("EX_ADD_SHARE"));
        m_newShare = new JMenuItem(Globalizer.res.getString("EX_NEW_SHARE"));
        m_editShare = new JMenuItem(Globalizer.res.getString("EX_EDIT_SHARE"));
        m_rmvShare = new JMenuItem(Globalizer.res.getString("EX_RMV_SHARE"));
        // new and add are equivalent from an implementation perspective.
        // however, from an conceptual perspective they are different
        // and should be separated for clarity
        m_addShare.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                onAddShare();
            }
        });
        m_newShare.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                onNewShare();
            }
        });
        // now for controllers
        m_editShare.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                onEditShare();
            }
        });
        m_rmvShare.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                onRmvShare();
            }
        });
        // The submenu is shown only for a shared node, so it offers new, edit and remove.
        m_shareMenu = new JMenu(Globalizer.res.getString("EX_SHARING"));
        m_shareMenu.add(m_newShare);
        m_shareMenu.add(m_editShare);
        m_shareMenu.add(m_rmvShare);
    }
    /**
     * Init Export Menu
     */
    protected void initExportMenu() {
        // As with shares, m_addExport stays outside the submenu; the new and add items both call
        // onAddExport.
        m_exportMenu = new JMenu(Globalizer.res.getString("EX_EXPORT"));
        m_addExport = new JMenuItem(Globalizer.res.getString("EX_ADD_EXPORT"));
        m_newExport = new JMenuItem(Globalizer.res.getString("EX_NEW_EXPORT"));
        m_editExport = new JMenuItem(Globalizer.res.getString("EX_EDIT_EXPORT"));
        m_rmvExport = new JMenuItem(Globalizer.res.getString("EX_REMV_EXPORT"));
        // MENU HIERARCHY
        m_exportMenu.add(m_newExport);
        m_exportMenu.add(m_editExport);
        m_exportMenu.add(m_rmvExport);
        // LIST ENERS
        // new and add are equivalent from an implementation perspective.
        // however, from an conceptual perspective they are different
        // and should be separated for clarity
        m_addExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                onAddExport();
            }
        });
        m_newExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                onAddExport();
            }
        });
        // now for controllers
        m_editExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                onEditExport();
            }
        });
        m_rmvExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                onRemoveExport();
            }
        });
    }
    /**
     * Init Directory Menu
     */
    protected void initDirMenu() {
        // Each directory action runs inside its own UserControlMgmt commit; onNewDir starts one
        // more of its own inside it.
        m_newDir = new JMenuItem(Globalizer.res.getString("EX_NEW"));
        m_renDir = new JMenuItem(Globalizer.res.getString("EX_RENAME"));
        m_delDir = new JMenuItem(Globalizer.res.getString("EX_DELETE"));
        // LIST ENERS
        m_newDir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                UserControlMgmt ctl = new UserControlMgmt() {
                    public void doCommit() {
                        onNewDir();
                    }
                };
                ctl.start();
            }
        });
        m_renDir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                UserControlMgmt ctl = new UserControlMgmt() {
                    public void doCommit() {
                        onRename();
                    }
                };
                ctl.start();
            }
        });
        m_delDir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                UserControlMgmt ctl = new UserControlMgmt() {
                    public void doCommit() {
                        onDelete();
                    }
                };
                ctl.start();
            }
        });
    }

    /**
     * Init DTQ Menu
     */
    protected void initDTQMenu() {
        // CONTROLERS FIRST
        m_setDTQ = new JMenuItem(Globalizer.res.getString("EX_ADD_DTQ"));
        m_editDTQ = new JMenuItem(Globalizer.res.getString("EX_EDIT_DTQ"));
        m_rmvDTQ = new JMenuItem(Globalizer.res.getString("EX_RMV_DTQ"));
        // MENU NOW
        m_dtqMenu = new JMenu(Globalizer.res.getString("EX_QUOTA"));
        m_dtqMenu.add(m_editDTQ);
        m_dtqMenu.add(m_rmvDTQ);
        // LIST ENERS
        m_setDTQ.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                onSetDTQ();
            }
        });
        m_editDTQ.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                onEditDTQ();
            }
        });
        m_rmvDTQ.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                onRmvDTQ();
            }
        });
    } // initDTQMenu()

    /**
     * Init Property Menu
     */
    protected void initPropMenu() {
        m_refreshMenu = new JMenuItem(Globalizer.res.getString("EX_REFRESH"));
        m_propMenu = new JMenuItem(Globalizer.res.getString("EX_PROPERTIES"));
        // LIST ENERS
        m_refreshMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                onRefresh();
            }
        });
        m_propMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                onProperties();
            }
        });
    } // initPropMenu

    /**
     * creates popup submenu
     */
    private void createSubMenu() {
        // The menu items are built once and reused; refreshPopup calls this on every refresh, so
        // the guard keeps listeners from piling up.
        if (m_bMenuCreated) {
            return;
        }
        m_bMenuCreated = true;
        initShareMenu();
        initExportMenu();
        initDirMenu();
        initDTQMenu();
        initPropMenu();
    }

    /**
     * Determine whether we should inherit the DTQ from the parent
     * 
     * @return - if this node should inherit parent's DTQ settings
     */
    protected boolean isDTQInherited() {
        // By default a folder inherits its quota, so refreshPopup shows no DTQ items unless a
        // subclass overrides this.
        return true;
    }

    /**
     * Sees if the user has set a DTQ for this node
     * 
     * @return - whether the user has set a DTQ for this node
     */
    protected boolean isDTQSet() {
        // Default reports no DTQ set, so a subclass that stops inheriting gets the add item unless
        // it overrides this as well.
        return false;
    }

    /**
     * refereshes popup menu
     */
    protected void refreshPopup() {
        // ADDS ONLY VALID ITEMS
        m_popup.removeAll();

        // Must run before any item is added, because the items are null until it has run once.
        createSubMenu();

        // POPULATE THE PROPER ITEMS IN THERE
        m_popup.add(m_newDir);
        m_popup.addSeparator();
        m_popup.add(m_renDir);
        m_popup.add(m_delDir);
        m_popup.addSeparator();
        // A shared node gets the sharing submenu; an unshared one gets only the add item. Exports
        // below follow the same rule.
        if (m_bShared) {
            m_popup.add(m_shareMenu);
        } else {
            m_popup.add(m_addShare);
        }
        // export
        if (m_bExported) {
            m_popup.add(m_exportMenu);
        } else {
            m_popup.add(m_addExport);
        }
        // The quota items appear only for nodes that do not inherit their DTQ.
        if (!isDTQInherited()) {
            if (isDTQSet()) {
                m_popup.add(m_dtqMenu);
            } else {
                m_popup.add(m_setDTQ);
            }
            m_DTQType = DTQType.DtqUnk;
        }

        m_popup.addSeparator();
        m_popup.add(m_refreshMenu);
    } // refreshPopup()

     /**
     * creates new objects in the '+ tree
     *
     * @param    n                   a  ExplorerTreeNode
     * @param    e                   a  ExplorerTree
     * @param    s                   a  String
     *
     * @return     a  ExplNode
     *
     */
    protected ExplNode createChild(ExplorerTreeNode n, ExplorerTree e, String s) {
        // Children of a folder are always created as directory nodes.
        return new ExplNodeDir(n, e, s);
    }

    /**
     * Icons are loaded once by resource number when the class is loaded and shared by all
     * instances.
     */
    protected static Icon icon_share = ResIcon.getIconRes(101);
    protected static Icon icon_export = ResIcon.getIconRes(102);
    protected static Icon icon_share_and_export = ResIcon.getIconRes(103);

    /**
     * Compliance-volume variants, chosen in setObjIcon when m_bComplianceEnabled is set.
     */
    protected static Icon icon_share_and_export_comp = ResIcon.getIconRes(130);
    protected static Icon icon_share_comp = ResIcon.getIconRes(128);
    protected static Icon icon_export_comp = ResIcon.getIconRes(129);
    protected static Icon icon_default_vol_comp = ResIcon.getIconRes(127);


    // ===========================================================================
    // MENU ITEMS
    // SUBMENUS
    protected JMenu m_dtqMenu = new JMenu(Globalizer.res.getString("EX_QUOTA"));

    // DIRECTORY
    protected JMenuItem m_newDir;
    protected JMenuItem m_renDir;
    protected JMenuItem m_delDir;

    // SHARE
    protected JMenu m_shareMenu;
    protected JMenuItem m_addShare;
    protected JMenuItem m_newShare;
    protected JMenuItem m_editShare;
    protected JMenuItem m_rmvShare;

    // EXPORT
    protected JMenu m_exportMenu;
    protected JMenuItem m_addExport;
    protected JMenuItem m_newExport;
    protected JMenuItem m_editExport;
    protected JMenuItem m_rmvExport;

    // DTQ
    protected JMenuItem m_setDTQ;
    protected JMenuItem m_editDTQ;
    protected JMenuItem m_rmvDTQ;

    //
    // ===========================================================================
    // EXPLORER OBJECT INFO
    //
    protected boolean m_bShared;
    protected boolean m_bExported;
    /**
     * Selects the compliance icon set; it is not assigned here.
     */
    protected boolean m_bComplianceEnabled;
    //
    // ===========================================================================
    // INITIALIZE SHARE
    //
    private ShareMgr m_ShareMgr;
    private Observer m_SharesObserver;
    /**
     * Shares whose path matches this node, as returned by ShareMgr and then updated by the share
     * observer.
     */
    private ArrayList m_Shares;
    /**
     * Tooltip text built by setObjIcon.
     */
    protected String m_toolTip;
    //
    // ===========================================================================
    // INITIALIZE EXPORT
    //
    private ExportMgr m_ExportMgr;
    private Observer m_ExportObserver;
    /**
     * Exports whose path matches this node, as returned by ExportMgr and then updated by the
     * export observer.
     */
    private ArrayList m_Exports;
} // ExplNodeFolder
