/*
 * Legend table model that reports every cell as not editable, leaving storage to
 * DefaultTableModel.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import javax.swing.table.DefaultTableModel;

class XRaidPanel$19
    extends DefaultTableModel
{
    private final XRaidPanel.RaidLegendPanel this$1;

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    XRaidPanel$19(XRaidPanel.RaidLegendPanel this$1)
    {
        super();
        this.this$1 = this$1;
    }
}
