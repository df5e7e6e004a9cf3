package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Dependency link from a LogicalDevice (Antecedent) to a ServiceAccessPoint (Dependent).
 */
public class DeviceSAPImplementation extends Dependency {

	/**
	 * @params Delphi delphi
	 */
	public DeviceSAPImplementation(Delphi delphi) {
		this("CIM_DeviceSAPImplementation", delphi);
	}
	/**
	 * Creates a bean without a Delphi interface.
	 */
	public DeviceSAPImplementation() {
		this("CIM_DeviceSAPImplementation", null);
	}
	/**
	 * Superclass constructor.
	 *
	 * @param class name
	 * @param delphi interface (if any)
	 */
	protected DeviceSAPImplementation(String theClass, Delphi delphi) {
		super(theClass, delphi);
		// Re-adds the key names the Dependency constructor already added; the key stays the pair
		// of references.
		keyNames.add("Antecedent");
		keyNames.add("Dependent");
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	/****** Property getters/setters. *****/
	/** CIM Property: ESMClassName.
	 * @return String.
	 */
	public String getESMClassName() {
		return (String)getProperty("ESMClassName");
	}
	/** CIM Property: ESMClassName.
	 * @param s.
	 * @throws DelphiException
	 */
	public void setESMClassName(String s) throws DelphiException {
		setProperty("ESMClassName", s);
	}
	/** CIM Property: ESMObjectPath.
	 * @return String.
	 */
	public String getESMObjectPath() {
		return (String)getProperty("ESMObjectPath");
	}
	/** CIM Property: ESMObjectPath.
	 * @param s.
	 * @throws DelphiException
	 */
	public void setESMObjectPath(String s) throws DelphiException {
		setProperty("ESMObjectPath", s);
	}
	/** CIM Property: UpdateTime.
	 * @return Date.
	 */
	public Date getUpdateTime() {
		return (Date)getProperty("UpdateTime");
	}
	/** CIM Property: UpdateTime.
	 * @param d.
	 * @throws DelphiException
	 */
	public void setUpdateTime(Date d) throws DelphiException {
		setProperty("UpdateTime", d);
	}

	/****** Property Reference getters/setters. *****/
	/** CIM Property: Antecedent.
	 * @return LogicalDevice.
	 */
	public Object getAntecedent() {
		// Narrows the Antecedent to LogicalDevice; another stored type makes this cast throw.
		return (LogicalDevice) getProperty("Antecedent");
	}
	/** CIM Property: Antecedent.
	 * @param LogicalDevice.
	 */
	public void setAntecedent(LogicalDevice o) {
		setProperty("Antecedent", o);
	}

	/** CIM Property: Dependent.
	 * @return ServiceAccessPoint.
	 */
	public Object getDependent() {
		// Narrows the Dependent to ServiceAccessPoint in the same way.
		return (ServiceAccessPoint) getProperty("Dependent");
	}
	/** CIM Property: Dependent.
	 * @param ServiceAccessPoint.
	 */
	public void setDependent(ServiceAccessPoint o) {
		setProperty("Dependent", o);
	}

}
