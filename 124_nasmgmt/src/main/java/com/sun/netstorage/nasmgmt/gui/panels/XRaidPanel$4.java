/*
 * Starts the refresh thread of the panel reached through popUp's this$0 field, and logs any
 * exception under the name "activate" instead of passing it on.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.util.PLog;

class XRaidPanel$4
    implements Runnable
{

    public void run()
    {
        try
        {
            // If this throws, no refresh starts, but run still returns normally after logging.
            popUp.this$0.startRefreshThread();
        }
        catch(Exception ex)
        {
            PLog.getLog().write((new StringBuffer()).append("Caught exception: ").append(ex.getMessage()).toString(), 1, getClass().toString(), "activate");
        }
    }

    private final XRaidPanel$2 popUp;

    XRaidPanel$4(XRaidPanel$2 popUp)
    {
        this.popUp = popUp;
    }
}
