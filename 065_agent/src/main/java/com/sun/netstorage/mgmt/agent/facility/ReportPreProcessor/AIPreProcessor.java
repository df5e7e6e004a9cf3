package com.sun.netstorage.mgmt.agent.facility.ReportPreProcessor;

import com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection.ESMInstanceCollectionFactory;
import com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection.ESMInstanceHandler;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.ATResultWithArgs;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceMissingException;
import com.sun.netstorage.mgmt.agent.result.CIMValueMissingException;
import com.sun.netstorage.mgmt.agent.result.InvalidValueException;
import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UninitializedObjectException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cimxml.CIMXmlUtil;
import javax.wbem.cimxml.CIMXmlUtilFactory;
import javax.wbem.client.ProviderCIMOMHandle;

/**
 * Report preprocessor which compares a raw scan report against the stored
 * snapshot and delivers the resulting report in chunks.
 */
public class AIPreProcessor implements IReportPreProcessor {

    /**
     * Tracing mechanism
     */
    private static ESMTracer mTracer =
            new ESMTracer("com.sun.netstorage.mgmt.agent.facility" +
                    ".AIPreProcessor");


    /** The maximum size of a snapshot "list" : default */
    private static final int DEFAULT_SINGLE_SNAPSHOT_LIMIT = 1500;

    /** The number of items stuffed into a single report chunk : default */
    private static final int DEFAULT_REPORT_CHUNK_SIZE = 1000;

    /** Trace For Repeated REpetitive actions */
    private static final Level traceIter = Level.FINER;

    /** Every ## iterations of repeated actions */
    private static final int countIter = 200;

    /** default string to be used (if possible) for unknown / "NA" strings */
    private static final String UNKNOWN = "Unknown";

    /** Used to determine when to clean up an instance Collection of Mem*/
    private static final int LIMIT_MEM = 500;

    /** Used to determine when to clean up an instanceCollection of File*/
    private static final int LIMIT_FILE = 500;

    /** Prefix used for all scratch files of this type */
    private static final String PREFIX = "REPORT_SCRATCH";

    /** The maximum number of items which will can be stuffed into initial
     * vectors : which may be grown quickly...
     */
    private static final int MAX_REPORT_VEC_START_SIZE = 1000;


    // --------------------------- Report Attribute Names ------------------

    /** The class name of the final report */
    private static final String CLASS_FINAL_REPORT =
            "StorEdge_RM_ReportIndication";

    /** The property qualifier identifying the ESMID on a targetofscan */
    private static final String QAUL_ESM_ID =
            "StorEdge_RM_ESMIdentifier";

    /** The property qualifier identifying a key field */
    private static final String QUAL_KEY = "Key";

    /** The property name which hold the name of most CS */
    private static final String SYSTEM_KEY_NAME = "Name";

    /** The name of the property identifying the target asset's "ElementName" */
    private static final String PROP_TARGET_ELEMENT_NAME = "ElementName";

    // ----------------------------------------------------------------------


    // --------------------------  Messages to Log/Trace --------------------

    /** Message used by NPE on bad Init */
    private static final String MESSAGE_BAD_INIT =
            "CIMOMHandle and ConfiguredScanOP must both be initialized.";

    /** Info trace message */
    private static final String MESSAGE_MODE_RAW =
            "Raw Report Mode Specified";

    /** Info trace message */
    private static final String MESSAGE_MODE_DIFFERENCE =
            "Difference Report Mode Specified";

    /** Info trace message */
    private static final String MESSAGE_MODE_FULL =
            "Full Report Mode Specified";

    /** Info trace message */
    private static final String MESSAGE_DONE_PRE =
            "Preprocessing report complete.  FinalReport prepared and " +
            "delivered (if instructured to do so).";

    /** The moniker for XML payloads */
    private static final String MESSAGE_PAYLOAD_XML  = "cimxml";

    /** The moniker for multi-part XML payloads */
    private static final String MESSAGE_PAYLOAD_MULTI_XML  =
            "multipart-cimxml";


    // --------------------------- Constants --------------------


    /** Simple constant for true */
    private static final int NUMBER_VALUE_TRUE = 1;

    /** Simple constant for false */
    private static final int NUMBER_VALUE_FALSE = 0;

    // --------------------------- tracing/logging stats ------------------------

    /** the initial number of snapshot files found in the dir */
    private int initialCountSnapShotFiles = 0;

    /** The number of times the spill overs were checked against a snapshot
     * list
     */
    private int countSpillOvers = 0;

    /** Count of new instances found in the report */
    private int newCount = 0;

    /** Count of modified instances found in the report */
    private int modCount = 0;

    /** Count of deleted instances found in the report */
    private int delCount = 0;

    /** Time the report was started */
    private CIMDateTime reportStart = null;

    /** Time the report was completed */
    private CIMDateTime reportEnd = null;

    /** The string representation of the asset name */
    private String stringAssetName = null;

    /** The string representation of the asset ESMID */
    private String stringAssetESMID = null;


    // --------------------------- Convenience Tools ------------------------

    /** The XML Utility object for use in translating instances */
    private CIMXmlUtil XMLUtil = CIMXmlUtilFactory.getCIMXmlUtil();

    /** Object used to communicate with ESMOM for interal agent stuff */
    private ESMOMUtility ESMOMUtil = null;

    // -----------------------  provided by user calling methods ------------------

    /** The handle to the CIMOM provided to this interface by its caller.
     *  This handle will be used to acquire references to instances, times,
     *  etc...*/
    private ProviderCIMOMHandle CIMOMHandle = null;

    /** Flag indicating whether or not the necessary resources have been
     * provided to the object and the class is configured/initialized
     */
    private boolean initialized = false;

    /** The target asset being scanned. */
    private CIMInstance instanceTarget = null;

    /** The scanner (EM) used to do the scan. */
    private CIMInstance instanceScanner = null;

    /** The object path of the CS used by the scanner for configuration
     * information
     */
    private CIMObjectPath OPConfiguredScan = null;

    /** The job ID associated with this set of updates */
    private String jobID = null;

    /** The ID of the parent job associated with this set of updates (if there
     * is one) : will pass an empty string for none */
    private String parentJobID = null;

    /** The time the collection was started by the scan process */
    private CIMDateTime timeStart = null;

    /** The time (CIM date time) when the scanner deemed the report to be
     * complete
     */
    private CIMDateTime timeStop = null;


    // ----------------------- derived during initialization ---------------------


    /** The interator into the snapshot data which can be used to iterate
     * through and update instance currently seen in the instance collection */
    SnapShotHandler snapShotHandler = null;


    /** The value of the report mode requested from the provider CS */
    private long processingMode = 2L;

    // ---------------------- Storage collections / iterators ------------------------

    /** The raw list of items in the instance collection to be processed to
     * create the final report
     */
    private Enumeration reportRaw = null;

    private ESMInstanceHandler spillOver = null;

    private ESMInstanceHandler deletedInstances = null;

    private ESMInstanceHandler deletedAssociations = null;

    /** The sequence number obtained from the configured scan (EM) for
     * identifying the final report
     */
    CIMValue seqNumber = null;

    // --------------------------  final report to be delivered ------------------

    /** The final report instance which is filled with the payload of the
     * current chunk before delivery.
     */
    private CIMInstance instanceFinalReport = null;

    /** Sub sequentially number of the report (incremented by one until the
     * the last packet is reached
     */
    private int subSeqNumber = 0;

    /** The current count of items stuffed into this report */
    private int currentReportItemCount = 0;

    /** The total count of items stuffed into all reports */
    private int totalReportItemCount = 0;

    private int defaultVecStartSize = 0;


    // --------------------------  Payload Vectors -------


    /** Vector for the new items found on this run */
    Vector reportInstanceNew = null;

    /** Vector for the modified items found on this run */
    Vector reportInstanceMod = null;

    /** Vector for the deleted items found on this run */
    Vector reportInstanceDel = null;

    /** Vector for the raw items reported by the configured scan */
    Vector reportInstanceRaw = null;

    /** The number of instances within the agent's instance collection (as
     * reported by the provider)
     */
    private int numberReportItems = 0;

    /** The maximum number of items to be stuffed into a single report */
    private int limitSingleReportItems = DEFAULT_REPORT_CHUNK_SIZE;

    /** The maximum size of a single list (file / in memory list). */
    private int limitSnapShotSize = DEFAULT_SINGLE_SNAPSHOT_LIMIT;

    // --------------------------- Calculated Metadata items --------------------

    /** The name of the AssetId */
    private CIMValue assetName = null;

    /** String representation of the target asset as uniquely identified by
     * the host agent/provider -- This is a key structure
     */
    private CIMValue assetESMID = null;

    /**
     * Create a new instance of this type to process a group of collections
     * of data from the configuredscan.
     */
    public AIPreProcessor() {

        try {

            // -----------------------------------------------------------------
            //  EITHER GET THIS VALUE FROM THE PROPERTY SERVICE OR WHEN IT HAS
            //  NOT BEEN PROVIDED, USE THE DEFAULT.
            // -----------------------------------------------------------------

            String prop = null;
            prop =
            ESMProperties.returnPropertyValue("esm.report.maxchunksize");

            if (null != prop && prop.length() > 0) {
                // A value that does not parse throws here before the assignment. The catch below
                // then keeps the default.
                limitSingleReportItems = new Integer(prop);
            }

            // ------------------------------------------------------------------
            //  ASK FOR THE MAX "LIST" size from propServ
            // ------------------------------------------------------------------
            prop = null;
            prop =
            ESMProperties.returnPropertyValue(
                    "esm.report.snapshot.memorylimit");

            if (null != prop && prop.length() > 0) {
                limitSnapShotSize = new Integer(prop);
            }
        } catch (Exception e) {
            mTracer.exceptionESM(this, Level.WARNING,
                    "Failure getting report and snapshot sizes.  " +
                    "Setting values to defaults", e);
        }


        // ... don't allow these to be non-valued (-1 means no chunk limit)
        if (limitSingleReportItems <= 0 && limitSingleReportItems != -1) {
            limitSingleReportItems = DEFAULT_REPORT_CHUNK_SIZE;
        }

        // ... don't allow these to be non-valued
        if (limitSnapShotSize <= 0) {
            // The snapshot list size has no unlimited setting, so any value of zero or below
            // becomes 1500.
            limitSnapShotSize = DEFAULT_SINGLE_SNAPSHOT_LIMIT;
        }

        if (mTracer.isFine()) {
            String trace =
                    "Report Chunk Size : " + limitSingleReportItems +
                    ". SnapShot single list size : " +
                    limitSnapShotSize;
            mTracer.fineESM(this, trace);
        }
    }


    /**
     * Provide the resources this preprocessor needs.
     * @param cimomHandle CIMOMHandle : Provided to interface on creation;
     * @param configuredScanOP
     * 	    object path leading to instance of the configured scan used by the
     * EM during the reporting process.
     * @throws ESMException
     */
    public void initialize(ProviderCIMOMHandle cimomHandle,
            CIMObjectPath configuredScanOP)
        throws ESMException
    {

        // The flag is cleared first, so an initialize call that throws leaves the object marked
        // uninitialized and removeEntireSnapShot refuses it.
        initialized = false;

        // -----------------------------------------------------------------
        // IF EITHER IS NULL, CANNOT CONTINUE
        // -----------------------------------------------------------------
        if (null == cimomHandle || null == configuredScanOP) {
            throw new NullPointerException (MESSAGE_BAD_INIT);
        }

        CIMOMHandle       = cimomHandle;
        OPConfiguredScan = configuredScanOP;

        // -----------------------------------------------------------------
        // CREATE ERROR HANDLING / EMULATION OF IN-PROC CIM CALLS -- FOR USE
        // IN EMULATING CIMOM-HANDLE CALLS ...
        // -----------------------------------------------------------------
        if (null == ESMOMUtil) {
            // The utility is built only on the first call. Later calls keep the one bound to the
            // first handle, even if a different handle is passed.
            ESMOMUtil = new ESMOMUtility(cimomHandle);
        }

        initialized = true;
        return;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Process the raw report collected by the configured scan and deliver
     * the resulting report (possibly in several parts).
     *
     * @param xmlCollection
     * 	   enumeration of the reported instances from which the report is
     * built.
     * @param numberInstances the number of instances in the collection...
     * @param jobIDIn the job ID of this report
     * @param parentJobIDIn the parent job ID (may be null)
     * @param start the time the collection was started (may be null)
     * @param stop the time the collection was stopped (may be null)
     * @return <ul>
     * <li> SUCCESS if the collection was properly processed.</li>
     * <li> an InvalidValue result if the collection or job ID is null</li>
     * </ul>
     *    @throws ESMException
     */
    public ESMResult processReport(Enumeration xmlCollection,
            int numberInstances, String jobIDIn, String parentJobIDIn,
            CIMDateTime start, CIMDateTime stop)

        throws ESMException
    {

        // -----------------------------------------------------------------
        // RETURN FAILURE IF NOT ENOUGH INFORMATION TO CONTINUE
        // -----------------------------------------------------------------
        if (null == xmlCollection) {
            return new ATResultWithArgs.InvalidValue("rawReport",
                    ATResult.INFO_NULL_VALUE);
        }

        if (null == jobIDIn) {
            return new ATResultWithArgs.InvalidValue("jobID",
                    ATResult.INFO_NULL_VALUE);
        }

        // PARENT ID may be null -- pass none if such is the case...
        if (null == parentJobIDIn) {
            // The empty string replaces null because ParentJobID is always written into each
            // report shell.
            parentJobIDIn = "";
        }

        ESMResult finishStatus = ESMResult.FAILED;

        // ------------------------------------------------------------------
        // REPORT TIME ACQUIRED
        // ------------------------------------------------------------------
        reportStart = new CIMDateTime();

        // ----------------------------------------------------------------
        // SET UP THE OBJECT BASED ON THE PROVIDED PARAMETERS/INSTANCE
        // COLLECTION
        // ----------------------------------------------------------------
        reportRaw = xmlCollection;
        jobID = jobIDIn;
        parentJobID = parentJobIDIn;
        numberReportItems = numberInstances;
        // A missing stop time is set to the start time, and a missing start time to now. As a
        // result, StopCollection is never before StartCollection in the report when either is
        // absent.
        timeStart = (null == start) ? new CIMDateTime() : start;
        timeStop = (null == stop) ? timeStart : stop;

        try {
            mTracer.entering(this);

            // ----------------------------------------------------------------
            // GET REPORT MODE FROM THE CONFIGURED SCAN
            // ----------------------------------------------------------------
            processingMode =
                    ((UnsignedInt32) ESMOMUtil.callInternalCIMMethod(
                            OPConfiguredScan,
                            "getReportType", null, null).
                            getValue()).intValue();


            // get the report mode of this pre-processor ...
            verifyReportMode();

            // check that the scanner and target were configured
            ensureScannerTarget(true, true);

            // Vector sizes must NOT be bigger than the number of items...
            defaultVecStartSize = Math.max(0,
                    Math.min(limitSingleReportItems,
                            Math.min(numberInstances, defaultVecStartSize)));

            // now set the collections to be used and of proper size...
            resetPayloadVectors();

            // ----------------------------------------------------------------
            // USE SOME STRATEGY FOR MAINTAINING A COLLECTION TO DETERMINE NEW,
            // MODIFED, AND DELETED ITEMS
            // ----------------------------------------------------------------
            if (processingMode != 2L) {

                // analyze report and create the payload
                analyzeReport();
            }

            // ----------------------------------------------------------------
            // SEND THE FINAL REPORT AND COMMIT THE SNAPSHOT CHANGES
            // ----------------------------------------------------------------
            try {
                // Sending the last report and committing the snapshot happen together in
                // finishReport, so the configured scan's report mode is reset only after both
                // succeed. Any exception skips the reset and goes straight to the finally block.
                finishReport();
            } catch (ESMException e) {
                throw e;
            }

            // reset the report mode of the configured scan to its default
            ESMOMUtil.callInternalCIMMethod(
                OPConfiguredScan,
                "resetDefaultReportMode",
                null, null);

            ESMOMUtility.traceStatement(this, mTracer,
                    MESSAGE_DONE_PRE, Level.FINER);

            finishStatus = ESMResult.SUCCESS;

        } finally {

            // -----------------------------------------------------------------
            // CLEANUP SNAPSHOT, iterator, etc...
            // -----------------------------------------------------------------
            if (null != snapShotHandler) {
                // The snapshot handler is finalized whether processing succeeded or failed.
                snapShotHandler.finalizeOnExit();
            }

            // add end time for this process at the last possible time ...
            reportEnd = new CIMDateTime();

            // collect statistics from failure and success of report ...
            collectStatistics(finishStatus);

            mTracer.exiting(this);
        }

        return ESMResult.SUCCESS;
    }


    /**
     * Method to remove the entirety of all of the snapshot files
     */
    public void removeEntireSnapShot() throws ESMException {

        mTracer.entering(this);

        if (!initialized) {
            throw new
                    UninitializedObjectException(getClass().getName(),
                    "removeEntireSnapShot");
        }

        ESMResult e = SnapShotHandler.deleteSnapShots(OPConfiguredScan,
                                                      CIMOMHandle);

        // failed or unknown severity
        if ('F' == e.getSeverity() ||
                '?' == e.getSeverity()) {
            ESMOMUtility.traceESMResult(this, mTracer, e, Level.WARNING,
                    "Errors deleting snapshots");
        }

    }


    /**
     * Ensure that the scanner and target were both configured.
     * @param toScanner
     * @param toTarget
     * @throws ESMException
     */
    private void ensureScannerTarget(boolean toScanner, boolean toTarget)
        throws ESMException {


        // The scanner and target are fetched once and then cached for the life of the
        // preprocessor.
        if (toScanner && null == instanceScanner) {


            CIMObjectPath opScanner =
                    (CIMObjectPath) ESMOMUtil.getCheckedValue(OPConfiguredScan,
                    "Scanner", true,true).getValue();

            // force all of the namespaces to the "local
            // default" = i.e., this class's namespace and the localhostname...
            // -----------------------------------------------------------------
            ESMOMUtility.normalizeNameSpace(opScanner);

            instanceScanner = ESMOMUtil.getCheckedInstance(opScanner,
                    false, true, true, null, true);
        }

        if (toTarget && null == instanceTarget) {


            CIMObjectPath opTarget =
                    (CIMObjectPath) ESMOMUtil.getCheckedValue(
                            OPConfiguredScan, "Target",
                            true,true).getValue();

            // force all of the namespaces to the "local
            // default" = i.e., this class's namespace and the localhostname...
            // -----------------------------------------------------------------
            ESMOMUtility.normalizeNameSpace(opTarget);

            instanceTarget = ESMOMUtil.getCheckedInstance(opTarget,
                    false, true, true, null,true);

        }


        // -----------------------------------------------------------------
        // OBTAIN THE NAME/ASSETNAME/ETC FROM THE UNIQUE TARGET INSTANCE...
        // USED FOR TRACING/ETC ... IF THEY FAIL FOR WHATEVER REASON, SET
        // TO NULL AS WELL
        // -----------------------------------------------------------------
        try {
            // The target's Name is used as the ESMID string and its ElementName as the asset name.
            // Both are used only for tracing and for the snapshot key.
            if (null != instanceTarget) {
                CIMProperty cP = instanceTarget.getProperty(SYSTEM_KEY_NAME);
                if (null != cP && null != cP.getValue() &&
                        null != cP.getValue().getValue()) {
                    stringAssetESMID = (String) cP.getValue().getValue();
                }

                cP =
                instanceTarget.getProperty(PROP_TARGET_ELEMENT_NAME);
                if (null != cP && null != cP.getValue() &&
                                null != cP.getValue().getValue()) {
                    stringAssetName = (String) cP.getValue().getValue();
                }

            }
        } catch (Exception e) {
            mTracer.exceptionESM(this, Level.WARNING,
                    "Failed to extract name and element name of target." +
                    " Setting values to unknown", e);

            // reset values
            stringAssetName = null;
            stringAssetESMID = null;
        }

        // if these were null, we need to use Unknown strings ...
        if (null == stringAssetESMID) {
            // Both fall back to "Unknown", so the snapshot key and the statistics never contain
            // null.
            stringAssetESMID = UNKNOWN;
        }

        if (null == stringAssetName) {
            stringAssetName = UNKNOWN;
        }

    }


    /**
     * verify that the report processingMode is either known or not
     * @throws InvalidValueException if not
     */
    private void verifyReportMode()
        throws InvalidValueException {

        /*
         * 0 = difference, 1 = full, 2 = raw
         */
        String tempString = null;
        // The mode numbers are 0 for difference, 1 for full and 2 for raw. Any other value fails
        // the report before any payload is built.
        switch ((int) processingMode) {
            case 0 :
                tempString = MESSAGE_MODE_DIFFERENCE;
                break;


            case 1 :
                tempString = MESSAGE_MODE_FULL;
                break;

            case 2 :
                tempString = MESSAGE_MODE_RAW;
                break;


            default :
                throw new
                    InvalidValueException("Report Mode", new Long(processingMode));
            }


        if (mTracer.isFine()) {
            mTracer.fineESM(this, tempString);
        }

        return;
    }

    /**
     * Compare the raw report against the snapshot, list by list, sorting the
     * instances into modified items, deletes and spill overs.
     * @throws ESMException
     */
    private void analyzeReport()
        throws ESMException {

        deletedInstances =
                ESMInstanceCollectionFactory.
                getDefaultInstanceHandler("Scratch_DEL_I");

        deletedAssociations =
                ESMInstanceCollectionFactory.
                getDefaultInstanceHandler("Scratch_DEL_A");


        spillOver =
                ESMInstanceCollectionFactory.
                getDefaultInstanceHandler("Scratch_Spill");

        SingleSnapShotList currentSnapShotListToAnalyze = null;

        // ----------------------------------------------------------------
        // CREATE THE GLOBAL "JOINT" SNAPHOT
        // ----------------------------------------------------------------
        String keyString = null;

        // ---------------------------------------------------------------
        // "KEY" MAY NOT BE DERIVABLE...make a joint key based on these
        // ---------------------------------------------------------------
        try {
            // For example, a scanner object name S, ESMID E and job J give the key "S.E_J". If
            // building the key fails, only the job ID is used.
            if (null != instanceScanner) {
                keyString =
                        instanceScanner.getObjectPath().getObjectName() +
                        "." + stringAssetESMID + "_" + jobID;
            } else {
                keyString = stringAssetESMID + "_" + jobID;
            }

        } catch (Exception e) {
            mTracer.exceptionESM(this, Level.INFO, "Problem getting key " +
                                 "value for snapshot, using just jobid", e);
            keyString = jobID;
        }
        snapShotHandler = new SnapShotHandler(limitSnapShotSize,
                OPConfiguredScan, CIMOMHandle,keyString);
        // The file count is taken before any changes so that statistics can compare it with the
        // count after the run.
        initialCountSnapShotFiles = snapShotHandler.getNumberSnapShotFiles();

        CIMInstance currentInstance = null;
        currentSnapShotListToAnalyze = null;

        /*
         * The items left in currentSnapShotListToAnalyze are assumed to
         * be the deleted items...
         */
        while ((currentSnapShotListToAnalyze =
                snapShotHandler.getNextList()) !=
               null) {

            // -------------------------------------------------------------
            // CHECK IF THERE ARE ANY "SPILL OVERS"
            // -------------------------------------------------------------
            if (spillOver.hasMoreElements()) {

                mTracer.finerESM(this, "Handling spill overs");

                // check to see if we can find any of these items in the current
                // set of liststo check
                handleSpillOvers(currentSnapShotListToAnalyze);
            }

            // --------------------------------------------------------------
            // CHECK FOR NEW, MODIFIED, AND "SPILL OVERS"
            // --------------------------------------------------------------
            while (reportRaw.hasMoreElements() &&
                   currentSnapShotListToAnalyze.hasMore()) {
                // Raw instances are taken only while the current snapshot list still has unmatched
                // entries. Whatever remains in the report is checked against the next list, or is
                // treated as new once every list is used up.
                currentInstance = (CIMInstance) reportRaw.nextElement();

                // CHECK FOR NEW OR MODIFIED
                SingleSnapShotList.FoundChanged found =
                        currentSnapShotListToAnalyze.checkInstanceChanged(
                                currentInstance);

                // FOUND THE CURRENT RAW INSTANCE IN THE SNAPSHOT LIST
                if (found.found) {

                    // Keep it if either changed or we want all items
                    if (found.changed ||
                            processingMode == 1L) {
                        // In full mode (1) every matched instance is reported as modified. In
                        // difference mode (0) only matched instances that changed are reported.
                        stuffSingleReportItem(currentInstance,reportInstanceMod);
                    }

                    // DID NOT FIND THE CURRENT REPORT INSTANCE
                } else {
                    // An instance missing from this list may still be in a later list. It is
                    // parked as a spill over rather than being reported as new.
                    spillOver.addInstance(currentInstance);
                }
            }

            // --------------------------------------------------------------
            // RAW REPORT EXHAUSTED : THE SPILL OVERS BECOME THE ITEMS TO
            // CHECK AGAINST THE REMAINING LISTS
            // --------------------------------------------------------------
            if (!reportRaw.hasMoreElements() && spillOver.hasMoreElements()) {
                mTracer.finerESM(this, "Converting spill overs");
                reportRaw = spillOver;
                spillOver = ESMInstanceCollectionFactory.
                        getDefaultInstanceHandler("Scratch_Spill");
            }

            // --------------------------------------------------------------
            //  NOW DISTINGUISH DELETES : items of this list not seen in the
            //  report are collected as deleted instances / associations
            // --------------------------------------------------------------
            currentSnapShotListToAnalyze.resolveDeletesandMods(deletedInstances,
                                        deletedAssociations);

        }
    }


    /**
     * This function will iterate through the "spillOvers" in order to see if
     * they are included within this list of candidate object paths.  If they
     * are included, they are obviously not deletes...if not, add them to the
     * new spill overs for checking in the next chunk
     * @param currentSnapShotListToCheck
     * @throws ESMException
     */
    private void handleSpillOvers(SingleSnapShotList currentSnapShotListToCheck)
        throws ESMException {

        // Spill overs that miss again go into a new handler instead of the one being read, because
        // that one is consumed by the loop below.
        ESMInstanceHandler temp =
                ESMInstanceCollectionFactory.getDefaultInstanceHandler(
                        "Scratch_Spill");

        CIMInstance currentInstance = null;

        SingleSnapShotList.FoundChanged found = null;
        while (spillOver.hasMoreElements()) {
            currentInstance = (CIMInstance) spillOver.nextElement();

            // Do something for new / modified
            found =
            currentSnapShotListToCheck.checkInstanceChanged(currentInstance);

            // This applies the same rule as in analyzeReport: a matched instance is reported as
            // modified when it changed, or always in full mode.
            if (found.found) {

                // Keep it if either changed or we want all items
                if (found.changed ||
                        processingMode == 1L) {
                    stuffSingleReportItem(currentInstance, reportInstanceMod);
                }
            } else {

                // DID NOT FIND THE CURRENT REPORT INSTANCE
                temp.addInstance(currentInstance);
            }

        }

        // Set to the new spillOvers for the current dump
        spillOver = temp;

        // count this instance
        countSpillOvers++;
    }

    /**
     * Process what hasn't been processed...
     * @throws ESMException
     */
    private void finishReport()
        throws ESMException {
        CIMInstance currentInstance = null;

        // ------------------------------------------------------------------
        // SEND OUT REMAINING REPORT ITEMS IN SCRATCH AND DEL
        // ------------------------------------------------------------------
        if (null != deletedAssociations) {
            mTracer.finerESM(this, "PROCESSING DEL (Assoc) REPORT ITEMS ");
            while (deletedAssociations.hasMoreElements()) {
                currentInstance =
                        (CIMInstance) deletedAssociations.nextElement();

                // STUFF A DELETED REPORT ITEM...
                stuffSingleReportItem(currentInstance, reportInstanceDel);
            }
        }


        if (null != deletedInstances) {
            mTracer.finerESM(this, "PROCESSING DEL (Inst) REPORT ITEMS ");
            while (deletedInstances.hasMoreElements()) {
                currentInstance =
                        (CIMInstance) deletedInstances.nextElement();

                // STUFF A DELETED REPORT ITEM...
                stuffSingleReportItem(currentInstance, reportInstanceDel);
            }

        }

        // move away extraneous spill overs ... these are "new" since they
        // were not found in any snapshot list
        if (null != spillOver) {
            // Spill overs left after the last list matched no snapshot entry, so they are new.
            // They are stored so that later runs can find them.
            mTracer.finerESM(this, "PROCESSING SPILL OVERS REPORT ITEMS");
            while (spillOver.hasMoreElements()) {
                currentInstance = (CIMInstance) spillOver.nextElement();

                // Note that this is a new item...
                stuffSingleReportItem(currentInstance, reportInstanceNew);

                // NEED TO STORE THE NEW COLLECTION
                snapShotHandler.addInstance(currentInstance);
            }
        }

        // ------------------------------------------------------------------
        // REMAINING RAW ITEMS : ALL OF THEM IN RAW MODE, OTHERWISE THOSE
        // LEFT OVER ONCE THE SNAPSHOT LISTS WERE EXHAUSTED (NEW ITEMS)
        // ------------------------------------------------------------------
        if (null != reportRaw) {
            mTracer.finerESM(this, "PROCESSING RAW REPORT ITEMS " +
                    "(AS NEW OR RAW)");
            while (reportRaw.hasMoreElements()) {
                currentInstance =
                        (CIMInstance) reportRaw.nextElement();

                // In raw mode (2) analyzeReport never runs, so every reported instance ends up
                // here as raw and nothing is written to the snapshot.
                if (processingMode == 2L) {
                    stuffSingleReportItem(currentInstance, reportInstanceRaw);
                } else {
                    // In difference or full mode, an instance still unread here was never matched
                    // against any snapshot list. It is reported as new and added to the snapshot
                    // so the next run can match it.
                    stuffSingleReportItem(currentInstance, reportInstanceNew);

                    // NEED TO COMMIT THIS INSTANCE TO THE STORE...
                    //  AS IT MAY NOT HAVE BEEN BEEN TOUCHED ...
                    snapShotHandler.addInstance(currentInstance);
                }
            }
        }

        // If the last item filled a chunk, that report is already prepared and holds every item,
        // so preparing again would send an empty extra packet. Otherwise the remaining items are
        // gathered into a final shell here.
        if (null == instanceFinalReport) {
            prepareNextReport();
        }

        // SEND THE COMPLETED REPORT --- INDICATE THAT THIS WILL BE THE LAST
        // REPORT ** INDICATE * THAT THIS COULD BE MULTIPART BEFORE THIS REPORT
        // ** (for safety say that it is)
        sendCurrentReport(true, true);

        // ------------------------------------------------------------------
        // SAVE THE SNAPSHOT CHANGES
        // ------------------------------------------------------------------
        if (null != snapShotHandler) {
            // The snapshot is committed only after the last packet has been delivered. If delivery
            // throws, the stored snapshot is left unchanged.
            snapShotHandler.commitChanges();
        }

        ESMOMUtility.traceStatement(this, mTracer, "DONE!", Level.FINE);

        return;
    }


    /**
     * Initialize the objects representing the next chunk
     * @throws ESMException
     */
    private void createReportShell()
        throws ESMException {

        CIMObjectPath op =
                ESMOMUtility.generateObjectPath(CLASS_FINAL_REPORT, null);

        instanceFinalReport =
                ESMOMUtil.makeCIMInstance(op, false, true, true, null);

        // -----------------------------------------------------------------
        // STUFF IN THE METADATA ...
        // -----------------------------------------------------------------
        setMetaDataAsset();
        setMetaDataCS();
        setMetaDataScanner();
        setMetaDataTimeStamps();

        // -----------------------------------------------------------------
        // A FEW MORE ONES
        // -----------------------------------------------------------------
        String tempString = ESMOMUtil.getESMOMName(mTracer);
        instanceFinalReport.setProperty("CountExaminedItems",
                new CIMValue(new UnsignedInt32(numberReportItems)));
        instanceFinalReport.setProperty("ESMOMName",
                new CIMValue(tempString));
        instanceFinalReport.setProperty("SequenceNumber", seqNumber);
        instanceFinalReport.setProperty("ReportMode",
                new CIMValue(new UnsignedInt32(processingMode)));
        instanceFinalReport.setProperty("JobID",
                new CIMValue(jobID));
        instanceFinalReport.setProperty("ParentJobID",
                new CIMValue(parentJobID));

    }


    /**
     * Set the properties of the scanner used for the scan.
     * @throws CIMValueMissingException
     */
    private void setMetaDataScanner()
        throws CIMValueMissingException {

        CIMValue  value1 = ESMOMUtility.getValueFromInstance(instanceScanner,
                "Name", true, true);
        CIMValue value2 = ESMOMUtility.getValueFromInstance(instanceScanner,
                "CreationClassName", true, true);
        CIMValue value3 = ESMOMUtility.getValueFromInstance(instanceScanner,
                "Version", true, true);

        CIMValue opScanner =
        new CIMValue(instanceScanner.getObjectPath().getObjectName());

        instanceFinalReport.setProperty("ScannerName", value1);
        instanceFinalReport.setProperty("ScannerCCN", value2);
        instanceFinalReport.setProperty("ScannerVersion", value3);
        instanceFinalReport.setProperty("ScannerClass", opScanner);

    }

    private void getAssetName() {
        CIMProperty cP = instanceTarget.getProperty(PROP_TARGET_ELEMENT_NAME);
        if (null != cP) {
            CIMValue cV = cP.getValue();
            if (null != cV && !cV.isNullValue() && !cV.isEmpty()) {
                assetName = cV;
            }
        }

        // No usable element name : fall back to the ESMID
        if (null == assetName) {
            assetName = assetESMID;
        }
    }

    private void getAssetESMID() {

        // GET THE LIST OF PROPERTIES...
        Vector value = instanceTarget.getProperties();
        CIMProperty tempCP = null;
        CIMValue possibleKey = null;
        for (int t = 0; t < value.size(); t++) {
            tempCP = (CIMProperty) value.elementAt(t);

            // The first property carrying the ESM identifier qualifier wins and ends the search. A
            // keyed "Name" property, matched case-insensitively, is used only when no such
            // qualifier exists.
            if (null != (tempCP.getQualifier(QAUL_ESM_ID))) {
                assetESMID = tempCP.getValue();
                break;

                // OTHER OPTION = REMEMBER AS A "KEY"...
            } else if (SYSTEM_KEY_NAME.equalsIgnoreCase(tempCP.getName()) &&
                       null != (tempCP.getQualifier(QUAL_KEY))) {
                possibleKey = tempCP.getValue();
            }
        }

        // OTHERWISE, USE THE KEY "Name" OR UNKNOWN
        if (null == assetESMID) {
            if (null == possibleKey) {
                // If neither is present, the ESMID is the status string of INFO_UNKNOWN, so
                // AssetESMID is never null.
                assetESMID = new CIMValue(ATResult.INFO_UNKNOWN.
                        getStatusString());
            } else {
                assetESMID = possibleKey;
            }
        }
    }

    /**
     * Setup a reference to the name of the asset and its ESM ID
     * @throws CIMValueMissingException
     */
    private void setMetaDataAsset()
        throws CIMValueMissingException {


        // Both values are computed once and reused in every later report shell.
        if (null == assetESMID) {
            getAssetESMID();
        }

        if (null == assetName) {
            getAssetName();
        }

        // no "assetName" found RELY ON THE ESMID ...
        if (null == assetName) {
            assetName = assetESMID;
        }

        CIMValue opTarget =
        new CIMValue(instanceTarget.getObjectPath().getObjectName());

        instanceFinalReport.setProperty("AssetESMID",
                assetESMID);
        instanceFinalReport.setProperty("AssetClass", opTarget);
        instanceFinalReport.setProperty("AssetName",
                assetName);
    }


    /**
     * Created a referenced version of the CS used by the component for scan
     * configuration...
     * @throws CIMValueMissingException
     */
    private void setMetaDataCS()
        throws CIMValueMissingException, CIMInstanceMissingException {

        CIMValue opCS = new CIMValue(OPConfiguredScan.toString());
        CIMValue nameCS =
        ESMOMUtil.getCheckedValue(OPConfiguredScan, "Name",
                true,true);
        instanceFinalReport.setProperty("ConfiguredScanOP", opCS);
        instanceFinalReport.setProperty("ConfiguredScanName", nameCS);
    }


    private void setMetaDataTimeStamps() {
        instanceFinalReport.setProperty("StartCollection",
                new CIMValue(timeStart));
        instanceFinalReport.setProperty("StopCollection",
                new CIMValue(timeStop));
        // FinishReport is stamped when each shell is built, so every packet has its own time.
        instanceFinalReport.setProperty("FinishReport",
                new CIMValue(new CIMDateTime()));
    }

    /**
     * identify the number of items to be stuffed into a single report ...
     */
    private void resetPayloadVectors() {

        // -------------------------------------------------
        // RESET THE NUMBER OF REPORT ITEMS STUFFED IN...
        // -------------------------------------------------
        currentReportItemCount = 0;

        if (processingMode == 2L) {
            // In raw mode only the raw vector is recreated, and the new, modified and deleted
            // counts stay at 0.
            reportInstanceRaw = new Vector(0);
        } else {

            // make sure that the next sublists can be stuffed ...
            newCount += (null == reportInstanceNew) ? 0 :
                        reportInstanceNew.size();
            modCount += (null == reportInstanceMod) ? 0 :
                        reportInstanceMod.size();
            delCount += (null == reportInstanceDel) ? 0 :
                        reportInstanceDel.size();

            reportInstanceNew = new Vector(defaultVecStartSize);
            reportInstanceMod = new Vector(defaultVecStartSize);
            // Deleted items start from an empty vector, which grows as deletes are added.
            reportInstanceDel = new Vector(0);

        }

        return;

    }

    /**
     * Prepare the next set of payloads based on the current instances and the
     * controls...
     */
    private void prepareNextReport()
        throws ESMException {

        // The sequence number is fetched once per preprocessor and shared by every packet. Packets
        // are told apart by PacketSequenceNumber.
        if (null == seqNumber) {

            // Invoke the method to get the next sequence number
            seqNumber = ESMOMUtil.callInternalCIMMethod(
                        OPConfiguredScan,
                        "getNextReportSequenceNum",
                        new CIMArgument[]{},
                        new CIMArgument[]{});

            if ( mTracer.isFine()) {
                mTracer.fineESM(this, "Got new Sequence Num : " + seqNumber);
            }
        }



        // CREATE THE REPORT SHELL ...
        createReportShell();


        // ----------------------------------------------------------------
        // STUFF THE CURRENT PAYLOAD VECTORS INTO THE REPORT
        // ----------------------------------------------------------------
        setPayloadElement("CountRawItems",
                          "InstancesRaw",
                          reportInstanceRaw);

        setPayloadElement("CountNewItems",
                          "InstancesNew",
                          reportInstanceNew);

        setPayloadElement("CountModifiedItems",
                          "InstancesModified",
                          reportInstanceMod);

        setPayloadElement("CountDeletedItems",
                          "InstancesDeleted",
                          reportInstanceDel);


        // The payload vectors must be replaced only after they are stored in the shell. Otherwise
        // the next items would be added to vectors already referenced by the pending report.
        resetPayloadVectors();

    }

    /**
     * Send off what we have accumulated so far in the current report instance
     * (either intermediate or final...)
     *
     * @param lastReport true if this is the last report
     * @param payloadEverMultipart if this is the last part of a multi, but also
     * since the payload for component is multi, switch to indicate that for
     * consistancy
     */
    private void sendCurrentReport(boolean lastReport,
            boolean payloadEverMultipart)
        throws ESMException {

        // verify valid state to continue
        if (null == instanceFinalReport) {
            return;
        }

        // REFERENCE THIS PACKET TO THE REST OF THE WORLD...
        instanceFinalReport.setProperty("PacketSequenceNumber",
                new CIMValue(new UnsignedInt32(subSeqNumber)));

        // HANDLE THE "PAYLOAD" ELEMENTS
        if (true == lastReport) {

            // when the last one is sent, on the first/only part...
            if (0 == subSeqNumber) {
                instanceFinalReport.setProperty("PayloadFormat",
                        new CIMValue(MESSAGE_PAYLOAD_XML));
            } else {
                instanceFinalReport.setProperty("PayloadFormat",
                        new CIMValue(MESSAGE_PAYLOAD_MULTI_XML));
            }

            instanceFinalReport.setProperty("LastPacket",
                    new CIMValue(new UnsignedInt16(NUMBER_VALUE_TRUE)));

            // FALSE CASES...
        } else {

            // based on the original arguments provided...
            if (true == payloadEverMultipart) {
                instanceFinalReport.setProperty("PayloadFormat",
                        new CIMValue(MESSAGE_PAYLOAD_MULTI_XML));
            } else {
                instanceFinalReport.setProperty("PayloadFormat",
                        new CIMValue(MESSAGE_PAYLOAD_XML));
            }
            instanceFinalReport.setProperty("LastPacket",
                    new CIMValue(new UnsignedInt16(NUMBER_VALUE_FALSE)));
        }

        // ----------------------------------------------------------------
        // SEND THE REPORT THROUGH THE CIMOM TO LISTENING CLIENTS/AGENTS
        // ----------------------------------------------------------------
        CIMOMHandle.deliverEvent(ESMOMUtil.getNameSpace(),instanceFinalReport);

        // null the current report just delivered...
        instanceFinalReport = null;

        if (mTracer.isFine()) {
            String reportTrace =
                    "Finished delivery of report ( " + subSeqNumber +
                    " ) for JobID : " + jobID;
            mTracer.fineESM(this,reportTrace);
        }

        // INCREMENT THE SEQUENTIAL #
        subSeqNumber++;
    }


    /**
     * Stuff a single report item in a Vector Storage Object. Increase the report
     * item count.  A prepared report still pending is sent; once the report item
     * count limit (if positive) is hit, the next report is prepared.
     *
     * @param newOne the new CIMInstance to add to Report payload ...
     * @param desiredVector the desired vector to stuff the instance into ...
     */
    private void stuffSingleReportItem (CIMInstance newOne,
              Vector desiredVector)
        throws ESMException {


        // Translate the CIMInstance to its raw xml form and stuff
        desiredVector.add(XMLUtil.CIMElementToXml(newOne));
        // The chunk counter is reset in resetPayloadVectors. The total counter is never reset
        // during a run and only drives the periodic memory trace.
        currentReportItemCount++;
        totalReportItemCount++;


        // SEND A PREPARED REPORT STILL PENDING
        if (null != instanceFinalReport) {

            // SEND THE REPORT UP TO THAT POINT (NOT LAST AND EVER MULTI TRUE)
            sendCurrentReport(false,true);
        }

        // PREPARE THE NEXT REPORT WHEN THE ITEM LIMIT IS REACHED
        if (limitSingleReportItems > 0 &&
                currentReportItemCount >= limitSingleReportItems) {

            prepareNextReport();
        }

        // ----------------------------------------------------
        // MAYBE DUMP OUT THE MEM INFO FOR THE AGENT...
        // ----------------------------------------------------
        if (0 == (totalReportItemCount % countIter) &&
                mTracer.isLoggable(traceIter)) {
            String traceString =
                    totalReportItemCount + " report items stuffed.";
            ESMOMUtility.traceMemStat(this, mTracer, traceIter,
                    traceString);
        }

        return;
    }


    private void setPayloadElement(String countProp, String payloadProp,
            Vector vector) {

        int vectorNum = 0;

        // setting an empty vector when none was given
        if (null == vector) {
            vectorNum = 0;
            vector = new Vector(0);
        } else {
            vectorNum = vector.size();
        }

        // STUFF THE PROPERTY FOR THE COUNT ...
        instanceFinalReport.setProperty(countProp,
                new CIMValue(new UnsignedInt32(vectorNum)));

        // STUFF THE ACTUAL VECTOR OF VALUES ...
        instanceFinalReport.setProperty(payloadProp, new CIMValue(vector));
    }


    /**
     * Trace statistics on the run of the processor...
     */
    private void collectStatistics(ESMResult r) {

      String stats[] = null;

      try {

          // Statistics are built only when FINE tracing is enabled. Any exception while building
          // them, such as a scanner that was never loaded, is traced and never thrown.
          if (!mTracer.isFine()) return;


          int counter = 0;
          // The 18 entries must stay in the same order as the 18 headers below.
          stats = new String[18];
          stats[counter++] = stringAssetESMID;
          stats[counter++] = stringAssetName;
          stats[counter++] = instanceScanner.getClassName();
          stats[counter++] = jobID;
          stats[counter++] = parentJobID;
          stats[counter++] = Long.toString(processingMode);
          stats[counter++] = reportStart.toString();
          stats[counter++] = reportEnd.toString();
          stats[counter++] = Integer.toString(numberReportItems);
          stats[counter++] = Integer.toString(newCount);
          stats[counter++] = Integer.toString(modCount);
          stats[counter++] = Integer.toString(delCount);
          stats[counter++] = Integer.toString(subSeqNumber);
          stats[counter++] = Integer.toString(countSpillOvers);
          if (null != snapShotHandler) {
              stats[counter++] = Long.toString(snapShotHandler.getInitialFileSize());
              stats[counter++] = Long.toString(snapShotHandler.getFinalFileSize());
              stats[counter++] = Integer.toString(initialCountSnapShotFiles);
              stats[counter++] = Integer.toString(
                      snapShotHandler.getNumberSnapShotFiles());
          } else {
              stats[counter++] = "NA";
              stats[counter++] = "NA";
              stats[counter++] = "NA";
              stats[counter++] = "NA";
          }

          String [] headers = new
                  String [] {"AssetESMID \t\t\t: ",
                             "ElementName \t\t\t: ",
                             "ScannerClass \t\t\t: ",
                             "JobID \t\t\t\t: ",
                             "ParentJobID \t\t\t: ",
                             "Report Mode \t\t\t: ",
                             "Start Time \t\t\t: ",
                             "Stop Time \t\t\t: ",
                             "Number Raw Instances \t\t: ",
                             "Number New \t\t\t: ",
                             "Number Mod \t\t\t: ",
                             "Number Del \t\t\t: ",
                             "Number subReports \t\t: ",
                             "Number spillOvers \t\t: ",
                             "Snapshot size (initial) \t: ",
                             "Snapshot size (final) \t\t: ",
                             "Number Snapshot files (initial) : ",
                             "Number snapshot files (final) \t: "};

          StringBuffer statsBuff = new StringBuffer("REPORT STATS\n");
          for (int y=0; y<stats.length; y++) {
              statsBuff.append(headers[y]+stats[y]+"\n");
          }
          ESMOMUtility.traceMemStat(this, mTracer,Level.FINE,statsBuff.toString());
           return;
      } catch (Exception e) {
          ESMException esme = new ESMException(ESMResult.FAILED, e);
          esme.addDebugMessage("ESMException wrapper used to trace caught exception");
          ESMOMUtility.traceESMException(this, mTracer, esme, Level.WARNING,
                  "Failed to collect Statistics on report");
      }
  }

    /**
     * Post processing step after a report; nothing to do here.
     *
     * @return SUCCESS
     */
    public ESMResult postProcessUpdates()
        throws ESMException
    {
        return ESMResult.SUCCESS;
    }
}
