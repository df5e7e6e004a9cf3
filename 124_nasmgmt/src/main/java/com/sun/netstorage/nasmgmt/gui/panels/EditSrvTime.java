/*
 * Modal dialog that wraps an NFTimePanel for the connected server and routes its buttons to that
 * panel. The base popup calls doApply and doCancel. doApply asks the user to confirm before the
 * panel applies its changes, and records the confirmation in m_TzSaved. Callers should call
 * destroy when they are done, so the panel's resources are freed before the window is disposed.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Set Time Dialog
 */
public class EditSrvTime extends NFPopUp {

	NFTimePanel m_NFTimePanel;
    /**
     * Set to true once the user confirms in doApply, whether or not the panel's apply then
     * succeeds, and never reset here.
     */
    public boolean m_TzSaved;

	/**
	 * Constructor for creating all the components of the EditSrvTime dialog
	 */
    public EditSrvTime(ActionListener ok, ActionListener cancel,
                          boolean bDispose, String instructions) {
        super(GUIManager.instance.getGUIManager().getTopPanel(),
			Globalizer.res.getString("TIME_ZN_TITLE"),
			true, ok, cancel, null);

        // With bDispose false, the window's close control does nothing, so the dialog can be left
        // only through its buttons.
        if (bDispose) {
            setDefaultCloseOperation(
                javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        } else {
            setDefaultCloseOperation(
                javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        }

		m_NFTimePanel = new NFTimePanel(
				StartupInit.sysInfo.getSrvName());
		m_NFTimePanel.activate();

        JLabel lbl = new JLabel("", JLabel.CENTER);
        // The instructions label is added above the time panel only for non-null, non-empty text;
        // otherwise the north area stays empty.
        if (null != instructions && 0 != instructions.length()) {
            lbl.setText(instructions);
            getContentPane().add(lbl, BorderLayout.NORTH);
        }

		getContentPane().add(m_NFTimePanel, BorderLayout.CENTER);
		setHelp("sodatetm_htm_wp1031447");
	}


	public void setResult(Object obj) {
	}

	public Object getResult() {
        return null;
	}


    /*
     * disable Cancel button
     */
    public void disableCancelBtn() {
        cancelButton.setVisible(false);
    }


    /*
     * Destroy
     */
    public void destroy() {
		// Release the panel's resources before the window is hidden and disposed.
		m_NFTimePanel.freeResources();
        setVisible(false);
        dispose();
    }


    public boolean doApply() {
        int answer = JOptionPane.showConfirmDialog(this,
            "This will synchronize the system and secure clocks to this \n" +
            "date and time.  Are you sure?",
            "Secure Clock Initialization",
            JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        // Zero is JOptionPane.YES_OPTION; answering No or closing the confirmation returns false
        // without touching the panel.
        if (0 == answer) {
            // User confirmed
            m_TzSaved = true;
            return m_NFTimePanel.onApply();
        }
        // User said don't
        return false;
    }


    public void doCancel() {
		m_NFTimePanel.doCancel();
    }
}
