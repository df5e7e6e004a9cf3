package com.sun.netstorage.mgmt.ui.datahelper;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * <code>DataHelperMonitor</code> is a class that starts a thread that wakes up
 * every N milliseconds and garbage collects all of the
 * <code>DataHelperSession</code>s in the sessions hashtable that have not been
 * accessed in the last M milliseconds.  To change the number of milliseconds this
 * <code>Thread</code> sleeps manipulate the MonitorSleep variable.  To
 * change the number of milliseconds since the last interaction with the
 * <code>DataHelperSession </code> manipulate the SessionTimeOut variable.
 *
 */
public class DataHelperMonitor implements Runnable {

   /**
    * The session Map holds all created DataHelperSession.  Using getSession()
    * is the means by which sessions  can be retrieved, or created.  By creating
    *  one per session makes multiple-paging much easier.
    *
    */
   private Map sessions;

   private DataHelperImpl parent;

   /**
    * Constructor takes the data helper whose sessions are monitored.
    *
    */
   public DataHelperMonitor(DataHelperImpl p) {
      parent = p;
      // The monitor holds the same map instance as the parent, so removals here affect the parent
      // directly.
      sessions = p.getSessions();

   }

   /**
    * Removes timed out sessions, updates the statistics and sleeps, until
    * interrupted.
    */
    public void run() {

        try {

           // The Monitor does work for all other classes, of course other then
           // the obvious setup, destruction of sessions... etc.
           while (true) {

              // Read the session time out...
              int sessionTimeOut = 20*60*1000;  // 20 minutes

              // Re-read on every pass, so a new SessionTimeOut takes effect on the next pass.
              if (parent.getGlobalData().containsKey("SessionTimeOut")) {
                  sessionTimeOut =
                       Integer.parseInt(
                           parent.getGlobalData().getProperty("SessionTimeOut"));
              }

              synchronized (sessions) {
              Iterator it = parent.getSessions().values().iterator();
              DataHelperSession s;
              while(it.hasNext()) {
                 s = (DataHelperSession)it.next();
                 if ((new Date().getTime() - s.getLastAccessed().getTime())
                   > sessionTimeOut) {
                      synchronized (s) {
                          // Removal goes through the iterator so this loop can keep walking the
                          // map.
                          it.remove();
                          s = null;
                     }
                 }
              }
              }

              parent.processStatistics();

              // Put to sleep
              int monitorSleep = 500;

              if (parent.getGlobalData().containsKey("MonitorSleep")) {
                  monitorSleep =
                      Integer.parseInt(
                          parent.getGlobalData().getProperty("MonitorSleep"));
              }

              // A MonitorSleep of 0 is accepted.
              Thread.sleep(monitorSleep);
           }
        } catch (InterruptedException e) {
           // An interrupt ends the loop, and the monitor does not restart itself.
           System.out.println(e);
        }
   }
}
// End class DataHelperMonitor
