package com.sun.netstorage.mgmt.service.servicetierjobs.startupjobs;

import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.InitableServiceInterface;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;
import com.sun.netstorage.mgmt.util.jaxb.JaxbContextMgr;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: <p> Startup job of the middle tier. It initializes the global
 * JAXB context, then creates the startup jobs and calls init() on those that
 * implement InitableServiceInterface.
 */
public class FirstMTJob extends Esm20ServiceJob {

    /**
     * Name of the local ESM OM.
     */
    private String            m_ESMomName = null;

    /**
     * The string tracer.
     */
    private static String     strTracer   =
            "com.sun.netstorage.mgmt.service.servicetierjobs.startupjobs.FirstMTJob";

    /**
     * The tracer.
     */
    private static ESMTracer  tracer      = new ESMTracer(strTracer);

    /**
     * constructor
     *
     * @param name ESMJob name
     * @param job job name
     * @param priority job
     * priority.
     * @param jobSvc job service
     * @param statNames status names
     * @param jobid The job ID.
     * @param userInfo The user info.
     * @param inputs the job inputs
     * @throws ESMException ESMException
      */
    public FirstMTJob (String               name,
                              String                          job,
                              int                             priority,
                              MiddleTierJobService            jobSvc,
                              String []                       statNames,
                              String jobid,
                              String userInfo,
                              Map inputs) throws ESMException {
        super(name, job, priority, jobSvc, statNames, jobid, userInfo, inputs);
    }

    /**
     *  Execute the job. That is run the job logic.
     *
     * @return ESMResult
     */
    protected ESMResult execute() {
        tracer.entering(this);

        try {
            // Builds the shared JAXB context before any startup job runs; a failure is only logged
            // and startup continues.
            JaxbContextMgr.getInstance().getCimVersion21Context();
        } catch (ESMException jce) {
            if (tracer.isSevere()) {
                tracer.severeESM(this, "Failed to initialize "
                        + "Global JAXB Context");
            }
        }
        // Order matters: jobs are created and initialized one after another in this sequence, and
        // FirstDiscoveryJob runs last.
        String [] noArgJobNames = {
                "com.sun.netstorage.mgmt.service.servicetierjobs."
                        + "reportprocessorjob.ReportProcessorJob",
                "com.sun.netstorage.mgmt.service.servicetierjobs."
                        + "esmomstartupjob.ESMOMStartupJob",
                "com.sun.netstorage.mgmt.component.aci.ACIJobsSyncJob",
                "com.sun.netstorage.mgmt.service.servicetierjobs."
                        + "startupjobs.FirstDiscoveryJob"
        };

        // Parallel to noArgJobNames; each row gives the categories for the job at the same index,
        // so both arrays must keep the same length and order.
        String [][] noArgJobCategories = {
                {"Asynchronous", "NotTracked"},
                {"Synchronous", "NotTracked"},
                {"Asynchronous", "NotTracked"},
                {"Asynchronous", "NotTracked"}
        };

        // One empty map is shared as the input of every job request.
        Map jobIntializers = new HashMap();
        try {
            // Run all no arg register jobs
            for (int i = 0; i < noArgJobNames.length; i++) {
                JobRequestImpl jobRequest =
                    new JobRequestImpl(
                        noArgJobNames[i],
                        noArgJobNames[i],
                        noArgJobNames[i],
                        jobIntializers,
                        noArgJobCategories[i],
                        10000,
                        "MTBoot");

                // The job is only created here, with this job's ID passed along; it is not
                // submitted to the job manager.
                Submittable jobSvc = jobRequest.createJob(jobManager,
                                                            this.getJobID());

                // now check if we have to to init the job
                if (jobSvc instanceof InitableServiceInterface) {
                    if (tracer.isInfo()) {
                        tracer.infoESM(this,
                                "MTBoot initializing: " + noArgJobNames[i]);
                    }

                    ((InitableServiceInterface)jobSvc).init();
                }
            }

        } catch (Exception e) {
            if (tracer.isSevere()) {
                tracer.severeESM(this.getClass(), e.getMessage());
            }

            return ESMResult.FAILED;
        } finally {
            tracer.exiting(this);
        }

        return ESMResult.SUCCESS;
    }
}
