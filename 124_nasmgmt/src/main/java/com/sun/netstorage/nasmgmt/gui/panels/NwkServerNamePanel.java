package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NwkNetwrk;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFHostName;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;

import java.awt.Dimension;

/**
 * This class is a panel that expects the user to input
 * a server name.
 *
 */
public class NwkServerNamePanel extends NFGContentPanel {

    /**
     * Constructor.
     *
     */
    public NwkServerNamePanel(ISelectPanel selectPanel) {
	super(selectPanel);

	// initialize widgets

	m_CompanyTFld = new NFLimitTextField(MAX_LOCATION_LEN, 50);

	// This replaces the 32-character field created by the field's own initializer.
	m_ContactInfoTFld = new NFLimitTextField(MAX_LOCATION_LEN, 50);

	m_PhoneTFld = new NFLimitTextField(MAX_LOCATION_LEN, 25);

	// The minimum width stops the name field from collapsing in a narrow layout.
	m_serverName = new NFHostName(20);
	m_serverName.setMinimumSize(
	    new Dimension(250, m_serverName.getPreferredSize().height));

	// Layout components
	setWeight(0.0, 0.0);
	add(new NFLabel(Globalizer.res.getString("NWK_SRV_NAME")), 0, 0, 1, 1);
	add(m_serverName, 1, 0, 1, 1);

	add(new NFLabel(Globalizer.res.getString("NWK_COMPANY")), 0, 1, 1, 1);
	add(m_CompanyTFld, 1, 1, 1, 1);

	add(new NFLabel(Globalizer.res.getString("NWK_CONTACT")), 0, 2, 1, 1);
	add(m_ContactInfoTFld, 1, 2, 1, 1);

	add(new NFLabel(Globalizer.res.getString("NWK_PHONE")), 0, 3, 1, 1);
	add(m_PhoneTFld, 1, 3, 1, 1);
    }

    /**
     * Checks the server name length.
     *
     * @param   showError - set to true is the user needs to be notified.
     */
    public boolean isDataValid(boolean showError) {
	boolean rc;
	int strLen = m_serverName.getText().length();
	// A name must have 1 to 30 characters; for example, 31 characters fails.
	if (0 == strLen || 30 < strLen) {
	    rc = false;
	    if (showError)
		MsgLog.sharedInstance().println(
				Globalizer.res.getString("NWK_SERVER_INVAL"));
	} else {
	    rc = true;
	}
	return rc;
    }


    /**
     * Get the server name and initialize <code>m_oldServerName</code> to that
     * value.
     */
    public void onRefresh() {
	// Both helpers are fetched lazily, so onApply only works after onRefresh has run at least
	// once.
	if (null == m_NFGAdminInfo) {
	    m_NFGAdminInfo = NFGAdminInfo.getInstance();
	}

	if (null == m_NwkNetwrk) {
	    m_NwkNetwrk = NwkNetwrk.getInstance();
	}

	// The name read here is kept so onApply can tell whether the user changed it.
	m_oldServerName = m_NwkNetwrk.getServerName();
	m_serverName.setText(m_oldServerName);
	// ContactInf is an inner class, so it must be created from an NFGAdminInfo instance.
	NFGAdminInfo.ContactInf tmpContactInf = m_NFGAdminInfo.new ContactInf();

	// The contact fields are only filled when the read succeeds; otherwise they keep their old
	// text.
	if(m_NFGAdminInfo.getContactInfo2(tmpContactInf)) {
	    m_CompanyTFld.setText(tmpContactInf.getCompany());
	    m_ContactInfoTFld.setText(tmpContactInf.getLocName());
	    m_PhoneTFld.setText(tmpContactInf.getLocPhone());
	}

	// if we're using the Wizard, listen for changes
	if (null != m_selectPanel) {
	    // Any earlier registration is removed first so that only one listener stays attached
	    // across refreshes; freeResources then removes it.
	    m_serverName.getDocument().removeDocumentListener(m_NFDocListener);
	    m_serverName.getDocument().addDocumentListener(m_NFDocListener);
	}
    }

    /**
     * Reset the server name..
     * <p>
     * If the data is valid, it issues a call to <code>setServerName()</code>
     * on the <code>NwkNetwrk</code> object.</p>
     *
     * If the new server name is different from the old server name, a dynamic
     * DNS update is requested.
     */
    public boolean onApply() {
	boolean rc = false;

	if (isDataValid()) {
	    String serverNameNew = m_serverName.getText();
	    rc = m_NwkNetwrk.setServerName(serverNameNew);
	    // The name check ignores case, so changing only the letter case triggers no DNS update.
	    if (rc && !m_oldServerName.equalsIgnoreCase(serverNameNew)) {
		// request a dynamic DNS update for the new name
		m_NwkNetwrk.dynDnsUpdate();
	    }

	    // The contact info is saved even if the name update failed, but the result is false if
	    // either step failed.
	    rc &= m_NFGAdminInfo.setContactInfo2(m_CompanyTFld.getText(), m_ContactInfoTFld.getText(), m_PhoneTFld.getText());
	}

	return rc;
    }

    /**
     * Get the name of this panel.
     */
    public String getTitle() {
	return Globalizer.res.getString("NET_SERVER_NAME");
    }

    /**
     * Get the help text.
     */
    public String getHelp() {
	return Globalizer.res.getString("NET_SERVER_NAME_HELP");
    }

    /**
     * Free resources needed by this panel.
     */
    public void freeResources() {
	// m_NFGAdminInfo is not released or cleared here, so it is reused on the next refresh.
	if (null != m_NwkNetwrk) {
	    m_NwkNetwrk.release();
	    m_NwkNetwrk = null;
	}
	if (null != m_selectPanel) {
	    m_serverName.getDocument().removeDocumentListener(m_NFDocListener);
	}
    }

    /**
     * Print the summary of this panel.
     *
     * @param   tp - NFGTextPane which displays the summary.
     */
    public void printSummary(NFGTextPane tp) {
	tp.println("", null);
	tp.printlnBold("--- " + getTitle() + " ---");

	tp.println('\t' +
		     Globalizer.res.getString("NWK_SRV_NAME") +
		     "\t\t" +
		     m_serverName.getText());

	tp.println('\t' +
		     Globalizer.res.getString("NWK_COMPANY") +
		     "\t\t" +
		     m_CompanyTFld.getText());

	tp.println('\t' +
		     Globalizer.res.getString("NWK_CONTACT") +
		     "\t\t" +
		     m_ContactInfoTFld.getText());

	tp.println('\t' +
		     Globalizer.res.getString("NWK_PHONE") +
		     "\t\t" +
		     m_PhoneTFld.getText());
    }



    /**
     * GUI server name textfield.
     */
    private NFHostName m_serverName;

    /**
     * Company name textfield.
     */
    private NFLimitTextField m_CompanyTFld;

    /**
     * ContactInfo textfield.
     */
    private NFLimitTextField m_ContactInfoTFld = new NFLimitTextField(32, 50);

    /**
     * Phone Number textfield.
     */
    private NFLimitTextField m_PhoneTFld;


    /**
     * Access to the server name.
     */
    private NwkNetwrk m_NwkNetwrk;

    /**
     * Init value of server name.
     */
    private String m_oldServerName;

    /**
     * Server information
     */
    private NFGAdminInfo m_NFGAdminInfo;

    /**
     * By Default Max Size of Location Info is 32
     */
    public static final int MAX_LOCATION_LEN = 32;
}
