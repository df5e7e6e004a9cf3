package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.server.NwkSMBInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFIpAdCtrl;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * This class is a panel that shows a checkbox to enable WINS and 2 inputs for
 * setting the WINS servers addresses.
 */
public class NwkWINSPanel extends NFGContentPanel {

    /**
     * Constructor.
     */
    public NwkWINSPanel(ISelectPanel selectPanel) {
	super(selectPanel);

	ActionListener checkboxListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		// The checkbox controls whether the address and scope fields can be edited.
		enableControls(m_enableWINS.isSelected());
	    }
	};
	m_enableWINS.addActionListener(checkboxListener);

	m_WINSServer1Txt = new NFLabel(Globalizer.res.getString("NWK_WINS_PRIMARY_SRV"));
	m_WINSServer2Txt = new NFLabel(Globalizer.res.getString("NWK_WINS_SECONDARY_SRV"));
	m_ScopeTxt = new NFLabel(Globalizer.res.getString("NWK_WINS_SCOPE"));
	// start with empty addresses
	m_WINSServerIp1 = new NFIpAdCtrl("");
	m_WINSServerIp2 = new NFIpAdCtrl("");


	// The scope field holds at most 16 characters, the same limit isDataValid checks.
	m_Scope = new NFLimitTextField(16);

	// build the IP panel
	NFGDefaultPanel p = new NFGDefaultPanel(new Insets(5,5,5,5));
	p.setBorder(BorderFactory.createTitledBorder(""));
	p.add(m_WINSServer1Txt, 0, 1, 1, 1);
	p.add(m_WINSServerIp1, 1, 1, 1, 1);
	p.add(m_WINSServer2Txt, 0, 2, 1, 1);
	p.add(m_WINSServerIp2, 1, 2, 1, 1);
	p.add(m_ScopeTxt, 0, 3, 1, 1);
	p.add(m_Scope, 1, 3, 1, 1);
	// Row 0 is left for the checkbox panel that the outer panel adds.
	p.doLayout();

        // the first line has only one comp, so we force the choser to left-align
        // so we can easily align the whole form
        JPanel chkpanel = new JPanel();
        // Glue after the checkbox pushes it to the left within its two-column cell.
        chkpanel.setLayout(new BoxLayout(chkpanel, BoxLayout.X_AXIS));
        chkpanel.add (m_enableWINS);
        chkpanel.add (Box.createGlue());

	add(chkpanel, 0, 0, 2, 1);
	add(p, 0, 1, 1, 1);
	doLayout();
    }

    /**
     * Checks to see if the data is Valid.
     *
     * @param   showError - to display a error dialog panel.
     */
    public boolean isDataValid(boolean showError) {
	boolean rc = true;

	// When WINS is off, any values in the fields are ignored and always count as valid.
	if (m_enableWINS.isSelected()) {
	    String ip1 = m_WINSServerIp1.getDottedIpAddress();
	    String ip2 = m_WINSServerIp2.getDottedIpAddress();
	    String scopes = m_Scope.getText();

	    // test primary's address
	    if (!NFIpAdCtrl.validateDottedIpAddress(ip1, true, m_WINSServerIp1.getOctetsNumber())) {
		rc = false;
		if (showError) {
		    Toolkit.getDefaultToolkit().beep();
		    MsgLog.sharedInstance().println(
			Globalizer.res.getString("NWK_WINS_INVALID_IP"));
		}
	    }
	    // test secondary's address
	    else if (!NFIpAdCtrl.validateDottedIpAddress(ip2, true, m_WINSServerIp2.getOctetsNumber())) {
		rc = false;
		if (showError) {
		    Toolkit.getDefaultToolkit().beep();
		    MsgLog.sharedInstance().println(
			Globalizer.res.getString("NWK_WINS_INVALID_IP"));
		}

	    }
	    // test we don't select the same server twice
	    // we don't have to test for the empty field: if the user selected
	    // two different default values, that's his choice
	    else if (!NFIpAdCtrl.isEmpty(ip1) && ip1.equals(ip2)) {
		rc = false;
		if (showError) {
		    MsgLog.sharedInstance().println(
			Globalizer.res.getString("NWK_WINS_SAME_IP"));
		    Toolkit.getDefaultToolkit().beep();
		}
	    // test the scope length
	    } else if (scopes.length() > 16) {
		rc = false;
		if (showError) {
		    MsgLog.sharedInstance().println(
			Globalizer.res.getString("NWK_WINS_MAX_CHARS"));
		    Toolkit.getDefaultToolkit().beep();
		}
	    }
	}
	return rc;
    }

    /**
     * Populate the GUI form with data.
     * <ul>
     * <li> Initialize the two IP controls and the scope field to an empty string.
     * <li> Listen for changes in the two IP controls
     * to enable the Apply button.
     * <li> Call <code>onRefreshDisplay</code>:
     * </ul>
     */
    public void onRefresh() {
	// The fields are cleared first so that values the server does not supply come up blank.
	m_WINSServerIp1.set("");
	m_WINSServerIp2.set("");
	m_Scope.setText("");

	// Observers are added on every refresh and removed in freeResources; both IP fields notify
	// update().
	m_WINSServerIp1.addObserver(this);
	m_WINSServerIp2.addObserver(this);

	if (null == m_SMBInfo) {
	    m_SMBInfo = NwkSMBInfo.getInstance();
	}

	m_SMBInfo.refresh();

	onRefreshDisplay();
    }

    /**
     * Populate the GUI form.
     */
    protected void onRefreshDisplay() {
	// Addresses and scope are loaded only when WINS is enabled; otherwise the fields stay cleared.
	boolean isEnabled = m_SMBInfo.isWINSEnabled();
	m_enableWINS.setSelected(isEnabled);

	if (isEnabled) {
	    String addr1 = m_SMBInfo.getPrimaryWinsServer();
	    String addr2 = m_SMBInfo.getSecondaryWinsServer();
	    m_WINSServerIp1.set(addr1);

	    // A secondary address that is blank, empty, or the same as the primary is left out.
	    if (0 != addr2.length() && 
		!NFIpAdCtrl.isEmpty(addr2) &&
		!addr2.equalsIgnoreCase(addr1)) {
		m_WINSServerIp2.set(addr2);
	    }

            m_Scope.setText(m_SMBInfo.getScope());
	}

	// enable/disable dependent controls
	enableControls(isEnabled);
    }

    /**
     * Reset the WINS server addresses.
     * <p>If the data is valid, it issues a call to <code>NwkSMBInfo.setWINS()</code>.
     *
     */
    public boolean onApply() {

	if(isDataValid()) {
	    // When WINS is disabled, empty strings are sent for the addresses and scope.
	    String ip1 = "";
	    String ip2 = "";
	    String scopes="";

	    if (m_enableWINS.isSelected()) {
		ip1 = m_WINSServerIp1.getDottedIpAddress();
		ip2 = m_WINSServerIp2.getDottedIpAddress();
		scopes = m_Scope.getText();
	    }

	    return m_SMBInfo.setWINS(ip1, ip2, scopes);
	} else {
	    return false;
	}
    }

    /**
     * Enable/disable controls.
     *
     */
    private void enableControls(boolean isEnabled) {

	m_WINSServer1Txt.setEnabled(isEnabled);
	m_WINSServerIp1.setEnabled(isEnabled);
	m_WINSServer2Txt.setEnabled(isEnabled);
	m_WINSServerIp2.setEnabled(isEnabled);
	m_ScopeTxt.setEnabled(isEnabled);
	m_Scope.setEnabled(isEnabled);

	// move focus and update Apply button
	if (isEnabled) {
	    m_WINSServerIp1.requestFocus();
	} else {
	    m_enableWINS.requestFocus();
	}
	updateApplyButton();
    }

    /**
     * Print the summary of this panel.
     *
     * @param   tp - NFGTextPane which displays the summary.
     */
    public void printSummary(NFGTextPane tp) {

	tp.println("", null);
	tp.printlnBold("--- " + getTitle() + " ---");

	if (m_enableWINS.isSelected()) {
	    tp.println('\t' +
		       Globalizer.res.getString("NWK_WINS_PRIMARY_SRV") +
		       '\t' +
		       m_WINSServerIp1.getDottedIpAddress()
		);
	    tp.println('\t' +
		       Globalizer.res.getString("NWK_WINS_SECONDARY_SRV") +
		       '\t' +
		       m_WINSServerIp2.getDottedIpAddress()
		);
	    tp.println('\t' +
		       Globalizer.res.getString("NWK_WINS_SCOPE") +
		       "\t\t\t" +
		       m_Scope.getText()
		);
	}

	// disabled (in red)
	else {
	    // The attribute set is changed to red after the label is printed, so only the word
	    // "disabled" shows in red.
	    MutableAttributeSet attribs = tp.getDefaultAttribute();
	    tp.print('\t' +
		     Globalizer.res.getString("WIN_WINS") +
		     '\t',
		     attribs);
	    StyleConstants.setForeground(attribs, Color.red);
	    tp.print("\t" +
		     Globalizer.res.getString("GLOB_DISABLED") + "\n",
		     attribs
		);
	}
    }

    /**
     * Get the name of this panel.
     */
    public String getTitle() {
	return Globalizer.res.getString("WIN_WINS");
    }

    /**
     * Free resources needed by this panel.
     */
    public void freeResources() {
	if (null != m_SMBInfo) {
	    m_SMBInfo.release();
	    m_SMBInfo = null;
	}

	// Observers are removed even if m_SMBInfo is already null.
	m_WINSServerIp1.deleteObserver(this);
	m_WINSServerIp2.deleteObserver(this);
    }

    /**
     * Get the help text.
     */
    public String getHelp() {
	return Globalizer.res.getString("WIN_WINS_HELP");
    }

    /**
     * Updated - called by <code>NFIpAdCtrl</code>.
     */
    public void update(Observable observ, Object obj) {
	// Changes from either IP field update the Apply button; every other notification goes to the
	// parent class.
	if (observ.equals(m_WINSServerIp1.getObservable()) ||
	    observ.equals(m_WINSServerIp2.getObservable())) {
	    updateApplyButton();
	}

	// else call parent
	else {
	    super.update(observ, obj);
	}
    }



    /**
     * Get access to the WINS definitions.
     */
    private NwkSMBInfo m_SMBInfo;

    // GUI objects
    private NFCheckBox m_enableWINS =
	new NFCheckBox(Globalizer.res.getString("NWK_WINS_ENABLE"), null);

    private NFLabel m_WINSServer1Txt;
    private NFLabel m_WINSServer2Txt;
    private NFLabel m_ScopeTxt;

    /**
     * The IP address control used to accept the 1st WINS server.
     */
    private NFIpAdCtrl m_WINSServerIp1;

    /**
     * The IP address control used to accept the 2nd WINS server.
     */
    private NFIpAdCtrl m_WINSServerIp2;

    /** Scope */
    private NFLimitTextField m_Scope;

}
