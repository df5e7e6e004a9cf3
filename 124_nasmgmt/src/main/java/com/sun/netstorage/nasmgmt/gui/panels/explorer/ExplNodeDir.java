/*
 * Models a server directory as an explorer node that can delete itself and report its DTQ status.
 * Deletion first tries a non-recursive removal. If the directory is not empty, it asks again and
 * retries recursively. On success it removes the tree node and notifies the DTQ manager's
 * observers with the volume name. The DTQ status is found from the selected tree path: the exact
 * volume ancestor gives the disk and partition, the volume prefix is cut from the path, and
 * VolDisk is queried. The result is cached in m_DTQType until onRefresh sets it back to unknown.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.api.FileSystem;
import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFDisk;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.server.VolDisk;
import com.sun.netstorage.nasmgmt.gui.server.XObjInf;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.NFJOptionPane;
import com.sun.netstorage.nasmgmt.util.PLog;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ExplNodeDir extends ExplNodeFolder {
    public ExplNodeDir(ExplorerTreeNode node, ExplorerTree tree, String name) {
        super(node, tree, name);
        // The status starts as unknown so the first isDTQ* call computes it.
        m_DTQType = DTQType.DtqUnk;
    }

    public ExplNodeDir(ExplorerTreeNode node, ExplorerTree tree, String name, boolean bImmediateLoading) {
        super(node, tree, name);
        // The flag is stored inverted: immediate loading means the node is not yet marked
        // constructed.
        m_bConstructed = !bImmediateLoading;
        m_DTQType = DTQType.DtqUnk;
    }

    protected void onDelete() {
        // The path comes from the current tree selection, not from this node, so a node must be
        // selected.
        TreePath tpath = m_ExplorerTree.getTree().getSelectionPath();
        String sPath = ((ExplNode)((DefaultMutableTreeNode)tpath.getLastPathComponent()).getUserObject()).getDirectoryPathWithoutRoot();
        if (!NFJOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(), new String[]{"Are you sure you want to remove this folder?"})) return;
        FileSystem fs = new FileSystem();
        boolean bDeleted = false;
        int nErrorCode = 0;
        try {
            GUIManager.instance.getGUIManager().setSystemWaitCursor();
            try {
                fs.removeDirectory(sPath, 0);
                bDeleted = true;
            } catch (NFApiException nfe) {
                nErrorCode = nfe.getCode();
                // 66: directory is not empty
                if (66 != nErrorCode) {
                    // Code 66 is not logged because it leads to the recursive prompt below.
                    PLog.getLog().write("Caught exception: " + nfe.getMessage(), 1, getClass().toString(), "onDelete");
                }
            }

        } finally {
            // The wait cursor is restored even when removal throws.
            GUIManager.instance.getGUIManager().setSystemDefaultCursor();
        }
        // A retry happens only when the first attempt failed with code 66. Any other failure
        // leaves bDeleted false, so nothing further is done.
        if ((false == bDeleted) && (66 == nErrorCode)) {
            if (!NFJOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(), new String[]{
                "Directory is not empty.", "Are you sure you want to remove this folder and all its content?"})) return;
            // try recursive
            try {
                GUIManager.instance.getGUIManager().setSystemWaitCursor();
                fs.removeDirectory(sPath, 1);
                bDeleted = true;
            } catch (Exception eInner) {
                PLog.getLog().write("Caught exception: " + eInner.getMessage(), 1, getClass().toString(), "onDelete");
            } finally {
                GUIManager.instance.getGUIManager().setSystemDefaultCursor();
            }
        }
        Notification notif = null;
        if (bDeleted) {
            // The volume name is taken from the path before the tree node is removed.
            String lunName = ExplUtils.getVolume(sPath);

            m_ExplorerTree.removeNode(tpath);
            LunMgr lm = LunMgr.getInstance();
            XObjInf inf = lm.getDTQMgr();
            lm.release();
            lm = null;
            inf.setChanged();
            inf.notifyObservers(new Notification(NotifType.ObjectChanged, lunName));
        }

    }

    protected DTQType getDTQType() {
        // The index is set again only when the path carries its own DTQ.
        m_nDTQPathIndex = -1;
        DefaultMutableTreeNode sn = (DefaultMutableTreeNode)(m_ExplorerTree.getTree().getSelectionPath().getLastPathComponent());
        int nPartition = -1;
        String sName = "";
        String sDirPath = getDirectoryPathWithoutRoot();
        String sRalativePath = "";

        TreeNode node[] = sn.getPath();
        for (int i = 0; i < node.length; i++) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode)node[i];
            ExplNode o = (ExplNode)n.getUserObject();
            // The class is compared exactly, so subclasses such as ExplNodeChkpnt do not count as
            // the volume. If the volume has several partitions, the last one wins.
            if (o.getClass() == ExplNodeVol.class) {
                LunMgr.XObjGrpInf prtGrp = ((ExplNodeVol)o).getVolInf();
                for (int j = 0; j < prtGrp.getCount(); j++) {
                    LunMgr.PrtInf prtInf = (LunMgr.PrtInf)prtGrp.get(j);
                    sName = prtInf.m_sDiskName;
                    nPartition = prtInf.m_nPartitionNo;
                    sRalativePath = ((ExplorerTreeNode)(node[i])).getDirectoryPathWithoutRoot(m_ExplorerTree.getDirectoryIndex());
                }
            }
        }

        // The prefix is cut only when the relative path is longer than one character. For example,
        // "/vol1/a/b" with prefix "/vol1" becomes "/a/b".
        if (1 < sRalativePath.length()) {
            sDirPath = sDirPath.substring(sRalativePath.length());
        }

        VolDisk vd = VolDisk.getInstance();
        NFDisk.DTQ_PPl pair = vd.getDTQPerPath(sName, nPartition, sDirPath);
        vd.release();
        // A negative result from VolDisk is treated as having no DTQ.
        if (pair.Result < 0) return DTQType.DtqNone;
        // Status 1 is the path's own DTQ, whose index is kept. Status 2 is inherited. Anything
        // else means none.
        switch (pair.nDTQPathStat) {
            case 1:
                m_nDTQPathIndex = pair.nDTQPathIndex;
                return DTQType.DtqDTQ;
            case 2:
                return DTQType.DtqInherited;
        }
        return DTQType.DtqNone;
    }

    protected boolean isDTQInherited() {
        // The status is computed lazily and cached, so repeated checks do not query the server
        // again.
        if (DTQType.DtqUnk == m_DTQType) {
            m_DTQType = getDTQType();
        }
        return (DTQType.DtqInherited == m_DTQType);
    }

    protected boolean isDTQSet() {
        if (DTQType.DtqUnk == m_DTQType) {
            m_DTQType = getDTQType();
        }
        return (DTQType.DtqDTQ == m_DTQType);
    }

    public void onRefresh() {
        // The cached status is cleared so the next check asks the server again.
        m_DTQType = DTQType.DtqUnk;
        super.onRefresh();
    }

    // properties
    public void onProperties() {
        ExplorerPopUpFactory.getInstance().launchDlg(102, null);
    }
}
