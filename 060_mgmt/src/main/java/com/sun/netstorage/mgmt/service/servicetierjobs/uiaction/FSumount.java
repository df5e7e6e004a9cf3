/*
 * Unmounts a file system on a managed host, and registers the job in the job tables.
 * createFactoryData writes a job request, links it to the existing "SynchNotTracked" job config
 * and to a new task. execute has two modes chosen by the arguments map. With "hostname", it lists
 * every UFS mount on that host and writes a fresh update time for each mounted file system. With
 * "filesystemID", it resolves the file system and its host, finds the mount whose dependent
 * matches it, and deletes that mount. Both modes use a client connection for the host and a
 * database connection, and both connections are closed on every exit path.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.component.aci.ACIDelphi;
import com.sun.netstorage.mgmt.component.aci.ACIMissingObjectException;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.FileSystem;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_UFS;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_UFSMount;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ComputerSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Date;
import java.util.Map;

import javax.wbem.cim.CIMNameSpace;

public class FSumount extends Esm20ServiceJob {

    /**
     * These constants name the records written by createFactoryData. TASK_NAME and JOB_NAME are
     * public so other code can refer to the same task and job.
     */
    private static String JOB_CLASS = FSumount.class.getName();
    private static String BASE_NAME = "UnmountFileSystem";
    private static String JOB_ID = "NONE";
    private static String CONFIG_ASSOCIATION_NAME = BASE_NAME + "Config";
    private static Long MAX_RUN_DURATION = new Long(100000);

    public static String TASK_NAME = "esm.cr." + BASE_NAME
                + "Task";
    public static String JOB_NAME = BASE_NAME + "Job";

    public FSumount(String uniqueID,
                       String userID,
                       int priority,
                       MiddleTierJobService parent,
                       String[] requiredArgs,
                       String username,
                       String password,
                       Map arguments) throws ESMException {

        super(uniqueID, userID, priority, parent, requiredArgs,
              username, password, arguments);
    }

    /**
     * Order matters: the job request is stored before it is linked to the config, and the task is
     * stored before the task association is added. Any failure propagates as an Exception.
     */
    public static void createFactoryData(Delphi delphi) throws Exception {

        ServiceJob.tracer.info("\nCreating Manage Target Job Request and " +
                                         "associations...");
        // Create the JobRequest and all associated Objects.
        RM_JobRequest jobRequest = new RM_JobRequest(delphi);
        jobRequest.setJobOwnerType(
            SharedResult.JOB_OWNER_USER.getStatusString());
        jobRequest.setMaxRunDuration(MAX_RUN_DURATION);
        jobRequest.setJobClass(JOB_CLASS);
        jobRequest.setTaskName(TASK_NAME);
        jobRequest.setJobName(JOB_NAME);
        jobRequest.setJobID(JOB_ID);
        jobRequest.updateInstance();
        // Specify association to JobConfig
        RM_JobConfig jobConfig = new RM_JobConfig(delphi);
        jobConfig.setName("SynchNotTracked");
        // Loads an existing config record by name; createFactoryData does not create it, so it
        // must already exist.
        jobConfig.getInstance(); // retrieve the instance
        // Set the Association between JobRequest and JobConfig
        RM_JobRequestConfig jobRequestConfigAssoc =
                jobConfig.addInstanceByRM_JobRequestConfig(jobRequest);
        // The association bean comes back from addInstanceByRM_JobRequestConfig, is named, and is
        // then written with its own updateInstance.
        jobRequestConfigAssoc.setName(CONFIG_ASSOCIATION_NAME);
        jobRequestConfigAssoc.updateInstance();
        // Create Task
        RM_Task rmTask = new RM_Task(delphi);
        rmTask.setName(TASK_NAME);
        rmTask.updateInstance();
        // Create Association between Task and Job
        jobRequest.addInstanceByRM_TaskJobRequest(rmTask);
    }

    /**
     * Executes the job.
     */
    protected ESMResult execute() throws ESMException {
        // Both connections are released in the finally block, including on the early returns
        // inside the try.
        ACIDelphi aciDelphi = new ACIDelphi();
        Delphi delphi = new Delphi();
        String esmop = null;

        try {
          // A missing arguments map fails at once; the finally block still runs.
          if (arguments == null)
            return ESMResult.FAILED;

          String hostname = (String) arguments.get("hostname");
          // The hostname mode refreshes records only and deletes no mount.
          if (hostname != null) {
            // Refresh the update time of every mounted filesystem on the host
            // Connect to client
            aciDelphi.connectToClient(hostname, new CIMNameSpace().
                    getNameSpace());
            DataBean[] filesystemMounts =
                    new Solaris_UFSMount(aciDelphi).getMultipleInstances();
            for (int i = 0; i < filesystemMounts.length; i++) {
                // Filesystem mounted by this mount
                Solaris_UFS fsAsset = (Solaris_UFS)
                        ((Solaris_UFSMount) filesystemMounts[i]).getDependent();
                // The bean is read through the client connection and then switched to the database
                // Delphi, so updateInstance writes the new update time to the database.
                fsAsset.setUpdateTime(new Date());
                fsAsset.setDelphi(delphi);
                fsAsset.updateInstance();
            }
            return ESMResult.SUCCESS;
          } else {
            esmop = (String) arguments.get("filesystemID");
            // Without a hostname, filesystemID is required; the thrown ESMException is caught
            // below, logged, and ends in FAILED.
            if (esmop == null) {
                ESMException e = new ESMException(ESMResult.FAILED);
                e.addDebugMessage("filesystemID required");
                throw e;
            }

            FileSystem fs = (FileSystem)BaseDataBean.parseESMOP(esmop, delphi);
            RM_ComputerSystem cs = new RM_ComputerSystem(delphi);
            cs.setName(fs.getCSName());
            DataBean[] computerSystems = cs.getMultipleInstances();
            // An empty lookup throws ACIMissingObjectException. Only the first matching computer
            // system's element name is used for the connection.
            if (computerSystems.length == 0)
                throw new ACIMissingObjectException("no RM_ComputerSystem with " +
                        "name " + fs.getCSName());

            // Connect to client
            aciDelphi.connectToClient(
                            ((RM_ComputerSystem) computerSystems[0]).getElementName(),
                            new CIMNameSpace().getNameSpace());
            DataBean[] filesystemMounts =
                    new Solaris_UFSMount(aciDelphi).getMultipleInstances();
            for (int i = 0; i < filesystemMounts.length; i++) {
                Solaris_UFSMount thisMount = (Solaris_UFSMount) filesystemMounts[i];
                // Filesystem mounted by this mount
                Solaris_UFS fsAsset = (Solaris_UFS)
                        thisMount.getDependent();
                // Builds a key in the same form as the file system's element name, e.g. CSName
                // "HostA" and name "/export" give "hosta::/export".
                String fsEsmop = fsAsset.getCSName().toLowerCase() +
                            "::" +
                            fsAsset.getName();
                // Only the first matching mount is deleted and the scan stops there. If nothing
                // matches, the job still returns SUCCESS.
                if (fs.getElementName().equals(fsEsmop)) {
                    thisMount.deleteLogicalEntity();
                    break;
                }
            }

            return ESMResult.SUCCESS;
          }
        } catch (ESMException ex) {
            // esmop is still null here when the hostname mode fails, so the message then ends in
            // "null". After logging, control falls through to FAILED.
            ServiceJob.tracer.severeESM(this, "unmounting filesystem " + esmop, ex);
        } finally {
            aciDelphi.disconnectFromClient();
            delphi.disconnectFromDatabase();
        }

        return ESMResult.FAILED;
    }

}
