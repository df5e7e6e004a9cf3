package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.beans.PropertyChangeEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;

/**
 * Provides Dsp-specific handling of remote mirror resync job events.
 * Notifications are debounced by a timer, after which the cached page of the
 * target volume is reloaded.
 *
 */
class DspEventTargetReplicationSync
        extends DspEventTarget  implements DspTimedActionListener {

    /**
     * The name of the class.
     */
    private static String CLASSNAME = "DspEventTargetReplicationSync";

    /**
     * The name of the job for which these notifications are examined.
     */
    private static final String VOLUME_MIRROR_REPLICATION_JOBNAME =
        "RemoteMirrorResync";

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
     * Index of the replication set for this sync.
     */
     private int setIndex = 0;

    /**
     * Records the replication set index for this sync.
     *
     * @param index The replication set index.
     */
    public void setSetIndex(int index) {
        setIndex = index;
    }
    /**
     * Returns the replication set index.
     */
    public int getSetIndex() {
        return setIndex;
    }

    /**
     * Initializes the instance.
     *
     * @param theDsp The ArrayObject of the target.
     * @param targetWwn The WWN of the storage volume in which to listen for
     * job events.
     */
    public DspEventTargetReplicationSync(ArrayObject theDsp, String targetWwn) {
        super(theDsp, targetWwn);

        final String METHOD = "Constructor";
        Trace.methodBegin(this, METHOD);

        getValidJobnames().add(VOLUME_MIRROR_REPLICATION_JOBNAME);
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

        // A kick on an existing timer stands in for a new one, so repeated resync progress events
        // for the same WWN collapse into one reload.
        DspDebounceTimer existing = (DspDebounceTimer) timerMap.get(notifiedWwn);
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
                    notifiedWwn,
                    notifiedWwn + " ReplicationResyncTimer");
            // The put comes before the start so an event racing the start kicks this timer rather
            // than replacing it.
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

        // The notified WWN is the remote one; only the local target volume's page is reloaded,
        // since that is the one held in this cache.
        String targetWwn = getTargetVolumeWwn();

        Trace.info(this, METHOD,
            " Updating CIM instance for " + targetWwn +
            " because of notification for remote WWN = " + notifiedWwn);
        String volPage = new String(
                getReloadPage() + targetWwn);
        RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);
        // Clearing the entry after the reload allows a later notification for the same WWN to
        // start a new debounce cycle.
        timerMap.remove(notifiedWwn);
    }

    /**
     * Reloads the cached page of the target volume.
     */
    public void reloadInfo() {
        final String METHOD = "reloadInfo";
        Trace.methodBegin(this, METHOD);

        String volPage = new String(
                DspPage.VOL_PAGE + "?samVolume_SetByWwn=" + getTargetVolumeWwn());
        RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);
    }

    //Javadoc inherited.
    public boolean checkCompletionFlags(Vector notificationInfo) {
        final String METHOD = "checkCompletionFlags";
        Trace.methodBegin(this, METHOD);
        try {
            String localVolWwn = getTargetVolumeWwn();
            String remoteVolWwn = null;

            CIMInstance localVol =
                ModifySunStorEdge_DSPStorageVolume.getStorageVolume(
                        localVolWwn.replaceAll(":", ""));

            CIMObjectPath remoteSyncPath = new CIMObjectPath(
                    "SunStorEdge_DSPRemoteStorageSynchronized");
            // The references query needs the namespace set on the association path.
            remoteSyncPath.setNameSpace("\\root\\se6x20\\");

            // Only the first synchronization association found is examined; any further ones are
            // ignored.
            CIMInstance[] remoteSyncs =
                RequestBroker.getInstance().references(
                        remoteSyncPath,
                        localVol.getObjectPath(),
                        "SystemElement",
                        true,
                        true,
                        null);

            if (remoteSyncs == null || remoteSyncs.length == 0) {
                return false;
            } else {
                UnsignedInt16 syncState =
                    (UnsignedInt16) remoteSyncs[0].getProperty("SyncState").
                    getValue().getValue();
                CIMObjectPath remoteVolPath =
                    (CIMObjectPath) remoteSyncs[0].getProperty("SyncedElement").
                    getValue().getValue();
                CIMInstance repSet = RequestBroker.getInstance().findInstance(remoteVolPath);
                UnsignedInt32 repErrorStatus = null;

                //Without the replication set the error status is unknown.
                if( repSet != null ){
                    repErrorStatus = (UnsignedInt32)
                        repSet.getProperty("ReplicationErrorStatus").
                        getValue().getValue();
                }else{
                    Trace.error(this,
                        "checkCompletionFlags", "Unable to " +
                        "get replication error status from RepSet");
                    return false;
                }
                // The job counts as complete when the sync state is not 5
                // (synchronizing) or when an error status is reported.
                if (syncState.intValue() != 5
                        || repErrorStatus.intValue() != 0) {
                    Trace.info(this, METHOD, "Not currently synchronizing or " +
                        "in error,job must be completed.");
                    remoteVolWwn = (String)
                        remoteVolPath.getKey("DeviceID").getValue().getValue();
                    //Report the job as completed.
                    notificationInfo.add(remoteVolWwn);
                    notificationInfo.add(localVolWwn);
                    notificationInfo.add("OK");
                    return true;
                }
                Trace.info(this, METHOD, "RepSet appears to be synchronizing.");
                return false;
            }

        } catch (CIMException ce) {
            Trace.error(this,
                "checkCompletionFlags", "Errors examining completion of job.");
            return false;
        }
    }

    //Javadoc inherited.
    public void sendNotification(Vector notificationInfo) {
        final String METHOD = "sendNotification";
        Trace.methodBegin(this, METHOD);


        // An empty vector means checkCompletionFlags found nothing complete; a non-empty one is
        // expected to hold at least three entries, or get(1) and get(2) will throw.
        if (notificationInfo.size() != 0) {
            String firstWwn = (String) notificationInfo.get(0);
            String secondWwn = (String) notificationInfo.get(1);
            String status = (String) notificationInfo.get(2);

            // The completion event is built with 100 as the second argument and then fed straight
            // to the property listener, as if the array itself had reported the job done.
            DspPropertyVolumeReplicationSync listener =
                DspPropertyVolumeReplicationSync.getInstance(getDsp());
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
        } else {
            Trace.error(this,
                METHOD, "No wwns to build notification from!");
        }
    }
    /**
     * SCCS property.
     */
    private static final String sccs_id =
        "@(#)DspEventTargetReplicationSync.java    1.9    05/04/22     SMI";
}
