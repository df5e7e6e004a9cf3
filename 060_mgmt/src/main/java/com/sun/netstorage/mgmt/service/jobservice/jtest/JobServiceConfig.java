/*
 * Seeds the job service tables through Delphi. It writes one job destination, four job
 * configurations and four job requests (test, maintenance, discovery post-processing and scan
 * now), and links every request to the AsynchTracked configuration. Only the test and scan-now
 * requests also get a task, and only the test request gets a parameter. main builds an instance
 * and calls createConfigData, which opens one Delphi connection, hands each record to
 * Persist.updateData, and closes the connection in its finally block. Each request follows the
 * same order: store it, look it up again by task name, job class and job ID, delete the
 * configuration associations found for it, then store a new association.
 */
package com.sun.netstorage.mgmt.service.jobservice.jtest;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobDestination;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobParm;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequest;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_JobRequestJobParm;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Task;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_TaskJobRequest;
import com.sun.netstorage.mgmt.data.util.Persist;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Date;

/**
 * Holds no state of its own beyond the shared tracer; all work happens in one pass of
 * createConfigData started from main.
 */
public class JobServiceConfig {

    /**
     * Used for the connect, disconnect, success and failure messages; other progress text goes to
     * standard output.
     */
    protected static ESMTracer tracer =
            new ESMTracer("com.sun.netstorage.mgmt..service." +
                    "jobservice.jtest.JobServiceConfig");

    /**
     * Package-private, so within this file only main creates an instance.
     */
    JobServiceConfig() {
    }

    public static void main(String args[]) {

        try {
            Object test = new JobServiceConfig();
            ((JobServiceConfig) test).createConfigData();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs after both the normal path and the printed exception, so the process exit
            // status is 0 whether or not createConfigData threw.
            System.exit(0);
        }
    }

    private void createConfigData()
            throws Exception {

        // dp is created outside the try so the catch block can roll back and the finally block can
        // test isConnected, even when connectToDatabase itself fails.
        Delphi dp = null;
        dp = new Delphi();
        try {
            tracer.infoESM(this, "connecting to database");
            // The connection must be open before any Persist.updateData call or lookup below,
            // since all of them are given dp.
            dp.connectToDatabase();

            RM_JobRequestJobParm jrjp = null;
            RM_JobRequest jr = null;
            RM_JobConfig jc = null;
            RM_JobRequestConfig jrc = null;
            RM_JobParm jp = null;
            DataBean[] beans = null;

            // Create a job destination called "MTJobManager"
            System.out.println("\nCreating Job Destination...");
            RM_JobDestination jd = new RM_JobDestination();
            jd.setCreationClassName("StorEdge_RM_JobDestination");
            jd.setName("MTJobManager");
            jd.setSystemCreationClassName("StorEdge_RM_JobDestination");
            jd.setSystemName("MTJobManager");
            jd.setMaximumIdleTime(new Long(60000)); // 1 minute
            jd.setMaximumJobs(new Long(10));
            jd.setMinimumThreads(new Long(10));
            // The update time is the moment this run executes, so each run writes a different
            // value for the same named destination.
            jd.setUpdateTime(new Date());
            Persist.updateData(jd, dp);

            // Create some job configs
            System.out.println("\nCreating Job Configurations...");
            // One RM_JobConfig bean serves all four configurations. Its name and characteristics
            // are changed between the four updateData calls, so each call is passed a different
            // name and pair.
            jc = new RM_JobConfig();
            // These pairs match the characteristic arrays SubmitAnyJob sends: Asynchronous/Tracked
            // by default, Synchronous/NotTracked for -s and Asynchronous/NotTracked for -u. The
            // later lookups by name depend on "AsynchTracked" having been written here.
            String[] chars = {"Synchronous", "Tracked"};
            jc.setName("SynchTracked");
            jc.setCharacteristics(chars);
            Persist.updateData(jc, dp);

            chars = new String[]
                            {"Synchronous", "NotTracked"};
            jc.setName("SynchNotTracked");
            jc.setCharacteristics(chars);
            Persist.updateData(jc, dp);

            chars = new String[]
                            {"Asynchronous", "Tracked"};
            jc.setName("AsynchTracked");
            jc.setCharacteristics(chars);
            Persist.updateData(jc, dp);

            chars = new String[]
                            {"Asynchronous", "NotTracked"};
            jc.setName("AsynchNotTracked");
            jc.setCharacteristics(chars);
            Persist.updateData(jc, dp);

            // Create a job request
            System.out.println(
                    "\nCreating Test Job Request and associations...");
            // The request is built without a Delphi argument and is only written, never read back.
            // Its task name, job class and job ID "NONE" are the three values the lookup below
            // uses to find it again.
            jr = new RM_JobRequest();
            jr.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
            Long maxRunDuration = new Long(100000);
            jr.setMaxRunDuration(maxRunDuration);
            jr.setJobClass("com.sun.netstorage.mgmt.service.jobservice."
                    + "jobs.TestJob");
            jr.setTaskName("TestTask");
            jr.setJobName("TestJob");
            jr.setJobID("NONE");
            Persist.updateData(jr, dp);

            // Create a test job request configs
            RM_JobRequest jr2 = new RM_JobRequest(dp);
            // jr2 is bound to dp and filled by getInstance from these three values, which equal
            // those given to jr. The configuration, parameter and task associations below are
            // given this looked-up bean, not jr.
            jr2.setTaskName("TestTask");
            jr2.setJobClass("com.sun.netstorage.mgmt.service.jobservice."
                    + "jobs.TestJob");
            jr2.setJobID("NONE");
            jr2.getInstance();

            // With only the request set, jrc2 serves as a query, and getMultipleInstances returns
            // the configuration associations that already point at jr2.
            RM_JobRequestConfig jrc2 = new RM_JobRequestConfig(dp);
            jrc2.setRequest(jr2);
            beans = jrc2.getMultipleInstances();

            // A null or empty result means there is nothing to delete. Each match is deleted in
            // its own begin/commit pair, and the instanceof test skips any bean in the result that
            // is not an RM_JobRequestConfig.
            if (beans != null && beans.length > 0) {
                for (int i = 0; i < beans.length; i++) {
                    DataBean bean = beans[i];
                    if (bean instanceof RM_JobRequestConfig) {
                        System.out.println("delete old association");
                        dp.beginTransaction();
                        bean.deleteLogicalEntity();
                        dp.commitTransaction();
                    }
                }
            }

            // Loads the AsynchTracked configuration stored earlier in this run; the association
            // needs this Delphi-bound bean as its configuration.
            RM_JobConfig jobConfig = new RM_JobConfig(dp);
            jobConfig.setName("AsynchTracked");
            jobConfig.getInstance();

            // After the old associations were deleted above, this new association ties jr2 to
            // AsynchTracked under the given name.
            jrc = new RM_JobRequestConfig();
            jrc.setConfiguration(jobConfig);
            jrc.setRequest(jr2);
            jrc.setName("TestRequestConfiguration");
            Persist.updateData(jrc, dp);

            // Create a test job request parm
            System.out.println("\nCreating Test Job Parms and association...");
            // The value 111 is stored as a one-element string array, and its type is recorded
            // separately as "Integer".
            jp = new RM_JobParm(dp);
            jp.setParameterID("TestJob.Parameter1");
            jp.setParameterName("Number");
            jp.setParameterType("Integer");
            String[] pvals = new String[1];
            pvals[0] = new String("111");
            jp.setParameterValues(pvals);
            Persist.updateData(jp, dp);

            // Links the stored parameter to the looked-up test request.
            jrjp = new RM_JobRequestJobParm();
            jrjp.setJobParameter(jp);
            jrjp.setRequest(jr2);
            Persist.updateData(jrjp, dp);

            // Create a test Task
            System.out.println("\nCreating Test Task and associations...");
            // The task name equals the request's task name "TestTask", and the association below
            // links the two explicitly.
            RM_Task task = new RM_Task(dp);
            task.setName("TestTask");
            Persist.updateData(task, dp);

            // Associate the Task and JobRequests
            // get the request
            jr2 = new RM_JobRequest(dp);
            // A fresh bean is looked up with the same three values before the task is linked,
            // rather than reusing the earlier jr2.
            jr2.setTaskName("TestTask");
            jr2.setJobClass("com.sun.netstorage.mgmt.service.jobservice."
                    + "jobs.TestJob");
            jr2.setJobID("NONE");
            jr2.getInstance();

            System.out.println("\nAssociating test task with test job request...");
            // Links the TestTask task to the test request. The maintenance and discovery requests
            // below get no task of their own.
            RM_TaskJobRequest trj = new RM_TaskJobRequest();
            trj.setTask(task);
            trj.setRequest(jr2);
            Persist.updateData(trj, dp);



            // Create a maintenance job request
            System.out.println(
                    "\nCreating Maint. Job Request and associations...");

            // get the job config
            jobConfig = new RM_JobConfig(dp);
            // The same AsynchTracked configuration is looked up again into a new bean for the
            // maintenance request.
            jobConfig.setName("AsynchTracked");
            jobConfig.getInstance();

            // Follows the same steps as the test request, with its own job class and task name,
            // but without a parameter or task.
            jr = new RM_JobRequest();
            jr.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
            maxRunDuration = new Long(100000);
            jr.setMaxRunDuration(maxRunDuration);
            jr.setJobClass("com.sun.netstorage.mgmt.service.action."
                    + "scriptaction.ScriptMaintenanceJob");
            jr.setTaskName("MaintTask");
            jr.setJobName("MaintJob");
            jr.setJobID("NONE");
            Persist.updateData(jr, dp);

            // Create a maintenance job request configs
            jr2 = new RM_JobRequest(dp);
            jr2.setTaskName("MaintTask");
            jr2.setJobClass("com.sun.netstorage.mgmt.service.action."
                    + "scriptaction.ScriptMaintenanceJob");
            jr2.setJobID("NONE");
            jr2.getInstance();

            // Clears the maintenance request's existing configuration associations, using the same
            // per-bean transaction pattern as for the test request.
            jrc2 = new RM_JobRequestConfig(dp);
            jrc2.setRequest(jr2);
            beans = jrc2.getMultipleInstances();

            if (beans != null && beans.length > 0) {
                for (int i = 0; i < beans.length; i++) {
                    DataBean bean = beans[i];
                    if (bean instanceof RM_JobRequestConfig) {
                        System.out.println("delete old association");
                        dp.beginTransaction();
                        bean.deleteLogicalEntity();
                        dp.commitTransaction();
                    }
                }
            }

            jrc = new RM_JobRequestConfig();
            jrc.setConfiguration(jobConfig);
            jrc.setRequest(jr2);
            jrc.setName("TestAsynchTrackedTask2");
            Persist.updateData(jrc, dp);


            // Create a Discovery Post Processing job request
            System.out.println("\nCreating Discovery Post Processing " +
                    "Job Request and associations...");

            // get the job config
            jobConfig = new RM_JobConfig(dp);
            jobConfig.setName("AsynchTracked");
            jobConfig.getInstance();

            // Uses the same steps and the same configuration for the discovery post-processing job
            // class.
            jr = new RM_JobRequest();
            jr.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
            maxRunDuration = new Long(100000);
            jr.setMaxRunDuration(maxRunDuration);
            jr.setJobClass("com.sun.netstorage.mgmt.service."
                    + "servicetierjobs.postprocessorjobs.DiscoveryPostProcessorJob");
            jr.setTaskName("DiscoveryPPTask");
            jr.setJobName("DiscoveryPPJob");
            jr.setJobID("NONE");
            Persist.updateData(jr, dp);

            // Create a Discovery Post Processing job request configs
            jr2 = new RM_JobRequest(dp);
            jr2.setTaskName("DiscoveryPPTask");
            jr2.setJobClass("com.sun.netstorage.mgmt.service."
                    + "servicetierjobs.postprocessorjobs.DiscoveryPostProcessorJob");
            jr2.setJobID("NONE");
            jr2.getInstance();

            jrc2 = new RM_JobRequestConfig(dp);
            jrc2.setRequest(jr2);
            beans = jrc2.getMultipleInstances();

            if (beans != null && beans.length > 0) {
                for (int i = 0; i < beans.length; i++) {
                    DataBean bean = beans[i];
                    if (bean instanceof RM_JobRequestConfig) {
                        System.out.println("delete old association");
                        dp.beginTransaction();
                        bean.deleteLogicalEntity();
                        dp.commitTransaction();
                    }
                }
            }

            jrc = new RM_JobRequestConfig();
            jrc.setConfiguration(jobConfig);
            jrc.setRequest(jr2);
            jrc.setName("TestAsynchTrackedTask3");
            Persist.updateData(jrc, dp);






            // Create a scan now job request
            System.out.println(
                    "\nCreating Scan Now Job Request and associations...");

            // For the scan-now request, the configuration is looked up after the request is
            // stored. The order does not matter here because the lookup only reads AsynchTracked.
            jr = new RM_JobRequest();
            jr.setJobOwnerType(SharedResult.JOB_OWNER_USER.getStatusString());
            maxRunDuration = new Long(100000);
            jr.setMaxRunDuration(maxRunDuration);
            jr.setJobClass("com.sun.netstorage.mgmt.component.aci."
                    + "ScanNowJob");
            // Held in one final variable so the request, its lookup and the task all use the same
            // string. ScanNowClient submits this same task name, "esm.scan.now".
            final String taskName = "esm.scan.now";
            jr.setTaskName(taskName);
            jr.setJobName("ScanNow");
            jr.setJobID("NONE");
            Persist.updateData(jr, dp);

            // get the job config
            jobConfig = new RM_JobConfig(dp);
            // Scan now uses the asynchronous, tracked config, like the other requests.
            jobConfig.setName("AsynchTracked");
            jobConfig.getInstance();


            // Create a scan now job request configs
            jr2 = new RM_JobRequest(dp);
            jr2.setTaskName(taskName);
            jr2.setJobClass("com.sun.netstorage.mgmt.component.aci."
                    + "ScanNowJob");
            jr2.setJobID("NONE");
            jr2.getInstance();

            jrc2 = new RM_JobRequestConfig(dp);
            jrc2.setRequest(jr2);
            beans = jrc2.getMultipleInstances();

            if (beans != null && beans.length > 0) {
                for (int i = 0; i < beans.length; i++) {
                    DataBean bean = beans[i];
                    if (bean instanceof RM_JobRequestConfig) {
                        System.out.println("delete old association");
                        dp.beginTransaction();
                        bean.deleteLogicalEntity();
                        dp.commitTransaction();
                    }
                }
            }

            jrc = new RM_JobRequestConfig();
            jrc.setConfiguration(jobConfig);
            jrc.setRequest(jr2);
            jrc.setName("ScanNowAsynchTrackedTask");
            Persist.updateData(jrc, dp);

            // Create a Scan Now Test Task
            RM_Task scanNowTask = new RM_Task(dp);
            // The task is created after the configuration association, then linked to the
            // looked-up scan-now request below.
            scanNowTask.setName(taskName);
            Persist.updateData(scanNowTask, dp);


            // Associate the Scan Now Task and JobRequests
            System.out.println("\nAssociating test task with test job request...");
            // A new association bean is used, so the earlier TestTask link object is not written
            // again.
            trj = new RM_TaskJobRequest();
            trj.setTask(scanNowTask);
            trj.setRequest(jr2);
            Persist.updateData(trj, dp);


            // Reached only when every step above completed without an exception.
            tracer.info("\nTest Data Created!\n");

        } catch (Exception e) {
            // Any failure stops the remaining steps. A rollback is attempted and its own
            // DelphiException is ignored, so the rethrown exception is the original one, which
            // main then prints.
            System.out.println("Exception while creating test data");
            e.printStackTrace();

            try {
                dp.rollbackTransaction();
            } catch (DelphiException r) {
            }
            tracer.severe("DelphiException Create Test Data");
            throw e;

        } finally {
            // Runs on both the success path and the rethrow path, and disconnects only when a
            // connection is actually open.
            if (dp.isConnected()) {
                tracer.infoESM(this, "disconnecting database");
                dp.disconnectFromDatabase();
            }
        }
    }
}
