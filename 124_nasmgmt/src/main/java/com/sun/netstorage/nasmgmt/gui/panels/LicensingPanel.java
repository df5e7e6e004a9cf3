/*
 * Shows the server's licenses in a read-only table and lets the user add, remove, import and
 * enable temporary licenses through an NFLicense2 tied to the current server. activate creates
 * that NFLicense2 if needed and calls refresh, which rebuilds every row from the server's list.
 * The Add, Import and Temporary Licenses dialogs share the single m_AddDlg field: each opener
 * assigns it, each OK or cancel handler disposes it and sets it to null, and the handlers read the
 * user's input back through getResult on it. An add that fails with code 20406 opens a secure
 * clock dialog whose apply retries doAdd.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFLicense2;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.ui.ButtonHandlerMismatchException;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Panel for managing the licenses installed on the server.
 */
public class LicensingPanel extends SelectPanel {

    /**
     * Single-row selection; the selected row index is used directly against m_model by onRemove.
     */
    private NFSortableTable m_table;
    /**
     * Seven columns in the order added in the constructor; column 6 holds the NFLicense2.License
     * object itself, not just its key.
     */
    private DefaultTableModel m_model;
    /**
     * Null until the first activate and again after freeResources; the next activate creates a new
     * one.
     */
    private NFLicense2 m_NFLicense;
    /**
     * Placed in column 0 of every row, both here and in the TempLicense table.
     */
    private Icon m_Icon;

    /**
     * Holds whichever of AddLicense, ImportLicense or TempLicense was opened last; null once that
     * dialog's OK or cancel handler has disposed it.
     */
    private NFPopUp m_AddDlg;
    private JButton m_RemoveBtn;

    private JButton m_AddBtn;
    private JButton m_ImportBtn;
    /**
     * Opens the TempLicense dialog through onTemporaryLic.
     */
    private JButton m_TemporaryLic;

    /**
     * Non-null only while the secure clock dialog from onEditSrvTime is open; each of its handlers
     * destroys it and clears the field.
     */
    private EditSrvTime m_EditSrvTime;

    /**
     * Compared case-insensitively with a license's m_module_id: index 1 triggers a MIRRORING
     * folder refresh in updateGuiTree, index 3 triggers updateGatewayGuiTree there and in
     * doTemporaryLic.
     */
    public static final String[] s_ModuleLicenses = {
        "System",
        "Sun StorageTek File Replicator",
        "Compliance Archiving Software",
        "Sun StorageTek NAS Gateway"
    };

    public static final String[] s_SystemLicenses = {
        "System",
    };


    public LicensingPanel() {

        setDefaultLayout();
        setTitle(Globalizer.res.getString ("TOOL_LICENSE"));

        m_model = new DefaultTableModel () {
            /**
             * Column 0 holds the icon; the other columns use the default class.
             *
             * @param column - column index
             * @return class - of the column
             */
            public Class getColumnClass (int column) {
                switch (column) {
                case 0:
                    return ImageIcon.class;
                default:
                    return super.getColumnClass (column);
                }
            }

            /**
             * All cells are read only.
             *
             * @param row - row index
             * @param column - column index
             * @return boolean - always false
             */
            public boolean isCellEditable (int row, int column) {
                return false;
            }
        };
         // build up columns for table
        m_model.addColumn (Globalizer.res.getString ("SEC_EMPTY_COL"));
        // Column order must match the seven-element row built in addRow; onRemove and
        // updateGuiTree read column 6 by position.
        m_model.addColumn ("Module");
        m_model.addColumn ("State");
        m_model.addColumn ("Status");
        m_model.addColumn ("Origination");
        m_model.addColumn ("Expiration");
        m_model.addColumn ("Key");

        // build NFSortableTable with all the headers and model
        m_table = new NFSortableTable (m_model);

        m_table.setColumnSelectionAllowed (false);
        m_table.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
        m_table.setRowHeight (24);

        // in case resource text change, this is better
        TableColumn col = m_table.getColumn (new String (Globalizer.res.getString ("SEC_EMPTY_COL")));

        // lock down the size of the image
        col.setMaxWidth (34);
        // Pins the icon column to 34 pixels; sizeColumnsToFit(-1) then fits the columns to the
        // table's width.
        col.setMinWidth (34);
        m_table.sizeColumnsToFit (-1);

        NFGDefaultPanel cPanel = new NFGDefaultPanel(new Insets(5,5,5,5));
        // The scrolled table sits in grid row 0 and the red secure clock note in row 1 beneath it.
        cPanel.add (new JScrollPane (m_table), 0, 0, 1, 1);

        JLabel titleLabel = new JLabel (Globalizer.res.getString ("LICENSE_SEC_CLOCK"), SwingConstants.CENTER);
        titleLabel.setForeground (Color.red);

        cPanel.setWeight (1.0, 0.0);
        cPanel.add (titleLabel, 0, 1, 1, 1);

        // get icons
        m_Icon = ResIcon.getIconRes (126);

        m_AddBtn = new JButton ("Add");
        m_RemoveBtn = new JButton ("Remove");
        m_ImportBtn = new JButton ("Import");

         // All four buttons must exist before createButtonPanel, which reads these fields.
         m_TemporaryLic = new JButton ("Temporary Licenses");

        setContent (cPanel);

        // Wires the buttons last, once the content panel is set.
        createButtonPanel ();
    }

    /**
     * Creates the button panel.
     */
    private void createButtonPanel () {

        // bs and al are paired by index, so the Add, Remove, Temporary Licenses and Import
        // handlers must stay in the same order as their buttons.
        JButton bs[] = { m_AddBtn, m_RemoveBtn, m_TemporaryLic, m_ImportBtn };
        ActionListener al[] = {
            new ActionListener () { // add button
                public void actionPerformed (ActionEvent ae) { onAdd (); }
            },
            new ActionListener () { // remove button
                public void actionPerformed (ActionEvent ae) { onRemove (); }
            },
            new ActionListener () { // temp button
                public void actionPerformed (ActionEvent ae) { onTemporaryLic(); }
            },
            new ActionListener () { // import button
                public void actionPerformed (ActionEvent ae) { onImport (); }
            },
        };

        // If NFGButtonPanel throws, the exception is only logged at level 1 and setButtons is
        // never called, so the panel shows no buttons.
        try {
            setButtons (new NFGButtonPanel (bs, al));
        } catch (ButtonHandlerMismatchException ex) {
            PLog.getLog ().write (
                "Caught exception: " + ex.getMessage (),
                1,
                getClass ().toString (),
                "setButtons");
        }
    }

    /**
     * Activates this panel.
     */
    public void activate() {
        super.activate();

       // Created lazily so that the panel can be built before the server connection is used;
       // freeResources makes the next activate build a fresh one.
       if (m_NFLicense == null) {
            m_NFLicense = new NFLicense2 (StartupInit.sysInfo.getSrvName());
        }
        // reload the license list
        refresh ();
    }

    /**
     * Refreshes the data.
     */
    public void refresh() {
        // wipe table clean
        while (0 != m_model.getRowCount ()) {
            // Removing row 0 until none remain empties the model before the new list is added.
            m_model.removeRow (0);
        }


        // update dynamic data
        ArrayList licenseList;
        try {
            licenseList = m_NFLicense.getLicenseList();
        } catch (NFApiException n3e) {
            // On failure the table stays empty and the Remove button keeps its previous enabled
            // state.
            MsgLog.sharedInstance().println("Download the licenses list failed. " + n3e.getMessage());
            return;
        }

        int licenseCnt = licenseList.size();
        for ( int i = 0; i < licenseCnt; i ++ ) {
            NFLicense2.License license = (NFLicense2.License)licenseList.get(i);
            addRow(license);
        }

        // automatically select first row
        if ( licenseCnt > 0 ) {
            // Selecting the first row gives Remove a target without a click.
            m_table.setRowSelectionInterval (0, 0);
        }

        // adjust buttons
        m_RemoveBtn.setEnabled (licenseCnt > 0);
    }

    /**
     * Builds one row in column order: icon, module, state, status, origination, expiration, and
     * finally the License object itself so that later code can cast column 6 back to a License.
     */
    private void addRow( NFLicense2.License license )
    {
        Object o[] = new Object[7];
        int col = 0;
        o[col++] = m_Icon;
        o[col++] = license.m_module_id;
        o[col++] = license.m_state;
        o[col++] = license.m_status;
        o[col++] = license.m_origination_date;
        o[col++] = license.m_expiration_date;
        o[col] = license;
        m_model.addRow (o);
    }

    /**
     * Informs panel to free resources. ie. anything not intended to be
     * persistent.
     */
    public void freeResources() {
        // Only the API handle is dropped; the table rows remain until the next refresh.
        m_NFLicense = null;
    }

    /**
     * Executes apply operation.
     */
    public void doApply(ActionEvent ae) {}

    /**
     * Executes cancel operation.
     */
    public void doCancel(ActionEvent ae) {}

    /**
     * Gets the help identifier.
     */
    public String getHelp() {
        return "soactiv_htm_wp1033611";
    }

    /**
     * Gets the wizard identifier.
     */
    public String getWizard() {
        return Globalizer.res.getString ("NOT_IMPLEMENTED");
    }

    /**
     * Opens the Import dialog with Apply, Cancel and Browse; ImportLicense also gets al[0] and
     * al[1] as its OK and cancel handlers.
     */
    private void onImport () {
        JButton bs[] = {
            new JButton (Globalizer.res.getString ("APPLY")),
            new JButton (Globalizer.res.getString ("CANCEL")),
            new JButton (Globalizer.res.getString ("TLS_SOFTUP_BROWSE")),
        };

        ActionListener al[] = {
            new ActionListener () { // apply
                public void actionPerformed (ActionEvent ae) {
                    new UserControlMgmt () {
                        public void doCommit () {
                            // getResult returns the trimmed pane text, so an empty or
                            // whitespace-only pane beeps and keeps the dialog open for more input.
                            if (0 == ((String)m_AddDlg.getResult ()).length ()) {
                                Toolkit.getDefaultToolkit ().beep ();
                                return;
                            }
                            // doImport finishes, including its refresh, before the dialog is
                            // disposed.
                            doImport ((String)m_AddDlg.getResult ());
                            m_AddDlg.dispose ();
                            m_AddDlg = null;
                        }
                    }.start ();
                }
            },
            new ActionListener () { // cancel
                public void actionPerformed (ActionEvent ae) {
                    m_AddDlg.dispose ();
                    m_AddDlg = null;
                }
            },
            new ActionListener () { // browse
                public void actionPerformed (ActionEvent ae) {
                    new UserControlMgmt () {
                        public void doCommit () {
                            JFileChooser fc = new JFileChooser ();
                            fc.setFileSelectionMode (JFileChooser.FILES_ONLY);
                            // Only an approved choice of a single file is read; doReadFile
                            // replaces the pane's text with the file's contents.
                            if (JFileChooser.APPROVE_OPTION == fc.showOpenDialog(StartupInit.sysInfo.getTopFrame())) {
                                File f = fc.getSelectedFile ();
                                ((ImportLicense)m_AddDlg).doReadFile (f.getPath ());
                            }
                        }
                    }.start ();
                }
            },
        };

        // Assigned before the dialog is shown, because the handlers above read m_AddDlg when they
        // fire.
        m_AddDlg = new ImportLicense (bs, al);
        m_AddDlg.setLocation (new Point (75, 75));
        m_AddDlg.pack (true);
        m_AddDlg.setVisible (true);
    }

    /**
     * Sends the whole pasted or loaded text to the server in one call and reports how many valid
     * licenses it found.
     */
    private void doImport (String buffer) {
        try {

            // With no NFLicense2 (after freeResources) it returns without refreshing the table.
            if ( null == m_NFLicense ) {
                return;
            }
            // The return value is the count of valid licenses found; for example, 2 logs "2 valid
            // licenses located." and 0 logs the not-found message.
            int licenseCnt = m_NFLicense.licenseImport2(buffer);
            if ( 0 == licenseCnt ) {
                MsgLog.sharedInstance ().println ("Did not locate any valid licenses.");
            } else {
                MsgLog.sharedInstance ().println (licenseCnt + " valid licenses located." );
            }
        } catch (NFApiException n3e) {
            MsgLog.sharedInstance ().println (
                "Importing licenses failed. " + n3e.getMessage ());
        }

        // Runs after both success and an API failure, so the table always shows the server's
        // current list.
        refresh ();
    }

    /**
     * Installs the chosen temporary license, then refreshes the table whether or not the install
     * succeeded.
     */
    private void doTemporaryLic (NFLicense2.LicenseAutotemp lic) {
        try {
            m_NFLicense.licenseAutotempInstall (lic);
            // A temporary gateway license (s_ModuleLicenses[3]) changes the server's capabilities,
            // so the tree is updated only after a successful install.
            if (lic.m_module_id.equalsIgnoreCase (s_ModuleLicenses[3])) {
                updateGatewayGuiTree ();
            }
        } catch (NFApiException n3e) {
            MsgLog.sharedInstance ().println (
                "Install demo license failed. " + n3e.getMessage ());
        }
        refresh ();
    }

    /**
     * Opens the TempLicense dialog; OK installs the selected entry through a UserControlMgmt, and
     * cancel just closes the dialog.
     */
    private void onTemporaryLic () {
        ActionListener[] al = {
            new ActionListener () { // ok
                public void actionPerformed (ActionEvent ae) {
                    new UserControlMgmt () {
                        public void doCommit () {

                           // getResult gives the LicenseAutotemp in the selected row, or null when
                           // no row is selected.
                           NFLicense2.LicenseAutotemp lic = (NFLicense2.LicenseAutotemp)m_AddDlg.getResult ();
                            // nothing selected
                            if (null == lic) {
                                Toolkit.getDefaultToolkit ().beep ();
                                return;
                            }

                            // The dialog is disposed only after the install and refresh complete;
                            // a null selection above leaves it open.
                            doTemporaryLic (lic);
                            m_AddDlg.dispose ();
                            m_AddDlg = null;

                        }
                    }.start ();
                }
            },
            new ActionListener () { // cancel
                public void actionPerformed (ActionEvent ae) {
                    m_AddDlg.dispose ();
                    m_AddDlg = null;
                }
            },
        };

        // The TempLicense constructor queries m_NFLicense at once, so the list of available
        // temporary licenses is read each time the dialog opens.
        m_AddDlg = new TempLicense (al[0], al[1]);
        m_AddDlg.setLocation (new Point (75, 75));
        m_AddDlg.pack ();
        m_AddDlg.setVisible (true);
    }


    /**
     * Modal-style popup listing the temporary licenses the server offers; as an inner class it
     * uses the outer m_Icon and m_NFLicense.
     */
    class TempLicense extends NFPopUp {
        private JTable m_table;
        private DefaultTableModel m_model;

        TempLicense (ActionListener ok, ActionListener cancel) {
            super (GUIManager.instance.getGUIManager ().getTopPanel (),
                "Enable Temporary Licenses", true, ok, cancel, null);
            setDefaultCloseOperation (WindowConstants.DISPOSE_ON_CLOSE);

            NFGDefaultPanel panel = new NFGDefaultPanel(
                new Insets(10,10,10,10));

            m_model = new DefaultTableModel () {
                /**
                 * Column 0 holds the icon; the other columns use the default class.
                 *
                 * @param column - column index
                 * @return class - of the column
                 */
                public Class getColumnClass (int column) {
                    switch (column) {
                        case 0:
                            return ImageIcon.class;
                        default:
                            return super.getColumnClass (column);
                    }
                }

                /**
                 * All cells are read only.
                 *
                 * @param row - row index
                 * @param column - column index
                 * @return boolean - always false
                 */
                public boolean isCellEditable (int row, int column) {
                    return false;
                }
            };
            m_model.addColumn (Globalizer.res.getString ("SEC_EMPTY_COL"));
            m_model.addColumn ("Module");
            // Three columns: icon, the LicenseAutotemp object in column 1, and its duration.
            m_model.addColumn ("Duration (days)");

            m_table = new JTable (m_model);
            m_table.setColumnSelectionAllowed (false);
            m_table.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
            m_table.setRowHeight (24);

            // Looks the icon column up by its header text, the same resource string used when the
            // column was added.
            TableColumn col = m_table.getColumn (new String (Globalizer.res.getString ("SEC_EMPTY_COL")));
            col.setMaxWidth (34);
            col.setMinWidth (34);


            m_table.sizeColumnsToFit (-1);

            // update dynamic data
            ArrayList tempLicenses=null;
            try {
                tempLicenses = m_NFLicense.getTempLicenseList();
            } catch (NFApiException n3e) {
                MsgLog.sharedInstance().println("Download the licenses list failed. " + n3e.getMessage());
                // On failure the constructor returns before the table and help are added, so the
                // dialog opens empty and OK can only beep.
                return;
            }

            for (int i=0; i<tempLicenses.size(); i++) {
                NFLicense2.LicenseAutotemp lic = (NFLicense2.LicenseAutotemp)tempLicenses.get(i);
                Object o[] = new Object[3];
                o[0] = m_Icon;
                // The object itself goes in column 1, which is what getResult hands back to the OK
                // handler.
                o[1] = lic;
                // Duration is stored as text, e.g. a duration of 60 shows as "60".
                o[2] = Integer.toString(lic.m_duration);
                m_model.addRow (o);
            }

            JScrollPane sp = new JScrollPane (m_table);
            sp.setBorder (BorderFactory.createTitledBorder (" Available Temporary Licenses "));
            panel.add (sp, 0, 0, 1, 1);

            getContentPane ().add (panel, BorderLayout.CENTER);
            panel.doLayout ();

            setHelp ("sodemo_htm_wp1038406", StartupInit.sysInfo.getHelpManager ());
        }

        /**
         * @see com.sun.netstorage.nasmgmt.gui.ui.NFPopUp#setResult(java.lang.Object)
         */
        public void setResult (Object obj) {}

        /**
         * @see com.sun.netstorage.nasmgmt.gui.ui.NFPopUp#getResult()
         */
        public Object getResult () {
            // A value below 0 (no row selected) yields null, which the OK handler treats as
            // nothing selected.
            int selected = m_table.getSelectedRow ();
            if ( selected>=0 ) {
                return m_model.getValueAt (selected, 1);
            }
            return null;
        }
    }

    /**
     * Popup with a text pane for pasted license text; Browse fills the pane from a file through
     * doReadFile.
     */
    class ImportLicense extends NFPopUp {
        private NFGTextPane m_TextPane;

        ImportLicense (JButton bs[], ActionListener al[]) {
            super (GUIManager.instance.getGUIManager ().getTopPanel (),
                "Import Licenses", true, al[0], al[1], bs, al, null);

            setDefaultCloseOperation (WindowConstants.DISPOSE_ON_CLOSE);

            NFGDefaultPanel panel = new NFGDefaultPanel(new Insets(20,20,0,20));

            m_TextPane = new NFGTextPane();
            m_TextPane.setEnabled(true);

            JScrollPane sp = new JScrollPane(m_TextPane);
            // Sized to 750 by 150 pixels so that long keys fit on one line.
            sp.setPreferredSize (new Dimension (750, 150));

            StringBuffer cmt = new StringBuffer("");
            // Warns in red that pasted line breaks make keys unrecognized.
            cmt.append("<html><body><center><b><font color=red>");
            cmt.append("If you choose to copy and paste the key, please be sure you do<br>");
            cmt.append("not accidentally pick up any carriage return/linefeeds.<br>");
            cmt.append("Otherwise, they will not be recognized as valid entries.");
            cmt.append("</font></b></center></body></html>");

            JLabel tp = new JLabel(cmt.toString(), SwingConstants.CENTER);
            panel.add (sp, 0, 0, 1, 1);
            panel.setInsets(new Insets(0,20,20,20));
            panel.setWeight(0.0, 0.0);
            panel.add (tp, 0, 1, 1, 1);

            getContentPane ().add (panel, BorderLayout.CENTER);
            panel.doLayout ();

            setHelp ("soimp_htm_wp1068502", StartupInit.sysInfo.getHelpManager ());
        }

        /**
         * @see com.sun.netstorage.nasmgmt.gui.ui.NFPopUp#setResult(java.lang.Object)
         */
        public void setResult (Object obj) {}

        /**
         * @see com.sun.netstorage.nasmgmt.gui.ui.NFPopUp#getResult()
         */
        public Object getResult () {
            // Trimmed so that a pane holding only whitespace counts as empty for the Apply
            // handler.
            return (m_TextPane.getText ().trim ());
        }

        /**
         * Replaces the pane's text with the contents of file f, read in BUFFSIZE chunks.
         */
        private void doReadFile (String f) {
            // Cleared first so a second Browse does not append to the first file's text.
            m_TextPane.clean(); // clear any previous text

            FileInputStream ifs = null;
            try {
                ifs = new FileInputStream (f);
                byte bytes [] = new byte[BUFFSIZE];
                int got;

                while (true) { // let it break out on EOF
                    // Reads up to BUFFSIZE bytes per pass; each chunk is decoded with the platform
                    // default charset and appended to the pane.
                    got = ifs.read (bytes, 0, BUFFSIZE);
                    // read returns -1 only at end of file, which ends the loop.
                    if (got < 0) { // got EOF
                        break;
                    }
                    m_TextPane.print(new String (bytes, 0, got));
                }

            } catch (FileNotFoundException ee) {
                // Errors are only logged; the pane keeps whatever text was read before the
                // failure.
                PLog.getLog().write("Could not open file: " + f,
                    1,
                    "ImportLicense",
                    "doReadFile");
            } catch (IOException ee) {
                PLog.getLog().write("Could not read file: " + f,
                    1,
                    "ImportLicense",
                    "doReadFile");
            } finally {
                // The stream is closed in every case, and a failure to close is ignored.
                try {
                    if (ifs != null) {
                        ifs.close ();
                        ifs = null;
                    }
                } catch (IOException e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Popup with four text fields whose trimmed values become a new License for doAdd.
     */
    class AddLicense extends NFPopUp {
        // layout variables
        private NFGDefaultPanel m_ContentPanel;

        // controls
        private NFLimitTextField  m_moduleId;
        private NFLimitTextField  m_origDate;
        private NFLimitTextField m_expDate;
        private NFLimitTextField m_key;

        AddLicense (ActionListener ok, ActionListener cancel) {
            super (GUIManager.instance.getGUIManager ().getTopPanel (),
                "Add License", true, ok, cancel, null);
            setDefaultCloseOperation (WindowConstants.DISPOSE_ON_CLOSE);

            m_ContentPanel = new NFGDefaultPanel(new Insets(5,5,5,5));

            m_moduleId = new NFLimitTextField (32, 20);
            m_origDate = new NFLimitTextField(12, 10);
            m_expDate = new NFLimitTextField(12, 10);
            m_key = new NFLimitTextField(36, 36);

            m_ContentPanel.add (new JLabel("Module:"), 0, 0, 1, 1);
            m_ContentPanel.add (m_moduleId,            1, 0, 2, 1);

            m_ContentPanel.add(new JLabel("Origination:"), 0, 1, 1, 1);
            m_ContentPanel.add(m_origDate,                 1, 1, 1, 1);
            m_ContentPanel.add(new JLabel(" "),            2, 1, 1, 1);

            m_ContentPanel.add(new JLabel("Expiration:"),  0, 2, 1, 1);
            m_ContentPanel.add(m_expDate,                  1, 2, 1, 1);

            m_ContentPanel.add(new JLabel("Key:"),         0, 3, 1, 1);
            m_ContentPanel.add(m_key,                      1, 3, 2, 1);

            getContentPane ().add (m_ContentPanel, BorderLayout.CENTER);
            m_ContentPanel.doLayout ();

            setHelp ("soactiva_htm_wp1039405", StartupInit.sysInfo.getHelpManager ());
        }

        /**
         * @see com.sun.netstorage.nasmgmt.gui.ui.NFPopUp#setResult(java.lang.Object)
         */
        public void setResult (Object obj) {}

        /**
         * @see com.sun.netstorage.nasmgmt.gui.ui.NFPopUp#getResult()
         */
        public Object getResult () {
            // Always returns a new License, never null; trimming means a field of only spaces
            // counts as empty in doAdd.
            NFLicense2.License lic = new NFLicense2.License ();
            lic.m_module_id = m_moduleId.getTrimmedText ();
            lic.m_origination_date = m_origDate.getTrimmedText ();
            lic.m_expiration_date = m_expDate.getTrimmedText();
            lic.m_key = m_key.getTrimmedText ();
            return lic;
        }
    }

    /**
     * Removes the selected license after a yes/no confirmation, working through a UserControlMgmt.
     */
    private void onRemove () {
        new UserControlMgmt () {
            public void doCommit () {
                NFLicense2.License license = null;
                int index = m_table.getSelectedRow ();
                if (index >= 0 ) {
                    // Column 6 holds the License object that addRow stored.
                    license = (NFLicense2.License)m_model.getValueAt(index, 6);
                }
                if ( null != license ) {
                    // 0 is JOptionPane.YES_OPTION; No or closing the dialog returns without
                    // removing anything.
                    if (0 != JOptionPane.showConfirmDialog (
                            GUIManager.instance.getGUIManager ().getTopPanel (),
                            Globalizer.res.getString ("HOST_DELETE_LIC2"),
                            Globalizer.res.getString ("HOST_DELETE_LIC"),
                            JOptionPane.YES_NO_OPTION)) {
                        return;
                    }
                    try {
                        m_NFLicense.licenseRemove (license);
                    } catch (NFApiException n3e) {
                        MsgLog.sharedInstance ().println (
                            "Remove license failed. " + n3e.getMessage ());
                        // On failure the row stays in the table.
                        return; // return on errors
                    }
                    // Only the local row is dropped, without a refresh, and the first remaining
                    // row is then selected.
                    m_model.removeRow (index);
                    // automatically select first row
                    if (m_model.getRowCount () > 0) {
                        m_table.setRowSelectionInterval (0, 0);
                    }
                    m_RemoveBtn.setEnabled (m_model.getRowCount () > 0);
                }
            }
        }.start ();
    }

    /**
     * Called by the AddLicense OK handler and again by the secure clock apply handler; both read
     * the values still held in m_AddDlg.
     */
    public void doAdd () {
        // retrieve entered user values for add license
        NFLicense2.License lic = (NFLicense2.License)m_AddDlg.getResult ();
        // AddLicense.getResult never returns null, so this only guards other dialog types.
        if (null == lic) {
            return;
        }

        // every field must be filled in
        if (0 == lic.m_module_id.length () ||
            0 == lic.m_origination_date.length () ||
            0 == lic.m_expiration_date.length () ||
            0 == lic.m_key.length ()) {
            // Any empty field beeps and leaves the dialog open so the user can complete it.
            Toolkit.getDefaultToolkit ().beep ();
            return;
        }

        // try to add
        try {
            // On success a message is logged; every failure below returns before the table is
            // touched.
            m_NFLicense.licenseAdd (lic);
            MsgLog.sharedInstance ().println (Globalizer.res.getString ("ADD_LICENSE_SUCCESS"));
        } catch (NFApiException n3e) {
            // special case for secure clock
            if (20406 == n3e.getCode ()) {
                // Code 20406 is handled as an uninitialized secure clock: the Add dialog is kept
                // open so that the clock dialog's apply can retry doAdd with the same values.
                onEditSrvTime ();
                return;
            } else {
                MsgLog.sharedInstance ().println (
                    "Add license failed. " + n3e.getMessage ());
                // Any other API failure logs the message and closes the Add dialog, discarding the
                // entered values.
                m_AddDlg.dispose ();
                m_AddDlg = null;
                return; // return on errors
            }
        } catch (Exception ex) {
            MsgLog.sharedInstance ().println (
                "Add license failed. " + ex.getMessage ());
            // Non-API exceptions are handled the same way as other API failures.
            m_AddDlg.dispose ();
            m_AddDlg = null;
            return;
        }
        // add to table and select first row
        addRow(lic);

        if (0 == m_model.getRowCount ()) {
            m_table.setRowSelectionInterval (0, 0);
            m_RemoveBtn.setEnabled (true);
        }

        // all to get GUI up-to-date
        refresh();

        // The dialog closes only after refresh, so updateGuiTree below sees the server's own state
        // and status for the new key.
        m_AddDlg.dispose ();
        m_AddDlg = null;

        // make newly activated modules visible in the tree
        updateGuiTree(lic);

    }

    /**
     * Makes NFGModelType reload the server capabilities, releases it, then refreshes the RAID_MGMT
     * folder so gateway-dependent entries match the new license set.
     */
    private void updateGatewayGuiTree() {
        NFGModelType modelType = NFGModelType.getInstance();
        modelType.updateCapabilities();
        modelType.release();
        modelType = null;
        GUIManager.instance.getGUIManager().refreshOperationFolder(Globalizer.res.getString ("RAID_MGMT"));
    }

    /**
     * Refreshes a tree folder only if the just-added key now appears in the table as valid and
     * active.
     */
    private void updateGuiTree(NFLicense2.License lic) {
        int state_active = 0;

        int count = m_model.getRowCount();
        for (int row = 0; row < count; row++) {
            NFLicense2.License tLic = (NFLicense2.License)m_model.getValueAt (row, 6);
            // Keys match case-insensitively and the first match wins; if no row matches,
            // state_active stays 0 and nothing is refreshed.
            if (lic.m_key.equalsIgnoreCase(tLic.m_key)) {
                // For example state "Valid" with status "Active" gives 1, while "valid" with
                // "expired" gives 0.
                state_active = (tLic.m_state.equalsIgnoreCase("valid") && tLic.m_status.equalsIgnoreCase("active"))?1:0;
                break;
            }
        }

        if (state_active != 0) { // is valid && is active?
            // A valid active File Replicator license refreshes the MIRRORING folder; a gateway
            // license triggers the full capability reload.
            if (lic.m_module_id.equalsIgnoreCase(s_ModuleLicenses[1])) {
                GUIManager.instance.getGUIManager().refreshOperationFolder(Globalizer.res.getString ("MIRRORING"));
            } else if (lic.m_module_id.equalsIgnoreCase(s_ModuleLicenses[3])) {
                updateGatewayGuiTree();
            }
        }
    }

    /**
     * Opens AddLicense; OK runs doAdd through a UserControlMgmt, and cancel closes the dialog
     * without changes.
     */
    public void onAdd () {
        ActionListener[] al = {
            new ActionListener () { // ok
                public void actionPerformed (ActionEvent ae) {
                    new UserControlMgmt () {
                        public void doCommit () {
                            doAdd();
                        }
                    }.start ();
                }
            },
            new ActionListener () { // cancel
                public void actionPerformed (ActionEvent ae) {
                    m_AddDlg.dispose ();
                    m_AddDlg = null;
                }
            },
        };

        // Assigned before the dialog is shown, since doAdd reads its values back from m_AddDlg.
        m_AddDlg = new AddLicense (al[0], al[1]);
        m_AddDlg.setLocation (new Point (75, 75));
        m_AddDlg.pack ();
        m_AddDlg.setVisible (true);
    }

    /**
     * Shows the secure clock dialog with an explanatory red note; returns false every time.
     */
    private boolean onEditSrvTime () {
        // set up callbacks for the secure clock dialog
        ActionListener [] al = {
            new ActionListener () {
            public void actionPerformed (ActionEvent ae) {
                try {
                    // When doApply reports success, the clock dialog is closed and doAdd retries
                    // with the values still in the open Add dialog; a false result leaves the
                    // clock dialog open.
                    if (m_EditSrvTime.doApply ()) {
                        m_EditSrvTime.doCancel ();
                        m_EditSrvTime.destroy ();
                        m_EditSrvTime = null;
                        doAdd();
                    }
                } catch ( Exception e ) {
                    // A failure while setting the clock closes both the clock dialog and the Add
                    // dialog.
                    MsgLog.sharedInstance ().println (
                        "Set secure clock failed. " + e.getMessage ());
                    m_EditSrvTime.doCancel ();
                    m_EditSrvTime.destroy ();
                    m_EditSrvTime = null;

                    m_AddDlg.dispose ();
                    m_AddDlg = null;
                }
            }
        },
        new ActionListener () {
            public void actionPerformed (ActionEvent ae) {
                // Cancel closes only the clock dialog; the Add dialog stays open for another
                // attempt.
                m_EditSrvTime.doCancel ();
                m_EditSrvTime.destroy ();
                m_EditSrvTime = null;
            }
        },
        };

        StringBuffer cmt = new StringBuffer("");
        cmt.append("<html><body><center><b><font color=red>");
        cmt.append("The secure clock must be initialized before the<BR>");
        cmt.append("system can accept any licenses.");
        cmt.append("</font></b></center></body></html>");


        m_EditSrvTime = new EditSrvTime(al[0], al[1], true, cmt.toString());
        // Offset by a few pixels from the Add dialog at (75, 75) so both remain visible.
        m_EditSrvTime.setLocation(new Point(80, 80));
        m_EditSrvTime.pack();
        m_EditSrvTime.setVisible(true);
        return false;
    }

    /**
     * Number of bytes doReadFile reads from the license file per pass.
     */
    private static final int BUFFSIZE = 4096;
}
