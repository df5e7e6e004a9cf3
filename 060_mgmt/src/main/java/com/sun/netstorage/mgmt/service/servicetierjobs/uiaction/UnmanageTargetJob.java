/*
 * Unmanages storage assets for a UI action job, and seeds the job-service records that let this
 * job be requested. The constructor reads the asset object paths from the parameter map. execute
 * removes duplicates and handles each asset in its own Delphi transaction: it unassigns behavior
 * configs and deletes configured scans, then either gives the element a new management state or
 * deletes it outright. One ESMOM synchronization follows if anything was unassigned.
 * createFactoryData is separate: it stores the job request, links it to an existing job config
 * found by name, and ties it to a task.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.component.aci.ACIConfigure;
import com.sun.netstorage.mgmt.component.aci.ACISynchronize;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class UnmanageTargetJob
        extends Esm20ServiceJob
        implements UIActionConstants
{
    /**
     * createFactoryData writes the constants below into the factory job request, its config
     * association and its task; TASK_NAME and JOB_NAME are public, so other classes can read them.
     */
    private static String JOB_CLASS = UnmanageTargetJob.class.getName();
    private static String BASE_NAME = "UnmanageTarget";
    public static String TASK_NAME = "esm.cr." + BASE_NAME + "Task";
    public static String JOB_NAME = BASE_NAME + "Job";
    private static String JOB_ID = "NONE";
    private static String JOB_CONFIG_NAME = "SynchNotTracked";
    private static String CONFIG_ASSOCIATION_NAME = BASE_NAME + "Config";
    private static Long MAX_RUN_DURATION = new Long(100000);

    /**
     * Holds the asset object path strings taken from the "assetIds" parameter; execute casts each
     * element to String and needs the vector to be non-null.
     */
    Vector assetObjectPaths;

    public UnmanageTargetJob(String jobId, String ownerToken,
                             int permissions,
                             MiddleTierJobService middleTierJobService,
                             String [] message, String clName,
                             String jobName,
                             Map parameterMap)
        throws ESMException
    {
        super(jobId, ownerToken, permissions, middleTierJobService,
              message, clName, jobName, parameterMap);
        assetObjectPaths = (Vector)parameterMap.get("assetIds");
        ServiceJob.dumpFields(this);
    }

    /**
     * Used to create factory data for a service administration UI
     *
     * @param delphi a Delphi object.
     */
    public static void createFactoryData(Delphi delphi)
        throws Exception
    {
        // Order matters: the job request is stored before it is linked, the job config is loaded
        // by its name rather than created, and the task is stored before the task association is
        // added.
        ServiceJob.tracer.fine("\nCreating Test Job Request and associations...");

        RM_JobRequest jobRequest = new RM_JobRequest(delphi);

        jobRequest.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());

        jobRequest.setMaxRunDuration(MAX_RUN_DURATION);
        jobRequest.setJobClass(JOB_CLASS);
        jobRequest.setTaskName(TASK_NAME);
        jobRequest.setJobName(JOB_NAME);
        jobRequest.setJobID(JOB_ID);
        jobRequest.updateInstance();

        RM_JobConfig jobConfig = new RM_JobConfig(delphi);
        jobConfig.setName(JOB_CONFIG_NAME);
        // Fills jobConfig from the stored config named JOB_CONFIG_NAME, so the association below
        // points at that existing record.
        jobConfig.getInstance();

        RM_JobRequestConfig jobConfigAssociation =
            jobConfig.addInstanceByRM_JobRequestConfig(jobRequest);
        jobConfigAssociation.setName(CONFIG_ASSOCIATION_NAME);
        jobConfigAssociation.updateInstance();

        RM_Task task = new RM_Task(delphi);
        task.setName(TASK_NAME);
        task.updateInstance();
        jobRequest.addInstanceByRM_TaskJobRequest(task);
    } // createFactoryData

    /**
     * Handles each distinct asset path in turn and returns SUCCESS. An ESMException on any asset
     * stops the loop and propagates; assets already committed stay unmanaged, and the
     * resynchronization is skipped.
     */
    protected ESMResult execute()
        throws ESMException
    {
        Delphi delphi = null;

        boolean needRefresh = false;

        //
        // Remove duplicate object paths first.
        //
        Set objectPathsToDelete = new HashSet();

        for (int i = 0; i < assetObjectPaths.size(); i++)
            objectPathsToDelete.add(assetObjectPaths.elementAt(i));

        // HashSet iteration order is unspecified, so assets are not handled in the order given,
        // and a path listed twice is handled once.
        Iterator iterator = objectPathsToDelete.iterator();

        while (iterator.hasNext())
        {
            String assetObjectPath = (String)iterator.next();

            try
            {
                // Each path is parsed against its own delphi, and every asset commits its own
                // transaction, so earlier assets stay unmanaged if a later one fails.
                delphi = new Delphi();
                ManagedSystemElement systemElement = (ManagedSystemElement)
                    BaseDataBean.parseESMOP(assetObjectPath, delphi);

                int deleteCount = 0;

                // A behavior config counts toward deleteCount only when unassignFromAsset returns
                // non-null.
                RM_BehaviorConfig [] behaviorConfigs =
                    systemElement.getInstancesByRM_ElementBehaviorConfig(null);

                for (int i = 0 ; i < behaviorConfigs.length ; i++)
                {
                    if (null != behaviorConfigs[i].unassignFromAsset(systemElement))
                        deleteCount++;
                }


                //
                // Remove the element's configured scans.
                //
                RM_ConfiguredScan [] configuredScans =
                    systemElement.getRM_ConfiguredScan(null);

                // Each configured scan is removed through a fresh ACIConfigure and counts as one
                // deletion.
                for (int i = 0 ; i < configuredScans.length ; i++)
                {
                    ACIConfigure unassigner = new ACIConfigure();
                    unassigner.deleteConfiguration(configuredScans[i]);

                    deleteCount++;
                }


                // deleteCount decides what happens to the asset. For example, one behavior config
                // unassigned and no scans gives 1, so the element is kept with ManagementState set
                // to 4 and a resync is requested; a count of zero means nothing was attached, and
                // the element is deleted.
                if (deleteCount > 0)
                {
                    needRefresh = true;

                    systemElement.setProperty("ManagementState",
                                              new Short((short) 4));
                    systemElement.updateInstance();
                }
                else
                {
                    // nothing was assigned to it, so just delete it
                    systemElement.deleteLogicalEntity();
                }

                // Commits only this asset's changes; the next path starts with a new Delphi.
                delphi.commitTransaction();
            }
            catch(ESMException ee)
            {
                ee.addDebugMessage("Trying to unmanage " + assetObjectPath);
                try
                {
                    // A failed rollback is only traced, so the caller still receives the original
                    // exception along with its added debug message.
                    delphi.rollbackTransaction();
                }
                catch (DelphiException de)
                {
                    ServiceJob.tracer.severeESM(
                        this,
                        "rolling back unmanage of " +assetObjectPath,
                        de);
                }

                throw ee;
            }
            finally
            {
                // disconnect from delphi
                try
                {
                    // The database is disconnected after every asset, including the first, and
                    // a new delphi is created for the next path.
                    if (null != delphi)
                        delphi.disconnectFromDatabase();
                }
                catch(DelphiException de)
                {
                    ServiceJob.tracer.severeESM(this, de.getMessage(), de);
                }
            }
        }

        // Runs once after the loop rather than for each asset, and only when at least one asset
        // had something unassigned or removed.
        if (needRefresh == true)
        {
            // resynchronize the ESMOMs once anything was unassigned
            ACISynchronize synchronizer = new ACISynchronize();
            synchronizer.synchronizeESMOMs();
        }

        return ESMResult.SUCCESS;
    } // execute
}
