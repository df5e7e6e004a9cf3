/*
 * Accepts POSTed RDP report indications, copies the request body into a temporary XML file in the
 * configured report directory, parses it, and answers with a CIM-XML ExportIndication reply. After
 * replying, it renames the file to a unique name and records an RM_ReportJob row through a
 * per-request Delphi connection. It then submits a ReportProcessorJob to the middle tier;
 * multipart reports are first tracked as RM_ChunkedReport rows and only submitted once the last
 * chunk has arrived. Directory settings are read once into an RdpObjects stored in the servlet
 * context, and each request copies them into its own RdpObjects. Write failures trigger
 * synchronous cruft jobs and retries, a low-space script check after processing can start an
 * asynchronous one, and processing failures mark the job failed and move report files to the
 * failed-report directory.
 */
package com.sun.netstorage.mgmt.service.indicationhandler.rdpindicationhandler;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ChunkedReport;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configuration;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ReportJob;
import com.sun.netstorage.mgmt.service.indicationhandler.IndicationFailedException;
import com.sun.netstorage.mgmt.service.indicationhandler.IndicationHandlerException;
import com.sun.netstorage.mgmt.service.jobservice.Esm20JobMux;
import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.service.result.ServiceResult;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequest;
import com.sun.netstorage.mgmt.shared.jobmanager.JobRequestImpl;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.shared.jobmanager.Submittable;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.rmi.RemoteException;
import java.sql.Date;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * RdpIndicationHandler Servlet
 *
 */
public class RdpIndicationHandler extends HttpServlet {
    public static final String FAILEDREPORTDIR = "FailedReportDir";
    public static final String REPORTFILEDIR = "ReportFileDir";
    /**
     * Status string set as the op status of each new RM_ReportJob and as the chunk status of each
     * newly stored RM_ChunkedReport row.
     */
    public static final String RECEIVED = SharedResult.RDP_JOBS_STATUS_RCVD.
                                              getStatusString();
    /**
     * Status string that failJob and updateChunkStatus write to the report job and the chunk rows;
     * updateChunkStatus also compares against it to decide whether chunk files are moved.
     */
    public static final String RPTFAILED =
        SharedResult.RDP_JOBS_STATUS_FAILED.getStatusString();
    /**
     * Script run by isDiskFull from the bin directory under the esm.platform property; its exit
     * code 1 is read as "report directory low on space".
     */
    public static final String CHECK_SCRIPT_NAME = "checkSpace.sh";
    /**
     * Request name given to every ReportProcessorJob built by createJobRecord.
     */
    public static final String JOBNAME = "RdpJob";
    public static final String CIMXML = "cimxml";
    /**
     * PayloadFormat value, compared case-insensitively, that sends handleIndication down the
     * chunked path and makes failJob fail all chunk rows instead of moving a single file.
     */
    public static final String MULTIPART_CIMXML = "multipart-cimxml";
    private static String strTracer =
        "com.sun.netstorage.mgmt.service.indicationhandler.rdpindicationhandler.RdpIndicationHandler";
    /**
     * One tracer shared by every request thread; only its logging calls are used.
     */
    private static ESMTracer ihTracer = new ESMTracer(strTracer);
    /**
     * Byte count per read when copying the request body into the report file and when draining the
     * check script's output.
     */
    private final int READ_BUFFER_SIZE = 5192;
    /**
     * Start value of the per-buffer retry countdown in writeReportToFile: it runs 7 down to 0
     * inclusive, so at most 8 write attempts are made per buffer. doPost also passes this value as
     * OldByDays to the asynchronous cruft job.
     */
    private final int MAX_CRUFT_RETRIES = 7;
    /**
     * Context attribute key under which the shared directory settings are stored and looked up by
     * doPost.
     */
    private final String RDP_OBJECTS_ATTRIBUTE_NAME = "rdpObjects";

    /**
     * Called when the servlet is started.
     *
     * @param config ServletConfig
     * @throws ServletException The servlet initialization failed.
     */
    public void init(ServletConfig config)
        throws ServletException {

        // Call the superclass implementation.
        super.init(config);

        //Get the context of this serlvet
        ServletContext servletContext = config.getServletContext();

        // Holds the Delphi only while the configuration is read; the object placed in the context
        // is the separate copy returned by initRdpObjects, which carries no Delphi.
        RdpObjects tempRdpObjects = new RdpObjects();

        try {
            // A fresh Delphi is opened here because getConfigInfo reads the three settings through
            // it.
            tempRdpObjects.delphi = new Delphi();
            //set the object in context as an attribute since serlvet context
            // is shared by all threads.
            servletContext.setAttribute(RDP_OBJECTS_ATTRIBUTE_NAME,
                                        initRdpObjects(tempRdpObjects));
        } catch (Throwable t) {
            // Any failure, including a missing configuration key, is logged and rethrown as
            // ServletException, so initialization fails rather than storing partial settings.
            ihTracer.exceptionESM(this, Level.SEVERE,
                                  "Couldn't initialize rdp indication handler servlet",
                                  t);
            //rethrow the exception
            throw new ServletException(t);
        } finally {
            // The connection is closed in every case; after init no request reuses it, since the
            // stored copy holds no Delphi.
            try {
                if ((tempRdpObjects != null) &&
                    (tempRdpObjects.delphi != null)) {
                    tempRdpObjects.delphi.disconnectFromDatabase();
                }
            } catch (DelphiException de) {
                ihTracer.severeESM(this, "Failed while disconnecting from database",
                                   de);
            }
        }
    }

    /**
     * Called after the initial load of the servlet and every time the servlet
     * is called to handle an indication, unless a subclass overrides this
     * method to insert custom code.
     *
     * @param request HttpServletRequest request (POST only)
     * @param response HttpServletResponse
     * @throws ServletException The servlet encountered an error.
     * @throws IOException Error reading the posted data.
     */
    protected final void doPost(HttpServletRequest request,
                                HttpServletResponse response)
        throws ServletException, IOException {
        // Per-request connection; it is created only after the reply has been sent and the file
        // renamed.
        Delphi delphi = null;
        // Placeholder echoed as the MESSAGE ID in the M-POST failure reply, which is sent before
        // any report has been parsed.
        String messageID = "NO MESSAGEID";
        ihTracer.entering(this);

        ServletContext servletContext = getServletConfig().
                                            getServletContext();
        // Shared, read-only settings stored by init; the servlet context is shared by all request
        // threads.
        RdpObjects ro = (RdpObjects) servletContext.getAttribute(
                            RDP_OBJECTS_ATTRIBUTE_NAME);

        RdpIndicationDetails rptInd = null;
        // Each request works on its own RdpObjects so that report file, URI, size and Delphi are
        // never shared between concurrent requests.
        RdpObjects tempRdpObjects = new RdpObjects();

        try {
            //Look for context data collected by the inititalize method
            if (ro == null) {
                // When init stored nothing, the settings are read now into this request's object,
                // and a copy is stored for later requests.
                tempRdpObjects = new RdpObjects();
                servletContext.setAttribute(RDP_OBJECTS_ATTRIBUTE_NAME,
                                            initRdpObjects(tempRdpObjects));
            } else {
                // Only the three directory settings are copied; file, URI, size and Delphi stay
                // specific to this request.
                tempRdpObjects.reportDir = ro.reportDir;
                tempRdpObjects.reportDirLowThreshold = ro.reportDirLowThreshold;
                tempRdpObjects.failedReportDir = ro.failedReportDir;

                if (ihTracer.isFine()) {
                    ihTracer.fineESM(this,
                                     "Found already collected context data");
                }
            }

            // The reply is CIM-XML, whether it reports success or failure.
            response.setContentType("text/xml");
            PrintWriter out = response.getWriter();

            // M-POST requests get a failure reply with status code 500 and "Not Implemented", and
            // nothing is written to disk.
            if ("M-POST".equals(request.getMethod())) {
                if (ihTracer.isInfo()) {
                    ihTracer.infoESM(getClass(),
                                     " M-POST received");
                }

                sendFailure(out,
                            HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                            messageID,
                            "Not Implemented");

                return;
            }

            //
            // store the RDP report in an XML file.
            //
            if (ihTracer.isFine()) {
                ihTracer.fineESM(getClass(),
                                 " Preparing to read inputStream from " +
                                 "HttpServletRequest");
            }

            // Returns true when at least one write failed and a cruft job was run. When every
            // retry fails, reportFileUri is left null, so parsing below is skipped and rptInd
            // stays null.
            boolean isDiskFull = writeReportToFile(tempRdpObjects,
                                                   request.getInputStream());

            //Parse the indication Request
            //here we send full URI.toString() for which parser extracts
            // the file
            if (tempRdpObjects.reportFileUri != null) {
                // The Xerces SAX parser class name and the file URI string are handed to the
                // parser, which reads the report back from disk.
                rptInd = RdpIndicationParser.parseScanData(
                             "org.apache.xerces.parsers.SAXParser",
                             tempRdpObjects.reportFileUri.toString());
            }

            String rptMessageId = null;

            if (rptInd != null) {
                // The parsed ID is echoed in the success reply; "NONE" is sent when no report was
                // parsed.
                rptMessageId = (String) rptInd.getProperty("ID");
            } else {
                rptMessageId = "NONE";
            }

            // now commit the success. at this point, we consider ops to
            // be successfully delivered

            response.setBufferSize(2048);
            // Success is replied before the rename, database work and job submission, so failures
            // after this point reach the sender only as a success; they are only logged and
            // handled through failJob. sendSuccess also closes the writer.
            sendSuccess(response.getWriter(),
                        rptMessageId);
            // The writer was closed by sendSuccess, so the reference is dropped.
            out = null;

            if (ihTracer.isFine()) {
                ihTracer.fineESM(this.getClass(),
                                 "Found Message Id :" + rptMessageId);
            }

            // rename the temp file to a unique report file name built from
            // the indication details
            if (tempRdpObjects.reportFileUri != null) {
                // createUniqueFileName throws IndicationFailedException when ESMOMName, AssetName
                // or SequenceNumber is missing, which goes to the failure handling below.
                File newReportFile = new File(createUniqueFileName(tempRdpObjects,
                                                                   rptInd));

                // File and URI are swapped only when the rename succeeds; otherwise processing
                // continues with the temporary rdp*.xml name.
                if (tempRdpObjects.reportFile.renameTo(newReportFile)) {
                    tempRdpObjects.reportFile = newReportFile;
                    tempRdpObjects.reportFileUri = tempRdpObjects.reportFile.toURI();
                }
            }

            // Finalize the report indication by storing necessary details
            // into database, submitting job to the middle tier for further
            // report processing.
            delphi = new Delphi();
            // Stored in the request object so the finally block, failJob and the database helpers
            // all use this same connection.
            tempRdpObjects.delphi = delphi;
            handleIndication(tempRdpObjects,
                             rptInd);


            //if no cruft job ran while writing the report but the report dir
            // is low on space, start the report cruft job
            if (!isDiskFull) {
                // Runs the check script; true only when the script exits with code 1.
                if (isDiskFull(tempRdpObjects.reportDir,
                                   tempRdpObjects.reportDirLowThreshold)) {
                    // go ahead and start the report dir cruft job. starting with
                    // the initial retry number so it doesn't show up as failed
                    // immediately
                    submitCruftReportDirJob(false, false, MAX_CRUFT_RETRIES);
                }
            }
        } catch (IndicationHandlerException ie) {
            // Error code from the exception goes into the logged method details.
            int ercd = ie.getCode();
            String parameters = this.getClass().getName() +
                                "::doPost_indicationHandler@handleIndication";
            String methodDetails = parameters + "Error Code: " + ercd;
            ServiceLogUtil.lognTrace(Level.SEVERE,
                                     null,
                                     this.getClass().getName(),
                                     "doPost",
                                     "com.sun.netstorage.mgmt.service.result.resources.resultStatus",
                                     "F_RDP_INDICATION_PROCESS_FAILED.ARG",
                                     " ",
                                     new Object[] {methodDetails});
            ServiceLogUtil.lognTrace(Level.SEVERE,
                                     ie);

            if (ihTracer.isSevere()) {
                ihTracer.severeESM(this.getClass(),
                                   "error processing indication",
                                   ie);
            }
            // failJob marks the RM_ReportJob failed if createJobRecord had stored it, and moves
            // the report file or all chunk files to the failed-report directory.
            failJob(tempRdpObjects, rptInd);
        } catch (Throwable t) {
            String parameters = this.getClass().getName() +
                                "::doPost_throwable@main_block";
            String methodDetails = parameters + "Cause: " + t.getMessage();
            ServiceLogUtil.lognTrace(Level.SEVERE,
                                     null,
                                     this.getClass().getName(),
                                     "doPost",
                                     "com.sun.netstorage.mgmt.service.result.resources.resultStatus",
                                     "F_RDP_INDICATION_PROCESS_FAILED.ARG",
                                     " ",
                                     new Object[] {methodDetails});

            if (ihTracer.isSevere()) {
                ihTracer.severeESM(this.getClass(),
                                   "throwable caught processing indication",
                                   t);
            }
            failJob(tempRdpObjects, rptInd);
        } finally {
            // Disconnects whenever a Delphi was set; on the single-part path handleIndication has
            // already disconnected once.
            try {
                ihTracer.fineESM(this.getClass(),
                                 "Disconnecting from the DB");

                if ((tempRdpObjects != null) &&
                    (tempRdpObjects.delphi != null)) {
                    tempRdpObjects.delphi.disconnectFromDatabase();
                }
            } catch (DelphiException de) {
                ihTracer.severeESM(this.getClass(),
                                   de.getMessage(),
                                   de);
            }
        }
    }

    /**
     * Reads the report directory settings into ro and returns a copy of them.
     * @param ro
     * @return   RdpObjects
     * @throws IndicationHandlerException
     * @throws DelphiException
     */
    RdpObjects initRdpObjects(RdpObjects ro) throws
        IndicationHandlerException, DelphiException {
        // Reads the three configuration keys through ro.delphi into ro, then returns a separate
        // copy with only those settings, so a context-stored copy never carries the Delphi. A
        // missing key throws IndicationFailedException from getConfigInfo before anything is
        // returned.
        RdpObjects tempRo = new RdpObjects();
        ro.reportDir = getConfigInfo(ro.delphi,
                                     "esm.rdp.report.report_dir");

        ro.failedReportDir = getConfigInfo(ro.delphi,
                                           "esm.rdp.report.failed_report_dir");


        ro.reportDirLowThreshold = getConfigInfo(ro.delphi,
                                                 "esm.rdp.report.report_dir_low_threshold_percent");

        tempRo.reportDir = ro.reportDir;
        tempRo.reportDirLowThreshold = ro.reportDirLowThreshold;
        tempRo.failedReportDir = ro.failedReportDir;
        return tempRo;
    }

    /**
     * Creates the unique file name for the current indication.
     * @param ro
     * @param rptInd
     * @return String
     * @throws IndicationHandlerException
     */
    private String createUniqueFileName(RdpObjects ro, RdpIndicationDetails rptInd)
        throws IndicationHandlerException {
        ihTracer.entering(this);

        // Example of the name built below: ESMOMName "om 1", AssetName "a/b", SequenceNumber 42,
        // time 1000 and PacketSequenceNumber 3 give reportDir + "/om_1_a_b_42_1000_report-3.xml".
        String esmOmName = (String) (rptInd.getProperty("ESMOMName"));
        String assetName = (String) (rptInd.getProperty("AssetName"));
        Long seqNo = (Long) (rptInd.getProperty("SequenceNumber"));
        long currentTimeMillis = System.currentTimeMillis();
        Long packetSequenceNumber = (Long) rptInd.getProperty("PacketSequenceNumber");
        String reportFileName = null;

        // All three values form the name; PacketSequenceNumber may be missing and only selects the
        // suffix.
        if (esmOmName == null || assetName == null || seqNo == null) {
            // log error.
            ihTracer.severeESM(this,
                               "PropertyValue is NULL");
            throw new IndicationFailedException("F_INDICATION_CIM_XML_FAILED",
                                                "com.sun.netstorage.mgmt.service.result.resources.resultStatus");
        }

        // Spaces, slashes and backslashes become underscores, so the values cannot add directory
        // levels to the name.
        esmOmName = esmOmName.replace(' ',
                                      '_').replace('/',
                                                   '_').replace('\\',
                                                                '_');
        assetName = assetName.replace(' ',
                                      '_').replace('/',
                                                   '_').replace('\\',
                                                                '_');

        // Multipart chunks get the packet number in the suffix; the current time in milliseconds
        // separates reports that share OM, asset and sequence number.
        if (packetSequenceNumber != null) {
            reportFileName = esmOmName + "_" +
                             assetName + "_" +
                             seqNo + "_" +
                             currentTimeMillis +
                             "_report-" +
                             packetSequenceNumber + ".xml";
        } else {
            reportFileName = esmOmName + "_" +
                             assetName + "_" +
                             seqNo + "_" +
                             currentTimeMillis +
                             "_report.xml";
        }

        // Joined with "/" to the configured report directory, so the renamed file stays in that
        // directory.
        return (ro.reportDir + "/" + reportFileName);
    }

    /**
     * Sends a success response back to the client.
     *
     * @param out The printwriter in use. This should be from
     * response.getWriter() right before this method call.
     *
     * @param MessageID The incoming message Id to match.
     */
    public void sendSuccess(PrintWriter out,
                            String MessageID) {
        // A null writer makes this a no-op.
        if (out == null) {
            return;
        }

        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.println("<CIM DTDVERSION=\"2.0\" CIMVERSION=\"2.0\">");
        // The message ID is echoed into the MESSAGE element as given.
        out.println("<MESSAGE ID=\"" + MessageID + "\" PROTOCOLVERSION=\"1.0\">");
        out.println("    <SIMPLEEXPRSP>");
        out.println("      <EXPMETHODRESPONSE NAME=\"ExportIndication\"/>");
        out.println("    </SIMPLEEXPRSP>");
        out.println("  </MESSAGE>");
        out.println("</CIM>");
        // Closing commits the reply; any later write to the same writer is discarded.
        out.close();
    }

    /**
     * Sends a failure response back to the client.
     *
     * @param out The printwriter in use.
     *
     * @param failureCode The error code to report.
     *
     * @param MessageID The incoming message ID to match.
     *
     * @param errorMessage The error message regarding the failure.
     */
    public void sendFailure(PrintWriter out,
                            int failureCode,
                            String MessageID,
                            String errorMessage) {
        // The writer must be non-null; unlike sendSuccess, there is no null check here.
        out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.println("<CIM DTDVERSION=\"2.0\" CIMVERSION=\"2.0\">");
        out.println("<MESSAGE ID=\"" + MessageID + "\" PROTOCOLVERSION=\"1.0\">");
        out.println("    <SIMPLEEXPRSP>");
        out.println("      <EXPMETHODRESPONSE NAME=\"ExportIndication\" >");
        // The failure code and message are placed in the ERROR element's attributes as given.
        out.println("        <ERROR CODE=\"" + failureCode + "\" DESCRIPTION=\"" +
                    errorMessage + "\"/>");
        out.println("      </EXPMETHODRESPONSE>");
        out.println("    </SIMPLEEXPRSP>");
        out.println("  </MESSAGE>");
        out.println("</CIM>");
        out.close();
    }

    /**
     * Return the servlet information.
     *
     * @return The associated information of the indication handler.
     */
    public String getServletInfo() {
        // Fixed identification string returned to the container.
        return ("RdpIndicationHandler");
    }

    //this method returns a boolean to indicate if the disk was full
    private boolean writeReportToFile(RdpObjects ro, InputStream is)
        throws IOException, IndicationHandlerException {
        //create the temp file in the designated report dir with the suffix
        // "xml"
        File fOut = File.createTempFile("rdp", ".xml", new File(ro.reportDir));
        FileOutputStream fStream = new FileOutputStream(fOut);
        byte[] reportFileBuf = new byte[READ_BUFFER_SIZE];
        int numBytes = -1;
        // Stays null until the whole body has been written, so callers see a file only on full
        // success.
        ro.reportFile = null;
        boolean disk_full = false;
        int cruft_retries = 0;

        try {
            // Copies the body in reads of up to READ_BUFFER_SIZE bytes until the stream returns
            // -1.
            while ((numBytes = is.read(reportFileBuf,
                                       0,
                                       READ_BUFFER_SIZE)) != -1) {
                boolean write_success = false;

                // Each buffer write is retried on IOException. Before every retry a synchronous
                // cruft job runs with OldByDays equal to the current countdown: 7, 6, down to 0.
                // The call at 0 also sets DoFailed. For example, two failures followed by a
                // success submit cruft jobs with 7 and 6, then write on the third try.
                for (cruft_retries = MAX_CRUFT_RETRIES;
                         !write_success && cruft_retries >= 0;
                         cruft_retries--) {
                    try {
                        fStream.write(reportFileBuf,
                                      0,
                                      numBytes);
                        write_success = true;
                    } catch (IOException ie) {
                        //if the retry we are on is 0, that mean if it fails again
                        // the retries will be exhausted
                        boolean retries_exhausted = cruft_retries == 0;
                        boolean cruft_success =
                            submitCruftReportDirJob(retries_exhausted,
                                                    true,
                                                    cruft_retries);

                        // When the cruft job cannot be submitted, retrying is pointless: the
                        // partial file is deleted and RDP_CRUFT_JOB_FAILED is thrown.
                        if (!cruft_success) {
                            //the cruft job could not be submitted, remove the
                            // partial report file
                            fOut.delete();
                            throw new IndicationFailedException(ServiceResult.RDP_CRUFT_JOB_FAILED);
                        } else {
                            //the cruft job worked so now lets go back and try again
                            disk_full = true;
                        }
                    }
                }

                // if we managed to go through that whole loop without successfully writing, the disk must be full
                if (!write_success) {
                    // All 8 attempts failed: the partial file is removed, the fields are nulled
                    // and the size is set to -1. The report is dropped, and doPost goes on without
                    // parsing.
                    fOut.delete();
                    ro.reportFile = null;
                    ro.reportFileUri = null;
                    ro.reportFileSize = -1;
                    disk_full = true;
                    return disk_full;
                }
            }
        } finally {
            // The stream is closed on every exit, including the early return and the cruft failure
            // exception.
            fStream.close();
        }

        // File, URI and size are set only after the whole body has been written.
        ro.reportFile = fOut;
        ro.reportFileUri = fOut.toURI();
        ro.reportFileSize = fOut.length();
        return disk_full;
    }

    /**
     * Looks up one RM_Configuration row by key through the given Delphi and returns the first
     * element of its value array. When no row exists, it throws IndicationFailedException with
     * F_INDICATION_CONFIG_FAILED.
     */
    private String getConfigInfo(Delphi delphi,
                                 String key)
        throws IndicationHandlerException, DelphiException {
        ihTracer.entering(this);

        //set the key on the RM_ConfigDataBean
        RM_Configuration objConfigDataBean = new RM_Configuration(delphi);
        objConfigDataBean.setKey(key);

        String key_info = "";

        // A null result from getInstance means the key has no stored row.
        if (null != objConfigDataBean.getInstance()) {
            key_info = objConfigDataBean.getValue()[0];
        } else {
            // log error and throw an exception
            ihTracer.severeESM(this.getClass(),
                               "getInstance() Failed for objConfigDataBeanKey= " +
                               key);
            throw new IndicationFailedException("F_INDICATION_CONFIG_FAILED",
                                                "com.sun.netstorage.mgmt.service.result.resources.resultStatus");
        }

        return (key_info);
    }

    /**
     * Finalize the indication by storing necessary details into database,
     * and submitting job to the middle tier for further report processing.
     *
     * @param tempRo the report file and database context
     *
     * @param rptInd the indication details
     *
     * @throws IndicationHandlerException failed to queue report for further
     * 	processing
     */
    public void handleIndication(RdpObjects tempRo, RdpIndicationDetails rptInd)
        throws IndicationHandlerException {
        // Submit the report for further processing by the middle-
        // tier
        Submittable job = null;

        MiddleTierJobService mtjs = null;
        // Start time used only in the elapsed-time log lines.
        long start = Calendar.getInstance().getTimeInMillis();

        try {
            String PayloadFormat;

            // With no parsed report, for example after a dropped write, the format is empty and
            // the single-part path is taken.
            if (rptInd != null) {
                PayloadFormat = (String) rptInd.getProperty("PayloadFormat");
            } else {
                PayloadFormat = "";
            }

            // Chunked path: the chunk row is stored and completeness is checked in one
            // transaction. Only when the last chunk completes the set is a job created and
            // submitted, and then its ID, upper-cased, is written to every chunk row in a second
            // transaction.
            if (PayloadFormat.equalsIgnoreCase(MULTIPART_CIMXML)) {
                tempRo.delphi.beginTransaction();
                // Store information about this chunk
                updateChunkDetails(tempRo, rptInd);

                // check if all the chunks have arrived
                if (allChunkArrived(tempRo, rptInd)) {
                    // All chunks have arrived
                    if (ihTracer.isFine()) {
                        ihTracer.fineESM(this,
                                         "All Report Chunks have arrived");
                    }

                    // Committed before createJobRecord, which begins and commits its own
                    // transaction on the same Delphi.
                    tempRo.delphi.commitTransaction();
                    // All chunks of the report have arrived, now submit
                    // the report for further processing
                    mtjs = JobServiceFactory.getJobService();
                    job = createJobRecord(mtjs, tempRo, rptInd);
                    submitJob(job, tempRo, rptInd);

                    // Update the RDP JobID in the report job
                    tempRo.delphi.beginTransaction();
                    updateChunkRDPJobID(tempRo, rptInd,
                                        job.getID().toUpperCase());
                    tempRo.delphi.commitTransaction();
                } else {
                    // Incomplete set: only this chunk's row is committed, and no job is created
                    // yet.
                    tempRo.delphi.commitTransaction();
                }
            } else {
                // Single-part path: one job per report.
                mtjs = JobServiceFactory.getJobService();

                if (ihTracer.isInfo()) {
                    long createJobStart = System.currentTimeMillis();
                    ihTracer.infoESM(this,
                                     "*******CREATING JOB RECORD IN DB after " +
                                     (createJobStart - start) +
                                     " milliseconds********");
                }

                // Create the job                     
                job = createJobRecord(mtjs, tempRo, rptInd);
                // The connection is closed once the job row has been committed, before the job is
                // submitted.
                tempRo.delphi.disconnectFromDatabase();

                if (ihTracer.isInfo()) {
                    long submitStart = System.currentTimeMillis();
                    ihTracer.infoESM(this,
                                     "*******SUBMITTING JOB after " +
                                     (submitStart - start) + " milliseconds");
                }

                // Submit the job
                submitJob(job, tempRo, rptInd);

                if (ihTracer.isInfo()) {
                    long submitEnd = System.currentTimeMillis();
                    ihTracer.infoESM(this,
                                     "*******SUBMITTED JOB after " +
                                     (submitEnd - start) + " milliseconds********");
                }
            }
        } catch (IndicationFailedException ierr) {
            ihTracer.severeESM(getClass(),
                               ierr.getMessage(),
                               ierr);

            throw ierr;
        } catch (DelphiException de) {
            ihTracer.severeESM(getClass(),
                               de.getMessage(),
                               de);
            throw new IndicationFailedException(de.getResult());
        } catch (ESMException e) {
            ihTracer.severeESM(getClass(),
                               e.getMessage(),
                               e);
            throw new IndicationFailedException(e.getResult());
        }

        if (ihTracer.isInfo()) {
            long end = Calendar.getInstance().getTimeInMillis();
            ihTracer.infoESM(this,
                             "Report Indication for " +
                             tempRo.reportFileUri +
                             " processed in " +
                             (end - start) +
                             " milliseconds");
        }
    }

    /**
     * Stores/Updates the chunk details into database.
     *
     * @param rptInd the indication details
     *
     * @throws DelphiException failed to store the details into database
     */
    private void updateChunkDetails(RdpObjects ro, RdpIndicationDetails rptInd)
        throws DelphiException {
        // Without an agent JobID no chunk row is stored; allChunkArrived then returns true, so the
        // chunk is processed as a whole report.
        String rdpJobId = (String) rptInd.getProperty("JobID");

        if (rdpJobId == null || rdpJobId.length() <= 0) {
            return;
        }

        RM_ChunkedReport chunkedRpt = new RM_ChunkedReport(ro.delphi);
        chunkedRpt.setAgentJobID(rdpJobId);
        chunkedRpt.setEsmomName((String) rptInd.getProperty("ESMOMName"));
        chunkedRpt.setPacketSequenceNumber((Long) rptInd.getProperty("PacketSequenceNumber"));
        // LastPacket arrives as a Long and is stored as an Integer; allChunkArrived treats the
        // value 1 as marking the final chunk.
        chunkedRpt.setLastPacket(new Integer(( (Long) rptInd.getProperty(
                "LastPacket")).intValue()));
        // Records the current file path, which is the renamed path when the rename in doPost
        // succeeded; reportFile must be non-null here.
        chunkedRpt.setReportFile(ro.reportFile.getPath());
        chunkedRpt.setChunkStatus(RECEIVED);

        Calendar now = Calendar.getInstance();
        // The update time is stored as a java.sql.Date built from the current time.
        Date nowSQLDate = new Date(now.getTimeInMillis());
        chunkedRpt.setUpdateTime(nowSQLDate);
        // store this information into database
        chunkedRpt.putInstance();

        if (ihTracer.isFine()) {
            ihTracer.fineESM(this,
                             "Chunk number " +
                             rptInd.getProperty("PacketSequenceNumber") +
                             " Arrived");
        }
    }

    /**
     * Returns true if all the chunks of report has arrived and false otherwise.
     *
     * @param rptInd the indication details
     *
     * @throws DelphiException failed to query the database for data
     */
    private boolean allChunkArrived(RdpObjects ro,
                                    RdpIndicationDetails rptInd)
        throws DelphiException {
        // Mirrors updateChunkDetails: with no agent JobID there are no chunk rows, so the report
        // counts as complete.
        String rdpJobId = (String) rptInd.getProperty("JobID");

        if (rdpJobId == null || rdpJobId.length() <= 0) {
            return true;
        }

        RM_ChunkedReport chunkedRpt = new RM_ChunkedReport(ro.delphi);
        chunkedRpt.setAgentJobID(rdpJobId);
        chunkedRpt.setEsmomName((String) rptInd.getProperty("ESMOMName"));
        // Fetches every chunk row stored for this agent job ID and ESMOM name.
        DataBean[] allChunkedRpt = chunkedRpt.getMultipleInstances(
                                       false,
                                       false);

        RM_ChunkedReport aChunkedReport = null;

        boolean allChunksReceived = false;

        if (allChunkedRpt == null) {
            return false;
        }

        for (int i = 0; i < allChunkedRpt.length; i++) {
            aChunkedReport = (RM_ChunkedReport) allChunkedRpt[i];

            if (aChunkedReport == null) {
                continue;
            }

            // Complete when some row is the last packet and the row count equals that packet's
            // sequence number plus one, so numbering starts at 0. Example: rows 0, 1 and 2 with
            // row 2 last gives 3 == 2 + 1, true. If row 1 has not arrived, 2 != 3, false. Null
            // entries are skipped but still count in the array length.
            if (aChunkedReport.getLastPacket().intValue() == 1 &&
                allChunkedRpt.length ==
                aChunkedReport.getPacketSequenceNumber().longValue() + 1) {
                allChunksReceived = true;
                break;
            }
        }

        return allChunksReceived;
    }

    /**
     * Update the RDP JobId in the chunked details.
     *
     * @param rptInd the indication details
     *
     * @throws DelphiException failed to query the database for data
     */
    private void updateChunkRDPJobID(RdpObjects ro,
                                     RdpIndicationDetails rptInd,
                                     String jobId)
        throws DelphiException {
        // Without an agent JobID there are no chunk rows to update.
        String rdpJobId = (String) rptInd.getProperty("JobID");

        if (rdpJobId == null || rdpJobId.length() <= 0) {
            return;
        }

        RM_ChunkedReport chunkedRpt = new RM_ChunkedReport(ro.delphi);
        chunkedRpt.setAgentJobID(rdpJobId);
        chunkedRpt.setEsmomName((String) rptInd.getProperty("ESMOMName"));
        // Every chunk row of the agent job, across all OM names that match, gets the submitted
        // job's ID.
        DataBean[] allChunkedRpt = chunkedRpt.getMultipleInstances(
                                       false,
                                       false);

        RM_ChunkedReport aChunkedReport = null;

        if (allChunkedRpt == null) {
            return;
        }

        for (int i = 0; i < allChunkedRpt.length; i++) {
            aChunkedReport = (RM_ChunkedReport) allChunkedRpt[i];

            if (aChunkedReport == null) {
                continue;
            }

            aChunkedReport.setRDPJobID(jobId);
            aChunkedReport.updateInstance();
        }
    }

    //submit the report dir cruft job, synchronously or asynchronously as requested
    private boolean submitCruftReportDirJob(boolean doFailed,
                                            boolean synchronous,
                                            int oldByDays) {
        ihTracer.entering(this);

        try {
            MiddleTierJobService mtjs = JobServiceFactory.getJobService();

            // create the appropriate External Job Request
            Map parameters = new HashMap();
            // OldByDays is always set. DoFailed is added only when true, so the asynchronous call
            // from doPost never carries it.
            parameters.put("OldByDays",
                           new Integer(oldByDays)); // number of days old a report needs to be to be expired
            if (doFailed) {
                parameters.put("DoFailed",
                               new Boolean(doFailed));
            }

            String cruftClassName = "com.sun.netstorage.mgmt.service.servicetierjobs.cruftjob.CruftReportDir";
            String[] asyncCharacteristics = {
                "NotTracked",
                "Asynchronous"
            };

            String[] syncCharacteristics = {
                "NotTracked",
                "Synchronous"
            };

            // Asynchronous by default; writeReportToFile asks for the Synchronous characteristic
            // and then retries its write.
            String[] usedCharacteristics = asyncCharacteristics;

            if (synchronous) {
                usedCharacteristics = syncCharacteristics;
            }

            JobRequestImpl jr = new JobRequestImpl("CruftReportDir",
                                                   cruftClassName,
                                                   "CruftReportDirTask",
                                                   parameters,
                                                   usedCharacteristics,
                                                   10000,
                                                   SharedResult.JOB_OWNER_USER.
                                                   getStatusString());

            if (ihTracer.isFine()) {
                ihTracer.fineESM(this,
                                 "Submitting report dir cruft job");
            }

            // Submitted under the system context, not the caller's.
            mtjs.submit(EsmContextInfo.SYSTEM_CONTEXT,
                        jr);
            return true;
        } catch (ESMException esme) {
            ihTracer.severeESM(getClass(),
                               esme.getMessage(),
                               esme);
            String parameters = getClass().getName() +
                                "::submitCruftReportDirJob_esm@MTJobService.submit";
            ServiceLogUtil.lognTrace(Level.SEVERE,
                                     null,
                                     getClass().getName(),
                                     "doPost",
                                     "com.sun.netstorage.mgmt.service.result.resources.resultStatus",
                                     "F_RDP_INDICATION_PROCESS_FAILED.ARG",
                                     " ",
                                     new Object[] {parameters});
            ServiceLogUtil.lognTrace(Level.SEVERE,
                                     esme);
        } catch (RemoteException re) {
            ihTracer.severeESM(getClass(),
                               re.getMessage(),
                               re);
            String methodDetails = getClass().getName() +
                                   "::submitCruftReportDirJob_remote@main_block";
            ServiceLogUtil.lognTrace(Level.SEVERE,
                                     null,
                                     getClass().getName(),
                                     "doPost",
                                     "com.sun.netstorage.mgmt.service.result.resources.resultStatus",
                                     "F_INDICATION_REMOT_EXCP.ARG",
                                     "  ",
                                     new Object[] {methodDetails});
        }

        // Reached only after one of the two catch blocks.
        return false;
    }

    private boolean isDiskFull(String reportDir,
                               String reportDirLowThreshold) {
        ihTracer.entering(this);

        //run the check script from the bin directory under esm.platform
        try {
            String esmHome = null;
            esmHome = ESMProperties.returnPropertyValue("esm.platform");

            // Builds one command line, for example "<esm.platform>/bin/checkSpace.sh 90
            // <reportDir>" for a threshold of 90. Runtime.exec splits this string on whitespace,
            // so each value reaches the script as a single argument only if it contains no spaces.
            String scriptToRun = esmHome + System.getProperty("file.separator",
                                                              "/") +
                                 "bin/" + CHECK_SCRIPT_NAME + " " +
                                 reportDirLowThreshold + " " + reportDir;
            Runtime rt = Runtime.getRuntime();

            // Checked after the string is built; a missing threshold, directory or platform home
            // means no check is run and false is returned.
            if (reportDirLowThreshold == null || reportDir == null ||
                esmHome == null || esmHome.length() <= 0) {
                return false;
            }

            // execute the script
            Process child;

            if (ihTracer.isFine()) {
                ihTracer.fineESM(this,
                                 "Running:" + scriptToRun);
            }
            child = rt.exec(scriptToRun);

            if (child == null) {
                return false;
            }

            try {
                // Stdin is closed, and stdout and stderr are read to the end before waiting, so
                // the child is not left writing into an unread pipe.
                child.getOutputStream().close();
                drainStream(child.getInputStream());
                drainStream(child.getErrorStream());
                child.waitFor();
            } finally {
                child.getInputStream().close();
                child.getErrorStream().close();
            }

            // Read after waitFor, so the process has ended.
            int exitCode = child.exitValue();

            // Only exit code 1 reports low space; any other code, an IOException or an interrupt
            // gives false.
            if (exitCode == 1) {
                if (ihTracer.isFine()) {
                    ihTracer.fineESM(this,
                                     scriptToRun + " exited with code = " +
                                     exitCode);
                }
                return true;
            }
        } catch (IOException ioe) {
            if (ihTracer.isSevere()) {
                ihTracer.severeESM(this,
                                   "Process of checking disk space failed with " +
                                   "IOException");
            }
        } catch (InterruptedException ie) {
            if (ihTracer.isSevere()) {
                ihTracer.severeESM(this,
                                   "Process of checking disk space interrupted");
            }
        }

        // The exit trace is logged only on paths that return false.
        ihTracer.exiting(this);
        return false;
    }

    /**
     * Reads the stream to end of file and discards everything, using a READ_BUFFER_SIZE buffer.
     */
    private void drainStream(InputStream is) throws IOException {
        byte[] buf = new byte[READ_BUFFER_SIZE];
        while (is.read(buf) != -1) {
            // discard
        }
    }

    /**
     * Create the job with details.
     *
     * @param mtjs the middle tier job service
     *
     * @param ro the report file and database context
     *
     * @param rptInd the indication details
     *
     * @throws IndicationFailedException failed to create the job
     */
    private Submittable createJobRecord(MiddleTierJobService mtjs,
                                        RdpObjects ro,
                                        RdpIndicationDetails rptInd)
        throws IndicationHandlerException, DelphiException {
        // Each property below is read only when a report was parsed; with a null rptInd all of
        // them stay null.
        ihTracer.entering(this);

        String esmomName = null;

        if (rptInd != null) {
            esmomName = (String) rptInd.getProperty("ESMOMName");
        }

        String assetName = null;

        if (rptInd != null) {
            assetName = (String) rptInd.getProperty("AssetName");
        }

        String assetEsmId = null;

        if (rptInd != null) {
            assetEsmId = (String) rptInd.getProperty("AssetESMID");
        }

        String configuredScanOp = null;

        if (rptInd != null) {
            configuredScanOp = (String) rptInd.getProperty("ConfiguredScanOP");
        }

        Long sequenceNumber = null;

        if (rptInd != null) {
            sequenceNumber = (Long) rptInd.getProperty("SequenceNumber");
        }

        Long reportMode = null;

        if (rptInd != null) {
            reportMode = (Long) rptInd.getProperty("ReportMode");
        }

        String configuredScanName = null;

        if (rptInd != null) {
            configuredScanName = (String) rptInd.getProperty("ConfiguredScanName");
        }

        String scannerName = null;

        if (rptInd != null) {
            scannerName = (String) rptInd.getProperty("ScannerName");
        }

        String scannerVersion = null;

        if (rptInd != null) {
            scannerVersion = (String) rptInd.getProperty("ScannerVersion");
        }

        String scannerCcn = null;

        if (rptInd != null) {
            scannerCcn = (String) rptInd.getProperty("ScannerCCN");
        }

        String payloadFormat = null;

        if (rptInd != null) {
            payloadFormat = (String) rptInd.getProperty("PayloadFormat");
        }

        String assetClass = null;

        if (rptInd != null) {
            assetClass = (String) rptInd.getProperty("AssetClass");
        }

        java.util.Date stopCollection = null;

        if (rptInd != null) {
            stopCollection = (java.util.Date) rptInd.getProperty("StopCollection");
        }

        String scannerClass = null;

        if (rptInd != null) {
            scannerClass = (String) rptInd.getProperty("ScannerClass");
        }

        String jobId = null;

        if (rptInd != null) {
            jobId = (String) rptInd.getProperty("JobID");
        }

        Long countDeletedItems = null;

        if (rptInd != null) {
            countDeletedItems = (Long) rptInd.getProperty("CountDeletedItems");
        }

        Long countNewItems = null;

        if (rptInd != null) {
            countNewItems = (Long) rptInd.getProperty("CountNewItems");
        }

        Long countRawItems = null;

        if (rptInd != null) {
            countRawItems = (Long) rptInd.getProperty("CountRawItems");
        }

        //Dont check for these values when the reportfileuri
        //is null
        if (ro.reportFileUri != null) {
            if (esmomName == null || assetName == null || sequenceNumber == null) {
                ihTracer.infoESM(getClass(),
                                 "Property value is empty");
                throw new IndicationFailedException("F_INDICATION_CIM_XML_FAILED",
                                                    "com.sun.netstorage.mgmt.service.result.resources.resultStatus");
            }
        }

        RM_ReportJob job = new RM_ReportJob(ro.delphi);

        Submittable subJob = null;

        // These properties travel with the job request to the report processor; null values are
        // put as-is.
        Map properties = new HashMap();
        properties.put("ESMOMName",
                       esmomName);
        properties.put("AssetName",
                       assetName);
        properties.put("AssetESMID",
                       assetEsmId);
        properties.put("ConfiguredScanOP",
                       configuredScanOp);
        properties.put("SequenceNumber",
                       sequenceNumber);
        properties.put("ReportMode",
                       reportMode);
        properties.put("ConfiguredScanName",
                       configuredScanName);
        properties.put("ScannerName",
                       scannerName);
        properties.put("ScannerVersion",
                       scannerVersion);
        properties.put("ScannerCCN",
                       scannerCcn);
        properties.put("PayloadFormat",
                       payloadFormat);

        //Support for REPORTFILE absent
        if (ro.reportFileUri != null) {
            // ReportFile is the absolute path when a file exists, and the empty string when no
            // file was written.
            if (ro.reportFile != null) {
                properties.put("ReportFile",
                               ro.reportFile.getAbsolutePath());
            }
        } else {
            properties.put("ReportFile",
                           "");
        }

        // Asynchronous request for the ReportProcessorJob class and the RDPTask task, with
        // Distributable added below.
        JobRequest jr = new JobRequestImpl(RdpIndicationHandler.JOBNAME,
                                           "com.sun.netstorage.mgmt.service.servicetierjobs.reportprocessorjob.ReportProcessorJob",
                                           "RDPTask",
                                           properties,
                                           new String[] {"Asynchronous"},
                                           10000,
                                           SharedResult.JOB_OWNER_USER.
                                           getStatusString());

        jr.addCharacteristic("Distributable");

        try {
            // Each failure that createJob can raise is wrapped in IndicationFailedException:
            // reflection failures by their text, ESMException by its result.
            Submittable mtjobRequest = jr.createJob(mtjs,
                                                    null);
            subJob = mtjobRequest;
        } catch (ClassNotFoundException e) {
            throw new IndicationFailedException(e.toString());
        } catch (NoSuchMethodException e) {
            throw new IndicationFailedException(e.toString());
        } catch (IllegalAccessException e) {
            throw new IndicationFailedException(e.toString());
        } catch (InvocationTargetException e) {
            throw new IndicationFailedException(e.toString());
        } catch (InstantiationException e) {
            throw new IndicationFailedException(e.toString());
        } catch (ESMException ee) {
            throw new IndicationFailedException(ee.getResult());
        }

        // The RM_ReportJob row is written in its own transaction, keyed by the ID of the job just
        // created.
        ro.delphi.beginTransaction();

        job.setJobID(subJob.getID());
        job.setName(SharedResult.REPORT_PROCESSOR_JOB_NAME.getStatusString());
        job.setESMOMName(esmomName);
        job.setAssetName(assetName);
        job.setAssetESMID(assetEsmId);
        job.setAssetClass(assetClass);
        job.setStopCollection(stopCollection);
        job.setScannerClass(scannerClass);
        job.setScannerName(scannerName);
        job.setScannerVersion(scannerVersion);
        job.setScannerCCN(scannerCcn);
        job.setConfiguredScanOP(configuredScanOp);
        job.setConfiguredScanName(configuredScanName);
        job.setAgentJobID(jobId);
        job.setSequenceNumber(sequenceNumber);
        job.setReportMode(reportMode);
        job.setCountDeletedItems(countDeletedItems);
        job.setCountNewItems(countNewItems);
        job.setCountRawItems(countRawItems);
        // Size is -1 when the write was dropped.
        job.setReportFileSize(new Long(ro.reportFileSize));

        //If Reportfile is absent, create ESMRM_ReportJob with
        //reportFile set to ""
        if (ro.reportFile != null && ro.reportFile.length() > 1) {
            job.setReportFile(ro.reportFile.getPath());
        } else {
            job.setReportFile("");
        }

        job.setPayloadFormat(payloadFormat);
        job.setJobDestinationType(SharedResult.JOB_DESTINATION_SERVICE_TIER.
                                      getStatusString());
        // The new row starts in RECEIVED state; failJob later overwrites it with RPTFAILED.
        job.setOpStatus(RECEIVED);
        // the time the report was received, which the job service takes over for the job
        job.setTimeSubmitted(new java.util.Date());

        // updateInstance writes the row; it becomes durable only at the commit below.
        job.updateInstance();

        ro.delphi.commitTransaction();

        // Set the ReportJob Object in the ReportInd for future reference
        if (rptInd != null) {
            // Kept on the indication so failJob can later mark this same row failed.
            rptInd.reportJob = job;
        }

        return (subJob);
    }

    /**
     * Returns property value object from the property map of RdpIndicationDetails.
     *
     * @param propertyKey
     * @param map
     * @return Object
     */
    private Object getPropertyValue(String propertyKey, Map map) {
        // Returns the value for propertyKey, or null when the map is null or empty or holds no
        // value for the key, logging the outcome at fine level.
        Object ret = null;

        if (map == null) {
            return (ret);
        }

        // Compares the negation to true, so the lookup runs only for a non-empty map.
        if (!map.isEmpty() == true) {
            ret = map.get(propertyKey);

            if (null != ret) {
                if (ihTracer.isFine()) {
                    ihTracer.fineESM(this.getClass(),
                                     propertyKey + "=" + ret.toString());
                }
            } else {
                if (ihTracer.isFine()) {
                    ihTracer.fineESM(this,
                                     "getPropertyValue. Key or Value is invalid. Key=" +
                                     propertyKey);
                }
            }
        }

        return (ret);
    }

    private void failJob(RdpObjects ro,
                         RdpIndicationDetails rptInd) {
        // Without both objects there is nothing to mark or move.
        if (rptInd == null || ro == null) {
            return;
        }

        try {
            // A job row exists only if createJobRecord got far enough to store it on rptInd. The
            // row is marked failed and complete, with status, start and end time all set to now.
            if (rptInd.reportJob != null && ro.delphi != null) {
                RM_ReportJob job = rptInd.reportJob;
                job.setOpStatus(RPTFAILED);
                job.setDelphi(ro.delphi);
                job.setJobStatus(SharedResult.JOB_COMPLETE.getStatusString());
                job.setCompletionStatus(SharedResult.JOB_FAILED.
                                        getStatusString());
                java.util.Date now = new java.util.Date();
                job.setStatusUpdateTime(now);
                job.setStartTime(now);
                job.setEndTime(now);
                job.updateInstance();
            }

            // Chunked reports fail every chunk row of the agent job and move all their files.
            // Otherwise the single report file is moved into the failed-report directory under its
            // current name; reportFile must be non-null there.
            String payloadFormat = (String) rptInd.getProperty("PayloadFormat");

            // Based on type of report, mark only one report as Failed
            if (MULTIPART_CIMXML.equalsIgnoreCase(payloadFormat)) {
                updateChunkStatus(ro, rptInd, RPTFAILED);
            } else {
                File ofile = new File(ro.reportFile.getPath());
                String name = ofile.getName();
                String newfileName = ro.failedReportDir +
                                     System.getProperty("file.separator", "/") +
                                     name;
                File newFile = new File(newfileName);
                ofile.renameTo(newFile);
            }
        } catch (FileNotFoundException fne) {
            ihTracer.severeESM(this.getClass(),
                               fne.getMessage(),
                               fne);
        } catch (DelphiException de) {
            ihTracer.severeESM(this.getClass(),
                               de.getMessage(),
                               de);
        }
    }

    /**
     * Sets the given status on every chunk row matching the indication's agent JobID and ESMOM
     * name. When the status is RPTFAILED, it also moves each row's stored report file into the
     * failed-report directory under the same name.
     */
    private void updateChunkStatus(RdpObjects ro,
                                   RdpIndicationDetails rptInd,
                                   String status)
        throws DelphiException, FileNotFoundException {
        if (rptInd == null || ro == null) {
            return;
        }

        RM_ChunkedReport chunkedRpt = new RM_ChunkedReport(ro.delphi);
        String jobId = (String) rptInd.getProperty("JobID");
        chunkedRpt.setAgentJobID(jobId);
        chunkedRpt.setEsmomName((String) rptInd.getProperty("ESMOMName"));
        DataBean[] allChunkedRpt = chunkedRpt.getMultipleInstances(
                                       false,
                                       false);

        RM_ChunkedReport aChunkedReport = null;

        if (allChunkedRpt == null) {
            return;

        }

        for (int i = 0; i < allChunkedRpt.length; i++) {
            aChunkedReport = (RM_ChunkedReport) allChunkedRpt[i];

            if (aChunkedReport == null) {
                continue;
            }

            aChunkedReport.setChunkStatus(status);
            aChunkedReport.updateInstance();

            if (status.equalsIgnoreCase(RPTFAILED)) {
                File ofile = new File(aChunkedReport.getReportFile());
                String name = ofile.getName();
                String newfileName = ro.failedReportDir +
                                     System.getProperty("file.separator", "/") +
                                     name;
                File newFile = new File(newfileName);
                ofile.renameTo(newFile);
            }
        }
    }

    /**
     * Submits the created job through Esm20JobMux under the system context. A null or empty result
     * array triggers failJob without throwing, so the caller continues as if it had succeeded; an
     * ESMException becomes IndicationFailedException.
     */
    private void submitJob(Submittable job,
                           RdpObjects ro,
                           RdpIndicationDetails rptInd)
        throws IndicationHandlerException {
        ihTracer.entering(this);

        Esm20JobMux esmjm = null;
        ESMResult jobids[] = null;

        try {
            esmjm = new Esm20JobMux();
            jobids = esmjm.submit(EsmContextInfo.SYSTEM_CONTEXT,
                                  job);

            if (jobids == null || jobids.length <= 0) {
                failJob(ro, rptInd);
            }

            if (ihTracer.isFine()) {
                ihTracer.fineESM(this,
                                 "Report Processing Job submitted for execution");
            }
        } catch (ESMException ie) {
            ihTracer.severeESM(this.getClass(),
                               ie.getMessage(),
                               ie);
            throw new IndicationFailedException(ie.getResult());
        }
    }

    /**
     * Class to carry the context data initialized in Initialize
     *
     */
    class RdpObjects {
        /**
         * Null in copies stored in the servlet context; doPost sets a fresh Delphi per request
         * before database work.
         */
        public Delphi delphi = null;
        public String reportDir = null;
        public String failedReportDir = null;
        public String reportDirLowThreshold = null;
        /**
         * Byte length of the written report, or -1 when writeReportToFile dropped the report.
         */
        public long reportFileSize = 0;
        /**
         * Set together with reportFileUri by writeReportToFile and by the rename in doPost, so
         * both are null or both refer to the same file.
         */
        public File reportFile = null;
        public URI reportFileUri = null;

    }
}
