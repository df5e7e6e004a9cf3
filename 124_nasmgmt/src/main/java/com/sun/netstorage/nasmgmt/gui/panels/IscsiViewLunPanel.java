/*
 * Shows the iSCSI LUNs of the current server in a read-only three-column table and drives add,
 * promote, edit and remove through an ISCSIManager bound to the server name. activate attaches the
 * click listener, creates the manager and starts an update thread, and freeResources stops that
 * thread, empties the table and drops the manager. Add, promote and edit each open an
 * IscsiLunAddEditPanel in a different mode. Its confirm listener runs the operation inside a
 * UserControlMgmt commit, where the m_closePopup flag decides whether the dialog is disposed or
 * gets focus back. Successful add, promote and edit, and every confirmed remove, reload the table
 * through refreshServerData, which also caches the LUN list used to map a selected row's name back
 * to its LUN info. When an add returns one particular state, a nested progress popup polls the
 * server every two seconds until the operation completes or fails.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.iscsi.ISCSIAccessInfo;
import com.sun.netstorage.nasmgmt.api.iscsi.ISCSILunInfo;
import com.sun.netstorage.nasmgmt.api.iscsi.ISCSIManager;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;
import com.sun.netstorage.nasmgmt.gui.utils.Pair;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * This class lists all the iscsi Luns created on the system
 */
public class IscsiViewLunPanel extends TablePanel {

    /**
     * Created on demand in activate and in updateProgress, and set to null in freeResources, so
     * code running after the panel is freed can find it null.
     */
    private ISCSIManager m_iscsiMgr;

    private ISCSILunInfo m_iscsiLunInfo;
    private ISCSIAccessInfo m_iscsiAccessInfo;
    /**
     * LUN list from the last getAllLuns call, or null when that call failed. getLunInfoFromLunName
     * searches it, so it must match the rows currently in the table.
     */
    private List m_iscsiLunList;


    private JButton m_btnAdd, m_btnRemove, m_btnEdit, m_btnPromote;

    /**
     * The one dialog currently open. It is replaced each time Add, Promote or Edit opens a dialog,
     * and the anonymous listeners reach it through this field rather than a captured copy.
     */
    private IscsiLunAddEditPanel m_iscsiLunDialog;


    /**
     * Access list from the last successful getAllAccess call. It is kept across calls, so a failed
     * fetch leaves the older list in place.
     */
    private List m_accessList;

    // set up a log instance
    private PLog m_sysLog = PLog.getLog();

    /**
     * Set to false at the start of every add, promote and edit, and to true only after the server
     * call and reload succeed. The confirm listeners read it afterwards to choose between
     * disposing the dialog and refocusing it.
     */
    private boolean m_closePopup;

    /**
     * Built once in createTablePanel, then attached in activate and detached in freeResources.
     */
    private MouseAdapter m_tableClickListener;

    /**
     * Replaced by a new thread on each refresh call. freeResources stops and waits only for the
     * most recent one.
     */
    private TablePanel.UpdateThread m_updateThread;

    /**
     * Set only when an add returns the progress-tracking state, and cleared on the event thread by
     * closeProgressDlg.
     */
    private NFProgressPopUp m_ProgressDlg;

    /**
     * This is the class constructor.
     */
    public IscsiViewLunPanel() {
        super();

        // Only the title, buttons and click listener are built here. The manager and the table
        // contents wait until activate.
        setTitle(Globalizer.res.getString("ISCSI_CONFIGURE_LUN_TITLE"));

        createButtonPanel();

        createTablePanel();

    }

    protected DefaultTableModel getTableModel() {
        // Cells are never editable, so a double-click on a row reaches the listener that opens the
        // edit dialog instead of starting in-cell editing.
        return new DefaultTableModel() {
	    public boolean isCellEditable(int row, int column) {
	        return false;
	    }
	};
    }

    /**
     * Method the system calls to tell the instance that it is about to
     * be used.
     */
    public void activate() {

        super.activate();

        // The listener comes from createTablePanel in the constructor, so it is always non-null
        // here.
        addMouseClickListener(m_tableClickListener);


        // The manager is built only if it is missing, such as on first use or after freeResources
        // cleared it.
        if (null == m_iscsiMgr) {
            m_iscsiMgr = new ISCSIManager(StartupInit.sysInfo.getSrvName());
        }

        // build the list with the current server settings.
        refresh();
    }


    /**
     * Method called when the instance is no longer needed by the system.
     */
    public void freeResources() {
        // stop table update thread
        m_updateThread.requestStop();
        // The thread is stopped and awaited before the table is cleared, so it cannot add rows
        // while the table is being emptied.
        m_updateThread.waitStop();

        clearTable();

        removeMouseClickListener(m_tableClickListener);

        if (null != m_iscsiMgr) {
            // Dropping the manager makes the next activate build a new one for the current server
            // name.
            m_iscsiMgr = null;
        }
    }

    /**
     * Method called to get the help index for the panel
     * @return The help index to be used for the panel.
     */
    public String getHelp() {
        return "iscsilun_htm_wp1107089";
    }

    /**
     * Update the table display with rows given.
     */
    protected synchronized void updateData() {

        int sRow = m_table.getSelectedRow();

        // While the table is locked, the mouse listener ignores presses, so no edit can start on a
        // half-built table.
        lockTable();

        resetTableColumns();
	
        // Remove and Edit stay disabled if the LUN fetch fails. They are re-enabled only by the
        // updateButtonStates call at the end of a successful refreshServerData.
        m_btnRemove.setEnabled(false);
        m_btnEdit.setEnabled(false);

        refreshServerData();

        sizeTableColumns();

        unlockTable();
    }

    /**
     * Create the button panel and buttons.
     */
    private void createButtonPanel() {

        m_btnPromote = new JButton(Globalizer.res.getString("ISCSI_LUN_PROMOTE"));
        m_btnAdd = new JButton(Globalizer.res.getString("CHKSCHED_ADD"));
        m_btnRemove = new JButton(Globalizer.res.getString("CHKSCHED_REMOVE"));
        m_btnEdit = new JButton(Globalizer.res.getString("CHKSCHED_EDIT"));

        ButtonBehavior bbPromote = new ButtonBehavior(true) {
            void doAction(ActionEvent ae) {
                doPromote(ae);
            }
        };

        ButtonBehavior bbAdd = new ButtonBehavior(true) {
            void doAction(ActionEvent ae) {
                doAdd(ae);
            }
        };

        ButtonBehavior bbRemove = new ButtonBehavior(false) {
            void doAction(ActionEvent ae) {
                doRemove(ae);
            }
        };

        ButtonBehavior bbEdit = new ButtonBehavior(false) {
            void doAction(ActionEvent ae) {
                doEdit(ae);
            }
        };


        // The two arrays are paired by index, so button i gets behaviour i. Reordering one without
        // the other would wire buttons to the wrong actions.
        JButton buttons[] = {m_btnPromote, m_btnAdd, m_btnRemove, m_btnEdit};
        ButtonBehavior buttonBehaviors[] = {bbPromote, bbAdd, bbRemove, bbEdit};

        setupButtons(buttons, buttonBehaviors);

    }


    /**
     * Get the names of each column of the table
     * @return Vector of column names
     */
    protected Vector getTableColumnNames() {
        // The column order must match the element order in addRow, and getLunName reads column 0
        // as the LUN name.
        Vector names = new Vector();
        names.addElement(Globalizer.res.getString("ISCSI_NAME"));
        names.addElement(Globalizer.res.getString("ISCSI_ALIAS"));
        names.addElement(Globalizer.res.getString("ISCSI_VOLUME"));
        return names;
    }


    /**
     * Create table panel.
     */
    private void createTablePanel() {

        // Listener for showing selected info
        m_tableClickListener = new MouseAdapter() {

                public void mousePressed(MouseEvent e) {

		    // Presses that arrive while updateData holds the table lock are ignored completely.
		    if (!isTableLocked()) {

			// A single click only refreshes the Edit and Remove enablement from the new selection.
			updateButtonStates();

			// A second click, or any later click, on an unlocked table opens the edit dialog for
			// the selected row, and the event is consumed after that.
			if (e.getClickCount() > 1) {
			    doEdit(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "doEdit"));
			    e.consume();
			}
		    }
                }
            };

    }

    /**
     * Add a row to the table.
     * @param luninfo The lun whose name, alias and path are shown
     */
    private void addRow(ISCSILunInfo luninfo) {
        Vector rowVector = new Vector();
        rowVector.addElement(luninfo.getName());
        rowVector.addElement(luninfo.getAlias());
        rowVector.addElement(luninfo.getLUNPath());

        m_tableModel.addRow(rowVector);
    }

    /**
     * This methods conatcts the Iscsi manager for the list of LUNS
     * available for the system and refresh the table with that.
     */
    final void refreshServerData() {
        //clear all selctions
        clearTable();

        //clear the list
        m_iscsiLunList = null;
        // Neither local is needed outside the loop below.
        ISCSILunInfo nisiLunInfo = null;
        ISCSILunInfo oisiLunInfo = null;


        // On NFApiException the list stays null and the method returns with an empty table. Button
        // states are left as the caller set them.
        try {
            m_iscsiLunList = m_iscsiMgr.getAllLuns();
        } catch (NFApiException e) {
            // MsgLog is connected to System Messages panel
            MsgLog.sharedInstance().println(e.getMessage());
        }

        if (null == m_iscsiLunList) {
            return;
        }

        // Rows are added in list order, so table row i matches element i of the cached list.
        for (Iterator it = m_iscsiLunList.iterator() ; it.hasNext() ; )  {
            oisiLunInfo = (ISCSILunInfo)it.next();
	    addRow(oisiLunInfo);
        }

        // select the last row
        if (m_table.getRowCount() > 0) {
        	// For example, three LUNs fill rows 0 to 2, so row 2 is selected and Edit and Remove
        	// become enabled.
        	int anchorSelectionIndex = m_table.getRowCount() - 1;
    	    m_table.getSelectionModel().setSelectionInterval(anchorSelectionIndex, anchorSelectionIndex);
        }
        updateButtonStates();
    }

    public void refresh() {
        // A new UpdateThread is created on every call, and only the latest is kept in
        // m_updateThread.
        m_updateThread = new UpdateThread();
        m_updateThread.start();
    }

    /**
     * Set whether the lun dialog should be closed.
     */
    private void setClosePopUp(boolean flag) {
        m_closePopup = flag;
    }

    /**
     * get flag value to close the lun dialog from other Threads.
     */
    private boolean getClosePopUp() {
        return (m_closePopup);
    }

    /**
     * adding the ISCSILun by contacting the Iscsi manager object and
     * refreshes the panel.
     */
    private void addIscsiLun() {
        // The flag is cleared first, so every early return below, including a null result, leaves
        // the dialog open and refocused.
        setClosePopUp(false);
        ISCSILunInfo liInfo = (ISCSILunInfo)m_iscsiLunDialog.getResult();
	if (liInfo == null) {
	    m_closePopup = false;
	    return;
	}
        try {
            GUIManager.instance.getGUIManager().setSystemWaitCursor();
            // addLun returns the server's view of the new LUN, and its id and state drive the
            // progress popup.
            liInfo = m_iscsiMgr.addLun(liInfo);
            // Only the state value 26007 opens a progress popup. Any other state goes straight to
            // the reload without one.
            if (liInfo.getState() == 26007) {

                // The popup polls progress by the id of the LUN being created. Its fixed screen
                // position does not depend on this panel.
                m_ProgressDlg = new ISCSINewLunProgressPopUp(liInfo.getID());
                m_ProgressDlg.setDisplayString("0%");
                m_ProgressDlg.setLocation(300, 200);
                m_ProgressDlg.pack();
                m_ProgressDlg.showPopUp();
            }
        } catch (NFApiException e) {
	    // Error codes 1 and -1 log a fixed message instead of the exception text. Either way the
	    // dialog stays open.
	    if (e.getCode() == 1 || e.getCode() == -1) {
                MsgLog.sharedInstance().println("ERROR: Adding new Lun - No Volume present");
                return;
	    }
            MsgLog.sharedInstance().println(e.getMessage());
            return;
        } finally {
            // The cursor is restored on every path, including both error returns.
            GUIManager.instance.getGUIManager().setSystemDefaultCursor();
        }

        // The flag is set before the reload, so it is true even if the reload then finds no LUNs.
        setClosePopUp(true);
        refreshServerData();
    }

    /**
     * Promote ISCSILun  by contacting the Iscsi manager object and
     * refreshes the panel.
     */
    private void promoteIscsiLun() {
        setClosePopUp(false);
        ISCSILunInfo liInfo = (ISCSILunInfo)m_iscsiLunDialog.getResult();
        if (liInfo == null) {
            return;
        }
        //As capacity is dummy parameter , setting generic one here
        liInfo.setCapacity("0M");
        try {
            GUIManager.instance.getGUIManager().setSystemWaitCursor();
            // Promotion takes two server calls: promoteLunGet turns the dialog result into LUN
            // info, and promoteLun then acts on that returned object.
            ISCSILunInfo lunInfo = m_iscsiMgr.promoteLunGet(liInfo);
            m_iscsiMgr.promoteLun(lunInfo);
        } catch (NFApiException e) {
            MsgLog.sharedInstance().println(e.getMessage());
            return;
        } finally {
            GUIManager.instance.getGUIManager().setSystemDefaultCursor();
        }
        setClosePopUp(true);
        refreshServerData();
    }

    /**
     * Opens the promote dialog only when at least one access entry exists. Its confirm listener
     * then runs promoteIscsiLun and closes or refocuses the dialog based on m_closePopup.
     */
    public void doPromote(ActionEvent ae) {

        // isAccessListEmpty also returns true when no access list could be fetched at all, and in
        // that case no warning dialog is shown.
        if (isAccessListEmpty() == true) {
            return;
        }

        ActionListener createALis = new ActionListener () {
                public void actionPerformed(ActionEvent ae) {
                    new UserControlMgmt () {
                        public void doCommit () {
                            try {
                                promoteIscsiLun();
                            } catch (AuthException e) {
                                // An AuthException ends the commit by disposing the dialog,
                                // whatever the flag holds.
                                m_iscsiLunDialog.dispose();
                                return;
                            }
                            if (getClosePopUp()) {
                                m_iscsiLunDialog.dispose();
                            } else {
                                m_iscsiLunDialog.requestFocus();
                            }
                        }
                    }.start();
                }
            };

        ActionListener cancelALis = new ActionListener () {
                public void actionPerformed(ActionEvent ae) {
                    m_iscsiLunDialog.dispose();
                }
            };

        // dialog mode 2: promote
        m_iscsiLunDialog =
            new IscsiLunAddEditPanel(createALis, cancelALis,null, 2);

        // Promote uses its own help key, while add and edit share another.
        m_iscsiLunDialog.setHelp("proiscsi_htm_wp1035338",
                StartupInit.sysInfo.getHelpManager());
        m_iscsiLunDialog.pack();
        m_iscsiLunDialog.setLocationRelativeTo(this);
        m_iscsiLunDialog.setVisible(true);
    }


    /**
     *  Add Iscsi Lun
     */
    public void doAdd(ActionEvent ae) {

        // The same access-list check as doPromote. Without at least one access entry, no add
        // dialog opens.
        if (isAccessListEmpty() == true) {
            return;
        }

        ActionListener createALis = new ActionListener () {
                public void actionPerformed(ActionEvent ae) {
                    new UserControlMgmt () {
                        public void doCommit () {
                            try {
                                // addIscsiLun leaves the flag false on a null result or a server
                                // error, so the dialog stays open for correction.
                                addIscsiLun();
                            } catch (AuthException e) {
                                m_iscsiLunDialog.dispose();
                                return;
                            }
                            if (getClosePopUp()) {
                                m_iscsiLunDialog.dispose();
                            } else {
                                m_iscsiLunDialog.requestFocus();
                            }
                        }
                    }.start();
                }
            };

        ActionListener cancelALis = new ActionListener () {
                public void actionPerformed(ActionEvent ae) {
                    m_iscsiLunDialog.dispose();
                }
            };


        // dialog mode 0: add
        m_iscsiLunDialog =
            new IscsiLunAddEditPanel(createALis, cancelALis,null, 0);
        // Add and edit share this help key.
        m_iscsiLunDialog.setHelp("ilunpop_htm_wp1036100",
                                 StartupInit.sysInfo.getHelpManager());
        m_iscsiLunDialog.pack();
        m_iscsiLunDialog.setLocationRelativeTo(this);
        m_iscsiLunDialog.setVisible(true);
    }

    /**
     * Get the lun name shown in the given table row
     */
    private String getLunName(int sRow) {
        // Column 0 holds the name that addRow took from getName, which getLunInfoFromLunName
        // matches without regard to case.
        return m_tableModel.getValueAt(sRow, 0).toString();
    }

    /**
     * Remove Iscsi LUN
     */
    public void doRemove(ActionEvent ae) {

        // The row index is taken at click time, but the name for that row is read from the table
        // only when the commit runs.
        final int nRow  = m_table.getSelectedRow();
        if (-1 == nRow) {
            return;
        }

        Object selections [] = {
            Globalizer.res.getString ("ISCSI_LUN_REMOVE_MESSAGE"), " "
        };

        int dlgType = JOptionPane.YES_NO_OPTION;
        int msgType = JOptionPane.QUESTION_MESSAGE;

        int ret = JOptionPane.showConfirmDialog(this, selections,
						Globalizer.res.getString ("ISCSI_LUN_REMOVE"),
						dlgType, msgType);

        // A No answer, or closing the confirm dialog, leaves everything unchanged.
        if (ret == JOptionPane.YES_OPTION) {
            new UserControlMgmt () {
                public void doCommit () {
                    String lunName = getLunName (nRow);
                    if (null != m_iscsiMgr) {

                        // A name missing from the cached list gives null here, and
                        // getLunInfoFromLunName logs the miss.
                        ISCSILunInfo liInfo = getLunInfoFromLunName (lunName);
                        try {
                            m_iscsiMgr.deleteLun(liInfo);
                            MsgLog.sharedInstance().println (Globalizer.res.getString ("ISCSI_REMOVE_LUN_SUCCESS"));

                        } catch (NFApiException e) {
                            // MsgLog is connected to System Messages panel
                            MsgLog.sharedInstance().println(e.getMessage());
                        }
                        // The table is reloaded whether the delete succeeded or failed.
                        refreshServerData();
                    }
                }
            }.start();
        }
    }

    /**
     * Sends the dialog's LUN info to modifyLun and follows the same flag protocol as add and
     * promote. A server error leaves the flag false and skips the reload.
     */
    private void editIscsiLun() {
        setClosePopUp(false);
        ISCSILunInfo liInfo = (ISCSILunInfo)m_iscsiLunDialog.getResult();

        try {
            m_iscsiMgr.modifyLun(liInfo);
        } catch (NFApiException e) {
            MsgLog.sharedInstance().println(e.getMessage());
            return;
        }
        setClosePopUp(true);
        refreshServerData();
    }

    /**
     * Edit the Iscsi LUN
     *
     * 1. Extract a row for selected item.
     * 2. Read the lun Info for that name
     * 3. Show the edit panel with all the filled data
     */
    public void doEdit(ActionEvent ae) {

        // With no row selected, the call does nothing, which covers a double-click on an empty
        // table.
        int nRow = m_table.getSelectedRow();

        if (-1 == nRow) {
            return;
        }

        ActionListener saveALis = new ActionListener () {
                public void actionPerformed(ActionEvent ae) {
                    new UserControlMgmt () {
                        public void doCommit () {
                            try {
                                editIscsiLun();
                                // The success message is printed only when the modify succeeded.
                                if (getClosePopUp()) {
                                    MsgLog.sharedInstance().println(Globalizer.res.getString ("ISCSI_EDIT_LUN_SUCCESS"));
                                }
                            } catch (AuthException e) {
                                m_iscsiLunDialog.dispose();
                                return;
                            }
                            if (getClosePopUp()) {
                                m_iscsiLunDialog.dispose();
                            } else {
                                m_iscsiLunDialog.requestFocus();
                            }
                        }
                    }.start();
                }
            };

        ActionListener cancelALis = new ActionListener () {
                public void actionPerformed(ActionEvent ae) {
                    m_iscsiLunDialog.dispose();
                }
            };

        // The LUN info passed to the dialog comes from the cached list, matched by the name shown
        // in the selected row.
        String lunName = getLunName (nRow);
        if (null != m_iscsiMgr) {
            ISCSILunInfo liInfo = getLunInfoFromLunName (lunName);
            // dialog mode 1: edit
            m_iscsiLunDialog =
                new IscsiLunAddEditPanel(saveALis, cancelALis,liInfo, 1);
        }

        // The dialog here is the one just built in edit mode, or the previous one if the manager
        // is null.
        m_iscsiLunDialog.setHelp("ilunpop_htm_wp1036100",
                                 StartupInit.sysInfo.getHelpManager());

        m_iscsiLunDialog.pack();
        m_iscsiLunDialog.setLocationRelativeTo(this);
        m_iscsiLunDialog.setVisible(true);
    }

    /**
     * Update the status of the buttons
     */
    private void updateButtonStates () {

        // Add is always enabled, and Promote is never changed here.
        m_btnAdd.setEnabled(true);

        int sRow = m_table.getSelectedRow();
        // getSelectedRow returns -1 with no selection, so Edit and Remove are disabled in that
        // case.
        boolean state = (sRow >= 0) ? true : false;
        m_btnEdit.setEnabled(state);
        m_btnRemove.setEnabled(state);
    }


    /**
     * From the iscsiLunList fetch the lun info based on the lun name
     */
    private ISCSILunInfo getLunInfoFromLunName (String name) {
        if (m_iscsiLunList != null) {
            for (Iterator it = m_iscsiLunList.iterator() ; it.hasNext() ; ) {
                ISCSILunInfo liInfo =  (ISCSILunInfo)it.next();
                // The first case-insensitive match is returned, so two names that differ only in
                // case resolve to the earlier one.
                if ((liInfo.getName()).equalsIgnoreCase(name)) {
                    return liInfo;
                }
            }
        }
        // Both outcomes log a reason and return null, one for a missing list and one for a missing
        // name.
        MsgLog.sharedInstance().println ((m_iscsiLunList == null) ? " lun list is null" : " lun not found: " + name);
        return null;
    }

    /**
     * Find if there are no accessgroups that is  pre-requisite for add/promote Iscsi Lun
     *
     */
    private boolean isAccessListEmpty()
    {
        try {
            m_accessList = m_iscsiMgr.getAllAccess();
        } catch (NFApiException e) {
            MsgLog.sharedInstance().println(e.getMessage());
        }
        // If getAllAccess failed, the list from the last call is used here; with no list, nothing opens.
        if (m_accessList == null) {
            // No warning is shown in this case. The caller just returns without opening a dialog.
            return true;
        }
        if (m_accessList.size() == 0) {
            // An empty list warns the user and blocks the add or promote dialog.
            JOptionPane.showMessageDialog(this,
                                          Globalizer.res.getString("ISCSI_NO_ACCESS_MESSAGE"),
                                          "WARNING",
                                          JOptionPane.ERROR_MESSAGE);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Close the progress indicator dialog.
     */
    final synchronized void closeProgressDlg() {
        // The null check and the scheduling run under the panel's lock. The destroy itself happens
        // later on the event thread.
        if (m_ProgressDlg == null) {
            return;
        }

        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // The field is checked again on the event thread, because an earlier queued
                    // task may already have destroyed and cleared the dialog.
                    if (m_ProgressDlg != null) {
                        m_ProgressDlg.destroy();
                        m_ProgressDlg = null;
                    }
                }
            });
    }


    /**
     * Tracks creation of one LUN by polling the server from a background thread, showing the
     * rising percentage and reloading the table once polling stops itself.
     */
    class ISCSINewLunProgressPopUp extends NFProgressPopUp
    {

        /**
         * bstop is written by stopWork and read by the polling thread, so it is volatile.
         */
        volatile boolean bstop = false;
        /**
         * The highest percentage shown so far, so the display never moves backwards.
         */
        private int curPercentDone = 0;
        String progressMsg;
        int lunID;


        /**
         * Create an instance that tracks the creation of the given lun.
         * @param id The id of the lun being created.
         */
        public ISCSINewLunProgressPopUp(int id) {
            super(JOptionPane.getFrameForComponent(IscsiViewLunPanel.this),
                  Globalizer.res.getString("ISCSI_LUN_ADD_PROGRESS"),
                    false, 250);
            lunID = id;
            progressMsg = Globalizer.res.getString("ISCSI_LUN_ADD_PROGRESS");
        }

        // signal the polling thread to stop
        protected void stopWork() {
            bstop = true;
        }


        /**
         * The loop polls every 2000 ms. It ends when bstop is set, when updateProgress returns
         * false, or when the sleep is interrupted.
         */
        protected void doWork() {
            new Thread() {
                    public void run () {
                        for (int i = 0; ;i++) {
			    if (bstop || !updateProgress(lunID, progressMsg)) {
			        break;
			    }
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException ex) {
                                break;
                            }
                        }
                        // The dialog is closed however the loop ended.
                        closeProgressDlg();
			// updateProgress calls stopWork on both completion and error, so those exits reload
			// the table on the event thread. An exit by interruption alone does not.
			if (bstop) {
			    SwingUtilities.invokeLater (new Runnable () {
			            public void run() {
				        refreshServerData();
				    }
				});
			}
                    }
                }.start();
        }

        final boolean updateProgress(int lunId, String progressMsg) {
	    // The manager is recreated here if freeResources cleared it while polling was still
	    // running.
	    if (m_iscsiMgr == null) {
	        m_iscsiMgr = new ISCSIManager(StartupInit.sysInfo.getSrvName());
	    }
            ISCSILunInfo lunIscsiInfo = null;

            Pair time;
            try {
                // The second element of the returned pair holds the percentage done as an Integer.
                time = m_iscsiMgr.getOperationProgress(lunId);

            } catch (NFApiException e) {
                PLog.getLog().write("Error obtaining progress, code-" + e.getCode(), 1);
                MsgLog.sharedInstance().println(MessageFormat.format(Globalizer.res.getString("ISCSI_GET_PROGRESS_FAILED"), "LUN id-"+lunId));
                // A failed query ends polling, and because it sets bstop, the table still reloads.
                stopWork();
                return false;
            }

            // the second object holds the percentage done
            int percentDone = ((Integer)time.second).intValue();
            // For example, reports of 40 and then 35 leave the display at 40%, and a later 60
            // moves it to 60%.
            if (percentDone > curPercentDone) {
                m_ProgressDlg.setValue(""+percentDone+"%", percentDone);
                curPercentDone = percentDone;
            }

            // Only an exact 100 counts as done. It logs success and ends polling.
            if (curPercentDone == 100) {
                MsgLog.sharedInstance().println(Globalizer.res.getString("ISCSI_ADD_LUN_SUCCESS"));
                stopWork();
                return false;
            }

            return true;
        }
    }
}
