/*
 * Schedules periodic refreshes of every device in the datastore and runs each one as a NodeUpdater
 * on a fixed-size thread pool. The single instance made by getInstance runs on its own thread:
 * run() scans once, then waits for the refresh interval and scans again until a stop is requested.
 * refreshAll wakes that wait early and requestStop wakes it to exit. The single-node and list
 * methods hand tasks to the pool directly, and like refreshAll they act only while the updater is
 * sleeping. A shared vector of queued WWNs, filled by the NodeUpdater constructor and emptied by
 * its done(), keeps a node from being queued twice.
 */
package com.sun.netstorage.mgmt.rrm.server.updater;

import EDU.oswego.cs.dl.util.concurrent.LinkedQueue;
import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.RRMAppProperties;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMLog;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Level;

public class RRMUpdaterImpl implements RRMUpdater {

    /**
     * Single instance, created lazily under the class lock taken by getInstance.
     */
    private static RRMUpdaterImpl UPDATER = null;
    private short currentState = UPDATER_SLEEPING;
    private int refreshInterval = DEFAULT_REFRESH_INTERVAL_MINS;
    private int maxUpdaterThread = MAX_UPDATER_THREADS;
    protected boolean exitNow = false;
    /**
     * WWNs of nodes whose NodeUpdater exists but has not finished; every access synchronizes on
     * the vector itself.
     */
    private Vector listOfQueuedNodes = new Vector();
    private PooledExecutor threadPool = null;
    /**
     * Set by refreshAll and cleared by startRefresh, so one requested scan runs even when the
     * interval is zero or negative.
     */
    private boolean forcedScan = false;

    /**
     * Empty property values keep the defaults. A value that fails to parse is logged and also
     * stops the remaining reads; for example, a bad thread count leaves the interval at its
     * default of 60 minutes. The pool's minimum and maximum sizes are both the thread count, and
     * the unbounded queue holds tasks beyond that.
     */
    private RRMUpdaterImpl() {
        RRMTrace.constructor(this);

        try {
            String s = null;
            if (!"".equals(s = RRMAppProperties.getPropertyValue("updaterMaxThreads"))) {
                maxUpdaterThread = Integer.parseInt(s);
            }

            if (!"".equals(s = RRMAppProperties.getPropertyValue("updaterScanInterval"))) {
                refreshInterval = Integer.parseInt(s);
            }
        } catch (Exception e) {
            RRMTrace.error(this,
                    "Caught while loading Updater parameters "
                    + "from properties file", e);
        }
        threadPool = new PooledExecutor(new LinkedQueue(), maxUpdaterThread);
        threadPool.setKeepAliveTime(1000);
        threadPool.setMinimumPoolSize(maxUpdaterThread);
    }

    /**
     * Reads all devices from the datastore.
     */
    private Vector getAllNodes() throws RRMDatastoreException {
        Vector vnodes = null;
        DataStoreHelper dsh = null;
        // The devices are read in one transaction; on failure it is rolled back and the exception
        // rethrown, so startRefresh logs it and skips the scan.
        try {
            dsh = new DataStoreHelper();
            dsh.startTransaction();
            vnodes = dsh.getDevices();
            dsh.endTransaction();
        } catch (RRMDatastoreException dse) {
            if (null != dsh) {
                dsh.rollbackTransaction();
            }
            throw dse;
        }
        return vnodes;
    }

    /**
     * Queues an update for every device that is not already queued up.
     */
    private void startRefresh() {

        //start on logging something
        RRMTrace.methodBegin(this, "startRefresh");

        cmdLineDebugging("In startRefresh");

        // Scheduled scans are skipped for a non-positive interval, but a scan forced through
        // refreshAll still runs once.
        if (!forcedScan && refreshInterval <= 0) {
            //stop right here...
            RRMTrace.info(this, "The refresh interval is <= 0. Will not"
                    + " start scheduled scans. Update the rrmapp.properties "
                    + "file to modify the refresh interval");
            return;
        }

        //reset the forced scan flag
        forcedScan = false;

        //set the current state to SCANNING
        currentState = UPDATER_WORKING;

        RRMTrace.info(this, "Starting refresh for all nodes");

        Vector allNodes = null;
        try {
            allNodes = getAllNodes();
            cmdLineDebugging("Got " + allNodes.size()
                    + " nodes from datastore");
        } catch (RRMDatastoreException dse) {
            RRMLog.doLog(this,
                    "rrm.updater.cannotgetnodes.e", null,
                    dse);
            return;
        }

        cmdLineDebugging("\n\n STARTING PROCESSING");
        // Each device is passed with its stored IP address, so the NodeUpdater constructor needs
        // no datastore read of its own. Nodes still in the queued list from an earlier request are
        // skipped.
        try {
            for (int i = 0; i < allNodes.size(); i++) {
                Device d = (Device) allNodes.get(i);
                String deviceWWN = d.getDeviceId();
                //run only for those nodes that have not been queued up.
                if (!isNodeQueuedUp(deviceWWN)) {
                    threadPool.execute(
                            new NodeUpdater(deviceWWN, d.getIpAddress(), this));
                }
            }
        } catch (InterruptedException ie) {
            RRMTrace.error(this,
                    "Caught this while processing the NodeUpdater threads", ie);
        }

        RRMTrace.methodEnd(this, "startRefresh");

        return;
    }

    /**
     * Returns true only for a non-null WWN already in the list; a null WWN always gives false.
     */
    boolean isNodeQueuedUp(String WWN) {
        synchronized (listOfQueuedNodes) {
            if ((WWN != null) && (listOfQueuedNodes.contains(WWN))) {
            //we have already queued this up don't do anything
                RRMUpdaterImpl.cmdLineDebugging("Node - " + WWN
                    + " is already queued up. Not doing anything");
                if (RRMTrace.isEnabled(this, Level.DEBUG)) {
                    RRMTrace.debug(this,
                        "Request came for scanning node with WWN - "
                            + WWN + ". This node is already "
                            + "queued up for a scan", null);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Null and duplicate WWNs are ignored, so each WWN appears at most once.
     */
    void addToNodeList(String WWN) {
        synchronized (listOfQueuedNodes) {
            if ((WWN != null) && (!listOfQueuedNodes.contains(WWN))) {
                //need to add this node to the list
                listOfQueuedNodes.add(WWN);
                if (RRMTrace.isEnabled(this, Level.DEBUG)) {
                    RRMTrace.debug(this,
                            "Added node " + WWN
                            + " to the list of nodes to be updated", null);
                }
            }
        }
    }

    /**
     * Vector.remove drops the first matching entry, which is the only one since additions reject
     * duplicates.
     */
    void removeFromNodeList(String WWN) {
        synchronized (listOfQueuedNodes) {
            if (WWN != null) {
                listOfQueuedNodes.remove(WWN);
                if (RRMTrace.isEnabled(this, Level.DEBUG)) {
                    RRMTrace.debug(this, "Removed node " + WWN
                            + " from the list of nodes. It has been updated",
                            null);
                }
            }
        }
    }

    /**
     * Returns false while a scan is running. Otherwise it sets forcedScan and notifies the monitor
     * that run() waits on, so a scan starts at once; true means the wake-up was sent, not that the
     * scan finished.
     */
    public boolean refreshAll() {
        RRMTrace.methodBegin(this, "refreshAll");

        if (currentState != UPDATER_SLEEPING) {
            return false;
        }

        // wake up the updater thread
        try {
            synchronized (this) {
                forcedScan = true;
                this.notify();
            }
        } catch (IllegalMonitorStateException e) {
            RRMTrace.error(this,
                    "THIS IS A BUG. The RRMUpdaterThread is does not own the "
                    + "the monitor for this object. Take a look at the how"
                    + "the monitor ownership works", e);
        }

        RRMTrace.methodEnd(this, "refreshAll");
        return true;
    }

    /**
     * Returns false for a null WWN, while the updater is not sleeping, or when the node is already
     * queued. The two-argument constructor resolves the node's name from the datastore on the
     * caller's thread before the task reaches the pool.
     */
    public boolean refreshSingleNode(String deviceWWN) {
        RRMTrace.methodBegin(this, "refreshSingleNode");
        if (deviceWWN == null) {
            RRMTrace.error(this,
                    "NULL DeviceId passed into to the RRMUpdater for scan.",
                    null);
            return false;
        }

        if (currentState != UPDATER_SLEEPING) {
            RRMTrace.debug(this,
                    "Updater already scanning device with deviceid:"
                    + deviceWWN, null);
            return false;
        }

        //run only for those nodes that have not been queued up.
        if (!isNodeQueuedUp(deviceWWN)) {
            NodeUpdater ndu = new NodeUpdater(deviceWWN, this);
            try {
                threadPool.execute(ndu);
            } catch (InterruptedException ie) {
                RRMTrace.error(this, "Caught while trying to start a "
                        + "NodeUpdater thread in the context of "
                        + "'reshreshSingleNode'", ie);
            }
        } else {
            return false;
        }
        RRMTrace.methodEnd(this, "refreshSingleNode");
        return true;
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static synchronized RRMUpdater getInstance() {
        if (UPDATER == null) {
            UPDATER = new RRMUpdaterImpl();
            return UPDATER;
        } else {
            return UPDATER;
        }
    }

    /**
     * This function controls the refresh intervals.
     */
    public void run() {

        // The first scan starts immediately, without waiting for the interval; the loop then
        // repeats until stopRequested() turns true.
        RRMTrace.methodBegin(this, "run");
        exitNow = false;
        currentState = UPDATER_WORKING;

        //first do a getAll
        startRefresh();
        while (!stopRequested()) {
            //sleep till the time we have to do the update
            try {
                // The state is SLEEPING only inside this block, while run() waits on the monitor,
                // which is the window in which refreshAll and the single-node methods accept
                // requests. With a non-positive interval no timeout ends the wait, so only
                // refreshAll or requestStop can wake it.
                synchronized (this) {
                    currentState = UPDATER_SLEEPING;
                    cmdLineDebugging("MAIN going to sleep");
                    // Interval in minutes converted to milliseconds, for example 60 * 60 * 1000 =
                    // 3,600,000. A value of 0 or less makes wait() block until notified.
                    this.wait(Math.max(0L, refreshInterval * 60L * 1000L));
                    cmdLineDebugging("MAIN got out of sleep");

                    currentState = UPDATER_WORKING;
                }

                // Any wake-up, whether by timeout or by notify, leads to a scan unless a stop was
                // requested in the meantime.
                if (!stopRequested()) {
                    startRefresh();
                } else {
                    RRMTrace.info(this, "Exiting the updater thread");
                    break;
                }
            } catch (InterruptedException ie) {
                //just log this and continue.
                RRMTrace.error(this,
                        "Exception while wait(). Continuing with the "
                        + "updater thread.", ie);
            }
        }
        cmdLineDebugging("A STOP REQUEST CAME IN...ABORTING");
        RRMTrace.methodEnd(this, "run");
    }

    public short getState() {
        return currentState;
    }

    /**
     * Only values of at least one minute are accepted; for example, 0 returns -1 and leaves the
     * interval unchanged. A new value applies from the next wait, since a wait in progress already
     * has its timeout.
     */
    public int updateRefreshInterval(int newInterval) {
        if (newInterval >= 1) {
            refreshInterval = newInterval;
            RRMTrace.info(this, "Changed data update interval to "
                    + newInterval + " minutes");
            return newInterval;
        } else {
            return -1;
        }
    }

    public void setDefaultRefreshInterval() {
        refreshInterval = DEFAULT_REFRESH_INTERVAL_MINS;
        RRMTrace.info(this, "Changed data update interval to the default value "
                + "of " + DEFAULT_REFRESH_INTERVAL_MINS + " minutes");
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    /**
     * Synchronized because notify needs the monitor. The flag is set and the pool shut down before
     * the notify, so the woken run() sees the stop request, and tasks already queued still run.
     */
    public synchronized void requestStop() {
        RRMTrace.methodBegin(this, "requestStop");
        exitNow = true;
        threadPool.shutdownAfterProcessingCurrentlyQueuedTasks();

        // poke our thread so that he can make a move to stop.
        this.notify();

        RRMTrace.methodEnd(this, "requestStop");
    }

    public boolean stopRequested() {
        return exitNow;
    }

    /**
     * Refreshes the passed in list of nodes. Takes in a collection of Strings.
     */
    public boolean refreshListOfNodes(Collection nodeWWNList) {
        // Returns false for a null collection or when not sleeping. Otherwise each element goes
        // through refreshSingleNode, and true is returned whatever those calls return; a
        // non-String element stops the loop there, after earlier elements were queued.
        if (nodeWWNList == null) {
            RRMTrace.error(this, "Null pointer passed into refreshListOfNodes()",
                    new NullPointerException());
            return false;
        }

        if (currentState != UPDATER_SLEEPING) {
            return false;
        }

        String s = null;
        try {
            Iterator i = nodeWWNList.iterator();
            while (i.hasNext()) {
                s = (String) i.next();
                refreshSingleNode(s);
                s = null;
            }
        } catch (ClassCastException e) {
            RRMTrace.error(this,
                    "Collection passed into refreshListOfNodes()  should contain "
                    + "a Strings", e);
        }
        return true;
    }

    /**
     * The body is empty, so callers still build their message strings, which are then discarded.
     */
    static void cmdLineDebugging(String s) {
    }
}
