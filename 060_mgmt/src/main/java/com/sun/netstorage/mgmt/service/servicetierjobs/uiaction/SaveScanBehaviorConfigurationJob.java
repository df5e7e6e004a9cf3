package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.component.aci.ACISynchronize;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MissingResourceAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *	Saves configuration for asset scan behavior.
 */
public class SaveScanBehaviorConfigurationJob extends UIDbJob
		implements UIActionConstants
{

    // ======================================================================
    // Instance Data Members
    // ======================================================================

    private String configId;
    private String displayName;
    private String description;
    private Boolean notifyEmailFlag;
    private String notifyEmailAddress;
    private Boolean notifyPagerFlag;
    private String notifyPagerAddress;
    private Boolean notifySnmpFlag;
    private String notifySnmpHost;
    private Boolean notifyScriptFlag;
    private String notifyScript;
    private Boolean defaultFlag;
    private String uiAssetType;
    private Date startDateTime;
    private Date stopTime;
    private String repeatIntervalKey;

    /**
     * Maps UI asset-type keys to RM_AssetType values. Any key not listed here is rejected in
     * execute() with UnsupportedType.
     */
    private static HashMap strToAsset = new HashMap();
    static {
        strToAsset.put ("esm.common.assettype.dbserver", RM_AssetType.DBSERVER);
        strToAsset.put ("esm.common.assettype.filesystem",
            RM_AssetType.FILESYSTEM);
        strToAsset.put ("esm.common.assettype.host", RM_AssetType.HOST);
        strToAsset.put ("esm.common.assettype.switch", RM_AssetType.SWITCH);
        strToAsset.put ("esm.common.assettype.array", RM_AssetType.ARRAY);
        strToAsset.put ("esm.common.assettype.cluster", RM_AssetType.CLUSTER);
    }

    // ======================================================================
    // Constructor
    // ======================================================================

    /**
     *	@param	jobName as String
     *	@param	category as String
     *	@param	timeout as int
     *	@param	esmj as MiddleTierJobService
     *	@param	componentList as String[]
     *	@param	uiSessionId as String
     *	@param	userGroup as String
     *	@param	arg as Map
     *
     *	@throws	ESMException
     */
    public SaveScanBehaviorConfigurationJob(
  		String jobName,
	  	String category,
	  	int timeout,
		MiddleTierJobService esmj,
	  	String componentList[],
		String uiSessionId,
	 	String userGroup,
	 	Map arg)
		throws ESMException {

		// call constructor
		super(jobName,
			category,
			timeout,
			esmj,
			componentList,
			uiSessionId,
			userGroup,
			arg);

		// init members
		configId = (String)arg.get ("policyId");
		// The config id comes from the "policyId" key, not "configId"; a blank or whitespace-only
		// value means a new config is created.
		displayName = (String)arg.get ("name");
		description = (String)arg.get ("description");
		notifyEmailFlag = getBooleanArg ("notifyEmailFlag");
		notifyEmailAddress = getStringArg ("notifyEmailAddress");
		notifyPagerFlag = getBooleanArg ("notifyPagerFlag");
		notifyPagerAddress = getStringArg ("notifyPagerAddress");
		notifySnmpFlag = getBooleanArg ("notifySnmpFlag");
		notifySnmpHost = getStringArg ("notifySnmpHost");
		notifyScriptFlag = getBooleanArg ("notifyScriptFlag");
		notifyScript = getStringArg ("notifyScript");
		defaultFlag = getBooleanArg ("defaultFlag");
		// getStringArg turns a missing key into "", which is not in strToAsset, so execute() then
		// fails with UnsupportedType instead of a null lookup.
		uiAssetType = getStringArg ("esmNavAssetType");
		// The "schedule" map is required: without it this line throws NullPointerException, and a
		// non-HashMap value throws ClassCastException.
		HashMap schedule = (HashMap)arg.get ("schedule");
		startDateTime = (Date)schedule.get ("startDateTime");
		stopTime = (Date)schedule.get ("stopTime");
		repeatIntervalKey = (String)schedule.get ("repeatIntervalKey");
    }

	/**
	 * Returns the ESMOP of the config associated with this save job.
	 *
	 * @return String that representst ESMOP of config
	 */
	public String getConfigId() {
		return configId;
	}

    /**
     * This method executes the asset scan save configuration job.
     *
     * @param delphi of type Delphi
     * @return this is a ESMResult value
     * @throws ESMException
     */
    ESMResult execute(
            Delphi delphi)
            throws ESMException {

		// get asset type
		RM_AssetType assetType = (RM_AssetType)strToAsset.get (uiAssetType);
		// The asset type is checked before any database write, so an unsupported type leaves
		// nothing behind for the rollback in UIDbJob to undo.
		if (assetType == null)
			throw new ServiceException.UnsupportedType (uiAssetType,
				"asset type", null);

		RM_ScanBehaviorConfig config = null;
		String name = null;

		// no policy id?= new one
		if (configId == null || configId.trim().length() == 0) {

			// create new scan config
			config = new RM_ScanBehaviorConfig (delphi);
			config.createScanConfig (
					 displayName
					,description
					,assetType
					,RM_ConfigType.SCAN);
			// The name produced by createScanConfig is the shared key for the schedule and the
			// missing-resource rule created below.
			name = config.getName();

			// create new schedule
			RM_Schedule schedule = new RM_Schedule(delphi);
            // Both dates are converted to GMT before being stored. stopTime may be null, meaning
            // no stop time, and is then stored as null.
            startDateTime = schedule.convertDateToGMT(startDateTime);
            if(stopTime != null)
                stopTime = schedule.convertDateToGMT(stopTime);
	 		schedule.setName (name);
	 		schedule.setStartDateTime (startDateTime);
	 		schedule.setStopTime (stopTime);
	 		schedule.setUIRepeatInterval (repeatIntervalKey);
	 		schedule.setEnabled (Boolean.TRUE);

	 		// and then create missing resource record
	 		RM_MissingResourceAggSetRule mresRule =
				new RM_MissingResourceAggSetRule(delphi);
	 		// The SNMP host is read from the arguments but is not passed to the rule here or in
	 		// the update path.
	 		mresRule.createMissingResourceAggRule(
		 			name
				,assetType
				,notifyEmailFlag
				,notifyEmailAddress
				,notifyPagerFlag
				,notifyPagerAddress
				,notifySnmpFlag
				,notifyScriptFlag
				,notifyScript);

			// finally, update scan bevhavior record
			config.updateScanConfig (
				 name
				,displayName
				,description
				,schedule
				,mresRule
				,null // Vector aggregationRuleOrder
				,defaultFlag );

		// otherwise, get that and edit
		} else {
			config = (RM_ScanBehaviorConfig)BaseDataBean.parseESMOP (
					configId, delphi );
			if (config.getInstance() == null)
				throw new ServiceException.ObjectNotFound (
						"behavior config", configId, null);

			// On edit the schedule is looked up by the config's name. If no schedule has that
			// name, the save aborts with ObjectNotFound.
			name = config.getName();

			// get schedule
			RM_Schedule schedule = new RM_Schedule (delphi);
			schedule.setName (name);
			if (schedule.getInstance() == null)
			   throw new ServiceException.ObjectNotFound ("schedule",
					name, null);

            startDateTime = schedule.convertDateToGMT(startDateTime);
            if(stopTime != null)
                stopTime = schedule.convertDateToGMT(stopTime);
			schedule.setStartDateTime (startDateTime);
			schedule.setStopTime (stopTime);
			schedule.setUIRepeatInterval (repeatIntervalKey);
			schedule.setEnabled (Boolean.TRUE);

        	// Update Missing Resource Rule
			RM_MissingResourceAggSetRule mresRule =
				new RM_MissingResourceAggSetRule (delphi);

			// The rule is updated by name. null is passed for it to updateScanConfig below, unlike
			// the create path, which passes the new rule.
			mresRule.updateMissingResourceAggRule (
				name
				 ,assetType
				 ,notifyEmailFlag
				 ,notifyEmailAddress
				 ,notifyPagerFlag
				 ,notifyPagerAddress
				 ,notifySnmpFlag
				 ,notifyScriptFlag
				,notifyScript);

			// now, we are ready to update the data
			config.updateScanConfig (
				 name
				,displayName
				,description
				,schedule
				,null
				,null
				,defaultFlag);

		}

		// commit the changes
		delphi.commitTransaction();

		// force an update of ACI for ESMOM tree
		ACISynchronize acs = new ACISynchronize();
		// The ACI refresh runs only after the commit, so it reflects the saved config. A failure
		// here propagates after the data has already been committed.
		acs.synchronizeESMOMs();

		// return result
		return ESMResult.SUCCESS;
    }

    /**
     * Return the boolean value of an argument as a Boolean
     *
     * @param key as String
     * @return this is a java.lang.Boolean value
     */
    private Boolean getBooleanArg (String key) {

    // if not set, return false
    if (arguments.get(key) == null)
        return Boolean.FALSE;

    // if set, return its value
    return (Boolean)arguments.get(key);
}

    /**
     * Return the value of an argument as a String
     *
     * @param key as String
     * @return this is a String value
     */
    private String getStringArg (String key) {

        // if not set, return empty string
        if (arguments.get(key) == null)
            return "";

        // if set, return its value
        return (String)arguments.get(key);
    }
}
