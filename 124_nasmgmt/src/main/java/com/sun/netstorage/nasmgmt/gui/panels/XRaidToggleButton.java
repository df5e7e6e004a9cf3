/*
 * Toggle button for one disk slot that always reports the fixed size given to its constructor as
 * both its preferred and maximum size, and answers slot queries from the XRaidSlotData set through
 * setData.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;

import java.awt.Dimension;

import javax.swing.JToggleButton;

public class XRaidToggleButton extends JToggleButton implements XRaidISlot
{
    XRaidSlotData m_data;
    Dimension m_dim;

    public XRaidToggleButton(Dimension dim)
    {
        m_dim = dim;
    }

    /**
     * setData must be called first, because this method and the state queries below dereference
     * m_data.
     */
    public void updateData(NFGRaid.DeviceInf devInf)
    {
        m_data.updateData(devInf);
    }

    public Dimension getMaximumSize()
    {
        return m_dim;
    }

    public Dimension getPreferredSize()
    {
        return m_dim;
    }

    public void setData(XRaidSlotData data)
    {
        m_data = data;

    }

    public XRaidSlotData getData()
    {
        return m_data;
    }

    public boolean isSlotValid()
    {
        return m_data.isKindOfUnconfigured();
    }

    public boolean isAbsent() {	return m_data.isAbsent(); }
}
