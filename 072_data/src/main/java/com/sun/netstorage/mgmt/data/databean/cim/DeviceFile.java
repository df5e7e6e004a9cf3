package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * Bean for CIM_DeviceFile; its keys come from the superclass constructor.
 */
public class DeviceFile extends LogicalFile {

	/**
	 * @params Delphi delphi
	 */
	public DeviceFile(Delphi delphi) {
		this("CIM_DeviceFile", delphi);
	}
	/**
	 * Creates a bean without a Delphi interface.
	 */
	public DeviceFile() {
		this("CIM_DeviceFile", null);
	}
	/**
	 * Superclass constructor.
	 *
	 * @param class name
	 * @param delphi interface (if any)
	 */
	protected DeviceFile(String theClass, Delphi delphi) {
		super(theClass, delphi);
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

	/****** Association getter methods *****/
	/** CIM Association.
	 * @param SortProperty[] sortProperties.
	 * @return DeviceAccessedByFile[].
	 * @throws DelphiException
	 */
	public DeviceAccessedByFile[] getDeviceAccessedByFile(
			SortProperty[] sortProperties) throws DelphiException {

		// This file is the Antecedent end of CIM_DeviceAccessedByFile, matching the Antecedent
		// reference type in DeviceAccessedByFile.
		DataBean[] beans = super.getAssociations(
			"CIM_DeviceAccessedByFile",
			"Antecedent",
			sortProperties, true, false);
		DeviceAccessedByFile[] dabfs = null;
		dabfs = new DeviceAccessedByFile[beans.length];
		for (int i = 0; i < beans.length; i++) {
			DeviceAccessedByFile dabf =
				(DeviceAccessedByFile) beans[i];
			dabfs[i] = dabf;
		}
		return dabfs;
	}

	/** CIM Associator.
	 * @param SortProperty[] sortProperties.
	 * @return LogicalDevice[].
	 * @throws DelphiException
	 */
	public LogicalDevice[] getInstancesByDeviceAccessedByFile(
			SortProperty[] sortProperties) throws DelphiException {

		// Returns the devices reached through this file; every bean found must be a LogicalDevice
		// or the cast below throws.
		DataBean[] beans = super.getInstancesBy(
			"CIM_DeviceAccessedByFile",
			"Antecedent",
			sortProperties, true, null);
		LogicalDevice[] ldrs = null;
		// Same length as the lookup result, so no matches give an empty array.
		ldrs = new LogicalDevice[beans.length];
		for (int i = 0; i < beans.length; i++) {
			LogicalDevice ld = (LogicalDevice) beans[i];
			ldrs[i] = ld;
		}
		return ldrs;
	}

	/** CIM Associator.
	 * @param saf.
	 * @return DeviceAccessedByFile.
	 * @throws DelphiException
	 */
	public DeviceAccessedByFile addInstanceByDeviceAccessedByFile(
			LogicalDevice saf) throws DelphiException {

		// Creates a DeviceAccessedByFile link with this file as Antecedent and the given device as
		// Dependent.
		DataBean db = super.addInstanceBy(
			"CIM_DeviceAccessedByFile",
			"Antecedent", saf);
		return (DeviceAccessedByFile)db;
	}

}
