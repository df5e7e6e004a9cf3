package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmSeverity;

/**
 * A policy action that creates an alarm. Every instance shares the policy action name CreateAlarm.
 */
public class RM_CreateAlarmAction extends RM_CreateAlarmAction_BASE
{
	/** action name for all CreateAlarmAction instances */
	protected static final String POLICYACTIONNAME = "CreateAlarm";

	/**
	 * Constructor
	 *
	 * @param delphi the Delphi to use to access the Delphi services
	 */
	public RM_CreateAlarmAction(Delphi delphi)
	{
		super(delphi);
	}
	
	/**
	 * Private so that a Delphi-less instance can only come from the base class, not from this
	 * class.
	 */
	private RM_CreateAlarmAction() {}
	
	protected RM_CreateAlarmAction(String classname, Delphi delphi)
	{
		super(classname, delphi);
	}

	/**
	 * Constructor used for creating a "create alarm" action
	 *		
	 * @param delphi the Delphi to use to access the Delphi services
	 * @param policyRuleCreationClassName the creation class name of the owning policy rule
	 * @param policyRuleName the name of the owning policy rule
	 * @param alarmType the type of alarm to create
	 * @param severity the severity of the alarm to create
	 * 
	 * @exception DelphiException if DelphiServices can't be invoked
	 */
	protected RM_CreateAlarmAction(Delphi delphi,
		String policyRuleCreationClassName, String policyRuleName,
		com.sun.netstorage.mgmt.data.databean.storedge.rm.types.RM_AlarmType alarmType, RM_AlarmSeverity severity)
		throws DelphiException
	{
		// System keys are fixed to a constant reporter class and system name, so each action is
		// identified only by its policy rule and the action name.
		super(delphi);
 
        /*
         * Set the keys and properties.
         */
        setSystemCreationClassName("ESM_CapacityReporter");
        setSystemName("ManagementServer");
        // The creation class name is taken from the bean's own CIM class, so subclasses that pass
        // a different class name record that name instead.
        setCreationClassName(getCIMClassName());
        
        setPolicyRuleCreationClassName(policyRuleCreationClassName);
        setPolicyRuleName(policyRuleName);
        setPolicyActionName(POLICYACTIONNAME);
	// alarmType and severity must be non-null, or this throws NullPointerException before the bean
	// is enabled.
	setAlarmType(alarmType.getName());
	setAlarmSeverity(severity.getShort());
	// New actions always start enabled.
	setEnabled(new Boolean(true));
    }

    /**
     * Overriding this method for prettier printing
     *
     * @return String representation
     */
    public String
    toString() {
		// The labels are padded to line up the colons. The "ClassNameName" label text differs from
		// the property it prints.
		String disp = "      CreationClassName              : "+getCreationClassName()+"\n";
		disp += "      PolicyRuleName                 : "+getPolicyRuleName()+"\n";
		disp += "      PolicyRuleCreationClassNameName: "+getPolicyRuleCreationClassName()+"\n";
		disp += "      PolicyActionName               : "+getPolicyActionName()+"\n";
                disp += "      AlarmType                      : "+getAlarmType()+"\n";
                disp += "      AlarmSeverity                  : "+getAlarmSeverity()+"\n";
		disp += "\n";
		               
		return disp;
    }
}
