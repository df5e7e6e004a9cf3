package com.sun.netstorage.nasmgmt.gui.common;

import com.sun.netstorage.nasmgmt.api.MultiUserAPI;
import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.gui.server.TimeStamp;
import com.sun.netstorage.nasmgmt.util.Convert;

import java.awt.EventQueue;

import javax.swing.JOptionPane;

/**
 * UserControlMgmt
 *
 * Preconditions:
 * 1) Initialize StartupInit.sysInfo with server name
 *
  * Usage:
 *
  * 1) Implements necessary doCommit(). Any other necessary members too.
 *
  * 2) Instanciate implementation of UserControlMgmt
 *
  * 3) Call start() to start doing doCommit()
 *
  * Example:
 *
  * class MyUserControlMgmt extends UserControlMgmt {
 * public void doCommit() {
 *  // add necessary interface to CimomImpl().CreateNewChkPnt here
 * }
 * }
 *
  * MyUserControlMgmt newMgmt = new MyUserControlMgmt();
 * newMgmt.start();
 */
public abstract class UserControlMgmt {
    /**
     * Dialog text is hard-coded English and is not looked up through Globalizer.
     */
    private static final String RELEASE_LOCK_FAILED = "Error: Failed to release server lock.";
    private static final String OUT_OF_DATE = "Out of Date";
    private static final String OUT_OF_DATE_MSG = "Data currently displayed may be out of date.";
    private static final String ACCESS_DENIED_ERROR = "Access Denied";
    private static final String ACCESS_DENIED_ERROR_MSG = "Insufficient administrative priviledge.";
    private static final String LOCKED_INFO = "Server Locked";
    private static final String LOCKED_INFO_MSG = "Server is currently locked by another user.";
    private static final String UNLOCK_ERROR = "Unlock Server Failed";
    private static final String UNLOCK_ERROR_MSG = "Failed to release server lock.\nPlease contact administrator to have server lock removed manually.";
    private static final String LOCKED_BY = "\nLocked By: ";
    private static final String REFRESH_OPTION = "Refresh";
    private static final String CONTINUE_OPTION = "Continue";
    private static final String COMMIT_ERROR = "Update Server Failed";
    private static final String COMMIT_ERROR_MSG = "Failed to apply the change to the server.";
    private int[] dataGrps;
    private TimeStamp ts;
    private MultiUserAPI api;
    private MultiUserAPI.MultiUserDataObj data = null;

    /**
     * Instantiate Multi-User mgmt with default data group.
     */
    public UserControlMgmt() {
        // The default is data group 1 alone.
        this(new int[] {1});
    }

    /**
     * Instantiate Multi-User mgmt with specified data group(s).
     *
     * @param dataGrps   Data groups for management.
     */
    public UserControlMgmt(int[] dataGrps) {
        this.dataGrps = dataGrps;
        // initialiaze mangement states
        ts = TimeStamp.getInstance();
        // api is always null at this point in the constructor, so a new MultiUserAPI is made for
        // the current server name. The server name must be set first.
        if (null == api) api = new MultiUserAPI(StartupInit.sysInfo.getSrvName());
    }

    /**
     *  get Locked By IP string (for display purpose)
     */
    private String getLockedByIP() {
        // A lockedBy value of 0 means nobody holds the lock, so the display shows an empty string.
        if (null != data && 0L != data.getLockedBy()) {
            return Convert.IP2String(data.getLockedBy());
        }

        return "";

    }

    /**
     *  begin Data Update
     */
    private boolean beginDataUpdate() {
        try {
            // Replaces data with the reply; status 0 means this client now holds the lock. An API
            // failure counts as not locked.
            data = api.beginDataUpdate(dataGrps);
        } catch (NFApiException e) {
            return false;
        }

        return (0 == data.getStatus());
    }

    /**
     *  end Data Update
     */
    private boolean endDataUpdate() {
        try {
            // The cached timestamp is refreshed only after a successful unlock, so later
            // up-to-date checks reflect this client's own commit.
            data = api.endDataUpdate(dataGrps);
            if (0 == data.getStatus()) ts.getAndUpdateCachedTimeStamp();
        } catch (NFApiException e) {
            System.err.println(e.getMessage());
            return false;
        }

        return (0 == data.getStatus());
    }

    /**
     * retry endDataUpdate
     */
    private void retryEndDataUpdate() {
        // Tries endDataUpdate once more; if that also fails, the user is asked to have the lock
        // removed by hand.
        if (!endDataUpdate()) {
            showUnlockFailedErrorMessage();
        }
    }

    /**
     * Display Error Message for Access Denied
     */
    private void showAccessDeniedErrorMessage() {
        JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(),
                                      ACCESS_DENIED_ERROR_MSG,
                                      ACCESS_DENIED_ERROR,
                                      JOptionPane.DEFAULT_OPTION,
                                      JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Display Info Message for Locked Status
     */
    private void showLockedInfoMessage() {
        JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(),
                                      LOCKED_INFO_MSG + LOCKED_BY + getLockedByIP(),
                                      LOCKED_INFO,
                                      JOptionPane.DEFAULT_OPTION,
                                      JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Display Error Message for Unlock Server Failure
     */
    private void showUnlockFailedErrorMessage() {
        JOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(),
                                      UNLOCK_ERROR_MSG,
                                      UNLOCK_ERROR,
                                      JOptionPane.DEFAULT_OPTION,
                                      JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Display Warning Message for Out of Date Status
     */
    private boolean isIgnoreOutOfDate() {
        final Object[] options = {
            REFRESH_OPTION, CONTINUE_OPTION
        };
        // The two custom options map to YES for Refresh and NO for Continue. Only Continue returns
        // true; closing the dialog counts as Refresh.
        return (JOptionPane.showOptionDialog(
                                            StartupInit.sysInfo.getTopFrame(),
                                            OUT_OF_DATE_MSG,
                                            OUT_OF_DATE,
                                            JOptionPane.YES_NO_CANCEL_OPTION,
                                            JOptionPane.WARNING_MESSAGE,
                                            null, // don't use custom Icon
                                            options,
                                            options[0] // default button Refresh
                                            ) == JOptionPane.NO_OPTION);
    }

    /**
     * Update server.
     */
    private void updateServer() {
        doCommit();
    }

    /**
     * Releases the lock only when its holder's IP string equals owner. If the status query fails,
     * it returns quietly.
     */
    public void unlockServer(String owner) {
        try {
            data = api.getDataStatus(dataGrps);
        } catch (NFApiException e) {
            return;
        }

        // With no lock holder, IP2String of 0 has to differ from owner, or the lock release runs
        // anyway.
        if (Convert.IP2String(data.getLockedBy()).equals(owner)) {
            endDataUpdate();
        }
    }

    /**
     * Kickoff Multi-User management.
     */
    public final void start() {
        /* Start doing management.
         *      1. Begin Data Update.
         *      2. Check status
         *          - if is not lock by other; close dialog; not necessary to check other status.
         *           - if is up-to-date; go ahead.
         *           - if not up-to-date; display warning; decide by user.
         *   */
        EventQueue.invokeLater(
                              new Runnable() {
                                  // Runs on the Swing event thread because it shows dialogs. The
                                  // lock is released in finally whether doCommit succeeds, throws,
                                  // or the user chooses to refresh.
                                  public void run() {
                                      if (beginDataUpdate()) {
                                          try {
                                              if (ts.isUpToDate()) {
                                                  updateServer();
                                              } else {
                                                  if (isIgnoreOutOfDate()) updateServer();
                                                  else {
                                                      // Declining Continue refreshes every view instead of
                                                      // committing; the lock is still released in finally.
                                                      StartupInit.sysInfo.getMainApplet().refreshAll();
                                                  }
                                              }
                                          } catch (Exception e) {
                                              System.err.println(e.getMessage());
                                              JOptionPane.showMessageDialog(StartupInit.sysInfo.getTopFrame(),
                                                                            COMMIT_ERROR_MSG,
                                                                            COMMIT_ERROR,
                                                                            JOptionPane.ERROR_MESSAGE);
                                          } finally {
                                              // A failed unlock gets exactly one retry before the
                                              // error dialog is shown.
                                              if (!endDataUpdate()) retryEndDataUpdate();
                                          }
                                      } else {
                                          showLockedInfoMessage();
                                      }
                                  }
                              }
                              );
    }

    /**
     * Implement this method to commit especial request.
     */
    public abstract void doCommit();
}
