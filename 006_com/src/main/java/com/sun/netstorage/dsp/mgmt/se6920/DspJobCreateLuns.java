package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobManager;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.array.mgmt.se6120.internal.ProviderToBOLConnection;
import com.sun.netstorage.array.mgmt.util.RaidSetExistenceListener;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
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
* DspJobCreateLuns is a CIM job that tracks the progress of creating and
* initializing a set of vdisks.  The expected number of raid sets is set
* first, then each raid set (with the 6120 job creating its LUN) is added.
* New disk notifications from the DSP that arrive before the matching raid
* set has been added are remembered, and the LUN is initialized once the
* raid set is added.
*/
public class DspJobCreateLuns extends DspJob 
    implements RaidSetExistenceListener, PropertyChangeListener, Runnable {

    /** Classname for logging */
    private static final String CLASSNAME = "DspJobCreateLuns";

    /** Work description */
    private static final String CREATE_DESCRIPTION = "CreatingVdisks";

    /** Amount of time to sleep waiting for locks */
    private static final int LOCK_SLEEP_INTERVAL = 10;

    /** Amount of time to sleep waiting for initialization to be completed (seconds) */
    private static final int INIT_SLEEP_INTERVAL = 30;

    /** Amount of time to sleep waiting for manual initialization to be completed (seconds) */
    private static final int MANUAL_INIT_SLEEP_INTERVAL = 30;

    /** Amount of time to sleep while polling for job status (seconds) */
    private static final int JOB_POLLING_SLEEP_INTERVAL = 60;

    /** Job status constants */
    private static final String CREATED = "Created ";
    private static final String VDISKS_AND_ENCOUNTERED = " vdisk(s) and encountered ";
    private static final String ARRAY_ERRORS = " array error(s) and ";
    private static final String INIT_ERRORS = " initialization error(s)";

    /** CreateLuns name */
    private static final String CREATE_LUNS_NAME = "CreateDisk";

    /** Number of leading characters to strip from the WWN */
    private static final int IGNORE_DIGITS = 8;

    /** Constants for initializing the disks */
    private static final String LUN_INIT_NAME = "samDisk_setCurrent";
    private static final String LUN_INIT_PAGE = "/devSlCr.htm";

    /** Construction class names */
    private static final String JOB_CLASS = "SunStorEdge_DspConcreteJob";
    private static final String AFFECTED_JOB_ELEMENT_CLASS = "SunStorEdge_DSPAffectedJobElement";

    /** Properties of SunStorEdge_DSPAffectedJobElement */
    private static final String AFFECTED = "AffectedElement";
    private static final String AFFECTING = "AffectingElement";

    /**
    * LunCreationJob represents the progress of individual LUNs.  This inner
    * class  exists so that the DspJobCreateLuns class doesn't need to keep
    * a  lot of information on each LUN (W/P StorageExtent, 6120 job instance
    * and percent complete data).
    */

    private class LunCreationJob {

        /** Classname for logging */
        private static final String CLASSNAME = "DspJobCreateLuns.LunCreationJob";

        /** Property and class names */
        private static final String PERCENT_COMPLETE     = "PercentComplete";
        private static final String EXTENT_CLASS         = "SunStorEdge_DSPStorageExtent";
        private static final String SYS_CR_CLASS_NAME    = "SunStorEdge_DSPStorageSystem";
        private static final String CR_CLASS_NAME        = "SunStorEdge_DSPStorageExtent";

        /** Maximum number of polling errors */
        private static final int MAX_POLLING_ERRORS = 100;

        /** LUN wwn (no colons) */
        String lunWwn;

        /** Job id for the 6120 job this job tracks */
        CIMObjectPath jobId;

        /** Percent complete */
        int percentComplete;

        /** Did the job fail? */
        boolean jobFailed;

        /** Get an array error from querying array status */
        boolean arrayError;

        /** Our vdisk initialization failed */
        boolean initError;

        /** Were the disk confuration info (WP extent, etc) persisted? */
        boolean lunConfigPersisted;

        /** Storage Extent instance for new LUN */
        CIMInstance extent;

        /** Lun to Pool association instance for new LUN */
        CIMInstance lunToPoolAssociation;

        /** True if the LUN is completely visible via CIM (i.e. is in cache and is initialized) */
        boolean wired;

        /** True if the last getLunJob call failed to query the job */
        boolean lookupFailed;

        /** Number of failed attempts to query the job */
        int pollingErrors;

        /** Return the LUN wwn (no colons) */
        String getLunWwn() {
            return lunWwn;
        }

        /** Set the percent complete */
        void setPercentComplete(int percent) {
            percentComplete = percent;
        }

        /** Get the percent complete */
        int getPercentComplete() {
            return percentComplete;
        }

        /** Set whether the LUN job failed */
        void setJobFailed(boolean flag) {
            jobFailed = flag;
        }

        /** Did we fail the LUN job?  (If true, percent is 100) */
        boolean isJobFailed() {
            return jobFailed;
        }

        /** Set the array error */
        void setArrayError(boolean flag) {
            arrayError = flag;
        }

        /** Did we get an array error querying array status? */
        boolean isArrayError() {
            return arrayError;
        }

        /** Set the vdisk initialization error */
        void setInitError(boolean flag) {
            initError = flag;
        }

        /** Did the vdisk initialization fail? */
        boolean isInitError() {
            return initError;
        }

        /** Set flag if properties were persisted */
        void setLunConfigPersisted() {
            lunConfigPersisted = true;
        }

        /** Returns flag if properties were persisted */
        boolean isLunConfigPersisted() {
            return lunConfigPersisted;
        }

        /** Set the storage extent of the new LUN */
        void setExtent(CIMInstance newExtent) {
            extent = newExtent;
        }

        /** Return the storage extent of the new LUN */
        CIMInstance getExtent() {
            return extent;
        }

        /** Set the LunToPool association */
        void setLunToPoolAssociation(CIMInstance assoc) {
            lunToPoolAssociation = assoc;
        }

        /** Return the LunToPool association */
        CIMInstance getLunToPoolAssociation() {
            return lunToPoolAssociation;
        }

        /** Set flag if the LUN is completely wired in CIM */
        void setWired() {
            wired = true;
            
            // Remove the association from the persistence manager now
            SunStorEdge_DSPPersistenceManager mgr = 
                SunStorEdge_DSPPersistenceManager.getInstance();
            // The association is released from the persistence manager once CIM wiring exists, and
            // it is cleared here so getLunToPoolAssociations no longer reports it.
            mgr.removeObsoleteInstance(getLunToPoolAssociation());
            this.setLunToPoolAssociation(null);
            
        }

        /** Returns flag if the LUN is completely wired in CIM */
        boolean isWired() {
            return wired;
        }

        /**
        * Base constructor
        */
        LunCreationJob() {

            final String METHOD = "Base Constructor";
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

            lunWwn = null;
            jobId = null;
            percentComplete = 0;
            jobFailed = false;
            arrayError = false;
            initError = false;
            lunConfigPersisted = false;
            lunToPoolAssociation = null;
            wired = false;

            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " End ");
        }

        /**
        * Creates a LunCreationJob instance for the specified WWN.  The WWN
        * must already have been stripped of its leading characters.
        *
        * @param   wwn The stripped WWN of this vdisk
        * @param   job The job ID of the T4 job creating this LUN
        */
        LunCreationJob(String wwn, CIMObjectPath job) {

            // Use base constructor
            this();

            final String METHOD = "String/Job Constructor";
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

            lunWwn = wwn;

            // Set the namespace of the job object to the broker's namespace
            if (job != null) {
                // Both the 6120 job and getLunJob use the broker namespace. A null job leaves
                // jobId null, and getLunJob then returns null, so the job is treated as finished.
                job.setNameSpace("\\root\\se6x20\\");
            }
            jobId = job;

            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " End ");
        }

        /**
        * Updates percent complete by querying the T4 job
        * representing this LUN creation job.
        */
        void updatePercentComplete() {
    
            // Method name
            final String METHOD = "updatePercentComplete";

            WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Begin ");
            WBEMDebug.trace3(CLASSNAME+"."+METHOD+"    Lun WWN = "+lunWwn);

            // If we've already done it, we don't need to repeat it
            if (percentComplete == 100) {
                WBEMDebug.trace3(CLASSNAME+"."+METHOD+"    6120 job percent compete = 100%");

            } else {

                // Get the job
                JobInterface job = getLunJob();

                // Lookup failed - try again on the next poll, up to a limit
                if ((job == null) && lookupFailed) {
                    pollingErrors++;
                    WBEMDebug.trace3(CLASSNAME+"."+METHOD+"    Unable to query 6120 job, error count = "+pollingErrors);
                    if (pollingErrors >= MAX_POLLING_ERRORS) {
                        setPercentComplete(100);
                        setJobFailed(true);
                        setArrayError(true);
                    }

                // It's gone or should be gone - assume finished
                } else if (job == null) {
                    WBEMDebug.trace3("   6120 job not found. Assume completed");
                    setPercentComplete(100);

                    // Still there?  Update percent
                } else if (job.isActive()) {
                    setPercentComplete(job.getPercentComplete());
                    WBEMDebug.trace3(CLASSNAME+"."+METHOD+"    6120 job percent compete = "+getPercentComplete()+"%");
                } else {

                    // Not active any more - done, check the final status
                    setPercentComplete(100);
                    WBEMDebug.trace3(CLASSNAME+"."+METHOD+"    6120 job not active.  Assume completed");
                    // Any final status other than OK_DONE marks the LUN failed and removes its
                    // vdisk from the array.
                    if (job.getStatus() == com.sun.netstorage.array.mgmt.cfg.core.Constants.JobProperties.JOB_STATUS_OK_DONE) {
                        setJobFailed(false);
                        WBEMDebug.trace3(CLASSNAME+"."+METHOD+"    6120 job completed successfully");
                    } else {
                        setJobFailed(true);
                        WBEMDebug.trace3(CLASSNAME+"."+METHOD+"    6120 job completed with status != OK");
                        cleanT4VolSlice();
                    }
                }
            }
        }

        /**
        * Delete the 6120 job representing this LUN.
        */        
        void delete() {

            // Method name
            final String METHOD = "delete";

            WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Begin ");
            WBEMDebug.trace3(CLASSNAME+"."+METHOD+"    Lun WWN = "+lunWwn);

            // Get the job
            JobInterface job = getLunJob();

            // It's gone or should be gone - assume finished
            if (job == null) {
                WBEMDebug.trace3("   6120 job not found. Assume completed");
                
            // Present?  Delete it
            } else{
                try{
                    job.delete();
                } catch(Exception e) {
                    // Ah, the ignored exception - keep going anyway
                }
            }

        }

        /**
        * Kills the job for this LUN and cleans up the volume slice if the
        * LUN isn't wired yet.
        */
        void kill() {

            // Method name
            final String METHOD = "kill";

            WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Begin ");
            WBEMDebug.trace3(CLASSNAME+"."+METHOD+"    Lun WWN = "+lunWwn);

            // Start by assuming we will kill the job
            boolean canKill = true;

            // Get the job
            JobInterface job = getLunJob();

            // It's gone or should be gone - assume finished
            if (job == null) {
                WBEMDebug.trace3("   6120 job not found. Assume completed");
                canKill = false;
            }

            // Still 100%?  Don't bother killing
            if (getPercentComplete() == 100) {
                WBEMDebug.trace3("   6120 job already complete");
                canKill = false;
            }
            
            // If we can, kill the job
            if (canKill) {
                try{
                    job.kill();
                    setJobFailed(true);
                    WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Job killed ");
                } catch(Exception e) {
                    // Ah, the ignored exception - keep going anyway
                }
            }

            // Can we clean it out?
            if (!isWired()) {
                cleanT4VolSlice();
            }

        }

        /**
        * Returns the LUN creation job for the LUN represented by this LunCreationJob.
        * Returns null if job not found.
        */
        JobInterface getLunJob(){

            // Method name
            final String METHOD = "getLunJob";

            // Background job
            JobInterface job = null;
            lookupFailed = false;

            // Make sure the jobId exists
            if (jobId == null) {
                WBEMDebug.trace1(CLASSNAME+"."+METHOD+" Lun creation job with null jobId!");
                return null;
            }

            // Connect to the broker namespace
            ProviderToBOLConnection ptbol = new ProviderToBOLConnection("\\root\\se6x20\\");
            ConfigContext context = new ConfigContext(ptbol);

            // Create, initialize and set the JobManager
            JobManager jobMgr = new JobManager();
            try {
            jobMgr.init(context, null);
            job = jobMgr.get(jobId, null);
            } catch (Exception e) {
                WBEMDebug.trace1(CLASSNAME+"."+METHOD+" Unable to get Lun job for jobId "+jobId, e);
                lookupFailed = true;

                return null;
            }

            return job;
        }


        /**
        * Runs though the process of persisting the W/P StorageExtent
        * and LunToPool association instances for this LUN
        */        
        void persistLunConfig(String nameSpace, String systemName, CIMObjectPath configurationService, CIMObjectPath storagePool) throws CIMException {

            // Initialize variables
            CIMClass        extentClass = null;
            CIMInstance     newExtent = null;
            CIMProperty     property = null;
            CIMObjectPath   extentPath = null;

            // Initialize and log for safety
            final String METHOD = "persistLunConfig";
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

            // Have we already persisted this?
            if (this.isLunConfigPersisted()) {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Already persisted.  Nothing to do. ");
                return;

            // Nope - better do it then
            } else {

                // Get the extent class from the CIMOM
                CIMObjectPath tmp = new CIMObjectPath(EXTENT_CLASS);
                tmp.setNameSpace(nameSpace);
                // The class is fetched with the flags passed here so that newInstance has the full
                // property set. A null class becomes CIM_ERR_FAILED for the caller.
                extentClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(tmp, false, true, true, null);
                if (extentClass == null) {

                    // Log and throw exception
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD + " Unable to get StorageExtent Class. ");
                    CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
                    tmpe.setDescription("Internal error: Failed getClass.");
                    throw tmpe;
                }

                // Create the instance from the class
                newExtent = extentClass.newInstance();

                // Populate the instance
                newExtent.setProperty("SystemCreationClassName", new CIMValue(SYS_CR_CLASS_NAME));
                property = newExtent.getProperty("SystemCreationClassName");
                property.setOriginClass("CIM_LogicalDevice");
                newExtent.setProperty("SystemName", new CIMValue(systemName));
                property = newExtent.getProperty("SystemName");
                property.setOriginClass("CIM_LogicalDevice");
                newExtent.setProperty("CreationClassName", new CIMValue(CR_CLASS_NAME));
                property = newExtent.getProperty("CreationClassName");
                property.setOriginClass("CIM_LogicalDevice");
                // The DeviceID is the stripped WWN without colons, the same key that setExtent and
                // getExtents expose.
                newExtent.setProperty("DeviceID", new CIMValue(lunWwn));
                property = newExtent.getProperty("DeviceID");
                property.setOriginClass("CIM_LogicalDevice");

                // Save the extent and path
                setExtent(newExtent);
                extentPath = newExtent.getObjectPath();

                // Make the storage pool association
                try {

                    // Make the association, save the association instance and tell the PM about it
                    CIMInstance assoc = ModifySunStorEdge_DSPStorageConfigurationService.associateExtentWithPool(nameSpace, storagePool, extentPath);
                    this.setLunToPoolAssociation(assoc);
                    SunStorEdge_DSPPersistenceManager mgr = SunStorEdge_DSPPersistenceManager.getInstance();
                    mgr.addNewInstance(this.getLunToPoolAssociation());

                    // Record the fact that we succeeded in persisting this
                    this.setLunConfigPersisted();

                    // Log it
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Lun config persisted for  "+getLunWwn());

                // Can't make that association yet
                } catch (Exception e) {

                    // Debug and move on
                    WBEMDebug.trace3("Unable to persist LUN config for LUN "+getLunWwn());
                }

            }

            // Log completion
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " End ");
        }

        /**
        * Removes the disk for this LUN from the array and volume slice.
        */
        private void cleanT4VolSlice() {

            // Method name for logging
            final String METHOD = "cleanT4VolSlice";
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

            // Remove the vdisk for this LUN
            try {
                ModifySunStorEdge_DSPStorageExtent.removeVdiskFromArray(getLunWwn(), getDsp());            

            // Failed?  Oh well.
            } catch (Exception e) {

                // Log it but don't sweat it
                WBEMDebug.trace3(" Unable to clean up LUN "+getLunWwn());
            }

            WBEMDebug.trace3(" Done.");
        }
    }

    /**
    * ManualInit class to force a single LUN initialization
    */
    private class ManualInit implements Runnable {

        /** Classname for logging */
        private static final String CLASSNAME = "DspJobCreateLuns.ManualInit";

        /** Some constants */
        private static final String MANUAL_MARK       = "ManualDiskInit";
        private static final String MANUAL_MARK_VALUE = "ManualDiskInit";
        private static final String DONT_CARE         = "Unknown";

        /** LUN we'll initialize */
        private String wwn;
    
        /** Setters/Getters */
        void setWwn(String newWwn) {
            wwn = newWwn;
        }
        String getWwn() {
            return wwn;
        }

        /** Constructs an instance for the specified LUN */
        ManualInit(String wwn) {
    
            // Log and save data
            final String METHOD = "Constructor";
            WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Created to initialize "+wwn);
            setWwn(wwn);
        }
    
        /**
        * Force a single LUN initialization
        */
        public void run() {
    
            // Log it
            final String METHOD = "run";
            WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Begin ");
            WBEMDebug.trace3(
                CLASSNAME+"."+METHOD+" "+getCimJobId()+
                " Manually persisting associations and firing propertyChange for LUN = "+getWwn());

            // Persist the association
            saveNewLunAssociations();

            // Sleep for a little time
            try {
                WBEMDebug.trace3(
                    CLASSNAME+"."+METHOD+" "+getCimJobId()+
                    " Sleeping for "+MANUAL_INIT_SLEEP_INTERVAL+
                    " seconds before manually initing "+getWwn());
                // The sleep gives saveNewLunAssociations time to take effect before the synthetic
                // event starts initialization. An interrupt only shortens the wait.
                Thread.sleep(MANUAL_INIT_SLEEP_INTERVAL*1000);

            // Doesn't matter if we don't get our full sleep
            } catch (InterruptedException sleep_ex) {
                WBEMDebug.trace3(
                    CLASSNAME + "." + METHOD + " "+getCimJobId()+
                    " Received InterruptedException");
            }

            // Create a mark and property change event
            WBEMDebug.trace3(
                CLASSNAME+"."+METHOD+" "+getCimJobId()+
                " Manually initializing "+getWwn());
            DspRapidMark newMark = 
                new DspRapidMark(MANUAL_MARK, MANUAL_MARK_VALUE);
            // The synthetic event copies a DSP notification. The source must be a DspRapidMark
            // because doPropertyChangeWork casts it, and the new value is the WWN with colons.
            PropertyChangeEvent manualEvent = 
                new PropertyChangeEvent(newMark, "asynchNewDisk", DONT_CARE, getWwn());

            // Fire it off
            propertyChange(manualEvent);
    
            // Log completion and bounce
            WBEMDebug.trace3(
                CLASSNAME+"."+METHOD+" "+getCimJobId()+
                " Manual initialization complete for "+getWwn());
        }
    }

    /** Number of LUNS we need to create */
    private int numJobs = 0;

    /** Number of errors */
    private int numErrors = 0;

    /**
    * Set of parameters to persist the W/P StorageExtent
    * and LunToPool association instances.
    */
    String nameSpace = null;
    CIMObjectPath configurationService = null;
    CIMObjectPath storagePool = null;

    /** Path of the AffectedJobElement association */
    CIMObjectPath affectedJobElementPath = null;

    /**
    * List of LUN creation jobs for each of the RaidSets
    * we're using to create LUNs.  This list has
    * one LunCreationJob instance per raid set that we
    * have to track.
    */
    private ArrayList jobList = new ArrayList();

    /** earlyNotifications is a ArrayList of Strings for LUNs that get through
       before the job is enumerated.  Otherwise, we might get the
       notification before we've seen the LUN via addRaidSet */
    private ArrayList earlyNotifications = new ArrayList();

    /** SCCS id string */
    private static final String sccs_id = "@(#)DspJobCreateLuns.java   1.28   04/05/20   SMI";


    /** Set the number of raidsets to be added to this instance */
    private void setNumJobs(int num) {
        numJobs = num;
    }

    /** Return the number of jobs this instance must process */
    private int getNumJobs() {
        return numJobs;
    }

    /** Set the number of errors encountered processing the subjobs */
    private void setNumErrors(int num) {
        numErrors = num;
    }

    /** Return the number of errors encountered processing the subjobs */
    private int getNumErrors() {
        return numErrors;
    }

    /** Set the namespace of the class for which we're creating this job */
    private void setNameSpace(String name) {
        nameSpace = name;
    }

    /** Return the namespace of the class for which we're creating this job */
    private String getNameSpace() {
        return nameSpace;
    }

    /** Set the configuration service for which we're creating this job */
    private void setConfigurationService(CIMObjectPath service) {
        configurationService = service;
    }

    /** Return the configuration service for which we're creating this job */
    private CIMObjectPath getConfigurationService() {
        return configurationService;
    }

    /** Set the storage pool for which we're creating this job */
    private void setStoragePool(CIMObjectPath pool) {
        storagePool = pool;
    }

    /** Return the storage for which we're creating this job */
    private CIMObjectPath getStoragePool() {
        return storagePool;
    }

    /** Set the AffectedJobElement path */
    private void setAffectedJobElementPath(CIMObjectPath path) {
        affectedJobElementPath = path;
    }

    /** Return the AffectedJobElement path */
    private CIMObjectPath getAffectedJobElementPath() {
        return affectedJobElementPath;
    }

    /** Get the list of SubJobs this instance started */
    private List getJobList() {
        return jobList;
    }

    /** Get the list of Lun names for which we've already been notified */
    private List getEarlyNotifications() {
        return earlyNotifications;
    }

    /**
    * Constructor for DspJobCreateLuns.
    */
    DspJobCreateLuns(ArrayObject dsp) {

        // Do base class work
        super(dsp);

        // Log it
        final String METHOD = "Constructor";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

        // Listen for changes in the LUNs that we're creating
        dsp.getDspChangeListener().addPropertyChangeListener(this, "asynchNewDisk");

        // Log it
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " End ");
    }

    /** Create the job's entry in the CIM Objectstore */
    public synchronized CIMObjectPath createCimJob(String nameSpace, CIMObjectPath configurationService, CIMObjectPath storagePool) throws CIMException {

        // Debugging and such
        final String METHOD = "createCimJob";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

        // Description
        String description = new String(CREATE_DESCRIPTION);

        // Create the Cim job object
        setNameSpace(nameSpace);
        setConfigurationService(configurationService);
        setStoragePool(storagePool);
        CIMObjectPath newJobPath = super.createCimJob(nameSpace, configurationService, JOB_CLASS, description, CREATE_LUNS_NAME);
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " CIM job created ");

        // Now create the association
        CIMObjectPath tmp = new CIMObjectPath(AFFECTED_JOB_ELEMENT_CLASS);
        tmp.setNameSpace(nameSpace);
        CIMClass affectedJobClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(tmp, false, true, true, null);
        if (affectedJobClass == null) {
            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Unable to create associations ");
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
            tmpe.setDescription("Internal error: Failed getClass.");
            throw tmpe;
        }
        CIMInstance affectedJob = affectedJobClass.newInstance();
        affectedJob.setProperty(AFFECTING, new CIMValue(newJobPath));
        // The job path gets the namespace only after it is stored in AFFECTING, and the namespace
        // is cleared again before the return. What the association holds depends on whether
        // CIMValue copies the path.
        newJobPath.setNameSpace(nameSpace);
        affectedJob.setProperty(AFFECTED, new CIMValue(storagePool));
        setAffectedJobElementPath(affectedJob.getObjectPath());
        RequestBroker.getInstance().addSyntheticCacheInstance(affectedJob);
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " AffectedJob association created ");

        // Clear the namespace on the returned path
        newJobPath.setNameSpace("");

        // Return an object path for the new job
        return newJobPath;
    }

    /** Update the Cim job object and children to equal the Dsp instances */
    public synchronized void resynchWithCimCache() {

        // Debugging and such
        final String METHOD = "resynchWithCimCache";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Begin ");

        // Call base method
        super.resynchWithCimCache();
    }

    /** Kills and cleans up the job.  Does not block */
    public synchronized void kill() {

        // Debugging and such
        final String METHOD = "kill";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Begin ");

        // Shots will end this party
        super.kill();

        // Kill all the jobs
        Iterator it = getJobList().iterator();
        while (it.hasNext()) {
            LunCreationJob job = (LunCreationJob)it.next();
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Killing job for LUN "+job.getLunWwn());
            job.kill();
        }

        // Now clean up
        cleanUpJob();
    }

    /** Deletes the job and its LUN jobs. Does not block */
    public synchronized void deleteJob() {

        // Debugging and such
        final String METHOD = "deleteJob";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Begin ");

        // Delete all the SS jobs
        Iterator it = getJobList().iterator();
        while (it.hasNext()) {
            LunCreationJob job = (LunCreationJob)it.next();
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Deleting job for LUN "+job.getLunWwn());
            job.delete();            
        }

        // Delete the job
        super.deleteJob();
    }

    /** Removes all traces of the CIM job from the cache */
    public synchronized void removeFromCimCache() {

        // Debugging and such
        final String METHOD = "removeFromCimCache";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

        // Remove the jobs affected element association from the cache
        CIMObjectPath affected = getAffectedJobElementPath();
        if (affected != null) {
            // Only the synthetic association is removed here. The DSP listener stays registered
            // until cleanUpJob.
            RequestBroker.getInstance().deleteSyntheticCacheInstance(affected);        
        }

        // Call base method
        super.removeFromCimCache();
    }

    /**
    * Save the new W/P StorageExtent and AssociatedStoragePool 
    * associations for each of the new LUNs this job has created.
    * This method goes through the set of T4 jobs
    * and  saves the associations for those that haven't been
    * saved.
    */
    private void saveNewLunAssociations() {

        // Log it
        final String METHOD = "saveNewLunAssociations";

        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Begin ");

        // Don't save unless we have the data
        String nameSpace = getNameSpace();
        CIMObjectPath configurationService = getConfigurationService();
        CIMObjectPath storagePool = getStoragePool();

        // Save only if all the parameters are set
        boolean canPersistLunConfig = false;
        // All three values are set only by createCimJob. Until it runs, every save is a no-op, and
        // later polls or notifications retry.
        if ((nameSpace != null) && (configurationService != null) && (storagePool != null)){

                // Go through our list of known jobs and try to 
                // save any un-saved associations
                Iterator it = getJobList().iterator();
                while (it.hasNext()) {
                    LunCreationJob job = (LunCreationJob)it.next();

                    // Persist the lun config if the LUN name is there
                    // and we haven't already done it
                    if ((job.getLunWwn() != null) && (!job.isLunConfigPersisted())) {
                        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" "+getCimJobId()+
                            " Persisting info for T4 jobs for lun "+job.getLunWwn());
                        try {
                            job.persistLunConfig(getNameSpace(), getDspName(), getConfigurationService(), getStoragePool());

                        // Swallow it - keep going
                        } catch (Exception e) {
                            // do nothing
                        }
                    }
                }

                // Completed
                WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Completed ");
                return;
        }

        // Didn't save anything -- config information not set yet
        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" "+getCimJobId()+" Config not set yet");
    }

    /**
    * Returns a list of StorageExtents for all the new LUNs that this job
    * has created.  Returns an empty list if we haven't saved anything yet.
    */
    public synchronized List getExtents() {

        // Log it
        final String METHOD = "getExtents";

        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Begin ");

        // Make a new list we'll return
        ArrayList list = new ArrayList();

        // Go through our list of known jobs and collect
        // any that have a non-null extent
        Iterator it = getJobList().iterator();
        while (it.hasNext()) {
            LunCreationJob job = (LunCreationJob)it.next();
            CIMInstance extent = job.getExtent();
            if (extent != null) {
                list.add(extent);
            }
        }

        // Log and return results
        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" "+getCimJobId()+" Returning list of "+list.size()+" elements ");
        return list;        
    }

    /**
    * Returns a list of LunToPool Associations for all the new LUNs that this job
    * has created.  Returns an empty list if we haven't saved anything yet.
    */
    public synchronized List getLunToPoolAssociations() {

        // Log it
        final String METHOD = "getLunToPoolAssociations";

        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Begin ");

        // Make a new list we'll return
        ArrayList list = new ArrayList();

        // Go through our list of known jobs and collect
        // any that have a non-null assoc
        Iterator it = getJobList().iterator();
        while (it.hasNext()) {
            LunCreationJob job = (LunCreationJob)it.next();
            CIMInstance assoc = job.getLunToPoolAssociation();
            if (assoc != null) {
                list.add(assoc);
            }
        }

        // Log and return results
        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" "+getCimJobId()+" Returning list of "+list.size()+" elements ");
        return list;        
    }

    /** Updates the job's percentage of completion */
    protected synchronized void updatePercentComplete() {

        // Debugging and such
        final String METHOD = "updatePercentComplete";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

        // Get the current percentage, if set
        int currentPercentComplete = getPercentComplete();

        // Const case: we must be finished if we already said so
        if (currentPercentComplete == 100) {
        
        // Not done yet - get new percentage
        } else {        

            // Log number of expected jobs
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Should have "+getNumJobs()+" T4 jobs");
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Currently have  "+getJobList().size()+" T4 jobs");
            
            // Go through all the subjobs adding up their 
            // percentages and tallying any failures
            int subjobTotalPercent = 0;
            int subjobTotalErrors = 0;

            // Keep up with how many jobs actually haven't wired yet
            int unwiredCount = 0;
            Iterator it = getJobList().iterator();
            while (it.hasNext()) {
                LunCreationJob job = (LunCreationJob)it.next();

                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Examining LUN "+job.getLunWwn());

                // Only look at creation jobs that aren't yet complete
                if (job.getPercentComplete() != 100) {
                    
                    // Update the subjob's percent
                    job.updatePercentComplete();
                }
                
                // Add our percentage to the total
                subjobTotalPercent += job.getPercentComplete();
                
                // Log it
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + "     LUN percent complete =  "+job.getPercentComplete()+"%");

                // Maybe up the failure count
                if (job.isJobFailed()) {
                    subjobTotalErrors++;
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + "    Job failed for  LUN "+job.getLunWwn());
                } 

                // Not failed but not wired yet - count it
                if (!job.isJobFailed() && !job.isWired()) {
                    unwiredCount++;
                }
            }

            // Save the new percent
            int newPercentComplete = 0;
            // With no subjobs the result stays 0. This also avoids dividing by a numJobs that may
            // still be 0.
            if (getJobList().size() == 0) {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " No T4 jobs yet - percent complete = 0%");

            // Adjust the percent complete 
            } else {

                // Average the subjob percentages, then subtract
                // a percentage point for each job we haven't wired yet
                newPercentComplete = subjobTotalPercent / getNumJobs();
                WBEMDebug.trace3(CLASSNAME + 
                    "." + METHOD + " Average percent complete of subjobs = "+newPercentComplete+"%");
                WBEMDebug.trace3(CLASSNAME + 
                    "." + METHOD + " Subtracting "+unwiredCount+"% for unwired jobs");
                // One point comes off for each LUN that has not failed and is not yet wired, so
                // the job cannot reach 100 while a finished 6120 job still waits for DSP
                // initialization. For example, 3 jobs at 100% each average 100, and with one
                // unwired LUN the result is 99.
                newPercentComplete -= unwiredCount;
                // The clamp keeps the percentage at 0 or above when the unwired penalty is larger
                // than the average, for example an average of 2 with 5 unwired LUNs.
                if (newPercentComplete < 0) {
                    newPercentComplete = 0;
                }

                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + 
                    " Percent complete = "+newPercentComplete+"%"+
                    " for "+getNumJobs()+" jobs");
            }

            // Update our percentage if necessary
            if (newPercentComplete != currentPercentComplete) {
                setPercentComplete(newPercentComplete);
            }

            // Always set the number of errors
            setNumErrors(subjobTotalErrors);
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Number of failed jobs = "+subjobTotalErrors);
        }

    }

    /**
    * Starts the thread that polls the LUN creation jobs
    * until they complete.
    */
    public void startPolling() {

        // Log and fire
        final String METHOD = "startPolling";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");
        (new Thread(this)).start();        
    }

    /**
    * Set the number of RAID sets to be used in this job. 
    * This method will throw an Exception if we attempt
    * to set the number of raid sets after we've already
    * been notified about any.
    */
    public synchronized void setNumRaidSets(int numberOfJobs) throws Exception {

        // Log it
        final String METHOD = "setNumRaidSets";

        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Begin ");

        // We can only resize if we haven't seen any jobs yet
        if (getJobList().isEmpty()) {
            setNumJobs(numberOfJobs);
            WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Job "+getCimJobId()+
                " Entering "+CLASSNAME+"."+METHOD+" to "+numberOfJobs);

        // Jobs were already added - can't resize
        } else {

            // Log and throw exception
            WBEMDebug.trace3(
                CLASSNAME+"."+METHOD+" Job "+getCimJobId()+
                " *** Error: "+CLASSNAME+"."+METHOD+" - Can't resize after adding jobs");
            throw new Exception("Can't resize after adding jobs");
        }
    }

    /** Return the maximum number of jobs we'll track */
    public synchronized int getNumRaidSets() {
        return getNumJobs();
    }

    /**
    * Add an instance of a RaidSet to the set of jobs we're going to track.
    * If the DSP already notified us about the new LUN, it is initialized
    * in a separate thread.
    *
    * @param lunWwn           Vdisk WWN - verifies that we've got the right job to mark complete
    * @param jobPath          Full CIM path to the 6120 job that tracks this tasks' progress
    */
    public synchronized void addRaidSet(String lunWwn, CIMObjectPath jobPath) throws Exception {

        // Debugging
        final String METHOD = "addRaidSet";
        // The first IGNORE_DIGITS (8) characters are stripped, and the rest becomes the job's WWN.
        // A null or shorter lunWwn throws before anything is added.
        final String newWwnName = lunWwn.substring(IGNORE_DIGITS);
        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Begin ");

        // Log what we got
        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" "+getCimJobId()+" T4 passed in LUN name = "+lunWwn);
        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" "+getCimJobId()+" Actual LUN name = "+newWwnName);

        // Can we add?
        if (getNumJobs() <= getJobList().size()) {

            // Too many adds - throw exception
            throw new Exception("Max size exceeded");

        // Yep - add another job to our list for this raidset
        } else {
        
            // Add the base configuration for this LUN
            LunCreationJob newJob = new LunCreationJob(newWwnName, jobPath);

            // Add this LunCreationJob to our list/array of LunCreationJobs
            getJobList().add(newJob);

            // If we're killed, kill this component to and return
            if (isKilled()) {
                WBEMDebug.trace3("DspJobCreateLuns.addRaidSet Adding raid set to killed job ");
                newJob.kill();

            // Not killed - Initialize if the name was already notified
            } else {

                // Straighten out the WWN 
                String newWwnWithColons =
                    new String(DspUtil.addColonsToWWN(newWwnName));

                // Init the lun if DSP already notified us about it
                if (alreadyNotified(newWwnWithColons)) {
    
                    // Create it in a new thread
                    ManualInit initThread = new ManualInit(newWwnWithColons);
                    (new Thread(initThread, "ManualInit for "+newWwnWithColons)).start();
                }
            }
        }

        // Log and bounce
        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" End ");
    }

    /**
    * Add an instance of a failed RaidSet to the set of jobs we're going to track.  
    */
    public synchronized void addFailedRaidSet() throws Exception {

        // Debugging
        final String METHOD = "addFailedRaidSet";

        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Begin ");

        // Don't add it if full
        if (getNumJobs() <= getJobList().size()) {

            // Throw exception - we're full
            throw new Exception("Max size exceeded");

        // Have room - add it
        } else {

            // Add an empty LunCreationJob as a completely failed one
            LunCreationJob newJob = new LunCreationJob();
            // A failed raid set counts as a finished 100% subjob, so the average can still reach
            // 100. It has no WWN, so it can never be wired or matched.
            newJob.setPercentComplete(100);
            newJob.setJobFailed(true);

            // Flag this as an array error
            newJob.setArrayError(true);

            // Add this LunCreationJob to our list
            getJobList().add(newJob);

            // Up the error count
            setNumErrors(getNumErrors()+1);

            // Log it
            WBEMDebug.trace3(
                CLASSNAME+"."+METHOD+" "+getCimJobId()+
                " Failed job added ");
        }

        // Log and bounce        
        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" End ");
    }

    /** Adds this name to the list of LUNs about which we've been notified */
    private void addLunToEarlyNotifications(String wwn) {

        // Log it
        final String METHOD = "addLunToEarlyNotifications";
        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Begin ");
        WBEMDebug.trace3(CLASSNAME+"."+METHOD+" " +
            "Adding WWN "+wwn+" to list");
        getEarlyNotifications().add(wwn);
    }

    /** Returns true if we've already been notified about this LUN by the DSP */
    private boolean alreadyNotified(String wwn) {
    
        // Check to see if we've received an early notification about this LUN
        final String METHOD = "alreadyNotified";
        WBEMDebug.trace3(
            CLASSNAME+"."+METHOD+" "+getCimJobId()+" Checking to see if "+
            "DSP already notified us about LUN "+wwn);

        Iterator it = getEarlyNotifications().iterator();
        while (it.hasNext()) {
            String nextLun = (String)it.next();

            // Verbose debug message
            WBEMDebug.trace3(
                CLASSNAME+"."+METHOD+" "+getCimJobId()+
                "     Checking against LUN "+nextLun);

            // This is the one we're looking for
            if (nextLun.equals(wwn)) {

                // Debug and return
                WBEMDebug.trace3(
                    CLASSNAME+"."+METHOD+" "+getCimJobId()+
                    " DSP did already notify us about LUN "+wwn);
                return true;
            }
        }

        // Debug and return 
        WBEMDebug.trace3(
            CLASSNAME+"."+METHOD+" "+getCimJobId()+
            " DSP did not already notify us about LUN "+wwn);
        return false;
    }

    /** 
    * Polls the LUN creation jobs until the job is complete or killed,
    * then sets the completion status and cleans up.
    */
    public void run() {

        // Log and init
        final String METHOD = "run";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");
        String jobId = getCimJobId();
        int percentComplete = 0;

        // Loop until all the disks are created (complete) then bounce
        while ((getPercentComplete() != 100) && !isKilled()) {
        
            // Update the percent complete
            try {

                // Set the percent complete
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + jobId + " Updating percent complete for jobs");
                updatePercentComplete();

            // Exception calculating the percentage - log it
            } catch (Exception percentException) {

                // Don't bother the user - errors show up in the completion status below
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + jobId + " Took exception calculating percentComplete ", percentException);
                // This local is never read afterwards, so an exception leaves the job percentage
                // unchanged and the loop keeps polling.
                percentComplete = 100;
            }
            
            // Save new LUNs we've seen wired
            try {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + jobId + " Saving new LUN associations ");
                saveNewLunAssociations();

            // ... or don't bother with these LUNs
            } catch (Exception saveException) {

                // Debug and keep going
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + jobId + " Took exception saving associations ", saveException);
            }

            // Sleep until we have more info
            try {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + jobId + " Sleeping for "+JOB_POLLING_SLEEP_INTERVAL+" seconds");
                Thread.sleep(JOB_POLLING_SLEEP_INTERVAL * 1000);
            } catch (InterruptedException sleep_ex) {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + jobId + " Received InterruptedException");
            }
        }

        // Figure out how many jobs succeeded
        int initializedDisks = 0;
        int arrayErrors = 0;
        int initErrors = 0;
        int failedJobs = 0;
        Iterator it = getJobList().iterator();
        while (it.hasNext()) {
            LunCreationJob job = (LunCreationJob)it.next();
            if (job.isArrayError()) {
                arrayErrors++;
            }
            if (job.isInitError()) {
                initErrors++;
            }
            if (job.isJobFailed()) {
                failedJobs++;
            }
            // A disk counts as created only if it is wired and had no array, init or job failure.
            // A failed init also calls setWired, so being wired alone is not enough.
            if (job.isWired() && (!job.isArrayError()) && (!job.isInitError()) && (!job.isJobFailed())) {
                initializedDisks++;
            }
        }

        // Create the completion status
        String completionStatus = new String(CREATED+
                          initializedDisks+
                          VDISKS_AND_ENCOUNTERED+
                          arrayErrors+
                          ARRAY_ERRORS+                          
                          initErrors+
                          INIT_ERRORS);

        // Set the completion based on the error count (6 = error, 3 = OK)
        if ((arrayErrors + initErrors + failedJobs) > 0) {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + 
                             " Setting completion to ERROR with status = "+
                             completionStatus);
            // The values 6 and 3 are the error and OK completion codes described in the comment
            // above.
            setCompletion(6, completionStatus);
        } else {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD +  
                             " Setting completion to OK with status = "+
                             completionStatus);
            setCompletion(3, completionStatus);
        }

        // Clean up the job instance -
        // Stop listening for new raid sets
        cleanUpJob();

        // Log and bounce
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + jobId + " Polling complete ");
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + jobId + " End ");
    }


    /**
    * A new disk has shown up on the DSP.  Takes the ModifyBroker
    * and cache locks, then initializes the disk if it belongs to
    * this job.
    *
    * @param       e PropertyChangeEvent instance
    */
    public void propertyChange(PropertyChangeEvent e) {
        
        // Debugging and such
        final String METHOD = "propertyChange";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

        // Now get a lock on the modify broker
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Getting ModifyBroker lock ");
        // The ModifyBroker monitor is held for the whole wait for the cache lock. Other threads
        // that synchronize on ModifyBroker block until this work, including its sleeps, finishes.
        synchronized (ModifyBroker.getInstance()) {

            WBEMDebug.trace3(CLASSNAME + "." + METHOD + "     got ModifyBroker lock ");

            // Now loop until we get a lock on the cache
            boolean done = false;
            String jobId = getCimJobId();
            // This retries with no limit. The thread waits LOCK_SLEEP_INTERVAL seconds between
            // attempts until setCacheUpdateOwner succeeds.
            while (!done){

                // Try to get the cache lock
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Trying for cache lock ");
                if (ModifyBroker.setCacheUpdateOwner(this, "Job "+jobId)) {
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD + "   Got cache lock ");

                    // Do the heavy duty work
                    WBEMDebug.trace3(CLASSNAME+"."+METHOD+" Performing synchronized property change action(s) ");
                    try {
                        doPropertyChangeWork(e);
                    } finally {
                        // Clear the lock and stop looping
                        ModifyBroker.clearCacheUpdateOwner(this);
                    }
                    done = true;

                // Didn't get it - wait a little to let the person with it release it
                } else {
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD + "   Didn't get lock.  Sleeping for "+LOCK_SLEEP_INTERVAL+" seconds");
                    try{         
                        Thread.sleep(LOCK_SLEEP_INTERVAL*1000);
                    }catch(Exception lockSleepEx) {
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + "   Sleep interrupted - continuing");
                        // Do nothing
                    }
                }
            }

            // Give up the ModifyBroker lock
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Giving back ModifyBroker lock ");
        }
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Complete");
    }


    /**
    * Initializes the new LUN named by the event if it belongs to one
    * of our LUN creation jobs; otherwise remembers it as an early
    * notification.
    *
    * @param       e           PropertyChangeEvent instance
    */
    private synchronized void doPropertyChangeWork(PropertyChangeEvent e) {
        
        // Debugging and such
        final String METHOD = "doPropertyChangeWork";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

        // Pick up the new disk notification
        DspRapidMark rm = (DspRapidMark)e.getSource();
        String newValue = e.getNewValue().toString();

        // Log it and get a job instance
        WBEMDebug.trace2(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Property changed.  RM = "+rm.getName()+", new value = "+newValue);
        boolean found = false;
        Iterator it = getJobList().iterator();
        // At most one job matches. The loop stops after the first LUN whose colon form equals the
        // notified value.
        while (it.hasNext() && !found) {
            LunCreationJob job = (LunCreationJob)it.next();

            // The LUN names in the LunCreationJob
            // don't have colons, the names in the DSP's
            // notification do have colons.  So we add colons
            // to make them the same.
            String fullLunName = job.getLunWwn();
            boolean initSucceeded = false;
            // Jobs added by addFailedRaidSet have a null WWN, so they are never matched.
            if (fullLunName != null) {
                fullLunName = new String(DspUtil.addColonsToWWN(fullLunName));
            }

            WBEMDebug.trace1(CLASSNAME + "." + METHOD + " " + getCimJobId() +
                    " Checking LunCreationJob for LUN = "+fullLunName+" for a match");

            // See if this is our guy
            if ((fullLunName != null) && fullLunName.equals(newValue)) {
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Found our job");

                // Our guy's done
                found = true;

                // Update the job
                job.setPercentComplete(100);
                job.setJobFailed(false);

                // Persist the parameters now that we know the wwn
                saveNewLunAssociations();

                // Sleep to let it settle down
                try {
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Sleeping for "+INIT_SLEEP_INTERVAL+" seconds");
                    // The sleeps here run while the object monitor and the ModifyBroker and cache
                    // locks are held, so each notified LUN blocks the other synchronized methods
                    // for at least 30 seconds, and 60 when initialization succeeds.
                    Thread.sleep(INIT_SLEEP_INTERVAL * 1000);
                }catch (Exception sleep1){
                }

                // Initialze the LUN
                WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Initializing LUN "+newValue);
                Vector nvPairs = new Vector();
                nvPairs.add(new String(LUN_INIT_NAME + "=" + fullLunName));
                DspResults initResults = null;
                try {
                    initResults =
                        DevComm.getInstance().postWithDspResults(
                            getDsp(), LUN_INIT_PAGE, nvPairs);
                    // A null result or an exception leaves initSucceeded false, so both are
                    // treated as a failed initialization.
                    initSucceeded = initResults.requestSucceeded();
                } catch (Exception initEx) {
                }

                // Did the initialization fail?
                if (!initSucceeded) {

                    // Mark the error, clean up and log it
                    job.setInitError(true);
                    job.cleanT4VolSlice();
                    // The LUN is marked wired even after a failure. This stops the unwired
                    // penalty, so polling can finish, and setWired also removes the pool
                    // association from the persistence manager.
                    job.setWired();

                    WBEMDebug.trace1(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Initialization failed for LUN "+newValue);
                    try {
                        String lunHost[] = new String[2];
                        lunHost[0] = fullLunName;
                        lunHost[1] = getDsp().getHost();

                        LogAPI.staticLog("DSP_VDISK_INIT_FAILED",
                                                                        lunHost,
                                                                        null);
                    } catch (Exception logEx) {
                        // Swallow it
                    }

                    // Break out to prevent wiring
                    return;
                }

                
                // Create the property change listener to get the new disk
                DspPropertyNewDisk listener = 
                            new DspPropertyNewDisk(getDsp(), "New LUN "+newValue, false);

                // Succeeded - sleep for the new LUN to stabilize
                try {
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Sleeping for "+INIT_SLEEP_INTERVAL+" seconds");
                    Thread.sleep(INIT_SLEEP_INTERVAL * 1000);
                }catch (Exception sleep2){
                }

                // Pass this on to the DspPropertyNewDisk listener for actual work
                listener.propertyChange(e);
                // setWired runs only after the listener has handled the event, and it drops the
                // association from the persistence manager and from this job.
                job.setWired();

                // Log the event
                try {
                    String lunHost[] = new String[2];
                    lunHost[0] = fullLunName;
                    lunHost[1] = getDsp().getHost();
    
                    LogAPI.staticLog(  "DSP_VDISK_INIT",
                                                                    lunHost,
                                                                    null);
                } catch (Exception logEx) {
                    // Swallow it
                }
            }
        }

        // Not ours - remember it in case the raid set is added later
        if (!found) {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Not our job");
            // The DSP value is stored as it arrived, with colons. addRaidSet compares against a
            // colon-added WWN for this reason. Duplicate notifications are appended again.
            addLunToEarlyNotifications(newValue);
        }

    }

    /**
    * Unregisters this listener.  We don't do this in
    * removeFromCimCache so as to continue processing
    * notifications for raid sets being created and
    * initialized while we poll for job completion.
    */
    private synchronized void cleanUpJob() {

        // Debugging and such
        final String METHOD = "cleanUpJob";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");

        // Sanity check - confirm that all the jobs are done
        // If killed, some of these jobs may have
        // stopped so don't bother doing the rest
        if (isKilled()) {
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Skipping sanity checks as we clean up this job");
            
        // Not killed - check all the sub jobs
        } else { 
            WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Doing sanity checks as we clean up this job");
    
            // How many jobs do we have
            int jobsTotal = getNumJobs();
            // These checks only log. The listener is unregistered whatever they find.
            if (jobsTotal == 0) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Have not been notified about any T4 jobs yet - not done");
            }
            int jobsWeKnowAbout = getJobList().size();
            if (jobsWeKnowAbout != jobsTotal) {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Only have information on "+jobsWeKnowAbout+" jobs out of "+jobsTotal+" jobs total - not done");
            }
            Iterator itDone = getJobList().iterator();
            while (itDone.hasNext()) {
                LunCreationJob job = (LunCreationJob)itDone.next();
    
                // Complain if the job's not done
                if (job.getPercentComplete() != 100) {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD + " " + getCimJobId() + " T4 job for LUN "+job.getLunWwn()+" is not done");
    
                // Done, not failed, but not wired?  Complain
                } else if (!job.isJobFailed() && !job.isWired()) {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD + " " + getCimJobId() + " Found a job done, but not wired");
                }
            }
        }

        // Unregister this listener
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " " + getCimJobId() + " All jobs done - unregistering the change listener");
        // Once this runs, later DSP notifications for this job's LUNs are no longer received, so
        // LUNs still unwired stay that way.
        getDsp().getDspChangeListener().removePropertyChangeListener(this, "asynchNewDisk");

        // ... and delete now if requested
        if (getDeleteOnCompletion()) {
            // deleteJob also deletes every 6120 subjob through the job list.
            deleteJob();
        }
    }
}
