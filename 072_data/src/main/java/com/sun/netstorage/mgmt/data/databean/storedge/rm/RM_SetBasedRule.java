package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.PolicyActionInPolicyRule;
import com.sun.netstorage.mgmt.data.databean.cim.PolicyCondition;
import com.sun.netstorage.mgmt.data.databean.cim.PolicyConditionInPolicyRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmSeverity;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ThresholdType;

/**
 * Rule bean whose constructors fill in the fixed rule defaults and which reads its conditions and
 * actions through the rule-to-condition and rule-to-action associations.
 */
public class RM_SetBasedRule extends RM_SetBasedRule_BASE {

    /**
     * Create an instance of RM_SetBasedRule.
     * Use this version when you're updating the data.
     */
    public RM_SetBasedRule(Delphi delphi) {
        super(delphi);
    }

    /**
     * Private empty constructor.
     */
    private RM_SetBasedRule() {
        super();
    }

    /**
     * Create a RM_SetBasedRule object with the given unique name and
     * the delphi instance.
     *
     * @param instance the unique instance name
     * @param delphi   the Delphi session
     */
    protected RM_SetBasedRule(String instance, Delphi delphi) {
        super(instance, delphi);
    }

    /**
     * Build a RM_SetBasedRule with the given name. This sets the system
     * names, the creation class name and the fixed rule defaults.
     *
     * @param delphi the Delphi implementation
     * @param ruleName the rule name
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *          problems creating
     */
    protected RM_SetBasedRule(Delphi delphi,
                              String ruleName)
            throws DelphiException {
        super(delphi);

        setSystemCreationClassName("ESM_CapacityReporter");
        setSystemName("ManagementServer");
        setCreationClassName(getCIMClassName());
        setPolicyRuleName(ruleName);

        // The execution strategy is always stored as 2 for rules built through this constructor.
        setExecutionStrategy(new Integer(2));

        // Rules built here are always marked mandatory.
        setMandatory(new Boolean(true));

        // This stores the four-character text "null", not a Java null, so the rule usage property
        // is set rather than left empty.
        setRuleUsage("null");
    }

    /**
     * Create a new SetBasedRule with specific values. This is a convenience method,
     * really.
     *
     * @param delphi       Delphi
     * @param ruleName     String
     * @param severity     RM_AlarmSeverity
     * @param thresholdType RM_ThresholdType
     * @param enabled      Boolean
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *          Delphi issues
     */
    protected RM_SetBasedRule(Delphi delphi,
                              String ruleName,
                              RM_AlarmSeverity severity,
                              RM_ThresholdType thresholdType,
                              Boolean enabled)
            throws DelphiException {

        // The defaults are applied first, so the severity, threshold and enabled values set below
        // go on top of them.
        this(delphi, ruleName);
        // final setting of things
        setAlarmSeverity(severity.getShort());
        // A null threshold type is allowed; the property is then simply left unset.
        if (thresholdType != null) {
            setThresholdType(thresholdType.getShort());
        }
        // The enabled value must not be null. TRUE is stored as 1 and anything else as 2, so FALSE
        // becomes 2, not 0.
        if (enabled.equals(Boolean.TRUE)) {
            setEnabled(new Integer(1));
        } else {
            setEnabled(new Integer(2));
        }
    }

    /**
     * Get all policy conditions associated with this rule.
     *
     * @param delphi    the delphi interface
     * @param template if you only want one type of condition returned then
     *                  specify a template. pass null if you want all typed returned.
     * @return      an array of all PolicyConditions, null if none found
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *          well, if there is a problem, then..
     */
    public RM_PolicyCondition[] getPolicyConditions(Delphi delphi,
                                                    RM_PolicyCondition template)
            throws DelphiException {
        RM_PolicyCondition[] result = null;

        // Now get the policies
        PolicyConditionInPolicyRule assoc =
                new PolicyConditionInPolicyRule(delphi);
        // This rule is the group side of the association, so only conditions linked to this rule
        // are returned.
        assoc.setGroupComponent(this);

        // The template filters by condition type. A null template returns every linked condition.
        DataBean[] resultPlus = getInstancesBy(assoc, null, false, template == null ? null : template);

        // Both a null reply and an empty reply give null, never an empty array, so callers must
        // check for null.
        if (resultPlus != null && resultPlus.length > 0) {
            // Construct the result
            result = new RM_PolicyCondition[resultPlus.length];
            for (int i = 0; i < resultPlus.length; i++) {
                // Every linked instance must be an RM_PolicyCondition, otherwise the cast throws
                // ClassCastException.
                result[i] = (RM_PolicyCondition) resultPlus[i];
            }
        }
        return result;

    }

    /**
     * This method will return all the actions associated with this rule.
     * The association does not filter anything, so this method is the
     * same as a simple getAssociatedBlahBlah thing really.
     *
     * @param delphi the delphi instance
     * @param template if you're specific about the return something,
     *                  then create a template
     * @return      an array of actions, null if there is none
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *          problems getting associated objects
     */
    public RM_Action[] getActions(Delphi delphi,
                                  RM_Action template)
            throws DelphiException {
        RM_Action[] result = null;

        PolicyActionInPolicyRule assoc =
                new PolicyActionInPolicyRule(delphi);
        assoc.setGroupComponent(this);

        // The boolean argument here is true, while getPolicyConditions passes false.
        DataBean[] rawResult = getInstancesBy(assoc, null, true, template == null ? null : template);

        // As with the conditions, no actions gives null, not an empty array.
        if (rawResult != null && rawResult.length > 0) {
            result = new RM_Action[rawResult.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = (RM_Action) rawResult[i];
            }
        }
        return result;
    }

    /**
     * toString
     *
     * @return String
     */
    public String toString() {
        String string = null;
        string = "   CreationClassName: " + getCreationClassName() + "\n";
        string += "   PolicyRuleName   : " + getPolicyRuleName() + "\n";
        if (getAlarmSeverity() != null) {
            string += "   AlarmSeverity    : " + getAlarmSeverityValue() + "\n";
        }
        // The threshold line is left out when the threshold type is null, because
        // getThresholdTypeValue would fail on a null value.
        if (getThresholdType() != null) {
            string += "   ThresholdType    : " + getThresholdTypeValue() + "\n";
        }
        if (getEnabled() != null) {
            string += "   Enabled          : " + getEnabledValue() + "\n";
        }
        string += "\n";
        return string;
    }

    /**
     * update a query with the filter data for each policy condition
     *
     * @param crit the criteria to touch up
     * @param suffix the string to suffix the filter names with
     * @throws DelphiException if there is an underlying system issue
     */
    public void updateQuery(RM_Criteria crit, String suffix) throws DelphiException {
        // For each of these conditions, we need to ask it to generate
        // it's filter and then we simply add that as an AND to the
        // existing filters. This means we'll have to build loads of
        // filters, but who cares.

        PolicyCondition[] conditions =
                getInstancesByPolicyConditionInPolicyRule(null);
        // The size is taken before any filters are added, so the ordinals follow on from the
        // filters already in the criteria.
        int origSize = crit.getFilters().length;
        for (int i = 0; i < conditions.length; i++) {
            RM_PolicyCondition pc = (RM_PolicyCondition) conditions[i];
            // The instance is loaded before generateFilter runs, so the condition's properties are
            // filled in.
            pc.getInstance();
            RM_Filter theFilter = pc.generateFilter(delphi);
            // A condition that gives no filter is skipped, but its index still uses up an ordinal
            // value.
            if (theFilter != null) {
                theFilter.setFilterType(new Integer(1)); // AND
                // make the name something useful for end user
                theFilter.setName(pc.getPolicyConditionName() +
                        "_" + suffix);
                // Example: with 3 existing filters, condition i=1 gets ordinal -200+3+1 = -196.
                // The ordinals stay negative unless the criteria already holds 200 or more
                // filters.
                theFilter.setOrdinal(new Integer(-200 + origSize + i));
                crit.addFilter(theFilter);
            }
        }
    }
}
