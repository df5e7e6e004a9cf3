/*
 * Keeps the cached CIM model of storage volumes in step with what the array reports. A set request
 * for the volume class is turned into name=value tokens taken from the instance's DeviceID,
 * ElementName and Description. Those tokens are posted to the array, and after a successful reply
 * the device cache entry is swapped and the volume page is reloaded. Static helpers tear down a
 * volume's model by killing some of its jobs, deleting the associations that reference it,
 * reloading pages for affected disks, recomputing affected pool sizes and finally deleting the
 * volume instance. Other helpers find volumes and replication sets by WWN across domains, look up
 * a volume's pool, and rebuild missing pool associations, all through the RequestBroker singleton
 * in the "\\root\\se6x20\\" namespace.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

/** 
 * The ModifySunStorEdge_DSPStorageVolume module performs all of the 
 * modification operations on volumes from the array that are needed
 * to keep the CIM object modeled to match.  This involves
 * reading the devices and pools to modify their sizes
 */
public class ModifySunStorEdge_DSPStorageVolume extends ModifyModule 
{
	private static String CLASSNAME = "ModifySunStorEdge_DSPStorageVolume";
    private static String STORAGE_VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";
    private static String STORAGE_POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String ALLOCATED_POOL_CLASS = "SunStorEdge_DSPAllocatedFromStoragePool";
    private static String BASED_ON_CLASS = "SunStorEdge_DSPBasedOn";
	private static String STORAGE_EXTENT_CLASS = "SunStorEdge_DSPStorageExtent";
    private static String STORAGE_SETTING_CLASS = "SunStorEdge_DSPStorageSettingWithHints";
    private static String ELEMENT_SETTING_CLASS = "SunStorEdge_DSPElementSettingData";
    private static String SYSTEM_DEVICE_CLASS = "SunStorEdge_DSPSystemDevice";
    private static String STORAGE_SYNC_CLASS = "SunStorEdge_DSPStorageSynchronized";
    private static String REMOTE_SYNC_CLASS = "SunStorEdge_DSPRemoteStorageSynchronized";
    private static String META_BASED_ON_CLASS = "SunStorEdge_DSPMetaBasedOn";
    private static String CONCRETE_COMP_CLASS = "SunStorEdge_DSPConcreteComponent";
    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";
    private static String SYNTHSETTING_CLASS = "SunStorEdge_DSPSyntheticSettingData";
    private static String SYNTH_ELEMENT_SETTING_CLASS = "SunStorEdge_DSPSyntheticElementSettingData";
    private static String REPLICATION_SET_CLASS = "SunStorEdge_DSPReplicationSet";
    
    /**
     * Role names used in associator and reference queries. In an AllocatedFromStoragePool
     * association the volume plays Dependent and the pool plays Antecedent, and the association's
     * SpaceConsumed property carries the allocated space.
     */
    private static String ALLOC_POOL_VOLUME = "Dependent";
    private static String ALLOC_POOL_POOL = "Antecedent";
	private static String ALLOC_POOL_CONSUMED = "SpaceConsumed";
    /**
     * In BasedOn and MetaBasedOn queries the volume plays Dependent and the storage extent plays
     * Antecedent, so extents are found by starting from the volume in the Dependent role.
     */
    private static String BASED_ON_VOLUME = "Dependent";
    private static String BASED_ON_EXTENT = "Antecedent";
    /**
     * In element-setting associations the volume is the ManagedElement and the setting instance is
     * the SettingData. In a SystemDevice association the volume is the PartComponent.
     */
    private static String ELEMENT_SETTING_VOLUME = "ManagedElement";
    private static String ELEMENT_SETTING_SETTING = "SettingData";
    private static String SYSTEM_DEVICE_VOLUME = "PartComponent";
    private static String SYSTEM_DEVICE_SYSTEM = "GroupComponent";
    /**
     * deleteVolumeModel queries StorageSynchronized with the volume being removed in the
     * SyncedElement role, and asks for the volumes that sit in the SystemElement role.
     */
    private static String STORAGE_SYNC_VOLUME = "SystemElement";
    private static String STORAGE_SYNC_SNAP = "SyncedElement";
    /**
     * In ConcreteComponent an extent is the PartComponent and its pool is the GroupComponent,
     * which is how pools are reached from extents.
     */
    private static String CONCRETE_COMP_GROUP = "GroupComponent";
    private static String CONCRETE_COMP_PART = "PartComponent";
    /**
     * For remote replication the local volume is referenced in the SystemElement role, and the
     * association's SyncedElement property holds the path handed on as the replication set path.
     */
    private static final String REPL_REMOTE_ELEMENT = "SyncedElement";
	private static final String REPL_LOCAL_ELEMENT = "SystemElement";

	private static String POOL_TYPE = "Type";
	private static int VLV_POOL_TYPE = 3;
	
	// Parm names and types
	private static final String STORAGE_VOLUME_MODIFY_PAGE = "response.xml";
	/**
	 * Parameter names posted to the array. Each token is built as name=value, with the volume's
	 * WWN selecting which volume the name and description apply to.
	 */
	private static final String STORAGE_VOLUME_MODIFY_CURRENT = "samVolume_SetByWwn";
	private static final String STORAGE_VOLUME_MODIFY_NAME = "samVolume_InfoVolumeName";
	private static final String STORAGE_VOLUME_MODIFY_DESC = "samVolume_InfoVolumeDescription";
	
	/**
	 * Jobs acting on a volume are found through this association, with the volume as
	 * AffectedElement and the job as AffectingElement of the concrete job class.
	 */
	private static final String AFFECTED_JOB_ELEMENT_CLASS = "SunStorEdge_DSPAffectedJobElement";
	private static final String AFFECTED = "AffectedElement";
	private static final String AFFECTING = "AffectingElement";
	private static final String DSP_CONCRETE_JOB = "SunStorEdge_DspConcreteJob";
    
    /**
     * Jobs with any of these four names are killed before a volume's model is deleted. Jobs with
     * any other name are left running.
     */
    private static final String VOLUME_MIRROR_RESILVER_JOBNAME = "MirrorResilver";
    private static final String VOLUME_MIRROR_RESILVERALL_JOBNAME = "MirrorResilverAll";
    private static final String VOLUME_PIT_ROLLBACK_JOBNAME = "PITRollback";
    private static final String VOLUME_REPLICATION_RESYNC_JOBNAME = "RemoteMirrorResync";
    
    /**
     * Name under which ModifyBroker holds the job module for a host. deleteVolumeModel uses that
     * module to turn job paths into job objects.
     */
    private static final String JOB_MODIFY_MODULE = "ModifySunStorEdge_DSPConcreteJob";
    
    /** Filename of volume cli page */
    protected String VOLUME_XML_PAGE = "volume.xml";
    
    
     /**
      * Class object passed to Trace by the static methods. It is filled on first use through
      * loadClass, and the class name string is repeated at each call site.
      */
     static Class thisClass;
    /**
     * Shutdown
     */
    public void shutdown() 
    {
    }
    
    /**
     * Handle a request
     * @param The request to handle
     * @throws CIMException
     * @throws ArrayException
     * @throws StorEdgeIOException
     * @return Whether the request was handled
     */
    public boolean handleRequest(
        ModifyRequest request)
        throws CIMException, ArrayException, StorEdgeIOException
    {
        // Holds the array's reply to the posted tokens. It is set only on the SetRequest path.
        DspResults results = null;
        String classname = request.getCIMClassName();
        // Requests for any other class return false without any work, so another module can take
        // them.
        if (!classname.equals(STORAGE_VOLUME_CLASS))
        {
            return false;
        }
        
        // Filled by buildVolumeModifyParms with three name=value strings, in order: WWN, name,
        // description.
        Vector tokens = new Vector();
        
        // Only set (modify) requests are acted on here. Create, delete and invoke requests fall
        // through to the false return below.
        if (request instanceof SetRequest) {
            // Building parm list
            buildVolumeModifyParms((SetRequest) request, tokens);
            
            // Post the modify request
            String page = new String(STORAGE_VOLUME_MODIFY_PAGE);
            // Posts the tokens to the response page for this module's system. The reply is not
            // checked here; parseVolumeModifyResults throws on failure, so true is reached only
            // after a successful modify and cache update.
            results = DevComm.getInstance().postWithDspResults(getSystem(), page,
                tokens);
            
            // Update the cache
            parseVolumeModifyResults((SetRequest) request, results);
            return true;
        }
		
        // Create, delete and invoke requests are not handled here
        return false;
    }
    
    /**
     * Build the tokens that are needed to modify from CIMInstance to cli request
     * @param The Request to process
     * @param Vector to return the token list
     * @throws CIMException
     */
    private void buildVolumeModifyParms(
        SetRequest request, 
        Vector nvPairs)
        throws CIMException
    {
        // Reads the three values from the new instance supplied by the caller, not from the cache.
        CIMInstance instance = request.getInstance();
        
        // Each property value is turned into a string and has its quotes stripped by
        // DspUtil.unquote. For example, an ElementName whose string form is "vol1" in quotes
        // becomes vol1.
        String volumeDescription = DspUtil.unquote(CIMUtils.getPropertyValue(instance, "Description").toString());
        String volumeName = DspUtil.unquote(CIMUtils.getPropertyValue(instance, "ElementName").toString());
        String volumeWwn = DspUtil.unquote(CIMUtils.getPropertyValue(instance, "DeviceID").toString());
        
        // Continuing the example, the tokens become samVolume_SetByWwn=<wwn>,
        // samVolume_InfoVolumeName=vol1 and samVolume_InfoVolumeDescription=<description>. The
        // values are appended as they are, with no escaping.
        nvPairs.add(new String(STORAGE_VOLUME_MODIFY_CURRENT + "=" + volumeWwn));
        nvPairs.add(new String(STORAGE_VOLUME_MODIFY_NAME + "=" + volumeName));
        nvPairs.add(new String(STORAGE_VOLUME_MODIFY_DESC + "=" + volumeDescription));
        
    }

    /**
     * Parse Request results of a modify.  This may result in a new job being
     * created or changes in the object cache. 
     *
     * @param request The modify request that executed successfully
     * @param results The results of the modify request.
     * @throws CIMException
     */
    private void parseVolumeModifyResults(
        SetRequest request, 
        DspResults results)
        throws CIMException
    {
    	// Name passed to Trace so log lines show which method wrote them.
    	final String METHOD = "parseVolumeModifyResults";
    	
        // On failure the array's return code is mapped through DspUtil.mapDSPReturnCode, logged,
        // and put into a CIM_ERR_FAILED exception as its parameter. The cache is left as it was.
        if (results.requestSucceeded() == false)
        {
        	   Trace.error(this, METHOD, " Storage Volume Modify Failed. Status:" + DspUtil.mapDSPReturnCode(
        			   results.getReturnCode()));
            CIMException tmpE = new CIMException(CIMException.CIM_ERR_FAILED,
                new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())));
            tmpE.setDescription("DSP Operation Failed");
            throw tmpE;
        }
        
        // Still in its string form with quotes. It is unquoted separately for the lookup and for
        // the reload page.
        String deviceID = CIMUtils.getPropertyValue(request.getInstance(), "DeviceID").toString();
        
		// find the cached instance to get its old name
		CIMInstance volInstance = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(DspUtil.unquote(deviceID).replaceAll(":", ""));
		// The old ElementName must be read from the cached instance before the cache is changed,
		// because the device cache entry is removed by name. After a rename, the new instance
		// carries the new name.
		String name = (String)volInstance.getProperty("ElementName").getValue().getValue();
		
		// Removing by the old name before adding the new instance keeps a renamed volume from
		// staying in the cache under both names.
		RequestBroker.getDevCache().removeVolInst(name);
		RequestBroker.getDevCache().addVolInst(request.getInstance());
		// reload cli cache
		String page = new String(VOLUME_XML_PAGE + "?" + STORAGE_VOLUME_MODIFY_CURRENT + "=" +
				DspUtil.unquote(deviceID));
		// Reloads the volume page for this one WWN so the cached CLI data matches the array. Here
		// the DeviceID keeps its colons and only the quotes are removed.
		RequestBroker.getInstance().reloadCachePage(getSystem(), page);        
        
    }

    /**
     * ModifySunStorEdge_DSPStorageVolume constructor
     * @param system The system the SunStorEdge_DSPStorageVolume belongs to
     */
    public ModifySunStorEdge_DSPStorageVolume(ArrayObject system) 
    {
        // The system is held by ModifyModule and returned by getSystem() when posting and
        // reloading pages.
        super(system);
    }
    
    /**
     * Removes the references to a volume from a SYMbol volume
     * and clears the associations, dcow layers, extents, pool and
     * vlv layers as well
     *
     * @param system
     * @param volPath
     * @throws CIMException
     */
    public static void deleteVolumeModel(ArrayObject system, 
    	CIMObjectPath volPath) throws CIMException {
    	// Passes breakLast as false, so a Legacy volume also has its VLV extents removed through
    	// removeExtentModel.
    	deleteVolumeModel(system, volPath, false);
    }
    
    /**
     * Removes the references to a volume from a SYMbol volume
     * and clears the associations, dcow layers, extents, pool and
     * vlv layers as well.
     *  
     * @param system
     * @param volPath
     * @param breakLast delete last extent association
     * @throws CIMException
     */
    public static void deleteVolumeModel(ArrayObject system, 
    	CIMObjectPath volPath, boolean breakLast) throws CIMException 
    {
        // Order matters throughout this method. Each set of associated objects is read before the
        // associations that lead to it are deleted, because afterwards the association queries
        // could no longer reach them. The volume instance itself is deleted last.
        final String METHOD = "deleteVolumeModel";
        Trace.methodBegin(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD);

        CIMObjectPath poolPath = null;
        //keep track of pools and extents associated so that we can update them later
        HashSet poolSet = new HashSet();
        HashSet extentSet = new HashSet();
        
        // A null path is only logged. The method returns without touching the model.
        if(volPath == null)
        {
            Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD, " volPath is null");
            return;
        }
        Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD, " Unwiring from pool");
        
        // Sets the namespace on the caller's own path object, so the caller sees the change after
        // the call.
        volPath.setNameSpace("\\root\\se6x20\\");
        //Read the volume to determine its type
        CIMInstance instance = RequestBroker.getInstance().findInstance(volPath);
        
        // A volume missing from the model ends the method early. None of its associations are
        // removed.
        if ( instance == null ) {
            Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass, 
                METHOD, " Could not find instance");
           return;
        }
        
        // The volume type is the first entry of OtherIdentifyingInfo. When the property is absent
        // the type stays an empty string, which matches neither "Mirror" nor "Legacy" and so takes
        // the non-mirror pool path with no VLV cleanup.
        CIMProperty cimType = instance.getProperty("OtherIdentifyingInfo");

        String volType = new String();
        if (cimType != null) {
            Vector types = (Vector) cimType.getValue().getValue();  
            volType = (String)types.get(0);
        }
        
        Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
            "  Volume type is :" + volType);

        // Finds every concrete job that lists this volume as the element it affects.
        CIMObjectPath jobAssocPath = new CIMObjectPath(AFFECTED_JOB_ELEMENT_CLASS);
        //associatorNames(AssocPath, objectPath, resultClass, role, resultRole) 
        CIMObjectPath[] jobPaths = RequestBroker.getInstance().
            associatorNames(jobAssocPath, volPath, 
            		DSP_CONCRETE_JOB, AFFECTED, AFFECTING);            
        
        if (jobPaths != null) {
            DspJob tmpJob = null; 
            // The job module is looked up by the system's host. When no module is registered, no
            // jobs are killed and deletion goes on.
            ModifySunStorEdge_DSPConcreteJob jobMod =  (ModifySunStorEdge_DSPConcreteJob)
            ModifyBroker.getInstance().getModule(system.getHost(),
        			JOB_MODIFY_MODULE);
            if ( jobMod != null ) {
	            for (int i = 0; i < jobPaths.length; i++) {
	                // A CIMException from looking up or killing one job is swallowed so that the
	                // remaining jobs and the model deletion still proceed.
	                try 
	                {
	                    tmpJob = jobMod.findCimJob(jobPaths[i]);
	                    String jobName = tmpJob.getCimJobName();
	                    //kill resilver, resync and rollback jobs on this volume
	                    if ( jobName.equals(VOLUME_MIRROR_RESILVER_JOBNAME) ||
	                            jobName.equals(VOLUME_MIRROR_RESILVERALL_JOBNAME) ||
	                            jobName.equals(VOLUME_REPLICATION_RESYNC_JOBNAME) ||
	                            jobName.equals(VOLUME_PIT_ROLLBACK_JOBNAME)) {
	                            tmpJob.kill();
	                        }
	                } catch(CIMException e)
	                 {
	                    //  Ignore for now allow delete to continue
	                }
	            }
            }
        }
        
        // Volumes that are not mirrors are tied directly to a pool. Mirror volumes have no such
        // link here; their pools are found later through their extents.
        if (!volType.equals("Mirror")) {
            CIMObjectPath assocPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
            //associatorNames(AssocPath, objectPath, resultClass, role, resultRole) 
            CIMObjectPath[] poolPaths = RequestBroker.getInstance().
            associatorNames(assocPath, volPath, 
                            STORAGE_POOL_CLASS, ALLOC_POOL_VOLUME, ALLOC_POOL_POOL);
            
            //keep track of pools associated so that we can recalculate their sizes later
            if (poolPaths != null) {
                // Only the first pool returned is recorded for the later size recalculation.
                poolSet.add(poolPaths[0]);
            }
            
            // Every AllocatedFromStoragePool association naming this volume as Dependent is
            // deleted, not just the first.
            CIMObjectPath[] allocPoolPaths = RequestBroker.getInstance().
            referenceNames(assocPath, volPath, ALLOC_POOL_VOLUME);
            
            if(allocPoolPaths != null)
                for(int i=0;i<allocPoolPaths.length;i++){
                    //Delete AllocatedPool / Child Volume Association
                    RequestBroker.getInstance().deleteInstance(allocPoolPaths[i]);
                }
            
        }
        //Get extent/volumes where this volume is a dependent
        Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
        " Getting storage extents");
        // The BasedOn extents are read before the BasedOn references are deleted. Reversing these
        // two steps would leave the extent list empty.
        CIMObjectPath basedOnAssocPath = new CIMObjectPath(BASED_ON_CLASS);
        CIMObjectPath[] extents = RequestBroker.getInstance().
        associatorNames(basedOnAssocPath, volPath, STORAGE_EXTENT_CLASS, BASED_ON_VOLUME, BASED_ON_EXTENT);
        
        CIMObjectPath[] basedOnPath = RequestBroker.getInstance().
        referenceNames(basedOnAssocPath, volPath, BASED_ON_VOLUME);
        
        if(basedOnPath != null)
            for(int i=0;i<basedOnPath.length;i++){
                //Delete BasedOn Associations
                RequestBroker.getInstance().deleteInstance(basedOnPath[i]);
            }
        //keep track of extents associated so that we can reload disks later
        if (extents != null) {
            // These extents get their disk pages reloaded further down. For a Legacy volume they
            // are also passed to the VLV cleanup.
            extentSet.addAll(Arrays.asList(extents));
            
            // For a mirror volume each extent is followed through ConcreteComponent to its owning
            // pool, and the first pool of each extent is recorded.
            if (volType.equals("Mirror")) {
                for(int j=0;j<extents.length;j++){
                    CIMObjectPath componentPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
                    //associatorNames(AssocPath, objectPath, resultClass, role, resultRole) 
                    CIMObjectPath[] poolPaths = RequestBroker.getInstance().
                    associatorNames(componentPath, extents[j], POOL_CLASS, CONCRETE_COMP_PART, CONCRETE_COMP_GROUP);
                    
                    if (poolPaths != null) {
                        poolSet.add(poolPaths[0]);
                    }                        
                }
            }
        }
        
        //Cleanup VLV layer if volume is now unmapped
        if (!breakLast && volType.equals("Legacy")) {
            Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
                "  Cleaning up VLV StorageExtent(s)");
            
            Iterator vlvCleanupIterator = extentSet.iterator();        
            while ( vlvCleanupIterator.hasNext() ) {
                try {
                    Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
                        "    Removing VLV StorageExtent/pool association ");
                    
                    // A CIMException for one extent is logged and the loop moves on, so one bad
                    // extent does not stop the others from being removed.
                    ModifySunStorEdge_DSPStorageExtent.removeExtentModel(
                        (CIMObjectPath)vlvCleanupIterator.next());
                } catch (CIMException cimEx) {
                    Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
                        "  Took exception cleaning up VLV StorageExtent");
                }
            }
            Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
            		"  Done cleaning up VLV StorageExtent(s)");
        }
        
        //Get DCOW extents where this volume is a dependent
        Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
            " Getting DCOW storage extents");
        // DCOW extents use the same pattern over the MetaBasedOn association. Targets are
        // collected first, then every reference from this volume is deleted.
        CIMObjectPath metaBasedOnAssocPath = new CIMObjectPath(META_BASED_ON_CLASS);
        CIMObjectPath[] cowExtents = RequestBroker.getInstance().
        associatorNames(metaBasedOnAssocPath, volPath, STORAGE_EXTENT_CLASS, BASED_ON_VOLUME, BASED_ON_EXTENT);
        
        CIMObjectPath[] metaBasedOnPath = RequestBroker.getInstance().
        referenceNames(metaBasedOnAssocPath, volPath, BASED_ON_VOLUME);
        
        if(metaBasedOnPath != null)
            for(int i=0;i<metaBasedOnPath.length;i++){
                //Delete MetaBasedOn Associations
                RequestBroker.getInstance().deleteInstance(metaBasedOnPath[i]);
            }
        
        //Get COW storage pools
        if (cowExtents != null) {
            // DCOW extents are added to the set after the VLV cleanup, so they get disk reloads
            // but are never passed to removeExtentModel.
            extentSet.addAll(Arrays.asList(cowExtents));        
            
            // Only the first DCOW extent is followed to its pool, and only that extent's first
            // pool is recorded.
            CIMObjectPath componentPath = new CIMObjectPath(CONCRETE_COMP_CLASS);
            //associatorNames(AssocPath, objectPath, resultClass, role, resultRole) 
            CIMObjectPath[] cowPoolPaths = RequestBroker.getInstance().
            associatorNames(componentPath, cowExtents[0], POOL_CLASS, CONCRETE_COMP_PART, CONCRETE_COMP_GROUP);
            
            if (cowPoolPaths != null) {
                poolSet.add(cowPoolPaths[0]);
            }
        }
        
        //Get and delete SyntheticSetting
        CIMObjectPath synthSettingAssocPath = new CIMObjectPath(SYNTH_ELEMENT_SETTING_CLASS);
        //associatorNames(AssocPath, objectPath, resultClass, role, resultRole) 
        CIMObjectPath[] synthSettings = RequestBroker.getInstance().
        associatorNames(synthSettingAssocPath, volPath, SYNTHSETTING_CLASS, ELEMENT_SETTING_VOLUME, ELEMENT_SETTING_SETTING); 
        if (synthSettings != null) {
            RequestBroker.getInstance().deleteInstance(synthSettings[0]);
        }
        
        CIMObjectPath[] elementSettingDataPath = RequestBroker.getInstance().
        referenceNames(synthSettingAssocPath, volPath, ELEMENT_SETTING_VOLUME); 
        if (elementSettingDataPath != null) {
            RequestBroker.getInstance().deleteInstance(elementSettingDataPath[0]);
        }
        
        ModifyBroker.setPersistenceRequired();
        
        //reload extent disks to update the ALU size
        Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
            " Updating ALU sizes - reloading disks");

        // Each extent's DeviceID has its quotes stripped and colons added, then its disk page is
        // reloaded. For a DeviceID of ABC the page is disk.xml?samDisk_setCurrent= followed by
        // DspUtil.addColonsToWWN of ABC.
        CIMInstance extent = null;

        Iterator extentIter = extentSet.iterator();
        while (extentIter.hasNext()) {
            //Retrieve the physical wwn of each storageextent
            extent = RequestBroker.getInstance().findInstance(
                (CIMObjectPath)extentIter.next());
            String wwn = DspUtil.addColonsToWWN(DspUtil.unquote(extent.getProperty("DeviceID" ).
                getValue().
                toString()));
            // reload disk cli cache
            String diskPage = new String("disk.xml?" + "samDisk_setCurrent" + "=" + wwn);
            RequestBroker.getInstance().reloadCachePage(system, diskPage);
        }

        //Update any storage pool sizes
        Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
            " Updating pool sizes");

        // Each recorded pool has its size recalculated. This runs after this volume's
        // AllocatedFromStoragePool, BasedOn and MetaBasedOn associations have been deleted.
        Iterator poolIter = poolSet.iterator();
        while (poolIter.hasNext()) {
            //recalcuate poolsize
            ModifySunStorEdge_DSPStoragePool.calculatePoolSize(
                (CIMObjectPath)poolIter.next());
        }
        //Get and delete volume storagesetting
        CIMObjectPath settingAssocPath = new CIMObjectPath(ELEMENT_SETTING_CLASS);
        //associatorNames(AssocPath, objectPath, resultClass, role, resultRole) 
        CIMObjectPath[] settings = RequestBroker.getInstance().
        associatorNames(settingAssocPath, volPath, STORAGE_SETTING_CLASS, ELEMENT_SETTING_VOLUME, ELEMENT_SETTING_SETTING); 
        if (settings != null) {
            RequestBroker.getInstance().deleteInstance(settings[0]);
        }
        
        CIMObjectPath[] elementSettingPath = RequestBroker.getInstance().
        referenceNames(settingAssocPath, volPath, ELEMENT_SETTING_VOLUME); 
        
        if (elementSettingPath != null) {
            RequestBroker.getInstance().deleteInstance(elementSettingPath[0]);
        }
        
        //check for remote repl attachment        
        CIMObjectPath replPath = new CIMObjectPath(REMOTE_SYNC_CLASS);
        replPath.setNameSpace("\\root\\se6x20\\");

        CIMObjectPath[] replAssocArray = RequestBroker.getInstance().referenceNames(replPath,
        		volPath, REPL_LOCAL_ELEMENT);
        // Sync pair(s) exist
        if (replAssocArray != null) {
        	Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
        	" Removing replication set associations");
        	
        	// Only the first replication association is handled. Its SyncedElement value is read
        	// as an object path and given to deleteReplicationModel together with the association
        	// and volume paths.
        	CIMObjectPath replAssocPath = replAssocArray[0];
        	
			CIMInstance replAssoc = RequestBroker.getInstance().findInstance(replAssocPath);
            CIMObjectPath replSetPath = (CIMObjectPath)replAssoc.getProperty(
                    REPL_REMOTE_ELEMENT).getValue().getValue();

        	ModifySunStorEdge_DSPReplicationParameters.deleteReplicationModel(system, replSetPath,
        			replAssocPath, volPath);
        }
  
        //Get and delete systemdevice volume
        CIMObjectPath systemDeviceAssocPath = new CIMObjectPath(SYSTEM_DEVICE_CLASS);
        // Removes the first SystemDevice association that has the volume as PartComponent.
        CIMObjectPath[] systemDevicePath = RequestBroker.getInstance().
        referenceNames(systemDeviceAssocPath, volPath, SYSTEM_DEVICE_VOLUME);    
        if (systemDevicePath != null) {
            RequestBroker.getInstance().deleteInstance(systemDevicePath[0]);
        }
        
        //Get snapshot volume
        CIMObjectPath storageSyncAssocPath = new CIMObjectPath(STORAGE_SYNC_CLASS);
        // Starts from the volume being removed in the SyncedElement role and collects the volumes
        // on the SystemElement side of StorageSynchronized.
        CIMInstance[] vols = RequestBroker.getInstance().
        associators(storageSyncAssocPath, volPath, STORAGE_VOLUME_CLASS, STORAGE_SYNC_SNAP, STORAGE_SYNC_VOLUME, 
            false, false, null);
        
        if ( vols != null ) {
            Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
                " Updating snap pool sizes");
            
            //reload volume cache
            CIMInstance volume = vols[0];
            String wwn = DspUtil.unquote(volume.getProperty("DeviceID" ).getValue().toString());
            String volPage = new String("volume.xml?samVolume_SetByWwn=" + wwn);
            RequestBroker.getInstance().reloadCachePage(system, volPage);        
        }
        
        //Delete association from snapshot to the volume being deleted
        CIMObjectPath[] storageSyncPath = RequestBroker.getInstance().
        referenceNames(storageSyncAssocPath, volPath, STORAGE_SYNC_SNAP);
        
        if(storageSyncPath != null){
            RequestBroker.getInstance().deleteInstance(storageSyncPath[0]);
        }
        
        // DELETE INSTANCE
        RequestBroker.getInstance().deleteInstance(volPath);
        
        Trace.methodEnd(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD);
    }

	/**
	 * Gets the storage volume by wwn
	 * @param wwn The wwn of the storage volume to instantiate
	 * @return The CIMInstance representing the storage volume
	 * @throws CIMException
	 */
	public static CIMInstance getStorageVolume(String wwn) throws CIMException
	{
	    // A null domain makes the overload below search every storage domain.
	    return getStorageVolume(wwn, null);
	}
	
	/**
	 * Gets the storage volume by wwn
	 * @param wwn The wwn of the storage volume to instantiate
	 * @param domain The domain name to search
	 * @return The CIMInstance representing the storage volume
	 * @throws CIMException
	 */
	public static CIMInstance getStorageVolume(String wwn,String domain) throws CIMException
	{
	    final String METHOD = "getStorageVolume";
        Trace.methodBegin(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD);

        Vector   domains = new Vector();
        CIMInstance rtnInst = null;
        // With no domain given, the Name of each enumerated StorageDomain instance becomes a
        // candidate. The class definition is fetched first because enumerateInstances takes it as
        // an argument.
        if(domain == null)
        {
            CIMObjectPath domPath = new CIMObjectPath("SunStorEdge_DSPStorageDomain");
            domPath.setNameSpace("\\root\\se6x20\\");
            CIMClass domClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(domPath,false, true,true,null);
            CIMInstance domInts[] = RequestBroker.getInstance().enumerateInstances(domPath, false, false, true, null,domClass);
            for(int idx =0; idx < domInts.length; idx++)
                domains.add(domInts[idx].getProperty("Name").getValue().getValue());
            
        }else
            domains.add(domain);
        
        String DSP_STORAGE_VOLUME = "SunStorEdge_DSPStorageVolume";
        CIMInstance findVol = null;
        CIMObjectPath volumePath = null;
		// Look for the volume in each domain
		for(int i =0 ; i < domains.size(); i++)
		{
            findVol = null;
            volumePath=null;
        
            Vector props = new Vector(); 
            // Build the key properties
            findVol = new CIMInstance();
            findVol.setClassName(DSP_STORAGE_VOLUME);
            
            CIMProperty scc = new CIMProperty("SystemCreationClassName");
            scc.setKey(true);
            scc.setValue(new CIMValue("SunStorEdge_DSPStorageDomain"));
            props.add(scc);
            CIMProperty sn = new CIMProperty("SystemName");
            sn.setKey(true);
            sn.setValue(new CIMValue((String)domains.get(i)));
            props.add(sn);
            
            CIMProperty cc = new CIMProperty("CreationClassName");
            cc.setKey(true);
            cc.setValue(new CIMValue(DSP_STORAGE_VOLUME));
            props.add(cc);
            
            CIMProperty di = new CIMProperty("DeviceID");
            di.setKey(true);
            // Add colons to match the stored DeviceID
            String cwwn = DspUtil.addColonsToWWN(wwn);
            di.setValue(new CIMValue(cwwn));
            props.add(di);
            
            findVol.setProperties(props);
            // The path is derived from the key properties set above, then placed in the provider's
            // namespace before the lookup.
            volumePath = findVol.getObjectPath();
            volumePath.setNameSpace("\\root\\se6x20\\");
                
            
            rtnInst = RequestBroker.getInstance().findInstance(volumePath);
            if(rtnInst != null)
                break;
        }
		
		// Returns null when no domain matches, including when there are no domains at all.
		return rtnInst;
	}
    
    /**
     * Gets the Storage Pool of the specified volume.
     * @param volumePath The path of the volume that we want to look up the provided storagepool for
     * @return The path of the storage pool, or null if none is found
     * @throws CIMException
     */
	   public static CIMObjectPath getStoragePool(CIMObjectPath volumePath) throws CIMException
       {
           final String METHOD = "getStoragePool";
           Trace.methodBegin(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD);
                      
           CIMObjectPath tmpPoolPath = new CIMObjectPath();
           tmpPoolPath.setNameSpace("\\root\\se6x20\\");       
           
           CIMObjectPath allocpool = new CIMObjectPath(ALLOCATED_POOL_CLASS);
           allocpool.setNameSpace("\\root\\se6x20\\");
           
           // If the AllocatedFromStoragePool class cannot be fetched, no search is made and the
           // method returns null.
           CIMClass allocPoolClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(allocpool,false, true,true,null);
           if (allocPoolClass != null) {                 
               Trace.debug(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
                   "Trying to find associated StoragePool.");
               // Fetches the association instances that have this volume as Dependent. The pool
               // path is read from the first association's Antecedent property.
               CIMInstance[] pools = RequestBroker.getInstance().references(allocpool, volumePath, ALLOC_POOL_VOLUME, true, true, null);

               if ( pools != null ) {
                   Trace.debug(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
                       "StoragePool found.");
                   return 
                       (CIMObjectPath)pools[0].getProperty(ALLOC_POOL_POOL).getValue().getValue();               
               }
           }

           Trace.debug(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
               "No StoragePool found, returning null");
           return null; 
       }
    
    /**
     * Gets the Replication Set from the WWN specified.
     * @param wwn The wwn of the volume
     * @return The CIMInstance representing the replication set
     * @throws CIMException
     */
       public static CIMInstance getReplicationSet(String wwn) throws CIMException
       {
           // A null domain makes the overload below search every storage domain.
           return getReplicationSet(wwn, null);
       }
    
    /**
     * Gets the Replication Set by wwn
     * @param wwn The wwn of the volume to instantiate
     * @param domain The domain name to search
     * @return The CIMInstance representing the replication set
     * @throws CIMException
     */
       public static CIMInstance getReplicationSet(String wwn,String domain) throws CIMException
       {
           final String METHOD = "getReplicationSet";
           Trace.methodBegin(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD);

           Vector   domains = new Vector();
           CIMInstance rtnInst = null;
           // Domain candidates are gathered in the same way as in getStorageVolume: one given
           // domain, or every enumerated StorageDomain name.
           if(domain == null)
           {
               CIMObjectPath domPath = new CIMObjectPath("SunStorEdge_DSPStorageDomain");
               domPath.setNameSpace("\\root\\se6x20\\");
               CIMClass domClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(domPath,false, true,true,null);
               CIMInstance domInts[] = RequestBroker.getInstance().enumerateInstances(domPath, false, false, true, null,domClass);
               for(int idx =0; idx < domInts.length; idx++)
                   domains.add(domInts[idx].getProperty("Name").getValue().getValue());
               
           }else
               domains.add(domain);
           
           CIMInstance findVol = null;
           CIMObjectPath repPath = null;

           // Builds the same four keys as the volume lookup, but for the replication set class,
           // with DeviceID taken from the colon-formatted WWN. The first domain with a match wins,
           // and null is returned otherwise.
           for(int i =0 ; i < domains.size(); i++)
           {
               findVol = null;
               repPath=null;
           
               Vector props = new Vector(); 
               // Build the key properties
               findVol = new CIMInstance();
               findVol.setClassName(REPLICATION_SET_CLASS);
               
               CIMProperty scc = new CIMProperty("SystemCreationClassName");
               scc.setKey(true);
               scc.setValue(new CIMValue("SunStorEdge_DSPStorageDomain"));
               props.add(scc);
               CIMProperty sn = new CIMProperty("SystemName");
               sn.setKey(true);
               sn.setValue(new CIMValue((String)domains.get(i)));
               props.add(sn);
               
               CIMProperty cc = new CIMProperty("CreationClassName");
               cc.setKey(true);
               cc.setValue(new CIMValue(REPLICATION_SET_CLASS));
               props.add(cc);
               
               CIMProperty di = new CIMProperty("DeviceID");
               di.setKey(true);
               // Add colons to match the stored DeviceID
               String cwwn = DspUtil.addColonsToWWN(wwn);
               di.setValue(new CIMValue(cwwn));
               props.add(di);
               
               findVol.setProperties(props);
               repPath = findVol.getObjectPath();
               repPath.setNameSpace("\\root\\se6x20\\");
                   
               
               rtnInst = RequestBroker.getInstance().findInstance(repPath);
               if (rtnInst != null) {
                   break;
               }
           }
           return rtnInst;
       }
	
    /**
     * Removes all provisioning layers above a newly resized volume enabling
     * mirroring
     *
     * @param system
     * @param volPath
     * @throws CIMException
     */
    public static void cleanVolumeForMirroring(ArrayObject system, 
        CIMObjectPath volPath) throws CIMException {
        // Strips a volume's provisioning model in the same order as deleteVolumeModel, with these
        // differences: jobs are not killed, the pool association is removed whatever the volume
        // type, and Legacy VLV cleanup always runs. There is no synthetic-setting, replication or
        // snapshot handling, and no disk reloads or pool size recalculation. The volume instance
        // is still deleted at the end.
        final String METHOD = "cleanVolumeForMirroring";
        Trace.methodBegin(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD);
        
        CIMObjectPath poolPath = null;
        HashSet poolSet = new HashSet();
        HashSet extentSet = new HashSet();
        if(volPath == null)
        {
            Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD, " volPath is null");
            return;
        }
        Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD, " Unwiring from pool");
        
        // Sets the namespace on the caller's path object before the lookup, as deleteVolumeModel
        // does.
        volPath.setNameSpace("\\root\\se6x20\\");
        //Read the volume to determine its type
        CIMInstance instance = RequestBroker.getInstance().findInstance(volPath);
        
        if ( instance == null ) {
            Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass, 
                METHOD, " Could not find instance");
            return;
        }
        
        CIMProperty cimType = instance.getProperty("OtherIdentifyingInfo");

        // Missing OtherIdentifyingInfo leaves an empty type, which skips the Legacy VLV cleanup
        // below.
        String volType = new String();
        if (cimType != null) {
            Vector types = (Vector) cimType.getValue().getValue();  
            volType = (String)types.get(0);
        }

        Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
            "  Volume type is :" + volType);

        // Unlike deleteVolumeModel, this deletes AllocatedFromStoragePool references even for
        // Mirror volumes.
        CIMObjectPath assocPath = new CIMObjectPath(ALLOCATED_POOL_CLASS);
        //associatorNames(AssocPath, objectPath, resultClass, role, resultRole) 
        CIMObjectPath[] poolPaths = RequestBroker.getInstance().
        associatorNames(assocPath, volPath, 
            STORAGE_POOL_CLASS, ALLOC_POOL_VOLUME, ALLOC_POOL_POOL);

        CIMObjectPath[] allocPoolPaths = RequestBroker.getInstance().
        referenceNames(assocPath, volPath, ALLOC_POOL_VOLUME);
        
        if(allocPoolPaths != null)
            for(int i=0;i<allocPoolPaths.length;i++){
                //Delete AllocatedPool / Child Volume Association
                RequestBroker.getInstance().deleteInstance(allocPoolPaths[i]);
            }
        
        //Get extent/volumes where this volume is a dependent
        Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
            " Getting storage extents");
        // BasedOn targets are read before the references are deleted, so they can feed the Legacy
        // VLV cleanup.
        CIMObjectPath basedOnAssocPath = new CIMObjectPath(BASED_ON_CLASS);
        CIMObjectPath[] extents = RequestBroker.getInstance().
        associatorNames(basedOnAssocPath, volPath, STORAGE_EXTENT_CLASS, BASED_ON_VOLUME, BASED_ON_EXTENT);
        
        CIMObjectPath[] basedOnPath = RequestBroker.getInstance().
        referenceNames(basedOnAssocPath, volPath, BASED_ON_VOLUME);
        
        if(basedOnPath != null)
            for(int i=0;i<basedOnPath.length;i++){
                //Delete BasedOn Associations
                RequestBroker.getInstance().deleteInstance(basedOnPath[i]);
            }
        if (extents != null) {
            extentSet.addAll(Arrays.asList(extents));
        }
        //Cleanup VLV layer if volume is now unmapped
        if (volType.equals("Legacy")) {
            Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
                "  Cleaning up VLV StorageExtent(s)");
            
            Iterator vlvCleanupIterator = extentSet.iterator();        
            while ( vlvCleanupIterator.hasNext() ) {
                try {
                    Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
                        "    Removing VLV StorageExtent/pool association ");
                    
                    ModifySunStorEdge_DSPStorageExtent.removeExtentModel(
                        (CIMObjectPath)vlvCleanupIterator.next());
                } catch (CIMException cimEx) {
                    Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
                        "  Took exception cleaning up VLV StorageExtent");
                }
            }
            Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
            		"  Done cleaning up VLV StorageExtent(s)");
        }
        //Get DCOW extents where this volume is a dependent
        Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
            " Getting DCOW storage extents");
        // The MetaBasedOn references from this volume are deleted, but the DCOW extents they led
        // to are not processed further here.
        CIMObjectPath metaBasedOnAssocPath = new CIMObjectPath(META_BASED_ON_CLASS);
        CIMObjectPath[] cowExtents = RequestBroker.getInstance().
        associatorNames(metaBasedOnAssocPath, volPath, STORAGE_EXTENT_CLASS, BASED_ON_VOLUME, BASED_ON_EXTENT);
        
        CIMObjectPath[] metaBasedOnPath = RequestBroker.getInstance().
        referenceNames(metaBasedOnAssocPath, volPath, BASED_ON_VOLUME);
        
        if(metaBasedOnPath != null)
            for(int i=0;i<metaBasedOnPath.length;i++){
                //Delete MetaBasedOn Associations
                RequestBroker.getInstance().deleteInstance(metaBasedOnPath[i]);
            }


        //Get and delete volume storagesetting
        CIMObjectPath settingAssocPath = new CIMObjectPath(ELEMENT_SETTING_CLASS);
        //associatorNames(AssocPath, objectPath, resultClass, role, resultRole) 
        CIMObjectPath[] settings = RequestBroker.getInstance().
        associatorNames(settingAssocPath, volPath, STORAGE_SETTING_CLASS, ELEMENT_SETTING_VOLUME, ELEMENT_SETTING_SETTING); 
        if (settings != null) {
            RequestBroker.getInstance().deleteInstance(settings[0]);
        }
        
        CIMObjectPath[] elementSettingPath = RequestBroker.getInstance().
        referenceNames(settingAssocPath, volPath, ELEMENT_SETTING_VOLUME); 
        if (elementSettingPath != null) {
            RequestBroker.getInstance().deleteInstance(elementSettingPath[0]);
        }      
        
        //Get and delete systemdevice volume
        CIMObjectPath systemDeviceAssocPath = new CIMObjectPath(SYSTEM_DEVICE_CLASS);
        CIMObjectPath[] systemDevicePath = RequestBroker.getInstance().
        referenceNames(systemDeviceAssocPath, volPath, SYSTEM_DEVICE_VOLUME);
        
        if (systemDevicePath != null) {
            RequestBroker.getInstance().deleteInstance(systemDevicePath[0]);
        }
        
        // Deletes the first StorageSynchronized reference that has this volume as SyncedElement,
        // then the volume itself.
        CIMObjectPath storageSyncAssocPath = new CIMObjectPath(STORAGE_SYNC_CLASS);
        
        //Delete association from snapshot to the volume being deleted
        CIMObjectPath[] storageSyncPath = RequestBroker.getInstance().
        referenceNames(storageSyncAssocPath, volPath, STORAGE_SYNC_SNAP);
        
        if(storageSyncPath != null){
            RequestBroker.getInstance().deleteInstance(storageSyncPath[0]);
        }
        
        // DELETE INSTANCE
        RequestBroker.getInstance().deleteInstance(volPath);
        
        Trace.methodEnd(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD);
    }

   /**
    * Iterate through volumes that do not contain a AFSP association and heal.
    *
    * @throws CIMException
    */
   public static void healVolumePoolAssocs() throws CIMException {
        
        // Scans every cached volume and adds an AllocatedFromStoragePool association to those that
        // should have one but do not. The pool is inferred by following the volume's first BasedOn
        // extent to that extent's first pool through ConcreteComponent.
        final String METHOD = "healVolumePoolAssocs";
        Trace.methodBegin(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD);
        
        CIMObjectPath poolPath = null;
        CIMObjectPath volumePath = new CIMObjectPath("SunStorEdge_DSPStorageVolume");
        volumePath.setNameSpace("\\root\\se6x20\\");
    
        CIMClass volumeClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(volumePath,
                                                            false, true,true,null);
        
        // Deep enumeration is requested, so instances of subclasses are included in the scan.
        CIMInstance[] volumeInstances = RequestBroker.getInstance().enumerateInstances(volumePath,
                                                false, true, true, null, volumeClass);
    
        if ( volumeInstances != null && volumeInstances.length > 0 ) {
        
        for ( int i=0; i<volumeInstances.length; i++ ) {
            CIMInstance curVol = volumeInstances[i];
            String curVolName = (String)curVol.getProperty("ElementName").getValue().getValue();
            // Volumes whose ObjectType is 2, 4 or 10 are skipped entirely. Every other type is
            // expected to have a pool association.
            UnsignedInt16 objType =
                (UnsignedInt16)curVol.getProperty("ObjectType").getValue().getValue();
        
            // Volumes of types other than 2, 4 and 10 should have AFSP assocs
            if ( objType.intValue() != 2 &&
                 objType.intValue() != 4 &&
                 objType.intValue() != 10 ) {
                        
                // See if this volume is already associated to a pool (AFSP assoc)
                Trace.debug(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
                    "Volume should have AFSP association.");
            
                CIMObjectPath afspPath = new CIMObjectPath("SunStorEdge_DSPAllocatedFromStoragePool");
                afspPath.setNameSpace("\\root\\se6x20\\");
                CIMClass afspClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom).getClass(afspPath, false, true, true,
                                                                null);
                CIMObjectPath curVolPath = curVol.getObjectPath();
                curVolPath.setNameSpace("\\root\\se6x20\\");
                // Any existing association with this volume as Dependent means healing is not
                // needed. Both null and empty results count as missing.
                CIMInstance[] afspAssocs = RequestBroker.getInstance().
                    references(afspPath, curVolPath,
                               "Dependent", true, true, null);
            
                // If not, add a new AFSP association.
                if ( afspAssocs == null || afspAssocs.length == 0 ) {
                    Trace.debug(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
                        "No AFSP association found for volume: "  + curVolName + " Healing required.");
                
                    CIMObjectPath basedOn = new CIMObjectPath("SunStorEdge_DSPBasedOn");
                    basedOn.setNameSpace("\\root\\se6x20\\");
            
                    // The pool can only be inferred through the volume's extents. Without a
                    // BasedOn extent the volume is logged and left unhealed.
                    CIMInstance[] extentInstances = RequestBroker.getInstance().
                        associators(basedOn, curVolPath,
                                    "SunStorEdge_DSPStorageExtent", "Dependent", "Antecedent",
                                    false, true, null);
            
                    if ( extentInstances != null && extentInstances.length > 0 ) {
                        CIMObjectPath concComp = new CIMObjectPath("SunStorEdge_DSPConcreteComponent");
                        concComp.setNameSpace("\\root\\se6x20\\");
                 
                        CIMInstance curExtent = extentInstances[0];
                        CIMObjectPath curExtentPath = curExtent.getObjectPath();
                        curExtentPath.setNameSpace("\\root\\se6x20\\");
                        CIMInstance[] poolInstances = RequestBroker.getInstance().
                            associators(concComp, curExtentPath,
                                        "SunStorEdge_DSPStoragePool", "PartComponent", "GroupComponent",
                                        false, true, null);
            
                        // When the first extent belongs to no pool, healing is not possible and
                        // only a debug line is written.
                        if ( poolInstances != null && poolInstances.length > 0 ) {
                            //use the first stor pool instance
                            CIMObjectPath curPoolPath = poolInstances[0].getObjectPath();
            
                            // Add the new AFSP assoc
                            CIMInstance allocPool = afspClass.newInstance();
                            curPoolPath.setNameSpace("\\root\\se6x20\\");
                            allocPool.setProperty("Antecedent", new CIMValue(curPoolPath));
                            curVolPath.setNameSpace("\\root\\se6x20\\");
                            allocPool.setProperty("Dependent", new CIMValue(curVolPath));
                
                            // The new association is added through addSyntheticCacheInstance. Only
                            // the two reference properties are set on it.
                            RequestBroker.getInstance().addSyntheticCacheInstance(allocPool);
                           
                        } else {
                            Trace.debug(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
                                "No StoragePools found for the associated StorageExtents, unable to heal.");
                        }
                    } else {
                        Trace.debug(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
                            "No StorageExtents found for this volume, unable to heal.");
                    }
                } else {
                    Trace.debug(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD,
                        "Found AFSP association for volume: "  + curVolName + ". Healing not required.");
                }
            }
        }
        //Updating the storagepools for health
        ModifySunStorEdge_DSPStoragePool.updatePoolSizes();        
    }
   }
    
    /**
     * Removes the BasedOn references from SYMbols volumes and extents
     *
     * @param volPath
     * @throws CIMException
     */
    public static void deleteBasedOns(CIMObjectPath volPath) throws CIMException 
    {
        // Deletes only this volume's BasedOn references. The extents themselves and all of the
        // volume's other associations stay in the model.
        final String METHOD = "deleteBasedOns";
        Trace.methodBegin(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD);

        // A null path is only logged, and the method returns without deleting anything.
        if(volPath == null)
        {
            Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD, " volPath is null");
            return;
        }
        Trace.info(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD, " Getting storage extents");
        CIMObjectPath basedOnAssocPath = new CIMObjectPath(BASED_ON_CLASS);
        CIMObjectPath[] basedOnPath = RequestBroker.getInstance().
        referenceNames(basedOnAssocPath, volPath, BASED_ON_VOLUME);
        
        // Every BasedOn reference with this volume as Dependent is deleted. A null result means
        // nothing is deleted.
        if(basedOnPath != null)
            for(int i=0;i<basedOnPath.length;i++){
                //Delete BasedOn Associations
                RequestBroker.getInstance().deleteInstance(basedOnPath[i]);
            }

        Trace.methodEnd(thisClass == null?(thisClass = loadClass("com.sun.netstorage.dsp.mgmt.se6920.ModifySunStorEdge_DSPStorageVolume")):thisClass,  METHOD);
    }
    /**
     * Loads the named class for the Trace calls. A ClassNotFoundException is rethrown as
     * NoClassDefFoundError, which is unchecked, so the static callers need not declare it.
     */
    static Class loadClass(String className)
    {
       try
       {
          return Class.forName(className);
       }
       catch(ClassNotFoundException e)
       {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }
}
