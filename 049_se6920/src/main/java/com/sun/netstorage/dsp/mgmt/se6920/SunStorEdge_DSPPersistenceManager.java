package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.array.mgmt.se6120.internal.ProviderToBOLConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt8;
import javax.wbem.cimxml.CIMXml;
import javax.wbem.cimxml.CIMXmlFactory;
import javax.wbem.client.CIMOMHandle;

/*
*
* A singleton class for managing and persisting provider instances as XML.
* This class is a singleton with synchronized methods to prevent multiple writers simultaneously attempting to persist data.
* It loads persisted information ( if it exists ) from XML, associates it with the instances cached by the provider
* and writes the current configuration back to disk, keeping a rotating set of backups.
*
*/

public class SunStorEdge_DSPPersistenceManager {
    // Data to maintain STATIC singleton structure in this class
    private static String CLASSNAME = "SunStorEdge_DSPPersistenceManager";
    private static SunStorEdge_DSPPersistenceManager singleton = null;

    // absolute paths of the persistence related files

    private static final String DEFAULT_DEBUG_FILE_PATH = "/opt/se6x20/resources/PersistenceDebug.err";
	private static final String DEFAULT_PERSISTENCE_FILE_PATH = "/opt/se6x20/resources/DspPersistence.xml";
    private static final String TEMP_PERSISTENCE_FILE_PATH = "/opt/se6x20/resources/DspPersistenceTemp.xml";

    private static final String DEFAULT_FACTORY_PERSISTENCE_FILE_PATH = "/opt/se6x20/resources/DspFactorySettings.xml";
    private static final String DEFAULT_RELEASE_FILE_PATH = "/etc/release";


    private static final String XML_FILE_NAME = "/opt/se6x20/resources/DspPersistence.xml";
    private static final String XML_TMP_SUFFIX = ".tmp";
    private static final String XML_BAD_SUFFIX = ".err";
    private static final String XML_BACKUP_SUFFIX = ".bkup";
    private static final String RENAME_UNIX_COMMAND = "mv -f ";
    private static final int RENAME_SUCCESS = 0;
    private static final int RENAME_FILE_NOT_FOUND = 1;
    private static final int RENAME_FAILED = 2;
    private static final String PERSISTENCE_FILE_PATH_KEY = "persistence-file-path";
    private static final String BACKUP_SUFFIX = ".bkup";

    // this indicates the current path of the persistence file
    private static String persistenceFilePath = "/opt/se6x20/resources/DspPersistence.xml";
	private static String factoryPersistenceFilePath = "/opt/se6x20/resources/DspFactorySettings.xml";

    // this indicates the current path of the last good persistence file
    private static String persistenceFileBackupPath = "/opt/se6x20/resources/DspPersistence.xml.bkup";

    // XML format constants
    private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private static final String XML_ROOT_B = "<sscs_dsp_persistence xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">";
    private static final String XML_ROOT_E = "</sscs_dsp_persistence>";
    private static final String XML_PREV_B = "<PREVIOUS_PERSISTED>";
    private static final String XML_PREV_E = "</PREVIOUS_PERSISTED>";
    private static final String XML_MGMT_PERSIST_INFO_B = "<MANAGEMENT_PERSISTED_INFO>";
    private static final String XML_MGMT_PERSIST_INFO_E = "</MANAGEMENT_PERSISTED_INFO>";

    // maximum length of a custom persistence name
    private static final int CUSTOM_PERSISTENCE_NAME_MAX = 1000;


    // class names for classes normally persisted
    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String PROFILE_CLASS = "SunStorEdge_StorageSettingWithHints";
    private static String ALLOCATED_POOL_CLASS =
      "SunStorEdge_DSPAllocatedFromStoragePool";
    private static String HOSTEDPOOL_CLASS =
      "SunStorEdge_DSPHostedStoragePool";
    private static String ELEMENT_SETTING_CLASS =
      "SunStorEdge_DSPElementSettingData";
    private static String STORAGE_CAPABILITIES_CLASS =
	"SunStorEdge_DSPStorageCapabilities";
    private static String ELEMENT_CAPABILITIES_CLASS =
      "SunStorEdge_DSPElementCapabilities";
    private static String MGMT_PERSISTENCE_INFO_CLASS = "SunStorEdge_DSPManagementPersistenceInfo";
    private static String STORAGE_EXTENT_CLASS = "SunStorEdge_DSPStorageExtent";
    private static String STORAGE_SYSTEM_CLASS = "SunStorEdge_DSPStorageSystem";
    private static String STORAGE_POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String EXTERNAL_COLLECTION_CLASS = "SunStorEdge_DSPExternalCollection";
    private static String EXTERNAL_EXTENT_CLASS = "SunStorEdge_DSPExternalExtent";
    private static String SYSTEM_SETTING_6120_CLASS = "SunStorEdge_6120SystemSetting";
    private static String SYNTHSETTING_CLASS = "SunStorEdge_DSPSyntheticSettingData";
    private static String SYNTH_ELEMENT_SETTING_CLASS = "SunStorEdge_DSPSyntheticElementSettingData";
    private static String ARRAY_CTL_SET_CLASS = "SunStorEdge_DSPArrayControllerSettingData";
    private static String EXTENT_ARRAY_SETTING_CLASS = "SunStorEdge_DSPExtentArraySettingData";
    private static String STORAGE_DOMAIN_CLASS = "SunStorEdge_DSPStorageDomain";
    private static String SOFTWARE_IDENTITY_CLASS = "SunStorEdge_DSPSoftwareIdentity";
    private static String INSTALLED_SW_IDENTITY_CLASS = "SunStorEdge_DSPInstalledSoftwareIdentity";

    // property names used from alternate instances

    // SunStorEdge_DSPStorageVolume
    private static final String DEVICE_ID = "DeviceID";
    private static final String EXTENT_STATUS = "ExtentStatus";

    // SUnStor_DSPStorageProfile
    private static final String INSTANCE_ID = "InstanceID";

    // property values for instances used to check type
    private static final String DEFAULT_POOL_ID = "DEFAULT";
    private static final String DEFAULT_PROFILE_ID = "FACTORY_DEFAULT";

    // association role names
    private static String ALLOC_POOL_VOLUME = "Dependent";
    private static String ALLOC_POOL_POOL = "Antecedent";
    private static String ELEMENT_SETTING_SETTING = "SettingData";
    private static String ELEMENT_ELEMENT = "ManagedElement";
    private static String ELEMENT_CAPABILITIES_SETTING = "Capabilities";
    private static String ELEMENT_CAPABILITIES_ELEMENT = "ManagedElement";
    private static String EXTERNAL_EXTENT_COLLECTION = "Collection";
    private static String EXTERNAL_EXTENT_MEMBER = "Member";

    // property names from SunStorEdge_DSPStorageCapabilities for startProcessVDisk logic
    private static String NO_SINGLE_POINT_OF_FAILURE = "NoSinglePointOfFailure";
    private static String DATA_REDUNDANCY = "DataRedundancy";

    private static String DATA_REDUNDANCY_DEFAULT = "DataRedundancyDefault";

    // property names from SunStorEdge_tDSPStorageProfile for startProcessVDisk logic
    private static String SEGMENT_SIZE = "SegmentSize";

    private static String HOSTED_POOL_GROUP = "GroupComponent";
    private static String HOSTED_POOL_PART = "PartComponent";

    // String constants for SoftwareIdentity modification
    private static final String SW_ID_SYSTEM = "System";
    private static final String SW_ID_SW = "InstalledSoftware";
    private static final String SW_ID_MAJOR = "MajorVersion";
    private static final String SW_ID_MINOR = "MinorVersion";
    private static final String SW_ID_REV = "RevisionNumber";
    private static final String SW_ID_BLD = "BuildNumber";
    private static final String SW_ID_VERSION = "VersionString";

    // provider CIMContext for this manager
    private static ConfigContext context = null;

    // lists of persisted instances
    List persistedInstances = Collections.synchronizedList(new ArrayList());
    List persistedFactoryInstances = Collections.synchronizedList(new ArrayList());
    static boolean firstBoot = true; // cleared once a user persistence file has been loaded
    static int runCount = 0; // used to downswing frequncy of retries for configuring T4 volume

    // Reference for processVDiskThread
    private static Thread processVDiskThread = null;

    /* PUBLIC ACCESSOR METHODS AND CONSTRUCTORS */

    public static Thread getProcessVDiskThread()
    {
	return processVDiskThread;
    }

    // This is the publicly accessible (and only) method for getting an instance of the singleton.
    public static synchronized SunStorEdge_DSPPersistenceManager getInstance()
    {
        if (singleton == null)
        {
            // Lazy creation is safe under the class lock. All callers share one manager and its
            // persisted lists.
            singleton = new SunStorEdge_DSPPersistenceManager();
        }

        return singleton;
    }


    // This constructor sets up the paths of the persistence file and its backups
    private SunStorEdge_DSPPersistenceManager()
    {
        // get the path of the persistence file
        if (persistenceFilePath == null) {
                persistenceFilePath = DEFAULT_PERSISTENCE_FILE_PATH;
        }

        // derive the name of the backup persistence file name from the main file name
        persistenceFileBackupPath = persistenceFilePath + BACKUP_SUFFIX;
	}

    /* MAIN METHODS FOR OPERATION OF THIS CLASS */

    // runs a shell command and waits for it, closing its streams
    private static void runAndWait(String cmd) throws IOException {
        Process proc = Runtime.getRuntime().exec(cmd);
        try {
            proc.waitFor();
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();
        } finally {
            proc.getInputStream().close();
            proc.getOutputStream().close();
            proc.getErrorStream().close();
        }
    }

    // restores the persistence file from the first backup, or removes it when no backup exists
    public synchronized void recoverLastPersistenceBackup() {
        final String METHOD = "recoverLastPersistenceBackup";
        Trace.methodBegin(this, METHOD);

        String cmd = null;

        // The first backup is the persistence path plus ".bkup0", the file that
        // storeAllPersistedInstancesToXml rotates in.
        String firstBackupPath = new String(persistenceFileBackupPath + "0");
        File fback = new File(firstBackupPath);

        try {

            if (fback.exists()) {
                // found the first backup so recreate the persistence file from it
                Trace.info(this, METHOD, ": " + firstBackupPath + " exists... ");
                Trace.info(this, METHOD, ": " + "Recovering " + persistenceFilePath + " from " + firstBackupPath);
                // Copy the first backup to persistenceFilePath
                cmd = "cp -f " + firstBackupPath + " " + persistenceFilePath;
                // The copy is waited for; its exit code is not checked.
                runAndWait(cmd);
            } else {
                // didn't find first backup so keep a debug copy of the persistence file and delete it
                File fdebug = new File(persistenceFilePath);
                if (fdebug.exists()) {
                    Trace.info(this, METHOD, ": " + persistenceFilePath + " exists... ");
                    Trace.info(this, METHOD, ": " + "Creating persistence debug file" + persistenceFilePath + ".debug ");
                    cmd = RENAME_UNIX_COMMAND + persistenceFilePath + " " + persistenceFilePath + ".debug";
                    runAndWait(cmd);
                }
                // remove the persistence file
                Trace.info(this, METHOD, ": " + "Removing user persistence file" + persistenceFilePath);
                cmd = "rm -f " + persistenceFilePath;
                // The mv above has finished, so the debug copy exists before this rm runs.
                runAndWait(cmd);
            }

        } catch (IOException ioe) {
            // log just info here, assume this is normal recovery
            Trace.info(this, ": Failed to recover last persisted backup... ", ioe);
        }
    }

    /**
     * Saves ALL persisted data cached by this class. This method is synchronized to ensure that only one saves active at once.
     * The data is written to a temporary file first; the existing backups are then cycled, the current
     * persistence file becomes the first backup and the temporary file replaces the persistence file.
     *
     */
    public synchronized void storeAllPersistedInstancesToXml() {
        final String METHOD = "storeAllPersistedInstancesToXml";
        Trace.methodBegin(this, METHOD);

        // Writes go to DspPersistence.xml.tmp and are renamed into place only after a complete,
        // successful write and close.
        String currentTmpPath = XML_FILE_NAME + XML_TMP_SUFFIX;
        String currentBackupPath = XML_FILE_NAME + XML_BACKUP_SUFFIX;

        FileOutputStream stream = null;

        // tmp persistence file built later
        Trace.info(this, METHOD, " Creating temp XML file " + currentTmpPath);
        try
        {
            stream = new FileOutputStream(currentTmpPath);
            Trace.info(this, METHOD, " " + currentTmpPath + " opened for writing");
        }
        catch (Exception openException)
        {
            Trace.error(this, " Failed to open " + currentTmpPath  + " persistence file", openException);
            cleanupFileError(currentTmpPath, stream);
            Trace.info(this, METHOD, " Aborting config save");
            return;
        }

        // Temp-file writes are aborted before any rename, so a failed write leaves the current
        // file and the backups untouched. The partial temp file is kept as .tmp.err.
        if (!writeXmlConfig(stream, null))
        {
            Trace.error(this, METHOD, " Unable to write config to " + currentTmpPath);
            cleanupFileError(currentTmpPath, stream);
            Trace.info(this, METHOD, " Aborting config save");
            return;
        }

        try
        {
            stream.close();
        }
        catch (IOException ioe)
        {
            Trace.error(this, METHOD, " Unable to close " + currentTmpPath);
            // The stream is already closing or closed, so null is passed and only the rename to
            // .err happens.
            cleanupFileError(currentTmpPath, null);
            Trace.info(this, METHOD, " Aborting config save");
            return;
        }

        try
        {
            int result = RENAME_SUCCESS;
            // rename the current backup files to make room for new backup
            String baseFilename = new String(currentBackupPath);
            // Backups shift from the highest index down: bkup8 goes to bkup9 before bkup7 goes to
            // bkup8, so none is overwritten. At most ten backups, bkup0 to bkup9, are kept. The
            // old bkup9 is replaced by mv -f.
            for (int i = 8; i >= 0; i--)
            {
                String oldname = new String(baseFilename + i);
                String newname = new String(baseFilename + (i + 1));
                result = renameFile(oldname, newname);
                // A missing source is normal when fewer backups exist, so only a real failure is
                // logged.
                if ((result != RENAME_SUCCESS) && (result != RENAME_FILE_NOT_FOUND))
                {
                    try
                    {
                        String[] logArgs = new String[2];
                        logArgs[0] = oldname;
                        logArgs[1] = newname;
                        LogAPI.staticLog("PERSISTENCE_RENAME_ERROR", logArgs, null);
                    }
                    catch (Exception logEx) {}
                }
            }
            //rename the persistence file to make room for the new file
            result = renameFile(XML_FILE_NAME, baseFilename + "0");
            if ((result != RENAME_SUCCESS) && (result != RENAME_FILE_NOT_FOUND))
            {
                try
                {
                    String[] logArgs = new String[2];
                    logArgs[0] = XML_FILE_NAME;
                    logArgs[1] = baseFilename + "0";
                    LogAPI.staticLog("PERSISTENCE_RENAME_ERROR", logArgs, null);
                }
                catch (Exception logEx) {}
            }
            // rename the temp file to the persistence file
            result = renameFile(currentTmpPath, XML_FILE_NAME);
            if ((result != RENAME_SUCCESS) && (result != RENAME_FILE_NOT_FOUND))
            {
                try
                {
                    String[] logArgs = new String[2];
                    logArgs[0] = currentTmpPath;
                    logArgs[1] = XML_FILE_NAME;
                    LogAPI.staticLog("PERSISTENCE_RENAME_ERROR", logArgs, null);
                }
                catch (Exception logEx) {}
            }
        }
        catch (Exception renameException)
        {
            Trace.error(this, " Unable to rename persistence file(s) ", renameException);
            try
            {
                String[] logArgs = new String[1];
                LogAPI.staticLog("PERSISTENCE_IO_ERROR", logArgs, null);
            }
            catch (Exception logEx) {}
        }

        Trace.methodEnd(this, METHOD);
    }


    /////////////////
    // This is a little helper method that encapsulates the rename functions.
    // It returns 1 if the source file was not found, 0 if the rename was success, 2 if unsucessful
    private int renameFile(String oldName, String newName)
    {
        final String METHOD = "renameFile";
        Trace.methodBegin(this, METHOD);

        File theFile = new File(oldName);
        Process proc = null;
        Runtime runtime = Runtime.getRuntime();

        Trace.info(this, METHOD, " renaming " + oldName + " to " + newName);

        if (!theFile.exists())
        {
            Trace.warn(this, METHOD, oldName + " not found");
            return RENAME_FILE_NOT_FOUND;
        }

        try
        {
            String cmd = RENAME_UNIX_COMMAND + oldName + " " + newName;
            // Runs "mv -f" through a shell command line. The paths are split on spaces, so a path
            // containing spaces breaks the rename. A non-zero exit code of mv counts as a
            // failure.
            proc = runtime.exec(cmd);
            // wait for completion to avoid any race condition
            if (proc.waitFor() != 0)
            {
                Trace.error(this, METHOD, " " + cmd + " failed");
                return RENAME_FAILED;
            }
            Trace.info(this, METHOD, ": " + cmd);
        }
        catch (Exception e)
        {
            Trace.error(this, " Unable to rename " + oldName + " to " + newName, e);
            if (proc != null)
            {
                Trace.error(this, METHOD, " Cleaning up failed shell proc");
                proc.destroy();
            }
            return RENAME_FAILED;
        }

        Trace.info(this, METHOD, "     rename complete ");
        return RENAME_SUCCESS;
    }


    //////////////////
    // this is a recovery procedure for error handling
	private void cleanupFileError(String filename, FileOutputStream stream)
	{
		final String METHOD = "cleanupFileError";
    	Trace.methodBegin(this, METHOD);

        if (stream != null)
        {
            Trace.info(this, METHOD, " closing " + filename);
            try
            {
                stream.close();
            }
            catch (IOException closeException)
            {
                Trace.error(this, METHOD, " Failed to close " + filename);
            }
        }
        else
        {
            Trace.info(this, METHOD, " No FileOutputStream to close for " + filename);
        }

        // rename persistence error file
        Trace.info(this, METHOD, " Renaming " + filename + " to .err");
        renameFile(filename, filename + ".err");
	}


    /////////////////
    // writes the specified data (all if null) to the provided FileOutputStream
    // return true if writes succeed, false otherwise
    private boolean writeXmlConfig(FileOutputStream stream, List arrayList )
    {
        final String METHOD = "writeXmlConfig";
        Trace.methodBegin(this, METHOD);

        List persistenceList = null;

        try
        {
            if (arrayList == null)
            {
                Trace.info(this, METHOD, " Persisting all arrays");
                // get ALL persistence information
                persistenceList = ArrayInventory.getInstance().getArrayInventory();
            }
            else
            {
                Trace.info(this, METHOD, " Persisting specified arrays");
                // get just the data for specified arrays
                persistenceList = arrayList;
            }

            Trace.info(this, METHOD, " Writing headers...");
            writeStringToStream(stream, XML_HEADER + "\n");
            writeStringToStream(stream, XML_ROOT_B + "\n");

            Trace.info(this, METHOD, " Writing mgmt persisted info...");
            // The management info section is written first, then each array's modules, then
            // unmatched instances, and the closing root tag last.
            saveManagementPersistenceInfo( stream );
            // write the persistence to each array
            for (int i = 0; i < persistenceList.size(); i++)
            {
                ArrayObject thisArrayObject =
                  (ArrayObject) persistenceList.get(i);

                Trace.info(this, METHOD, " Persisting info for DSP "
                           + i + ", " + thisArrayObject);
                ModifyBroker.getInstance().persistModulesToXml(thisArrayObject, stream);
            }

            // write persisted info saved from previous session
            Trace.info(this, METHOD, " Writing previously persisted info...");
            savePreviousPersisted( stream );

            // write footers; the caller closes the stream
            Trace.info(this, METHOD, " Writing footers");
            // The stream is left open. The caller closes it before renaming.
            writeStringToStream(stream, XML_ROOT_E);

            Trace.info(this, METHOD, " Done writing persistence");
            return true;
        }
        catch (IOException ioE)
        {
            Trace.error(this, METHOD, " Write failed!!!");
            return false;
        }
		catch (CIMException cimE)
		{
            Trace.error(this, METHOD, " CIM exception - write failed!!!");
            return false;
        }
    }

    /**
    *  Converts the passed instance array to XML and writes it to the stream.
    *  The method is SYNCHRONIZED to prevent multiple writers from accessing the output file at once.
    */

    public static synchronized void instancesToXml(CIMInstance[] input,
            boolean includeQualifiers, boolean includeClassOrigin,
            String propertyList[], boolean showImplied, FileOutputStream stream)
    {
        final String METHOD = "instancesToXml";
        Trace.methodBegin(SunStorEdge_DSPPersistenceManager.class, METHOD);

        CIMXml xmlImpl = CIMXmlFactory.getCIMXmlImpl();

        if (input != null)
        {
            int numInst = input.length;
            Trace.info(SunStorEdge_DSPPersistenceManager.class, METHOD, " converting " + numInst + " instances ");

            for (int i = 0; i < numInst; i++)
            {
                if(input[i] != null)
                {
                    Trace.info(SunStorEdge_DSPPersistenceManager.class, METHOD, " converting CIM instance "
                            + (i+1) + " of " + numInst + ":  "
                            + input[i].getClassName() + " to XML ");
                    try
                    {
                        writeStringToStream(stream,
                                xmlImpl.CIMInstanceToXml(input[i],
                                        includeQualifiers, includeClassOrigin,
                                        propertyList, showImplied));
                    }
                    catch (Exception e)
                    {
                        // A failure converting one instance is logged and skipped, so the file can
                        // be missing that instance while the save still reports success.
                        Trace.error(SunStorEdge_DSPPersistenceManager.class,
                                "Exception converting to XML: ", e);
                    }
                }
            }
        }
        else
        {
            Trace.info(SunStorEdge_DSPPersistenceManager.class, METHOD, " no instances to convert");
        }

        Trace.methodEnd(SunStorEdge_DSPPersistenceManager.class, METHOD);
    }

    /**
    * Initialization method called by provider at start. Loads saved configuration into provider and
    * associates previously persisted instances that were not known at load time. After the load succeeds,
    * this method starts the thread normalizing newly discovered VDisks from the array.
    */
    public synchronized void processPersistedData()
    {
        final String METHOD = "processPersistedData";
        Trace.methodBegin(this, METHOD);

        boolean readFactoryInstances = false;

        // On a load failure the method returns before the poll thread starts and before
        // persistence is flagged.
        if ( loadPersistence() != 0 ) {
            Trace.error(this, METHOD, "Failed to retrieve persisted instances");
            return;
        }

        // processPersistedDataImpl removes items while iterating, so the list is locked to keep
        // other list users out meanwhile.
        synchronized (persistedInstances) {
            processPersistedDataImpl(persistedInstances);
        }

        try {

            // SunStorEdge_DSPManagementPersistenceInfo class path to check whether or not to read factory instances
            CIMObjectPath mpiPath = new CIMObjectPath( MGMT_PERSISTENCE_INFO_CLASS );
            mpiPath.setNameSpace( "\\root\\se6x20\\" );
            CIMClass mpiClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass( mpiPath, false, true, true, null );

            if ( mpiClass != null ) {

                CIMInstance[] mpiInstanceArray = RequestBroker.getInstance().enumerateInstances( mpiPath, false, true, true, null, mpiClass );
                CIMInstance mpiInstance;
                // declare here to make it's scope available to all of the if below
                UnsignedInt32 versionUint32;

                if ( mpiInstanceArray != null ) {
                    // Only the first management persistence info instance is used. An empty array
                    // would throw, and the CIM code does not catch that.
                    mpiInstance = mpiInstanceArray[0];
                    versionUint32 = (UnsignedInt32) mpiInstance.getProperty("Version").getValue().getValue();
                } else {
                    // this is the first startup of the provider; create the SunStorEdge_DSPManagementPersistenceInfo instance
                    versionUint32 = new UnsignedInt32("1");
                    CIMValue versionVal = new CIMValue( versionUint32);
                    mpiInstance = mpiClass.newInstance();
                    mpiInstance.setProperty("Version", versionVal);

                    // add the synthetic instance to the provider cache
                    RequestBroker.getInstance().addSyntheticCacheInstance( mpiInstance );

                    // trigger reading of factory instances
                    readFactoryInstances = true;

                }

                long version = versionUint32.longValue();

                synchronized (persistedFactoryInstances) {

                    Iterator pfIter = persistedFactoryInstances.iterator();

                    while (pfIter.hasNext()) {

                        CIMInstance thisPfi = (CIMInstance)pfIter.next();

                        // skip non-required classes
                        if ( thisPfi == null ) {
                            continue;
                        }
                        String instName = thisPfi.getClassName();
                        if ( ! instName.equals( MGMT_PERSISTENCE_INFO_CLASS ) ) {
                            continue;

                        } else {

                            // youve found an instance of SunStorEdge_DSPManagementPersistenceInfo; check the Version
                            CIMProperty versionProp = thisPfi.getProperty("Version");
                            UnsignedInt32 pfiVersionVal = (UnsignedInt32) versionProp.getValue().getValue();
                            long pfiVersion = pfiVersionVal.longValue();

                            // If the factory file carries a higher Version than the cached info,
                            // the factory defaults are applied as well.
                            if ( pfiVersion > version  ) {
                                // break out of loop and and restart with factory instances
                                readFactoryInstances = true;
                                break;

                            }
                        }
                    }
                }

                if (readFactoryInstances) {

                    processPersistedDataImpl(persistedFactoryInstances);

                    // merge the user and factory default instances so user instances won't get lost
                    persistedInstances.addAll(persistedFactoryInstances);

                }

            }

            // update the sw version data last
            updateProviderVersion();

            // start the checker thread for discovering new array VDisks
            startProcessVDiskThread();

            // prompt persistence
            ModifyBroker.setPersistenceRequired();

        } catch (CIMException ce) {

            String errorString = new String ("processPersistedData caught CIMException: ");
            Trace.error(this, errorString, ce);

        }
    }



    /**
    * This method looks for the installed program release version file and update the
    * software identity instances with the version data found. The release file is read
    * to get the version data (major version, minor version, revision number, build number,
    * and version String).
    */

     public void updateProviderVersion() {

         final String METHOD = "updateProviderVersion";
         Trace.methodBegin(this, METHOD);

     // Set the default version values

     String major="3";
     String minor="0";
     String rev="1";
     String build="0";

     boolean verfound=false;
     InputStream releaseStream = null;


       try {

          File prFile = null;
  	     if (!(System.getProperty("os.name").equals("SunOS"))){
  		       prFile = new File("c:\\release");
  	     } else {
  	          prFile = new File(DEFAULT_RELEASE_FILE_PATH);
  	     }

  	     // check if file exist

  	     if (prFile.exists() == true) {
  	          try {

  		        if (prFile.length() != 0) {
                  releaseStream    = new FileInputStream(prFile);

                  BufferedReader releaseReader = new BufferedReader( new InputStreamReader( releaseStream ));

                  while(verfound == false) {

                     try {

                          String line = releaseReader.readLine();
                          if (line == null) {
                             break;
                          }

                          line = line.trim();
                          // Only the version line that comes after a line ending in "6920" is
                          // used.
                          if (line.endsWith("6920")) {

                             while(verfound == false) {
                                  line=releaseReader.readLine();
                                  if (line == null) {
                                     break;
                                  }

                                  line = line.trim();

                                  if (line.startsWith("Version")) {
                                     String[] spit1 = line.split(":");
                                     // Expects a line like "Version: a.b.c.d". A line with fewer
                                     // than four dot-separated parts, or no colon, is not used.
                                     if (spit1.length < 2) {
                                        break;
                                     }
                                     String verstr = spit1[1].trim();
                                     String[] split2 = verstr.split("\\.");
                                     if (split2.length < 4) {
                                        break;
                                     }

                                     major=split2[0];
                                     minor=split2[1];
                                     rev=split2[2];
                                     build=split2[3];
                                     releaseStream.close();
                                     verfound=true;
                                  }
                              }

                          } else {
                             continue;
                          }

                     } catch (IOException e1) {
                         Trace.info(this, "Exception reading version data : \n", e1);
                         break;

                     }
                  }

            } else {
               // File does not have any content

            }

        } catch (SecurityException se) {
        	Trace.info(this, "Version file access exception: \n", se);
        	return;
		} finally {
			if (releaseStream != null) {
				try {
					releaseStream.close();
				} catch (IOException ce) {
					Trace.info(this, "Exception closing version file : \n", ce);
				}
			}
		}

     	} else  {
          // file does not exist

     	}
     }

     catch (FileNotFoundException e) {
              Trace.error(this, "Can not discover software version :", e);
              return;
     }

     // get the SunStorEdge_DSPStorageSystem, SunStorEdge_DSPStorageDomain, and
     // the associated SoftwareIdentity instances

     List softIdLst = new ArrayList();

     try {

     	// Get SunStorEdge_DSPStorageSystem Class
          CIMObjectPath sysClassPath = new CIMObjectPath("SunStorEdge_DSPStorageSystem");
          sysClassPath.setNameSpace("\\root\\se6x20\\");

          CIMClass sysClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(sysClassPath,false,true,true,null);

          // Get SunStorEdge_DSPStorageSystem Instance
          CIMInstance[] systems = RequestBroker.getInstance().enumerateInstances(sysClassPath,false,false,true,null,sysClass);
          // The first storage system is used. An empty array throws, and that is not caught here.
          CIMInstance system = systems[0];

          // Get SunStorEdge_DSPSoftwareIdentity reference name
          CIMObjectPath sysPath = system.getObjectPath();
          sysPath.setNameSpace("\\root\\se6x20\\");

          CIMObjectPath instSwIdPath = new CIMObjectPath(INSTALLED_SW_IDENTITY_CLASS);
          instSwIdPath.setNameSpace("\\root\\se6x20\\");
          CIMObjectPath [] swIds = null;

          swIds = RequestBroker.getInstance().associatorNames(instSwIdPath,sysPath,SOFTWARE_IDENTITY_CLASS,SW_ID_SYSTEM,SW_ID_SW);
          if (swIds != null) {
               softIdLst.add(swIds[0]);
          }

          // Get SunStorEdge_DSPStorageDomain Class Name

          CIMObjectPath compCsPath = new CIMObjectPath("SunStorEdge_DSPComponentCS");
          instSwIdPath.setNameSpace("\\root\\se6x20\\");
          CIMInstance[] domains = null;

          domains = RequestBroker.getInstance().associators(compCsPath,sysPath,"SunStorEdge_DSPStorageDomain","GroupComponent","PartComponent",false,false,null);

          if (domains != null) {

              for (int j=0; j < domains.length; j++) {

                   CIMObjectPath domPath = domains[j].getObjectPath();
                   domPath.setNameSpace("\\root\\se6x20\\");
                   instSwIdPath.setNameSpace("\\root\\se6x20\\");

                   swIds = RequestBroker.getInstance().associatorNames(instSwIdPath,domPath,SOFTWARE_IDENTITY_CLASS,SW_ID_SYSTEM,SW_ID_SW);

                   if (swIds != null) {
                       softIdLst.add(swIds[0]);
                   }
               }

        }

        // set the default version number
        UnsignedInt16 majInt = new UnsignedInt16("3");
        UnsignedInt16 minorInt = new UnsignedInt16("0");
        UnsignedInt16 revInt = new UnsignedInt16("1");
        UnsignedInt16 bldInt = new UnsignedInt16("0");
        String verStr = major+"."+minor+"."+rev+"."+build;

        try {

             // A non-numeric part logs an error and returns without updating any SoftwareIdentity
             // instance, even the defaults.
             majInt = new UnsignedInt16(major);
             minorInt = new UnsignedInt16(minor);
             revInt = new UnsignedInt16(rev);
             bldInt = new UnsignedInt16(build);

        } catch (NumberFormatException e) {
             Trace.error(this, "Bad version values", e);
             return;
        }

        // get the software instances for array and domains and update their version info
        Iterator swidItr = softIdLst.iterator();

        while(swidItr.hasNext()) {
             CIMObjectPath swidPath = (CIMObjectPath)swidItr.next();

             swidPath.setNameSpace("\\root\\se6x20\\");
             // Each SoftwareIdentity path is used as is. If findInstance returns null, setProperty
             // throws.
             CIMInstance swIdInst = RequestBroker.getInstance().findInstance(swidPath);
             swIdInst.setProperty(SW_ID_MAJOR,new CIMValue(majInt));
             swIdInst.setProperty(SW_ID_MINOR,new CIMValue(minorInt));
             swIdInst.setProperty(SW_ID_REV,new CIMValue(revInt));
             swIdInst.setProperty(SW_ID_BLD,new CIMValue(bldInt));
             swIdInst.setProperty(SW_ID_VERSION,new CIMValue(verStr));

        }

     } catch (CIMException e) {
        Trace.error(this, "Exception while updating SoftwareIdentity instances :", e);
     }

     return;

     }


    /*
    * This methods starts the thread responsible for processing new vdisks from the array.
    */
    private void startProcessVDiskThread() {

        final String METHOD = "startProcessVDiskThread";
        final String THREAD_NAME = "ProcessVDiskThread";
        Trace.methodBegin(this, METHOD);

        processVDiskThread = new ProcessVDiskThread( this, THREAD_NAME );

        processVDiskThread.start();

    }



    /*
    * Associates instances from the xml file with those cached by the provider
    */
    private synchronized void processPersistedDataImpl( List persistInstList ) {

         CIMInstance newInst = null;
         CIMClass newClass = null;
         final String METHOD = "processPersistedDataImpl";
         Trace.methodBegin(this, METHOD);

         // First pass: load up all the unassociated class ONLY
         Iterator instIter = persistInstList.iterator();

         while(instIter.hasNext()) {

            CIMInstance inst = (CIMInstance)instIter.next();

            // skip non-required classes
            if ( (! inst.getClassName().equals( POOL_CLASS )) &&
                 (! inst.getClassName().equals( MGMT_PERSISTENCE_INFO_CLASS )) &&
                 (! inst.getClassName().equals( PROFILE_CLASS )) &&
                 (! inst.getClassName().equals( STORAGE_CAPABILITIES_CLASS )) &&
                 (! inst.getClassName().equals( SYNTHSETTING_CLASS )) &&
                 (! inst.getClassName().equals( ARRAY_CTL_SET_CLASS )) ) {

                 continue;

            }

            // create the instance using the instance created from Class
            CIMObjectPath newClassPath = new CIMObjectPath(inst.getClassName());
            newClassPath.setNameSpace("\\root\\se6x20\\");

            try {

               newClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(newClassPath,false,true,true,null);

               if (newClass == null) {
                    Trace.error(this, "processPersistedDataImpl"," Unable to get StorageSetting Class. ");
                    CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
                    tmpe.setDescription("Internal error: Failed getClass.");
                    throw tmpe;
               }

               newInst = newClass.newInstance();
               newInst.updatePropertyValues(inst.getProperties());

               RequestBroker.getInstance().addSyntheticCacheInstance(newInst);
               // remove pools and settings that are processed.
               instIter.remove();

            } catch (Exception e) {
              Trace.error(this, "processPersistedDataImpl", " Unable to process persisted instance: "
              + inst.getName());

            }

         } // end first loop iterating through instances

         // Second pass: Loop through the persisted associations and add those whose references exist

         instIter = persistInstList.iterator();

         while (instIter.hasNext()) {

            CIMObjectPath ref1 = null;
            CIMObjectPath ref2 = null;
            CIMInstance refInst = null;

            CIMInstance inst = (CIMInstance)instIter.next();

            // for association classes, pull the reference names into this loop
            if (inst.getClassName().equals(ALLOCATED_POOL_CLASS)) {

                ref1 = (CIMObjectPath)inst.getProperty(ALLOC_POOL_VOLUME).getValue().getValue();

                ref2 = (CIMObjectPath)inst.getProperty(ALLOC_POOL_POOL).getValue().getValue();

            } else if (inst.getClassName().equals ( "SunStorEdge_DSPConcreteComponent" )) {

                // concrete components are linked to the array discovered pool
                ref1 = (CIMObjectPath)inst.getProperty ( "GroupComponent" ).getValue().getValue();
                ref2 = (CIMObjectPath)inst.getProperty ( "PartComponent" ).getValue().getValue();

            } else if (inst.getClassName().equals(HOSTEDPOOL_CLASS)) {

                // Hosted storage pools are linked to domain
                ref1 = (CIMObjectPath)inst.getProperty ( "GroupComponent" ).getValue().getValue();
                ref2 = (CIMObjectPath)inst.getProperty ( "PartComponent" ).getValue().getValue();

            } else if (inst.getClassName().equals(ELEMENT_SETTING_CLASS)) {

                ref1 = (CIMObjectPath)inst.getProperty(ELEMENT_SETTING_SETTING).getValue().getValue();
                ref2 = (CIMObjectPath)inst.getProperty(ELEMENT_ELEMENT).getValue().getValue();

            } else if (inst.getClassName().equals(ELEMENT_CAPABILITIES_CLASS)) {

                ref1 = (CIMObjectPath)inst.getProperty(ELEMENT_CAPABILITIES_SETTING).getValue().getValue();
                ref2 = (CIMObjectPath)inst.getProperty(ELEMENT_CAPABILITIES_ELEMENT).getValue().getValue();

            } else if (inst.getClassName().equals(SYNTH_ELEMENT_SETTING_CLASS)) {

                ref1 = (CIMObjectPath)inst.getProperty(ELEMENT_ELEMENT).getValue().getValue();
                ref2 = (CIMObjectPath)inst.getProperty(ELEMENT_SETTING_SETTING).getValue().getValue();

            } else if (inst.getClassName().equals(EXTENT_ARRAY_SETTING_CLASS)) {

                ref1 = (CIMObjectPath)inst.getProperty(ELEMENT_SETTING_SETTING).getValue().getValue();
                ref2 = (CIMObjectPath)inst.getProperty(ELEMENT_ELEMENT).getValue().getValue();

            } else {

                 //  skip this instance; can be ignored for now
                 continue;
            }

            // An association is cached only when both referenced instances exist. Unresolved ones
            // stay in the list and are written back, so they can be matched later by findAndWire.
            if(ref1 != null) {

                 // Make sure ref1 instance exists
                 refInst = RequestBroker.getInstance().findInstance (ref1);
                 if (refInst != null) {

                     // if found check for ref2
                     refInst = null;
                     refInst = RequestBroker.getInstance().findInstance(ref2);

                     // if nothing found here, try the next one
                     if (refInst != null ) {

                         // If ref2 found add the instance to the cache
                         RequestBroker.getInstance().addSyntheticCacheInstance(inst);
                         // now lose the persisted instance
                         instIter.remove();
                     }
                     // When ref1 exists, the fallback lookups below are skipped even if ref2 was
                     // not found.
                     continue;

                 } else if ( inst.getClassName().equals( ALLOCATED_POOL_CLASS ) ||
                             inst.getClassName().equals (SYNTH_ELEMENT_SETTING_CLASS ) )  {

                     // The referenced volume was not found; look it up again by its WWN
                     Vector keys = ref1.getKeys();
                     Iterator itr = keys.iterator();
                     String wwn = null;

                     while (itr.hasNext()) {
                          CIMProperty prop = (CIMProperty)itr.next();

                          if (prop.getName().equalsIgnoreCase(DEVICE_ID)) {

                              wwn = prop.getValue().getValue().toString();
                              break;
                          }
                     }

                     if (wwn != null) {

                         // remove any colons
                         String searchWwn = wwn.replaceAll(":","");

                         try {
                             CIMInstance vol = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(searchWwn);

                     			if (vol != null) {

                         			if (inst.getClassName().equals(ALLOCATED_POOL_CLASS)) {

                              			inst.setProperty(ALLOC_POOL_VOLUME, new CIMValue(vol.getObjectPath()));

                         			} else if (inst.getClassName().equals(SYNTH_ELEMENT_SETTING_CLASS)) {

                              			inst.setProperty(ELEMENT_ELEMENT, new CIMValue(vol.getObjectPath()));

                         			}

                              		// double check for ref2
                              		refInst = null;
                              		refInst = RequestBroker.getInstance().findInstance(ref2);
                              		if (refInst != null) {
                                        	RequestBroker.getInstance().addSyntheticCacheInstance(inst);
                                   			// now lose the initial persisted instance
                                   			instIter.remove();
                              		}

                         		}

                          } catch  (CIMException e) {
                              Trace.error(this, "Excetption searching for storage volume ", e);
						  }
                     } // end if wwn != null
                 } // end SunStorEdge_DSPAllocatedFromStoragePool or SyntheticElementSettingData

                if ( inst.getClassName().equals( HOSTEDPOOL_CLASS ) ) {

                    // The referenced domain was not found; look it up by name
                    Vector keys = ref1.getKeys();
                    Iterator itr = keys.iterator();
                    String domainName = null;

                    while (itr.hasNext()) {
                        CIMProperty prop = (CIMProperty)itr.next();

                        if (prop.getName().equalsIgnoreCase("Name")) {
                          domainName = prop.getValue().getValue().toString();
                          break;
                        }
                    }

                  if (domainName != null) {

                      // remove the host name if attached
                      if (domainName.matches("[0-9A-Fa-f]*\\..*")) {

                          String[] substr = domainName.split("\\.");
                          domainName = substr[1];

                      }

                      try {

                          CIMObjectPath domainClassPath = new CIMObjectPath(STORAGE_DOMAIN_CLASS);
                          domainClassPath.setNameSpace("\\root\\se6x20\\");

                          CIMClass domainClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(domainClassPath,false,true,true,null);
                          if (domainClass == null) {
                               CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);
                               tmpe.setDescription("Internal error: Failed getClass.");
                               throw tmpe;
                          }

                          CIMInstance[] domains = RequestBroker.getInstance().enumerateInstances(domainClassPath,false,false,true,null,domainClass);
                          CIMObjectPath domainPath = null;
                          // Search domain names for a match
                          for (int i=0; i < domains.length; i++) {

                              String name = (String)domains[i].getProperty("ElementName").getValue().getValue();

                              // ElementName is compared without regard to case. The first match
                              // wins.
                              if (name.equalsIgnoreCase(domainName)) {
                                  domainPath = domains[i].getObjectPath(); // save and break out of loop
                                  break;
                              }
                          }

                          if (domainPath != null) {

                              inst.setProperty (HOSTED_POOL_GROUP, new CIMValue(domainPath));

                              // double check for ref2
                              refInst = null;
                              refInst = RequestBroker.getInstance().findInstance(ref2);
                              if (refInst != null) {

                                  RequestBroker.getInstance().addSyntheticCacheInstance(inst);
                                  // now lose the initial persisted instance
                                  instIter.remove();
                              }
                          }

                      } catch  (CIMException e) {
                          Trace.error(this, "Excetption searching for storage domain ", e);
                      }
                  } // domain not null

                }  // Hosted Storage Pool class

            } // ref1 not null

        } // end second loop iterating persisted instances
    }

     /**
    * Loads the persisted user and factory default instances from disk.
    */
    public synchronized int loadPersistence() {

        final String METHOD = "loadPersistence";
        Trace.methodBegin(this, METHOD);

        InputStream persistUserStream = null;
        InputStream persistFactoryStream = null;
        try {

            File puFile = null;
            File pfFile = null;
            // check to see if os is Solaris so as to not mess with Windows
            if (!(System.getProperty("os.name").equals("SunOS"))){
                // On non-Solaris platforms the files are read from the c: root instead of the
                // resources directory. storeAllPersistedInstancesToXml still writes to the Solaris
                // path.
                puFile = new File("c:\\DspPersistence.xml");
                pfFile = new File("c:\\DspFactorySettings.xml");
            } else {
                puFile = new File(DEFAULT_PERSISTENCE_FILE_PATH);
                pfFile = new File(DEFAULT_FACTORY_PERSISTENCE_FILE_PATH);
            }

            // check if file exist
            if (puFile.exists() == true) {
               try {
               // check if file has content
                  if (puFile.length() != 0) {

                     persistUserStream = new FileInputStream(puFile);
                     // Replaces the synchronized list with whatever parseXml returns. The
                     // synchronized blocks elsewhere then lock on that new list object.
                     persistedInstances = InstanceFormer.parseXml(persistUserStream);

                     // Only a non-empty user file clears firstBoot. A missing or empty file keeps
                     // first-boot behaviour, which includes putting extents into the default pool
                     // automatically.
                     firstBoot = false;

                  } else {

                  }

               } catch (SecurityException se) {
                  Trace.info(this, ": \n", se);

               }

            } else {

            }

            // load the factory default instances from the factory default xml file
            if (pfFile.exists() == true) {

               try {

                  // check if file has content
                  if (pfFile.length() != 0) {

                     persistFactoryStream = new FileInputStream(pfFile);
                     persistedFactoryInstances = InstanceFormer.parseXml(persistFactoryStream);

                  } else {

                  }
               } catch (SecurityException se) {

                  Trace.info(this, ": \n", se);

               }
            } else {

            }

            // Returns 0 even when neither file exists. Only an unchecked failure such as a parse
            // error gives -1, and processPersistedData then stops without starting the poll
            // thread.
            return 0;

        } catch (Exception ex) {

            Trace.error(this, "", ex);
            return -1;
        } finally {
            try {
                if (persistUserStream != null) {
                    persistUserStream.close();
                }
            } catch (IOException ioe) {
                Trace.info(this, ": \n", ioe);
            }
            try {
                if (persistFactoryStream != null) {
                    persistFactoryStream.close();
                }
            } catch (IOException ioe) {
                Trace.info(this, ": \n", ioe);
            }
        }
    }


    // this method will associate pools, etc. on array discovery
    public synchronized void findAndWire(CIMObjectPath path) {
        final String METHOD = "findAndWire";
        Trace.methodBegin(this, METHOD);

        Iterator instIter = null;
        boolean noAssociations = true;

        // Changes the caller's path object in place.
        path.setNameSpace("\\root\\se6x20\\");

            // Adding this sync block to try to prevent removal problems
            synchronized (persistedInstances) {

        	    instIter = persistedInstances.iterator();

                while (instIter.hasNext()) {

                    CIMObjectPath ref1 = null;
                    CIMObjectPath ref2 = null;
                    CIMObjectPath match = null;
                    CIMInstance refInst = null;

                    CIMInstance inst = (CIMInstance)instIter.next();

                    // for association classes, pull the reference names into this loop
                    if ( inst.getClassName().equals( ALLOCATED_POOL_CLASS ) ) {

                        ref1 = (CIMObjectPath)inst.getProperty(ALLOC_POOL_VOLUME).getValue().getValue();

                        ref2 = (CIMObjectPath)inst.getProperty(ALLOC_POOL_POOL).getValue().getValue();

                    } else if ( inst.getClassName().equals ( "SunStorEdge_DSPConcreteComponent" ) ) {

                      // Concrete components are linked to array set up pools
                        ref1 = (CIMObjectPath)inst.getProperty ( "GroupComponent" ).getValue().getValue();
                        ref2 = (CIMObjectPath)inst.getProperty ( "PartComponent" ).getValue().getValue();

                    } else if ( inst.getClassName().equals( HOSTEDPOOL_CLASS ) ) {

                      ref1 = (CIMObjectPath)inst.getProperty ( "GroupComponent" ).getValue().getValue();
                      ref2 = (CIMObjectPath)inst.getProperty ( "PartComponent" ).getValue().getValue();

                    } else if ( inst.getClassName().equals( ELEMENT_SETTING_CLASS ) ) {

                        ref1 = (CIMObjectPath)inst.getProperty ( ELEMENT_SETTING_SETTING ).getValue().getValue();
                        ref2 = (CIMObjectPath)inst.getProperty ( ELEMENT_ELEMENT ).getValue().getValue();

                    } else if ( inst.getClassName().equals( ELEMENT_CAPABILITIES_CLASS ) ) {

                        ref1 = (CIMObjectPath)inst.getProperty(ELEMENT_CAPABILITIES_SETTING).getValue().getValue();
                        ref2 = (CIMObjectPath)inst.getProperty(ELEMENT_CAPABILITIES_ELEMENT).getValue().getValue();

                    } else if ( inst.getClassName().equals ( EXTERNAL_EXTENT_CLASS ) ) {

                        ref1 = (CIMObjectPath) inst.getProperty ( EXTERNAL_EXTENT_COLLECTION ).getValue().getValue();
                        ref2 = (CIMObjectPath) inst.getProperty ( EXTERNAL_EXTENT_MEMBER ).getValue().getValue();

                    } else {

                        //  skip this instance; can be ignored for now
                        continue;
                    }

                    if(ref1 != null && ref2 != null) {

                        // if this is a new path, pull out the reference of the other instance
                        if ( ObjectPath.objectPathsAreEqual( path, ref1 ) ) {
                            match = ref2;
                        } else if ( ObjectPath.objectPathsAreEqual( path, ref2 ) ) {
                            match = ref1;
                        }

                        if ( match != null ) {

                            // check to see if other instance has been found
                            // A lookup here will find either a synthetic or provider cache instance - no need to check origin
                            refInst = RequestBroker.getInstance().findInstance( match );

                            if ( refInst != null ) {

                                // persist the instance to the provider cache

                                RequestBroker.getInstance().addSyntheticCacheInstance( inst );

                                // Recompute cache values for associated DSPStoragePool.
                                if ( inst.getClassName().equals( "SunStorEdge_DSPConcreteComponent" ) ) {
                                  try {
                                    // ref1 holds the GroupComponent reference
                                    ModifySunStorEdge_DSPStoragePool.calculatePoolSize( ref1 );
                                  } catch ( Exception e ) {

                                  }
                                }

                                // remove the initial instance from the save list
                                instIter.remove();
                                // prompt async commit to persistence

                                ModifyBroker.setPersistenceRequired();
                                // Any association wired to this path means the path is not treated
                                // as a new vdisk below.
                                noAssociations = false;
                            } // end refInst != null, add instance to cache

                        } // end match != null
                    } // refs not null
                } // end iteration
            } // end instance set synchronization block

        try {
            // a path without persisted associations is handled as a new vdisk

            if ( noAssociations ) {

                // A path with no persisted associations is handed to processNewVDisk, which reads
                // properties of the found instance. A CIMException from there is dropped.
                CIMInstance disk = RequestBroker.getInstance().findInstance( path );

                processNewVDisk( disk );
            }

        } catch (CIMException ce) {

            // ignored
        }

    }


    /*
     * Adds/tracks a new newly created instance in the persistence manager
     * and flags that persistence is required.
     */
     public synchronized void addNewInstance( CIMInstance theInstance ) {
        final String METHOD = "addNewInstance";
        Trace.methodBegin(this, METHOD);

        // Duplicates are not checked, so the same instance added twice is written twice.
        persistedInstances.add( theInstance );
        ModifyBroker.setPersistenceRequired();
     }

     /**
    * Removes an instance from the list of persisted instances.
    * Returns true if an instance was removed.
    */
     public synchronized boolean removeObsoleteInstance( CIMInstance theInstance ) {
        final String METHOD = "removeObsoleteInstance";
        Trace.methodBegin(this, METHOD);

        // Depends on CIMInstance.equals to find the entry. Persistence is flagged even when
        // nothing was removed.
        boolean removed = persistedInstances.remove( theInstance );
        ModifyBroker.setPersistenceRequired();
        return removed;
     }

    /* HELPER METHODS FOR OPERATION OF THIS CLASS */


    /**
    *   This method saves so far unassociated instances
    */
    public synchronized void savePreviousPersisted ( FileOutputStream stream )
            throws IOException
    {

        final String METHOD = "savePreviousPersisted";
        Trace.methodBegin(this, METHOD);


        CIMInstance[] prevInstances = (CIMInstance[])
                    persistedInstances.toArray(new CIMInstance[0]);

         ArrayList saveInstances = new ArrayList();

         // toArray never returns null, so this test always passes.
         if (prevInstances != null)
         {
           for (int i=0; i<prevInstances.length; i++)
           {
              // skip SunStorEdge_DSPAllocatedFromStoragePool instances

              if (! prevInstances[i].getClassName().equals(
                      "SunStorEdge_DSPAllocatedFromStoragePool"))
              {
                 saveInstances.add(prevInstances[i]);
              }
           }
         }

        CIMObjectPath profilePath = null;

       // Write what is left over to the output stream.
       writeStringToStream(stream, XML_PREV_B + "\n  ");

       instancesToXml((CIMInstance[])saveInstances.toArray(
                new CIMInstance[0]), true, true, null, true, stream );

       writeStringToStream(stream, XML_PREV_E + "\n  ");

       Trace.methodEnd(this, METHOD);

    }

    public synchronized void saveManagementPersistenceInfo (
            FileOutputStream stream )  throws IOException
    {
        final String METHOD = "saveManagementPersistenceInfo";
        Trace.methodBegin(this, METHOD);

        CIMObjectPath mpiPath = new CIMObjectPath( MGMT_PERSISTENCE_INFO_CLASS );
        mpiPath.setNameSpace("\\root\\se6x20\\");

        try {
        	CIMClass mpiClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass( mpiPath, false, true, true, null );

            if (mpiClass != null) {
                CIMInstance[] mpiInstanceArray = RequestBroker.getInstance().enumerateInstances(mpiPath, false, true, true, null, mpiClass);

                writeStringToStream( stream, XML_MGMT_PERSIST_INFO_B + "\n  ");

                // If enumerateInstances returns null, instancesToXml writes nothing and the
                // section stays empty.
                instancesToXml(mpiInstanceArray, true, true, null, true, stream );

                writeStringToStream(stream, XML_MGMT_PERSIST_INFO_E + "\n  ");

            }

           } catch (CIMException ce) {
           	String errorString = new String ("saveManagementPersistenceInfo caught CIMException: ");
            Trace.error(this, errorString, ce);
		}
    }



     /**
    * Fetches all storage extents from the DSP, then processess them to determine if they are new.
    */
    // Note: this is package protected for the ProcessVDiskThread class


    final void processAllVDisks() throws CIMException {

        final String METHOD = "processVDisks";

        CIMObjectPath vdiskPath = new CIMObjectPath(STORAGE_EXTENT_CLASS);
        vdiskPath.setNameSpace("\\root\\se6x20\\");

        CIMClass vdiskClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(vdiskPath,false,true,true,null);
        CIMInstance[] vdisks = RequestBroker.getInstance().enumerateInstances(vdiskPath,false,false,true,null,vdiskClass);

        if (vdisks != null) {

            for (int i=0; i<vdisks.length; i++) {

                processNewVDisk(vdisks[i]);
            }
        }
    }

    /**Processing storage volumes from 6120
     *
     */
    final void process6120VDisks() throws CIMException {

        final String METHOD = "process6120VDisks";
        Trace.methodBegin(this, METHOD);

        Enumeration enum6120Slices = get6120Extents();

        ArrayList t4VdiskList = new ArrayList();

        if (null != enum6120Slices) {
            while (enum6120Slices.hasMoreElements()) {

                CIMInstance sliceInst = (CIMInstance)enum6120Slices.nextElement();
                String sliceWWN = (String)sliceInst.getProperty("DeviceID").getValue().getValue();
                // Drops the first eight characters of the 6120 DeviceID, in line with the
                // eight-digit prefix that processNewVDisk's regex expects before the WWN.
                sliceWWN = sliceWWN.substring(8);


                // Look for an externalExtent for the 6120Slice
                CIMObjectPath externalExtentPath = new CIMObjectPath(EXTERNAL_EXTENT_CLASS);
                externalExtentPath.setNameSpace("\\root\\se6x20\\");

                CIMObjectPath storExtPath = new CIMObjectPath(STORAGE_EXTENT_CLASS);
                storExtPath.setNameSpace("\\root\\se6x20\\");
                Vector keys = new Vector();
                keys.addElement(new CIMProperty("SystemCreationClassName", new CIMValue(STORAGE_SYSTEM_CLASS)));
                keys.addElement(new CIMProperty("CreationClassName", new CIMValue(STORAGE_EXTENT_CLASS)));
                keys.addElement(new CIMProperty("SystemName", new CIMValue(getSystemName())));
                keys.addElement(new CIMProperty("DeviceID", new CIMValue(sliceWWN)));
                storExtPath.setKeys(keys);



				CIMObjectPath[] externalExtentRefNames = RequestBroker.getInstance().referenceNames(externalExtentPath, storExtPath, EXTERNAL_EXTENT_MEMBER);
                Trace.info(this, METHOD, " getting externalExtentRefNames ");

                if (null != externalExtentRefNames) {

					for(int i = 0; i < externalExtentRefNames.length; i++) {
                        CIMObjectPath member = (CIMObjectPath)externalExtentRefNames[i].getKey(EXTERNAL_EXTENT_MEMBER).getValue().getValue();
                        member.setNameSpace("\\root\\se6x20\\");

                        Trace.info(this, METHOD, " deleting externalExtentRefNames: " + externalExtentRefNames[i]);
						// The ExternalExtent association is deleted whether or not the slice then
						// matches the default pool. A deleted member is not re-added to the
						// external collection here.
						RequestBroker.getInstance().deleteInstance(externalExtentRefNames[i]);

                        // get DefaultStorageCapabilities
                        CIMInstance dspStorageCapabilities = getDSPDefaultStorageCapabilities();

                        // get DSPDefaultStorageSettig
                        CIMInstance dspStorageSettings = getDSPDefaultStorageSetting();

                        CIMInstance systemSettings6120 = get6120SystemSettings((String)sliceInst.getProperty("SystemName").getValue().getValue());

                        //Does this Slice match the DefaultPool
                        CIMInstance vdisk = RequestBroker.getInstance().findInstance(storExtPath);
                        // The vdisk is looked up by the key path built above. If it is not in the
                        // cache, findInstance's result goes to getVDiskStatus unchecked.
                        if (getVDiskStatus(vdisk) == 2 && doesSliceMatchPool(sliceInst, dspStorageCapabilities) && doSettingsMatch(systemSettings6120,dspStorageSettings)) {

                            // This runs on the poll thread, and locking the manager keeps the
                            // check and the association atomic with respect to the synchronized
                            // manager methods.
                            synchronized(this) {

                                CIMObjectPath concreteComponentPath = new CIMObjectPath("SunStorEdge_DSPConcreteComponent");
                                concreteComponentPath.setNameSpace("\\root\\se6x20\\");
                                CIMObjectPath[] concreteComponentRefNames = RequestBroker.getInstance().referenceNames(concreteComponentPath, storExtPath, "PartComponent");

                                // Associates the extent with the default pool only when no
                                // ConcreteComponent already has it as PartComponent, which avoids
                                // adding it to the pool twice.
                                if ((null == concreteComponentRefNames) || (concreteComponentRefNames.length == 0) ) {
                                    CIMInstance concComp = ModifySunStorEdge_DSPStorageConfigurationService.associateExtentWithPool("\\root\\se6x20\\", getDefaultPoolPath(), storExtPath );

                                    if (!RequestBroker.getInstance().isSyntheticCacheInstance(concComp.getObjectPath())) {
                                       RequestBroker.getInstance().addSyntheticCacheInstance(concComp);
                                    } //If Not A Synthetic CacheInstance
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Instances from the DSP are processed here. An extent without a matching array volume is
     * associated with the external collection; on first boot a matching extent with status 2 is
     * associated with the default pool.
     *
     * @param vdisk new SunStorEdge_DSPStorageExtent instance
     * @throws CIMException if an error occurs
     */
    private void processNewVDisk(CIMInstance vdisk) throws CIMException {
        final String METHOD = "processNewVDisk";
        CIMInstance concComp = null;
        CIMInstance extExtent = null;

        CIMObjectPath vdiskPath = new CIMObjectPath(STORAGE_EXTENT_CLASS);
        vdiskPath.setNameSpace("\\root\\se6x20\\");

        CIMObjectPath collectionPath = null;
        CIMObjectPath tmpCollPath = new CIMObjectPath(EXTERNAL_COLLECTION_CLASS);
        tmpCollPath.setNameSpace("\\root\\se6x20\\");

        CIMClass collectionClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(tmpCollPath,false,false,true,null);
        CIMInstance[] collections = RequestBroker.getInstance().enumerateInstances(tmpCollPath,false,false,true,null,collectionClass);

        // Uses the first collection found. With no collections, collectionPath stays null and is
        // passed on as is to associateExtentWithCollection.
        if (collections != null) {
            CIMInstance coll = collections[0];
            collectionPath = coll.getObjectPath();
            collectionPath.setNameSpace("\\root\\se6x20\\");
        }

		ModifySunStorEdge_DSPStorageExtent.configureRepository();
		// Replaces the shared static context on every call. get6120Extents and
		// get6120SystemSettings depend on it being set.
		context = new ConfigContext(new ProviderToBOLConnection("\\root\\se6x20\\"));

        //Call to MR3 backend to check if volumes with matching WWN exist.
        Vector otherVector = (Vector)vdisk.getProperty("OtherIdentifyingInfo").getValue().getValue();
        //should only be one in this list
        String wwn = (String)otherVector.get(0);
        int numLeadingDigits = 8;

    	// Matches a DeviceID made of exactly eight digits followed by the WWN. The WWN goes into
    	// the regex unescaped, so any regex characters in it are treated as pattern syntax.
    	String pattern =  "^\\d{" + numLeadingDigits + "}" + wwn + "$";
		SearchFilter sf = new SearchFilter( "DeviceID", Pattern.compile(pattern));
		ManageStorageVolumes msv = new ManageStorageVolumes();
		try {
			msv.init(context, sf);
			List volList = msv.getItemList();
            vdiskPath = vdisk.getObjectPath();
            vdiskPath.setNameSpace("\\root\\se6x20\\");

            // No array volume matches this WWN, so the extent is treated as external and put into
            // the external collection.
            if (volList.isEmpty()) {
                 extExtent = ModifySunStorEdge_DSPStorageConfigurationService.associateExtentWithCollection("\\root\\se6x20\\", collectionPath, vdiskPath );
                 RequestBroker.getInstance().addSyntheticCacheInstance(extExtent);
            } else {

				// Extents are placed in the default pool automatically only when no user
				// persistence file was loaded and the first ExtentStatus is 2.
				if (firstBoot && getVDiskStatus(vdisk) == 2) {
                    Trace.info(this,METHOD," associate with pool ");
                    concComp = ModifySunStorEdge_DSPStorageConfigurationService.associateExtentWithPool("\\root\\se6x20\\", getDefaultPoolPath(), vdiskPath );

                    if (!RequestBroker.getInstance().isSyntheticCacheInstance(concComp.getObjectPath())) {
                        RequestBroker.getInstance().addSyntheticCacheInstance(concComp);
                    }
                }
            }

		} catch (Exception ex) {
            Trace.error(this, "processNewVDisk", "Exception retrieving T4 VDisks");
            Trace.error( this, "", ex );
        }
    }

    /**
     * Returns the first extent status of a VDisk
     *
     * @param dspStorageExtent the vdisk instance to be checked
     * @return the first value of the ExtentStatus property
     */
    private int getVDiskStatus( CIMInstance dspStorageExtent ) {
        String METHOD = "getVDiskStatus";

        Vector statusVector = (Vector)dspStorageExtent.getProperty(EXTENT_STATUS).getValue().getValue();
        //use first status to determine validity

        UnsignedInt16 status = (UnsignedInt16)statusVector.get(0);

        return status.intValue();
    }

    /**Gets 6120 Extents
     *
     */
    private Enumeration get6120Extents() {
        String METHOD = "get6120Extents";
        Enumeration enumeration = null;
        CIMInstance[] extDisks = null;

        Trace.methodBegin(this,METHOD);

        CIMObjectPath extPath = new CIMObjectPath("SunStorEdge_6120StorageVolume");
        extPath.setNameSpace("\\root\\se6x20\\");

        try {
            // Uses the context field set in processNewVDisk. If that has not run yet, context is
            // null, the exception is logged and null is returned, so process6120VDisks does
            // nothing.
            enumeration = context.getClient().enumerateInstances(extPath,true, false, false);
        } catch (Exception ex)
        {
            Trace.error( this, "", ex );
        }

        return enumeration;
    }


    /**Get Systemname
     *
     */
    private String getSystemName() throws CIMException {
        CIMObjectPath sysPath = new CIMObjectPath(STORAGE_SYSTEM_CLASS);
        sysPath.setNameSpace("\\root\\se6x20\\");

        CIMClass sysClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(sysPath,false,true,true,null);
        CIMInstance[] systems = RequestBroker.getInstance().enumerateInstances(sysPath,false,false,true,null,sysClass);
        CIMInstance system = systems[0];
        String systemName = (String)system.getProperty("Name").getValue().getValue();
        return systemName;
    }

    private CIMObjectPath getDefaultPoolPath() throws CIMException {
        CIMObjectPath poolPath = null;

        CIMObjectPath tmpPoolPath = new CIMObjectPath(STORAGE_POOL_CLASS);
        tmpPoolPath.setNameSpace("\\root\\se6x20\\");

        CIMClass poolClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(tmpPoolPath,false,false,true,null);

        // Builds the key path of the default pool from a fresh class instance whose InstanceID is
        // DEFAULT. The pool itself is not looked up, so the path is returned even when no such
        // pool exists.
        CIMInstance tmpPoolInst = poolClass.newInstance();
        tmpPoolInst.setProperty(INSTANCE_ID, new CIMValue(DEFAULT_POOL_ID));

        poolPath = tmpPoolInst.getObjectPath();
        poolPath.setNameSpace("\\root\\se6x20\\");

        return poolPath;
    }

    /**
     * Gets an instance of DSPStorageCapabilities
     *
     * @return DSPStorageCapabilities instance for default
     */
    private CIMInstance getDSPDefaultStorageCapabilities() {
        String METHOD = "getDSPDefaultStorageCapabilities";
        CIMInstance inst = null;
        CIMInstance [] capabilitiesInsts = null;

        CIMObjectPath capabilitiesPath = new CIMObjectPath(STORAGE_CAPABILITIES_CLASS);
        capabilitiesPath.setNameSpace("\\root\\se6x20\\");

        try {
            CIMClass capabilitiesClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(capabilitiesPath,false,true,true,null);
            capabilitiesInsts = RequestBroker.getInstance().enumerateInstances(capabilitiesPath,false,false,true,null,capabilitiesClass);

            if (capabilitiesInsts != null) {

            	for (int i=0; i< capabilitiesInsts.length; i++) {

            		String instanceID = (String)capabilitiesInsts[i].getProperty(INSTANCE_ID).getValue().getValue();
            		// Returns the first instance with InstanceID DEFAULT, or null when there is
            		// none. Callers then get false from doesSliceMatchPool.
            		if (DEFAULT_POOL_ID.equals(instanceID)) {
            			inst = capabilitiesInsts[i];
            			return inst;
            		}
            	}

            }

       } catch (Exception ex) {
           Trace.error( this, "getDSPDefaultStorageCapabilities : Could not get default Capabilities enum.", ex );
       }

       return inst;
    }

   /*
    * Compares the provided instance fields with the provide SunStorEdge_DSPStorageCapabilities instance
    * to determine if the slice matched the default pool.
    *
    */
    private boolean doesSliceMatchPool( CIMInstance slice6120Inst, CIMInstance poolCapabilitiesInst ) {

    	String METHOD = "doesSliceMatchPool";
    	boolean retVal = false;

    	if ( (null != slice6120Inst) && (null != poolCapabilitiesInst) ) {

    		Boolean noSinglePointOfFailure6120 = (Boolean)slice6120Inst.getProperty(NO_SINGLE_POINT_OF_FAILURE).getValue().getValue();
    		Boolean noSinglePointOfFailureDSP = (Boolean)poolCapabilitiesInst.getProperty(NO_SINGLE_POINT_OF_FAILURE).getValue().getValue();

    		UnsignedInt16 dataRedundancy6120 = (UnsignedInt16)slice6120Inst.getProperty(DATA_REDUNDANCY).getValue().getValue();
    		UnsignedInt16 dataRedundancyDSP = (UnsignedInt16)poolCapabilitiesInst.getProperty(DATA_REDUNDANCY_DEFAULT).getValue().getValue();

    		if ( noSinglePointOfFailure6120.equals(noSinglePointOfFailureDSP) && dataRedundancy6120.equals(dataRedundancyDSP) ) {
    			retVal = true;
    		}

    	}

    	return retVal;
    }

   /*
    * Compares the segment size and read ahead of the 6120 system settings with the
    * default DSP storage setting
    *
    */
    private boolean doSettingsMatch( CIMInstance systemSettings6120, CIMInstance dspDefaultStorageSettings ) {

        String METHOD = "doSettingsMatch";
        boolean retVal = false;

        if ( (null != systemSettings6120) && (null != dspDefaultStorageSettings) ) {
            UnsignedInt32 segmentSize6120 = (UnsignedInt32) systemSettings6120.getProperty(SEGMENT_SIZE).getValue().getValue();
            // The DSP setting holds an exponent as UnsignedInt16, while the 6120 setting holds an
            // absolute size as UnsignedInt32. Both casts fail if the types differ.
            UnsignedInt16 segmentSizeDSP = (UnsignedInt16) dspDefaultStorageSettings.getProperty("SegmentSize").getValue().getValue();
            UnsignedInt8 readAhead = (UnsignedInt8) systemSettings6120.getProperty("ReadAheadMode").getValue().getValue();
            UnsignedInt16 accessDirectionHint = (UnsignedInt16) dspDefaultStorageSettings.getProperty("AccessDirectionHint").getValue().getValue();

            int segIntVal6120 = segmentSize6120.intValue();
            int segIntValDSP = segmentSizeDSP.intValue();

            int readAheadIntVal6120 = readAhead.intValue();
            int readAheadIntValDSP = accessDirectionHint.intValue();

            boolean readAheadsMatch = false;

            // The 6120 read-ahead value 0 pairs with hint values 0 to 5, and 2 pairs with values
            // above 5. Any other 6120 value never matches.
            if ((readAheadIntVal6120 == 0 && readAheadIntValDSP <= 5) || (readAheadIntVal6120 == 2 && readAheadIntValDSP > 5)) {
                 readAheadsMatch = true;
            }

            // The segment size on the Virtual Disk is stored as n in 4k * 2^n
            // where a segmentSizeDSP of 0 = 4k

            double segDSPinK = (Math.pow(2, (double)segIntValDSP) * 4096);

            // Example: a DSP value of 2 gives 4096 * 2^2 = 16384, which must equal the 6120
            // segment size exactly. A DSP value of 0 gives 4096.
            if ((segIntVal6120 == segDSPinK) && readAheadsMatch) {
                 retVal = true;
            }

        }

	   	return retVal;

    }

    /**Gets 6120 System Settings
     *
     */
   private CIMInstance get6120SystemSettings(String ip) {
        String METHOD = "get6120SystemSettings";
        Enumeration enumeration = null;
        CIMInstance inst = null;

        // The ip value is spliced into the query text unquoted, so a value that contains a quote
        // changes the query.
        String query = "Select * from " + SYSTEM_SETTING_6120_CLASS + " where " + "SystemName" + " = '" + ip + "'";

        try {

            enumeration = CIMObjectWrapper.execQuery(context.getClient(), query);

            // If the query returns several rows, the last one is kept.
            while (enumeration.hasMoreElements()) {

                inst = (CIMInstance) enumeration.nextElement();
            }
        } catch (Exception ex) {

            Trace.error(this, METHOD + " : Could not get SunStorEdge_6120SystemSetting.", ex);
        }
        return inst;
   }

    /**Gets DSPDefaultStorageSetting
     *
     */
    private CIMInstance getDSPDefaultStorageSetting() throws CIMException {

        String METHOD = "getDSPDefaultStorageSetting";
        CIMObjectPath settingPath = new CIMObjectPath(PROFILE_CLASS);
        settingPath.setNameSpace("\\root\\se6x20\\");

        CIMClass settingClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(settingPath,false,true,true,null);
        CIMInstance[] settings = RequestBroker.getInstance().enumerateInstances(settingPath,false,false,true,null,settingClass);

        CIMInstance inst = null;

        if (settings != null) {
            for (int i=0; i < settings.length; i++) {
                String pName = (String)settings[i].getProperty(INSTANCE_ID).getValue().getValue();
                if (pName.equals(DEFAULT_PROFILE_ID)) {
                    inst = settings[i];
                    return inst;
                }
            }

		}
		return inst;

    }


    // define these methods for use by any of the above
    public static void writeStringToStream(FileOutputStream stream, String data) throws IOException {
        // Uses the platform default charset, while the header declares UTF-8. Non-ASCII data may
        // not match the declared encoding.
        stream.write(data.getBytes());
    }
}
