package com.sun.netstorage.mgmt.agent.facility.ReportPreProcessor;

import com.sun.netstorage.mgmt.agent.facility.ESMInstanceCollection.FileUtilities;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;
import java.util.logging.Level;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.CIMAssociatorProvider;
import javax.wbem.provider.CIMInstanceProvider;

/**
 * This class is used to change past or current incoming File Object paths to
 * Snapshot objects that refer to one or more physical file, that will later be populated
 * with incoming data, allowing the data to be intact during the time of a rescan
 *
 * This class must be instantiated per scan attempt
 */
public class SnapShotHandler  {

    /**
     * One tracer shared by all handlers; its calls are guarded by isFine() where the message costs
     * string building.
     */
    private static ESMTracer mTracer =
        new ESMTracer("com.sun.netstorage.mgmt.agent.facility.ReportPreProcessor.SnapShotHandler");

    private static final Level traceOneOffs = Level.FINEST;

    // ********* Determine location of where to keep files, if possible ********
    static final File FILE_DIR =
        (null == System.getProperty("esmom.store.base")) ?
            null :
            new File(System.getProperty("esmom.store.base") + "/ssrep/");

    static final String TMP_FILE_PREFIX = "TEMP_SNAPSHOT_FILE";
    static final String TMP_FILE_SUFFIX = ".SnapShottmp";

    static {
        // Runs once at class load. It removes leftover temp files that match TEMP_FILE_PREFIX and
        // TEMP_FILE_SUFFIX; snapshot list files use FILE_PREFIX, so they are left alone.
        if (null != FILE_DIR) {
            FILE_DIR.mkdirs();
            // ** CLEAN UP ANY IF ANY ************
            // Note to self : do we need to check for
            // file lock?  Or is it ok if two agents are
            // accessing the same directory.
            (new FileUtilities(mTracer, null)).deleteFiles(FILE_DIR, TMP_FILE_PREFIX, TMP_FILE_SUFFIX);
        }
    }

    // ***** FILE Prefix ******
    private static final String FILE_PREFIX = "SnapShotList";

    // ****** Stuff you may need to see *******
    public final static String CLASS_SNAPSHOT_ASSOCIATOR = "StorEdge_RM_ConfiguredScanSnapShots";
    /**
     * Holds the paths of the snapshot files under PROP_SH_FILES, as a Vector of String paths.
     */
    public final static String CLASS_SNAPSHOT_LIST = "StorEdge_RM_SnapShotList";

    private final static String PROP_SH_NAME = "Name";
    private final static String PROP_SH_FILES = "ReportSnapShots";

    /**
     * CIMProperty name of ConfiguredScan
     */
    private static final String PROP_CONFIGURED_SCAN_OP = "ConfiguredScan";
    private static final String PROP_SNAPSHOT_OP = "SnapShots";

    // *************** Error Messages *********
    private static final String NO_FILE_WARNING =
        "Warning, a file assocated as part of a snapshot instance would not found. " +
        "It is possible that all itmes in the file had been removed from a previous scan (expected behavor). " +
        " It's also possible that the file was deleted externally.  In this case all snapshot" +
        " instances that were part of this file will show up as new items in the next repot.";

    // ************* RUNTIME CACHE *********
    private ESMOMUtility ESMOMUtil = null;

    private ProviderCIMOMHandle CIMOMHandle = null;

    private CIMObjectPath OPConfiguredScan = null;

    private boolean commited = false;

    // CLASSES AS FOUND in REPOSITORY
    CIMInstance instanceSSL = null;

    /**
     * This is the suffix after the '.' in snapshot file names. collectLists may replace it with
     * the key taken from the first existing file, so files from several scans share one suffix.
     */
    private String uniqueKey = null;

    // Amount of ObjectPaths we can store in one file
    private int singleListLimit = 1;

    // Same as instanceSSL.getPropertyValue(PROP_SH_FILES) will return
    private Vector existingFilesVec = null;

    // Any new files used for this scan
    private Vector newListVec = null;

    // ******* ENCAPSULATION ********************
    // ** MANAGEMENT AND UTILS FOR SINGLE SNAPSHOT LISTS **
    SingleSnapShotList currentSingleList = null;

    /**
     * Holds one SingleSnapShotList per file already on record, in the order stored in
     * PROP_SH_FILES. getNextList walks it through snapShotListI.
     */
    LinkedList listSnapShotLists = new LinkedList();

    Iterator snapShotListI = null;

    // * Wrapper work list grab the next list we should be putting things in and returns that
    SingleSnapShotList workingSSL = null;

    /**
     * Set when prepareNextWorkList takes the new-file branch. Only then does commitChanges write
     * PROP_SH_FILES back to the repository.
     */
    private boolean newListsAdded = false;
    /**
     * Lists are added here only when the caller moves past them in getNextList. Both commit and
     * abort act only on these lists plus newListVec.
     */
    LinkedList processedLists = new LinkedList();

    /**
     * Created afresh on each prepareNextWorkList call, so lists processed since the last call are
     * also looked at.
     */
    Iterator processedListsI = null;

    // *** Metrics **********
    // INIT and FINAL file size
    // init : retrived in collectLists, final : after commit, the total size
    // of all SNAPSHOT data
    private long initialFileSizeSnapShot = 0;

    private long commitedFileSizeSnapShot = 0;
    // ****************************************

    /************************************************
     ****************** CONSTRUCTORS **************
     ***********************************************/

    /**
     * Personal Constructor for Delete
     *
     * @throws IllegalArgumentException bad parameters passed in
     */
    private SnapShotHandler(CIMObjectPath OPConfiguredScan, ProviderCIMOMHandle CIMOMHandle) {

        if ((null == CIMOMHandle) || (null == CIMOMHandle))
            throw new IllegalArgumentException("null Handle or ConfiguredScan");

        this.CIMOMHandle = CIMOMHandle;
        this.OPConfiguredScan = OPConfiguredScan;
        ESMOMUtil = new ESMOMUtility(this.CIMOMHandle);

        newListVec = new Vector();
    }

    /**
     * Master Constructor
     *
     * @throws IllegalArgumentException bad parameters passed in
     */
     public SnapShotHandler(int singleListLimit, CIMObjectPath OPConfiguredScan,
                            ProviderCIMOMHandle CIMOMHandle, String uniqueKey)
                throws ESMException {

        this(OPConfiguredScan, CIMOMHandle);

        // A limit of 0 is accepted; only negative values are rejected.
        if ((0 > singleListLimit)
            || (null == uniqueKey))

            throw new IllegalArgumentException("Invalid limit or null key");

        // The private constructor has already run when this check throws. The handle and utility
        // are set, but no lists are collected.
        if (null == FILE_DIR) {
            ESMException exception = new ESMException(ATResult.FILE_IO_ERROR);
            exception.addDebugMessage("Ensure that esmom.store.base is set to a writtable directory!");
            throw exception;
        }

        this.uniqueKey = uniqueKey;
        this.singleListLimit = singleListLimit;

        // This must run last, because it needs uniqueKey and singleListLimit and may overwrite
        // uniqueKey.
        collectLists();
    }

    /**
     * gets Initial File Size.  The initialFileSize is collected during the
     * Constructor
     *
     * @return initial file size
     */
    public long getInitialFileSize() {
        return initialFileSizeSnapShot;
    }

    /**
     * Gets Final File size
     *
     * @return  final file size
     */
    public long getFinalFileSize() {
        return commitedFileSizeSnapShot;
    }

    /**
     * Gets Number of Snapshot Files.  Warning:  Only construct is reliable
     * Usage of any class functions other than getInitialFileSize may affect this call
     */
    public int getNumberSnapShotFiles() {
        // This counts files from the repository plus any new files that prepareNextWorkList has
        // added. After addInstance has created files, the number no longer matches the count at
        // construction.
        return (null == existingFilesVec) ? 0 : existingFilesVec.size();
    }

    /**
     * Gets any the next list and returns it in using SingleSnapShotList.
     *
     * @return the next list, null if it's empty
     */
     public SingleSnapShotList getNextList() throws ESMException {

        // Say you're finished working with this list!
        if (null != currentSingleList)
            processedLists.add(currentSingleList);

        // The list being left is moved to processedLists before the next one is taken. The caller
        // must keep calling until this returns null, or the last list is never committed or
        // aborted.
        if ((null == snapShotListI)
            || (!snapShotListI.hasNext())) {

            currentSingleList = null;
        } else {
            currentSingleList = (SingleSnapShotList) snapShotListI.next();
            // The map is filled only when a list is handed out, so lists that were never reached
            // are not read.
            currentSingleList.populateMap();
        }

        return currentSingleList;
    }

    /**
     * Tries to add the current instance to the snapshot
     * list.
     *
     * @param instance new Instance
     * @return SUCCESS, or the result of the error that occurred
     */
    public ESMResult addInstance(CIMInstance instance) {

        ESMResult result = ESMResult.SUCCESS;

        try {

            // ************* ADDING *****************

            if ((null == workingSSL) || (false == workingSSL.putNewInstance(instance))) {

                prepareNextWorkList();
                if (null == workingSSL)
                    throw new ESMException(ATResult.FILE_IO_ERROR);
                workingSSL.putNewInstance(instance);
            }

        } catch (ESMException esme) {
            ESMOMUtility.traceESMException(this,
                                           mTracer,
                                           esme,
                                           Level.WARNING,
                                           "Occured while attempting to add instance to snapshot list or repository");

            result = esme.getResult();
        }

        return result;
    }

    /**
     * Commits the changes to the repository
     */
     public void commitChanges() throws CIMInstanceFailureException {

        SingleSnapShotList tempLastWorkedListDidntCheckICant = null;

        // processedLists is set at declaration and never reassigned, so this test is always true.
        if (null != processedLists) {

             processedListsI = processedLists.iterator();

             while (processedListsI.hasNext()) {

                 tempLastWorkedListDidntCheckICant = (SingleSnapShotList)processedListsI.next();
                 tempLastWorkedListDidntCheckICant.commitAnyChanges();
                 // The size is read after commitAnyChanges, so the total reflects the written
                 // files.
                 commitedFileSizeSnapShot += tempLastWorkedListDidntCheckICant.getSnapShotFileSize();
             }
         }

        // ******************** HANDLE NEW VECTORS ***************

        for (int a = 0; a < newListVec.size(); a++) {

            tempLastWorkedListDidntCheckICant = (SingleSnapShotList)newListVec.elementAt(a);

            // Things added, things removed
            tempLastWorkedListDidntCheckICant.commitAnyChanges();

            commitedFileSizeSnapShot += tempLastWorkedListDidntCheckICant.getSnapShotFileSize();

        }

        // ****** Update Snapshot Instance ***********

        if (newListsAdded) {

            if (mTracer.isFine())
                mTracer.fineESM(this, "ADDED NEW STUFF!  New size of Vec : " + existingFilesVec.size());

            // existingFilesVec already holds the paths added by prepareNextWorkList, so this
            // replaces the whole file list in the repository.
            instanceSSL.setProperty(PROP_SH_FILES,
                                    new CIMValue(existingFilesVec));

            try {
                CIMOMHandle.setInstance(ESMOMUtility.returnNormalizeNameSpace(instanceSSL.getObjectPath()),
                                        instanceSSL);
            } catch (CIMException cime) {
                mTracer.severeESM(this, "Failed to update Snapshot Instance list in repository");
                throw new  CIMInstanceFailureException(ATResult.INFO_UPDATE,
                                                      CLASS_SNAPSHOT_LIST,
                                                      cime);
            }
        }

        // Once this is set, finalizeOnExit and finalize do nothing, so committed files are not
        // aborted.
        commited = true;

        return;
     }

    /**
     * Perform any cleanup when the caller is finished and no commits will be made
     */
    public void finalizeOnExit() {

        // Without this guard, an abort after a commit would undo committed lists.
        if (commited)
            return;

        SingleSnapShotList tempLastWorkedListDidntCheckICant = null;

        if (null != processedLists) {

             processedListsI = processedLists.iterator();

             while (processedListsI.hasNext()) {

                 tempLastWorkedListDidntCheckICant = (SingleSnapShotList)processedListsI.next();
                tempLastWorkedListDidntCheckICant.abortAnyChanges();
             }

            // ******************** HANDLE NEW VECTORS ***************

            for (int b = 0; b < newListVec.size(); b++) {

                tempLastWorkedListDidntCheckICant =
                    (SingleSnapShotList)newListVec.elementAt(b);

                tempLastWorkedListDidntCheckICant.abortAnyChanges();
            }

        }

        return;

    }

    /**
     * Override Finalize
     */
    protected void finalize() throws Throwable {
        // If the caller never calls commitChanges or finalizeOnExit, garbage collection still
        // aborts uncommitted changes.
        finalizeOnExit();
        super.finalize();
    }

    /************************************************
     *** I/O INTERNAL METHODS *********************
     ***********************************************/

    /**
     * Gets all lists associated to ConfiguredScan
     */
    private void collectLists() throws ESMException {

        CIMAssociatorProvider cap = null;

        CIMObjectPath OPPattern = null;

        cap = CIMOMHandle.getInternalCIMAssociatorProvider();

        OPPattern = ESMOMUtility.generateObjectPath(CLASS_SNAPSHOT_ASSOCIATOR, null);

        try {

            // ****** get or create list *******************
            CIMObjectPath[] OPFindFile = cap.associatorNames(OPPattern,
                                                             OPConfiguredScan,
                                                             CLASS_SNAPSHOT_LIST,
                                                             null,
                                                             null);

            // Only the first associated list instance is used; any further ones are ignored here.
            if ((null == OPFindFile)
                || (OPFindFile.length <= 0)) {

                instanceSSL = null;
            } else {

                CIMObjectPath OPSnapShotList = OPFindFile[0];

                instanceSSL =
                    ESMOMUtil.getCheckedInstance(OPSnapShotList, false, true, false, null, false);
            }

            // When no list is found, a new list instance and its association are created, with an
            // empty file vector.
            if (null == instanceSSL) {
                 createNewSnapShotList();
            }

            // ***************************************************

            CIMValue cimVFiles =
                                (null == (cimVFiles = ESMOMUtil.getValueFromInstance(instanceSSL, PROP_SH_FILES, false, false)))
                                ||
                                (null == cimVFiles.getValue()) ?

                                (null) :
                                (cimVFiles);

            // If we still havn't got anything!
            if (null == cimVFiles) {
                existingFilesVec = new Vector();
            } else {
              existingFilesVec = (Vector)cimVFiles.getValue();
            }

             listSnapShotLists = new LinkedList();

            // Build a list for each existing file
            if ((null != existingFilesVec)
                && (0 < existingFilesVec.size())) {

                for (int a = 0; a < existingFilesVec.size(); a++) {

                    File fileExist = new File((String)existingFilesVec.elementAt(a));

                    // The key is recovered only from the first file. Example:
                    // "SnapShotList12345.abc" gives uniqueKey "abc".
                    if (a == 0)
                        extractOldKeyFromFile(fileExist.getName());


                    // A missing file is logged, but its list is still built. length() returns 0
                    // for it, so it adds nothing to the initial size.
                    if (!fileExist.exists()) {
                        mTracer.warningESM(this, NO_FILE_WARNING);
                    }

                    listSnapShotLists.add(new SingleSnapShotList(singleListLimit, fileExist, ESMOMUtil));

                    initialFileSizeSnapShot += fileExist.length();
                }

                if (mTracer.isFine()) {
                    mTracer.fineESM(this, "Using Key for FileNames : " + uniqueKey);
                    mTracer.fineESM(this, "Number of snapshot files assocated to last snapshot : " + existingFilesVec.size());
                }
            }

            snapShotListI = listSnapShotLists.iterator();

        } catch (CIMException cime) {
            throw new CIMInstanceFailureException(ATResult.INFO_GET,
                                                  CLASS_SNAPSHOT_LIST,
                                                  cime);
        }
    }

    /**
     * Decides on a New Work List
     */
    private void prepareNextWorkList() {

        // Sanity Check
        if (workingSSL != null)
            workingSSL.resetList();

        workingSSL = null;

        // Reuse is only attempted among processed lists, that is, lists the caller has already
        // passed in getNextList.
        if (null != processedLists) {
            processedListsI = processedLists.iterator();
        }

        if (null != processedListsI) {

            // Reuse the first processed list that still has room
            while (processedListsI.hasNext()) {

                // ******************* Get the List *****************
                workingSSL = (SingleSnapShotList)processedListsI.next();

                if (workingSSL.canPutNewObjectPath()) {
                    break;
                } else {
                    workingSSL = null;
                }
            }

        } else {
            workingSSL = null;
        }

        // ****************** NEW FILE *******************
        if (null == workingSSL) {

            newListsAdded = true;

            try {

                // The name has the form FILE_PREFIX, then generated characters, then "." and
                // uniqueKey. FILE_PREFIX has no '.', so extractOldKeyFromFile finds the key after
                // the first dot.
                File newFile = File.createTempFile(FILE_PREFIX, "." + uniqueKey, FILE_DIR);

                workingSSL = new SingleSnapShotList(singleListLimit, newFile, ESMOMUtil);

                // The path is recorded at once, so commitChanges persists it along with the other
                // files.
                existingFilesVec.add(newFile.getPath());

                newListVec.add(workingSSL);

            } catch (Exception e) {
                // On failure, only a trace is written and workingSSL stays null.
                mTracer.exceptionESM(this,
                                      Level.SEVERE,
                                      "While attempting to create new snapshot file",
                                      e);
            }
        }

    }

    /**
     * Method used to create new snapshotlist.  This happens if we didn't retrieve an existing
     * list during the collectList() method
     */
    private void createNewSnapShotList() throws CIMInstanceFailureException {

        CIMObjectPath OPSnapShotList = null;

        CIMObjectPath OPSnapShotInstanceScan = null;

        CIMInstance snapShotScanListTemp = null;

        CIMInstanceProvider cip = CIMOMHandle.getInternalCIMInstanceProvider();

        OPSnapShotInstanceScan = ESMOMUtility.generateObjectPath(CLASS_SNAPSHOT_ASSOCIATOR, null);

        OPSnapShotList = ESMOMUtility.generateObjectPath(CLASS_SNAPSHOT_LIST, null);

        // Create list
        try {

            // The Name property carries uniqueKey, which is the key in use at this point.
            instanceSSL = ESMOMUtil.makeCIMInstance(OPSnapShotList, false, true, true, null);

            instanceSSL.setProperty(PROP_SH_NAME,
                                    new CIMValue(uniqueKey));

            instanceSSL.setProperty(PROP_SH_FILES,
                                    new CIMValue(new Vector()));

            cip.createInstance(OPSnapShotList,
                               instanceSSL);


            // Then create association!
            snapShotScanListTemp =
                ESMOMUtil.makeCIMInstance(OPSnapShotInstanceScan, false, true, true, null);

            snapShotScanListTemp.setProperty(PROP_CONFIGURED_SCAN_OP,
                                             new CIMValue(OPConfiguredScan));

             // The association points at the namespace-normalized path of the new list instance.
             snapShotScanListTemp.setProperty(PROP_SNAPSHOT_OP,
                                              new CIMValue(ESMOMUtility.returnNormalizeNameSpace(instanceSSL.getObjectPath())));

            cip.createInstance(OPSnapShotInstanceScan,
                               snapShotScanListTemp);

        } catch (CIMException cime) {
            throw new CIMInstanceFailureException(ATResult.INFO_CREATE,
                                                  CLASS_SNAPSHOT_LIST,
                                                  cime);
        }
    }

    /************************************************
     *** STATIC METHODS ***************************
     ***********************************************/

     /**
     * Delete snap shots
     *
     * @param OPConfiguredScan the configuredScan
     * @param CIMOMHandle the CIMOM handle
     * @return ESMResult SUCCESS, or the error result if an unexpected error occurs
     * in deleting the slist or slinks
     */
     public static ESMResult deleteSnapShots(CIMObjectPath OPConfiguredScan,
                                             ProviderCIMOMHandle CIMOMHandle) {

         ESMResult result = ESMResult.SUCCESS;

         // Uses the private constructor, so FILE_DIR is not required and no lists are collected.
         SnapShotHandler sstmp = new SnapShotHandler(OPConfiguredScan, CIMOMHandle);

        return sstmp.deleteSnapShotsImpl();

     }
    /**
     * Delete snap shots implemenation
     * See Delete Snapshot Params
     */
    private ESMResult deleteSnapShotsImpl() {

        ESMResult result = ESMResult.SUCCESS;

        try {

             CIMObjectPath OPSnapShotStorEdge_RM_ConfiguredScanSnapShots = null;


            // ************ Basically Delete selfs in Sklist *********
            CIMAssociatorProvider cap = CIMOMHandle.getInternalCIMAssociatorProvider();

            OPSnapShotStorEdge_RM_ConfiguredScanSnapShots =
                ESMOMUtility.generateObjectPath(CLASS_SNAPSHOT_ASSOCIATOR, null);

            // ******** Get the sklist ************
            CIMObjectPath[] slistArray = null;
            CIMObjectPath[] slinkArray = null;

            try {
                slistArray = cap.associatorNames(OPSnapShotStorEdge_RM_ConfiguredScanSnapShots,
                                                OPConfiguredScan,
                                                CLASS_SNAPSHOT_LIST,
                                                null,
                                                null);

                if (null == slistArray) {
                    // Nothing
                    slistArray = new CIMObjectPath[0];
                }

                // All reference instances of the associator class that point at this
                // ConfiguredScan are fetched here, so they can be removed.
                slinkArray = cap.referenceNames(OPSnapShotStorEdge_RM_ConfiguredScanSnapShots,
                                                OPConfiguredScan,
                                                null);

                if (null == slinkArray) {
                    // Nothing
                    slinkArray = new CIMObjectPath[0];
                }
            } catch (CIMException cime) {
                throw new CIMInstanceFailureException(ATResult.INFO_GET,
                                                      "Snapshot List or Reference",
                                                      cime);
            }


            // ********* First delete the References *******
            for (int a = 0; a < slinkArray.length; a++) {

                try {
                    CIMOMHandle.deleteInstance(slinkArray[a]);
                } catch (CIMException cime) {
                    throw new CIMInstanceFailureException(ATResult.INFO_GET,
                                                          slinkArray[a].toString(),
                                                          cime);
                }
            }

            // ********* Delete the SnapShotList *******
            for (int a = 0; a < slistArray.length; a++) {

                // Delete all files we can; failed deletes are ignored.

                ESMOMUtility.normalizeNameSpace(slistArray[a]);
                CIMInstance sklistInstance = ESMOMUtil.getCheckedInstance(slistArray[a],
                                                                          false,
                                                                          true,
                                                                          false,
                                                                          null,
                                                                          true);

                // The same null-folding as in collectLists is used here. A list with no file
                // property deletes no files but is still removed.
                CIMValue cimVFiles =
                   (null == (cimVFiles = ESMOMUtil.getValueFromInstance(sklistInstance, PROP_SH_FILES, false, false)))
                   ||
                   (null == cimVFiles.getValue()) ?

                       (null) :
                       (cimVFiles);

                if (null == cimVFiles) {
                    // This reuses the existingFilesVec field, which this handler uses only for
                    // deletion.
                    existingFilesVec = new Vector();
                } else {
                    existingFilesVec = (Vector)cimVFiles.getValue();

                }

                File tempfile = null;

                // Delete files
                for (int b = 0; b < existingFilesVec.size(); b++) {

                    tempfile = new File((String)existingFilesVec.elementAt(b));
                    // The result of delete() is ignored. A file that is missing or locked does not
                    // stop removal of the instance.
                    tempfile.delete();
                }

                try {
                    CIMOMHandle.deleteInstance(slistArray[a]);
                } catch (CIMException cime) {
                    throw new CIMInstanceFailureException(ATResult.INFO_GET,
                                                          slistArray[a].toString(),
                                                          cime);
                }
            }

        } catch (ESMException esme) {
            ESMOMUtility.traceESMException(this,
                                           mTracer,
                                           esme,
                                           Level.WARNING,
                                           "Error removing snapshots");
            result = esme.getResult();
        }

        return result;
    }

    /**
     * Extracts the old key from the old file found.  If we are unable to do so, then
     * a warning is logged.
     *
     * @param oldFileName
     */
    private void extractOldKeyFromFile(String oldFileName) {

        if ((null == oldFileName)
            || (0 == oldFileName.length())) {

            mTracer.warningESM(this, "Null or Empty existing file name, UniqueKey Not Updated");
            return;
        }

        int intIndex = oldFileName.indexOf('.');

        // A name with no '.', or one ending in '.', leaves uniqueKey unchanged. Example:
        // "SnapShotList12." is rejected.
        if ((intIndex >= 0)
            && (intIndex + 1 < oldFileName.length())) {

            uniqueKey = oldFileName.substring(intIndex + 1);

        } else {
            mTracer.warningESM(this,
                               "Did not find seperator in snapshot file name " + oldFileName + ". No change made to Unique key");
        }
    }
}
