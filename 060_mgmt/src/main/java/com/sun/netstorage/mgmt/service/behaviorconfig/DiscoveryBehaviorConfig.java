package com.sun.netstorage.mgmt.service.behaviorconfig;

import com.sun.netstorage.mgmt.data.databean.cim.PolicySet;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;

/**
 * DiscoveryBehaviorConfig is a class which extends the BehaviorConfig class. It provides
 * the methods createDiscoveryConfig and updateDiscoveryConfig.
 */
public class DiscoveryBehaviorConfig extends BehaviorConfig {
    /**
     * Cached class objects used for tracing.
     */
    static Class discoveryBehaviorConfigClass;
    /**
     * Cached Class for the scan config class. Some trace messages in this class are logged under
     * it.
     */
    static Class scanBehaviorConfigClass;

    /**
     * Constructor.
     *
     */
    public DiscoveryBehaviorConfig() {
    }

    /**
     * Creates the Discovery Behavior Config configuration.
     *
     * @param discoveryBehaviorConfig behavior config to be created
     * @param displayName Display name of the configuration.
     * @param description description of the configuration.
     * @param assetType asset type.
     * @param policyMask config type; not used, DISCOVERY is always used.
     *
     * @return always null
     *
     * @throws ExtendedBeanException can be thrown in case of error
     */
    public static String createDiscoveryConfig(RM_DiscoveryBehaviorConfig discoveryBehaviorConfig,
                                               String displayName,
                                               String description,
                                               RM_AssetType assetType,
                                               RM_ConfigType policyMask)
            throws ExtendedBeanException {
        // Lazily caches this class's Class object for tracing. classForName turns a lookup failure
        // into NoClassDefFoundError.
        tracer.entering(discoveryBehaviorConfigClass == null ? discoveryBehaviorConfigClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.DiscoveryBehaviorConfig") : discoveryBehaviorConfigClass);
        tracer.fineESM(scanBehaviorConfigClass == null ? scanBehaviorConfigClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig") : scanBehaviorConfigClass, "\n*****************Started create discovery config*****************");
        // The policyMask argument is ignored: DISCOVERY is always passed. A newly created config
        // starts non-default (FALSE); callers set the default flag afterwards.
        BehaviorConfig.createConfig(discoveryBehaviorConfig, displayName, description, assetType, RM_ConfigType.DISCOVERY, Boolean.FALSE);
        tracer.fineESM(scanBehaviorConfigClass == null ? scanBehaviorConfigClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig") : scanBehaviorConfigClass, "*****************Finished update discovery config*****************\n");
        tracer.exiting(discoveryBehaviorConfigClass == null ? discoveryBehaviorConfigClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.DiscoveryBehaviorConfig") : discoveryBehaviorConfigClass);

        // Always returns null; callers that read the result get nothing.
        return null;
    }

    /**
     * Update behavior config with the given schedule and the policy sets
     * built from the given rules.
     *
     * @param discoveryBehaviorConfig bc to be updated
     * @param name Name of the configuration.
     * @param displayName Display name of the configuration.
     * @param description Description of the configuration.
     * @param schedule schedule to be updated
     * @param aggRule aggregate rule to be updated
     * @param scanRule scan rule to be updated.
     * @param isDefault to make the bc as default or anti-default.
     *
     * @return always null
     *
     * @throws ExtendedBeanException can be thrown in case of error
     */
    public static String updateDiscoveryConfig(RM_DiscoveryBehaviorConfig discoveryBehaviorConfig,
                                               String name,
                                               String displayName,
                                               String description,
                                               RM_Schedule schedule,
                                               RM_DiscoveryAggSetRule aggRule,
                                               RM_ScanRule scanRule,
                                               Boolean isDefault) throws
            ExtendedBeanException {
        tracer.entering(discoveryBehaviorConfigClass == null ? discoveryBehaviorConfigClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.DiscoveryBehaviorConfig") : discoveryBehaviorConfigClass);
        tracer.fineESM(scanBehaviorConfigClass == null ? scanBehaviorConfigClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig") : scanBehaviorConfigClass, "\n*****************Started update discovery config*****************");
        // The four branches cover every combination of null and non-null rules, so exactly one
        // updateConfig call is made.
        if (aggRule == null && scanRule == null) {
            // update the name and policyset remains the same
            BehaviorConfig.updateConfig(discoveryBehaviorConfig, name, displayName, description, schedule, null, isDefault);
        } else if (aggRule != null && scanRule != null) {
            // call function with scan and aggr rule
            PolicySet[] policySet = new PolicySet[2];
            // When both rules are given, the aggregate rule always comes first and the scan rule
            // second.
            policySet[0] = aggRule;
            policySet[1] = scanRule;
            BehaviorConfig.updateConfig(discoveryBehaviorConfig, name, displayName, description, schedule, policySet, isDefault);
        } else if (aggRule != null && scanRule == null) {
            // scan rule is null
            PolicySet[] policySet = new PolicySet[1];
            // Only the aggregate rule is supplied, so the policy set holds a single entry.
            policySet[0] = aggRule;
            BehaviorConfig.updateConfig(discoveryBehaviorConfig, name, displayName, description, schedule, policySet, isDefault);
        } else if (aggRule == null && scanRule != null) {
            // aggr rule is null
            PolicySet[] policySet = new PolicySet[1];
            // Only the scan rule is supplied, so the policy set holds a single entry.
            policySet[0] = scanRule;
            BehaviorConfig.updateConfig(discoveryBehaviorConfig, name, displayName, description, schedule, policySet, isDefault);
        }
        tracer.fineESM(scanBehaviorConfigClass == null ? scanBehaviorConfigClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.ScanBehaviorConfig") : scanBehaviorConfigClass, "*****************Finished update discovery config*****************\n");
        tracer.exiting(discoveryBehaviorConfigClass == null ? discoveryBehaviorConfigClass = classForName("com.sun.netstorage.mgmt.service.behaviorconfig.DiscoveryBehaviorConfig") : discoveryBehaviorConfigClass);

        // Always returns null, like createDiscoveryConfig.
        return null;
    }

    /**
     * Same helper as in the data loader. It turns ClassNotFoundException into NoClassDefFoundError
     * so the tracing expressions need no checked-exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
