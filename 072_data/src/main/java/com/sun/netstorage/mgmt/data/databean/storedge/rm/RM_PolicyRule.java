package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.PolicyActionInPolicyRule;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmSeverity;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AssetType;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_ThresholdType;

/**
 * Data Bean class for PolicyRule.
 * It implements convenience methods that create policy actions
 * and associate them with a rule.
 */
public class RM_PolicyRule extends RM_PolicyRule_BASE {
    /** hardcoded system creation class name for this rule */
    protected static final String CIM_SYSTEMCREATIONCLASSNAME = "ESM_CapacityReporter";

    /** hardcoded system name for this rule */
    protected static final String CIM_SYSTEMNAME = "ManagementServer";

    /** internal constant used for naming policy actions */
    protected static final String SETLABELSTR = "Set";

    /** internal constant used for clearing policy actions */
    protected static final String CLEARLABELSTR = "Clear";

    /** internal constant used for storing the string Alarm in policy actions */
    protected static final String ALARMLABELSTR = "Alarm";

    /**
     * Constructor to use when creating a new instance of this bean.
     * @param delphi
     */
    public RM_PolicyRule (final Delphi delphi) {
        // Goes through RM_PolicyRule_BASE, so this bean is stored under StorEdge_RM_PolicyRule.
        super(delphi);
    }

    /**
     * Utility constructor. Do not call this.
     */
    private RM_PolicyRule () {
        // Reaches the BASE no-arg constructor, which passes a null Delphi. Being private, it
        // cannot be used from outside this class.
        super();
    }

    /**
     * Calls parent's exact constructor.
     * @param name
     * @param delphi
     */
    protected RM_PolicyRule (final String name, final Delphi delphi) {
        // Lets subclasses pick their own class name while keeping the BASE initialisation.
        super(name, delphi);
    }

    /**************************************************************************
     *
     * Convenience functions for wizard functionality.
     *
     *************************************************************************/

    /**
     * Utility function to create a populated PolicyActionInPolicyRule
     * between a RM_Action and a RM_SetBasedRule.
     * @param delphi
     * @param rule
     * @param action
     * @throws DelphiException
     */
    protected void createPolicyActionInPolicyRule(final Delphi delphi,
            final RM_SetBasedRule rule,
            final RM_Action action)
            throws DelphiException {
        // The rule is the group end and the action the part end. Both are set before
        // updateInstance writes the association.
        PolicyActionInPolicyRule par = new PolicyActionInPolicyRule(delphi);
        par.setGroupComponent(rule);
        par.setPartComponent(action);
        // Callers write the action before calling this. If this write throws, the action stays
        // stored with no link to the rule.
        par.updateInstance();
    }

    /**
     * create and associate an email action with a setbasedrule
     * @param delphi
     * @param rule associated rule
     * @param emailAddress
     * @param emailSubject
     * @param htmlemail
     * @param attachmentfile
     * @throws DelphiException
     * @return RM_Action resulting action once created
     */
    protected RM_EmailAction createEmailAction(final Delphi delphi,
            final RM_SetBasedRule rule,
            final String emailAddress,
            final String emailSubject,
            final Boolean htmlemail,
            final String attachmentfile)
            throws DelphiException {
        // An unknown threshold type code gives null here. The empty default below is then passed
        // to the action instead of a name.
        RM_ThresholdType rt =
                RM_ThresholdType.getType(rule.getThresholdType());
        String tt = "";
        if (rt != null) {
            tt = rt.getName();
        }
        // The action takes the rule's creation class name and policy rule name as read now. The
        // rule should have both set before this call.
        RM_EmailAction ra = new RM_EmailAction(
                delphi, rule.getCreationClassName(),
                rule.getPolicyRuleName(),
                emailAddress, tt,
                emailSubject, htmlemail,
                attachmentfile);
        // The action is written before the association, so a failure here throws before any link
        // is created.
        ra.updateInstance();
        // Links the already written action to the rule; see createPolicyActionInPolicyRule.
        createPolicyActionInPolicyRule(delphi, rule, ra);
        return ra;
    }


    /**
     * Sets up an SNMP action to this rule
     * @param delphi
     * @param rule associated rule
     * @param trapDest destination of the SNMP trap
     * @param retries number of times to attempt
     * @param includeReport should the trap contain the report?
     * @throws DelphiException
     * @return RM_Action resulting action
     */
    protected RM_SNMPAction createSNMPAction(final Delphi delphi,
            final RM_SetBasedRule rule,
            final String trapDest,
            final Integer retries,
            final Boolean includeReport)
            throws DelphiException {
        // retries and includeReport are passed on as given, including null. The same
        // write-then-link order as createEmailAction applies.
        RM_SNMPAction sa = new RM_SNMPAction(
                delphi, rule.getCreationClassName(),
                rule.getPolicyRuleName(),
                trapDest, retries,
                includeReport);
        sa.updateInstance();
        createPolicyActionInPolicyRule(delphi, rule, sa);
        return sa;
    }

    /**
     * Sets up a Script action to this rule
     * @param delphi
     * @param rule associated rule
     * @param passOnStdIn pass the report on stdin to the script?
     * @param scriptName name of the script to run
     * @throws DelphiException
     * @return RM_Action resulting action once created
     */
    protected RM_ScriptAction createScriptAction(final Delphi delphi,
            final RM_SetBasedRule rule,
            final Boolean passOnStdIn,
            final String scriptName)
            throws DelphiException {
        // The constructor takes scriptName before passOnStdIn, the reverse of this method's
        // parameter order.
        RM_ScriptAction sa = new RM_ScriptAction(
                delphi, rule.getCreationClassName(),
                rule.getPolicyRuleName(),
                scriptName, passOnStdIn);
        sa.updateInstance();
        createPolicyActionInPolicyRule(delphi, rule, sa);
        return sa;
    }

    /**
     * Sets up an clear alarm action to this rule
     * @param delphi
     * @param rule associated rule
     * @param alarmType alarm type to clear
     * @param sev alarm severity to clear
     * @throws DelphiException
     * @return RM_Action
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClearAlarmAction#RM_ClearAlarmAction
     */
    protected RM_ClearAlarmAction createClearAlarmAction(
            final Delphi delphi,
            final RM_SetBasedRule rule,
            final RM_AlarmType alarmType,
            final RM_AlarmSeverity sev)
            throws DelphiException {
        // Alarm type and severity are passed straight through. The action is written before it is
        // linked to the rule.
        RM_ClearAlarmAction ca = new RM_ClearAlarmAction(
                delphi, rule.getCreationClassName(),
                rule.getPolicyRuleName(), alarmType,
                sev);
        ca.updateInstance();
        createPolicyActionInPolicyRule(delphi, rule, ca);
        return ca;
    }

    /**
     * Sets up an create alarm action to this rule
     * @param delphi
     * @param rule associated rule
     * @param alarmType alarm type to create if rule is true
     * @param sev alarm severity to create if rule is true
     * @throws DelphiException
     * @return RM_Action
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CreateAlarmAction#RM_CreateAlarmAction
     */
    protected RM_CreateAlarmAction createCreateAlarmAction(
            final Delphi delphi,
            final RM_SetBasedRule rule,
            final RM_AlarmType alarmType,
            final RM_AlarmSeverity sev)
            throws DelphiException {
        // Same naming and write-then-link order as createClearAlarmAction; only the action class
        // differs.
        RM_CreateAlarmAction ca = new RM_CreateAlarmAction(
                delphi, rule.getCreationClassName(),
                rule.getPolicyRuleName(), alarmType,
                sev);
        ca.updateInstance();
        createPolicyActionInPolicyRule(delphi, rule, ca);
        return ca;
    }

    /**
     * Sets up a SetAttribute action to this rule
     * @param delphi
     * @param rule associated rule
     * @param assetType asset to update when rule is met
     * @param attributeToSet name of the attribute
     * @param actionOnAttribute action to be performed on attribute
     * @param newAttributeValue String value to update the attribute to
     * @throws DelphiException
     * @return RM_Action
     * @see com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SetAttributeAction#RM_SetAttributeAction
     */
    protected RM_SetAttributeAction createSetAttributeAction(
            final Delphi delphi,
            final RM_SetBasedRule rule,
            final RM_AssetType assetType,
            final String attributeToSet,
            final Short actionOnAttribute,
            final String newAttributeValue)
            throws DelphiException {
        // actionOnAttribute is a Short passed through unchecked. The action is written, then
        // linked to the rule.
        RM_SetAttributeAction ra = new RM_SetAttributeAction(
                delphi, rule.getCreationClassName(),
                rule.getPolicyRuleName(), assetType,
                attributeToSet, actionOnAttribute,
                newAttributeValue);
        ra.updateInstance();
        createPolicyActionInPolicyRule(delphi, rule, ra);
        return ra;
    }
}
