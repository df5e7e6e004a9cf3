/*
 * Edits the server's e-mail notification settings: an SMTP server, a Mail From value, up to four
 * recipients, and a notification level. Each recipient has a notification flag and a diagnostics
 * flag. onRefresh creates the Smtp and NwkNetwrk helpers and loads the stored configuration into
 * the fields and the recipient table. It must run before onApply, which validates the input and
 * writes the table rows into the four fixed address slots of an Smtp.SmtpInf2. The table model is
 * the state shared by the add and remove buttons, onApply, onRefresh and printSummary, which all
 * address it by column index, while onChange keeps the buttons in step with the text and row
 * count.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.Smtp;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.NwkNetwrk;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.StyleContext;

/**
 * email notif dialog
 *
 */

public class MonEmailNotifPanel extends NFGContentPanel
    implements DocumentListener {

    /**
     * Each constant is used three ways: as a table column header, as the key that getColumn looks
     * that column up by, and as a checkbox label, so a change here stays consistent across all
     * three.
     */
    public static final String  Mon_SNMP_NOTIF = "Notification";
    public static final String  Mon_SNMP_DIAG = "Diagnostics";

    private NFLimitTextField m_Recipient;
    private NFGButton m_AddBtn;
    private NFGButton m_RemoveBtn;
    private NFTextField m_SMTPServer;
    private NFTextField m_serverName;
    private NFTextField m_masquerade;
    private JTable m_table;
    /**
     * Column 0 holds the row icon, column 1 the recipient string, and columns 2 and 3 the
     * notification and diagnostics Booleans; onApply, printSummary and isRecipientUnique read by
     * these indexes, so the addColumn order must not change.
     */
    private DefaultTableModel m_TableModel;

    /**
     * A single icon object shared by column 0 of every row.
     */
    private Icon m_Icon;
    private NFCheckBox m_NotifCbx;
    private NFCheckBox m_DiagnCbx;
    private NFRadioButton m_NotifErrorsCbx;
    private NFRadioButton m_NotifErrWarnCbx;
    private NFRadioButton m_NotifNoneCbx;

    private boolean m_bFirstWizRun;

    // networking stuff
    private NwkNetwrk m_NwkNetwrk;
    /**
     * Created lazily in onRefresh and set to null by freeResources, so onApply depends on an
     * earlier onRefresh.
     */
    private Smtp m_smtp;

    public MonEmailNotifPanel(ISelectPanel wizNav) {
        this(wizNav, false);
    }

    public MonEmailNotifPanel(ISelectPanel wizNav, boolean bFirstWizRun) {

        super(wizNav);

        m_bFirstWizRun = bFirstWizRun;

        m_SMTPServer = new NFTextField(20);
        m_serverName = new NFTextField();
        // Read-only and right-aligned; onRefresh fills it with the server name followed by "@",
        // which puts the "@" next to the masquerade field on the same Mail From row.
        m_serverName.setHorizontalAlignment(SwingConstants.RIGHT);
        m_masquerade = new NFTextField(20);

        // If the icon resource can be loaded the button shows the icon with a tooltip, otherwise
        // it falls back to the tooltip text as its label; the remove button follows the same
        // pattern.
        Icon icon = ResIcon.getIconRes(27);
        if (null != icon) {
            m_AddBtn = new NFGButton(icon, Globalizer.res.getString("ADD_TIP"));
        } else {
            m_AddBtn = new NFGButton(Globalizer.res.getString("ADD_TIP"),
                Globalizer.res.getString("ADD_TIP"));
        }
        m_AddBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {

                // check the dimensions
                if (4 <= m_TableModel.getRowCount()) {
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("NWK_DNS_CANNOT_ADD1") +
                            "" + 4 +
                            Globalizer.res.getString("MON_RECIPIENTS"));
                    return;
                }

                String recipient = m_Recipient.getText();

                // Duplicates are matched case-insensitively, so "Ops@host" is rejected when
                // "ops@HOST" is already listed, with a beep and a logged message.
                if (!isRecipientUnique(recipient)) {
                    Toolkit.getDefaultToolkit().beep();
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("MON_INV_RECIPIENT"));
                    return;
                }

                addRecipientToTable(
                    recipient,
                    m_NotifCbx.isSelected(),
                    m_DiagnCbx.isSelected());

                // Clearing the field and then calling onChange disables the add button until a new
                // address containing '@' is typed.
                m_Recipient.setText("");
                onChange();
            }
        });

        icon = ResIcon.getIconRes(30);
        if (null != icon) {
            m_RemoveBtn = new NFGButton(icon, Globalizer.res.getString("REMOVE_TIP"));
        } else {
            m_RemoveBtn = new NFGButton(Globalizer.res.getString("REMOVE_TIP"),
                Globalizer.res.getString("REMOVE_TIP"));
        }
        m_RemoveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Does nothing when no row is selected; after a removal the first remaining row is
                // selected, so the button keeps acting on a valid row.
                int nRow = m_table.getSelectedRow();
                if (-1 != nRow) {
                    m_TableModel.removeRow(nRow);
                    m_Recipient.setEnabled(true);

                    if (m_TableModel.getRowCount() > 0)
                        m_table.setRowSelectionInterval(0, 0);

                    // call onChange method to update status
                    // of the add button
                    onChange();
                }
            }
        });

        m_Icon = ResIcon.getIconRes(9);

        // Only the two Boolean columns are editable, so the checkboxes can be toggled in place
        // while the icon and address stay fixed.
        m_TableModel = new DefaultTableModel() {
            public Class getColumnClass(int column) {
                if (0 == column) {
                    return javax.swing.ImageIcon.class;
                } else if (2 == column || 3 == column) {
                    return Boolean.class;
                }
                return super.getColumnClass(column);
            }
            public boolean isCellEditable(int row, int col) {
                if (2 == col || 3 == col)
                    return true;
                return false;
            }
        };

        m_TableModel.addColumn(Globalizer.res.getString("SEC_EMPTY_COL"));
        m_TableModel.addColumn(Globalizer.res.getString("TLS_DIAG_RECIPIENT"));
        m_TableModel.addColumn(Mon_SNMP_NOTIF);
        m_TableModel.addColumn(Mon_SNMP_DIAG);

        m_table = new NFSortableTable(m_TableModel);
        m_table.setColumnSelectionAllowed(false);
        m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_table.setRowHeight(26);

        // Columns are looked up by their header text; the two flag columns get a preferred width
        // equal to the pixel width of their header in the table font, and sizeColumnsToFit(-1)
        // then spreads the remaining width across the columns.
        String column = new String(Globalizer.res.getString("SEC_EMPTY_COL"));
        TableColumn tableColumn = m_table.getColumn(column);
        tableColumn.setMaxWidth(26);
        tableColumn.setMinWidth(24);

        FontMetrics metrics = StyleContext.getDefaultStyleContext().
                getFontMetrics(m_table.getFont());

        tableColumn = m_table.getColumn(Mon_SNMP_NOTIF);
        tableColumn.setPreferredWidth(metrics.stringWidth(Mon_SNMP_NOTIF));

        tableColumn = m_table.getColumn(Mon_SNMP_DIAG);
        tableColumn.setPreferredWidth(metrics.stringWidth(Mon_SNMP_DIAG));

        m_table.sizeColumnsToFit(-1);

        m_NotifCbx = new NFCheckBox(Mon_SNMP_NOTIF, "");
        m_DiagnCbx = new NFCheckBox(Mon_SNMP_DIAG, "");

        m_Recipient = new NFLimitTextField(40);

        // let table knows its parent
        JScrollPane tableScrollPane = new JScrollPane(m_table) {
            // Keeps the table area at least 400 by 125 pixels when the layout shrinks.
            public Dimension getMinimumSize() {
                return new Dimension(400, 125);
            }
        };
        tableScrollPane.setBorder(BorderFactory.createTitledBorder(
            Globalizer.res.getString("MON_RECIPIENTS_LIST")));

        m_NotifErrorsCbx = new NFRadioButton(
            Globalizer.res.getString("MON_SMTP_ERRORS"));
        m_NotifErrWarnCbx = new NFRadioButton(
            Globalizer.res.getString("MON_SMTP_ERRORS_WARN"));
        m_NotifNoneCbx = new NFRadioButton(
            Globalizer.res.getString("MON_SMTP_NONE"));

        // The group makes the three notification levels mutually exclusive; onApply maps them to
        // levels 1, 2 and 3.
        ButtonGroup bgroup = new ButtonGroup();
        bgroup.add(m_NotifErrorsCbx);
        bgroup.add(m_NotifErrWarnCbx);
        bgroup.add(m_NotifNoneCbx);

        Insets oldInsets = new Insets(1, 5, 1, 5);
        NFGDefaultPanel bpanel = new NFGDefaultPanel(oldInsets);
        bpanel.setBorder(BorderFactory.createTitledBorder(
            Globalizer.res.getString("MON_SMTP_NOTIF_LEVEL")));
        bpanel.add(m_NotifErrorsCbx, 0, 0, 1, 1);
        bpanel.add(m_NotifErrWarnCbx, 0, 1, 1, 1);
        bpanel.add(m_NotifNoneCbx, 0, 2, 1, 1);

        // setup the proper insets
        setInsets(new Insets(1, 5, 1, 5));
        setWeight(0, 0);

        // Grid rows in order: 0 SMTP server, 1 Mail From, 2 spacer, 3 new recipient, 4 the two
        // flag checkboxes, then the table on rows 5 to 7 across columns 0 to 2, with add at 5,
        // remove at 6 and a spacer at 7 in column 3, and the level panel on row 8.
        int YCount = 0;
        add(new NFLabel(Globalizer.res.getString("MON_SMTP_SERVER")), 0, YCount, 1, 1);
        add(m_SMTPServer,  1, YCount, 2, 1);

        //mail from field
        YCount += 1;
        add(new NFLabel("Mail From:"), 0, YCount, 1, 1);
        add(m_serverName, 1, YCount, 1, 1);
        add(m_masquerade, 2, YCount, 1, 1);

        YCount += 1;
        add(new NFLabel(" "), 0, YCount, 3, 1);

        YCount += 1;
        add(new NFLabel(Globalizer.res.getString("MON_NEW_RECIPIENT")), 0, YCount, 1, 1);
        add(m_Recipient,  1, YCount, 2, 1);

        YCount += 1;
        add(m_NotifCbx, 1, YCount, 1, 1);
        add(m_DiagnCbx, 2, YCount, 1, 1);

        add(tableScrollPane, 0, ++YCount, 3, 3);

        add(m_AddBtn, 3, YCount, 1, 1);
        add(m_RemoveBtn, 3, ++YCount, 1, 1);
        add(new NFLabel(" "), 3, ++YCount, 1, 1);

        add(bpanel, 0, ++YCount, 3, 1);

        // disable the 'master' entry
        m_serverName.setEditable(false);
    }

    /**
     * The add button is enabled only when the recipient text is non-empty, contains '@' and the
     * table has fewer than four rows; for example "a@b" with four rows leaves it disabled, and
     * "ab" is never accepted. The remove button is enabled whenever any row exists.
     */
    public void onChange() {

        updateApplyButton();

        String szText = m_Recipient.getText();
        int nSize1 = szText.length();
        int nRows = m_TableModel.getRowCount();

        m_RemoveBtn.setEnabled((nRows > 0));

        if (0 == nSize1 || -1 == szText.indexOf('@')) {
            // disable at least here
            m_AddBtn.setEnabled(false);
        } else {
            if (nRows >= 4) {
                m_AddBtn.setEnabled(false);
            } else {
                m_AddBtn.setEnabled(true);
            }
        }
    }

    // Implementation of DocumentListener interface

    public void changedUpdate(DocumentEvent e) {onChange();}
    public void insertUpdate(DocumentEvent e) {onChange();}
    public void removeUpdate(DocumentEvent e) {onChange();}

    /**
     * Returns false as soon as any row's column 1 equals the candidate, ignoring case; it returns
     * true on an empty table.
     */
    private boolean isRecipientUnique(String recipient) {

        int nRows = m_TableModel.getRowCount();
        for (int i = 0; i < nRows; i++) {
            if (true == recipient.equalsIgnoreCase(
                    (String)m_TableModel.getValueAt(i, 1)))
                return false;
        }
        return true;
    }

    /**
     * Returns false without saving when validation fails or the Smtp call throws, and true only
     * after setSmtpInfo2 succeeds.
     */
    public boolean onApply() {

        if (true == isDataValid()) {

            String recipient1 = "";
            String recipient2 = "";
            String recipient3 = "";
            String recipient4 = "";
            String szRecipient = "";
            // Slots past the row count keep "" as the address and 0 in both flag arrays; for
            // example, with two rows, recipient3 and recipient4 stay "" and errNotify[2] and
            // errNotify[3] stay 0.
            int notifyLevel = 3;
            int []errNotify = new int[4];
            int []diagNotify = new int[4];
            boolean bEval = false;

            int nRows = m_TableModel.getRowCount();
            // Always iterates four times so that every slot of the fixed-size structure is
            // written, whether filled or blank.
            for (int i = 0; i < 4; i ++) {

                szRecipient = "";
                if (i < nRows) {

                    szRecipient = (String)m_TableModel.getValueAt(i, 1);
                    switch (i) {
                        case 0: recipient1 = szRecipient; break;
                        case 1: recipient2 = szRecipient; break;
                        case 2: recipient3 = szRecipient; break;
                        case 3: recipient4 = szRecipient; break;
                    }
                    bEval = ((Boolean)m_TableModel.getValueAt(i, 2)).booleanValue();
                    errNotify[i] = (true == bEval) ? 1 : 0;

                    bEval = ((Boolean)m_TableModel.getValueAt(i, 3)).booleanValue();
                    diagNotify[i] = (true == bEval) ? 1 : 0;
                }
            }

            // Level 1 means errors only, 2 means errors and warnings, and 3 is used for the "none"
            // choice or when no button is selected.
            if (m_NotifErrorsCbx.isSelected()) {
                notifyLevel = 1;
            } else if (m_NotifErrWarnCbx.isSelected()) {
                notifyLevel = 2;
            } else {
                notifyLevel = 3;
            }

            Smtp.SmtpInf2 smtpInf = new Smtp.SmtpInf2();

            smtpInf.m_sServerName   = m_SMTPServer.getText();
            smtpInf.m_masquerade    = m_masquerade.getText();
            smtpInf.m_sEmailAddr1   = recipient1;
            smtpInf.m_sEmailAddr2   = recipient2;
            smtpInf.m_sEmailAddr3   = recipient3;
            smtpInf.m_sEmailAddr4   = recipient4;
            smtpInf.m_nErrNotify    = errNotify;
            smtpInf.m_nDiagNotify   = diagNotify;
            smtpInf.m_nNotifyLevel  = notifyLevel;

            // On failure the error is logged with the panel title and the method returns false, so
            // the caller can treat the save as failed.
            try {
                m_smtp.setSmtpInfo2(smtpInf);
            } catch (NFApiException ex) {
                // no retry capability ...
                MsgLog.sharedInstance().println(
                    "Saving configuration for '" +
                    getTitle() + "' failed. " + ex.getMessage());
                return false;
            }
        } else {
            // In case if the validation fails we have
            // to return 'false' here and we don't call
            // an appropriate 'onApply' method in the
            // parent class !!!
            return false;
        }

        // successfully saved the parameters
        return true;
    }

    /**
     * Resets the flag checkboxes, the recipient text and every table row before reloading, so
     * repeated refreshes never stack up duplicate rows.
     */
    public void onRefresh() {

        Smtp.SmtpInf2 smtpInfo = null;

        m_NotifCbx.setSelected( false );
        m_DiagnCbx.setSelected( false );
        int nRecipientNo = 0;

        // Registers this panel as a listener on the three editable fields on every refresh;
        // freeResources removes it again.
        m_Recipient.addListener( this );
        m_SMTPServer.addListener( this );
        m_masquerade.addListener(this);
        m_Recipient.setText("");

        // clean up the content of the table ...
        while (0 != m_TableModel.getRowCount())
            m_TableModel.removeRow(0);

        // The helpers are created only when null, so a refresh after freeResources rebuilds them,
        // while later refreshes reuse them.
        if (null == m_smtp) {
            m_smtp = new Smtp(StartupInit.sysInfo.getSrvName());
        }

        if (null == m_NwkNetwrk) {
            m_NwkNetwrk = NwkNetwrk.getInstance();
        }

        // Mail From: @servername
        m_serverName.setText(m_NwkNetwrk.getServerName());

        // read and parse ...
        try {
            // A read failure is only logged; smtpInfo then stays null, and the fields are cleared
            // as if nothing were stored.
            smtpInfo = m_smtp.getSmtpInfo2();
        } catch (NFApiException e) {
            PLog.getLog().write(e.getMessage(),
                1, this.getClass().toString(), "onRefresh");
        }

        // hardcoded @
        m_serverName.setText(m_NwkNetwrk.getServerName() + "@");

        if (null == smtpInfo) {
            m_SMTPServer.setText("");
            m_masquerade.setText("");
        } else {

            m_masquerade.setText(
                (null == smtpInfo.m_masquerade) ?
                    "" : smtpInfo.m_masquerade);

            m_SMTPServer.setText(
                (null == smtpInfo.m_sServerName) ?
                    "" : smtpInfo.m_sServerName);

            // The ternary binds looser than ||, so a slot is added only when its address is
            // neither null nor empty; the same test is used for each of the four slots.
            if (null == smtpInfo.m_sEmailAddr1 ||
                    0 == smtpInfo.m_sEmailAddr1.length() ? false : true) {
                boolean bNotify = false;
                boolean bDiag = false;
                // Any exception while reading the flag arrays at this slot's index, such as a
                // short or null array, leaves both flags false instead of aborting the refresh.
                try {
                    bNotify = (1 == smtpInfo.m_nErrNotify[0]) ? true : false;
                    bDiag = (1 == smtpInfo.m_nDiagNotify[0]) ? true : false;
                } catch (Exception typeMismatchException) {
                    bNotify = false;
                    bDiag = false;
                }

                addRecipientToTable(smtpInfo.m_sEmailAddr1, bNotify, bDiag);
                nRecipientNo += 1;
            }

            if (null == smtpInfo.m_sEmailAddr2 ||
                    0 == smtpInfo.m_sEmailAddr2.length() ? false : true) {
                boolean bNotify = false;
                boolean bDiag = false;
                try {
                    bNotify = (1 == smtpInfo.m_nErrNotify[1]) ? true : false;
                    bDiag = (1 == smtpInfo.m_nDiagNotify[1]) ? true : false;
                } catch (Exception typeMismatchException) {
                    bNotify = false;
                    bDiag = false;
                }

                addRecipientToTable(smtpInfo.m_sEmailAddr2, bNotify, bDiag);
                nRecipientNo += 1;
            }

            if (null == smtpInfo.m_sEmailAddr3 ||
                    0 == smtpInfo.m_sEmailAddr3.length() ? false : true) {
                boolean bNotify = false;
                boolean bDiag = false;
                try {
                    bNotify = (1 == smtpInfo.m_nErrNotify[2]) ? true : false;
                    bDiag = (1 == smtpInfo.m_nDiagNotify[2]) ? true : false;
                } catch (Exception typeMismatchException) {
                    bNotify = false;
                    bDiag = false;
                }

                addRecipientToTable(smtpInfo.m_sEmailAddr3, bNotify, bDiag);
                nRecipientNo += 1;
            }

            if (null == smtpInfo.m_sEmailAddr4 ||
                    0 == smtpInfo.m_sEmailAddr4.length() ? false : true) {
                boolean bNotify = false;
                boolean bDiag = false;
                try {
                    bNotify = (1 == smtpInfo.m_nErrNotify[3]) ? true : false;
                    bDiag = (1 == smtpInfo.m_nDiagNotify[3]) ? true : false;
                } catch (Exception typeMismatchException) {
                    bNotify = false;
                    bDiag = false;
                }

                addRecipientToTable(smtpInfo.m_sEmailAddr4, bNotify, bDiag);
                nRecipientNo += 1;
            }

            // A stored level of 1 or 2 selects the matching radio button, and any other value
            // selects "none".
            switch (smtpInfo.m_nNotifyLevel) {
                case 1:
                    m_NotifErrorsCbx.setSelected(true);
                    break;
                case 2:
                    m_NotifErrWarnCbx.setSelected(true);
                    break;
                default:
                    m_NotifNoneCbx.setSelected(true);
                    break;
            }
        }
        // Called last so that the button states reflect the reloaded table and the cleared
        // recipient field.
        onChange();
    }

    /**
     * An empty recipient table is always valid, even without a server. Otherwise both the SMTP
     * server and the masquerade text must be 1 to 40 characters long; an empty value logs a
     * message when bDisplayError is set, but a 41-character value returns false silently.
     */
    public boolean isDataValid(boolean bDisplayError) {

        if (0 == m_TableModel.getRowCount()) {
            // allow to save empty SMTP parameters ...
            return true;
        } else {
            int nSize1 = m_SMTPServer.getText().length();
            if (0 == nSize1) {
                if (bDisplayError) {
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("MON_SMTP_SERVER_INV"));
                }
                return false;
            }
            if (40 < nSize1)
                return false;
            nSize1 = m_masquerade.getText().length();
            if (0 == nSize1) {
                if (bDisplayError) {
                    MsgLog.sharedInstance().println("'Mail From' field required.");
                }
                return false;
            }
            if (40 < nSize1)
                return false;
            return true;
        }
    }

    /**
     * Prints SMTP configuration into SummaryPanel
     */
    public void printSummary(NFGTextPane panel) {

        panel.println("", null);
        panel.printlnBold("--- " + getTitle() + " ---");

        // 'SMTP server' field
        String szSMTPServer = Globalizer.res.getString("MON_SMTP_SERVER");
        panel.println('\t' + szSMTPServer + '\t' +
            m_SMTPServer.getText());

        panel.println('\t' +
            Globalizer.res.getString("MON_RECIPIENTS_LIST") +
            ':');

        int nRows = m_TableModel.getRowCount();
        String szRecipient = "";
        for (int i = 0; i < nRows; i++) {
            szRecipient = (String)m_TableModel.getValueAt(i, 1);
            panel.println("\t\t\t\t" + szRecipient);
        }

        // A level line is printed only for the errors or errors-and-warnings choice; when "none"
        // is selected, no level line appears.
        if (m_NotifErrorsCbx.isSelected()) {
            panel.println('\t' + Globalizer.res.getString("MON_SMTP_ERRORS") +
                '\t' + '\t' + '\t' + Globalizer.res.getString("GLOB_YES"));
        } else if (m_NotifErrWarnCbx.isSelected()) {
            panel.println('\t' + Globalizer.res.getString("MON_SMTP_ERRORS_WARN") +
                '\t' + '\t' + Globalizer.res.getString("GLOB_YES"));
        }
    }

    public String getTitle() {
        return Globalizer.res.getString("MON_EMAIL");
    }

    /**
     * Detaches the field listeners and releases the shared network object; because the helpers
     * become null, the next onRefresh recreates them.
     */
    public void freeResources() {
        // detach listeners, messy GC stuff
        m_SMTPServer.removeListener( this );
        m_masquerade.removeListener(this);
        m_Recipient.removeListener( this );

        // release resources
        if (null != m_NwkNetwrk) {
            m_NwkNetwrk.release();
            m_NwkNetwrk = null;
        }

        m_smtp = null;
    }


    public String getHelp() {
        return Globalizer.res.getString("MON_SMTP_HELP");
    }

    /**
     * Builds a four-cell row in table-column order with fresh String and Boolean objects, appends
     * it, and selects the new last row.
     */
    private void addRecipientToTable(String recipient, boolean bNotify, boolean bDiag) {

        Object [] obj = new Object[4];

        obj[0] = m_Icon;
        obj[1] = new String(recipient);
        obj[2] = new Boolean(bNotify);
        obj[3] = new Boolean(bDiag);

        m_TableModel.addRow(obj);

        int nRows = m_TableModel.getRowCount();

        if(nRows > 0)
            m_table.setRowSelectionInterval(nRows-1, nRows-1);
    }
}
