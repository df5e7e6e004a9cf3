package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ComputerSystem;
import com.sun.netstorage.mgmt.data.databean.cim.IPProtocolEndpoint;
import com.sun.netstorage.mgmt.data.databean.cim.ServiceAccessPoint;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmSeverity;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_DiscoveryType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_OperatorType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ValueType;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.TreeMap;

/**
 *  A DataBean corresponding to the Database table
 *  <code>StorEdge_RM_DiscoveryAggSetRule</code>.
 *
 * <p>This class contains methods for creating, updating and retriving
 *    rules defintions for the Aggregate Set Based rules for Discovery alarms
 *    in the Repository.
 */
public class RM_DiscoveryAggSetRule extends RM_DiscoveryAggSetRule_BASE {

    /**
     * Only one severity is compared, so ALARM_COMPARISONS must hold at least NUM_DISCAGG_RULES
     * entries; createSetBasedRules indexes it with the same loop counter.
     */
    protected static final int NUM_ALARM_COMPARISONS = 1;
    protected static final RM_AlarmSeverity[] ALARM_COMPARISONS = {
        RM_AlarmSeverity.MINOR
    };
    /**
     * Static and shared by all instances: validateInput overwrites it on every call, while create
     * and update look the alarm type up from the asset type. Two threads validating different
     * asset types can see each other's value.
     */
    public static RM_AlarmType AlarmType = null;
    public static final String HADDISCOVERYALARM_ATTRIB = "HadDiscoveryAlarm";
    /**
     * This evaluates to "Asset.HadDiscoveryAlarm". The "Asset" prefix has to match the alias given
     * to the asset source in generateRuleQueryTemplate, or the filter on it will not resolve.
     */
    public static final String MEASURED_ATTRIB_CONSTANT =
            "Asset." + HADDISCOVERYALARM_ATTRIB;
    /**
     * This count sizes the detail rule array and bounds both creation loops. Raising it past the
     * length of ALARM_COMPARISONS causes an ArrayIndexOutOfBoundsException in createSetBasedRules.
     */
    protected static final int NUM_DISCAGG_RULES = 1;
    protected static final Integer TRAP_NUMBER = new Integer(2);

    protected static final String HADDISCOVERYALARM_NO =
            RM_DiscoveryType.HADALARM_NO.getName();
    protected static final String HADDISCOVERYALARM_YES =
            RM_DiscoveryType.HADALARM_YES.getName();
    /**
     * This is the threshold that every discovery condition compares HadDiscoveryAlarm against with
     * EQ. A rule therefore matches only assets that have not yet raised a discovery alarm.
     */
    protected static final Long LONG_HADDISCOVERYALARM_NO =
            RM_DiscoveryType.HADALARM_NO.getLong();
    // maps each asset type to its discovery alarm type
    protected static HashMap asset2alarmTypeMap = new HashMap();

    static {
        // Asset types that are missing from this map are rejected by validateInput, so each asset
        // type that can raise discovery alarms needs an entry here.
        asset2alarmTypeMap.put(RM_AssetType.HOST, RM_AlarmType.HOSTDISCOVERY);
        asset2alarmTypeMap.put(RM_AssetType.CLUSTER, RM_AlarmType.CLUSTERDISCOVERY);
        asset2alarmTypeMap.put(RM_AssetType.ARRAY, RM_AlarmType.ARRAYDISCOVERY);
        asset2alarmTypeMap.put(RM_AssetType.DBSERVER, RM_AlarmType.DATABASESERVERDISCOVERY);
        asset2alarmTypeMap.put(RM_AssetType.SWITCH, RM_AlarmType.SWITCHDISCOVERY);
    }

    public boolean debug = false;

    // Constants used to build rule queries
    private static final String RULE_SELECT_NAME = "Rules";
    /**
     * This evaluates to "Rules.", which generateRuleQuery prepends to each template column alias
     * so the column refers to the "Rules" source alias.
     */
    private static final String RULE_COLUMN_PREFIX = RULE_SELECT_NAME + ".";
    private static final String BEHAVIOR_CONFIG = "BC";
    private static final String ALARM_TYPE_RULE = "AlarmTypeRule";
    private static final String SET_CLEAR_RULE = "SetClearRule";
    private static final String SEVERITY_RULE = "SeverityRule";
    private static final String THRESHOLD_CONDITION = "Threshold";
    private static final String BC_IDENTITY_COLUMN_NAME = "BehaviorConfigID";
    private static final String RULE_SEVERITY_COLUMN_NAME = "Severity";
    
    /**
     * This constant is declared but is not read anywhere in this class.
     */
    private static final String SET_BASED_RULE_FILTER_PREFIX =
        "SET_BASED_RULE_";
    private static final String POLICY_RULE_NAME_FILTER = "POLICY_RULE_NAME";
    /**
     * Constructor for bean.
     *
     * @param delphi The sl delphi instance associated with this bean.
     *
     */
    public RM_DiscoveryAggSetRule(Delphi delphi) {
        super(delphi);
    }

    /**
     * Used by other classes to instantiate or retrieve this bean.
     *
     * @param policyRuleName The policyRuleName for the bean to be retrieved.
     *
     * @param delphi The sl delphi instance associated with this bean.
     *
     */
    protected RM_DiscoveryAggSetRule(String policyRuleName, Delphi delphi) {
        super(policyRuleName, delphi);
    }

    /**
     * Constructor for bean.
     *
     * @param delphi The sl delphi instance associated with this bean.
     * @param name The name of the bean.
     * @param alarmType  The alarm type for the bean.
     * @param assetType  The asset type for the bean
     * @exception DelphiException
     *
     */
    protected RM_DiscoveryAggSetRule(Delphi delphi,
                                     String name,
                                     RM_AlarmType alarmType,
                                     RM_AssetType assetType)
        throws DelphiException {
        super(delphi);
        setPrimaryFields(name, alarmType, assetType);
    }

    /**
     * Create a discovery aggregate rule.
     *
     * @param policyName The name of the rule.
     * @param asset The type of the asset.
     * @param emailEnabled True to enable email notification.
     * @param emailAddress The email address to notify.
     * @param snmpEnabled True to enable SNMP gets notification.
     * @param snmpAddress The snmp address to notify.
     * @param trapEnabled True to enable SNMP traps notification.
     * @param scriptEnabled True to enable execution of custom scripts
     * @param scriptPath The path to notify
     * @return 0 for success.
     * @throws ExtendedBeanException A wrapper exception that containes extra
     * error information for debugging.
     */
    public int createDiscoveryAggRule(String policyName,
                                      RM_AssetType asset,
                                      Boolean emailEnabled,
                                      String emailAddress,
                                      Boolean snmpEnabled,
                                      String snmpAddress,
                                      Boolean trapEnabled,
                                      Boolean scriptEnabled,
                                      String scriptPath)
        throws ExtendedBeanException {
        // The ESMException catch below turns any failure in validation or in the three creation
        // steps into PolicyCreateFailed. Rows already persisted by earlier steps are not removed
        // when a later step fails.
        RM_AggregateSetBasedRule.tracer.finerESM(this,
                                  "In  createDiscoveryAggRule()...\n\n");
        try {
            // perform basic validation of input parameters
                validateInput(policyName, asset);

            Delphi delphi = getDelphi();

            RM_AggregateSetBasedRule[] aggregateSetRules = null;
            aggregateSetRules = createDiscoveryAggSetRules(delphi,
                                                           policyName,
                                                           asset);
            // This needs the array returned by the step above, because each set-based rule is
            // linked to detailRules[0].
            createSetBasedRules(delphi, policyName, aggregateSetRules,
                                asset, emailEnabled, emailAddress,
                                snmpEnabled, snmpAddress,
                                trapEnabled, scriptEnabled, scriptPath);
            // The aggregate rule itself is created last, after its detail rules and their actions
            // already exist.
            createAggRule(policyName, (RM_AlarmType) asset2alarmTypeMap.get(asset),
                          aggregateSetRules, asset);
        } catch (ESMException e) {
            //wrap the exception into an exception
            throw new ExtendedBeanException.PolicyCreateFailed(policyName, e);
        }
        RM_AggregateSetBasedRule.tracer.finerESM(this,
                                  "Completed createDiscoveryAggRule()...\n\n");
        return 0;
    }

    /**
     * Update a discovery aggregate rule.
     *
     * @param policyName The name of the rule.
     * @param asset The type of the asset.
     * @param emailEnabled True to enable email notification.
     * @param emailAddress The email address to notify.
     * @param snmpEnabled True to enable SNMP gets notification.
     * @param snmpAddress The snmp address to notify.
     * @param trapEnabled True to enable SNMP traps notification.
     * @param scriptEnabled True to enable execution of custom scripts
     * @param scriptPath The path to notify
     * @return 0 for success.
     * @throws ExtendedBeanException A wrapper exception that containes extra
     * error information for debugging.
     */
    public int updateDiscoveryAggRule(String policyName,
                                      RM_AssetType asset,
                                      Boolean emailEnabled,
                                      String emailAddress,
                                      Boolean snmpEnabled,
                                      String snmpAddress,
                                      Boolean trapEnabled, Boolean scriptEnabled, String scriptPath)
        throws ExtendedBeanException {
        RM_AggregateSetBasedRule.tracer.finerESM(this,
                                  "In  updateDiscoveryAggRule()...\n\n");
        try {
            // perform basic validation of input parameters
            validateInput(policyName, asset);

            Delphi delphi = getDelphi();
            // The keys have to be set before instanceExists, since the lookup is made by name,
            // alarm type and asset type. The asset type was checked just above by validateInput.
            setPrimaryFields(policyName, (RM_AlarmType) asset2alarmTypeMap.get(asset), asset);

            // retrieve the rule by its name
            if (!instanceExists()) {
                // doesn't exist - throw an error
                throw new ExtendedBeanException.ObjectNotFound("policy rule",
                                                               policyName,
                                                               null);
            }
            // retrieve the rule instance
            getInstance(true);
            // Only the notification actions are changed here. The set-based rules and the
            // threshold conditions created with the policy stay as they are.
            updateActions(delphi, null, emailEnabled, emailAddress,
                 snmpEnabled, snmpAddress, trapEnabled,scriptEnabled, scriptPath);
        } catch (ESMException e) {
            //wrap the exception into an exception
            throw new ExtendedBeanException.PolicyUpdateFailed(policyName, e);
        }
        RM_AggregateSetBasedRule.tracer.finerESM(this,
                                  "Completed updateDiscoveryAggRule()...\n\n");
        return 0;
    }

    /**
     * Validates input parameters for creation/update operation.
     * @param policyName - name of this policy.
     * @param asset - asset associated with the policy
     * @return - nothing
     * @throws ExtendedBeanException - this is a compound exception used
     * as a way to wrap the exception types to report the error that
     * occurred while processing this request.
     */
    private void validateInput(String policyName, RM_AssetType asset)
        throws ExtendedBeanException {
        // perform basic validation of input parameters

            if ((policyName == null) || (policyName.length() == 0)) {
                // An empty name is treated the same as a null one, and both are reported with the
                // value "null".
                throw new ExtendedBeanException.InvalidInput(
                        "Policy Rule Name",
                        "null",
                        null);
            }
            if (asset == null) {
                throw new ExtendedBeanException.InvalidInput("Asset Type",
                        "null", null);
            }

        // determine alarm type based on asset type
        AlarmType = (RM_AlarmType) asset2alarmTypeMap.get(asset);
        // This is reached for an asset type that has no entry in asset2alarmTypeMap, such as any
        // type not listed in the static block.
        if (asset2alarmTypeMap.get(asset) == null) {
            throw new ExtendedBeanException.InvalidInput("Alarm type/asset type match",
                    "null", null);

        }
    }

    /**
     * Creates discovery Aggregate rules for an asset.
     * @param delphi - connection
     * @param policyName - name of this policy.
     * @param asset - asset associated with the policy
     * @return - array of newly created rules.
     * @throws DelphiException
     */
    protected RM_AggregateSetBasedRule [] createDiscoveryAggSetRules(
            Delphi delphi, String policyName, RM_AssetType asset)
        throws DelphiException {
        // With NUM_DISCAGG_RULES = 1 this array holds a single "Set" rule and the "Clear" branch
        // is never reached.
        RM_AggregateSetBasedRule[] detailRules =
                new RM_AggregateSetBasedRule[NUM_DISCAGG_RULES];

        // create the Discovery Aggregate rules
        int choiceNum = 0;
        String choice = null;
        RM_DiscoveryAggSetRule obj = null;
        String ruleName = null;

        for (int i = 0; i < NUM_DISCAGG_RULES; i++) {
            // NOTE: this code assumes that set is always first.
            choice = choiceNum == 0 ? "Set" : "Clear";
            // For example, policy "P1" yields the rule name "P1_SetAlarms".
            ruleName = policyName + "_"
                       + choice + "Alarm"
                       + "s";
            // save the aggregate subrules in rule[i]
            obj = new RM_DiscoveryAggSetRule(delphi,
                                             ruleName, (RM_AlarmType) asset2alarmTypeMap.get(asset), asset);
            // dump the new rule when debugging
            if (debug) {
                RM_AggregateSetBasedRule.tracer.infoESM(this, obj.toString());
            }
            // Update the instance in the database
            obj.updateInstance();
            detailRules[i] = obj;
            // switch to clear
            choiceNum = 1;
        }
        return detailRules;
    }

    /**
     * Creates discovery basic set rules making up the individual comparison criteria for
     * the set based rules.
     * @param delphi - connection
     * @param policyName - name of this policy.
     * @param detailRules - array of the newly created rules.
     * @param assetType - type of asset
     * @param emailEnabled - TRUE if email actions are enabled, otherwise FALSE.
     * @param emailAddress - email address
     * @param snmpEnabled - TRUE if snmp actions are enabled, otherwise FALSE.
     * @param snmpAddress - snmp address
     * @param trapEnabled - TRUE if trap action is enabled, otherwise FALSE.
     * @param scriptEnabled - TRUE if script execution actions are enabled; otherwise FALSE.
     * @param scriptPath - path of the script for execution.
     * @throws DelphiException
     */
    protected void createSetBasedRules(Delphi delphi,
                                       String policyName,
                                       RM_AggregateSetBasedRule [] detailRules,
                                       RM_AssetType assetType,
                                       Boolean emailEnabled,
                                       String emailAddress,
                                       Boolean snmpEnabled,
                                       String snmpAddress,
                                       Boolean trapEnabled,
                                       Boolean scriptEnabled,
                                       String scriptPath)
        throws DelphiException {
        RM_AlarmSeverity severity = null;
        Integer setOrder = null;
        RM_SetBasedRule policyRule = null;

        // Now we need set up the individual simple rules

        // Create a rule to track each comparison
        for (int i = 0; i < NUM_DISCAGG_RULES; i++) {
            // This relies on ALARM_COMPARISONS having at least NUM_DISCAGG_RULES entries.
            severity = ALARM_COMPARISONS[i];
            // Let's just assume the set is always the first.
            setOrder = new Integer(1 - i);

            // build a DiscoverySetBasedRule with its threshold condition
            policyRule = createSetBasedRuleWithAssociations(delphi,
                    policyName, severity,
                    false);

            // now add the Notification events for these detail rules.
            createNotificationActions(delphi,
                                      policyRule, (RM_AlarmType) asset2alarmTypeMap.get(assetType),
                                      emailEnabled, emailAddress, snmpEnabled,
                                      snmpAddress, trapEnabled, TRAP_NUMBER,
                                      scriptEnabled, scriptPath);

            // Also add the SetAttributeOnCondition Action to this rule;
            // this action sets the HadDiscoveryAlarm attribute on the
            // asset to yes.
            // NOTE: this happens even if the email, snmp, trap, script is disabled
            createSetAttributeAction(delphi,
                    policyRule, assetType, HADDISCOVERYALARM_ATTRIB,
                    new Short((short) 4), // attribute type code
                    HADDISCOVERYALARM_YES);

            // associate the set rule with the first aggregate rule
            createPolicySetComponent(delphi,
                                     setOrder, detailRules[0],
                                     policyRule);
        }
    }

    /**
     * Helper for building set based rule detail rules and needed associations.
     * @param delphi - connection
     * @param policyName - name of this policy.
     * @param severity -  of the rule.
     * @param publishCI - True to escalate to Ci
     * @return  the newly created set based rule
     * @throws DelphiException
     */
    private RM_SetBasedRule createSetBasedRuleWithAssociations(Delphi delphi,
            String policyName,
            RM_AlarmSeverity severity,
            boolean publishCI)
            throws DelphiException {
        Long conditionThreshold = null;

        // The threshold is always the "no" value, so the condition reads HadDiscoveryAlarm EQ no.
        conditionThreshold = LONG_HADDISCOVERYALARM_NO;
        Boolean addAssociationsP = new Boolean(false);

        // build a DiscoverySetBasedRule
        RM_SetBasedRule policyRule =
                createSetBasedRule(delphi, policyName, publishCI, severity,
                                   null, new Boolean(true));
        if (debug) {
            RM_AggregateSetBasedRule.tracer.infoESM(this, "\n\nSetBasedRule:\n"
                                           + policyRule.toString());
        }

        // This condition is persisted before it is linked to the rule on the next step.
        RM_ThresholdCondition thresCon =
                createThresholdCondition(delphi, policyRule,
                conditionThreshold, publishCI);
        if (debug) {
            RM_AggregateSetBasedRule.tracer.infoESM(this,
                                     "\nThresholdCondition:\n"
                                         + thresCon.toString());
        }

        createPolicyConditionInPolicyRule(delphi,
                                          policyRule, thresCon, addAssociationsP);
        return policyRule;
    }

    /**
     * Helper for creating the threshold condition of a set based rule.
     * @param delphi - delphi connection
     * @param policyRule - the set based rule.
     * @param conditionThreshold - threshold condition
     * @param publishCI - True to escalate to Ci
     * @return  newly created threshold condition
     * @throws DelphiException
     */
    private RM_ThresholdCondition createThresholdCondition(Delphi delphi,
            RM_SetBasedRule policyRule, Long conditionThreshold,
            boolean publishCI) throws DelphiException {
        Object[] conVals = null;
        String conAttribName = null;
        String units = null;
        // These initial values are assigned again inside the block below, so the block decides
        // what is actually used.
        Double weight = new Double(1);
        Long threshold = conditionThreshold;
        RM_ValueType types = RM_ValueType.CONSTANT;
        RM_OperatorType operator = RM_OperatorType.EQ;
        {
                // set up attribute name
                conAttribName = RM_DiscoveryAggSetRule.HADDISCOVERYALARM_ATTRIB;
                // no units for discovery alarm
                units = null;
                weight = new Double(1);
                threshold = conditionThreshold;
        }
        // The condition is keyed by the owning rule's class name and policy rule name, which ties
        // it to that rule.
        RM_ThresholdCondition thresCon = new RM_ThresholdCondition(delphi,
                policyRule.getCreationClassName(),
                policyRule.getPolicyRuleName(),
                conAttribName, units, weight, threshold, types, operator);
        // Update the instance in the database
        thresCon.updateInstance();
        return thresCon;
    }

    /**
     * Generate the rule query that will be associated with the defined
     * actions(s).  This query generation requires variations on "standard"
     * rule-based query.
      * @param conditions - array of query conditions.
     * @param publishCI - True to escalate to Ci
     * @return - nothing
     * @throws DelphiException
     */
    protected void generateRuleQuery(DataBean[] conditions, boolean publishCI)
        throws DelphiException {
        // get the query for this notification action (if one exists)
        // note that we assume that the query will be deleted prior to
        // modification
        RM_Criteria queryBean = new RM_Criteria(delphi);
        queryBean.setName(getRuleQueryName());
        // Any existing query with this name is deleted before it is rebuilt, so this method can be
        // called repeatedly without creating duplicates.
        queryBean.deleteLogicalEntity();

        // instantiate the query template as a base for a rule query
        RM_Criteria queryTemplate = new RM_Criteria(delphi);
        queryTemplate.setName(getRuleQueryTemplateName("AssetRule"));
        // This reads the template written by generateRuleQueryTemplate, so that template must
        // already exist.
        queryTemplate.getInstance();

        // transfer alias columns to rule query
        RM_Column[] queryColumns = queryTemplate.getColumns();
        // Each template column is renamed to "Rules.<alias>" so that it reads from the template,
        // which is used as a source under the alias "Rules".
        for (int i = 0; i < queryColumns.length; i++) {
            // prepend column source alias with Rules
            queryColumns[i].setFQAttributeName(RULE_COLUMN_PREFIX
                                               + queryColumns[i].
                                               getColumnAlias());
            // add the column to the rule query
            queryBean.addColumn(queryColumns[i]);
        }
        // set the source instance alias
        final boolean associatioP = false;
        final int cardinality = 1;
        queryBean.addSource(getRuleQueryTemplateName(
                "AssetRule"),
                            RULE_SELECT_NAME, associatioP, cardinality);
        //  Create a rule filter to cause the query to be
        // rule dependent
        final int value = 1;
        final String VALUE_VARIABLE = getPolicyRuleName();
        // This filter carries this rule's own name in the POLICY_RULE_NAME slot, which binds the
        // shared template to this rule.
        queryBean.
                addFilter(null,
                          -101,
                          null,
                          VALUE_VARIABLE,
                          null,
                          null,
                          POLICY_RULE_NAME_FILTER,
                          value);
        // persist the query bean
        queryBean.updateInstance();
    }

    /**
     * Builds and stores the per-asset rule query template: the asset joined through its behavior
     * config to this rule, its aggregate set rules and their severity rules. Any DelphiException
     * is rethrown as PolicyFactoryLoadFailed.
     */
    public void generateRuleQueryTemplate()
        throws ExtendedBeanException {
        // build the query template; any existing template is
        // deleted first
        try {

            RM_Criteria queryBean = new RM_Criteria(delphi);
            queryBean.setName(getRuleQueryTemplateName("AssetRule"));
            // Any old template is removed first so that the rebuilt one replaces it.
            queryBean.deleteLogicalEntity();

            // add sources
            queryBean.addSource(getAssetType(), "Asset");
            queryBean.addSource(
                    "StorEdge_RM_BehaviorConfig",
                    BEHAVIOR_CONFIG);

            // The aliases given here (Asset, BC, AlarmTypeRule, SetClearRule, SeverityRule) are
            // the names the joins, columns and filters below refer to. Renaming one means updating
            // all of its uses.
            queryBean.addSource(getCIMClassName(), ALARM_TYPE_RULE);

            queryBean.addSource("StorEdge_RM_AggregateSetBasedRule", SET_CLEAR_RULE);
            queryBean.addSource("StorEdge_RM_SetBasedRule", SEVERITY_RULE);
            // join with behavior configuration
            queryBean.addAssociationSource("StorEdge_RM_ElementBehaviorConfig", // name
                                           "AssetBClink", // alias
                                           "Element",
                                           "Asset",
                                           false, // dynamic 
                                           "ESMObjectPath",
                                           "Configuration",
                                           BEHAVIOR_CONFIG,
                                           false, // dynamic 
                                           "ESMObjectPath");
            // join with Discovery Alarm rule configuration
            final String BEHAVIOR_IDENTITY_PARAM = "ESMObjectPath";
            // Each association joins two aliased sources by their ESMObjectPath.
            queryBean.addAssociationSource(
            		"StorEdge_RM_PolicyInBehaviorConfig", // name
                 "BCPolicy", // alias
                 "Configuration",
                 BEHAVIOR_CONFIG,
                 false, // dynamic 
                 BEHAVIOR_IDENTITY_PARAM,
                 "PolicySet",
                 ALARM_TYPE_RULE,
                 false, // dynamic 
                 BEHAVIOR_IDENTITY_PARAM);
            // join with aggregate set rules 
            queryBean.addAssociationSource(
            	    "CIM_PolicySetComponent", // name
                 "AlarmTypeSetClear", // alias
                 "GroupComponent",
                 ALARM_TYPE_RULE,
                 false, // dynamic 
                 BEHAVIOR_IDENTITY_PARAM,
                 "PartComponent",
                 SET_CLEAR_RULE,
                 false, // dynamic 
                 BEHAVIOR_IDENTITY_PARAM);
            // join with rulees severities 
            queryBean.addAssociationSource(
            	    "CIM_PolicySetComponent", // name
                 "SetClearSeverity", // alias
                 "GroupComponent",
                 SET_CLEAR_RULE,
                 false, // dynamic 
                 BEHAVIOR_IDENTITY_PARAM,
                 "PartComponent",
                 SEVERITY_RULE,
                 false, // dynamic 
                 BEHAVIOR_IDENTITY_PARAM);
            // add the asset and rule name columns
            queryBean.addColumn(
                    "AssetID",
                    "Asset.ESMObjectPath",
                    1);
            queryBean.addColumn(
                    "AssetName",
                    "Asset.ElementName",
                    2);
            queryBean.addColumn(
                    "Description",
                    "Asset.Description",
                    3);
            queryBean.addColumn(
                    "WhenDiscovered",
                    "Asset.UpdateTime",
                    4);
            // Column 13 is the name that getContextInformation and rule filters read as
            // PolicyRuleName. The positions 1 to 4, 13 and 20 leave gaps between them.
            queryBean.addColumn(
                    "PolicyRuleName",
                    "SeverityRule.PolicyRuleName",
                    13);

            // Only array and switch assets have an address column. getContextInformation reads
            // "Addresses" for exactly these two codes, so both switches have to stay in step.
            switch (RM_AssetType.getType(getAssetType()).getShort()) {
                case 1: // array
                    // add addresses
                    queryBean.addColumn(
                            "Addresses",
                            "Asset.ArrayIPAddress",
                            20);
                    break;
                case 2: // switch
                    // add addresses
                    queryBean.addColumn(
                            "Addresses",
                            "Asset.SwitchIPAddress",
                            20);
                    break;
                default:
                    break;

            }
            // add filter on the set/clear rule name
            final int value = 3;
            // This placeholder text is replaced for each rule through the POLICY_RULE_NAME filter
            // slot with value 3.
            final String supplied_rule_name =
                    "<Set/Clear Rule Name Here>";
            final String fqName = "SetClearRule.PolicyRuleName";
                final String conjunction = " AND ";
            queryBean.addFilter(fqName, 1, "=",
                                supplied_rule_name,
                                null, conjunction, POLICY_RULE_NAME_FILTER, value);

            // restrict to assets that have not had a discovery alarm
            final int filterUnEnabled = 2;
            // This filter keeps only assets whose HadDiscoveryAlarm is still "no".
            queryBean.addFilter(
                    MEASURED_ATTRIB_CONSTANT,
                    filterUnEnabled, "=",
                    HADDISCOVERYALARM_NO, null, conjunction, null, 0);                                
            // restrict to enabled severity rules
            final int filterEnabled = filterUnEnabled + 1;
            // This is the last filter, so it passes an empty conjunction instead of " AND ".
            queryBean.addFilter(
                    "SeverityRule.Enabled",
                    filterEnabled, "=",
                    "1", null, "", "", 0);


            // persist the query bean
            queryBean.putInstance();
        } catch (DelphiException e) {
            // wrap exception
            String ruleType = "";
            // The name is only used for the error report, so a failure to get it is ignored and
            // the report uses an empty name instead.
            try {
            	ruleType = getRuleQueryTemplateName("AssetRule");
            } catch(DelphiException ex) {
            }
            throw new ExtendedBeanException.PolicyFactoryLoadFailed(
                    ruleType, e);
        }
    }

    //===================================================================
    /**
     * Creates a string representation of this rule.
     *
     *
     * @return a string representation of this rule.
     */
    public String toString() {
        RM_Criteria criteriaObj = null;
        String output = null;
        String temp = null;
        // creation class name
        temp = "CreationClassName: "
               + getCreationClassName() + "\n";
        output = temp;
        // rule identity is policy rule name
        temp = "PolicyRuleName   : "
               + getPolicyRuleName() + "\n";
        output += temp;
        // asset type
        temp = "AssetType        : "
               + getAssetType() + "\n\n";
        output += temp;
        return (output);
    }

    /**
     * Mediator for editing subsystem. Parses repository result set and wraps the
     * information in a TreeMap.
     * @param resultSet - result set containing repoitory query result
     * @throws DelphiException
     * @throws SQLException
     * @return - TreeMap object containing any contextual information available
     * for the set based rule.
     */
    protected TreeMap getContextInformation(ResultSet resultSet)
        throws DelphiException, SQLException {
        TreeMap contextInformation = new TreeMap();

        // This is read before the super call so that the asset path is available for the host and
        // cluster lookups below.
        String assetESM = resultSet.getString("AssetID");
        contextInformation =
            super.getContextInformation(resultSet);
        contextInformation.
            put(CONTEXT_INFO_TYPE, "discoveryThreshold");
        // Get Addresses for IP based assets.
        switch(RM_AssetType.getType(getAssetType()).getShort()) {
            // The codes 0, 1 and 2 must agree with the asset type codes used in
            // generateRuleQueryTemplate.
            case 0: // host
                // get address from discovery service access point
                com.sun.netstorage.mgmt.data.databean.cim.System host =
                        (com.sun.netstorage.mgmt.data.databean.cim.System) BaseDataBean.parseESMOP(assetESM, delphi);
                ServiceAccessPoint [] ap = host.getInstancesByHostedAccessPoint(null);
                // if no access points, set output accordingly
                if (ap.length > 0) {
                    // assume the first protocol endpoint is the one we are looking for
                    IPProtocolEndpoint appDisc = null;
                    // Only the first access point is examined. If it is not an IP endpoint, the
                    // address is left blank even when a later access point is one.
                    if (ap[0] instanceof IPProtocolEndpoint) {
                        appDisc = (IPProtocolEndpoint) ap[0];
                        if (appDisc.getInstance() != null) {
                                contextInformation.
                                        put(CONTEXT_INFO_ADDRESSES, getValidValue(appDisc.getIPv4Address()));
                                contextInformation.
                                	put(CONTEXT_INFO_ADDRESS_FORMAT, getValidValue(appDisc.getNameFormat()));
                        } else {
                            // not filled - turn off and blank
                            contextInformation.
                                    put(CONTEXT_INFO_ADDRESSES, "");
                            contextInformation.
                            	put(CONTEXT_INFO_ADDRESS_FORMAT, "");
                        }
                    } else {
                        // not a protocol instance - turn off and blank
                        contextInformation.
                                put(CONTEXT_INFO_ADDRESSES, "");
                        contextInformation.
                        	put(CONTEXT_INFO_ADDRESS_FORMAT, "");
                    }
                } else {
                    // no access points - turn off and blank
                    contextInformation.
                            put(CONTEXT_INFO_ADDRESSES, "");
                    contextInformation.
                    	put(CONTEXT_INFO_ADDRESS_FORMAT, "");
                }
                break;
            case 1: // array
            case 2: // switch
                // This column exists only in the array and switch templates, which is why it is
                // read only for these two cases.
                String addresses = resultSet.getString(
                        "Addresses");
                if (addresses != null && addresses.length() > 0) {
                    // the asset has addresses
                    contextInformation.
                            put(CONTEXT_INFO_ADDRESSES, getValidValue(resultSet.
                                    getString("Addresses")));
                    contextInformation.
                    	put(CONTEXT_INFO_ADDRESS_FORMAT, "IPv4");
                } else {
                    // no addresses - turn off and blank
                    contextInformation.
                            put(CONTEXT_INFO_ADDRESSES, "");
                    contextInformation.
                    	put(CONTEXT_INFO_ADDRESS_FORMAT, "");
                }
                break;
            default:
                // other asset types do not need to display addresses
                // so turn off and blank
                contextInformation.
                        put(CONTEXT_INFO_ADDRESSES, "");
                contextInformation.
                	put(CONTEXT_INFO_ADDRESS_FORMAT, "");
                        break;
        }
        // when discovered
        contextInformation.
                put(CONTEXT_INFO_WHEN_DISCOVERED, getValidValue(resultSet.
                getTimestamp(
                        "WhenDiscovered")).
                        toString());
        // add node information for clusters
        // and the description for everything else.
        RM_AssetType assetType = RM_AssetType.getType(this.getAssetType());
        // build based on output asset type
        if (assetType == RM_AssetType.CLUSTER) {
            // use relationship association to discover node names
            RM_Cluster cluster = (RM_Cluster)
                    BaseDataBean.parseESMOP(assetESM, delphi);
            // Only the first participating system's name is shown, not all of them.
            ComputerSystem [] system = cluster.
                    getInstancesByRM_ParticipatingCSDependent(null);
            // nuke if empty
            if (system != null && system.length > 0) {
                    contextInformation.
                            put(CONTEXT_INFO_OTHER, system[0].getElementName());
            } else {
                    contextInformation.
                            put(CONTEXT_INFO_OTHER, "");
            }
        } else {
            // for other types use the asset description
            contextInformation.
                    put(CONTEXT_INFO_OTHER, getValidValue(resultSet.
                    getString(
                            "Description")));
        }
        return contextInformation;
    }

}
