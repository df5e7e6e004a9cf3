package com.sun.netstorage.mgmt.service.behaviorconfig;

import com.sun.netstorage.mgmt.data.databean.cim.PolicySet;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_MissingResourceAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;

/**
 * Creates and updates ScanBehaviorConfig configuration objects.
 *
 */

public class ScanBehaviorConfig extends BehaviorConfig {

    /**
     * Cached Class for the tracer, filled lazily by the "tstClass==null ? ... : tstClass" pattern
     * at each trace call; any call may be the first, so every call repeats the check.
     */
    private static Class tstClass;

    /**
     * Creates an RM_ScanBehaviorConfig configuration item
     *
     * @param config  Instance of RM_ScanBehaviorConfig class
     * @param name  Fully qualifed name of configuration item
     * @param description Short descriptin of new configuarion item
     * @param assetType  Type of asset, eg RM_AssetType.HOST, RM_AssetType.DBSERVER
     * @param configType - Type of configuration; ignored, RM_ConfigType.SCAN is always used
     * @return null
     * @throws ExtendedBeanException
     */
    public static String createScanConfig (RM_ScanBehaviorConfig config,
                              String name,
                              String description,
                              RM_AssetType assetType,
                              RM_ConfigType configType) throws ExtendedBeanException{
    	// Trace calls come before any work so entry is logged even when createConfig throws.
    	tracer.entering(tstClass==null?(tstClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig")):tstClass);
    	tracer.fineESM(tstClass==null?(tstClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig")):tstClass,
    			"\n*****************Started create scan config*****************");

    	//call common method() to create new config
    	createConfig(config, name, description, assetType, RM_ConfigType.SCAN, Boolean.TRUE);

    	//if successful - return
    	tracer.fineESM(tstClass==null?(tstClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig")):tstClass,
    			"*****************Finished create scan config*****************\n");
    	tracer.exiting(tstClass==null?(tstClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig")):tstClass);
    	// Always returns null; callers learn of failure only through ExtendedBeanException.
    	return null;
    }

    /**
     * Updates an RM_ScanBehaviorConfig configuration item. This gives ability to set/reset schedule and missing resources details
     *
     * @param config  Instance of RM_ScanBehaviorConfig class
     * @param name  Fully qualifed name of configuration item
     * @param displayName Display name of configuration item
     * @param description Short description of configuarion item
     * @param schedule Schedule associated with config item
     * @param missingResourceRule Missing resource rule for the config item, may be null
     * @param scanRule Scan rule for the config item, may be null
     * @param allowDuplicate Boolean value to allow to create duplicate schedules
     * @return null
     * @throws ExtendedBeanException
     */

    public static String updateScanConfig (RM_ScanBehaviorConfig config, String name, String displayName, String description, RM_Schedule schedule, RM_MissingResourceAggSetRule missingResourceRule, RM_ScanRule scanRule, Boolean allowDuplicate) throws ExtendedBeanException {
           // Entry and exit tracing bracket the update; on an exception from updateConfig the exit
           // trace is skipped.
           tracer.entering(tstClass==null?(tstClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig")):tstClass);
           tracer.fineESM(tstClass==null?(tstClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig")):tstClass,
                    "\n*****************Started update scan config*****************");

           //call common method() to update new config
           if(missingResourceRule == null && scanRule == null)
           {
        	   // With neither rule given, null is passed instead of an empty array.
        	   updateConfig(config, name, displayName, description, schedule,null, allowDuplicate);
           }
           else if(missingResourceRule != null && scanRule != null)
           {
        	   // When both rules are given, the missing resource rule is always at index 0 and the
        	   // scan rule at index 1.
        	   PolicySet[] depends = new PolicySet[2];
        	   depends[0] = missingResourceRule;
        	   depends[1] = scanRule;
        	   updateConfig(config, name, displayName, description, schedule,depends, allowDuplicate);
           }
           else if(missingResourceRule !=null && scanRule == null)
           {
        	   PolicySet[] depends = new PolicySet[1];
        	   depends[0] = missingResourceRule;
        	   updateConfig(config, name, displayName, description, schedule,depends, allowDuplicate);
           }
           else if(missingResourceRule == null && scanRule !=null)
           {
        	   PolicySet[] depends = new PolicySet[1];
        	   depends[0] = scanRule;
        	   updateConfig(config, name, displayName, description, schedule,depends, allowDuplicate);
           }

           //if successful - return
           tracer.fineESM(tstClass==null?(tstClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig")):tstClass,
                    "*****************Finished update scan config*****************\n");
           tracer.exiting(tstClass==null?(tstClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig")):tstClass);
           // Always returns null, as createScanConfig does.
           return null;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so it can be
     * used inside the ternary trace arguments, which cannot throw checked exceptions.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
