/*
 * Offers radio-button choices to halt or reboot the whole server, to halt or reboot a single head
 * on multi-head systems, or to reboot into a previously installed OS version, and sends the chosen
 * action when applied. The constructor reads once whether the system is multi-head and builds the
 * buttons. refresh obtains the admin and failover helpers when they are missing, lays the buttons
 * out on the first visit only, enables the whole-system options according to head failover, and
 * reattaches the shared listener that keeps the apply button current. onApply confirms the choice,
 * performs it and reconnects the applet, and freeResources detaches the listeners and releases
 * both helpers.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.BootServer;
import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFFlovr2;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.FlovrInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

public class TlsShutdownPanel extends NFGContentPanel { 

    public TlsShutdownPanel(ISelectPanel parent) {
	super(parent);

        // The model type is queried once and released straight away, so m_bMultiHead stays fixed
        // for the life of the panel and decides the labels, grouping and layout below.
        NFGModelType modelType = NFGModelType.getInstance();
        m_bMultiHead = modelType.isMultiHeadSystem();
        modelType.release();

	m_NFGAdminInfo = null;

	m_RebootPrevCbx = null;

	m_None = new NFRadioButton(Globalizer.res.getString("ADDLUN_NONE"), true);

        // Multi-head systems use different labels for the whole-system buttons to set them apart
        // from the per-head buttons, which are always created but only grouped and laid out when
        // m_bMultiHead is true.
        if (m_bMultiHead) {
            m_HaltCbx = new NFRadioButton(Globalizer.res.getString("TLS_SHUTDOWN_HALT2"));
            m_RebootCbx = new NFRadioButton(Globalizer.res.getString("TLS_SHUTDOWN_REBOOT2"));
        } else {
            m_HaltCbx = new NFRadioButton(Globalizer.res.getString("TLS_SHUTDOWN_HALT"));
            m_RebootCbx = new NFRadioButton(Globalizer.res.getString("TLS_SHUTDOWN_REBOOT"));
        }

        m_HaltHeadCbx = new NFRadioButton(Globalizer.res.getString("TLS_SHUTDOWN_HALT_HEAD"));
        m_RebootHeadCbx = new NFRadioButton(Globalizer.res.getString("TLS_SHUTDOWN_REBOOT_HEAD"));

	m_al = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		updateApplyButton();
	    }
	};

    }

    public void refresh() {

	// If this is a head of cluster, check if failover is enabled
	m_failoverEnabled = false;

        if (m_bMultiHead) {
            if (null == m_FlovrInfo) 
                m_FlovrInfo = FlovrInfo.getInstance();

            NFFlovr2.NFFlvHdr hdr = m_FlovrInfo.getHeadFailoverInfo();

            if (null == hdr) 
                 MsgLog.sharedInstance().println(
				Globalizer.res.getString("CLUST_GET_HEAD"));
	    else
                m_failoverEnabled = hdr.headFailoverEnabled;
        }

	// Selecting None on each refresh means that a later apply does nothing until the user picks an
	// action.
	m_None.setSelected(true);

	if (null == m_NFGAdminInfo)
	    m_NFGAdminInfo = NFGAdminInfo.getInstance();
	// Grouping and layout happen on the first visit only, so that components are not added again
	// on later refreshes; the previous-version button is created only here and stays null if no
	// previous version was found then.
	if (!getIsVisited()) {
	    setIsVisited();

	    NFGAdminInfo.OsVersion oldVer = new NFGAdminInfo.OsVersion();
	    StringBuffer sbVersion = new StringBuffer("");

	    if (m_NFGAdminInfo.getPreviousVersion(oldVer)) {
		String ver_minor;

		if (oldVer.nVerMinor < 10)
		    ver_minor = "0" + oldVer.nVerMinor;
		else
		    ver_minor = Integer.toString(oldVer.nVerMinor);

		sbVersion.append(oldVer.nVerMajor).append(".").append(ver_minor).append(".").
			  append(oldVer.nMaintLevel).append(".").append(oldVer.nBuildNo);
	
		m_RebootPrevCbx = new NFRadioButton(
			Globalizer.res.getString("TLS_SHUTDOWN_REBOOT_PREV") + sbVersion);
	    }

	    ButtonGroup bg = new ButtonGroup();
	    bg.add(m_None);
	    bg.add(m_HaltCbx);
	    bg.add(m_RebootCbx);
	    if (m_bMultiHead) { 
		bg.add(m_HaltHeadCbx);
		bg.add(m_RebootHeadCbx);
	    }

	    setWeight(0.0, 0.0);
	    setInsets(new java.awt.Insets(5, 10, 5, 10));
	    add(m_None, 0,0, 1,1); 
	    add(m_HaltCbx, 0,1, 1,1); 
            if (m_bMultiHead) 
	        add(m_HaltHeadCbx, 1, 1, 1,1); 
	    add(m_RebootCbx, 0,2, 1,1); 
            if (m_bMultiHead) 
	        add(m_RebootHeadCbx, 1,2, 1,1); 
	    if (null != m_RebootPrevCbx) {
		bg.add(m_RebootPrevCbx);
		add(m_RebootPrevCbx, 0,3, 1,1); 
	    }
	}

	if (m_bMultiHead) {
	    // Whole-system halt and reboot are only offered when head failover is enabled
	    m_HaltCbx.setEnabled(m_failoverEnabled);
	    m_RebootCbx.setEnabled(m_failoverEnabled);
        }

	// Listeners are removed and added again on every refresh, so each button keeps a single
	// copy and updateApplyButton runs once per action.
	m_None.removeActionListener(m_al);
	m_None.addActionListener(m_al);
	m_HaltCbx.removeActionListener(m_al);
	m_HaltCbx.addActionListener(m_al);
	m_RebootCbx.removeActionListener(m_al);
	m_RebootCbx.addActionListener(m_al);

        if (m_bMultiHead) {
	    m_HaltHeadCbx.removeActionListener(m_al);
	    m_HaltHeadCbx.addActionListener(m_al);
	    m_RebootHeadCbx.removeActionListener(m_al);
	    m_RebootHeadCbx.addActionListener(m_al);
        }

	if (null != m_RebootPrevCbx) {
	    m_RebootPrevCbx.removeActionListener(m_al);
	    m_RebootPrevCbx.addActionListener(m_al);
	}

	updateApplyButton();
    }
    
    /**
     * Returns false when None is selected, when the confirmation is declined, or when any step
     * fails; it returns true only after the action is sent and the reconnect is started. The code
     * sent is 'h' or 'r' for the whole system and 'H' or 'R' for a single head.
     */
    public boolean onApply() {
	// shutdown code passed to the server
	char ch = '0';
	boolean bPreviousBoot = false;
	String strShutdownType = "";
	String strMessage = "";

	if (m_None.isSelected()) {
	    return false;
	} else if (m_HaltCbx.isSelected()) {
	    ch = 'h';
	    strShutdownType = Globalizer.res.getString("TLS_SHUTDOWN_HALT");
	    strMessage = Globalizer.res.getString("TLS_SHUTDOWN_CONF_HALT");
	} else if(m_RebootCbx.isSelected()) {
	    ch = 'r';
	    strShutdownType = Globalizer.res.getString("TLS_SHUTDOWN_REBOOT");
	    strMessage = Globalizer.res.getString("TLS_SHUTDOWN_CONF_REBOOT");
	} else if (m_HaltHeadCbx.isSelected()) {
	    ch = 'H';
	    strShutdownType = Globalizer.res.getString("TLS_SHUTDOWN_HALT");
	    strMessage = Globalizer.res.getString("TLS_SHUTDOWN_CONF_HALT");
	} else if (m_RebootHeadCbx.isSelected()) {
	    ch = 'R';
	    strShutdownType = Globalizer.res.getString("TLS_SHUTDOWN_REBOOT");
	    strMessage = Globalizer.res.getString("TLS_SHUTDOWN_CONF_REBOOT");
	} else if(null != m_RebootPrevCbx && m_RebootPrevCbx.isSelected()) {
	    ch = 'r';
	    bPreviousBoot = true;
	    strShutdownType = Globalizer.res.getString("TLS_SHUTDOWN_REBOOT_PREV");
	    strMessage = Globalizer.res.getString("TLS_SHUTDOWN_CONF_REBOOT_PREV");
	}

	if (JOptionPane.showConfirmDialog(GUIManager.instance.getGUIManager()
		    .getTopPanel(), strMessage, strShutdownType, 
		    JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
	    return false;

	// Rebooting into the previous version does not use the shutdown code; when checkBootPrev
	// returns 0, the progress result is checked, and a nonzero m_result shows its error text and
	// stops the reboot.
	if (bPreviousBoot) {
	    int nRet = 0;

	    try {
		BootServer bs = new BootServer(StartupInit.sysInfo.getSrvName());
		if (0 == (nRet = bs.checkBootPrev())) {
		    BootServer.BootPrevRes res = bs.checkBootPrevProgress();
		    if (0 != res.m_result) {
			JOptionPane.showConfirmDialog(
				GUIManager.instance.getGUIManager()
				.getTopPanel(), res.m_errmsg, 
				Globalizer.res.getString("TLS_SHUTDOWN_CANNOT_REBOOT_PREV"),
				JOptionPane.DEFAULT_OPTION);
			return false;
		    }
		}
	    } catch (NFApiException e) {
		MsgLog.sharedInstance().println(Globalizer.res.getString("TLS_SHUTDOWN_CONF_PREV_FAILED") + e.getMessage());
		return false;
	    }

	    // The nonzero return code is wrapped in an NFApiException so that its message can be
	    // written to the log.
	    if (0 != (nRet = m_NFGAdminInfo.bootPreviousVersion())) {
		NFApiException nfae = new NFApiException(nRet);
		MsgLog.sharedInstance().println(Globalizer.res.getString("TLS_SHUTDOWN_CONF_PREV_FAILED") + nfae.getMessage());
		return false;
	    }


	} else {
	    if (!m_NFGAdminInfo.shutDownServer(ch)) {
		System.out.println("TlsShutdownPanel.onApply()... shutDownServer() failed");
		return false;
	    }
	}

	// The applet reconnects after the server has been told to go down, so that it can reach it
	// again when it returns.
	StartupInit.sysInfo.getMainApplet().reconnect(StartupInit.sysInfo.getSrvName());
	return true;
    }

    /**
     * Data counts as valid only when an action other than None is chosen.
     */
    public boolean isDataValid(boolean silent) {
	return !m_None.isSelected();
    }

    /**
     * Returns title string
     *
     * @return title string
     */
    public String getTitle() {
        return Globalizer.res.getString("TOOL_SHUTDOWN");
    }

    /**
     * Returns HELP context
     *
     * @return help Id
     */
    public String getHelp() {
        return "soshutdn_htm_wp1033797";
    }

    /**
     * Free allocated memory
     */
    public void freeResources() {
	// m_FlovrInfo is obtained only on multi-head refreshes, so it is released only if present;
	// setting it to null lets a later refresh obtain a new instance.
	if (null != m_FlovrInfo) {
	    m_FlovrInfo.release();
	    m_FlovrInfo = null;
	}

	// The same listener object that refresh attached is removed, which detaches it from every
	// button.
	m_None.removeActionListener(m_al);
	m_HaltCbx.removeActionListener(m_al);
	m_RebootCbx.removeActionListener(m_al);

	if (null != m_RebootPrevCbx)
	    m_RebootPrevCbx.removeActionListener(m_al);

        if (m_bMultiHead) {
	    m_HaltHeadCbx.removeActionListener(m_al);
	    m_RebootHeadCbx.removeActionListener(m_al);
        }

	if (null != m_NFGAdminInfo) {
	    m_NFGAdminInfo.release();
	    m_NFGAdminInfo = null;
	}
    }

    private NFRadioButton m_None;
    private NFRadioButton m_HaltCbx;
    private NFRadioButton m_HaltHeadCbx;
    private NFRadioButton m_RebootCbx;
    private NFRadioButton m_RebootHeadCbx;
    /**
     * Stays null unless a previous OS version was reported on the first visit.
     */
    private NFRadioButton m_RebootPrevCbx;
    private NFGAdminInfo m_NFGAdminInfo;

    private ActionListener m_al;
    private boolean m_bMultiHead;
    /**
     * Set on each multi-head refresh from the head failover header; it controls whether the
     * whole-system options are enabled.
     */
    private boolean m_failoverEnabled;
    private FlovrInfo m_FlovrInfo;
}
