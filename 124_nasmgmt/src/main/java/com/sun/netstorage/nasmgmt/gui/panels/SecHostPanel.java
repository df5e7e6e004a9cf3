/*
 * Shows the hosts held by a shared SecHostInfo in a four-column table (icon, name, trusted flag,
 * IP) and lets the user add, edit and remove them. refresh attaches the double-click listener,
 * gets and observes the SecHostInfo instance, reloads it and rebuilds the table model. onAdd and
 * onEdit open an EditHost dialog whose OK, Cancel and close actions lead to onBtnApply and
 * onBtnCancel, with the open dialog held in m_EditDlg between those calls. Changes are sent to
 * SecHostInfo through UserControlMgmt commits, and a table row is patched only when the backend
 * call reports success. freeResources undoes the observer registration and mouse listener set up
 * by refresh.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.SecHostInfo;
import com.sun.netstorage.nasmgmt.gui.server.SecHostInfo.HostInf;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFDocListener;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFHostName;
import com.sun.netstorage.nasmgmt.gui.ui.NFIpAdCtrl;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.Parse;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * This class is responsible for creation, operation and interaction with a
 * "Hosts" GUI panel.
 */
public class SecHostPanel extends NFGContentPanel {
    /* table management */
    private NFSortableTable m_table;
    /**
     * Replaced on every refreshDisplay; onBtnApply, onEdit and onRemove rely on its column layout
     * of 0 icon, 1 host name, 2 Boolean trusted flag and 3 IP string.
     */
    private DefaultTableModel m_model;

    /* Host informaton */
    private SecHostInfo m_SecHostInfo;

    /**
     * Created once in the constructor and handed to every EditHost, so that the dialog's buttons
     * call back into this panel.
     */
    private ActionListener m_applyListener; // apply button listener
    private ActionListener m_cancelListener; // cancel button listener
    /**
     * Added to each dialog so that closing its window goes through onBtnCancel and clears
     * m_EditDlg.
     */
    private WindowAdapter m_adapter; // window adapter

    // Edit host dialog
    private EditHost m_EditDlg;

    private String ADD_HOST = "Add Host";

    /**
     * Shown in column 0 for hosts whose trusted flag is false; m_thostIcon is shown for trusted
     * ones.
     */
    private Icon m_hostIcon;
    private Icon m_thostIcon;

    /**
     * Registered on the table in refresh and removed again in freeResources.
     */
    private MouseListener m_mouseListener;

    /**
     * Class constructor.
     *
     * @param selectPanel The panel owning the action buttons.
     */
    public SecHostPanel(ISelectPanel selectPanel) {
        super(selectPanel);

        m_hostIcon = ResIcon.getIconRes(12);
        m_thostIcon = ResIcon.getIconRes(13);

        // Init listeners

        // Apply
        m_applyListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                onBtnApply();
            }
        };

        // Cancel
        m_cancelListener = new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                onBtnCancel();
            }
        };

        // Window adapter - window close handler
        m_adapter = new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                onBtnCancel();
            }
        };

        setLayout(new BorderLayout());

        m_model = createTableModel();

        m_table = new NFSortableTable(m_model);
        m_table.setColumnSelectionAllowed(false);
        m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_table.setRowHeight(26);

        // The icon column is found by its localized header, so the key must match the one
        // createTableModel uses; capping it at 24 to 26 pixels leaves the remaining width to the
        // text columns.
        TableColumn colObj = m_table.getColumn(
                new String(Globalizer.res.getString("SEC_EMPTY_COL")));
        colObj.setMaxWidth(26);
        colObj.setMinWidth(24);

        // Passing -1 tells JTable that no single column caused the resize, so the width is spread
        // over all columns.
        m_table.sizeColumnsToFit(-1);

        NFGDefaultPanel at_lay = new NFGDefaultPanel();

        // The blank labels and the empty east panel pad the scrolled table on all four sides.
        this.add(new NFLabel("   "), BorderLayout.NORTH);
        this.add(at_lay, BorderLayout.EAST);
        this.add(new NFLabel("   "), BorderLayout.WEST);
        this.add(new NFLabel("   "), BorderLayout.SOUTH);
        this.add(new JScrollPane(m_table), BorderLayout.CENTER);
 

        // Init mouse listener
        m_mouseListener = new MouseAdapter() {
            // Only a double click that lands on a real row opens the editor; rowAtPoint gives -1
            // below the last row. onEdit then works on the selected row, which the first click of
            // the pair has already selected.
            public void mouseClicked(MouseEvent me) {
                if (me.getClickCount() == 2) {
                    int nIdx = m_table.rowAtPoint(me.getPoint());
                    if (-1 != nIdx) {
                        onEdit();
                    }
                }
            }
        };

        // the Enter key on the table triggers the remove button
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        ActionListener listener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doClickRemoveButton();
            }
        };

        // WHEN_FOCUSED limits the Enter binding to the times the table itself has keyboard focus.
        m_table.registerKeyboardAction(listener, "My Enter Action", stroke,
                JComponent.WHEN_FOCUSED);

    }

    /**
     * Simulates click on the remove button.
     */
    public void doClickRemoveButton() {
        ((NFGPanelFactory.SecHost) m_selectPanel).doClickRemoveButton();
    }

    /**
     * This method is called when a user selects an apply button.
     */
    public void onBtnApply() {
        // The commit runs through UserControlMgmt's start; doCommit validates, reads the dialog's
        // HostInf and either adds or changes a host depending on the dialog's mode.
        new UserControlMgmt() {
            public void doCommit() {
                // With notify set to true, invalid input beeps (and logs a bad IP) and returns
                // with the dialog still open for correction.
                if (!m_EditDlg.isValid(true)) {
                    return;
                }

                HostInf dlgs = (HostInf) m_EditDlg.getResult();
                String hostName = dlgs.getHostName();
                String hostIp = dlgs.getHostIp();

                try {
                    /* Add or edit host */
                    if (m_EditDlg.isAdd()) {
                        // The row is appended only when addHost reports success; on a false result
                        // the table is unchanged, but the dialog is still closed below.
                        if (m_SecHostInfo.addHost(hostName, hostIp, dlgs.isTrusted())) {
                            addHostToTable(hostName, hostIp, dlgs.isTrusted());
                        }
                    } else {
                        // get current selected table row
                        int nRow = m_table.getSelectedRow();
                        // Edit mode targets whichever row is selected now; with no selection
                        // nothing is sent, and the dialog still closes.
                        if (nRow >= 0) {
                            // current entry as shown in the table
                            HostInf inf = new HostInf((String) m_model.getValueAt(nRow, 1),
                                    (String) m_model.getValueAt(nRow, 3), ((Boolean) m_model.getValueAt(nRow, 2)).booleanValue());
                            // The old entry is rebuilt from table columns 1, 3 and 2 and passed
                            // with the new values; on success all four cells are rewritten,
                            // including the icon, so that the icon keeps matching the trusted
                            // column.
                            if (m_SecHostInfo.changeHost(inf, dlgs)) {
                                // update table
                                m_model.setValueAt((dlgs.isTrusted()) ? m_thostIcon : m_hostIcon, nRow, 0);
                                m_model.setValueAt(hostName, nRow, 1);
                                m_model.setValueAt(new Boolean(dlgs.isTrusted()), nRow, 2);
                                m_model.setValueAt(hostIp, nRow, 3);
                            }
                        }
                    }
                } catch (AuthException ae) {
                    // keep the dialog open so the entered data is not lost
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }

                /*
                 * Closes the edit dialog.
                 */
                onBtnCancel();
            }
        }.start();
    }

    /**
     * Implementation of a class EditHost cancel button listener
     * Handles Cancel interaction
     */
    public void onBtnCancel() {
        // This is also the normal close path after a commit; clearing m_EditDlg means a later
        // window-closing call finds null and does nothing.
        if (null != m_EditDlg) {
            m_EditDlg.destroy();
            m_EditDlg = null;
        }
    }

    /**
     * This method is used for refreshing the subpanel.
     */
    public void refresh() {

        if ( null != m_table && null != m_mouseListener)
            m_table.addMouseListener(m_mouseListener);

        // Get java object reference
        if (null == m_SecHostInfo) {
            // The shared instance is fetched once and this panel registers as its observer;
            // freeResources deregisters it and releases it.
            m_SecHostInfo = SecHostInfo.getInstance();
            m_SecHostInfo.addObserver(this);
        }
        
        // The backend data is reloaded before refreshDisplay reads it through getHostIterator.
        m_SecHostInfo.refresh();

        /* Update the display */
        refreshDisplay();

    }

    /**
     * Builds a fresh model from SecHostInfo's host list instead of editing the old one; each row
     * uses the same four-column layout as createTableModel and addHostToTable.
     */
    protected void refreshDisplay() {
        HostInf hinf;

        // Create new model
        DefaultTableModel model = createTableModel();

        // Iterate through list of hosts
        for (Iterator hostListIterator = m_SecHostInfo.getHostIterator(); hostListIterator.hasNext();) {
            hinf = (HostInf) hostListIterator.next();

            Object[] newEntry = new Object[4];
            boolean tflag = hinf.isTrusted();
            // The icon follows the trusted flag, for example a trusted host gets m_thostIcon and
            // Boolean.TRUE in column 2.
            newEntry[0] = (tflag) ? m_thostIcon : m_hostIcon;
            newEntry[1] = hinf.getHostName();
            newEntry[2] = new Boolean(tflag);
            newEntry[3] = hinf.getHostIp();
            model.addRow(newEntry);
        }

        // Set new model
        m_table.setTableModel(model);
        // Later getValueAt and removeRow calls must reach the model the table now shows, so the
        // field is switched as well.
        m_model = model;

       // The new model brings new columns, so the icon column's width limits must be set again.
       TableColumn colObj = m_table.getColumn(
               new String(Globalizer.res.getString("SEC_EMPTY_COL")));
       colObj.setMaxWidth(26);
       colObj.setMinWidth(24);

        m_table.sizeColumnsToFit(-1);

        /* select the last row in table */
        int lastRow = m_model.getRowCount();
        // With 3 hosts, row index 2 is selected; an empty table gets no selection.
        if (lastRow > 0) {
            m_table.setRowSelectionInterval(lastRow - 1, lastRow - 1);
        }

        updateButtons();
    }

    /**
     * The two row-dependent buttons are enabled only while the table has at least one row, for
     * example disabled after the last host is removed.
     */
    private void updateButtons() {
        int rc = m_model.getRowCount();

        // set buttons state
        if (0 == rc) {
            enableButtons(false);
        } else {
            enableButtons(true);
        }

    }

    /**
     * This method adds a host to the current list of hosts.
     */
    private void addHostToTable(String hostName, String hostIp, boolean tflag) {
        // Appends one row in the same column layout that refreshDisplay uses, then selects it as
        // the last row.
        Object[] newEntry = new Object[4];

        newEntry[0] = (tflag) ? m_thostIcon : m_hostIcon;
        newEntry[1] = new String(hostName);
        newEntry[2] = new Boolean(tflag);
        newEntry[3] = new String(hostIp);

        m_model.addRow(newEntry);

        int lastRow = m_model.getRowCount();
        if (lastRow > 0) {
            m_table.setRowSelectionInterval(lastRow - 1,
                    lastRow - 1);
        }

        updateButtons();
    }

    /**
     * Handle onAdd - show dialog for adding a host
     */
    protected void onAdd() {
        // onAdd: Check that 'local' services are selected
        if (!isLocalHostsSelected()) {
            // Adding is refused with a message unless the hosts lookup order includes local
            // services.
            JOptionPane.showMessageDialog(StartupInit.sysInfo.getTopFrame(),
                    "Check your Hosts Order - LOCAL Services are not selected.");
            return;
        }

        // A null result object makes the dialog start with empty fields; EditHost detects add mode
        // from this exact title string.
        m_EditDlg = new EditHost(JOptionPane.getFrameForComponent(this),
                Globalizer.res.getString("SEC_ADD_HOST"),
                m_applyListener, m_cancelListener, null);

        // Closing the dialog's window is routed to onBtnCancel through m_adapter.
        m_EditDlg.addWindowListener(m_adapter);
        m_EditDlg.pack();
        m_EditDlg.setVisible(true);

    }

    /**
     * Handle onEdit - show dialog for editing the selected host
     */
    protected void onEdit() {
        // get selected row
        int nIdx = m_table.getSelectedRow();
        // Editing needs a selected row; its name, IP and trusted cells are packed into a HostInf
        // that pre-fills the dialog.
        if (nIdx >= 0) {

            // Query table for corresponding info
            String nsrvName = (String) m_model.getValueAt(nIdx, 1);
            HostInf hinf = new HostInf(nsrvName,
                    (String) m_model.getValueAt(nIdx, 3), ((Boolean) m_model.getValueAt(nIdx, 2)).booleanValue());

            m_EditDlg = new EditHost(JOptionPane.getFrameForComponent(this),
                    Globalizer.res.getString("SEC_EDIT_HOST"),
                    m_applyListener, m_cancelListener, hinf);

            m_EditDlg.addWindowListener(m_adapter);
            m_EditDlg.pack();
            m_EditDlg.setVisible(true);
        }
    }

    /**
     * Asks for confirmation, then deletes the selected host through a UserControlMgmt commit; the
     * row is removed only when deleteHost reports success.
     */
    protected void onRemove() {
        int nIdx = m_table.getSelectedRow();
        if (-1 != nIdx) {

            // Kept final so that the anonymous commit class can read the host name.
            final String sHost = (String) m_model.getValueAt(nIdx, 1);
            if (JOptionPane.showConfirmDialog(
                    GUIManager.instance.getGUIManager().getTopPanel(),
                    Globalizer.res.getString("HOST_DELETE_HOST3"),
                    Globalizer.res.getString("HOST_DELETE_HOST2"),
                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

                /*
                 * Starts a thread.
                 */
                new UserControlMgmt() {
                    public void doCommit() {

                        try {
                            // The trusted flag from column 2 is passed along with the host name.
                            if (m_SecHostInfo.deleteHost(sHost,
                                    (Boolean) m_model.getValueAt(nIdx, 2))) {
                                m_model.removeRow(nIdx);
                                int lastRow = m_model.getRowCount();
                                if (lastRow > 0) {
                                    // After removal the new last row is selected, for example row
                                    // 1 when two rows remain.
                                    m_table.setRowSelectionInterval(lastRow - 1, lastRow - 1);
                                }
                            }
                        } catch (AuthException ae) {
                            // On an AuthException the table is left as it was and updateButtons is
                            // skipped.
                            return;
                        }

                        // set buttons state
                        updateButtons();
                    }
                }.start();
            }
        }
    }

    /**
     * This method applies user changes.
     *
     * @returns true - success, false - failure.
     */
    public boolean onApply() {
        // Host changes are already sent to SecHostInfo by the dialog and remove handlers, so
        // nothing is pending here.
        return true;
    }

    /**
     * This method is used to check if panel's controls data are valid so the
     * Apply button can be enabled.
     */
    public boolean isDataValid(boolean notify) {
        return true;
    }

    /**
     * This method returns the help topic of the panel.
     *
     * @returns A help topic id.
     */
    public String getHelp() {
        return "uhost_htm_wp1034275";
    }

    /**
     * This method returns a title of the panel.
     *
     * @returns A localized string.
     */
    public String getTitle() {
        return Globalizer.res.getString("UNIX_NFS_HOSTS");
    }

    /**
     * This method is used for de-allocation of resources which are no longer
     * used.
     */
    public void freeResources() {
        // Undoes the setup from refresh: stops observing, releases the shared instance and clears
        // the field, so that the next refresh fetches it again.
        if (null != m_SecHostInfo) {
            m_SecHostInfo.deleteObserver(this);
            m_SecHostInfo.release();
            m_SecHostInfo = null;
        }

        // The mouse listener was added to the table in refresh and is removed here.
        if ( null != m_mouseListener)
            m_table.removeMouseListener(m_mouseListener);
    }

    /**
     * Sets buttons' status.
     *
     * @param enabled Whether the remove and edit buttons are enabled.
     */
    public void enableButtons(boolean enabled) {
        // Buttons 1 and 2 of the owning select panel are switched together; nothing happens when
        // no select panel is set.
        if (null != m_selectPanel) {
            m_selectPanel.setButtonEnabled(1, enabled);
            m_selectPanel.setButtonEnabled(2, enabled);
        }
    }

    /**
     * Check that 'local' services have been selected
     *
     * @return boolean false=no local services true=local has been selected
     */
    private boolean isLocalHostsSelected() {
        boolean isLocalSelected = false;

        // getLookupOrders fetches the lookup orders from the backend; release is called in both
        // branches so that the instance is returned either way.
        NFGAdminInfo nasAdmin = NFGAdminInfo.getInstance();

        if (nasAdmin.getLookupOrders()) {
            // got LookupOrder values from backend
            String hostsLookupOrders = nasAdmin.getHostsLookupOrders();
            nasAdmin.release();

            // check for 'local'
            if (null != hostsLookupOrders) {
                // The hosts order is split on commas and compared case-insensitively, for example
                // "nis,LOCAL" gives true, while "dns" or a null order gives false.
                for (Iterator srvIterator = Parse.comaDelimToArrayList(hostsLookupOrders).iterator(); srvIterator.hasNext();) {
                    String srvName = (String) srvIterator.next();
                    if (srvName.equalsIgnoreCase("local")) {
                        isLocalSelected = true;
                        break;
                    }
                }
            }

        } else { // no lookup order
            nasAdmin.release();
        }

        return isLocalSelected;
    }

    /**
     * Creates and returns a table model instance.
     */
    private DefaultTableModel createTableModel() {
        // Create new model
        DefaultTableModel model = new DefaultTableModel() {
            // Reporting ImageIcon for column 0 and Boolean for column 2 lets JTable's default
            // renderers draw an icon and a check box; the classes are looked up once and cached in
            // the static fields.
            public Class getColumnClass(int col) {
                switch (col) {
                    case 0:
                        return imageIconClass == null ? (imageIconClass = classForName(
                                "javax.swing.ImageIcon")) : imageIconClass;

                    case 2:
                        return booleanClass == null ? (booleanClass = classForName(
                                "java.lang.Boolean")) : booleanClass;

                    default:
                        return super.getColumnClass(col);
                }
            }

            // No cell is editable in place, so every change goes through the EditHost dialog.
            public boolean isCellEditable(int nRow, int nCol) {
                return false;
            }
        };

        // empty column
        model.addColumn(Globalizer.res.getString("SEC_EMPTY_COL"));

        // Add table headers
        model.addColumn(Globalizer.res.getString("SEC_HOST_NAME"));
        // The column order fixed here (empty, name, trusted, IP) is the index layout that the rest
        // of the panel reads by number.
        model.addColumn(Globalizer.res.getString("SEC_HOST_TRUST"));
        model.addColumn(Globalizer.res.getString("SEC_HOST_IP"));

        return model;

    }

    // cached column classes
    static Class imageIconClass;
    static Class booleanClass;

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError that carries the original
     * exception as its cause.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }



    /**
     * Class used to create a custom pop dialog.
     */
    public class EditHost extends NFPopUp implements Observer {
        /**
         * True when the dialog was opened for adding; set once in the constructor and read by
         * onBtnApply through isAdd.
         */
        private boolean m_bAdd = false;
        private NFHostName m_HostName;
        private NFIpAdCtrl m_HostIp;
        private NFCheckBox m_trustedCbx;
        private NFDocListener m_NFDocListener;

        public EditHost(Frame frame, String sTitle, ActionListener okL, ActionListener caL, Object result) {
            super(frame, sTitle, true, okL, caL, result);

            setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

            // The mode is decided by comparing the title with the localized add title, so onAdd
            // and onEdit must pass those exact resource strings.
            m_bAdd = (sTitle.equalsIgnoreCase(Globalizer.res.getString("SEC_ADD_HOST")));

            NFGDefaultPanel main_panel = new NFGDefaultPanel(new Insets(5, 5, 5, 5));

            m_HostName = new NFHostName(24, 24);

            m_trustedCbx = new NFCheckBox(Globalizer.res.getString("SEC_HOST_TRUST"), "");

            m_HostIp = new NFIpAdCtrl("");

            main_panel.add(new NFLabel(Globalizer.res.getString("SEC_HOST_NAME2")), 0, 0, 1, 1);
            main_panel.add(m_HostName, 1, 0, 1, 1);
            main_panel.add(new NFLabel(Globalizer.res.getString("SEC_HOST_IP2")), 0, 1, 1, 1);
            main_panel.add(m_HostIp, 1, 1, 1, 1);
            main_panel.add(m_trustedCbx, 0, 2, 2, 1);

            getContentPane().add(main_panel, BorderLayout.CENTER);

            // edit host data
            if (null != resultObject && resultObject instanceof HostInf) {
                HostInf inf = (HostInf) resultObject;
                m_HostName.setText(inf.getHostName());
                m_HostIp.set(inf.getHostIp());
                m_trustedCbx.setSelected(inf.isTrusted());
            }

            // In add mode Apply starts disabled because the fields are empty; the listeners below
            // enable it once the input becomes valid.
            if (m_bAdd) {
                setApplyButtonEnabled(false);
            }

            // register document listener
            m_NFDocListener = new NFDocListener(new NFDocListener.IDocUpdate() {
                public void onUpdate(DocumentEvent e) {
                    // check data validity
                    setApplyButtonEnabled(isValid(false));
                }
            });

            m_HostName.getDocument().addDocumentListener(m_NFDocListener);

            // register observer object
            m_HostIp.addObserver(this);

            setHelp("uhostad_htm_wp1045735", StartupInit.sysInfo.getHelpManager());

        }

        public void setResult(Object result) {
            this.resultObject = result;
        }

        public void update(Observable o, Object arg) {
            // Only notifications from the IP control's observable are acted on.
            if (o.equals(m_HostIp.getObservable())) {
                /*
                 * check data validity
                 */
                setApplyButtonEnabled(isValid(false));
            }
        }

        /**
         * Checks the IP first (dotted form, four parts) and then that the name is not empty; with
         * notify set, a bad IP beeps and logs a message, while an empty name only beeps.
         */
        public boolean isValid(boolean notify) {
            // ip addr
            if (!NFIpAdCtrl.validateDottedIpAddress(m_HostIp.getDottedIpAddress(), false, 4)) {
                if (notify) {
                    // beep
                    Toolkit.getDefaultToolkit().beep();

                    // write message to log
                    MsgLog.sharedInstance().println(
                            Globalizer.res.getString("NWK_WINS_INVALID_IP"));
                }
                return false;
            }

            // host name
            if (0 == m_HostName.getText().length()) {
                // beep
                if (notify) {
                    Toolkit.getDefaultToolkit().beep();
                }
                return false;
            }

            // ok
            return true;
        }

        /**
         * Builds a new HostInf from the current field values, not from the object that pre-filled
         * the dialog.
         */
        public Object getResult() {
            HostInf inf = new HostInf(m_HostName.getText(), m_HostIp.getDottedIpAddress(), m_trustedCbx.isSelected());
            return inf;
        }

        public boolean isAdd() {
            return m_bAdd;
        }

        /**
         * Removes the IP observer and the name document listener before hiding and disposing, so
         * that the controls stop calling back into this dialog.
         */
        public void destroy() {
            m_HostIp.deleteObserver(this);
            m_HostName.getDocument().removeDocumentListener(m_NFDocListener);
            this.setVisible(false);
            this.dispose();
        }
    }
}
