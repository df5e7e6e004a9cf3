package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

/**
 * This class contains the code needed to create and process the CIM job
 * associated with DSP volume replication resync operations.
 * <p>
 * A separate event target is kept for each target volume wwn, so that
 * notifications for the different replication sets don't overwrite each other.
 * The targets are obtained from <code>DspPropertyVolumeReplicationSync</code>,
 * so no per-job property change listener is created.
 * <p>
 * The job's percent complete is the average of the targets' percentages.
 * 
 * @see ArrayObject
 * @see DspEventTargetReplicationSync
 * @see DspPropertyVolumeReplicationSync
 */
public class DspJobVolumeReplicationResync extends DspJobVolumeModification {

	// This class name
    private static final String CLASSNAME = "DspJobVolumeReplicationResync";
    /**
     * The description and job name are the same string.
     */
    private static final String VOLUME_REPLICATION_RESYNC_DESCRIPTION= "RemoteMirrorResync";
    private static final String VOLUME_REPLICATION_RESYNC_JOBNAME= "RemoteMirrorResync";    

    // Scoreboard page params
    private static final String RR_SCRBRD_PAGE = "RRScrbrd.htm";
    private static final String VOL_CR_NAME = "Name";
    private static final String RR_SETIDX = "Index";
    private static final String RR_FASTSTART = "FastStart";
    
    /**
     * Only the initial capacity of the map; the map grows beyond this size as needed.
     */
    private static final int HASH_MAP_SIZE = 10;

    // Hold the most current blessed pcl for this object    
    private DspPropertyVolumeReplicationSync pcl = null;
    private void setPcl(DspPropertyVolumeReplicationSync newPcl)
    {
    	pcl = newPcl;
    }

    private DspPropertyVolumeReplicationSync getPcl()
    {
    	return(pcl);
    }

    // Time the volume modification request was made
    protected Date changeTime = null;
    private void setChangeTime(Date newTime)
    {
    	changeTime = newTime;
    }

    private Date getChangeTime()
    {
    	return(changeTime);
    }
    
    // This map will hold the eventTargets, keyed by target wwn
    private Map repSetMap = Collections.synchronizedMap(new HashMap(HASH_MAP_SIZE));
    private Map getRepSetMap()
    {
    	return(repSetMap);
    }
    
    private static final String sccs_id =
        "@(#)DspJobVolumeReplicationResync.java    1.17    05/04/22     SMI";
    
    // Constructor
    /**
     * Default construtor
     * @param - dsp - The array
     * @param - actionTime - The time the volume modification request was made
     */
    DspJobVolumeReplicationResync(ArrayObject dsp, Date actionTime)
    {
        super(dsp);
        String METHOD = "Constructor";
        Trace.methodBegin(this, METHOD);
            
        setCimDescription(VOLUME_REPLICATION_RESYNC_DESCRIPTION);
        setCimJobName(VOLUME_REPLICATION_RESYNC_JOBNAME);
        setChangeTime(actionTime);
        // The shared listener instance for this DSP is kept so cleanUpJob deletes targets from the
        // same instance that created them.
        setPcl(DspPropertyVolumeReplicationSync.getInstance(getDsp()));
        Trace.methodEnd(this, METHOD);
    }

    /**
     * No per-job PropertyChangeListener is created for this job
     * @param dsp - the array
     * @return always null
     */
    public synchronized DspPropertyVolumeModified createPropertyChangeListener(
                                                                               ArrayObject dsp)
    {
        return(null);
    }

    
    /**
     * The passed percent is ignored and the average of the targets is used instead. Integer
     * division rounds down: targets at 100, 50 and 25 give 175/3 = 58. With no targets the job is
     * set to 0.
     */
    public synchronized void setPercentComplete(int percent)
    {
        String METHOD = "setPercentComplete";
        Trace.methodBegin(this, METHOD);

        int avg = 0;
        int total = 0;
        int counter = 0;
        DspEventTargetReplicationSync avgTarget = null;

        synchronized(getRepSetMap()) {
            Collection targetCollection = getRepSetMap().values();
            for (Iterator it = targetCollection.iterator(); it.hasNext(); ) {
                avgTarget = (DspEventTargetReplicationSync) it.next();
                int targetPercent = avgTarget.getPercentComplete();
                total += targetPercent;
                Trace.info(this, METHOD, " Target " + counter + 
                           " percentComplete = " + targetPercent);
                counter++;
            }
        }
        
        // Prevents division by zero when no targets have been added yet.
        if (counter != 0) {
            avg = total/counter;
            Trace.info(this, METHOD, " Average of " + counter + 
                       " entries = " + avg);
        } else {
            Trace.info(this, METHOD, " No targets, so average remains = 0");
        }

        Trace.info(this, METHOD, " Calling superclass setPercentComplete for CIM job " +
                   getCimJobId() + " to set percentComplete to " + avg);
        super.setPercentComplete(avg);
    }
    
    /**
     * Puts a replication set into scoreboard mode if needed, then kills this CIM job
     * 
     */
    public synchronized void kill()
    {
        String METHOD = "kill";
        Trace.methodBegin(this, METHOD);

        Trace.info(this, METHOD, " Killing job " + getCimJobId());

        /**
         * Send the abort request to the DSP if we're not at 100%.  If it's
         * already at 100%, the job is done, so sending the scoreboard
         * request wouldn't affect anything.
         */
        
        if (getPercentComplete() != 100) {

            /**
             * Take one entry from the map (the last one iterated).  This info is
             * required to complete the call to the DSP scoreboard function
             */
            DspEventTargetReplicationSync killTarget = null;
            
            // Any entry will do; only the wwn and set index of one replication set are needed for
            // the scoreboard request.
            synchronized(getRepSetMap()) {
                Collection targetCollection = getRepSetMap().values();
                for (Iterator it = targetCollection.iterator(); it.hasNext(); ) {
                    killTarget = (DspEventTargetReplicationSync) it.next();
                }
            }

            /**
             * Go get the volume name using the target's WWN,
             * then use the name, the set index and a false faststart option to query
             * the DSP in scoreboard mode
             */

            DspResults results;
            if (killTarget != null) {
                String vName = null;
                Vector nvPairs = new Vector();
                try {
                    String tmprwwn = Convert.wwnToString(killTarget.getTargetVolumeWwn());
                    CIMInstance vInst = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(tmprwwn);
                    if (vInst != null) {
                        vName = (String) vInst.getProperty("ElementName").getValue().getValue();
                    }
                } catch (CIMException cme) {
                    Trace.error(this,METHOD, cme);
                }
                // This path skips the scoreboard request and only kills the job when the volume
                // name cannot be found.
                if (vName == null) {
                    Trace.error(this, METHOD, "No volume found for wwn: " + killTarget.getTargetVolumeWwn());
                    super.kill();
                    return;
                }
                // Produces name=value tokens, e.g. "Name=vol1", "Index=2", "FastStart=false".
                nvPairs.add(new String (VOL_CR_NAME + "=" + vName));
                nvPairs.add(new String (RR_SETIDX+ "=" + killTarget.getSetIndex()));
                nvPairs.add(new String (RR_FASTSTART + "=false"));
                
                Trace.info(this, METHOD,  " " + getCimJobId() + 
                           " Sending scoreboard request to the DSP for volume" +
                           killTarget.getTargetVolumeWwn());
                try {
                    results = DevComm.getInstance().postWithDspResults(getDsp(),
                                                                       RR_SCRBRD_PAGE,
                                                                       nvPairs);
                    if (results.requestSucceeded()) {
                        Trace.info(this, METHOD,  " " + getCimJobId() + 
                                   " Resync Remote abort request succeeded");
                        
                        try {
                            String[] logArgs = new String[2];
                            // Uses getTarget rather than killTarget; an exception here, including
                            // a null target, is caught and ignored like any other logging failure.
                            logArgs[0] = getTarget().getTargetVolumeWwn();
                            logArgs[1] = getDsp().getHost();
                            String mirrorMsg = 
                                new String ("DSP_VOLUME_REPLICATION_RESYNC_ABORT_OK");
                            LogAPI.staticLog(mirrorMsg, logArgs, null);
                        } catch (Exception ex) {
                            // logging failures are ignored
                        }
                    } else {
                        Trace.info(this, METHOD, " " + getCimJobId() + 
                                   " Resync Remote abort request failed - " +
                                   "RC = " + results.getReturnCode());
                    }                
                } catch (ArrayException ex) {
                    Trace.error(this, " " + getCimJobId() + 
                                " Resync Remote abort request took an exception", ex);
                } catch (StorEdgeIOException ex) {
                    Trace.error(this, " " + getCimJobId() + 
                                " Resync Remote abort request took an exception", ex);
                }
            } else {
                Trace.info(this, METHOD, " " + getCimJobId() + 
                           " No need to send a scoreboard request to the DSP - no eventTargets");
            }
        } else {
            Trace.info(this, METHOD, " " + getCimJobId() + 
                       " No repsets to put into scoreboard mode");
        }

        Trace.info(this, METHOD,  " " + getCimJobId() + " Calling superclass kill()");
        super.kill();
        Trace.info(this, METHOD,  " " + getCimJobId() + " Complete");
    }

    /**
     * Removes every target this job added from the shared listener before the base cleanup, so the
     * shared listener does not keep targets for a finished job.
     */
    protected synchronized void cleanUpJob()
    {
        String METHOD = "cleanUpJob";
        Trace.methodBegin(this, METHOD);
        
        Trace.info(this, METHOD,  " " + getCimJobId() + 
                   " Job complete - Deleting the event target(s)");
        DspPropertyVolumeReplicationSync cleanPcl = getPcl();
        DspEventTargetReplicationSync cleanTarget = null;

        synchronized(getRepSetMap()) {
            Collection targetCollection = getRepSetMap().values();
            for (Iterator it = targetCollection.iterator(); it.hasNext(); ) {
                cleanTarget = (DspEventTargetReplicationSync) it.next();
                cleanPcl.deleteTarget(cleanTarget);
            }
        }
        super.cleanUpJob();
        return;
    }

    /**
     * Returns an appropriate event target for the job, based on the passed target volume wwn.
     * The DspEventTargetReplicationSync contains all the methods and 
     * references for job completion and recording status.  
     * @param targetWwn the volume to find (or create)
     */
    public synchronized DspEventTarget findOrAddTarget(String targetWwn)
    {
    	String METHOD = "findOrAddTarget";
        Trace.methodBegin(this, METHOD);

        // A wwn already in the map returns its existing target, so a repeated wwn never creates a
        // second target.
        DspEventTarget target = (DspEventTarget) getRepSetMap().get(targetWwn);

        if (target != null) {
            Trace.info(this, METHOD, " " + getCimJobId() + " Target = " +
                       targetWwn + " already exists for this job");
            return(target);
        }

        Trace.info(this, METHOD, " " + getCimJobId() + " Creating a target = " +
                   targetWwn + " for this job");
        // Created through the shared listener with the request time, then tied to this job and
        // recorded in the map.
        target = DspPropertyVolumeReplicationSync.getInstance(getDsp()).
            findOrAddTarget(targetWwn, getChangeTime());
        target.setJob(this);
        getRepSetMap().put(targetWwn, target);
        return(target);
    }
    
    /**
     * Convenience method to return the list of wwns for the various targets
     * @return a List object of strings set to the wwns of the target volumes
     *
     */
    public List getTargetNames()
    {
    	String METHOD = "getTargetNames";
        Trace.methodBegin(this, METHOD);

        List targetList = new ArrayList();
        DspEventTargetReplicationSync currentTarget = null;
        
        synchronized(getRepSetMap()) {
            Collection targetCollection = getRepSetMap().values();
            for (Iterator it = targetCollection.iterator(); it.hasNext(); ) {
                currentTarget = (DspEventTargetReplicationSync) it.next();
                String curTargetName = currentTarget.getTargetVolumeWwn();
                Trace.debug(this, METHOD,  " " + getCimJobId() + 
                            " Adding target " + curTargetName + " to target name list");
                targetList.add(curTargetName);
            }
        }
        Trace.info(this, METHOD, " " + getCimJobId() + 
                   " Returning list of " + targetList.size() + " elements");
        Trace.methodEnd(this, METHOD);
        return(targetList);
    }

    /**
     * Unlike the other loops in this class, this loop does not hold the map lock while iterating.
     */
    public void checkForJobCompletion()
    {
        String METHOD = "checkForJobCompletion";
        Trace.methodBegin(this, METHOD);

        Collection targets;
        synchronized(getRepSetMap()) {
            targets = new ArrayList(getRepSetMap().values());
        }
        for (Iterator it = targets.iterator(); it.hasNext(); ) {
            DspEventTarget currentTarget = (DspEventTarget) it.next();
            checkTarget (currentTarget);
        }
    }    

    /**
     * Checks every target that owns the given volume wwn (directly or as a
     * notification wwn) for completion
     * @param volWwn the wwn of the volume whose state changed
     */
    public void checkTargetStateChange(String volWwn)
    {
        String METHOD = "checkTargetStateChange";
        Trace.methodBegin(this, METHOD);

        Collection targets;
        synchronized(getRepSetMap()) {
            targets = new ArrayList(getRepSetMap().values());
        }
        for (Iterator it = targets.iterator(); it.hasNext(); ) {
            DspEventTarget currentTarget = (DspEventTarget) it.next();
            if (currentTarget == null) {
                Trace.info(this, METHOD, " " + getCimJobId() + " Nothing to do - no target set");
                continue;
            }
            // A target matches when the wwn is its own volume or one of its notification wwns;
            // checkForTargetCompletion is called with false.
            if (!currentTarget.getTargetVolumeWwn().equals(volWwn) &&
                !currentTarget.getNotificationWwns().containsKey(volWwn)) {
                Trace.info(this, METHOD, " " + getCimJobId() + " No target for wwn = " + volWwn);
                continue;
            }
            Trace.info(this, METHOD, " " + getCimJobId() + " Found target for wwn =" + volWwn);
            currentTarget.checkForTargetCompletion(false);
        }
        Trace.methodEnd(this, METHOD);
    }
}
