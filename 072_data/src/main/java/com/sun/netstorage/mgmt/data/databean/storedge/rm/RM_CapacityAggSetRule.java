package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.PolicySet;
import com.sun.netstorage.mgmt.data.databean.cim.PolicySetComponent;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmSeverity;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_OperatorType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ThresholdType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ValueType;
import com.sun.netstorage.mgmt.data.result.ExtendedBeanException;
import com.sun.netstorage.mgmt.util.result.ESMException;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 *
 * This class derives from RM_AggregateSetBasedRule. It
 * adds functionality to build the policy for the DiskCapacity set/clear rules
 */

public class RM_CapacityAggSetRule extends RM_CapacityAggSetRule_BASE {

	//
	// Constant data used by the class to build the disk capacity policy
	//

	// Number of severity levels compared against
	protected static final int NUM_ALARM_COMPARISONS = 3;

	// Comparison severitys for the array of comparison values
	protected static final RM_AlarmSeverity[] ALARM_COMPARISONS = {
		RM_AlarmSeverity.CRITICAL, RM_AlarmSeverity.MAJOR, RM_AlarmSeverity.MINOR
	};

	// The number of capacity Agg rules (one set rule and one clear rule)
	protected static final int NUM_CAPAGG_RULES = 2;
	// Members of the class
	RM_ThresholdCondition[] threshConds = new RM_ThresholdCondition[2 * NUM_ALARM_COMPARISONS];
	RM_SetBasedRule[] setBasedRules     = new RM_SetBasedRule[2 * NUM_ALARM_COMPARISONS];

	// The Trap number for threshold exceeded Traps
	protected static final Integer TRAP_NUMBER = new Integer(1);

	// This member holds the asset type that this
	// rule applies to
	protected RM_AssetType assetType = null;
	// This member holds the object that defines the measured attribute
	// that is being monitored by this policy
	protected RM_AlarmType alarmType = null;

	// These are the measured attributes for the server metric that
	// this agg rule monitors against.  They get initialized by
	// the derived class when it sets up this class by calling init()
	protected String measuredAttribAvailable   = null;
	protected String measuredAttribPerUsed     = null;

	public boolean debug = false;

	/**
	 * The names used in the queries on the concrete rules.
	 */
	private static final String RULE_SELECT_NAME            = "Rules";
	private static final String ALARM_SELECT_NAME           = "Alarms";
	private static final String RULE_SELECT_COLUMN          = RULE_SELECT_NAME + ".";
	private static final String ALARM_TYPE_RULE             = "AlarmTypeRule";
	private static final String SET_CLEAR_RULE              = "SetClearRule";
	protected static final String BEHAVIOR_CONFIG           = "BC";
	private static final String SEVERITY_RULE               = "SeverityRule";
	private static final String THRESHOLD_CONDITION         = "Threshold";
	private static final String SET_CLEAR_SEVERITY          = "SetClearSeverity";
	private static final String ALARM_TYPE_COLUMN_NAME      = "AlarmType";
	private static final String RULE_SEVERITY_COLUMN_NAME   = "Severity";
	private static final String RULE_PRIORITY_COLUMN_NAME   = "Priority";
	private static final String POLICY_RULE_NAME_FILTER     = "POLICY_RULE_NAME";
	private static final String SET_BASED_RULE_FILTER_PREFIX= "SETBASEDRULE_";

	public RM_CapacityAggSetRule(Delphi del) {
		super(del);
	}

	protected RM_CapacityAggSetRule(String policyName, Delphi del) {
	  super(policyName, del);
	}

	protected RM_CapacityAggSetRule(Delphi del,
																	String policyName,
																	RM_AlarmType rmAlarmType,
																	RM_AssetType rmAssetType)
	throws DelphiException {
		super(del);
		setPrimaryFields(policyName, rmAlarmType, rmAssetType);
	}

	/**
	 * This method allows a derived class to initialize the asset
	 * type and raw measured attributes before it is used.
	 * These have to be set before any Agg rule create or update calls.
	 */
	protected void init(RM_AssetType rmAssetType,
											RM_AlarmType rmAlarmType,
											String forDiskCapacityAvail,
											String forDiskCapacityPerUsed) {
		assetType            = rmAssetType;
		alarmType            = rmAlarmType;
		measuredAttribAvailable = forDiskCapacityAvail;
		measuredAttribPerUsed = forDiskCapacityPerUsed;
		// A DelphiException from setting the alarm type is rethrown as an unchecked
		// NullPointerException whose cause is the original, so init needs no throws clause; a null
		// rmAlarmType throws here too.
		try {
			setAlarmType(rmAlarmType.getName());
		} catch (DelphiException de) {
			NullPointerException npe = new NullPointerException();
			npe.initCause(de);
			throw npe;
		}
	}

  // The outer rules are named
  // CIMClassName_PolicyRuleName_Set(Clear)Alarms

  /** These methods are where the work is done to create the disk
      capacity policy
  */
  /**
   * This method creates a disk capacity rule
   */
  public int createCapacityAggRule(String name,
                                   Long[] criticalAvailSpace,
                                   RM_ThresholdType[] criticalFormat,
                                   Boolean[] criticalEnabled,
                                   Boolean criticalGenerateTrapAction,
                                   String criticalReminderTime,
                                   Boolean criticalExecuteAppAction,
                                   String criticalExecuteAppTimeout,
                                   Boolean criticalBehaviorConfig,
                                   Boolean criticalDelete,
                                   String criticalBCDetails)
  throws ExtendedBeanException {

	  tracer.finerESM(this, "In  createCapacityAggRule()...\n\n");
    try {
      // Validate the input values
      validateInput(name, criticalAvailSpace, criticalFormat,
                    criticalEnabled);

			Delphi del = getDelphi();

      // Stored names carry the CIM class name as a prefix, so name is already the full prefixed
      // name when it reaches the failure exception.
      name = getCIMClassName() + "_" + name;
      // Create the two outer rules, one agg rule for set actions and one for clear
      // actions
			RM_AggregateSetBasedRule[] rmAggRules =
					createCapacityAggSetRules(del, name);

      // Now create the intermediate rules and policy conditions in the policy
      // group that cause the actions to happen
      createSetBasedRules(del, name, criticalAvailSpace, criticalFormat,
                          criticalEnabled, rmAggRules, criticalGenerateTrapAction,
                          criticalReminderTime, criticalExecuteAppAction,
                          criticalExecuteAppTimeout, criticalBehaviorConfig,
                          criticalDelete, criticalBCDetails);

      // Once we get here, it's time to update the agg rule set conditions
      createAggRule(name, alarmType, rmAggRules, assetType);

    } catch (ESMException e) {
      throw new ExtendedBeanException.PolicyCreateFailed(name, e);
    }

	  tracer.finerESM(this, "Completed createCapacityAggRule()...\n\n");

    return 0;
  }

  /**
   * This method updates a disk capacity rule
   */
  public int updateCapacityAggRule(String name,
                                   Long[] criticalAvailSpace,
                                   RM_ThresholdType[] criticalFormat,
                                   Boolean[] criticalEnabled,
                                   Boolean criticalGenerateTrapAction,
                                   String criticalReminderTime,
                                   Boolean criticalExecuteAppAction,
                                   String criticalExecuteAppTimeout,
                                   Boolean criticalBehaviorConfig,
                                   Boolean criticalDelete,
                                   String criticalBCDetails)
  throws ExtendedBeanException {

	  tracer.finerESM(this, "In  updateCapacityAggRule()...\n\n");

    try {
      // Validate the input values
      validateInput(name, criticalAvailSpace, criticalFormat,
                    criticalEnabled);

			Delphi del = getDelphi();

      // Loads the primary key before the existence check; name is expected as the full stored name
      // here, since no prefix is added as in create.
      setPrimaryFields(name, alarmType, assetType);

      if (!instanceExists()) {
                throw new ExtendedBeanException.ObjectNotFound(
                                "policy rule",
                                name, null);
      }
			// We have found the rule in the database, get the information we will be
			// needing to update the tables.
			getInstance(true);

      // Retrieve the children rules and conditions that are necessary to set
			// the enabled flags or threshold values
      // This method takes care of setting all the update fields
      setGlobalUpdateArrays(del);

			boolean changedThreshold = false;
      // For each rule in the setbasedrules array, update the thershold type and
      // enabled flag in that rule.
      if (updateSetBasedRules(del, criticalFormat, criticalEnabled)) {
				changedThreshold = true;
			}

      //  Update each of the threshold rules in the threshConds array.
      if (updateThresholdConditions(del, criticalAvailSpace,
                                    criticalFormat)) {
				changedThreshold = true;
			}

			// Even if the threshold conditions did not change an action may have changed
      // so we call updateActions() unconditionally.
      updateActions(del, criticalFormat, criticalGenerateTrapAction,
                    criticalReminderTime, criticalExecuteAppAction,
                    criticalExecuteAppTimeout, criticalBehaviorConfig,
                    criticalDelete, criticalBCDetails);

			// Update the asset information for the outer rules
			updateAggRule(name);

			// determine if an update to the threshold conditions, states, or others
			// caused the need to create or clear alarms.
			if (changedThreshold) {
				alarmMaintenance();
			}
    } catch (ESMException e) {
      throw new ExtendedBeanException.PolicyUpdateFailed(name, e);
    }

	  tracer.finerESM(this, "Completed updateCapacityAggRule()...\n\n");

    return 0;
  }

	/**
	 * This method sets up the connection for the call to the alarm
	 * maintenance stored procedure.  This action brings the set of
	 * alarms for the concrete policy in line with the threshold heuristics
	 * contained in the policy.
	 */
	protected void alarmMaintenance() throws ExtendedBeanException {
		CallableStatement alarmStmt = null;
		try {
			alarmStmt = getConnection().prepareCall(
							"{call Alarm_Maintenance.Close_Alarms_On_Policy(?)}");
			// The stored procedure is keyed by this policy's ESM object path and closes alarms
			// that no longer match its thresholds.
			alarmStmt.setString(1, generateESMOP());
			alarmStmt.execute();
		} catch (Exception e) {
			throw new ExtendedBeanException.StoredProcCallFailed(
							"Alarm_Maintenance.Close_Alarms_On_Policy", e);
		} finally {
			if (alarmStmt != null) {
				try {
					alarmStmt.close();
				} catch (SQLException se) {
				}
			}
		}
	}

  // Validate the input values
  protected void validateInput(String name, Long[] criticalAvailSpace,
                              RM_ThresholdType[] criticalFormat,
                              Boolean[] criticalEnabled)
  throws ExtendedBeanException {
    // If the policy rule name is null raise exception
    if (name == null || name.length() == 0) {
      throw new ExtendedBeanException.InvalidInput(
                        "Policy Rule Name", "null", null);
    }

		// Each array must hold exactly one entry per severity (critical, major, minor), and the
		// later loops index them 0..2 without checks; a null array throws NullPointerException
		// here instead.
		if (criticalAvailSpace.length != NUM_ALARM_COMPARISONS) {
			throw new ExtendedBeanException.InvalidInput(
							"number of comparison values",
							(new Integer(criticalAvailSpace.length)).toString(), null);
		}
		if (criticalFormat.length != NUM_ALARM_COMPARISONS) {
			throw new ExtendedBeanException.InvalidInput(
							"number of theshold types",
							(new Integer(criticalFormat.length)).toString(), null);
		}
		if (criticalEnabled.length != NUM_ALARM_COMPARISONS) {
			throw new ExtendedBeanException.InvalidInput(
							"number of threshold enabled flags",
							(new Integer(criticalEnabled.length)).toString(), null);
		}

		// Validate that the class has been initialized with measured attributes and
		// alarm type
		if (   measuredAttribAvailable == null || measuredAttribPerUsed == null
				|| alarmType == null) {
			throw new ExtendedBeanException.InvalidInput("global variables", "not set", null);
		}

  }

  /**
   * This method creates the two aggregate rules that set and clear alarms.
   * Only the primary fields are set.
   */
  protected RM_AggregateSetBasedRule[] createCapacityAggSetRules(Delphi del,
                                                       String baseRuleName)
  throws DelphiException {
    RM_AggregateSetBasedRule[] rmAggRules =
      new RM_AggregateSetBasedRule[NUM_CAPAGG_RULES];
    // Declare a rule object that will be used to create each of the rules
    RM_CapacityAggSetRule currAggRule = null;

    String ruleName = null; // name for each of the concrete set/clear rules

    // Decide whether to postfix the rule name with Set or Clear
    String setClearFlag = null;
    // Create aggregate rules that set and clear general disk capacity issues
    boolean setClearRuleFlag = false;

    // Create two rules, one for the set disk capacity space rules and one for the
    // clear rules
    for (int i = 0; i < NUM_CAPAGG_RULES; i++) {

      // The first pass builds the ..._SetAlarms rule and the second the ..._ClearAlarms rule;
      // callers index the returned array in that order.
      setClearFlag = ((setClearRuleFlag) ? "Clear" : "Set");
      ruleName = baseRuleName + "_" + setClearFlag + "Alarms";
      currAggRule = new RM_CapacityAggSetRule(del, ruleName,
                                  alarmType, assetType);
			// Display the primary keys - debug
			if (debug) {
				 tracer.infoESM(this, currAggRule.toString());
			}
      // Store the rule
      currAggRule.updateInstance();
      // Add the reference to the array for returning to the caller.
      rmAggRules[i] = currAggRule;
      // Make the second rule a clear rule
      setClearRuleFlag = true;
    } // end of for loop to create rules


    return rmAggRules;
  }


  /**
   * This method creates the rules and conditions that do the heavy lifting
   * to set and clear disk capacity alarms based on the threshold values passed
   * to the method.
   */
  protected void createSetBasedRules(Delphi del,
                                     String baseRuleName,
                                     Long[] comparisonValues,
                                     RM_ThresholdType[] comparisonFormats,
                                     Boolean[] enableValues,
                                     RM_AggregateSetBasedRule[] rmAggRules,
                                     Boolean criticalGenerateTrapAction,
                                     String criticalReminderTime,
                                     Boolean criticalExecuteAppAction,
                                     String criticalExecuteAppTimeout,
                                     Boolean criticalBehaviorConfig,
                                     Boolean criticalDelete,
                                     String criticalBCDetails)
  throws DelphiException {
    RM_SetBasedRule rule = null;          // The set based rule created by the method
    RM_AlarmSeverity currSeverity = null;
    Integer currPriority = null;

    // Create the three rule at each level of severity.
    // Note that the aggrules are in indexed 0 and 1 and there will be three of
    // each set/clear severity rule. The crit will be index 0, the major index 1,
    // and the minor index 2.
    for (int i = 0; i < NUM_ALARM_COMPARISONS; i++) {
      currSeverity = ALARM_COMPARISONS[i];
      // Priorities count down 3, 2, 1 for critical, major, minor; the prioritizing query relies on
      // a higher number meaning a more severe rule.
      currPriority = new Integer(NUM_ALARM_COMPARISONS-i); // count down 3, 2, 1
      // for each priority level create
      // one set and one clear rule

			// Create the Set Based rule and associated threshold rule
			rule = createSetBasedRuleWithAssociations(del, baseRuleName,
				comparisonValues[i], comparisonFormats[i], enableValues[i],
				currSeverity, false);

			// Create the actions for the rule
      createNotificationActions(del,
        rule,
        alarmType, criticalGenerateTrapAction,                     // generate trap action
        criticalReminderTime,                                      // store reminder timer
        criticalExecuteAppAction,                                  // execute app timeout switch
        criticalExecuteAppTimeout,                                 // exec app timeout value
        criticalBehaviorConfig,                                    // perform BC configuration
        TRAP_NUMBER,                                               // StorEdgeSetTrapNumber
        criticalDelete,                                            // Delete policy on execution
				criticalBCDetails
        );

			// Create the action that sets an alarm for the measure attribute
			createCreateAlarmAction(del, rule, alarmType, currSeverity);

			// Link the new rule into the first set of aggregate rules
			createPolicySetComponent(del, currPriority, rmAggRules[0], rule);

			// Create the corresponding Set Based rule and associated threshold rule
			rule = createSetBasedRuleWithAssociations(del, baseRuleName,
				comparisonValues[i], comparisonFormats[i], new Boolean(true),
				currSeverity, true);

			// Create the action that clears an alarm for the measure attribute
			createClearAlarmAction(del, rule, alarmType, currSeverity);

			// Link the new rule into the second set of aggregate rules
			createPolicySetComponent(del, currPriority, rmAggRules[1], rule);
    } // end of for loop to create individual diskcapa set rules and
      // threshold conditions

  } //end of method create Set Based Rules


	/**
	 * Method to create a set based rule with its threshold and alarm state
	 * conditions
	 */
	private RM_SetBasedRule createSetBasedRuleWithAssociations(Delphi del,
		String baseName, Long comparisonValue, RM_ThresholdType comparisonFormat,
		Boolean enabled, RM_AlarmSeverity alarmSeverity, boolean setClearFlag)
		throws DelphiException {

		RM_SetBasedRule rule = null;
		RM_ThresholdCondition thresholdCond = null;
		RM_AlarmStateCondition stateCond = null;

		// Parameters used to link the rule to the AggregateRule and the
		// Threshold condition into the rule.
		Boolean unlessCondition = new Boolean(false);

		rule = createSetBasedRule(del, baseName, setClearFlag,
			  alarmSeverity, comparisonFormat, enabled);
		if (debug) {
				tracer.infoESM(this, "\n\nSetBasedRule:\n" + rule.toString());
		}

		// Rule to check the threshold of the measured attribute
		// This condition is set in the AND clause and is not negated
		thresholdCond = createThresholdCondition(del, rule, comparisonValue,
		  comparisonFormat, setClearFlag);
		if (debug) {
				tracer.infoESM(this, "\nThresholdCondition:\n" + thresholdCond.toString());
		}
		// The threshold condition is always linked as a positive (non-unless) condition.
		createPolicyConditionInPolicyRule(del, rule, thresholdCond, unlessCondition);

		// Rule to check the current alarm state of the current severity
		// If the setClear flag is not set for this rule, the unless is set to
		// true so that the alarm state condition is not true if the alarm
		// state is active.
		stateCond = createAlarmStateCondition(del, rule);
		if (debug) {
				tracer.infoESM(this, "\nAlarmStateCondition:\n" + stateCond.toString());
		}

		// Negate the alarm state condition for the set rules
		if (!setClearFlag) {
				unlessCondition = new Boolean(true);
		}
		createPolicyConditionInPolicyRule(del, rule, stateCond, unlessCondition);

		return rule;
	}

	/**
	 * Method to create the threshold condition exceeded clause for
	 * the intermediate rule passed into the method.  The comparisonFormat
	 * selects the measured attribute, the connecting value and the operator.
	 * Percent values are scaled by the connecting value of .01.
	 */
	private RM_ThresholdCondition createThresholdCondition(
		Delphi del, RM_SetBasedRule rule, Long comparisonValue,
		RM_ThresholdType comparisonFormat, boolean setClearFlag)
		throws DelphiException {

		RM_ThresholdCondition thresholdCond = null;
		// These Rm_ThresholdCondition variables declared here control behavior of
		// the creation of the conditions.
		String rawMeasuredQuantity   = null;
		String attrUsedInValuePart   = null;
		Long comparisonValueLocal = comparisonValue;
		RM_ValueType valueType = RM_ValueType.CONSTANT;
		RM_OperatorType conditionComparator = null;
		Double connectingValue = null;

    // Available space is compared as a raw value (scale 1.0): the set rule fires when it drops
    // below the threshold (LT) and the clear rule when it is back at or above it (GE).
    if (comparisonFormat == RM_ThresholdType.AVAILABLESPACE) {
      rawMeasuredQuantity = measuredAttribAvailable;
      connectingValue = new Double(1.0);
      conditionComparator = (
				(setClearFlag) ? RM_OperatorType.GE : RM_OperatorType.LT);
    } else if (comparisonFormat == RM_ThresholdType.PERCENTUSEDSPACE) {
      rawMeasuredQuantity = measuredAttribPerUsed;
      connectingValue = new Double(.01);
      conditionComparator = ((setClearFlag) ?
			                          RM_OperatorType.LT : RM_OperatorType.GT);
    } else {
      connectingValue = new Double(1.0);
    } // comparisonFormat

    // Rule to check the current metric collected by this rule
			// This condition is set in the AND clause and is not negated
		thresholdCond = new RM_ThresholdCondition(del, rule.getCreationClassName(),
      rule.getPolicyRuleName(), rawMeasuredQuantity,
      attrUsedInValuePart, connectingValue, comparisonValueLocal, valueType,
      conditionComparator);
    thresholdCond.updateInstance();

		return thresholdCond;
	}

	/**
	 * Method to create the alarm state clause for the intermediate rule
	 * passed into the method, using the rule's alarm severity.
	 */
	private RM_AlarmStateCondition createAlarmStateCondition(
		Delphi del, RM_SetBasedRule rule)
		throws DelphiException {

		RM_AlarmStateCondition stateCond = null;

		// Condition to check the current alarm state of the current severity
		stateCond = new RM_AlarmStateCondition(del, rule.getCreationClassName(),
      rule.getPolicyRuleName(), rule.getAlarmSeverity(), alarmType);
		stateCond.updateInstance();

		return stateCond;
	}

  /**
   * This method updates the threshold conditions
   * contained in the inner set based rule conditions
  */
	protected boolean updateThresholdConditions(Delphi del, Long[] comparisonValues,
		RM_ThresholdType[] comparisonFormats) throws DelphiException {

		boolean clearFlagParam = true;
		int offset = 0;
		boolean changedThreshold = false;
		// Relies on setGlobalUpdateArrays having filled threshConds in outer rule order, three
		// conditions per outer rule; a different count or grouping pairs conditions with the wrong
		// thresholds.
		for (int i = 0; i < threshConds.length; i++) {

			// For the first half of the list set the clear flag to true
			// Set the parameter offset to the comparison value offset
			// for the lower half of the list
			if (i == NUM_ALARM_COMPARISONS * NUM_CAPAGG_RULES / 2) {
				clearFlagParam = false;
				offset = NUM_ALARM_COMPARISONS;
			}

			if (updateThresholdCondition(del, threshConds[i],
			 	comparisonValues[i - offset], comparisonFormats[i - offset], clearFlagParam)) {
				changedThreshold = true;
			}
		}
		return changedThreshold;
	}

	/**
	 * Method to update the threshold condition exceeded clause.
	 * Returns true if the comparison value changed.
	 */
	private boolean updateThresholdCondition(
		Delphi del, RM_ThresholdCondition thresholdCond, Long comparisonValue,
		RM_ThresholdType comparisonFormat, boolean setClearFlag)
		throws DelphiException {

		// These Rm_ThresholdCondition variables declared here control behavior of
		// the creation of the conditions.
		String rawMeasuredQuantity   = null;
		String attrUsedInValuePart   = null;
		Long comparisonValueLocal = comparisonValue;
		RM_ValueType valueType = RM_ValueType.CONSTANT;
		RM_OperatorType conditionComparator = null;
		boolean changedThreshold = false;
		Double connectingValue = null;

		// Only a changed comparison value is reported; a change of threshold type alone returns
		// false here, and updateSetBasedRules reports that case.
		if (thresholdCond.getComparisonValue().longValue() != comparisonValueLocal.longValue()) {
			changedThreshold = true;
		}
    // Must match the operator and scale choice in createThresholdCondition, otherwise an update
    // silently inverts or rescales the rule.
    if (comparisonFormat == RM_ThresholdType.AVAILABLESPACE) {
      rawMeasuredQuantity = measuredAttribAvailable;
      connectingValue = new Double(1.0);
      conditionComparator = (
				(setClearFlag) ? RM_OperatorType.GE : RM_OperatorType.LT);
    } else if (comparisonFormat == RM_ThresholdType.PERCENTUSEDSPACE) {
      rawMeasuredQuantity = measuredAttribPerUsed;
      connectingValue = new Double(.01);
      conditionComparator = ((setClearFlag) ?
			                          RM_OperatorType.LT : RM_OperatorType.GT);
    } else {
      connectingValue = new Double(1.0);
    } // comparisonFormat

		// Update values in the array of storedge rules
    thresholdCond.setVariableProperties(del, rawMeasuredQuantity,
      attrUsedInValuePart, connectingValue, comparisonValueLocal, valueType,
      conditionComparator);
    thresholdCond.updateInstance();

		// Display the condition - debug
		if (debug) {
			tracer.infoESM(this, thresholdCond.toString());
		}
		return changedThreshold;
	}

	/**
	 * Method to retrieve each of the set based rules of the aggregate rule
	 * and their threshold conditions.
	 * Note that this algorithm currently assumes that the number of rules
	 * is equal for the set and clear rules and they are grouped by set clear
	 * rule.
	 */
	protected void setGlobalUpdateArrays(Delphi del) throws DelphiException {
		int counter = 0;

    PolicySetComponent[] compIn2Agg = null;
    RM_CapacityAggSetRule aggRule = null;
		RM_SetBasedRule	setRule = null;
	  RM_ThresholdCondition condition = new RM_ThresholdCondition(del);

		// Retrieve the children rules (the set/clear ones) for this rule
		// return them in array compIn2Agg.
    compIn2Agg = getPolicySetAssociations(del, this);
		for (int i = 0; i < compIn2Agg.length; i++) {
			aggRule =
				(RM_CapacityAggSetRule) compIn2Agg[i].getPartComponent();
			// Get the rule's instance from storedge
			aggRule.getInstance();

	    // Retrieve the children actual rules (SetBasedRule) for this rule
			// return them in array compIn2SetRules.
			PolicySetComponent[] compIn2SetRules = getPolicySetAssociations(del, aggRule);
			for (int j = 0; j < compIn2SetRules.length; j++) {
				setRule = (RM_SetBasedRule) compIn2SetRules[j].getPartComponent();
				// Get the rule's instance from storedge
				setRule.getInstance();
				// counter runs across both outer rules, so more than six child rules in total
				// overflow setBasedRules and threshConds with ArrayIndexOutOfBoundsException.
				setBasedRules[counter] = setRule;

				// Get the storedge rule's threshold condition
        // There should be only one
        condition = (RM_ThresholdCondition) setRule.getPolicyConditions(del,
                new RM_ThresholdCondition(del))[0];
        // Get the condition's instance from storedge
        condition.getInstance();
        threshConds[counter] = condition;

				counter = counter + 1;
			}
		}
	}

	/**
	 * This method update each of the SetBased rules created for
	 * this policy.
	 */
	protected boolean updateSetBasedRules(Delphi del,
		                                    RM_ThresholdType[] comparisonFormats,
		                                    Boolean[] enableValues)
		throws DelphiException {

		Integer enableFlag = null;
		boolean changedRule = false;
		// Update each of the rules with the enable switches and comparison types
		for (int i = 0; i < setBasedRules.length; i++) {
			RM_SetBasedRule rule = setBasedRules[i];
			RM_ThresholdType thTypeObj;
			// Enable flag and comparison value.
			if (i < NUM_ALARM_COMPARISONS ) {
			 	thTypeObj = comparisonFormats[i];
			} else {
			 	thTypeObj = comparisonFormats[i - NUM_ALARM_COMPARISONS];
				boolean enableBoolean =
					enableValues[i - NUM_ALARM_COMPARISONS].booleanValue();
				enableFlag = rule.getEnabled();
				// 1 marks an enabled rule, 2 a disabled one
				if (enableBoolean) {
					if (enableFlag.intValue() != 1) {
						changedRule = true;
						rule.setEnabled(new Integer(1));
					}
				} else {
					if (enableFlag.intValue() != 2) {
						changedRule = true;
						rule.setEnabled(new Integer(2));
					}
				}
			}
			// Compares the stored short type code with the requested one; a difference sets the
			// returned flag, which makes the caller run alarm maintenance.
			if (rule.getThresholdType().compareTo(thTypeObj.getShort()) != 0) {
				changedRule = true;
				rule.setThresholdType(thTypeObj.getShort());
			}
			// update the information in the rule
			rule.updateInstance();
		}

		return changedRule;
	}

	/**
   * This method returns the name of the query template with the given
   * suffix for this rule.
   */
	protected String getRuleQueryTemplateName(String suffix) throws DelphiException {
		// catch the case where an instance variable which is not actually serialized
		// is the one with its methods called
		if (getCIMClassName().equals("StorEdge_RM_CapacityAggSetRule")) {
			// This is this object which may not be an instance, but should have an
			// instance associated with its primary key.
			PolicySet[] parentChild = getInstancesByPolicySetComponentPartComponent(null);
			if (parentChild.length > 0 && parentChild[0] instanceof RM_CapacityAggSetRule) {
				return ((RM_CapacityAggSetRule) parentChild[0]).getRuleQueryTemplateName(
					suffix);
			}
		}

		return new StringBuffer(
				getCIMClassName()).append("-").append(suffix).toString();
	}

  /**
   * This method generates the rule query from the query templates
   */
  protected void generateRuleQuery(DataBean[] beans, boolean isAssetCollection)
	throws DelphiException, ExtendedBeanException {

    RM_Criteria rmCriteria = new RM_Criteria(delphi);
    rmCriteria.setName(getRuleQueryName());
    // Make sure it is not in the datastore.
    rmCriteria.deleteLogicalEntity();

		RM_Criteria templateCriteria = new RM_Criteria(delphi);
		templateCriteria.setName(getRuleQueryTemplateName("AssetRule"));
		// The AssetRule template must have been stored by generateRuleQueryTemplate first.
		if (templateCriteria.getInstance() == null) {
			throw new ExtendedBeanException.ObjectNotFound("criteria",
				templateCriteria.getName(), null);
		}

		// Create a like table list of objects from the asset query
		RM_Column[] columns = templateCriteria.getColumns();
		// Every template column is read through the Rules alias, so the outer query returns the
		// same column aliases as the template.
		for (int i = 0; i < columns.length; i++) {
			columns[i].setFQAttributeName(RULE_SELECT_COLUMN + columns[i].getColumnAlias());
			rmCriteria.addColumn(columns[i]);
		}

		// Now add the sources
		if (isAssetCollection) {
			// Need the asset collection table
			rmCriteria.addSource(getRuleQueryTemplateName("Prioritize"), RULE_SELECT_NAME,
				false, 1);
			rmCriteria.addSource(getRuleQueryTemplateName(ALARM_SELECT_NAME),
				ALARM_SELECT_NAME, false, 1);
			// Now add the prioritized union is a join to the subselect of highest
			// priority alarms for all assets in the collection
			rmCriteria.addAssociationSource(null, "AlarmAssetIdLink", null,
				RULE_SELECT_NAME, false, "AssetID",
				null, ALARM_SELECT_NAME, true, "AlarmAssetID");
			rmCriteria.addAssociationSource(null, "AlarmSeverityLink", null,
				RULE_SELECT_NAME, false, RULE_SEVERITY_COLUMN_NAME,
				null, ALARM_SELECT_NAME, true, "AlarmSeverity");
			rmCriteria.addFilter(
				ALARM_SELECT_NAME + ".AlarmState",
				1, "IS",
				"", null, "", "", 0);
		} else {
			rmCriteria.addSource(getRuleQueryTemplateName("AssetRule"), RULE_SELECT_NAME,
				false, 1);
			rmCriteria.addSource(getRuleQueryTemplateName(ALARM_SELECT_NAME),
				ALARM_SELECT_NAME, false, 1);
			// Join the rules to the alarms on asset id and severity
			rmCriteria.addAssociationSource(null, "AlarmAssetIdLink", null,
				RULE_SELECT_NAME, false, "AssetID",
				null, ALARM_SELECT_NAME, false, "AlarmAssetID");
			rmCriteria.addAssociationSource(null, "AlarmSeverityLink", null,
				RULE_SELECT_NAME, false, RULE_SEVERITY_COLUMN_NAME,
				null, ALARM_SELECT_NAME, false, "AlarmSeverity");
		}
		// Fills the POLICY_RULE_NAME placeholder in the template with this rule's name.
		rmCriteria.addFilter(null,
			-101,
			null, getPolicyRuleName(),
			null, null, POLICY_RULE_NAME_FILTER,
			1);

		// For each of the intermediate rules we add a filter
		// IE (SeverityRule.PolicyRuleName=ruleName0 AND Threshold0)
		// OR (SeverityRule.PolicyRuleName=ruleName1 AND Threshold1)
		// OR (SeverityRule.PolicyRuleName=ruleName2 AND Threshold2)
		for (int i = 0; i < beans.length; i++) {
			if (beans[i] instanceof RM_SetBasedRule) {
				RM_SetBasedRule intermediateRule = (RM_SetBasedRule)beans[i];

				// Add a filter to force all the sources to have the rule names
				// matched up appropriately
				rmCriteria.addFilter(null,
					-100 + i,
					null, intermediateRule.getPolicyRuleName(),
					null, null, SET_BASED_RULE_FILTER_PREFIX + i,
					1);
				intermediateRule.updateQuery(rmCriteria, new Integer(i).toString());
			}
		}

		// update the criteria's information in storedge
    rmCriteria.updateInstance();
  }

  /**
   * This method creates the query template
   */
  public void generateRuleQueryTemplate() throws ExtendedBeanException {

		try {
	    RM_Criteria criteriaTemplate = new RM_Criteria(delphi);
			criteriaTemplate.setName(getRuleQueryTemplateName("AssetRule"));
			// Make sure it is not in the datastore.
			criteriaTemplate.deleteLogicalEntity();

			// Create the generic portion of the asset query
			addAssetSource(criteriaTemplate, "Asset");

			// Add the storage configuration objects
			criteriaTemplate.addSource("StorEdge_RM_BehaviorConfig",
																	"AssetBC");

			criteriaTemplate.addSource(this.getCIMClassName(),
																	RM_CapacityAggSetRule.ALARM_TYPE_RULE);
			criteriaTemplate.addSource("StorEdge_RM_CapacityAggSetRule",
																	RM_CapacityAggSetRule.SET_CLEAR_RULE);
			criteriaTemplate.addSource("StorEdge_RM_SetBasedRule",
																	RM_CapacityAggSetRule.SEVERITY_RULE);
			criteriaTemplate.addSource("StorEdge_RM_ThresholdCondition",
																	RM_CapacityAggSetRule.THRESHOLD_CONDITION);

			// connect the sources with a join clause

			// Connect the Asset to the BC configuration
			criteriaTemplate.addAssociationSource(
				"StorEdge_RM_PolicyInBehaviorConfig",
				"BCPolicy",
				"Configuration",
				"AssetBC",
				false, "ESMObjectPath",
				"PolicySet",
				RM_CapacityAggSetRule.ALARM_TYPE_RULE,
				false, "ESMObjectPath");

			// Connect the Agg Set Rule objects
			criteriaTemplate.addAssociationSource(
				"CIM_PolicySetComponent",
				"AlarmTypeSetClear",
				"GroupComponent",
				RM_CapacityAggSetRule.ALARM_TYPE_RULE,
				false, "ESMObjectPath",
				"PartComponent",
				RM_CapacityAggSetRule.SET_CLEAR_RULE,
				false, "ESMObjectPath");

			// Connect them to the Set and Clear SetBasedRules
			criteriaTemplate.addAssociationSource(
				"CIM_PolicySetComponent",
				RM_CapacityAggSetRule.SET_CLEAR_SEVERITY,
				"GroupComponent",
				RM_CapacityAggSetRule.SET_CLEAR_RULE,
				false, "ESMObjectPath",
				"PartComponent",
				RM_CapacityAggSetRule.SEVERITY_RULE,
				false, "ESMObjectPath");

			// link the SetBased rules to threshold conditions with a
			// PolicyConditionInPolicyRule
			criteriaTemplate.addAssociationSource(
				"CIM_PolicyConditionInPolicyRule",
				"RuleCondition",
				"GroupComponent",
				RM_CapacityAggSetRule.SEVERITY_RULE,
				false, "ESMObjectPath",
				"PartComponent",
				RM_CapacityAggSetRule.THRESHOLD_CONDITION,
				false, "ESMObjectPath");

			// Add the columns to return to the caller
			criteriaTemplate.addColumn(ALARM_TYPE_COLUMN_NAME,
																	RM_CapacityAggSetRule.ALARM_TYPE_RULE +
																	".AlarmType",
																	10);
			criteriaTemplate.addColumn(RULE_PRIORITY_COLUMN_NAME,
																	RM_CapacityAggSetRule.SET_CLEAR_SEVERITY +
																	".Priority",
																	11);
			criteriaTemplate.addColumn(RULE_SEVERITY_COLUMN_NAME,
																	RM_CapacityAggSetRule.SEVERITY_RULE +
																	".alarmSeverity",
																	12);
			criteriaTemplate.addColumn("PolicyRuleName",
																	RM_CapacityAggSetRule.SEVERITY_RULE +
																	".PolicyRuleName",
																	13);
			criteriaTemplate.addColumn("ThresholdValue",
																	RM_CapacityAggSetRule.THRESHOLD_CONDITION +
																	".comparisonValue",
																	14);
			criteriaTemplate.addColumn("ThresholdType",
																	RM_CapacityAggSetRule.SEVERITY_RULE +
																	".ThresholdType",
																	15);
			// Filters to restrict the results
			criteriaTemplate.addFilter(
																	RM_CapacityAggSetRule.SET_CLEAR_RULE +
																	".PolicyRuleName",
																	1,
																	"=",
																	"<Set/Clear Rule Name Here>",
																	null, " AND ((",
																	POLICY_RULE_NAME_FILTER,
																	3);

			criteriaTemplate.addFilter(
																	RM_CapacityAggSetRule.SEVERITY_RULE +
																	".PolicyRuleName",
																	4,
																	"=",
																	"<First Rule Name here>",
																	null, " AND ",
																	SET_BASED_RULE_FILTER_PREFIX + 0,
																	3);
			criteriaTemplate.addFilter(
																	"<measured attribute name here>",
																	5,
																	">",
																	"<threshold value here>",
																	null, ") OR (",
																	THRESHOLD_CONDITION + "_" + 0,
																	3);

			criteriaTemplate.addFilter(
																	RM_CapacityAggSetRule.SEVERITY_RULE +
																	".PolicyRuleName",
																	6,
																	"=",
																	"<Second Rule Name here>",
																	null, " AND ",
																	SET_BASED_RULE_FILTER_PREFIX + 1,
																	3);
			criteriaTemplate.addFilter(
																	"<measured attribute name here>",
																	7,
																	">",
																	"<threshold value here>",
																	null, ") OR (",
																	THRESHOLD_CONDITION + "_" + 1,
																	3);

			criteriaTemplate.addFilter(
																	RM_CapacityAggSetRule.SEVERITY_RULE +
																	".PolicyRuleName",
																	8,
																	"=",
																	"<Third Rule Name Here>",
																	null, " AND ",
																	SET_BASED_RULE_FILTER_PREFIX + 2,
																	3);
			criteriaTemplate.addFilter(
																	"<measured attribute name here>",
																	9,
																	">",
																	"<threshold value here>",
																	null, ")) AND",
																	THRESHOLD_CONDITION + "_" + 2,
																	3);
			criteriaTemplate.addFilter(
																	RM_CapacityAggSetRule.SEVERITY_RULE +
																	".Enabled",
																	10,
																	"=",
																	"1",
																	null, "", "",
																	0);

			// Put the information into the datastore
      criteriaTemplate.putInstance();
			// Both templates read from the AssetRule template, so it has to be stored first.
			generatePrioritizingQueryTemplate();
      generateAlarmQueryTemplate();

		} catch (DelphiException de) {
			// The template name is looked up again only for the error report; if that lookup fails
			// too, an empty name is reported.
			String templateName = "";
			try {
				templateName = getRuleQueryTemplateName("AssetRule");
			} catch (DelphiException newEx) {
			}
			throw new ExtendedBeanException.PolicyFactoryLoadFailed(templateName, de);
		}
	}

	private void generatePrioritizingQueryTemplate() throws DelphiException {

    RM_Criteria rmCriteria = new RM_Criteria(delphi);
    rmCriteria.setName(getRuleQueryTemplateName("Prioritize"));
    // Make sure it is not in the datastore.
    rmCriteria.deleteLogicalEntity();

		// Create the collections source
		rmCriteria.addSource(getRuleQueryTemplateName("AssetRule"), RULE_SELECT_NAME,
			false, 1);

		RM_Criteria templateCriteria = new RM_Criteria(delphi);
		templateCriteria.setName(getRuleQueryTemplateName("AssetRule"));
		templateCriteria.getInstance();

		// Create a like table list of objects from the asset query
		RM_Column[] columns = templateCriteria.getColumns();
		for (int i = 0; i < columns.length; i++) {
			String currAlias = columns[i].getColumnAlias();

			// Asset id and alarm type columns are passed through unchanged
			if (currAlias.equals("AssetID")
				|| currAlias.equals(ALARM_TYPE_COLUMN_NAME)) {
				rmCriteria.addColumn(currAlias, RULE_SELECT_COLUMN + currAlias, i);
			} else if (currAlias.equals(RULE_PRIORITY_COLUMN_NAME)) {
				// Priority keeps its plain column with the aggregate settings shown, while the
				// other columns get an explicit aggregate expression.
				rmCriteria.addColumn(RULE_PRIORITY_COLUMN_NAME,
					RULE_SELECT_COLUMN + currAlias,
					i, 4,
					false, 1,
					null);
			} else {
				// Take the value from the row with the highest priority
				rmCriteria.addColumn(currAlias, RULE_SELECT_COLUMN + currAlias, i,
					6,
					false, 1,
					"(MIN (" + RULE_SELECT_COLUMN + currAlias + ")"
					+ " KEEP (DENSE_RANK LAST"
					+ " ORDER BY " + RULE_SELECT_COLUMN + RULE_PRIORITY_COLUMN_NAME
					+ ")"
					+ ")");
			}
		}

		// Put the information into the datastore
		rmCriteria.putInstance();
	}

	protected void addAssetSource(RM_Criteria criteria, String tableName)
		throws DelphiException {
			// Subclasses must override this to describe their asset table; the base class always
			// throws.
			throw new UnsupportedOperationException();
	}

  /**
   * This method returns a string containing the primary key values to the user
   */
  public String toString() {

		BaseDataBean dataBean = null;

		String retVal =
		  new StringBuffer("CreationClassName: ").
		  append(getCreationClassName()).append("\n").toString();
		retVal = retVal +
		  new StringBuffer("PolicyRuleName   : ").
		  append(getPolicyRuleName()).append("\n\n").toString();

		return retVal;
	}

  /**
	 * This routine prints the primary keys of the given bean.
	 */
  private void displayPrimaryKeys(BaseDataBean dataBean) throws DelphiException {
		// Example of how to get the CIM class name
		tracer.infoESM(this, "CIM Class Name:" + dataBean.getCIMClassName());

		// Example to get the names of the properties that are primary keys
		TreeSet pkProperties = (TreeSet) dataBean.getClassPrimaryKeyProperties();
		String propertyName;

		// Determine the number of primary keys
		int len = pkProperties.size();
		for ( int i = 0 ; i < len ; i ++ ) {
			// Get the first primary key in the collection.
			propertyName = (String) pkProperties.first();
			// Display the primary key.
			tracer.infoESM(this, "Primary Key:" + propertyName);
			// Remove the primary key from the collection.
			pkProperties.remove(propertyName);
		}
	}

  /**
   * This method prepares the rule results returned from storedge
   * as a context info field in the queued alarm request object.
   */
	protected TreeMap getContextInformation(ResultSet rs)
		throws DelphiException, SQLException {

	  TreeMap contextValues = new TreeMap();

		contextValues = super.getContextInformation(rs);
		contextValues.put(RM_AggregateSetBasedRule.CONTEXT_INFO_TYPE, "capacityThreshold");

		// Read the storedge calculated current and threshold values and convert them
    // to longs as a rounded value of the double value stored as a number in the
    // database
		Long thresholdValueAsLong = new Long(
			Math.round(rs.getDouble("ThresholdValue")));
		contextValues.put(
			RM_AggregateSetBasedRule.CONTEXT_INFO_AVAILABLE_THRESHOLD,
			thresholdValueAsLong.toString());

		// Get current value the correct way. A percent used threshold reads the
		// derived value, otherwise the actual current value is read.
    if (rs.getShort("ThresholdType") ==
			   RM_ThresholdType.PERCENTUSEDSPACE.getShort().shortValue()) {
      // The derived value is a proportion [0, 1]; multiply by 100 to report
      // it as a percent
      long currentValue = Math.round(rs.getDouble("DerivedValue") * 100.0); // value is in range 0-100%
			Long currentValueAsLong = new Long(currentValue);
			contextValues.put(RM_AggregateSetBasedRule.CONTEXT_INFO_CURRENT_VALUE,
				currentValueAsLong.toString());
    } else {
			Long currentValueAsLong = new Long(Math.round(rs.getDouble("CurrentValue")));
			contextValues.put(RM_AggregateSetBasedRule.CONTEXT_INFO_CURRENT_VALUE,
				currentValueAsLong.toString());
		}
	return contextValues;
}
}
