package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NssLdap;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFIpAdCtrl;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitPwdField;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

//--------------------------------------------------------------------------
//	NwkNssLDAPPanel
/**
 *	The configuration panel used to display the NSS LDAP settings
 */
public class NwkNssLDAPPanel extends NFGContentPanel
{
//--------------------------------------------------------------------------
//	Constants

	/**	The max length of a domain */
	public static final int	MAX_DOMAIN_LEN	= 50;

	/**	The max length of columns */
	public static final int	MAX_COLUMNS	= 35;

//--------------------------------------------------------------------------
//	Public Methods

	/**
	 *	Class' Constructor
	 *
	 *	@param selectPanel	call back interface for panel selection
	 */
	public NwkNssLDAPPanel(ISelectPanel selectPanel)
	{
		// Both panels share one shape: the checkbox gates every other control, and onRefresh
		// attaches the observers that freeResources later detaches.
		super(selectPanel);

		//	The enable/disable checkbox
		m_EnableNssLDAP = new NFCheckBox(
			Globalizer.res.getString("NSSLDAP_ENABLE"), null
		);
		m_EnableNssLDAP.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Flipping the checkbox only greys the fields in or out; their text stays as typed
				// until the next refresh or apply.
				enableControls(m_EnableNssLDAP.isSelected());
			}
		});


		//	The label and text field for domain name
		m_DomainNameTxt = new NFLabel(
			Globalizer.res.getString("NSSLDAP_DOMAIN")
		);
		m_DomainNameTFld = new NFLimitTextField(MAX_DOMAIN_LEN, MAX_COLUMNS);

		//	The label and text field for proxy name
		m_ProxyDnTxt = new NFLabel(
			Globalizer.res.getString("NSSLDAP_PROXY_DOMAIN")
		);
		m_ProxyDnTFld = new NFLimitTextField(MAX_DOMAIN_LEN, MAX_COLUMNS);

		//	The label and text field for password
		m_PasswordTxt = new NFLabel(
			Globalizer.res.getString("NSSLDAP_DOMAIN_PWD")
		);
		m_PasswordTFld = new NFLimitPwdField(MAX_DOMAIN_LEN, MAX_COLUMNS);

		//	The label and text field for server
		m_ServerTxt = new NFLabel(
			Globalizer.res.getString("NSSLDAP_SERVER")
		);
		// The server control starts empty, so onApply on a panel that was never refreshed sends
		// whatever empty value getDottedIpAddress yields.
		m_ServerIp = new NFIpAdCtrl("");


		//	Give the domain field a fixed width
		m_DomainNameTFld.setPreferredSize(new Dimension(
			250, m_DomainNameTFld.getPreferredSize().height
		));
		// The minimum matches the preferred width so the layout cannot squeeze the domain field
		// below 250 pixels.
		m_DomainNameTFld.setMinimumSize(new Dimension(
			250, m_DomainNameTFld.getPreferredSize().height
		));

		//	Create a panel to contain all the fields
		NFGDefaultPanel fieldPanel =
			new NFGDefaultPanel(new Insets(5, 5, 5, 5));
		fieldPanel.setBorder(BorderFactory.createTitledBorder(""));

		//	Add the controls to the panel
		fieldPanel.add(m_DomainNameTxt, 0, 1, 1, 1);	//	'domain'
		fieldPanel.add(m_DomainNameTFld, 1, 1, 1, 1);
		fieldPanel.add(m_PasswordTxt, 0, 2, 1, 1);	//	'password'
		fieldPanel.add(m_PasswordTFld, 1, 2, 1, 1);
		fieldPanel.add(m_ServerTxt, 0, 3, 1, 1);		//	'server'
		fieldPanel.add(m_ServerIp, 1, 3, 1, 1);
		fieldPanel.add(m_ProxyDnTxt, 0, 4, 1, 1);		//	'proxy domain'
		fieldPanel.add(m_ProxyDnTFld, 1, 4, 1, 1);
		fieldPanel.doLayout();	//	Align the fields


		JPanel xPanel = new JPanel();
		xPanel.setLayout(new BoxLayout(xPanel, BoxLayout.X_AXIS));
		xPanel.add(m_EnableNssLDAP);
		xPanel.add(Box.createGlue());

		//	Add the field panel to the content panel
		add(xPanel,	0, 0, 1, 1);
		add(fieldPanel,	0, 1, 1, 1);
		doLayout();
	}


	// -------------------------------------------------------------------------
	// freeResources
	/**
	 * 	Free up resources
	 */
	public void freeResources()
	{
		// Listeners are attached in onRefresh only when m_selectPanel is non-null, so they are
		// detached under the same test to keep the two calls paired.
		if (null != m_selectPanel)
		{
			m_ServerIp.deleteObserver(this);
			m_DomainNameTFld.getDocument().removeDocumentListener(m_NFDocListener);
		}
		// Dropping the interface makes the next onRefresh build a new one; m_NssLdapInf is kept.
		m_NssLdap = null;
	}


	/**	Read the NSS LDAP settings and display the information */
	public void onRefresh()
	{
		//	Create an instance if we have to
		if (null == m_NssLdap)
		{
			// Created once and reused across refreshes until freeResources clears it.
			m_NssLdap = new NssLdap(StartupInit.sysInfo.getSrvName());
		}

		try
		{
			// On failure the record is dropped so that nothing stale is shown or applied.
			m_NssLdapInf = m_NssLdap.getNssLdap();
		}
		catch (NFApiException e)
		{
			PLog.getLog().write(e.getMessage(), 1,
				getClass().toString(), "onRefresh");
			m_NssLdapInf = null;
			return;
		}

		//	Create an instance if we have to
		if (null == m_NssLdapInf)
		{
			// A blank record stands in when the read returned none, so onRefreshDisplay and onApply
			// never see a null record after a successful read.
			m_NssLdapInf = new NssLdap.NssLdapInf();
		}

		// Any earlier registration is dropped first, so repeated refreshes register the observer
		// and document listener only once.
		if (null != m_selectPanel)
		{
			m_ServerIp.deleteObserver(this);
			m_DomainNameTFld.getDocument().removeDocumentListener(m_NFDocListener);
			m_ServerIp.addObserver(this);
			m_DomainNameTFld.getDocument().addDocumentListener(m_NFDocListener);
		}

		// Fields are filled before the Apply button is updated, so the button reflects the loaded
		// values.
		onRefreshDisplay();


		updateApplyButton();
	}


	/**	Display the NSS LDAP settings */
	protected void onRefreshDisplay()
	{
		//	Nothing to display without an NssLdap instance
		if (null == m_NssLdap || null == m_NssLdapInf)
		{
			return;
		}

		// Only the value 1 counts as enabled; any other value shows the service as disabled.
		boolean isEnabled = (1 == m_NssLdapInf.enable) ? true : false;

		m_EnableNssLDAP.setSelected(isEnabled);
		if (isEnabled)
		{
			// An empty domain falls back to the url, but onApply writes the field back as domain,
			// so the value then moves from url into domain.
			if (0 != m_NssLdapInf.domain.length())
			{
				m_DomainNameTFld.setText(m_NssLdapInf.domain);
			}
			else
			{
				m_DomainNameTFld.setText(m_NssLdapInf.url);
			}
			m_PasswordTFld.setText(m_NssLdapInf.password);
			m_ServerIp.set(m_NssLdapInf.server);
			m_ProxyDnTFld.setText(m_NssLdapInf.proxydn);
		}
		else
		{
			// While disabled, the stored values are not shown; applying in this state writes empty
			// strings over them.
			m_DomainNameTFld.setText("");
			m_PasswordTFld.setText("");
			m_ServerIp.set("");
			m_ProxyDnTFld.setText("");
		}

		enableControls(isEnabled);
	}


	/**
	 * Save the settings
	 * @return success/fail of saving the settings
	 */
	public boolean onApply()
	{
		// Assumes onRefresh ran first; m_NssLdap and m_NssLdapInf are null before that.
		if (null == m_NssLdapInf)
		{
			return (false);
		}
		if (m_EnableNssLDAP.isSelected())
		{
			m_NssLdapInf.enable = 1;
		}
		else
		{
			m_NssLdapInf.enable = 0;
		}

		m_NssLdapInf.domain = m_DomainNameTFld.getText();
		m_NssLdapInf.proxydn = m_ProxyDnTFld.getText();
		// Written as-is even when the service is disabled, so disabling also clears the stored
		// fields.
		m_NssLdapInf.password = new String(m_PasswordTFld.getPassword());
		m_NssLdapInf.server =  m_ServerIp.getDottedIpAddress();

		try
		{
			m_NssLdap.setNssLdap(m_NssLdapInf);
		}
		catch (NFApiException e)
		{
			PLog.getLog().write(e.getMessage(), 1,
				getClass().toString(), "onApply");
			// The record keeps the values just copied from the controls even though the save
			// failed.
			return (false);
		}

		return true;
	}


	/**
	 * Validate the panel's input
	 * @param bWithMsgDlg	whether to report errors (not used here)
	 * @return if everything is ok
	 */
	public boolean isDataValid(boolean bWithMsgDlg)
	{
		//	If it's disabled, nothing to validate
		if (!m_EnableNssLDAP.isSelected())
		{
			// No field is checked while disabled, so onApply may then write empty values.
			return (true);
		}
		else
		{
			//	Domain
			if (0 == m_DomainNameTFld.getText().length())
			{
				// Only an empty domain is rejected; the proxy DN is not checked.
				return (false);
			}

			//	Password
			if (MAX_DOMAIN_LEN <
				(new String(m_PasswordTFld.getPassword())).length())
			{
				return (false);
			}


			//	IP Address
			if (!NFIpAdCtrl.validateDottedIpAddress(
				m_ServerIp.getDottedIpAddress(),
				true, m_ServerIp.getOctetsNumber()))
			{
				return (false);
			}
		}

		return (true);
	}


	/**	observable has called us. see if the IP Address control has changed */
	public void update(Observable s, Object obj)
	{
		// Only the server control is checked here; domain edits arrive through the document
		// listener instead.
		if (s.equals(m_ServerIp.getObservable()))
		{
			updateApplyButton();
		}
		else
		{
			super.update(s, obj);
		}
	}



	// -------------------------------------------------------------------------
	// printSummary
	/**
	 *	print summary of this panel's service
	 *	@param pane output panel
	 *
	 */
	public void printSummary(NFGTextPane pane)
	{
		pane.println("", null);
		pane.printlnBold("--- " + getTitle() + " ---");

		if (m_EnableNssLDAP.isSelected())
		{
			pane.println(
				'\t' +
				Globalizer.res.getString("NSSLDAP_DOMAIN") +
				"\t\t" + 
				m_DomainNameTFld.getText().trim(), 
				null);
			pane.println(
				'\t' +
				Globalizer.res.getString("NSSLDAP_DOMAIN_PWD") +
				"\t\t" + 
				"**********");
			pane.println(
				'\t' +
				Globalizer.res.getString("NSSLDAP_SERVER") +
				"\t\t\t" + 
				m_ServerIp.getDottedIpAddress(), 
				null);
			pane.println(
				'\t' +
				Globalizer.res.getString("NSSLDAP_PROXY_DOMAIN") +
				"\t\t" + 
				m_ProxyDnTFld.getText().trim(), null);


		}
		else
		{
			MutableAttributeSet sattr = pane.getDefaultAttribute();

			pane.print('\t' +
				Globalizer.res.getString("UNIX_NSSLDAP")
				+ ':'
				+ '\t', sattr);

			StyleConstants.setForeground(sattr, Color.red);
			pane.print("\t" +
				Globalizer.res.getString("GLOB_DISABLED") +
				"\n", sattr);
		}
	}


	/**
	 * Get the title for this service.
	 * @return The title for this service.
	 */
	public String getTitle()
	{
		return Globalizer.res.getString("UNIX_NSSLDAP");
	}


	/**
	 * Get the help text for this service
	 * @return help text for this service
	 */
	public String getHelp()
	{
		return Globalizer.res.getString("UNIX_NSSLDAP_HELP");
	}

//--------------------------------------------------------------------------
//	Private Methods

	/**
	 * Enable/disable service controls
	 * @param bEnable	enable controls
	 */
	private void enableControls(boolean bEnable)
	{
		m_DomainNameTFld.setEnabled(bEnable);
		m_PasswordTFld.setEnabled(bEnable);
		m_ServerIp.setEnabled(bEnable);
		m_ProxyDnTFld.setEnabled(bEnable);

		m_DomainNameTxt.setEnabled(bEnable);
		m_PasswordTxt.setEnabled(bEnable);
		m_ServerTxt.setEnabled(bEnable);
		m_ProxyDnTxt.setEnabled(bEnable);

		updateApplyButton();
	}

//--------------------------------------------------------------------------
//	Member Variables

	/**	The UNIX NSSLDAP Enable/Disable checkbox */
	private NFCheckBox	m_EnableNssLDAP;


	/**	The UNIX NSSLDAP domain text */
	private NFLabel	m_DomainNameTxt;

	/**	The UNIX NSSLDAP domain text field */
	private NFLimitTextField	m_DomainNameTFld;


	/**	The UNIX NSSLDAP password text */
	private NFLabel	m_PasswordTxt;

	/**	The UNIX NSSLDAP password text field */
	private NFLimitPwdField	m_PasswordTFld;

	/**	The UNIX NSSLDAP server text */
	private NFLabel	m_ServerTxt;

	/**	The server IP control */
	private NFIpAdCtrl	m_ServerIp;

	/**	The UNIX NSSLDAP proxy domain text */
	private NFLabel	m_ProxyDnTxt;

	/**	The UNIX NSSLDAP proxy domain text field */
	private NFLimitTextField	m_ProxyDnTFld;


	/**	NSS LDAP interface */
	private NssLdap	m_NssLdap;

	/**	information */
	private NssLdap.NssLdapInf	m_NssLdapInf;

}
