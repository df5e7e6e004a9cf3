package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * <p>
 * Tracks event notifications which affect a target volume and any job
 * linked to it.  Events are accumulated into this object by WWN, and
 * the percent complete across all notified WWNs is tracked.  Each update
 * reloads the volume status cache page and updates the linked job.</p>
 *
 * Sub-classes decide when the target is complete and send the
 * completion notifications.
 */

abstract class DspEventTarget {

    //
    // *** Class Members ***
    //

    /**
     * Class name to use for logging
     */
    private static String CLASSNAME = "DspEventTarget";

    /**
     * Property definitions and constants
     */
    private static String SYSTEM_CLASS = "SunStorEdge_DSPStorageSystem";
    /**
     * These property names and class names are not used by any code in this class.
     */
    private static String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";
    private static String CLASSNAME_PROP = "SystemCreationClassName";
    private static String SYSTEM_NAME_PROP = "SystemName";
    private static String NAME_PROP = "Name";
    private static String CREATION_CLASSNAME_PROP = "CreationClassName";
    private static String DEVICE_ID_PROP = "DeviceID";


    /**
     * Association class linking jobs to the elements they affect
     */
    private static final String AFFECTED_JOB_ELEMENT_CLASS =
        "SunStorEdge_DSPAffectedJobElement";

    /**
     * roles for the SunStorEdge_DSPAffectedJobElement association
     */
    private static final String AFFECTED = "AffectedElement";
    private static final String AFFECTING = "AffectingElement";

    /** Class identifier used to obtain job instances
     * through the association.
     */
    private static final String DSP_CONCRETE_JOB =
        "SunStorEdge_DspConcreteJob";

    /**
     * Name of rollback job found on the concrete job instance
     */
    private static final String VOLUME_PIT_ROLLBACK_JOBNAME =
        "PIT Rollback";

    /**
     * String that identifies the class name for the ModifyBroker module
     * for concrete jobs.
     */
    private static final String JOB_MODIFY_MODULE =
        "ModifySunStorEdge_DSPConcreteJob";

    /**
     * The value of the reload page request prefix for volume
     * status.
     */
    private static final String VOLSTAT_PAGE_REQUEST =
        "volstat.xml?samVolume_SetByWwn=";

    /**
     * The value for a "status" element which indicates that the
     * volume activity generating this notification was successful
     */
    private static final String STATUS_OK = "OK";

    /**
     * The value for a "status" element which indicates that the
     * volume activity generating this notification was unsuccessful,
     * meaning the event should be flagged as an error event
     */
    private static final String STATUS_ERROR = "ERROR";


    //
    //  *** Class Instance Members ***
    //

    /**
     * The Web Server operation reload page to initiate data update
     */
    private String reloadPage = VOLSTAT_PAGE_REQUEST;

    /**
     * A reference to the DSP ArrayObject instance with which this
     * target is associated.
     */
    private ArrayObject dsp = null;

    /**
     * The target WWN used to reference the volume directly to the
     * DSP.
     */
    private String targetVolumeWwn = null;

    /**
     * A key-value Map for tracking linked WWNs which are associated
     * with the target.  The key is the Wwn, and the value is the
     * percent complete (Integer) last received for that WWN.
     */
    private Map notificationWwns = new HashMap();

    /**
     * The percent based on all notifications received.
     */
    private int percentComplete = 0;

    /**
     * The number of errors on all notifications received.
     */
    private int errorsReceived = 0;


    /**
     * A flag indicating if the job linked to this target, if any,
     * has been notified of errors which were detected.
     */
    private boolean jobToldAboutErrors = false;

    /**
     * A reference to the volume object path which was found
     * by calling findVolume(), or null if there was no
     * volume
     */
    private CIMObjectPath volume = null;

    /**
     * A reference to any job associated with the volume instance this
     * event target is supposed to update.  The job is set (non-null) iff
     * findJob has located such a job, or it was set with setJob.
     */
    private DspJob job = null;

    /**
     * The time this object was created or last updated.  Used to
     * determine if the object is stale.
     */
    private Date updateTime = null;

    /**
     * Set by kill() to stop further volume and job updates from
     * this object.
     */
    private boolean killed = false;

    /**
     * A list of the job names for which events can be received.  A job
     * linked to the volume is only tracked if its name is in this list.
     */
    private List validJobnames = new ArrayList();



    /**
     * The SCCS identification string
     */
    private static final String sccs_id = "@(#)DspEventTarget.java    1.16    05/04/22     " +
        "SMI";


    //
    // *** Public Accessor methods ***
    //

    /**
     * Gets the WWN for the object being updated.  This value may
     * be null if a WWN has not yet been set.
     * @return string being the target WWN
     */
    public String getTargetVolumeWwn() {
        return targetVolumeWwn;
    }

    public void setTargetVolumeWwn(String wwn) {
        targetVolumeWwn = wwn;
    }


    /**
     * Gets the job found (or null) linked to this event target.
     * @return the Job object, or null if no job
     */
    public DspJob getJob() {
        return job;
    }

    public void setJob(DspJob newjob) {
        job = newjob;
    }

    /**
     * Gets the volume found (or null) linked to this event target
     * @return the volume, or null if no volume was linked to the
     *   event target at the time findVolume was called.
     */
    public CIMObjectPath getVolume() {
        return volume;
    }


    /**
     * Determines if the event target has been killed.
     * @return true if kill() has been called
     */
    public boolean isKilled() {
        return killed;
    }


    /**
     * Determines if the updateTime of this object is sooo old it should
     * be removed.  Computes if the update time occurs before a given
     * date.
     *
     * @param staleTime, the time used to compare with the update
     *   time of this object, to see if it should be released so
     *   a fresh object can be used for the next batch of updates
     */
    public boolean isStale(Date staleTime) {
        // Throws NullPointerException only if updateTime is null. The constructor always sets it,
        // so this cannot happen after construction.
        return (updateTime.before(staleTime));
    }


    /**
     * Gets the update percentage of this event target
     * @return percent complete out of 100 (%) across all
     *     of the notifications received for this target
     */
    public int getPercentComplete() {
        return percentComplete;
    }

    private void setPercentComplete(int newPercent) {
        percentComplete = newPercent;
    }


    private boolean isJobToldAboutErrors() {
        return jobToldAboutErrors;
    }

    private void setJobToldAboutErrors(boolean flag) {
        jobToldAboutErrors = flag;
    }

    /**
     * Gets the count of errors received on notifications
     * processed by this target.  If no errors occurred,
     * the number will be zero.
     * @return total number of non-OK status values received
     */
    public int getErrorsReceived() {
        return errorsReceived;
    }
    private void setErrorsReceived(int newCount) {
        errorsReceived = newCount;
    }

    /**
     * Gets the creation or last update time of this object, which can then
     * be compared with with update intervals to determine the
     * state of the tracking of this target (alive or stale)
     */
    public Date getUpdateTime() {
        return updateTime;
    }


    /**
     * Gets the reload page request prefix
     * @return the page request prefix "volstat.xml?samVolume_SetByWwn="
     */
    public String getReloadPage() {
        return reloadPage;
    }


    /**
     * Gets the associated DSP object
     * @return the DSP array object for which this object was created
     */
    public ArrayObject getDsp() {
        return dsp;
    }


    /**
     * Gets the notification wwn map, a key-value table for unique
     * notifications received that effect a given volume
     * or job being tracked by a target.
     */
    public Map getNotificationWwns() {
        return notificationWwns;
    }


    /**
     * Gets the valid job list for this job
     */
    protected List getValidJobnames() {
        return validJobnames;
    }


    //
    // *** Constructors ***
    //

    /**
     * Creates a DspEventTarget.
     *
     * @param theDsp, the ArrayObject instance
     * @param targetWwn the initial WWN for which DSP
     *   data should be loaded on a refresh
     */
    public DspEventTarget(ArrayObject theDsp,
        String targetWwn) {

        final String METHOD = "Constructor";
        Trace.methodBegin(this, METHOD);

        dsp = theDsp;
        targetVolumeWwn = targetWwn;

        // mark the creation/update time of this newly created object
        updateTime = new Date(System.currentTimeMillis());
    }

    /**
     * Add an initial notification WWN.  If notifications have already
     * been received, the WWN is added through update().
     *
     * @param  notifiedWwn, a WWN to add to the list of unique WWNs
     *         used to determine target object update
     */
    public void addNotificationWwn(String notifiedWwn) {

        final String METHOD = "addNotificationWwn";

        Trace.methodBegin(this, "addNotificationWwn");

        Trace.info(this, "addNotificationWwn",
            " notifiedWwn = " + notifiedWwn);

        // A nonzero percent means updates have already been averaged in. Routing the WWN through
        // update() with 0% adds it to the table and recomputes the average, pulling the percent
        // down. It also triggers volume and job updates.
        if (getPercentComplete() != 0) {
            Trace.info(this, "addNotificationWwn",
                " We've already received notifications." +
                "  Adding to table and updating target");
            // The status is OK, so adding a WWN here never counts as an error.
            update(notifiedWwn, 0, STATUS_OK);

        } else {
            Trace.info(this, "addNotificationWwn",
                " Adding WWN to notification list");
            // When no progress has arrived yet, the entry is stored directly. The percent stays 0
            // and no volume or job work is done.
            getNotificationWwns().put(notifiedWwn, new Integer(0));
        }
    }


    /**
     * Update this object by adding another WWN's event status, which
     * may incrementally update percentage completed as well as the
     * volume and job associated with this target.
     * @param  notifiedWwn, the identity of the object which is set to a new
     *         percent complete
     * @param  newPercent the percent complete for this activity, a value 0-100
     * @param  status, the code returned on the notification information
     */
    public void update(String notifiedWwn,
        int newPercent,
        String status) {

        final String METHOD = "update";
        Trace.methodBegin(this, "update");

        Trace.info(this, "update",
            " notifiedWwn = " + notifiedWwn +
            ", newPercent = " + newPercent +
            ", status = " + status);

        updateTime = new Date(System.currentTimeMillis());

        boolean updateTable = false;

        // check if Wwn is in the table.  If so, update the percent.  If not,
        // insert the new entry in the notification table

        if (getNotificationWwns().containsKey(notifiedWwn)) {

            // Every value in the map is an Integer, because entries are only added here and in
            // addNotificationWwn. A null key or value would fail on this unboxing.
            int currentPercent = ((Integer)
                getNotificationWwns().get(notifiedWwn)).intValue();
            Trace.info(this, "update",
                " Current percent for notifiedWwn = " + notifiedWwn +
                " = " + currentPercent);

            // reject a new percent which is out of range

            if ((newPercent < 0) || (newPercent > 100)) {
                Trace.error(this, "update",
                    " Invalid newPercent:  " + newPercent);

                // if the notifiedWwn is already 100, skip this notification

            } else if (currentPercent == 100) {
                Trace.info(this, "update",
                    " Obsolete notification.  WWN already 100% complete");

                // otherwise, if the new percent is not > current, do not
                // do any update.

            } else if (newPercent > currentPercent) {
                Trace.info(this, "update",
                    " Need to update percent complete " +
                    "for notification Wwn " + notifiedWwn);

                updateTable = true;

            } else {
                Trace.info(this, "update",
                    " Obsolete notification.  Percent complete already " +
                    currentPercent + " for notifiedWwn" + notifiedWwn);
            }

            // This is a new WWN introduced to the update request, so update
            // the table.

        } else {
            Trace.info(this, "update",
                " New notifiedWwn " + notifiedWwn);
            updateTable = true;
        }

        // if flagged to update the notification table, then do so,
        // and then update the overall percent complete numbers

        if (updateTable) {
            Trace.info(this, "update",
                " Updating notification table ");
            getNotificationWwns().put(notifiedWwn,
                new Integer(newPercent));

            updatePercent();
        }

        // Count any error status for this notified WWN

        if (!status.equals(STATUS_OK)) {
            setErrorsReceived(getErrorsReceived() + 1);
            Trace.info(this, "update",
                " This notifictation had a status of " + status +
                ".  Updating error counter to" + getErrorsReceived());
        }


        // update volume and job, first checking if for any
        // reason they were not found yet

        if (volume == null) {
            findVolume();
        }
        if (volume != null) {
            updateVolume(notifiedWwn);
        } else {
            Trace.debug(this, "update",
                " No volume to update");
        }


        // find the job if not found yet and update

        if (job == null) {
            findJob();
        }

        // if no job is seen for the volume, try to create a spontaneous job.

        if (job == null && volume != null) {
            Trace.info(this, "update",
                " Creating a spontaneous job for this volume");
            createJob();
        }

        if (job != null) {
            updateJob();
        } else {
            Trace.debug(this, "update",
                " No volume to update");
        }

        Trace.methodEnd(this, "update");
    }


    /**
     * Updates the complete percent on this object by averaging
     * all percent values in the notification table.
     * If there are no entries in the table, the percent is set to 0.
     */
    private void updatePercent() {

        final String METHOD = "updatePercent";
        Trace.methodBegin(this, "updatePercent");

        // compute new percentage

        int newPercent = 0;
        int elements = 0;

        // compute the percent as the sum of all percents in the
        // notification list, divided by the number of tracked objects

        Collection notifiedElements = getNotificationWwns().values();

        // sum the values and keep track of the number of elements used
        // in the sum

        Iterator it = notifiedElements.iterator();
        while (it.hasNext()) {
            // An integer sum of at most 100 per entry, so it cannot overflow for any realistic
            // number of WWNs.
            newPercent += ((Integer) it.next()).intValue();
            elements++;

        }

        // if the elements is not zero, compute the percent base on
        // the sum of percents

        if (elements == 0) {
            Trace.debug(this, "updatePercent",
                " No elements in notification list");
            setPercentComplete(0);
        } else {
            Trace.debug(this, "updatePercent",
                " Calculating new percentComplete by averaging " +
                elements + " in notification list");

            int oldPercent = getPercentComplete();
            // Integer division truncates. For example, entries of 100, 50 and 0 give 150 / 3 = 50,
            // and entries of 100 and 99 give 99.
            int percent = newPercent / elements;
            setPercentComplete(percent);

            Trace.debug(this, "updatePercent",
                " Updating percentComplete from " +
                oldPercent + " to " + percent + " percent");
        }
        Trace.methodEnd(this, "updatePercent");
    }


    /**
     * Set the killed flag on to stop the job and volume updates using
     * this object instance
     */
    public void kill() {
        final String METHOD = "kill";
        Trace.methodBegin(this, "kill");

        // This only suppresses later updateVolume and updateJob work. update() still records
        // percents and errors after a kill.
        killed = true;

    }


    /**
     * Looks up the volume with the target volume WWN and, if found,
     * stores its object path in the volume variable of this object.
     */
    private void findVolume() {

        final String METHOD = "findVolume";
        Trace.methodBegin(this, "findVolume");

        // Avoid looking for and finding the same volume more than once
        if (volume != null) {
            Trace.info(this, "findVolume", " Already have the volume");
            return;
        }

        // Nothing to do if no WWN was associated with this target

        if (getTargetVolumeWwn() == null) {
            Trace.info(this, "findVolume", " No volume WWN set - can't find it");
            return;
        }

        Trace.info(this, "findVolume",
            " Searching for volume with WWN = " + getTargetVolumeWwn());

        // strip the ":"s from the target WWN
        String searchWwn = getTargetVolumeWwn().replaceAll(":", "");

        CIMObjectPath curVolPath = null;
        CIMInstance curVol = null;

        //
        // Use the ModifySunStorEdge_DSPStorageVolume class to look it up
        //

        try {
            curVol = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(
                searchWwn);
        } catch (CIMException e) {
            // A failed lookup leaves volume null, so the next update() tries again.
            Trace.error(this, "findVolume",
                " Exception searching for volume with WWN = " + getTargetVolumeWwn());

        }

        // If a volume was found, remember its path.  Otherwise,
        // leave the volume null.

        if (curVol != null) {
            volume = curVol.getObjectPath();
            Trace.info(this, "findVolume", " Found the volume");
        } else {
            Trace.info(this, "findVolume", " Cound not find the volume");
        }
    }


    /**
     * Looks for a job associated with the volume of this target whose
     * name is one of the valid job names, and stores the first match.
     */
    private void findJob() {


        final String METHOD = "findJob";
        Trace.methodBegin(this, "findJob");

        // A job can only be found through the volume

        if (volume == null) {
            Trace.info(this, "findJob",
                " No volume.  Can't find a job without a volume");
            return;
        }

        // If the volume has an associated job, the list of job objectpaths
        // is returned as an array of objectpaths
        CIMObjectPath jobAssocPath =
            new CIMObjectPath(AFFECTED_JOB_ELEMENT_CLASS);

        CIMObjectPath[] jobPaths;

        try {
            // Walks the association from the volume, through the AffectedElement role, to the
            // concrete job playing the AffectingElement role.
            jobPaths =
                RequestBroker.getInstance().associatorNames(
                    jobAssocPath,
                    volume,  // object path for the volume to scan for jobs
                    DSP_CONCRETE_JOB,
                    AFFECTED,
                    AFFECTING);
        } catch (CIMException e) {
            // On failure job stays null, and findJob runs again on the next update.
            return;
        }

        // If there are any returned paths, check each against the supported
        // list of job names.  Exit after the first match.

        if (jobPaths != null) {
            Trace.info(this, "findJob",
                " Checking job list");

            // get the job modify module so findCimJob can return a
            // dsp job instance
            ModifySunStorEdge_DSPConcreteJob jobMod =
                (ModifySunStorEdge_DSPConcreteJob)
                ModifyBroker.getInstance().getModule(
                    dsp.getHost(),
                    JOB_MODIFY_MODULE);

            // Check if no module was available

            if (jobMod != null) {

                DspJob tmpJob = null;

                // For each job path, get the job name to see if it is a
                // job we can support updating.

                for (int i = 0; i < jobPaths.length; i++) {

                    // Obtain the found job

                    try {
                        tmpJob = jobMod.findCimJob(jobPaths[i]);
                        // If findCimJob returns null, the call below throws NullPointerException,
                        // which this catch does not handle.
                        String jobName = tmpJob.getCimJobName();

                        // if the job name matches one of the valid job
                        // names, leave the method, using the matched job

                        Iterator it = getValidJobnames().iterator();
                        while (it.hasNext()) {
                            String supportedJob = (String) it.next();
                            // Only jobs named in validJobnames are tracked. That list starts
                            // empty, so no job is ever matched unless a subclass fills it.
                            if (jobName.equals(supportedJob)) {

                                // The job we found is one that can be tracked
                                // so record it for update use.

                                Trace.info(this, "findJob",
                                    " Found a job!");
                                job = tmpJob;
                                return;
                            }

                        } // end of 'while' loop for each valid job name

                        // A CIMException for a job path is ignored

                    } catch (CIMException e) {}

                } // end of 'for' loop for each job path
            }
        }

        // Indicate no job was found

        Trace.info(this, "findJob",
            " Could not find a job!");
    }


    /**
     * Reloads the volume status cache page for the target volume WWN,
     * unless this target has been killed.
     *
     * @param notifiedWwn the WWN on which percent complete was updated
     *        (no impact here).
     */
    protected void updateVolume(String notifiedWwn) {

        final String METHOD = "updateVolume";
        Trace.methodBegin(this, "updateVolume");

        // If no volume reference was given, nothing to do

        if (volume == null) {
            Trace.info(this, "updateVolume",
                " No volume to update");
            return;
        }

        // If not killed already, continue.  Otherwise, do nothing.

        if (!isKilled()) {

            // Force the cache update on the volume instance.

            Trace.info(this, "updateVolume",
                " Updating volume");

            // The page request is the prefix plus the target WWN with colons kept, not the
            // colon-free form used for the lookup.
            String volPage =
                new String(VOLSTAT_PAGE_REQUEST + getTargetVolumeWwn());
            RequestBroker.getInstance().reloadCachePage(dsp, volPage);


        } else {
            Trace.info(this, "updateVolume",
                " already killed - not updating volume");
        }
    }


    /**
     * Updates the job instance referred to by this instance's job variable.
     */
    protected void updateJob() {

        final String METHOD = "updateJob";
        Trace.methodBegin(this, "updateJob");

        // If no job reference was given, nothing to do

        if (job == null) {
            Trace.info(this, "updateJob",
                " No job to update");
            return;
        }

        // If not killed already, continue.  Otherwise, do nothing.

        if (!isKilled()) {

            // Update the percent on the job.

            Trace.info(this, "updateJob",
                " Updating job");
            // The job receives the averaged percent across all notified WWNs, not the percent from
            // this notification.
            job.setPercentComplete(getPercentComplete());

            // if errors were received, update the job completion.  This
            // is only done once, the first time errors are seen.

            if (getErrorsReceived() != 0 &&
                (!isJobToldAboutErrors())) {

                // This runs at most once per target because of the flag set below. Later errors
                // still raise errorsReceived but are not reported to the job again.
                job.setCompletion(
                    6,
                    getTargetVolumeWwn(),
                    false);

                // remember that the job has now been told about errors, so
                // if additional errors occur, no more completion handling
                // will occur

                setJobToldAboutErrors(true);
            }
        } else {
            Trace.info(this, "updateJob",
                " already killed - not updating job");
        }
    }

    /**
     * Creates a spontaneous job for a given volume.  This is a stub
     * which creates no job.
     *
     * @return false, no job is created
     */
    private boolean createJob() {

        final String METHOD = "createJob";
        Trace.methodBegin(this, "createJob");

        Trace.info(this, "createJob",
            " This is a stub.");

        return false;
    }


    /**
     * Checks whether the target has completed.<br>
     * The method <br>
     *   - reloads the information associated with this target if
     *     requested<br>
     *   - calls the sub-class method to determine if all completion
     *     flags are true<br>
     *   - sends notification if the completion flags are true<br>
     *
     * @param reloadPage  true if reloadInfo() should be called first
     */
    public void checkForTargetCompletion(boolean reloadPage) {

        final String METHOD = "checkForTargetCompletion";
        Trace.methodBegin(this, "checkForTargetCompletion");

        // If requested, call the sub-class implementation to reload
        // the information used to assess completion.

        if (reloadPage) {
            reloadInfo();
        }


        // Now create a notification info object, and have the
        // sub-class determine if any completion flags have
        // become true.

        Vector notificationInfo = new Vector();

        // if all tests passed, notify clients

        if (checkCompletionFlags(notificationInfo)) {
            sendNotification(notificationInfo);
        }

    } // end of checkForTargetCompletion


    /**
     * Reloads the information which is used
     * to assess completion.
     */
    public abstract void reloadInfo();

    /**
     * Checks that the completion flags have occurred (meaning they
     * are true).
     *
     * @param notificationInfo, a vector allocated by the caller, to
     *  be filled with any data needed by sendNotification.
     * @return true if the target is complete
     */
    public abstract boolean checkCompletionFlags(Vector notificationInfo);


    /**
     * Sends the completion notifications.
     *
     * @param notificationInfo, the vector filled by
     *  checkCompletionFlags.
     */
    public abstract void sendNotification(Vector notificationInfo);

} // end of class
