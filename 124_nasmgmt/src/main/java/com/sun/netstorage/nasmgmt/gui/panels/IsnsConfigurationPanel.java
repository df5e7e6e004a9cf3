package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.iscsi.ISCSIManager;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFIpAdCtrl;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Dimension;
import java.awt.event.ActionListener;

/**
 * This class capture the ISNS server name from user
 *
 */
public class IsnsConfigurationPanel extends NFGContentPanel {

    private NFIpAdCtrl m_isns;

    private NFLimitTextField m_txtISNSServerName;
    private NFLabel m_ISNSServerNameLbl;

    private ActionListener m_aListener;

    // For iSCSI
    private ISCSIManager m_iscsiManager;


    /**
     * Class constructor
     */
    public IsnsConfigurationPanel() {
        super();
    }

    /**
     * Constructs an instance of this config panel
     *
     * @param parent   parent container/panel
     */
    public IsnsConfigurationPanel (ISelectPanel parent) {
        super(parent);

        addToPanel (new NFLabel (Globalizer.res.getString ("ISCSI_ISNS_SERVER")),
	            1, 1, 1, 1);
        // The field takes at most 256 characters and is 30 columns wide.
        m_txtISNSServerName = new NFLimitTextField(256, 30);
        m_txtISNSServerName.setMinimumSize (new Dimension (40, 5));
        addToPanel(m_txtISNSServerName,2,1 , 1, 1);

    }

    /**
     * Method that may be invoked to get the user inputs
     * in the case of panel re-use once the panel is
     * dismissed.
     * Each panel should use the API to get/validate/set
     * their specific component data.
     */
    public void refresh() {
        // A new manager is built on every refresh so it targets the current server name; onApply
        // relies on refresh having run first.
        m_iscsiManager = new ISCSIManager(StartupInit.sysInfo.getSrvName());

        try {
            m_txtISNSServerName.setText(m_iscsiManager.getISNSServer());
        } catch (NFApiException e) {
            PLog.getLog().write("iSCSI: getting isns server: 1", 1);
        }
    }


    /**
     * Method to perform a trial save/apply of configuration state.
     */
    public boolean onApply () {
        try {
            // The text is trimmed before it is sent, so surrounding spaces are never stored.
            m_iscsiManager.setISNSServer(m_txtISNSServerName.getText().trim());
        } catch (NFApiException e) {
            // A failed set is written to the log, and onApply returns false so the
            // panel reports the failure to its caller.
            PLog.getLog().write("iSCSI: setting isns server: 1", 1);
            return false;
        }

        return true;
    }

    /**
     * Method that is supposed to check for the validity of the data
     * inputted into the components. This panel accepts any input.
     */
    public boolean isDataValid(boolean isquiet) {
        // Any text, including an empty field, passes validation here.
        return true;
    }


    /**
     * Method called by to release resources the panel has taken.
     */
    public void freeResources () {
        if (null != m_iscsiManager) {
            m_iscsiManager = null;
        }
    }

    /**
     * Method called to get the title for panel
     * @return The title to be used for the panel.
     */
    public String getTitle () {
        return Globalizer.res.getString("ISCSI_ISNS_SERVER_CONFIG");
    }

    /**
     * Method called to get the help index for the panel
     * @return The help index to be used for the panel.
     */
    public String getHelp() {
        return "isnssrvr_htm_wp1035343";
    }

    public void updateApplyButton() {}
}
