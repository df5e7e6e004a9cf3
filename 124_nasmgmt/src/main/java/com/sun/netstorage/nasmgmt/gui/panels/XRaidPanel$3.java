/*
 * Destroys the progress dialog reached through popUp's this$0 field and nulls that field, so later
 * null checks see no dialog.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

class XRaidPanel$3
    implements Runnable
{

    public void run()
    {
        if(null != popUp.this$0.m_ProgDlg)
        {
            popUp.this$0.m_ProgDlg.destroy();
            popUp.this$0.m_ProgDlg = null;
        }
    }

    private final XRaidPanel$2 popUp;

    XRaidPanel$3(XRaidPanel$2 popUp)
    {
        this.popUp = popUp;
    }
}
