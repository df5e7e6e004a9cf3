package com.sun.jade.services.notification.srs;

import com.sun.jade.apps.discovery.AgentInstallEvent;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.NotifierSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.Notifier;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.NotifierManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Timer;

/**
 * Notifier manager for SRS notifiers.  Also drives the SRS heartbeat.
 */
public class SRSNotifierManager
implements NotifierManager {
    /** properties used by this manager */
    private static Properties myProps = null;
    private static SRSHeartbeat heartbeat;
    private static Timer timer = new Timer(true);
    private HashMap notifiers = new HashMap();
    private boolean isPaused;

    static final private String sccs_id = "@(#)SRSNotifierManager.java\t1.9 07/08/03 SMI";


    /**
     * Constructs a new notifier manager.
     */
    public SRSNotifierManager() {}

    /**
     * Create a new notifier.
     * @param sSpec NotifierSpecification to create.
     * @param notifierID long value is notifier id.
     * @return the new notifier
     */
    public Notifier create(
                           NotifierSpecification sSpec,
                           long notifierID) throws ContractSpecificationException {

        SRSNotifier notifier = new SRSNotifier((SRSNotifierSpecification) sSpec);

        // The manager reference is static, so the most recently used manager serves every
        // notifier.
        SRSNotifier.setSRSNotifierManager(this);

        notifiers.put(new Long(notifierID), notifier);
        // A new notifier copies the manager's paused state. The notifiers share one static paused
        // flag, so this also affects existing notifiers.
        if (isPaused()) {
            notifier.pause();
        } else {
            notifier.resume();
        }
        if (heartbeat == null) {
            startHeartbeat();
        }
        return notifier;
    }

    /**
     * Destroy a notifier with the specified id.
     * @param notifierID long value is contract to act on.
     * @param p ignored by this manager.
     */
    public void destroy(
                        long notifierID,
                        boolean p) throws ContractSpecificationException {

        SRSNotifier t = (SRSNotifier) notifiers.remove(new Long(notifierID));

        if (t != null) {
            t.unschedule();
        } else {
            // The value 202 is the error code for destroying an unknown notifier id; modify relies
            // on this throw to reject an unknown id before it creates anything.
            throw new ContractSpecificationException(202);
        }
    }

    protected static String getPayloadPath() {
        return myProps.getProperty("payloadPath");
    }

    protected static int getRetryInterval() {
        // A missing or non-numeric property throws NumberFormatException, and a missing property
        // map throws NullPointerException.
        return new Integer(myProps.getProperty("retryInterval")).intValue();
    }

    protected static int getHeartbeatInterval() {
        return new Integer(myProps.getProperty("heartbeatInterval")).intValue();
    }


    /**
     * Set the properties used by this manager and adjust a running
     * heartbeat to them.
     * @param obj properties for this manager to use
     */
    public void setNotifierProperties(Properties obj) {
        SRSNotifierManager.myProps = obj;
        if (heartbeat != null) {
            checkHeartbeat();
        } else if (!notifiers.isEmpty()) {
            startHeartbeat();
        }
    }

    /**
     * Obtain properties for the use by this manager.
     * @return properties used.
     */
    public Properties getNotifierProperties() {
        return myProps;
    }

    /**
     * Resume scheduling all notifiers.
     */
    public void resume() {
        isPaused = false;
        for (Iterator i = notifiers.values().iterator(); i.hasNext();) {
            ((Notifier) i.next()).resume();
        }
        // Resuming posts an audit event, which makes devices be reported again through notify.
        AgentInstallEvent.postAuditEvent();
    }

    /**
     * @return true if this manager is paused.  False otherwise.
     */
    public boolean isPaused() {
        return isPaused;
    }

    /**
     * Pause scheduling all notifiers.
     */
    public void pause() {
        isPaused = true;
        for (Iterator i = notifiers.values().iterator(); i.hasNext();) {
            ((Notifier) i.next()).pause();
        }
    }

    /**
     * Recreate the notifier with the new specification and schedule
     * a retry on it.
     * @param id a long value the notifier ID.
     * @param spec the new data for the notifier.
     */
    public void modify(long id, NotifierSpecification spec)
    throws ContractSpecificationException {
        destroy(id, false);
        SRSNotifier rtrn = (SRSNotifier) create(spec, id);

        // The retry flushes anything that is still cached with the new specification's settings.
        rtrn.scheduleRetry();
    }

    private void checkHeartbeat() {
        int interval = getHeartbeatInterval();

        // An interval of 0 disables heartbeats here. A heartbeat that is already running is then
        // cancelled.
        if (interval == 0) {
            heartbeat.cancel();
            heartbeat = null;
            return;
        }
        if (heartbeat.getInterval() == interval) {
            return;
        } else {
            stopHeartbeat();
            startHeartbeat();
        }
    }

    private void startHeartbeat() {
        int interval = getHeartbeatInterval();

        if (interval == 0) {
            return;
        }
        heartbeat = new SRSHeartbeat(interval);
        // The interval is in minutes; for example, 15 gives a period of 15*60*1000 = 900000 ms.
        // The first beat fires immediately.
        timer.schedule(heartbeat, new Date(), interval * 60 * 1000);
    }

    private void stopHeartbeat() {
        if (getHeartbeatInterval() == 0) {
            return;
        }
        if (heartbeat == null) {
            return;
        }
        // The timer task is cancelled but the field keeps the cancelled instance, so create will
        // not start a new heartbeat while it is set.
        heartbeat.cancel();
    }
}
