package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.ApiException;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NwkADS;
import com.sun.netstorage.nasmgmt.gui.server.NwkSMBInfo;
import com.sun.netstorage.nasmgmt.gui.server.RebootServer;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFPasswordField;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * This class implements a panel to configure the CIFS security model
 * The panel is represented as follow:
 * <BR><PRE>
 *
 * +---------------------------------------+
 * |                                       |
 * | (*) NT Domain                         | --m_NTDomainCbx
 * |     +---------------------------+     |
 * |     | Domain        | --------- |     | --m_DomainTxt / DomainTFld
 * |     | User Name     | --------- |     | --m_UserNameTxt / UserNameTFld
 * |     | Password      | --------- |     | --m_PasswordTxt / PasswordTFld
 * |     +---------------+-----------+     |
 * |                                       |
 * | ( ) Workgroup                         | --m_WorkgroupCbx
 * |     +---------------------------+     |
 * |     | Workgroup Name| --------- |     | --m_NameTxt / WrkNameTFld
 * |     +---------------+-----------+     |
 * |                                       |
 * | Comments      | ----------------- |   | --m_CommentsTxt / CommentsTFld
 * +---------------------------------------+
 *
 * </PRE></BR>
 */
public class NwkDomainPanel extends NFGContentPanel {

    //--------------------------------------------------------------------------
    // constants

    // default length of text fields
    public static final int TEXT_FIELD_LENGTH = 20;

    //--------------------------------------------------------------------------
    // member variables

    // GUI components
    private NFRadioButton m_WorkgroupCbx;
    private NFRadioButton m_NTDomainCbx;
    private NFLabel m_NameTxt;
    private NFLimitTextField m_WrkNameTFld;
    private NFLabel m_DomainTxt;
    private NFLimitTextField m_DomainTFld;
    private NFLabel m_UserNameTxt;
    private NFLimitTextField m_UserNameTFld;
    private NFLabel m_PasswordTxt;
    private NFPasswordField m_PasswordTFld;
    private NFLabel m_CommentsTxt;
    private NFLimitTextField m_CommentsTFld;

    // keep the old values so that nothing will happen when the value does
    // not change
    private int m_OldSecurity = -1;
    private String m_OldResourceDmn = "";
    private String m_OldDescription = "";

    // the SMB information object
    private NwkSMBInfo m_SMBInfo;

    // the ADS information object
    private NwkADS m_NwkADS;

    // a flag indicating whether it needs to reboot the system if
    // security changes
    private boolean m_bRebootIfNeedIt = true; // we do by default

    // if enable ads
    private NFCheckBox m_enableADSChBx =
	new NFCheckBox(Globalizer.res.getString("NWK_WADS_ENABLE"),
		Globalizer.res.getString("NWK_WADS_ENABLE_TIP"));
    private NFLimitTextField		m_adsCntnrTFld;
    private NFLimitTextField		m_adsSiteTFld;
    private NFLabel			m_adsCntnrLbl;
    private NFLabel			m_adsSiteLbl;
    private NFLimitTextField		m_kRealmTFld;
    private NFLimitTextField		m_kdcSrvTFld;
    private NFLabel			m_kRealmLbl;
    private NFLabel			m_kdcSrvLbl;

    // technical specs for max size for the above field
    static final int ADS_DOMAIN_LEN	= 32;
    static final int VIEW_WIDTH		= 25;
    static final int ADS_CNTNR_LEN	= 60;
    static final int ADS_SITE_LEN	= 64;
    static final int KERB_REALM_LEN	= 45;
    static final int KDC_SERV_LEN	= 55;

    // member holds the values to be displayed
    private NwkADS.ADSInfo m_aADSInfo;

    //--------------------------------------------------------------------------
    // Member functions

    /**
     * Constructs a <code>NwkDomainPanel<code> panel
     * @param parent the parent ISelectPanel
     */
    public NwkDomainPanel(ISelectPanel parent) {
        super(parent);

	// listener for the ADS check box
	m_enableADSChBx.addActionListener(
		new ActionListener() {
		    // Toggling the box enables or disables the container, site, realm and KDC fields
		    // together with their labels.
		    public void actionPerformed(ActionEvent e) {
			setAdsFieldsEnabled(m_enableADSChBx.isSelected());
		    }
		});

	// text fields
	m_adsCntnrTFld = new NFLimitTextField(ADS_CNTNR_LEN, TEXT_FIELD_LENGTH);
	m_adsSiteTFld = new NFLimitTextField(ADS_SITE_LEN, TEXT_FIELD_LENGTH);
	m_kRealmTFld = new NFLimitTextField(KERB_REALM_LEN, TEXT_FIELD_LENGTH);
	m_kdcSrvTFld = new NFLimitTextField(KDC_SERV_LEN, TEXT_FIELD_LENGTH);

	// labels	
	m_adsCntnrLbl= new NFLabel(Globalizer.res.getString("NWK_WADS_CONTAINER"));
	m_adsSiteLbl= new NFLabel(Globalizer.res.getString("NWK_WADS_SITE"));
	m_kRealmLbl= new NFLabel(Globalizer.res.getString("NWK_WADS_KREALM"));
	m_kdcSrvLbl= new NFLabel(Globalizer.res.getString("NWK_WADS_KDCSRV"));

	Dimension dim = new Dimension(245, 75);

	// ADS Attribs panel
	NFGDefaultPanel adsCntP = new NFGDefaultPanel(new Insets(1, 5, 1, 5));
	adsCntP.setBorder(
		BorderFactory.createTitledBorder(" ADS Information "));
	adsCntP.setMinimumSize(dim);
	adsCntP.setPreferredSize(dim);
	adsCntP.setWeight(0.15, 0.0);
	adsCntP.add(m_adsCntnrLbl, 0, 0, 1, 1);
	adsCntP.add(m_adsSiteLbl, 0, 1, 1, 1);
	adsCntP.setWeight(0.85, 0.0);
	adsCntP.add(m_adsCntnrTFld, 1, 0, 1, 1);
	adsCntP.add(m_adsSiteTFld, 1, 1, 1, 1);

	// Kerberos attribs panel
	NFGDefaultPanel kerbCntP = new NFGDefaultPanel(new Insets(1, 5, 1, 5));
	kerbCntP.setPreferredSize(dim);
	kerbCntP.setBorder(
		BorderFactory.createTitledBorder(" Kerberos Domain Information "));
	kerbCntP.setWeight(0.2, 0.0);
	kerbCntP.add(m_kRealmLbl, 0, 0, 1, 1);
	kerbCntP.add(m_kdcSrvLbl, 0, 1, 1, 1);
	kerbCntP.setWeight(0.8, 0.0);
	kerbCntP.add(m_kRealmTFld, 1, 0, 1, 1);
	kerbCntP.add(m_kdcSrvTFld, 1, 1, 1, 1);

        // allocate all the components
        m_NameTxt = new NFLabel(Globalizer.res.getString("NWK_DOMAIN_NAME") +
            "          ");
        m_DomainTxt = new NFLabel(Globalizer.res.getString("NWK_DOMAIN_DOMAIN"));
        m_UserNameTxt =
            new NFLabel(Globalizer.res.getString("NWK_DOMAIN_USER_NAME"));
        m_PasswordTxt =
            new NFLabel(Globalizer.res.getString("NWK_DOMAIN_PASSWORD"));
        m_CommentsTxt =
            new NFLabel(Globalizer.res.getString("NWK_DOMAIN_COMMENTS"));

        // text fields
        m_WrkNameTFld = new NFLimitTextField(16, TEXT_FIELD_LENGTH);
        m_DomainTFld = new NFLimitTextField(128, TEXT_FIELD_LENGTH);
        m_UserNameTFld = new NFLimitTextField(16, TEXT_FIELD_LENGTH);
        m_PasswordTFld = new NFPasswordField(TEXT_FIELD_LENGTH);
        m_CommentsTFld = new NFLimitTextField(58, TEXT_FIELD_LENGTH);
	
        // add actionListener

        // Workgroup radio button
        m_WorkgroupCbx =
          new NFRadioButton(Globalizer.res.getString("NWK_DOMAIN_WORKGROUP"));
        ActionListener wrkGrpLst = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Both radio buttons route to enableControls, so either click recomputes the
                // enabled state of every group.
                enableControls(m_WorkgroupCbx.isSelected());
            }
        };
        m_WorkgroupCbx.addActionListener(wrkGrpLst);

        // NT domain radio button
        m_NTDomainCbx =
            new NFRadioButton(Globalizer.res.getString("NWK_DOMAIN_NT_DOMAIN"));
        ActionListener ntDomLst = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The NT Domain button passes the negation because enableControls expects true for
                // workgroup mode.
                enableControls(!m_NTDomainCbx.isSelected());
            }
        };
        m_NTDomainCbx.addActionListener(ntDomLst);

        // put the two radio buttons into a group
        ButtonGroup buttonGrp = new ButtonGroup();
        buttonGrp.add(m_WorkgroupCbx);
        buttonGrp.add(m_NTDomainCbx);

	dim = new Dimension(245, 200);

        // User/Domain Panel
        NFGDefaultPanel userDomainP = new NFGDefaultPanel(new Insets(1, 5, 1, 5));
	userDomainP.setMinimumSize(dim);
	userDomainP.setPreferredSize(dim);
        userDomainP.setWeight(0.0, 0.0);
        userDomainP.add(new NFLabel(" "), 0, 0, 1, 1);
        userDomainP.add(m_DomainTxt, 0, 1, 1, 1);
        userDomainP.add(m_UserNameTxt, 0, 2, 1, 1);
        userDomainP.add(m_PasswordTxt, 0, 3, 1, 1);
        userDomainP.add(m_DomainTFld, 1, 1, 1, 1);
        userDomainP.add(m_UserNameTFld, 1, 2, 1, 1);
        userDomainP.add(m_PasswordTFld, 1, 3, 1, 1);
        userDomainP.setWeight(1.0, 1.0);
        userDomainP.add(new NFLabel(" "), 0, 4, 2, 1);

        // NT domain panel
        NFGDefaultPanel ntDomP = new NFGDefaultPanel(new Insets(1, 5, 1, 5));
        ntDomP.setBorder(BorderFactory.createTitledBorder(""));
        ntDomP.setWeight(0.0, 0.0);
        ntDomP.add(userDomainP, 0, 0, 1, 3);
        ntDomP.add(m_enableADSChBx, 1, 0, 1, 1);
        ntDomP.add(adsCntP, 1, 1, 1, 1);
        ntDomP.add(kerbCntP, 1, 2, 1, 1);

        // Workgroup panel
        NFGDefaultPanel workgrpP = new NFGDefaultPanel(new Insets(1, 5, 1, 5));
        workgrpP.setBorder(BorderFactory.createTitledBorder(""));
        workgrpP.setWeight(0.0, 0.0);
        workgrpP.add(m_NameTxt, 0, 0, 1, 1);
        workgrpP.setWeight(1.0, 0.0);
        workgrpP.add(m_WrkNameTFld, 1, 0, 1, 1);

        // Comment Panel
        NFGDefaultPanel commentP = new NFGDefaultPanel(new Insets(1, 5, 1, 5));
        commentP.setWeight(0.0, 0.0);
        commentP.add(m_CommentsTxt, 0, 0, 1, 1);
        commentP.setWeight(0.833, 0.0);
        commentP.add(m_CommentsTFld, 1, 0, 1, 1);

        // add them all in
        setWeight(0.0, 0.0);
        setInsets(new Insets(1, 5, 1, 5));
        add(m_NTDomainCbx, 0, 0, 1, 1);
        add(new NFLabel(" "), 1, 0, 1, 1);
        add(ntDomP, 0, 1, 2, 2);

        add(m_WorkgroupCbx, 0, 3, 1, 1);
        add(new NFLabel(" "), 1, 3, 1, 1);
        add(workgrpP, 0, 4, 2, 1);
        add(commentP, 0, 5, 2, 1);
    }

    /**
     * this method detemines if this wizard is being ran for the first
     * time or not
     */
    public boolean isFirstWizardRun() {
	NFGAdminInfo adminInfo = NFGAdminInfo.getInstance();
	String result = adminInfo.getEnvVariable("wizard.run");
	adminInfo.release();

	// An empty value counts as a first run, as does "yes" in any case. Any other value means the
	// wizard has run before.
	return (0 == result.length()) || result.equalsIgnoreCase("yes");
    }

    /**
     * Constructs a <code>NwkDomainPanel<code> panel passing a parameter
     * to specify if a reboot has to occur if security changes
     * @param parent the parent ISelectPanel
     * @param p_bReboot <code>true</code> to reboot if security changes,
     *	 <code>false</code> otherwise
     */
    public NwkDomainPanel(ISelectPanel parent, boolean p_bReboot) {
	this(parent);

	// set the flag
	m_bRebootIfNeedIt = p_bReboot;
    }

    /**
     * method enables disables the GUI components
     * @param bWorkgroup tells if the Workgroup is selected
     */
    private void enableControls(boolean bWorkgroup) {
        m_DomainTxt.setEnabled(!bWorkgroup);
        m_DomainTFld.setEnabled(!bWorkgroup);
        m_UserNameTxt.setEnabled(!bWorkgroup);
        m_UserNameTFld.setEnabled(!bWorkgroup);
        m_PasswordTxt.setEnabled(!bWorkgroup);
        m_PasswordTFld.setEnabled(!bWorkgroup);

        m_NameTxt.setEnabled(bWorkgroup);
        m_WrkNameTFld.setEnabled(bWorkgroup);

        // set the default focus
        if (bWorkgroup) {
            m_WrkNameTFld.requestFocus();
        } else {
            m_DomainTFld.requestFocus();
        }

	// the ADS-check boxes
	m_enableADSChBx.setEnabled(!bWorkgroup);
	if (!bWorkgroup) 
	    setAdsFieldsEnabled(m_enableADSChBx.isSelected());
	else setAdsFieldsEnabled(false);
        updateApplyButton();
    }

    //--------------------------------------------------------------------------
    // implementation inherited from ContentPanel

    /**
     * Refresh the content of this panel.
     */
    public void onRefresh() {

        // The info objects are fetched lazily, so a refresh after freeResources obtains new
        // instances.
        if (null == m_SMBInfo) {
            m_SMBInfo = NwkSMBInfo.getInstance();
        }
	if (null == m_NwkADS) {
	    m_NwkADS = NwkADS.getInstance();
	}

        // if we are in a wizard,
        // add the NFDocListener to our text fields
        if (null != m_selectPanel) {
            m_DomainTFld.getDocument().removeDocumentListener(m_NFDocListener);
            m_UserNameTFld.getDocument().removeDocumentListener(m_NFDocListener);
            m_WrkNameTFld.getDocument().removeDocumentListener(m_NFDocListener);
            m_DomainTFld.getDocument().addDocumentListener(m_NFDocListener);
            m_UserNameTFld.getDocument().addDocumentListener(m_NFDocListener);
            m_WrkNameTFld.getDocument().addDocumentListener(m_NFDocListener);
        }

        // call the refresh methods
        m_SMBInfo.refresh();
	m_NwkADS.refreshADS();

        // update the display
        onRefreshDisplay();
    }

    /**
     * Update all the components on the display.
     */
    protected void onRefreshDisplay() {

        // remember the old values
        m_OldSecurity = m_SMBInfo.getSecurityMode();
        m_OldResourceDmn = m_SMBInfo.getResourceDomain();
        m_OldDescription = m_SMBInfo.getDescription();

	// register the ADS one too
	try {
	    m_aADSInfo = m_NwkADS.getADSInfo();
	    String adsDom = m_aADSInfo.m_Domain;
	    // When ADS is enabled and names a domain, that domain replaces the SMB resource domain as
	    // the remembered value. It is what the domain field shows, and what undo in onApply
	    // restores.
	    if (m_aADSInfo.m_Enabled && 0 != adsDom.length()) {
		m_OldResourceDmn = adsDom;
	    }	

	    // default values for ADS
	    m_enableADSChBx.setSelected(m_aADSInfo.m_Enabled);
	    m_adsCntnrTFld.setText(m_aADSInfo.m_Container);
	    m_adsSiteTFld.setText(m_aADSInfo.m_Site);
	    m_kRealmTFld.setText(m_aADSInfo.m_KRealm);
	    m_kdcSrvTFld.setText(m_aADSInfo.m_KDC);

	} catch (Exception e) {
	    PLog.getLog().write("Caught exception: " +
		e.getMessage(), 1, getClass().toString(),
		"onRefreshDisplay");
	}

        // The user name and password are never read back from the server, so they start empty on
        // every refresh. In domain mode this makes isDataValid fail until a user name is typed.
        m_UserNameTFld.setText("");
        m_PasswordTFld.setText("");

        // refresh the radio buttons
        if ((!m_bRebootIfNeedIt && isFirstWizardRun()) ||
	  (1 != m_SMBInfo.getSecurityMode())) {

            // NT domain mode
            m_NTDomainCbx.setSelected(true);
            m_WrkNameTFld.setText("");
            m_DomainTFld.setText(m_OldResourceDmn);
        } else {

            // default workgroup mode
            m_WorkgroupCbx.setSelected(true);
            m_WrkNameTFld.setText(m_OldResourceDmn);
            m_DomainTFld.setText("");
        }

        // refresh Comments
        m_CommentsTFld.setText(m_OldDescription);

        // enable controls
        enableControls(m_WorkgroupCbx.isSelected());
    }

    /**
     * Checks if the necessary fields of the current panel contain valid data.
     * If the data is valid this message won't write anything in the log window.
     *
     * You can indicate whether or not this method should display the error
     * message with the parameter <code>showMsg</code>.
     * @param showMsg a flag indicating whether to display the error message
     * @return <code>true</code> if the current panel
     *         contains valid data, <code>false</code> otherwise.
     */
    public boolean isDataValid(boolean showMsg) {

        int length = 0;

        // validate the domain stuff if NT Domain is checked
        if (m_NTDomainCbx.isSelected()) {

            // the user name, check if it's too long
            if (0 == (length = m_UserNameTFld.getText().length()) ||
                length > 16) {
                if (showMsg) {
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("NWK_DOMAIN_INVAL_USER"));
                }
                return false;
            }

	    // validate the domain length (GASP! hardcoded)
	    int maxDomLen = 
		m_enableADSChBx.isSelected() ? ADS_DOMAIN_LEN : 16;
            if (0 == (length = m_DomainTFld.getText().length()) ||
                length > maxDomLen) {
                if (showMsg) {
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("NWK_DOMAIN_INVAL_DOMAIN"));
                }
                return false;
            }

            // now check the password itself
            String password = new String(m_PasswordTFld.getPassword());

            // check the length
            if (password.length() > 16) {
                if (showMsg) {
		    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("NWK_DOMAIN_INVAL_PWD"));
                }
                return false;
            }

        } else { // check the workgroup name
            if (0 == (length = m_WrkNameTFld.getText().length()) || length > 16) {
                if (showMsg) {
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("NWK_DOMAIN_INVAL_WRK"));
                }
                return false;
            }
        }

        // validate the comments length
        if (m_CommentsTFld.getText().length() > 58) {
            return false;
        }

        // all ok
        return true;
    }

    /**
     * Set the properties entered in this panel into the Properties object.
     * Call this method when you need to save the properties introduced by a
     * user.
     *
     * @return <code>true</code> if all properties were set successfully, else
     * <code>false</code> if it failed.
     */
    public boolean onApply() {

	// validate the data, we shouldn't have to
	// repeat the code for the ADS-fields
        if (!isDataValid()) return false;
        
	boolean bNTDomain = m_NTDomainCbx.isSelected();

	// is ADS-enabled ?
	try {

	    // Domain, user and password are taken from the form only when ADS is enabled and NT Domain
	    // is selected. Otherwise the values last read from the server are written back unchanged,
	    // so unchecking ADS or picking Workgroup keeps the stored ADS credentials.
	    boolean bTakeTextFromDomain = 
		m_enableADSChBx.isSelected() && bNTDomain;

	    // set the ADS values
	    m_NwkADS.set(m_enableADSChBx.isSelected(), 
			bTakeTextFromDomain ? 
			    m_DomainTFld.getText(): m_aADSInfo.m_Domain,
			bTakeTextFromDomain ? 
			    m_UserNameTFld.getText() : m_aADSInfo.m_User, 
			bTakeTextFromDomain ? 
			    new String(m_PasswordTFld.getPassword()) :
				m_aADSInfo.m_Passwd,
			m_adsCntnrTFld.getText(),
			m_adsSiteTFld.getText(),
			m_kRealmTFld.getText(),
			m_kdcSrvTFld.getText());

	} catch (ApiException ae) {
	    PLog.getLog().write("Caught Exception: " +
		ae.getMessage(), 1, getClass().toString(),
		"onApply");
	}
	int nNewSecurity = -1;
        String strNewResourceValue = "";
        String strNewDescription = m_CommentsTFld.getText();

        // 2 = domain mode, 1 = workgroup mode
        if (bNTDomain) {
            nNewSecurity = 2;
            strNewResourceValue = m_DomainTFld.getText();
        } else {
            nNewSecurity = 1;
            strNewResourceValue = m_WrkNameTFld.getText();
        }

        // do we need to show the warning dialog if is true then display it?
        if (m_bRebootIfNeedIt && (m_OldSecurity != nNewSecurity)) {

            int opt = JOptionPane.showConfirmDialog(
                GUIManager.instance.getGUIManager().getTopPanel(),
                Globalizer.res.getString("NWK_DOMAIN_CONFIRM"),
                Globalizer.res.getString("WIN_DOMAIN"),
                JOptionPane.YES_NO_OPTION);

            // anything but yes cancels
            if (JOptionPane.YES_OPTION != opt) return false;
        }

        // Starts as true so that an exception thrown before the first setInfo returns still makes
        // the method return true. The Throwable catch below exists so the wait cursor is always
        // reset.
        boolean onApplyAState = true;
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {

            // The resource value is the domain name in domain mode and the workgroup name in
            // workgroup mode; the third argument is always passed as an empty string here and in
            // the undo call below.
            onApplyAState = m_SMBInfo.setInfo(nNewSecurity,
                strNewResourceValue, "", strNewDescription);

            // if we set the new information, now if if changing to
            // domain mode, we may or may not need to set the user name
            // and password also

            // do the additional job
            if (!onApplyAState) {
                // won't be doing anything else
            } else if (2 == nNewSecurity) {
                String strUserName = "";
                String strPass = new String(m_PasswordTFld.getPassword());

                strUserName = m_UserNameTFld.getText();

                // set the user / pass
                onApplyAState = m_SMBInfo.setUserInfo(strUserName, strPass);
            }

            // undo the undoable...
            if (!onApplyAState) {
                if (!m_SMBInfo.
                    setInfo(m_OldSecurity, m_OldResourceDmn, "", m_OldDescription)) {
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("NWK_DOMAIN_UNDO_FAILED"));
                }
		
		// we'll need to restore 
		// the old state as well
		if (!m_bRebootIfNeedIt) {
		    if (2 == m_OldSecurity)
			m_NTDomainCbx.setSelected(true);
		    else m_WorkgroupCbx.setSelected(true); 
		}
            } else {
                // The reboot and reconnect run only after every write succeeded, and only when the
                // security mode actually changed. Changing just the name or the comment never
                // reboots.
                if (m_bRebootIfNeedIt && m_OldSecurity != nNewSecurity) {

                    // reboot only if we succeeded
                    RebootServer.reboot();

                    // display reboot message to the user
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("NWK_DOMAIN_REBOOT"));

                    // reconnect to the new server, force a new login
                    StartupInit.sysInfo.getMainApplet().reconnect(
                        StartupInit.sysInfo.getSrvName());
                }

                // remember the values just set
                if (m_bRebootIfNeedIt) {

                    m_OldSecurity = nNewSecurity;
                    m_OldResourceDmn = strNewResourceValue;
                    m_OldDescription = strNewDescription;
                }
            }
        } catch (Throwable e) {
            // fall through to restore the cursor
        }

        // set the cursor back to normal
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        return onApplyAState;
    }

    /**
     * indicates if changing the security settings resets the security
     */
    public boolean needReboot() {
        int nNewSecurity;

        if (m_NTDomainCbx.isSelected()) {
            nNewSecurity = 2;
        } else {
            nNewSecurity = 1;
        }

        return (m_OldSecurity != nNewSecurity);
    }

    /**
     * enables / disables ADS-group controls
     */
    protected void setAdsFieldsEnabled(boolean enbl) {
	m_adsCntnrTFld.setEnabled(enbl);
	m_adsSiteTFld.setEnabled(enbl);
	m_kRealmTFld.setEnabled(enbl);
	m_kdcSrvTFld.setEnabled(enbl);
	m_kdcSrvLbl.setEnabled(enbl);
	m_kRealmLbl.setEnabled(enbl);
	m_adsCntnrLbl.setEnabled(enbl);
	m_adsSiteLbl.setEnabled(enbl);
    }

    /**
     * Print the summary of this panel's setting.
     *
     * @param output the NFGTextPane to print the summary to.
     */
    public void printSummary(NFGTextPane output) {
        output.println("", null);
        output.printlnBold("--- " + getTitle() + " ---");

        // Workgroup
        if (m_WorkgroupCbx.isSelected()) {
            output.println("\t" +
                Globalizer.res.getString("NWK_DOMAIN_SEC_MODE") +
                "\t\t" +
                Globalizer.res.getString("NWK_DOMAIN_SHARE_LEVEL"));
            output.println('\t' +
                Globalizer.res.getString("NWK_DOMAIN_WORKGROUP") +
                " " +
                Globalizer.res.getString("NWK_DOMAIN_NAME") + "\t\t" +
                m_WrkNameTFld.getText());

        } else if (m_NTDomainCbx.isSelected()) {

            // ADS
            output.println("\t" +
                Globalizer.res.getString("NWK_DOMAIN_SEC_MODE") +
                "\t\t" +
                Globalizer.res.getString("NWK_DOMAIN_AUTO_UID"));
            output.println('\t' +
                Globalizer.res.getString("NWK_DOMAIN_DOMAIN") +
                "\t\t\t" +
                m_DomainTFld.getText());

            output.println('\t' +
                Globalizer.res.getString("NWK_DOMAIN_USER_NAME") +
                "\t\t" +
                m_UserNameTFld.getText());

            // Only the fact that a password was entered is printed, never its content.
            String strPass = new String(m_PasswordTFld.getPassword());

            output.println("\t" +
                Globalizer.res.getString("NWK_DOMAIN_PASSWORD") +
                "\t\t" +
                ((0 == strPass.length()) ? "" : "********"));
        }

        output.println('\t' +
            Globalizer.res.getString("NWK_DOMAIN_COMMENTS") +
            "\t\t" + m_CommentsTFld.getText());
        // attrs is the pane's shared default attribute set. After the warning it stays red, so the
        // disabled ADS line below is also printed in red.
        MutableAttributeSet attrs = output.getDefaultAttribute();

        // redify a message to indicate the need to Reboot
        if (needReboot()) {
            StyleConstants.setForeground(attrs, Color.red);
            output.println("\t*******************************************", attrs);
            output.println("\t* WARNING", attrs);
            output.println("\t* The security mode has been changed.", attrs);
            output.println("\t* The system will reboot automatically.", attrs);
            output.println("\t*******************************************", attrs);
        }

        // enable ADS info
        output.println("", null);
        output.printlnBold("--- " + Globalizer.res.getString("WIN_ADS") + " ---");
	
	if (m_enableADSChBx.isSelected()) {
	    output.println("\t" + Globalizer.res.
		getString("NWK_WADS_CONTAINER") + "\t\t" +
		m_adsCntnrTFld.getText());
	    output.println("\t" + Globalizer.res.
		getString("NWK_WADS_SITE") + "\t\t\t" +
		m_adsSiteTFld.getText());

	    output.println("\t" + Globalizer.res.
		getString("NWK_WADS_KREALM") + "\t\t\t" +
		m_kRealmTFld.getText());
	    output.println("\t" + Globalizer.res.
		getString("NWK_WADS_KDCSRV") + "\t\t\t" +
		m_kdcSrvTFld.getText());
	} else {
	    // show ADS as disabled in red
	    output.print("\tADS\t", attrs);
	    StyleConstants.setForeground(attrs, Color.red);
	    output.print("\t\t" + 
		Globalizer.res.getString("GLOB_DISABLED") +
		"\n", attrs);
	}
    }

    /**
     * Returns a human-readable title for this ContentPanel. To be used, for
     * example, in a Wizard status area.
     *
     * @return the human-readable title for this panel.
     */
    public String getTitle() {

	return Globalizer.res.getString("WIN_DOMAIN");
    }

    /**
     * Returns the help resource for this ContentPanel.
     *
     * @return a String naming the help for this panel.
     */
    public String getHelp() {

        return Globalizer.res.getString("WIN_DOMAIN_HELP");
    }

    /**
     * Frees resources for garbage collection.
     */
    public void freeResources() {

        if (null != m_SMBInfo) {
            m_SMBInfo.release();
            m_SMBInfo = null;
        }

	if (null != m_NwkADS) {
	    m_NwkADS.release();
	    m_NwkADS = null;
	}

        // remove the docListener also, in case we are in a wizard
        if (null != m_selectPanel) {
            m_DomainTFld.getDocument().removeDocumentListener(m_NFDocListener);
            m_UserNameTFld.getDocument().removeDocumentListener(m_NFDocListener);
            m_WrkNameTFld.getDocument().removeDocumentListener(m_NFDocListener);
        }
    }
}
