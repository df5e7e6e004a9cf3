/*
 * Maps numeric panel IDs to newly built select panels: create(PanelToken) only unwraps the ID, and
 * create(int) switches on it and returns null for any ID not listed. Most wrappers are non-static
 * inner classes, so they are built as m_instance.new X(), and the private singleton serves only as
 * their enclosing instance. Each wrapper overrides initComponents to assign m_contentPanel,
 * usually passing itself to the content panel's constructor. ClustEnable and SecHost also replace
 * initButtonPanel to choose their own buttons.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.panels.monitor.SystemAuditPanel;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.ui.ButtonHandlerMismatchException;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Factory for the select panels, keyed by panel ID.
 *
 */
public class NFGPanelFactory {


  // Creation of a singleton
  private static NFGPanelFactory m_instance = new NFGPanelFactory();
  /**
   * Private, so the only instance is m_instance, the enclosing object that every inner panel class
   * below needs in order to be created.
   */
  private NFGPanelFactory() {
  }

    /**
     * Given a panel token, creates the instance of the panel
     *
     * @param  pt Token of the panel
     *
     * @return Instance of the select panel. If no panel was found or 
     *         if the panel requested does not require a panel, this method
     *         returns null;
     */
    public static SelectPanel create(PanelToken pt) {
        // Delegates on the token's numeric ID, so both overloads return the same kind of panel for
        // the same ID.
        return create(pt.getPanelID());
    }

    /**
     * Given a panel ID, creates the instance of the panel
     *
     * @param  panelID ID of the panel in question
     *
     * @return Instance of the select panel. If no panel was found or 
     *         if the panel requested does not require a panel, this method
     *         returns null;
     */
    public static SelectPanel create(int panelID) {
	
	// IDs are grouped by page area rather than sorted (602 and 704 sit among the network cases),
	// so case order carries no meaning. Every call builds a new panel and nothing is cached.
	switch(panelID) {
	    // Tls, appliance, security pages
	    case 201:
		return m_instance.new TlsAdminPass();
	    case 204:
		return m_instance.new TlsShutdown();
	    case 207:
		return m_instance.new TlsCodePage();
	    case 212:
		return m_instance.new TlsSecurity();
	    case 206:
		return m_instance.new TlsWizard();
	    case 205:
		return m_instance.new TlsSoftUpdate();
	    case 213:
		return m_instance.new OnlineRegistration();

	    // Monitoring pages
	    case 301:
		return m_instance.new MonEmailNotif();
	    case 302:
		// MonDisplayLogPanel, like NwkPortBond, NasGatewayPage and ClustRestore, is created with
		// plain new from this static method, so it is not an inner class of this factory and needs
		// no enclosing instance.
		return new MonDisplayLogPanel();
	    case 303:
		return m_instance.new MonConfLog();
	    case 304:
		return m_instance.new MonUPS();
	    case 305:
		return m_instance.new MonSNMP();
	    case 307:
		return m_instance.new SystemAuditing();

	    // Network pages
	    case 401:
		return m_instance.new NwkIPAddress();
	    case 402:
		return m_instance.new NwkGateway();
	    case 403:
		return m_instance.new NwkDNS();
	    case 404:
		return new NwkPortBond();
	    case 407:
		return m_instance.new NwkRouting();
	    case 409:
		return m_instance.new NwkServerName();
	    case 602:
		return m_instance.new NwkDomain();
	    case 603:
		return m_instance.new NwkWINS();
	    case 704:
		return m_instance.new SecHost();
	    case 710:
		return m_instance.new SecHostGroups();
	    case 708:
		return m_instance.new NwkLook();
	    case 709:
		return m_instance.new NwkFTP();
	    case 705:
		return m_instance.new NwkNIS();
	    case 706:
	    	return m_instance.new NwkNISp();
	    case 707:
		return m_instance.new NssLDAP();
	    case 903:
		return new NasGatewayPage();
	    case 904:
		return m_instance.new LUNInfo();
	    case 1001:
		return m_instance.new ClustEnable();
	    case 1002:
		return new ClustRestore();
	    case 1104:
		return m_instance.new SecUnixMap();
	    case 1300:
		return m_instance.new VirusScanConfig();
	    case 1402:
		return m_instance.new IscsiIsnsServer();

	    default:
		break;
	}

	// Any ID without a case, such as 202 or 306, reaches this line, so callers must handle a null
	// panel.
	return null;
    }

    /**
     * initComponents here only assigns m_contentPanel; passing MonEmailNotif.this hands the
     * content panel a reference to this select panel, as most wrappers below do.
     */
    public class MonEmailNotif
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new MonEmailNotifPanel(MonEmailNotif.this);
	}

    }

    public class SystemAuditing
        extends NFGApplyCancelSelectPanel {
            protected void initComponents() {
                m_contentPanel =
                    new SystemAuditPanel(SystemAuditing.this);
            }            
        }

    public class MonSNMP
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    // MonSNMPPanel is built without a reference to this select panel, unlike most content
	    // panels in this factory.
	    m_contentPanel = new MonSNMPPanel();
	}
    }

    public class MonUPS
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new MonUPSPanel();
	}
    }

    /**
     * As an NFGSimpleSelectPanel, its constructor runs initComponents, shows the content's title
     * and content, and then installs an empty button panel, so this page has no apply or cancel
     * buttons.
     */
    public class TlsWizard
	extends NFGSimpleSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new TlsWizardPanel();
	}
    }

    public class OnlineRegistration
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new OnlineRegistrationPanel(OnlineRegistration.this);
	}

    }

    public class TlsSoftUpdate
	extends NFGSimpleSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new TlsSoftUpdatePanel();
	}

    }

    public class MonConfLog
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new MonConfLogPanel(MonConfLog.this);
	}
    }

    public class TlsShutdown
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new TlsShutdownPanel(TlsShutdown.this);
	}

    }

    public class TlsCodePage
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new TlsCodePagePanel(TlsCodePage.this);
	}
    }

    public class TlsSecurity
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new TlsSecurityPanel(TlsSecurity.this);
	}

    }

    public class TlsAdminPass
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new TlsAdminPassPanel(TlsAdminPass.this);
	}
    }

    public class ClustEnable
	extends NFGApplyCancelSelectPanel {

	/**
	 * Set in initButtonPanel and false until then; activate reads it to decide whether a default
	 * button is set.
	 */
	private boolean m_MultiHeadSystem;

	public void activate() {
	    // The default button at index 0 is requested only on a multi-head system, the only case in
	    // which setButtons installs buttons.
	    super.activate(m_MultiHeadSystem, 0);
	} // eof activate()

	protected void initButtonPanel() {
	    // Check whether this is a multi-head system
	    NFGModelType modelType = NFGModelType.getInstance();
	    m_MultiHeadSystem = modelType.isMultiHeadSystem();
	    modelType.release();
	    JButton[] buttons = null;
	    // No apply/cancel buttons on a single-head system.
	    if(!m_MultiHeadSystem) {
		super.initEmptyButtonPanel();
	    } else {
		super.setButtons();
	    }
	}

	protected void initComponents() {
	    m_contentPanel = new ClustEnablePanel(ClustEnable.this);
	}
    }

    public class NwkIPAddress
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new NwkIPAddressPanel(NwkIPAddress.this);
	}

    }

    public class NwkGateway
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new NwkGatewayPanel(NwkGateway.this);
	}

    }

    public class IscsiIsnsServer
	extends NFGApplyCancelSelectPanel {

        protected void initComponents() {
            m_contentPanel = new IsnsConfigurationPanel(IscsiIsnsServer.this);
        }

    }

    public class NwkDNS
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new NwkDNSPanel(NwkDNS.this);
	}
    }

    public class NwkRouting
	extends NFGSimpleSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new NwkRoutingPanel();
	}
    }

    /**
     * NwkServerName Select Panel
     *
     */
    public class NwkServerName
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new NwkServerNamePanel(NwkServerName.this);
	}
    }

    public class NwkDomain
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new NwkDomainPanel(NwkDomain.this);
	}
    }

    public class NwkWINS
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new NwkWINSPanel(NwkWINS.this);
	}
    }

    public class NwkNIS
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new NwkNISPanel(NwkNIS.this);
	}
    }


    public class NwkNISp
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new NwkNISpPanel(NwkNISp.this);
	}
    }

    public class SecUnixMap
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new SecUserMapPanel();
	}
    }

    public class NssLDAP
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new NwkNssLDAPPanel(NssLDAP.this);
	}
    }

    public class NwkLook
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new NwkLookPanel(NwkLook.this);
	}
    }

    public class LUNInfo
	extends NFGSimpleSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new LUNInfoPage();
	}
    }

    public class NwkFTP
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new NwkFtpPanel(NwkFTP.this);
	}
    }

    /**
     * Simple select panel that installs its own Add, Remove and Edit buttons in place of the empty
     * button panel.
     */
    public class SecHost
	extends NFGSimpleSelectPanel {

	/**
	 * Focus followed by doClick fires the same listener a user press would, listener 1, which ends
	 * in SecHostPanel.onRemove.
	 */
	public void doClickRemoveButton() {
	    m_buttons[REMOVE_INDEX].requestFocus();
	    m_buttons[REMOVE_INDEX].doClick();
	}

	/**
	 * The NFGSimpleSelectPanel constructor calls this after initComponents, so m_buttons is
	 * already filled; listener i handles m_buttons[i]: 0 add, 1 remove, 2 edit.
	 */
	protected void initButtonPanel() {
	    m_listeners = new ActionListener[3];
	    m_listeners[0] = new ActionListener() { // Add...
		public void actionPerformed(ActionEvent e) {
		    add();
		}
	    };
	    m_listeners[1] = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    delete();
		}
	    };
	    m_listeners[2] = new ActionListener() {
		public void actionPerformed(ActionEvent e) { // edit
		    edit();
		}
	    };

	    // If NFGButtonPanel rejects the pairing of buttons and listeners, the exception is only
	    // logged and setButtons is skipped.
	    try {
		buttonPanel = new NFGButtonPanel(m_buttons, m_listeners);
		setButtons(buttonPanel); // display buttons
	    } catch (ButtonHandlerMismatchException e) {
		PLog.getLog().write("Caught exception: " + e.getMessage(),
		    1,
		    this.getClass().toString(),
		    "initButtonPanel");
	    }
	}

	/**
	 * Each handler does nothing while m_contentPanel is null, which is the case if initComponents
	 * threw an AuthException (caught by the superclass constructor) before assigning it. Otherwise
	 * the field holds the SecHostPanel made in initComponents, so the cast holds.
	 */
	private void edit() {
	    if(null != m_contentPanel) {
		((SecHostPanel)m_contentPanel).onEdit();
	    }
	}

	private void add() {
	    if(null != m_contentPanel) {
		((SecHostPanel)m_contentPanel).onAdd();
	    }
	}

	private void delete() {
	    if(null != m_contentPanel) {
		((SecHostPanel)m_contentPanel).onRemove();
	    }
	}

        protected void initComponents() {
	    // Order matters: REMOVE_INDEX refers to the second button.
	    m_buttons = new JButton[3];
	    m_buttons[0] = new JButton(Globalizer.res.getString("CHKSCHED_ADD"));         // add
	    m_buttons[1] = new JButton(Globalizer.res.getString("CHKSCHED_REMOVE"));      // delete
	    m_buttons[2] = new JButton(Globalizer.res.getString("CHKSCHED_EDIT"));        // edit

	    m_contentPanel = new SecHostPanel(SecHost.this);
        }

        public void activate() {
            // Through NFGSimpleSelectPanel.activate(boolean, int) this refreshes the content and
            // then makes the Remove button, index 1, the default button.
            super.activate(true, REMOVE_INDEX);
        }

	/**
	 * These fields have no initializers: an initializer would run after the superclass constructor
	 * and overwrite the arrays that initComponents and initButtonPanel fill during it.
	 */
	protected JButton[] m_buttons;
	protected ActionListener[] m_listeners;

	/**
	 * Index of Remove in both m_buttons and m_listeners; it must match the button order in
	 * initComponents.
	 */
	public static final int REMOVE_INDEX = 1;
    }

    public class SecHostGroups
	extends NFGSimpleSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new HostGroupsPanel();
	}
    }

    public class VirusScanConfig
	extends NFGApplyCancelSelectPanel {

	protected void initComponents() {
	    m_contentPanel = new VirusScanConfigPanel();
	}
    }
}
