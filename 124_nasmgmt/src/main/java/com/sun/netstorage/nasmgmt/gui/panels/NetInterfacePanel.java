package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *  This will be our container for working with the Network Adapters.
 */
public class NetInterfacePanel extends SelectPanel {

    /**
     * Order matters: the layout is set before content, and the buttons are added last.
     */
    public NetInterfacePanel() {
        super();

        // set default layout information
        setDefaultLayout();

        // temporary panel content
        JLabel JLabel = new JLabel(Globalizer.res.getString("NET_INTERFACE"));
        JPanel contentPanel = new JPanel();
        contentPanel.add(JLabel);
        setContent(contentPanel);

        // add buttons
        setButtons();
    }

    /**
     * Nothing to free.
     *
     * @return void
     */
    public void freeResources() {
    }

    /**
     * Nothing to initialize.
     *
     * @return void
     */
    public void activate() {
    }

    /**
     * Returns the help text of this panel.
     *
     * @return String the help text
     */
    public String getHelp() {
        // Help and wizard text both come from the resource bundle. The wizard entry only reports
        // that it is not implemented.
        return Globalizer.res.getString("NET_INTERFACE_HELP");
    }

    /**
     * No task wizard associated to this panel
     *
     * @return String the not implemented text
     */
    public String getWizard() {
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    }

    /**
     * No apply button for this panel
     */
    public void doApply(ActionEvent e) {
    }

    /**
     * nothing necessary on cancel
     */
    public void doCancel(ActionEvent e) {
    }
}
