/*
 * Reloads the panel's server data, then passes teardown of any open progress dialog to the Swing
 * event thread through invokeLater.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.util.PLog;

import javax.swing.SwingUtilities;

class XRaidPanel$22 extends XRaidPanel.RefreshThread
{

    public void refresh()
    {
        // Once shutdown has begun, neither the data reload nor the dialog teardown happens.
        if(isShuttingDown())
        {
            return;
        }
        try
        {
            panel.getServerData();
        }
        catch(Exception e)
        {
            // A failure is logged, not rethrown, so the dialog below is still cleared even when
            // the reload fails.
            PLog.getLog().write((new StringBuffer()).append("Caught exception: ").append(e.getMessage()).toString(), 1, getClass().toString(), "refresh");
        }
        if(null != panel.m_ProgDlg)
        {
            SwingUtilities.invokeLater(new XRaidPanel$23(this));
        }
    }

    final XRaidPanel panel;

    XRaidPanel$22(XRaidPanel panel)
    {
        panel.super();
        this.panel = panel;
    }
}
