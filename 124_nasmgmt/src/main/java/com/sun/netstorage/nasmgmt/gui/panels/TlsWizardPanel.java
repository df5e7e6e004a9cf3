package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.OnlineReg;
import com.sun.netstorage.nasmgmt.api.SeEula;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NwkNicInfo;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.IWizardPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * TlsWizardPanel Class - Main Panel for the setup wizard
 */
public class TlsWizardPanel extends NFGWizardPanel {
	TlsWizardPanel m_panel; 

  public TlsWizardPanel() {
		m_panel = this;
  }

  /**
   * Creates the wizard dialog.
   */
  public NFGWizardDialog createDialog() {
    return new TlsWizardDialog();
  }

  /**
   * launchWizard
   */
  public void launchWizard() {
    this.refresh();
  }

  /**
   * Return title for Setup-Management
   *
   * @return title of panel to the MainPanel
   */
  public String getTitle() {
    return Globalizer.res.getString("TOOL_WIZARD");
  }

  /**
   *
   * @return boolean
   */
  public static boolean getWizardEULAFlag() {
    // Returns false only when the server reports the license as not accepted. Any exception from
    // SeEula propagates to the caller.
    SeEula eula = null;
    boolean bVal = false;
    try {
      eula = new SeEula(StartupInit.sysInfo.getSrvName());
      bVal = eula.getEulaStatus();
    } finally {
      eula = null;
    }
    return bVal;
  }

  /**
   * Set the Wizard EULA flag status.
   *
   */
  public static void setWizardEULAFlag() {
    SeEula eula  = new SeEula(StartupInit.sysInfo.getSrvName());
    try {
    	eula.acceptEula();
    }
    catch(NFApiException e) {
      // need to figure out a way to notify user of this
    }
    finally {
      eula = null;
    }
  }

  /**
   * TlsWizardDialog - TlsWizard dialog box with a new layout
   */
  public static class TlsWizardDialog extends NFGWizardDialog {

		/**
     * card ID in TlsWizardPanel
     * NOTE:    the card ID's are used as indexes into the WizCards
     *          panel array
     */

    /** License agreement card. */
    private static final int CARD_EULA = 0;

    /** Network type page card. */
    private static final int CARD_NET_TYPE = 2;

    /** System name page card. */
    private static final int CARD_SYSTEM_ID = 3;

    /** Failover page card. */
    private static final int CARD_FAILOVER = 4;

    /** IP address page card. */
    private static final int CARD_IP_ADDRESS = 5;

    /** Gateway page card. */
    private static final int CARD_GATEWAY = 6;

    /** NT Domain join page card. */
    private static final int CARD_NT_DOMAIN = 7;

    /** Name Resolution: WINS page card. */
    private static final int CARD_WINS_CONF = 8;

    /** Name Resolution: DNS page card. */
    private static final int CARD_DNS_CONF = 9;

    /** Name Service: NIS page card. */
    private static final int CARD_NIS_CONF = 10;

    /** Name Service: NIS+  page card. */
    private static final int CARD_NISP_CONF = 11;

    /** Name Service: NSS LDAP page card. */
    private static final int CARD_NSSLDAP_CONF = 12;

    /** Name Resolution: Lookup page card. */
    private static final int CARD_LOOK_ORDER = 13;

    /** Monitoring: E-Mail notification page card. */
    private static final int CARD_EMAIL_SMTP = 14;

    /** Monitoring: config log page card. */
    private static final int CARD_SYSLOGD = 15;

    /** Time Zone page card. */
    private static final int CARD_TIME_TZ = 16;

    /** Code Page page card. */
    private static final int CARD_CODE_PAGE = 17;

    /** Confirmation card. */
    private static final int CARD_CONFIRM = 18;

    /** Save progress card. */
    private static final int CARD_SAVE = 19;

    /** One past the last card ID. */
    private static final int CARD_HWM = 20;


    /**
     * the m_nClientNetworkType is used for the flow of the wizard
     */
    private int m_nClientNetworkType = 0;

    /**
     * The following 2 variables are used for the apply method
     */
     private NFGTextPane m_pane;
     private MutableAttributeSet m_attributes;

    private boolean m_gatewayInstall;
    private boolean m_bMultiHead;
    private boolean m_bDHCPSelected;
    private boolean m_bSaving;

  	private OnlineReg.RegInfo   m_regInfo;

  	ISelectPanel select;

    public TlsWizardDialog() {
      super(GUIManager.instance.getGUIManager().getTopPanel(),
        Globalizer.res.getString("TOOL_WIZARD"), true);

      // Cards use this only to turn the Next button on or off. While m_bSaving is set, their
      // requests are ignored so the buttons stay hidden. Every other method throws.
      select = new ISelectPanel() {
        public int getButtonCount() { throw new UnsupportedOperationException(); }
        public boolean isButtonEnabled(int index) { throw new UnsupportedOperationException(); }
        public void setButtonsEnabled(boolean enabled) { throw new UnsupportedOperationException(); }
        public void setButtonEnabled(int index, boolean enabled) {
        	if (!m_bSaving)
        		m_nextButton.setEnabled(enabled);
        }
        public void doApply(ActionEvent ae) { throw new UnsupportedOperationException(); }
        public void doCancel(ActionEvent ae) { throw new UnsupportedOperationException(); }
        public void freeResources() { throw new UnsupportedOperationException();  }
        public void activate() { throw new UnsupportedOperationException(); }
        public void deactivate() { throw new UnsupportedOperationException(); }
        public String getHelp() { throw new UnsupportedOperationException(); }
      };

      // Without a recorded EULA acceptance, the dialog opens on the license card, with Next and
      // Cancel relabelled as Accept and Decline.
      m_bEulaAccepted = TlsWizardPanel.getWizardEULAFlag();

      if (!m_bEulaAccepted) {
	      m_nextButton.setText(Globalizer.res.getString("ACCEPT_LICENSE"));
        m_CancelButton.setText(Globalizer.res.getString("DECLINE_LICENSE"));
        m_WizCards[CARD_EULA] = create(CARD_EULA);
        m_nCurrCardId = CARD_EULA;
        m_CardsPanel.add((JPanel)m_WizCards[m_nCurrCardId],
            m_WizCards[m_nCurrCardId].getTitle(), CARD_EULA);
        m_CardLayout.show(m_CardsPanel,
            m_WizCards[m_nCurrCardId].getTitle());
      }

      NFGModelType nfgModelType = NFGModelType.getInstance();
      m_bMultiHead = nfgModelType.isMultiHeadSystem();
      nfgModelType.release();
      nfgModelType = null;

      m_backButton.setVisible(false);
    }

  /**
   * This method set apply for TlsWizardDialog.
   */
	private void apply(IWizardPanel panel)
	{
		String strTitle = panel.getTitle();
		((NFGWizSave)m_WizCards[CARD_SAVE]).updateSaving(strTitle);
		printTitle(strTitle, m_pane);

		// Each card prints its title followed by "OK" in blue or "Failed" in red, and any card
		// asking for a reboot sets m_bNeedToReboot; once set, the flag is never cleared here.
		if (!panel.onApply())
		{
			StyleConstants.setForeground(m_attributes, Color.red);
			m_pane.print("Failed\n", m_attributes);
		}
		else
		{
			StyleConstants.setForeground(m_attributes, Color.blue);
			m_pane.print("OK\n", m_attributes);
		}

		// update needReboot flag
		m_bNeedToReboot |= panel.needReboot();
	}

  /**
   * This method change apply button implementation for TlsWizardDialog.
   */
	protected void applyChanges()
	{
			// The save runs through UserControlMgmt.start(); doCommit hides Back and Cancel and
			// shows a disabled Close button until every card has been applied.
			new UserControlMgmt() {
				public void doCommit() {
					m_backButton.setVisible(false);
					m_nextButton.setVisible(true);
					m_nextButton.setText(Globalizer.res.getString("CLOSE"));
					m_nextButton.setEnabled(false);
					m_CancelButton.setVisible(false);

					int	i;
					NwkIPAddressPanel	ipPanel;

					try {

						m_pane = ((NFGWizSave)m_WizCards[CARD_SAVE]).getTextPane();
						m_attributes = m_pane.getDefaultAttribute();
						m_pane.println("Saving...");

						// Cards from CARD_SYSTEM_ID up to but not including CARD_CONFIRM are
						// applied in ID order; the failover and IP address cards are skipped here
						// and applied after the loop, and cards never created (null) are skipped.
						// The m_gatewayInstall test is already covered by the CARD_FAILOVER test.
						for (i = CARD_SYSTEM_ID; i < CARD_CONFIRM; i++)
						{
							if (CARD_FAILOVER == i || CARD_IP_ADDRESS == i ||
									null == m_WizCards[i] || (m_gatewayInstall && CARD_FAILOVER == i))
							continue;

							try
							{
								apply(m_WizCards[i]);
							}
							catch(AuthException e)
							{
								throw e;
							}
							catch(Exception e)
							{
								StyleConstants.setForeground(m_attributes, Color.red);
								m_pane.print("Failed\n", m_attributes);
								PLog.getLog().write("Caught exception: " + e.getMessage(), 1, getClass().toString(),
														"applyChanges");
							}

							try
							{
								// A 50 ms pause between cards; if the thread is interrupted, the
								// save stops and the buttons are left unchanged.
								Thread.currentThread().sleep(50);
							}
							catch (InterruptedException e)
							{
								return;
							}
						}

						// Apply the IP address card last.

						IWizardPanel panel = m_WizCards[CARD_IP_ADDRESS];
						// The IP address card is applied after every other card, so settings from
						// earlier cards are saved before the addresses change. On a multi-head
						// system that is not a gateway install, the failover card is applied after
						// it.
						apply(panel);
						if (m_bMultiHead && !m_gatewayInstall)
						{
								ClustEnablePanel clustEnablePanel = (ClustEnablePanel)m_WizCards[CARD_FAILOVER];
								if ( null != clustEnablePanel )
									apply(clustEnablePanel);
						}

						ipPanel = (NwkIPAddressPanel)m_WizCards[CARD_IP_ADDRESS];

						// Changed IP addresses force a reboot and a reconnect to the new address.
						// The wizard run flag is saved first so the wizard is not offered again
						// after the restart.
						if (ipPanel.isIPAddressesChanged())
						{
							setWizardRunFlag();
							m_ReconnectIp = ipPanel.getNewIpAddress();
							m_bNeedToReboot = true;
						}
		      }
		      catch(AuthException ex)
		      {
		      	// An authentication failure cancels any reboot, including one requested by a card
		      	// applied before the failure.
		      	m_bNeedToReboot = false;
						PLog.getLog().write("Caught exception: " + ex.getMessage(), 1, getClass().toString(),
		        						"applyChanges");
					}
					catch(Exception ex)
					{
						PLog.getLog().write("Caught exception: " + ex.getMessage(), 1, getClass().toString(),
												"applyChanges");
					}

					// Runs after both success and a logged exception, so Close is always enabled
					// again once the save ends, unless an interrupt returned early.
					m_nextButton.setEnabled(true);
					m_bSaving = false;

					if (m_bNeedToReboot)
					{
						m_pane.println("\tClicking Close will complete the Wizard Configuration", m_attributes);
						if (m_bMultiHead)
							m_pane.println("\tand automatically reboot both server heads.", m_attributes);
						else
							m_pane.println("\tand automatically reboot the server.", m_attributes);

						// With no new IP address recorded, the reconnect target falls back to the
						// server name.
						if ( 0 == m_ReconnectIp.length())
							m_ReconnectIp = StartupInit.sysInfo.getSrvName();

						String reconnect = NwkNicInfo.getReconnectIpAddress(m_ReconnectIp, m_bDHCPSelected);
						m_pane.println("\t" +
							Globalizer.res.getString("NIC_ASSIG_RECONNECT_AT") + reconnect, m_attributes);
					}

					m_pane.setCaretPosition(m_pane.getDocument().getLength());

				// The current panel is refreshed only when no reboot is pending.
				if ( !m_bNeedToReboot )
						GUIManager.instance.getGUIManager().refreshCurrentPanel();
				}
			}.start();
  }

    /**
     * This method creates instances of the supplied card.
     *
     * @param   nCardID a card ID.
     * @return  card panel.
     */
    protected IWizardPanel create(int nCardID) {
        // IDs must match the CARD_ constants because they index m_WizCards. Card 1 has no
        // constant.
        switch(nCardID) {
            case CARD_EULA:
                return new NFGWizEULA();

            case 1:
                return new NFGWizWelcome();

            case CARD_NET_TYPE:
                return new WizNetType(this);

            case CARD_SYSTEM_ID:
                return new NwkServerNamePanel(select);

            case CARD_FAILOVER:
                return new ClustEnablePanel(select, false);

            case CARD_IP_ADDRESS:
                return new NwkIPAddressPanel(select, this);

            case CARD_GATEWAY:
                return new NwkGatewayPanel(select);

            case CARD_NT_DOMAIN:
                return new NwkDomainPanel(select, false);

            case CARD_WINS_CONF:
                return new NwkWINSPanel(select);

            case CARD_DNS_CONF:
                return new NwkDNSPanel(select);

            case CARD_NIS_CONF:
                return new NwkNISPanel(select);

            case CARD_NISP_CONF:
                return new NwkNISpPanel(select);

            case CARD_NSSLDAP_CONF:
                return new NwkNssLDAPPanel(select);

            case CARD_LOOK_ORDER:
                return new NwkLookPanel(select);

            case CARD_EMAIL_SMTP:
                return new MonEmailNotifPanel(select, m_bFirstWizRun);

            case CARD_SYSLOGD:
                return new MonConfLogPanel(select);

            case CARD_TIME_TZ:
                // activated as its other hosts do: it reaches the server's clock from then on
                NFTimePanel timePanel = new NFTimePanel(StartupInit.sysInfo.getSrvName());
                timePanel.activate();
                return timePanel;

            case CARD_CODE_PAGE:
                return new TlsCodePagePanel(select);

            case CARD_CONFIRM:
                return new NFGWizConfirm(this);

            case CARD_SAVE:
                return new NFGWizSave(this);

            default:
                return null;
        }
    }

    /**
     * This method returns true if the card needs refresh, which is done
     * by destroying the previous card and creating a new one.
     *
     * @param   nCardID a card ID.
     * @return  true if the card needs a refresh
     *          otherwise false.
     */
    protected boolean needRefresh(int nCardID) {
        // These cards are rebuilt on each visit: the IP address card depends on earlier choices,
        // and the confirm card summarizes all of them.
        switch(nCardID) {
            case CARD_IP_ADDRESS:
            case CARD_CONFIRM:
                return true;

            default:
                return false;
        }
    }

    private void printTitle(String strTitle, NFGTextPane pane)
    {
    	pane.print("\t" + strTitle);
		// Titles shorter than 18 characters get two tabs so the OK/Failed column lines up.
		if (strTitle.length() < 18)
			pane.print("\t\t");
		else
			pane.print("\t");
    }


    /**
     * This method returns true if the card summary should printed.
     *
     * @return  true if the card summary should printed.
     */
    protected boolean shouldPrintCardSummary(int id) {
      // The failover card is left out of the summary for gateway installs.
      if (m_gatewayInstall && id == CARD_FAILOVER) {
          return false;
      }

        return true;
    }

    /**
     * This method returns the card ID of the back card.
     */
    protected int getBackCardId() {
      // Back mirrors the skips in getNextCardId. Leaving the system name card hides Back again,
      // because the network type card is the first step that can be revisited.
      switch(m_nCurrCardId) {
			case CARD_SYSTEM_ID:
				m_backButton.setVisible(false);
				return CARD_NET_TYPE;
      case CARD_IP_ADDRESS:
				if (m_bMultiHead && !m_gatewayInstall)
					return CARD_FAILOVER;
				return CARD_SYSTEM_ID;
      case CARD_NT_DOMAIN:
				if (m_bDHCPSelected)
					return CARD_IP_ADDRESS;
				return CARD_GATEWAY;
      case CARD_DNS_CONF:
				switch(m_nClientNetworkType) {
				case 3:
					if (m_bDHCPSelected)
						return CARD_IP_ADDRESS;
					else
						return CARD_GATEWAY;
				default:
					return CARD_WINS_CONF;
				}
      case CARD_EMAIL_SMTP:
				switch(m_nClientNetworkType) {
					case 2:
						return CARD_DNS_CONF;
					default:
						return CARD_LOOK_ORDER;
				}
			// Falls through to the default case when the system is known to be unregistered, so
			// Back goes to the card just before confirm.
			case CARD_CONFIRM:
				if ((null == m_regInfo) || (m_regInfo.m_isregstr.equalsIgnoreCase("yes")))
				{
					m_nextButton.setText(Globalizer.res.getString("NEXT"));
					return CARD_CODE_PAGE;
				}
				// no break - pass to default
			default:
				// Back never goes below CARD_SYSTEM_ID, except from the system name card itself.
				if (m_nCurrCardId > CARD_SYSTEM_ID)
				{
					m_nextButton.setText(Globalizer.res.getString("NEXT"));
					return (m_nCurrCardId - 1);
				}
				else
					return CARD_SYSTEM_ID;
			}
    }

    /**
     * This method returns number of cards in wizard.
     */
    protected int getCardsCount() {
        // Card IDs are array indexes, so the count is the save card's ID plus one; CARD_HWM is not
        // used for this.
        return (CARD_SAVE + 1); // the last one...
    }

    /**
     * This method returns the card ID of the next card.
     *
     * NOTE: this method contains wizard work flow and is called from
     *       handle action for next:
     */
    protected int getNextCardId() {
		switch(m_nCurrCardId) {
			// Accepting the license is recorded on the server; a failure is ignored. The wizard
			// then goes on to card 1.
			case CARD_EULA:
				m_nextButton.setText(Globalizer.res.getString("NEXT"));
				m_CancelButton.setText(Globalizer.res.getString("CANCEL"));
				m_bEulaAccepted = true;
	  			m_bFirstWizRun = true;
				setWizardEULAFlag();
	  			break;

			// The network type and gateway choice made here control the flow of later cards. Type
			// 3 skips the NT domain card and type 2 skips the NIS/NIS+/LDAP/lookup cards. Back
			// becomes visible from here on.
			case CARD_NET_TYPE:
				m_backButton.setVisible(true);
				m_nClientNetworkType =
					((WizNetType)m_WizCards[m_nCurrCardId]).getClientNetworkType();
				m_gatewayInstall =
					((WizNetType)m_WizCards[m_nCurrCardId]).isGatewayInstall();
				return CARD_SYSTEM_ID;

			// The failover card is shown only on multi-head systems that are not gateway installs.
			case CARD_SYSTEM_ID:
				if (m_bMultiHead && !m_gatewayInstall)
					return CARD_FAILOVER;
				return CARD_IP_ADDRESS;
			// Choosing DHCP skips the gateway card.
			case CARD_IP_ADDRESS:
				m_bDHCPSelected =
					((NwkIPAddressPanel)m_WizCards[m_nCurrCardId]).isDHCPSelected();
				if ( m_bDHCPSelected )
				{
					if (2 == m_nClientNetworkType || 1 == m_nClientNetworkType)
						return CARD_NT_DOMAIN;
					else
						return CARD_DNS_CONF;
				}
				return CARD_GATEWAY;
			case CARD_GATEWAY:
				switch(m_nClientNetworkType) {
				case 3:
					return CARD_DNS_CONF;
				default:
					return CARD_NT_DOMAIN;
				}
			case CARD_DNS_CONF:
				switch(m_nClientNetworkType) {
				case 2:
					return CARD_EMAIL_SMTP;
				default:
					return CARD_NIS_CONF;
				}
			case CARD_CODE_PAGE:
				// Registration info is fetched once and cached. If the fetch fails, it stays null
				// and the wizard goes straight to the confirm card.
				if (null == m_regInfo)
				{
					OnlineReg reg = new OnlineReg(StartupInit.sysInfo.getSrvName());
					try
					{
						m_regInfo = reg.getRegInfo();
					}
					catch (NFApiException n)
					{
						MsgLog.sharedInstance().println(
							"Getting online system registration information failed. " + n.getMessage());
					}
				}
				// Confirm is reached directly only when the system is registered or its
				// registration state is unknown. Otherwise the break falls through to
				// m_nCurrCardId + 1, which is also the confirm card.
				if ((null == m_regInfo) || (m_regInfo.m_isregstr.equalsIgnoreCase("yes")))
				{
					m_nextButton.setText(Globalizer.res.getString("FINISH"));
					return CARD_CONFIRM;
				}
				m_nextButton.setText(Globalizer.res.getString("FINISH"));
				break;

			// From here on, Next and Back stay hidden until applyChanges re-shows Next as Close.
			case CARD_CONFIRM:
				// We have gotten pass the Confirm Panel, change buttons
				// after this to nothing momentarily until save has completed
				m_bSaving = true;
				m_backButton.setVisible(false);
				m_nextButton.setVisible(false);
				break;
				}
			return (m_nCurrCardId + 1);
    }

    public boolean isFailoverEnabled() {
      // Returns false while the failover card has not been created.
      IWizardPanel wizCard = m_WizCards[CARD_FAILOVER];
      if ( null != wizCard && wizCard instanceof ClustEnablePanel)
        return ((ClustEnablePanel)wizCard).isFailoverEnabled();
      return false;
    }

  	public boolean isGatewayInstall() {
    	return m_gatewayInstall;
  	}


    /**
     * Sets the wizard icon.
     */
    protected void setIcon() {
				int modelType = 0;
				NFGModelType nfgModelType = NFGModelType.getInstance();
				modelType = nfgModelType.getModelType();
				nfgModelType.release();
				nfgModelType = null;
      // The icon does not depend on the model type read above.
      Icon iconDisplay = ResIcon.getIconRes(25);
      if (null != iconDisplay)
			m_IconLabel.setIcon(iconDisplay);
    }

    protected void setWizardRunFlag() {
    // If EULA wizard has not been run, dont change the wizard run
    if (!m_bEulaAccepted)
      return;

    // The run flag is written at most once per dialog, and only after the license has been
    // accepted.
    if (m_bRunFlagSaved)
      return;

    m_bRunFlagSaved = true;

    NFGAdminInfo nfgAdminInfo = NFGAdminInfo.getInstance();
    nfgAdminInfo.setEnvVariable("wizard.run", "NO");
    nfgAdminInfo.saveEnvVariables();
    nfgAdminInfo.release();
    nfgAdminInfo = null;
    }
  }
}
