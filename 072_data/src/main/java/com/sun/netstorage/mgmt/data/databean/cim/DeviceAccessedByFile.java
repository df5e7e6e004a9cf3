package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Dependency link from a DeviceFile (Antecedent) to the LogicalDevice it gives access to
 * (Dependent).
 */
public class DeviceAccessedByFile extends Dependency {

	/**
	 * @params Delphi delphi
	 */
	public DeviceAccessedByFile(Delphi delphi) {
		this("CIM_DeviceAccessedByFile", delphi);
	}
	/**
	 * Creates a bean without a Delphi interface.
	 */
	public DeviceAccessedByFile() {
		this("CIM_DeviceAccessedByFile", null);
	}
	/**
	 * Superclass constructor.
	 *
	 * @param class name
	 * @param delphi interface (if any)
	 */
	protected DeviceAccessedByFile(String theClass, Delphi delphi) {
		super(theClass, delphi);
		// The superclass constructor has already added these names, so keyNames holds each twice
		// unless its type rejects duplicates.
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
	 * @return DeviceFile.
	 */
	public Object getAntecedent() {
		// Narrows the Antecedent to DeviceFile; a stored value of another ManagedElement type
		// makes this cast throw.
		return (DeviceFile) getProperty("Antecedent");
	}
	/** CIM Property: Antecedent.
	 * @param DeviceFile.
	 */
	public void setAntecedent(DeviceFile o) {
		setProperty("Antecedent", o);
	}

	/** CIM Property: Dependent.
	 * @return LogicalDevice.
	 */
	public Object getDependent() {
		// Narrows the Dependent to LogicalDevice in the same way.
		return (LogicalDevice) getProperty("Dependent");
	}
	/** CIM Property: Dependent.
	 * @param LogicalDevice.
	 */
	public void setDependent(LogicalDevice o) {
		setProperty("Dependent", o);
	}

}
