package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Statistics bean for CIM_DeviceStatisticalInformation, keyed by the owning device, its system and
 * its own name.
 */
public class DeviceStatisticalInformation extends StatisticalInformation {

	/**
	 * @params Delphi delphi
	 */
	public DeviceStatisticalInformation(Delphi delphi) {
		this("CIM_DeviceStatisticalInformation", delphi);
	}
	/**
	 * Creates a bean without a Delphi interface.
	 */
	public DeviceStatisticalInformation() {
		this("CIM_DeviceStatisticalInformation", null);
	}
	/**
	 * Superclass constructor.
	 *
	 * @param class name
	 * @param delphi interface (if any)
	 */
	protected DeviceStatisticalInformation(String theClass, Delphi delphi) {
		super(theClass, delphi);
		// Six properties together identify an instance: its own CreationClassName and Name, plus
		// the device's class and ID and the system's class and name. All six must be set for an
		// instance to be identified.
		keyNames.add("CreationClassName");
		keyNames.add("DeviceCreationClassName");
		keyNames.add("DeviceID");
		keyNames.add("Name");
		keyNames.add("SystemCreationClassName");
		keyNames.add("SystemName");
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	/****** Property getters/setters. *****/
	/** CIM Property: CreationClassName.
	 * @return String.
	 */
	public String getCreationClassName() {
		// Key property; changing it changes the identity of the instance rather than an attribute
		// of it.
		return (String)getProperty("CreationClassName");
	}
	/** CIM Property: CreationClassName.
	 * @param s.
	 * @throws DelphiException
	 */
	public void setCreationClassName(String s) throws DelphiException {
		setProperty("CreationClassName", s);
	}
	/** CIM Property: DeviceCreationClassName.
	 * @return String.
	 */
	public String getDeviceCreationClassName() {
		return (String)getProperty("DeviceCreationClassName");
	}
	/** CIM Property: DeviceCreationClassName.
	 * @param s.
	 * @throws DelphiException
	 */
	public void setDeviceCreationClassName(String s) throws DelphiException {
		setProperty("DeviceCreationClassName", s);
	}
	/** CIM Property: DeviceID.
	 * @return String.
	 */
	public String getDeviceID() {
		// Key property naming the device these statistics belong to, within the system given by
		// the system key properties.
		return (String)getProperty("DeviceID");
	}
	/** CIM Property: DeviceID.
	 * @param s.
	 * @throws DelphiException
	 */
	public void setDeviceID(String s) throws DelphiException {
		setProperty("DeviceID", s);
	}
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
	/** CIM Property: Name.
	 * @return String.
	 */
	public String getName() {
		// Key property; it separates several statistics objects kept for the same device.
		return (String)getProperty("Name");
	}
	/** CIM Property: Name.
	 * @param s.
	 * @throws DelphiException
	 */
	public void setName(String s) throws DelphiException {
		setProperty("Name", s);
	}
	/** CIM Property: SystemCreationClassName.
	 * @return String.
	 */
	public String getSystemCreationClassName() {
		return (String)getProperty("SystemCreationClassName");
	}
	/** CIM Property: SystemCreationClassName.
	 * @param s.
	 * @throws DelphiException
	 */
	public void setSystemCreationClassName(String s) throws DelphiException {
		setProperty("SystemCreationClassName", s);
	}
	/** CIM Property: SystemName.
	 * @return String.
	 */
	public String getSystemName() {
		// Key property; together with SystemCreationClassName it scopes DeviceID to one system.
		return (String)getProperty("SystemName");
	}
	/** CIM Property: SystemName.
	 * @param s.
	 * @throws DelphiException
	 */
	public void setSystemName(String s) throws DelphiException {
		setProperty("SystemName", s);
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

}
