package com.sun.netstorage.mgmt.service.stress;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ChunkedReport;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob;
import com.sun.netstorage.mgmt.service.indicationhandler.IndicationFailedException;
import com.sun.netstorage.mgmt.service.indicationhandler.IndicationHandlerException;
import com.sun.netstorage.mgmt.service.indicationhandler.rdpindicationhandler.RdpIndicationDetails;
import com.sun.netstorage.mgmt.service.indicationhandler.rdpindicationhandler.RdpIndicationParser;
import com.sun.netstorage.mgmt.service.jobservice.Esm20JobMux;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.rmi.RemoteException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Submits report processor jobs for RDP scan report files.
 */
public class RdpJobSubmitter {
    public static final String FAILEDREPORTDIR = "FailedReportDir";
    public static final String REPORTFILEDIR = "ReportFileDir";
    public static final String RECEIVED = "RECEIVED";
    public static final String CHECK_SCRIPT_NAME = "checkSpace.sh";
    public static final String JOBNAME = "RdpJob";
    public static final String CIMXML = "cimxml";
    public static final String MULTIPART_CIMXML = "multipart-cimxml";

    /** Tracer name for this class. */
    private static String strTracer =
        "com.sun.netstorage.mgmt.service.indicationhandler."
        + "rdpindicationhandler.RdpIndicationHandler";

     /** Tracer object for this class. */
    private static ESMTracer ihTracer = new ESMTracer(strTracer);

    /** Delphi Object */
    public Delphi m_objDelphi = null;

    /** Report Directory Name */
    public String m_reportDir;

    /** Failed Directory Name */
    public String m_failedReportDir;

    /** Hard Disk Space Threshold */
    public String m_reportDirLowThreshold;

    /** SHM Scan Report Size */
    public long m_reportFileSize = 0l;

    /** Report File Name */
    public String m_rptFileName = null;

   /**
     * Constructor. Initializes the delphi connection and get the ESM server
     * properties for later use.
     * @throws IndicationHandlerException
     * @throws DelphiException
     */
    public RdpJobSubmitter()
        throws IndicationHandlerException, DelphiException {
        // connect to database
        m_objDelphi = new Delphi();

        boolean configured = false;
        try {
            // All three keys must exist in the configuration table, or construction fails with
            // IndicationFailedException.
            m_reportDir = getConfigInfo(m_objDelphi, "esm.rdp.report.report_dir");
            m_failedReportDir =
                getConfigInfo(m_objDelphi, "esm.rdp.report.failed_report_dir");
            m_reportDirLowThreshold =
                getConfigInfo(m_objDelphi,
                "esm.rdp.report.report_dir_low_threshold_percent");
            configured = true;
        } finally {
            if (!configured) {
                m_objDelphi.disconnectFromDatabase();
            }
        }
    }

    /**
     * Reads a configuration value from the database.
     * @param objDelphi
     * @param delphiKey
     * @return
     * @throws IndicationHandlerException
     * @throws DelphiException
     */
    private String getConfigInfo(Delphi objDelphi,
        String delphiKey)
        throws IndicationHandlerException, DelphiException {
        ihTracer.entering(this);

        // Get delphi key value, throw exception if fails
        RM_Configuration objConfigDataBean = new RM_Configuration(objDelphi);
        objConfigDataBean.setKey(delphiKey);

        String tmpDirName = "";
        if (null != objConfigDataBean.getInstance()) {
            // Only the first configuration value is used. A key that is not found throws instead
            // of returning an empty string.
            tmpDirName = objConfigDataBean.getValue()[0];
        } else {
            ihTracer.infoESM(getClass(),
                "getInstance() Failed for objConfigDataBean"
                + "Key=" + delphiKey);
            throw new IndicationFailedException(
                "getInstance() Failed for objConfigDataBean");
        }

        return tmpDirName;
    }

    /**
     * Main handler for the RDP indications. This method determines if all
     * the chunked indications have come in and then submits the files
     * for processing.
     * Note: We are using keyed access instead of looping over the map, as the
     * key names are not changing.
     * @param strFileName RDP scan file name to process
     * @param details RdpIndicationDetails of the passed in file
     * @throws IndicationHandlerException
     */
    public void handleIndication(String strFileName,
        RdpIndicationDetails details)
        throws IndicationHandlerException {
        // For debugging purpose to measure time taken to process an indication
        long lTime = Calendar.getInstance().getTimeInMillis();

        // This state is per call. createJobRecord and updateChunkDetails read these fields, so
        // they must be set before either is called.
        m_rptFileName = strFileName;

        /*
         * Calculate the size of the report file.
         * The size of the file is stored in the database after
         * the indication is parsed.
         */
        File rFile = new File(strFileName);
        // File.length gives 0 when the file does not exist, so a missing file is recorded with
        // size 0 rather than failing here.
        m_reportFileSize = rFile.length();

        /*
         * This checks if the Indication sent is Type 1 CIM-XML indication
         * which is sent at End of Scan or if it is the Type 2 indication
         * which RDP Agent sends in a loop when there is some large SHM Scan
         * data. If it is Type 1 indication required steps are taken to
         * process the data otherwise it is stored in the DB for Processing
         */
        try {
            String objPayloadFormat =
                (String) details.getProperty("PayloadFormat");
            // PayloadFormat must be present in the details. The comparison ignores case, so
            // "Multipart-CIMXML" also counts as a chunk.
            if (objPayloadFormat.equalsIgnoreCase(
                MULTIPART_CIMXML)) { // Type 2 Indication

                // Update the database about the incoming chunk
                m_objDelphi.beginTransaction();
                updateChunkDetails(details);
                // Chunk rows are counted only after this chunk's row has been inserted, so the
                // chunk that completes the report sees itself in the count.
                if (allChunkArrived(details)) {
                    if (ihTracer.isFine()) {
                        ihTracer.fineESM(this, "All Report Chunks "
                            + "have arrived");
                    }
                    // The chunk transaction is committed before the job is created, because
                    // createJobRecord opens and commits its own transaction on the same Delphi
                    // connection.
                    m_objDelphi.commitTransaction();
                    Submittable sub =
                        createJobRecord(JobServiceFactory.getJobService(),
                            details);
                    submitJob(sub, details);
                    m_objDelphi.beginTransaction();
                    // The job ID is known only after createJobRecord, so the chunk rows are
                    // relabelled in a separate transaction after submission. The ID is stored
                    // upper-cased.
                    updateChunkRDPJobID(details, sub.getID().toUpperCase());
                    m_objDelphi.commitTransaction();
                } else {
                    // When chunks are still missing, only the chunk row is committed and no job is
                    // created for this indication.
                    m_objDelphi.commitTransaction();
                }
            } else { // Type 1 Indication
                // A single-part report is submitted at once, with no chunk rows and no transaction
                // opened here.
                Submittable sub2 =
                    createJobRecord(JobServiceFactory.getJobService(), details);
                submitJob(sub2, details);
            }
        } catch (IndicationFailedException ex) {
            ihTracer.severeESM(getClass(), ex.getMessage(), ex);
            ex.printStackTrace();
            throw ex;
        } catch (DelphiException ex2) {
            ihTracer.severeESM(getClass(), ex2.getMessage(), ex2);
            ex2.printStackTrace();
            // Database and ESM failures reach callers only as IndicationFailedException, with the
            // original message as both arguments.
            throw new IndicationFailedException(ex2.getMessage(),
                ex2.getMessage());
        } catch (ESMException ex3) {
            ihTracer.severeESM(getClass(), ex3.getMessage(), ex3);
            ex3.printStackTrace();
            throw new IndicationFailedException(ex3.getMessage(),
                ex3.getMessage());
        } finally {
            // The connection is closed at the end of every call, on success or failure. A later
            // call on the same object connects the Delphi again on its first database access.
            try {
                ihTracer.fineESM(getClass(), "Disconnecting from the DB");
                if (null != m_objDelphi) {
                    m_objDelphi.disconnectFromDatabase();
                }
            } catch (DelphiException ex) {
                ihTracer.severeESM(getClass(), ex.getMessage());
            }
        }

        lTime = Calendar.getInstance().getTimeInMillis() - lTime;

        // This is logged at severe level, so the timing appears even when fine tracing is off.
        ihTracer.severeESM(this, "Report Indication processed in "
            + lTime + " Milliseconds");
    }

    /**
     * Updates the chunk information in the database. This is used for each
     * chunk which is part of a large multipart report.
     * @param details RdpIndicationDetails Rdp Indication
     * @throws DelphiException
     */
    private void updateChunkDetails(RdpIndicationDetails details)
        throws DelphiException {
        RM_ChunkedReport objChunkedRptDb = new RM_ChunkedReport(m_objDelphi);
        objChunkedRptDb.setAgentJobID((String)details.getProperty("JobID"));
        objChunkedRptDb.setEsmomName(
            (String)details.getProperty("ESMOMName"));
        // PacketSequenceNumber must be a Long in the details, or the cast throws
        // ClassCastException.
        objChunkedRptDb.setPacketSequenceNumber((Long)details.getProperty(
            "PacketSequenceNumber"));
        // The Long LastPacket value is narrowed to int. Only the value 1 is tested later.
        objChunkedRptDb.setLastPacket(
            new Integer((int)((Long) details.getProperty(
                "LastPacket")).longValue()));
        objChunkedRptDb.setReportFile(m_rptFileName);
        // Each arriving chunk is inserted as a new row, and allChunkArrived counts these rows. A
        // repeated chunk therefore adds an extra row to that count.
        objChunkedRptDb.setChunkStatus(RECEIVED);

        Calendar cal = Calendar.getInstance();
        objChunkedRptDb.setUpdateTime(new Date(cal.getTimeInMillis()));

        // Insert a record of the chunk arrival
        objChunkedRptDb.putInstance();

        if (ihTracer.isFine()) {
            ihTracer.fineESM(this, "Chunk number "
                + details.getProperty("PacketSequenceNumber")
                + " Arrived");
        }
    }

    /**
     * Checks if the last chunk for a particular report has arrived from the
     * RDP agent.
     * @param details RdpIndicationDetails Report Indication
     * @return true if all the chunks have arrived, false otherwise
     * @throws DelphiException
     */
    private boolean allChunkArrived(RdpIndicationDetails details)
        throws DelphiException {
        boolean lastChunkArrived = false;

        RM_ChunkedReport objChunkedRptDb = new RM_ChunkedReport(m_objDelphi);
        objChunkedRptDb.setAgentJobID((String)details.getProperty("JobID"));
        objChunkedRptDb.setEsmomName(
            (String)details.getProperty("ESMOMName"));

        // Rows are matched on agent job ID and ESMOM name together, so two ESMOMs reusing one
        // agent job ID are counted separately.
        DataBean[] reportDataBeans =
            objChunkedRptDb.getMultipleInstances(false, false);
        if (reportDataBeans != null) {
            for (int i = 0; i < reportDataBeans.length; i++) {
                RM_ChunkedReport chunkBean =
                    (RM_ChunkedReport) reportDataBeans[i];
                if (chunkBean != null) {
                    // A LastPacket value of 1 marks the final chunk. Any other value is treated as
                    // an intermediate chunk.
                    if (chunkBean.getLastPacket().intValue() == 1) {
                        /*
                         * The last indication has been received; the report
                         * is complete only when every chunk up to it has
                         * been stored as well.
                         */
                        if (reportDataBeans.length ==
                            (1 + chunkBean.getPacketSequenceNumber()
                                .longValue())) {
                            lastChunkArrived = true;
                            break;
                        }
                    }
                }
            }
        } else {
            // No matching rows, including a null result, means the report is not complete.
            return false;
        }

        return lastChunkArrived;
    }

    /**
     * Updates Chunk Table by replacing Agent JOb ID Associated with a
     * particular Chunk by the RDP Job id for the Job corresponding to the
     * last indication.
     * @param details RdpIndicationDetails
     * @param jobID String
     * @throws DelphiException
     */
    private void updateChunkRDPJobID(RdpIndicationDetails details, String jobID)
        throws DelphiException {
        RM_ChunkedReport objChunkedRptDb = new RM_ChunkedReport(m_objDelphi);
        // Rows are matched on agent job ID and ESMOM name together, so only this ESMOM's chunk
        // rows are given the new job ID.
        objChunkedRptDb.setAgentJobID((String)details.getProperty("JobID"));
        objChunkedRptDb.setEsmomName(
            (String)details.getProperty("ESMOMName"));

        DataBean[] reportDataBeans =
            objChunkedRptDb.getMultipleInstances(false, false);
        if (reportDataBeans != null) {
            for (int i = 0; i < reportDataBeans.length; i++) {
                RM_ChunkedReport chunkBean =
                    (RM_ChunkedReport) reportDataBeans[i];
                if (chunkBean != null) {
                    // Each row is updated on its own. A failure part way through leaves the
                    // earlier rows changed within the caller's transaction.
                    chunkBean.setRDPJobID(jobID);
                    chunkBean.updateInstance();
                }
            }
        }
    }

    /**
     * Construct and submit the CruftReportDirJob for the report file directory
     * @param doFailed Do failed or received dirs
     * @param synchronous run the cruft job synchronously or asynchronously
     * @param oldByDays how many days old the files have to be to be cruft
     * @return true if the cruft job has been submitted successfully,
     *         false otherwise.
     */
    private boolean submitCruftReportDirJob(boolean doFailed,
        boolean synchronous, int oldByDays) {

        ihTracer.entering(this);

        try {
            /*
             * We're going to submit a CruftReportDir job
             */
            MiddleTierJobService mtjs = JobServiceFactory.getJobService();
            Map cruftInput = new HashMap();
            cruftInput.put("OldByDays", new Integer(oldByDays));
            // DoFailed is put in the map only when it is true. When false the key is absent, not
            // false.
            if (doFailed) cruftInput.put("DoFailed", new Boolean(doFailed));
            String cruftClass =
                "com.sun.netstorage.mgmt.service."
                + "servicetierjobs.cruftjob.CruftReportDir";
            final String[] asynchAttrs = {"NotTracked", "Asynchronous"};
            final String[] synchAttrs = {"NotTracked", "Synchronous"};
            // Asynchronous is the default. Synchronous applies only when requested.
            String[] attrs = asynchAttrs;
            if (synchronous) {
                attrs = synchAttrs;
            }
            JobRequestImpl cruftJobRequest =
                new JobRequestImpl("CruftReportDir", cruftClass,
                "CruftReportDirTask", cruftInput, attrs,
                10000, SharedResult.JOB_OWNER_USER
                .getStatusString());
            if (ihTracer.isFine()) {
                ihTracer.fineESM(this, "Submitting report dir cruft job");
            }
            mtjs.submit(EsmContextInfo.SYSTEM_CONTEXT, cruftJobRequest);
            return true;
        } catch (ESMException e) {
            ihTracer.severeESM(getClass(), e.getMessage(), e);
            e.printStackTrace();

        } catch (RemoteException re) {
            ihTracer.severeESM(getClass(), re.getMessage(), re);
            re.printStackTrace();
        }

        // Submission failures are logged and reported as false, never thrown.
        return false;
    }


    /**
     * Checks whether Hard disk is full or not
     *
     * @param threshold Threshold for hard disk
     * @param dirname Directory whose space is to be check
     *
     * @return true if the disk is full, false otherwise
     */
    private boolean isDiskFull(String threshold, String dirname) {

        ihTracer.entering(this);
        try {
            int exitValue = 0;
            String dir = dirname;
            String avl = threshold;

            // ESM Platform Directory (e.g. opt/SUNWesm)
            String platformdir =
                ESMProperties.returnPropertyValue("esm.platform");

            // An empty esm.platform value or a null directory or threshold skips the check and
            // reports not full.
            if (dir != null && avl != null
                && platformdir != null&& platformdir.length() > 0) {

                // Formulate the command and execute
                String process = platformdir
                    + System.getProperty("file.separator", "/")
                    + "bin/" + CHECK_SCRIPT_NAME
                    + " " + dir + " " + avl;
                Runtime rt = Runtime.getRuntime();
                if (ihTracer.isFine()) {
                    ihTracer.fineESM(this, "Running:" + process);
                }
                // exec splits the command on whitespace, so a directory or threshold containing
                // spaces reaches the script as extra arguments.
                Process ps = rt.exec(process);
                if (null == ps) {
                    return false;
                }
                ps.waitFor();

                exitValue = ps.exitValue();

                // Only exit code 1 means full. Any other code, a missing property, an IOException
                // or an interrupt all return false, meaning not full.
                if (exitValue == 1) {
                    if (ihTracer.isFine()) {
                        ihTracer.fineESM(this, process
                            + " exited with code = "
                            + exitValue);
                    }
                    return true;
                }
            }
        } catch (IOException ie) {
            if (ihTracer.isSevere()) {
                ihTracer.severeESM(this, "Process of checking "
                    + "disk space failed with IOException");
            }
        } catch (InterruptedException inter) {
            if (ihTracer.isSevere()) {
                ihTracer.severeESM(this, "Process of checking disk "
                    + "space interrupted");
            }
        }
        ihTracer.exiting(this);
        return false;
    }

    /*
     * To store the Details of Indication which are received.
     * @param mtjs Middle tier Job Service object
     * @param details Indication Details
     * @return sub, the submittable job needed for the report processor job
     * required for the executing the job
     * @exception IndicationFailedException
     * @exception DelphiException
     */
    private Submittable createJobRecord(MiddleTierJobService mtjs,
        RdpIndicationDetails details)
        throws IndicationHandlerException, DelphiException {
        ihTracer.entering(this);
        String esmomName = (String) details.getProperty("ESMOMName");
        String assetName = (String) details.getProperty("AssetName");
        String scannerCcnOp = (String) details.getProperty("ConfiguredScanOP");
        Long seqNum = (Long) details.getProperty("SequenceNumber");
        Long reportMode = (Long) details.getProperty("ReportMode");
        String configuredScanName =
            (String) details.getProperty("ConfiguredScanName");
        String scannerName = (String) details.getProperty("ScannerName");
        String scannerVersion = (String) details.getProperty("ScannerVersion");
        String scannerCcn = (String) details.getProperty("ScannerCCN");
        String payloadFormat = (String) details.getProperty("PayloadFormat");


        // Only ESMOMName, AssetName and SequenceNumber are required. Every other property may be
        // null and is passed on or stored as null.
        if ((null != esmomName)
            && (null != assetName)
            && (null != seqNum)) {
            RM_ReportJob jobRecord = new RM_ReportJob(m_objDelphi);

            // create job and submit
            JobRequest theRequest = null;
            Map reportProcessorInput = new HashMap();

            // Parameters needed for running the job
            reportProcessorInput.put("ESMOMName", esmomName);
            reportProcessorInput.put("AssetName", assetName);
            reportProcessorInput.put("ConfiguredScanOP", scannerCcnOp);
            reportProcessorInput.put("SequenceNumber", seqNum);
            reportProcessorInput.put("ReportMode", reportMode);
            reportProcessorInput.put("ConfiguredScanName", configuredScanName);
            reportProcessorInput.put("ScannerName", scannerName);
            reportProcessorInput.put("ScannerVersion", scannerVersion);
            reportProcessorInput.put("ScannerCCN", scannerCcn);
            reportProcessorInput.put("PayloadFormat", payloadFormat);
            final String[] attrs = {"Asynchronous"};

            theRequest =
                new JobRequestImpl(JOBNAME,
                "com.sun.netstorage.mgmt.service.servicetierjobs.reportprocessorjob.ReportProcessorJob",
                "RDPTask", reportProcessorInput, attrs,
                10000, SharedResult.JOB_OWNER_USER
                .getStatusString());

            // set resource requirement attribute
            theRequest.addCharacteristic("Distributable");
            Submittable sub = null;
            try {
                // The job is created before the record is stored, because the record's key is the
                // job's ID.
                sub = theRequest.createJob(mtjs, null);
            } catch (java.lang.ClassNotFoundException ex) {
                throw new IndicationFailedException(ex.toString());
            } catch (java.lang.NoSuchMethodException ex) {
                throw new IndicationFailedException(ex.toString());
            } catch (java.lang.IllegalAccessException ex) {
                throw new IndicationFailedException(ex.toString());
            } catch (java.lang.reflect.InvocationTargetException ex) {
                throw new IndicationFailedException(ex.toString());
            } catch (java.lang.InstantiationException ex) {
                throw new IndicationFailedException(ex.toString());
            } catch (ESMException ex) {
                throw new IndicationFailedException(ex.toString());
            }

            // Store the job record in its own transaction
            m_objDelphi.beginTransaction();

            jobRecord.setJobID(sub.getID());
            jobRecord.setName(SharedResult.REPORT_PROCESSOR_JOB_NAME
                .getStatusString());
            jobRecord.setESMOMName(esmomName);
            jobRecord.setAssetName(assetName);
            // The asset class column is filled from the AssetName property.
            jobRecord.setAssetClass((String)details.getProperty("AssetName"));
            jobRecord.setStopCollection(
                (java.util.Date)details.getProperty("StopCollection"));
            jobRecord.setScannerClass(
                (String)details.getProperty("ScannerClass"));
            jobRecord.setScannerName(scannerName);
            jobRecord.setScannerVersion(scannerVersion);
            jobRecord.setScannerCCN(scannerCcn);
            // the configured scan OP column receives the configured scan OP
            jobRecord.setConfiguredScanOP(scannerCcnOp);
            jobRecord.setConfiguredScanName(configuredScanName);
            jobRecord.setAgentJobID((String)details.getProperty("JobID"));
            jobRecord.setSequenceNumber(seqNum);
            jobRecord.setReportMode(reportMode);
            jobRecord.setCountDeletedItems(
                (Long)details.getProperty("CountDeletedItems"));
            jobRecord.setCountNewItems(
                (Long)details.getProperty("CountNewItems"));
            jobRecord.setCountRawItems(
                (Long)details.getProperty("CountRawItems"));
            // The size stored here is the one measured in handleIndication for the file of the
            // current call.
            jobRecord.setReportFileSize(new Long(m_reportFileSize));
            jobRecord.setReportFile(m_rptFileName);
            jobRecord.setPayloadFormat(payloadFormat);
            jobRecord.setJobDestinationType(SharedResult
                .JOB_DESTINATION_SERVICE_TIER.getStatusString());
            jobRecord.setOpStatus(RECEIVED);
            // The record is written with updateInstance rather than putInstance, inside its own
            // transaction.
            jobRecord.updateInstance();
            m_objDelphi.commitTransaction();

            return sub;
        } else {
            ihTracer.infoESM(getClass(), "Property value is empty");
            throw new IndicationFailedException("Null value received in Indication");
        }
    }

    /**
     * Searches in the indication information for reqired name-value pairs.
     * @param key  key to be searched for in the indication
     * @param data RdpIndicationDetails indication map
     * @return value of the key requested.
     */
    private Object getPropertyValue(final String key, final Map data) {
        Object obj = null;
        // A null or empty map and a missing key all give null.
        if (null == data) {
            return obj;
        }

        if (!data.isEmpty()) {
            obj = data.get(key);
            // Null value returned
            if (null != obj) {
                if (ihTracer.isFine()) {
                    ihTracer.fineESM(getClass(), key + "=" + obj.toString());
                }
            } else {
                if (ihTracer.isFine()) {
                    ihTracer.fineESM(this,
                        "getPropertyValue. Key or Value is invalid. Key="
                        + key);
                }
            }
        }

        return obj;
    }

    /**
     * Executes the job.
     * @param sub Submittable job which needs to be submitted
     * @param details indication details
     * @exception IndicationHandlerException
     */
    private void submitJob(final Submittable sub,
        final RdpIndicationDetails details)
        throws IndicationHandlerException {
        ihTracer.entering(this);

        try {
            Esm20JobMux jobMux = new Esm20JobMux();

            ESMResult[] results = null;

            results = jobMux.submit(EsmContextInfo.SYSTEM_CONTEXT, sub);

            // Only the first result is read. An empty result array fails here and is rethrown as
            // IndicationFailedException by the general catch.
            ESMResult result = results[0];

            System.out.println("job result: "
                + result.getLocalizedMessage());

            if (ihTracer.isFine()) {
                ihTracer.fineESM(this,
                    "Report Processing Job submitted for execution");
            }
        } catch (ESMException e) {
            String res = e.getResult().getLocalizedMessage();
            System.out.println("Caught ESMException with ESMResult: " + res);
            ihTracer.severeESM(getClass(), e.getMessage(), e);
            e.printStackTrace();
            throw new IndicationFailedException(e.getMessage());
        } catch (Exception ie) {
            ihTracer.severeESM(getClass(), ie.getMessage(), ie);
            ie.printStackTrace();
            throw new IndicationFailedException(ie.getMessage());
        }
    }

    public static void main(String[] args) {
        try {
            RdpJobSubmitter jobgen = new RdpJobSubmitter();
            List fileNames = new ArrayList();
            // With no argument, every regular file directly in the report directory is processed.
            // With an argument, it names one file inside that directory.
            String directory = jobgen.getConfigInfo(jobgen.m_objDelphi, "esm.rdp.report.report_dir");
            if (args.length > 0) {
                File f = new File(directory + "/" + args[0]);
                if (f.exists()) {
                    // Files are passed to the parser as URI strings, then turned back into paths
                    // for handleIndication.
                    fileNames.add(f.toURI().toString());
                }
            } else {
                File rptDir = new File(directory);
                File[] dirfiles = rptDir.listFiles();
                if ((null != dirfiles) && (dirfiles.length > 0)) {
                    for (int j = 0; j < dirfiles.length; j++) {
                        File tmpFile = dirfiles[j];
                        if (tmpFile.isFile()) {
                            fileNames.add(tmpFile.toURI().toString());
                        }
                    }
                }
            }
            Iterator fileNamesIter = fileNames.iterator();
            while (fileNamesIter.hasNext()) {
                String fileName = (String) fileNamesIter.next();
                RdpIndicationDetails details = RdpIndicationParser.parseScanData(
                    "org.apache.xerces.parsers.SAXParser", fileName);
                details.dumpMap();
                URI fileUri = new URI(fileName);
                File fn = new File(fileUri);
                // The same submitter is reused for every file.
                jobgen.handleIndication(fn.getPath(), details);
            }
            System.out.println("FINISHED!!!!\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
