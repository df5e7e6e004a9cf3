/*
 * Tree node for a system volume that observes a LunMgr.SysVolInf, renames itself when that object
 * reports a change, and builds its popup from the current share and export state. Its children are
 * always read-only directory nodes.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTree;
import com.sun.netstorage.nasmgmt.gui.ui.ExplorerTreeNode;

public class ExplNodeSysVol extends ExplNodeVol
{

    // The system volume shown by this node
    protected LunMgr.SysVolInf m_SysVolInf;

    public ExplNodeSysVol (ExplorerTreeNode aEtn, ExplorerTree aTree,
        String aChild, LunMgr.SysVolInf aSysVolInf)
    {
        super (aEtn, aTree, aChild, false, null);

        m_SysVolInf = aSysVolInf;
        if (null != m_SysVolInf)
        {
            // Registering as an observer is what routes later change notifications into
            // onChangedSelf.
            m_SysVolInf.addObserver(this);
        }
    }

    protected void onChangedSelf(Object aWhat)
    {
        // Notifications for any object other than this node's volume are ignored.
        if (!m_SysVolInf.equals(aWhat))
        {
            return;
        }

        // The label is taken from the volume's toString before onChange, so the refreshed node
        // shows the new name.
        setName(m_SysVolInf.toString());
        onChange();
    }

    protected void onDeleteSelf(Object aWhat)
    {
        // noop
    }

    private void createSubMenu()
    {
        // The menus are built only once and reused on every later popup.
        if (m_bMenuCreated)
        {
            return;
        }

        m_bMenuCreated = true;

        initShareMenu();
        initExportMenu();
        initPropMenu();
    }

    protected void refreshPopup()
    {
        // Clearing first keeps repeated popups from piling up duplicate items.
        m_popup.removeAll();
        createSubMenu();
        // A shared volume gets the share submenu, otherwise only the add-share item. Export
        // follows the same rule.
        if (m_bShared)
        {
            m_popup.add(m_shareMenu);
        }
        else
        {
            m_popup.add(m_addShare);
        }

        if (m_bExported)
        {
            m_popup.add(m_exportMenu);
        }
        else
        {
            m_popup.add(m_addExport);
        }
        m_popup.addSeparator();
        m_popup.add(m_refreshMenu);
    }

    // accessors
    public boolean isDirectory ()
    {
        // enable folder expando
        return true;
    }

    public boolean isNodeDnd()
    {
        return false;
    }

    // tooltips and pretty description
    public String getObjToolTipText()
    {
        StringBuffer aBuf = new StringBuffer("");

        // PRE keeps the tooltip's line breaks, and FONT colours the text.
        aBuf.append("<HTML><PRE><FONT COLOR=#081F59>");
        aBuf.append(m_toolTip).append("\n");
        aBuf.append("</FONT></PRE></HTML>");
        return aBuf.toString();
    }

    protected ExplNode createChild(ExplorerTreeNode aEtn, ExplorerTree aHandler,
        String aChild)
    {
        // Children are always read-only directory nodes.
        return (new ExplNodeRODir (aEtn, aHandler, aChild));
    }
}
