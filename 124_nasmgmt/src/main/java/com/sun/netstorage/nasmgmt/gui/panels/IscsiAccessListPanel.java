package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.iscsi.ISCSIAccessInfo;
import com.sun.netstorage.nasmgmt.api.iscsi.ISCSIManager;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 *	IscsiAccessListPanel
 */
public class IscsiAccessListPanel extends TablePanel {

    /**
     * Table panel that lists iSCSI access records and adds, edits or removes them through pop-ups;
     * server calls run on background threads.
     */
    private ISCSIManager m_iscsiMgr;
    private ISCSIAccessInfo m_iscsiAccessInfo;
    private List m_iscsiAccessList = null;
    private JButton m_btnAdd;
    private JButton m_btnRemove;
    private JButton m_btnEdit;
    private IscsiAccessAddEditPanel m_iscsiAccessPopup;
    private boolean m_closePopup;
    private java.awt.event.MouseAdapter m_tableClickListener;
    private UpdateThread m_updateThread;
    private PLog m_sysLog;

    /**
     *	Constructor
     */
    public IscsiAccessListPanel() {
        super();
        m_sysLog = PLog.getLog();
        setTitle(Globalizer.res.getString("ISCSI_VIEW_ACCESS_LIST"));
        createButtonPanel();
        createTablePanel();
    }
    
    /*
     * Code to make table cells not editable
     * since we don't want the user typing in the cells
     */
    protected DefaultTableModel getTableModel() {
        return new DefaultTableModel() {

            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
    }
    
    public void activate() {
        super.activate();
        addMouseClickListener(m_tableClickListener);
        if (null == m_iscsiMgr) {
            // The manager is created lazily for the current server and cleared again in
            // freeResources.
            m_iscsiMgr = new ISCSIManager(StartupInit.sysInfo.getSrvName());
        }
        refresh();
    }
    
    public void freeResources() {
        // Stops and waits for the update thread before the table is cleared, so the thread does
        // not fill a table being torn down; this assumes activate has already started one through
        // refresh.
        m_updateThread.requestStop();
        m_updateThread.waitStop();
        clearTable();
        removeMouseClickListener(m_tableClickListener);
        if (null != m_iscsiMgr) {
            m_iscsiMgr = null;
        }
    }

    public String getHelp() {
        return "cfacclst_htm_wp1108393";
    }

    /**
     * Synchronized so overlapping refreshes do not interleave table rebuilds.
     */
    protected synchronized void updateData() {
        /*
         * Set up table and table models
         * Fill table model and set selection
         */
        int prevRowSelected = m_table.getSelectedRow();

        // Set up UI
        lockTable();
        resetTableColumns();
        // Edit and Remove stay disabled until refreshServerData re-evaluates the selection.
        m_btnRemove.setEnabled(false);
        m_btnEdit.setEnabled(false);

        /*
         * Set up the data.
         *
         * First clear out the table then add the new data.
         */
        refreshServerData();

        this.sizeTableColumns();
        this.unlockTable();
    }

    private void createButtonPanel() {
        m_btnAdd = new JButton(Globalizer.res.getString("CHKSCHED_ADD"));
        m_btnRemove = new JButton(Globalizer.res.getString("CHKSCHED_REMOVE"));
        m_btnEdit = new JButton(Globalizer.res.getString("CHKSCHED_EDIT"));

        // Only Add is enabled before any row is selected.
        ButtonBehavior btnAddActions = new ButtonBehavior(true) {

            void doAction(ActionEvent e) {
                doAdd(e);
            }
        };

        ButtonBehavior btnRemoveActions = new ButtonBehavior(false) {

            void doAction(ActionEvent e) {
                doRemove(e);
            }
        };

        ButtonBehavior btnEditActions = new ButtonBehavior(false) {

            void doAction(ActionEvent e) {
                doEdit(e);
            }
        };
        JButton[] buttons = {m_btnAdd, m_btnRemove, m_btnEdit};
        ButtonBehavior[] btnActions = {btnAddActions, btnRemoveActions, btnEditActions};

        setupButtons(buttons, btnActions);
    }

    /*
     * Return the column names for the table
     *
     * Column 1:	access name - holds the ISCSIAccessInfo object
     * Column 2:	CHAP initiator name
     */
    protected Vector getTableColumnNames() {
        Vector cols = new Vector();

        cols.addElement(Globalizer.res.getString("ISCSI_NAME"));
        cols.addElement(Globalizer.res.getString("ISCSI_CHAP_INIT_NAME"));

        return cols;
    }

    private void createTablePanel() {

        m_tableClickListener = new MouseAdapter() {

            public void mousePressed(java.awt.event.MouseEvent e) {
                // Clicks are ignored while a refresh holds the table lock.
                if (isTableLocked()) return;

                updateButtonStates();

                // A double-click opens the edit pop-up for the selected row, the same as pressing
                // Edit.
                if (e.getClickCount() > 1) {
                    doEdit(new ActionEvent(e.getSource(),
                            ActionEvent.ACTION_PERFORMED,
                            "doEdit"));
                    e.consume();
                }
            }
        };
    }

    /*
     * Add a row to the access list table
     */
    private void addRow(ISCSIAccessInfo access) {
        Vector data = new Vector();

        // Column 0 holds the ISCSIAccessInfo object itself, shown through its toString, so doEdit
        // and doRemove can read it back with getValueAt.
        data.addElement(access);
        data.addElement(access.getChapInitiatorName());

        m_tableModel.addRow(data);
    }

    /*
     * Refresh the access table data
     *
     */
    private void refreshServerData() {
        // Make sure we have an empty table to start
        clearTable();

        m_iscsiAccessList = null;
        List errors = null;

        // Get the access list data from the server
        try {
            // A server error is only logged; the table then stays empty.
            m_iscsiAccessList = m_iscsiMgr.getAllAccess();
        } catch (NFApiException napiex) {
            MsgLog.sharedInstance().println(napiex.getMessage());
        }
        if (null == m_iscsiAccessList) {
            return;
        }

        // Loop through accesses and build table model.
        for (Object o : m_iscsiAccessList) {
            ISCSIAccessInfo access = (ISCSIAccessInfo) o;
            addRow(access);
        }

        if (m_table.getRowCount() > 0) {
            // After each reload the last row is selected, so the previous selection is not kept.
            int toSelect = m_table.getRowCount() - 1;
            m_table.getSelectionModel().setSelectionInterval(toSelect, toSelect);
        }

        updateButtonStates();
    }

    public void refresh() {
        // Every refresh starts a new thread, and only the latest one is kept for freeResources to
        // stop.
        m_updateThread = new UpdateThread();
        m_updateThread.start();
    }

    private void setClosePopUp(boolean bVal) {
        m_closePopup = bVal;
    }

    private boolean getClosePopUp() {
        return m_closePopup;
    }

    private void addIscsiAccess() {
        // take the access record from the popup and try to create it
        ISCSIAccessInfo access = (ISCSIAccessInfo) m_iscsiAccessPopup.getResult();
        try {
            m_iscsiMgr.addAccessInfo(access);
            MsgLog.sharedInstance().println(Globalizer.res.getString("ISCSI_ADD_ACCESS_SUCCESS"));
        } catch (NFApiException napiex) {
            // the reason as to why we couldn't create, is in the exception
            MsgLog.sharedInstance().println(napiex.getMessage());
        }
        // The pop-up is closed whether or not the add succeeded, so a failed add loses the entered
        // data.
        m_iscsiAccessPopup.dispose();
        refreshServerData();
    }

    public void doAdd(ActionEvent e) {
        ActionListener okButtonListener = new ActionListener() {

            // user clicked ok, now go ahead and create the access record
            public void actionPerformed(ActionEvent e) {

                new UserControlMgmt() {

                    // The server call runs through UserControlMgmt rather than directly in the
                    // button listener.
                    public void doCommit() {
                        addIscsiAccess();
                    }
                }.start();
            }
        };

        // construct the listener for the cancel button
        ActionListener cancelButtonListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_iscsiAccessPopup.dispose();
            }
        };

        // bring up the popup
        m_iscsiAccessPopup = new IscsiAccessAddEditPanel(okButtonListener, cancelButtonListener, null);
        m_iscsiAccessPopup.setHelp("iaccpop_htm_wp1035333", StartupInit.sysInfo.getHelpManager());
        m_iscsiAccessPopup.pack();
        m_iscsiAccessPopup.setLocationRelativeTo(this);
        m_iscsiAccessPopup.setVisible(true);
    }

    public void doRemove(ActionEvent e) {
        // ask for confirmation, then delete the selected access record
        new UserControlMgmt() {

            public void doCommit() {
                // The row is read when the commit runs, not when Remove was pressed.
                int toRemove = m_table.getSelectedRow();
                if (-1 == toRemove) {
                    return;
                }

                String[] message = {Globalizer.res.getString("ISCSI_ACCESS_REMOVE_MESSAGE"), " "};

                int reply = JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(),
                        message,
                        Globalizer.res.getString("ISCSI_ACCESS_REMOVE"),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);

                if (JOptionPane.YES_OPTION == reply) {
                    // get the access object from the model
                    ISCSIAccessInfo toDel = (ISCSIAccessInfo) m_tableModel.getValueAt(toRemove, 0);
                    // The manager may already be cleared by freeResources; the delete is then
                    // skipped.
                    if (null != m_iscsiMgr) {
                        try {
                            m_iscsiMgr.deleteAccessInfo(toDel);
                            MsgLog.sharedInstance().println(Globalizer.res.getString("ISCSI_REMOVE_ACCESS_SUCCESS"));
                        } catch (NFApiException napiex) {
                            MsgLog.sharedInstance().println(napiex.getMessage());
                        }
                    }
                }
                // Reloads even when the user answers No, which resets the selection to the last
                // row; the reload is skipped once freeResources has cleared the manager.
                if (null != m_iscsiMgr) {
                    refreshServerData();
                }
            }
        }.start();
    }

    private void editIscsiAccess() {
        // take the access record from the popup and try to modify it
        ISCSIAccessInfo access = (ISCSIAccessInfo) m_iscsiAccessPopup.getResult();
        try {
            m_iscsiMgr.modifyAccessInfo(access);
            MsgLog.sharedInstance().println(Globalizer.res.getString("ISCSI_EDIT_ACCESS_SUCCESS"));
        } catch (NFApiException napiex) {
            // the reason as to why we couldn't modify, is in the exception
            MsgLog.sharedInstance().println(napiex.getMessage());
        }
        m_iscsiAccessPopup.dispose();
        refreshServerData();
    }

    public void doEdit(ActionEvent e) {
        /*
         *	Remember the selected row before updating the table from the server
         */
        int toEdit = m_table.getSelectedRow();
        // Nothing happens unless a row is selected.
        if (-1 == toEdit) {
            return;
        }

        ActionListener okButtonListener = new ActionListener() {

            // user clicked ok, now go ahead and edit the access record
            public void actionPerformed(ActionEvent e) {

                new UserControlMgmt() {

                    public void doCommit() {
                        editIscsiAccess();
                    }
                }.start();
            }
        };

        // construct the listener for the cancel button
        ActionListener cancelButtonListener = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_iscsiAccessPopup.dispose();
                // Cancelling an edit reloads from the server, because the pop-up changes the
                // table's record object in place; the reload runs on the update thread.
                refresh();
            }
        };

        // The table's own record object is passed in and edited directly.
        ISCSIAccessInfo initAccess = (ISCSIAccessInfo) m_tableModel.getValueAt(toEdit, 0);

        // bring up the popup
        m_iscsiAccessPopup = new IscsiAccessAddEditPanel(okButtonListener, cancelButtonListener, initAccess);
        m_iscsiAccessPopup.setHelp("iaccpop_htm_wp1035333", StartupInit.sysInfo.getHelpManager());
        m_iscsiAccessPopup.pack();
        m_iscsiAccessPopup.setLocationRelativeTo(this);
        m_iscsiAccessPopup.setVisible(true);
    }

    private void updateButtonStates() {
        m_btnAdd.setEnabled(true);
        boolean hasSelection = (m_table.getSelectedRow() >= 0) ? true : false;

        m_btnEdit.setEnabled(hasSelection);
        m_btnRemove.setEnabled(hasSelection);
    }
}
