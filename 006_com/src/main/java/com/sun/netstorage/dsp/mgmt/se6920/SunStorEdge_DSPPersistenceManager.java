/*
 * Keeps the provider's CIM instances across restarts by writing them to an XML file and reading
 * them back at startup. storeAllPersistedInstancesToXml builds the document through getExportXml,
 * rotates ten numbered backups with shell commands, writes a temp file and moves it over the
 * active file. If that fails, it falls back to recoverLastPersistenceBackup. At load time,
 * processPersistedData parses the user and factory files through loadPersistence and recreates
 * plain instances and then associations in the synthetic cache through processPersistedDataImpl.
 * It may also apply factory data by version, and then wires every VDisk to a collection or the
 * default pool. Instances that cannot be placed yet stay in persistedInstances, where findAndWire
 * can place them later and where the next save writes them out again.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.se6120.internal.ProviderToBOLConnection;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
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
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cimxml.CIMXml;
import javax.wbem.cimxml.CIMXmlFactory;
import javax.wbem.client.CIMOMHandle;

/*
 * This class manages all aspects of persisting the objects that the
 * SE6920 Provider knows about such that upon a restart of
 * the provider, your settings are persisted.
 */

public class SunStorEdge_DSPPersistenceManager {
    /**
     * Used only as the prefix of trace messages.
     */
    private static String  CLASSNAME  =  "SunStorEdge_DSPPersistenceManager";

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static SunStorEdge_DSPPersistenceManager singleton = null;

    // Persistence private static variables
    private static final  String DEFAULT_DEBUG_FILE_PATH = "/opt/se6x20/resources/PersistenceDebug.err";
    private static final  String DEFAULT_PERSISTENCE_FILE_PATH    = "/opt/se6x20/resources/DspPersistence.xml";
    private static final  String TEMP_PERSISTENCE_FILE_PATH    = "/opt/se6x20/resources/DspPersistenceTemp.xml";
    private static final  String DEFAULT_FACTORY_PERSISTENCE_FILE_PATH = "/opt/se6x20/resources/DspFactorySettings.xml";
    private static final  String PERSISTENCE_FILE_PATH_KEY = "persistence-file-path";

    /**
     * Path used by the save, rotation and recovery steps; loadPersistence reads the default path
     * constant directly rather than this field.
     */
    private static  String  persistenceFilePath  = DEFAULT_PERSISTENCE_FILE_PATH;
    /**
     * Base name for numbered backups: with an active file X, the rotation keeps X.bkup0 (newest)
     * through X.bkup9 (oldest). The constructor rebuilds it from persistenceFilePath.
     */
    private static  String  persistenceFileBackupPath = new StringBuffer()
                                                                                   .append(DEFAULT_PERSISTENCE_FILE_PATH)
                                                                                   .append(".bkup").toString() ;
    /**
     * The new XML is written here first and then moved over the active file, so the active file is
     * only replaced by a fully written one.
     */
    private static  String  tempPersistenceFilePath             = TEMP_PERSISTENCE_FILE_PATH;
    private static  String  factoryPersistenceFilePath         = DEFAULT_FACTORY_PERSISTENCE_FILE_PATH;
    private static final  String BACKUP_SUFFIX    = ".bkup";

    /**
     * The saved document is the header, the root element, the management info block, the per-array
     * module output and the PREVIOUS_PERSISTED block, in that order.
     */
    private static final  String XML_HEADER  = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    private static final  String XML_ROOT_B = "<sscs_dsp_persistence "
	+"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">";
    private static final  String XML_ROOT_E = "</sscs_dsp_persistence>";
    private static final  String XML_PREV_B = "<PREVIOUS_PERSISTED>";
    private static final  String XML_PREV_E = "</PREVIOUS_PERSISTED>";
    private static final  String XML_MGMT_PERSIST_INFO_B  = "<MANAGEMENT_PERSISTED_INFO>";
    private static final  String XML_MGMT_PERSIST_INFO_E  = "</MANAGEMENT_PERSISTED_INFO>";
    private static final  int CUSTOM_PERSISTENCE_NAME_MAX = 1000;

    /**
     * Class names compared with getClassName() to decide how each persisted instance is handled;
     * POOL_CLASS and STORAGE_POOL_CLASS hold the same name.
     */
    private  static  String POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private  static  String PROFILE_CLASS = "SunStorEdge_StorageSettingWithHints";
    private  static  String ALLOCATED_POOL_CLASS = "SunStorEdge_DSPAllocatedFromStoragePool";
    private  static  String HOSTEDPOOL_CLASS = "SunStorEdge_DSPHostedStoragePool";
    private  static  String  CONCRETE_COMP_CLASS = "SunStorEdge_DSPConcreteComponent";
    private  static  String  ELEMENT_SETTING_CLASS = "SunStorEdge_DSPElementSettingData";
    private  static  String  STORAGE_CAPABILITIES_CLASS = "SunStorEdge_DSPStorageCapabilities";
    private  static  String  ELEMENT_CAPABILITIES_CLASS = "SunStorEdge_DSPElementCapabilities";
    private  static  String MGMT_PERSISTENCE_INFO_CLASS = "SunStorEdge_DSPManagementPersistenceInfo";
    private static String STORAGE_EXTENT_CLASS    = "SunStorEdge_DSPStorageExtent";
    private static String STORAGE_POOL_CLASS      = "SunStorEdge_DSPStoragePool";
    private static String EXTERNAL_COLLECTION_CLASS = "SunStorEdge_DSPExternalCollection";
    private static String EXTERNAL_EXTENT_CLASS   = "SunStorEdge_DSPExternalExtent";
    private static final String DEVICE_ID              = "DeviceID";
    private static final String INSTANCE_ID              = "InstanceID";


    /**
     * InstanceID of the pool that processNewVDisk builds a path to when it wires configured VDisks
     * during a first boot.
     */
    private static final String DEFAULT_POOL_ID   = "DEFAULT";

    /**
     * Names of the two reference properties of each association class; each pair gives the two
     * ends that must both resolve before an association is cached. The hosted-pool class is read
     * with the GroupComponent/PartComponent pair.
     */
    private  static  String ALLOC_POOL_VOLUME =  "Dependent";
    private  static  String ALLOC_POOL_POOL =  "Antecedent";
    private  static  String CONCRETE_COMP_GROUP =  "GroupComponent";
    private  static  String CONCRETE_COMP_PART =  "PartComponent";
    private  static  String ELEMENT_SETTING_SETTING =  "SettingData";
    private  static  String ELEMENT_ELEMENT =  "ManagedElement";
    private  static  String ELEMENT_CAPABILITIES_SETTING =  "Capabilities";
    private  static  String ELEMENT_CAPABILITIES_ELEMENT =  "ManagedElement";
    private static String EXTERNAL_EXTENT_COLLECTION = "Collection";
    private static String EXTERNAL_EXTENT_MEMBER = "Member";

    /**
     * Replaced with a new connection on each processNewVDisk call.
     */
    private static ConfigContext context = null; // The connection to the SE6920
    // mgmt Logic.
    // Data to persist
    List persistedInstances        = new ArrayList();
    /**
     * Instances parsed from the factory settings file. After processing, only those that could not
     * be placed are appended to persistedInstances.
     */
    List persistedFactoryInstances = new ArrayList();

    // Static Variables for managerial purposes
    private static boolean firstBoot = true;

    /**
     * Synchronized so that two threads making the first call still share one instance.
     */
    public static synchronized  SunStorEdge_DSPPersistenceManager getInstance(){
        if (singleton == null) {
            singleton = new SunStorEdge_DSPPersistenceManager();
        }
        return singleton;
    }

    /**
     * Derives the backup base name from the active path, restoring the default path first if it
     * was set to null.
     */
    private  SunStorEdge_DSPPersistenceManager(){
        // Construct our Persistence file container object and default if necessary
        if  ( persistenceFilePath == null ) {
            persistenceFilePath = SunStorEdge_DSPPersistenceManager.DEFAULT_PERSISTENCE_FILE_PATH;
        }
        persistenceFileBackupPath = new StringBuffer()
                                                     .append(persistenceFilePath)
                                                     .append(BACKUP_SUFFIX).toString();
    }


    /**
     * Runs a shell command and waits for it, closing its streams.
     */
    private static void runAndWait(String cmd) throws IOException {
        // Runtime.exec(String) splits the command on whitespace and runs it without a shell, so no
        // globbing or quoting is applied to the paths.
        Process proc = Runtime.getRuntime().exec(cmd);
        try {
            proc.waitFor();
        } catch (InterruptedException ie) {
            // Restores the interrupt flag so callers can still see the interruption; the finally
            // block still closes the pipes.
            Thread.currentThread().interrupt();
        } finally {
            // Closing all three pipes of the child releases their file descriptors even though no
            // output is read.
            proc.getInputStream().close();
            proc.getOutputStream().close();
            proc.getErrorStream().close();
        }
    }

    /**
     * Called after a failed save. If bkup0 exists it is copied over the active file; otherwise the
     * active file is renamed to ".debug" and any remaining file is removed, so the next load
     * starts without it. Each shell command is waited for before the next one runs.
     */
    public  void   recoverLastPersistenceBackup() {
        final String METHOD = "recoverLastPersistenceBackup";
        WBEMDebug.trace3(new StringBuffer().append(CLASSNAME).append(".")
                                           .append(METHOD).append(" entered... ").toString());
        String    cmd = null;
        // Appending "0" gives the newest backup, which the save step copied from the active file
        // just before writing the new one.
        String    firstBackupPath = new String(new StringBuffer().append(persistenceFileBackupPath)
                                               .append("0")
                                               .toString());
        File      firstBackupFile = new File(firstBackupPath);

        try {
            if (firstBackupFile.exists()){
                WBEMDebug.trace3(new StringBuffer().append("recoverLastPersistenceBackup: ")
                                                    .append(firstBackupPath)
                                                    .append(" exists... ").toString());
                    WBEMDebug.trace3(new StringBuffer().append("recoverLastPersistenceBackup: Recovering ")
                                                    .append(persistenceFilePath)
                                                    .append(" from ")
                                                    .append(firstBackupPath).toString());
                    // cp -f overwrites the active file with the backup, e.g. X.bkup0 is copied
                    // onto X.
                    cmd = new StringBuffer().append("cp -f ")
                                            .append(firstBackupPath)
                                            .append(" ")
                                            .append(persistenceFilePath).toString();
                    runAndWait(cmd);

            } else {
                File  persistenceFile = new File(persistenceFilePath);
                if (persistenceFile.exists()){
                    WBEMDebug.trace3(new StringBuffer().append("recoverLastPersistenceBackup: ")
                                                        .append(persistenceFilePath)
                                                        .append(" exists... ").toString());
                    WBEMDebug.trace3(new StringBuffer().append("recoverLastPersistenceBackup: ")
                                                        .append("Creating persistence debug file")
                                                        .append(persistenceFilePath)
                                                        .append(".debug ").toString());
                    //Let's preserve the offending file for later debugging
                    cmd = new StringBuffer().append("mv -f ")
                                            .append(persistenceFilePath)
                                            .append(" ")
                                            .append(persistenceFilePath)
                                            .append(".debug").toString();
                    runAndWait(cmd);
                }
                WBEMDebug.trace3(new StringBuffer().append("recoverLastPersistenceBackup: ")
                                                    .append("Removing user persistence file")
                                                    .append(persistenceFilePath).toString());
                // After the move there is usually nothing at the active path; rm -f succeeds on a
                // missing file, so this step also clears the file in case the move left it.
                cmd = new StringBuffer().append("rm -f ")
                                        .append(persistenceFilePath).toString();
                runAndWait(cmd);
            }
        } catch  (IOException ioe) {
            WBEMDebug.trace3("recoverLastPersistenceBackup: Failed to recover last persisted backup... \n", ioe);
        }

        return;
    }

    public void storeAllPersistedInstancesToXml() {
        final String METHOD = "storeAllPersistedInstancesToXml";
        WBEMDebug.trace3(new StringBuffer().append(CLASSNAME).append(".")
                                           .append(METHOD).append(" entered... ").toString());

        boolean   writeSuccessful = false;
        String    cmd = null;
        // Starts as an empty string so the retry loop below runs at least once.
        String    theXml = new String();
        int       xmlStringGenerationAttempts = 0;
        int       xmlStringLength = theXml.length();

        // Retry generating the persistence XML a few times if it comes back empty
        while ( xmlStringLength == 0 && xmlStringGenerationAttempts < 6 ){
           xmlStringGenerationAttempts += 1;
           try {
               theXml = getExportXml(null);
           } catch (CIMException ce) {
               WBEMDebug.trace1("storeAllPersistedInstancesToXml: Failed to generate persistence XML string... \n", ce);
           }
           xmlStringLength = theXml.length();
           if (xmlStringLength == 0) {
                try {
                  Thread.sleep(1000);
                } catch   (InterruptedException ie) {
                 // An interrupted sleep is only logged; the loop still makes its remaining
                 // attempts.
                 WBEMDebug.trace1("storeAllPersistedInstancesToXml: Sleeping thread was interrupted in persistence code... \n", ie);
                }

           }
        }

        // Only a non-empty document rotates the backups and replaces the active file; an empty one
        // leaves every file as it was.
        if (xmlStringLength != 0) {
           WBEMDebug.trace3("   Memcheck:  Freemem before persisting : "+Runtime.getRuntime().freeMemory());
           /*
            * Before we write new data to the persistence file, we rotate the
            * old versions out. name_to_be_saved[this is the dynamic string below]
            * becomes name_to_be_saved.bkup0
            * name_to_be_saved.bkup0 becomes name_to_be_saved.bkup1
            * etc...
            */
                 Process   proc = null;
                 Runtime   runtime = Runtime.getRuntime();
                 try {
                            // Runs from the highest index down: i=9 moves bkup8 to bkup9 first,
                            // then bkup7 to bkup8, ending with bkup0 to bkup1. Running upward
                            // would overwrite bkup1 before it had been moved, and the oldest copy
                            // at bkup9 is overwritten each time.
                            for(int i = 9; i > 0; i--) {
                                int j = i-1;
                                String prevBackupPath = new String(new StringBuffer().append(persistenceFileBackupPath)
                                                                                   .append(j).toString());
                                String  thisBackupPath = new String(new StringBuffer().append(persistenceFileBackupPath)
                                                                                   .append(i).toString());
                                File    prevBackupFile = new File(prevBackupPath);

                                if (prevBackupFile.exists()) {
                                   cmd     = new StringBuffer().append("mv -f ")
                                             .append(prevBackupPath).append(" ")
                                             .append(thisBackupPath).toString();
                                   proc = runtime.exec(cmd);
                                   proc.waitFor();
                                   WBEMDebug.trace3(new StringBuffer().append("storeAllPersistedInstancesToXml: ")
                                                                       .append(cmd).toString());
                                }
                            }
                            // The active file is copied rather than moved into bkup0, so it stays
                            // in place if the write that follows fails.
                            File  fpersist = new File(persistenceFilePath);
                            if (fpersist.exists()) {
                               String    backupPath = new String(new StringBuffer().append(persistenceFileBackupPath)
                                                                                   .append("0").toString());
                               cmd = new StringBuffer().append("cp -f ")
                                     .append(persistenceFilePath).append(" ")
                                     .append(backupPath).toString();
                               proc = runtime.exec(cmd);
                               proc.waitFor();
                               WBEMDebug.trace3(new StringBuffer().append("storeAllPersistedInstancesToXml: ")
                                                                   .append(cmd).toString());
                            }
                        } catch (Exception e) {
                           // A failure during rotation is logged and the running child is
                           // destroyed, but the write of the new data still goes ahead.
                           WBEMDebug.trace1("storeAllPersistedInstancesToXml: Failed to do rolling backup... \n", e);
                           if (proc != null) {
                                WBEMDebug.trace1("storeAllPersistedInstancesToXml: Cleaning up failed shell proc... \n", e);
                                proc.destroy();
                           }
                       }

                 //Now write the current xmlString to the temporary file, then move it over the active persistence file
                 FileOutputStream      fos = null;
                 try {
                         fos = new FileOutputStream(tempPersistenceFilePath);
                         WBEMDebug.trace3(new StringBuffer().append("storeAllPersistedInstancesToXml: ")
                                         .append(tempPersistenceFilePath).append(" opened for writing... ").toString());
                         // writeSuccessful is set only after write returns, so an exception in
                         // opening or writing leaves it false.
                         fos.write(theXml.getBytes());
                         writeSuccessful = true;
                         WBEMDebug.trace3(new StringBuffer().append("storeAllPersistedInstancesToXml: ")
                                         .append(tempPersistenceFilePath).append(" successfully written... ").toString());
                 } catch (Exception e) {
                           WBEMDebug.trace1("storeAllPersistedInstancesToXml: Failed to write the temporary persistence file... \n", e);
                 } finally {
                        try {
                                // If opening the stream failed, fos is null, no move is tried, and
                                // the false flag leads to the recovery step below.
                                if  (fos != null) {
                                    fos.close();
                                    WBEMDebug.trace3(new StringBuffer().append("storeAllPersistedInstancesToXml: ")
                                                                       .append(tempPersistenceFilePath).append(" successfully closed... ").toString());
                                    try {
                                    File tempPersistenceFile = new File(tempPersistenceFilePath);
                                    // If the write failed or the temp file is missing,
                                    // writeSuccessful keeps its value from the write step and no
                                    // move takes place.
                                    if (writeSuccessful && tempPersistenceFile.exists()) {
                                        cmd     = new StringBuffer().append("mv -f ")
                                                                        .append(tempPersistenceFilePath).append(" ")
                                                                        .append(persistenceFilePath).toString();
                                             proc     = runtime.exec(cmd);
                                             // The exit status of mv decides success: a non-zero
                                             // status sets the flag false, which triggers recovery
                                             // from bkup0 below.
                                             if (proc.waitFor() == 0) {
                                                     writeSuccessful = true;
                                             } else {
                                                     writeSuccessful = false;
                                             }
                                             WBEMDebug.trace3(new StringBuffer().append("storeAllPersistedInstancesToXml: ")
                                                                                                 .append(cmd).toString());
                                        }
                                     } catch   (Exception e) {
                                           WBEMDebug.trace1("storeAllPersistedInstancesToXml: Failed to copy temporary persistence file... \n", e);
                                           // An exception while moving calls recovery here
                                           // directly, because writeSuccessful may still be true
                                           // from the write step and would not trigger the later
                                           // check.
                                           if (proc != null) {
                                            recoverLastPersistenceBackup();
                                            WBEMDebug.trace1("storeAllPersistedInstancesToXml: Cleaning up failed shell proc... \n", e);
                                            proc.destroy();
                                            }
                                     }

                                }
                                // Covers a failed write and a non-zero mv status; recovery copies
                                // bkup0 back over the active file, or removes the active file if
                                // there is no backup.
                                if (! writeSuccessful) {
                                        recoverLastPersistenceBackup();
                                }

                                } catch (IOException ioe) {
                                WBEMDebug.trace1(new StringBuffer().append("storeAllPersistedInstancesToXml: ERROR ")
                                                                    .append(persistenceFilePath)
                                                                    .append(" not successfully closed... ").toString());
                                   // If close itself throws, recovery still runs when the write
                                   // had not succeeded.
                                   if (! writeSuccessful) {
                                        recoverLastPersistenceBackup();
                                   }
                                }
                      }
         WBEMDebug.trace3("  Memcheck:  Freemem after persisting : "+Runtime.getRuntime().freeMemory());
        } else {
           FileOutputStream      fos = null;
           // When no XML could be produced, only a note file is written; its name is the debug
           // path plus "." and a timestamp, so earlier notes are kept.
           String                dateString = DspUtil.timeStamp();
           String                debugFilePath = new StringBuffer().append(DEFAULT_DEBUG_FILE_PATH).append(".").append(dateString).toString();
           String                debugFileMessage = new String("This is a generated debug file.  If this file exists, it means\n"
                                                  +   "that the xml-string that is the guts of DspPersistence.xml was\n"
                                                  +   "not correctly formed.  Please report this error to Sun Microsystems."
                                                  +   "for further assistance.");
           try {
                         fos = new FileOutputStream(debugFilePath);
                         WBEMDebug.trace3(new StringBuffer().append("storeAllPersistedInstancesToXml: ")
                                                                         .append(debugFilePath).append(" opened for writing... ").toString());
                         fos.write(debugFileMessage.getBytes());
                         WBEMDebug.trace3(new StringBuffer().append("storeAllPersistedInstancesToXml: ")
                                                                         .append(debugFilePath).append(" successfully written... ").toString());
           } catch (Exception e) {
                 WBEMDebug.trace1("storeAllPersistedInstancesToXml: Failed to write the persistence debug file... \n", e);
           } finally {
                         try {
                                if      (fos != null) {
                                                fos.close();
                                                WBEMDebug.trace3(new StringBuffer().append("storeAllPersistedInstancesToXml: ")
                                                                                             .append(debugFilePath).append(" successfully closed... ").toString());
                                       }
                               } catch (IOException ioe) {
                               WBEMDebug.trace1(new StringBuffer().append("storeAllPersistedInstancesToXml: ERROR ")
                                                                                           .append(debugFilePath).append(" not successfully closed... ").toString());
                               }
                }
        }
       return;
    }


    /**
     * Concatenates the XML of each instance with no separator; a null array yields an empty
     * string. The flags are passed straight to CIMXml for every instance.
     */
    public static String instancesToXml(CIMInstance [] input, boolean includeQualifiers, boolean includeClassOrigin, String [] propertyList, boolean showImplied) {
        final String METHOD = "instancesToXml";
        WBEMDebug.trace3(new StringBuffer().append(CLASSNAME)
			.append(".")
			.append(METHOD)
				.append(" entered... ").toString());

    CIMXml xmlImpl = CIMXmlFactory.getCIMXmlImpl();
    StringBuffer output = new StringBuffer();
    if (input != null) {
        for (int i = 0; i < input.length; i++) {
            output.append(xmlImpl.CIMInstanceToXml(input[i], includeQualifiers, includeClassOrigin, propertyList, showImplied));
            // The trace names the array's class rather than each instance.
            WBEMDebug.trace3(new StringBuffer().append("instancesToXml: converted ")
			.append(input.getClass().getName())
			.append(" from CIMInstance to XML ").toString());
        }
    }
	return output.toString();
    }


    // Generate Persistence info for XML
    public String getExportXml(List arrayPersistenceList) throws CIMException {
        final String METHOD = "getExportXml";
        WBEMDebug.trace3(new StringBuffer().append(CLASSNAME)
			.append(".")
			.append(METHOD)
				.append(" entered... ").toString());
	// A null argument means that every array in ArrayInventory is exported; a caller can pass a
	// smaller list to export only those arrays.
	List persistenceList = arrayPersistenceList;
	if (arrayPersistenceList == null) {
		persistenceList = ArrayInventory.getInstance().getArrayInventory();
	}
        StringBuffer theXml = new StringBuffer();
		theXml.append(XML_HEADER + "\n");
		theXml.append(XML_ROOT_B + "\n");
            //Save Management persistence info
        theXml.append(saveManagementPersistenceInfo());
	for(int i = 0; i < persistenceList.size(); i++) {

	    // Each list entry must be an ArrayObject, otherwise the cast throws ClassCastException out
	    // of this method.
	    ArrayObject thisArrayObject = (ArrayObject)persistenceList.get(i);

	    // Persist the ModifyBroker specific Persistence List and X-Ref List
	    theXml.append(ModifyBroker.getInstance().persistModulesToXml(thisArrayObject));

	}
	    //Save the postProcess instance list
        theXml.append(savePreviousPersisted());
        theXml.append(XML_ROOT_E);
        return theXml.toString();
    }

    // Process Persisted data after a configuration is Loaded
    public void   processPersistedData() {
        final String METHOD = "processPersistedData";
                WBEMDebug.trace3(new StringBuffer().append(CLASSNAME)
			.append(".")
			.append(METHOD)
                        .append(" entered... ").toString());
        // Becomes true when there is no management info instance yet, or when the factory file
        // carries a newer Version.
        boolean readFactoryInstances = false;


        // Load the instances kept, but not applied, in the last session
        if (loadPersistence() != 0) {
            WBEMDebug.trace1("Failed to retrieve persisted instances");
            return;
        }

        // Load the user-saved persisted instances
        processPersistedDataImpl(persistedInstances);

        // Begin processing preInstalled data
        try {

            // Factory data is applied when no management persistence info
            // exists yet or when the factory data carries a newer version.

            CIMObjectPath mpiPath = new CIMObjectPath(MGMT_PERSISTENCE_INFO_CLASS);
            mpiPath.setNameSpace("\\root\\se6x20\\");

            CIMClass mpiClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(mpiPath, false, true, true, null);
            if (mpiClass != null) {
                // An existing management info instance gives the current Version, read from the
                // first element of the array.
                CIMInstance [] mpiInstanceArray = RequestBroker.getInstance().enumerateInstances(mpiPath, false, true, true, null, mpiClass);
                UnsignedInt32 versionUint32;
                if (mpiInstanceArray != null) {
                    CIMInstance mpiInstance = mpiInstanceArray[0];
                    versionUint32 = (UnsignedInt32)mpiInstance.getProperty("Version").getValue().getValue();
                } else {
                    // No instance yet: a Version 1 instance is created and cached, and the factory
                    // data is always applied on this path.
                    versionUint32 = new UnsignedInt32("1");
                    CIMValue versionVal = new CIMValue(versionUint32);
                    CIMInstance mpiInstance = mpiClass.newInstance();
                    mpiInstance.setProperty("Version", versionVal);
                    RequestBroker.getInstance().addSyntheticCacheInstance(mpiInstance);
                    readFactoryInstances = true;
                }
                // For example, a cached Version 1 and a factory management info instance with
                // Version 2 gives 2 > 1, so the factory data is applied; equal versions leave it
                // unapplied.
                long version = versionUint32.longValue();

                Iterator pfIter = persistedFactoryInstances.iterator();

                while (pfIter.hasNext()) {
                    CIMInstance thisPfi = (CIMInstance) pfIter.next();
                    if (thisPfi != null) {

                        String instName = thisPfi.getClassName();

                        if (instName.equals(MGMT_PERSISTENCE_INFO_CLASS)) {
                            CIMProperty versionProp    = thisPfi.getProperty("Version");
                            UnsignedInt32 pfiVersionVal = (UnsignedInt32)versionProp.getValue().getValue();
                            long          pfiVersion = pfiVersionVal.longValue();
                            if (pfiVersion > version) {
                                readFactoryInstances = true;
                                break;
                            }
                        }
                    }
                }

            }
            if (readFactoryInstances) {
                    // Setup the factory data like our user data.
                    // Preprocess and wire up the data
                    processPersistedDataImpl(persistedFactoryInstances);
                    // Add our Factory List to the global list
                    persistedInstances.addAll(persistedFactoryInstances);
            }

            // Load desired VDisks configuration.
            processVdisks();

            // Ok, now set the firstBoot flag to false...
            firstBoot = false;

            // Now set the ModifyBroker to persist
            ModifyBroker.setPersistenceRequired();
        } catch (CIMException ce)  {
                String errorString = new String("processPersistedData caught CIMException: ");
                WBEMDebug.trace1(errorString, ce);
            }

        return ;
    }

    /**
     * Works in two passes over the given list and removes each instance it places in the synthetic
     * cache, so on return the list holds only what could not be placed.
     */
    public void processPersistedDataImpl(List persistInstList) {
        // Local Variables
        CIMInstance    newInst= null;
        CIMClass       newClass = null;
        final String METHOD="processPersistedDataImpl";
                 WBEMDebug.trace3(new StringBuffer().append(CLASSNAME)
                        .append(".").append(METHOD).append(" entered... ").toString());

        /*
         * Steps:
         * 	1. Create all Setting and StorageCapabilities Instances and
         * 	   add to the SyntheticList.
         *	2. Verify all Associations and if valid, add to the Synth list.
         */

        // Step 1: Create all pool, management info, profile and capabilities instances
        for(Iterator instIter = persistInstList.iterator(); instIter.hasNext();) {
            CIMInstance inst = (CIMInstance)instIter.next();
            // Only pool, management info, profile and capabilities instances are created in this
            // pass; every other class is left for the association pass.
            if (inst.getClassName().equals(POOL_CLASS)
               || inst.getClassName().equals(MGMT_PERSISTENCE_INFO_CLASS)
               || inst.getClassName().equals(PROFILE_CLASS)
               || inst.getClassName().equals(STORAGE_CAPABILITIES_CLASS)) {
		CIMObjectPath newClassPath = new CIMObjectPath(inst.getClassName());
		newClassPath.setNameSpace("\\root\\se6x20\\");
		try {
			// Get the new object class
			newClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(newClassPath, false, true, true, null);
                    	if(newClass == null) {
                        	WBEMDebug.trace1(new StringBuffer().append(CLASSNAME)
				.append(".").append(METHOD).append(" Unable to get StorageSetting Class. ").toString());
                        	CIMException tmpe =  new CIMException("CIM_ERR_FAILED");
                        	tmpe.setDescription("Internal error: Failed getClass.");
                        	throw tmpe;
                    	}
                	// Get the Storage Setting Instance
                   	newInst = newClass.newInstance();
                   	// Copy the data from the loaded config instance to new instance
			newInst.updatePropertyValues(inst.getProperties());
                    	// Add the Instance to the Synthetic Cache
                    	RequestBroker.getInstance().addSyntheticCacheInstance(newInst);
                    	// Removed only once created, so one that failed is saved again.
                    	instIter.remove();
		} catch(Exception e) {
                        WBEMDebug.trace1(new StringBuffer().append(CLASSNAME)
				.append(".").append(METHOD)
					.append(" Unable to process persisted instance: ")
						.append(inst.getName()).toString());
		}
                continue;
            }

        } // End for loop

        // Step 2: Process all Associations and verify their references are valid.
        // An association is added to the Synth list only if both of its
        // references can be found; otherwise it stays in the list.
        for(Iterator instIter = persistInstList.iterator(); instIter.hasNext();) {

            CIMObjectPath ref1=null;
            CIMObjectPath ref2=null;
            CIMInstance refInst=null;
            CIMInstance inst = (CIMInstance)instIter.next();

            if (inst.getClassName().equals(ALLOCATED_POOL_CLASS)) {
                ref1 = (CIMObjectPath)inst.getProperty(ALLOC_POOL_VOLUME).getValue().getValue();
                ref2 = (CIMObjectPath)inst.getProperty(ALLOC_POOL_POOL).getValue().getValue();
            } else if (inst.getClassName().equals(CONCRETE_COMP_CLASS)) {
                ref1 = (CIMObjectPath)inst.getProperty(CONCRETE_COMP_GROUP).getValue().getValue();
                ref2 = (CIMObjectPath)inst.getProperty(CONCRETE_COMP_PART).getValue().getValue();
            } else if (inst.getClassName().equals(HOSTEDPOOL_CLASS)) {
                ref1 = (CIMObjectPath)inst.getProperty(CONCRETE_COMP_GROUP).getValue().getValue();
                ref2 = (CIMObjectPath)inst.getProperty(CONCRETE_COMP_PART).getValue().getValue();
            } else if (inst.getClassName().equals(ELEMENT_SETTING_CLASS)) {
                ref1 = (CIMObjectPath)inst.getProperty(ELEMENT_SETTING_SETTING).getValue().getValue();
                ref2 = (CIMObjectPath)inst.getProperty(ELEMENT_ELEMENT).getValue().getValue();
            } else if (inst.getClassName().equals(ELEMENT_CAPABILITIES_CLASS)) {
                ref1 = (CIMObjectPath)inst.getProperty(ELEMENT_CAPABILITIES_SETTING).getValue().getValue();
                ref2 = (CIMObjectPath)inst.getProperty(ELEMENT_CAPABILITIES_ELEMENT).getValue().getValue();
            }

            // Classes not matched above leave ref1 null and stay in the list; the external extent
            // association is resolved only by findAndWire.
            if (ref1 != null) {
                refInst = RequestBroker.getInstance().findInstance(ref1);
                // Both ends must be in the cache. For example, a concrete component whose
                // PartComponent cannot be found stays in the list, where findAndWire can later
                // place it.
                if (refInst != null) {
                    refInst = null;
                    refInst = RequestBroker.getInstance().findInstance(ref2);
                    if (refInst != null) {
                        RequestBroker.getInstance().addSyntheticCacheInstance(inst);
                        instIter.remove();
                    }
                }
            }
        } // End for loop, step 2
    }

    /**
     * Returns 0 even when neither file exists; in that case both lists keep their current
     * contents. A file of length zero is skipped without being parsed.
     */
    public int  loadPersistence() {
        final String METHOD =  "loadPersistence";
            WBEMDebug.trace3(new StringBuffer().append(CLASSNAME)
			.append(".")
			.append(METHOD)
				.append(" entered... ").toString());
        InputStream     persistUserStream = null;
        InputStream     persistFactoryStream = null;
            try {
		File  persistUserFile;
		File  persistFactoryFile;
		// On a system whose os.name is not SunOS, fixed files at the root of the C: drive are read
		// instead of the default paths.
		if (!System.getProperty ("os.name").equals ("SunOS")) {
			persistUserFile = new File("c:\\DspPersistence.xml");
			persistFactoryFile = new File("c:\\DspFactorySettings.xml");
		} else {
			persistUserFile = new File(DEFAULT_PERSISTENCE_FILE_PATH);
			persistFactoryFile = new File(DEFAULT_FACTORY_PERSISTENCE_FILE_PATH);
		}
                // Ok, read the DspPersistence.xml user config data
                if (persistUserFile.exists()){
                    try {
                        if (persistUserFile.length() != 0) {
                            persistUserStream = new FileInputStream(persistUserFile);
                            // parseXml replaces the whole list rather than adding to it, and a
                            // non-empty user file marks this as not a first boot.
                            persistedInstances = InstanceFormer.parseXml(persistUserStream);
			    firstBoot = false;
                        }
                    } catch (SecurityException se) {
                        WBEMDebug.trace3(new StringBuffer()
				.append(CLASSNAME).append(".")
                                    .append(METHOD).append(": \n").toString(),se);
                    }
                }

                // Read in the FactoryPersistenceFile...
                if (persistFactoryFile.exists()){
                    try {
                        if (persistFactoryFile.length() != 0) {
                            persistFactoryStream = new FileInputStream(persistFactoryFile);
                            persistedFactoryInstances = InstanceFormer.parseXml(persistFactoryStream);
                        }
                    } catch (SecurityException se) {
                        WBEMDebug.trace3(new StringBuffer()
				.append(CLASSNAME).append(".")
                                    .append(METHOD).append(": \n").toString(),se);
                    }
                }
            } catch (Exception ex){
                WBEMDebug.trace1("", ex);
                return -1;
            } finally {
                // Both streams are closed on every path, including after a parse failure.
                try {
                    if (persistUserStream != null) {
                        persistUserStream.close();
                    }
                } catch (IOException ioe) {
                    WBEMDebug.trace3("", ioe);
                }
                try {
                    if (persistFactoryStream != null) {
                        persistFactoryStream.close();
                    }
                } catch (IOException ioe) {
                    WBEMDebug.trace3("", ioe);
                }
            }
            return 0;
    }

    /**
     * Try and link a CIMInstance object with any others
     * already defined in the configuration
     * @param path - ObjectPath to match
     */
    public void findAndWire(CIMObjectPath path) {
	final String METHOD = "findAndWire";
             WBEMDebug.trace3(new StringBuffer().append(CLASSNAME)
			.append(".").append(METHOD)
				.append(" entered... ").toString());

	Iterator instIter = null;
	boolean noAssociations = true;
    	// Sets the namespace on the caller's path object itself before any comparison.
    	path.setNameSpace("\\root\\se6x20\\");
	// loop through the configuration adding the
	// appropriate objs.
		instIter = persistedInstances.iterator();
		// For each waiting association with the given path at one end, the other end is looked up
		// in the cache. For example, a concrete component with GroupComponent P and PartComponent
		// V, called with V, gets match = P; if P is cached, the association is cached and removed
		// from the list.
		while(instIter.hasNext()) {

        		CIMObjectPath ref1=null;
        		CIMObjectPath ref2=null;
        		CIMObjectPath match=null;
        		CIMInstance refInst=null;
			CIMInstance  inst = (CIMInstance)instIter.next();
        		if (inst.getClassName().equals(ALLOCATED_POOL_CLASS)) {
            			ref1 = (CIMObjectPath)inst.getProperty(ALLOC_POOL_VOLUME).getValue().getValue();
            			ref2 = (CIMObjectPath)inst.getProperty(ALLOC_POOL_POOL).getValue().getValue();
        		} else if (inst.getClassName().equals(CONCRETE_COMP_CLASS)) {
            			ref1 = (CIMObjectPath)inst.getProperty(CONCRETE_COMP_GROUP).getValue().getValue();
            			ref2 = (CIMObjectPath)inst.getProperty(CONCRETE_COMP_PART).getValue().getValue();
        		} else if (inst.getClassName().equals(HOSTEDPOOL_CLASS)) {
            			ref1 = (CIMObjectPath)inst.getProperty(CONCRETE_COMP_GROUP).getValue().getValue();
            			ref2 = (CIMObjectPath)inst.getProperty(CONCRETE_COMP_PART).getValue().getValue();
        		} else if (inst.getClassName().equals(ELEMENT_SETTING_CLASS)) {
            			ref1 = (CIMObjectPath)inst.getProperty(ELEMENT_SETTING_SETTING).getValue().getValue();
            			ref2 = (CIMObjectPath)inst.getProperty(ELEMENT_ELEMENT).getValue().getValue();
        		} else if (inst.getClassName().equals(ELEMENT_CAPABILITIES_CLASS)) {
            			ref1 = (CIMObjectPath)inst.getProperty(ELEMENT_CAPABILITIES_SETTING).getValue().getValue();
            			ref2 = (CIMObjectPath)inst.getProperty(ELEMENT_CAPABILITIES_ELEMENT).getValue().getValue();
        		} else if (inst.getClassName().equals(EXTERNAL_EXTENT_CLASS)) {
            			ref1 = (CIMObjectPath)inst.getProperty(EXTERNAL_EXTENT_COLLECTION).getValue().getValue();
            			ref2 = (CIMObjectPath)inst.getProperty(EXTERNAL_EXTENT_MEMBER).getValue().getValue();
        		}


        		// ref1 is compared first, so if the path equals both ends, ref2 is used as the
        		// other end.
        		if (ref1 != null && ref2 != null) {
				if (ObjectPath.objectPathsAreEqual(path, ref1)) {
                    			match = ref2;
				} else if (ObjectPath.objectPathsAreEqual(path, ref2)) {
                    			match = ref1;
				}
				if (match != null) {
                    			refInst = RequestBroker.getInstance().findInstance(match);
                    			if (refInst != null) {
                        			RequestBroker.getInstance().addSyntheticCacheInstance(inst);
						// Calculate the pool's Size
		       				if (inst.getClassName().equals(CONCRETE_COMP_CLASS)) {
							try {

                        				ModifySunStorEdge_DSPStoragePool.calculatePoolSize(ref1);
							} catch  (Exception e) {
								// ignored
							}
						}
                        			// The instance is removed through the iterator, so the list
                        			// can shrink during the loop without a
                        			// ConcurrentModificationException.
                        			instIter.remove();
						ModifyBroker.setPersistenceRequired();
						noAssociations = false;
                    			}
				}
			}
		}

		// If no associations were found for the path, process the disk
		// the same way as newly discovered VDisks.
		try {
		    // When no waiting association involved the path, the object is looked up and handled
		    // like a newly found VDisk; a CIMException from that is swallowed.
		    if (noAssociations) {
			CIMInstance  disk = RequestBroker.getInstance().findInstance(path);
                        processNewVDisk(disk);
		    }
		} catch (CIMException ce) {
                    // ignored
                }
	}

    /**
     * Add a new CIMInstance object to the global list
     * of persisted instances
     * @param theInstance - instance to be added
     */
    public void addNewInstance(CIMInstance theInstance) {
	final String METHOD = "addNewInstance";
             WBEMDebug.trace3(new StringBuffer().append(CLASSNAME)
			.append(".").append(METHOD)
				.append(" entered... ").toString());
	// List.add keeps duplicates, so adding an instance twice saves it twice.
	persistedInstances.add(theInstance);
	ModifyBroker.setPersistenceRequired();
	return;
    }

    /**
     * Removes an obsolete CIMInstance
     * @param theInstance - instance to be removed
     */
    public boolean removeObsoleteInstance(CIMInstance theInstance) {
	final String METHOD = "removeObsoleteInstance";
             WBEMDebug.trace3(new StringBuffer().append(CLASSNAME)
			.append(".").append(METHOD)
				.append(" entered... ").toString());
	boolean removed;
	// List.remove takes out only the first equal element and reports whether one was found;
	// persistence is re-enabled either way.
	removed = persistedInstances.remove(theInstance);
	ModifyBroker.setPersistenceRequired();
	return removed;
    }

    public String  savePreviousPersisted() {
        final String METHOD = "savePreviousPersisted";
            WBEMDebug.trace3(new StringBuffer().append(CLASSNAME)
			.append(".").append(METHOD)
				.append(" entered... ").toString());

	StringBuffer theXml = new StringBuffer();
        CIMObjectPath  profilePath = null;
	theXml.append(XML_PREV_B + "\n  ");

	// Every instance still waiting is written with qualifiers and class origin; an empty list
	// produces only the opening and closing tags.
	theXml.append(instancesToXml((CIMInstance[])persistedInstances.toArray(new CIMInstance[0]), true, true, null, true));

	theXml.append(XML_PREV_E + "\n  ");

	return theXml.toString();
    }


    /**
     * Returns an empty string if the class cannot be fetched or a CIMException occurs, so
     * getExportXml still builds the rest of the document.
     */
    public String saveManagementPersistenceInfo() {
        final String METHOD = "saveManagementPersistenceInfo";
            WBEMDebug.trace3(new StringBuffer().append(CLASSNAME)
			.append(".").append(METHOD)
				.append(" entered... ").toString());

	StringBuffer theXml = new StringBuffer();
	CIMObjectPath  mpiPath = new CIMObjectPath(MGMT_PERSISTENCE_INFO_CLASS);
        mpiPath.setNameSpace("\\root\\se6x20\\");
        try {
            CIMClass mpiClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).
                                                            getClass(mpiPath, false, true, true, null);
            if (mpiClass != null) {
                CIMInstance [] mpiInstanceArray = RequestBroker.getInstance().enumerateInstances(mpiPath, false, true, true, null, mpiClass);
                theXml.append(XML_MGMT_PERSIST_INFO_B + "\n  ");
                // A null enumeration result yields an empty block between the tags, because
                // instancesToXml returns "" for null.
                theXml.append(instancesToXml(mpiInstanceArray, true, true, null, true));
                theXml.append(XML_MGMT_PERSIST_INFO_E + "\n  ");
            }
        } catch (CIMException ce) {
            String errorString = new String("saveManagementPersistenceInfo caught CIMException: ");
            WBEMDebug.trace1(errorString, ce);
        }

	return theXml.toString();
    }

    /**
     * Enumerates all VDisks and passes each one to processNewVDisk.
     */
    private void processVdisks() throws CIMException {
        final String METHOD = "processVdisks";

	// enumerate all disks
    	CIMObjectPath  vdiskPath = new CIMObjectPath(STORAGE_EXTENT_CLASS);
    	vdiskPath.setNameSpace("\\root\\se6x20\\");

        // A CIMException from the class lookup, enumeration or processNewVDisk propagates to
        // processPersistedData and stops the remaining disks.
        CIMClass vdiskClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(vdiskPath, false, true, true, null);

        CIMInstance [] vdisks = RequestBroker.getInstance().enumerateInstances(vdiskPath, false, false, true, null, vdiskClass);

        if (vdisks != null) {
            for(int i=0; i < vdisks.length; i++) {
                // pass this disk to processNewVDisk
                processNewVDisk(vdisks[i]);
            }
        }
    }

    /**
     * This should be used for newly created VDisks
     * that need to be added to the internal inventory...
     * @param vdisk - object to be processed
     */
    public void processNewVDisk(CIMInstance vdisk) throws CIMException {
        final String METHOD = "processNewVDisk";

	// associate the vdisk with the pool
	CIMInstance concComp  = null;
	CIMInstance extExtent = null;
		CIMObjectPath  vdiskPath = new CIMObjectPath(STORAGE_EXTENT_CLASS);
    		vdiskPath.setNameSpace("\\root\\se6x20\\");
		CIMObjectPath poolPath = null;
    		CIMObjectPath tmpPoolPath = new CIMObjectPath(STORAGE_POOL_CLASS);
    		tmpPoolPath.setNameSpace("\\root\\se6x20\\");
        	CIMClass poolClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(tmpPoolPath, false, false, true, null);
                // A new pool instance is created only to build the object
                // path of the default pool from its InstanceID.
                CIMInstance tmpPoolInst = poolClass.newInstance();
                tmpPoolInst.setProperty(INSTANCE_ID, new CIMValue(DEFAULT_POOL_ID));
		poolPath = tmpPoolInst.getObjectPath();
    		poolPath.setNameSpace("\\root\\se6x20\\");

		CIMObjectPath collectionPath = null;
    		CIMObjectPath tmpCollPath = new CIMObjectPath(EXTERNAL_COLLECTION_CLASS);
    		tmpCollPath.setNameSpace("\\root\\se6x20\\");
		CIMInstance coll  = null;
        	CIMClass collectionClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).getClass(tmpCollPath, false, false, true, null);
                // Use the first collection found
                CIMInstance [] collections = RequestBroker.getInstance().enumerateInstances(tmpCollPath, false, false, true, null, collectionClass);
		// If no collection exists, collectionPath stays null and is passed as null to the
		// collection association below.
		if (collections != null) {
                	coll = collections[0];
                	collectionPath = coll.getObjectPath();
    			collectionPath.setNameSpace("\\root\\se6x20\\");
		}

	// The repository is configured and a new connection is made on every call, before the volume
	// search.
	ModifySunStorEdge_DSPStorageExtent.configureRepository();
	context = new ConfigContext(new ProviderToBOLConnection("\\root\\se6x20\\"));
	 // The first element of OtherIdentifyingInfo is read as the WWN; the property must hold a
	 // Vector whose first element is a String.
	 Vector  otherVector = (java.util.Vector)vdisk.getProperty("OtherIdentifyingInfo").getValue().getValue();

	 String wwn = (String)otherVector.get(0);
	 WBEMDebug.trace3(new StringBuffer().append(CLASSNAME)
                       .append(".").append(METHOD)
                               .append(" Searching for a Vdisk with WWN = ")
			  .append(wwn).toString());
	/*
         * Search for volumes whose DeviceID is 8 leading digits
         * followed by the WWN of this vdisk.
         */

	int numLeadingDigits = 8 ;
	// For a WWN "ABC", the pattern is ^\d{8}ABC$. It matches the DeviceID "12345678ABC" but not
	// "1234567ABC" or "12345678ABCD".
	String pattern = new StringBuffer().append("^\\d{").append(numLeadingDigits)
                                                                                                .append("}").append(wwn).append("$").toString();
        SearchFilter searchFilter = new SearchFilter(DEVICE_ID, Pattern.compile(pattern));

        ManageStorageVolumes manageVolumes = new ManageStorageVolumes();
        try {
         	// init runs the DeviceID search on the new context; getItemList then returns the
         	// matching volumes.
         	manageVolumes.init(context, searchFilter);
                List volList = manageVolumes.getItemList();

    		vdiskPath = vdisk.getObjectPath();
    		vdiskPath.setNameSpace("\\root\\se6x20\\");
		// No volume matched, so the VDisk is associated with the external collection and the
		// association is cached.
		if (volList.isEmpty()) {
		    // A bare volume: associate it with the external collection
		    extExtent = ModifySunStorEdge_DSPStorageConfigurationService.associateExtentWithCollection("\\root\\se6x20\\", collectionPath, vdiskPath);
		    RequestBroker.getInstance().addSyntheticCacheInstance(extExtent);
		} else {
		    //This has storage volume settings, it must be configured. If we are still dealing with an empty
		    //config, we are in what could be called a "recovery" state for the vdisk, so we should wire it up
		    //with dsp_storagePool....
                    if (firstBoot) {
		    concComp = ModifySunStorEdge_DSPStorageConfigurationService.associateExtentWithPool("\\root\\se6x20\\", poolPath, vdiskPath);
            RequestBroker.getInstance().addSyntheticCacheInstance(concComp);
                     }
		}
         } catch (Exception  ex) {
                WBEMDebug.trace1("Exception retrieving T4 Vdisks");
                WBEMDebug.trace1("", ex);
        }

        return;
    }

}
