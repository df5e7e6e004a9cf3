package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobManager;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.array.mgmt.se6120.internal.ProviderToBOLConnection;
import com.sun.netstorage.array.mgmt.util.RaidSetExistenceListener;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

/**
 * This class represents a Job for creating one or more LUNs (vdisks).
 *
 * <ul> 
 *   <li>Instantiation represents a new job
 *   <li>One instance handles all LUNs created in a storage pool
 *       by one request.
 *   <li>Implements RaidSetExistenceListener to be told about raid set
 *       creation and failures
 *   <li>Implements runnable to poll for task completion
 *   <li>Implements PropertyChangeListener so it gets notifications of
 *       new disks, which triggers the LUN initialization
 * </ul>
 *
 */
public class DspJobCreateLuns
    extends DspJob
    implements RaidSetExistenceListener, PropertyChangeListener, Runnable
{
      
    /////////////////////////////////////////////////
    //
    // Fields
    //
    /////////////////////////////////////////////////
    
    /**
     * Classname used for tracing.
     */
    private  static final String CLASSNAME =
        "DspJobCreateLuns";

    // Keys for associating our job description with the message in the bundle

    /**
     * Key for JobInstance.Description when job created
     */
    private static final String CREATE_DESCRIPTION =
                     "CreatingVdisks";

    /**
     * Key for JobInstance.Description when job created, plus there's a bad disk
     */
    private static final String CREATE_BAD_DISK_ERROR_DESCRIPTION =
                     "CreatingVdisksBadDiskError";

    /**
     * Number of seconds we sleep at a time waiting for a lock.
     */
    private static final int LOCK_SLEEP_INTERVAL = 10;

    /**
     * Number of seconds we sleep before initializing vdisks.
     */
    private static final int INIT_SLEEP_INTERVAL = 30;

    /**
     * Number of seconds we sleep before initializing vdisks manually.
     */
    private static final int MANUAL_INIT_SLEEP_INTERVAL = 30;

    /**
     * Number of seconds we sleep between polling attempts
     */
    private static final int JOB_POLLING_SLEEP_INTERVAL = 60;

    /**
     * Final status when the job completes.  Followed by the created count.
     */
    private static final String CREATED =
                               "Created ";

    /**
     * Final status when the job completes.  Followed by the array error count.
     */
    private static final String VDISKS_AND_ENCOUNTERED =
                               " vdisk(s) and encountered ";

    /**
     * Final status when the job completes.  Followed by the init error count.
     */
    private static final String ARRAY_ERRORS = 
                                " array error(s) and ";

    /**
     * Final status when the job completes.
     */
    private static final String INIT_ERRORS =
                               " initialization error(s)";

    /**
     * Name of the CIM job
     */
    private static final String CREATE_LUNS_NAME =
        "CreateDisk";

    /**
     * Number of chars to throw away to get
     * from DSP to CIM WWNs
     */
    private static final int IGNORE_DIGITS =
        8;

    /**
     * Hard coded property that tells DSP we want to initialize a newly
     * created LUN.
     */
    private static final String LUN_INIT_NAME =
        "samDisk_setCurrent";

    /**
     * This is the page we POST to for asynchronous initialization during
     * volume creation.
     */
    private static final String LUN_INIT_PAGE =
        "/devSlCr.htm"; 

    /**
     * Class name for the concrete job instances
     */
    private static final String JOB_CLASS =
        "SunStorEdge_DspConcreteJob";

    /**
     * Final static strings for affected job elements
     */
    private static final String AFFECTED_JOB_ELEMENT_CLASS =
        "SunStorEdge_DSPAffectedJobElement";

    private static final String AFFECTED =
        "AffectedElement";

    private static final String AFFECTING =
        "AffectingElement";


    /**
     * Class to clean up the T4 slice in our separate thread.  Also can
     * delete the extent from the model.
     */
    private class SliceCleanup implements Runnable
    {

        /**
         * Class name for tracing
         */
        private static final String CLASSNAME =
            "DspJobCreateLuns.SliceCleanup"; 

        /**
         * For forcing a storage rescan with DSP
         */
        private static final String RESCAN_PAGE = "response.xml";
        private static final String RESCAN_RM = "sysDoRescan";

        // Member data
        private String wwn;
        private String jobId;
        private CIMInstance extent;
        private ArrayObject dsp;

        /**
         * Set the WWN for the LUN that we should clean up
         *
         * @param newWwn DSP WWN for the LUN to clean up
         */
        void setWwn(String newWwn) { wwn = newWwn; }

        /**
         * Retrieve the WWN for the LUN that we should clean up
         *
         * @return DSP WWN for the LUN to clean up
         */
        String getWwn() { return wwn; }

        /**
         * Set the jobId so that we can include it in error/debug messages
         *
         * @param newJobId the CIM job ID
         */
        void setJobId(String newJobId) { jobId = newJobId; }

        /**
         * Retrieve the jobId so we can include it in error/debug messages
         *
         * @return the CIM job ID
         */
        String getJobId() { return jobId; }

        /**
         * Set the extent that we created for this LUN
         *
         * @param newExtent the extent for this LUN
         */
        void setExtent(CIMInstance newExtent) { extent = newExtent; }

        /**
         * Get the extent we created for this LUN
         *
         * @return the extent for this LUN
         */
        CIMInstance getExtent() { return extent; }

        /**
         * Set the DSP we created the LUN on
         *
         * @param newDsp the DSP model for this LUN
         */
        void setDsp(ArrayObject newDsp) { dsp = newDsp; }

        /**
         * Get the DSP model for the LUN
         *
         * @return the ArrayObject for the DSP on which we created
         *         the LUN
         */
        ArrayObject getDsp() { return dsp; }

        /**
         * Constructor
         *
         * @param wwn DSP Wwn for the LUN (vDisk) to be cleaned up
         * @param jobId CIM job ID for tracing
         * @param dsp ArrayObject for the DSP that has the LUN/vdisk
         * @param extent the extent that we created for this LUN
         */
        SliceCleanup(
            String wwn,
            String jobId,
            ArrayObject dsp,
            CIMInstance extent)
        {
            final String METHOD = "Constructor";
            Trace.info(this,
                       METHOD,
                       " Created to clean up " + wwn);
            setWwn(wwn);
            setJobId(jobId);
            setDsp(dsp);
            setExtent(extent);
        }

        /**
         * Clean up the LUN using removeVdiskFromArray from
         * ModifySunStorEdge_DSPStorageExtent, remove the extent model
         * and force a storage rescan.
         */
        public void run()
        {
            final String METHOD = "run";
            Trace.methodBegin(this, METHOD);
            String jobId = getJobId();

            Trace.info(this,
                       METHOD,
                       " " + jobId + " Cleaning up the T4 slice for LUN = "
                       + getWwn());

            Trace.info(this,
                       METHOD,
                       " Getting ModifyBroker lock ");
            // Takes the ModifyBroker monitor first and then polls for the cache-update owner. This
            // is the same order used by saveNewLunAssociations and propertyChange. Inside that
            // monitor the loop retries every LOCK_SLEEP_INTERVAL seconds with no limit.
            synchronized (ModifyBroker.getInstance())
            {
                Trace.info(this,
                           METHOD,
                           "     got ModifyBroker lock ");

                // Loop, sleeping 10 seconds, until we get the cache lock
                boolean done = false;
                while (!done)
                {
                    Trace.info(this,
                               METHOD,
                               " Trying for cache lock ");

                    // The owner name includes the job ID so whoever holds the cache lock can be
                    // told apart in traces.
                    if (ModifyBroker.setCacheUpdateOwner("Job " + jobId
                        + " vdisk cleanup"))
                    {
                        Trace.info(this,
                                   METHOD,
                                   "   Got cache lock ");

                        // We got the cache lock; a failed cleanup
                        // is only logged
                        try
                        {
                            // Removes the vdisk first, then the extent model, then forces a
                            // rescan. The rescan is what makes the cleaned-up vdisk disappear from
                            // the DSP view.
                            ModifySunStorEdge_DSPStorageExtent.
                                removeVdiskFromArray(getWwn(),
                                                     getDsp(),
                                                     false);
                            if (getExtent() != null)
                            {
                                ModifySunStorEdge_DSPStorageExtent.
                                    removeExtentModel(
                                        getExtent().getObjectPath());
                            }

                            // Force a storage rescan.  This will
                            // cause the vdisk we cleaned up to go away
                            String page =
                                 new String(RESCAN_PAGE);
                            Vector tokens = new Vector();
                            tokens.add(new String(RESCAN_RM + "= 1"));
                            Trace.info(this,
                                       METHOD,
                                       " Forcing DSP storage rescan");
                            DspResults results =
                                DevComm.getInstance().postWithDspResults(
                                        getDsp(),
                                        page,
                                        tokens);
                            if (!results.requestSucceeded())
                            {

                                Trace.error(this, METHOD,
                                    " Storage rescan request failed" +
                                    DspUtil.mapDSPReturnCode(
                                        results.getReturnCode()));
                            }
                        }
                        catch (Exception e)
                        {
                            Trace.error(this,
                                        " Unable to clean up LUN " +
                                            getWwn(),
                                        e);
                        }

                        // Clear the owner and break out
                        ModifyBroker.clearCacheUpdateOwner(false, false);
                        done = true;
                    }
                    else
                    {

                        // Sleep a bit.
                        Trace.info(this, METHOD,
                                   "   Didn't get lock.  Sleeping for "
                                   + LOCK_SLEEP_INTERVAL + " seconds");
                        try
                        {
                            // The interval is in seconds, so it is multiplied by 1000 for
                            // milliseconds. An interrupt only ends this sleep; the loop keeps
                            // trying.
                            Thread.sleep(LOCK_SLEEP_INTERVAL * 1000);
                        }
                        catch (Exception e)
                        {

                            Trace.info(this,
                                       METHOD,
                                       "   Sleep interrupted - continuing");
                        }
                    }
                }
                Trace.info(this,
                           METHOD,
                           " Giving back ModifyBroker lock ");
            }
            Trace.methodEnd(this, METHOD);
        }
    }


    /**
     * This class contains all data for an individual LUN creation Job.
     */
    private class LunCreationJob
    {
        /**
         * Class name for tracing
         */
        private static final String CLASSNAME =
            "DspJobCreateLuns.LunCreationJob"; 

        // Property values for getting/updating percentComplete
        private static final String PERCENT_COMPLETE =
            "PercentComplete";

        private static final String EXTENT_CLASS =
            "SunStorEdge_DSPStorageExtent";

        private static final String SYS_CR_CLASS_NAME =
            "SunStorEdge_DSPStorageSystem";
        private static final String CR_CLASS_NAME =
            "SunStorEdge_DSPStorageExtent";

        // Max number of times in a row we will retry if we get errors getting
        // the percent complete
        private static final int MAX_POLLING_ERRORS = 100;

        // Member data
        String lunWwn; // The WWN for this LUN
        CIMObjectPath jobId; // The CIM job ID for this LUN
        int percentComplete; // The percent complete for this LUN
        boolean jobFailed; // Did the job for this LUN fail?
        boolean arrayError; // Did we get an error on raid set creation

        // Did we get an error when trying to send the initialize command
        // to DSP?
        boolean initError;

        // Are we finished with the associations for this LUN?
        boolean lunConfigPersisted;

        // Extent for this LUN/vdisk
        CIMInstance extent;

        // Association for this LUN/vdisk
        CIMInstance lunToPoolAssociation;

        // Were we able to make all the necessary associations and fire
        // the property change event?
        boolean wired;

        // Did the last getLunJob call fail to query the job, and how
        // often has it failed?
        boolean lookupFailed;
        int pollingErrors;

        // Accessor methods for member data
        String getLunWwn() { return lunWwn; }
        void setPercentComplete(int percent)
        { percentComplete = percent; }
        int getPercentComplete() { return percentComplete; }
        void setJobFailed(boolean flag) { jobFailed = flag; } 
        boolean isJobFailed() { return jobFailed; }
        void setArrayError(boolean flag) { arrayError = flag; } 
        boolean isArrayError() { return arrayError; }
        void setInitError(boolean flag) { initError = flag; } 
        boolean isInitError() { return initError; }
        void setLunConfigPersisted() { lunConfigPersisted = true; }
        boolean isLunConfigPersisted() { return lunConfigPersisted; }
        void setExtent(CIMInstance newExtent) { extent = newExtent; }
        CIMInstance getExtent() { return extent; }
        void setLunToPoolAssociation(CIMInstance assoc)
        { lunToPoolAssociation = assoc; }
        CIMInstance getLunToPoolAssociation()
        { return lunToPoolAssociation; }
        /**
         * Once wired, the pending LUN-to-pool association is removed from the persistence manager
         * and cleared here. After this, getLunToPoolAssociations no longer returns it.
         */
        void setWired() 
        {
            wired = true; 
            // Drop the pending LUN-to-pool association from the
            // persistence manager
            SunStorEdge_DSPPersistenceManager mgr =
                  SunStorEdge_DSPPersistenceManager.getInstance();
            mgr.removeObsoleteInstance(getLunToPoolAssociation());
            setLunToPoolAssociation(null);
        }
        boolean isWired() { return wired; }

        /**
         * Constructor
         */
        LunCreationJob()
        {
            final String METHOD = "Base Constructor";
            Trace.methodBegin(this, METHOD);
            lunWwn = null;
            jobId = null;
            percentComplete = 0;
            jobFailed = false;
            arrayError = false;
            initError = false;
            lunConfigPersisted = false;
            lunToPoolAssociation = null;
            wired = false;
            Trace.methodEnd(this, METHOD);
        }

        /**
         * Constructor with WWN and job ID
         *
         * @param wwn the DSP WWN for the LUN
         * @param job the CIM job ID for the LUN
         */
        LunCreationJob(
            String wwn,
            CIMObjectPath job)
        {
            this();
            final String METHOD = "String/Job Constructor";
            Trace.methodBegin(this, METHOD);
            lunWwn = wwn;
            // Moves the job path into the se6x20 namespace, which is also where getLunJob opens
            // its connection. A null path is kept, and getLunJob then reports the missing job ID.
            if(job!=null) {
            job.setNameSpace("\\root\\se6x20\\");
	    }
            jobId = job;
            Trace.methodEnd(this, METHOD);
        }

        /**
         * Update the percentComplete for this Lun creation job by
         * the appropriate amount.  If the 6120 based job is complete, but
         * failed, remove this slice.
         *
         * Outputs:
         *     calls setPercentComplete
         *     calls setJobFailed
         */
        void updatePercentComplete()
        {
            final String METHOD = "updatePercentComplete";
            Trace.methodBegin(this, METHOD);
            Trace.info(this,
                       METHOD,
                       "    Lun WWN = " +
                       lunWwn);

            // A finished entry is never polled again. This also covers failed raid sets, which
            // start at 100%.
            if (percentComplete == 100)
            {
                Trace.info(this,
                           METHOD,
                           "    6120 job percent compete = 100%");
                return;
            }
            JobInterface job = getLunJob();

            // A failed query is tried again on the next poll, up to a limit
            if ((job == null) && lookupFailed)
            {
                pollingErrors++;
                Trace.info(this,
                           METHOD,
                           "   Unable to query 6120 job, error count = " +
                           pollingErrors);
                if (pollingErrors >= MAX_POLLING_ERRORS)
                {
                    setPercentComplete(100);
                    setJobFailed(true);
                    setArrayError(true);
                }
                return;
            }

            // A T4 job that can no longer be found counts as finished and not failed, so the LUN
            // still waits for its new-disk notification to be wired.
            if (job == null)
            {
                Trace.info(this,
                           METHOD,
                           "   6120 job not found. Assume completed");
                setPercentComplete(100);
                return;
            }
            if (job.isActive())
            {
                setPercentComplete(job.getPercentComplete());
                Trace.info(this,
                           METHOD,
                           "    6120 job percent compete = " +
                           getPercentComplete() + "%");
            }
            else
            {
                // It's not active, either the job completed
                // or it failed.  If it failed, clean up the slice.
                setPercentComplete(100);
                Trace.info(this,
                           METHOD,
                           "    6120 job not active.  Assume completed");
                // Any inactive status other than OK_DONE counts as a failure, and the slice is
                // removed on a separate thread.
                if (job.getStatus() == 
                    com.sun.netstorage.array.mgmt.cfg.core.Constants.JobProperties.JOB_STATUS_OK_DONE)
                {
                    setJobFailed(false);
                    Trace.info(this,
                               METHOD,
                               "    6120 job completed successfully");
                }
                else
                {
                    // It failed.  Record as much and then remove the slice
                    setJobFailed(true);
                    Trace.info(this,
                               METHOD,
                               "    6120 job completed with status != OK");
                    cleanT4VolSlice();
                }
            }
        }

        /**
         * Delete the T4 job 
         */
        void delete()
        {
            final String METHOD = "delete";
            Trace.methodBegin(this, METHOD);
            Trace.info(this,
                       METHOD,
                       "    Lun WWN = " +
                       lunWwn);
            JobInterface job = getLunJob();
            if (job == null)
            {
                Trace.info(this,
                           METHOD,
                           "   6120 job not found. Assume completed");
                return;
            }

            // Delete failures are ignored so the other LUN jobs and the parent delete still run.
            try
            {
                job.delete();
            }
            catch (Exception e)
            {}
        }

        /**
         * Kill this Lun creation job with the following caveats:
         *
         *  - If we can't kill it, clean the slice
         *  - If the job is not found or already complete and the LUN
         *    isn't wired yet, clean the slice
         *  - If the LUN is already wired, leave the vdisk alone
         */
        void kill()
        {
            final String METHOD = "kill";
            Trace.methodBegin(this, METHOD);
            Trace.info(this,
                       METHOD,
                       "    Lun WWN = " +
                       lunWwn);
            boolean canKill = true;
            JobInterface job = getLunJob();
            if (job == null)
            {
                Trace.info(this,
                           METHOD,
                           "   6120 job not found. Assume completed");
                canKill = false;
            }

            // A job at 100% is not killed. Without a kill, the else branch removes the slice only
            // for LUNs not yet wired, so finished vdisks are kept.
            if (getPercentComplete() == 100)
            {
                Trace.info(this,
                           METHOD,
                           "   6120 job already complete");
                canKill = false;
            }

            if (canKill)
            {
                try
                {

                    // Marked failed only when the kill succeeds. If the kill throws, the slice is
                    // cleaned instead and the failed flag stays unchanged.
                    job.kill();
                    setJobFailed(true);
                    Trace.info(this,
                               METHOD,
                                    " Job killed ");
                }
                catch (Exception e)
                {
                    // Couldn't kill it.
                    // Try cleaning up the slice
                    Trace.info(this,
                               METHOD,
                               " Could not kill job - cleaning slices ");
                    cleanT4VolSlice();
                }
            }
            else
            {
                // Can't kill the job; remove the slice unless
                // the LUN is already wired
                if (!isWired())
                {
                    Trace.info(this,
                               METHOD,
                               " Removing unwired vollume/slices");
                    cleanT4VolSlice();
                }
                else
                {
                    Trace.info(this,
                               METHOD,
                               " LUN already wired - NOT removing vdisk");
                }
            }
        }
            
        /**
         * Obtain the JobInterface object that we should be using to
         * monitor the 6120 job for this LUN
         *
         * @return JobInterface for the 6120 side of the lun creation job
         */
        JobInterface getLunJob()
        {
            final String METHOD = "getLunJob";
            JobInterface job = null;
            lookupFailed = false;

            if (jobId == null)
            {
                Trace.error(this,
                            METHOD,
                            " Lun creation job with null jobId!");
                return null;
            }

            // Get a 6120 job for this 6120 JobID
            ConfigContext context = new ConfigContext(new ProviderToBOLConnection("\\root\\se6x20\\"));
            JobManager jobMgr = new JobManager();
            try
            {
                jobMgr.init(context, null);
                job =
                    jobMgr.get(jobId, null);
            }
            catch (Exception e)
            {
                Trace.error(this,
                            " Unable to get Lun job for jobId " + jobId,
                            e);
                lookupFailed = true;
                return null;
            }
            return job;
        }

        /**
         * Create the extent for the vdisk and the CIM association
         * that links the vdisk to the pool.  Set the lun persistence
         * member data.
         *
         * @param nameSpace the namespace for CIM operations
         * @param systemName the DSP that the LUN will we associated with
         * @param configurationService the configuration service for our DSP
         * @param storagePool the Storage pool that this LUN will be
         *                    associated with
         * @throws CIMException upon error
         */
        void persistLunConfig(
            String nameSpace,
            String systemName,
            CIMObjectPath configurationService,
            CIMObjectPath storagePool)
            throws CIMException
        {
            CIMClass extentClass = null;
            CIMInstance newExtent = null;
            CIMProperty property = null;
            CIMObjectPath extentPath = null;
            final String METHOD = "persistLunConfig";
            Trace.methodBegin(this, METHOD);

            // Makes the call idempotent, because saveNewLunAssociations may retry every LUN on
            // each pass.
            if (isLunConfigPersisted())
            {
                Trace.info(this,
                           METHOD,
                           " Already persisted.  Nothing to do. ");
                return;
            }

            // Create the extent
            CIMObjectPath tmp = new CIMObjectPath(EXTENT_CLASS);
            tmp.setNameSpace(nameSpace);

            extentClass = ((CIMOMHandle)
            SunStorEdge_DSPProvider.cimom).getClass(
                tmp, false, true, true, null);

            if (extentClass == null)
            {
                Trace.error(this,
                            METHOD,
                            " Unable to get StorageExtent Class. ");
    
                CIMException tmpe = new CIMException(
                            "CIM_ERR_FAILED");
                tmpe.setDescription(
                            "Internal error: Failed getClass.");
                throw tmpe;
            }
            newExtent = extentClass.newInstance();

            // The four key properties are given CIM_LogicalDevice as their origin class; DeviceID
            // carries the WWN without colons.
            newExtent.setProperty("SystemCreationClassName",
                new CIMValue(SYS_CR_CLASS_NAME));
            property = newExtent.getProperty("SystemCreationClassName");
            property.setOriginClass("CIM_LogicalDevice");

            newExtent.setProperty("SystemName", new CIMValue(systemName));
            property = newExtent.getProperty("SystemName");
            property.setOriginClass("CIM_LogicalDevice");

            newExtent.setProperty("CreationClassName",
                new CIMValue(CR_CLASS_NAME));
            property = newExtent.getProperty("CreationClassName");
            property.setOriginClass("CIM_LogicalDevice");

            newExtent.setProperty("DeviceID", new CIMValue(lunWwn));
            property = newExtent.getProperty("DeviceID");
            property.setOriginClass("CIM_LogicalDevice");

            // Save the extent
            setExtent(newExtent);
            extentPath = newExtent.getObjectPath();

            try
            {
                SunStorEdge_DSPPersistenceManager mgr =
                  SunStorEdge_DSPPersistenceManager.getInstance();
        
                // Holding the persistence manager lock keeps the cache cleanup and adding the
                // association from interleaving with other persistence work.
                synchronized (mgr)
                {
                    // Remove any synthetic cached ConcreteComponent
                    // references that have this extent as PartComponent
                    CIMObjectPath concreteComponentPath = new
                            CIMObjectPath(
                            "SunStorEdge_DSPConcreteComponent");
                    concreteComponentPath.setNameSpace(
                        "\\root\\se6x20\\");
            
                    // Synthetic cached ConcreteComponent references to this extent are deleted
                    // before the real association is made.
                    CIMObjectPath [] concreteComponentRefNames =
                            RequestBroker.getInstance().referenceNames(
                                    concreteComponentPath, 
                                    extentPath,
                                    "PartComponent");
            
                    if (null != concreteComponentRefNames)
                    {
                        RequestBroker rb =
                             RequestBroker.getInstance();
                
                        for (int i=0; i<concreteComponentRefNames.length; i++)
                        {
                            if (rb.isSyntheticCacheInstance(concreteComponentRefNames[i]))
                            {
                                rb.deleteSyntheticCacheInstance(
                                        concreteComponentRefNames[i]);
                            }
                        }
                    }

                    // Create the associations
                    CIMInstance assoc = ModifySunStorEdge_DSPStorageConfigurationService.
                        associateExtentWithPool(
                            nameSpace,
                            storagePool,
                            extentPath);
                    setLunToPoolAssociation(assoc);
                    mgr.addNewInstance(getLunToPoolAssociation());
                    setLunConfigPersisted();
                    Trace.info(this,
                               METHOD,
                               " Lun config persisted for  " +
                               getLunWwn());
                }
            }
            catch (Exception e)
            {
                Trace.info(this,
                           METHOD,
                           "Unable to persist LUN config for LUN " +
                           getLunWwn());
            }
            Trace.methodEnd(this, METHOD);
        }

        /**
         * Clean the T4 slice on this job.  Create a thread to do this so that
         * the caller doesn't wait on the cleanup.
         */
        private void cleanT4VolSlice()
        {
            final String METHOD = "cleanT4VolSlice";

            Trace.methodBegin(this, METHOD);
            String lun = getLunWwn();
            String jobId = getCimJobId();

            // An entry with no WWN, such as a failed raid set, has no slice to clean.
            if (lun == null)
            {
                Trace.info(this,
                           METHOD,
                           " " + jobId +
                           " Can't clean up - lun WWN is NULL");
                return;
            }

            Trace.info(this,
                       METHOD,
                       " " + jobId +
                       " Creating thread to clean up slice " + lun);

            SliceCleanup cleanupTask =
                new SliceCleanup(lun,
                           jobId,
                           getDsp(),
                           getExtent());
            // Cleanup runs on its own thread because it waits for the ModifyBroker and cache
            // locks. Callers often hold this job's monitor.
            new Thread(cleanupTask,
                       "SliceCleanup for " + lun).start();
            Trace.methodEnd(this, METHOD);
        }
    }

    /**
     * This class allows us to start a thread in addRaidSet
     * that will manually initialize a lun/vdisk whose new disk
     * notification from DSP arrived before the LUN was added
     * to this job.  Such a notification was put on the early
     * notification list instead of triggering the initialization,
     * so we persist the pending associations, wait a while and then
     * fire a new disk property change for the LUN ourselves.
     */
    private class ManualInit implements Runnable
    {

        /**
         * Class name for tracing
         */
        private static final String CLASSNAME =
            "DspJobCreateLuns.ManualInit"; 

        /**
         * This stuff is passed to the property
         * change listener.  It is immaterial in this case.
         */
        private static final String MANUAL_MARK =
            "ManualDiskInit";
        private static final String MANUAL_MARK_VALUE =
            "ManualDiskInit";
        private static final String DONT_CARE =
            "Unknown";

        /**
         * Member data
         */
        private String wwn;

        /**
         * Accessor methods
         */
        void setWwn(String newWwn) { wwn = newWwn; }
        String getWwn() { return wwn; }

        /**
         * Constructor
         *
         * @param wwn the newly created LUN to manually initialize
         */
        ManualInit(String wwn)
        {
            final String METHOD = "Constructor";
            Trace.info(this,
                       METHOD,
                       " Created to initialize " + wwn);
            setWwn(wwn);
        }

        /**
         * Persist pending associations, sleep, then create a DspRapidMark
         * and event and fire this job's property change handling to
         * initialize the new LUN.
         */
        public void run()
        {
            final String METHOD = "run";
            Trace.methodBegin(this, METHOD);
            Trace.info(this,
                       METHOD,
                       " " + getCimJobId() +
                       " Manually persisting associations and firing propertyChange" +
                       " for LUN = " + getWwn());

            // First attempt to persist any pending associations
            saveNewLunAssociations();

            // Sleep for a while before initializing
            try
            {
                Trace.info(this,
                           METHOD,
                           " " + getCimJobId() + " Sleeping for " +
                           MANUAL_INIT_SLEEP_INTERVAL + " seconds before manually initing " +
                           getWwn());
                Thread.sleep(MANUAL_INIT_SLEEP_INTERVAL * 1000);
            }
            catch (InterruptedException e)
            {
                Trace.info(this,
                           METHOD,
                           " " + getCimJobId() + " Received InterruptedException");
            }

            Trace.info(this,
                       METHOD,
                       " " + getCimJobId() + " Manually initializing " + getWwn());
            // Now build an event similar to one sent on asynch notification
            DspRapidMark newMark = new DspRapidMark(MANUAL_MARK, MANUAL_MARK_VALUE);
            PropertyChangeEvent manualEvent =
                new PropertyChangeEvent(newMark,
                                        "asynchNewDisk",
                                        DONT_CARE,
                                        getWwn());
            // Goes through the outer propertyChange, so it takes this job's monitor and the
            // ModifyBroker lock like a real notification. Because the WWN is now in the list, it
            // should match the job instead of being stored again as an early notification.
            DspJobCreateLuns.this.propertyChange(manualEvent);
            Trace.info(this,
                       METHOD,
                       " " + getCimJobId() + " Manual initialization complete for " + getWwn());
        }
    }

    /////////////////////////////////////////////////
    //
    // DspJobCreateLuns member data
    //
    /////////////////////////////////////////////////

    /**
     * Number of RaidSet creation requests we are
     * waiting for completion notification on
     */
    private int numJobs = 0;

    /**
     * Number of failed RaidSet creation jobs
     */
    private int numErrors = 0;

    /**
     * Hang on to this stuff so we can save association
     * information if any became available before we were
     * able to grab the ModifyBroker lock
     */
    String nameSpace = null;
    CIMObjectPath configurationService = null;
    CIMObjectPath storagePool = null;

    /**
     * Path of the affected job element
     */
    CIMObjectPath affectedJobElementPath = null;

    /**
     * Stuff we are currently waiting for status on
     */
    private List jobList = Collections.synchronizedList(new ArrayList());

    /**
     * This is for keeping our LunCreationJobs in close
     * correspondence with the WWN in propertyChange
     * notifications.  A new disk notification can arrive
     * before addRaidSet has told us about the LUN; such
     * notifications are kept here so that addRaidSet can
     * check whether the LUN was already announced and
     * initialize it manually.
     */
    private List earlyNotifications = Collections.synchronizedList(new ArrayList());

    private static final String sccs_id =
        "@(#)DspJobCreateLuns.java   1.45   05/12/02   XYZ";
    //
    //  Accessor methods 
    //
    private void setNumJobs(int num) { numJobs = num; }
    private int getNumJobs() { return numJobs; }
    private void setNumErrors(int num) { numErrors = num; }
    private int getNumErrors() { return numErrors; }
    private void setNameSpace(String name) { nameSpace = name; }
    private String getNameSpace() { return nameSpace; }
    private void setConfigurationService(CIMObjectPath service) 
    { configurationService = service; }
    private CIMObjectPath getConfigurationService() 
    { return configurationService; }
    private void setStoragePool(CIMObjectPath pool)
    { storagePool = pool; }
    private CIMObjectPath getStoragePool()
    { return storagePool; }
    private void setAffectedJobElementPath(CIMObjectPath path)
    { affectedJobElementPath = path; }
    private CIMObjectPath getAffectedJobElementPath()
    { return affectedJobElementPath; }
    private List getJobList() { return jobList; }
    private List getEarlyNotifications() { return earlyNotifications; }


    /////////////////////////////////////////////////
    //
    // Methods
    //
    /////////////////////////////////////////////////


    /**
     * Standard (and only) constructor must be given a valid DSP.
     * Also registers the job to listen for new disk notifications.
     *
     * @param dsp the DSP on which the LUNs will be created
     */
    DspJobCreateLuns(ArrayObject dsp) 
    {
        // Chain to base class method
        super(dsp);
        final String METHOD = "Constructor";
        Trace.methodBegin(this, METHOD);
        setCimConcreteJobSubclass(JOB_CLASS);
        setCimDescription(CREATE_DESCRIPTION);
        setCimJobName(CREATE_LUNS_NAME);

        // Listen for new disk notifications
        ( dsp.getDspChangeListener()).addPropertyChangeListener(
             this, "asynchNewDisk");
        Trace.methodEnd(this, METHOD);
    }

    /**
     * This overrides the parent to perform additional work.  After
     * the base class creates the job, the values needed for the
     * vdisk associations are saved.
     *
     * @param nameSpace the namespace in which the instance will be created
     * @param configurationService the configuration service under which to
     *                             create the instance
     * @param affectedElements the CIMObjectPaths for our affected elements
     * @return the CIMObjectPath for the concrete job
     * @throws CIMException upon error
     */
    synchronized public CIMObjectPath createCimJob(
        String nameSpace,
        CIMObjectPath configurationService,
        java.util.Vector affectedElements)
        throws CIMException
    {
        final String METHOD = "createCimJob";

        Trace.methodBegin(this, METHOD);

        // Let the base class do the real work first
        CIMObjectPath path = super.createCimJob(
            nameSpace, configurationService, affectedElements);

        // Now hang onto the storage pool
        Trace.info(this,
                   METHOD,
                   " Saving values for vdisks associations");

        // Hang onto the stuff
        setNameSpace(nameSpace);
        setConfigurationService(configurationService);

        // Only the first affected element is kept, and it is used as the storage pool. Without
        // one, persistence never runs because saveNewLunAssociations needs a pool.
        if ((affectedElements == null) || (affectedElements.isEmpty()))
        {
            Trace.error(this,
                        METHOD,
                        " *** NO STORAGE POOL to save ***");
        }
        else
        {
            CIMObjectPath pool =
                (CIMObjectPath)affectedElements.firstElement();
            setStoragePool(pool);
        }

        Trace.methodEnd(this, METHOD);
        return path;
    }

    /**
     * Let the base class resynchronize with the CIM cache.
     */
    synchronized public void resynchWithCimCache()
    {
        final String METHOD =
            "resynchWithCimCache";
        Trace.info(this,
                             METHOD,
                             " " + getCimJobId() +
                             " Begin ");

        // Let the base class handle this
        super.resynchWithCimCache();
    }

    /**
     * Mark the job killed, kill all jobs in the joblist,
     * then clean up this job.
     */
    synchronized public void kill()
    {
        final String METHOD =
            "kill";
        Trace.info(this,
                         METHOD,
                         " " + getCimJobId() + " Begin ");
        // Mark killed first
        super.kill();

        synchronized(getJobList())
        {
            Iterator it = getJobList().iterator();
            while (it.hasNext())
            {
                LunCreationJob job =
                    (LunCreationJob)it.next();
                Trace.info(this,
                             METHOD,
                             " " + getCimJobId() +
                             " Killing job for LUN " +
                                    job.getLunWwn());
                job.kill();
            }
        }
        cleanUpJob();
    }

    /**
     * Delete each job in the joblist, then delete
     * this job.
     */
    synchronized public void deleteJob()
    {
        final String METHOD =
            "deleteJob";
        Trace.info(this,
                         METHOD,
                         " " + getCimJobId() + " Begin ");
        synchronized(getJobList())
        {
            Iterator it = getJobList().iterator();
            while (it.hasNext())
            {
                LunCreationJob job =
                    (LunCreationJob)it.next();
                Trace.info(this,
                             METHOD,
                             " " + getCimJobId() +
                             " Deleting job for LUN " +
                                    job.getLunWwn());
                job.delete();
            }
        }
        // The LUN jobs are deleted before the parent job.
        super.deleteJob();
    }

    /**
     * Completion is determined by the polling thread; nothing to do here.
     */
    public void checkForJobCompletion()
    {
        final String METHOD =
            "checkForJobCompletion";
        Trace.methodBegin(this, METHOD);
    }

    /**
     * Persist all unpersisted LUN associations.
     */
    private synchronized void saveNewLunAssociations()
    {
        final String METHOD =
            "saveNewLunAssociations";
        Trace.methodBegin(this, METHOD);

        String nameSpace = getNameSpace();
        CIMObjectPath configurationService = getConfigurationService();
        CIMObjectPath storagePool = getStoragePool();

        boolean canPersistLunConfig = false;
        // Persist the Lun Configuration for any LUNs
        // that have been created, but not persisted
        if ((nameSpace != null) &&
            (configurationService != null) &&
            (storagePool != null))
        {
            String jobId = getCimJobId();
            if (jobId == null)
            {
                // Only used to name the cache lock owner
                jobId = new String (" no job ID");
            }

            // If we find a job that still needs its
            // associations persisted this will be set to
            // "false"
            boolean done = true;

            // The first pass only checks whether any LUN needs work, so the cache lock is not
            // taken when there is nothing to do.
            synchronized (getJobList())
            {
                // Loop over LunCreationJobs to check for association status
                Iterator it = getJobList().iterator();
                while (it.hasNext())
                {
                    LunCreationJob job =
                        (LunCreationJob)it.next();
                    if ((job.getLunWwn() != null) &&
                        (!job.isLunConfigPersisted()))
                    {

                        // A job got far enough along that it created
                        // a T4 Vol slice identified by a LUN WWN,
                        // but its associations are not persisted yet.
                        Trace.info(this,
                                         METHOD,
                                         " " + getCimJobId() +
                                         " Need to persist info for T4 jobs for lun " +
                                         job.getLunWwn());
                        done = false;
                    }
                }
            }

            // We need to persist Lun configurations
            Trace.info(this,
                             METHOD,
                             " Getting ModifyBroker lock ");
            synchronized (ModifyBroker.getInstance())
            {
                Trace.info(this,
                                 METHOD,
                                 "     got ModifyBroker lock ");

                // Loop, sleeping 10 seconds, until we get the cache lock
                while (!done)
                {
                    Trace.info(this,
                                     METHOD,
                                     " Trying for cache lock ");

                    // Can spin without limit while another owner holds the cache lock. This is
                    // called from the polling thread and from inside propertyChange, which already
                    // holds the ModifyBroker monitor; that monitor is reentrant.
                    if (ModifyBroker.setCacheUpdateOwner("Job " + jobId))
                    {
                        Trace.info(this,
                                         METHOD,
                                         "   Got cache lock ");

                        // We got the cache lock
                        synchronized (getJobList())
                        {
                            // Loop over LunCreationJobs to perform
                            // persistence for all unpersisted LUNs
                            Iterator it = getJobList().iterator();
                            while (it.hasNext())
                            {
                                LunCreationJob job =
                                    (LunCreationJob)it.next();
                                if ((job.getLunWwn() != null) &&
                                    (!job.isLunConfigPersisted()))
                                {
                                    Trace.info(this,
                                                     METHOD,
                                                     " " + getCimJobId() +
                      " Persisting info for T4 jobs for lun " +
                        job.getLunWwn());
                                    try
                                    {
                                        job.persistLunConfig(
                                            getNameSpace(),
                                            getDspName(),
                                            getConfigurationService(),
                                            getStoragePool());
                                    }
                                    catch (Exception e)
                                    {
                                        // Ignored; the LUN stays unpersisted
                                        // and is retried on the next pass
                                    }
                                }
                            }
                        }

                        // Clear the owner and break out
                        ModifyBroker.clearCacheUpdateOwner(false, false);
                        done = true;
                    }
                    else
                    {
  
                        // Sleep a bit.
                        Trace.info(this, METHOD,
                                         "   Didn't get lock.  Sleeping for "
                                         + LOCK_SLEEP_INTERVAL + " seconds");
                        try
                        {
                            Thread.sleep(LOCK_SLEEP_INTERVAL * 1000);
                        }
                        catch (Exception e)
                        {

                            Trace.info(this,
                                             METHOD,
                                             "   Sleep interrupted - continuing");
                        }
                    }
                }
                Trace.info(this,
                                 METHOD,
                                 " Giving back ModifyBroker lock ");
            }
            Trace.methodEnd(this, METHOD);
        }
        else
        {
            Trace.info(this,
                             METHOD,
                             " " + getCimJobId() +
                             " Config not set yet");
        }
    }

    /**
     * Return the extents created for our LUNs.
     */
    synchronized public List getExtents()
    {
        final String METHOD =
            "getExtents";
        Trace.methodBegin(this, METHOD);

        ArrayList list = new ArrayList();
        synchronized (getJobList())
        {
            Iterator it = getJobList().iterator();
            while (it.hasNext())
            {
                LunCreationJob job = (LunCreationJob)it.next();
                CIMInstance extent = job.getExtent();
                if (extent != null)
                {
                    list.add(extent);
                }
            }
        }
        Trace.info(this,
                         METHOD,
                         " " + getCimJobId() + " Returning list of " +
                         list.size() + " elements ");
        return list;
    }

    /**
     * Return the pending LUN-to-pool associations.
     */
    synchronized public List getLunToPoolAssociations()
    {
        final String METHOD =
            "getLunToPoolAssociations";
        Trace.methodBegin(this, METHOD);

        ArrayList list = new ArrayList();
        synchronized (getJobList())
        {
            Iterator it = getJobList().iterator();
            while (it.hasNext())
            {
                LunCreationJob job = (LunCreationJob)it.next();
                CIMInstance assoc = job.getLunToPoolAssociation();
                if (assoc != null)
                {
                    list.add(assoc);
                }
            }
        }
        Trace.info(this,
                         METHOD,
                         " " + getCimJobId() + " Returning list of " +
                         list.size() + " elements ");
        return list;
    }

    /**
     * Update our percent complete by averaging together
     * the percent complete for each of our subjobs.
     *
     */
    protected synchronized void updatePercentComplete()
    {
        final String METHOD =
            "updatePercentComplete";
        Trace.methodBegin(this, METHOD);
        int currentPercentComplete = getPercentComplete();
        int subjobTotalErrors = 0;

        if (currentPercentComplete != 100)
        {
            // Update the percent complete for our subjobs
            int subjobTotalPercent = 0;
            int unwiredCount = 0;
            Trace.info(this,
                             METHOD,
                             " " + getCimJobId() +
                             " Should have " +
                             getNumJobs() + " T4 jobs");
            Trace.info(this,
                             METHOD,
                             " " + getCimJobId() +
                             " Currently have  " +
                             getJobList().size() +
                             " T4 jobs");
            synchronized (getJobList())
            {
                Iterator it = getJobList().iterator();
                while (it.hasNext())
                {
                    LunCreationJob job =
                        (LunCreationJob)it.next();
                    Trace.info(this,
                                     METHOD,
                                     " " + getCimJobId() +
                                     " Examining LUN " +
                                     job.getLunWwn());
                    if (job.getPercentComplete() != 100)
                    {
                        // Only unfinished LUNs are polled, so LUNs that are done or failed are not
                        // queried again.
                        job.updatePercentComplete();
                    }
                    subjobTotalPercent +=
                        job.getPercentComplete();
                    Trace.info(this,
                                     METHOD,
                                     " " + getCimJobId() +
                                     "     LUN percent complete =  " +
                                     job.getPercentComplete() + "%");
                                    
                    if (job.isJobFailed())
                    {
                        subjobTotalErrors++;
                        Trace.info(this,
                                         METHOD,
                                         " " + getCimJobId() +
                                         "    Job failed for  LUN " +
                                         job.getLunWwn());
                    }

                    if ((!job.isJobFailed()) &&
                        (!job.isWired()))
                    {
                        // Not wired yet, even if the T4
                        // job reports itself as complete
                        unwiredCount++;
                    }
                }
            }

            // Update overall totals
            int newPercentComplete = 0;
            // An empty list leaves the new value at 0, so only the early creep can move the
            // percent.
            if (getJobList().size() == 0)
            {
                Trace.info(this,
                                 METHOD,
                                 " " + getCimJobId() +
                                 " No T4 jobs yet - percent complete = 0%");
            }
            else
            {
                // Divides by the expected job count, not the list size, so LUNs not yet reported
                // count as 0%. Example: 3 expected, 2 listed at 100% gives 200 / 3 = 66%.
                newPercentComplete =
                    subjobTotalPercent / getNumJobs();
                Trace.info(this,
                                 METHOD,
                                 " Average percent complete of subjobs = " +
                                 newPercentComplete + "%");

                // Take unwired into account
                Trace.info(this,
                                 METHOD,
                                 " Subtracting " +
                                 unwiredCount + "% for unwired jobs");
                // Takes one point off per LUN that is not failed and not yet wired, so the job
                // cannot show 100% while a LUN still waits for initialization. Example: 66% with 2
                // unwired LUNs gives 64%.
                newPercentComplete -= unwiredCount;

                if (newPercentComplete <0)
                {
                    newPercentComplete = 0;
                }

                Trace.info(this,
                                 METHOD,
                                 " " + getCimJobId() +
                                 " Percent complete = " +
                                 newPercentComplete + "% for " +
                                 getNumJobs() + " jobs");
            }

            // Only update our percentComplete if things have advanced
            if (newPercentComplete > currentPercentComplete)
            {
                setPercentComplete(newPercentComplete);
            }
            else if (currentPercentComplete < 8)
            {
                // Creep forward a little so early progress is visible
                setPercentComplete(currentPercentComplete + 2);
            }

            // The error count is rebuilt from the sub-jobs on every pass. This replaces the
            // increment made in addFailedRaidSet, which is still counted here because those
            // entries are marked failed.
            setNumErrors(subjobTotalErrors);
            Trace.info(this,
                             METHOD,
                             " " + getCimJobId() +
                             " Number of failed jobs = " +
                             subjobTotalErrors);
        }
    }

    /**
     * Start polling for completion status
     */
    public void startPolling()
    {
        final String METHOD =
            "startPolling";
        Trace.methodBegin(this, METHOD);

        // run() is the entry point for the thread
        new Thread(this).start();
    }

    /**
     * Set the number of raid sets (LUN jobs) to expect
     * @param numberOfJobs number of raid sets to expect
     * @throws Exception if jobs have already been added
     */
    synchronized public void setNumRaidSets(int numberOfJobs)
                                            throws Exception
    {

        final String METHOD =
            "setNumRaidSets";
        Trace.methodBegin(this, METHOD);
        // The expected count can be set only while no LUNs have been added. After that, averages
        // and the max-size checks depend on it staying fixed.
        if (getJobList().isEmpty())
        {
            setNumJobs(numberOfJobs);
            Trace.info(this,
                             METHOD,
                             " Job " + getCimJobId() +
                             " Entering " +
                             "DspJobCreateLuns.setNumRaidSets" +
                             " to " + numberOfJobs);
        }
        else
        {
            Trace.info(this,
                             METHOD,
                             " Job " + getCimJobId() +
                             " *** Error: " +
                             "DspJobCreateLuns.setNumRaidSets" +
                             " - Can't resize after adding jobs");
            throw new Exception("Can't resize after adding jobs");
        }
    }


    synchronized public int getNumRaidSets()
    {
        return getNumJobs();
    }

    /**
     * Add a Raidset 
     * @param lunWwn the WWN for the LUN
     * @param jobId the job ID for the LUN
     * @throws Exception upon error
     */
    synchronized public void addRaidSet(String lunWwn, CIMObjectPath jobId)
                                        throws Exception
    {
        final String METHOD = "addRaidSet";
        // Drops the first IGNORE_DIGITS (8) characters to turn the WWN passed in into the DSP LUN
        // name. A WWN shorter than 8 characters throws StringIndexOutOfBoundsException before
        // anything is added.
        String newWwnName =
            lunWwn.substring(IGNORE_DIGITS); 

        Trace.methodBegin(this, METHOD);
        Trace.info(this,
                         METHOD,
                         " " + getCimJobId() +
                         " T4 passed in LUN name = " +
                         lunWwn);

        Trace.info(this,
                         METHOD,
                         " " + getCimJobId() +
                         " Actual LUN name = " +
                         newWwnName);
                         

        // The list is capped at the count given to setNumRaidSets. Until that is called the count
        // is 0, so every add throws "Max size exceeded".
        if (getNumJobs() > getJobList().size())
        {

            // Add a new creation job for this new Raid set.  
            LunCreationJob newJob =
                new LunCreationJob(newWwnName, jobId);
            getJobList().add(newJob);

            // Check to see if the job's been killed.  If it has,
            // kill this part of it
            if (isKilled())
            {
                Trace.info(this,
                                 METHOD,
                                 " Adding raid set to killed job ");
                newJob.kill();
                return;
            }
            else
            {

                // The new disk notification for this LUN may have
                // arrived before we were told about the LUN.
                String newWwnWithColons =
                    new String(DspUtil.addColonsToWWN(newWwnName));

               // If we've already been notified about this LUN,
               // start up a thread that will sleep a while to let
               // things settle and then manually initialize the disk.
               if (alreadyNotified(newWwnWithColons))
               {
                    ManualInit initThread = new ManualInit(newWwnWithColons);
                    new Thread(initThread, "ManualInit for " + newWwnWithColons).start();
                }
            }
        }
        else
        {
            throw new Exception("Max size exceeded");
        }
        Trace.methodEnd(this, METHOD);
    }

    /**
     * Catch add raidset failures.
     * @param errorCode the error code
     * @param context list of bad disks if available
     * @throws Exception upon error
     */
    synchronized public void addFailedRaidSet(int errorCode, Object context)
                                        throws Exception
    {

        final String METHOD =
            "addFailedRaidSet";
        Trace.methodBegin(this, METHOD);
        if (getNumJobs() > getJobList().size())
        { 
            // Bad disk error
            if (errorCode == 2)
            {
                setCimDescription(
                    CREATE_BAD_DISK_ERROR_DESCRIPTION);
                if (context != null)
                {

                    // Append the first and last bad disk to the description
                    List diskList = (List)context;
                    StringBuffer diskDesc = new StringBuffer();
                    if ((diskList != null) && (diskList.size() > 0))
                    {
                        diskDesc.append((diskList.get(0)).toString());
                        if (diskList.size() > 1)
                        {
                            diskDesc.append("-");
                            diskDesc.append(diskList.get(diskList.size() -1));
                        }
                    }
                    setCimDescription(
                        CREATE_BAD_DISK_ERROR_DESCRIPTION +
                        ":" + diskDesc.toString());
                }
            }

            // Add a new creation job for this new Raid set.
            // However, this raid set already failed!  Note that it's
            // done at 100% and failed.
            LunCreationJob newJob =
                new LunCreationJob();
            newJob.setPercentComplete(100);
            newJob.setJobFailed(true);
            newJob.setArrayError(true);
            getJobList().add(newJob);

            // Count this failure
            setNumErrors(getNumErrors() + 1);

            Trace.info(this,
                             METHOD,
                             " " + getCimJobId() + " Failed job added ");
        }
        else
        {
            throw new Exception("Max size exceeded");
        }
        Trace.methodEnd(this, METHOD);
    }

    /**
     * Record the WWN of a new disk notification that didn't
     * match any of our jobs.  addRaidSet checks this list to
     * see whether a LUN was announced before we knew about it,
     * in which case it has to be initialized manually.
     *
     * @param wwn the WWN to add
     */
    private void addLunToEarlyNotifications(String wwn)
    {
        final String METHOD =
            "addLunToEarlyNotifications";
        Trace.methodBegin(this, METHOD);
        Trace.info(this,
                         METHOD,
                         " Adding WWN " +
                         wwn + " to list");
        getEarlyNotifications().add(wwn);
    }

    /**
     * Did we already get notification about this
     * LUN?
     *
     * @param wwn the WWN to check
     * @return true - we already got notified
     */
    private boolean alreadyNotified(
        String wwn)
    {
        final String METHOD =
            "alreadyNotified";
        Trace.info(this,
                         METHOD,
                         " " + getCimJobId() +
                         " Checking to see if DSP already notified us about LUN " +
                         wwn);

        synchronized (getEarlyNotifications())
        {
            // Look for the WWN among the early notifications
           Iterator it = getEarlyNotifications().iterator();
           while (it.hasNext())
           {
               String nextLun = (String)it.next();
               Trace.info(this,
                                METHOD,
                                " " + getCimJobId() +
                                "     Checking against LUN " +
                                nextLun);
               if (nextLun.equals(wwn))
               {
                   Trace.info(this,
                                    METHOD,
                                    " " + getCimJobId() +
                                    " DSP did already notify us about LUN " +
                                    wwn);
                   return true;
               }
           }
       }
       Trace.info(this,
                        METHOD,
                        " " + getCimJobId() +
                        " DSP did not already notify us about LUN " +
                        wwn);
        return false;
    }

    /**
     * Polling thread entry point, started by startPolling.
     * Returns upon completion.
     */
    public void run()
    {
        final String METHOD = "run";
        Trace.methodBegin(this, METHOD);
        String jobId = getCimJobId();

        int percentComplete = 0;

        // Polls until the job reaches 100% or is killed. The local percentComplete set in the
        // catch below is never read, so an exception from updatePercentComplete does not end the
        // loop; only the job's own percent or a kill does.
        while ((getPercentComplete() != 100) &&
               (!isKilled()))
        {

            // Update percent complete.
            try
            {
                Trace.info(this, METHOD,
                                 " " + jobId + " Updating percent complete for jobs");
                updatePercentComplete();
            }
            catch (Exception percentException)
            {
                Trace.info(this,
                                 " " + jobId +
                                 " Took exception calculating percentComplete ",
                                 percentException);
                percentComplete = 100;
            }

            // Associate the LUN with the pool if necessary
            try
            {
                Trace.info(this,
                                 METHOD,
                                 " " + jobId +
                                 " Saving new LUN associations ");

                saveNewLunAssociations();
            }
            catch (Exception saveException)
            {
                Trace.info(this,
                                 " " + jobId +
                                 " Took exception saving associations ",
                                 saveException);
            }


            // Now sleep until the near future
            try
            {
                Trace.info(this,
                                 METHOD,
                                 " " + jobId + " Sleeping for " +
                                JOB_POLLING_SLEEP_INTERVAL + " seconds");
                Thread.sleep(JOB_POLLING_SLEEP_INTERVAL * 1000);
            }
            catch (InterruptedException e)
            {
                Trace.info(this,
                                 METHOD,
                                 " " + jobId + " Received InterruptedException");
            }
        }

        // Go through the list of LunCreationJobs
        // and count up initialized LUNs, array errors,
        // and initialization errors to construct
        // our status
        int initializedDisks = 0;
        int arrayErrors = 0;
        int initErrors = 0;
        int failedJobs = 0;

        synchronized (getJobList())
        {
            Iterator it = getJobList().iterator();
            while (it.hasNext())
            {
                LunCreationJob job =
                    (LunCreationJob)it.next();
                // Counts are independent, so one LUN can count in both arrayErrors and initErrors.
                // A LUN counts as created only when it is wired and has no error or failure.
                if (job.isArrayError())
                {
                    arrayErrors++;
                }
                if (job.isInitError())
                {
                    initErrors++;
                }
                if (job.isJobFailed())
                {
                    failedJobs++;
                }
                if ((job.isWired()) &&
                    (!job.isArrayError()) &&
                    (!job.isInitError()) &&
                    (!job.isJobFailed()))
                {
                    initializedDisks++;
                }
            }
        }

        // If anything went wrong, set description appropriately
        String completionStatus =
            new String(CREATED +
                       initializedDisks +
                       VDISKS_AND_ENCOUNTERED +
                       arrayErrors + 
                       ARRAY_ERRORS +
                       initErrors + 
                       INIT_ERRORS);
        if ((arrayErrors + initErrors + failedJobs) > 0)
        {
            Trace.info(this,
                             METHOD,
                             " Setting completion to ERROR with status = " +
                             completionStatus);
            // Completion code 6 is used when any array, initialization or job error occurred; code 3
            // is used otherwise.
            setCompletion(
              6,
              completionStatus, true);
        }
        else
        {
            Trace.info(this,
                             METHOD,
                             " Setting completion to OK with status = " +
                             completionStatus);
            setCompletion(
              3,
              completionStatus, true);
        }
        // Cleanup also unregisters the listener, so notifications that arrive after this are no
        // longer seen.
        cleanUpJob();
        Trace.info(this,
                         METHOD,
                         " " + jobId + " Polling complete ");
        Trace.info(this,
                         METHOD,
                         " " + jobId + " End ");
    }

    /**
     * Handle a new disk notification.  The work is done while
     * holding the ModifyBroker lock so that it doesn't interleave
     * with other model updates.
     *
     * @param e the asynchronous message that a new LUN is available
     */
    synchronized public void propertyChange(PropertyChangeEvent e)
    {

        final String METHOD = "propertyChange";
        Trace.methodBegin(this, METHOD);

        Trace.info(this,
                         METHOD,
                         " Getting ModifyBroker lock ");
        // All notification work runs under the ModifyBroker monitor and this job's monitor,
        // including the sleeps below. Other model updates wait at least twice INIT_SLEEP_INTERVAL
        // (60 seconds) per matched LUN.
        synchronized (ModifyBroker.getInstance())
        {
            Trace.info(this,
                             METHOD,
                             "     got ModifyBroker lock ");

            Trace.info(this,
                             METHOD,
                             " Performing synchronized property change action(s) ");
            doPropertyChangeWork(e);

            Trace.info(this,
                             METHOD,
                             " Giving back ModifyBroker lock ");
        }


        Trace.methodEnd(this, METHOD);
    }

  /**
    * Match the new LUN against our jobs.  For our LUN, persist the
    * associations, tell DSP to initialize the LUN and wire it up.
    * Unknown LUNs are remembered as early notifications.
    *
    * @param e Property Change event
    */
    private void doPropertyChangeWork(
        PropertyChangeEvent e)
    {
        final String METHOD = "doPropertyChangeWork";
        Trace.methodBegin(this, METHOD);

        // The event source is cast to DspRapidMark without a check; ManualInit builds one for the
        // same reason.
        DspRapidMark rm =
            (DspRapidMark)e.getSource();
        String newValue =
            (e.getNewValue()).toString();

        Trace.warn(this,
                         METHOD,
                         " " + getCimJobId() +
                         " Property changed." +
                         "  RM = " +
                         rm.getName() +
                         ", new value = " +
                         newValue);

        // Check the newValue against our LUN names, which
        // get colons added so they match for compare
        boolean found = false;
        synchronized (getJobList())
        {
            Iterator it = getJobList().iterator();
            while (it.hasNext() && (!found))
            {
                LunCreationJob job =
                    (LunCreationJob)it.next();
                String fullLunName = job.getLunWwn();
                boolean initSucceeded = false;

                if (fullLunName != null)
                {
                    fullLunName =
                        new String(DspUtil.addColonsToWWN(fullLunName));
                }
                Trace.error(this,
                                  METHOD,
                                  " " + getCimJobId() +
                                  " Checking LunCreationJob for LUN = " +
                                  fullLunName + " for a match");

                // The comparison needs the colon form. A job with no WWN never matches.
                if ((fullLunName != null) && (fullLunName.equals(newValue)))
                {
                    Trace.info(this,
                                     METHOD,
                                     " " + getCimJobId() + " Found our job");
                    found = true;
                    // The new-disk notification itself shows the LUN exists, so it is marked done
                    // and not failed whatever the T4 job last reported.
                    job.setPercentComplete(100);
                    job.setJobFailed(false);

                    // Persist pending LUN associations before
                    // sending the setCurrent
                    saveNewLunAssociations();

                    try
                    {
                        Trace.info(this,
                                         METHOD,
                                         " " + getCimJobId() +
                                         " Sleeping for " +
                                         INIT_SLEEP_INTERVAL + " seconds");
                        Thread.sleep(INIT_SLEEP_INTERVAL * 1000);
                    }
                    catch (Exception e2)
                    {
                    }

                    // Fire off the init request.
                    Trace.info(this,
                                     METHOD,
                                     " " + getCimJobId() +
                                     " Initializing LUN " + newValue);
                    Vector nvPairs = new Vector();
                    // The init form field takes the colon form of the WWN.
                    nvPairs.add(new String(LUN_INIT_NAME + "=" + fullLunName));
                    DspResults initResults = null;
                    try
                    {
                        initResults =
                            DevComm.getInstance().postWithDspResults(
                                getDsp(),
                                LUN_INIT_PAGE,
                                nvPairs);
                        initSucceeded = initResults.requestSucceeded();
                    }
                    catch (Exception e2)
                    {
                        // Continue - we'll check initSucceeded later
                    }
    
                    // Give the initialization some time before wiring
                    try
                    {
                        Trace.info(this,
                                         METHOD,
                                         " " + getCimJobId() +
                                         " Sleeping for " +
                                         INIT_SLEEP_INTERVAL + " seconds");
                        Thread.sleep(INIT_SLEEP_INTERVAL * 1000);
                    }
                    catch (Exception e2)
                    {
                    }

                    // A null result or an exception leaves initSucceeded false, so both are
                    // treated as a failed initialization.
                    if (!initSucceeded)
                    {

                        // Initialization failed.  Record the error,
                        // clean up the slice and log it.
                        job.setInitError(true);
                        job.cleanT4VolSlice();
                        // A failed init is still marked wired, so the percent calculation stops
                        // waiting on it and the LUN counts only as an init error.
                        job.setWired();
                        Trace.error(this,
                                          METHOD,
                                          " " + getCimJobId() +
                                          " Initialization failed for LUN " +
                                          newValue);
                        try
                        {
                            // Logging is wrapped in case
                            // of run time exception        
                            String [] args = new String[2];
                            args[0] = fullLunName;
                            args[1] = getDsp().getHost();
                            LogAPI.staticLog("DSP_VDISK_INIT_FAILED",
                                                   args, null);
                        }
                        catch(Exception e3)
                        {
                        }
                        // Exit the method.
                        return;
                    }
                    DspPropertyNewDisk listener = 
                        new DspPropertyNewDisk(
                            getDsp(), "New LUN " + newValue, false);
                    // The original event is passed on so the standard new-disk handler adds the
                    // LUN to the model; only after that is the job marked wired.
                    listener.propertyChange(e);
                    job.setWired();


                    try
                    {
                        // Update the amount of space used in the pool
                        Trace.info(this,
                                         METHOD,
                                         " " + getCimJobId() +
                                         " Recalculating pool size");
                        // A failure in the pool-size update is traced but does not undo the
                        // wiring.
                        ModifySunStorEdge_DSPStoragePool.calculatePoolSize(getStoragePool());
                    }
                    catch (Exception spaceCalcEx)
                    {
                        Trace.error(this,
                                          METHOD,
                                          " Took exception recalculating pool size");
                    }
                    try
                    {
                        // Logging is wrapped in case
                        // of run time exception        
                        String [] args = new String[2];
                        args[0] = fullLunName;
                        args[1] = getDsp().getHost();
                        LogAPI.staticLog("DSP_VDISK_INIT",
                                               args, null);
                    }
                    catch(Exception e2)
                    {
                    }
                }
            }
        }

        if (!found)
        {
            Trace.info(this,
                             METHOD,
                             " " + getCimJobId() +
                             " Not our job");

            // Remember that we've been notified for this one
            // so that if addRaidSet comes in with this
            // lun name, it can initialize it manually
            addLunToEarlyNotifications(newValue);
        }
    }

    /**
     * Wrap up the job: run sanity checks unless killed, stop
     * listening for new disks and delete the job if requested.
     */
    synchronized private void cleanUpJob()
    {

        final String METHOD =
        "cleanUpJob";
        Trace.methodBegin(this, METHOD);


        // If we get here, all LUN jobs should be done.
        // Check that we've been notified about the number
        // of jobs we were told to expect and that they
        // are all done.  Skip this if we're doing a kill.
        if (isKilled())
        {

            // Killed: skip the sanity checks
            Trace.info(this,
                             METHOD,
                             " " + getCimJobId() +
                             " Skipping sanity checks as we clean up this job");
        }
        else
        {
            Trace.info(this,
                             METHOD,
                             " " + getCimJobId() +
                             " Doing sanity checks as we clean up this job");
            int jobsTotal = getNumJobs();
            if (jobsTotal == 0)
            {
                Trace.error(this,
                                 METHOD,
                                 " " + getCimJobId() +
                                 " Have not been notified about any T4 jobs yet - not done");
            }
            int jobsWeKnowAbout = getJobList().size();
            // A mismatch here, or an unfinished LUN below, is only traced; cleanup continues
            // regardless.
            if (jobsWeKnowAbout != jobsTotal)
            {
                Trace.error(this,
                                 METHOD,
                                 " " + getCimJobId() +
                                 " Only have information on " +
                                 jobsWeKnowAbout +
                                 " jobs out of " +
                                 jobsTotal + " jobs total - not done");
            }
    
            // Double check job is done
            synchronized (getJobList())
            {
                Iterator itDone = getJobList().iterator();
    
                while (itDone.hasNext())
                {
                    LunCreationJob job =
                        (LunCreationJob)itDone.next();
    
                    if (job.getPercentComplete() != 100)
                    {
                        Trace.error(this,
                                         METHOD,
                                         " " + getCimJobId() + " T4 job for LUN " +
                                         job.getLunWwn() +
                                         " is not done");
                        continue;
                    }
                    else if ((!job.isJobFailed()) &&
                             (!job.isWired()))
                    {
                        Trace.error(this,
                                         METHOD,
                                         " " + getCimJobId() +
                                         " Found a job done, but not wired");
                    }
                }
            }
        }

        Trace.info(this,
                         METHOD,
                         " " + getCimJobId() +
                         " All jobs done - unregistering the change listener");

        // Stop listening for new disks
        getDsp().getDspChangeListener().removePropertyChangeListener(
            this, 
            "asynchNewDisk");

        // Deleting the job also deletes each T4 LUN job through deleteJob.
        if (getDeleteOnCompletion())
        {
            deleteJob();
        }
    }
}
