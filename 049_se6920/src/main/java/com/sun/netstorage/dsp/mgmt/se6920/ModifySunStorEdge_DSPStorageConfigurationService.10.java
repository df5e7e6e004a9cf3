package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * Modify module for the DSP storage configuration service; the static helper below undoes a
 * replication set's group membership and, when the group is left empty, tears down the group and
 * everything hung off it, on the DSP first and then in the CIM cache.
 */
public class ModifySunStorEdge_DSPStorageConfigurationService extends ModifyModule {

	private static String RESPONSE_PAGE="response.xml";

	private static String VOLUME_CLASS="SunStorEdge_DSPStorageVolume";
	private static String ELEMENT_SETTING_CLASS="SunStorEdge_DSPElementSettingData";
	private static String MEMBER_OF_COLLECTION_CLASS="SunStorEdge_DSPMemberOfCollection";
	private static String REPLICATION_GROUP_CLASS="SunStorEdge_DSPReplicationGroup";
	private static String REPLICATION_PARAMETERS_CLASS="SunStorEdge_DSPReplicationParameters";
	private static String REPLICATION_QUEUE_CLASS="SunStorEdge_DSPReplicationQueue";

	private static String MEMBER="Member";
	private static String COLLECTION="Collection";
	private static String ELEMENT_SETTING_SETTING="SettingData";
	private static String ELEMENT_ELEMENT="ManagedElement";

	
        private static final Integer LM_RET_SUCCESS = new Integer(0);

	/**
	 * Blocks up to ten seconds on lock after a successful request, so the caller can be woken
	 * early by a notify on the same object; a timeout or interrupt still reports success. A failed
	 * request maps the DSP return code instead. Type 5 is used for both outcomes so callers always
	 * see the same result type.
	 */
	private void parseAttachRemoteResults(InvokeRequest request, DspResults results, CIMArgument cimParms[], Object lock) {
		final String METHOD="parseAttachRemoteResults";
		Trace.methodBegin(this, METHOD);
	    if (results.requestSucceeded()) {
			synchronized(lock) {
				try {
					lock.wait(10000);
				} catch (Exception e) {
					Trace.info(this, METHOD, " Wait() threw exception");
				}
			}
		    request.setResults(new CIMValue(LM_RET_SUCCESS,
		                                  new CIMDataType(5)));
	    } else {
		    request.setResults(new CIMValue(new Integer(DspUtil.mapDSPReturnCode(results.getReturnCode())),
		                                                new CIMDataType(5)));
	    }
	}
	
	/**
	 * Precondition: repsetPath names a replication set; its namespace is overwritten here. Only
	 * the first element of each lookup result is used, so a set is assumed to belong to at most
	 * one group. CIMException or DSPException from the lookups and from the first association
	 * delete propagate to the caller, while every later delete swallows its own failure and only
	 * traces it.
	 */
	public static void removeRepSetFromGroup (ArrayObject system, CIMObjectPath repsetPath)
		throws CIMException, DSPException 
	{
		final String METHOD="removeRepSetFromGroup";
		Trace.methodBegin(ModifySunStorEdge_DSPStorageConfigurationService.class,
		                  METHOD);

		CIMInstance[] vecGroupInstances;
		CIMObjectPath[] vecGroupAssoc;
		CIMInstance groupInstance = null;
		CIMObjectPath groupPath = null;
		CIMObjectPath repGroupParamsAssocPath = null;
		CIMInstance repGroupParamsInstance = null;
		CIMObjectPath repGroupParamsPath = null;
		CIMObjectPath galAssocPath = null;
		CIMInstance galInstance = null;
		CIMObjectPath galPath = null;
		String galWwn = null;
		DspResults dspResults = null;

		// First, find the group
		repsetPath.setNameSpace("\\root\\se6x20\\");
		CIMObjectPath tempPath = new CIMObjectPath(MEMBER_OF_COLLECTION_CLASS);
		tempPath.setNameSpace("\\root\\se6x20\\");
		vecGroupAssoc = RequestBroker.getInstance ().referenceNames (tempPath, repsetPath, MEMBER);

		if (vecGroupAssoc == null) {
			/////////////////////////////////////////////////////////////////////////
			// if there is no group, then there is nothing to delete.  That's ok.
			// Exit.
			/////////////////////////////////////////////////////////////////////////
			Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
		               METHOD,
		               " No group association to delete");
			return;
		}

		Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
		           METHOD,
		           " Got the group association to delete");

		// The group instance must be fetched before the membership association is deleted, because
		// afterwards the set no longer leads to its group.
		vecGroupInstances = RequestBroker.getInstance ().associators (new CIMObjectPath(MEMBER_OF_COLLECTION_CLASS), repsetPath, REPLICATION_GROUP_CLASS, MEMBER, COLLECTION, false, true, null);

		// delete the group assoc.
		RequestBroker.getInstance ().deleteInstance (vecGroupAssoc[0]);
		Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
		           METHOD,
		           " Deleted the group association");

		// At this point the membership link is already gone, so returning here leaves the set
		// detached from a group that is never cleaned up.
		if (vecGroupInstances == null) {
			Trace.error(ModifySunStorEdge_DSPStorageConfigurationService.class,
			            METHOD,
			            " No group association to delete - BAD");
			return;
		}

		groupInstance = vecGroupInstances[0];
		groupPath = groupInstance.getObjectPath();

		// get the name of the group so we can delete it from the dsp
		CIMValue groupNameProperty = groupInstance.getProperty("Name").getValue();
		// Starts as a non-null empty string, so the DSP group delete further down runs whenever
		// this branch is entered, even if the cast leaves a real name unset.
		String groupName = new String();
		if (groupNameProperty != null) {
			groupName = (String)groupNameProperty.getValue();
			Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
					   METHOD,
					   " Checking for other members in the group " + groupName);
	
			/////////////////////////////////////////////////////////////////////////
			// Before we delete, check to see if anyone else is in the group.
			// If so, do not delete the group.  
			/////////////////////////////////////////////////////////////////////////
			vecGroupAssoc = RequestBroker.getInstance ().referenceNames (tempPath, groupPath, COLLECTION);

			// Only a null result counts as empty; an empty array is treated as "still has members"
			// and nothing is deleted.
			if (vecGroupAssoc == null) {

				/////////////////////////////////////////////////////////////////////////
				// Group is empty so it is ok to delete the parameters, GAL,
				// the group and the parameters assoc.
				/////////////////////////////////////////////////////////////////////////

				Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
						   METHOD,
						   " Group is now empty - need to clean up");

				// find the return association for the repl params.
				vecGroupAssoc = RequestBroker.getInstance ().referenceNames (new CIMObjectPath(ELEMENT_SETTING_CLASS), groupPath, ELEMENT_ELEMENT);
		
				if (vecGroupAssoc == null) {
					Trace.error(ModifySunStorEdge_DSPStorageConfigurationService.class,
								METHOD,
								" No params association to delete - BAD");
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " Got the params association to delete");
	
					repGroupParamsAssocPath = vecGroupAssoc[0];

					// get the repl params instance 
					vecGroupInstances = RequestBroker.getInstance ().associators (new CIMObjectPath(ELEMENT_SETTING_CLASS), groupPath, REPLICATION_PARAMETERS_CLASS, ELEMENT_ELEMENT, ELEMENT_SETTING_SETTING, false, true, null);
		
					if (vecGroupInstances == null) {
						Trace.error(ModifySunStorEdge_DSPStorageConfigurationService.class,
									METHOD,
									" No params to delete - BAD");
					} else {
						repGroupParamsInstance = vecGroupInstances[0];
						repGroupParamsPath = repGroupParamsInstance.getObjectPath();
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Got the params instance to delete.  Looking for a GAL");
	
						// find the return association for the GAL
						vecGroupAssoc = RequestBroker.getInstance ().referenceNames (new CIMObjectPath(REPLICATION_QUEUE_CLASS), repGroupParamsPath, "Antecedent");

						if (vecGroupAssoc == null) {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " No GAL association to delete - OK");
						} else {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " Got the GAL association to delete");
			
							galAssocPath = vecGroupAssoc[0];

							// get the GAL instance
							vecGroupInstances = RequestBroker.getInstance ().associators (new CIMObjectPath(REPLICATION_QUEUE_CLASS), repGroupParamsPath, VOLUME_CLASS, "Antecedent", "Dependent", false, true, null);
				
							if (vecGroupInstances == null) {
								Trace.error(ModifySunStorEdge_DSPStorageConfigurationService.class,
											METHOD,
											" No GAL to delete - BAD");
							} else {
								galInstance = vecGroupInstances[0];
								galPath = galInstance.getObjectPath();
				
								// get the wwn of the GAL so we can delete it from the dsp
								CIMValue galWwnProperty = galInstance.getProperty("DeviceID").getValue();
								// If DeviceID has no value, galWwn stays null and the GAL is
								// skipped on the DSP but its cache instance is still deleted
								// below.
								if (galWwnProperty != null) {
									galWwn = (String)galWwnProperty.getValue();
								}
				
								Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
										   METHOD,
										   " Got the GAL instance to delete.");
							}
						}
					}
				}
		
				/////////////////////////////////////////////////////////////////////////
				// Now that all of the information has been gathered,
				// delete the objects in the dsp before deleting them
				// from the cim cache.
				/////////////////////////////////////////////////////////////////////////
				if (galWwn != null) {
					try {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Deleting the GAL from the DSP.  Wwn = " + galWwn);
		
						// now delete the GAL from the dsp
						Vector galTokens = new Vector();
						// The volume is selected on the DSP by its WWN in a single name=value
						// token.
						galTokens.add(new String("samVolume_SetByWwn"+"="+galWwn));
						dspResults = DevComm.getInstance().postWithDspResults(system, "VolDel.htm", galTokens);
		
						// see if the delete succeeded
						if (dspResults.requestSucceeded()) {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " GAL - " + galWwn + " deleted");
						} else {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " Delete of GAL - " + galWwn + " FAILED!");
		
						}
					} catch (Exception e) {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " Took exception trying to delete GAL - " + galWwn + " BAD!");
		
					}
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " No GAL to delete from DSP");
				}
		
				if (groupName != null) {
					try {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Deleting the group from the DSP.  Wwn = " + groupName);
		
						// now delete the group from thedsp
						Vector groupTokens = new Vector();
						// The group is deleted by name through the generic response page, unlike
						// the GAL which uses the volume delete page.
						groupTokens.add(new String("samCG_GroupNameDelete"+"="+groupName));
						dspResults = DevComm.getInstance().postWithDspResults(system, RESPONSE_PAGE, groupTokens);
		
						// see if the delete succeeded
						if (dspResults.requestSucceeded()) {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " group - " + groupName + " deleted");
						} else {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " Delete of group - " + groupName + " FAILED!");
		
						}
					} catch (Exception e) {
							Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
									   METHOD,
									   " Took exception trying to delete group - " + groupName + " BAD!");
		
					}
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " No group to delete from DSP");
				}
		
				/////////////////////////////////////////////////////////////////////////
				// Now that the dsp has been updated properly,
				// delete the objects in the CIM cache.  Delete them from "lowest" 
				// to "highest" in the hierarchy.
				/////////////////////////////////////////////////////////////////////////
		
				// delete the GAL from the cache
				if (galPath != null) {
					try {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Deleting the GAL from the CIM cache.");
	
						RequestBroker.getInstance().deleteInstance(galPath);
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " GAL deleted.");
					} catch (Exception cimCacheException) {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Took exception trying to delete GAL from CIM cache");
					}
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " No GAL to delete from CIM cache");
				}
	
				// delete the GAL assoc from the cache
				if (galAssocPath != null) {
					try {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Deleting the GAL association from the CIM cache.");
	
						RequestBroker.getInstance().deleteInstance(galAssocPath);
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " GAL association deleted.");
					} catch (Exception cimCacheException) {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Took exception trying to delete GAL association from CIM cache");
					}
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " No GAL association to delete from CIM cache");
				}
	
				// delete the params from the cache
				if (repGroupParamsPath != null) {
					try {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Deleting the group repl params from the CIM cache.");
	
						RequestBroker.getInstance().deleteInstance(repGroupParamsPath);
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " group repl params deleted.");
					} catch (Exception cimCacheException) {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Took exception trying to delete group repl params from CIM cache");
					}
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " No group repl params to delete from CIM cache");
				}
	
				// delete the params assoc from the cache
				if (repGroupParamsAssocPath != null) {
					try {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Deleting the group repl params association from the CIM cache.");
	
						RequestBroker.getInstance().deleteInstance(repGroupParamsAssocPath);
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " group repl params association deleted.");
					} catch (Exception cimCacheException) {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Took exception trying to delete group repl params association from CIM cache");
					}
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " No group repl params association to delete from CIM cache");
				}
	
				// delete the group from the cache
				if (groupPath != null) {
					try {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Deleting the group  from the CIM cache.");
	
						RequestBroker.getInstance().deleteInstance(groupPath);
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " group deleted.");
					} catch (Exception cimCacheException) {
						Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
								   METHOD,
								   " Took exception trying to delete group from CIM cache");
					}
				} else {
					Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
							   METHOD,
							   " No group to delete from CIM cache");
				}

			} else {
				/////////////////////////////////////////////////////////////////////////
				// Group is not empty, so don't delete anything
				/////////////////////////////////////////////////////////////////////////
				Trace.info(ModifySunStorEdge_DSPStorageConfigurationService.class,
						   METHOD,
						   " Group has more members - do not delete");
			}
		} else {
			// Without a name the group cannot be addressed on the DSP, so nothing beyond the
			// membership association is removed and the group stays behind.
			Trace.error(ModifySunStorEdge_DSPStorageConfigurationService.class,
			            METHOD,
			            " Can't get group name from group - BAD");
		}
	}
	
};
