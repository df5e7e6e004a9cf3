package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmSeverity;

/**
 * A policy action for clearing an alarm in the ESM alarm system
 *
 */
public class RM_ClearAlarmAction
    extends RM_ClearAlarmAction_BASE {
    /**
     * Value given to PolicyActionName for every action built through the rule constructor.
     */
    protected static final String POLICYACTIONNAME = "ClearAlarm";

    /**
     * Instance constructor
     * @param delphi
     */
    public RM_ClearAlarmAction (Delphi delphi) {
        super(delphi);
    }

    /**
     * Blank constructor
     */
    private RM_ClearAlarmAction () {
    }

    /**
     * Protected constructor for instantiating subclasses
     */
    protected RM_ClearAlarmAction (String Classname, Delphi delphi) {
        super(Classname, delphi);
    }


    /**
     * Protected contructor for instantiating subclasses.
     */
    protected RM_ClearAlarmAction (
        Delphi delphi,
        String policyRuleCreationClassName,
        String policyRuleName,
        com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType alarmType,
        RM_AlarmSeverity alarmSeverity
    ) throws DelphiException {
        // Fills every field needed to bind the action to its rule; a null alarmType or
        // alarmSeverity throws NullPointerException here.
        super(delphi);
        
        // Set the Alarm System properties
        this.setSystemCreationClassName ("ESM_CapacityReporter");
        this.setSystemName ("ManagementServer");
        
        // Specify ownership
        this.setCreationClassName(getCIMClassName ());

        // The policy rule information
        this.setPolicyRuleCreationClassName (policyRuleCreationClassName);
        this.setPolicyRuleName(policyRuleName);

        // Relationhip information
        this.setPolicyActionName (POLICYACTIONNAME);

        // Define the alarm type and severity
        this.setAlarmType(alarmType.getName());
        this.setAlarmSeverity(alarmSeverity.getShort());

        // Enable the action
        this.setEnabled(new Boolean(true));        
    }

    /**
     * Multi-line indented dump for debug listings; each line ends in a newline and the last is
     * followed by a blank line.
     */
    public String toString() {
        String str = null;

        str = "      CreationClassName              : " + this.getCreationClassName () + "\n";
        str += "      PolicyRuleName                 : " + this.getPolicyRuleName () + "\n";
        str += "      PolicyRuleCreationClassNameName: " + this.getPolicyRuleCreationClassName ()    + "\n";
        str += "      PolicyActionName               : " + this.getPolicyActionName () + "\n";
        str += "      AlarmType                      : " + this.getAlarmType () + "\n";
        str += "      AlarmSeverity                  : " + this.getAlarmSeverity () + "\n\n";

        return (str);
    }
}
