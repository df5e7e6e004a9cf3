/*
 * Builds a status panel for network backups that shows when the last backup, restore and tape
 * clean finished, their error counts, and the job now running, with an abort control for that job.
 * The constructor only lays out labels and buttons, and no data is fetched there. activate() and
 * the Refresh button both call refresh(), which creates the NwkBackup handle for the current
 * server on first use and fills every label. abort() asks the server to cancel, logs a message and
 * refreshes again. freeResources() releases the handle, and the next refresh then acquires a fresh
 * one.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.exception.InitializeClassException;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.NwkBackup;
import com.sun.netstorage.nasmgmt.gui.ui.ButtonHandlerMismatchException;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class BackupStatusPanel extends SelectPanel {
    private NFLabel m_lastBackupStatus;
    private NFLabel m_lastRestoreStatus;
    private NFLabel m_lastTapeCleanStatus;
    private NFLabel m_runningJobStatus;
    private NFLabel m_lastBackupError;
    private NFLabel m_lastRestoreError;
    private NFLabel m_lastTapeCleanError;
    private JButton m_abortButton;
    /**
     * Server backup handle created lazily by refresh() and cleared by freeResources(); abort() and
     * getRunningJobStatus() use it without a null check, so they rely on a successful refresh
     * having run first.
     */
    private NwkBackup m_NwkBackup;

    public BackupStatusPanel () {
	super();

	setDefaultLayout();

	NFGDefaultPanel jp_main = new NFGDefaultPanel();

	jp_main.setWeight(0.0, 0.0);
	
	// These headings use the same first coordinates, 1 and 2, as the status and error cells of
	// each job row below, so each heading sits above its column of values.
	jp_main.add(new NFLabel(Globalizer.res.getString("BACKSTAT_COMPLETED_HDG")), 1, 0, 1, 1);
	jp_main.add(new NFLabel(Globalizer.res.getString("BACKSTAT_ERRORS_HDG")), 2, 0, 1, 1);

	m_lastBackupStatus = new NFLabel();
	m_lastRestoreStatus = new NFLabel();
	m_lastTapeCleanStatus = new NFLabel();
	m_runningJobStatus = new NFLabel();
	m_lastBackupError = new NFLabel();
	m_lastRestoreError = new NFLabel();
	m_lastTapeCleanError = new NFLabel();

	m_abortButton = new JButton(Globalizer.res.getString("BACKSTAT_JOB_ABORT"));
	// The abort button's enabled state is set on each refresh by getRunningJobStatus(), based on
	// the job that is running.
	m_abortButton.addActionListener(new	ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    abort();
		}
	    });

	jp_main.add(new NFLabel(Globalizer.res.getString("BACKSTAT_LAST_BACKUP")), 0, 1, 1, 1);
	jp_main.add(m_lastBackupStatus, 1, 1, 1, 1);
	jp_main.add(m_lastBackupError, 2, 1, 1, 1);

	jp_main.add(new NFLabel(Globalizer.res.getString("BACKSTAT_LAST_RESTORE")), 0, 2, 1, 1);
	jp_main.add(m_lastRestoreStatus, 1, 2, 1, 1);
	jp_main.add(m_lastRestoreError, 2, 2, 1, 1);

	jp_main.add(new NFLabel(Globalizer.res.getString("BACKSTAT_LAST_TAPE_CLEAN")), 0, 3, 1, 1);
	jp_main.add(m_lastTapeCleanStatus, 1, 3, 1, 1);
	jp_main.add(m_lastTapeCleanError, 2, 3, 1, 1);

	jp_main.add(new NFLabel(Globalizer.res.getString("BACKSTAT_RUNNING_JOB")), 0, 4, 1, 1);
	jp_main.add(m_runningJobStatus, 1, 4, 1, 1);
	jp_main.add(m_abortButton, 2, 4, 1, 1);

	setTitle(Globalizer.res.getString("BACK_STATUS"));
	setContent(jp_main);

	JButton[] buttons = new JButton[1];
	ActionListener[] handlers = new ActionListener[1];

	buttons[0] = new JButton(Globalizer.res.getString("REFRESH"));
	handlers[0] = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    refresh();
		}
	    };

	// One button and one handler are passed, so the counts match and the mismatch exception is not
	// expected here; if it occurs, it is logged and the panel has no Refresh button.
	try {
	    setButtons(new NFGButtonPanel(buttons, handlers));
	} catch (ButtonHandlerMismatchException e) {
	    // we should never get here
	    PLog.getLog().write("Caught Exception: " + e.getMessage(), 1,
				"BackupStatusPanel", "BackupStatusPanel");
	}

    }

    /**
     * Nulling the field after release makes the next refresh() ask NwkBackup for a new instance
     * rather than reuse a released one.
     */
    public void freeResources() {
	if (null != m_NwkBackup) {
	    m_NwkBackup.release();
	    m_NwkBackup = null;
	}
    }
	
    /**
     * Every time the panel is shown, its labels are reloaded from the server.
     */
    public void activate() {
	super.activate();
	refresh();
    }

    public String getHelp () {
	return (Globalizer.res.getString("BACK_STATUS_HELP"));
    }

    public String getWizard () {
	return (Globalizer.res.getString("NOT_IMPLEMENTED"));
    }

    public void doApply (ActionEvent e) {
	throw new UnsupportedOperationException();
    }

    public void doCancel (ActionEvent evt) {
	throw new UnsupportedOperationException();
    }

    /**
     * Maps the server's running-process code to a localized label and, as a side effect, enables
     * the abort button only for codes 1 and 2. For example, code 3 yields the slot-status text
     * with abort disabled.
     */
    private String getRunningJobStatus() {
	String ret;
	int status = m_NwkBackup.getRunningProcess();
	boolean b_enableAbort = false;

	switch (status) {
	case 1:
	    ret = Globalizer.res.getString("BACKSTAT_BUSY_BACKUP");
	    b_enableAbort = true;
	    break;

	case 2:
	    ret = Globalizer.res.getString("BACKSTAT_BUSY_RESTORE");
	    b_enableAbort = true;
	    break;

	case 3:
	    ret = Globalizer.res.getString("BACKSTAT_GETTING_SLOT_STATUS");
	    break;

	case 4:
	    ret = Globalizer.res.getString("BACKSTAT_GETTING_TAPE_DATA");
	    break;

	case 5:
	    ret = Globalizer.res.getString("BACKSTAT_BUSY_CLEANING");
	    break;

	case 0:
	    ret = Globalizer.res.getString("BACKSTAT_NOT_BUSY");
	    break;

	// Any unlisted code, for example 7, gives the unknown-status text, is logged, and leaves abort
	// disabled.
	default:
	    /*
	     * This is not expected, but in the interests of making the
	     * browser work no matter what is happening on the server end, we
	     * just return an "uknown status"
	     */
	    ret = Globalizer.res.getString("BACKSTAT_UNKOWN_STATUS");
	    PLog.getLog().write("Unkown job status: " + status, 1,
				"BackupStatusPanel", "getRunningJobStatus");
	}

	m_abortButton.setEnabled(b_enableAbort);

	return (ret);
    }

    /*
     * Issues a call to try to abort any running job
     */
    private void abort () {
	// The code returned by the cancel request only chooses which localized message goes to the
	// shared message log; no case here throws.
	int ret = m_NwkBackup.cancelLBOperation();

	switch (ret) {
	case -36:
	    MsgLog.sharedInstance().println(Globalizer.res.getString("BACKSTAT_JOB_NOT_STOPPED_MSG"));
	    break;

	case -2:
	    MsgLog.sharedInstance().println(Globalizer.res.getString("BACKSTAT_NOTHING_TO_CANCEL_MSG"));
	    break;

	case -1:
	    MsgLog.sharedInstance().println(Globalizer.res.getString("BACKSTAT_CANCEL_ERROR_MSG"));
	    break;

	case 0:
	    MsgLog.sharedInstance().println(Globalizer.res.getString("BACKSTAT_SUCC_MSG"));
	    break;

	default:
	    MsgLog.sharedInstance().println(Globalizer.res.getString("BACKSTAT_DEFAULT_MSG"));
	}
	
	// Refreshing afterwards updates the running-job text and the abort button's state for whatever
	// the cancel left behind.
	refresh();
    }

    /*
     * Gets fresh info on the status of backups and backup jobs
     */
    public void refresh() {
	// The finally block at the end restores the default cursor on every exit, including the early
	// return when the handle cannot be created.
	try { 
	    GUIManager.instance.getGUIManager().setSystemWaitCursor();

	    try {
		// The handle is created only once per panel lifetime, or once again after freeResources(),
		// using the server name from startup info.
		if (null == m_NwkBackup) {
		    m_NwkBackup = NwkBackup.getInstance(StartupInit.sysInfo.getSrvName());
		}
	    } catch (InitializeClassException e) {
		PLog.getLog().write("Caught exception: " + e.getMessage(), 1,
				    "BackupStatusPanel", "refresh");

		/*
		 * Since we were unable to cleanly get all of the data, we
		 * be cautious with it. If can't get this data, we can't trust
		 * any of it really, so we fill all of the fields with
		 * emptyness.
		 */
		m_lastBackupStatus.setText("");
		m_lastRestoreStatus.setText("");
		m_lastTapeCleanStatus.setText("");
		m_runningJobStatus.setText("");
		m_lastBackupError.setText("");
		m_lastRestoreError.setText("");
		m_lastTapeCleanError.setText("");
		m_abortButton.setEnabled(false);
		return;
	    }

	    // A null result means there are no backup statistics, so the status is blanked and the
	    // error column shows N/A rather than a count.
	    NwkBackup.JobStat backupStats = m_NwkBackup.getLastBackupStatistics();

	    if (null != backupStats) {
		m_lastBackupStatus.setText(backupStats.m_endOfJob);
		m_lastBackupError.setText(String.valueOf(backupStats.m_errors));
	    } else {
		m_lastBackupStatus.setText("");
		m_lastBackupError.setText("N/A");
	    }

	    // The cleaning timestamp is shown as is, and no error count for tape cleaning is ever
	    // filled in, so that label stays empty.
	    m_lastTapeCleanStatus.setText(m_NwkBackup.getCleaningTimeStamp());
	    // Running-job text is computed between the backup and restore lookups, and the same call
	    // updates the abort button.
	    m_runningJobStatus.setText(getRunningJobStatus());

	    NwkBackup.JobStat restoreStats = m_NwkBackup.getLastRestoreStatistics();

	    if (null != restoreStats) {
		m_lastRestoreError.setText(String.valueOf(restoreStats.m_errors));
		m_lastRestoreStatus.setText(restoreStats.m_endOfJob);
	    } else {
		// Unlike the backup row, an absent restore record shows a fixed English message instead of
		// an empty status.
		m_lastRestoreStatus.setText("Last Restore Status Unavailable.");
		m_lastRestoreError.setText("N/A");
	    }
	} finally {
	    GUIManager.instance.getGUIManager().setSystemDefaultCursor();
	}
    }
}
