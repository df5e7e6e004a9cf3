package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Provides Dsp-specific handling of PIT rollback job events.  Notifications
 * for a volume are debounced by a timer, after which the cached pages of the
 * snapshot volume and its parent volume are reloaded.
 *
 */
class DspEventTargetPitRollback
        extends DspEventTarget
        implements DspTimedActionListener {

    /**
     * The name of the class.
     */
    private static String CLASSNAME = "DspEventTargetPitRollback";

    /**
     * The name of the job for which these notifications are examined.
     */
    private static final String VOLUME_PIT_ROLLBACK_JOBNAME = "PITRollback";

    /**
     * The maximum amount of time to wait on receiving a notification of a
     * completed job.
     */
    private static final int MAX_WAIT = 60;

    /**
     * The maximum number of notifications to wait for.
     */
    private static final int MAX_NOTIFICATIONS = 3;

    /**
     * The timers used for updating volumes, keyed by notified WWN.
     */
    private Map timerMap = Collections.synchronizedMap(new HashMap());

    /**
     * Initializes the instance.
     *
     * @param theDsp The ArrayObject of the target.
     * @param targetWwn The WWN of the storage volume in which to listen for
     * job events.
     */
    public DspEventTargetPitRollback(ArrayObject theDsp, String targetWwn) {
        super(theDsp, targetWwn);

        final String METHOD = "Constructor";
        Trace.methodBegin(this, METHOD);

        getValidJobnames().add(VOLUME_PIT_ROLLBACK_JOBNAME);
    }

    /**
     * Updates the volume.
     *
     * @param notifiedWwn The notified wwn, associated with the timer.
     */
    protected void updateVolume(String notifiedWwn) {
        final String METHOD = "updateVolume";
        Trace.methodBegin(this, METHOD);
        Trace.info(this, METHOD, " notifiedWwn = " + notifiedWwn);

        if (getVolume() == null) {
            Trace.info(this, METHOD, " No volume to update");
            return;
        }

        if (isKilled()) {
            Trace.info(this, METHOD,
                " already killed - not updating volume");
            return;
        }

        DspDebounceTimer existing = (DspDebounceTimer) timerMap.get(notifiedWwn);
        if (existing != null) {
            Trace.info(this, METHOD, " Giving the timer a kick");
            existing.notifyTimer();
        } else {
            Trace.info(this, METHOD, " Creating a new timer");
            // Only the first notification for a WWN creates a timer; later ones within its life
            // only kick it, so a burst of job events results in a single reload.
            DspDebounceTimer timer =
                new DspDebounceTimer(
                    30,
                    MAX_WAIT,
                    MAX_NOTIFICATIONS,
                    10,
                    30,
                    this,
                    notifiedWwn,
                    notifiedWwn + " PitRollbackTimer");
            // The timer is stored before it starts so a notification arriving right after start
            // finds it and kicks it instead of creating a second timer.
            timerMap.put(notifiedWwn, timer);
            timer.startTimer();
        }
    }

    // Javadoc inheritied.
    public void doTimedAction(DspDebounceTimer timer, Object parms) {
        final String METHOD = "doTimedAction";
        Trace.methodBegin(this, METHOD);

        if (parms == null) {
            Trace.error(this, METHOD,
                " Called with null parms - can't do anything!");
            return;
        }
        String notifiedWwn = (String) parms;

        // The notified WWN is treated as the snapshot volume and is reloaded first; the parent is
        // the target volume this instance listens on.
        String targetWwn = notifiedWwn;

        Trace.info(this, METHOD, " Updating CIM instance for snapshot volume " +
            targetWwn + " because of notification for WWN = " + notifiedWwn);
        String volPage = new String(
                getReloadPage() + targetWwn);
        RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);

        // The same local variable is reused for the parent volume, so later trace lines refer to
        // the parent rather than the snapshot.
        targetWwn = getTargetVolumeWwn();
        Trace.info(this, METHOD,
            " Updating CIM instance for parent volume " + targetWwn +
            " because of notification for WWN = " + notifiedWwn);
        volPage = new String(
                getReloadPage() + targetWwn);
        RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);

        // Removing the entry lets the next notification for this WWN start a fresh timer; if it
        // were left in place, later events would only kick an expired timer.
        timerMap.remove(notifiedWwn);
    }

    /**
     * Nothing is reloaded for a PIT rollback.
     */
    public void reloadInfo() {
        final String METHOD = "reloadInfo";
        Trace.methodBegin(this, METHOD);
    }

    // Javadoc inherited.
    public boolean checkCompletionFlags(Vector notificationInfo) {
        // Completion is never inferred from polled state for a PIT rollback, so sendNotification
        // is never given anything to send.
        return false;
    }

    //Javadoc inherited.
    public void sendNotification(Vector notificationInfo) {
        final String METHOD = "sendNotification";
        Trace.methodBegin(this, METHOD);
    }

    /**
     * SCCS property.
     */
    private static final String sccs_id =
        "@(#)DspEventTargetPitRollback.java    1.7    05/05/10     SMI";
}
