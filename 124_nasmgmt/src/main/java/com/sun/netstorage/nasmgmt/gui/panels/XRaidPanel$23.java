/*
 * Destroys the panel's progress dialog, if one remains, and nulls the field.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

class XRaidPanel$23
    implements Runnable
{

    public void run()
    {
        // Checked again because the field can change between the caller's check and this run.
        if(null != refresher.panel.m_ProgDlg)
        {
            refresher.panel.m_ProgDlg.destroy();
            refresher.panel.m_ProgDlg = null;
        }
    }

    private final XRaidPanel$22 refresher;

    XRaidPanel$23(XRaidPanel$22 refresher)
    {
        this.refresher = refresher;
    }
}
