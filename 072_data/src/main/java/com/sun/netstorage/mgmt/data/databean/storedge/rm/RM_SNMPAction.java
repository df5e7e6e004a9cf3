/*
 * Builds SNMP trap policy actions on top of the generated SNMP action bean. The full constructor
 * fills every identifying property: fixed system names, the bean's own CIM class name as creation
 * class name, the rule names, the "SNMP" action name, the OID and the trap number. It then sets
 * the enabled flag through setVariableProperties, which callers can also use later. toString dumps
 * these properties for display.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * @version 0.49
 */
public class RM_SNMPAction extends RM_SNMPAction_BASE
{
	/**
	 * Stored as PolicyActionName by the full constructor, so every action built that way carries
	 * the same name.
	 */
	protected static final String POLICYACTIONNAME = "SNMP";

  public RM_SNMPAction (Delphi delphi) {
    super(delphi);
  }

	private RM_SNMPAction() {
		super();
	}

	/**
	 * Constructor taking the class name.
	 * @param className Name of class to instantiate
	 * @param delphi Reference to Delphi object
	 */
	protected RM_SNMPAction(String className, Delphi delphi) {
		super(className, delphi);
	}

	protected RM_SNMPAction (Delphi delphi,
		                        String  policyRuleCreationClassName,
		                        String  policyRuleName,
		                        String  applicationOid,
		                        Integer trapNumber,
		                        Boolean enabled)
		throws DelphiException {
		super(delphi);
    setSystemCreationClassName("ESM_CapacityReporter");  //These are always the same
    setSystemName("ManagementServer");  //These are always the same
		setCreationClassName(getCIMClassName()); //This is the same name as getCIMClassName.

		setPolicyRuleCreationClassName(policyRuleCreationClassName);
		setPolicyRuleName(policyRuleName);
		setPolicyActionName(POLICYACTIONNAME);

		setApplicationOid(applicationOid);
		setTrapNumber(trapNumber);

		// The Delphi passed to super is already installed here, so this call normally only sets
		// Enabled.
		setVariableProperties(delphi, enabled);
	}

	/**
	 * A Delphi is installed only when the bean has none, so an existing connection is never
	 * replaced; Enabled is always overwritten, including with null.
	 */
	public void setVariableProperties (Delphi delphi, Boolean enabled) throws DelphiException {
		if (this.delphi == null) {
			setDelphi(delphi);
		}
		setEnabled(enabled);
	}

	/**
	 * Builds one labelled, padded line per property and ends with a blank line; unset properties
	 * print as "null" through string concatenation.
	 */
	public String toString() {
		String newline = "\n";
		String message = null;

		message = "      CreationClassName              : " +
			            getCreationClassName() + newline;
		message += "      PolicyRuleName                 : " +
			             getPolicyRuleName() + newline;
		message += "      PolicyRuleCreationClassNameName: " +
			             getPolicyRuleCreationClassName() + newline;
		message += "      PolicyActionName               : " +
			             getPolicyActionName() + newline;
		message += "      ApplicationOid                 : " +
			             getApplicationOid() + newline;
		message += "      TrapNumber                     : " +
			             getTrapNumber() + newline;
		message += "      Enabled                        : " +
			             getEnabled() + newline + newline;

		return (message);
	}

}
