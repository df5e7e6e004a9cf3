package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmSeverity;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;

import java.util.TreeMap;

/**
 * This bean represents policy alarm to indicate that storage resources
 * are not properly available to users of an asset.
 */
public class RM_MissingResourceAlarm extends RM_MissingResourceAlarm_BASE {

    /**
     * Construct an object ready to read a RM_MissingResourceAlarm
     * 
     * @param delphi the delphi to use
     */
    public RM_MissingResourceAlarm(Delphi delphi) {
        super(delphi);
    }

    /**
     * Construct an object with a specific class name.
     * 
     * @param className the classname to associate this object to.
     * @param delphi the delphi to use
     */
    protected RM_MissingResourceAlarm(String className, Delphi delphi) {
        super(className, delphi);
    }
    
    /**
     * Create a missing resource alarm for a given instance bean.
     * Does not create associations.
     * 
     * @param bean the bean to create the alarm against
     * @param alarmType RM_AlarmType
     * @param comparison the alarm severity this instance will report
     */
    public void createMissingResourceAlarm(DataBean bean, com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType alarmType, RM_AlarmSeverity comparison)
    	throws ExtendedBeanException {
    	// These placeholders stay in place for error messages if looking up the name or the asset
    	// fails.
    	String realAlarmType = "<error>";
    	String assetName = "<error>";
    	try {
        	realAlarmType = alarmType.getName();
        	assetName = bean.getAssetName();
    	} catch (DelphiException de) {
    		// don't care
    	}
    	// Each alarm type is accepted only for its matching asset type. A mismatch throws a
    	// bad-asset-type error, and an alarm type not listed here throws a create-failed error.
    	boolean doit = false;
		if (alarmType == com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType.ARRAYMISSINGRESOURCE) {
			if (RM_AssetType.ARRAY.isInstance(bean))
				doit = true;
			else {
				throw new ExtendedBeanException.PolicyAlarmCreateFailedBadAssetType(realAlarmType, assetName, RM_AssetType.ARRAY.toString(), null);
			}
		}
		else if (alarmType == com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType.CLUSTERMISSINGRESOURCE) {
			if (RM_AssetType.CLUSTER.isInstance(bean))
				doit = true;
			else {
				throw new ExtendedBeanException.PolicyAlarmCreateFailedBadAssetType(realAlarmType, assetName, RM_AssetType.CLUSTER.toString(), null);
			}
		}
		else if (alarmType == com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType.DATABASESERVERMISSINGRESOURCE) {
			if (RM_AssetType.DBSERVER.isInstance(bean))
				doit = true;
			else {
				throw new ExtendedBeanException.PolicyAlarmCreateFailedBadAssetType(realAlarmType, assetName, RM_AssetType.DBSERVER.toString(), null);
			}
		}
		// hosts
		else if (alarmType == com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType.HOSTMISSINGRESOURCE) {
			if (RM_AssetType.HOST.isInstance(bean))
				doit = true;
			else {
				throw new ExtendedBeanException.PolicyAlarmCreateFailedBadAssetType(realAlarmType, assetName, RM_AssetType.HOST.toString(), null);
			}
		} 
		else if (alarmType == com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType.SWITCHMISSINGRESOURCE) {
			if (RM_AssetType.SWITCH.isInstance(bean))
				doit = true;
			else {
				throw new ExtendedBeanException.PolicyAlarmCreateFailedBadAssetType(realAlarmType, assetName, RM_AssetType.SWITCH.toString(), null);
			}
		} else {
			throw new ExtendedBeanException.PolicyAlarmCreateFailed(realAlarmType, assetName, null);
		}
		// doit is always true when this line is reached, because every other path has already
		// thrown.
		if (doit) {
			try {
				// Passes true to createAlarm. Delphi failures are wrapped along with the alarm
				// type and asset name.
				createAlarm(bean, alarmType, comparison, true);
			} catch (DelphiException de) {
				throw new ExtendedBeanException.PolicyAlarmCreateFailed(realAlarmType, assetName, de);
			}
		}
    }
    
    /**
     * Create a missing resource alarm for a given instance bean.
     * Does not create associations.
     * This is a convenience method only, since we do not need the rule context.
     * 
     * @param bean the bean to create the alarm against
     * @param alarmType RM_AlarmType
     * @param comparison RM_AlarmSeverity
     * @param cxt TreeMap that forms our context
     */
    public void createMissingResourceAlarm(DataBean bean, 
    com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType alarmType,	RM_AlarmSeverity comparison, TreeMap cxt)
    throws ExtendedBeanException {
    	// The context map is ignored, so this gives the same result as the three-argument call.
    	createMissingResourceAlarm(bean, alarmType, comparison);
    }
}
