/*
 * Processes agent scan reports that have been received as files, as a job run by a job service.
 * canRun lets the job start or defers it: a report with a zero mode and a sequence number of 1 or
 * more waits for the report job with the previous sequence number, and a gap in that sequence
 * drops the report and asks for a full scan. execute loads the report job row, gathers one file or
 * an ordered set of chunk files, and skips reports for assets in certain management states. It
 * then passes each file through every processing module inside one database transaction, and moves
 * each file to a finished or failed directory. init recovers on startup: it moves leftover
 * incoming files to the failed directory and marks still-received report jobs as failed.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.reportprocessorjob;

import com.sun.netstorage.mgmt.component.aci.ACISynchronize;
import com.sun.netstorage.mgmt.component.aci.ACIUtil;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MalformedESMOPException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ChunkedReport;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.service.jobservice.InitableServiceInterface;
import com.sun.netstorage.mgmt.service.jobservice.JobCompletionEvent;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.service.rdpjm.ReportProcessingInfo;
import com.sun.netstorage.mgmt.service.rdpjm.modules.ProcessingException;
import com.sun.netstorage.mgmt.service.rdpjm.modules.ProcessingModule;
import com.sun.netstorage.mgmt.service.rdpjm.report.FileBasedReportInfo;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.result.JobNotFoundException;
import com.sun.netstorage.mgmt.shared.result.NeverRunJob;
import com.sun.netstorage.mgmt.shared.result.NeverRunJobException;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.File;
import java.io.FileFilter;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

/**
 * container object for the report fetch and processor
 */
public class ReportProcessorJob
        extends Esm20ServiceJob
        implements InitableServiceInterface {

    /**
     * Payload format name. execute and dropReport do not compare against it, so a report in this
     * format takes the single-file path.
     */
    public final static String CIMXML = "cimxml";

    /**
     * Payload format whose report is split into RM_ChunkedReport rows. The comparison ignores
     * case, so "Multipart-CIMXML" also selects the chunked path.
     */
    public final static String MULTIPART_CIMXML = "multipart-cimxml";

    /**
     * Report mode value for a full report. It is also written as the override on a configured scan
     * to request a full scan.
     */
    public final static Long FULL = new Long(1L);

    /**
     * Key under which handleScanNow puts the set of asset ESMIDs in the parameters of the policy
     * job it submits.
     */
    public final static String ASSET_BEAN = "assetBean";

    public static final String FAILEDREPORTDIR = "FailedReportDir";

    public static final String REPORTFILEDIR = "ReportFileDir";

    /**
     * Status strings for failed and dropped reports, read once from SharedResult. They are written
     * both as op status and as completion code.
     */
    public static final String RPTFAILED =
            SharedResult.RDP_JOBS_STATUS_FAILED.getStatusString();

    public static final String RPTDROPED =
            SharedResult.RDP_JOBS_STATUS_DROPPED.getStatusString();

    /**
     * Property to hold the tracing properties.
     */
    private static final String MT_TRACING_PROP = "MiddleTier_TracingProperties";

    // job parameters
    private String m_ESMomName = null;
    /**
     * These job parameters are copied from the constructor's params map. Each is null when its key
     * is absent.
     */
    private String m_ESMID = null;
    /**
     * Sequence number of this report for its asset and configured scan. canRun unboxes it, and
     * setRequestFullScan adds one to it.
     */
    private Long m_SeqNumber = null;

    private Long m_reportMode = null; //report mode 1 is full, 2 is raw

    private String m_configuredScanOP = null;
    private String m_configuredScanName = null;
    private String m_scannerName = null;
    private String m_scannerVersion = null;
    private String m_scannerCCN = null;
    private String m_payloadFormat = null;
    private String m_reportFile = null;

    // Tracer
    private static String strTracer =
            "com.sun.netstorage.mgmt.service.servicetierjobs.reportprocessorjob.ReportProcessorJob";

    /**
     * One tracer shared by every instance.
     */
    private static ESMTracer tracer = new ESMTracer(strTracer);

    // Database Connector
    private Delphi m_delphi = null;

    // Structure of object
    private RM_ReportJob m_reportJob = null;
    /**
     * m_reportFiles and m_chunkBeans are parallel arrays in multipart mode. Entry i of the file
     * array came from chunk bean i, so updateChunkStatus(i, ...) marks the chunk of the i-th file.
     */
    private RM_ChunkedReport[] m_chunkList = null;

    private String[] m_reportFiles = null;
    /**
     * Set only on the multipart path, and reset to null by dropReport on the single-file path.
     * While null, chunk status updates do nothing.
     */
    private DataBean[] m_chunkBeans = null;


    /**
     * Completion event registered by SubscribeToEvent. eventOccurred compares incoming events with
     * it and clears it once matched.
     */
    private JobEvent subscribedEvent = null;


    /**
     * Report Processor Constructor
     *
     * @param name - unused, the report processor job name is used instead
     * @param id - job id
     * @param priority - job priority
     * @param service - callback interface to the Job Queue Manager
     * @param jobParameters - the parameters of the job
     * @param owner - job owner
     * @param jobType - destination type
     * @param params - the report parameters of the job
     * @exception ESMException - if the base job cannot be created
     */
    public ReportProcessorJob(String name,
                              String id,
                              int priority,
                              MiddleTierJobService service,
                              String[] jobParameters,
                              String owner,
                              String jobType,
                              Map params) throws ESMException {
        // The base job always receives the fixed report processor job name, whatever name is
        // passed.
        super(
                SharedResult.REPORT_PROCESSOR_JOB_NAME.getStatusString(),
                id,
                priority,
                service,
                jobParameters,
                owner,
                jobType,
                params);


        // The casts below throw ClassCastException if a value in the map has another type.
        // SequenceNumber and ReportMode must be Long objects.
        tracer.infoESM(this, "Entering ReportProcessorJob constructor");

        // need to pull the params out of the hashmap and populate the associated variables
        m_ESMomName = (String) params.get("ESMOMName");
        m_ESMID = (String) params.get("AssetESMID");
        m_configuredScanOP = (String) params.get("ConfiguredScanOP");
        m_SeqNumber = (Long) params.get("SequenceNumber");
        m_reportMode = (Long) params.get("ReportMode");
        m_configuredScanName = (String) params.get("ConfiguredScanName");
        m_scannerName = (String) params.get("ScannerName");
        m_scannerVersion = (String) params.get("ScannerVersion");
        m_scannerCCN = (String) params.get("ScannerCCN");
        m_payloadFormat = (String) params.get("PayloadFormat");
        m_reportFile = (String) params.get("ReportFile");

    }

    /**
     * Required by the super-class to do the work.
     *
     * @return the result code
     * @exception ESMException - exception
     */
    protected ESMResult execute() throws ESMException {
        // Becomes true only after commit. The finally block passes it to handleScanNow, so a
        // post-processing policy job is submitted only after a successful run.
        boolean success = false;
        try {
            tracer.infoESM(this.getClass(), "Connecting to the database..");

            // Grab database connection and begin a transaction
            m_delphi = new Delphi();
            // Connect and open one transaction. All bean updates made by this run join it until
            // commitTransaction or rollbackTransaction.
            m_delphi.connectToDatabase();
            m_delphi.beginTransaction();

            // get the jobs info
            m_reportJob = new RM_ReportJob(m_delphi);
            // Looks up this job's own RM_ReportJob row by job ID. Without that row there is
            // nothing to process, so the method returns FAILED before any file or status is
            // touched.
            m_reportJob.setJobID(getID());
            if (null == m_reportJob.getInstance()) {
                if (tracer.isInfo()) {
                    tracer.infoESM(this.getClass(),
                                   "JOB Id not found for processing report");
                }

                return ESMResult.FAILED;
            }

            // Reset so that files left from an earlier pass of this instance, for example one set
            // by dropReport, are never processed again.
            m_reportFiles = null;

            // Multipart reports list their files through RM_ChunkedReport rows keyed by agent job
            // ID and ESMOM name. Any other or absent payload format reads the single file name
            // from the report job row.
            if (m_payloadFormat != null &&
                m_payloadFormat.equalsIgnoreCase(MULTIPART_CIMXML)) {
                // report parts are in the RM_ChunkedReport objects.
                RM_ChunkedReport
                        bean =
                        new RM_ChunkedReport(m_delphi                                                                                                                               );
                bean.setAgentJobID(m_reportJob.getAgentJobID()                                     );
                bean.setEsmomName(m_reportJob.getESMOMName()                              );

                // Ascending sort on PacketSequenceNumber makes the files run through the modules
                // in packet order. With packets 3, 1, 2 stored, the files are processed as 1, 2,
                // 3.
                SortProperty[] sort = new SortProperty[1];
                sort[0] = new SortProperty("PacketSequenceNumber", 'a');
                m_chunkBeans =
                        bean.getMultipleInstances(0,
                                                  0,
                                                  sort,
                                                  false,
                                                  false,
                                                  false);

                // No chunk rows means FAILED at once, with no status update or file move.
                if (m_chunkBeans != null && m_chunkBeans.length > 0) {
                    m_reportFiles = new String[m_chunkBeans.length];

                    for (int i = 0; i < m_chunkBeans.length; i++) {
                        bean = (RM_ChunkedReport) m_chunkBeans[i];
                        m_reportFiles[i] = bean.getReportFile();
                    }
                } else {
                    if (tracer.isInfo()) {
                        tracer.infoESM(this.getClass(),
                                       "Report Chunks not found.");

                    }
                    return ESMResult.FAILED;
                }
            } else {
                // get the report file from the "RM_ReportJob" object.
                m_reportFiles = new String[1];
                // A single entry, which may itself be null if the row holds no file name. The
                // check below only tests the array length.
                m_reportFiles[0] = m_reportJob.getReportFile();
            }

            // Guard against an empty file list. With the branches above it is reached only on a
            // zero-length array.
            if (m_reportFiles == null || m_reportFiles.length <= 0) {
                // bad job.
                tracer.infoESM(this.getClass(),
                               "NO report files found for processing this job");
                return ESMResult.FAILED;
            }

            // The asset check runs only while the esm.rdp.dataload property is empty. When the
            // property has any value, reports are processed whatever the asset state.
            if (ESMProperties.returnPropertyValue("esm.rdp.dataload").length() <=
                0) {

                // A malformed ESMID is treated like a missing asset. Either way the chunks and
                // files are marked dropped and moved to the failed directory, and execute returns
                // FAILED.
                ManagedSystemElement mse = null;
                try {
                    mse = (ManagedSystemElement)
                          BaseDataBean.parseESMOP(m_ESMID,
                                                  m_delphi);
                } catch (MalformedESMOPException e) {
                    mse = null;
                }

                if (mse == null) {
                    updateAllChunkStatus(RPTDROPED);
                    updateOpStatus(RPTDROPED);
                    setCompletionCode(RPTDROPED);
                    return ESMResult.FAILED;
                } else {
                    // A null ManagementState, or a value of 0, 1 or 4, drops the report. Any other
                    // value, including 2, which setManagementState writes after success, lets
                    // processing continue.
                    Short state = (Short) mse.getProperty("ManagementState");

                    // a missing management state also drops the report
                    if ((state == null) ||
                        (state.intValue() == 4) ||
                        (state.intValue() == 0) ||
                        (state.intValue() == 1)) {

                        updateAllChunkStatus(RPTDROPED);

                        //update the db entry
                        updateOpStatus(RPTDROPED);
                        setCompletionCode(RPTDROPED);
                        return ESMResult.FAILED;
                    }
                }
            }


            // init the processor info
            ReportProcessingInfo reportInfo = new ReportProcessingInfo();
            if (null == reportInfo) {
                updateAllChunkStatus(RPTFAILED);
                // update the db entry
                updateOpStatus(RPTFAILED);
                setCompletionCode(RPTFAILED);
                return ESMResult.FAILED;
            }

            // init the processing modules
            ProcessingModule[] processors =
                    reportInfo.getProcessingModules(m_reportJob,
                                                    m_delphi);
            // Both a null and an empty module list fail the job. Every chunk and the op status are
            // marked failed, which moves the report files to the failed directory.
            if (processors == null) {
                tracer.infoESM(this.getClass(),
                               "No processing modules found");
                updateAllChunkStatus(RPTFAILED);
                updateOpStatus(RPTFAILED);
                setCompletionCode(RPTFAILED);

                return ESMResult.FAILED;

            } else if (processors.length <= 0) {
                tracer.infoESM(this.getClass(),
                               "ZERO processing modules found");

                updateAllChunkStatus(RPTFAILED);
                updateOpStatus(RPTFAILED);
                setCompletionCode(RPTFAILED);

                return ESMResult.FAILED;
            }
            // A new context map is built for each file, so module output from one file cannot leak
            // into the next. Only the synchronize flag is carried over, through requestSync.
            Map ctxt;

            //flag used to mark the need to rebuild the ACI tree
            Boolean requestSync = new Boolean(false);

            // Files run in array order, chunk packet order on the multipart path. Each file goes
            // through every module before the next file starts.
            for (int i = 0; i < m_reportFiles.length; i++) {
                ctxt = new HashMap();

                String reportFileName = m_reportFiles[i];

                // load the context
                FileBasedReportInfo rInfo =
                        new FileBasedReportInfo(reportFileName,
                                                m_reportJob);

                // Each file is wrapped with the shared report job, and the modules read it under
                // the "report_info" key.
                if (null == rInfo) {
                    updateAllChunkStatus(RPTFAILED);
                    // update the db entry
                    updateOpStatus(RPTFAILED);
                    setCompletionCode(RPTFAILED);
                    return ESMResult.FAILED;
                }
                ctxt.put("report_info",
                         rInfo);

                // for the given context, iterate through each module
                if (tracer.isInfo()) {
                    tracer.infoESM(this.getClass(),
                                   "Calling method ProcessingModule.process()");
                }
                // Modules run in the order getProcessingModules returned them, and all share one
                // context. A ProcessingException from any module jumps to the rollback handler
                // below and skips the remaining modules and files.
                for (int j = 0; j < processors.length; j++) {
                    processors[j].process(ctxt);
                }

                // Any module may set "synchronize" to Boolean.TRUE. Once one file sets it,
                // requestSync stays true, so ACI is resynchronized once after all files rather
                // than once per file.
                Boolean sync =
                        (Boolean) ctxt.get("synchronize");
                if (sync != null && sync.booleanValue() == true) { //NOTE: the get can return a null, must check !!
                    requestSync = Boolean.TRUE;
                }


                // if all process calls completed fine

                updateChunkStatus(i,
                                  SharedResult.RDP_JOBS_STATUS_COMPLETED.
                                  getStatusString());

            }


            // The ESMOM resync happens before the commit, so it runs even if the later status
            // update or commit fails.
            if (requestSync.booleanValue() == true) {
                // resync ACI with all known ESMOMs
                ACISynchronize acis = new ACISynchronize();
                if (tracer.isInfo()) {
                    tracer.infoESM(this.getClass(),
                                   "About to synchronize with all known ESMOMS");
                }
                acis.synchronizeESMOMs();
            }

            // Writes the asset's management state and update time in the same transaction, before
            // the files are moved.
            setManagementState();

            // update the db entry
            updateOpStatus(SharedResult.RDP_JOBS_STATUS_COMPLETED.
                           getStatusString());
            // The final op status moves each report file to the finished directory. A failed move
            // throws ProcessingException before commit and so reaches the rollback path.
            setCompletionCode(SharedResult.RDP_JOBS_STATUS_COMPLETED.
                              getStatusString());

            // Commit the results
            m_delphi.commitTransaction();

            // Set only after a successful commit. Every early FAILED return leaves it false.
            success = true;
        } catch (ProcessingException ex) {
            // Rollback in case of error
            try {
                // Rollback first undoes the module work. The chunk, completion and op status
                // updates that follow are written after that rollback.
                m_delphi.rollbackTransaction();
                updateAllChunkStatus(RPTFAILED);
                setCompletionCode(RPTFAILED);
                updateOpStatus(RPTFAILED);

                //append the full scan query to the db
                if (m_reportMode.longValue() == FULL.longValue()) {
                    m_delphi.connectToDatabase();
                    setRequestFullScan(m_delphi);
                }

            } catch (ESMException e2) {
                // Failures while recording the failure are only logged, so the original
                // ProcessingException is still rethrown to the job framework.
                tracer.severeESM(this.getClass(),
                                 e2.getMessage(),
                                 e2);
            }
            //it has rolled back. Return back the
            // actual exception.
            throw ex;
        }
        finally {
            // close the database connection
            try {
                // handleScanNow runs on every exit path, including early FAILED returns and the
                // rethrown exception, and always before the connection is closed.
                tracer.infoESM(this.getClass(),
                               "Disconnecting from the DB");
                handleScanNow(success);
                if (null != m_delphi) {
                    m_delphi.disconnectFromDatabase();
                }
            } catch (DelphiException e) {
                tracer.severeESM(this.getClass(),
                                 e.getMessage(),
                                 e);
            }
        }

        // Reached only after a successful commit. Every failure path either returns FAILED earlier
        // or throws.
        return ESMResult.SUCCESS;
    }

    /**
     * Decides whether the job may run now, in this order: base checks, report file presence, full
     * or non-diff shortcuts, and then the state of the previous report job in the sequence.
     * Returning false defers the job until the subscribed completion event arrives. Throwing
     * NeverRunJobException, directly or through dropReport, tells the framework never to run it.
     */
    public boolean canRun() throws ESMException {
        if (!super.canRun()) {
            return false;
        }

        //Check for a valid report file in the job. Must be populated.

        if (m_reportFile == null || m_reportFile.length() <= 0) {
            //return with failed file write in the sql

            setCompletionCode(SharedResult.RDP_JOBS_STATUS_FAILEDWRITE.
                              getStatusString());
            // Without a report file the job is finished at once. The failed-write status is stored
            // through updateJob before the exception stops the job for good.
            setOpStatus(SharedResult.RDP_JOBS_STATUS_FAILEDWRITE.
                        getStatusString());
            updateJob();
            throw new NeverRunJobException(new NeverRunJob(getID()));
        }


        // a sequence number below 1 marks a full scan report
        if (m_SeqNumber < 1) {
            // Sequence numbers of 0 or below run at once without looking at earlier jobs.
            if (tracer.isInfo()) {
                tracer.infoESM(this, "FULL scan report recieved");
            }
            return true;

        }

        // if reportMode > 0 (1 and 2) the report is not a diff report
        if (m_reportMode > 0) {
            // Mode 1 (full) and mode 2 (raw) skip the sequence check. Only mode 0 or below with a
            // sequence number of 1 or more reaches the lookup below.
            if (tracer.isInfo()) {
                tracer.infoESM(this, "NON Diff report recieved");
            }
            return true;
        }


        // get the previous sequence number
        long previousSeq = m_SeqNumber - 1;

        //Check for the previous job's completion.

        Delphi db = null;

        // Example: a diff report with sequence number 5 looks for the service-tier report job with
        // sequence number 4 for the same ESMOM, asset and configured scan.
        try {
            // Storing the connection in m_delphi as well lets dropReport and updateOpStatus, which
            // use m_delphi, reach the database through this same connection.
            db = m_delphi = new Delphi();
            db.connectToDatabase();

            //check in the data base to find if the previous job has completed.


            // see if we can find an instance of the required last report job
            RM_ReportJob rj = new RM_ReportJob(db);
            rj.setESMOMName(this.m_ESMomName);
            rj.setAssetESMID(this.m_ESMID);
            rj.setConfiguredScanOP(this.m_configuredScanOP);
            rj.setJobDestinationType(SharedResult.
                                     JOB_DESTINATION_SERVICE_TIER.
                                     getStatusString());
            rj.setSequenceNumber(new Long(previousSeq));
            DataBean[] prevReportJobs =
                    rj.getMultipleInstances(0,
                                            0,
                                            null,
                                            false,
                                            false,
                                            false);
            // No earlier job means a gap in the sequence. dropReport marks this report dropped,
            // requests a full scan and throws, so canRun never returns normally from here.
            if (null == prevReportJobs || prevReportJobs.length <= 0) {

                //cannot find the previous sequence number
                if (tracer.isInfo()) {
                    tracer.infoESM(this,
                                   "Found NO previous job with valid seqnumber so asking for resync");
                }

                // drop this report, which causes a resync to be required.
                dropReport(db);

            } else {
                // Found the previous sequence number,
                // see if that one report has completed.
                if (prevReportJobs.length == 1) {
                    // More than one matching earlier job skips this whole block and reaches the
                    // final return true.
                    if (tracer.isInfo()) {
                        tracer.infoESM(this, "Found only one previous job");
                    }
                    rj = (RM_ReportJob) prevReportJobs[0];
                    String opstatus = rj.getOpStatus();

                    // dropReport always throws, so a null op status or a terminated earlier job
                    // ends canRun at that call.
                    if (opstatus == null) {
                        dropReport(db);
                    }

                    if (SharedResult.JOB_TERMINATED.equals(rj.getCompletionStatus())) {
                        dropReport(db);
                    }


                    // Any op status other than received counts as finished, including failed or
                    // dropped, and lets this report run.
                    if (!SharedResult.RDP_JOBS_STATUS_RCVD.equals(opstatus)) {
                        if (tracer.isInfo()) {
                           tracer.infoESM(this, "Found previous job completed");
                        }
                        //previous job has completed so you can run
                        return true;
                    }

                    //some job is not yet complete, add a resume and
                    //Don't wake up till the previous job is done.
                    if (tracer.isInfo()) {
                        tracer.infoESM(this,
                                       "Found previous job not yet complete so subscribing");
                    }

                    try {
                        // A successful subscription defers this job. eventOccurred resubmits it
                        // when the earlier job completes, and canRun is then evaluated again.
                        if (SubscribeToEvent(rj.getJobID())) {
                            return false;
                        } else {
                            if (tracer.isInfo()) {
                                tracer.infoESM(this,
                                               "Failed to subscribe to event so requesting a full scan");
                            }

                            // Without a subscription nothing would wake this job, so the report is
                            // dropped and a full scan requested.
                            dropReport(db);
                        }
                    } catch (JobNotFoundException e) {
                        // Even though the job was not found we can still run
                        // if the previous job completed successfully.
                        if (rj.getInstance() != null &&
                            rj.getJobStatus() != null &&
                            rj.getCompletionStatus() != null &&
                            SharedResult.JOB_COMPLETE.equals(rj.getJobStatus())
                            &&
                            ESMResult.SUCCESS.equals(rj.getCompletionStatus())) {

                            // The earlier job is no longer known to the job manager. Its database
                            // row decides instead: complete with a SUCCESS completion status lets
                            // this report run, and anything else drops it.
                            return true;
                        } else {
                            dropReport(db);
                        }
                    }
                }
            }
        } catch (DelphiException e) {

            // A database failure is logged and the job is allowed to run, so a database outage
            // does not drop reports.
            tracer.severeESM(this.getClass(),
                             e.getMessage(),
                             e);
            //this should be the db failure scenario, we will permit this job to run.

        } finally {
            // Closes the connection opened above. Because m_delphi points to the same object,
            // execute opens its own new connection afterwards.
            try {
                if (db != null) {
                    db.disconnectFromDatabase();
                }
            } catch (DelphiException e) {
                tracer.severeESM(this.getClass(),
                                 e.getMessage(),
                                 e);
            }
        }
        // Reached when several earlier jobs match or the database failed.
        return true;
    }

    /**
     * Drops this report and never returns normally. It reloads the report job and its file list so
     * the files can be moved, marks chunks, op status and completion as dropped, requests a full
     * scan, and throws NeverRunJobException. If the job row is missing, the file list left from
     * earlier in the instance, null for a new job, decides whether any file is moved.
     */
    private void dropReport(Delphi db) throws NeverRunJobException,
            ESMException {

        // look up the report files of this job so they can be moved
        m_reportJob = new RM_ReportJob(db);
        // Loaded here because canRun runs before execute, so m_reportJob and the file arrays have
        // not been filled yet for this job.
        m_reportJob.setJobID(getID());
        if (null != m_reportJob.getInstance()) {

            // Same file gathering as in execute. If chunks are not found, m_reportFiles keeps its
            // earlier value and only a trace line is written.
            if (m_payloadFormat != null &&
                m_payloadFormat.equalsIgnoreCase(MULTIPART_CIMXML)) {
                // report parts are in the RM_ChunkedReport objects.
                RM_ChunkedReport
                        bean =
                        new RM_ChunkedReport(m_delphi                                                                                                                               );
                bean.setAgentJobID(m_reportJob.getAgentJobID()                                     );
                bean.setEsmomName(m_reportJob.getESMOMName()                              );

                SortProperty[] sort = new SortProperty[1];
                sort[0] = new SortProperty("PacketSequenceNumber", 'a');
                m_chunkBeans =
                        bean.getMultipleInstances(0,
                                                  0,
                                                  sort,
                                                  false,
                                                  false,
                                                  false);

                if (m_chunkBeans != null && m_chunkBeans.length > 0) {
                    m_reportFiles = new String[m_chunkBeans.length];

                    for (int i = 0; i < m_chunkBeans.length; i++) {
                        bean = (RM_ChunkedReport) m_chunkBeans[i];
                        m_reportFiles[i] = bean.getReportFile();
                    }
                } else {
                    if (tracer.isInfo()) {
                        tracer.infoESM(this.getClass(),
                                       "Report Chunks not found.");

                    }
                }
            } else {
                // get the report file from the "RM_ReportJob" object.
                m_reportFiles = new String[1];
                m_reportFiles[0] = m_reportJob.getReportFile();
                // Cleared so the dropped status is not written to chunk beans from an earlier
                // lookup.
                m_chunkBeans = null;
            }

        }

        // Chunk status is written first, then the op status, which moves the files to the failed
        // report directory.
        updateAllChunkStatus(SharedResult.RDP_JOBS_STATUS_DROPPED.
                             getStatusString());

        //Update the result status in the db
        updateOpStatus(SharedResult.RDP_JOBS_STATUS_DROPPED.getStatusString());

        setCompletionCode(SharedResult.RDP_JOBS_STATUS_DROPPED.getStatusString());

        // ask for a full scan
        setRequestFullScan(db);

        // Thrown after the full scan request, so the request is written even though the job never
        // runs.
        throw new NeverRunJobException(new NeverRunJob(getID()));
    }

    /**
     * Asks the agent for a full scan by bumping the configured scan's report sequence number and
     * setting its override to FULL. Raw reports and unresolved or non-ManagedSystemElement assets
     * make it return without changes. An ESMException is logged and not thrown, so the callers go
     * on as if the request were made.
     */
    public void setRequestFullScan(Delphi db) {
        ManagedSystemElement asset = null;

        // cannot find the sequence number or cannot subscribe to the previous event
        //so get a full scan
        DataBean unknown = null;

        // Raw reports (mode 2) are not sequenced, so a missing previous sequence does not call for
        // a full scan.
        if (m_reportMode == 2) {
            if (tracer.isInfo()) {
                tracer.infoESM(this,  "RAW report are not sequenced.");
            }
            return;
        }

        try {

            // The asset named by the ESMID must exist and be a ManagedSystemElement, since it
            // becomes the configured scan's target.
            unknown = BaseDataBean.parseESMOP(this.m_ESMID                                 ,
                                              db);
            if (null == unknown.getInstance()) {
                if (tracer.isInfo()) {
                    tracer.infoESM(this,
                            "Unable to get Asset Bean for: " + this.m_ESMID);
                }
                return;
            }


            if (unknown instanceof ManagedSystemElement) {
                asset = (ManagedSystemElement) unknown;
            } else {
                if (tracer.isSevere()) {
                    tracer.severeESM(this,
                            "Asset is not Managed System Element: " + this.m_ESMID);
                }
                return;
            }

            //Update the configured scan instance
            RM_Scanner s =
                    (RM_Scanner) BaseDataBean.createDataBean(m_scannerCCN,
                            db);
            // The scanner bean is keyed by name, version and creation class from the report. A
            // missing scanner is only traced, and the bean is still used as the configured scan's
            // scanner.
            s.setName(m_scannerName);
            s.setVersion(m_scannerVersion);
            s.setCreationClassName(m_scannerCCN);
            if (s.getInstance() == null) {
                // could not find an instance
                if (tracer.isInfo()) {
                    tracer.infoESM(this,
                            "Failed to find the scanner from report indication");
                }
            }

            // The configured scan is located by name, target asset and scanner. The result of
            // getInstance is ignored, so the update below runs on this bean either way.
            RM_ConfiguredScan fullCS = new RM_ConfiguredScan(db);
            fullCS.setName(this.m_configuredScanName);
            fullCS.setTarget(asset);
            fullCS.setScanner(s);

            // load
            fullCS.getInstance();

            // Example: a report with sequence number 7 sets the configured scan's next report
            // sequence number to 8.
            fullCS.setReportSequenceNumber(new Long(this.m_SeqNumber.longValue() +
                                                          1));
            fullCS.setOverride(FULL);
            // Written before ACI is told, so the resync sees the new sequence number and override.
            fullCS.updateInstance();

            //inform ACI that a change is taking place.
            ACIUtil.resyncConfigSequence(fullCS);

        } catch (ESMException e) {
            if (tracer.isSevere()) {
                tracer.severeESM(e,
                        "Unable to update configured scan for: " + m_ESMID);
            }
        }
    }

    /**
     * Called by the event manager. If the event received is the one
     * we subscribed to, then we re-submit this job to run again.
     *
     * @param evt - the received event
     */
    public void eventOccurred(JobEvent evt) {
        // The base class handles every event first, and the subscription check follows. Any
        // exception from either, including from resubmission, is logged and swallowed.
        try {
            super.eventOccurred(evt);

            // Only the event registered in SubscribeToEvent triggers resubmission. The field is
            // cleared first, so the job holds no stale subscription when canRun runs again.
            if (evt != null) {
                // check if it is the event we need
                if (evt.matches(subscribedEvent)) {
                    // flush out the subscribed event
                    subscribedEvent = null;

                    // resubmit ourselves
                    jobManager.submit(EsmContextInfo.SYSTEM_CONTEXT,
                                      this);
                }
            }
        } catch (Exception e) {
            tracer.severeESM(this.getClass(),
                             e.getMessage());
        }
    }

    /**
     *
     * @param status The string the job is going to set to
     * @throws DelphiException
     * @throws ESMException
     */
    private void updateOpStatus(String status)
            throws DelphiException, ESMException {
        // Sets the op status and moves every report file to match it. Failed and dropped files go
        // to the failed report directory, and completed files go to the finished report directory.
        // Any other status only sets the op status.
        tracer.entering(this);

        // The status is set before any config check, so it is recorded even when the files stay in
        // place.
        setOpStatus(status);

        // Without file names there is nothing to move.
        if (m_reportFiles == null || m_reportFiles.length <= 0) { // bad job.
            return;
        }

        String failed_report_dir = null;
        // A missing or empty directory setting returns after the status is set, leaving the files
        // where they are.
        if (SharedResult.RDP_JOBS_STATUS_FAILED.equals(status) ||
            SharedResult.RDP_JOBS_STATUS_DROPPED.equals(status)) {
            failed_report_dir =
                    getConfigInfo(m_delphi,
                                  "esm.rdp.report.failed_report_dir");

            if (failed_report_dir == null || failed_report_dir.length() <= 0) {
                // nowhere to report the failed reports. bad config.
                return;
            }
        }


        String finished_report_dir = null;
        if (SharedResult.RDP_JOBS_STATUS_COMPLETED.equals(status)) {

            finished_report_dir =
                    getConfigInfo(m_delphi,
                                  "esm.rdp.report.finished_report_dir");
            if (finished_report_dir == null || finished_report_dir.length() <= 0) {
                // could have return null ref.
                return;
            }
        }

        // The base file name is kept. Example: /in/r1.xml with failed directory /fail becomes
        // /fail/r1.xml on a platform whose file separator is "/".
        for (int i = 0; i < m_reportFiles.length; i++) {
            String strNewName = null;
            String strReport = m_reportFiles[i];
            File f = new File(strReport);

            String strFileName = f.getName();

            // move the file.
            if (SharedResult.RDP_JOBS_STATUS_FAILED.equals(status) ||
                SharedResult.RDP_JOBS_STATUS_DROPPED.equals(status)) {

                strNewName =
                        failed_report_dir +
                        System.getProperty("file.separator",
                                           "/") + strFileName;

                // The first failed rename throws ProcessingException, and later files in the list
                // are not moved. In execute this leads to rollback.
                if (!f.renameTo(new File(strNewName))) {
                    throw new ProcessingException(
                            "F_REPORT_MOVE_FAILED",
                            "com.sun.netstorage.mgmt.service.result.resources.resultStatus");
                }
            }

            if (SharedResult.RDP_JOBS_STATUS_COMPLETED.equals(status)) {
                strNewName =
                        finished_report_dir +
                        System.getProperty("file.separator",
                                           "/") + strFileName;

                if (!f.renameTo(new File(strNewName))) {
                    throw new ProcessingException(
                            "F_REPORT_MOVE_FAILED",
                            "com.sun.netstorage.mgmt.service.result.resources.resultStatus");
                }
            }
        }
        tracer.exiting(this);
    }

    /**
     * Applies one status to every chunk bean. Single-file reports have no chunk beans, so this
     * does nothing for them.
     */
    private void updateAllChunkStatus(String status)
            throws DelphiException, ESMException {
        if (m_chunkBeans == null) {
            return;
        }
        if (m_chunkBeans.length <= 0) {
            return;
        }
        for (int i = 0; i < m_chunkBeans.length; i++) {
            updateChunkStatus(i, status);
        }
    }

    /**
     * Writes the status onto the chunk bean at iIndex and updates it in the database at once. A
     * null array or null entry is skipped.
     */
    private void updateChunkStatus(int iIndex, String status)
            throws DelphiException, ESMException {
        if (m_chunkBeans == null) {
            return;
        }
        if (iIndex > m_chunkBeans.length) {
            return;
        }

        RM_ChunkedReport bean = (RM_ChunkedReport) m_chunkBeans[iIndex];
        if (bean == null) {
            return;
        }
        bean.setChunkStatus(status);
        bean.updateInstance();
    }


    /**
     * Get the String value associated with the key passed to the method.
     *
     * @param delphi - Delphi
     * @param strKey - String The String key
     * @return String - The String value associated wuth the key
     */
    private String getConfigInfo(Delphi delphi,
                                 String strKey) throws DelphiException {
        // Reads one RM_Configuration value by key. A missing row returns an empty string, never
        // null, which callers treat like an unset directory.
        tracer.entering(this); //trace entering

        RM_Configuration objConfigDataBeanKey =
                new RM_Configuration(delphi);
        objConfigDataBeanKey.setKey(strKey);

        String strValue = "";
        if (null != objConfigDataBeanKey.getInstance()) {
            // Only the first element of the stored value array is returned.
            strValue = objConfigDataBeanKey.getValue()[0];
        } else {
            tracer.infoESM(this.getClass(),
                           "getInstance() Failed for objConfigDataBeanKey=" +
                           strKey);
        }
        tracer.exiting(this);
        return strValue;
    }

    /**
     * Registers a completion listener for the given job ID and stores the event in subscribedEvent
     * so eventOccurred can recognise it. It returns false when the job service reports an ESM or
     * remote failure.
     */
    private boolean SubscribeToEvent(String id) throws JobNotFoundException {
        try {
            // Subscribe to completion event for job id that we got in
            subscribedEvent =
                    new JobCompletionEvent(this.getClass(),
                                           id,
                                           null,
                                           null);
            jobManager.addJobEventListener(this,
                                           subscribedEvent);
        } catch (JobNotFoundException e) {
            // JobNotFoundException is rethrown so canRun can fall back to the earlier job's
            // database row.
            throw e;
        } catch (ESMException e) {
            tracer.severeESM(this.getClass(),
                             "Failed to subscribe to job completion event" +
                             getID().substring(40));
            tracer.severeESM(this.getClass(),
                             e.getMessage());
            return false;
        } catch (RemoteException e) {
            tracer.severeESM(this.getClass(),
                             "Remote Exception: Failed to subscribe to job completion event" +
                             getID().substring(40));
            tracer.severeESM(this.getClass(),
                             e.getMessage());
            return false;
        }

        // True means a listener is in place, and canRun then defers the job.
        return true;


    }

    /**
     * Marks the asset as managed (ManagementState 2) after a successful run and stamps it with the
     * report job's stop-collection time. An empty or malformed ESMID, or a missing asset row,
     * skips the update.
     */
    private void setManagementState() throws DelphiException {
        if (null == m_ESMID || m_ESMID.length() <= 0) {
            //something went wrong
            return;
        }


        //get the asset bean
        DataBean unknown = null;
        try {
            unknown = BaseDataBean.parseESMOP(m_ESMID                                 ,
                                              m_delphi);
        } catch (MalformedESMOPException e) {
            tracer.infoESM(this, "unable to set management state for " + m_ESMID);
            return;
        }

        DataBean obj = unknown.getInstance();
        if (null != obj) {

            //update management state to managed
            obj.setProperty("ManagementState",
                            new Short((short) 2));

            // m_reportJob is loaded by execute before this method runs. The null check only avoids
            // a failure when it is absent.
            if (m_reportJob != null) {
                obj.setProperty("UpdateTime",
                                m_reportJob.getStopCollection());
            }

            obj.updateInstance();
        }
    }

    /**
     * Runs from execute's finally block on every exit. It clears an asset's ScanNowInProgress
     * flag, and only if the flag was set and the run succeeded, it hooks up the asset and submits
     * a policy job for it. Raw reports, empty or malformed ESMIDs and missing assets return early.
     * Remote and ESM exceptions are logged and never reach execute.
     */
    private void handleScanNow(boolean success) {
        try {
            if (null == m_ESMID || m_ESMID.length() <= 0) {
                //something went wrong
                return;
            }

            // Raw reports (mode 2) return before the asset is read.
            if (m_reportMode.longValue() == 2) {
                if (tracer.isInfo()) {
                    tracer.infoESM(this, "RAW reports are handled for scan now");
                }
                return;
            }


            //get the asset bean
            DataBean unknown = null;
            try {
                unknown = BaseDataBean.parseESMOP(m_ESMID                                 ,
                                                  m_delphi);
            } catch (MalformedESMOPException e) {
                tracer.infoESM(this, "unable to set management state for " +
                               m_ESMID);
                return;
            }

            DataBean obj = unknown.getInstance();
            if (null != obj) {
                // Only a flag that is set gets cleared and leads on to the policy job. Assets with
                // no scan-now request stop here.
                Boolean isSet = (Boolean) obj.getProperty("ScanNowInProgress");
                if (isSet != null && isSet.booleanValue() == true) {
                    obj.setProperty("ScanNowInProgress",
                                    new Boolean(false));
                    obj.updateInstance();
                } else {
                    return;
                }

                // hook the asset now that we can
                if (!success) {
                    // On failure the flag is still cleared, so the asset is not left marked in
                    // progress, but no policy job is started.
                    return;
                }
            } else {
                return;
            }
            // Hooks up the asset and its fabric and zone groups through the current connection
            // before the policy job is queued.
            m_delphi.hookerUpper();
            m_delphi.hookUpFabricAndZoneGroups();

            MiddleTierJobService jobService =
                    JobServiceFactory.getJobService();
            String jobName = "RunPolicyOnAsset";
            String className =
                    "com.sun.netstorage.mgmt.service.servicetierjobs.policyjobs.RunPoliciesOnAssetsJob";
            // Options, owner and a fixed priority of 10000 are passed with a parameter map whose
            // ASSET_BEAN entry is a set holding only this asset's ESMID.
            String[] options = new String[2];
            options[0] = "NotTracked";
            options[1] = "Asynchronous";
            Map params = new HashMap();
            Set esmids = new HashSet();
            esmids.add(this.m_ESMID);

            // start a new policy on this asset
            params.put(ReportProcessorJob.ASSET_BEAN,
                       esmids);

            String usr = SharedResult.JOB_OWNER_SYSTEM.getStatusString();
            int priority = 10000;

            JobRequestImpl jobRequestImpl =
                    new JobRequestImpl(jobName,className,jobName,params,options,priority,usr);

            // Submitted under the system context, separately from this job.
            jobService.submit(EsmContextInfo.SYSTEM_CONTEXT,
                              jobRequestImpl);

        } catch (RemoteException e) {
            tracer.exceptionESM(this,
                                Level.SEVERE,
                                "ReportProcessor: RemoteException while submitting policy job",
                                e);
        } catch (ESMException e) {
            tracer.exceptionESM(this,
                                Level.SEVERE,
                                "ReportProcessor: ESMException while submitting policy job",
                                e);
        }
    }


    /**
     * File filter for init's startup scan. It accepts readable, non-directory files whose name
     * ends with the given extension, and rejects everything when the directory string is empty.
     */
    class ReportFileFilter implements FileFilter {
        /**
         * Defaults that the constructor always overwrites.
         */
        String ext = ".xml";
        String dir = "";

        ReportFileFilter(String dir,
                         String ext) {
            this.dir = dir;
            this.ext = ext;
        }

        /**
         * Checks run from cheapest to costliest. The directory string is tested only for length,
         * not against the path being checked.
         */
        public boolean accept(File pathname) {

            // verify assumptions

            if (dir.length() <= 0) {
                return false;
            }


            // check if is a directory
            if (pathname.isDirectory()) {
                return false;
            }

            // check if readable
            if (!pathname.canRead()) {
                return false;
            }

            // check ext
            if (!pathname.getName().endsWith(ext)) {
                return false;
            }

            // Each accepted file is traced at severe level, so startup leftovers show up in the
            // log.
            if (tracer.isSevere()) {
                tracer.severeESM(this,
                                 "Selected file: " + pathname.getAbsolutePath());
            }

            return true;
        }
    }

    /**
     * Startup recovery. Report files left in the incoming directory are moved to the failed report
     * directory, and every service-tier report job still in received status is set to failed.
     * Database errors are logged and do not stop service start-up.
     */
    public void init() {
        Delphi db = null;
        // The connection is closed after reading both directories and reopened later, so no
        // connection is held open during file moves.
        try { // move leftover incoming reports to the failed report directory
            db = new Delphi();
            db.connectToDatabase();

            String incoming_dir =
                    getConfigInfo(db,
                                  "esm.rdp.report.report_dir");
            String failed_dir =
                    getConfigInfo(db,
                                  "esm.rdp.report.failed_report_dir");

            // disconnect from the db
            db.disconnectFromDatabase();

            boolean bStartCheck = true;
            // A path of one character or less, such as an empty string or "/", counts as unset and
            // skips the move.
            if (incoming_dir == null || incoming_dir.length() <= 1) {
                bStartCheck = false;
            }

            if (failed_dir == null || failed_dir.length() <= 1) {
                bStartCheck = false;
            }

            ReportFileFilter filter = null;
            try {
                filter = new ReportFileFilter(incoming_dir,
                                              ".xml");
            } catch (Exception e) {
                if (tracer.isInfo()) {
                    tracer.infoESM(this,
                                   e.toString());
                }
                bStartCheck = false;
            }

            File[] files = null;
            // The directory is still listed when the check is off. A null result, from a missing
            // directory, or no matching files also turn the move off.
            files = (new File(incoming_dir)).listFiles(filter);
            if (files == null || files.length <= 0) {
                bStartCheck = false;
            }

            if (bStartCheck) {
                for (int i = 0; i < files.length; i++) {
                    File source = files[i];
                    if (source != null) {

                        // move the file.

                        String target =
                                failed_dir +
                                System.getProperty("file.separator",
                                                   "/") + source.getName();
                        // The target keeps the base name. Example: incoming/a.xml becomes
                        // failed_dir/a.xml with the platform separator.
                        File dest = new File(target);
                        if (tracer.isInfo()) {
                            tracer.infoESM(this,
                                           "Moving: " +
                                           source.getAbsolutePath() + "->" +
                                           dest.getAbsolutePath());
                        }

                        // A failed move is only traced, and the loop goes on with the next file.
                        if (!source.renameTo(dest)) {
                            if (tracer.isInfo()) {
                                tracer.infoESM(this,
                                               "Moving failed: " +
                                               source.getAbsolutePath() + "->" +
                                               dest.getAbsolutePath());
                            }
                        }
                    }
                }
            }

            // now update the reportJob objects
            db.connectToDatabase();
            // Selects every service-tier report job whose op status is still received. After a
            // restart they will not be processed, so each is marked failed.
            RM_ReportJob rj = new RM_ReportJob(db);
            rj.setJobDestinationType(SharedResult.
                                     JOB_DESTINATION_SERVICE_TIER.
                                     getStatusString());
            rj.setOpStatus(SharedResult.RDP_JOBS_STATUS_RCVD.getStatusString());

            DataBean[] rds =
                    rj.getMultipleInstances(0,
                                            0,
                                            null,
                                            false,
                                            false,
                                            false);
            // Each row is updated on its own. A null entry in the result is skipped.
            if (null != rds) {
                for (int i = 0; i < rds.length; i++) {
                    RM_ReportJob job = (RM_ReportJob) rds[i];
                    if (null != job) {
                        job.setOpStatus(RPTFAILED);
                        job.updateInstance();
                    }
                }
            }
        } catch (DelphiException e) {
            tracer.severeESM(this.getClass(),
                             e.getMessage());
        } finally {
            // The connection is closed even after an error. Close failures are only logged.
            try {
                if (db != null) {
                    db.disconnectFromDatabase();
                }
            } catch (DelphiException e) {
                tracer.severeESM(this.getClass(),
                                 e.getMessage());
            }
        }
    }
}
