package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmSeverity;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_OperatorType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ValueType;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * This bean represents the BASE of RM_<AssetType>MissingResourceAggSetRules.
 */

public class RM_MissingResourceAggSetRule 
    extends RM_MissingResourceAggSetRule_BASE {

  /**
   * Construct an object ready to deal with a changeing config
   * 
   * @param delphi the delphi to use
   */
  public RM_MissingResourceAggSetRule(Delphi delphi) {

    super(delphi);

  }

  /**
   * Construct an object with a specific class name.
   * 
   * @param className the classname to associate this object to.
   * @param delphi the delphi to use
   */
  protected RM_MissingResourceAggSetRule(String className, Delphi delphi) {
      super(className, delphi);
  }

  /**
   * Construct a DataBean with all primary keys specified.
   * 
   * @param delphi the delphi to use
   * @param sPolicyRuleName name
   * @param alarmType the alarm type
   * @param sAssetType RM_AssetType
   */    
  protected RM_MissingResourceAggSetRule(Delphi delphi,  
  String sPolicyRuleName, 
  com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType alarmType,
  RM_AssetType sAssetType) throws DelphiException {
    super(delphi);
    // Fills the key fields (rule name, alarm type, asset type) straight away, so the bean can be
    // looked up or written by updateInstance without further setup.
    setPrimaryFields(sPolicyRuleName, alarmType, sAssetType);
  }

  /**
   * The number of alarm tests for resource availability (ASSET HAS A.RES.EQ ...) required
   */
  protected static final int NUM_ALARM_COMPARISONS = 1;
  /**
   * The alarm comparisons for resource availability (ASSET HAS A.RES.EQ ...) required
   */
  protected static final RM_AlarmSeverity ALARM_COMPARISONS[] = {RM_AlarmSeverity.MINOR};

  
  /**
   * This is the Alarm type for the missing resource rule.
   */
  public static com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType AlarmType = null;
  
  /**
   * The attribute to use for severity comparisons.
   */
  public static final String MEASURED_ATTRIB_CONSTANT = "Asset.ManagementState";
  
  /**
   * The constant to use for severity comparisons.
   */
  public static final Long MEASURED_ATTRIB_VALUE = new Long(3L);

  /**
   * The number of alarm tests (set and clear) required
   */
  protected static final int NUM_MISSAGG_RULES = NUM_ALARM_COMPARISONS * 2;

  /**
   * TrapNumber for the policy
   */
  protected static final Integer TRAP_NUMBER = new Integer(3);  
  
  /**
   * Maps each asset type to its missing resource alarm type
   */
  protected static HashMap asset2alarmTypeMap = new HashMap();
  static {
    asset2alarmTypeMap.put(RM_AssetType.HOST, com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType.HOSTMISSINGRESOURCE);
    asset2alarmTypeMap.put(RM_AssetType.CLUSTER, com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType.CLUSTERMISSINGRESOURCE);
    asset2alarmTypeMap.put(RM_AssetType.ARRAY, com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType.ARRAYMISSINGRESOURCE);
    asset2alarmTypeMap.put(RM_AssetType.DBSERVER, com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType.DATABASESERVERMISSINGRESOURCE);
    asset2alarmTypeMap.put(RM_AssetType.SWITCH, com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType.SWITCHMISSINGRESOURCE);
  }  
  
  public boolean debug = false;

  private static final String RULE_SELECT_NAME = "Rules";
  private static final String RULE_COLUMN_PREFIX = RULE_SELECT_NAME + ".";
  private static final String ALARM_SELECT_NAME = "Alarms";
  private static final String BEHAVIOR_CONFIG="BC";
  private static final String ALARM_TYPE_RULE="AlarmTypeRule";
  private static final String SET_CLEAR_RULE="SetClearRule";
  private static final String SEVERITY_RULE="SeverityRule";
  private static final String THRESHOLD_CONDITION="Threshold";
  private static final String RULE_SEVERITY_COLUMN_NAME = "Severity";
  private static final String SET_BASED_RULE_FILTER_PREFIX = "SET_BASED_RULE_";
  private static final String POLICY_RULE_NAME_FILTER = "POLICY_RULE_NAME";
      
  /**
   * Create an aggregate rule to test the RM_RULE
   */
  public int createMissingResourceAggRule(
  String policyRuleName, RM_AssetType assetType, 
  Boolean EmailOn, String EmailAdrs, Boolean PagerOn, String PagerAdrs, Boolean SNMPOn, Boolean ActionOn, String ActionPath) 
  throws ExtendedBeanException  {
    tracer.infoESM(this, "In  createMissingResourceAggRule()...\n\n");
    synchronized (RM_MissingResourceAggSetRule.class) {
    try {
      validateInput(policyRuleName, assetType);
      Delphi delphi = getDelphi();
      
      /*
       * First, create all the underlying set-based rules.
       */

      RM_AggregateSetBasedRule[] setBasedRules = 
        createMissingResourceAggSetRules(delphi, policyRuleName, assetType);

      // OK, give the thing a set-based rules set to play with
      
      createSetBasedRules(delphi, policyRuleName, setBasedRules,
                          EmailOn, EmailAdrs, PagerOn, PagerAdrs, SNMPOn, ActionOn, ActionPath);

      // Now create the thing, and link the rules in.  Will throw if it can't, but they exist already.

      createAggRule(policyRuleName, AlarmType, setBasedRules, assetType);
    } catch (ESMException re) {
      // Any ESM failure is wrapped with the policy name. Rules created before the failure are not
      // removed.
      throw new ExtendedBeanException.PolicyCreateFailed(policyRuleName, re);
    }
    }
    tracer.infoESM(this, "Completed createMissingResAggRule()...\n\n");
    return 0;
  }
      
  /**
   * Update an aggregate rule to test the RM_RULE
   */
  public int updateMissingResourceAggRule(
  String policyRuleName, RM_AssetType assetType, 
  Boolean EmailOn, String EmailAdrs, Boolean PagerOn, String PagerAdrs, Boolean SNMPOn, Boolean ActionOn, String ActionPath) 
  throws ExtendedBeanException  {
    tracer.finerESM(this, "In  updateMissingResourceAggRule()...\n\n");
    synchronized (RM_MissingResourceAggSetRule.class) {
    try {
      validateInput(policyRuleName, assetType);
      Delphi delphi = getDelphi();
      // Set the primary fields, since these cant be changed
      setPrimaryFields(policyRuleName, AlarmType, assetType);
      /*
       * Try to update the bean
       */
      if (!instanceExists()) {
        throw new ExtendedBeanException.ObjectNotFound("policy rule", 
        policyRuleName, null);
      }
      // Updating the instance should do it, because the triggers are just maintained
      getInstance(true);
      // and do the action/alarm/notif stuff
      updateActions(delphi, null, 
                    EmailOn, EmailAdrs, PagerOn, PagerAdrs, SNMPOn, ActionOn, ActionPath);
      // done!
    } catch (ESMException re) {
      throw new ExtendedBeanException.PolicyUpdateFailed(policyRuleName, re);
    }
    }
    tracer.finerESM(this, "Completed update MissingResourceAggSetRule()...\n\n");
    return 0;
  }

  /**
   * Validate all the base inputs for create and update.
   */
  private void validateInput(
  String policyRuleName, RM_AssetType assetType) 
  throws ExtendedBeanException {
    if (policyRuleName == null || policyRuleName.length() == 0) {
      throw new ExtendedBeanException.InvalidInput(
          "Policy Rule Name", "null", null);
    }
    if (assetType == null) {
      throw new ExtendedBeanException.InvalidInput(
          "Asset Type", "null", null);
    }
    // AlarmType is a static field, so every instance shares it. Each create or update call resets
    // it from the asset type while holding the class lock, so its later steps read their own value.
    AlarmType = (com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType) 
      asset2alarmTypeMap.get(assetType);
    // Only HOST, CLUSTER, ARRAY, DBSERVER and SWITCH appear in the map. Any other asset type is
    // rejected here, before anything is written.
    if (AlarmType == null) {
      throw new ExtendedBeanException.InvalidInput(
          "Alarm type/asset type match", "null", null);
    }
  }

  /**
   * Create all the set-based rules to support this aggregation,
   *  without bothering about creating the aggregation itself.
   * 
   * @param delphi the delphi to use
   * @param singleAssetRuleName passed in by client
   * @param sAssetType the type of asset for the conditions
   * @return an array of RM_AggregateSetBasedRules for a rules set
   */
  protected RM_AggregateSetBasedRule[] createMissingResourceAggSetRules(Delphi delphi,
  String singleAssetRuleName, RM_AssetType sAssetType)
  throws DelphiException {
    // A place to store the rules while I work on them.
    RM_AggregateSetBasedRule[] setBasedRules = new RM_AggregateSetBasedRule[NUM_MISSAGG_RULES];
    String SetClearLabel = "Set";
    String newPolicyRuleName  = null;
    RM_MissingResourceAggSetRule newRuleBean= null;
    boolean dochange = false;
    // Effectively, we're creating two things, a "SetHostAlarms" and
    // a "ClearHostAlarms"
    for (int i = 0; i < NUM_MISSAGG_RULES; i++) {
      
      // bang the strings together
      SetClearLabel = dochange ? "Clear" : "Set";
      // This builds names such as "Disk_SetAlarms" and "Disk_ClearAlarms". Index 0 is always Set
      // and index 1 is Clear, and createSetBasedRules depends on that order.
      newPolicyRuleName = singleAssetRuleName + "_" + SetClearLabel + "Alarm" + "s";
      // A new bean of this same class is used for each child rule, so both children share the
      // aggregate's alarm type and asset type.
      newRuleBean = new RM_MissingResourceAggSetRule(delphi, newPolicyRuleName, AlarmType, sAssetType);

      if (debug)
        tracer.infoESM(this, newRuleBean.toString());
      // Create or update the set-based rule
      newRuleBean.updateInstance();
      // Store it away for us to play with in a mo'
      setBasedRules[i] = newRuleBean;
      // switch to the clear rule
      dochange = true;
    }
    // Have the rules (sort of) now, so return them
    return setBasedRules;
  }


  /**
   * Create all the Set-based rules to support the aggregation from the singleton rules.
   * 
   * @param delphi the delphi to use
   * @param singleAssetRuleName passed in by client
   * @param parentSetBasedRules used to verify association after
   */
  protected void createSetBasedRules(Delphi delphi, String singleAssetRuleName, 
  RM_AggregateSetBasedRule[] parentSetBasedRules,   
  Boolean EmailOn, String EmailAdrs, Boolean PagerOn, String PagerAdrs, Boolean SNMPOn, Boolean ActionOn, String ActionPath)
  throws DelphiException {
    RM_AlarmSeverity comparison = null;
    Integer ParentRuleNumber = null;
    RM_SetBasedRule SetRule = null;
    RM_SetBasedRule ClearRule = null;
    // Loop over the alarm severities, creating a set rule and a clear rule for each
    for (int i = 0; i < NUM_ALARM_COMPARISONS; i++) {
      // Slot i in ALARM_COMPARISONS must match slot i in NUM_ALARM_COMPARISONS. Both have one
      // entry, MINOR.
      comparison = ALARM_COMPARISONS[i];
      // The rule number for position in the set created in parent
      ParentRuleNumber = new Integer(NUM_ALARM_COMPARISONS - i);
      // Now, instead of looping, we have to create all the things.  Uggh.
      SetRule = createSetBasedRuleWithAssociations(delphi, singleAssetRuleName, 
                                             comparison, false);
      if (SetRule == null) {
        throw new DelphiException("Error Creating 'Set" + comparison.getName() + 
                                  "Alarm' rule for " + singleAssetRuleName, 
                                  "esm.delphi.error.delphiexception");
      }   
        
      // create the notifications
      createNotificationActions(delphi, SetRule, AlarmType, 
                                EmailOn, EmailAdrs, PagerOn, PagerAdrs, SNMPOn, TRAP_NUMBER, ActionOn, ActionPath);
        
      // Create the setalarm
      createCreateAlarmAction(delphi, SetRule, 
                              AlarmType, comparison);
        
      // Have the set-based rule, associate it into the parent
      createPolicySetComponent(delphi, ParentRuleNumber,
                               parentSetBasedRules[0], SetRule);
        
      // Now do it all again, for the clears.
      ClearRule = createSetBasedRuleWithAssociations(delphi, singleAssetRuleName, 
                                               comparison, true);
      if (ClearRule == null) {
        throw new DelphiException("Error Creating 'Clear" + comparison.getName() + 
                                  "Alarm' rule for " + singleAssetRuleName, 
                                  "esm.delphi.error.delphiexception");
      }

      // no notification for the clear action

      // Create the clear action
      createClearAlarmAction(delphi, ClearRule, 
                             AlarmType, comparison);
        
      // Have the set-based rule, associate it into the parent, for the clears
      createPolicySetComponent(delphi, ParentRuleNumber,
                               parentSetBasedRules[1], ClearRule);
    }
  }
    
    
  /**
   * Create a set-based rule together with its threshold and alarm state conditions
   */
  private RM_SetBasedRule createSetBasedRuleWithAssociations(Delphi delphi, 
  String singleAssetRuleName, RM_AlarmSeverity comparison, boolean isClear)
  throws DelphiException {
    RM_SetBasedRule SetRule = null;
    RM_ThresholdCondition threshCond = null;
    RM_AlarmStateCondition alarmCond = null;
    // The threshold condition is always attached with sense false.
    Boolean sense = new Boolean(false);
    SetRule = createSetBasedRule(delphi, singleAssetRuleName, 
                                 isClear, comparison, null, 
                                 new Boolean(true));
    if (debug)
      tracer.infoESM(this, "\n\nSetBasedRule:\n" + SetRule.toString());
    // create a threshold condition
    threshCond = createThresholdCondition(delphi, SetRule, isClear);          
    if (debug)
      tracer.infoESM(this, "\nThresholdCondition:\n" + threshCond.toString());
    // Have the threshold condition, associate it into the rule
    createPolicyConditionInPolicyRule(delphi, SetRule,
                                      threshCond, sense);

    // Create an alarmcondition
    alarmCond = createAlarmStateCondition(delphi, SetRule);
    if (debug)
      tracer.infoESM(this, "\nAlarmStateCondition:\n" + alarmCond.toString());
    // The alarm-state condition's sense is true for a set rule and false for a clear rule. A set
    // rule therefore requires the alarm state to hold, and a clear rule attaches it with the
    // opposite sense.
    if (!isClear)
      sense = new Boolean(true);
    // Associate it in please
    createPolicyConditionInPolicyRule(delphi, SetRule,
                                      alarmCond, sense);
    return SetRule;
  }
    
  /**
   * Create a threshold condition given the bean passed into it
   */
  private RM_ThresholdCondition createThresholdCondition(Delphi delphi,
  RM_SetBasedRule setBasedRule,
  boolean ourClear) throws DelphiException {
    RM_ThresholdCondition newPolicyCondition = null;
    String measuredAttributeProperty;
    String ElementToCompare;
    Double coeff;
    Long threshold;
    RM_ValueType valueType;
    RM_OperatorType operator;
    measuredAttributeProperty = MEASURED_ATTRIB_CONSTANT;
    ElementToCompare = null;
    // With coefficient 1.0 and a CONSTANT value type, the compared value is the constant 3 taken
    // as is.
    coeff = new Double(1.0);
    threshold = MEASURED_ATTRIB_VALUE;
    valueType = RM_ValueType.CONSTANT;

    // have to flip the result
    operator = ourClear ? RM_OperatorType.NE : RM_OperatorType.EQ;

    // here we go
    newPolicyCondition = new RM_ThresholdCondition(delphi,
        setBasedRule.getCreationClassName(), setBasedRule.getPolicyRuleName(),
        measuredAttributeProperty, ElementToCompare, coeff, threshold,
        valueType, operator);
    // Now, do it to it
    newPolicyCondition.updateInstance();
    return newPolicyCondition;
  }

    /**
     * Create a rule condition from this set-based rule, to test the alarm state
     */
    private RM_AlarmStateCondition createAlarmStateCondition(Delphi delphi,
    RM_SetBasedRule setBasedRule)
    throws DelphiException {
      RM_AlarmStateCondition newCondition = null;
      newCondition = new RM_AlarmStateCondition(delphi, 
                                                setBasedRule.getCreationClassName(),
                                                setBasedRule.getPolicyRuleName(),
                                                setBasedRule.getAlarmSeverity(),
                                                AlarmType);
      // update the query please
      newCondition.updateInstance();
      return newCondition;
    }
    
  protected void generateRuleQuery(DataBean[] beans, boolean allcolumns)
      throws DelphiException
  {
    RM_Criteria query = new RM_Criteria(delphi);
    query.setName(getRuleQueryName());

    // The earlier query with this name is deleted first, so regenerating it replaces the old one
    // instead of adding to it.
    query.deleteLogicalEntity();

    // get the template...
    RM_Criteria template = new RM_Criteria(delphi);
    template.setName(getRuleQueryTemplateName("AssetRule"));
    
    // and download
    template.getInstance();

    // Great.  we will now get the selects we want for performance info as well
    RM_Column [] columns = template.getColumns();
    for (int i = 0; i < columns.length; i++) {
      // Each template column is renamed into the "Rules." alias, because the template is used
      // below as a source named Rules.
      columns[i].setFQAttributeName(RULE_COLUMN_PREFIX + columns[i].getColumnAlias());
      // pass in the whole column
      query.addColumn(columns[i]);
    }
    
    // Add both in, which will also ensure that some rows are returned, even those without
    // an alarm setting
    query.addSource(getRuleQueryTemplateName("AssetRule"), RULE_SELECT_NAME, false, 1);
    query.addSource(getRuleQueryTemplateName("Alarms"), ALARM_SELECT_NAME, false, 1);
    // When allcolumns is true, both links mark the Alarms side with true and filter on AlarmState
    // with IS. Otherwise both link flags are false and there is no AlarmState filter.
    if (allcolumns) {
      query.addAssociationSource(null, "AlarmAssetIdLink", null, 
          RULE_SELECT_NAME, false, "AssetID",
          null,
          ALARM_SELECT_NAME, true,
          "AlarmAssetID");
      query.addAssociationSource(null, "AlarmSeverityLink", null, 
          RULE_SELECT_NAME, false, RULE_SEVERITY_COLUMN_NAME,
          null,
          ALARM_SELECT_NAME, true,
          "AlarmSeverity");
      query.addFilter(ALARM_SELECT_NAME + ".AlarmState", 
          1, "IS", "", null,
          "",
          "",
          0);
    } else {
      query.addAssociationSource(null, "AlarmAssetIdLink", null, 
          RULE_SELECT_NAME, false, "AssetID",
          null,
          ALARM_SELECT_NAME, false,
          "AlarmAssetID");
      query.addAssociationSource(null, "AlarmSeverityLink", null, 
          RULE_SELECT_NAME, false, RULE_SEVERITY_COLUMN_NAME,
          null,
          ALARM_SELECT_NAME, false,
          "AlarmSeverity");
    }
    // Filter -101 holds this rule's name. Child rules use -100 + i, so for beans at 0 and 1 the
    // ids are -100 and -99, and these never collide with -101.
    query.addFilter(null, -101, 
        null, getPolicyRuleName(), null,
        null,
        POLICY_RULE_NAME_FILTER,
        1);
    for (int i = 0; i < beans.length; i++) {
        // Beans that are not set-based rules are skipped, but their index is still used. Filter
        // ids and suffixes therefore follow positions in the array, not a running count.
        if (!(beans[i] instanceof RM_SetBasedRule))
            continue;
        RM_SetBasedRule temp = (RM_SetBasedRule)beans[i];
        query.addFilter(null, -100 + i, 
            null, temp.getPolicyRuleName(), null,
            null, SET_BASED_RULE_FILTER_PREFIX + i, 1);
        temp.updateQuery(query, new Integer(i).toString());
    }

    query.updateInstance();
  }
  
  public void generateRuleQueryTemplate()
      throws ExtendedBeanException
  {
    try {
      RM_Criteria template = new RM_Criteria(delphi);
      template.setName(getRuleQueryTemplateName("AssetRule"));
      // delete any existing rule query template
      template.deleteLogicalEntity();
      // and now, we can put it back into the db now without fear

      template.addSource(getAssetType(), "Asset");
      template.addSource("StorEdge_RM_BehaviorConfig", BEHAVIOR_CONFIG);
      template.addSource(getCIMClassName(), ALARM_TYPE_RULE);
      template.addSource("StorEdge_RM_AggregateSetBasedRule", SET_CLEAR_RULE);
      template.addSource("StorEdge_RM_SetBasedRule", SEVERITY_RULE);
      template.addSource("StorEdge_RM_ThresholdCondition", THRESHOLD_CONDITION);

      // These links join Asset to BehaviorConfig, then to the policy, to the set/clear rule, to
      // the severity rule and to the threshold condition. The source aliases above must match the
      // aliases used here.
      template.addAssociationSource("StorEdge_RM_ElementBehaviorConfig", 
          "AssetBClink", "Element", "Asset", false, "ESMObjectPath",
          "Configuration", BEHAVIOR_CONFIG, false, "ESMObjectPath");

      template.addAssociationSource("StorEdge_RM_PolicyInBehaviorConfig", 
          "BCPolicy", "Configuration", BEHAVIOR_CONFIG, false, "ESMObjectPath",
          "PolicySet", ALARM_TYPE_RULE, false, "ESMObjectPath");

      template.addAssociationSource("CIM_PolicySetComponent", 
          "AlarmTypeSetClear", "GroupComponent", ALARM_TYPE_RULE, false, "ESMObjectPath",
          "PartComponent", SET_CLEAR_RULE, false, "ESMObjectPath");

      template.addAssociationSource("CIM_PolicySetComponent", 
          "SetClearSeverity", "GroupComponent", SET_CLEAR_RULE, false, "ESMObjectPath",
          "PartComponent", SEVERITY_RULE, false, "ESMObjectPath");

      template.addAssociationSource("CIM_PolicyConditionInPolicyRule", 
          "RuleCondition", "GroupComponent", SEVERITY_RULE, false, "ESMObjectPath",
          "PartComponent", THRESHOLD_CONDITION, false, "ESMObjectPath");

      template.addColumn("AssetID", "Asset.ESMObjectPath", 1);
      template.addColumn("AssetName", "Asset.ElementName", 2);
      template.addColumn("CurrentValue", "Asset.ManagementState", 3);
      // alarm needs to not be a key so we can sort on it.  no filter for nulls...
      template.addColumn("Severity", "SeverityRule.AlarmSeverity", 4);
      template.addColumn("PolicyRuleName", "SeverityRule.PolicyRuleName", 13);
      template.addColumn("ThresholdValue", "Threshold.comparisonValue", 14);
      template.addColumn("ThresholdType", "SeverityRule.ThresholdType", 15);

      // The "<...>" values are placeholders. They are filled in through the filter names
      // POLICY_RULE_NAME and SET_BASED_RULE_0 used by generateRuleQuery.
      template.addFilter(SET_CLEAR_RULE + ".PolicyRuleName", 1, "=", "<Set/Clear Rule Name Here>", null, " AND ", POLICY_RULE_NAME_FILTER, 3);
      template.addFilter(SEVERITY_RULE + ".PolicyRuleName", 4, "=", "<First Rule Name here>", null, " AND ", SET_BASED_RULE_FILTER_PREFIX + "0", 3);
      template.addFilter("<measured attribute name here>", 5, ">", "<threshold value here>", null, " AND ", THRESHOLD_CONDITION+"_0", 3);
      // Only enabled severity rules are selected.
      template.addFilter(SEVERITY_RULE + ".Enabled", 10, "=", "1", null, "", "", 0);

      // We will now create the template
      template.putInstance();

      /*
       * We need an alarm template, so call to create that too.
       */
      generateAlarmQueryTemplate();

    } catch (DelphiException ex) {
      // If the template name cannot be worked out, the error is still thrown, with an empty name.
      String tempname = "";
      try {
        tempname = getRuleQueryTemplateName("AssetRule");
      } catch (DelphiException de) {
        //don't care.
      }
      throw new ExtendedBeanException.PolicyFactoryLoadFailed(tempname, ex);
    }
  }

    public String toString() {
        String strText = null;
        strText = "CreationClassName: " + getCreationClassName() + "\n";
        strText += "PolicyRuleName   : " + getPolicyRuleName() + "\n";
        strText += "AssetType        : " + getAssetType() + "\n\n";
        return strText;
    }
   
    protected TreeMap getContextInformation(ResultSet alarms)
        throws DelphiException,
               SQLException
    {
      TreeMap tm = new TreeMap();
      // This replaces the new empty map with the parent's map, then labels the context type for
      // this rule.
      tm = super.getContextInformation(alarms);
      tm.put(RM_AggregateSetBasedRule.CONTEXT_INFO_TYPE, "missingResourceThreshold");

      return tm;
    }
}
