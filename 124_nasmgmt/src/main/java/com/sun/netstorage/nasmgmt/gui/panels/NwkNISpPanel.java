/*
 * Shows the NIS+ settings in a form, loads them from the NwkNetwrk singleton and writes edits
 * back. refresh copies an NFNisp record into the fields. onApply validates the form, calls
 * setNISpInfo and, when NIS+ is enabled, polls getProgress every SLEEP_TIME_OUT milliseconds until
 * the setup stops reporting "in progress". In wizard mode it polls inline; otherwise it starts a
 * SaveThread behind a progress popup. getProgress sets m_bOK on success, and onApply returns that
 * flag. m_runner is shared by the popup, the thread and freeResources as the thread's run flag.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFNisp;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.server.NwkNetwrk;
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
import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;
import com.sun.netstorage.nasmgmt.rpc.AuthException;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * This class displays the NIS Plus settings on the Network
 * administration GUI
 */

public class NwkNISpPanel
    extends NFGContentPanel {
    /**
     * Master switch: when cleared, enableControls greys out every field, and onApply sends bEnable
     * false and returns without polling.
     */
    private NFCheckBox  m_EnableNIS;
    private NFLabel     m_HomeDomainNameTxt;
    private NFLabel     m_DomainNameTxt;
    private NFLabel     m_PasswordTxt;
    private NFLabel     m_PathTxt;
    private NFLimitTextField m_HomeDomainNameTFld;
    private NFLimitTextField    m_DomainNameTFld;
    private NFPasswordField    m_PasswordTFld;
    private NFLimitTextField    m_PathTFld;
    /**
     * Polling thread, also used as its run flag: SaveThread keeps looping only while this is
     * non-null, and stopThread or freeResources clear it.
     */
    private SaveThread  m_runner;
    /**
     * Fetched lazily in refresh, so refresh must run before onApply or getProgress; both return
     * false while this is null.
     */
    private NwkNetwrk   m_NwkNetwrk;
    /**
     * Popup shown during a non-wizard save; getProgress updates its text and SaveThread disposes
     * of it on the Swing event thread.
     */
    private NFProgressPopUp m_ProgDlg;
    /**
     * Set only through the boolean constructor; makes onApply poll without any dialog.
     */
    private boolean     m_bWizard;
    /**
     * Reset to false before each polling run and set true only when getProgress sees status 2.
     */
    private boolean     m_bOK; // operation status
    /**
     * When selected, the home domain field is disabled and emptied, and an empty server name
     * passes validation.
     */
    private NFCheckBox  m_useBroadcastCbx;

    /**
     * Builds the labels and fields from resource strings; document listeners are attached later by
     * refresh, not here.
     */
    public NwkNISpPanel(ISelectPanel selecter) {
    super(selecter);
    m_EnableNIS = new NFCheckBox(Globalizer.res.getString("NWK_NISP_ENABLE"),
                      null);
    ActionListener enableListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                enableControls(
                    m_EnableNIS.isSelected());
            }
        };
    m_EnableNIS.addActionListener(enableListener);
    m_HomeDomainNameTxt = new
        NFLabel(Globalizer.res.getString("NWK_NISP_SERVER"));
    m_DomainNameTxt = new
        NFLabel(Globalizer.res.getString("NWK_NISP_DOMAIN"));
    m_PasswordTxt = new
        NFLabel(Globalizer.res.getString("NWK_NISP_PWD"));
    m_PathTxt = new
        NFLabel(Globalizer.res.getString("NWK_NISP_PATH"));
    m_HomeDomainNameTFld = new
        NFLimitTextField(MAX_SERVER_LENGTH, 20);
    m_DomainNameTFld = new
        NFLimitTextField(MAX_SERVER_LENGTH, 20);
    m_PasswordTFld = new NFPasswordField();
    m_PathTFld = new NFLimitTextField(MAX_PATH_LENGTH, 20);
    m_useBroadcastCbx = new NFCheckBox(Globalizer.res.getString("NWK_NIS_BROADCAST"), "");
    // Keeps the home domain field and label usable only when broadcast is off, and re-evaluates
    // the Apply button on each toggle.
    m_useBroadcastCbx.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent evt)
      {
        updateApplyButton();
        m_HomeDomainNameTFld.setEnabled(!m_useBroadcastCbx.isSelected());
        m_HomeDomainNameTxt.setEnabled(!m_useBroadcastCbx.isSelected());
        if (!m_HomeDomainNameTFld.isEnabled())
        {
          // Emptying the text means onApply sends an empty server name while broadcast is on.
          m_HomeDomainNameTFld.setText("");
        }
      }});
    m_EnableNIS.addActionListener(enableListener);

    // Labels go in column 0 and fields in column 1, rows 0 to 3, with the broadcast box alone in
    // row 4.
    final NFGDefaultPanel nwkPanel =
        new NFGDefaultPanel(new Insets(5, 5, 5, 5));
    nwkPanel.setBorder(BorderFactory.createTitledBorder(""));
    nwkPanel.add(m_HomeDomainNameTxt, 0, 0, 1, 1);
    nwkPanel.add(m_HomeDomainNameTFld, 1, 0, 1, 1);
    nwkPanel.add(m_DomainNameTxt, 0, 1, 1, 1);
    nwkPanel.add(m_DomainNameTFld, 1, 1, 1, 1);
    nwkPanel.add(m_PasswordTxt, 0, 2, 1, 1);
    nwkPanel.add(m_PasswordTFld, 1, 2, 1, 1);
    nwkPanel.add(m_PathTxt, 0, 3, 1, 1);
    nwkPanel.add(m_PathTFld, 1, 3, 1, 1);
    nwkPanel.add(m_useBroadcastCbx, 0, 4, 1, 1);
    

    final JPanel enablePanel = new JPanel();
    enablePanel.setLayout(new BoxLayout(enablePanel, BoxLayout.X_AXIS));
    enablePanel.add(m_EnableNIS);
    enablePanel.add(Box.createGlue());
    // The enable box spans both columns of row 0, above the settings panel.
    add(enablePanel, 0, 0, 2, 1);
    add(nwkPanel, 1, 1, 1, 1);
    doLayout();
    }

    public NwkNISpPanel(boolean bWizard) {
    // Passes a null selecter to the base constructor, then records wizard mode.
    this(null);
    m_bWizard = bWizard;
    }

    // refresh the components with new data
    public void refresh() {
    // Obtained on first refresh and kept until freeResources releases it.
    if (m_NwkNetwrk == null) {
        m_NwkNetwrk = NwkNetwrk.getInstance();
    }
    if (m_selectPanel != null) {
        // Removing before adding means repeated refresh calls leave each document with one
        // registration of m_NFDocListener rather than several.
        m_HomeDomainNameTFld.getDocument().removeDocumentListener(
        m_NFDocListener);
        m_DomainNameTFld.getDocument().removeDocumentListener(
        m_NFDocListener);
        m_PasswordTFld.getDocument().removeDocumentListener(
        m_NFDocListener);
        m_PathTFld.getDocument().removeDocumentListener(
        m_NFDocListener);
        m_HomeDomainNameTFld.getDocument().addDocumentListener(
        m_NFDocListener);
        m_DomainNameTFld.getDocument().addDocumentListener(
        m_NFDocListener);
        m_PasswordTFld.getDocument().addDocumentListener(
        m_NFDocListener);
        m_PathTFld.getDocument().addDocumentListener(
        m_NFDocListener);
    }
    NFNisp niSpInfo = m_NwkNetwrk.getNISpInfo();
    if (niSpInfo != null) {
        // The server reports enable and use_broadcast as ints; only 1 means on, any other value
        // means off.
        boolean bEnable = (niSpInfo.enable == 1)? true : false;
        m_HomeDomainNameTFld.setText(niSpInfo.server);
        m_DomainNameTFld.setText(niSpInfo.domain);
        m_PasswordTFld.setText(niSpInfo.passwd);
        m_PathTFld.setText(niSpInfo.path);
        // Broadcast is set before enableControls runs, so enableControls can disable the home
        // domain field to match it.
        m_useBroadcastCbx.setSelected(niSpInfo.use_broadcast == 1);
        m_EnableNIS.setSelected(bEnable);
        enableControls(bEnable);
    } else {
        // With no record, the fields are blanked and a message is logged; the enable box and the
        // enabled state of the controls are left as they were.
        m_HomeDomainNameTFld.setText("");
        m_DomainNameTFld.setText("");
        m_PasswordTFld.setText("");
        m_PathTFld.setText("");
        m_useBroadcastCbx.setSelected(false);
        MsgLog.sharedInstance().println(
                Globalizer.res.getString("NWK_NISP_GET_CFG"));
    }
    }

    // validates the data and applies the changes
    public boolean onApply() {
    if (m_NwkNetwrk != null && isDataValid()) {
        String homeDomainName    = m_HomeDomainNameTFld.getText().trim();
        String domainName    = m_DomainNameTFld.getText().trim();
        // Unlike the other fields the password is not trimmed, so spaces are sent as typed.
        String password    = new String(m_PasswordTFld.getPassword());
        String path    = m_PathTFld.getText().trim();
        boolean bEnable    = m_EnableNIS.isSelected();
        boolean bSuccess = m_NwkNetwrk.setNISpInfo(bEnable,
                               homeDomainName,
                               domainName,
                               password, path,
                               m_useBroadcastCbx.isSelected());
        if (bSuccess == false)  {
        MsgLog.sharedInstance().println(
                    Globalizer.res.getString("NWK_NISP_SAVE"));
        showWarningMsg(Globalizer.res.getString("NWK_NISP_SAVE"));
        return (false);
        }
        // Disabling starts no setup to wait for, so success is reported at once.
        if (!bEnable) {
        return (true);
        }
        // wait till the setup finishes
        m_bOK = false;
        // if in wizard mode - wait without UI, else display
        // progressbar dialog
        if (m_bWizard) {
            // Wizard polling: getProgress is called every SLEEP_TIME_OUT ms while it returns true.
            // An interrupt or AuthException ends the loop, and m_bOK keeps whatever value polling
            // has set.
            try {
            while (getProgress()) {
                try {
                Thread.sleep(SLEEP_TIME_OUT);
                } catch (InterruptedException e) {
                    break;
                }
            }
            } catch (AuthException e) {
                // no op return with false
            }
        } else {
            // The popup's doWork starts a SaveThread, and its stopWork clears m_runner so the
            // thread leaves its loop at the next check.
            m_ProgDlg =
                new NFProgressPopUp(JOptionPane.getFrameForComponent(this),
                getTitle(),
                true,
                SLEEP_TIME_OUT) {
                    protected void stopWork() {
                    stopThread();
                    }
                    protected void doWork() {
                    m_runner = new SaveThread();
                    m_runner.start();
                    }
                };
            m_ProgDlg.setDisplayString(Globalizer.res.getString("NWK_NISP_SAVING"));
            m_ProgDlg.setLocationRelativeTo(m_EnableNIS);
            m_ProgDlg.pack();
            m_ProgDlg.showPopUp();
        }
        // In non-wizard mode this is the value getProgress had set by the time showPopUp returned.
        return (m_bOK);
    }
    return (false);
    }

    /**
     * Synchronized so that a clear made on the popup's thread is seen by the polling thread.
     */
    private synchronized boolean isRunning() {
    return (m_runner != null);
    }
    private synchronized void stopThread() {
    m_runner = null;
    }

    // thread class that polls the setup progress until it finishes
    public class SaveThread
    extends Thread {
    public void run() {
        try {
        // The loop ends when m_runner is cleared, getProgress reports no work in progress, the
        // sleep is interrupted, or an AuthException is thrown.
        while (isRunning()) {
            try {
            if (getProgress()== false) {
                return;
            }
            try {
                this.sleep(SLEEP_TIME_OUT);
            } catch (InterruptedException e) {
                return;
            }
            } catch (AuthException e) {
            // on exception return
            return;
            }
        }
        } finally {
            // Runs on every exit path; the dialog is disposed of on the event thread because it is
            // a Swing component.
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                if (m_ProgDlg != null) {
                    m_ProgDlg.destroy();
                    m_ProgDlg = null;
                }
                }
            });
        // clear the objets for thread
            stopThread();
            // Reloads the fields from the server on the Swing event thread, so the panel shows the
            // stored settings once polling stops, whether the setup succeeded or not.
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                refresh();
                }
            });
        }
    }
    }
    /**
     * Always true while NIS+ is disabled. When enabled, the trimmed server may be empty only with
     * broadcast on, and the trimmed server and domain must be at most 32 characters, with a
     * non-empty domain. For example, an empty server with broadcast off fails without logging
     * anything, even when showMsg is true. The password and path are not checked.
     */
    public boolean isDataValid(boolean showMsg) {
    if (m_EnableNIS.isSelected()) {
        String s = m_HomeDomainNameTFld.getText().trim();
        s.length();
        int len = s.length();
        if (len == 0 && ! m_useBroadcastCbx.isSelected()) {
        return (false);
        }
        if (len > MAX_SERVER_LENGTH) {
        if (showMsg) {
            MsgLog.sharedInstance().println(
                Globalizer.res.getString("NWK_NISP_INV_SRV"));
        }
        return (false);
        }
        len = m_DomainNameTFld.getText().trim().length();
        if (len == 0 || len > MAX_SERVER_LENGTH) {
        if (showMsg) {
            MsgLog.sharedInstance().println(
                Globalizer.res.getString("NWK_NISP_INV_DOM"));
        }
        return (false);
        }
    }
    return (true);
    }
    /**
     * Sets every control at once, then reapplies the broadcast rule to the home domain field.
     * Focus goes to the first editable field, or to the enable box when disabling, and the Apply
     * button is re-evaluated.
     */
    private void enableControls(boolean enable) {
        m_HomeDomainNameTxt.setEnabled(enable);
    m_DomainNameTxt.setEnabled(enable);
    m_PasswordTxt.setEnabled(enable);
    m_PathTxt.setEnabled(enable);
    m_HomeDomainNameTFld.setEnabled(enable);
    m_DomainNameTFld.setEnabled(enable);
    m_PasswordTFld.setEnabled(enable);
    m_PathTFld.setEnabled(enable);
    m_useBroadcastCbx.setEnabled(enable);
    if (enable) {
      m_HomeDomainNameTFld.setEnabled(!m_useBroadcastCbx.isSelected());
      m_HomeDomainNameTxt.setEnabled(!m_useBroadcastCbx.isSelected());
      if (m_HomeDomainNameTFld.isEnabled())
      {
        m_HomeDomainNameTFld.requestFocus();        
      }
      else
      {
        m_DomainNameTFld.requestFocus();
      }
      
    } else {
        m_EnableNIS.requestFocus();
    }
    updateApplyButton();
    }
    public String getTitle() {
    // Also used as the title of the progress popup and of the warning dialogs.
    return (Globalizer.res.getString("UNIX_NISP"));
    }
    public String getHelp() {
    // Help topic key handed to the help system.
    return("unisplus_htm_wp1031855");
    }
    public void freeResources() {
        // Clearing this also stops a running SaveThread at its next loop check.
        m_runner = null;
    if (m_selectPanel != null) {
        m_HomeDomainNameTFld.getDocument().removeDocumentListener(
        m_NFDocListener);
        m_DomainNameTFld.getDocument().removeDocumentListener(
        m_NFDocListener);
        m_PasswordTFld.getDocument().removeDocumentListener(
        m_NFDocListener);
        m_PathTFld.getDocument().removeDocumentListener(
        m_NFDocListener);
    }
    // Releases the shared network object; a later refresh fetches it again.
    if (m_NwkNetwrk != null) {
        m_NwkNetwrk.release();
        m_NwkNetwrk = null;
    }
    }
    // queries for the progress of the setup and returns true if in progress
    public boolean getProgress() {
    if (m_NwkNetwrk == null) {
        return (false);
    }
    // wait if status is in progress
    switch (m_NwkNetwrk.getNispProgressStat()) {
    case -1: // error on API call
        MsgLog.sharedInstance().println(
            Globalizer.res.getString("API_FAILED"));
        showWarningMsg(Globalizer.res.getString("API_FAILED"));
        return (false);
    case 0: // nothing set up
        MsgLog.sharedInstance().println(
            Globalizer.res.getString("NWK_NISP_NO_SETUP"));
        return (false);
    case 1: // in progress
        if (m_ProgDlg != null) {
        m_ProgDlg.setDisplayString(
            Globalizer.res.getString("NWK_NISP_IN_PROG"));
        }
        return (true);
    case 2: // success
        if (m_ProgDlg != null) {
        m_ProgDlg.setDisplayString(
            Globalizer.res.getString("NWK_NISP_DONE"));
        }
        m_bOK = true;
        return (false);
    case 3: // failed
        MsgLog.sharedInstance().println(
            Globalizer.res.getString("NWK_NISP_CFG_FAIL"));
        showWarningMsg(Globalizer.res.getString("NWK_NISP_CFG_FAIL"));
        return (false);
    default:
        return (false);
    }
    }

    /**
     * Appends this panel's section to the wizard summary, reading the current field values rather
     * than the server's.
     */
    public void printSummary(NFGTextPane summaryArea) {
        summaryArea.println("", null);
        summaryArea.printlnBold("--- " + getTitle() + " ---");
        MutableAttributeSet plainText = null;
        if (m_EnableNIS.isSelected()) {
            summaryArea.println( '\t' + Globalizer.res.getString(
                        "NWK_NISP_SERVER") + '\t' +
                m_HomeDomainNameTFld.getText().trim());
            summaryArea.println( '\t' + Globalizer.res.getString(
                        "NWK_NISP_DOMAIN") + '\t' + '\t' +
                m_DomainNameTFld.getText().trim());
            summaryArea.println(
                '\t' + Globalizer.res.getString("NWK_NISP_PWD") +
                '\t' + "**********");
            summaryArea.println( '\t' + Globalizer.res.getString(
                        "NWK_NISP_PATH") + '\t' + '\t' +
                m_PathTFld.getText().trim());
            summaryArea.println( '\t' + Globalizer.res.getString("NWK_NIS_BROADCAST")+
                '\t' + '\t'+ (m_useBroadcastCbx.isSelected() ? 
                    Globalizer.res.getString("GLOB_YES"): 
                    Globalizer.res.getString("GLOB_NO")));
        } else {
            // The disabled line uses the pane's default attributes recoloured red, so it stands
            // out from the enabled listing.
            plainText = summaryArea.getDefaultAttribute();
            summaryArea.print("\tNIS+:\t", plainText);
            StyleConstants.setForeground(plainText, Color.red);
            summaryArea.print("\t\t" +
                    Globalizer.res.getString("GLOB_DISABLED") +
                    "\n", plainText);
        }
    }

    /**
     * Queued with invokeLater so it can be called from SaveThread or the wizard loop without
     * touching Swing off the event thread. The localized message is followed by a fixed English
     * sentence.
     */
    public void showWarningMsg(final String errMsg) {
    Runnable queueThread = new Runnable () {
        public void run() {
            JOptionPane.showMessageDialog(
            GUIManager.instance.getGUIManager().getTopPanel(),
            errMsg + "\n" +
            "Consult the system log for details.",
            getTitle(), JOptionPane.WARNING_MESSAGE);
        }
    };
    SwingUtilities.invokeLater(queueThread);
    }
    // max length of server and domain name
    private static final int MAX_SERVER_LENGTH = 32;
    /**
     * Character limit of the path field.
     */
    private static final int MAX_PATH_LENGTH = 55;
    /**
     * Milliseconds between status polls; it is also passed to NFProgressPopUp.
     */
    public static final int SLEEP_TIME_OUT = 500;
}
