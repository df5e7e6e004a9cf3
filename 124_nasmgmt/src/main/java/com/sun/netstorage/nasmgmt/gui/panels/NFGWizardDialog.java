package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.app.MenuButton;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.RebootServer;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.HelpManager;
import com.sun.netstorage.nasmgmt.gui.ui.IColorSchemes;
import com.sun.netstorage.nasmgmt.gui.ui.IWizConfirm;
import com.sun.netstorage.nasmgmt.gui.ui.IWizardPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public abstract class NFGWizardDialog extends JDialog
{

	// Default Wizard Dialog content card ID
	public static final int CARD_UNKNOWN	= -1;
	/**
	 * Used as an array index, so getCardsCount() must be at least 2 for the default initial card.
	 */
	public static final int CARD_WELCOME		= 1;

	private HelpManager m_HlpMgr;
	private String		m_sHelpPage;

	/** "Next", "Back", "Cancel" buttons. */
	protected NFGButton m_backButton, m_nextButton, m_CancelButton;

	/** Icon holder panel */
	protected NFLabel	m_IconLabel;

	/** Steps title */
	protected NFLabel	m_TitleLabel;

	/** Holds all content panels. */
	protected JPanel			m_CardsPanel;
	protected CardLayout		m_CardLayout;
	protected int			m_nCurrCardId = CARD_UNKNOWN;

	// each child will have its own panels...
	protected IWizardPanel[] m_WizCards;

	// to pass itself into children
	protected NFGWizardDialog m_dialog;

	/** Used to check whether it is necessary to reboot if registry was updated */
	protected boolean		m_bNeedToReboot;

	/** ip address to reconnect to, used after wizard completion */
	protected String 		m_ReconnectIp = "";

	/** first time eula was accepted flag */
	public boolean		m_bEulaAccepted;

	/** flag set when the wizard run flag was saved */
	public boolean		m_bRunFlagSaved;

	/** flag designed to show first time wizard should be displayed */
	public boolean		m_bFirstWizRun;

	// table lays key parts. There are buttons on the bottom, and data
	// panels are placed in the cards of the same layout manager instance.
	public NFGWizardDialog(
		Frame	parent,
		String			sTitle,
		boolean			bModal)
	{
		// the dialog is always created non-modal
		super(parent, sTitle, false);
		m_dialog = this;

		// this a holder for all content cards
		m_CardsPanel = new JPanel();
		m_CardLayout = new CardLayout();

		// dispose the dialog when it is closed from the title bar
		setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );

		// main content panel
		JPanel   MainPanel = new JPanel();
		setContentPane(MainPanel);

		// bottom panel to hold all standard buttons
		JPanel   ButtonsPanel = new JPanel();
		ButtonsPanel.setBackground(IColorSchemes.TITLE_PANEL_BACKGROUND);

		// create standard buttons for panel
		initButtons(ButtonsPanel);

		// initialize our layout
		m_CardsPanel.setLayout(m_CardLayout);

		// allocate space for cards
		m_WizCards = new IWizardPanel[getCardsCount()];

		// Must run after m_WizCards is allocated and before the card is added, since the next
		// lines index the array with m_nCurrCardId; a subclass override must leave it set to a
		// created card.
		createInitialCard();

		// add the initial card
		m_CardsPanel.add((JPanel)m_WizCards[m_nCurrCardId], m_WizCards[m_nCurrCardId].getTitle(), 0);

		// display our content
		m_CardLayout.show(m_CardsPanel, m_WizCards[m_nCurrCardId].getTitle());

		// initialise icon label
		m_IconLabel = new NFLabel();
		// and title
		m_TitleLabel = new NFLabel();
		// center title
		m_TitleLabel.setHorizontalAlignment(SwingConstants.CENTER);

		// set icon
		setIcon();

		// panel that will hold title & cardlayout container
		JPanel ContentPanel = new JPanel();
		ContentPanel.setLayout(new BorderLayout());
		ContentPanel.add(m_TitleLabel, BorderLayout.NORTH);
		ContentPanel.add(m_CardsPanel, BorderLayout.CENTER);

		MainPanel.setLayout(new BorderLayout());
		MainPanel.add(m_IconLabel, BorderLayout.WEST);
		MainPanel.add(ContentPanel, BorderLayout.CENTER);
		MainPanel.add(ButtonsPanel, BorderLayout.SOUTH);

		m_HlpMgr = StartupInit.sysInfo.getHelpManager();

		// that works properly only with ActionEvent source. Card container
		// does not delegate control properly. Workaround is to add it to the
		// main JDialog and update when need.
		initHelpControl();

		// subscribe to window events to disable the application frame while
		// the dialog is open and enable it again when it closes
		initModalControl();

		// Must match the welcome card's own help page so the help button works before any
		// navigation.
		setHelp("zintro_htm_wp1048067");

		resizeButtons();

		setResizable(false);

		doLayout();

	}

	/** adds the help button to the dialog menu bar */
	protected void initHelpControl()
	{

		JMenuBar  MainMenuBar = new JMenuBar();

		MainMenuBar.add(Box.createGlue());	// keep button on right
		MainMenuBar.add(createHelpItem());
		setJMenuBar(MainMenuBar);
	}

	/** creates help button */
	protected MenuButton createHelpItem()
	{
		AbstractAction ButtonAction = new AbstractAction(Globalizer.res.getString("HELP"), ResIcon.getIconRes(26) )
		{
			public void actionPerformed(ActionEvent aEvent)
			{
				// action handler implementation
				m_HlpMgr.showHelp(m_sHelpPage);
			}
		};

		return new MenuButton(ButtonAction, Globalizer.res.getString("TBAR_HELP"));
	}

	// catch events when dialog dies so we can enable application window
	protected void initModalControl()
	{
		// The application frame is disabled while open since the dialog is always created
		// non-modal; windowClosed re-enables it.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosed(WindowEvent e)
			{
				StartupInit.sysInfo.getTopFrame().setEnabled(true);
				StartupInit.sysInfo.getTopFrame().requestFocus();
			}

			public void windowOpened(WindowEvent e)
			{
				StartupInit.sysInfo.getTopFrame().setEnabled(false);
			}
		});
	}

	protected void setHelp(String sHelp)
	{
		m_sHelpPage = sHelp;
	}

	protected void applyChanges() {}

	protected void createInitialCard()
	{
		// normally this method should be extended when creating
		// a class that require non-standard way of default
		// card initialization
		m_WizCards[CARD_WELCOME] = create(CARD_WELCOME);
		m_nCurrCardId = CARD_WELCOME;
	}

	/** when close operation taken */
	protected void setWizardRunFlag() {}

	/** creates the card with the given id. Users of this class should create
	 * constant for each card to initialize,
	 * real number of cards should be returned by getCardsCount()
	 */
	protected abstract IWizardPanel create(int nCardId);

	protected abstract int getCardsCount();

	protected abstract int getNextCardId();
	protected abstract int getBackCardId();

	protected abstract boolean needRefresh(int nCardId);

	protected abstract void setIcon();

	// classes should override this
	protected boolean shouldPrintCardSummary(int nCardId) { return true; }

	public void paintConfirmation()
	{
		NFGTextPane confPane =
			((IWizConfirm)m_WizCards[m_nCurrCardId]).getConfirmPane();

		// iterate list of cards and paint confirmations one by one
		for (int nCard = 0; nCard < getCardsCount(); nCard++)
		{
			if (null != m_WizCards[nCard] &&
				shouldPrintCardSummary(nCard))
			{
				m_WizCards[nCard].printSummary(confPane);
			}
		}

		// make sure we're at the beginning
		confPane.setCaretPosition(0);
	}

	private void initButtons(JPanel buttonPanel)
	{
		// create back button
		m_backButton = new NFGButton(Globalizer.res.getString("BACK"), "");

		m_backButton.setMnemonic(KeyEvent.VK_B);
		m_backButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// grab current ID for Lost Focus call
				int prevCard = m_nCurrCardId;
				// A negative id from getBackCardId means there is no earlier card; the current id
				// and the view are then not changed.
				int nBackCardId = getBackCardId();

				if (nBackCardId >= 0)
				{
					m_nCurrCardId = nBackCardId;

					setHelp(m_WizCards[m_nCurrCardId].getHelp());

					// update title
					m_TitleLabel.setText(
						m_WizCards[m_nCurrCardId].getTitle());

					// update apply button (a card that is no content panel, the time card, has none)
					if (m_WizCards[m_nCurrCardId] instanceof NFGContentPanel)
						((NFGContentPanel)m_WizCards[m_nCurrCardId]).updateApplyButton();

					m_CardLayout.show(
						m_CardsPanel,
						m_WizCards[m_nCurrCardId].getTitle());

					// this order prevents visible flicker
					m_WizCards[prevCard].onKillFocus();
					m_WizCards[m_nCurrCardId].onGetFocus();
				}
			}
		});

		// now create next button
		m_nextButton = new NFGButton(Globalizer.res.getString("NEXT"), "");

		m_nextButton.setMnemonic(KeyEvent.VK_N);
		m_nextButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// On the save card Next finishes the wizard instead of moving on.
				if (m_WizCards[m_nCurrCardId] instanceof NFGWizSave)
				{
					closeDlg();
				}
				else
				{
					// Invalid data keeps the wizard on the current card and only beeps.
					if (!m_WizCards[m_nCurrCardId].isDataValid())
					{
						Toolkit.getDefaultToolkit().beep();
						return;
					}

					// this card ID
					int m_nPrevCardId = m_nCurrCardId;
					m_nCurrCardId = getNextCardId();

					// An out-of-range next id leaves the wizard on the current card.
					if (m_nCurrCardId >= getCardsCount())
					{
						m_nCurrCardId = m_nPrevCardId;
						return;
					}

					// Cards are created lazily on first visit and only refreshed on later visits
					// when the subclass asks for it.
					try
					{
						// check if card panel already created. If not
						// create it and append to general card panel
						if ( null == m_WizCards[m_nCurrCardId] )
						{
							m_WizCards[m_nCurrCardId] = create(m_nCurrCardId);
							m_WizCards[m_nCurrCardId].refresh();
							m_CardsPanel.add((JPanel)m_WizCards[m_nCurrCardId], m_WizCards[m_nCurrCardId].getTitle(), 0);

						}
						// need to refresh card?
						else if (needRefresh(m_nCurrCardId))
						{
							m_WizCards[m_nCurrCardId].refresh();
						}
					}
					catch (AuthException e)
					{
						// exception & msg tell what was bad.
						PLog.getLog().write(e.getMessage(), 1, getClass().toString(), "actionPerformed");
						m_nCurrCardId = m_nPrevCardId;
						return;
					}
					catch (Exception e)
					{
						PLog.getLog().write(e.getMessage(), 1, getClass().toString(), "actionPerformed");
						m_nCurrCardId = m_nPrevCardId;
						return;
					}

					// If create or refresh threw above, the wizard stayed on the previous card.
					setHelp(m_WizCards[m_nCurrCardId].getHelp());

					// update title
					m_TitleLabel.setText(
						m_WizCards[m_nCurrCardId].getTitle());

					// update apply button (a card that is no content panel, the time card, has none)
					if (m_WizCards[m_nCurrCardId] instanceof NFGContentPanel)
						((NFGContentPanel)m_WizCards[m_nCurrCardId]).updateApplyButton();

					m_CardLayout.show(
						m_CardsPanel,
						m_WizCards[m_nCurrCardId].getTitle());

					// this order prevents visible flicker
					m_WizCards[m_nPrevCardId].onKillFocus();
					m_WizCards[m_nCurrCardId].onGetFocus();
				}
			}	// end action performed
		});

		// set default button
		JRootPane  rp = getRootPane();
		// Enter triggers Next from any card.
		if (null != rp)
			rp.setDefaultButton(m_nextButton);

		// finally create cancel
		m_CancelButton = new NFGButton(Globalizer.res.getString("CANCEL"), "");

		m_CancelButton.setMnemonic(KeyEvent.VK_C);
		m_CancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				closeDlg();
			}
		});

		// add buttons to bottom panel now
		buttonPanel.add(m_backButton);
		buttonPanel.add(m_nextButton);
		buttonPanel.add(m_CancelButton);
	}

	/**
	 * Picks the button whose label has the most characters and gives all three its preferred size,
	 * e.g. labels of 4, 4 and 6 characters take the third button's size.
	 */
	private void resizeButtons()
	{
		Dimension minSize;

		String backStr = Globalizer.res.getString("BACK");
		String nextStr = Globalizer.res.getString("NEXT");
		String cancelStr = Globalizer.res.getString("CANCEL");
		int nBackLen = backStr.length();
		int nNextLen = nextStr.length();
		int nMaxLen = Math.max(nBackLen, Math.max(nNextLen, cancelStr.length()));

		// take the size of the button with the longest label
		if (nBackLen >= nMaxLen)
			minSize = m_backButton.getPreferredSize();
		else if (nNextLen >= nMaxLen)
			minSize = m_nextButton.getPreferredSize();
		else
			minSize = m_CancelButton.getPreferredSize();

		// set all buttons the same minimal size
		m_backButton.setPreferredSize(minSize);
		m_nextButton.setPreferredSize(minSize);
		m_CancelButton.setPreferredSize(minSize);
	}

	public void closeDlg()
	{
		// allow derived classes to update current flags
		setWizardRunFlag();

		// A reboot takes precedence over a reconnect; when both are set, only the reboot and
		// client shutdown happen.
		if (m_bNeedToReboot)
		{
			RebootServer.reboot();
			StartupInit.sysInfo.getMainApplet().shutdownClient();
		}
		else if (0 != m_ReconnectIp.length())
			StartupInit.sysInfo.getMainApplet().reconnect(m_ReconnectIp);

		// Closing by event instead of dispose lets windowClosing listeners, such as the owning
		// panel's cleanup, run first.
		dispatchEvent(new WindowEvent(m_dialog, WindowEvent.WINDOW_CLOSING));
	}

	/**
	 * Frees every created card, then disposes; card slots are nulled so a second call skips them.
	 */
	public void destroy()
	{
		// hide frame now
		setVisible(false);

		// ask objects that allocated resources to free them
		for (int nCard = 0; nCard < getCardsCount(); nCard++)
		{
			if (null != m_WizCards[nCard])
			{
				m_WizCards[nCard].freeResources();
				m_WizCards[nCard] = null;
			}
		}

		dispose();
	}

	// switch to the given card if it is in range
	public void showCard(int transCardId)
	{
		// Only the upper bound is checked; a negative id or a card not yet created would fail on
		// indexing or getTitle.
		if ( transCardId < getCardsCount() )
		{
			m_nCurrCardId = transCardId;
			m_CardLayout.show(m_CardsPanel, m_WizCards[m_nCurrCardId].getTitle());
		}
	}

	public String getHelp()
	{
		if (CARD_UNKNOWN == m_nCurrCardId)
			return "";

		IWizardPanel currCard = m_WizCards[m_nCurrCardId];
		if (currCard instanceof NFGContentPanel)
			return ((NFGContentPanel) currCard).getHelp();
		return "";
	}
}
