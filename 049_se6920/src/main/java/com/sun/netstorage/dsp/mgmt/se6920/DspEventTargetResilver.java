package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.beans.PropertyChangeEvent;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.UnsignedInt16;

/**
 * Provides Dsp-specific handling of mirror resilver job events.
 * Notifications are debounced by a timer, after which the cached page of the
 * notified volume is reloaded.
 *
 */
class DspEventTargetResilver
        extends DspEventTarget
        implements DspTimedActionListener {

    /**
     * The name of the class.
     */
    private static String CLASSNAME = "DspEventTargetResilver";

    /**
     * The name of the job for which these notifications are examined.
     */
    private static final String VOLUME_MIRROR_RESILVER_JOBNAME =
        "MirrorResilver";

    /**
     * The name of another job for which to listen.
     */
    private static final String VOLUME_MIRROR_RESILVERALL_JOBNAME =
        "MirrorResilverAll";

    /**
     * The maximum amount of time to wait on receiving a notification of a
     * completed job.
     */
    private static final int MAX_WAIT = 60;

    /**
     * The maximum number of notifications to wait for.
     */
    private static final int MAX_NOTIFICATIONS = 10;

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
    public DspEventTargetResilver(ArrayObject theDsp, String targetWwn) {
        super(theDsp, targetWwn);

        final String METHOD = "Constructor";
        Trace.methodBegin(this, METHOD);

        // Both single-component and all-component resilver jobs are routed to this target.
        getValidJobnames().add(VOLUME_MIRROR_RESILVER_JOBNAME);
        getValidJobnames().add(VOLUME_MIRROR_RESILVERALL_JOBNAME);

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

        synchronized (timerMap) {
            DspDebounceTimer existing =
                (DspDebounceTimer) timerMap.get(notifiedWwn);
            if (existing != null) {
                Trace.info(this, METHOD, " Giving the timer a kick");
                existing.notifyTimer();
            } else {
                Trace.info(this, METHOD, " Creating a new timer");
                // Timers are keyed by the notified component WWN, so each component in a mirror
                // debounces on its own.
                DspDebounceTimer timer =
                    new DspDebounceTimer(
                        30,
                        MAX_WAIT,
                        MAX_NOTIFICATIONS,
                        10,
                        30,
                        this,
                        notifiedWwn,
                        notifiedWwn + " MirrorResilverTimer");
                // Storing before starting keeps a quick second event from creating a duplicate timer
                // for the same component.
                timerMap.put(notifiedWwn, timer);
                timer.startTimer();
            }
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
        String volPage = null;

        // Dropping the entry lets the next event for this component start a new timer.
        timerMap.remove(notifiedWwn);

        Trace.info(this, METHOD,
            " Updating CIM instance for notified WWN = " + notifiedWwn);
        volPage = new String(
                getReloadPage() + notifiedWwn);
        // Only the notified component is reloaded here; reloadInfo covers the mirror together with
        // all components.
        RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);
    }

    /**
     * Reloads the mirror volume and all of its component volumes.
     */
    public void reloadInfo() {
        final String METHOD = "reloadInfo";
        Trace.methodBegin(this, METHOD);

        //Upate the mirror first...
        String volPage = new String(
            DspPage.VOL_PAGE + "?samVolume_SetByWwn=" + getTargetVolumeWwn());
        // The mirror is reloaded before its components, in that fixed order.
        RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);

        //Then iterate through all the components...
        Map wwnMap = getNotificationWwns();
        Collection compWwns = wwnMap.keySet();
        Iterator it = compWwns.iterator();
        while (it.hasNext()) {
            String compWwn = (String) it.next();
            volPage = new String(
                DspPage.VOL_PAGE + "?samVolume_SetByWwn=" + compWwn);
            RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);
        }
    }

    //Javadoc inherited.
    public boolean checkCompletionFlags(Vector notificationInfo) {

        final String METHOD = "checkCompletionFlags";
        Trace.methodBegin(this, METHOD);

        String mirrorWwn = getTargetVolumeWwn();
        Map wwnMap = getNotificationWwns();
        Collection compWwns = wwnMap.keySet();

        try {
            // Every component is checked, and each one that is no longer resilvering adds its own
            // three-entry record; a missing volume or status aborts the whole check with false.
            Iterator it = compWwns.iterator();
            while (it.hasNext()) {
                String compWwn = (String) it.next();
                boolean resilvering = false;
                Trace.info(this,
                    METHOD, "Looking up component: " + compWwn);
                CIMInstance compVol =
                    ModifySunStorEdge_DSPStorageVolume.getStorageVolume(
                            compWwn.replaceAll(":", ""));
                if (compVol != null) {
                    Trace.info(this, METHOD, "Found component.");
                    Vector opStatus =
                        (Vector) compVol.getProperty("OperationalStatus").
                        getValue().getValue();
                    if (opStatus != null) {
                        //Look for a resilver state among the UnsignedInt16
                        //status values.
                        for (int i = 0; i < opStatus.size(); i++) {
                            UnsignedInt16 opVal =
                                (UnsignedInt16) opStatus.get(i);
                            Trace.info(this,
                                METHOD, "Op value: " + opVal);
                            // A single resilver value anywhere in the status list marks the
                            // component as still resilvering.
                            if (opVal.equals(Constants.MIRROR_STATE_RESILVER)) {
                                resilvering = true;
                            }
                        }
                        //If we didn't find one, the component has completed
                        //resilvering.
                        if (!resilvering) {
                            Trace.info(this, METHOD,
                                "Component does not appear to be resilvering.");
                            notificationInfo.add(compWwn);
                            notificationInfo.add(mirrorWwn);
                            notificationInfo.add("OK");
                        }
                    } else {
                        Trace.error(this,
                            METHOD, "Operational Status not found.");
                        return false;
                    }
                } else {
                    Trace.error(this,
                        METHOD, "Could not find component volume.");
                    return false;
                }
            }
            //All components were examined without error.
            return true;

        } catch (CIMException ce) {
            Trace.error(this,
                METHOD, "Errors trying to check target completion.");
            return false;
        }
    }

    //Javadoc inherited.
    public void sendNotification(Vector notificationInfo) {
        final String METHOD = "sendNotification";
        Trace.methodBegin(this, METHOD);

        if (notificationInfo.size() != 0) {

            // Each component takes three entries, so for example 7 entries give 2 notifications
            // and the seventh entry is ignored.
            int compCount = notificationInfo.size() / 3;

            for (int i = 0; i < compCount; i++) {
                String firstWwn = (String) notificationInfo.get(i * 3);
                String secondWwn = (String) notificationInfo.get((i * 3) + 1);
                String status = (String) notificationInfo.get((i * 3) + 2);

                DspPropertyVolumeMirrorResilver listener =
                    DspPropertyVolumeMirrorResilver.getInstance(getDsp());
                // One completion event is sent per finished component, with the component first
                // and the mirror as the related volume.
                PropertyChangeEvent newEvent =
                    listener.createNotification(
                            firstWwn,
                            100,
                            status,
                            secondWwn,
                            0);
                Trace.info(this,
                    METHOD, "Sending artificial completion notification...");
                listener.propertyChange(newEvent);
            }
        } else {
            Trace.error(this,
                METHOD, "No wwns to build notification from!");
        }

    }

    /**
     * SCCS property.
     */
    private static final String sccs_id =
        "@(#)DspEventTargetResilver.java    1.6    05/04/22     SMI";
}
