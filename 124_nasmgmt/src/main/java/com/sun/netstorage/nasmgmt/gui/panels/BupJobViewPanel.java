/*
 * Shows the server's backup jobs in a read-only three-column table and lets the user add, edit,
 * remove and run them through dialogs. All backend calls go through an NwkBackup instance that
 * activate obtains and freeResources releases. The table model and the name-keyed job Hashtable
 * are updated together by addJob and removeJob. updateData rebuilds the table from the backend and
 * refresh starts a new UpdateThread. Each dialog's save or run listener calls the backend and logs
 * a message chosen by the return code, and only a zero return changes the table.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.exception.InitializeClassException;
import com.sun.netstorage.nasmgmt.gui.common.Log;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.NwkBackup;
import com.sun.netstorage.nasmgmt.gui.ui.BupAddPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.BupRunPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Backup job list UI component
 *
 */

public class BupJobViewPanel extends TablePanel {

    /**
     * Index of the job-name column, the first entry in getTableColumnNames; every handler reads
     * the job name of a row from this column.
     */
    private final static int NAME_COL = 0;
    /**
     * Return code that each switch handles on its own: editBackupJob reports a no-such-job message
     * for it and doRun a job-not-exist message.
     */
    private final static int ENOENT = -2;


    /* class elements */
    private BupAddPopUp                     m_addJobDialog;     // Add Job Dialog
    /**
     * Each of these dialog fields holds the most recently opened dialog, and the listeners read
     * their results through the field; m_addJobDialog serves both the add and the edit form.
     */
    private BupRunPopUp                     m_runJobDialog;     // Run Job Dialog
    /**
     * Null until activate and set back to null in freeResources; every backend call goes through
     * it.
     */
    private NwkBackup                       m_nwkBackup;        // NwkBackup instance
    /**
     * Maps job name to Job; a fresh empty table is made on each activate and it is null after
     * freeResources; put overwrites an entry with the same name.
     */
    private Hashtable                       m_jobTable;         // hash table of Job objects
    private JButton                         m_btnAdd;           // Add... button
    private JButton                         m_btnEdit;          // Edit... button
    private JButton                         m_btnRemove;        // Remove button
    private JButton                         m_btnRun;           // Run button
    /**
     * Replaced by every refresh call, so freeResources stops only the most recently started
     * thread.
     */
    private UpdateThread m_updateThread;
    private MouseAdapter    m_tableClickListener;
    private Log                 m_userLog;
    /**
     * Remembered row index, -1 meaning none; updateSelectedRow clamps it into the current row
     * range before selecting it.
     */
    private int                     m_selectedRow;
    private PLog m_sysLog = PLog.getLog();


    /**
     * Builds the buttons and the click listener only; the listener is attached and data loaded
     * later in activate.
     */
    public BupJobViewPanel() {
        m_userLog = MsgLog.sharedInstance();
        setTitle(Globalizer.res.getString("BACK_JOB_LIST"));
        createButtonPanel();
        createTablePanel();
    }

    /**
     * An existing backend instance is reused; if getInstance throws, the error is logged,
     * m_nwkBackup stays null and the refresh still starts.
     */
    public void activate() {
        super.activate();

        try {
            if (null == m_nwkBackup) {
                m_nwkBackup = NwkBackup.getInstance(StartupInit.sysInfo.getSrvName());
            }
        } catch (InitializeClassException iEx) {
            PLog.getLog().write("Caught exception: " + iEx.getMessage(), 1, "BupJobViewPanel", "activate");
        }

        // Attached here and removed in freeResources, so the two calls must pair; a second
        // activate without freeResources would register the listener twice.
        m_table.addMouseListener(m_tableClickListener);
        m_jobTable = new Hashtable();
        m_selectedRow = -1;
        refresh();
    }

    public void freeResources() {
        // Waits for the update thread to end before the table is cleared and the job map dropped.
        m_updateThread.requestStop(); // ask the thread to stop
        m_updateThread.waitStop(); // wait for it
        clearTable();
        m_table.removeMouseListener(m_tableClickListener);
        m_jobTable = null;
        if (null != m_nwkBackup) {
            m_nwkBackup.release();
            m_nwkBackup = null;
        }
    }

    public String getHelp() {
        return Globalizer.res.getString("BACK_JOB_LIST_HELP");
    }


    /**
     * Synchronized and run with the table locked, so the mouse listener ignores presses while rows
     * are rebuilt. Only Add is left enabled until jobs are loaded, then the first row is selected
     * and the buttons are recomputed from that selection.
     */
    protected synchronized void updateData() {
        lockTable();
        resetTableColumns();
        m_btnAdd.setEnabled(true);
        m_btnRemove.setEnabled(false);
        m_btnEdit.setEnabled(false);
        m_btnRun.setEnabled(false);
        updateJobs();
        // select the first element if there is one
        if (m_table.getRowCount() > 0) {
            // With row 0 selected, updateButtonStates below enables Edit, Remove and Run.
            m_table.getSelectionModel().setSelectionInterval(0, 0);
        }
        updateButtonStates();
        sizeTableColumns();
        unlockTable();
    }

    /**
     * Each button is paired with a ButtonBehavior that forwards to its handler; the flag passed is
     * true only for Add, the one button usable with no row selected.
     */
    private void createButtonPanel() {
        m_btnAdd = new JButton(Globalizer.res.getString("BTN_ADD"));
        m_btnRemove = new JButton(Globalizer.res.getString("BTN_REMOVE"));
        m_btnEdit = new JButton(Globalizer.res.getString("BTN_EDIT"));
        m_btnRun = new JButton(Globalizer.res.getString("BTN_RUN"));

        ButtonBehavior btnAddBehavior = new ButtonBehavior(true) {
            void doAction(ActionEvent ae) {
                doAdd(ae);
            }
        };
        ButtonBehavior btnRemoveBehavior = new ButtonBehavior(false) {
            void doAction(ActionEvent ae) {
                doRemove(ae);
            }
        };
        ButtonBehavior btnEditBehavior = new ButtonBehavior(false) {
            void doAction(ActionEvent ae) {
                doEdit(ae);
            }
        };
        ButtonBehavior btnRunBehavior = new ButtonBehavior(false) {
            void doAction(ActionEvent ae) {
                doRun(ae);
            }
        };
        JButton[] btn = new JButton[] {m_btnAdd, m_btnRemove, m_btnEdit, m_btnRun};
        ButtonBehavior[] btnBehavior =
            new ButtonBehavior[] {btnAddBehavior, btnRemoveBehavior, btnEditBehavior, btnRunBehavior};
        setupButtons(btn, btnBehavior);
    }

    /**
     * No cell can be edited in place; rows change only through the dialogs.
     */
    protected DefaultTableModel getTableModel() {
        return new DefaultTableModel() {
            public boolean isCellEditable(int row, int column) {
            return false;
            }
        };
    }

    /**
     * Column order is name, comment, days; addJob builds each row in the same order, with the
     * schedule in the third column.
     */
    protected Vector getTableColumnNames() {
        Vector v = new Vector();
        v.addElement(Globalizer.res.getString("BACKJBLST_JOB_NAME"));
        v.addElement(Globalizer.res.getString("BACKJBLST_JOB_COMMENT"));
        v.addElement(Globalizer.res.getString("BACKJBLST_JOB_DAYS"));
        return v;
    }

    private void createTablePanel() {
        // Each press recomputes the buttons from the selection; a press with a click count above
        // one opens the edit dialog for the selected row, as the Edit button does, and consumes
        // the event. Presses are ignored while the table is locked.
        m_tableClickListener = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (!isTableLocked()) {
                    updateButtonStates();
                    if (e.getClickCount() > 1) { // double click
                        doEdit(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "doEdit"));
                        e.consume();
                    }
                }
            }
        };
    }

    /**
     * Clamps the remembered row: -1 becomes 0, and 5 with three rows becomes 2. With no rows
     * nothing is changed or selected.
     */
    private void updateSelectedRow() {
        if (m_table.getRowCount() > 0) {
            if (m_selectedRow < 0) {
                m_selectedRow = 0;
            }
            else {
                if (m_selectedRow >= m_table.getRowCount()) {
                    m_selectedRow = m_table.getRowCount() - 1;
                }
            }
        m_table.getSelectionModel().setSelectionInterval(m_selectedRow, m_selectedRow);
        }
    }

    /**
     * Add is always enabled; Edit, Remove and Run need a selected row because each reads that
     * row's job name.
     */
    private void updateButtonStates() {
        m_btnAdd.setEnabled(true);
        boolean isRowSel = (m_table.getSelectedRow() >= 0);
        m_btnEdit.setEnabled(isRowSel);
        m_btnRemove.setEnabled(isRowSel);
        m_btnRun.setEnabled(isRowSel);
    }

    /**
     * Records the current selection, then adds the job to the map and appends its row at the end,
     * so rows keep the order they were added in.
     */
    private void addJob(Job job) {
        m_selectedRow = m_table.getSelectedRow();
        m_jobTable.put(job.m_name, job);
        Vector row = new Vector();
        row.addElement(job.m_name);
        row.addElement(job.m_comment);
        row.addElement(job.m_schedule);
        m_tableModel.addRow(row);
    }

    /**
     * The row index must be the row that holds jobName, since the map entry and the model row are
     * removed together.
     */
    private void removeJob(String jobName, int row) {
        m_selectedRow = m_table.getSelectedRow();
        m_jobTable.remove(jobName);
        m_tableModel.removeRow(row);
    }

    /**
     * An edit removes the old row and appends the new one, so the edited job moves to the bottom
     * of the table. The old name is read from the model, so the old map entry goes even if the
     * name changed.
     */
    private void editJob(Job job, int row) {
        m_selectedRow = row;
        String jobName = (String)m_tableModel.getValueAt(row, NAME_COL);
        removeJob(jobName, row);
        m_tableModel.rowsRemoved(new TableModelEvent(m_tableModel, row));
        addJob(job);
    }

    /**
     * One getBackupJobNames call, then a comment and schedule call per name; m_nwkBackup must
     * already be set.
     */
    private void updateJobs() {
        String[] jobName = m_nwkBackup.getBackupJobNames();
        for (int i = 0; i < jobName.length; ++i) {
            Job newJob = new Job(jobName[i],
                m_nwkBackup.getBackupJobComment(jobName[i]),
                m_nwkBackup.getBackupJobSchedule(jobName[i]));
            addJob(newJob);
        }
    }


    /**
     * Each call starts a new thread and replaces m_updateThread.
     */
    public void refresh() {
        m_updateThread = new UpdateThread();
        m_updateThread.start();
    }

    /**
     * Rejects an empty name, and a job that is not all-type with an empty directory list, logging
     * a message and returning false; doAdd then keeps the dialog open.
     */
    private boolean addBackupJob() {
        BupAddPopUp.LBJob jobAdd = (BupAddPopUp.LBJob)m_addJobDialog.getResult();
        if (0 == jobAdd.jobname.length()) {
            m_userLog.println("Add backup job failed: Invalid job name.");
            return false;
        }
        if (!(jobAdd.bAllType) && (0 == jobAdd.selectdirs.length)) {
            m_userLog.println("Add backup job failed: Empty directory list.");
            return false;
        }
        m_sysLog.write(
            "Setting job:\nname = " + jobAdd.jobname
            + "\nLength = " + jobAdd.selectdirs.length
            + "\nType = " + jobAdd.type
            + "\nComment = " + jobAdd.comment
            + "\nNew Job = " + jobAdd.m_bNewJob,
            4, "BupJobViewPanel", "addBackupJob");
        int rval = m_nwkBackup.setBackupJob(
            jobAdd.jobname,
            jobAdd.selectdirs.length,
            jobAdd.selectdirs,
            jobAdd.type,
            true,
            jobAdd.comment,
            "",
            jobAdd.m_bNewJob);

        // Format arguments are the job name and the return code, used by both the success and the
        // failure message.
        Object[] fmtArgs = new Object[] {jobAdd.jobname, new Integer(rval)};
        if (0 == rval) {
            // The new row shows the backend's default schedule rather than a schedule read back
            // for this job.
            addJob(new Job(
                jobAdd.jobname,
                jobAdd.comment,
                m_nwkBackup.getDefaultBackupSchedule()));
            updateSelectedRow();
            updateButtonStates();
            m_userLog.printFormattedMessage("BACKJBLST_ADD_JOB_OK_FMT", fmtArgs);
        } else {
            m_userLog.printFormattedMessage("BACKJBLST_ADD_JOB_FAIL_FMT", fmtArgs);
        }

        return (0 == rval);
    }

    /**
     * Save closes the dialog only when addBackupJob returns true, so a failed add leaves the form
     * open for correction; an AuthException closes it with no message.
     */
    private void doAdd(ActionEvent ae) {
        ActionListener al_save = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                try {
                    if (addBackupJob()) {
                        m_addJobDialog.dispose();
                    }
                } catch (AuthException e) {
                    m_addJobDialog.dispose();
                }
            }
        };
        ActionListener al_cancel = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                m_addJobDialog.dispose();
            }
        };

        // A null job gives an empty add form.
        m_addJobDialog = new BupAddPopUp(al_save, al_cancel, null);
        m_addJobDialog.setHelp(Globalizer.res.getString("BACK_JOB_ADD_HELP"),
                            StartupInit.sysInfo.getHelpManager());
        m_addJobDialog.pack();
        m_addJobDialog.setVisible(true);

    }

    /**
     * Reads the selected row directly; the Remove button is enabled only when a row is selected.
     */
    private void doRemove(ActionEvent e) {
        int sel = m_table.getSelectedRow();
        String jobName = (String)m_tableModel.getValueAt(sel, NAME_COL);

        Object[] fmtArgs = new Object[] {jobName};
        String warning = MessageFormat.format(
            Globalizer.res.getString("BACKJBLST_REMOVE_INFO_FMT"),
            fmtArgs);
        int status = JOptionPane.showConfirmDialog(
            GUIManager.instance.getGUIManager().getTopPanel(),
            warning,
            Globalizer.res.getString("BACKJBLST_REMOVE_OPTION_TITLE"),
            JOptionPane.OK_CANCEL_OPTION);
        // Any result other than OK, including closing the confirmation box, aborts before the
        // backend is called.
        if (JOptionPane.OK_OPTION != status) {
            return; // user cancelled
        }

        try {
            int rval = m_nwkBackup.removeBackupJob(jobName);
            Object[] rmFmtArgs = new Object[] {jobName, new Integer(rval)};
            // Only a zero return changes the table; every other code only logs a message.
            switch(rval) {
            case 0:
                removeJob(jobName, sel);
                // The remembered row is the one selected before removal; removing row 2 of three
                // leaves two rows, so it is clamped to 1 and selected.
                updateSelectedRow();
                updateButtonStates();
                m_userLog.printFormattedMessage("BACKJBLST_REMOVE_JOB_OK_FMT", rmFmtArgs);
                break;

            case ENOENT:
                m_userLog.printFormattedMessage("BACKJBLST job scheduled", rmFmtArgs);
                break;
            case -22:   //Backup job was not selected
                m_userLog.printFormattedMessage("BACKJBLST_REMOVE_NO_JOB_SELECTED_FMT", rmFmtArgs);
                break;
            default:
                m_userLog.printFormattedMessage("BACKJBLST_UNKNOWN_FMT", rmFmtArgs);
            }
        } catch (AuthException ex) {}
    }

    /**
     * Unlike addBackupJob, the dialog result is sent to the backend without checking the name or
     * the directory list.
     */
    private boolean editBackupJob() {
        BupAddPopUp.LBJob jobEdit = (BupAddPopUp.LBJob)m_addJobDialog.getResult();
        m_sysLog.write(
            "Setting job:\nname = " + jobEdit.jobname
            + "\nLength = " + jobEdit.selectdirs.length
            + "\nType = " + jobEdit.type
            + "\nComment = " + jobEdit.comment
            + "\nNew Job = " + jobEdit.m_bNewJob,
            4, "BupJobViewPanel", "editBackupJob");
        int rval = m_nwkBackup.setBackupJob(
            jobEdit.jobname,
            jobEdit.selectdirs.length,
            jobEdit.selectdirs,
            jobEdit.type,
            true,
            jobEdit.comment,
            "",
            jobEdit.m_bNewJob);
        Object[] fmtArgs = new Object[] {jobEdit.jobname, new Integer(rval)};
        switch(rval) {
        case 0:
            // Replaces the currently selected row, with the schedule read back from the backend
            // for this job name.
            editJob(new Job(
                jobEdit.jobname,
                jobEdit.comment,
                m_nwkBackup.getBackupJobSchedule(jobEdit.jobname)),
                m_table.getSelectedRow());
            updateSelectedRow();
            updateButtonStates();
            m_userLog.printFormattedMessage("BACKJBLST_UPDATE_JOB_OK_FMT", fmtArgs);
            break;

        case ENOENT:
            m_userLog.printFormattedMessage("BACKJBLST_UPDATE_NOSUCH_JOB_FMT", fmtArgs);
            break;
        default:
            m_userLog.printFormattedMessage("BACKJBLST_UPDATE_JOB_FAIL_FMT", fmtArgs);
        }

        return (0 == rval);
    }


    /**
     * Save closes the dialog only when editBackupJob returns true; an AuthException also closes
     * it.
     */
    private void doEdit(ActionEvent e) {
        ActionListener al_save = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                try {
                    if (editBackupJob()) {
                        m_addJobDialog.dispose();
                    }
                } catch (AuthException e) {
                    m_addJobDialog.dispose();
                }
            }
        };

        ActionListener al_cancel = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                m_addJobDialog.dispose();
            }
        };


        int row = m_table.getSelectedRow();
        String jobName = (String)m_tableModel.getValueAt(row, NAME_COL);
        String comment = m_nwkBackup.getBackupJobComment(jobName);
        char type = m_nwkBackup.getBackupJobType(jobName);
        // Every type other than the character '0' is treated as all-type.
        boolean isAllType = (type != '0');
        // The array is sized by getDirFileCount for this job, then each entry is fetched by its
        // index.
        String[] paths = new String[m_nwkBackup.getDirFileCount(jobName)];
        for (int i = 0; i < paths.length; ++i) {
            paths[i] = m_nwkBackup.getBackupJobDirFile(i);
        }
        BupAddPopUp.LBJob job =
            new BupAddPopUp.LBJob(jobName, comment, paths, type, isAllType, false, true);
        m_addJobDialog = new BupAddPopUp(al_save, al_cancel, job);
        m_addJobDialog.setHelp(Globalizer.res.getString("BACK_JOB_EDIT_HELP"),
                           StartupInit.sysInfo.getHelpManager());
        m_addJobDialog.pack();
        m_addJobDialog.setVisible(true);
    }

    /**
     * Opens the run dialog prefilled with the selected job's name and comment; the last two values
     * start empty.
     */
    public void doRun(ActionEvent aevt) {
        ActionListener al_run = new ActionListener() {
            public void actionPerformed(ActionEvent ae ) {
                String[] values = (String[])m_runJobDialog.getResult();
                // The result is used only when it holds exactly four strings; otherwise the click
                // does nothing and the dialog stays open.
                if (null != values && (4 == values.length)) {
                    try {
                        String jobName = values[0];
                        String comments = values[1];
                        boolean bOverwrite = (values[2] == "TRUE");
                        boolean bBackupAfter = (values[3] == "TRUE");
                        // The overwrite flag is sent as 1 or 0.
                        int rc = m_nwkBackup.startBackup(jobName, bOverwrite ? 1 : 0, comments, bBackupAfter);
                        switch (rc) {
                           case 0:
                              MsgLog.sharedInstance().println(
                                 Globalizer.res.getString("BACKJBLST_BACK_SUCC_MSG"));
                              break;
                           // Codes -16 and -5 share the I/O error message.
                           case -16:  //Backup IO/error
                           case -5:
                              MsgLog.sharedInstance().println(
                                 Globalizer.res.getString("BACKJBLST_BACK_IO_ERROR_MSG"));
                              break;
                           case ENOENT:
                              MsgLog.sharedInstance().println(
                                 Globalizer.res.getString("BACKJBLST_BACK_NOT_EXIST_MSG"));
                              break;
                           case -1:
                              MsgLog.sharedInstance().println(
                                 Globalizer.res.getString("BACKJBLST_BACK_FAIL_MSG"));
                              break;
                           default:
                              MsgLog.sharedInstance().println(
                                 Globalizer.res.getString("BACKJBLST_UNKNOWN_FMT"));
                              break;
                        };
                    } catch (AuthException ex) {}

                    // Reached after any return code and also after an AuthException, so the dialog
                    // closes once a run has been attempted.
                    m_runJobDialog.dispose();
                }
            }
        };

        ActionListener al_cancel = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                m_runJobDialog.dispose();
            }
        };

        int row = m_table.getSelectedRow();
        String jobName = (String)m_tableModel.getValueAt(row, NAME_COL);
        String comment = m_nwkBackup.getBackupJobComment(jobName);
        String[] values = {jobName, comment, "", ""};
        m_runJobDialog = new BupRunPopUp(al_run, al_cancel, values);
        // The run dialog is always placed at a fixed screen point.
        m_runJobDialog.setLocation(new Point(175, 175));
        m_runJobDialog.pack();
        m_runJobDialog.setVisible(true);
    }

    /**
     * Holds the name, comment and schedule shown in one table row; instances are stored in
     * m_jobTable under their name.
     */
    private class Job {
    private String m_name;
    private String m_comment;
    private String m_schedule;

    Job(String name, String comment, String schedule) {
        m_name = name;
        m_comment = comment;
        m_schedule = schedule;
        }
    }
}
