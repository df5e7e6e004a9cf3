/*
 * Maintains storage-setting profiles of class SunStorEdge_StorageSettingWithHints as instances
 * held in RequestBroker's cache, with no device post. createSetting builds a profile from the
 * class definition that the CIMOM returns and adds it to the cache. deleteSetting removes a
 * non-factory profile only while no pool is associated with it. handleModify copies the request's
 * properties onto the cached profile. When pools use that profile, it keeps the layout hints
 * unchanged and instead pushes the new name and description to each pool's capabilities. Each
 * successful change writes a log event, except a modify of a clone, and then calls
 * ModifyBroker.setPersistenceRequired. Factory profiles are refused for both delete and modify.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.logger.LogAPI;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.client.CIMOMHandle;

public class ModifySunStorEdge_DSPStorageSetting extends ModifyModule
{

	private static String CLASSNAME = "ModifySunStorEdge_DSPStorageSetting";
	/**
	 * CIM class of the profiles: handleRequest filters on it, and createSetting fetches its
	 * definition.
	 */
	private static String SE_CLASS = "SunStorEdge_StorageSettingWithHints";

	/**
	 * Association that links a profile, in the SettingData role, to a pool of POOL_CLASS in the
	 * ManagedElement role; it is used to find the pools that use a profile.
	 */
	private static String ELEMENT_SETTING_CLASS = 
									"SunStorEdge_DSPElementSettingData";
	private static String POOL_CLASS = "SunStorEdge_DSPStoragePool";
	private static final String HINTS_NAME = "ElementName";
	private static final String HINTS_DESCRIPTION = "Description";
	private static final String HINTS_SEGMENT_SIZE = "SegmentSize";
	private static final String HINTS_ACCESS_DIRECTION_HINT = "AccessDirectionHint";
	private static final String HINTS_DATA_REDUNDANCY = "DataRedundancyGoal";
	private static final String HINTS_PACKAGE_REDUNDANCY = "PackageRedundancyGoal";
	private static final String HINTS_NSPF = "NoSinglePointOfFailure";
	private static final String HINTS_ACCESS_BANDWIDTH_WEIGHT = "AccessBandwidthWeight";
	private static final String HINTS_NUMBER_OF_DISKS = "NumberOfDisks";
	private static final String HINTS_VIRTUALIZATION_STRATEGY = "VirtualizationStrategy";
	private static final String HINTS_STRIPE_SIZE = "StripeSize";
	private static final String HINTS_SNAP_SIZE = "SnapshotPoolPercent";
	private static final String HINTS_FACTORY = "Factory";
	private static final String HINTS_STRIPE_ALL = "StripeAll";
	private static final String HINTS_SNAPCNT = "SnapshotCount";
	private static final String HINTS_WRITEACT = "WriteActivity";
	private static final String HINTS_SNAP_POLICY = "SnapshotPolicy";
	private static final String HINTS_MIRROR_ISOLATION = "MirrorIsolation";
	private static final String HINTS_RESILVER_PRIORITY = "ResyncPriority";
	private static final String HINTS_INSTANCE_ID = "InstanceID";

	private static String SETTING_DATA = "SettingData";
	private static String MANAGED_ELEMENT = "ManagedElement";
	/**
	 * Error value put into the CIMException when a profile still has an associated pool.
	 */
	private static final Integer SETTING_DEL_RET_IN_USE = new Integer("6");
	/**
	 * Error value put into the CIMException when a factory profile is to be deleted or modified.
	 */
	private static final Integer SETTING_RET_NOT_SUPPORTED = new Integer("1");

	/**
	 * These classes, with the role names below, lead from each pool to its capabilities in
	 * handleModify.
	 */
	private static final String STORAGE_CAPABILITIES_CLASS = "SunStorEdge_DSPStorageCapabilities";
	private static final String ELEMENT_CAPABILITIES_CLASS = "SunStorEdge_DSPElementCapabilities";
	private static final String CAPABILITES_NAME = "ElementName";
	private static final String CAPABILITES_DESCRIPTION = "Description";
	private static final String CAPABILITES_INSTANCEID = "InstanceID";
	private static final String ELEMENT_CAPABILITES_MANAGED_ELEMENT = "ManagedElement";
	private static final String ELEMENT_CAPABILITES_CAPABILITIES = "Capabilities";

	public void shutdown() { return; }

	public boolean handleRequest(ModifyRequest request)
				throws CIMException, ArrayException, StorEdgeIOException {

    	final String METHOD = "handleRequest";

		DspResults results = null;

		String classname = request.getCIMClassName();
		if (!classname.equals(SE_CLASS)) 
			return false;
		
		String page;
		Vector nvPairs = new Vector();

		//Instantiate a SetRequest
		if (request instanceof SetRequest) {
		//Instantiate a CreateRequest
		} else if (request instanceof CreateRequest) {
		//Instantiate a DeleteRequest
		} else if (request instanceof DeleteRequest) {
		//Instantiate a InvokeRequest
		} else if (request instanceof InvokeRequest) {
		}	
		// Each request kind, a SetRequest for this class included, ends here with false.
		return false;

	}

	/**
	 * Throws CIM_ERR_FAILED for a null request, a class lookup that returns null, or a new
	 * instance lacking an ElementName value.
	 */
	public static void createSetting(CreateRequest request) throws CIMException 
	{
		final String METHOD = "createSetting";
    	Trace.methodBegin(ModifySunStorEdge_DSPStorageSetting.class, METHOD);

		if (request == null) {
			Trace.error(ModifySunStorEdge_DSPStorageSetting.class, METHOD,
				" Null request argument. ");

			throw new CIMException ("CIM_ERR_FAILED");
		}

		// The class definition is fetched from the same namespace as the request's path.
		String nameSpace = request.getObjectPath().getNameSpace();
		CIMClass settingClass=null;
		CIMInstance setting=null;
		CIMInstance newSetting=null;

		CreateRequest crequest = request;
		newSetting = crequest.getNewInstance();

		CIMObjectPath tmp = new CIMObjectPath(SE_CLASS);
		tmp.setNameSpace(nameSpace);
			// localOnly is passed as false, so inherited properties are part of the definition
			// used as the template.
			settingClass = ((CIMOMHandle)SunStorEdge_DSPProvider.cimom).
						getClass(tmp, false, true, true,null);

		if (settingClass == null) {
			Trace.error(ModifySunStorEdge_DSPStorageSetting.class, METHOD,
				" Unable to get StorageSetting Class. ");
			CIMException tmpe 
				= new CIMException("CIM_ERR_FAILED");
			tmpe.setDescription("Internal error: Failed getClass.");
			throw tmpe;
		}

		// Starting from the class gives the new profile the class's property set, and the client's
		// values are then copied over it.
		setting = settingClass.newInstance();

		Vector props = newSetting.getProperties();
		setting.updatePropertyValues(props);

		// A new instance without an ElementName value is refused before the cache add, so
		// nothing is stored.
		CIMProperty nameProp = setting.getProperty("ElementName");
		if (nameProp == null || nameProp.getValue() == null
				|| nameProp.getValue().getValue() == null) {
			Trace.error(ModifySunStorEdge_DSPStorageSetting.class, METHOD,
				" Missing ElementName. ");
			CIMException tmpe 
				= new CIMException("CIM_ERR_FAILED");
			tmpe.setDescription("Missing ElementName.");
			throw tmpe;
		}
		String profileName = DspUtil.unquote((String)
				nameProp.getValue().getValue());	

		// The profile is stored in the cache only; the log call and the persistence flag come
		// after this add.
		RequestBroker.getInstance().addSyntheticCacheInstance(setting);	
		try {
			String[] logArgs = new String[1];
			logArgs[0] = profileName;
			// A logging failure is swallowed, so it cannot turn a completed create into an error.
			LogAPI.staticLog("DSP_PROFILE_CREATE", logArgs, null);
		} catch (Exception logEx) {}
		ModifyBroker.setPersistenceRequired();
		return;
	}

	/**
	 * Throws CIM_ERR_FAILED for a null request, a profile not found in the cache, a factory
	 * profile (value 1) or a profile still used by a pool (value 6).
	 */
	public static void deleteSetting(DeleteRequest request) throws CIMException 
	{
		final String METHOD = "createSetting";
    	Trace.methodBegin(ModifySunStorEdge_DSPStorageSetting.class, METHOD);

		if (request == null) {
			Trace.error(ModifySunStorEdge_DSPStorageSetting.class, METHOD,
				" Null request argument. ");

			throw new CIMException ("CIM_ERR_FAILED");
		}

		CIMInstance setting = 
			RequestBroker.getInstance().findInstance(request.getObjectPath());

		if (setting == null) {
			Trace.error(ModifySunStorEdge_DSPStorageSetting.class, METHOD,
				" Unable to get Setting Instance. ");
			CIMException tmpe 
				= new CIMException("CIM_ERR_FAILED");
			tmpe.setDescription("Internal error: Failed getInstance.");
			throw tmpe;
		}

		// Throws if the instance lacks a Factory value, since it is unboxed without checks.
		boolean factory = ((Boolean)setting.getProperty("Factory")
							.getValue().getValue()).booleanValue();
		if (!factory)
		{
			CIMObjectPath settingPath = request.getObjectPath();
			// The literal namespace \root\se6x20\ is set on the path before the association query,
			// the lookup and the delete all use it.
			settingPath.setNameSpace("\\root\\se6x20\\");

			CIMObjectPath elementSetting = 
				new CIMObjectPath(ELEMENT_SETTING_CLASS);

			//A profile still associated with a pool cannot be deleted
			CIMInstance[] insts = RequestBroker.getInstance().associators
			(elementSetting, settingPath, POOL_CLASS, SETTING_DATA, 
				MANAGED_ELEMENT, false, true, null);

			// Any non-null result counts as in use, even one with no elements; only null lets the
			// delete go on.
			if (insts != null) {
				Trace.error(ModifySunStorEdge_DSPStorageSetting.class, METHOD, 
					" VDisk Delete Failed. Status:" 
						+ SETTING_DEL_RET_IN_USE);
				CIMException tmpE = new CIMException ("CIM_ERR_FAILED", 
		        	SETTING_DEL_RET_IN_USE);

    	    	tmpE.setDescription("DSP Operation Failed");
	    		throw tmpE;
			}

			// The name is read before the instance is deleted so that it can go into the log
			// event.
			CIMInstance instance = 
				RequestBroker.getInstance().findInstance(settingPath);
			String profileName = DspUtil.unquote((String)instance.
						getProperty("ElementName").getValue().getValue());

			RequestBroker.getInstance().deleteInstance(settingPath);

			try {
				String[] logArgs = new String[1];
				logArgs[0] = profileName;
				LogAPI.staticLog("DSP_PROFILE_DELETED", logArgs, null);
			} catch (Exception logEx) {}
			ModifyBroker.setPersistenceRequired();
			return;
		} else {
			// Factory profiles are kept, and the exception carries value 1.
			Trace.error(ModifySunStorEdge_DSPStorageSetting.class, METHOD, 
				" Unable to delete factory profile. ");
			CIMException tmpE = new CIMException ("CIM_ERR_FAILED", 
		       	SETTING_RET_NOT_SUPPORTED);

    		tmpE.setDescription("DSP Operation Failed");
			throw tmpE;
		}
	}

/*********
	ModifySunStorEdge_DSPStorageSetting
	*********/
	public ModifySunStorEdge_DSPStorageSetting(ArrayObject array) {
		//Make sure to call the super constructor
		super(array);
    }

	/**
	 * The request must be a SetRequest, because it is cast without a check. Returns true once the
	 * cached profile is updated, and throws for a profile not in the cache or a factory profile.
	 */
	public static boolean handleModify(ModifyRequest request) 
								throws CIMException {
    	final String METHOD = "handleModify";

		SetRequest srequest = (SetRequest)request;
		CIMInstance newSetting = srequest.getInstance();
		CIMInstance setting = 
			RequestBroker.getInstance().findInstance(srequest.getObjectPath());
	
		if (setting == null) {
			Trace.error(ModifySunStorEdge_DSPStorageSetting.class, METHOD,
				" Unable to get Setting Instance. ");
			CIMException tmpe 
				= new CIMException("CIM_ERR_FAILED");
			tmpe.setDescription("Internal error: Failed getInstance.");
			throw tmpe;
		}

		// As in deleteSetting, a profile without a Factory value fails here on unboxing.
		boolean factory = ((Boolean)setting.getProperty("Factory")
						.getValue().getValue()).booleanValue();
		if (!factory)
		{

			CIMObjectPath settingPath = request.getObjectPath();
			settingPath.setNameSpace("\\root\\se6x20\\");
	
			CIMObjectPath elementSetting = 
							new CIMObjectPath(ELEMENT_SETTING_CLASS,
												"\\root\\se6x20\\");
			                                                                                
			CIMInstance[] insts = RequestBroker.getInstance().
				associators(elementSetting, settingPath, POOL_CLASS, 
					SETTING_DATA, MANAGED_ELEMENT, true, true, null);
			CIMInstance instPool, instCap, instCap2;
			CIMProperty name_prop, desc_prop; 

			//Layout hints may only change while no pool uses the profile;
			//otherwise only the name and description of the pools'
			//capabilities are updated
			if (insts==null) {
				// The request must carry each of these hint properties, since a missing one makes
				// getProperty return null and the chained getValue throws.
				setting.setProperty(HINTS_SEGMENT_SIZE,
					newSetting.getProperty(HINTS_SEGMENT_SIZE).getValue());
				setting.setProperty(HINTS_ACCESS_DIRECTION_HINT,
					newSetting.getProperty(HINTS_ACCESS_DIRECTION_HINT).getValue());
				setting.setProperty(HINTS_DATA_REDUNDANCY,
					newSetting.getProperty(HINTS_DATA_REDUNDANCY).getValue());
				setting.setProperty(HINTS_PACKAGE_REDUNDANCY,
					newSetting.getProperty(HINTS_PACKAGE_REDUNDANCY).getValue());
				setting.setProperty(HINTS_NSPF,
					newSetting.getProperty(HINTS_NSPF).getValue());
				setting.setProperty(HINTS_ACCESS_BANDWIDTH_WEIGHT,
					newSetting.getProperty(HINTS_ACCESS_BANDWIDTH_WEIGHT).getValue());
				setting.setProperty(HINTS_NUMBER_OF_DISKS,
					newSetting.getProperty(HINTS_NUMBER_OF_DISKS).getValue());
				setting.setProperty(HINTS_VIRTUALIZATION_STRATEGY,
					newSetting.getProperty(HINTS_VIRTUALIZATION_STRATEGY).getValue());
				setting.setProperty(HINTS_STRIPE_SIZE,
					newSetting.getProperty(HINTS_STRIPE_SIZE).getValue());
			} else {
				// For each pool that uses the profile, its capabilities are found through the
				// element-capabilities association, and their name and description are set to the
				// request's values.
				CIMObjectPath opElementCap = 
					new CIMObjectPath(ELEMENT_CAPABILITIES_CLASS,
											"\\root\\se6x20\\");
				RequestBroker rBroker = RequestBroker.getInstance();											
				for (int i = 0; i<insts.length; i++)
				{
					instPool = insts[i];
	
					CIMInstance[] instsCap = rBroker.associators(opElementCap, 
						instPool.getObjectPath(), STORAGE_CAPABILITIES_CLASS, 
							MANAGED_ELEMENT, ELEMENT_CAPABILITES_CAPABILITIES,
								true, true, null);
					if (instsCap != null) {
						name_prop = null;
						desc_prop = null;
						
						for (int j=0; j<instsCap.length; j++) {
							instCap = instsCap[j];
							// Changes go to the instance the broker finds by this path; a
							// capabilities entry whose path is not found is skipped.
							instCap2 = rBroker.findInstance(instCap.getObjectPath());
							if (instCap2 != null) {
								name_prop = instCap2.getProperty(CAPABILITES_NAME);
								desc_prop = instCap2.getProperty(CAPABILITES_DESCRIPTION);
								// The request must hold ElementName and Description, and the found
								// capabilities must have both properties, or these chained calls
								// throw.
								name_prop.setValue(newSetting.
									getProperty(HINTS_NAME).getValue());
								desc_prop.setValue(newSetting.
									getProperty(HINTS_DESCRIPTION).getValue());
								instCap2.updatePropertyValue(name_prop);
								instCap2.updatePropertyValue(desc_prop);
							}
						}
					}						
				}
			}


			// Name, description and the snapshot, stripe-all and write-activity values are copied
			// whether or not pools use the profile.
			setting.setProperty(HINTS_NAME,
				newSetting.getProperty(HINTS_NAME).getValue());
			setting.setProperty(HINTS_DESCRIPTION,
				newSetting.getProperty(HINTS_DESCRIPTION).getValue());
			setting.setProperty(HINTS_SNAP_SIZE,
				newSetting.getProperty(HINTS_SNAP_SIZE).getValue());
			setting.setProperty(HINTS_STRIPE_ALL,
				newSetting.getProperty(HINTS_STRIPE_ALL).getValue());
			setting.setProperty(HINTS_SNAPCNT,
				newSetting.getProperty(HINTS_SNAPCNT).getValue());
			setting.setProperty(HINTS_WRITEACT,
				newSetting.getProperty(HINTS_WRITEACT).getValue());
			setting.setProperty(HINTS_SNAP_POLICY,
				newSetting.getProperty(HINTS_SNAP_POLICY).getValue());

			// MirrorIsolation and ResyncPriority are optional in the request; when one is absent
			// the stored value is kept.
			if (newSetting.getProperty(HINTS_MIRROR_ISOLATION) != null)
				setting.setProperty(HINTS_MIRROR_ISOLATION,
					newSetting.getProperty(HINTS_MIRROR_ISOLATION).getValue());

			if (newSetting.getProperty(HINTS_RESILVER_PRIORITY) != null)
				setting.setProperty(HINTS_RESILVER_PRIORITY,
					newSetting.getProperty(HINTS_RESILVER_PRIORITY).getValue());

			// The name is read after the copy, so the log shows the new name.
			String profileName = DspUtil.unquote((String)
					setting.getProperty("ElementName").
						getValue().getValue());	

			String instId = (String) 
				setting.getProperty("InstanceID").getValue().getValue();
			// An InstanceID such as p1#CLONE# skips the log event, but persistence is still
			// flagged below.
			if (!(instId.endsWith("#CLONE#"))) {
				try {
					String[] logArgs = new String[1];
					logArgs[0] = profileName;
					LogAPI.staticLog("DSP_PROFILE_MODIFIED", logArgs, null);
				} catch (Exception logEx) {}
			}
			ModifyBroker.setPersistenceRequired();

			return true;
		} else {
			// Factory profiles are never changed, and the exception carries value 1.
			Trace.error(ModifySunStorEdge_DSPStorageSetting.class, METHOD,
				" Unable to modify factory profile. ");
			CIMException tmpE = new CIMException ("CIM_ERR_FAILED", 
		       	SETTING_RET_NOT_SUPPORTED);
    		tmpE.setDescription("DSP Operation Failed");
			throw tmpE;
		}
	}
}
