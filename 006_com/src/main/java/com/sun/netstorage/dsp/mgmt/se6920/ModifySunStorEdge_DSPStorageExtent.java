/*
 * Deletes a virtual disk that is exposed as a CIM storage extent; any other request for this class
 * returns false. handleRequest looks up the extent instance and refuses the delete when any
 * storage volume is associated with it through the based-on association. It then reads the WWN
 * from the extent and passes it to removeVdiskFromArray. That method configures the shared
 * repository once and finds the matching volume and its T4 through BOL. It asks the DSP to
 * uninitialize the disk, then deletes the raid group and polls its job until the job ends.
 * Afterwards the component association is removed, a DSP rescan is posted and the system cache is
 * invalidated.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.JobInterface;
import com.sun.netstorage.array.mgmt.cfg.jobs.business.impl.mr3.JobManager;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageStorageVolumes;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3.ManageT4s;
import com.sun.netstorage.array.mgmt.se6120.internal.ProviderToBOLConnection;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * Only the delete path does any work, and on that path handleRequest either returns true or throws
 * a CIMException.
 */
public class ModifySunStorEdge_DSPStorageExtent extends ModifyModule
{
    // Class variables
    private static String CLASSNAME = "ModifySunStorEdge_DSPStorageExtent";
    private static String SD_CLASS = "SunStorEdge_DSPStorageExtent";
    private static String BASED_ON_CLASS = "SunStorEdge_DSPBasedOn";
    private static String VOLUME_CLASS =
        "SunStorEdge_DSPStorageVolume";
    /**
     * Association linking the system to its volumes and extents; removeExtentModel finds the
     * extent's instance of it through the PartComponent role.
     */
    private static String CONCRETE_COMP_CLASS =
        "SunStorEdge_DSPConcreteComponent";
    
    /**
     * Role names in the based-on association: the extent is the Antecedent and a volume built on
     * it is the Dependent. handleRequest passes them as the role and the result role.
     */
    private static String BASED_ON_VOLUME = "Dependent";
    private static String BASED_ON_EXTENT = "Antecedent";
    private static String CONCRETE_COMP_GROUP = "GroupComponent"; // system
    private static String CONCRETE_COMP_PART = "PartComponent";   // vol ext
    
    
    // VDisks are modeled as storage extents.  In order to delete an extent,
    // the array requires us to turn around and talk to the T4 device service
    // to free up the underlying RG.  This is done directly through BOL.
    private static boolean haveConfiguredRepository = false;
    /**
     * Property matched by the regex filter in removeVdiskFromArray.
     */
    private static final String DEVICE_ID = "DeviceID";
    /**
     * Pause in milliseconds between polls of the raid group delete job.
     */
    private static final int SLEEP_A_BIT = 5000;
    /**
     * Posted as "sysDoRescan= 1" to this page after a successful array delete, so the DSP rescans
     * its storage.
     */
    private static final String RESCAN_PAGE = "response.xml";
    private static final String RESCAN_RM = "sysDoRescan";
    /**
     * Payload codes carried in the thrown CIMExceptions. NOT_SUPPORTED is used when the extent,
     * volume or T4 can't be found, and IN_USE when a volume is based on the extent. ERRORS covers
     * reconstructing raid groups, failed or missing jobs and unexpected exceptions.
     */
    private static final Integer VDISK_DEL_RET_NOT_SUPPORTED =
        new Integer("1");
    private static final Integer VDISK_DEL_RET_IN_USE =
        new Integer("6");

    private static final Integer VDISK_DEL_RET_ERRORS =
        new Integer("4");    
    /**
     * Name-value pair posted to uninitialize a disk by its colon-formatted WWN before its raid
     * group is deleted.
     */
    private static final String UNINIT_PAGE = "response.xml";
    private static final String UNINIT_WWN = "samDisk_uninitOneDisk";

    
    private static final String sccs_id = "@(#)ModifySunStorEdge_DSPStorageExtent.java    1.14    04/09/21     SMI";
    
    
    public void shutdown()
    {
    }

    /**
     * Returns false when the request is for another CIM class or is not a delete. For a delete it
     * returns true after the array delete, the model update and the rescan have all succeeded, and
     * otherwise throws a CIMException.
     */
    public boolean handleRequest(ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException
    {
        String METHOD = "handleRequest";
        DspResults      results = null;

        String classname = request.getCIMClassName();
        if(!classname.equals(SD_CLASS))
        {
            return false;
        }
    
        // Used only on the delete path, to carry the rescan pair.
        Vector tokens = new Vector();

        if( request instanceof SetRequest ||
            request instanceof CreateRequest)
        {
            // Extents don't support Set and Create
            return false;
        }
        else if(request instanceof DeleteRequest)
        {
            CIMInstance instance = null;
            CIMObjectPath extentPath = null;
            WBEMDebug.trace3(CLASSNAME + "." +
                             METHOD +
                             " Delete Request");

            extentPath = request.getObjectPath();
            // The full instance is needed because the WWN is read from its OtherIdentifyingInfo
            // property below.
            instance = RequestBroker.getInstance().findInstance(extentPath);
            if(instance == null)
            {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                 " Unable to get StorageExtent Instance. ");
                CIMException tmpe =
                    new CIMException(CIMException.CIM_ERR_FAILED,
                                     VDISK_DEL_RET_NOT_SUPPORTED);
                tmpe.setDescription("Internal error: Could not find Vdisk.");
                throw tmpe;
            }

            // The delete fails if any storage volume is based on this extent.
            CIMObjectPath basedOn = new CIMObjectPath(BASED_ON_CLASS);
            // The association query runs in the se6x20 namespace, so both the association path and
            // the extent path are set to it before querying.
            basedOn.setNameSpace("\\root\\se6x20\\");
            extentPath.setNameSpace("\\root\\se6x20\\");
            // Asks for SunStorEdge_DSPStorageVolume instances reached from the extent, going from
            // the Antecedent role to the Dependent role.
            CIMInstance []insts = 
                RequestBroker.getInstance().associators(basedOn,
                                                        extentPath,
                                                        VOLUME_CLASS,
                                                        BASED_ON_EXTENT,
                                                        BASED_ON_VOLUME,
                                                        false, true, null);
            // Any non-null result is taken to mean the extent is in use, and nothing on the array
            // is touched.
            if(insts != null)
            {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                 " VDisk Delete Failed. Status:" +
                                 VDISK_DEL_RET_IN_USE);
                CIMException tmpE =
                    new CIMException(CIMException.CIM_ERR_FAILED,
                                     VDISK_DEL_RET_IN_USE);
                tmpE.setDescription("DSP Operation Failed");
                throw tmpE;
            }

            try
            {
                // The first element of OtherIdentifyingInfo is taken as the WWN. It is used both
                // to find the volume by device ID and to build the uninit request.
                Vector otherVector = (Vector)instance.getProperty("OtherIdentifyingInfo").getValue().getValue();
                String wwn = (String)otherVector.get(0);
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                 " Searching for a StorageVolume with WWN = " +
                                 wwn);

                // Runs before the model is changed and throws on any failure, so a failed array
                // delete leaves the association and cache untouched.
                removeVdiskFromArray( wwn, getSystem() );

                // Remove the extent; the forced rescan below refreshes the CIMOM
                removeExtentModel(extentPath);
                
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                 " Removed from CIMOM");
                
                String page = new String(RESCAN_PAGE);
                // The pair reads "sysDoRescan= 1", with a space after the equals sign.
                tokens.add(new String (RESCAN_RM + "= 1"));
                WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                 " Forcing DSP storage rescan and CIMOM refresh");
                results =
                    DevComm.getInstance().postWithDspResults(getSystem(),
                                                             page, tokens);
                
                // A failed rescan is still reported as an error, although by this point the raid
                // group and the association are already gone.
                if (!results.requestSucceeded())
                {
                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                     " Storage Extent Delete Failed. Status:" +
                                     DspUtil.mapDSPReturnCode(results.getReturnCode()));
                    CIMException tmpE =
                        new CIMException(CIMException.CIM_ERR_FAILED,
                                         new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())));
                    tmpE.setDescription("DSP Operation Failed");
                    throw tmpE;
                }

                // Drops cached data for this system so that later reads reflect the deleted
                // extent.
                RequestBroker.getInstance().invalidateCache(getSystem());
                return true;
            }
            catch(CIMException e)
            {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                 " Exception while deleting extent", e);
                // If we didn't set a desc for this exception, set one here.
                String descr = e.getDescription();
                if(descr == null || descr.length() == 0)
                {
                    e.setDescription("Array Operation Failed.");
                }

                throw e;
            }
        }
        else if( request instanceof InvokeRequest)
        {
        }
        // Invoke requests, and any request type not matched above, fall through to false.
        return false;
    }  

    /**
     * Sets up the process-wide Repository for the se6x20 namespace on localhost. The static flag
     * means only the first call does this work, and later calls return immediately.
     */
    public static void configureRepository()
    {
        if (!haveConfiguredRepository)
        {
            Repository rep = Repository.getRepository();
            rep.setNameSpace("\\root\\se6x20\\");
            rep.setHostName("localhost");
            rep.setConfigValue("ENT1");
            rep.setTestEnvironment(false);
            haveConfiguredRepository = true;
        }
    }
    
    /**
     * Deletes the vdisk with the given WWN by deleting its raid group on the owning T4, blocking
     * until the delete job finishes. It returns normally only after the job ends with a status
     * other than 2. Every failure ends in a CIMException that has a description.
     */
    public static void removeVdiskFromArray( String wwn, ArrayObject dsp ) throws CIMException
    {
        String METHOD = "removeVdiskFromArray";
        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Begin ");
        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                         " Attempting to remove WWN = " + wwn);

        configureRepository();
        try
        {
            // Get a BOL instance.  We need a cfg.core.ConfigContext
            ConfigContext context = 
                new ConfigContext(new ProviderToBOLConnection("\\root\\se6x20\\"));
    
            // Match device IDs made of eight leading digits followed by
            // the WWN we want to remove.
            int numLeadingDigits = 8;
            // Example: for a WWN of ABC123 the pattern is ^\d{8}ABC123$. A device ID matches only
            // if it is exactly eight digits followed by that WWN.
            String pattern = "^\\d{" + numLeadingDigits + "}" + wwn + "$";
            SearchFilter sf = 
                new SearchFilter(DEVICE_ID, Pattern.compile(pattern));
            
            ManageStorageVolumes msv = new ManageStorageVolumes();
    
            // init loads the volumes that match the filter into the manager, and getItemList
            // returns them.
            msv.init(context, sf);
            List volList = msv.getItemList();
            if(volList.isEmpty())
            {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                 " Unable to get StorageVolume Instance. " +
                                 "Empty vol list ");
                CIMException tmpe =
                    new CIMException(CIMException.CIM_ERR_FAILED,
                                     VDISK_DEL_RET_NOT_SUPPORTED);
                tmpe.setDescription("Internal error: No such Vdisk.");
                throw tmpe;
            }

            // There must be only one VDisk:
            StorageVolumeInterface vol =
                (StorageVolumeInterface)volList.get(0);
            
            // The volume's raid group name and T4 name identify what is actually deleted.
            String raidGroupName = vol.getRaidGroupName();
            String t4Name = vol.getT4Name();
                
            // The T4 is matched by exact Name, and the first match is used.
            SearchFilter sf2 = new SearchFilter("Name", t4Name);

            ManageT4s mt4 = new ManageT4s();
            mt4.init(context, sf2);
            List t4List =  mt4.getItemList();
            if(t4List.isEmpty())
            {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                 " Unable to get StorageVolume Instance. " +
                                 "Empty T4 list");
                CIMException tmpe =
                    new CIMException(CIMException.CIM_ERR_FAILED,
                                     VDISK_DEL_RET_NOT_SUPPORTED);
                tmpe.setDescription("Internal error: Failed getInstance.");
                throw tmpe;
            }
            
            T4Interface t4 = (T4Interface)t4List.get(0);
            
            List raidGroups = t4.getRaidGroups();
            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                             " Iterating thru " + raidGroups.size() +
                             " raid groups looking for " + raidGroupName);
            // deleted becomes true only when the matching raid group's job ends without error; it
            // also stops the loop.
            boolean deleted = false;
            for(int i = 0; ((raidGroups != null) && (i < raidGroups.size()) &&
                    (!deleted)); i++)
            {
                RaidGroupInterface rg =
                    (RaidGroupInterface)raidGroups.get(i);
                
                // Only the raid group whose name equals the volume's raid group name is deleted;
                // all others are skipped.
                if(rg.getName().equals(raidGroupName))
                {
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                     "Found VDisk to delete with state: " +
                                     rg.getState());
                    // A reconstructing raid group is refused with VDISK_DEL_RET_ERRORS before any
                    // uninit or delete request is sent.
                    if(rg.getState().equals("reconstructing")){
                        //vdisk cannot be deleted
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                         " VDisk Delete Failed. Status:" +
                                         VDISK_DEL_RET_ERRORS);
                        CIMException tmpE =
                            new CIMException(CIMException.CIM_ERR_FAILED,
                                             VDISK_DEL_RET_ERRORS);
                        tmpE.setDescription("DSP Operation Failed");
                        throw tmpE;                       
                    }

                    // UNINIT workaround.  If this fails, we continue and
                    // hope for the best.
                    DspResults uninitResults = null;
                    Vector nvPairs = new Vector();
                    nvPairs.add (new String(UNINIT_WWN + "=" +
                                            DspUtil.addColonsToWWN(wwn)));
                    // Any exception from the uninit post is logged and swallowed, and its result
                    // is only traced, so the raid group delete goes ahead either way.
                    try
                    {
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Sending uninit request to DSP");
                        uninitResults =
                            DevComm.getInstance().postWithDspResults(dsp,
                                                                     UNINIT_PAGE, nvPairs);
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Uninit returned " +
                                         uninitResults.requestSucceeded());
                    }
                    catch(Exception uninitEx)
                    {
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD + " Uninit returned an exception");                        
                    }
                    
                    // Delete the underlying raid group rather than the volume.
                    MethodCallStatus mcs = rg.delete();
                    int returnCode = mcs.getReturnCode();
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                     " Found it.  Delete call returned " +
                                     returnCode);
                    // Return codes 0 and 0x1000 both lead to job polling; any other code becomes
                    // the payload of the thrown CIMException.
                    if((returnCode != 0) &&
                       (returnCode != 0x1000))
                    {
                        // Everything failed
                        WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                         " Unexpected return code ");
                        WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                         " Storage Extent Delete Failed. T4" +
                                         " Return code = " + returnCode);
                        CIMException tmpE =
                            new CIMException(CIMException.CIM_ERR_FAILED,
                                             new Integer(returnCode));
                        tmpE.setDescription("DSP Operation Failed");
                        throw tmpE;
                    }
                    else
                    {
                        // Delete operation returned async success.  Poll
                        // the t4 asynch job until it returns or errors.
                        List jobs = mcs.getJobs();

                        // Without a job the delete's outcome can't be followed, so an empty job
                        // list is treated as a failure.
                        if(jobs.isEmpty())
                        {
                            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                             " Unable to get T4 delete job. ");                             
                            CIMException tmpe =
                                new CIMException(CIMException.CIM_ERR_FAILED,
                                                 VDISK_DEL_RET_ERRORS);
                            tmpe.setDescription("Internal error: Failed getInstance.");
                            throw tmpe;
                        }
                        JobInterface job = (JobInterface)jobs.get(0);
                        // The first job in the delete status is fetched again by instance through
                        // a JobManager bound to the same context, and that object is the one
                        // polled.
                        JobManager jobMgr = new JobManager();
                        jobMgr.init(context, null);
                        job = jobMgr.get(job.getInstance(), null);

                        // There is no timeout or retry limit. The loop ends only when the job is
                        // no longer active, or when reload or sleep throws.
                        while(true) // a delete job _should_ return
                        {
                            WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                             " Polling until T4 delete job is complete");
                            
                            job.reload();
                            if(!job.isActive())
                            {
                                WBEMDebug.trace3(CLASSNAME + "." +
                                                 METHOD +
                                                 "Job completed with status: " +
                                                 job.getStatus());
                                // A final status of 2 is treated as a job error; any other final
                                // status counts as a successful delete.
                                if(job.getStatus().equals(new Integer(2)))
                                {
                                    // Job error                                    
                                    WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                                     " VDisk Delete Failed. Status:" +
                                                     VDISK_DEL_RET_ERRORS);
                                    CIMException tmpE =
                                        new CIMException(CIMException.CIM_ERR_FAILED,
                                                         VDISK_DEL_RET_ERRORS);
                                    tmpE.setDescription("DSP Operation Failed");
                                    throw tmpE;
                                }
                                else
                                {
                                    WBEMDebug.trace3(CLASSNAME + "." +
                                                     METHOD +
                                                     " T4 delete job is complete");
                                    deleted = true;
                                    break;
                                }
                            }
                            // The sleep runs only while the job is still active. An
                            // InterruptedException from it reaches the generic catch below and is
                            // rethrown as VDISK_DEL_RET_ERRORS.
                            Thread.sleep(SLEEP_A_BIT);
                        }
                    }
                }
                else
                {
                    WBEMDebug.trace3(CLASSNAME + "." + METHOD +
                                     " Not this raidgroup");
                }
            }

            // Reached with deleted still false when no raid group on the T4 has the volume's raid
            // group name, or when the list is null.
            if(!deleted)
            {
                WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                                 " Storage Extent Delete Failed.");
                CIMException tmpE =
                    new CIMException(CIMException.CIM_ERR_FAILED,
                                     VDISK_DEL_RET_ERRORS);
                throw tmpE;
            }
        }
        catch(CIMException e)
        {
            // CIMExceptions from the steps above pass through, with a description filled in if
            // they have none.
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                             " Exception while deleting extent", e);

            // If we didn't set a desc for this exception, set one here.
            String descr = e.getDescription();
            if(descr == null || descr.length() == 0)
            {
                e.setDescription("Array Operation Failed.");
            }

            throw e;
        }
        catch(Exception e)
        {
            // Any other exception, including runtime errors from the BOL calls, is replaced by a
            // CIMException carrying VDISK_DEL_RET_ERRORS.
            WBEMDebug.trace1(CLASSNAME + "." + METHOD +
                             " Exception while deleting extent", e);
            CIMException tmpE =
                new CIMException(CIMException.CIM_ERR_FAILED,
                                 VDISK_DEL_RET_ERRORS);
            tmpE.setDescription("Array Operation Failed.");
            throw tmpE;
        }    
    }

    /**
     * Removes the ConcreteComponent association instance that has the extent as its PartComponent.
     * Only the first reference returned is deleted, and nothing happens when the query returns
     * null. The extent instance itself is not deleted here.
     */
    public void removeExtentModel(CIMObjectPath extentPath) throws CIMException
    {
        CIMObjectPath compPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
        compPath.setNameSpace("\\root\\se6x20\\");
        
        CIMObjectPath []comp = RequestBroker.getInstance().referenceNames(compPath, extentPath, CONCRETE_COMP_PART);
        if(comp != null)
        {
            // The namespace is set on the returned path so that the delete is issued in se6x20.
            CIMObjectPath concCompPath = comp[0]; 
            concCompPath.setNameSpace("\\root\\se6x20\\");
            RequestBroker.getInstance().deleteInstance(concCompPath);   
        }        
    }    
            
    // Constructor
    public ModifySunStorEdge_DSPStorageExtent(ArrayObject array)
    {
        super(array);
    }
}
