package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.beans.PropertyChangeEvent;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMOMHandle;

@SuppressWarnings("unchecked")
public class ModifySunStorEdge_DSPStorageConfigurationService 
                extends ModifyModule {
    
    private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";

    private static String ALLOCATED_POOL_CLASS = 
                                "SunStorEdge_DSPAllocatedFromStoragePool";

    private static String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";

    private static String ELEMENT_SETTING_CLASS = 
                                "SunStorEdge_DSPElementSettingData";

    private static String REMOTE_SYNC_CLASS = 
                                "SunStorEdge_DSPRemoteStorageSynchronized";

    private static String MEMBER_OF_COLLECTION_CLASS = 
                                "SunStorEdge_DSPMemberOfCollection";

    private static String REPLICATION_SET_CLASS = 
            							"SunStorEdge_DSPReplicationSet";
	private static String REPLICATION_GROUP_CLASS = 
								"SunStorEdge_DSPReplicationGroup";
	private static String REPLICATION_PARAMETERS_CLASS = 
								"SunStorEdge_DSPReplicationParameters";
	private static String REPLICATION_QUEUE_CLASS = 
								"SunStorEdge_DSPReplicationQueue";
	
    private static String MEMBER = "Member";
    
    private static String COLLECTION = "Collection";

    private static String ELEMENT_SETTING_SETTING = "SettingData";

    private static String ELEMENT_ELEMENT = "ManagedElement";

    private static String ALLOC_POOL_VOLUME = "Dependent";

    private static String ALLOC_POOL_POOL = "Antecedent";
    
	protected DspResults
	createGAL(String volName,
					CIMObjectPath queuePath,
					CIMInstance params,
					String groupName,
					String groupWwn,
					CIMArgument[] outParams,
					Vector vGal) throws
		CIMException,
		ArrayException,
		StorEdgeIOException {
		
		String METHOD = "createGAL";
		Trace.methodBegin(this, METHOD);
		
		Trace.info(this, METHOD, " Creating GAL");
		
		CIMArgument[] galCreateInParams = new CIMArgument[5];
		CIMArgument[] galCreateOutParams = new CIMArgument[20];
		
		DspResults results = null;
		
		String galWwn = null;
		
		galCreateInParams[0] =
			new CIMArgument(
							"Description",
							new CIMValue("GAL for group " +
											groupWwn));
		// ElementType 2 is passed through unchanged as a UnsignedInt16 argument to the
		// volume-creation parameter builder.
		galCreateInParams[1] =
			new CIMArgument("ElementType",
					  new CIMValue(new UnsignedInt16(2)));
		
		// The GAL's goal settings are a clone of the queue pool's settings. They are added to the
		// synthetic cache so the Goal path below resolves before the array knows about it.
		CIMInstance settingsInstance =
			ModifySunStorEdge_DSPStorageCapabilities.
				clonePoolSettings(queuePath, 
										"\\root\\se6x20\\");
		
		CIMObjectPath settingsPath = settingsInstance.getObjectPath();
		
		RequestBroker.getInstance().
			addSyntheticCacheInstance(settingsInstance);
		
		galCreateInParams[2] =
			new CIMArgument(
							"Goal",
							new CIMValue(settingsPath));
		galCreateInParams[3] =
			new CIMArgument(
							"Size", 
							params.getProperty("QueueSize").getValue());
		galCreateInParams[4] =
			new CIMArgument(
							"InPool", 
							new CIMValue(queuePath));
				
		Vector galCreateTokens = new Vector();
		
	    // build up the parms for the volume creation
	    //   from input CIM params
		Vector diskStrings = new Vector();
		CIMObjectPath galCowPoolPath = null;
		//Listener that handles the new volume event
	    NewVolumeListener newVolListener =
	        new NewVolumeListener(
	        		this,
	                this,
	                getSystem(),
	                volName,
	                diskStrings,
	                queuePath,
	                outParams,
	                galCowPoolPath);
		// buildVolCreateParms turns the CIM in-params into page tokens and fills diskStrings,
		// which the listener also holds. It must run before the listener is used.
		buildVolCreateParms(
		   galCreateInParams,
		   galCreateTokens,
		   diskStrings,
		   newVolListener);

			// ConsGroup ties the new GAL to the consistency group by name. It is appended after
			// the standard volume tokens.
			galCreateTokens.add(
					new String(
									"ConsGroup=" + 
									groupName));
			
			String page =
				new String(
								"VVolCr2.htm");
			
			results =
				DevComm.getInstance(). 
					postWithDspResults
						(getSystem(), 
							page,
							galCreateTokens);
		
			// On success the result data is taken as the new GAL's WWN. It is recorded in vGal so
			// callers can delete it if a later step fails.
			if(results.requestSucceeded()) {
				
				galWwn = results.getResultData();
				vGal.add(galWwn);
				//Wire the new GAL in by hand through the listener
				DspRapidMark newMark = 
					new DspRapidMark(
										"ManuallyWireNewGAL",
										"ManuallyWireNewGAL");
				// The new-volume handler is driven synchronously with a synthetic event, so the
				// GAL is wired into the cache before this method returns. No asynchronous
				// notification is awaited.
				PropertyChangeEvent manualEvent =
					new PropertyChangeEvent(
											newMark, 
											"asynchNewVolume",
											"Unknown",
											galWwn);
				newVolListener.propertyChange(manualEvent);
		} else {
			Trace.error(this, METHOD, "Error creating GAL");
		}

		Trace.methodEnd(this, METHOD);
		return(results);
	}

	protected void
	deleteGAL(CIMObjectPath galPath,
				String galWwn) {
		String METHOD = "deleteGAL";
		DspResults results = null;
		
		Trace.methodBegin(this, METHOD);
		
		Trace.info(this, METHOD, 
						" Deleting the GAL from the DSP.  Wwn = " + 
						galWwn);
		
		// A null WWN means no GAL was created, so there is nothing to delete on the array or in
		// the cache.
		if (galWwn == null) {
			
			//No GAL to delete
			Trace.methodEnd(this, METHOD);
			return;
		
		} else {
			//Clean up the gal
			try {
				Vector galDeleteTokens = new Vector();
				
				//The wwn
				galDeleteTokens.add(
									new String(
												"samVolume_SetByWwn=" + 
												galWwn));
				
				results =
					DevComm.getInstance(). 
		            	postWithDspResults(getSystem(),
												"VolDel.htm",
												galDeleteTokens);
				if (results.requestSucceeded()) {
					
					Trace.info(this, METHOD, 
									" GAL - " + galWwn +
									" deleted");
					
					// The cache entry is removed only after the array delete succeeds. A null path
					// skips the cache step without failing.
					if (galPath != null) {
						Trace.info(this, METHOD, 
										"Deleting the GAL from the CIM" +
										" cache.");
						RequestBroker.getInstance().deleteInstance(galPath); 
						Trace.info(this, METHOD, " GAL deleted from CIM cache.");
					}
				} else {
					Trace.info(this, METHOD, 
									" Delete of GAL - " + galWwn + 
									" FAILED!");
				}
			} catch (Exception galDeleteException) {
				Trace.error(this, METHOD, 
								" Took exception trying to delete GAL - " + 
								galWwn + 
								" BAD!");
				}
		}
		Trace.methodEnd(this, METHOD);
		return;
	}
	

	protected CIMInstance getRepGrpParams( String groupWwn) throws CIMException {
		String METHOD = "getRepGrpParams";
		CIMInstance repParam = null;
		CIMInstance repgrp = null;
		
		CIMObjectPath groupPath = null;
		Trace.methodBegin(this, METHOD);
		
		repgrp = getRepGrpInst(groupWwn);
		if(repgrp != null) {
			groupPath = repgrp.getObjectPath();
			CIMObjectPath settingData =
				new CIMObjectPath(ELEMENT_SETTING_CLASS);
			settingData.setNameSpace("\\root\\se6x20\\");
			
			// Only the last associated parameters instance is kept, so at most one is expected per
			// group. The result is null when the group or its parameters are missing.
			CIMInstance[] paramsInstArray = 
				RequestBroker.getInstance().associators(settingData,
														groupPath,
														REPLICATION_PARAMETERS_CLASS,
														ELEMENT_ELEMENT,
														ELEMENT_SETTING_SETTING,
														false, true,null);
			if (paramsInstArray != null) { 
				Trace.info(this, METHOD, "RepParams found"); 
				for (int i = 0; i < paramsInstArray.length; i++) {
					repParam = paramsInstArray[i]; 
				}
			}
		}
		Trace.methodEnd(this, METHOD);
		return repParam;
	}
	
	/**
	 * Extract domain from a request
	 * @param request the modify request
	 * @return String domain from the request
	 */
	protected String 
	getDomain(ModifyRequest request) {
		  // The domain is the value of the first key named SystemName, compared
		  // case-insensitively. It is null when no such key exists.
		  Vector keys = request.getObjectPath().getKeys();
		  Iterator itr = keys.iterator();
		  String domain = null;
		  while (itr.hasNext()) {
		  	CIMProperty prop = (CIMProperty)itr.next();

		  	if (prop.getName().equalsIgnoreCase("SystemName")) {
		  		domain = prop.getValue().getValue().toString();
		  		break;
		  	}
		  }
		  return domain;
	}


	
	protected DspResults
	extendGAL(InvokeRequest request,
					CIMObjectPath galPath,
					String gWwn,
					CIMValue nsize) {
		
		String METHOD = "extendGAL";
		Trace.methodBegin(this, METHOD);
		DspResults results = null;
		Vector nvPairs = new Vector();
		try {	
			// The caller's path is modified in place to point at the \root\se6x20\ namespace
			// before the association walk.
			galPath.setNameSpace("\\root\\se6x20\\");
			CIMObjectPath assocPath =
				new CIMObjectPath(ALLOCATED_POOL_CLASS);
			CIMInstance[] poolInstance =
				RequestBroker.getInstance().associators(assocPath, galPath,
						POOL_CLASS,
						ALLOC_POOL_VOLUME,ALLOC_POOL_POOL,
						false,
						true,
						null);
			String consider = "";
			if( poolInstance != null) {
				// Only the first associated pool is used. When no pool is found, Con is posted
				// empty and the array picks the disks.
				consider =
					getDisksInPool(poolInstance[0].getObjectPath(), new Vector());
			}else {
				Trace.error(this, METHOD,"Async Queue pool not found"); 
			}
			nvPairs.add(new String("samVolume_SetByWwn="+gWwn));
			nvPairs.add(new String("Size="+ nsize.getValue().toString()));
			nvPairs.add(new String("Con="+consider));
			// These keys are sent with empty values because the extend page expects every field to
			// be present.
			nvPairs.add(new String("For="));
			nvPairs.add(new String("Exc="));
			nvPairs.add(new String("Snap="));
			nvPairs.add(new String("COWCon="));
			nvPairs.add(new String("COWPolicy="));
			// post request
			results = DevComm.getInstance().postWithDspResults(getSystem(), "VVolExt2.htm", nvPairs);
			if (results.requestSucceeded()) {
				Trace.info(this, METHOD,"GAL extend succeed"); 
				// refresh the cached volume page for this GAL
				String refreshPage =
					new String(
									DspPage.VOL_PAGE + 
									"?" + 
									"samVolume_SetByWwn" + 
									"=" + 
									gWwn);
				// The cached volume page for this WWN is reloaded so the new size shows without
				// waiting for a full refresh.
				RequestBroker.getInstance().reloadCachePage
						                (getSystem(), 
						                		refreshPage);		
				request.setResults(new CIMValue(new Integer(results.getReturnCode()), 
						           new CIMDataType(5)));
			}else {
				Trace.error(this, METHOD,"GAL extend failed: "+
						DspUtil.mapDSPReturnCode(results.getReturnCode())); 
				// On failure the DSP return code is mapped before it is returned to the CIM
				// caller. On success the raw code is returned unmapped.
				request.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())), 
						           new CIMDataType(5)));
			}
		}catch(CIMException cex) {
			Trace.error(this, METHOD, cex);
		}catch(ArrayException aex) {
			Trace.error(this, METHOD, aex);
		}catch(StorEdgeIOException ioex) {
			Trace.error(this, METHOD, ioex);
		}
		
		Trace.methodEnd(this, METHOD);
		return results;
	}

	protected CIMInstance	getRepGrpInst(String grpwwn) throws CIMException {
		String METHOD = "getRepGrpInst";
		Trace.methodBegin(this, METHOD);
		CIMInstance grpInst = null;
		
		if(grpwwn != null){
			CIMInstance findGrp = null;
	
			Vector props = new Vector();
			// The lookup key is only the InstanceID property set to the group WWN, in the fixed
			// \root\se6x20\ namespace. A null WWN skips the lookup and returns null.
			findGrp = new CIMInstance();
			
			findGrp.setClassName(REPLICATION_GROUP_CLASS);
			CIMProperty scc = new CIMProperty("InstanceID");
			scc.setKey(true);
			scc.setValue(new CIMValue(grpwwn));
			props.add(scc);
			findGrp.setProperties(props);
			CIMObjectPath grpPath = findGrp.getObjectPath();
			grpPath.setNameSpace("\\root\\se6x20\\");		
						
			grpInst = RequestBroker.getInstance().findInstance(grpPath);
			if (grpInst != null) { 
				Trace.info(this, METHOD, "Replication Group instance found" );	
			}
			
		}else {
			Trace.info(this, METHOD, "No group specified" );	
		}
		Trace.methodEnd(this, METHOD);
		
		return grpInst;
    }
		
	protected DspResults 
	addRepSetToGrp(String volName,
					String volWwn,
					BigInteger volSize,
					String volRemoteName,
					String groupWwn,
					String groupName, 
					int setIdx, 
					CIMInstance params,
					int copyType,
					CIMObjectPath logPath,
					CIMObjectPath queuePath,
					InvokeRequest request,
					CIMArgument[] outParams) throws CIMException, ArrayException, StorEdgeIOException {
		
		String METHOD = "addRepSetToGrp";
		Trace.methodBegin(this, METHOD);
		DspResults results = null;
		CIMObjectPath repQueue = null;
    	
		if( !isRepGrpReplicating(groupWwn)) {	
			CIMInstance repSet = 
				ModifySunStorEdge_DSPStorageVolume.getReplicationSet(volWwn);
	
			// A set already in the group's replicating state is left alone. A set that is not
			// replicating has its async queue detached first, so it can be moved into the group.
			if((repSet != null )&& !isRepSetReplicating(repSet)  ) {// if set exists and is not replicating
				CIMObjectPath[] repQueueAssocArray = 
					RequestBroker.getInstance().
						referenceNames(new CIMObjectPath(REPLICATION_QUEUE_CLASS),
								params.getObjectPath(),
								"Antecedent");
				if( repQueueAssocArray != null) {
					for (int i = 0; i < repQueueAssocArray.length; i++) {
						repQueue = repQueueAssocArray[i];
					}
				}
				
				if( repQueue != null ) {// must delete asyncQ
					Trace.info(this, METHOD,"Deleting asyncQ");
					// The null group WWN and group name here detach the set from any group. If
					// this step fails, the method returns at once and the group is not modified.
					results = modifyReplicationSet(
							volName, volWwn, 
							volSize, 
							volRemoteName, 
							null, 
							null, 
							setIdx,
							params, 
							copyType,
							logPath,
							queuePath,
							request,
							outParams,
							false, true);
					if( !results.requestSucceeded()) {
						Trace.error(this, METHOD, "Deleting asyncQ FAILED");
						Trace.methodEnd(this, METHOD);
						return results;
					}
				}
			} 
		}

		// The set is then attached to the requested group. This runs even when the group is
		// replicating, because the queue detach above is skipped only in that case.
		results = modifyReplicationSet(
				volName, volWwn, 
				volSize, 
				volRemoteName, 
				groupWwn,
				groupName, 
				setIdx,
				params, 
				copyType,
				logPath,
				queuePath,
				request,
				outParams,
				false, true);
		
		if(results.requestSucceeded() &&  
			(params != null || params.getObjectPath() != null ) ) {

			// The queue association found above is removed only after the group change succeeds.
			// On failure the cache still shows the set's old queue.
			if( repQueue != null ) {// need to clean replQ assoc
				
				RequestBroker.getInstance().deleteInstance(repQueue);
				Trace.info(this, METHOD,"Cleaning ReplQueue assoc");
			}
			
			CIMObjectPath[] settingsAssocArray = RequestBroker.getInstance().
			referenceNames(new CIMObjectPath(ELEMENT_SETTING_CLASS),
					params.getObjectPath(),
					ELEMENT_SETTING_SETTING);
			if (settingsAssocArray != null) {
				for (int i = 0; i < settingsAssocArray.length; i++) {
					CIMObjectPath el_settings = settingsAssocArray[i];
					RequestBroker.getInstance().deleteInstance(el_settings);
					Trace.info(this, METHOD,"Cleaning ElementSetting assoc");
				}
			}	
		}
		
		// The params instance is removed from the cache whether or not the modify succeeded. It is
		// used only as input for this call.
		RequestBroker.getInstance().deleteInstance(params.getObjectPath());
		Trace.methodEnd(this, METHOD);
		
		return results;
	}
	
	
	
	protected CIMInstance[] getRepSetsInGroup(String grpwwn) throws CIMException{
		String METHOD = "getRepSetsInGroup";
		Trace.methodBegin(this, METHOD);
		if(grpwwn == null){
			Trace.info(this, METHOD, "No group specified" );	
			return null;
		}
		
		CIMInstance[] insts = null;
    	
		CIMObjectPath sysPath 
		= new CIMObjectPath("SunStorEdge_DSPStorageSystem");
		sysPath.setNameSpace("\\root\\se6x20\\");	
		CIMClass sysClass
		= ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).
		getClass(sysPath, false, true, true, null);
		CIMInstance[] systems
		= RequestBroker.getInstance().enumerateInstances(sysPath,
				false,
				false,
				true,
				null,
				sysClass);

		// get the first storage system
		CIMInstance system = systems[0];
		CIMObjectPath sysObj = system.getObjectPath();
	
		CIMInstance grpInst = getRepGrpInst(grpwwn);
		
		if(grpInst != null) {
			Trace.info(this, METHOD, "Replication Group instance found" );	
			//build member of collection association path
			CIMObjectPath assocPath = new CIMObjectPath(MEMBER_OF_COLLECTION_CLASS);
			assocPath.setNameSpace("\\root\\se6x20\\");

			insts = RequestBroker.getInstance().associators(assocPath,
					grpInst.getObjectPath(),
					REPLICATION_SET_CLASS,
					COLLECTION,
					MEMBER,
					false,
					true,
					null);
			// A null association result means the group has no sets. The method then returns null
			// rather than an empty array.
			if (insts != null) { 
				Trace.info(this, METHOD, "Found " + insts.length + " replication sets in group: "+grpwwn); 
			}else {
				Trace.info(this,METHOD,"Found empty replication group: "+grpwwn); 
			}
		}	
		Trace.methodEnd(this, METHOD);
		return insts;
	}

	/**
	 * Get the volume associated with the replication set.
	 * @param repset instance to find volume associated with it
	 * 
	 * @return String WWN for the given instance
	 * @throws CIMException
	 */
	public String
	getRepSetLocalVolWwn(CIMInstance repset) throws CIMException {
		String METHOD = "getRepSetLocalVolWwn";
		Trace.methodBegin(this, METHOD);
		String wwn = null;
		
		CIMObjectPath assocPath = 
			new CIMObjectPath(REMOTE_SYNC_CLASS);
		assocPath.setNameSpace("\\root\\se6x20\\");
		
		CIMInstance[] localVols =
			RequestBroker.getInstance().associators(assocPath,
					repset.getObjectPath(),
					VOLUME_CLASS,
					"SyncedElement",
					"SystemElement",
					false,
					true,
					null);
		if (localVols != null) {
			Trace.info(this, METHOD, "Local volume found from repset: " + 
							repset.getObjectPath());
	    	// Only the first associated volume is used. DeviceID holds the volume WWN as a String.
	    	CIMInstance lInst = localVols[0];
	    	wwn = (String)lInst.getProperty("DeviceID").getValue().getValue();
	    	Trace.info(this, METHOD, "  WWN = " + wwn);
		}

		Trace.methodEnd(this, METHOD);
	  	return wwn;
	}



    protected boolean
    isRepSetReplicating(CIMInstance repset) throws CIMException {
		String METHOD = "isRepSetReplicating";
		Trace.methodBegin(this, METHOD);

		boolean rep_syncing = false;
		
		CIMObjectPath remStorSync =
			new CIMObjectPath(REMOTE_SYNC_CLASS);
		remStorSync.setNameSpace("\\root\\se6x20\\");
		CIMInstance[] remStorSyncInst = null;
		remStorSyncInst =
			RequestBroker.getInstance().references(
					remStorSync, 
					repset.getObjectPath(),
					"SyncedElement", 
					true, 
					true, 
					null);
		if (remStorSyncInst != null) {
	    	for (int i=0; ((i<remStorSyncInst.length) && 
						!rep_syncing); i++) {
		    	UnsignedInt16 syncState = 
		    		(UnsignedInt16)remStorSyncInst[i].getProperty("SyncState")
		    									.getValue().getValue();
		    	// SyncState values 5 and 6 both count as replicating. The loop stops at the first
		    	// matching association.
		    	rep_syncing = (syncState.intValue() == 6 
		    			|| syncState.intValue() == 5);
			}
	 	}
		Trace.verbose(this, METHOD, 
			    	"Is Repset " + repset.getObjectPath().toString() + 
			    	" repl/sync: " + rep_syncing);
		Trace.methodEnd(this, METHOD);
    	return rep_syncing;
    }
    
    protected boolean
    isRepGrpReplicating(String grpwwn) throws CIMException {
		String METHOD = "isRepGrpReplicating";
		Trace.methodBegin(this, METHOD);
		CIMInstance[] repSets = null;

    	boolean rep_syncing = false;
    	
    	repSets = getRepSetsInGroup(grpwwn);
    	
    	if(repSets != null) {
	    	// A group counts as replicating as soon as any one of its sets is. A null or empty
	    	// group counts as not replicating.
	    	for (int i=0; ((i<repSets.length) && !rep_syncing); i++) {
	    		rep_syncing = isRepSetReplicating(repSets[i]);
	    	}
    	}
		Trace.verbose(this, METHOD, 
			    	"Is RepGpr " + grpwwn + 
			    	" repl/sync: " + rep_syncing);
		Trace.methodEnd(this, METHOD);
    	return rep_syncing;
    }
}
