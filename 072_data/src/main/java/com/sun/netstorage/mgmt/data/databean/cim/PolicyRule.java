/*
 * Represents a CIM_PolicyRule bean keyed by CreationClassName, PolicyRuleName,
 * SystemCreationClassName and SystemName. Four enumerated properties are stored as Integer codes.
 * Static maps keyed by each code's decimal string hold both the allowed codes, which the setters
 * enforce, and the labels returned by the matching get...Value methods. The rule is the
 * GroupComponent end of two associations, CIM_PolicyConditionInPolicyRule to conditions and
 * CIM_PolicyActionInPolicyRule to actions, each with methods to list the link records, list the
 * linked beans and add a link.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;
import java.util.HashMap;

public class PolicyRule extends PolicySet {

    /**
     * Constructors
     */
    public PolicyRule(Delphi delphi) {
        // The public constructors fix "CIM_PolicyRule"; the no-argument one passes a null Delphi.
        this("CIM_PolicyRule", delphi);
    }

    public PolicyRule() {
        this("CIM_PolicyRule", null);
    }

    protected PolicyRule(String metaModel, Delphi delphi) {
        super(metaModel, delphi);

        // These names are appended after the PolicySet constructor returns, and
        // keyNamesInitialized is set only once all four are in; m_BeanVersion keeps this class's
        // value unless a subclass constructor assigns it afterward.
        keyNames.add("CreationClassName");
        keyNames.add("PolicyRuleName");
        keyNames.add("SystemCreationClassName");
        keyNames.add("SystemName");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Constants
     */
    protected static HashMap ConditionListTypeMap = new HashMap();

    /**
     * The int constants equal the numeric codes whose string forms key the maps, so passing an
     * Integer holding CONDITIONLISTTYPE_CNF, which is 2, to the setter passes the check against
     * "2".
     */
    public static final int CONDITIONLISTTYPE_DNF = 1; /* Disjunctive Normal Form */

    public static final int CONDITIONLISTTYPE_CNF = 2; /* Conjunctive Normal Form */

    /**
     * Each map is static, filled once by the static initializer and shared by every PolicyRule;
     * the keys are strings, so lookups go through Integer.toString rather than using the Integer
     * itself.
     */
    protected static HashMap EnabledMap = new HashMap();

    public static final int ENABLED_Enabled = 1;

    public static final int ENABLED_Disabled = 2;

    public static final int ENABLED_EnabledForDebug = 3;

    protected static HashMap ExecutionStrategyMap = new HashMap();

    public static final int EXECUTIONSTRATEGY_DoUntilSuccess = 1;

    public static final int EXECUTIONSTRATEGY_DoAll = 2;

    public static final int EXECUTIONSTRATEGY_DoUntilFailure = 3;

    protected static HashMap SequencedActionsMap = new HashMap();

    public static final int SEQUENCEDACTIONS_Mandatory = 1;

    public static final int SEQUENCEDACTIONS_Recommended = 2;

    public static final int SEQUENCEDACTIONS_DontCare = 3;

    static {
        // Key "1" of ConditionListTypeMap, for example, maps to "DNF", matching
        // CONDITIONLISTTYPE_DNF; the ExecutionStrategy labels contain spaces, unlike their
        // constant names.
        ConditionListTypeMap.put("1", "DNF");
        ConditionListTypeMap.put("2", "CNF");
        EnabledMap.put("1", "Enabled");
        EnabledMap.put("2", "Disabled");
        EnabledMap.put("3", "EnabledForDebug");
        ExecutionStrategyMap.put("1", "Do Until Success");
        ExecutionStrategyMap.put("2", "Do All");
        ExecutionStrategyMap.put("3", "Do Until Failure");
        SequencedActionsMap.put("1", "Mandatory");
        SequencedActionsMap.put("2", "Recommended");
        SequencedActionsMap.put("3", "DontCare");
    }

    /**
     * Getters / Setters
     */
    public Integer getConditionListType() {
        return (Integer) getProperty("ConditionListType");
    }

    public String getConditionListTypeValue() {
        // Turns the stored code into its label, so 2 becomes "2" and then "CNF". If the property
        // is unset, calling toString on null throws NullPointerException, and a stored code
        // missing from the map yields null.
        return ((String) ConditionListTypeMap.get(getConditionListType()
                .toString()));
    }

    public void setConditionListType(Integer val)
            throws DelphiException {
        // A null value skips validation and goes to setProperty as is, while any non-null code
        // must be a map key; for example, 3 is rejected with InvalidValueException, and nothing is
        // written because the throw comes before setProperty.
        if (val != null) {
            if (!ConditionListTypeMap.containsKey(val.toString())) {
                throw new InvalidValueException();
            }
        }
        setProperty("ConditionListType", val);
    }

    public String getCreationClassName() {
        return (String) getProperty("CreationClassName");
    }

    public void setCreationClassName(String val)
            throws DelphiException {
        setProperty("CreationClassName", val);
    }

    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String val)
            throws DelphiException {
        setProperty("ESMClassName", val);
    }

    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String val)
            throws DelphiException {
        setProperty("ESMObjectPath", val);
    }

    public Integer getEnabled() {
        return (Integer) getProperty("Enabled");
    }

    public String getEnabledValue() {
        // This is the same lookup as getConditionListTypeValue, so a stored 3 gives
        // "EnabledForDebug" and an unset value throws NullPointerException.
        return ((String) EnabledMap.get(getEnabled().toString()));
    }

    public void setEnabled(Integer val)
            throws DelphiException {
        // Only 1 to 3, or null, is accepted; 0 or 4, for instance, throws InvalidValueException
        // before setProperty is reached.
        if (val != null) {
            if (!EnabledMap.containsKey(val.toString())) {
                throw new InvalidValueException();
            }
        }
        setProperty("Enabled", val);
    }

    public Integer getExecutionStrategy() {
        return (Integer) getProperty("ExecutionStrategy");
    }

    public String getExecutionStrategyValue() {
        // A stored 1 yields "Do Until Success"; null behaves as in the other ...Value getters.
        return ((String) ExecutionStrategyMap.get(getExecutionStrategy()
                .toString()));
    }

    public void setExecutionStrategy(Integer val)
            throws DelphiException {
        if (val != null) {
            if (!ExecutionStrategyMap.containsKey(val.toString())) {
                throw new InvalidValueException();
            }
        }
        setProperty("ExecutionStrategy", val);
    }

    public Boolean getMandatory() {
        return (Boolean) getProperty("Mandatory");
    }

    /**
     * The Mandatory, PolicyRuleName, Priority and RuleUsage setters apply no range check, so
     * whatever is passed goes straight to setProperty.
     */
    public void setMandatory(Boolean val)
            throws DelphiException {
        setProperty("Mandatory", val);
    }

    public String getPolicyRuleName() {
        return (String) getProperty("PolicyRuleName");
    }

    public void setPolicyRuleName(String val)
            throws DelphiException {
        setProperty("PolicyRuleName", val);
    }

    public Integer getPriority() {
        return (Integer) getProperty("Priority");
    }

    public void setPriority(Integer val)
            throws DelphiException {
        setProperty("Priority", val);
    }

    public String getRuleUsage() {
        return (String) getProperty("RuleUsage");
    }

    public void setRuleUsage(String val)
            throws DelphiException {
        setProperty("RuleUsage", val);
    }

    public Integer getSequencedActions() {
        return (Integer) getProperty("SequencedActions");
    }

    public String getSequencedActionsValue() {
        // A stored 2 yields "Recommended"; an unset value throws NullPointerException at toString.
        return ((String) SequencedActionsMap.get(getSequencedActions()
                .toString()));
    }

    public void setSequencedActions(Integer val)
            throws DelphiException {
        // The rule matches the other enumerated setters: null passes through, and anything outside
        // 1 to 3 raises InvalidValueException.
        if (val != null) {
            if (!SequencedActionsMap.containsKey(val.toString())) {
                throw new InvalidValueException();
            }
        }
        setProperty("SequencedActions", val);
    }

    public String getSystemCreationClassName() {
        return (String) getProperty("SystemCreationClassName");
    }

    public void setSystemCreationClassName(String val)
            throws DelphiException {
        setProperty("SystemCreationClassName", val);
    }

    public String getSystemName() {
        return (String) getProperty("SystemName");
    }

    public void setSystemName(String val)
            throws DelphiException {
        setProperty("SystemName", val);
    }

    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date val)
            throws DelphiException {
        setProperty("UpdateTime", val);
    }

    /**
     * For Associations and Many-To-Many relationships
     */
    public PolicyConditionInPolicyRule[] getPolicyConditionInPolicyRule(
            SortProperty[] orderBy)
            throws DelphiException {
        // Lists CIM_PolicyConditionInPolicyRule records with this rule in the GroupComponent role,
        // the mirror of PolicyCondition's query, which uses PartComponent; orderBy and the boolean
        // flags are passed through.
        DataBean[] result = super.getAssociations(
            "CIM_PolicyConditionInPolicyRule", "GroupComponent", orderBy, true,
            false);
        // Casting element by element builds an array of the exact subtype; an element of any other
        // class throws ClassCastException, and an empty result gives an empty array.
        PolicyConditionInPolicyRule[] result2 = new PolicyConditionInPolicyRule[result.length];
        for (int i = 0; i < result.length; i++) {
            result2[i] = (PolicyConditionInPolicyRule) result[i];
        }
        return result2;
    }

    public PolicyCondition[] getInstancesByPolicyConditionInPolicyRule(
            SortProperty[] orderBy)
            throws DelphiException {
        // Returns the beans at the PartComponent end of each link, hence the PolicyCondition
        // casts.
        DataBean[] result = super.getInstancesBy(
            "CIM_PolicyConditionInPolicyRule", "GroupComponent", orderBy, true, null);
        PolicyCondition[] result2 = new PolicyCondition[result.length];
        for (int i = 0; i < result.length; i++) {
            result2[i] = (PolicyCondition) result[i];
        }
        return result2;
    }

    public PolicyConditionInPolicyRule addInstanceByPolicyConditionInPolicyRule(
            PolicyCondition instance)
            throws DelphiException {
        // Links the given condition to this rule with this bean in the GroupComponent role,
        // returning the association bean that the base class yields.
        return (PolicyConditionInPolicyRule) super.addInstanceBy(
            "CIM_PolicyConditionInPolicyRule", "GroupComponent", instance);
    }

    public PolicyActionInPolicyRule[] getPolicyActionInPolicyRule(
            SortProperty[] orderBy)
            throws DelphiException {
        // Actions follow the same pattern: CIM_PolicyActionInPolicyRule records in which this rule
        // is GroupComponent are copied into a typed array.
        DataBean[] result = super.getAssociations(
            "CIM_PolicyActionInPolicyRule", "GroupComponent", orderBy, true,
            false);
        PolicyActionInPolicyRule[] result2 = new PolicyActionInPolicyRule[result.length];
        for (int i = 0; i < result.length; i++) {
            result2[i] = (PolicyActionInPolicyRule) result[i];
        }
        return result2;
    }

    public PolicyAction[] getInstancesByPolicyActionInPolicyRule(
            SortProperty[] orderBy)
            throws DelphiException {
        // Returns the linked PolicyAction beans, cast one by one; the final null argument is
        // passed unchanged, as in the condition query.
        DataBean[] result = super.getInstancesBy(
            "CIM_PolicyActionInPolicyRule", "GroupComponent", orderBy, true, null);
        PolicyAction[] result2 = new PolicyAction[result.length];
        for (int i = 0; i < result.length; i++) {
            result2[i] = (PolicyAction) result[i];
        }
        return result2;
    }

    public PolicyActionInPolicyRule addInstanceByPolicyActionInPolicyRule(
            PolicyAction instance)
            throws DelphiException {
        // Adds a CIM_PolicyActionInPolicyRule link from this rule, as GroupComponent, to the given
        // action and returns the association bean.
        return (PolicyActionInPolicyRule) super.addInstanceBy(
            "CIM_PolicyActionInPolicyRule", "GroupComponent", instance);
    }

}
