package com.sun.netstorage.mgmt.service.servicetierjobs.postprocessorjobs;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.service.servicetierjobs.SingletonJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Map;

/**
 * This class analyzes the discovered fabrics and zones and tries to hook up with ZoneGroups.
 */
public class FabricAndZoneMaintenanceJob extends SingletonJob {
    /**
     * tagging job id
     */
    public static final String JOBID = "FabricAndZoneMaintenanceJob";

    /**
     * the ESM name for the Object Manager associated with this job
     */
    private String m_ESMomName = null;
    /**
     * the identity for the Object Manager associated with this job (currently
     * it's the same the ESMObjectManager's name property)
     */
    private String m_ESMIdentity = null;
    /**
     * the Id associated with the configured management scan
     */
    private String m_ConfiguredScanId = null;
    /**
     * the sequence number for this job
     */
    private Long m_SeqNumber = null;
    /**
     * the Job Id
     */
    private String m_JobId = null;
    /**
     * the directory where we place report files for partial failures
     */
    private String m_failedReportDir = null;
    /**
     * the name of the discovery report file
     */
    private String m_reportFileName = null;
    /**
     * the time that this Job was started
     */
    private Long m_startTime = null;
    /**
     * ESMTracer configuration.
     */
    private static String strTracer = "com.sun.netstorage.mgmt.service."
        + "servicetierjobs.postprocessorjob.FabricAndZoneMaintenanceJob";

    private static ESMTracer tracer = new ESMTracer(strTracer);

    private com.sun.netstorage.mgmt.data.databean.Delphi m_delphi = null;

    /**
     * @param jobID e.g. FabricAndZoneMaintenanceJob
     * @param jobName jobName e.g. "Fabric and Zone Maintenance Job"
     * @param priority A priority parameter that the caller can use to assert a
     *            weak influence on the default scheduling
     * @param newJobService The monitored jobs service
     * @param params array of parameters which are jobIDs of subjobs.
     * @param username The user name by which this job is being submitted.
     * @param schedule Schedule string in cron format.
     * @param options Job options
     *
     * @throws ESMException if the job cannot be created
     */
    public FabricAndZoneMaintenanceJob(
        String jobID,
        String jobName,
        int priority,
        MiddleTierJobService newJobService,
        String[] params,
        String username,
        String schedule,
        Map options
    )
    throws ESMException {
        super(
            jobID,
            jobName,
            priority,
            newJobService,
            params,
            username,
            schedule,
            options);
    }

    /**
     * main routine for executing this Job
     *
     * @return this ESMResult object, telling status of execution
     * @throws ESMException if the maintenance fails
     */
    @Override
    protected ESMResult execute()
    throws ESMException {
        tracer.entering(this);

        // Each run opens its own Delphi connection and does not use the m_delphi field.
        Delphi delphi = new Delphi();

        try {
            tracer.infoESM(getClass(), "Performing Fabric And Zone Maintenance");

            // Grab database and build relationship to zone group.
            delphi.connectToDatabase();
            // If this or the commit throws, there is no explicit rollback here; the finally block
            // only disconnects and the exception propagates.
            delphi.hookUpFabricAndZoneGroups();
            delphi.commitTransaction();

        } finally {
            try {
                // A disconnect failure is logged and swallowed, so it cannot replace an exception
                // from the try block.
                delphi.disconnectFromDatabase();
                tracer.infoESM(getClass(), "Fabric And Zone Maintenance Disconnect DB done.");

            } catch (DelphiException ee) {
                tracer.severeESM(getClass(), ee.getMessage(), ee);
            }
        }

        tracer.infoESM(getClass(), "Fabric And Zone Maintenance  processing complete");

        // Success is returned only when the hook-up and the commit both completed without
        // throwing.
        return ESMResult.SUCCESS;
    }

}
