package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * The RM_AlarmStateCondition class represents a collection of properties
 * associated with the records in StorEdge_RM_AlarmStateCondition.  The
 * following are the current properties:
 * <pre>
 * Name                           Type
 * CreationClassName              string
 * PolicyRuleName                 string
 * PolicyRuleCreationClassName    string
 * PolicyConditionName            string
 * alarmSeverity                  sint16
 * alarmState                     sint16[]
 * alarmType                      string
 * </pre>
 */
public class RM_AlarmStateCondition extends RM_AlarmStateCondition_BASE {

    /**
     * Every condition built by the rule constructor gets this same condition name, so the rule
     * name tells two of them apart.
     */
    protected static final String POLICYCONDNAME = "AlarmState";

    /**
     * Creates an instance of RM_AlarmStateCondition with a Delphi client.
     *
     * @param delphi An instance of the Delphi client.
     */
    public RM_AlarmStateCondition(Delphi delphi) {
        super(delphi);
    }

    /**
     * Creates an instance of RM_AlarmStateCondition with no Delphi client.
     */
    private RM_AlarmStateCondition() {
    }

    /**
     * Called from the child, with a name for the child, and the Delphi client.
     *
     * @param beanName The name of the child.
     * @param delphi An instance of the Delphi client.
     */
    protected RM_AlarmStateCondition(String beanName, Delphi delphi) {
        super(beanName, delphi);
    }


    /**
     * Creates an instance of RM_AlarmStateCondition with a given alarm severity
     * for a given policy rule, for the unacknowledged and acknowledged alarm
     * states, and a given alarm type.
     *
     * @param delphi An instance of the Delphi client.
     * @param policyRuleCreationClassName creation class name of the policy rule.
     * @param policyRuleName name of the policy rule that owns the condition.
     * @param alarmSeverity alarm severity
     * @param type alarm type
     *
     * @throws DelphiException if a property cannot be set.
     */
    protected RM_AlarmStateCondition(Delphi delphi,
                                  String policyRuleCreationClassName,
                                  String policyRuleName,
                                  Short alarmSeverity,
                                  com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType type)
                                    throws DelphiException {
        super(delphi);

        // These system values are fixed for every condition built this way, whatever policy rule
        // it belongs to.
        setSystemCreationClassName("ESM_CapacityReporter");
        setSystemName("ManagementServer");
        // The creation class name comes from the bean itself, so a descendant records its own
        // class name here.
        setCreationClassName(getCIMClassName());
        setPolicyRuleCreationClassName(policyRuleCreationClassName);
        setPolicyRuleName(policyRuleName);
        setPolicyConditionName(POLICYCONDNAME);
        setAlarmSeverity(alarmSeverity);
        // type must not be null; only its name is stored, as a string.
        setAlarmType(type.getName());

        // A new condition always matches both unacknowledged and acknowledged alarms; closed
        // alarms are left out.
        Short[] states = {new Short(ALARMSTATE_unacknowledged),
                          new Short(ALARMSTATE_acknowledged)};
        setAlarmState(states);
    }

    /**
     * Fails with a NullPointerException if severity or state was never set, since the value
     * lookups dereference them.
     */
    public String toString() {
        String outString = null;
        outString = "      CreationClassName              : "
                    + getCreationClassName() + "\n";
        outString += "      PolicyRuleName                 : "
                    + getPolicyRuleName() + "\n";
        outString += "      PolicyRuleCreationClassNameName: "
                    + getPolicyRuleCreationClassName() + "\n";
        outString += "      PolicyConditionName            : "
                    + getPolicyConditionName() + "\n";
        outString += "      AlarmType                      : "
                    + getAlarmType() + "\n";
        outString += "      AlarmSeverity                  : "
                    + getAlarmSeverityValue() +"\n";
        String[] states = getAlarmStateValue();
                String tmpStates = "";
                for (int i = 0; i < states.length; i++) {
                    // Each state is followed by ", ", so the list ends with a trailing separator;
                    // for example two states give "unacknowledged, acknowledged, ".
                    tmpStates = tmpStates + states[i] + ", ";
                }
        outString += "      AlarmStates                    : "
                    + tmpStates +"\n\n";
        return outString;
     }

}
