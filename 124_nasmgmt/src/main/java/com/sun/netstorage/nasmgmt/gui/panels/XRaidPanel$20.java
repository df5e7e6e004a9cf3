/*
 * Calls the panel's updateDisplay on every legend selection change, including events where the
 * selection is still adjusting.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class XRaidPanel$20
    implements ListSelectionListener
{
    private final XRaidPanel.RaidLegendPanel this$1;

    public void valueChanged(ListSelectionEvent e)
    {
        this$1.this$0.updateDisplay();
    }

    XRaidPanel$20(XRaidPanel.RaidLegendPanel this$1)
    {
        super();
        this.this$1 = this$1;
    }
}
