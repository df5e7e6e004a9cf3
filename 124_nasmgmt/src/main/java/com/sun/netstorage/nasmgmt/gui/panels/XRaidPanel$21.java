/*
 * Refresh thread whose refresh reloads server data while holding the panel's monitor, then closes
 * and clears the panel's progress dialog on the Swing event thread.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.util.PLog;

import javax.swing.SwingUtilities;

class XRaidPanel$21
    extends XRaidPanel.RefreshThread
{
    final XRaidPanel this$0;

    public void refresh()
    {
        // A shutting-down thread returns before loading data and leaves any progress dialog open.
        if (isShuttingDown())
        {
            return;
        }

        try
        {
            // Locking the panel keeps getServerData from running alongside other code synchronized
            // on the same panel.
            synchronized (this$0)
            {
                this$0.getServerData();
            }
        }
        catch (Exception e)
        {
            // A failed load is logged and printed, and the dialog is still closed afterwards.
            PLog.getLog().write("Caught exception: " + e.getMessage(), 1, getClass().toString(), "refresh");
            e.printStackTrace();
        }

        if (null != this$0.m_ProgDlg)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    // Checked again when the task runs, since m_ProgDlg may already be null by
                    // then; destroy runs only on a non-null dialog.
                    if (null != this$0.m_ProgDlg)
                    {
                        this$0.m_ProgDlg.destroy();
                        this$0.m_ProgDlg = null;
                    }
                }
            });
        }
    }

    XRaidPanel$21(XRaidPanel this$0)
    {
        // Qualified superclass call binds this RefreshThread to the given panel instance.
        this$0.super();
        this.this$0 = this$0;
    }
}
