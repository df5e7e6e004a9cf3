/*
 * Creates or updates an analysis behavior configuration and its capacity threshold rules from a UI
 * form. A blank or missing policy id selects creation: the asset type picks either one file-system
 * rule or a pair of database rules (internal and external), each built from capacityPolicyInfo. A
 * non-blank id selects update: the stored configuration is loaded, its name, description and
 * default flag rewritten, and its attached rules refreshed from the same form values. The private
 * helpers read capacityPolicyInfo under keys formed as "available" + prefix + key, supplying
 * defaults for missing entries or rejecting them when the matching alert level is enabled.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.PolicySet;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CapacityAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseExternalCapacityAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseInternalCapacityAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_FileSystemCapacityAggSetRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ConfigType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ThresholdType;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.HashMap;
import java.util.Map;

public class SaveAnalysisBehaviorConfigurationJob
    extends UIDbJob
    implements UIActionConstants {

    /**
     * Form values keyed "available" + prefix + key, such as availableFileStorageCriticalFlag; the
     * prefixes used are FileStorage, DataStorage and DbStorage.
     */
    private HashMap capacityPolicyInfo;
    /**
     * Blank or null means create a new configuration; otherwise the object path of the
     * configuration to update.
     */
    private String configId;
    private String displayName;
    private String description;
    /**
     * Passed unchanged to updateAnalysisConfig on both the create and the update path.
     */
    private Boolean defaultFlag;
    private String uiAssetType;
    /**
     * UI asset type strings accepted on the create path; it holds just these two entries, so
     * creation with any other type is rejected.
     */
    private static HashMap strToAsset = new HashMap();

    static {
        strToAsset.put("esm.common.assettype.dbserver",
                       RM_AssetType.DBSERVER);
        strToAsset.put("esm.common.assettype.filesystem",
                       RM_AssetType.FILESYSTEM);
    }

    /**
     * Constructor SaveAnalysisBehaviorConfigurationJob maps param into fields
     * @param jobId
     * @param jobType
     * @param jobPriority
     * @param source
     * @param targets
     * @param userLoc
     * @param sessionId
     * @param param HashMap
     */
    public SaveAnalysisBehaviorConfigurationJob(String jobId, String jobType,
                                                int jobPriority,
                                                MiddleTierJobService source,
                                                String[] targets,
                                                String userLoc,
                                                String sessionId,
                                                Map param)
        throws ESMException {
        super(jobId, jobType, jobPriority, source,
              targets, userLoc, sessionId,
              param);
        this.configId = (String) param.get("policyId");
        this.displayName = (String) param.get("name");
        this.description = (String) param.get("description");
        this.capacityPolicyInfo = (HashMap) param.get("capacityPolicyInfo");
        this.defaultFlag = (Boolean) param.get("defaultFlag");
        this.uiAssetType = (String) param.get("esmNavAssetType");
    }

    /**
     * Method getConfigId
     * @return String
     */
    public String getConfigId() {
        return this.configId;
    }

    /**
     * Method execute
     * @param delphi Delphi
     * @throws ESMException
     * @return ESMResult
     */
    public ESMResult execute(Delphi delphi)
        throws
        ESMException {

        // Computed before branching because both paths choose rule classes and prefixes by it; any
        // asset type other than the file-system string takes the database branches.
        boolean isFileSystem =
            this.uiAssetType.equals("esm.common.assettype.filesystem");
        // A whitespace-only id counts as empty and leads to creation.
        if (this.configId == null || this.configId.trim().length() == 0) {
            //add config
            RM_AssetType assetType = (RM_AssetType) strToAsset.get(
                this.uiAssetType);

            if (assetType == null) {
                throw new ServiceException.UnsupportedType(uiAssetType,
                    "asset type", null);
            }

            RM_AnalysisBehaviorConfig config = new RM_AnalysisBehaviorConfig(
                delphi);
            // The configuration is created before its rules so that its name can key them.
            config.createAnalysisConfig(displayName, description,
                                        assetType,
                                        RM_ConfigType.ANALYSIS);

            // The new configuration's name; this local shadows the field, and it is what ties each
            // new rule to this configuration.
            String configId = config.getName();

            if (isFileSystem) {
                RM_FileSystemCapacityAggSetRule file
                    = new RM_FileSystemCapacityAggSetRule(delphi);

                // Every form key for a file-system rule starts with availableFileStorage.
                String prefix = "FileStorage";
				//create capacity aggregation set rule
                file.createCapacityAggRule(configId,
                                        getComparisonMultiplierOrValue(prefix),
                                        getComparisonValueType(prefix),
                                        getThresholdLevelEnabled(prefix),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyEmailFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyEmailAddress"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyPagerFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyPagerAddress"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifySnmpFlag"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyScriptFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyScript")
                    );

                // Rules are created first and then attached by passing them to
                // updateAnalysisConfig together with the default flag.
                RM_CapacityAggSetRule[] rules = {file};
				//create analysis behavior rule and assign
                //capacity agg. rules to it
                config.updateAnalysisConfig(configId, displayName, description,
                                            rules,
                                            this.defaultFlag);
            }
            else {
                // Database servers get two rules: DataStorage values feed the internal rule and
                // DbStorage values the external one.
                String prefix = "DataStorage";

                RM_DatabaseInternalCapacityAggSetRule internal =
                    new RM_DatabaseInternalCapacityAggSetRule(delphi);
                internal.createCapacityAggRule(configId,
                                        getComparisonMultiplierOrValue(prefix),
                                        getComparisonValueType(prefix),
                                        getThresholdLevelEnabled(prefix),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyEmailFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyEmailAddress"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyPagerFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyPagerAddress"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifySnmpFlag"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyScriptFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyScript"));

                // Reassigned so the external rule reads its own DbStorage keys rather than the
                // internal rule's.
                prefix = "DbStorage";

                RM_DatabaseExternalCapacityAggSetRule external =
                    new RM_DatabaseExternalCapacityAggSetRule(delphi);

                external.createCapacityAggRule(configId,
                                        getComparisonMultiplierOrValue(prefix),
                                        getComparisonValueType(prefix),
                                        getThresholdLevelEnabled(prefix),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyEmailFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyEmailAddress"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyPagerFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyPagerAddress"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifySnmpFlag"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyScriptFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyScript"));

                // Internal then external is the order in which the rules are handed to the
                // configuration.
                RM_CapacityAggSetRule[] rules = {
                    internal, external};
                config.updateAnalysisConfig(configId, displayName, description,
                                            rules, this.defaultFlag);
            }
        }
        else {
            // The id is an object path parsed into a configuration bean; getInstance below loads
            // it and reports whether it exists.
            RM_AnalysisBehaviorConfig config = (RM_AnalysisBehaviorConfig)
                BaseDataBean.
                parseESMOP(this.configId, delphi);
            // A parsed id that matches no stored instance is reported as ObjectNotFound carrying
            // the id.
            if (null == config.getInstance()) {
				//fail
                throw new ServiceException.ObjectNotFound("behavior config",
                    this.configId, null);
            }
            String rdn = config.getName();
            // Only name, description and default flag change here; the rules argument is null and
            // the attached rules are updated one by one below.
            config.updateAnalysisConfig(rdn, displayName, description, null,
                                        this.defaultFlag);

            PolicySet[] capacityPolicies = config.
                getInstancesByRM_PolicyInBehaviorConfig(null);

            // A configuration with no attached policies cannot be refreshed and is rejected as
            // invalid.
            if (capacityPolicies == null || capacityPolicies.length == 0) {
                throw new ServiceException.InvalidObject(rdn, null);
            }

            if (!isFileSystem) {
                for (int i = 0; i < capacityPolicies.length; i++) {
                    // The cast passes through Object so it compiles whatever the declared relation
                    // between PolicySet and the rule classes; a policy of another class fails here
                    // with ClassCastException.
                    RM_CapacityAggSetRule policy = (RM_CapacityAggSetRule)
                        (Object) capacityPolicies[i];
                    // The rule's existing name is passed back so the same stored rule receives the
                    // new values.
                    String ruleName = policy.getPolicyRuleName();
                    // The prefix is chosen by the rule's class, so each stored rule reads the same
                    // keys it was created from.
                    if (policy instanceof RM_DatabaseInternalCapacityAggSetRule) {
                        RM_DatabaseInternalCapacityAggSetRule dbPolicy =
                            (RM_DatabaseInternalCapacityAggSetRule) policy;
                        String prefix = "DataStorage";
                        dbPolicy.updateCapacityAggRule(ruleName,
                                        getComparisonMultiplierOrValue(prefix),
                                        getComparisonValueType(prefix),
                                        getThresholdLevelEnabled(prefix),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyEmailFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyEmailAddress"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyPagerFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyPagerAddress"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifySnmpFlag"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyScriptFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyScript")
                            );
                    }
                    else if (policy instanceof
                             RM_DatabaseExternalCapacityAggSetRule) {
                        RM_DatabaseExternalCapacityAggSetRule dbPolicy =
                            (RM_DatabaseExternalCapacityAggSetRule) policy;
                        String prefix = "DbStorage";
                        dbPolicy.updateCapacityAggRule(ruleName,
                                        getComparisonMultiplierOrValue(prefix),
                                        getComparisonValueType(prefix),
                                        getThresholdLevelEnabled(prefix),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyEmailFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyEmailAddress"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyPagerFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyPagerAddress"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifySnmpFlag"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyScriptFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyScript")
                            );
                    }
                    else {
                        // A rule that is neither internal nor external aborts the update before
                        // the commit.
                        throw new ServiceException.UnsupportedType(policy.
                            getClass().
                            getName(),
                            "capacity policy", null);
                    }
                }
            }
            else {
                //only the first policy is updated for file systems
                RM_FileSystemCapacityAggSetRule fsPolicy =
                    (RM_FileSystemCapacityAggSetRule) (Object) capacityPolicies[0];
                // If the first policy is not a file-system rule, the cast just above throws
                // ClassCastException before this point.
                String ruleName = fsPolicy.getPolicyRuleName();
                String prefix = "FileStorage";
                fsPolicy.updateCapacityAggRule(ruleName,
                                        getComparisonMultiplierOrValue(prefix),
                                        getComparisonValueType(prefix),
                                        getThresholdLevelEnabled(prefix),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyEmailFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyEmailAddress"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyPagerFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyPagerAddress"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifySnmpFlag"),
                                        getPolicyInfoBoolean(prefix,
                                        "NotifyScriptFlag"),
                                        getPolicyInfoString(prefix,
                                        "NotifyScript")
                    );
            }
        }
        // Single commit for both paths; any exception above, including input errors from the
        // helpers, leaves it unreached.
        delphi.commitTransaction();

        return ESMResult.SUCCESS;
    }

    /**
     * Builds the critical, major and minor threshold values in that order, matching the flag order
     * from getThresholdLevelEnabled. A value is required only when its level is enabled: with
     * availableDataStorageMajorFlag true and no availableDataStorageMajorValue, InvalidInput is
     * thrown, while with the flag false the missing value becomes -1.
     */
    private Long[] getComparisonMultiplierOrValue(String prefix) throws
        ServiceException {
        // Unboxing these flags cannot meet null because getPolicyInfoBoolean turns missing entries
        // into FALSE.
        Boolean[] thresholdLevels = getThresholdLevelEnabled(prefix);
        return new Long[] {
            getPolicyInfoLong(prefix, "CriticalValue",
                              thresholdLevels[0]),
            getPolicyInfoLong(prefix, "MajorValue", thresholdLevels[1]),
            getPolicyInfoLong(prefix, "MinorValue", thresholdLevels[2])};
    }

    /**
     * Same critical, major, minor order as the values, so index i of both arrays describes one
     * threshold level.
     */
    private RM_ThresholdType[] getComparisonValueType(String prefix) throws
        ServiceException {
        Boolean[] thresholdLevels = getThresholdLevelEnabled(prefix);
        return new RM_ThresholdType[] {getThresholdType(prefix,
            "CriticalType", thresholdLevels[0]),
                                           getThresholdType(prefix,
                                               "MajorType",
                                               thresholdLevels[1]),
                                           getThresholdType(prefix,
                                               "MinorType",
                                               thresholdLevels[2])};
    }

    /**
     * Missing entries read as FALSE; a stored value of another class throws ClassCastException on
     * the cast.
     */
    private Boolean getPolicyInfoBoolean(String prefix, String key) {
        Boolean booleanVal = (Boolean) this.capacityPolicyInfo.get(
            "available" + prefix + key);
        if (booleanVal == null) {
            booleanVal = Boolean.FALSE;
        }
        return booleanVal;
    }

    /**
     * Returns the stored Long, or -1 when absent and the level is disabled; absent with the level
     * enabled is InvalidInput naming the full key. A value stored as another numeric class, such
     * as Integer, fails the cast.
     */
    private Long getPolicyInfoLong(String prefix, String key,
                                   boolean alertEnabled) throws
        ServiceException {
        Long longVal = (Long) this.capacityPolicyInfo.get(
            "available" + prefix + key);
        if (longVal == null) {
            if (alertEnabled == false) {
                longVal = new Long(-1);
            }
            else {
                throw new ServiceException.InvalidInput("available" + prefix +
                    key, "null",
                    null);
            }
        }
        return longVal;
    }

    /**
     * Missing entries become the empty string, so address and script arguments are never passed as
     * null.
     */
    private String getPolicyInfoString(String prefix, String key) {
        String valString = (String) this.capacityPolicyInfo.get(
            "available" + prefix + key);
        if (valString == null) {
            valString = "";
        }
        return valString;
    }

    /**
     * Index 0 is critical, 1 major, 2 minor; the value and type helpers rely on this order.
     */
    private Boolean[] getThresholdLevelEnabled(String prefix) {
        return new Boolean[] {
            getPolicyInfoBoolean(prefix, "CriticalFlag"),
            getPolicyInfoBoolean(prefix, "MajorFlag"),
            getPolicyInfoBoolean(prefix, "MinorFlag")
        };
    }

    /**
     * Maps the unit chosen in the form to a threshold type: "GB" gives AVAILABLESPACE and "%"
     * gives PERCENTUSEDSPACE. A missing unit on a disabled level defaults to PERCENTUSEDSPACE; a
     * missing unit on an enabled level, or any other text, throws InvalidInput carrying the stored
     * value.
     */
    private RM_ThresholdType getThresholdType(String prefix, String key,
                                              boolean alertEnabled) throws
        ServiceException {
        if (this.capacityPolicyInfo.get("available" + prefix + key) == null &&
            alertEnabled == false) {
            return RM_ThresholdType.PERCENTUSEDSPACE;
        }
        else if ("GB".equals(this.capacityPolicyInfo.get("available" + prefix +
            key))) {
            return RM_ThresholdType.AVAILABLESPACE;
        }
        else if ("%".equals(this.capacityPolicyInfo.get("available" + prefix +
            key))) {
            return RM_ThresholdType.PERCENTUSEDSPACE;
        }
        else {
            throw new ServiceException.InvalidInput("threshold type",
                (String) this.
                capacityPolicyInfo.get("available" + prefix + key), null);
        }
    }
}
