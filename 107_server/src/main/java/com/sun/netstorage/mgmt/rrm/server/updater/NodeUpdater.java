/*
 * Refreshes one storage node, identified by its WWN, as a task run on the updater's thread pool.
 * Creating an instance registers the WWN in the parent's queued-node list, and done() removes it,
 * so that list marks nodes whose refresh has been created but not yet finished. run() looks up the
 * RRMManager over RMI, connects to the node, and tests and refreshes it. When connecting fails, it
 * records or refreshes an unreachable alarm in the datastore instead. A small state field moves
 * from created to running to done and is read by the parent through the query methods, and an
 * optional statistics logger records the scan time for each node.
 */
package com.sun.netstorage.mgmt.rrm.server.updater;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ApplicationSetting;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.server.RRMManager;
import com.sun.netstorage.mgmt.rrm.server.RRMSystem;
import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.IPAddressUtil;
import com.sun.netstorage.mgmt.rrm.shared.util.RMIUtil;

import java.util.ArrayList;
import java.util.Date;

import javax.jdo.Extent;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

class NodeUpdater implements Runnable {

    /**
     * States a node updater passes through; setState accepts only values from CREATED up to but
     * not including STATE_INVALID, which serves as the upper bound.
     */
    public static final short NODE_UPDATER_CREATED = 0;
    public static final short NODE_UPDATER_RUNNING = 1;
    public static final short NODE_UPDATER_DONE = 2;
    public static final short NODE_UPDATER_STATE_INVALID = 3;

    public static final String RRM_UPDATER_SCAN_FAILED = "rrm.updater.scan.failed.";
    public static final String COMPONENT_NAME = "RRMUpdater";
    private short nodeUpdaterState = NODE_UPDATER_CREATED;
    private String nodeWWN = null;
    private String nodeName = null; // IP address of the node, or its WWN when unknown
    private RRMUpdaterImpl updater = null;
    private Logger statLogger = null;
    /**
     * Milliseconds since the epoch when run() began; it is set only while the statistics logger is
     * enabled for ALL and otherwise stays 0.
     */
    private long updateStartTime = 0;

    /**
     * Passes an empty name, which makes the full constructor resolve the display name from the
     * datastore.
     */
    NodeUpdater(String deviceId, RRMUpdaterImpl parent) {
        this(deviceId, "", parent);

    }

    /**
     * A non-empty name argument is used as the display name as is; otherwise the device's IP
     * address is read in its own transaction, falling back to the WWN when the device is not found
     * or the read fails. A null device id returns right after logging, before the parent is stored
     * or the node is registered.
     */
    NodeUpdater(String deviceId, String name, RRMUpdaterImpl parent) {
        RRMTrace.constructor(this);
        statLogger = Logger.getLogger("RRMUpdaterStat");
        if (deviceId == null) {
            RRMTrace.error(this,
                    "Null DeviceId passed into NodeUpdater constructor.", null);
            return;
        }
        this.nodeWWN = deviceId;
        updater = parent;
        if ((name != null) && (!"".equals(name))) {
            nodeName = name;
        } else {
            Device temp = null;
            DataStoreHelper dsh = null;
            try {
                dsh = new DataStoreHelper();
                dsh.startTransaction();
                temp = dsh.getDeviceByIdentifier(deviceId);
                if (temp != null) {
                    nodeName = temp.getIpAddress();
                } else {
                    nodeName = deviceId;
                }
                dsh.endTransaction();
            } catch (RRMDatastoreException dse) {
                try {
                    if (null != dsh) {
                        dsh.rollbackTransaction();
                    }
                } catch (RRMDatastoreException dse2) {
                    if (RRMTrace.isEnabled(NodeUpdater.class, Level.INFO)) {
                        RRMTrace.info(NodeUpdater.class,
                            "Unable to get Device to obtain IPAddress!");
                        }
                }
                nodeName = deviceId;
            }
        }

        RRMUpdaterImpl.cmdLineDebugging("Creating nodeupdater for " + nodeName);
        // Registering here rather than in run() marks the node as queued as soon as it is created,
        // so isNodeQueuedUp rejects a second request for it until done() removes it.
        parent.addToNodeList(this.nodeWWN);
    }

    String getNodeWWN() {
        return nodeWWN;
    }

    String getNodeName() {
        return nodeName;
    }

    /**
     * Every way out of this method, whether normal, by exception or by error, writes the timing
     * line when statistics are enabled and calls done(), so the node always leaves the queued
     * list.
     */
    public void run() {

        RRMTrace.methodBegin(this, "run");
        RRMUpdaterImpl.cmdLineDebugging("Running update on node - "
                + nodeName);

        if (statLogger != null && statLogger.isEnabledFor(Level.ALL)) {
            statLogger.info(nodeName + ": STARTING SCAN");
        }

        // change the state to RUNNING
        setState(NODE_UPDATER_RUNNING);
        //This variable is needed only to find the success or failure of the
        //scan for updating the statistics.
        boolean success = false;

        try {
            //the start time is only recorded when the stats logger is enabled
            if (statLogger != null && statLogger.isEnabledFor(Level.ALL)) {
                updateStartTime = System.currentTimeMillis();
            }

            RRMManager rrm = (RRMManager) RMIUtil.lookup("RRMManager");
            RRMSystem rsys = null;
            // A connect failure is handled inside this catch and does not leave the outer try, so
            // after the alarm step rsys is still null, the test and refresh are skipped, and
            // success is set to true.
            try {
                rsys = rrm.connectTo(nodeWWN);
            } catch (RRMException rre) {

                //resolve the host name of the node for the log message and
                //the alarm.
                String ip = IPAddressUtil.lookUpHostname(nodeName);

                if (statLogger != null
                        && statLogger.isEnabledFor(Level.ALL)) {
                    StringBuffer b = new StringBuffer();
                    b.append("Failed to communicate with device ");
                    b.append(ip);
                    b.append(". Possible causes include "
                            + "incorrect user credentials, "
                            + "network issues or the device being offline.");
                    statLogger.info(b.toString());
                }

                Date date = new Date();
                // The alarm key text is the fixed prefix followed by the node WWN, so repeated
                // failures for one node map to the same key and therefore to the same stored
                // alarm.
                StringBuffer msg = new StringBuffer(
                        "rrm.system.unreachable.w");
                msg.append(nodeWWN);
                // Built only to compute the key for the lookup below; this object is not itself
                // stored.
                Alarm newAlarm = new Alarm(
                        "Sun StorEdge Data Replication Manager", msg.toString(),
                        date);

                DataStoreHelper dsh = null;
                try {
                    dsh = new DataStoreHelper();
                    dsh.startTransaction();

                    Alarm testAlarm = (Alarm)
                            dsh.getInstanceFromApplicationIdentity(Alarm.class,
                            newAlarm.getKey());
                    // An alarm already stored for this node only has its two timestamps moved to
                    // now, so repeated scans of an unreachable node update one alarm instead of
                    // adding new ones.
                    if (null != testAlarm) {
                        testAlarm.setAlarmTimestamp(date);
                        testAlarm.setDateTimestamp(date);
                    } else {

                        // A new alarm carries the resolved host name both as its device name and
                        // as the single argument of its localized description.
                        Alarm alarm = new Alarm(
                                "Sun StorEdge Data Replication Manager",
                                msg.toString(), date);
                        alarm.setDeviceName(ip);
                        alarm.setSeverity(3);
                        ArrayList args = new ArrayList(1);
                        args.add(ip);

                        alarm.setDescription(
                                ExceptionUtil.getLocalizedMessage(
                                "rrm.system.unreachable.w",
                                        args));

                            alarm.setComponentType(
                                    "Sun StorEdge Data Replication Manager");
                            alarm.setComponentName(
                                    "Sun StorEdge Data Replication Manager");
                        alarm.setElement(
                                "rrm.drm.alarm.category.communication.failure.e");
                        alarm.setAlarmType(1000);
                        alarm.setAlarmTimestamp(date);

                        // The new alarm is attached to the first ApplicationSetting in the extent,
                        // subclasses included, and the extent's iterators are closed afterwards.
                        Extent extent = dsh.getPersistenceManager().getExtent(
                                ApplicationSetting.class, true);
                        ApplicationSetting setting =
                                (ApplicationSetting) extent.iterator().next();
                        if (null != setting) {
                            setting.addAlarm(alarm);
                        }

                        extent.closeAll();
                    }
                } catch (Exception ex) {
                    RRMTrace.error(this,
                            "Unable to store unreachable alarm for device "
                            + nodeWWN, ex);
                    if (null != dsh) {
                        dsh.rollbackTransaction();
                    }
                } finally {
                    if (null != dsh) {
                        dsh.endTransaction();
                    }
                }
            }
            if (null != rsys) {
                    // first test connection to the node, to ensure synch.
                rsys.testConnection();
                // refresh the metric and externals.
                rsys.refresh();
            }
            success = true;
        } catch (Exception e) {
            if (statLogger != null && statLogger.isEnabledFor(Level.ALL)) {
                //get this thread's execution time in Seconds.
                long threadExecTimeInSecs = (System.currentTimeMillis()
                        - updateStartTime) / 1000;

                //print the stats logger
                StringBuffer b = new StringBuffer();
                b.append(nodeName).append(":")
                        .append(threadExecTimeInSecs).append("secs:")
                        .append(success ? "Success" : "Failure");
                statLogger.info(b.toString());
            }

            done();
            RRMTrace.methodEnd(this, "run");
            return;
        } catch (Throwable t) {
            if (statLogger != null && statLogger.isEnabledFor(Level.ALL)) {
                //get this thread's execution time in Seconds.
                long threadExecTimeInSecs = (System.currentTimeMillis()
                        - updateStartTime) / 1000;

                StringBuffer b = new StringBuffer();
                b.append(nodeName).append(":")
                        .append(threadExecTimeInSecs).append("secs:")
                        .append(success ? "Success" : "Failure");
                //print the stats logger
                statLogger.info(b.toString());
            }

            done();

            throw t; //rethrow the caught error

        }

        // Elapsed time is truncated to whole seconds; for example, a start at 10,000 ms and an end
        // at 72,500 ms gives 62,500 / 1000 = 62 and a line such as node1:62secs:Success.
        if (statLogger != null && statLogger.isEnabledFor(Level.ALL)) {
            //get this thread's execution time in Seconds.
            long threadExecTimeInSecs = (
                    System.currentTimeMillis() - updateStartTime) / 1000;

            //print the stats logger
            StringBuffer b = new StringBuffer();
            b.append(nodeName).append(":")
                    .append(threadExecTimeInSecs).append("secs:")
                    .append(success ? "Success" : "Failure");
            statLogger.info(b.toString());

        }

        done();
        RRMTrace.methodEnd(this, "run");
    }

    short getState() {
        return nodeUpdaterState;
    }

    /**
     * Values outside CREATED through DONE are ignored; for example, setState(3) or setState(-1)
     * leaves the current state as it was.
     */
    synchronized void setState(short newState) {
        if ((newState >= NODE_UPDATER_CREATED)
                && (newState < NODE_UPDATER_STATE_INVALID)) {
            nodeUpdaterState = newState;
        }
    }

    boolean hasNotRun() {
        return nodeUpdaterState == NODE_UPDATER_CREATED;
    }

    boolean isDone() {
        return nodeUpdaterState == NODE_UPDATER_DONE;
    }

    boolean isRunning() {
        return nodeUpdaterState == NODE_UPDATER_RUNNING;
    }

    /**
     * Removing the WWN from the parent's queued list lets a later scan queue this node again.
     */
    private void done() {
        setState(NODE_UPDATER_DONE);
        RRMUpdaterImpl.cmdLineDebugging(
                "Node - " + nodeName + " - done");
        updater.removeFromNodeList(nodeWWN);
    }
}
