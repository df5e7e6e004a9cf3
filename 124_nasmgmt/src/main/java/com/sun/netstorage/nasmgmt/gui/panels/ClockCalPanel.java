/*
 * Shows the date and time settings by wrapping an NFTimePanel built for the connected server's
 * name, taking the title from that inner panel. Lifecycle calls (activate, refresh, cancel,
 * freeResources) are forwarded straight to the inner panel.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

public class ClockCalPanel extends SelectPanel {

    NFTimePanel           m_timePanel;

    public ClockCalPanel() {
        super();

        setLayout(new BorderLayout());

        m_timePanel = new NFTimePanel(
                                    StartupInit.sysInfo.getSrvName());
        add(m_timePanel, BorderLayout.CENTER);
        setTitle(m_timePanel.getTitle());
        setButtons();
    }

    public void freeResources() {
        m_timePanel.freeResources();
    }

    public void activate() {
        super.activate();
        m_timePanel.activate();
    }

    public String getHelp () {
        return "sodatetm_htm_wp1031447";
    }

    public String getWizard() {
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    }

    /**
     * Apply is not run inline. A UserControlMgmt worker is created and started, and its doCommit
     * calls the inner panel's onApply, so the time settings are committed by that worker.
     */
    public void doApply (ActionEvent actEvent) {
        new UserControlMgmt () {
            public void doCommit() {
                m_timePanel.onApply();
            }
        }.start();
    }

    public void refresh () {
        m_timePanel.refresh();
    }

    public void doCancel (ActionEvent actEvent) {
        m_timePanel.doCancel();
    }
}
