/*
 * Runs a modal dialog where the user keeps up to four e-mail recipients, each with notification
 * and diagnostics flags, and types a short message. Save writes the recipient list back to the
 * server's SMTP settings, and apply writes it and then sends the message as a diagnostic e-mail.
 * The outer class builds the three buttons and their listeners and creates the inner dialog. Save
 * and apply run through UserControlMgmt and then call the dialog's onSave or onApply; on success
 * they refresh the current panel and destroy the dialog. Inside the dialog, onRefresh loads the
 * server values, each edit calls onChange to reset the button states, and destroy detaches the
 * listeners.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.Smtp;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * TLS diagnostic e-mail service panel
 *
 */
public
class TlsDiagEmailPopUp {
    private DiagEmailDialog	        m_Dlg;
    /**
     * Apply does not call onBtnApply directly: it wraps it in a UserControlMgmt whose doCommit is
     * run when start() is called.
     */
    private ActionListener		    m_applyListener = new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
            new UserControlMgmt() {
                public void doCommit() {
                    onBtnApply();
                }
            } .start();
        }
    };
    /**
     * Cancel calls onBtnCancel directly, with no UserControlMgmt wrapper, since it only closes the
     * dialog.
     */
    private ActionListener		    m_cancelListener = new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
            onBtnCancel();
        }
    };
    /**
     * Save is wrapped in UserControlMgmt in the same way as apply, so both server-changing actions
     * go through doCommit.
     */
    private ActionListener		    m_saveListener = new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
            new UserControlMgmt() {
                public void doCommit() {
                    onBtnSave();
                }
            } .start();
        }
    };
    /**
     * Closing the window by its frame takes the cancel path, so m_Dlg is destroyed and cleared the
     * same way in both cases.
     */
    private WindowAdapter		    m_adapter = new WindowAdapter(){
        public void windowClosing(WindowEvent e) {
            onBtnCancel();
        }
    };
    private JButton				    m_applyButton;
    private JButton				    m_cancelButton;
    private JButton				    m_saveButton;

    /**
     * Constructor
     */
    public TlsDiagEmailPopUp() {
        m_applyButton = new JButton(Globalizer.res.getString("TLS_DIAG_SEND"));
        m_cancelButton = new JButton(Globalizer.res.getString("CANCEL"));
        m_saveButton = new JButton(Globalizer.res.getString("TLS_DIAG_SAVE"));
        // The two arrays are built in the same order (apply, cancel, save), so each button sits at
        // the same index as its listener.
        ActionListener[] listeners = { m_applyListener, m_cancelListener, m_saveListener };
        JButton[] buttons = { m_applyButton, m_cancelButton, m_saveButton };
        // The dialog constructor already loads server data and may queue the "SMTP not configured"
        // warning before this constructor goes on.
        m_Dlg = new DiagEmailDialog(GUIManager.instance.getGUIManager().getTopPanel(),
                Globalizer.res.getString("TBAR_DIAG_EMAIL"), m_applyListener, m_cancelListener,
                buttons, listeners, null);
        m_Dlg.setLocation(300, 200);
        m_Dlg.addWindowListener(m_adapter);
        m_Dlg.pack();
        // The dialog is modal, so setVisible(true) blocks here until the dialog is hidden or
        // disposed.
        m_Dlg.setVisible(true);
    }

    // start button handlers
    public void onBtnSave() {
        // On success the current panel is refreshed to show the stored settings and the dialog is
        // torn down. On failure the dialog stays open and only beeps, because onSave has already
        // logged the error.
        if (m_Dlg.onSave()) {
            GUIManager.instance.getGUIManager().refreshCurrentPanel();
            if (null != m_Dlg) {
                m_Dlg.destroy();
                m_Dlg = null;
            }
        } else {
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }
    public void onBtnApply() {
        // Same flow as save, but onApply also validates the input and sends the message. A false
        // result leaves the dialog open so the user can correct it.
        if (m_Dlg.onApply()) {
            GUIManager.instance.getGUIManager().refreshCurrentPanel();
            if (null != m_Dlg) {
                m_Dlg.destroy();
                m_Dlg = null;
            }
        } else {
            java.awt.Toolkit.getDefaultToolkit().beep();
        }
    }

    /**
     * The null check makes repeated calls harmless: after the first call m_Dlg is null and destroy
     * is skipped.
     */
    public void onBtnCancel() {
        if (null != m_Dlg) {
            m_Dlg.destroy();
            m_Dlg = null;
        }
    }

    /**
     * Help key passed to setHelp in the dialog constructor.
     */
    public String getHelp() {
        return ("diagemal_htm_wp1098830");
    }

    /**
     * Modal editor for the recipient table and message text. It also listens to document changes
     * so the button states follow every edit.
     */
    public
    class DiagEmailDialog extends NFPopUp
            implements DocumentListener {
        /**
         * Largest allowed trimmed length of the message text. For example, 257 characters makes
         * isDataValid return false, with no error shown.
         */
        public final static int MAX_MAIL_BRIEF = 256;

        private JButton			m_AddBtn;
        private JButton			m_RemoveBtn;
        private NFGTextPane		m_text;
        private NFLimitTextField m_NewName;
        private JTable			m_table;
        private DefaultTableModel m_TableModel;
        private Icon			m_Icon;
        private NFCheckBox		m_NotifCbx;
        private NFCheckBox		m_DiagnCbx;
        /**
         * Starts empty so the "not configured" checks see an empty server name if loading fails.
         * onRefresh fills it from the server and save sends it back unchanged.
         */
        private String			m_sSMTPServer = "";
        /**
         * Replaced by the server's value in onRefresh and written back as-is by onSave and
         * onApply; nothing in the dialog edits it.
         */
        private int				m_nNotifyLevel = 2;
        private String			m_masquerade;
        private Smtp			m_smtp;

        public DiagEmailDialog(Frame parent, String title,
                ActionListener applyListener, ActionListener cancelListener, JButton[] btnStrip,
                ActionListener[] alArray, Object resultObject) {
            // The third argument makes the dialog modal, which is what blocks the outer
            // constructor at setVisible.
            super(parent, title, true, applyListener, cancelListener, btnStrip, alArray, resultObject);
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

            NFGDefaultPanel   gblPanel = new NFGDefaultPanel();

            m_text = new NFGTextPane();
            m_text.setEnabled(true);

            m_NewName = new NFLimitTextField(40);
            m_AddBtn = new NFGButton(ResIcon.getIconRes(27),
                    Globalizer.res.getString("ADD_TIP"));
            m_AddBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) { // "Add" button handler
                    // Four rows is the limit because the server record has exactly four address
                    // slots, and onSave/onApply pack into arrays of length 4.
                    int nNotifs = m_TableModel.getRowCount(); // get number of notifs
                    // Normally unreachable, because onChange disables Add and onRefresh/Add
                    // disable the name field at four rows. If it is reached, the refusal is logged
                    // with the count 4 placed between two resource strings.
                    if (nNotifs >= 4) { // check if number of notifs exceeded (should not be)
                        String	sError;
                        sError = Globalizer.res.getString("NWK_DNS_CANNOT_ADD1") +
                                4 + Globalizer.res.getString("MON_RECIPIENTS");
                        MsgLog.sharedInstance().println(sError);
                    } else {
                        String sNewEntry = m_NewName.getText().trim();
                        // The duplicate check ignores case, so "Admin@host" is rejected when
                        // "admin@host" is already listed.
                        if (!isRecipientUnique(sNewEntry)) { // check if entered recipient is unique
                            java.awt.Toolkit.getDefaultToolkit().beep();
                            String sError = Globalizer.res.getString("MON_INV_RECIPIENT");
                            MsgLog.sharedInstance().println(sError);
                        } else { // entered name is OK
                            // The new row takes the current states of both checkboxes. Afterwards
                            // the name field is cleared and onChange re-evaluates the buttons.
                            // Only the diagnostics checkbox is reset to checked; the notification
                            // checkbox keeps its state.
                            addRecipientToTable(sNewEntry,
                                    m_NotifCbx.isSelected(), m_DiagnCbx.isSelected());
                            m_NewName.setText("");
                            // Example: with three rows before the add, the count becomes 4 and the
                            // name field is disabled, so no fifth entry can be typed.
                            if (++nNotifs >= 4) {
                                m_NewName.setEnabled(false);
                            }
                            onChange();
                            m_DiagnCbx.setSelected(true);
                        }
                    }
                }
            });

            m_RemoveBtn = new NFGButton(ResIcon.getIconRes(30),
                    Globalizer.res.getString("REMOVE_TIP"));

            m_RemoveBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    // The selected row is removed, and the name field is re-enabled because the
                    // count is now below four. The first remaining row is then selected so Remove
                    // always has a target.
                    int iSel = m_table.getSelectedRow();
                    if (-1 != iSel) {
                        m_TableModel.removeRow(iSel);
                        m_NewName.setEnabled(true);
                        int nNotifs = m_TableModel.getRowCount();
                        if (nNotifs > 0) {
                            m_table.setRowSelectionInterval(0, 0);
                        }
                        onChange();
                    }
                }
            });

            m_Icon = ResIcon.getIconRes(9);

            // Setup Table
            m_TableModel = new DefaultTableModel() {
                public boolean isCellEditable(int row, int column) {
                    boolean retval = false;

                    switch (column) {
                    case 2:
                        retval = true;
                        break;
                    case 3:
                        retval = true;
                        break;
                    default:
                        break;
                    }

                    return (retval);
                }

                // Reporting ImageIcon and Boolean makes JTable use its standard icon and checkbox
                // renderers and editors, so the flags can be toggled in place and always hold
                // Boolean values.
                public Class getColumnClass(int columnIndex) {
                    Class retval = super.getColumnClass(columnIndex);

                    if (0 == columnIndex) {
                        retval = ImageIcon.class;
                    }

                    if ((2 == columnIndex) ||
                            (3 == columnIndex)) {
                        retval = Boolean.class;
                    }

                    return (retval);
                }
            };
            // The order of these addColumn calls sets the indices 0–3 that isCellEditable,
            // getColumnClass and the packing loops rely on.
            m_TableModel.addColumn(Globalizer.res.getString("SEC_EMPTY_COL"));
            m_TableModel.addColumn(Globalizer.res.getString("TLS_DIAG_RECIPIENT"));
            m_TableModel.addColumn(Globalizer.res.getString("TLS_DIAG_NOTIFICATION"));
            m_TableModel.addColumn(Globalizer.res.getString("TLS_DIAG_DIAGNOSTICS"));

            // Toggling a checkbox cell fires no document event, so onChange runs here instead.
            // Clearing the last diagnostics flag must disable apply.
            m_table = new NFSortableTable(m_TableModel) {
                public void editingStopped(ChangeEvent e) {
                    super.editingStopped(e);
                    onChange();
                }
            };

            m_table.setColumnSelectionAllowed(false);
            m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            m_table.setRowHeight(26);

            // Column 0 is found by its header text, the same SEC_EMPTY_COL string added above. Its
            // width is held at 24–26 pixels to fit the icon, matching the 26-pixel row height.
            TableColumn col = m_table.getColumn(new String(Globalizer.res.getString("SEC_EMPTY_COL")));
            col.setMaxWidth(26);
            col.setMinWidth(24);

            m_table.sizeColumnsToFit(-1);

            m_NotifCbx = new NFCheckBox(
                    Globalizer.res.getString("TLS_DIAG_NOTIFICATION"),
                    "");

            m_DiagnCbx = new NFCheckBox(
                    Globalizer.res.getString("TLS_DIAG_DIAGNOSTICS"),
                    "");
            m_DiagnCbx.setSelected(true);

            // Returning the same 300x150 Dimension for minimum, maximum and preferred size keeps
            // the layout from stretching or shrinking the table area.
            final Dimension mSize = new Dimension(300, 150);
            JScrollPane scroll = new JScrollPane(m_table) {
                public Dimension getMinimumSize() {
                    return (mSize);
                }

                public Dimension getMaximumSize() {
                    return (mSize);
                }

                public Dimension getPreferredSize() {
                    return (mSize);
                }
            };
            scroll.setBorder(BorderFactory.createTitledBorder(
                    Globalizer.res.getString("MON_RECIPIENTS_LIST")));

            NFGDefaultPanel topPanel = new NFGDefaultPanel();
            topPanel.setBorder(BorderFactory.createTitledBorder(
                    Globalizer.res.getString("TLS_DIAG_EMAIL_DESC")));

            topPanel.setInsets(new Insets(5, 5, 5, 5));
            topPanel.setWeight(0.0, 0.0);

            JScrollPane top = new JScrollPane(m_text);
            top.setPreferredSize(new Dimension(200,150));
            topPanel.addToPanel(top, 0, 0, 1, 1);

            NFGDefaultPanel bottomPanel = new NFGDefaultPanel();
            bottomPanel.setBorder(BorderFactory.createTitledBorder(
                    Globalizer.res.getString("TLS_DIAG_EMAIL_REC")));

            bottomPanel.setInsets(new Insets(5, 5, 5, 5));
            bottomPanel.setWeight(0.0, 0.0);

            bottomPanel.addToPanel(new NFLabel(
                    (Globalizer.res.getString("MON_NEW_RECIPIENT"))), 0, 0, 1, 1);

            bottomPanel.addToPanel(m_NewName, 1, 0, 2, 1);


            bottomPanel.addToPanel(m_NotifCbx, 1, 1, 1, 1);
            bottomPanel.addToPanel(m_DiagnCbx, 2, 1, 1, 1);

            bottomPanel.addToPanel(m_AddBtn, 3, 2, 1, 1);
            bottomPanel.addToPanel(scroll, 0, 2, 3, 2);
            bottomPanel.addToPanel(m_RemoveBtn, 3, 3, 1, 1);

            // Setup main panel
            gblPanel.setWeight(0.0, 0.0);
            gblPanel.setInsets(new Insets(5, 5, 5, 5));

            gblPanel.addToPanel(topPanel, 0, 0, 1, 1);
            gblPanel.addToPanel(bottomPanel, 0, 1, 1, 1);

            getContentPane().add(gblPanel, BorderLayout.CENTER);
            setHelp(TlsDiagEmailPopUp.this.getHelp(), StartupInit.sysInfo.getHelpManager());

            // The listener is added once the widgets exist. Apply starts disabled until onRefresh
            // loads data and onChange sets its real state.
            m_text.getDocument().addDocumentListener(this);
            setApplyButtonEnabled(false);
            onRefresh();
            // With no server or masquerade value, sending cannot work, so the user is warned and
            // the dialog closed. invokeLater defers this until the constructor has returned and
            // m_Dlg is assigned, because the runnable uses m_Dlg as the message parent before
            // cancelling.
            if (0 == m_sSMTPServer.length() || 0 == m_masquerade.length()) {
                // SMTP is not configured; warn user and exit
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        JOptionPane.showMessageDialog(m_Dlg, "SMTP is not configured\n" +
                                "Please go to \"Set Up Email Notification\"\npanel and configure SMTP parameters.",
                                Globalizer.res.getString("TBAR_DIAG_EMAIL"),
                                JOptionPane.WARNING_MESSAGE);
                        TlsDiagEmailPopUp.this.onBtnCancel();
                    }
                });
            }

        }


        // Implementations of DocumentListener
        public void changedUpdate(DocumentEvent e) {
            // All three document callbacks go to onChange, so every change to the text re-checks
            // validity and button states.
            onChange();
        }

        public void insertUpdate(DocumentEvent e) {
            onChange();
        }

        public void removeUpdate(DocumentEvent e) {
            onChange();
        }

        // end of implementations of DocumentListener

        private boolean isRecipientUnique(String sItem) {
            // Linear, case-insensitive scan of column 1. An empty table returns true.
            boolean retval = true;

            int nNotifs = m_TableModel.getRowCount();
            for (int i = 0; i < nNotifs; i++) {
                String sRecipient = (String) m_TableModel.getValueAt(i, 1);
                if (sItem.equalsIgnoreCase(sRecipient)) {
                    retval = false;
                    break;
                }
            }
            return(retval);
        }

        /**
         * Recomputes all button states from the current data. Apply follows a silent isDataValid.
         * Remove is enabled when rows exist. Add is enabled only for a trimmed name containing '@'
         * while fewer than four rows exist. For example, "admin" disables Add, and "admin@host"
         * with two rows enables it.
         */
        public void onChange() {
            setApplyButtonEnabled(isDataValid(false)); // refresh buttons state

            int nNotifs = m_TableModel.getRowCount();
            int iSel = m_table.getSelectedRow();
            if (-1 == iSel) {
                if (nNotifs > 0) {
                    m_table.setRowSelectionInterval(0, 0);
                }
            }
            m_RemoveBtn.setEnabled(nNotifs > 0);
            String sName = m_NewName.getText().trim();
            if (0 == sName.length()) {
                m_AddBtn.setEnabled(false);
            } else {
                int atIdx = sName.indexOf('@');
                if (-1 == atIdx) {
                    m_AddBtn.setEnabled(false);
                } else {
                    if (nNotifs >= 4) {
                        m_AddBtn.setEnabled(false);
                    } else {
                        m_AddBtn.setEnabled(true);
                    }
                }
            }
        }

        public void onRefresh() {
            // Registers the dialog with the name field; destroy removes this registration.
            m_NewName.addListener(this);
            // The Smtp client for the server in StartupInit is created on first use and dropped by
            // destroy.
            if (null == m_smtp) {
                m_smtp = new Smtp(StartupInit.sysInfo.getSrvName());
            }
            // Get current data from the server
            while (0 != m_TableModel.getRowCount()) { // clear table first
                m_TableModel.removeRow(0);
            }
            Smtp.SmtpInf2    inf = null;
            try {
                inf = m_smtp.getSmtpInfo2();
            } catch (NFApiException e) {
                PLog.getLog().write(e.getMessage(), 1, getClass().toString(), "onRefresh");
            }
            if (null != inf) {
                m_sSMTPServer = inf.m_sServerName;
                m_masquerade = inf.m_masquerade;
                m_nNotifyLevel = inf.m_nNotifyLevel;
                // Each non-empty address slot becomes a row, with flags taken from index 0–3 of
                // the two arrays. Only the value 1 counts as checked. If an array is missing or
                // too short, the exception is caught and both flags become false.
                if (null != inf.m_sEmailAddr1 && 0 != inf.m_sEmailAddr1.length()) {
                    boolean vErrN = false;
                    boolean vDiagN = false;
                    try {
                        vErrN = (1 == inf.m_nErrNotify[0]) ? true: false;
                        vDiagN = (1 == inf.m_nDiagNotify[0]) ? true: false;
                    } catch (Exception ex) {
                        vErrN = false;
                        vDiagN = false;
                    }
                    addRecipientToTable(inf.m_sEmailAddr1, vErrN, vDiagN);
                }
                if (null != inf.m_sEmailAddr2 && 0 != inf.m_sEmailAddr2.length()) {
                    boolean vErrN = false;
                    boolean vDiagN = false;
                    try {
                        vErrN = (1 == inf.m_nErrNotify[1]) ? true: false;
                        vDiagN = (1 == inf.m_nDiagNotify[1]) ? true: false;
                    } catch (Exception ex) {
                        vErrN = false;
                        vDiagN = false;
                    }
                    addRecipientToTable(inf.m_sEmailAddr2, vErrN, vDiagN);
                }
                if (null != inf.m_sEmailAddr3 && 0 != inf.m_sEmailAddr3.length()) {
                    boolean vErrN = false;
                    boolean vDiagN = false;
                    try {
                        vErrN = (1 == inf.m_nErrNotify[2]) ? true: false;
                        vDiagN = (1 == inf.m_nDiagNotify[2]) ? true: false;
                    } catch (Exception ex) {
                        vErrN = false;
                        vDiagN = false;
                    }
                    addRecipientToTable(inf.m_sEmailAddr3, vErrN, vDiagN);
                }
                if (null != inf.m_sEmailAddr4 && 0 != inf.m_sEmailAddr4.length()) {
                    boolean vErrN = false;
                    boolean vDiagN = false;
                    try {
                        vErrN = (1 == inf.m_nErrNotify[3]) ? true: false;
                        vDiagN = (1 == inf.m_nDiagNotify[3]) ? true: false;
                    } catch (Exception ex) {
                        vErrN = false;
                        vDiagN = false;
                    }
                    addRecipientToTable(inf.m_sEmailAddr4, vErrN, vDiagN);
                }
            }

            // After loading, the same limits as the Add handler apply: the name field is disabled
            // at four rows, the first row is selected, and onChange sets the buttons.
            int nNotifs = m_TableModel.getRowCount();
            if (nNotifs >= 4) { // if max notifs reached - disable adding
                m_NewName.setEnabled(false);
            }
            if (nNotifs > 0) {
                m_table.setRowSelectionInterval(0, 0);
            }
            onChange();
        }

        /**
         * Stores the table without validating it. Rows fill the slots in table order; unused slots
         * get "" and flag 0 (new int arrays start at zero). For example, two rows leave slots 3
         * and 4 empty. Server name, masquerade and notify level go back as loaded. Returns false
         * after logging if the server call fails.
         */
        public boolean onSave() {

            Smtp.SmtpInf2    inf = null;
            String sNotifs[] = new String[4];
            int nErrNotify[] = new int[4];
            int nDiagNotify[] = new int[4];
            int nNotifs = m_TableModel.getRowCount();

            for (int i = 0; i < 4; i++) {
                sNotifs[i] = "";
                if (i < nNotifs) {
                    String sName = (String) m_TableModel.getValueAt(i, 1);
                    sNotifs[i] = sName;
                    // These casts rely on columns 2 and 3 always holding Boolean, which
                    // addRecipientToTable and the Boolean cell editor ensure.
                    boolean vErrN = ((Boolean) m_TableModel.getValueAt(i, 2)).booleanValue();
                    nErrNotify[i] = (true == vErrN) ? 1 : 0;
                    boolean vDiagN = ((Boolean) m_TableModel.getValueAt(i, 3)).booleanValue();
                    nDiagNotify[i] = (true == vDiagN) ? 1 : 0;
                }
            }
            inf = new Smtp.SmtpInf2();
            inf.m_sServerName = m_sSMTPServer;
            inf.m_masquerade = m_masquerade;
            inf.m_sEmailAddr1 = sNotifs[0];
            inf.m_sEmailAddr2 = sNotifs[1];
            inf.m_sEmailAddr3 = sNotifs[2];
            inf.m_sEmailAddr4 = sNotifs[3];
            inf.m_nErrNotify = nErrNotify;
            inf.m_nDiagNotify = nDiagNotify;
            inf.m_nNotifyLevel = m_nNotifyLevel;
            try {
                m_smtp.setSmtpInfo2(inf);
            } catch(NFApiException e) {
                MsgLog.sharedInstance().println("Saving configuration for '" +
                        getTitle() + "' failed. " + e.getMessage());
                return(false);
            }
            return(true);
        }

        /**
         * Validates with errors shown, packs the table the same way as onSave, and stores the
         * configuration before sending. If storing fails, nothing is sent. If sending fails, the
         * configuration is already stored but false is returned, so the dialog stays open.
         */
        public boolean onApply() {
            // validate data first
            if (!isDataValid(true)) {
                return(false);
            }

            Smtp.SmtpInf2    inf = null;
            String sNotifs[] = new String[4];
            int nErrNotify[] = new int[4];
            int nDiagNotify[] = new int[4];
            int nNotifs = m_TableModel.getRowCount();

            for (int i = 0; i < 4; i++) {
                sNotifs[i] = "";
                if (i < nNotifs) {
                    String sName = (String) m_TableModel.getValueAt(i, 1);
                    sNotifs[i] = sName;
                    boolean vErrN = ((Boolean) m_TableModel.getValueAt(i, 2)).booleanValue();
                    nErrNotify[i] = (true == vErrN) ? 1 : 0;
                    boolean vDiagN = ((Boolean) m_TableModel.getValueAt(i, 3)).booleanValue();
                    nDiagNotify[i] = (true == vDiagN) ? 1 : 0;
                }
            }
            inf = new Smtp.SmtpInf2();
            inf.m_sServerName = m_sSMTPServer;
            inf.m_masquerade = m_masquerade;
            inf.m_sEmailAddr1 = sNotifs[0];
            inf.m_sEmailAddr2 = sNotifs[1];
            inf.m_sEmailAddr3 = sNotifs[2];
            inf.m_sEmailAddr4 = sNotifs[3];
            inf.m_nErrNotify = nErrNotify;
            inf.m_nDiagNotify = nDiagNotify;
            inf.m_nNotifyLevel = m_nNotifyLevel;
            try {
                m_smtp.setSmtpInfo2(inf);
            } catch(NFApiException e) {
                MsgLog.sharedInstance().println("Saving configuration for '" +
                        getTitle() + "' failed. " + e.getMessage());
                return(false);
            }
            try {
                // Validation measured the trimmed text; the untrimmed text is what gets sent.
                m_smtp.sendDiagEmail(m_text.getText());
            } catch(NFApiException e) {
                MsgLog.sharedInstance().println("Send diagnostic email failed. " + e.getMessage());
                return(false);
            }
            MsgLog.sharedInstance().println(Globalizer.res.getString("ADMIN_DIAG_EMAIL"));
            return(true);
        }

        /**
         * Checks run in this order: SMTP server and masquerade set, at least one row, at least one
         * row with column 3 (diagnostics) checked, and trimmed message length within
         * MAX_MAIL_BRIEF. bShowErrors adds a beep and a log line to the first three checks only;
         * the length check always fails silently. For example, two rows with diagnostics unchecked
         * fail with the TLS_DIAG_1 message.
         */
        public boolean isDataValid(boolean bShowErrors) {
            if (0 == m_sSMTPServer.length() || 0 == m_masquerade.length()) {
                if (bShowErrors) {
                    java.awt.Toolkit.getDefaultToolkit().beep();
                    MsgLog.sharedInstance().println("SMTP not configured");
                }
                return(false);
            }
            int nNotifs = m_TableModel.getRowCount();
            if (0 == nNotifs) {
                if (bShowErrors) {
                    java.awt.Toolkit.getDefaultToolkit().beep();
                    MsgLog.sharedInstance().println(Globalizer.res.getString("TLS_DIAG_1"));
                }
                return(false);
            }
            boolean vDNApr = false;
            for (int i = 0; i < nNotifs; i++) {
                // Reads column 3, the diagnostics flag, despite the variable's name.
                boolean vErrN = ((Boolean) m_TableModel.getValueAt(i, 3)).booleanValue();
                if (true == vErrN) {
                    vDNApr = true;
                    break;
                }
            }
            if (!vDNApr) {
                if (bShowErrors) {
                    java.awt.Toolkit.getDefaultToolkit().beep();
                    MsgLog.sharedInstance().println(Globalizer.res.getString("TLS_DIAG_1"));
                }
                return(false);
            }
            if (m_text.getText().trim().length() > MAX_MAIL_BRIEF) {
                return false;
            }
            return true;
        }

        /**
         * Stores into the inherited resultObject field, but getResult ignores it and returns null.
         */
        public void setResult(Object resultObject) {
            this.resultObject = resultObject;
        }

        public Object getResult() {
            return null;
        }

        /**
         * Undoes the registrations made in the constructor and in onRefresh, drops the Smtp
         * client, then hides and disposes the window.
         */
        public void destroy() {
            m_NewName.removeListener(this);
            m_text.getDocument().removeDocumentListener(this);
            m_smtp = null;
            this.setVisible(false);
            dispose();
        }

        /**
         * Builds a row in the column order of the model and selects the new last row. It is used
         * both when loading from the server and by the Add button.
         */
        private void addRecipientToTable(String sName, boolean bErrN, boolean bDiagN) {
            Object[] rowData = new Object[4];
            rowData[0] = m_Icon;
            rowData[1] = new String(sName);
            rowData[2] = new Boolean(bErrN);
            rowData[3] = new Boolean(bDiagN);
            // add row to the table
            m_TableModel.addRow(rowData);
            int nNotfs = m_TableModel.getRowCount();
            if (nNotfs > 0) {
                m_table.setRowSelectionInterval(nNotfs - 1, nNotfs - 1);
            }
        }
    }
}
