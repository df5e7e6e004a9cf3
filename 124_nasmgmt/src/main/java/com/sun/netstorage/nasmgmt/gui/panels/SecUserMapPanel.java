package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;

/**
 * A class which is responsible for displaying user and group credential mapping.
 */
public class SecUserMapPanel extends NFGContentPanel {
    private NFRadioButton m_GrpNoMapping = new NFRadioButton(Globalizer.
	res.getString("UNIX_GROUP_MAP_NO"));
    private NFRadioButton m_GrpMapName = new NFRadioButton(Globalizer.
	res.getString("UNIX_GROUP_MAP_NAME"));
    private NFRadioButton m_GrpMapUnixGID = new NFRadioButton(Globalizer.
	res.getString("UNIX_GROUP_MAP_UNIXGID"));

    private NFRadioButton m_UsrNoMapping;
    private NFRadioButton m_UsrMapName;
    private NFRadioButton m_UsrMapFull;

    // data manager
    private NFGAdminInfo m_NFGAdminInfo;

    /**
     * Class constructor.
     */
    public SecUserMapPanel() {
	ButtonGroup bg = new ButtonGroup();
	bg.add(m_GrpNoMapping);
	bg.add(m_GrpMapName);
	bg.add(m_GrpMapUnixGID);

	m_UsrNoMapping = new NFRadioButton(Globalizer.res.
	    getString("UNIX_USER_MAP_NO"));
	m_UsrMapName = new NFRadioButton(Globalizer.res.
	    getString("UNIX_USER_MAP_NAME"));
	m_UsrMapFull = new NFRadioButton(Globalizer.res.
	    getString("UNIX_USER_MAP_FULL"));

	ButtonGroup bg1 = new ButtonGroup();
	bg1.add(m_UsrNoMapping);
	bg1.add(m_UsrMapName);
	bg1.add(m_UsrMapFull);

	NFGDefaultPanel pnl1 = new NFGDefaultPanel(new Insets(5,5,5,5));
	NFGDefaultPanel pnl2 = new NFGDefaultPanel(new Insets(5,5,5,5));

	pnl1.setBorder(BorderFactory.createTitledBorder(Globalizer.
	    res.getString("UNIX_USER_MAP")));
	pnl2.setBorder(BorderFactory.createTitledBorder(Globalizer.
	    res.getString("UNIX_GROUP_MAP")));

	pnl1.add(m_UsrNoMapping,
	    0, 0, 1, 1);
	pnl1.add(m_UsrMapName,
	    0, 1, 1, 1);
	pnl1.add(m_UsrMapFull,
	    0, 2, 1, 1);

	pnl1.add(new NFLabel("                                     "),
	    1, 0, 1, 1);

	pnl2.add(m_GrpNoMapping,
	    0, 0, 1, 1);
	pnl2.add(m_GrpMapName,
	    0, 1, 1, 1);
	pnl2.add(m_GrpMapUnixGID,
	    0, 2, 1, 1);

	pnl2.add(new NFLabel("                                     "),
	    1, 0, 1, 1);

	this.add(pnl1, 
	    0, 0, 1, 1);
	this.add(pnl2,
	    0, 1, 1, 1);

    }

    /**
     * This method is used for refreshing the subpanel.
     */
    public void refresh() {

	    // instantiate mgr
	    if (null == m_NFGAdminInfo)
		m_NFGAdminInfo = NFGAdminInfo.getInstance();

	    // check user mapping
	    String sUserMap = m_NFGAdminInfo.getUserMap();
	    // A null value leaves the radio buttons as they were; an empty value is treated the same
	    // as MAP_NONE.
	    if (null != sUserMap) {
	    if (0 == sUserMap.length()
		|| sUserMap.equalsIgnoreCase("MAP_NONE")) {
		m_UsrNoMapping.setSelected(true);
	    } else if (sUserMap.equalsIgnoreCase("MAP_USERNAME")) {
		m_UsrMapName.setSelected(true);
	    } else if (sUserMap.equalsIgnoreCase("MAP_FULLNAME")) {
		m_UsrMapFull.setSelected(true);
	    } else {
		// An unknown value is only printed, and the previous selection stays in place.
		System.out.println("SecUserMapPanel()... Invalid mapping!");
	    }
	    } // end null != sUserMap

	    // check group mapping
	    String sGroupMap = m_NFGAdminInfo.getGroupMap();
	    if (null != sGroupMap) {
	    if (0 == sGroupMap.length()
		|| sGroupMap.equalsIgnoreCase("MAP_NONE")) {
		m_GrpNoMapping.setSelected(true);
	    } else if (sGroupMap.equalsIgnoreCase(
		"MAP_GROUPNAME")) {
		m_GrpMapName.setSelected(true);
	    } else if (sGroupMap.equalsIgnoreCase("MAP_UNIXGID")) {
		m_GrpMapUnixGID.setSelected(true);
	    } else {
		System.out.println("SecUserMapPanel()... Invalid mapping!");
	    }
	    } // end null != sGroupMap
    }

    /**
     * This method applies user changes.
     *
     * @returns true - success, false - failure.
     */
    public boolean onApply() {
        // user mapping
        String sUserMap = "";
        if (m_UsrNoMapping.isSelected()) {
            sUserMap = "MAP_NONE";
        } else if (m_UsrMapName.isSelected()) {
            sUserMap = "MAP_USERNAME";
        } else if (m_UsrMapFull.isSelected()) {
            sUserMap = "MAP_FULLNAME";
        }

	boolean bRet = m_NFGAdminInfo.setUserMap(sUserMap);

	// group mapping
	String sGroupMap = "";
	if (m_GrpNoMapping.isSelected()) {
	    sGroupMap = "MAP_NONE";
	} else if (m_GrpMapName.isSelected()) {
	    sGroupMap = "MAP_GROUPNAME";
	} else if (m_GrpMapUnixGID.isSelected()) {
	    sGroupMap = "MAP_UNIXGID";
	}

        // The non-short-circuit & makes sure the group map is written even when the user map write
        // failed; the result is true only if both writes succeed.
        return (bRet & m_NFGAdminInfo.setGroupMap(sGroupMap));
    }

    /**
     * This method is used to check if panel's controls data are valid so the
     * Apply button can be enabled.
     */
    public boolean isDataValid(boolean notify) {
        return true;
    }

    /**
     * This method returns a title of the panel.
     *
     * @returns A localized string.
     */
    public String getTitle() {
	return Globalizer.res.getString("XPLF_CREDMAP");
    }

    /**
     * This method returns the help topic of the panel.
     *
     * @returns A help topic id.
     */
    public String getHelp() {
	    return "umap_htm_wp1034679";
    }

    /**
     * This method is used for de-allocation of resources which are no longer
     * used.
     */
    public void freeResources() {

	    // no longer needed
	    if (null != m_NFGAdminInfo) {
		// Only release when refresh has acquired an instance; it is nulled so refresh acquires it
		// again later.
		m_NFGAdminInfo.release();
		m_NFGAdminInfo = null;
	    }
    }
}
