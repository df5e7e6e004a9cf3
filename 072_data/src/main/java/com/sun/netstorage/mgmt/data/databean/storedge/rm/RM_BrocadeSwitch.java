/*
 * Data bean for the StorEdge_RM_BrocadeSwitch CIM class, layered on RM_SANSwitch: both public
 * constructors pass that class name to the protected constructor, the no-argument one with a null
 * Delphi, and the accessors read and write ESMClassName, ESMObjectPath and UpdateTime by name
 * through the inherited getProperty and setProperty.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;

import java.util.Date;

public class RM_BrocadeSwitch extends RM_SANSwitch{

	public RM_BrocadeSwitch(Delphi theDelphi) {
		this("StorEdge_RM_BrocadeSwitch", theDelphi);
	}

	public RM_BrocadeSwitch() {
		this("StorEdge_RM_BrocadeSwitch", null);
	}

	/**
	 * Adds no key names of its own; it only marks them initialized and stamps bean version 0.49.
	 */
	protected RM_BrocadeSwitch(String className, Delphi theDelphi) {
		super(className, theDelphi);
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	public String getESMClassName() {
		return (String) getProperty("ESMClassName");
	}

	public void setESMClassName(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("ESMClassName", newValue);
	}

	public String getESMObjectPath() {
		return (String) getProperty("ESMObjectPath");
	}

	public void setESMObjectPath(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("ESMObjectPath", newValue);
	}

	public Date getUpdateTime() {
		return (Date) getProperty("UpdateTime");
	}

	public void setUpdateTime(Date newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("UpdateTime", newValue);
	}

}
