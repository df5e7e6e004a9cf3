package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserData;

import java.util.ArrayList;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * SessionListener responds to the creation and destruction of user sessions.
 */
public class SessionListener implements HttpSessionListener {
    /**
     * SLEEP_TIME is the poll interval in milliseconds used by killJobThreads; RETRY_TIME is not
     * read by this class.
     */
    private static final long SLEEP_TIME = 500;
    private static final int RETRY_TIME = 30;

    /**
     * Invoked when session would be invalidated. For example, when the user
     * explicitly signs off.
     * @param se HttpSessionEvent
     */
    public void sessionDestroyed(HttpSessionEvent se) {
        Trace.methodBegin(this, "sessionDestroyed");
        try {

            // get the current session object
            HttpSession session = se.getSession();

            // get the session ID
            String id = session.getId();
            Trace.verbose(this, "sessionDestroyed", "SessionID:" + id);

            Repository rep = Repository.getRepository();

            // Get the user info from the repository
            ActiveUserInfo aui = (ActiveUserInfo)rep.getProperty(id);
            // And remove it.
            rep.removeProperty(id);

            // Get the active users info from the repository
            ArrayList au = (ArrayList)rep.getProperty(
                "ActiveUsersListProperty");
            if (au != null) {
                // Look for our id in the list, and remove it under the list's lock
                int i;
                synchronized (au) {
                    i = au.indexOf(id);
                    if (i >= 0) {
                        au.remove(i);
                    }
                }

                // A negative index means the id is not in the list; in that case job threads are
                // never killed, even for the "storage" user.
                if (i < 0) {
                    Trace.verbose(this, "sessionDestroyed",
                            "Session not found in " + "active users list.");
                } else {
                    // Found it; the session id was removed above.
                    if (aui != null) {
                        Trace.verbose(this, "sessionDestroyed", "user [" +
                            aui.username + "] removed from active " +
                            "users list.");

                        // Only the "storage" user's session end stops the action queue thread.
                        if (aui.username != null &&
                            aui.username.equals("storage")) {

                            killJobThreads(rep);

                        }

                    } else {
                        Trace.verbose(this, "sessionDestroyed",
                            "aui is null, hm? (SNH)");
                    }
                }
            } else {
                Trace.verbose(this, "sessionDestroyed", 
                    "Active users list property not found!! (SNH)");
            }

            // The role entry is released only for a single-session user who did not log off
            // explicitly.
            if (aui != null && !aui.isLoggedOff && !UserData.getInstance()
                .allowMultipleSessions(aui.username)) {
                // Only if an active user are we concerned.
                if (aui.role != null) {
                    rep.removeProperty(aui.role);
                }
            }

            // Close CIM connection
            if (aui != null && aui.configContext != null) {
                if (aui.configContext.getClient() != null) {
                    try {
                        Trace.verbose(this, "sessionDestroyed",
                            "Close CIM connection");
                        // A failure while closing is ignored so that the remaining cleanup and the
                        // END OF METHOD trace still run.
                        aui.configContext.getClient().close();
                        Trace.verbose(this, "sessionDestroyed",
                            "CIM connection closed");
                    } catch (Exception ex) {
                        // Ignore failures while closing.
                    }
                }
                // Do some memory clean up
                System.gc();
            }

        } catch (Exception ex) {
            Trace.verbose(this, "sessionDestroyed", ex);
        }
        Trace.verbose(this, "sessionDestroyed", "END OF METHOD");
    }

    /**
     * Invoked when a new session is created.
     *
     * @param se  HttpSessionEvent
     */
    public void sessionCreated(HttpSessionEvent se) {
        Trace.methodBegin(this, "sessionCreated");
        try {
            HttpSession session = se.getSession();
            session.getId();

            // get the session ID
            String id = session.getId();
            Trace.verbose(this, "sessionCreated", "Session ID:" + id);

        } catch (Exception ex) {
            Trace.verbose(this, "sessionCreated", ex);
        }
    }

    /**
     * Remove old action queue threads
     *
     * @param rep Repository
     */
    private void killJobThreads(Repository rep) {
        // Get the thread object
        Trace.methodBegin(this, "killJobThreads");

        SEActionQueueThread tasks = (SEActionQueueThread)rep.
            getProperty("ActionTaskProperty");

        if (tasks != null) {

            tasks.kill();
            Trace.verbose(this, "killJobThreads",
                "Make sure all action threads are killed");

            // The wait is bounded at max timeout / 500 ms polls; for example, 30000 ms gives 60
            // polls. A timeout under 500 gives 0, so there is no wait at all.
            int iter = (int)(tasks.getMaxTimeOut() / SLEEP_TIME);
            Thread t = Thread.currentThread();
            // An idle but live thread is woken up so that it can see the kill request.
            if (tasks.isEmpty() && tasks.isAlive()) {
                tasks.wakeUp();
            }

            while (!tasks.isEmpty() && iter != 0) {
                Trace.verbose(this, "killJobThreads", "Wait...");
                try {
                    t.sleep(SLEEP_TIME);
                } catch (InterruptedException ie) {
                    Trace.verbose(this, "killJobThreads", ie);
                }
                iter = iter - 1;
            }
            Trace.verbose(this, "killJobThreads",
                "All threads are killed or timeout");

            // Tasks still queued after the wait are dropped and the connection is closed.
            if (!tasks.isEmpty()) {
                // timeout or dead thread with pending tasks

                tasks.clear();
                tasks.closeConnection();
            }

            // The property is removed in every case, so the next lookup finds no thread.
            rep.removeProperty("ActionTaskProperty");
            Trace.verbose(this, "killJobThreads",
                "Removed threadlist from repository");

            tasks = null;
        }
    }
} // End of class.
