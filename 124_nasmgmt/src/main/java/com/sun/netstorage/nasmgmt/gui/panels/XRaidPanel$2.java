/*
 * Progress pop-up whose doWork schedules the panel's startRefreshThread on the Swing event thread,
 * so doWork itself returns at once.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Frame;

import javax.swing.SwingUtilities;

class XRaidPanel$2
    extends NFProgressPopUp
{
    final XRaidPanel this$0;

    protected void doWork()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                try
                {
                    this$0.startRefreshThread();
                }
                catch (Exception e)
                {
                    // Exceptions from startRefreshThread are logged at level 1 under the method
                    // name "activate" and not rethrown.
                    PLog.getLog().write("Caught exception: " + e.getMessage(), 1, getClass().toString(), "activate");
                }
            }
        });
    }

    XRaidPanel$2(XRaidPanel this$0, Frame frame, String title, boolean modal, int mode)
    {
        super(frame, title, modal, mode);
        this.this$0 = this$0;
    }
}
