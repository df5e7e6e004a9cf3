/*
 * Represents the StorEdge_RM_DatabaseService class as a CIM DatabaseService data bean, adding
 * typed getters and setters for ESMClassName, ESMObjectPath and UpdateTime that read and write
 * named properties. Both public constructors delegate to the protected one with that class name,
 * the no-argument form passing a null Delphi.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

public class RM_DatabaseService extends com.sun.netstorage.mgmt.data.databean.cim.DatabaseService {
	public RM_DatabaseService(Delphi delphi) {
		this("StorEdge_RM_DatabaseService", delphi);
	}

	public RM_DatabaseService() {
		this("StorEdge_RM_DatabaseService", null);
	}

	protected RM_DatabaseService(String className, Delphi delphi) {
		super(className, delphi);
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	public String getESMClassName() {
		return (String) getProperty("ESMClassName");
	}

	public void setESMClassName(String value) throws DelphiException {
		setProperty("ESMClassName", value);
	}

	public String getESMObjectPath() {
		return (String) getProperty("ESMObjectPath");
	}

	public void setESMObjectPath(String value) throws DelphiException {
		setProperty("ESMObjectPath", value);
	}

	public java.util.Date getUpdateTime() {
		return (java.util.Date) getProperty("UpdateTime");
	}

	public void setUpdateTime(java.util.Date value) throws DelphiException {
		setProperty("UpdateTime", value);
	}

}
