/*
 * Lets an administrator change the password through three masked fields: current, new and
 * confirmation. onApply first runs isDataValid, which may show dialogs. Only when it passes does
 * it fetch the shared admin info object and, with admin access, ask it to set the new password. On
 * success it also gives the new password to the Login singleton and clears the fields.
 * freeResources releases the admin info object obtained in onApply.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.Login;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFPasswordField;

import java.awt.Insets;

import javax.swing.JOptionPane;

/** This panel changes the administrator password.
 *
 */
public class TlsAdminPassPanel extends NFGContentPanel {
	/**
	 * Used as the title of every validation dialog shown by isDataValid.
	 */
	private static final String PassProtect = "Password Protection";
	private NFPasswordField curPass;
	private NFPasswordField newPass;
	private NFPasswordField confPass;
	// Administrative info object
	private NFGAdminInfo m_NFGAdminInfo;
	private boolean m_bInWizard;

	/** Creates new TlsAdminPassPanel */
	public TlsAdminPassPanel(ISelectPanel container) {
		super(container);

		// Each field is 20 columns wide, which matches the 20-character limit that isDataValid
		// enforces separately.
		curPass = new NFPasswordField(20);
		newPass = new NFPasswordField(20);
		confPass = new NFPasswordField(20);

		NFGDefaultPanel attrPanel = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
		attrPanel.setWeight(0.0,0.0);
		attrPanel.add(new NFLabel(Globalizer.res.getString("TLS_ADMIN_PASS_CUR")), 0, 0, 1, 1);
		attrPanel.add(curPass, 1, 0, 1, 1);
		attrPanel.add(new NFLabel(Globalizer.res.getString("TLS_ADMIN_PASS_NEW")), 0, 1, 1, 1);
		attrPanel.add(newPass, 1, 1, 1, 1);
		attrPanel.add(new NFLabel(Globalizer.res.getString("TLS_ADMIN_PASS_CON")), 0, 2, 1, 1);
		attrPanel.add(confPass, 1, 2, 1, 1);
		setWeight(0.0,0.0);
		setInsets(new Insets(5,5,5,5));

		add(attrPanel, 0, 0, 1, 1);
	}

	/** Creates new TlsAdminPassPanel */
	public TlsAdminPassPanel(boolean isInWizard) {
		// Passes a null container to the main constructor, so this form is built with no enclosing
		// select panel.
		this(null);
		this.m_bInWizard = isInWizard;
	}

	/** Clears all password fields. */
	public void refresh() {
		// Also called after a successful apply, so the typed passwords do not stay in the fields.
		curPass.setText("");
		newPass.setText("");
		confPass.setText("");
	}

	public boolean onApply() {
		boolean bResult = true;
		String strNewPass;
		String strCurPass;

		// When validation fails, nothing is sent and the fields keep their contents.
		if( isDataValid(true) )
		{
			strNewPass = String.valueOf(newPass.getPassword());
			strCurPass = String.valueOf(curPass.getPassword());

			// get Admin info object
			if (null == m_NFGAdminInfo) {
				// Fetched on the first apply and reused after that until freeResources releases
				// it.
				m_NFGAdminInfo = NFGAdminInfo.getInstance();
			}

			// if admin allowed, and password reset  successfully
			if (m_NFGAdminInfo.getAdminAccess() && m_NFGAdminInfo.setAdminPassword(strNewPass, strCurPass))
			{
				// reseting admin access as well
				Login.getInstance().setPasswordAccess(strNewPass);

				// clear the fields
				refresh();
			}
			else
			{
				// The same false result covers both a missing admin access and a password change
				// that did not succeed.
				bResult = false;
			}
		}
		else bResult = false;
		return  bResult;
	}

	public boolean isDataValid(boolean bDisplayMessage) {
		boolean bResult = false;
		String strNewPass = String.valueOf(newPass.getPassword());
		String strConfPass = String.valueOf(confPass.getPassword());

		// The checks run in order, and only the first failing one shows its dialog. For example, a
		// 21-character current password shows TLS_ADMIN_PASS_4 and returns false without checking
		// the other fields.
		if(String.valueOf(curPass.getPassword()).length() > 20)
		{
			JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(),
					Globalizer.res.getString("TLS_ADMIN_PASS_4"),
					PassProtect,
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE);
		}
		else
		if(strNewPass.length() > 20)
		{
			JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(),
					Globalizer.res.getString("TLS_ADMIN_PASS_3"),
					PassProtect,
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE);
		}
		else
		if(!strNewPass.equals(strConfPass) )
		{
			JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(),
					Globalizer.res.getString("TLS_ADMIN_PASS_1"),
					PassProtect,
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE);
		}
		else
		if(strNewPass.equals("") )
		{
			// An empty new password gets here only when it matches the confirmation. It is
			// accepted only if the user answers Yes; No or closing the dialog leaves the result
			// false.
			int Result = JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(),
					Globalizer.res.getString("TLS_ADMIN_PASS_2"),
					PassProtect,
					JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE );

			if(JOptionPane.YES_OPTION == Result)
			{
				bResult = true;
			}
		}
		else bResult = true;
		return bResult;
	}

	public String getHelp() {
		return "sopasswd_htm_wp1068572"; //NOI18N
	}

	/** Returns the title of this panel. */
	public String getTitle() {
		return Globalizer.res.getString("TOOL_PASSWD");
	}

    /**
     * This will be called when this select panel is destroyed.  If it has any
     * resources which need to be freed (such as memory), this will be the last
     * call made before the select panel is removed.
     */
    public void freeResources() {
	    // The null check and reset make a second call, or a call on a panel never applied, do
	    // nothing.
	    if (null != m_NFGAdminInfo) {
    		m_NFGAdminInfo.release();
    		m_NFGAdminInfo = null;
    	}
    }
}
