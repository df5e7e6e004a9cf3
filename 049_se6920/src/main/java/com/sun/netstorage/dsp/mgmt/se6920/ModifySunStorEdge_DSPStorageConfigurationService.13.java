package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

/**
 * Modifier for the SE6920 storage configuration service. Persists the
 * storage configuration to XML and handles replication resync and
 * asynchronous queue requests.
 */
public class ModifySunStorEdge_DSPStorageConfigurationService
    extends ModifyModule {


    /** Storage volume class */
    private static String VOLUME_CLASS =
        "SunStorEdge_DSPStorageVolume";

    /** 
     * storage setting classes used in deciding if a setting is volume 
     * specific or not during persistence.
     */
    private static String SETTING_CLASS =
        "SunStorEdge_StorageSettingWithHints";
    private static String SYNTH_ELEMENT_SETTING_CLASS =
        "SunStorEdge_DSPSyntheticElementSettingData";

    
    /** REPLICATION QUEUE class */
    private static String REPLICATION_QUEUE_CLASS =
        "SunStorEdge_DSPReplicationQueue";

    /**
     * Property fields for 'SunStorEdge_DSPElementSettingData' Association.
     */
    private static String ELEMENT_SETTING_SETTING  = "SettingData";
    private static String ELEMENT_ELEMENT = "ManagedElement";


    /**
     * Persist storage profiles, storage pools, pool associations, volumes 
     * to the persisted configuration file
     *
     * @param stream the stream to save the info to
     */

    public void persistToXml(FileOutputStream stream) 
        throws CIMException, IOException {
        // The file is written as a fixed series of sections, each an opening tag, its instances,
        // then the closing tag: profiles, pools with capabilities, domain-to-pool, device-to-pool,
        // volume-to-pool, profile-to-pool, volume settings, volume-to-setting. A CIMException or
        // IOException part way through leaves the stream with earlier sections written and the
        // current tag still open.
        final String METHOD = "persistToXml";
        Trace.methodBegin(this, METHOD);

        // 1) Persist storage profiles (clone settings are skipped).
        String xmlString = "<PERSISTED_STORAGE_PROFILE>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);
        CIMObjectPath profilePath = null;        
        String profileClassName = new String(
                "SunStorEdge_StorageSettingWithHints");
        profilePath = new CIMObjectPath(profileClassName);
        // Every lookup in this method uses this same namespace string. Any change has to be made
        // to all of them.
        profilePath.setNameSpace("\\root\\se6x20\\");
        CIMClass profileClass = ((CIMOMHandle) SunStorEdge_DSPProvider.
                                 cimom).getClass(profilePath, false, true, 
                                                 true, null);
        // A missing class description stops the whole persist with CIM_ERR_FAILED, not just this
        // one section.
        if (profileClass == null) {
            // error
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);

            tmpe.setDescription("Internal error: Failed getClass.");

            throw tmpe;
        }

	CIMInstance[] profileInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                profilePath, false, true, true, null, profileClass);

	// Arrays.asList only wraps the array. saveList is sized for the worst case, where nothing is
	// filtered out.
	List instList = Arrays.asList(profileInstanceArray);
	List saveList = new ArrayList(profileInstanceArray.length);
	Iterator listItr = instList.iterator();
	while (listItr.hasNext()) {
	    CIMInstance setting = (CIMInstance)listItr.next();
	    String instId = (String)setting.getProperty(
			"InstanceID").getValue().getValue();
	    // Instance IDs ending in "#CLONE#" are left out of the persisted profiles. A null
	    // InstanceID would throw here, not be skipped.
	    if (!instId.endsWith("#CLONE#")) {
                    saveList.add(setting);
                }
            }

        SunStorEdge_DSPPersistenceManager.instancesToXml(
                (CIMInstance[])saveList.toArray(new CIMInstance[0]),
                true, true, null, true, stream);
        xmlString = "</PERSISTED_STORAGE_PROFILE>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);



        // 2) Persist storage pools with their capabilities
        xmlString = "<PERSISTED_STORAGE_POOL>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);        
        String poolClassName = new String("SunStorEdge_DSPStoragePool");
        CIMObjectPath poolPath = new CIMObjectPath(poolClassName);
        poolPath.setNameSpace("\\root\\se6x20\\");
        CIMClass poolClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(poolPath, false, true, true, null);
        if (poolClass == null) {
            // error
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);

            tmpe.setDescription("Internal error: Failed getClass.");

            throw tmpe;
        }

        CIMInstance[] poolInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                poolPath, false, true, true, null, poolClass);

        SunStorEdge_DSPPersistenceManager.instancesToXml(poolInstanceArray,
                                                         true, true, null,
                                                         true, stream);

        // Capabilities and their ElementCapabilities links are gathered across all pools first and
        // written after the pools. Both vectors grow in step, so entry n of one matches entry n of
        // the other.
        Vector storCapInstanceVector = new Vector();
        Vector elemCapInstanceVector = new Vector();

        int j = 0;
        int l = 0;
        // The pool section guards against a null array, but profileInstanceArray (at 94) and
        // profileToPoolInstanceArray (at 363) are used without this check.
        if (poolInstanceArray != null) {
            j = poolInstanceArray.length;
        } else {
            j = 0;
        }
        for (int i = 0; i < j ; i++) {
            CIMObjectPath poolInstPath = 
                poolInstanceArray[i].getObjectPath();
            poolInstPath.setNameSpace("\\root\\se6x20\\");
            CIMClass elementCapabilitiesClass = new CIMClass(
                "SunStorEdge_DSPElementCapabilities");
            CIMInstance elemCapInst = elementCapabilitiesClass.newInstance();
            CIMObjectPath elemCapPath = elemCapInst.getObjectPath();
            elemCapPath.setNameSpace("\\root\\se6x20\\");            
            CIMInstance[] storCapInstanceArray;
            // For each pool this asks for the StorageCapabilities reached through the
            // ElementCapabilities association, with the pool as the ManagedElement role and the
            // capabilities as the result role.
            storCapInstanceArray = RequestBroker.getInstance().associators(
                
                elemCapPath, 
                poolInstPath, 
                new String("SunStorEdge_DSPStorageCapabilities"), 
                new String("ManagedElement"), 
                new String("Capabilities"), 
                false, 
                true, 
                null);
            // The object name and keys are copied back from the fresh instance's own path, so
            // elemCapPath keeps the association class name and keys for the following references()
            // call.
            elemCapPath.setObjectName( 
                elemCapInst.getObjectPath().getObjectName());
            elemCapPath.setKeys(
                elemCapInst.getObjectPath().getKeys());
            CIMInstance[] elemCapInstArray = 
                RequestBroker.getInstance().references(
                
                  elemCapPath, 
                  poolInstPath, 
                  new String("ManagedElement"), 
                  true, 
                  true, 
                  null);
            if (storCapInstanceArray != null) {
                l = storCapInstanceArray.length;
            } else {
                l = 0;
            }
            for (int k=0; k < l; k++) {
                storCapInstanceVector.addElement(storCapInstanceArray[k]);
                // elemCapInstArray is indexed by the same k as storCapInstanceArray, so the two
                // lists stay paired by position. This assumes references() returns at least as
                // many entries as associators() does for the same pool; a shorter or null array
                // throws at this line.
                elemCapInstanceVector.addElement(elemCapInstArray[k]);
            }
        }

        CIMInstance[] totalStorCapInstanceArray = null;

        totalStorCapInstanceArray = (CIMInstance[])storCapInstanceVector.toArray(
                new CIMInstance[0]);

        SunStorEdge_DSPPersistenceManager.instancesToXml(
            totalStorCapInstanceArray,
                true, true, null,
                true, stream);

        CIMInstance[] totalElemCapInstanceArray = null;

        totalElemCapInstanceArray = (CIMInstance[])elemCapInstanceVector.toArray(new CIMInstance[0]);

        SunStorEdge_DSPPersistenceManager.instancesToXml(
            totalElemCapInstanceArray,
            true, true, null,
            true, stream);

        xmlString = "</PERSISTED_STORAGE_POOL>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);

        
        // 3) Persist Domain to pool associations
        //
        xmlString = "<PERSISTED_DOMAIN_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);
        String domainToPoolClassName = new String(
            "SunStorEdge_DSPHostedStoragePool");
        CIMObjectPath domainToPoolPath = new CIMObjectPath(
            domainToPoolClassName);
        domainToPoolPath.setNameSpace("\\root\\se6x20\\");
        
        CIMClass domainToPoolClass = 
            ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(domainToPoolPath, false, true, true, null);
        
        if (domainToPoolClass == null) {
            CIMException tmpe = new CIMException(
                CIMException.CIM_ERR_FAILED);
            
            tmpe.setDescription("Internal error: Failed getClass.");
            
            throw tmpe;
        }
        
        CIMInstance[] domainToPoolInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                domainToPoolPath, false, true, true, null, domainToPoolClass);
        
        SunStorEdge_DSPPersistenceManager.instancesToXml(
            domainToPoolInstanceArray,
            true, true, null,
            true, stream);


        xmlString = "</PERSISTED_DOMAIN_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);     

        // 4) Persist Device to pool associations
        //
        xmlString = "<PERSISTED_DEVICE_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);
        String deviceToPoolClassName = new String(
            "SunStorEdge_DSPConcreteComponent");
        CIMObjectPath deviceToPoolPath = new CIMObjectPath(
            deviceToPoolClassName);
        deviceToPoolPath.setNameSpace("\\root\\se6x20\\");
        
        CIMClass deviceToPoolClass = 
            ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(deviceToPoolPath, false, true, true, null);
        
        if (deviceToPoolClass == null) {
            CIMException tmpe = new CIMException(
                CIMException.CIM_ERR_FAILED);
            
            tmpe.setDescription("Internal error: Failed getClass.");
            
            throw tmpe;
        }
        
        CIMInstance[] deviceToPoolInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                deviceToPoolPath, false, true, true, null, deviceToPoolClass);
        
        SunStorEdge_DSPPersistenceManager.instancesToXml(
                                                           deviceToPoolInstanceArray,
                                                           true, true, null,
                                                           true, stream);
        
        xmlString = "</PERSISTED_DEVICE_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);     


        // 5) Persist volume to pool associations
        //
        xmlString = "<PERSISTED_VOLUME_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);
        String volumeToPoolClassName = new String(
            "SunStorEdge_DSPAllocatedFromStoragePool");
        CIMObjectPath volumeToPoolPath = new CIMObjectPath(
            volumeToPoolClassName);
        volumeToPoolPath.setNameSpace("\\root\\se6x20\\");
        
        CIMClass volumeToPoolClass = 
            ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(volumeToPoolPath, false, true, true, null);
        
        if (volumeToPoolClass == null) {
            CIMException tmpe = new CIMException(
                CIMException.CIM_ERR_FAILED);
            
            tmpe.setDescription("Internal error: Failed getClass.");
            
            throw tmpe;
        }
        
        CIMInstance[] volumeToPoolInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                volumeToPoolPath, false, true, true, null, volumeToPoolClass);
        
        SunStorEdge_DSPPersistenceManager.instancesToXml(
                                                           volumeToPoolInstanceArray,
                                                           true, true, null,
                                                           true, stream);
        
        xmlString = "</PERSISTED_VOLUME_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);     

        // 6) Persist profile to pool associations
        //
        xmlString = "<PERSISTED_PROFILE_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);
        String profileToPoolClassName = new String(
            "SunStorEdge_DSPElementSettingData");
        CIMObjectPath profileToPoolPath = new CIMObjectPath(
            profileToPoolClassName);
        profileToPoolPath.setNameSpace("\\root\\se6x20\\");
        
        CIMClass profileToPoolClass = 
            ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(profileToPoolPath, false, true, true, null);
        
        if (profileToPoolClass == null) {
            CIMException tmpe = new CIMException(
                CIMException.CIM_ERR_FAILED);
            
            tmpe.setDescription("Internal error: Failed getClass.");
            
            throw tmpe;
        }
        
        CIMInstance[] profileToPoolInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                profileToPoolPath, false, true, true, null, 
		profileToPoolClass);
        
        List assocList = new ArrayList();
	CIMObjectPath ref1 = null, ref2 = null;
        for (int i = 0; i < profileToPoolInstanceArray.length; i++) {
            CIMInstance assoc = profileToPoolInstanceArray[i];
	    ref1 = (CIMObjectPath)assoc.getProperty(ELEMENT_SETTING_SETTING).
				getValue().getValue();
	    ref2 = (CIMObjectPath)assoc.getProperty(ELEMENT_ELEMENT).
				getValue().getValue();
	    // Only ElementSettingData links that have a StorageSettingWithHints at either end are kept
	    // as profile-to-pool links. A link whose setting is of another class is dropped here.
	    if (ref1.getObjectName().equals(SETTING_CLASS) ||
		ref2.getObjectName().equals(SETTING_CLASS)) {
               assocList.add(assoc);
            }
        }
        
        SunStorEdge_DSPPersistenceManager.instancesToXml(
            (CIMInstance[])assocList.toArray(new CIMInstance[0]),
            true, true, null,
            true, stream);
        
        xmlString = "</PERSISTED_PROFILE_TO_POOL_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);     
	
	// 7a) Persist volume profiles 
	//     (instances of subclasses of se6x20_synthsettingdata)
	//
        xmlString = "<PERSISTED_VOLUME_SETTINGS>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);        
        String settingClassName = new String(
		"SunStorEdge_DSPSyntheticSettingData");
        CIMObjectPath settingPath = new CIMObjectPath(settingClassName);
        settingPath.setNameSpace("\\root\\se6x20\\");
        // poolClass is reused to hold the synthetic setting class. After this line it no longer
        // refers to the pool class.
        poolClass = ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(settingPath, false, true, true, null);
        if (poolClass == null) {
            // error
            CIMException tmpe = new CIMException(CIMException.CIM_ERR_FAILED);

            tmpe.setDescription("Internal error: Failed getClass.");

            throw tmpe;
        }

	CIMInstance[] settingInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                settingPath, false, true, true, null, poolClass);

        SunStorEdge_DSPPersistenceManager.instancesToXml(
			settingInstanceArray, true, true, null, true, stream);
        xmlString = "</PERSISTED_VOLUME_SETTINGS>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);     

	// 7b) Persist volume to profile associations
	//     (instances of se6x20_volsettingassociation)
	//
        xmlString = "<PERSISTED_VOLUME_TO_SETTINGS_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);        
        // The synthetic element setting association is written whole, with no filter, unlike the
        // profile-to-pool section above.
        String volumeToSettingsClassName = new String(
		SYNTH_ELEMENT_SETTING_CLASS);
        CIMObjectPath volumeToSettingsPath = 
		new CIMObjectPath(volumeToSettingsClassName);
        volumeToSettingsPath.setNameSpace("\\root\\se6x20\\");
        
        CIMClass volumeToSettingsClass = 
            ((CIMOMHandle) SunStorEdge_DSPProvider.cimom)
            .getClass(volumeToSettingsPath, false, true, true, null);
        
        if (volumeToSettingsClass == null) {
            CIMException tmpe = new CIMException(
                CIMException.CIM_ERR_FAILED);
            
            tmpe.setDescription("Internal error: Failed getClass.");
            
            throw tmpe;
        }
        
        CIMInstance[] volumeToSettingsInstanceArray = 
            RequestBroker.getInstance().enumerateInstances(
                volumeToSettingsPath, false, true, true, null, 
		volumeToSettingsClass);
        
        SunStorEdge_DSPPersistenceManager.instancesToXml(
                volumeToSettingsInstanceArray, true, true, null, true, stream);
        xmlString = "</PERSISTED_VOLUME_TO_SETTINGS_ASSOCIATION>\n  ";
        SunStorEdge_DSPPersistenceManager.writeStringToStream(stream,
                                                              xmlString);    
    }

    /**
     * Creates a DspJobVolumeReplicationResync job for the replication set
     * of the given remote volume. If the set belongs to a group, every set
     * in the group is added as a target.
     * @param request the ModifyRequest (not used)
     * @param localWwn the WWN of the local volume
     * @param remoteWwn the notification WWN of the remote volume
     * @return the resync job, or null if the replication set was not found
     * @throws CIMException on error
     */
    protected DspJobVolumeReplicationResync createRRJob(
            ModifyRequest request, String localWwn, String remoteWwn)
        throws CIMException {

        final String METHOD = "createRRJob";
        Trace.methodBegin(this, METHOD);

        String tmprwwn = null;
        CIMInstance rSet = null;
        DspJobVolumeReplicationResync resyncJob = null;
        Date postTime = new Date(System.currentTimeMillis());

        // get remote wwn as delimited string
        tmprwwn = Convert.wwnToString(remoteWwn);
        // The remote WWN is converted to delimited form before the lookup. The raw remoteWwn is
        // still what gets passed as the notification WWN when the set is not in a group.
        rSet = ModifySunStorEdge_DSPStorageVolume.getReplicationSet(tmprwwn);

        if (rSet != null) {
            Trace.info(this, METHOD, "Creating resync job");

            resyncJob = new DspJobVolumeReplicationResync(getSystem(),
                    postTime);

            String grpwwn = (String)rSet.getProperty("GroupWWN").getValue().getValue(); 
            // A null GroupWWN means a single replication set. In that case the caller's localWwn
            // is the one job target.
            if(grpwwn == null) {
                // The Replication set is not in a group
                int setIndex = ((UnsignedInt16)rSet.getProperty(
                        "SetIndex").getValue().getValue()).intValue();

                Trace.info(this, METHOD, " Adding a single repset to job."
                        + "  Target = " + localWwn
                        + " remote = " + remoteWwn
                        + " index = " + setIndex);
                // findOrAddTarget returns the existing target when one is already there for the
                // WWN, so repeated WWNs share a single target. The cast assumes the resync job
                // produces targets of this type.
                DspEventTargetReplicationSync target =
                    (DspEventTargetReplicationSync)resyncJob.findOrAddTarget(
                            localWwn);
                target.addNotificationWwn(remoteWwn);
                target.setSetIndex(setIndex);
            } else {
                Trace.info(this, METHOD, " Repset is in a group.  Adding all repsets"
                        + " as targets to the resync job");
                // In the grouped case, each set supplies its own local volume WWN, a DeviceID with
                // quotes removed as the notification WWN, and its SetIndex. The caller's localWwn
                // and remoteWwn are not used on this path.
                CIMInstance repSets[] = 
                        getRepSetsInGroup(grpwwn);
                // A null group lookup returns a job with no targets, not null.
                if(repSets != null) {
                    Trace.info(this, METHOD, " Group contains " + repSets.length 
                            + " repsets");
                    for(int i = 0; i < repSets.length; i++) {
                        String targetWwn = 
                            getRepSetLocalVolWwn(repSets[i]);
                        String notificationWwn = DspUtil.unquote(
                            (String)repSets[i].getProperty("DeviceID").getValue().getValue());
                        int setIndex = ((UnsignedInt16)repSets[i].getProperty("SetIndex").
                                getValue().getValue()).intValue();
                        Trace.info(this, METHOD, " Adding repset to job."
                                + "  Target = " + targetWwn
                                + " remote = " + notificationWwn
                                + " index = " + setIndex);
                        DspEventTargetReplicationSync target =
                            (DspEventTargetReplicationSync)resyncJob.findOrAddTarget(
                                    targetWwn);
                        target.addNotificationWwn(notificationWwn);
                        target.setSetIndex(setIndex);
                    }
                }
            }
        } else {
            Trace.error(this, METHOD, "Could not find specified rep set"
                + " - cannot create resync job");
        }

        Trace.methodEnd(this, METHOD);

        // The return is null only when the replication set was not found.
        return resyncJob;

    }

    /**
     * This method verifies if the queueSize is 0 or not.
     * If queueSize == 0 and the set has a ReplicationQueue assoc.
     * then it is - Yes, we need to delete the ASyncQ.
     *
     * @param params - the ModifyRequest Params
     * @param groupName - the new GroupName
     * @param groupWwn - the new GroupWwn
     * @param galPath - receives the path of the GAL, if found
     * @param galWwn - receives the WWN of the GAL, if found
     * @param queueAssocPaths - receives the ReplicationQueue association
     * @return true if the ASyncQ is to be deleted
     */
    protected boolean isRequestDeleteASyncQ(CIMInstance params, String groupName,
                                String groupWwn, CIMObjectPath galPath, 
                                String[] galWwn,
                                CIMObjectPath[] queueAssocPaths)
                                            throws CIMException {
        final String METHOD = "isRequestDeleteASyncQ";
        boolean ret = false;
        Trace.methodBegin(this, METHOD);

        // Try to get the queue size
        CIMValue qSizeValue = params.getProperty("QueueSize").getValue();

        // The ASyncQ is removed when the queue size is set to 0
        double qSizeDouble = Double.parseDouble(qSizeValue.toString());
        CIMObjectPath repQueue = null;
        CIMObjectPath[] repQueueAssocArray;

        repQueueAssocArray = RequestBroker.getInstance().referenceNames(
                              new CIMObjectPath(REPLICATION_QUEUE_CLASS), 
                              params.getObjectPath(), "Antecedent");

        // When several ReplicationQueue associations exist, only the last one is kept.
        if (repQueueAssocArray != null ) {
            for (int i=0; i < repQueueAssocArray.length; i++) {
                repQueue = repQueueAssocArray[i];
            }
        }

        // With no ReplicationQueue association, the method returns false without looking for a
        // GAL.
        if (repQueue != null ) {
            // Get the GAL object.
            if((groupName != null && !groupName.equals("none")) 
                    || (groupWwn != null )) {
                // Look up the GAL associated through the replication queue.
                Trace.info(this, METHOD, "Getting GAL instance..");
                CIMInstance[] galInstArray
                = RequestBroker.getInstance().associators(
                                new CIMObjectPath(REPLICATION_QUEUE_CLASS), 
                                params.getObjectPath(), 
                                VOLUME_CLASS, 
                                "Antecedent", 
                                "Dependent", false, true, null);

                // A non-null but empty result throws at galInstArray[0]. Only null counts as "no
                // GAL".
                if (galInstArray == null) {
                     Trace.info(this, METHOD, "No GAL found");
                } else {
                    CIMInstance galInst = galInstArray[0];
                    CIMValue galWwnValue = null;
                    
                    if (galInst != null) {
                        galWwnValue = 
                            galInst.getProperty("DeviceID").getValue();
                        // galPath, galWwn and queueAssocPaths are output parameters filled in for
                        // the caller. galWwn[0] is written only when a GAL with a DeviceID is
                        // found.
                        galPath.setObjectName(
		            galInst.getObjectPath().getObjectName());
                        galPath.setKeys(galInst.getObjectPath().getKeys());

                        if (galWwnValue != null) {
                            galWwn[0] = (String)galWwnValue.getValue();

                        }
                    }
                }
            }


            // Check if the volume is currently async
            if ((qSizeDouble == 0) && (repQueue != null )) {
                Trace.info(this, METHOD,
                    "ReplicationQueue association found");
                
                if (galWwn[0] != null ) {
                    Trace.info(this, METHOD, 
                        "Got the GAL instance to delete - Wwn:" + galWwn[0]);
                }
                
                queueAssocPaths[0] = repQueue;
                ret = true;
            } else {
                Trace.info(this, METHOD,
                    "ReplicationQueue NOT candidate to delete");
            }
        }

        Trace.methodEnd(this, METHOD);
        return ret;
    }

    /**
     * This method verifies if user wants to changeConfiguration from sync to
     * Async.
     * It returns true if a group is given, no ReplicationQueue association
     * exists yet and the mode is 2, so a GAL is to be created.
     *
     * @param params - the ModifyRequest Params
     * @param groupName - the new GroupName
     * @param groupWwn - the new GroupWwn
     * @param queuePath - the queue path
     * @return true if a GAL is to be created
     */
    protected boolean isRequestForCreateGal(CIMInstance params, String groupName,
                            String groupWwn, CIMObjectPath queuePath)
                                throws CIMException { 
        final String METHOD = "isRequestForCreateGal";
        Trace.methodBegin(this, METHOD);
        boolean ret = false;
        CIMObjectPath[] queueAssocPaths = null;
        Trace.info(this, METHOD, "GroupName: " + groupName);
        Trace.info(this, METHOD, "GroupWwn: " + groupWwn);    

        // Both the group name and the group WWN must be non-null. Unlike isRequestDeleteASyncQ, a
        // name of "none" is not treated specially here.
        if ((groupWwn != null ) && (groupName != null)) {
            // Check the RepQ association to see if an
            // an association exists if not, then we need
            // to create it.
            CIMObjectPath queueAssocPath =
                new CIMObjectPath(REPLICATION_QUEUE_CLASS);
            queueAssocPaths =
                RequestBroker.getInstance().referenceNames(queueAssocPath,
                                                           params.getObjectPath(),
                                                           "Antecedent");

            // Mode is read as UnsignedInt16. A missing Mode property throws.
            int modeType = ((UnsignedInt16)params.getProperty(
                        "Mode").getValue().getValue()).intValue();

            // A GAL is created only when no queue association exists at all, and only for mode 2.
            // An empty array that is not null counts as an existing association. The queuePath
            // argument is not used.
            if ((queueAssocPaths == null) && (modeType == 2)) {
                Trace.info(this, METHOD, "Need to create a GAL");
                ret = true;
            }
        }

        if (!ret) {
            Trace.info(this, METHOD, "No need to create GAL");
        }

        Trace.methodEnd(this, METHOD);
        return ret;
    }
}
