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
 * DspEventTarget for Resilver Operation
 */

class DspEventTargetResilver
        extends DspEventTarget implements DspTimedActionListener {

    /**
     *  Class Name string
     */
    private static String CLASSNAME = "DspEventTargetResilver";



    /**
     *  Job names associated with this target
     */
    private static final String VOLUME_MIRROR_RESILVER_JOBNAME =
            "MirrorResilver";
    /**
     * Both job names are registered as valid for this target in the constructor.
     */
    private static final String VOLUME_MIRROR_RESILVERALL_JOBNAME =
            "MirrorResilverAll";

    /**
     *  Max wait passed to the debounce timer.
     */
    private static final int MAX_WAIT = 60;

    /**
     *  Max notifications passed to the debounce timer.
     */
    private static final int MAX_NOTIFICATIONS = 10;

    /**
     *  Baseline & Amount of work to be done
     */
    private int baseline = 0;
    private int amountOfWorkToDo = 0;

    /**
     *  HashMap of volume wwn to timers.
     */
    private Map timerMap;

    /**
     *  SCCS ID
     */
    private static final String sccs_id = "@(#)DspEventTargetResilver.java    1.7    06/02/14     XYZ";


    /**
     * sets the baseline value for a resilver operation.
     **/
    private void setBaseline(int newBaseline) {
        final String METHOD = "setBaseline";

        // Only the first positive value is taken; a zero report leaves the baseline unset so a
        // later non-zero report can still set it.
        if ( (baseline == 0) && (newBaseline > 0) ) {
            baseline = newBaseline;
            amountOfWorkToDo = 100 - baseline;
            Trace.info(this, METHOD,
                        " Resilver baseline set to " + baseline +
                        ", with amountOfWorkToDo = " +
                        amountOfWorkToDo);
        }
    }


    /**
     * Constructor
     *
     *   theDsp      - Array Object for this target
     *   targetWwn   - Wwn of low level volume
     */

    public DspEventTargetResilver(ArrayObject theDsp, String targetWwn) {
        super(theDsp, targetWwn);

        // Set up the HashMap we'll use to handle timers
        timerMap = Collections.synchronizedMap(new HashMap());

        final String METHOD = "Constructor";
        Trace.methodBegin(this, METHOD);

        // Update the valid jobnames for this object
        getValidJobnames().add(VOLUME_MIRROR_RESILVER_JOBNAME);
        // Adds to the inherited set of job names that this target accepts.
        getValidJobnames().add(VOLUME_MIRROR_RESILVERALL_JOBNAME);

    }

    /**
     *  Update method for resilver calls
     */
    public void update(String notifiedWwn, int newPercent,
                        String status ) {
        final String METHOD = "update" ;
        Trace.methodBegin(this, METHOD);
        Trace.info(this, METHOD,
                    " notifiedWwn = " + notifiedWwn +
                    ", newPercent = " + newPercent +
                    ", status = " + status );

        // Scale the resilver per-cent to between 0 and 100.

        int scaledPercent = 0;

        /*
         * If the actual completion percentage is currently zero, keep the
         * scaledPercent zero too.
         *
         * Otherwise the work already done when the baseline was taken is
         * treated as 0%, so the remaining work spans the full 0..100 range:
         *
         * scaledPercent = 100 * (newPercent - baseline)/(100 - baseline)
         */

        setBaseline(newPercent);

        // The baseline is latched from the first positive percent seen and never reset, so later
        // reports are measured against it. Example: baseline 40 gives amountOfWorkToDo 60, and a
        // report of 70 scales to 100*(70-40)/60 = 50.
        if (newPercent != 0) {
            // Guards the division: a first report of exactly 100 sets baseline 100 and
            // amountOfWorkToDo 0.
            if (amountOfWorkToDo != 0) {
                scaledPercent =
                    100 * (newPercent - baseline) / amountOfWorkToDo;

                /* If after scaling off the baseline the percentage
                 * becomes -ve simply set to zero
                 */
                if (scaledPercent < 0) {
                    // A report below the latched baseline would otherwise give a negative percent,
                    // e.g. baseline 40 and report 30 gives -16.
                    scaledPercent = 0;
                }
            }

            // If we're already at 100%, don't try to re-base.
            if (newPercent == 100) {
                // Forces completion even when amountOfWorkToDo is 0 and the division was skipped,
                // so a finished resilver always reports 100.
                scaledPercent = 100;
            }
        }

        Trace.info(this, METHOD,
                   " Scaled the resilver percent from " + newPercent +
                   " using baseline = " + baseline +
                   ", amountOfWorkToDo = " + amountOfWorkToDo +
                   ", to get scaledPercent = " +
                   scaledPercent  );

        // The parent only ever sees the rescaled value, in the range 0 to 100.
        super.update(notifiedWwn, scaledPercent, status);

    }   /* update() */


    /**
     *  Force volume to refresh and add to refresh list if necessary.
     *
     */

    protected void updateVolume(String notifiedWwn) {
        final String METHOD = "updateVolume";
        Trace.methodBegin(this, METHOD);
        Trace.info(this, METHOD,
                    " notifiedWwn = " + notifiedWwn );

        if (getVolume() == null) {
            Trace.info(this, METHOD, " No volume to update");
            return;
        }
        // A killed target must not start or kick timers, because their expiry would reload pages
        // for an operation that is no longer tracked.
        if (isKilled()) {
            Trace.info(this, METHOD,
                        " already killed - not updating volume");
            return;
        }

        // See if this component volume already has a timer
        synchronized (timerMap) {
            DspDebounceTimer existing =
                (DspDebounceTimer) timerMap.get(notifiedWwn);
            if (existing != null) {
                Trace.info(this, METHOD, " Giving the timer a kick");
                existing.notifyTimer();
            } else {
                Trace.info(this, METHOD, " Creating a new timer");

                DspDebounceTimer timer =
                        new DspDebounceTimer(
                                    30,
                                    MAX_WAIT,
                                    MAX_NOTIFICATIONS,
                                    10,
                                    30,
                                    this,
                                    notifiedWwn,   // Seed object
                                    notifiedWwn + " MirrorResilverTimer");
                // The timer goes in the map before it starts, so a notification for the same wwn
                // that arrives meanwhile kicks this timer instead of creating a second one.
                timerMap.put(notifiedWwn, timer);
                timer.startTimer();
            }
        }

    } // updateVolume()


    /**
     *   Actions to be called when our debounce timer has expired
     *
     *     parms - will be the volume wwn string, for this object
     */

    public void doTimedAction(DspDebounceTimer timer, Object parms) {
        final String METHOD = "doTimedAction" ;
        Trace.methodBegin(this, METHOD);

        if ( parms == null ) {
            Trace.error(this, METHOD,
                            " Called with null parms - can't do anything!");
            return;
        }

        // The seed object given to the timer in updateVolume is the wwn string, so this cast
        // matches what was stored.
        String notifiedWwn = (String) parms;

        // Removing the entry before the reload lets the next notification for this wwn start a
        // fresh timer rather than kick a spent one.
        timerMap.remove(notifiedWwn);

        Trace.info(this, METHOD,
                    " Updating CIM instance for notified WWN = " +
                    notifiedWwn);

        // Force an update of the volume that just triggered the
        // notification - always the one whose timer just popped.

        String volPage = new String (getReloadPage() + notifiedWwn);
        RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);

    } // doTimedAction(DspDebounceTimer timer, Object parms)


    /**
     *  Reload method, called when resilver has finished.
     */
    public void reloadInfo() {
        final String METHOD = "reloadInfo" ;
        Trace.methodBegin(this, "reloadInfo");

        String volPage = new String (DspPage.VOL_PAGE +
                        "?samVolume_SetByWwn=" + getTargetVolumeWwn());
        RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);

        Map wwnMap = getNotificationWwns();
        Collection compWwns = wwnMap.keySet();
        Iterator it = compWwns.iterator();
        while (it.hasNext()) {
            String compWwn = (String) it.next();

            // Each component volume page is reloaded as well as the mirror's own page, since the
            // resilver changes the state of both.
            volPage = new String (DspPage.VOL_PAGE +
                                  "?samVolume_SetByWwn=" + compWwn);

            RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);
        }
    }   /* reloadInfo() */


    /**
     *  Determine if our completion flag has been set.
     */
    public boolean checkCompletionFlags(Vector notificationInfo) {
        final String METHOD = "checkCompletionFlags" ;
        Trace.methodBegin(this, "checkCompletionFlags");
        String mirrorWwn = getTargetVolumeWwn();
        Map wwnMap = getNotificationWwns();
        Collection compWwns = wwnMap.keySet();
        try {
            Iterator it = compWwns.iterator();
            while (it.hasNext()) {
                String compWwn = (String) it.next();
                boolean resilvering = false;
                Trace.info(this, METHOD,
                "Looking up component: " + compWwn);
                CIMInstance compVol =
                    ModifySunStorEdge_DSPStorageVolume.getStorageVolume(
                        compWwn.replaceAll(":", ""));
                if (compVol != null) {
                    Trace.info(this, METHOD, "Found component.");
                } else {
                    Trace.error(this, METHOD, "Could not find component volume.");
                    // One missing component fails the whole check, and any triplets already added
                    // to notificationInfo are left in place.
                    return false;
                }
                Vector opStatus = (Vector)compVol.getProperty(
                                "OperationalStatus").getValue().getValue();
                if (opStatus != null) {
                    for (int i=0;i<opStatus.size();i++) {
                        UnsignedInt16 opVal = (UnsignedInt16) opStatus.get(i);
                        Trace.info(this, METHOD, "Op value: " + opVal);
                        // Any single resilver state among the operational values marks the
                        // component as still busy.
                        if (opVal.equals(Constants.MIRROR_STATE_RESILVER)) {
                            resilvering = true;
                        }
                    }
                    /* If we're here, and not resilvering, we currently have
                     * a completion state that should cause a notification.
                     */
                    if (!resilvering) {
                        Trace.info(this, METHOD,
                            "Component does not appear to be resilvering.");
                        // Entries are added in groups of three (component wwn, mirror wwn,
                        // status), which is the layout sendNotification reads back.
                        notificationInfo.add(compWwn);
                        notificationInfo.add(mirrorWwn);
                        notificationInfo.add("OK");
                    }
                } else {
                    Trace.error(this, METHOD, "Operational Status not found.");
                    // A component with no operational status stops the check rather than being
                    // treated as complete.
                    return false;
                }
            } // while iterator
            // No failures detected - return true
            return true;
        } catch (CIMException ce) {
            Trace.error(this, METHOD,
                "Errors trying to check target completion.");
            // A CIM error is reported as failure, the same as a missing component.
            return false;
        }
    }   /* checkCompletionFlags() */

    public void sendNotification(Vector notificationInfo) {

        final String METHOD = "sendNotification" ;
        Trace.methodBegin(this, "sendNotification");

        /* If no wwns to build notifications from, we're sunk ...
         */
        if (notificationInfo.size() != 0)
        {
            /* Since we stored wwns in blocks of three, divide contents by 3
             * to determine how many notifications need to be sent.
             */
            int compCount = notificationInfo.size()/3;

            // Integer division drops any trailing incomplete group, so an entry count that is not
            // a multiple of three sends only the whole triplets.
            for (int i=0;i<compCount;i++)
            {
                /* Each notificationInfo triplet holds the component wwn,
                 * the mirror wwn and the status for that component.
                 * The percentage complete passed is always 100 for
                 * completion notifications.
                 */
                String firstWwn = (String)notificationInfo.get((i*3));
                String secondWwn = (String)notificationInfo.get((i*3)+1);
                String status =
                    (String)notificationInfo.get((i*3)+2);

                DspPropertyVolumeMirrorResilver listener =
                    DspPropertyVolumeMirrorResilver.getInstance(getDsp());
                // The completion event always carries 100 percent; the last argument is passed as
                // 0.
                PropertyChangeEvent newEvent =
                    listener.createNotification(firstWwn, 100, status, secondWwn, 0);

                Trace.info(this, METHOD,
                    "Sending artificial completion notification...");

                // The event is delivered straight to the listener, as if it had arrived from the
                // array.
                listener.propertyChange(newEvent);
            }
        } else {
            Trace.error(this, METHOD,
                "No wwns to build notification from!");
        }
    }   /* sendNotification() */

}   /* Class DspEventTargetResilver */
