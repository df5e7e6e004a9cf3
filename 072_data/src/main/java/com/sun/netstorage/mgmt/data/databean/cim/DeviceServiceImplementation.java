package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Dependency link from a LogicalDevice (Antecedent) to a Service (Dependent).
 */
public class DeviceServiceImplementation extends Dependency {

	/**
	 * @params Delphi delphi
	 */
	public DeviceServiceImplementation(Delphi delphi) {
		this("CIM_DeviceServiceImplementation", delphi);
	}
	/**
	 * Creates a bean without a Delphi interface.
	 */
	public DeviceServiceImplementation() {
		this("CIM_DeviceServiceImplementation", null);
	}
	/**
	 * Superclass constructor.
	 *
	 * @param class name
	 * @param delphi interface (if any)
	 */
	protected DeviceServiceImplementation(String theClass, Delphi delphi) {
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
	 * @return Service.
	 */
	public Object getDependent() {
		// Narrows the Dependent to Service in the same way.
		return (Service) getProperty("Dependent");
	}
	/** CIM Property: Dependent.
	 * @param Service.
	 */
	public void setDependent(Service o) {
		setProperty("Dependent", o);
	}

}
