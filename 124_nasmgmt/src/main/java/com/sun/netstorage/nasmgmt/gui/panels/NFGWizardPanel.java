package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public abstract class NFGWizardPanel extends NFGContentPanel
{

	// it will be null if not showed yet
	protected NFGWizardDialog		m_WizDlg;

	/**
	 * Reconnects to the current server unless the eula was accepted, then destroys the dialog;
	 * safe to call again because the field is cleared.
	 */
	public void onClose()
	{
		// kill wiz dlg
		if (null != m_WizDlg)
		{
			// reconnect if the eula was not accepted
			if (!m_WizDlg.m_bEulaAccepted)
				StartupInit.sysInfo.getMainApplet().reconnect(
					StartupInit.sysInfo.getSrvName());

			m_WizDlg.destroy();
			m_WizDlg = null;
		}
	}

	public void refresh()
	{
		WindowAdapter wndAdapter = new WindowAdapter()
		{
			public void windowClosing(WindowEvent we)
			{
				// free data on close
				onClose();
			}
		};

		// Only the first call builds, packs and attaches the close listener; later calls just show
		// the existing dialog.
		if (null == m_WizDlg)
		{
			m_WizDlg = createDialog();
			// catch event when window closes
			m_WizDlg.addWindowListener(wndAdapter);
			// dialogs work well with preferred sizes
			m_WizDlg.pack();
			// show dialog
			m_WizDlg.setVisible(true);
		}
		else
		{
			m_WizDlg.setVisible(true);
		}
	}

	// each panel creates its own dialog instance to show when requested
	public abstract NFGWizardDialog createDialog();

	// there is nothing to apply
	public boolean onApply()
	{
		return true;
	}

	public boolean isDataValid(boolean bError)
	{
		return true;
	}

	public void freeResources()
	{
		// make sure dialog is closed and released
		onClose();
	}

	/**
	 * Throws NullPointerException if called before refresh has created the dialog or after
	 * onClose.
	 */
	public String getHelp()
	{
		return m_WizDlg.getHelp();
	}
}
