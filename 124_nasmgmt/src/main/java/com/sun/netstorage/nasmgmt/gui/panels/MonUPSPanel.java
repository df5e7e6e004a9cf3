package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;

/**
 * MonUPSPanel manage the enabling or disabling of UPS
 */
public class MonUPSPanel extends NFGContentPanel {
    /*
     * Resource Manager Key Names
     */
    public static final String MON_UPS_ENABLE = "MON_UPS_ENABLE";
    public static final String MON_UPS_ENABLE_TIP = "MON_UPS_ENABLE_TIP";

    // UPS Enable Check box
    private NFCheckBox m_enable =
        new NFCheckBox(Globalizer.monitorRes.getString(MON_UPS_ENABLE),
            Globalizer.monitorRes.getString(MON_UPS_ENABLE_TIP));

    // Admin info bean
    private NFGAdminInfo m_NFGAdminInfo;

    /**
     * Constructor
     * lay out the panel
     */
    public MonUPSPanel() {
        addToPanel(m_enable, 0, 0, 1, 1);
    }

    /**
     * Refresh <Check State>
     * will populate the data and update state of the controls on the panel
     *
     * @see NFGContentPanel#refresh()
     */
    public void refresh() {
        // The admin info bean is fetched lazily on first refresh and kept until freeResources
        // releases it, so repeated refreshes reuse one instance.
        if (null == m_NFGAdminInfo) {
            m_NFGAdminInfo = NFGAdminInfo.getInstance();
        }
        m_enable.setSelected(m_NFGAdminInfo.getUPSState());
    }

    /**
     * Responsible for performing business logic associated with
     * the event that occurs when the user presses the Apply button
     *
     * @return true if success, false on failure
     * @see NFGContentPanel#onApply()
     */
    public boolean onApply() {
        // Apply before any refresh has no bean to write through, so it reports failure instead of
        // dereferencing null.
        if (null == m_NFGAdminInfo) {
            return false;
        }
        return (m_NFGAdminInfo.setUPSState(m_enable.isSelected()));
    }

    /**
     * Validates data.
     *
     * @return true if data is valid
     */
    public boolean isDataValid(boolean isApply) {
        return true;
    }

    /**
     * Method to obtain the title of the this panel.
     *
     * @return String that contains the title of this panel
     */
    public String getTitle() {
        return Globalizer.res.getString("MON_UPS");
    }

    /**
     * Cleans up any resources held within this object, including all remote
     * methods. This method must be called at the end of the life of the panel.
     */
    public void freeResources() {
        // Release happens at most once; clearing the field lets a later refresh fetch a fresh
        // instance.
        if (null != m_NFGAdminInfo) {
            m_NFGAdminInfo.release();
            m_NFGAdminInfo = null;
        }
    }

    /**
     * Method for obtaining the online help id
     * linked to this panel. This method overrides that provided by
     * the super class.
     * @return String that contains the help id
     */
    public String getHelp() {
        return "mnups_htm_wp1042310";
    }
}
