package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SEActionQueueThread;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.UserData;

import java.util.ArrayList;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * This class is a handler for session events. This class needs to be declared
 * in the deployment descriptor file for the web application to receive
 * notification for session events. Class can be used for session cleanup.
 */
public class SessionListener implements HttpSessionListener {

    /**
     * Sleep time in miliseconds
     */
    private static final long SLEEP_TIME = 500;
    
    /**
     * Retry time.
     */
    private static final int RETRY_TIME = 30;

    /** 
     * This method is called when a session is destroyed.
     * The web container posts this event when the session is
     * destroyed either by the user logging off, the session timing out
     * or by the container's discretion 
     * according to resource management needs.
     * <br>This method will remove the session Id from the
     * active users list property, so the user will be able to
     * log in again. These properties used to control
     * session validity.
     */ 
    public void sessionDestroyed(HttpSessionEvent se) {
        Trace.methodBegin(this, "sessionDestroyed");
        
        try {
            HttpSession session = se.getSession();
            String id = session.getId();
        
            Trace.verbose(this, "sessionDestroyed",  "SessionID:" + id);

            Repository rep = 
                Repository.getRepository(); 

            ActiveUserInfo aui =
                (ActiveUserInfo)rep.getProperty(id);
            // The per-session entry is removed before the active list is updated, so it is gone
            // even if a later step throws.
            rep.removeProperty(id);

            ArrayList au = 
                (ArrayList)rep.getProperty("ActiveUsersListProperty");
                    

            if (au != null) {
                // The active users list holds session ids, so the id's index, not the user info,
                // is what is removed.
                int i;
                synchronized (au) {
                    i = au.indexOf(id);
                    if (i >= 0) {
                        au.remove(i);
                    }
                }
                if (i < 0) {
                    Trace.verbose(this,"sessionDestroyed", 
                                  "Session not found in active users list.");
                } else {
                    if (aui != null) {                                
                        Trace.verbose(this,"sessionDestroyed", 
                                      "user [" + aui.username + 
                                      "] removed from active users list.");

                        // Kill any job threads when the "storage" user's
                        // session ends.
                        if (aui.username != null &&
                            aui.username.equals("storage")) {
                            killJobThreads(rep);
                        }
                    } else {
                        Trace.verbose(this,"sessionDestroyed", 
                                      "aui is null, hm? (SNH)");
                    }
                }
            } else { // au == null
                Trace.verbose(this,"sessionDestroyed", 
                              "Active users list property not found!! (SNH)");
            }

            // The role entry is cleared only when the user did not log off explicitly and is
            // limited to one session, so another login in that role is allowed again.
            if (aui != null && !aui.isLoggedOff &&
                !UserData.getInstance().allowMultipleSessions(
                    aui.username) &&
                aui.role != null) {
                
                rep.removeProperty(aui.role);
            }

            if (aui != null && aui.configContext != null) {
                if (aui.configContext.getClient() != null) {                        
                    // A failure to close the connection is ignored so that the rest of the cleanup
                    // still completes.
                    try {
                        Trace.verbose(this, "sessionDestroyed", 
                                      "Close CIM connection");
                        aui.configContext.getClient().close();
                        Trace.verbose(this, "sessionDestroyed", 
                                      "CIM connection closed");
                    } catch (Exception e) {
                    }
                }
                System.gc();
            }

        } catch (Exception e) {
            // Any failure is logged at debug level only and never reaches the container.
            Trace.verbose(this, "sessionDestroyed", e);
        }    


        Trace.verbose(this, "sessionDestroyed", "END OF METHOD");
        
    }

    /** 
     * This method is called when a session is created.
     * The web container posts this event when the session is
     * created.  Method to book keep the session created.
     */
   public void sessionCreated(HttpSessionEvent se) {
        Trace.methodBegin(this, "sessionCreated");

        try {
            HttpSession session = se.getSession();
            String id = session.getId();
            
            Trace.verbose(this, "sessionCreated",  "Session ID:" + id);
                   
            } catch (Exception e) {
                Trace.verbose(this, "sessionCreated", e);
        } 
    }    
        
    /**
     * This method is to make sure all action threads are killed or timeout.
     */
    private void killJobThreads(Repository rep) {
        
        Trace.methodBegin(this, "killJobThreads");

        SEActionQueueThread threadList =
            (SEActionQueueThread)rep.getProperty("ActionTaskProperty");
                
                
        if (threadList != null) { 
            threadList.kill();
            Trace.verbose(this, "killJobThreads", 
                  "Make sure all action threads are killed");

            // Number of polls within the maximum timeout, for example 15000 ms / 500 ms = 30
            // polls; a timeout under 500 ms gives 0 and the loop below is skipped.
            int iter = (int)(threadList.getMaxTimeOut() / SLEEP_TIME); 
            Thread.currentThread();
            
            // An empty queue that is still alive may be blocked waiting for work, so it is woken
            // to notice the kill.
            if (threadList.isEmpty()) {
                if (threadList.isAlive()) { // make sure it's not waiting.
                    threadList.wakeUp();
                }
            }
            
            // Polls until the queue drains or the poll count runs out; an interrupt only skips one
            // sleep and does not stop the wait.
            while (!threadList.isEmpty() && iter != 0 ) {
                Trace.verbose(this, "killJobThreads", "Wait...");
                // Check every SLEEP_TIME miliseconds to see if it's empty.
                try {
                    Thread.sleep(SLEEP_TIME);
                } catch (InterruptedException ie) {
                    Trace.verbose(this, "killJobThreads", ie);
                }
                // This will eventually be equal to 0 which means time out.
                iter--; 
            }
            Trace.verbose(this, "killJobThreads", 
                          "All threads are killed or timeout");

            /*
             * Time out! There are still some action threads left, just
             * kill them and forget the remaining actions.
             * If it's still not empty, just clean it up.
             */
            if (!threadList.isEmpty()) {
                threadList.clear(); // try to release resources
                threadList.closeConnection();               
            }

            // Remove the list so all obj related to this
            // session will be taken care by a later gc.
               rep.removeProperty("ActionTaskProperty");
               Trace.verbose(this, "killJobThreads", 
                             "Removed threadlist from repository");
            threadList = null;
        }
    }

}
